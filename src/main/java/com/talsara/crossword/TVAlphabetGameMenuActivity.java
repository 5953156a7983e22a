/*
 * Reuses the alphabet game menu activity unchanged, adding no members.
 */
package com.talsara.crossword;

public class TVAlphabetGameMenuActivity extends AlphabetGameMenuActivity {
}
