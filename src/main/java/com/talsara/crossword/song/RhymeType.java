/*
 * Lists the kinds of step a Rhyme can be.
 */
package com.talsara.crossword.song;

public enum RhymeType {
    PAUSE,
    SAY_CHARACTER,
    SAY_WORD,
    CONGRATS,
    NEXT_CHARACTER,
    SHOW_IMAGE,
    SHOW_WORD,
    SHOW_CHARACTER,
    HIGHLIGHT_WORD,
    END_RHYME
}
