/*
 * Tests the sound and language settings screen. row finds a grid row by the text of its trackName.
 * menuItem opens a row's options popup and calls the popup's listener directly with the chosen
 * item. The tests cover choosing a language, playing, restoring and replacing a row's sound, how
 * playback is released and stopped, and when recording settings are stored.
 */
package com.talsara.crossword.customsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbetor.LocaleManager;
import com.google.android.material.tabs.TabLayout;
import com.talsara.crossword.CustomSoundActivityForAlphabetGame;
import com.talsara.crossword.Host;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.AlphabetGameConfig;
import com.talsara.lib.resources.RecordingSettingEditor;
import com.talsara.lib.resources.RecordingSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CustomSoundTest {

	@Test
	public void choosingALanguageSavesItAndRestartsTheScreenInIt() {
		Activity settings = Robolectric.buildActivity(CustomSoundActivityForAlphabetGame.class).setup().get();
		// Clicking a row's name chooses that language.
		row(settings, "Latviešu").findViewById(R.id.trackName).performClick();

		assertEquals("lv", LocaleManager.getLanguage(settings));
		// Choosing a language finishes the screen and starts it again. The restarted screen
		// reports the ISO3 code "lav" for "lv".
		assertTrue(settings.isFinishing());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(CustomSoundActivityForAlphabetGame.class.getName(), restart.getComponent().getClassName());
		Activity restarted = Robolectric.buildActivity(CustomSoundActivityForAlphabetGame.class, restart).setup().get();
		assertEquals("lav", LocaleManager.getISO3Language(restarted));
	}

	@Test
	public void aSoundRowPlaysRestoresAndTakesAPickedFile() throws Exception {
		Host.playSounds();
		Activity settings = Robolectric.buildActivity(CustomSoundActivityForAlphabetGame.class).setup().get();
		((TabLayout) settings.findViewById(R.id.tabSelector)).getTabAt(2).select();
		// The third tab (index 2) holds the sound rows, giraffe among them.
		View giraffe = row(settings, "giraffe");

		giraffe.findViewById(R.id.currentAction).performClick();
		// Clicking the action plays the bundled R.raw.giraffe, which is the last sound started.
		assertEquals(Integer.valueOf(R.raw.giraffe), Host.played().get(Host.played().size() - 1));

		// A row's own sound file lives in externalCacheDir, named after its entry. Restoring the
		// original deletes that file.
		File own = new File(AlphabetGameConfig.externalCacheDir, "giraffe");
		Files.write(own.toPath(), new byte[]{1});
		menuItem(giraffe, R.id.restore_original_sound);
		assertFalse(own.exists());

		File picked = File.createTempFile("picked", ".wav");
		Files.write(picked.toPath(), new byte[]{4, 5, 6});
		shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		menuItem(giraffe, R.id.external_sound_file);
		// receiveResult feeds back the chosen file's URI as if the picker had returned it. Its
		// bytes must then be copied unchanged into the own-sound file.
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(own.toPath()));

		// with no storage the item has no file to take a picked sound
		AlphabetGameConfig.externalCacheDir = null;
		menuItem(giraffe, R.id.external_sound_file);
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		// The failure is reported through a toast with this exact text.
		assertEquals("No storage for the sound file.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSoundPlayedToItsEndIsReleasedAndAnotherRowsActionStopsTheSoundPlaying() {
		Host.playSounds();
		Activity settings = Robolectric.buildActivity(CustomSoundActivityForAlphabetGame.class).setup().get();
		((TabLayout) settings.findViewById(R.id.tabSelector)).getTabAt(2).select();
		View giraffe = row(settings, "giraffe");
		giraffe.findViewById(R.id.currentAction).performClick();
		ShadowMediaPlayer played = Host.lastPlayer();
		// 1000 ms is longer than the 300 ms each sound reports, so playback has completed and the
		// player has reached END.
		Host.idle(1000);
		assertEquals(ShadowMediaPlayer.State.END, played.getState());

		// The second play is still STARTED when recording is chosen on another row. The record
		// item puts that player into END.
		giraffe.findViewById(R.id.currentAction).performClick();
		ShadowMediaPlayer playing = Host.lastPlayer();
		assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
		shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		menuItem(row(settings, "elephant"), R.id.record);
		assertEquals(ShadowMediaPlayer.State.END, playing.getState());
	}

	@Test
	public void recordingSettingsAreStoredWhenTheEditorLeavesAndAnEmptyFieldKeepsItsValue() {
		Activity settings = Robolectric.buildActivity(CustomSoundActivityForAlphabetGame.class).setup().get();
		TabLayout tabs = settings.findViewById(R.id.tabSelector);
		// The last tab holds the recording settings editor.
		tabs.getTabAt(tabs.getTabCount() - 1).select();
		RecordingSettingEditor editor = (RecordingSettingEditor) ((RelativeLayout) settings.findViewById(R.id.settingsContainer)).getChildAt(0);
		int recordTime = RecordingSettings.getInstance().getRecordTime();

		((EditText) editor.getChildAt(3)).setText("64000");
		((EditText) editor.getChildAt(7)).setText("");
		// While the editor is shown, typed values are not yet stored, so the bit rate is still
		// 128000.
		assertEquals(128000, RecordingSettings.getInstance().getAudioEncodingBitRate());
		// Leaving the tab stores the fields: 64000 becomes the bit rate, and the emptied field
		// keeps the earlier record time.
		tabs.getTabAt(0).select();

		assertEquals(64000, RecordingSettings.getInstance().getAudioEncodingBitRate());
		assertEquals(recordTime, RecordingSettings.getInstance().getRecordTime());
		// RecordingSettings is a shared instance, so the bit rate is reset for the tests that
		// follow.
		RecordingSettings.getInstance().setAudioEncodingBitRate(128000);
	}

	private static View row(Activity settings, String name) {
		GridLayout rows = settings.findViewById(R.id.listview);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.trackName)).getText().toString())) {
				return rows.getChildAt(i);
			}
		}
		// A missing row fails the test rather than returning null.
		throw new AssertionError("no row " + name);
	}

	private static void menuItem(View row, int item) {
		row.findViewById(R.id.trackOptions).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}
}
