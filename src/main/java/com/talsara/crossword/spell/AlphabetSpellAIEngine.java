/*
 * Adapts how many characters to show to the player's mistakes: onError counts errors on the
 * current word, and onNextWord rates that word, moves the level and resets the count, so it is
 * meant to be called once per finished word.
 */
package com.talsara.crossword.spell;

public class AlphabetSpellAIEngine {

    private int level = 0;
    private int wordsToBeOpenedForNextLevel = 0;
    private int errorForCurrentWord = 0;

    /**
     * Level 0 shows 2 characters, levels 1 and 2 show 3, level 3 shows 4, level 4 shows 5, and any
     * higher level shows 6.
     */
    public int getNumberOfCharactersToShow() {
        switch (level) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 6;
        }
    }

    public void onNextWord() {
        Rating rating = getRating();
        if (Rating.OK.equals(rating)) {
            wordsToBeOpenedForNextLevel++;
            // Each fourth OK word since the last level-up raises the level; a NOT_OK word lowers
            // it by one but leaves this count as it is.
            if (wordsToBeOpenedForNextLevel > 3) {
                level++;
                wordsToBeOpenedForNextLevel = 0;
            }
        } else if (Rating.NOT_OK.equals(rating)) {
            if (level != 0) {
                level--;
            }
        }
        errorForCurrentWord = 0;
    }

    public void onError() {
        this.errorForCurrentWord++;
    }

    private Rating getRating() {
        // Zero to two errors rate a word OK; three or more rate it NOT_OK.
        return errorForCurrentWord < 3 ? Rating.OK : Rating.NOT_OK;
    }


    enum Rating {
        OK,
        NOT_OK
    }

}
