/*
 * Launches the menu through a launcher intent in an 800x480 dp landscape configuration with native
 * graphics. It then measures and lays out the decor view at the display's pixel size, draws it
 * into an ARGB bitmap and writes that bitmap as a PNG. Finally it reads the label of each of the
 * six menu buttons.
 */
package com.talsara.crossword;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, with Robolectric as the host (there is no device here):
 * mvn -q test -Dtest=StartApp. The host's part: every sound plays for a moment. The menu is
 * saved to target/menu.png and the words on its buttons are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartApp {

	@Test
	public void start() throws Exception {
		// Every media player reports a duration of 300 ms.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), AlphabetGameMenuActivity.class);
		AlphabetGameMenuActivity menu = Robolectric.buildActivity(AlphabetGameMenuActivity.class, launcher)
				.setup().visible().get();

		DisplayMetrics metrics = menu.getResources().getDisplayMetrics();
		View root = menu.getWindow().getDecorView();
		// Both measure specs are EXACTLY the display size. Without measure and layout the views
		// would have no size and the bitmap would stay blank.
		root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The target directory must already exist, or FileOutputStream throws. Try-with-resources
		// closes the stream even if compress fails.
		try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the menu to target/menu.png");

		int[] buttons = {R.id.btnSpellAnimals, R.id.btnSpellDigits, R.id.btnAlphabetSong,
				R.id.btnCrossword, R.id.btnAlphabetSounds, R.id.btnAlphabetLearn};
		for (int button : buttons) {
			LinearLayout layout = menu.findViewById(button);
			// Each button layout is assumed to hold its label TextView as child 0.
			System.out.println("Menu button: " + ((TextView) layout.getChildAt(0)).getText());
		}
	}
}
