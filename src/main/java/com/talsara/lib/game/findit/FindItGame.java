/*
 * Abstract activity for a find-the-letter game: six letter views show candidates, the target's
 * sound plays, and the player taps a view. onCreate builds a FindItWorld from the subclass's
 * resource provider and starts the first level. nextlevel asks the world for a FindItState, and
 * show binds each view to one of its items with a correct or wrong handler. A correct tap closes
 * gateOpen, plays the subclass's answer sounds, fades the other letters and then moves on; the
 * gate reopens when the next level is shown. A counter of shown levels decides when to load and
 * offer a rewarded video ad.
 */
package com.talsara.lib.game.findit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.calbetor.SoundUtil;
import com.calbetor.app.LearnActivity;
import com.calbetor.app.SuggestAdd;
import com.talsara.lib.resources.AlphabetGameConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class FindItGame extends LearnActivity implements SuggestAdd {


    /**
     * Current level; its salt holds the candidate items and correctAnswer the target item.
     */
    transient FindItState findItState;
    transient FindItWorld findItWorld;
    /**
     * Blocks answer handling while a correct answer's sounds play; closed in correctAnswer and
     * reopened only after a level is shown.
     */
    transient boolean gateOpen = true;
    transient List<Integer> colorList;
    private transient RewardedVideoAd mRewardedVideoAd;
    /**
     * Counts levels shown since start or since the last ad offer; see initRewardedVideoAd.
     */
    private int counter4videoAdds;

    public FindItGame() {
        counter4videoAdds = 0;
    }

    @Override
    public LearnPlanForFindIt getLetterToLearn() {
        return (LearnPlanForFindIt) super.getLetterToLearn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_letter_game);

        findViewById(R.id.textView1).post(new Runnable() {
            @Override
            public void run() {

            }
        });



        // Called from onCreate on the UI thread, so the runnable runs at once; any failure
        // building the world or the first level is logged and leaves no level shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    findItWorld = new FindItWorld(loadFindItItemProvider());
                    nextlevel(getLetterToLearn());
                } catch (Throwable e) {
                    Log.e("PBTEST", "nextlevel", e);
                }
            }
        });



        findViewById(R.id.gotoGameMenu)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a configured home activity the button does nothing.
                        if (AlphabetGameConfig.homeClass == null) return;

                        Intent h = new Intent(FindItGame.this, AlphabetGameConfig.homeClass);
                        startActivityAndFinishCurrent(h);
                    }
                });
    }



    /**
     * Copies every item the subclass's provider creates into a fresh provider; onCreate builds it
     * once per activity.
     */
    public FindItItemProvider loadFindItItemProvider() {
        FindItItemProvider itemProvider = new FindItItemProvider();
        for (FindItItem item : getFindItGameResourceProvider().createFindItItems()) {
            itemProvider.addItem(item);
        }
        return itemProvider;
    }

    private void nextlevel(LearnPlanForFindIt letterToLearn) {

        findItState = findItWorld.nextState(letterToLearn);

        // A missing state, answer or empty candidate list leaves the previous screen and keeps
        // gateOpen as it was, so after a correct answer taps stay blocked.
        if (findItState == null || findItState.correctAnswer == null) return;
        if (findItState.salt == null || findItState.salt.isEmpty()) return;

        show(findItState);
        gateOpen = true;
    }


    /**
     * Hands out colors round-robin from getAllColors, refilling once all 11 are used: call 1 gives
     * darkBlue, call 2 red, call 12 darkBlue again.
     */
    private Integer getNextColor() {
        if (colorList == null) {
            colorList = new ArrayList<>();
        }

        if (colorList.isEmpty()) {
            colorList.addAll(getAllColors());
        }

        Integer result = colorList.get(0);
        colorList.remove(0);
        return result;
    }

    /**
     * darkBlue fills every other slot of the 11 entries; since six views take colors per level,
     * each level starts at a different point of the cycle.
     */
    private List<Integer> getAllColors() {
        List<Integer> result = new ArrayList<>();
        result.add(R.color.darkBlue);
        result.add(R.color.red);
        result.add(R.color.darkBlue);
        result.add(R.color.fireBrick);
        result.add(R.color.darkBlue);
        result.add(R.color.orange);
        result.add(R.color.darkBlue);
        result.add(R.color.orangeRed);
        result.add(R.color.darkBlue);
        result.add(R.color.colorAccent);
        result.add(R.color.darkBlue);
        return result;
    }

    /**
     * Fades out every view whose text differs from the correct item's letter, leaving only the
     * answer visible.
     */
    private void hideOthers(FindItItem correctAnswer) {
        for (TextView textView :
                getAllLetters()) {
            if (textView.getText() != null) {
                if (!correctAnswer.letter.equals(textView.getText().toString())) {
                    animateHide(textView);
                }
            }

        }
    }

    /**
     * The order decides which salt item each view gets in show, and matches getTextView's
     * positions 0 to 5.
     */
    private List<TextView> getAllLetters() {
        List<TextView> allTextViews = new ArrayList<>();
        allTextViews.add(findViewById(R.id.textView1));
        allTextViews.add(findViewById(R.id.textView2));
        allTextViews.add(findViewById(R.id.textView3));

        allTextViews.add(findViewById(R.id.textView5));
        allTextViews.add(findViewById(R.id.textView6));
        allTextViews.add(findViewById(R.id.textView7));
        return allTextViews;
    }

    /**
     * Assigns salt items by position to the six views, so salt needs at least six entries or get
     * throws; the item equal to correctAnswer gets the correct handler.
     */
    private void show(FindItState findItState) {

        int counter = 0;
        for (TextView textView : getAllLetters()) {
            final FindItItem item = findItState.salt.get(counter);

            View.OnClickListener clickListener = null;

            if (item.equals(findItState.correctAnswer)) {
                clickListener = new CorrectClickListener(item, findItState.correctAnswer);
            } else {
                clickListener = new WrongClickListener(item, findItState.correctAnswer);
            }

            textView.setOnClickListener(new ItemClickListener(clickListener));

            textView.setText(item.letter);
            textView.setTextColor(ContextCompat.getColor(this, getNextColor()));
            animateShow(textView);
            counter++;
        }



        // Plays the target letter's sound half a second after the fade-in starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playCurrentLetter();
            }
        }, 500);


        initRewardedVideoAd();
    }



    /**
     * Wraps a handler so every tap blinks the view before the handler runs.
     */
    class ItemClickListener implements View.OnClickListener {

        View.OnClickListener listener;

        public ItemClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {

            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myblink));
            listener.onClick(v);
        }
    }

    class WrongClickListener implements View.OnClickListener {

        FindItItem clickOnitem;
        FindItItem correctAnswer;

        public WrongClickListener(FindItItem clickOnitem, FindItItem correctAnswer) {
            this.clickOnitem = clickOnitem;
            this.correctAnswer = correctAnswer;
        }

        @Override
        public void onClick(View v) {
            wrongAnswer(clickOnitem, correctAnswer);
        }

    }


    class CorrectClickListener implements View.OnClickListener {

        FindItItem clickOnitem;
        FindItItem correctAnswer;

        public CorrectClickListener(FindItItem clickOnitem, FindItItem correctAnswer) {
            this.clickOnitem = clickOnitem;
            this.correctAnswer = correctAnswer;
        }

        /**
         * Passes the level's correct item rather than the clicked one; both are equal here because
         * show chose this handler by equality.
         */
        @Override
        public void onClick(View v) {
            correctAnswer(correctAnswer);
        }

    }

    /**
     * Fades to transparent over 300 ms, then sets INVISIBLE, which also stops the view taking
     * taps.
     */
    private void animateHide(final TextView textView) {
        textView.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                FindItGame.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setVisibility(View.INVISIBLE);
                    }
                });
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Fades back to opaque; needed because a hidden view keeps alpha 0 into the next level.
     */
    private void animateShow(final TextView textView) {
        textView.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FindItGame.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setVisibility(View.VISIBLE);
                    }
                });

                super.onAnimationEnd(animation);
            }
        });
    }

    private void playCurrentLetter() {
        SoundUtil util = new SoundUtil(this);
        util.playSong(Integer.valueOf(findItState.correctAnswer.soundId));
    }

    /**
     * Maps positions 0 to 5 onto the same six views as getAllLetters; any other value gives null.
     */
    private TextView getTextView(int correctAnswerPosition) {
        switch (correctAnswerPosition) {
            case 0:
                return findViewById(R.id.textView1);
            case 1:
                return findViewById(R.id.textView2);
            case 2:
                return findViewById(R.id.textView3);
            case 3:
                return findViewById(R.id.textView5);
            case 4:
                return findViewById(R.id.textView6);
            case 5:
                return findViewById(R.id.textView7);
        }
        return null;
    }

    private void correctAnswer(FindItItem clickOnitem) {
        if (clickOnitem == null) return;

        // The gate lets only the first correct tap count; repeats during the sound are ignored.
        if (!gateOpen) return;
        gateOpen = false;


        SoundUtil util = new SoundUtil(this);
        util.playSong(createCorrectAnswer(clickOnitem), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (getLetterToLearn() != null) {
                    learnedLetter(getLetterToLearn());
                } else {
                    nextlevel(null);
                }
            }
        });
        hideOthers(clickOnitem);
    }

    private void wrongAnswer(FindItItem clickOnitem, FindItItem correctAnswer) {
        if (correctAnswer == null) return;
        if (clickOnitem == null) return;
        // Wrong taps respect the gate but do not close it, so several wrong-answer sounds may be
        // requested in a row.
        if (!gateOpen) return;

        SoundUtil util = new SoundUtil(this);
        util.playSong(createWrongAnswer(clickOnitem, correctAnswer), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });


    }

    /**
     * Subclasses return the sound resource ids passed to SoundUtil.playSong for a correct or a
     * wrong answer.
     */
    public abstract List<Integer> createCorrectAnswer(FindItItem correctAnswer);

    public abstract List<Integer> createWrongAnswer(FindItItem clickOnitem, FindItItem correctAnswer);

    public abstract FindItGameResourceProvider getFindItGameResourceProvider();





    /**
     * The second shown level loads the ad once. After more than ten levels with a loaded ad, the
     * counter resets to -30 and the offer appears, so the next offer needs at least 41 more levels
     * (from -30 up to 11).
     */
    @Override
    public void initRewardedVideoAd() {
        counter4videoAdds += 1;
        if (counter4videoAdds == 2 && mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.loadAd(this.getResources().getString(R.string.add_unit_alphabet_sounds), new AdRequest.Builder().build());

        } else if (counter4videoAdds > 10 && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            counter4videoAdds = -30;
            suggestViewAdd();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
    }

    @Override
    public void suggestViewAdd() {
        findViewById(R.id.showAddLayoput).setVisibility(View.VISIBLE);
        findViewById(R.id.showAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAdd();
            }
        });
    }

    /**
     * Hides the offer and, if the ad has loaded, resets the counter as initRewardedVideoAd does
     * and shows the ad.
     */
    @Override
    public void showAdd() {
        findViewById(R.id.showAddLayoput).setVisibility(View.GONE);


        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            counter4videoAdds = -30;
            mRewardedVideoAd.show();
        }
    }
}
