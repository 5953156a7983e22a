package com.calbetor.lib.game.puzzle;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a picture into a grid of pieces and keeps those still to place, row by row.
 */
public class ImageSplitter {
	private final Bitmap image;
	private final List<Configuration4SpliitedImage> splittedImages = new ArrayList<>();

	public ImageSplitter(Bitmap image, int rows, int columns) {
		this.image = image;
		int pieceWidth = image.getWidth() / columns;
		int pieceHeight = image.getHeight() / rows;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				int x = column * pieceWidth;
				int y = row * pieceHeight;
				splittedImages.add(new Configuration4SpliitedImage(
						Bitmap.createBitmap(image, x, y, pieceWidth, pieceHeight), x, y));
			}
		}
	}

	public Bitmap getImage() {
		return image;
	}

	/**
	 * The pieces still to place; a placed piece is removed from this list.
	 */
	public List<Configuration4SpliitedImage> getSplittedImages() {
		return splittedImages;
	}

	public boolean isFinished() {
		return splittedImages.isEmpty();
	}
}
