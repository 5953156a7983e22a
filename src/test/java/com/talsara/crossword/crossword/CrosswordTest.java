/*
 * Tests the crossword at two levels. The screen test drags a letter tile onto its cell and checks
 * which cells blink when each picture is tapped. The game tests check the letter question queue
 * and how the two-word and column builders place words, crossings, shadowed positions and image
 * cells. Cells are indexed [x][y], with x as the column and y as the row.
 */
package com.talsara.crossword.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.talsara.crossword.CrosswordActivityImpl;
import com.talsara.crossword.Host;
import com.talsara.crossword.crossword.builders.ColumnWordsBuilder;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.resources.AnswerCharacterView;
import com.talsara.crossword.resources.QuestionCharacterView;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.ResourceDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CrosswordTest {

	@Test
	public void letterDroppedOnItsCellFillsItAndAPictureHighlightsItsWord() {
		Host.playSounds();
		Activity activity = Robolectric.buildActivity(CrosswordActivityImpl.class).setup().get();
		Host.idle(5000);
		GridLayout grid = activity.findViewById(R.id.gridLayout);
		FrameLayout panel = activity.findViewById(R.id.content_panel);

		// The grid must hold exactly two picture cells.
		int pictures = 0;
		for (int i = 0; i < grid.getChildCount(); i++) {
			pictures += grid.getChildAt(i) instanceof ImageView ? 1 : 0;
		}
		assertEquals(2, pictures);

		// Takes the first letter tile in the panel, then the first grid cell with the same
		// character.
		QuestionCharacterView letter = null;
		for (int i = 0; i < panel.getChildCount() && letter == null; i++) {
			if (panel.getChildAt(i) instanceof QuestionCharacterView) {
				letter = (QuestionCharacterView) panel.getChildAt(i);
			}
		}
		AnswerCharacterView cell = null;
		for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
			View child = grid.getChildAt(i);
			if (child instanceof AnswerCharacterView && ((AnswerCharacterView) child).getCharacter().equals(letter.getCharacter())) {
				cell = (AnswerCharacterView) child;
			}
		}
		int[] from = new int[2];
		int[] to = new int[2];
		// Simulates a drag. The tile is pressed at its text container's screen position, moved by
		// the screen offset to the cell, then released there. From (100,400) to (300,120), for
		// example, x shifts by +200 and y by -280.
		letter.getLetterTextContainer().getLocationOnScreen(from);
		cell.getLocationOnScreen(to);
		letter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
		letter.setX(letter.getX() + to[0] - from[0]);
		letter.setY(letter.getY() + to[1] - from[1]);
		letter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to[0], to[1], 0));
		// The cell opens and the tile is removed from the panel.
		assertTrue(cell.isOpened());
		assertNull(letter.getParent());

		// a picture blinks exactly the letters of its word: the run of cells right of it or below it
		int columns = grid.getColumnCount();
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i) instanceof ImageView) {
				// The step is 1 when the cell right of the picture holds a letter (a word across),
				// and the column count otherwise (a word down). With 6 columns and a picture at
				// index 8 heading down, the letters are at 14, 20, 26 and so on.
				int step = grid.getChildAt(i + 1) instanceof AnswerCharacterView ? 1 : columns;
				Set<Integer> word = new HashSet<>();
				// The run ends at the first child that is not a letter cell, or at the end of the
				// grid.
				for (int j = i + step; j < grid.getChildCount() && grid.getChildAt(j) instanceof AnswerCharacterView; j += step) {
					word.add(j);
				}
				grid.getChildAt(i).performClick();
				Set<Integer> blinking = new HashSet<>();
				for (int j = 0; j < grid.getChildCount(); j++) {
					if (grid.getChildAt(j) instanceof AnswerCharacterView && grid.getChildAt(j).getAnimation() != null) {
						blinking.add(j);
					}
					// Each animation is cleared after the scan, so the next picture's blinking set
					// starts empty.
					grid.getChildAt(j).clearAnimation();
				}
				assertTrue(word.size() >= 3);
				assertEquals(word, blinking);
			}
		}
	}

	@Test
	public void queueAsksEachLetterOnceAcrossTheWordsSkippingShadowedCrossings() {
		// No resource service is passed, since the queue works only on the words added by hand.
		CrosswordGame game = new CrosswordGame(null);
		CrosswordWord cat = new CrosswordWord();
		cat.setResourceDescriptor(new ResourceDescriptor(10, "cat", null, null, null, "cat"));
		CrosswordWord hat = new CrosswordWord();
		hat.setResourceDescriptor(new ResourceDescriptor(10, "hat", null, null, null, "hat"));
		// Position 1 of "hat" (its 'a') is marked shadowed, so it must not be asked.
		hat.getShadowPosition().add(1);
		game.addWords(cat);
		game.addWords(hat);

		game.initCharacterForQuestion();
		StringBuilder asked = new StringBuilder();
		for (Character c = game.getNextCharacterForQuestion(); c != null; c = game.getNextCharacterForQuestion()) {
			asked.append(c);
		}
		// The queue goes position by position across the words: c and h at 0, only cat's a at 1
		// because hat's is shadowed, then t and t at 2, giving "chatt".
		assertEquals("chatt", asked.toString());
	}

	@Test
	public void twoWordsBuilderCrossesTheWordsOnACommonLetter() {
		// The plain Activity serves only as the context for the service.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlphabetSpellResourceService service = new AlphabetSpellResourceService(activity, Arrays.asList(
				new ResourceDescriptor(10, "cat", null, null, null, "cat"),
				new ResourceDescriptor(10, "owl", null, null, null, "owl"),
				new ResourceDescriptor(10, "fox", null, null, null, "fox")));
		CrosswordGame game = new CrosswordGame(service).getCrosswordBuilder().build();

		CrosswordWord across = game.getWords().get(0);
		CrosswordWord down = game.getWords().get(1);
		assertEquals(CrosswordAlignment.HORIZONTAL, across.getCrosswordAlignment());
		assertEquals(CrosswordAlignment.VERTICAL, down.getCrosswordAlignment());

		// The crossing takes its column from the word down and its row from the word across.
		Point crossing = new Point(down.getStartPoint().x, across.getStartPoint().y);
		String acrossName = across.getResourceDescriptor().getName();
		String downName = down.getResourceDescriptor().getName();
		// Each word's letter index is its offset from its start. An across word starting at x=2
		// and crossing at x=4 gives index 2, the 't' of "cat".
		char acrossLetter = acrossName.charAt(crossing.x - across.getStartPoint().x);
		char downLetter = downName.charAt(crossing.y - down.getStartPoint().y);
		assertEquals(acrossLetter, downLetter);
		assertEquals(String.valueOf(downLetter), game.getCells()[crossing.x][crossing.y].getCharacter());
		// Only the word down records the crossing as a shadowed position, at its own index.
		assertEquals(Arrays.asList(crossing.y - down.getStartPoint().y), down.getShadowPosition());
		assertEquals(CrosswordCellType.IMAGE, game.getCells()[across.getImagePoint().x][across.getImagePoint().y].getType());
		assertEquals(CrosswordCellType.IMAGE, game.getCells()[down.getImagePoint().x][down.getImagePoint().y].getType());
	}

	@Test
	public void columnBuilderShadowsTheLetterEachAcrossWordSharesWithTheWordDown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CrosswordGame game = new CrosswordGame(new AlphabetSpellResourceService(activity, Arrays.asList(
				new ResourceDescriptor(10, "cat", null, null, null, "cat"),
				new ResourceDescriptor(10, "owl", null, null, null, "owl"))));
		// The column builder is given the game directly, with cat and owl available as words.
		ColumnWordsBuilder builder = new ColumnWordsBuilder();
		builder.setGame(game);
		builder.build();

		// Word 0 is the word down. Across word i crosses it at its letter i-1, at index
		// axisPosition.x in the across word, and that index is the across word's only shadowed
		// position.
		String down = game.getWords().get(0).getResourceDescriptor().getName();
		for (int i = 1; i < game.getWords().size(); i++) {
			CrosswordWord across = game.getWords().get(i);
			int crossing = across.getAxisPosition().x;
			assertEquals(down.charAt(i - 1), across.getResourceDescriptor().getName().charAt(crossing));
			assertEquals(Arrays.asList(crossing), across.getShadowPosition());
		}
	}
}
