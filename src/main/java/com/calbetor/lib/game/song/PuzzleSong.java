/*
 * Plays a puzzle on its own. Each time the parent shows the next puzzle part or selects the next
 * puzzle, a step is posted to run 1500 ms later on the shared handler. That step calls showMe once
 * the image splitter reports finished; otherwise it passes the first split image and the
 * imageView4next view to actionOnMergeOK. onDestroy clears any steps still waiting. Music in
 * su4backgroundMusic is started only when a player exists, and is stopped on pause, stop and
 * destroy.
 */
package com.calbetor.lib.game.song;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.calbetor.R;
import com.calbetor.lib.game.puzzle.Configuration4SpliitedImage;
import com.calbetor.lib.game.puzzle.ShowPuzzleActivity;

public class PuzzleSong extends ShowPuzzleActivity {
    /**
     * Bound to the thread that creates the activity; kept as a field so onDestroy can remove every
     * pending delayed step at once.
     */
    private final Handler handler = new Handler();
    private MediaPlayer su4backgroundMusic;

    @Override
    public void showMe() {
        super.showMe();
        if (su4backgroundMusic == null) {
            playBacksound();
        }
    }

    @Override
    protected void showNextPuzzlePart() {
        super.showNextPuzzlePart();
        playPause();
    }

    /**
     * Unlike the step in showSelectNextPuzzle, this one fetches the first split image and the view
     * before testing isFinished.
     */
    private void playPause() {
        Log.e("PBTEST", "PBTEST playPause");
        Runnable run = new Runnable() {
            @Override
            public void run() {

                Configuration4SpliitedImage configuration4SpliitedImage =
                        getImageSplitter().getSplittedImages().get(0);
                final ImageView imageView = findViewById(R.id.imageView4next);
                Log.e("PBTEST", "PBTEST " + getImageSplitter().isFinished());
                // A finished splitter restarts the display through showMe; otherwise entry 0 of
                // the split list goes to actionOnMergeOK.
                if (getImageSplitter().isFinished()) {
                    showMe();
                } else {
                    actionOnMergeOK(imageView, configuration4SpliitedImage);
                }
            }
        };
        handler.postDelayed(run, 1500);
    }

    @Override
    protected void showSelectNextPuzzle() {
        super.showSelectNextPuzzle();
        Log.e("PBTEST", "PBTEST playPause");
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Log.e("PBTEST", "PBTEST " + getImageSplitter().isFinished());
                if (getImageSplitter().isFinished()) {
                    showMe();
                } else {
                    Configuration4SpliitedImage configuration4SpliitedImage =
                            getImageSplitter().getSplittedImages().get(0);
                    final ImageView imageView = findViewById(R.id.imageView4next);
                    actionOnMergeOK(imageView, configuration4SpliitedImage);
                }
            }
        };
        handler.postDelayed(run, 1500);
    }

    /**
     * Does nothing while no player is set.
     */
    private void playBacksound() {
        if (su4backgroundMusic != null) {
            su4backgroundMusic.start();
        }
    }

    /**
     * The isPlaying check means stop is called only on a running player.
     */
    private void stopMusic() {
        if (su4backgroundMusic != null && su4backgroundMusic.isPlaying()) {
            su4backgroundMusic.stop();
        }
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
        // Drops the delayed steps still waiting, so none runs on the closed screen.
        handler.removeCallbacksAndMessages(null);
    }
}
