/*
 * Runs the find-it game over alphabet letters. It supplies a lazily built resource provider and
 * the ordered lists of raw sound ids the game plays after a correct or a wrong pick; both answer
 * lists draw their songs from that provider.
 */
package com.talsara.crossword.alphabetsounds;

import com.talsara.crossword.R;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.lib.game.findit.FindItGame;
import com.talsara.lib.game.findit.FindItGameResourceProvider;
import com.talsara.lib.game.findit.FindItItem;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

public class FindLetterGameActivity  extends FindItGame{
    /**
     * Marked transient, so Java serialization skips it; the getter rebuilds it whenever it is
     * null.
     */
    transient FindItGameResourceProvider findItGameResourceProvider;

    @Override
    public FindItGameResourceProvider getFindItGameResourceProvider() {
        // Created on first use and then reused; the service starts with an empty descriptor list
        // and this activity as its context.
        if (this.findItGameResourceProvider == null)
            this.findItGameResourceProvider = new AlphabetGameResourceProvider(new AlphabetSpellResourceService(this, new ArrayList<ResourceDescriptor>()));
        return this.findItGameResourceProvider;
    }

    @Override
    public List<Integer> createCorrectAnswer(FindItItem correctAnswerItem) {
        // Playback order: the chosen item's sound, an "ok" song from the provider, then the
        // congrats clip.
        List<Integer> correctAnswer = new ArrayList<>();
        correctAnswer.add(correctAnswerItem.soundId);
        correctAnswer.add(getFindItGameResourceProvider().nextSong4ok());
        correctAnswer.add(R.raw.congrats);
        return correctAnswer;
    }

    @Override
    public List<Integer> createWrongAnswer(FindItItem clickedItem, FindItItem correctAnswerItem) {
        // Playback order: the clicked item's sound, the merge_note clip, a "search" song from the
        // provider, then the correct item's sound.
        List<Integer> wrongAnswer = new ArrayList<>();
        wrongAnswer.add(clickedItem.soundId);
        wrongAnswer.add(R.raw.merge_note);
        wrongAnswer.add(getFindItGameResourceProvider().nextSong4search());
        wrongAnswer.add(correctAnswerItem.soundId);
        return wrongAnswer;
    }

}
