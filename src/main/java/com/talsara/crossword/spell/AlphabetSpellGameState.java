/*
 * Keeps the per-word progress of the spelling game. nextWord pulls a word from the activity's
 * resource service, clears the opened-index map and queues the word's non-space characters as
 * questions. getPosition4merge finds the first unopened index, and isDone,
 * getNextCharacterForMerge and onCharacterMerge all rely on it; spaces are opened automatically.
 * The AI engine hears of each new word and each error and sets how many characters to show.
 */
package com.talsara.crossword.spell;

import com.talsara.crossword.resources.AlphabetGame;
import com.talsara.crossword.resources.CharacterPositionOracle;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlphabetSpellGameState implements AlphabetGame {

    private final transient AlphabetSpellActivity activity;
    private final transient AlphabetSpellAIEngine alphabetSpellAiEngine;

    private transient ResourceDescriptor currentWord;
    private transient boolean allCaps = false;

    private final CharacterPositionOracle characterPositionOracle;
    private LearnPlanForSpelling letterToLearn;


    /**
     * Keys are opened character indices of the current word; only a key's presence is checked,
     * never its value.
     */
    private Map<Integer, Boolean> openedLetters = new HashMap<>();

    private List<Character> questionLetters = new ArrayList<>();



    public AlphabetSpellGameState(AlphabetSpellActivity activity) {
        characterPositionOracle = CharacterPositionOracle.forSpelling();
        this.activity = activity;
        alphabetSpellAiEngine = new AlphabetSpellAIEngine();
    }


    public void setLetterToLearn(LearnPlanForSpelling letterToLearn) {
        this.letterToLearn = letterToLearn;
    }

    @Override
    public CharacterPositionOracle getCharacterPositionOracle() {
        return characterPositionOracle;
    }

    @Override
    public Integer getNextColor() {
        return activity.getAlphabetSpellResourceService().getNextColor();
    }

    public void nextWord(LearnPlanForSpelling letterToLearn) {
        activity.getAlphabetSpellResourceService().initMergeSounds();
        alphabetSpellAiEngine.onNextWord();
        allCaps = activity.getAlphabetSpellResourceService().isAllCaps();

        this.currentWord = activity.getAlphabetSpellResourceService().getNextWord(letterToLearn);

        openedLetters.clear();
        questionLetters.clear();

        for (int i = 0; i < currentWord.getName().length(); i++) {
            if (currentWord.getName().charAt(i) != ' ') {
                questionLetters.add(currentWord.getName().charAt(i));
            }
        }
    }

    public ResourceDescriptor getCurrentWord() {
        return currentWord;
    }

    /**
     * Returns the lowest unopened index, or -1 once indices 0 to length-1 are all opened and the
     * map holds nothing else; the final 0 covers extra keys past the word's end.
     */
    public int getPosition4merge() {

        for (int i = 0; i < currentWord.getName().length(); i++) {
            if (openedLetters.get(i) == null) {
                return i;
            }
        }

        if (openedLetters.size() == currentWord.getName().length()) return -1;

        return 0;
    }


    public boolean isDone() {
        return currentWord != null && getPosition4merge() == -1;
    }

    /**
     * Opens index and, if the next unopened position is a space, recurses with index + 1. For "AB
     * C" with 0 opened, merging 1 makes the space at 2 next, so 2 is opened too and C at 3 is
     * awaited.
     */
    public Void onCharacterMerge(int index) {
        openedLetters.put(index, true);

        if (isDone()) return null;

        if (currentWord.getName().charAt(getPosition4merge()) == ' ') {
            return onCharacterMerge(index + 1);
        }
        return null;
    }

    public void onInvalidCharacter() {
        alphabetSpellAiEngine.onError();
    }

    private boolean hasLetterToBeShown() {
        return !questionLetters.isEmpty();
    }

    public Character getNextCharacterForMerge() {
        if (isDone()) return null;

        return currentWord.getName().charAt(getPosition4merge());
    }

    /**
     * Hands out queued letters front to back, and null once all have been asked.
     */
    public Character getNextCharacterForQuestion() {
        if (!hasLetterToBeShown()) return null;

        Character result = questionLetters.get(0);
        questionLetters.remove(0);

        return result;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public int getNumberOfCharacterToshow() {
        return alphabetSpellAiEngine.getNumberOfCharactersToShow();
    }
}
