package com.talsara.crossword;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calbetor.app.LearnPlanSummary;
import com.talsara.crossword.alphabetsounds.FindLetterGameActivity;
import com.talsara.crossword.song.LearnPlanForSong;
import com.talsara.lib.game.findit.FindItTest;
import com.talsara.lib.game.alphabet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	@Test
	public void aPlanRunsSongSpellingAndFindItThroughThePlannerThenANewPlanStarts() throws Exception {
		Host.playSounds();
		Activity screen = Robolectric.buildActivity(AlphabetLearn4Alphabet.class).setup().get();
		StringBuilder steps = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			assertTrue(screen.isFinishing());
			Intent next = shadowOf(screen).getNextStartedActivity();
			Class<? extends Activity> step = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			steps.append(step.getSimpleName()).append(' ');
			if (i > 0 && step == AlphabetSongActivity4Alphabet.class) {
				break;
			}
			String letter = ((LearnPlanForSong) ((LearnPlanSummary) next.getParcelableExtra("letterToLearn")).getPlanAt(0)).letter;
			screen = Robolectric.buildActivity(step, next).setup().get();
			Host.idle(3000);
			if (step == AlphabetSpellActivity4Alphabet.class) {
				String word = SpellTest.word(screen.findViewById(R.id.answerCharacters));
				for (char c : word.toCharArray()) {
					if (letter.equals(String.valueOf(c))) {
						SpellTest.type(screen, c);
					}
				}
			} else if (step == FindLetterGameActivity.class) {
				for (TextView shown : FindItTest.letters((FindLetterGameActivity) screen)) {
					if (shown.getText().toString().equalsIgnoreCase(letter)) {
						shown.performClick();
					}
				}
			}
			Host.idle(3000);
		}
		String learn = "AlphabetLearn4Alphabet ";
		assertTrue(steps.toString(), steps.toString().matches("AlphabetSongActivity4Alphabet " + learn
				+ "(AlphabetSpellActivity4Alphabet " + learn + "){1,3}FindLetterGameActivity " + learn
				+ "AlphabetSongActivity4Alphabet "));
	}
}
