/*
 * Plays an alphabet song as a chain of steps: CharacterSong supplies a queue of Rhyme objects, and
 * playNextRhyme takes one at a time and dispatches on its type. A display step updates the views
 * and calls playNextRhyme again at once. A sound or pause step calls it from a completion callback
 * or a delayed Handler post, so the song advances as a series of main-thread callbacks. When the
 * queue is empty, the replay button and the ad offer appear. Subclasses supply the resource
 * service, which is created once, together with the sound helper and the letter string, and is
 * reused on every replay.
 */
package com.talsara.crossword.song;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.calbetor.BitmapUtil;
import com.calbetor.app.LearnActivity;
import com.calbetor.app.SuggestAdd;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.resources.AlphabetSpellSoundUtil;
import com.talsara.crossword.resources.VideoCharacterView;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.AlphabetGameConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class AlphabetSongActivity extends LearnActivity implements SuggestAdd {

    /**
     * Created during construction on the main thread, so posted runnables run there and may touch
     * views.
     */
    private final Handler handler = new Handler();
    private AlphabetSpellResourceService alphabetSpellResourceService;

    /**
     * The step being handled; handlers and their delayed runnables read it, and it is replaced
     * only when the chain moves on.
     */
    private Rhyme nextRhyme;

    private Point displaySize;

    private FrameLayout imageForWord;
    private TextView textView4character;
    private LinearLayout container4answerCharacters;
    private CharacterSong characterSong;

    private AlphabetSpellSoundUtil su;

    private String letters2play;
    private ImageButton replay;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Holds the cloud animators from the last startAnimation, so that a replay or onDestroy can
     * cancel them.
     */
    private final List<ObjectAnimator> cloudAnimators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_song);

        displaySize = new Point();
        // The screen size in pixels; it drives the letter font size, the tile widths and the
        // clouds' target x.
        getWindowManager().getDefaultDisplay().getSize(displaySize);

        imageForWord = findViewById(R.id.imageForWord);
        // These display-only views are kept out of focus navigation in both key and touch mode.
        imageForWord.setFocusable(false);
        imageForWord.setFocusableInTouchMode(false);

        textView4character = findViewById(R.id.textView4character);
        textView4character.setFocusable(false);
        textView4character.setFocusableInTouchMode(false);

        container4answerCharacters = findViewById(R.id.answerCharacters);
        container4answerCharacters.setFocusable(false);
        container4answerCharacters.setFocusableInTouchMode(false);

        ImageButton backToGameMenu = findViewById(R.id.gotoGameMenu);
        backToGameMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no home class configured, the back button does nothing.
                if (AlphabetGameConfig.homeClass == null)
                    return;
                Intent i = new Intent(AlphabetSongActivity.this, AlphabetGameConfig.homeClass);
                startActivityAndFinishCurrent(i);
            }
        });


        replay = findViewById(R.id.replay);
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        // start runs before initRewardedVideoAd, so on the first run the ad field is still null
        // and start shows no ad.
        start();

        initRewardedVideoAd();

    }

    @Override
    public void initRewardedVideoAd() {
        // The ad is requested only once per activity instance; later calls reuse the same
        // instance.
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.loadAd(getResources().getString(R.string.song4Alphabet),
                    new AdRequest.Builder().build());
        }

    }

    @Override
    public void suggestViewAdd() {
        // Tapping the offer hides it and shows the ad only if the ad has loaded; otherwise the tap
        // just hides the offer.
        findViewById(R.id.showAddLayoput).setVisibility(View.VISIBLE);

        findViewById(R.id.showAddLayoput).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdd();
            }
        });
    }

    @Override
    public void showAdd() {
        findViewById(R.id.showAddLayoput).setVisibility(View.GONE);

        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Reached when nextRhyme returns null, meaning every step has been played.
     */
    private void onSongComplete() {
        replay.setVisibility(View.VISIBLE);

        suggestViewAdd();
    }

    abstract protected AlphabetSpellResourceService createAlphabetSpellResourceService();

    @Override
    public LearnPlanForSong getLetterToLearn() {
        return (LearnPlanForSong) super.getLetterToLearn();
    }

    //region Helpers
    private void start() {
        // Runs only on the first start; a replay keeps the same service, sound helper and letters.
        if (alphabetSpellResourceService == null) {
            this.alphabetSpellResourceService = createAlphabetSpellResourceService();
            su = new AlphabetSpellSoundUtil(this, alphabetSpellResourceService);

            LearnPlanForSong plan = getLetterToLearn();
            // Lesson mode plays only the plan's letter string; without a plan, the whole alphabet
            // resource is played in lower case.
            letters2play = plan != null ? plan.letter : getResources().getString(R.string.alphabetLetters).toLowerCase();
        }
        // A new CharacterSong is built on every start, so a replay runs the full step list again;
        // a plan selects PRESENT_LETTER mode.
        characterSong = new CharacterSong(letters2play, alphabetSpellResourceService, getLetterToLearn() != null ? CharacterSong.SongMode.PRESENT_LETTER : CharacterSong.SongMode.SONG);
        replay.setVisibility(View.GONE);


        // The letter fills 65% of the screen height; for example, a 1080 px tall screen gives 702
        // px text.
        textView4character.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize.y * 0.65f);

        playBacksound();
        playNextRhyme();

        startAnimation();

        // On a replay, the ad is shown as soon as it has loaded.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }


    }

    private void startAnimation() {
        // Each cloud slides from its current x to the screen width over 10 s and jumps back to
        // that starting x on every repeat. A replay first cancels the animators of the last start.
        stopAnimation();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(findViewById(R.id.cloud1), "x", displaySize.x);
        anim1.setDuration(10000);
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim1.setRepeatMode(ValueAnimator.RESTART);
        anim1.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(findViewById(R.id.cloud2), "x", displaySize.x);
        anim2.setDuration(10000);
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        anim2.setRepeatMode(ValueAnimator.RESTART);
        anim2.start();

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(findViewById(R.id.cloud3), "x", displaySize.x);
        anim3.setDuration(10000);
        anim3.setRepeatCount(ValueAnimator.INFINITE);
        anim3.setRepeatMode(ValueAnimator.RESTART);
        anim3.start();
        cloudAnimators.add(anim1);
        cloudAnimators.add(anim2);
        cloudAnimators.add(anim3);
    }

    private void stopAnimation() {
        for (ObjectAnimator animator : cloudAnimators) {
            animator.cancel();
        }
        cloudAnimators.clear();
    }

    private void playBacksound() {
    }


    /**
     * The isFinishing check stops the chain when a late sound callback or delayed post arrives
     * after the activity has begun to finish.
     */
    private void playNextRhyme() {
        if (isFinishing())
            return;

        nextRhyme = characterSong.nextRhyme();
        if (nextRhyme == null) {
            onSongComplete();
        } else if (RhymeType.NEXT_CHARACTER.equals(nextRhyme.getType())) {
            // A new letter begins: the previous letter's image, text and word tiles are cleared,
            // the next colour is picked, and the chain continues at once.
            imageForWord.removeAllViews();
            textView4character.setText("");
            textView4character.setTextColor(ContextCompat.getColor(this,alphabetSpellResourceService.getNextColor()));
            container4answerCharacters.removeAllViews();
            playNextRhyme();
        } else if (RhymeType.SAY_CHARACTER.equals(nextRhyme.getType())) {
            sayCharacter();
        } else if (RhymeType.SHOW_CHARACTER.equals(nextRhyme.getType())) {
            showCharacter();
        } else if (RhymeType.SAY_WORD.equals(nextRhyme.getType())) {
            sayWord();
        } else if (RhymeType.SHOW_WORD.equals(nextRhyme.getType())) {
            showWord();
        } else if (RhymeType.HIGHLIGHT_WORD.equals(nextRhyme.getType())) {
            highlightWord();
        } else if (RhymeType.SHOW_IMAGE.equals(nextRhyme.getType())) {
            showImage();
        } else if (RhymeType.CONGRATS.equals(nextRhyme.getType())) {
            playCongrats();
        } else if (RhymeType.PAUSE.equals(nextRhyme.getType())) {
            playPause();
        } else if (RhymeType.END_RHYME.equals(nextRhyme.getType())) {
            // In lesson mode, this step hands the plan to learnedLetter and does not continue the
            // chain here.
            if (getLetterToLearn() != null) {
                learnedLetter(getLetterToLearn());
            } else {
                playNextRhyme();
            }
        }
    }

    /**
     * display single character
     */

    private void showCharacter() {
        // Display-only steps call playNextRhyme directly, so several in a row run on the same call
        // stack.
        textView4character.setText(nextRhyme.getCharacter());
        playNextRhyme();
    }

    private void sayCharacter() {
        // The chain moves on only from the playback completion callback.
        su.playCharacter(nextRhyme.getCharacter(),new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNextRhyme();
            }
        });
    }

    private void playPause() {
        // The delay comes from the pause value stored in the rhyme.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playNextRhyme();
            }
        }, nextRhyme.getPauseMiliSec());
    }


    /**
     * display image assosiated with character
     */

    private void showImage() {
        // The image stays until the next NEXT_CHARACTER step clears imageForWord.
        imageForWord.addView(BitmapUtil.createImageView4animals(this, nextRhyme.getImageId()));
        playNextRhyme();

    }

    private void showWord() {
        // The tiles are cleared first so that a repeated SHOW_WORD does not append a second copy
        // of the word.
        container4answerCharacters.removeAllViews();
        showWordCharacter(0);
    }

    /**
     * show word characters one at a time, then continue with the next rhyme
     */
    private void showWordCharacter(final int index) {
        // Adds one tile every 300 ms; for example, "cat" gets tiles at 0, 300 and 600 ms, and the
        // chain continues at 900 ms.
        if (index < nextRhyme.getName().length()) {
            String s = String.valueOf(nextRhyme.getName().charAt(index));

            // The size is computed from the current word, so every tile of the word is the same
            // size.
            VideoCharacterView view = new VideoCharacterView(this, alphabetSpellResourceService, s, getWidgetSize(), getFontSize(), true);
            container4answerCharacters.addView(view);

            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    showWordCharacter(index + 1);
                }
            }, 300);
        }
        else {
            playNextRhyme();
        }

    }

    /**
     * Highlighting does nothing in this version and just moves on to the next step.
     */
    private void highlightWord() {
        playNextRhyme();
    }
    /**
     * Remove shown characters one at a time, last first
     */
    private void highlightWordCharacter() {
        if (container4answerCharacters.getChildCount() > 0) {
            container4answerCharacters.removeViewAt(container4answerCharacters.getChildCount() - 1);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    highlightWordCharacter();
                }
            }, 300);
        }
        else {
            playNextRhyme();
        }
    }

    private void sayWord() {
        // Plays the word's sound resource; the chain continues when it completes.
        su.getSoundUtil().playSong(nextRhyme.getSoundId(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNextRhyme();
            }
        });
    }

    /**
     * Words under 11 letters get a tenth of the screen width, for example 108 px on a 1080 px wide
     * screen; a 12-letter word gets 1080/12 = 90 px, so the whole word always fits across the
     * screen.
     */
    private int getWidgetSize() {
        if (nextRhyme.getName().length() < 11) {
            return displaySize.x / 10;
        }
        return displaySize.x/nextRhyme.getName().length();
    }

    private int getFontSize() {
        // Two thirds of the tile size; a 108 px tile gives 108 - 36 = 72 px text.
        return getWidgetSize() - getWidgetSize()/3;
    }

    private void playCongrats() {
        // The two sounds play in this order, and the chain continues only after the whole list
        // finishes.
        List<Integer> songs = new ArrayList<>();
        songs.add(alphabetSpellResourceService.nextSong4ok());
        songs.add(alphabetSpellResourceService.getNextMergeSound());

        su.getSoundUtil().playSong(songs,new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playBacksound();
                playNextRhyme();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
        // onDestroy also cancels the endless cloud animators, which onPause and onStop leave
        // running.
        stopAnimation();
    }

    private void stopMusic() {
        // The sound helper is null until the first start.
        if (su != null) {
            su.stop();
        }
    }

    //endregion
}
