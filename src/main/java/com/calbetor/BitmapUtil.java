package com.calbetor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * Loads the games' pictures, sized for the screen they are shown on.
 */
public class BitmapUtil {

	private static final int WHITE_BORDER = 8;

	public static Bitmap loadBitmap(Resources resources, int resourceId) {
		return BitmapFactory.decodeResource(resources, resourceId);
	}

	/**
	 * Scales the bitmap, keeping its proportions, so its longer side is size pixels.
	 */
	public static Bitmap createScaledBitmap(Context context, Bitmap bitmap, int size) {
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		int width = Math.max(1, bitmap.getWidth() * size / longer);
		int height = Math.max(1, bitmap.getHeight() * size / longer);
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * A menu button's picture: three buttons fit across the screen.
	 */
	public static Bitmap loadBitmap4button3Col(Context context, int resourceId) {
		return loadForColumns(context, resourceId, 3);
	}

	/**
	 * The menu button's picture framed in white, shown while the button has focus.
	 */
	public static Bitmap addWhiteBorder(Context context, int resourceId) {
		Bitmap bitmap = loadBitmap4button3Col(context, resourceId);
		Bitmap framed = Bitmap.createBitmap(bitmap.getWidth() + 2 * WHITE_BORDER,
				bitmap.getHeight() + 2 * WHITE_BORDER, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framed);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bitmap, WHITE_BORDER, WHITE_BORDER, null);
		return framed;
	}

	/**
	 * An icon for the sound configuration's grid of five columns.
	 */
	public static Bitmap loadBitmap4animals4menu(Context context, int resourceId) {
		return loadForColumns(context, resourceId, 5);
	}

	/**
	 * An ImageView showing a word's picture at half the screen's shorter side.
	 */
	public static ImageView createImageView4animals(Activity activity, Integer imageId) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		Bitmap bitmap = createScaledBitmap(activity, loadBitmap(activity.getResources(), imageId),
				Math.min(metrics.widthPixels, metrics.heightPixels) / 2);
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(bitmap);
		return imageView;
	}

	/**
	 * Scales the picture to its share of the screen width, with room for margins.
	 */
	private static Bitmap loadForColumns(Context context, int resourceId, int columns) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		return createScaledBitmap(context, loadBitmap(context.getResources(), resourceId), width / columns - 2 * WHITE_BORDER);
	}
}
