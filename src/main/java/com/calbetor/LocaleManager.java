package com.calbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the language chosen in the app, in SharedPreferences, and applies it to a context. With
 * none chosen, the device language applies.
 */
public class LocaleManager {

	private static final String PREFERENCES = "LocaleManager";
	private static final String LANGUAGE_KEY = "language";

	/**
	 * The device language; the Application sets it.
	 */
	public static String sDefSystemLanguage;

	/**
	 * Returns the context to use: the given one with the saved language, or else the device
	 * language, applied.
	 */
	public static Context setLocale(Context context) {
		String language = getLanguage(context);
		return updateResources(context, language != null ? language : sDefSystemLanguage);
	}

	public static Context setNewLocale(Context context, String language) {
		getPreferences(context).edit().putString(LANGUAGE_KEY, language).commit();
		return updateResources(context, language);
	}

	public static void clearLocale(Context context) {
		getPreferences(context).edit().remove(LANGUAGE_KEY).commit();
	}

	/**
	 * The saved language, or null when none was chosen.
	 */
	public static String getLanguage(Context context) {
		return getPreferences(context).getString(LANGUAGE_KEY, null);
	}

	/**
	 * The ISO3 code of the context's language, e.g. "lav" for lv.
	 */
	public static String getISO3Language(Context context) {
		return context.getResources().getConfiguration().locale.getISO3Language();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	private static Context updateResources(Context context, String language) {
		if (language == null) {
			return context;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(new Locale(language));
		return context.createConfigurationContext(configuration);
	}
}
