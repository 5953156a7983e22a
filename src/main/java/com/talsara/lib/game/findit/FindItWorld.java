package com.talsara.lib.game.findit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deals the levels of a find-it game from the provider's items.
 */
public class FindItWorld {
    private static final int ITEMS_SHOWN = 6;

    private final FindItItemProvider itemProvider;

    public FindItWorld(FindItItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }

    /**
     * Six different items in random order. The correct one has the plan's letter, ignoring case,
     * or is random when there is no plan or no such item.
     */
    public FindItState nextState(LearnPlanForFindIt letterToLearn) {
        List<FindItItem> items = new ArrayList<>(itemProvider.getItems());
        Collections.shuffle(items);

        FindItState state = new FindItState();
        if (letterToLearn != null) {
            for (FindItItem item : items) {
                if (item.letter.equalsIgnoreCase(letterToLearn.letter)) {
                    state.correctAnswer = item;
                }
            }
        }
        if (state.correctAnswer == null) {
            state.correctAnswer = items.get(0);
        }
        items.remove(state.correctAnswer);

        state.salt = new ArrayList<>(items.subList(0, Math.min(ITEMS_SHOWN - 1, items.size())));
        state.salt.add(state.correctAnswer);
        Collections.shuffle(state.salt);
        return state;
    }
}
