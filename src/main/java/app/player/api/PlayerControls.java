package app.player.api;

import app.media.model.MediaEntry;

/**
 * Positions, durations, buffer percentage and seek targets are all plain ints.
 */
public interface PlayerControls {

	void prepare();

	int getAudioSessionId();

	int getBufferPercentage();

	MediaEntry getCurrentItem();

	int getCurrentPosition();

	int getDuration();

	boolean isPlaying();

	void next();

	void pause();

	void seekTo(int pos);

	void start();

	void stop();
}
