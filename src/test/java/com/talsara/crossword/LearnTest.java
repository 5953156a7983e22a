/*
 * Runs the learning planner end to end. Each pass of the loop reads the activity the current
 * screen started, records its simple name, and builds that activity with the same intent, so the
 * plan extras travel with it. On spelling and find-it screens the pass acts on the letter drawn
 * for the plan. The loop stops at the first song screen after the start, and the recorded names
 * must show the planner between every step. The second test swaps in a two-word source and checks
 * the shape of the plan that comes out.
 */
package com.talsara.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calbetor.app.LearnPlanSummary;
import com.talsara.crossword.alphabetsounds.FindLetterGameActivity;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.song.LearnPlanForSong;
import com.talsara.crossword.spell.LearnPlanForSpelling;
import com.talsara.lib.game.findit.FindItTest;
import com.talsara.lib.game.findit.LearnPlanForFindIt;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.ResourceDescriptor;
import com.talsara.lib_game_alphabet_learn.LearnPlanEnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	@Test
	public void aPlanRunsSongSpellingAndFindItThroughThePlannerThenANewPlanStarts() throws Exception {
		Host.playSounds();
		Activity screen = Robolectric.buildActivity(AlphabetLearn4Alphabet.class).setup().get();
		StringBuilder steps = new StringBuilder();
		// The bound of 20 keeps the loop finite if the planner never returns to the song.
		for (int i = 0; i < 20; i++) {
			// Every screen must already be finishing, having handed control to the next one.
			assertTrue(screen.isFinishing());
			Intent next = shadowOf(screen).getNextStartedActivity();
			Class<? extends Activity> step = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			steps.append(step.getSimpleName()).append(' ');
			// i > 0 is needed because the first step is itself the song screen.
			if (i > 0 && step == AlphabetSongActivity4Alphabet.class) {
				break;
			}
			// The drawn letter comes from the plan's first entry, which must be a
			// LearnPlanForSong.
			String letter = ((LearnPlanForSong) ((LearnPlanSummary) next.getParcelableExtra("letterToLearn")).getPlanAt(0)).letter;
			screen = Robolectric.buildActivity(step, next).setup().get();
			Host.idle(3000);
			// Only letters equal to the drawn one are typed. With letter "a" and the word "cat",
			// only the "a" is typed.
			if (step == AlphabetSpellActivity4Alphabet.class) {
				String word = SpellTest.word(screen.findViewById(R.id.answerCharacters));
				for (char c : word.toCharArray()) {
					if (letter.equals(String.valueOf(c))) {
						SpellTest.type(screen, c);
					}
				}
			} else if (step == FindLetterGameActivity.class) {
				// Every shown letter matching the drawn one, ignoring case, is clicked.
				for (TextView shown : FindItTest.letters((FindLetterGameActivity) screen)) {
					if (shown.getText().toString().equalsIgnoreCase(letter)) {
						shown.performClick();
					}
				}
			}
			// This idle gives the screen time to finish and start the planner again.
			Host.idle(3000);
		}
		String learn = "AlphabetLearn4Alphabet ";
		// {1,3} accepts one to three spelling rounds, each followed by the planner, before the
		// find-it step and the next song.
		assertTrue(steps.toString(), steps.toString().matches("AlphabetSongActivity4Alphabet " + learn
				+ "(AlphabetSpellActivity4Alphabet " + learn + "){1,3}FindLetterGameActivity " + learn
				+ "AlphabetSongActivity4Alphabet "));
	}

	/**
	 * Two words that share no letter: no other word of the round holds the drawn letter.
	 */
	public static class TwoWords extends AlphabetLearn4Alphabet {
		@Override
		public AlphabetSpellResourceService createAlphabetSpellResourceService() {
			return new AlphabetSpellResourceService(this, List.of(new ResourceDescriptor(ResourceType4AlphabetGame.animals, "cat", null, null, null, "cat"),
					new ResourceDescriptor(ResourceType4AlphabetGame.animals, "owl", null, null, null, "owl")));
		}
	}

	@Test
	public void aLetterInNoOtherWordOfTheRoundGivesAPlanWithOneSpelling() {
		// With only cat and owl as words, the planner's first start must be the song, carrying the
		// plan in "letterToLearn".
		Activity screen = Robolectric.buildActivity(TwoWords.class).setup().get();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(AlphabetSongActivity4Alphabet.class.getName(), next.getComponent().getClassName());
		LearnPlanSummary plan = next.getParcelableExtra("letterToLearn");
		// The plan holds exactly one spelling entry, between the song and find-it, and ends with
		// LearnPlanEnd.
		assertTrue(plan.getPlanAt(0) instanceof LearnPlanForSong);
		assertTrue(plan.getPlanAt(1) instanceof LearnPlanForSpelling);
		assertTrue(plan.getPlanAt(2) instanceof LearnPlanForFindIt);
		assertTrue(plan.getPlanAt(3) instanceof LearnPlanEnd);
	}
}
