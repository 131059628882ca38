package app.player.api;

import app.media.model.MediaEntry;

/**
 * onItemChanged is passed the new entry, while onComplete takes no arguments.
 */
public interface PlaybackListener {
	void onItemChanged(MediaEntry item);
	void onComplete();
}
