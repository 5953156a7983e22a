/*
 * Holds one compile-time constant, TEST_MODE, which is set to false.
 */
package com.talsara.crossword;

public class CrosswordGameTestConfig {
	public static final boolean TEST_MODE = false;

}
