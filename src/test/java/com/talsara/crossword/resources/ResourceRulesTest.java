/*
 * Tests the resource rules underneath the games. The spelling position oracle must not give out a
 * position twice while it is in use. The resource service must deal a full round of distinct
 * words, find descriptors regardless of case, and fall back to default letter sounds. A
 * descriptor's own sound file path must depend on externalCacheDir.
 */
package com.talsara.crossword.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;

import com.calbetor.LocaleManager;
import com.talsara.crossword.AlphabetSpellActivityWithAnimals;
import com.talsara.crossword.R;
import com.talsara.crossword.ResourceDescriptorBuilder;
import com.talsara.lib.resources.AlphabetGameConfig;
import com.talsara.lib.resources.ResourceDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResourceRulesTest {

	@Test
	public void oracleGivesNoCellTwiceWhileItIsInUse() {
		CharacterPositionOracle oracle = CharacterPositionOracle.forSpelling();
		Set<Point> given = new HashSet<>();
		// Taking every position yields eight distinct points, and the oracle is not done while
		// they are held.
		for (int i = 0; i < oracle.getMaxPositions(); i++) {
			given.add(oracle.getNextLetterPosition());
		}
		assertEquals(8, given.size());
		assertFalse(oracle.isDone());

		Point released = given.iterator().next();
		// A copy is released, so positions are matched by equals rather than identity. The
		// released position is the next one given out.
		oracle.releaseQuestionLetterPosition(new Point(released));
		assertEquals(released, oracle.getNextLetterPosition());

		// Only once every held position has been released does the oracle report done.
		for (Point p : given) {
			oracle.releaseQuestionLetterPosition(p);
		}
		assertTrue(oracle.isDone());
	}

	@Test
	public void serviceDealsRoundsFindsNamesAndFallsBackToTheDefaultLetterSound() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlphabetSpellResourceService service = new AlphabetSpellResourceService(activity, ResourceDescriptorBuilder.loadAnimals(activity));

		Set<String> round = new HashSet<>();
		// 26 draws give 26 different names, so a round deals no word twice. The 27th draw is again
		// one of those names.
		for (int i = 0; i < 26; i++) {
			round.add(service.getNextWord(null).getName());
		}
		assertEquals(26, round.size());
		assertTrue(round.contains(service.getNextWord(null).getName()));

		// Lookup ignores case ("CAT" finds cat). "q" resolves to a descriptor carrying a letter
		// sound, and "?" finds nothing.
		assertEquals(Integer.valueOf(R.raw.cat), service.getResourceDescriptors("CAT").getSoundId());
		assertEquals(Integer.valueOf(R.raw.alphabet_81), service.getResourceDescriptors("q").getSoundId());
		assertNull(service.getResourceDescriptors("?"));

		assertEquals(Integer.valueOf(R.raw.alphabet_65), AlphabetSpellResourceService.getSoundIdByLetter('A', activity));
		// After switching to "lv", 'A' gets the Latvian letter sound, while 'B' falls back to the
		// default one.
		LocaleManager.setNewLocale(RuntimeEnvironment.getApplication(), "lv");
		Activity latvian = Robolectric.buildActivity(AlphabetSpellActivityWithAnimals.class).setup().get();
		assertEquals(Integer.valueOf(R.raw.alphabet_lav_65), AlphabetSpellResourceService.getSoundIdByLetter('A', latvian));
		assertEquals(Integer.valueOf(R.raw.alphabet_66), AlphabetSpellResourceService.getSoundIdByLetter('B', latvian));
	}

	@Test
	public void descriptorsOwnSoundFileIsNamedAfterItsEntryInTheCache() throws Exception {
		// The cache directory is saved here and put back at the end, since the field is shared
		// static state.
		String cache = AlphabetGameConfig.externalCacheDir;
		ResourceDescriptor cat = new ResourceDescriptor(10, "cat", R.raw.cat, R.drawable.cat, R.drawable.ic_cat, "cat");

		// With no cache directory there is no file name, and the descriptor counts as not
		// overwritten.
		AlphabetGameConfig.externalCacheDir = null;
		assertNull(cat.getFileName());
		assertFalse(cat.isOverwritten());

		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sounds");
		dir.mkdirs();
		AlphabetGameConfig.externalCacheDir = dir.getPath();
		// The file name is the directory plus the entry name. The descriptor counts as overwritten
		// only once that file exists.
		assertEquals(new File(dir, "cat").getPath(), cat.getFileName());
		assertFalse(cat.isOverwritten());
		assertTrue(new File(dir, "cat").createNewFile());
		assertTrue(cat.isOverwritten());
		AlphabetGameConfig.externalCacheDir = cache;
	}
}
