/*
 * Robolectric tests of the find-it game. One test drives FindLetterGameActivity, tapping a wrong
 * letter and then the spoken one, and reads the spoken letter back from the sounds played. The
 * other builds a FindItWorld over items A to Z and checks that each state it deals holds six
 * distinct items, including the correct answer.
 */
package com.talsara.lib.game.findit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talsara.crossword.Host;
import com.talsara.crossword.alphabetsounds.FindLetterGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FindItTest {

	@Test
	public void tappingTheSpokenLetterLoadsTheNextLevelAndAWrongOneDoesNot() {
		Host.playSounds();
		FindItGame game = Robolectric.buildActivity(FindLetterGameActivity.class).setup().get();
		// Advances time so the level is dealt and its letter sound played before the views are
		// read.
		Host.idle(1000);
		List<TextView> letters = letters(game);
		Set<String> shown = new HashSet<>();
		for (TextView letter : letters) {
			shown.add(letter.getText().toString());
		}
		// Six views showing six distinct letters means no letter was dealt twice.
		assertEquals(6, shown.size());

		String spoken = spokenLetter(game);
		FindItState level = game.findItState;
		assertEquals(spoken, level.correctAnswer.letter);
		for (TextView letter : letters) {
			if (!letter.getText().toString().equals(spoken)) {
				letter.performClick();
				break;
			}
		}
		Host.idle(3000);
		// A wrong tap keeps the same state object, so no new level is loaded.
		assertSame(level, game.findItState);
		// a wrong tap names the tapped letter, then asks again for the spoken one
		assertEquals(spoken, spokenLetter(game));

		// No break here: every view showing the spoken letter is tapped.
		for (TextView letter : letters) {
			if (letter.getText().toString().equals(spoken)) {
				letter.performClick();
			}
		}
		Host.idle(3000);
		// The new level's correct answer is the letter that was spoken last.
		assertNotSame(level, game.findItState);
		assertEquals(spokenLetter(game), game.findItState.correctAnswer.letter);
	}

	@Test
	public void worldDealsSixDifferentItemsWithThePlannedLetter() {
		FindItItemProvider provider = new FindItItemProvider();
		for (char c = 'A'; c <= 'Z'; c++) {
			provider.addItem(FindItItem.forLetter((int) c, String.valueOf(c)));
		}
		FindItWorld world = new FindItWorld(provider);

		// The plan letter "q" is lowercase, yet the answer's letter is "Q".
		FindItState state = world.nextState(new LearnPlanForFindIt("q"));
		assertEquals("Q", state.correctAnswer.letter);
		assertEquals(6, new HashSet<>(state.salt).size());
		assertTrue(state.salt.contains(state.correctAnswer));

		// With a null plan the world picks the answer itself, and still deals six distinct items
		// that include it.
		state = world.nextState(null);
		assertEquals(6, new HashSet<>(state.salt).size());
		assertTrue(state.salt.contains(state.correctAnswer));
	}

	public static List<TextView> letters(FindItGame game) {
		List<TextView> letters = new ArrayList<>();
		for (int id : new int[]{R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView5, R.id.textView6, R.id.textView7}) {
			letters.add(game.findViewById(id));
		}
		return letters;
	}

	/**
	 * The last letter sound played, as the letter it names (alphabet_65 is A).
	 */
	static String spokenLetter(FindItGame game) {
		// Stays null if no letter sound was played; otherwise the last match wins.
		String spoken = null;
		for (int id : Host.played()) {
			String name = game.getResources().getResourceEntryName(id);
			// Only names with nothing but digits after the prefix count as letter sounds.
			if (name.matches("alphabet_\\d+")) {
				spoken = String.valueOf((char) Integer.parseInt(name.substring(9)));
			}
		}
		return spoken;
	}
}
