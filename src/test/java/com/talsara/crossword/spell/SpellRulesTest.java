/*
 * Robolectric tests of two spelling rules. One test drives AlphabetSpellGameState over a single
 * word that holds a space and checks the question order, the merge positions and the end state.
 * The other feeds AlphabetSpellAIEngine sequences of words and errors and checks how many
 * characters it offers at each level.
 */
package com.talsara.crossword.spell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talsara.crossword.Host;
import com.talsara.crossword.R;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.lib.resources.ResourceDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SpellRulesTest {

	/**
	 * A spelling screen whose only word has a space.
	 */
	public static class SpacedWordActivity extends AlphabetSpellActivity {
		@Override
		public AlphabetSpellResourceService createAlphabetSpellResourceService() {
			// The only word is "ab c", so position 2 is a space and the letters sit at positions
			// 0, 1 and 3.
			return new AlphabetSpellResourceService(this, Collections.singletonList(
					new ResourceDescriptor(10, "ab c", null, R.drawable.cat, R.drawable.ic_cat, "cat")));
		}
	}

	@Test
	public void gameStateMergesInWordOrderFillsSpacesAndEnds() {
		Host.playSounds();
		AlphabetSpellGameState state = new AlphabetSpellGameState(Robolectric.buildActivity(SpacedWordActivity.class).setup().get());
		assertFalse(state.isDone());
		// A word must be loaded with nextWord before any question or merge call.
		state.nextWord(null);

		assertEquals(Character.valueOf('a'), state.getNextCharacterForQuestion());
		assertEquals(Character.valueOf('b'), state.getNextCharacterForQuestion());
		assertEquals(Character.valueOf('c'), state.getNextCharacterForQuestion());
		// Questions yield only the letters, never the space, then null once all three are used.
		assertNull(state.getNextCharacterForQuestion());

		assertEquals(0, state.getPosition4merge());
		state.onCharacterMerge(0);
		assertEquals(Character.valueOf('b'), state.getNextCharacterForMerge());
		state.onCharacterMerge(1);
		// After positions 0 and 1 are merged, the space at 2 is filled without a merge, so the
		// next position is 3.
		assertEquals(3, state.getPosition4merge());
		assertFalse(state.isDone());
		state.onCharacterMerge(3);
		assertTrue(state.isDone());
		// When the word is complete, the position is -1 and no merge character is left.
		assertEquals(-1, state.getPosition4merge());
		assertNull(state.getNextCharacterForMerge());
	}

	@Test
	public void aiEngineRisesAfterFourGoodWordsAndFallsAfterABadOne() {
		AlphabetSpellAIEngine engine = new AlphabetSpellAIEngine();
		// A new engine offers 2 characters.
		assertEquals(2, engine.getNumberOfCharactersToShow());
		for (int i = 0; i < 3; i++) {
			engine.onNextWord();
		}
		assertEquals(2, engine.getNumberOfCharactersToShow());
		engine.onNextWord();
		// The fourth word in a row without errors raises the level from 2 to 3.
		assertEquals(3, engine.getNumberOfCharactersToShow());

		engine.onError();
		engine.onError();
		engine.onNextWord();
		// Two errors before a word are not enough to lower the level.
		assertEquals(3, engine.getNumberOfCharactersToShow());
		engine.onError();
		engine.onError();
		engine.onError();
		engine.onNextWord();
		// Three errors before a word drop the level from 3 to 2; three more at 2 leave it at 2.
		assertEquals(2, engine.getNumberOfCharactersToShow());
		engine.onError();
		engine.onError();
		engine.onError();
		engine.onNextWord();
		assertEquals(2, engine.getNumberOfCharactersToShow());

		// the errors counted for the words before do not spoil the next ones
		for (int i = 0; i < 4; i++) {
			engine.onNextWord();
		}
		assertEquals(3, engine.getNumberOfCharactersToShow());

		// each level above offers as many characters as the one below it, or more
		for (int shown : new int[]{3, 4, 5, 6}) {
			for (int i = 0; i < 4; i++) {
				engine.onNextWord();
			}
			assertEquals(shown, engine.getNumberOfCharactersToShow());
		}
	}
}
