package com.talsara.lib.game.findit;

import java.util.List;

/**
 * Supplies a find-it game with its items and its praise and search sounds.
 */
public interface FindItGameResourceProvider {

    Integer nextSong4ok();

    Integer nextSong4search();

    List<FindItItem> createFindItItems();
}
