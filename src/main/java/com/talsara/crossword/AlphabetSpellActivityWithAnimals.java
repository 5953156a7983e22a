/*
 * Spelling screen limited to animals; its resource service gets only the animal descriptors, and
 * the menu's animals button opens it.
 */
package com.talsara.crossword;

import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.spell.AlphabetSpellActivity;

public class AlphabetSpellActivityWithAnimals extends AlphabetSpellActivity {
	@Override
	public AlphabetSpellResourceService createAlphabetSpellResourceService() {

		return new AlphabetSpellResourceService(this, ResourceDescriptorBuilder.loadAnimals(this));
	}


}
