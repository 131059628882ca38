/*
 * Plain item with a public title and a long duration.
 */
package app.media.model;

public class MediaItem {
	public String title;
	public long duration;

	public long getDuration() {
		return duration;
	}

	public String getTitle() {
		return title;
	}
}
