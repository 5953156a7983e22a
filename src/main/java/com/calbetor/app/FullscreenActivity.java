package com.calbetor.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calbetor.LocaleManager;

/**
 * Base of every screen: a full-screen window with no title, in the language LocaleManager keeps.
 */
public class FullscreenActivity extends Activity {

	@Override
	protected void attachBaseContext(Context base) {
		// A language chosen in the sound configuration applies to every screen started after it.
		super.attachBaseContext(LocaleManager.setLocale(base));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void startActivityAndFinishCurrent(Intent intent) {
		startActivity(intent);
		finish();
	}
}
