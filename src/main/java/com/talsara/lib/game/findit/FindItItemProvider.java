package com.talsara.lib.game.findit;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a find-it world.
 */
public class FindItItemProvider {
    private final List<FindItItem> items = new ArrayList<>();

    public void addItem(FindItItem item) {
        items.add(item);
    }

    public List<FindItItem> getItems() {
        return items;
    }
}
