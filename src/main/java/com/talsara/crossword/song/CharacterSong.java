/*
 * Builds the whole list of song steps in the constructor, then hands them out one at a time with
 * nextRhyme. initRhyme fills step templates. init then cycles through the song template (three
 * NEXT_CHARACTER steps followed by CONGRATS) and turns each NEXT_CHARACTER into a marker plus
 * cloned letter steps until the letters run out. Each letter's steps come from one of three
 * templates, chosen by the mode and by whether the letter has a word resource.
 */
package com.talsara.crossword.song;

import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

class CharacterSong {

    private final String letters2play;
    private final AlphabetSpellResourceService alphabetSpellResourceService;

    /**
     * An index into letters2play; it starts at -1 so that the first nextCharacter call moves to 0.
     */
    private int currentLetter;
    /**
     * The word resource for the current letter; when it is null, the no-word template is used.
     */
    private ResourceDescriptor currentResource;

    private final List<Rhyme> characterSampleRhyme = new ArrayList<>();
    private final List<Rhyme> characterNoWordSampleRhyme = new ArrayList<>();
    private final List<Rhyme> learnLetterRhyme = new ArrayList<>();
    /**
     * A working copy of songSampleRhyme that is consumed from the front and refilled when empty.
     */
    private final List<Rhyme> songSampleQueue = new ArrayList<>();

    private final List<Rhyme> songRhyme = new ArrayList<>();
    private final List<Rhyme> songSampleRhyme = new ArrayList<>();

    private SongMode songMode = SongMode.SONG;


    public CharacterSong(String letters2play, AlphabetSpellResourceService alphabetSpellResourceService, SongMode songMode) {
        this.letters2play = letters2play;
        this.alphabetSpellResourceService = alphabetSpellResourceService;
        this.songMode = songMode;
        init();
    }

    /**
     * create sample
     * pause
     * show character
     * say character
     * show image
     * say character
     * say word
     * show word character by character
     * say character twice
     * say word again
     * highlightWord
     * <p/>
     */
    private void initRhyme() {
        // The templates hold no character; buildCharacterRhyme fills the character and resource
        // into clones.
        characterSampleRhyme.add(Rhyme.createPause());

        characterSampleRhyme.add(new Rhyme(RhymeType.SHOW_CHARACTER));
        characterSampleRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));

        characterSampleRhyme.add(new Rhyme(RhymeType.SHOW_IMAGE));
        characterSampleRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));
        characterSampleRhyme.add(new Rhyme(RhymeType.SAY_WORD));
        characterSampleRhyme.add(new Rhyme(RhymeType.SHOW_WORD));
        characterSampleRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));
        characterSampleRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));
        characterSampleRhyme.add(new Rhyme(RhymeType.SAY_WORD));
        characterSampleRhyme.add(new Rhyme(RhymeType.HIGHLIGHT_WORD));

        characterSampleRhyme.add(new Rhyme(RhymeType.END_RHYME));

        /**
         * no word
         */

        characterNoWordSampleRhyme.add(Rhyme.createPause());

        characterNoWordSampleRhyme.add(new Rhyme(RhymeType.SHOW_CHARACTER));
        characterNoWordSampleRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));
        characterNoWordSampleRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));

        characterNoWordSampleRhyme.add(new Rhyme(RhymeType.END_RHYME));

        /**
        * present letter
        */

        learnLetterRhyme.add(Rhyme.createPause());

        learnLetterRhyme.add(new Rhyme(RhymeType.SHOW_CHARACTER));
        learnLetterRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));
        learnLetterRhyme.add(new Rhyme(RhymeType.SAY_CHARACTER));

        learnLetterRhyme.add(new Rhyme(RhymeType.END_RHYME));

        songSampleRhyme.add(new Rhyme(RhymeType.NEXT_CHARACTER));
        songSampleRhyme.add(new Rhyme(RhymeType.NEXT_CHARACTER));
        songSampleRhyme.add(new Rhyme(RhymeType.NEXT_CHARACTER));
        /**
         * Congrats*/
        songSampleRhyme.add(new Rhyme(RhymeType.CONGRATS));
    }

    private void init() {
        initRhyme();

        currentLetter = -1;

        // Trace for "abcd": the queue N,N,N,C adds a, b and c, then CONGRATS; after a refill it
        // adds d, and the next N finds no letter and ends the loop. Empty letters give an empty
        // list.
        while (true) {
            Rhyme r = nextSongRhyme();
            if (RhymeType.NEXT_CHARACTER.equals(r.getType())) {
                if (nextCharacter()) {
                    songRhyme.add(new Rhyme(RhymeType.NEXT_CHARACTER));
                    songRhyme.addAll(buildCharacterRhyme());
                } else
                    break;
            } else
                songRhyme.add(r);

        }
    }

    private boolean nextCharacter() {
        currentLetter++;
        // Returns false once every letter has been used, which ends init's loop.
        if (currentLetter >= letters2play.length()) {
            return false;
        }
        // May be null when no word starts with this letter.
        currentResource = alphabetSpellResourceService.getWordStartsWith(currentCharacter());
        return true;

    }

    private String currentCharacter() {
        return String.valueOf(letters2play.charAt(currentLetter));
    }

    private Rhyme nextSongRhyme() {

        if (songSampleQueue.isEmpty()) {
            songSampleQueue.addAll(songSampleRhyme);
        }
        Rhyme result = songSampleQueue.get(0);
        songSampleQueue.remove(0);
        // A clone is returned so that the template entries are never handed out or changed.
        return result.clone();
    }

    private List<Rhyme> buildCharacterRhyme() {
        List<Rhyme> r = new ArrayList<>();
        // PRESENT_LETTER takes priority and uses the short template even when a word resource
        // exists.
        if (SongMode.PRESENT_LETTER == songMode) {
            for (Rhyme s : learnLetterRhyme) {
                s = s.clone();
                s.setCharacter(currentCharacter());
                s.setResourceDescriptor(currentResource);
                r.add(s);
            }
        }else if (currentResource != null) {
            for (Rhyme s : characterSampleRhyme) {
                s = s.clone();
                s.setCharacter(currentCharacter());
                s.setResourceDescriptor(currentResource);
                r.add(s);
            }
        } else {
            for (Rhyme s : characterNoWordSampleRhyme) {
                s = s.clone();
                s.setCharacter(currentCharacter());
                s.setResourceDescriptor(currentResource);
                r.add(s);
            }
        }



        return r;
    }

    /**
     * Returns null once the list is exhausted, which the activity treats as the end of the song.
     */
    public synchronized Rhyme nextRhyme() {
        if (songRhyme.isEmpty()) {
            return null;
        }
        Rhyme result = songRhyme.get(0);
        songRhyme.remove(0);
        return result;
    }

    public enum  SongMode {
        SONG,
        PRESENT_LETTER;
    }
}
