package com.talsara.lib.game.findit;

import java.util.List;

/**
 * One level: the item to find and the items shown, the correct one among them.
 */
public class FindItState {
    public FindItItem correctAnswer;
    public List<FindItItem> salt;
}
