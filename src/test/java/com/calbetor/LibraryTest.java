/*
 * Robolectric tests for the sound queue, the saved language and the parcelling of a learning plan
 * summary. The sound test expects Host.played to list the started sounds in order after Host.idle
 * advances time. The locale test restores the static sDefSystemLanguage at its end, since other
 * code shares it.
 */
package com.calbetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import com.calbetor.app.LearnPlanSummary;
import com.talsara.crossword.Host;
import com.talsara.crossword.R;
import com.talsara.crossword.song.LearnPlanForSong;
import com.talsara.crossword.spell.LearnPlanForSpelling;
import com.talsara.lib.game.findit.LearnPlanForFindIt;
import com.talsara.lib_game_alphabet_learn.LearnPlanEnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void soundUtilPlaysInOrderAndCallsTheListenerOnceAfterTheLast() {
		Host.playSounds();
		SoundUtil soundUtil = new SoundUtil(Robolectric.buildActivity(Activity.class).setup().get());
		AtomicInteger done = new AtomicInteger();

		soundUtil.playSong(Arrays.asList(R.raw.bell01, R.raw.bell02, R.raw.bell03), mp -> done.incrementAndGet());
		// After 700 ms the chain has not ended, so the listener count is still 0 and a player is
		// active. After 300 ms more, the last bell's completion handler has called the listener
		// once.
		Host.idle(700);
		assertEquals(0, done.get());
		assertTrue(soundUtil.isPlaying());
		Host.idle(300);
		assertEquals(1, done.get());
		assertEquals(Arrays.asList(R.raw.bell01, R.raw.bell02, R.raw.bell03), Host.played());

		// a new play replaces the one in progress, whose listener is never called
		AtomicInteger replaced = new AtomicInteger();
		soundUtil.playSong(Arrays.asList(R.raw.ok_01, R.raw.ok_02), mp -> replaced.incrementAndGet());
		// This call runs stop, which clears ok_02 from the queue and releases ok_01's player. Even
		// if that player's completion fired, start's handler would skip it, because mediaPlayer no
		// longer refers to it.
		soundUtil.playSong(R.raw.err_01, mp -> done.incrementAndGet());
		Host.idle(1000);
		assertEquals(0, replaced.get());
		assertEquals(2, done.get());
		assertEquals(Arrays.asList(R.raw.ok_01, R.raw.err_01), Host.played().subList(3, 5));

		// with nothing queued the listener is called at once
		soundUtil.playNextSong(mp -> done.incrementAndGet());
		assertEquals(3, done.get());
		// An empty list leaves the queue empty, so the listener runs before playSong returns.
		soundUtil.playSong(Collections.emptyList(), mp -> done.incrementAndGet());
		assertEquals(4, done.get());
	}

	@Test
	public void localeManagerSavesAppliesAndForgetsTheLanguage() {
		Context app = RuntimeEnvironment.getApplication();
		assertNull(LocaleManager.getLanguage(app));

		Context latvian = LocaleManager.setNewLocale(app, "lv");
		// "lv" has the ISO3 code "lav". setNewLocale also saves the choice, so a later setLocale
		// applies it.
		assertEquals("lav", LocaleManager.getISO3Language(latvian));
		assertEquals("lv", LocaleManager.getLanguage(app));
		assertEquals("lav", LocaleManager.getISO3Language(LocaleManager.setLocale(app)));

		LocaleManager.clearLocale(app);
		assertNull(LocaleManager.getLanguage(app));
		String deviceLanguage = LocaleManager.sDefSystemLanguage;
		LocaleManager.sDefSystemLanguage = "fr";
		// With no saved language, setLocale falls back to sDefSystemLanguage: "fr" gives "fra".
		assertEquals("fra", LocaleManager.getISO3Language(LocaleManager.setLocale(app)));
		LocaleManager.sDefSystemLanguage = deviceLanguage;
	}

	@Test
	public void learnPlanSummaryKeepsEachPlanThroughAParcel() {
		LearnPlanSummary summary = new LearnPlanSummary();
		summary.addLearnPlan(new LearnPlanForSong("a"));
		summary.addLearnPlan(new LearnPlanForSpelling("a", "ant"));
		summary.addLearnPlan(new LearnPlanForFindIt("a"));
		summary.addLearnPlan(new LearnPlanEnd());

		Parcel parcel = Parcel.obtain();
		summary.writeToParcel(parcel, 0);
		// Writing leaves the position at the end of the data, so reading needs it rewound to 0.
		parcel.setDataPosition(0);
		LearnPlanSummary read = LearnPlanSummary.CREATOR.createFromParcel(parcel);

		// Each plan comes back as its own class because writeList records every element's class
		// for readList.
		assertEquals("a", ((LearnPlanForSong) read.getPlanAt(0)).letter);
		assertEquals("ant", ((LearnPlanForSpelling) read.getPlanAt(1)).name);
		assertEquals("a", ((LearnPlanForFindIt) read.getPlanAt(2)).letter);
		assertTrue(read.getPlanAt(3) instanceof LearnPlanEnd);
	}
}
