/*
 * Contract for supplying a letter position oracle and the next color.
 */
package com.talsara.crossword.resources;

public interface AlphabetGame {
	
	public CharacterPositionOracle getCharacterPositionOracle();
	public Integer getNextColor();

}
