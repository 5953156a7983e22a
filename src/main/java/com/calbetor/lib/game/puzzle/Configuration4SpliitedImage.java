package com.calbetor.lib.game.puzzle;

import android.graphics.Bitmap;

/**
 * One piece of a split picture: its bitmap and where it lies in the picture, in pixels.
 */
public class Configuration4SpliitedImage {
	private final Bitmap bitmap;
	private final int x;
	private final int y;

	public Configuration4SpliitedImage(Bitmap bitmap, int x, int y) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
