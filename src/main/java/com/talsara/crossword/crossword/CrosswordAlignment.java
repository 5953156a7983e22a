/*
 * Direction a word runs in the grid; highlightWord steps x for HORIZONTAL.
 */
package com.talsara.crossword.crossword;

public enum CrosswordAlignment {
	VERTICAL, HORIZONTAL
}
