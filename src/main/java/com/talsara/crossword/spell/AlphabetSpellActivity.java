/*
 * Runs a spelling game screen: each round takes a word from the game state, shows its picture and
 * one answer cell per character, and spawns question letters that the player drags, taps or types
 * to fill the next cell. All three routes end in handleDropState, which checks the letter against
 * the expected character and, on success, reveals the cell and calls onMergeCharacter, whose sound
 * callbacks start the next word once it is done. A non-null plan from getLetterToLearn switches to
 * drilling one letter, with every other cell revealed. A 15 s timer and a call counter for
 * rewarded video ads run alongside.
 */
package com.talsara.crossword.spell;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.calbetor.BitmapUtil;
import com.calbetor.app.LearnActivity;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.resources.AlphabetSpellResourceServiceProvider;
import com.talsara.crossword.resources.AlphabetSpellSoundUtil;
import com.talsara.crossword.resources.AnswerCharacterView;
import com.talsara.crossword.resources.DropState;
import com.talsara.crossword.resources.LetterSpaceAnswerView;
import com.talsara.crossword.resources.QuestionCharacterView;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.AlphabetGameConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply the resource service; the inherited learning plan picks word mode or letter
 * mode.
 */
public abstract class AlphabetSpellActivity extends LearnActivity implements AlphabetSpellResourceServiceProvider {

    /**
     * Screen size in pixels, read once in onCreate; cell width, font size and the question-letter
     * grid all derive from its x.
     */
    private transient Point displaySize;

    private transient FrameLayout content_panel;
    private transient FrameLayout imageForWord;

    private transient LinearLayout container4answerCharacters;

    private transient AlphabetSpellGameState gameState;

    private transient AlphabetSpellResourceService alphabetSpellResourceService;

    private transient AlphabetSpellSoundUtil soundUtil;

    private transient Timer timer;

    /**
     * Counts calls to initRewardedVideoAd; the ad loads on the second call, is shown past ten, and
     * the count then drops to -20.
     */
    private transient int counter4videoAdds = 0;

    private transient RewardedVideoAd mRewardedVideoAd;

    /**
     * Drag state shared by every question letter's touch listener: the finger-to-view offset and
     * the view's start position, set on ACTION_DOWN and read by the MOVE and UP events that
     * follow.
     */
    private float dX;
    private float dY;
    private float dOriginalX;
    private float dOriginalY;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_spell_game);

        // initialize size
        this.displaySize = new Point();
        getWindowManager().getDefaultDisplay().getSize(displaySize);

        this.content_panel = findViewById(R.id.content_panel);
        this.container4answerCharacters = findViewById(R.id.answerCharacters);
        this.imageForWord = findViewById(R.id.imageForWord);
        this.imageForWord.setFocusable(false);
        this.imageForWord.setFocusableInTouchMode(false);

        ImageButton gotoGameMenu = findViewById(R.id.gotoGameMenu);
        gotoGameMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a configured home class the button does nothing.
                if (AlphabetGameConfig.homeClass == null) {
                    return;
                }
                Intent intent = new Intent(AlphabetSpellActivity.this, AlphabetGameConfig.homeClass);
                startActivityAndFinishCurrent(intent);
            }
        });


        this.timer = new Timer();
        // delay 15s, repeat every 15s
        this.timer.schedule(new UpdateTimeTask(), 15 * 1000, 15 * 1000);

        initRewardedVideoAd();


        // Order matters: the sound helper needs the resource service, and showNextWord below reads
        // the game state, the plan and the sound helper.
        this.alphabetSpellResourceService = createAlphabetSpellResourceService();
        this.soundUtil = new AlphabetSpellSoundUtil(this, getAlphabetSpellResourceService());
        this.gameState = new AlphabetSpellGameState(this);
        this.gameState.setLetterToLearn(getLetterToLearn());

        showNextWord();
    }


    @Override
    public abstract AlphabetSpellResourceService createAlphabetSpellResourceService();

    @Override
    public LearnPlanForSpelling getLetterToLearn() {
        // A null plan means word mode; a non-null plan means letter mode, read through its letter
        // field.
        return (LearnPlanForSpelling) super.getLetterToLearn();
    }

    private void initRewardedVideoAd() {
        // Called once from onCreate and at the end of each showNextWord. Example: the first word
        // brings the counter to 2 and loads the ad; once it is above 10 with an ad loaded, the ad
        // is shown and the counter drops to -20, so 31 more calls pass before the next show.
        this.counter4videoAdds++;

        // Reaching 2 again after the reset loads nothing, because the ad object then exists.
        if (this.counter4videoAdds == 2 && this.mRewardedVideoAd == null) {
            this.mRewardedVideoAd =
                    MobileAds.getRewardedVideoAdInstance(this);
            this.mRewardedVideoAd.loadAd(getResources().getString(R.string.spelling4Alphabet),
                    new AdRequest.Builder().build());

        } else if (this.counter4videoAdds > 10) {
            if (this.mRewardedVideoAd != null) {
                // While no ad has loaded, the counter keeps rising and each later call checks
                // again.
                if (this.mRewardedVideoAd.isLoaded()) {
                    this.counter4videoAdds = -20;
                    mRewardedVideoAd.show();
                }
            }
        }
    }

    /**
     * Starts a round: clears the previous word's cells and picture, asks the game state for the
     * next word, then builds the picture, the answer cells and the question letters; with no next
     * word it stops with the screen left empty.
     */
    private void showNextWord() {
        if (isFinishing()) {
            return;
        }
        if (gameState == null) {
            return;
        }

        container4answerCharacters.removeAllViews();
        imageForWord.removeAllViews();
        this.gameState.nextWord(getLetterToLearn());

        if ((gameState.getCurrentWord() == null) || (imageForWord == null) || (gameState == null)) {
            return;
        }

        // The word is spoken one second after the round is built, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playCurrentWord();
            }
        }, 1000);

        showImageForWord();
        showAnswerLetters();

        // In letter mode the learned letter counts as one of the N shown, so N-1 others follow.
        // openLetters then reveals every other cell, leaving only that letter to place.
        if (getLetterToLearn() != null) {
            showQuestionCharacter(getLetterToLearn().letter, null);
            showNextQuestionCharacter(gameState.getNumberOfCharacterToshow() - 1);
            openLetters(getLetterToLearn());
        } else {
            // Word mode chains N question letters through the blink-animation listener.
            showNextQuestionCharacter(gameState.getNumberOfCharacterToshow());
        }

        initRewardedVideoAd();
    }

    /**
     * Reveals and merges every answer cell except those holding the learned letter (case ignored).
     * Child index i is passed to onCharacterMerge; it equals the character position because
     * showAnswerLetters adds exactly one child per character, in order.
     */
    private void openLetters(LearnPlanForSpelling letterToLearn) {
        for (int i = 0; i < container4answerCharacters.getChildCount(); i++) {
            if (container4answerCharacters.getChildAt(i) instanceof AnswerCharacterView) {
                AnswerCharacterView child = (AnswerCharacterView) container4answerCharacters.getChildAt(i);
                if (child.getCharacter().equalsIgnoreCase(letterToLearn.letter)) {
                    continue;
                }
                child.showCharacter();
                gameState.onCharacterMerge(i);
            }
        }
    }

    private void playCurrentWord() {
        soundUtil.playWord(gameState.getCurrentWord());
    }

    private void showImageForWord() {
        if (isFinishing()) {
            return;
        }
        if (gameState == null) {
            return;
        }
        if (gameState.getCurrentWord() == null) {
            return;
        }
        if (imageForWord == null) {
            return;
        }

        imageForWord.addView(BitmapUtil.createImageView4animals(this, gameState.getCurrentWord().getImageId()));
        // Tapping the picture blinks it and replays the word.
        imageForWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myblink2));
                soundUtil.playWord(gameState.getCurrentWord());
            }
        });

    }

    /**
     * Adds one child per character of the word's name, in order: a space view for spaces,
     * otherwise an answer cell that keeps its position i, which handleDropState later hands to
     * onMergeCharacter.
     */
    private void showAnswerLetters() {
        for (int i = 0; i < gameState.getCurrentWord().getTextSize(); i++) {
            Character character = gameState.getCurrentWord().getName().charAt(i);
            if (AlphabetSpellResourceService.isSpace(character)) {
                showAnswerSpaceCharacter(character.toString());
            } else {
                showAnswerCharacter(character.toString(), i);
            }
        }
    }


    /**
     * Shows the next question letter with a listener that chains up to N-1 more; when the game
     * state has no next letter, nothing appears and the chain stops.
     */
    private void showNextQuestionCharacter(int N) {
        Character character = this.gameState.getNextCharacterForQuestion();

        if (character != null) {
            showQuestionCharacter(character.toString(), new AnimationListener4QuestionCharacterView(N));
        }
    }

    /**
     * Shows one letter with no chain; used after a merge in word mode.
     */
    private void showNextQuestionCharacter() {
        Character character = gameState.getNextCharacterForQuestion();

        if (character != null) {
            showQuestionCharacter(character.toString(), null);
        }
    }

    private void showAnswerSpaceCharacter(final String character) {
        LetterSpaceAnswerView answerView = new LetterSpaceAnswerView(this, character, getWidgetSize(), getFontSize());
        container4answerCharacters.addView(answerView);
    }

    /**
     * Tapping an answer cell only plays its character; it does not fill it.
     */
    private void showAnswerCharacter(final String character, final int position) {
        final AnswerCharacterView answerView = new AnswerCharacterView(this, character,
                getWidgetSize(), getFontSize(), gameState.isAllCaps(), position);

        container4answerCharacters.addView(answerView);
        answerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundUtil.playCharacter(character);
            }
        });
    }

    /**
     * Words under 11 characters get cells a tenth of the screen width, longer ones split the width
     * by their length. Example: on a 1080 px screen an 8-character word gets 108 px cells, a
     * 12-character word 90 px.
     */
    private int getWidgetSize() {
        if (gameState.getCurrentWord().getTextSize() < 11) {
            return displaySize.x / 10;
        } else {
            return displaySize.x / gameState.getCurrentWord().getTextSize();
        }
    }

    /**
     * Two thirds of the cell size by integer division: a 108 px cell gives 108 - 36 = 72.
     */
    private int getFontSize() {
        return getWidgetSize() - getWidgetSize() / 3;
    }


    /**
     * Drop letter in one cell we need to multiply with factor
     */
    private int getCharacterPositionFactor() {
        // On a 1080 px screen the factor is 98, so oracle point (3, 2) is placed at (294, 196).
        return this.displaySize.x / 11;
    }


    /**
     * Displays question character and put animation if animationListener is not null
     */
    private void showQuestionCharacter(String character, Animation.AnimationListener animationListener) {
        // Each question letter takes the next slot from the game state's position oracle; a
        // successful drop gives it back through releaseLetterPosition.
        final Point oraclePoint = gameState.getCharacterPositionOracle().getNextLetterPosition();
        Point finalPoint = new Point(oraclePoint.x * getCharacterPositionFactor(), oraclePoint.y * getCharacterPositionFactor());
        final QuestionCharacterView questionView = new QuestionCharacterView(this, gameState, character,
                getWidgetSize(), getFontSize(), oraclePoint, finalPoint, gameState.isAllCaps());
        questionView.setOnTouchListener(new OnTouchListener4QuestionCharacterView());
        // Tapping a letter submits it: once its sound ends, it is checked against the answer cell
        // at the game state's merge position, just as a drop would be.
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myblink2));
                soundUtil.playCharacter(questionView.getCharacter(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (isFinishing()) {
                            return;
                        }
                        AnswerCharacterView targetView = (AnswerCharacterView) container4answerCharacters.getChildAt(gameState.getPosition4merge());

                        handleDropState(targetView, questionView);
                    }
                });
            }
        });
        content_panel.addView(questionView);

        // Every question letter blinks on appearing; only a chained letter's blink end spawns the
        // next one.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myblink);
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        questionView.startAnimation(animation);
    }


    private void onInvalidCharacter(DropState dropState) {
        gameState.onInvalidCharacter();
        soundUtil.onInvalidCharacter(dropState);
    }

    /**
     * Updates the game state at once, then acts on two timelines: right away, an unfinished word
     * gets a new question letter (the learned letter again in letter mode); when the merge sound
     * ends, a finished word goes to learnedLetter in letter mode, or in word mode to the
     * word-complete sound and then showNextWord.
     */
    private void onMergeCharacter(int position4merge) {
        gameState.onCharacterMerge(position4merge);
        soundUtil.playMerge(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (gameState.isDone()) {
                    if (getLetterToLearn() != null) {
                        learnedLetter(getLetterToLearn());
                    } else {
                        soundUtil.soundOnWordComplete(gameState.getCurrentWord(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (isFinishing()) {
                                    return;
                                }
                                showNextWord();
                            }
                        });
                    }
                }
            }
        });
        if (!gameState.isDone()) {
            if (getLetterToLearn() != null) {
                showQuestionCharacter(getLetterToLearn().letter, null);
            } else {
                showNextQuestionCharacter();
            }
        }
    }

    /**
     * Timer fallback: plays the merge sound and then starts the next word.
     */
    private void onWordComplete() {
        soundUtil.playMerge(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isFinishing()) {
                    return;
                }
                showNextWord();
            }
        });
    }

    public AlphabetSpellResourceService getAlphabetSpellResourceService() {
        return alphabetSpellResourceService;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The timer is cancelled but the field kept; onPause, which runs before onStop, is where
        // it is cleared.
        if (this.soundUtil != null) {
            this.soundUtil.stop();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.mRewardedVideoAd != null) {
            this.mRewardedVideoAd.pause(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.soundUtil != null) {
            this.soundUtil.stop();
        }
        if (this.timer != null) {
            this.timer.cancel();
            // A cancelled timer takes no more tasks, so onResume starts a new one.
            this.timer = null;
        }
        if (this.mRewardedVideoAd != null) {
            this.mRewardedVideoAd.pause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null only after onPause, so the timer made in onCreate is kept on the first resume and
        // no second one starts.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new UpdateTimeTask(), 15 * 1000, 15 * 1000);
        }
        if (this.mRewardedVideoAd != null) {
            this.mRewardedVideoAd.resume(this);
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed here rather than paused.
        super.onDestroy();
        if (this.soundUtil != null) {
            this.soundUtil.stop();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.mRewardedVideoAd != null) {
            this.mRewardedVideoAd.destroy(this);
        }
    }

    /**
     * Every 15 s, finishes a word that is done once no sound is playing. The check runs on the UI
     * thread, as the sound callbacks that also move to the next word do.
     */
    class UpdateTimeTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check covers a tick arriving before onCreate has created the game
                    // state.
                    if ((gameState != null) && gameState.isDone() && soundUtil.isNotPlaying()) {
                        onWordComplete();
                    }
                }
            });
        }

    }

    /**
     * Finds a question letter on screen by case-insensitive match; with duplicates the first in
     * child order wins.
     */
    private QuestionCharacterView findQuestionCharacterView(final String character) {
        for (int i = 0; i < content_panel.getChildCount(); i++) {
            if (content_panel.getChildAt(i) instanceof QuestionCharacterView) {
                QuestionCharacterView child = (QuestionCharacterView) content_panel.getChildAt(i);
                if (child.getCharacter().toUpperCase().equals(character.toUpperCase())) {
                    return child;
                }
            }
        }

        // it was already merged - we need to create some empty view - in order the logic will not fail
        return new QuestionCharacterView(this, gameState, character,
                0, 0, new Point(), new Point(), false);
    }


    /**
     * Typed-letter path: plays the letter, then on completion takes the answer cell at the merge
     * position and a question view for that letter, blinks it and submits both to handleDropState.
     */
    private void handleAnswer(final String character) {

        soundUtil.playCharacter(character, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isFinishing()) {
                    return;
                }
                AnswerCharacterView targetView = (AnswerCharacterView) container4answerCharacters.getChildAt(gameState.getPosition4merge());
                QuestionCharacterView questionView = findQuestionCharacterView(character);

                questionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myblink2));

                handleDropState(targetView, questionView);
            }
        });

    }

    /**
     * When questionCharacter is droped to answerCharacter - validates and changes state and runs
     * audio
     */
    private boolean handleDropState(AnswerCharacterView targetView, QuestionCharacterView questionView) {

        // A finished word accepts nothing more; returning true keeps a dragged letter where it was
        // dropped instead of snapping it back.
        if (gameState.isDone()) {
            return true;
        }

        DropState dropState = new DropState();
        dropState.droppedCharacter = questionView.getCharacter();
        // The expected character comes from the game state, so only the next cell in order can be
        // filled.
        dropState.expectedCharacter = gameState.getNextCharacterForMerge().toString();
        dropState.askNowSearch = true;
        dropState.validate();

        if (!dropState.success) {
            onInvalidCharacter(dropState);
            // false makes the touch listener animate the letter back to its start.
            return false;
        }

        targetView.setTextColor(questionView.getTextColor());
        targetView.showCharacter();
        findViewById(R.id.btn_speak_now).requestFocus();

        questionView.releaseLetterPosition();
        // A typed letter whose view is not on screen comes as an empty view with no parent.
        if (questionView.getParent() != null) {
            ((ViewGroup) questionView.getParent()).removeView(questionView);
        }

        // Uses the cell's own position, the character index it was created with.
        onMergeCharacter(targetView.getPosition());

        return true;
    }

    /**
     * Drop question character to answer character
     */
    private class OnTouchListener4QuestionCharacterView implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            final QuestionCharacterView questionView = (QuestionCharacterView) view;

            // Once the word is done, touches are consumed and ignored.
            if (gameState.isDone()) {
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    soundUtil.playCharacter(questionView.getCharacter());

                    // Raw coordinates are screen-based while getX and getY are parent-relative;
                    // keeping their difference lets MOVE place the view under the finger without a
                    // jump. Example: view at x 200, finger at raw x 260 gives dX -60, so a move to
                    // raw x 300 puts the view at 240.
                    dOriginalX = view.getX();
                    dOriginalY = view.getY();
                    dX = dOriginalX - event.getRawX();
                    dY = dOriginalY - event.getRawY();

                    questionView.setBackgroundResource(R.drawable.rectangle_shape);

                    break;
                case MotionEvent.ACTION_UP:

                    questionView.setBackgroundColor(Color.TRANSPARENT);

                    // The target is always the cell at the game state's merge position, whichever
                    // cell the letter is released over.
                    AnswerCharacterView targetView = (AnswerCharacterView) container4answerCharacters.getChildAt(gameState.getPosition4merge());

                    // With no cell at that position the event is not consumed and the letter stays
                    // where it was released.
                    if (targetView == null) {
                        return false;
                    }

                    int[] targetLocation = new int[2];
                    int[] questionViewLocation = new int[2];
                    targetView.getLocationOnScreen(targetLocation);
                    questionView.getLocationOnScreen(questionViewLocation);

                    // Distance between the two views' top-left corners on screen; a drop counts
                    // when it is less than the target's width. Example: offsets -30 and 40 give
                    // 50, accepted for a 108 px cell.
                    int x = (targetLocation[0] - questionViewLocation[0]);
                    int y = (targetLocation[1] - questionViewLocation[1]);

                    int distance = (int) Math.sqrt((x * x) + (y * y));

                    if (distance < targetView.getWidth()) {
                        if (handleDropState(targetView, questionView)) {
                            break;
                        }
                    }

                    // A far or rejected drop slides back to the position saved on ACTION_DOWN over
                    // 100 ms.
                    view.animate()
                            .x(dOriginalX)
                            .y(dOriginalY)
                            .setDuration(100)
                            .start();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Duration 0 makes the letter follow the finger with no lag.
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                // Other actions, such as cancel, are not consumed.
                default:
                    return false;
            }
            return true;
        }

    }

    /**
     * After each blink animation, the next question character is shown until maxCount is reached
     */
    private class AnimationListener4QuestionCharacterView implements Animation.AnimationListener {

        /**
         * maxCount counts the letters in the chain, including the one carrying this listener.
         * Example: 3 shows this letter, then one with 2, then one with 1, whose blink end reaches
         * 0 and stops.
         */
        AnimationListener4QuestionCharacterView(int maxCount) {
            this.maxCount = maxCount;
        }

        private int maxCount;

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            maxCount--;
            if (maxCount > 0) {
                showNextQuestionCharacter(maxCount);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getUnicodeChar gives 0 for keys that produce no character, which is not a letter and
        // falls through to the default handling.
        char pressedKey = (char) event.getUnicodeChar();
        if (Character.isLetter(pressedKey)) {
            this.handleAnswer(Character.valueOf(pressedKey).toString());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
