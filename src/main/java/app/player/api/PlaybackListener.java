/*
 * Callbacks for a change of current MediaItem and for playback completion.
 */
package app.player.api;

import app.media.model.MediaItem;

public interface PlaybackListener {
	void onItemChanged(MediaItem item);
	void onComplete();
}
