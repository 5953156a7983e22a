package com.calbetor;

import android.app.Activity;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays raw sounds and sound files one after another through MediaPlayer. A new play replaces the
 * one in progress.
 */
public class SoundUtil {

	private final Activity activity;
	private final List<Integer> queue = new ArrayList<>();
	private MediaPlayer mediaPlayer;

	public SoundUtil(Activity activity) {
		this.activity = activity;
	}

	public void playSong(Integer soundId) {
		playSong(soundId, null);
	}

	public void playSong(Integer soundId, MediaPlayer.OnCompletionListener listener) {
		playSong(Collections.singletonList(soundId), listener);
	}

	public void playSong(List<Integer> soundIds) {
		playSong(soundIds, null);
	}

	/**
	 * Plays the sounds in order; the listener is called once, after the last.
	 */
	public void playSong(List<Integer> soundIds, MediaPlayer.OnCompletionListener listener) {
		stop();
		queue.addAll(soundIds);
		playNextSong(listener);
	}

	/**
	 * Plays a sound file, such as a recorded or picked one.
	 */
	public void playSong(String fileName, MediaPlayer.OnCompletionListener listener) {
		stop();
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(fileName);
			player.prepare();
		} catch (IOException ex) {
			player.release();
			playNextSong(listener);
			return;
		}
		start(player, listener);
	}

	/**
	 * Goes on with the queue. With nothing queued the listener is called at once; a sound that
	 * cannot be opened is skipped.
	 */
	public void playNextSong(MediaPlayer.OnCompletionListener listener) {
		while (!queue.isEmpty()) {
			Integer soundId = queue.remove(0);
			MediaPlayer player = soundId == null || soundId == 0 ? null : MediaPlayer.create(activity, soundId);
			if (player != null) {
				start(player, listener);
				return;
			}
		}
		if (listener != null) {
			listener.onCompletion(null);
		}
	}

	private void start(MediaPlayer player, final MediaPlayer.OnCompletionListener listener) {
		mediaPlayer = player;
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				if (mediaPlayer == mp) {
					mediaPlayer = null;
					playNextSong(listener);
				}
			}
		});
		player.start();
	}

	/**
	 * Stops and releases the player and drops the queue.
	 */
	public void stop() {
		queue.clear();
		if (mediaPlayer != null) {
			MediaPlayer player = mediaPlayer;
			mediaPlayer = null;
			player.stop();
			player.release();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}
}
