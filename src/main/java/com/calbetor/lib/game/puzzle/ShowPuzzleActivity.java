package com.calbetor.lib.game.puzzle;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbetor.BitmapUtil;
import com.calbetor.R;
import com.calbetor.app.FullscreenActivity;

/**
 * A picture puzzle: the next piece is shown beside the board, and actionOnMergeOK puts it in its
 * place. When all pieces are placed the whole picture is shown; showMe starts the next one.
 */
public class ShowPuzzleActivity extends FullscreenActivity {
	private static final int PIECES_PER_SIDE = 3;

	private ImageSplitter imageSplitter;
	private int pictureIndex = -1;
	private FrameLayout board;
	private ImageView imageView4next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_puzzle);
		board = findViewById(R.id.board);
		imageView4next = findViewById(R.id.imageView4next);
		showMe();
	}

	public ImageSplitter getImageSplitter() {
		return imageSplitter;
	}

	/**
	 * Splits the next of the app's pictures, clears the board and shows the first piece.
	 */
	public void showMe() {
		TypedArray pictures = getResources().obtainTypedArray(R.array.puzzle_pictures);
		pictureIndex = (pictureIndex + 1) % pictures.length();
		int pictureId = pictures.getResourceId(pictureIndex, 0);
		pictures.recycle();

		int size = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 2;
		Bitmap picture = BitmapUtil.createScaledBitmap(this, BitmapUtil.loadBitmap(getResources(), pictureId), size);
		imageSplitter = new ImageSplitter(picture, PIECES_PER_SIDE, PIECES_PER_SIDE);
		board.removeAllViews();
		showNextPuzzlePart();
	}

	protected void showNextPuzzlePart() {
		imageView4next.setImageBitmap(imageSplitter.getSplittedImages().get(0).getBitmap());
	}

	/**
	 * Puts the piece in its place on the board and goes on with the next piece, or with the whole
	 * picture after the last.
	 */
	protected void actionOnMergeOK(ImageView imageView, Configuration4SpliitedImage piece) {
		imageView.setImageDrawable(null);
		ImageView placed = new ImageView(this);
		placed.setImageBitmap(piece.getBitmap());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				piece.getBitmap().getWidth(), piece.getBitmap().getHeight());
		layoutParams.leftMargin = piece.getX();
		layoutParams.topMargin = piece.getY();
		board.addView(placed, layoutParams);
		imageSplitter.getSplittedImages().remove(piece);

		if (imageSplitter.isFinished()) {
			showSelectNextPuzzle();
		} else {
			showNextPuzzlePart();
		}
	}

	protected void showSelectNextPuzzle() {
		board.removeAllViews();
		ImageView whole = new ImageView(this);
		whole.setImageBitmap(imageSplitter.getImage());
		board.addView(whole);
	}
}
