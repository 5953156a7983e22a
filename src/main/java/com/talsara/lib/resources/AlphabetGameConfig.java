package com.talsara.lib.resources;

/**
 * Settings the Application sets for all games.
 */
public class AlphabetGameConfig {
	/**
	 * The screen every back-to-menu button opens.
	 */
	public static Class homeClass;

	/**
	 * Where the items' own sound files are kept; null when there is no external storage.
	 */
	public static String externalCacheDir;
}
