/*
 * Adapts an AlphabetSpellResourceService to the find-it game's resource provider interface. The
 * two song methods delegate straight to the service, while the item list is built from a string
 * resource of letters, giving one item per character with the sound the service maps to that
 * letter.
 */
package com.talsara.crossword.alphabetsounds;

import com.talsara.crossword.R;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.lib.game.findit.FindItGameResourceProvider;
import com.talsara.lib.game.findit.FindItItem;

import java.util.ArrayList;
import java.util.List;

public class AlphabetGameResourceProvider implements FindItGameResourceProvider {

    AlphabetSpellResourceService alphabetSpellResourceService;

    public AlphabetGameResourceProvider(AlphabetSpellResourceService alphabetSpellResourceService) {
        this.alphabetSpellResourceService = alphabetSpellResourceService;
    }

    @Override
    public Integer nextSong4ok() {
        return alphabetSpellResourceService.nextSong4ok();
    }

    @Override
    public Integer nextSong4search() {
        return alphabetSpellResourceService.nextSong4search();
    }

    @Override
    public List<FindItItem> createFindItItems() {
        List<FindItItem> items = new ArrayList<FindItItem>();
        // Items follow the alphabetLetters string of the service's activity, so their order and
        // count match that string; an empty string yields an empty list.
        String alphabetLetters =  alphabetSpellResourceService.getActivity().getResources().getString(R.string.alphabetLetters);
        for (int i = 0; i < alphabetLetters.length(); i++) {
            Character character = alphabetLetters.charAt(i);
            // The static lookup takes the letter and the activity; whatever id it returns, null
            // included, is stored on the item as is.
            Integer soundId = AlphabetSpellResourceService.getSoundIdByLetter(character, alphabetSpellResourceService.getActivity());
            items.add(FindItItem.forLetter(soundId, character.toString()));
        }

        return items;
    }
}
