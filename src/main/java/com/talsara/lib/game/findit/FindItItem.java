package com.talsara.lib.game.findit;

/**
 * One thing to find: a letter and the sound that names it.
 */
public class FindItItem {
    public Integer soundId;
    public String letter;

    public static FindItItem forLetter(Integer soundId, String letter) {
        FindItItem item = new FindItItem();
        item.soundId = soundId;
        item.letter = letter;
        return item;
    }
}
