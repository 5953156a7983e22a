/*
 * Holds the state of one crossword round: the placed words, the cell grid with its column and row
 * counts, and a queue of letters handed out one at a time for questions. getCrosswordBuilder
 * clears the word list and binds a new builder to this game. The builder's build then fills in the
 * words, their positions, the grid size and the cells. After that, initCharacterForQuestion can
 * fill the letter queue from the words. Colors come from the resource service given to the
 * constructor.
 */
package com.talsara.crossword.crossword;

import com.talsara.crossword.crossword.builders.CrosswordBuilder;
import com.talsara.crossword.crossword.builders.TwoWordsBuilder;
import com.talsara.crossword.resources.AlphabetGame;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.resources.CharacterPositionOracle;

import java.util.ArrayList;
import java.util.List;

public class CrosswordGame implements AlphabetGame {
    private final List<CrosswordWord> words = new ArrayList<>();
    private final List<CrosswordBuilder> builders = new ArrayList<>();
    /**
     * Letters waiting to be asked, taken from the front by getNextCharacterForQuestion.
     */
    private final List<Character> charactersForQuestion = new ArrayList<>();
    private final CharacterPositionOracle characterPositionOracle = CharacterPositionOracle.forCrossword();
    private final AlphabetSpellResourceService alphabetSpellResourceService;
    /**
     * Indexed [column][row], and allocated by the builder with two spare slots on each axis beyond
     * col and row.
     */
    private CrosswordCell[][] cells;
    private int row;
    private int col;
    private boolean allCaps = false;

    public CrosswordGame(AlphabetSpellResourceService alphabetSpellResourceService) {
        this.alphabetSpellResourceService = alphabetSpellResourceService;
    }

    @Override
    public CharacterPositionOracle getCharacterPositionOracle() {
        return characterPositionOracle;
    }

    @Override
    public Integer getNextColor() {
        return alphabetSpellResourceService.getNextColor();
    }

    public List<CrosswordWord> getWords() {
        return this.words;
    }

    /**
     * Order matters: builders treat index 0 as the first word, and where words cross, a later word
     * overwrites the shared cell.
     */
    public void addWords(CrosswordWord word) {
        this.words.add(word);
    }

    public CrosswordCell[][] getCells() {
        return cells;
    }

    public void setCells(CrosswordCell[][] cells) {
        this.cells = cells;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    /**
     * Appends letters position by position across all words instead of word by word, skipping
     * shadowed positions and spaces. For example, "CAT" and "TAB" with position 0 of "TAB"
     * shadowed yield C, A, A, T, B. Earlier queue contents are kept.
     */
    public void initCharacterForQuestion() {
        int maxLength = 0;
        for (int i = 0; i < words.size(); i++) {
            maxLength = Math.max(maxLength, words.get(i).getResourceDescriptor().getName().length());
        }

        for (int j = 0; j < maxLength; j++) {
            for (int i = 0; i < words.size(); i++) {
                CrosswordWord current = words.get(i);
                if (current.getResourceDescriptor().getName().length() > j
                        && !current.getShadowPosition().contains(j)
                        && current.getResourceDescriptor().getName().charAt(j) != ' ') {
                    charactersForQuestion.add(current.getResourceDescriptor().getName().charAt(j));
                }
            }
        }

    }

    /**
     * Synchronized so that two callers never take the same letter; returns null once the queue is
     * empty.
     */
    public synchronized Character getNextCharacterForQuestion() {
        if (charactersForQuestion.isEmpty()) {
            return null;
        }
        Character character = charactersForQuestion.get(0);
        charactersForQuestion.remove(0);
        return character;
    }

    public AlphabetSpellResourceService getAlphabetSpellResourceService() {
        return alphabetSpellResourceService;
    }

    private CrosswordBuilder nextCrosswordBuilder() {
        return new TwoWordsBuilder();
    }

    /**
     * The word list is cleared first so that the builder's build starts from no words.
     */
    public CrosswordBuilder getCrosswordBuilder() {
        CrosswordBuilder builder = nextCrosswordBuilder();
        getWords().clear();
        builder.setGame(this);
        return builder;
    }

    public int getNumberOfCharacterToshow() {
        return 8;

    }
}
