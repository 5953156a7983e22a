package com.talsara.crossword;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part in the tests, as StartApp does it: every sound plays for 300 ms. The raw sounds
 * started are recorded by resource id.
 */
public class Host {
	private static final List<ShadowMediaPlayer> players = new ArrayList<>();

	public static void playSounds() {
		players.clear();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/**
	 * The raw sounds started so far, in order.
	 */
	public static List<Integer> played() {
		List<Integer> played = new ArrayList<>();
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() != 0) {
				played.add(player.getSourceResId());
			}
		}
		return played;
	}

	public static ShadowMediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
