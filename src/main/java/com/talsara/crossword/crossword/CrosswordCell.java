/*
 * Mutable holder for one crossword grid cell: its type, the word it belongs to and the letter it
 * shows, each null until its setter is called.
 */
package com.talsara.crossword.crossword;

/**
 * One grid cell: a letter of a word, or the word's picture.
 */
public class CrosswordCell {
    private CrosswordCellType type;
    private CrosswordWord word;
    /**
     * Held as a String, which may be longer than one char.
     */
    private String character;

    public CrosswordCellType getType() {
        return type;
    }

    public void setType(CrosswordCellType type) {
        this.type = type;
    }

    public CrosswordWord getWord() {
        return word;
    }

    public void setWord(CrosswordWord word) {
        this.word = word;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
