/*
 * Checks both menu variants. Within one menu, each of the six buttons must start its own game, and
 * a touch held on the menu container must open the sound configuration only after a delay. The
 * second test turns touch mode off and checks that the crossword button's image switches drawable
 * as focus moves onto it and away.
 */
package com.talsara.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talsara.crossword.alphabetsounds.FindLetterGameActivity;
import com.talsara.lib.resources.AlphabetGameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void eachButtonOpensItsGameAndHoldingTheMenuOpensTheSoundConfiguration() {
		// buttons[i] pairs with games[i], so the two arrays must stay in the same order and have
		// the same length.
		int[] buttons = {R.id.btnSpellAnimals, R.id.btnSpellDigits, R.id.btnAlphabetSong,
				R.id.btnCrossword, R.id.btnAlphabetSounds, R.id.btnAlphabetLearn};
		Class<?>[] games = {AlphabetSpellActivityWithAnimals.class, AlphabetSpellActivityWithDigits.class,
				AlphabetSongActivity4Alphabet.class, CrosswordActivityImpl.class, FindLetterGameActivity.class,
				AlphabetLearn4Alphabet.class};

		for (Class<? extends Activity> menuClass : java.util.List.of(AlphabetGameMenuActivity.class, TVAlphabetGameMenuActivity.class)) {
			Activity menu = Robolectric.buildActivity(menuClass).setup().get();
			// homeClass must be AlphabetGameMenuActivity even after the TV menu is built.
			assertEquals(AlphabetGameMenuActivity.class, AlphabetGameConfig.homeClass);

			for (int i = 0; i < buttons.length; i++) {
				menu.findViewById(buttons[i]).performClick();
				assertEquals(games[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			}

			// Only ACTION_DOWN is sent, with no ACTION_UP, so the press counts as held.
			menu.findViewById(R.id.menuContainer).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			// After 4000 ms nothing has started. After a further 1500 ms (5500 ms in all) the
			// configuration has opened, so the hold threshold lies between the two.
			Host.idle(4000);
			assertNull(shadowOf(menu).getNextStartedActivity());
			Host.idle(1500);
			assertEquals(CustomSoundActivityForAlphabetGame.class.getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theButtonTheRemoteIsOnShowsItsFocusedImage() {
		// With touch mode off, requestFocus can succeed on these buttons, as it does when a remote
		// control moves focus.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
		Activity menu = Robolectric.buildActivity(TVAlphabetGameMenuActivity.class).setup().get();
		LinearLayout crossword = menu.findViewById(R.id.btnCrossword);
		StateListDrawable image = (StateListDrawable) crossword.getChildAt(1).getBackground();

		assertTrue(crossword.requestFocus());
		// State drawable 0 shows while the crossword button has focus. Moving focus to another
		// button switches it to drawable 1.
		assertSame(image.getStateDrawable(0), image.getCurrent());
		assertTrue(menu.findViewById(R.id.btnAlphabetLearn).requestFocus());
		assertSame(image.getStateDrawable(1), image.getCurrent());
	}
}
