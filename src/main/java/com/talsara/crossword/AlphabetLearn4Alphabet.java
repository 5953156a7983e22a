/*
 * Supplies the alphabet learning screen with the activity class to open for each learning plan
 * type. Its resource service is built from the animal descriptors followed by the digit
 * descriptors.
 */
package com.talsara.crossword;

import com.calbetor.app.LearnPlan;
import com.talsara.crossword.alphabetsounds.FindLetterGameActivity;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.song.LearnPlanForSong;
import com.talsara.crossword.spell.LearnPlanForSpelling;
import com.talsara.lib.game.findit.LearnPlanForFindIt;
import com.talsara.lib.resources.ResourceDescriptor;
import com.talsara.lib_game_alphabet_learn.AlphabetLearn;

import java.util.ArrayList;
import java.util.List;

public class AlphabetLearn4Alphabet extends AlphabetLearn {
	@Override
	public Class classByLearningPlan(LearnPlan learnPlan) {
		if (learnPlan instanceof LearnPlanForSong) {
			return AlphabetSongActivity4Alphabet.class;
		}
		if (learnPlan instanceof LearnPlanForSpelling) {
			// The spelling plan gets the variant that loads both animals and digits.
			return AlphabetSpellActivity4Alphabet.class;
		}
		if (learnPlan instanceof LearnPlanForFindIt) {
			return FindLetterGameActivity.class;
		}

		return null;
	}

	@Override
	public AlphabetSpellResourceService createAlphabetSpellResourceService() {
		// The service receives the animal descriptors first and the digit descriptors after them.
		List<ResourceDescriptor> resourceDescriptors = new ArrayList<>();

		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadAnimals(this));
		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadDigits(this));
		return new AlphabetSpellResourceService(this, resourceDescriptors);
	}


}
