/*
 * Keeps one shared instance that reports an activity's display size in pixels, for the games to
 * lay out their views.
 */
package com.calbetor.lib.game.puzzle;

import android.app.Activity;
import android.graphics.Point;

/**
 * Shared screen facts for the games.
 */
public class Configuration4Application {

	private static final Configuration4Application INSTANCE = new Configuration4Application();

	public static Configuration4Application getInstance() {
		return INSTANCE;
	}

	public Point getDisplaySize(Activity activity) {
		Point size = new Point();
		// getSize fills the point, with the width in x and the height in y.
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}
}
