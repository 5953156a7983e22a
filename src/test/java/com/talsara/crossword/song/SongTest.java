/*
 * Robolectric tests of the alphabet song. One test runs the song activity until its replay view
 * shows and rebuilds the letters heard from the sound resources played. The other steps a
 * CharacterSong over the letters "ajcd" and checks the exact order of rhyme steps it yields.
 */
package com.talsara.crossword.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.talsara.crossword.AlphabetSongActivity4Alphabet;
import com.talsara.crossword.Host;
import com.talsara.crossword.ResourceDescriptorBuilder;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.lib.game.alphabet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongTest {

	@Test
	public void theSongSaysEveryLetterInTurnThenOffersAReplay() {
		// Host.playSounds is called before the activity is built, so that the sounds the song
		// plays can be read back through Host.played afterwards.
		Host.playSounds();
		Activity song = Robolectric.buildActivity(AlphabetSongActivity4Alphabet.class).setup().get();
		View replay = song.findViewById(R.id.replay);
		// Polls at most 600 times, advancing 1000 per call, and stops as soon as the replay view
		// is visible; if it never shows, the assertion below fails.
		for (int i = 0; i < 600 && replay.getVisibility() != View.VISIBLE; i++) {
			Host.idle(1000);
		}
		assertEquals(View.VISIBLE, replay.getVisibility());

		StringBuilder letters = new StringBuilder();
		for (int id : Host.played()) {
			String name = song.getResources().getResourceEntryName(id);
			// Sound entries are named "alphabet_" (9 characters) plus a character code, so
			// alphabet_65 gives 'A'; any other name maps to 0 and is skipped.
			char letter = name.startsWith("alphabet_") ? (char) Integer.parseInt(name.substring(9)) : 0;
			// Consecutive repeats collapse into one, since a letter is said more than once in its
			// verse: A, A, B becomes "AB".
			if (letter != 0 && (letters.length() == 0 || letters.charAt(letters.length() - 1) != letter)) {
				letters.append(letter);
			}
		}
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", letters.toString());
	}

	@Test
	public void scriptShowsAWordWhereOneStartsWithTheLetterAndCongratulatesAfterEveryThird() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlphabetSpellResourceService service = new AlphabetSpellResourceService(activity, ResourceDescriptorBuilder.loadAnimals(activity));
		CharacterSong song = new CharacterSong("ajcd", service, CharacterSong.SongMode.SONG);

		List<RhymeType> withWord = Arrays.asList(RhymeType.NEXT_CHARACTER, RhymeType.PAUSE, RhymeType.SHOW_CHARACTER,
				RhymeType.SAY_CHARACTER, RhymeType.SHOW_IMAGE, RhymeType.SAY_CHARACTER, RhymeType.SAY_WORD,
				RhymeType.SHOW_WORD, RhymeType.SAY_CHARACTER, RhymeType.SAY_CHARACTER, RhymeType.SAY_WORD,
				RhymeType.HIGHLIGHT_WORD, RhymeType.END_RHYME);
		List<RhymeType> noWord = Arrays.asList(RhymeType.NEXT_CHARACTER, RhymeType.PAUSE, RhymeType.SHOW_CHARACTER,
				RhymeType.SAY_CHARACTER, RhymeType.SAY_CHARACTER, RhymeType.END_RHYME);
		// The expected script is withWord for a, noWord for j, withWord for c, then CONGRATS, then
		// withWord for d, so the congratulation comes after the third letter.
		List<RhymeType> expected = new ArrayList<>(withWord);
		expected.addAll(noWord);
		expected.addAll(withWord);
		expected.add(RhymeType.CONGRATS);
		expected.addAll(withWord);

		List<RhymeType> script = new ArrayList<>();
		// Keeps the last rhyme for "d"; if none is produced, getName below throws
		// NullPointerException.
		Rhyme dWord = null;
		for (Rhyme rhyme = song.nextRhyme(); rhyme != null; rhyme = song.nextRhyme()) {
			script.add(rhyme.getType());
			if ("d".equals(rhyme.getCharacter())) {
				dWord = rhyme;
			}
		}
		assertEquals(expected, script);
		assertEquals("dog", dWord.getName());
		// Once the script has ended, further calls keep returning null.
		assertNull(song.nextRhyme());
	}
}
