/*
 * Factory contract for obtaining an AlphabetSpellResourceService instance.
 */
package com.talsara.crossword.resources;

public interface AlphabetSpellResourceServiceProvider {

	public AlphabetSpellResourceService createAlphabetSpellResourceService();
}
