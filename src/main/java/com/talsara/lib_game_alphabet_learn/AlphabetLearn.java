/*
 * Runs an alphabet-learning session as a chain of activities, building a plan for one letter and
 * launching each of its steps in turn. On a fresh start, learnNextSession calls createPlan and
 * starts step 0. startLearn sends the step index and the whole plan on in the intent. When
 * onCreate runs again with those extras, onLearnDone moves to the next step, or builds a new
 * session once the next step is the end marker. Subclasses supply the word source and the activity
 * class for each kind of step.
 */
package com.talsara.lib_game_alphabet_learn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.calbetor.app.FullscreenActivity;
import com.calbetor.app.LearnPlan;
import com.calbetor.app.LearnPlanSummary;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.song.LearnPlanForSong;
import com.talsara.crossword.spell.LearnPlanForSpelling;
import com.talsara.lib.game.findit.LearnPlanForFindIt;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AlphabetLearn extends FullscreenActivity {


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_learn);
        init();

        // The -1 default marks a launch without step extras, because 0 is a real step index; with
        // extras, the plan comes back under the same "letterToLearn" key that startLearn writes.
        if(getIntent().getIntExtra("stepLearning", -1) != -1) {
            onLearnDone(getIntent().getIntExtra("stepLearning", -1) ,
                    getIntent().getParcelableExtra("letterToLearn"), 0);
        } else {
            learnNextSession();
        }
    }

    private void init() {
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public abstract AlphabetSpellResourceService createAlphabetSpellResourceService();
    public abstract Class classByLearningPlan(LearnPlan plan);

    /**
     * Plan order is song, spelling of the first word, up to two more spellings, find-it, then
     * LearnPlanEnd.
     */
    private LearnPlanSummary createPlan() {
        LearnPlanSummary result = new LearnPlanSummary();
        AlphabetSpellResourceService service = createAlphabetSpellResourceService();
        ResourceDescriptor word = service.getNextWord(null);
        List<String> letterList = new ArrayList<>();
        for (int i=0; i<word.getName().length(); i++) {
            letterList.add(String.valueOf(word.getName().charAt(i)));
        }
        // Shuffling picks a random letter, weighted by how often it occurs: for "BANANA", A is
        // chosen with probability 3/6, N 2/6 and B 1/6.
        Collections.shuffle(letterList);


        String letterToLearn = letterList.get(0);

        result.addLearnPlan(new LearnPlanForSong(letterToLearn));

        result.addLearnPlan(new LearnPlanForSpelling(letterToLearn, word.getName()));

        ResourceDescriptor secondWord = service.getNextWordByLetterToLearn(letterToLearn);
        // A second or third word is added only if one left in the round holds the letter and it
        // differs, ignoring case, from the words before it; without them the plan runs song, one
        // spelling, find-it and the end marker.
        if(secondWord != null && !secondWord.getName().equalsIgnoreCase(word.getName())) {
            result.addLearnPlan(new LearnPlanForSpelling(letterToLearn, secondWord.getName()));
        }
        ResourceDescriptor thirdWord = service.getNextWordByLetterToLearn(letterToLearn);
        if(thirdWord != null && !secondWord.getName().equalsIgnoreCase(thirdWord.getName())
                && !word.getName().equalsIgnoreCase(thirdWord.getName())) {
            result.addLearnPlan(new LearnPlanForSpelling(letterToLearn, thirdWord.getName()));
        }
        result.addLearnPlan(new LearnPlanForFindIt(letterToLearn));
        // The end marker must stay last, because onLearnDone detects the end of a session by
        // finding it.
        result.addLearnPlan(new LearnPlanEnd());
        return  result;
    }

    private void startLearn(int startIndex, final LearnPlanSummary plan) {

        LearnPlan info = plan.getPlanAt(startIndex);
        final Intent intent = new Intent(this, classByLearningPlan(info));
        intent.putExtra("stepLearning", startIndex);
        // The whole plan is carried in the intent, not just the letter, so the next launch of this
        // activity can read it back and continue.
        intent.putExtra("letterToLearn", plan);
        // getClass() gives the name of the concrete subclass, not of this abstract class.
        intent.putExtra("callbackClass", getClass().getName());
        startActivityAndFinishCurrent(intent);
    }



    private void onLearnDone(Integer prevStepLearning, Parcelable plan, Integer success) {

        // Example: with song 0, spelling 1, find-it 2 and end 3, a return with step 2 gives
        // nextStep 3, which is the end marker, so a new session begins.
        int nextStep = prevStepLearning + 1;
        Parcelable nextPlan = ((LearnPlanSummary)plan).getPlanAt(nextStep);
        if(nextPlan instanceof LearnPlanEnd) {
            learnNextSession();
        } else {
            startLearn(nextStep, (LearnPlanSummary) plan);
        }
    }

    private void learnNextSession() {
        final LearnPlanSummary plan = createPlan();
        startLearn(0, plan);
    }


}
