/*
 * Drives the puzzle-song screen through one whole picture. Host.idle advances the main looper in
 * simulated time, so each 1500 ms step lets the screen move one piece from the splitter onto the
 * board. Tapping the single view left on the board then starts a new splitter with nine pieces and
 * an empty board.
 */
package com.calbetor.lib.game.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.widget.FrameLayout;

import com.calbetor.R;
import com.calbetor.lib.game.puzzle.ImageSplitter;
import com.talsara.crossword.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleSongTest {

	@Test
	public void placesEachPieceByItselfWhateverIsTappedThenStartsTheNextPicture() {
		PuzzleSong puzzle = Robolectric.buildActivity(PuzzleSong.class).setup().get();
		FrameLayout board = puzzle.findViewById(R.id.board);
		ImageSplitter first = puzzle.getImageSplitter();
		assertEquals(9, first.getSplittedImages().size());
		assertEquals(0, board.getChildCount());
		puzzle.findViewById(R.id.imageView4next).performClick();

		// Each 1500 ms of looper time places exactly one piece. After step 3, for example, the
		// board holds 3 children and the splitter still holds 6.
		for (int placed = 1; placed <= 8; placed++) {
			Host.idle(1500);
			assertEquals(placed, board.getChildCount());
			assertEquals(9 - placed, first.getSplittedImages().size());
		}
		// The ninth step empties the splitter, but the board drops to a single child instead of
		// holding nine.
		Host.idle(1500);
		assertEquals(1, board.getChildCount());
		assertEquals(0, first.getSplittedImages().size());
		board.getChildAt(0).performClick();

		Host.idle(1500);
		// assertNotSame checks for a new splitter object, so reusing the emptied one would fail
		// here.
		assertNotSame(first, puzzle.getImageSplitter());
		assertEquals(9, puzzle.getImageSplitter().getSplittedImages().size());
		assertEquals(0, board.getChildCount());
	}
}
