/*
 * Sets app-wide state when the process starts. It records the system language in LocaleManager,
 * and registers the menu activity as the home class and the external cache path in
 * AlphabetGameConfig. The base context and later configuration changes pass through LocaleManager
 * so the chosen locale applies.
 */
package com.talsara.crossword;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.calbetor.LocaleManager;
import com.talsara.lib.resources.AlphabetGameConfig;

import java.util.Locale;

public class AlphabetGameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		LocaleManager.sDefSystemLanguage = Locale.getDefault().getLanguage();

		AlphabetGameConfig.homeClass = AlphabetGameMenuActivity.class;

		// getExternalCacheDir returns null when shared storage is unavailable, and the path is
		// then stored as null.
		AlphabetGameConfig.externalCacheDir = getExternalCacheDir() != null ? getExternalCacheDir().getPath() : null;
	}
	@Override
	protected void attachBaseContext(Context base) {


		super.attachBaseContext(LocaleManager.setLocale(base));


	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The new system language is recorded before the locale is applied again.
		LocaleManager.sDefSystemLanguage = newConfig.locale.getLanguage();
		LocaleManager.setLocale(this);
	}


}
