/*
 * Spelling screen limited to digits; its resource service gets only the digit descriptors, and the
 * menu's digits button opens it.
 */
package com.talsara.crossword;

import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.spell.AlphabetSpellActivity;

public class AlphabetSpellActivityWithDigits extends AlphabetSpellActivity {
	@Override
	public AlphabetSpellResourceService createAlphabetSpellResourceService() {

		return new AlphabetSpellResourceService(this, ResourceDescriptorBuilder.loadDigits(this));
	}


}
