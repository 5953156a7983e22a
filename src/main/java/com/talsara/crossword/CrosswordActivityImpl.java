/*
 * Crossword screen whose resource service is built from one list holding the animal descriptors
 * and then the digit descriptors.
 */
package com.talsara.crossword;

import android.app.Activity;

import com.talsara.crossword.crossword.CrosswordActivity;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

public class CrosswordActivityImpl extends CrosswordActivity {
	@Override
	public AlphabetSpellResourceService createAlphabetSpellResourceService() {
		return new AlphabetSpellResourceService(this, loadAllResources(this));
	}
	/**
	 * The animal list is copied into a new ArrayList before the digits are appended, so the list
	 * returned by loadAnimals is left unchanged.
	 */
	private static List<ResourceDescriptor> loadAllResources(Activity activity) {
		List<ResourceDescriptor> result = new ArrayList<>(ResourceDescriptorBuilder.loadAnimals(activity));
		result.addAll(ResourceDescriptorBuilder.loadDigits(activity));

		return result;
	}



}
