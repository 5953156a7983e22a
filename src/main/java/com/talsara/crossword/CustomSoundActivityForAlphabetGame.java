/*
 * Custom sound configuration screen, reached by holding the menu container. It turns each list
 * position into a ResourceType4AlphabetGame code for the parent screen. Its resource service is
 * built from the animal descriptors followed by the digit descriptors, as in the game screens.
 */
package com.talsara.crossword;

import com.talsara.crossword.customsounds.CustomSoundActivity;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class CustomSoundActivityForAlphabetGame extends CustomSoundActivity {
	@Override
	public int getResourceType(int position) {
		// maps a list position to its resource type code
		switch (position) {
			case 1:
				return ResourceType4AlphabetGame.alphabet;

			case 2:
				return ResourceType4AlphabetGame.animals;
			case 3:
				return ResourceType4AlphabetGame.digits;

			case 4:
				return ResourceType4AlphabetGame.lookFor;

			case 5:
				return ResourceType4AlphabetGame.err;

			case 6:
				return ResourceType4AlphabetGame.ok;

			case 7:
				return ResourceType4AlphabetGame.miscellaneous;

			case 8:
				return ResourceType4AlphabetGame.video_adds;

			case 9:
				return ResourceType4AlphabetGame.recording_settings;

			// Position 0, negative values and anything above 9 all land here; for example 0 and 10
			// both give language, while 3 gives digits.
			default:
				return ResourceType4AlphabetGame.language;
		}
	}

	@Override
	public AlphabetSpellResourceService createAlphabetSpellResourceService() {
		// Animal descriptors come first, then digits, matching the order used by the spelling,
		// song, learn and crossword screens.
		List<ResourceDescriptor> resourceDescriptors = new ArrayList<>();

		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadAnimals(this));
		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadDigits(this));
		return new AlphabetSpellResourceService(this, resourceDescriptors);
	}


}
