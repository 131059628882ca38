/*
 * Contract for driving a media player and reading its state, with positions and durations as ints.
 */
package app.player.api;

import app.media.model.MediaItem;

public interface PlayerControls {

	void prepare();

	int getAudioSessionId();

	int getBufferPercentage();

	MediaItem getCurrentItem();

	int getCurrentPosition();

	int getDuration();

	boolean isPlaying();

	void next();

	void pause();

	void seekTo(int pos);

	void start();

	void stop();
}
