/*
 * Spelling screen over both word sets. Its resource service gets the animal descriptors and then
 * the digit descriptors. This is the variant AlphabetLearn4Alphabet opens for spelling plans.
 */
package com.talsara.crossword;

import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.spell.AlphabetSpellActivity;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

public class AlphabetSpellActivity4Alphabet extends AlphabetSpellActivity {
	@Override
	public AlphabetSpellResourceService createAlphabetSpellResourceService() {
		List<ResourceDescriptor> resourceDescriptors = new ArrayList<>();

		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadAnimals(this));
		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadDigits(this));
		return new AlphabetSpellResourceService(this, resourceDescriptors);
	}


}
