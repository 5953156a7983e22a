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
				return 1;

			case 2:
				return 10;
			case 3:
				return 11;

			case 4:
				return 6;

			case 5:
				return 2;

			case 6:
				return 3;

			case 7:
				return 7;

			case 8:
				return 4;

			case 9:
				return 5;

			default:
				return 0;
		}
	}

	@Override
	public AlphabetSpellResourceService createAlphabetSpellResourceService() {
		List<ResourceDescriptor> resourceDescriptors = new ArrayList<>();

		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadAnimals(this));
		resourceDescriptors.addAll(ResourceDescriptorBuilder.loadDigits(this));
		return new AlphabetSpellResourceService(this, resourceDescriptors);
	}


}
