/*
 * Exercises the spelling screens through simulated key presses. press sends one key-down for a
 * lowercase letter, type does the same and then idles 1500 ms, and word reads the answer cells
 * back as a string. The tests cover spelling a full word on the animal and digit screens, typing a
 * letter whose tile was removed from the panel, and finishing a word just as the screen pauses.
 */
package com.talsara.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talsara.crossword.resources.AnswerCharacterView;
import com.talsara.crossword.resources.QuestionCharacterView;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.ResourceDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpellTest {

	@Test
	public void spellAnimals() {
		// The flag picks the list the shown word is checked against: animals here, digits in the
		// next test.
		spellOneWordThenTheNext(AlphabetSpellActivityWithAnimals.class, true);
	}

	@Test
	public void spellDigits() {
		spellOneWordThenTheNext(AlphabetSpellActivityWithDigits.class, false);
	}

	@Test
	public void aTypedLetterWhoseTileIsNotOnScreenStillFillsItsCell() {
		Host.playSounds();
		Activity activity = Robolectric.buildActivity(AlphabetSpellActivityWithAnimals.class).setup().get();
		Host.idle(2000);
		LinearLayout cells = activity.findViewById(R.id.answerCharacters);
		FrameLayout panel = activity.findViewById(R.id.content_panel);
		String first = word(cells).substring(0, 1);
		// The loop walks backwards so that removing a child by index does not shift the children
		// it has yet to visit.
		for (int i = panel.getChildCount() - 1; i >= 0; i--) {
			if (panel.getChildAt(i) instanceof QuestionCharacterView && first.equalsIgnoreCase(((QuestionCharacterView) panel.getChildAt(i)).getCharacter())) {
				panel.removeViewAt(i);
			}
		}

		type(activity, first.charAt(0));
		assertTrue(((AnswerCharacterView) cells.getChildAt(0)).isOpened());
	}

	@Test
	public void aWordFinishedAsTheScreenPausesGoesOnToTheNextOnceItHasResumed() throws Exception {
		Host.playSounds();
		ActivityController<AlphabetSpellActivityWithAnimals> screen = Robolectric.buildActivity(AlphabetSpellActivityWithAnimals.class).setup();
		Host.idle(2000);
		LinearLayout cells = screen.get().findViewById(R.id.answerCharacters);
		String word = word(cells);
		for (int i = 0; i < word.length() - 1; i++) {
			type(screen.get(), word.charAt(i));
		}
		// The last letter is only pressed, with no 1500 ms idle, so the word finishes just before
		// the pause.
		press(screen.get(), word.charAt(word.length() - 1));
		Host.idle(400);
		assertTrue(((AnswerCharacterView) cells.getChildAt(word.length() - 1)).isOpened());

		// the pause stops the sound that would have moved on; the 15 s check does it after the resume
		screen.pause().resume();
		// This is a real sleep, not looper time. The following idle then runs whatever the resumed
		// screen has posted.
		Thread.sleep(17000);
		Host.idle(3000);
		assertNotEquals(word, word(cells));
	}

	/**
	 * Types the letters as a player would on a keyboard: a wrong one leaves its cell closed, the
	 * right ones fill the cells, and the finished word gives way to the next.
	 */
	private static void spellOneWordThenTheNext(Class<? extends Activity> screen, boolean animals) {
		Host.playSounds();
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		Host.idle(2000);
		List<String> names = new ArrayList<>();
		for (ResourceDescriptor rd : animals ? ResourceDescriptorBuilder.loadAnimals(activity) : ResourceDescriptorBuilder.loadDigits(activity)) {
			names.add(rd.getName());
		}
		LinearLayout cells = activity.findViewById(R.id.answerCharacters);
		String word = word(cells);
		assertTrue(word, names.contains(word));

		// 'z' is used unless the word starts with 'z', in which case 'y' is used, so the wrong
		// letter never matches the first cell.
		char wrong = word.charAt(0) == 'z' ? 'y' : 'z';
		type(activity, wrong);
		assertFalse(((AnswerCharacterView) cells.getChildAt(0)).isOpened());

		// Each cell must open right after its letter is typed. The index in the message shows
		// which letter failed.
		for (int i = 0; i < word.length(); i++) {
			type(activity, word.charAt(i));
			assertTrue(word + " " + i, ((AnswerCharacterView) cells.getChildAt(i)).isOpened());
		}
		// The idle lets the finished word give way to the next one, which must come from the same
		// list and start with closed cells.
		Host.idle(3000);
		String next = word(cells);
		assertNotEquals(word, next);
		assertTrue(names.contains(next));
		assertFalse(((AnswerCharacterView) cells.getChildAt(0)).isOpened());
	}

	/**
	 * Concatenates each cell's character in child order. Every child is assumed to be an
	 * AnswerCharacterView.
	 */
	static String word(LinearLayout cells) {
		StringBuilder word = new StringBuilder();
		for (int i = 0; i < cells.getChildCount(); i++) {
			word.append(((AnswerCharacterView) cells.getChildAt(i)).getCharacter());
		}
		return word.toString();
	}

	static void type(Activity activity, char letter) {
		press(activity, letter);
		Host.idle(1500);
	}

	private static void press(Activity activity, char letter) {
		// The key code is KEYCODE_A plus the letter's offset from 'a', so 'c' gives KEYCODE_A + 2.
		// Only lowercase a to z map onto letter keys.
		int keyCode = KeyEvent.KEYCODE_A + (letter - 'a');
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
