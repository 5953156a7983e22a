/*
 * Adds two category constants, animals and digits, to the inherited resource types.
 */
package com.talsara.crossword;

import com.talsara.crossword.customsounds.ResourceType;

class ResourceType4AlphabetGame extends ResourceType {
    public static final int animals = 10;
    public static final int digits = 11;
}
