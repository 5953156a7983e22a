/*
 * Hosts an editor where each in-app sound can be played, re-recorded from the microphone, replaced
 * with a picked file or restored, beside a recording settings panel and a rewarded video ad panel.
 * A tab selector maps its position through the subclass's getResourceType, and showResources
 * either shows an editor view or fills a grid from SoundTrackAdapter, whose item buttons call back
 * into playSound and showPopup4audioTrackMenu. progressResourceDescriptor holds the item being
 * played, recorded or replaced, and stopMediaPlayers runs before each new play, record, tab change
 * or menu action so the shared MediaPlayer, MediaRecorder and timed stop are ended first.
 * Permission prompts and the file chooser answer asynchronously and resume the action for
 * progressResourceDescriptor.
 */
package com.talsara.crossword.customsounds;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.tabs.TabLayout;
import com.calbetor.app.FullscreenActivity;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.resources.AlphabetSpellResourceServiceProvider;
import com.talsara.crossword.resources.AlphabetSpellSoundUtil;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.AlphabetGameConfig;
import com.talsara.lib.resources.RecordingSettingEditor;
import com.talsara.lib.resources.RecordingSettings;
import com.talsara.lib.resources.ResourceDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Subclasses map tab positions to resource types; the resource service comes from
 * createAlphabetSpellResourceService, called once in onCreate.
 */
public abstract class CustomSoundActivity extends FullscreenActivity implements AlphabetSpellResourceServiceProvider {
    /**
     * Built with the no-argument constructor while the activity is created, so the recording time
     * limit is posted to and runs on that thread's looper.
     */
    private final Handler handler = new Handler();
    private RewardedVideoAd mRewardedVideoAd;
    private RelativeLayout settingsContainer;
    private TabLayout tabSelector;
    private GridLayout listView;
    private MediaPlayer mPlayer;
    private MediaRecorder mRecorder;

    /**
     * Request codes tell the two permission prompts apart when onRequestPermissionsResult resumes
     * the pending action.
     */
    private static final int REQUEST_RECORD_AUDIO = 10;
    private static final int REQUEST_READ_PERMISSION = 25;
    /**
     * Matched in onActivityResult to recognise the file chooser's answer.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * The one item a pending or running action belongs to; stopMediaPlayers only stops this item,
     * and permission and chooser results act on it.
     */
    private ResourceDescriptor progressResourceDescriptor;
    /**
     * The latest scheduled recording stop; the runnable compares itself with this field so a stale
     * one does nothing.
     */
    private Runnable2stopMediaRecorder runnable2stopMediaRecorder;
    /**
     * Built on the first sound panel and later cleared and refilled, so one adapter serves every
     * sound tab.
     */
    private SoundTrackAdapter listViewAdapter;
    private AlphabetSpellResourceService alphabetSpellResourceService;
    private AlphabetSpellSoundUtil alphabetSpellSoundUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customsound);

        // Network extras and the child-directed flag mark the banner request as family content.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true )
                .build();
        adView.loadAd(adRequest);

        // Created before the sound util and before showResources, which both need it.
        alphabetSpellResourceService = createAlphabetSpellResourceService();
        alphabetSpellSoundUtil = new AlphabetSpellSoundUtil(this, alphabetSpellResourceService);

        settingsContainer = findViewById(R.id.settingsContainer);
        listView = findViewById(R.id.listview);
        tabSelector = findViewById(R.id.tabSelector);
        ImageButton gotoGameMenu = findViewById(R.id.gotoGameMenu);
        gotoGameMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no home class configured the button does nothing.
                if (AlphabetGameConfig.homeClass == null) {
                    return;
                }
                Intent i = new Intent(CustomSoundActivity.this, AlphabetGameConfig.homeClass);
                startActivityAndFinishCurrent(i);
                finish();
            }
        });
        // Tab listener is attached before the first panel is shown.
        initTabs();

        // The rewarded ad starts loading now so it may be ready when its tab is chosen.
        initRewardedVideoAd();
        // The initial view uses the language type directly, not getResourceType(0), so the first
        // panel is the language list.
        showResources(ResourceType.language);
    }

    /**
     * Loads only once per activity; the ad unit id comes from the settings4Alphabet string
     * resource.
     */
    private void initRewardedVideoAd() {
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.loadAd(this.getResources().getString(R.string.settings4Alphabet),
                    new AdRequest.Builder().build());
        }
    }

    private void initTabs() {
        tabSelector.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any playback or recording is stopped first so it does not keep running behind
                // the new panel; reselecting the same tab does nothing.
                stopMediaPlayers();
                showResources(getResourceType(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Empties both the sound adapter's list and the settings container so only one panel's content
     * remains.
     */
    private void clearEditor() {
        if (listViewAdapter != null) {
            listViewAdapter.clear();
        }
        if (settingsContainer != null) {
            settingsContainer.removeAllViews();
        }
    }

    /**
     * Returns a ResourceType code: recording_settings and video_adds open those panels, any other
     * value is passed to the resource service as a sound category.
     */
    protected abstract int getResourceType(int tabPosition);

    /**
     * If the ad has not finished loading the panel is just left empty.
     */
    private void showVideoAdds() {
        clearEditor();
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Resume, pause and destroy are forwarded to the rewarded ad so it follows the activity's
     * lifecycle.
     */
    @Override
    public void onResume() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        // A sound still playing or recording is stopped, and its timed stop with it.
        stopMediaPlayers();
        super.onDestroy();
    }

    /**
     * The editor saves its values through flush when it is detached, which happens when
     * clearEditor removes it on the next panel change or when the activity's views are torn down.
     */
    private void showRecordingSettings() {
        clearEditor();
        final RecordingSettingEditor editor = new RecordingSettingEditor(this);
        editor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                editor.flush();
            }
        });


        settingsContainer.addView(editor);
    }

    /**
     * The first call wraps the service's list in a new adapter; later calls clear and refill the
     * same adapter.
     */
    private void showSounds(int resourceType) {
        clearEditor();

        if (listViewAdapter == null) {
            listViewAdapter = new SoundTrackAdapter(this, alphabetSpellResourceService.getResourceDescriptors(resourceType));
        } else {
            listViewAdapter.clear();
            listViewAdapter.addAll(alphabetSpellResourceService.getResourceDescriptors(resourceType));
        }

        redrawView();
    }

    /**
     * The GridLayout is filled by hand: every item view is built fresh from the adapter with no
     * view to reuse, and given a minimum width of a fifth of the screen, e.g. 1080 px wide gives
     * 216 px columns.
     */
    private void redrawView() {
        listView.removeAllViews();
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        int columnWidth = point.x / 5;
        for (int i = 0; i < listViewAdapter.getCount(); i++) {
            View v = listViewAdapter.getView(i, null, listView);
            v.setMinimumWidth(columnWidth);
            listView.addView(v);
        }
    }

    /**
     * Panels that are not sound lists are picked out first; every other code is treated as a sound
     * category.
     */
    private void showResources(int type4editing) {
        switch (type4editing) {
            case ResourceType.recording_settings:
                showRecordingSettings();
                break;
            case ResourceType.video_adds:
                showVideoAdds();
                break;
            default:
                showSounds(type4editing);
                break;
        }
    }

    private boolean checkIfAlreadyhavePermission4recordAudio() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkIfAlreadyhavePermission4readExternalStorage() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any MIME type is offered, limited to openable content so it can be streamed through the
     * content resolver in copyFile.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, this.getResources().getString(R.string.external_sound_file)),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            // A device with nothing able to answer the chooser raises ActivityNotFoundException,
            // reported here as a toast.
            showError("Please install a File Manager.", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled chooser leaves the item as it was.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case FILE_SELECT_CODE:
                        copyFile(data.getData());
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the prompt is interrupted, counts as a denial.
        if (grantResults.length == 0) {
            showError("Permission Denied!", null);
            return;
        }

        // One denied permission among several is enough to abandon the action.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showError("Permission Denied!", null);
                return;
            }
        }

        // The action that was waiting on the permission resumes for the item saved in
        // progressResourceDescriptor.
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                recordSound(progressResourceDescriptor);
                break;
            case REQUEST_READ_PERMISSION:
                showFileChooser();
                break;
        }
    }

    /**
     * Overwrites the item's own sound file with the picked content, so the next playSound finds it
     * on disk and plays it instead of the bundled sound.
     */
    private void copyFile(Uri uri) {
        File newFile = null;
        if (progressResourceDescriptor.getFileName() != null) {
            newFile = new File(progressResourceDescriptor.getFileName());
        } else {
            // With no storage the item has no file to take the picked content.
            showError("No storage for the sound file.", null);
            return;
        }
        InputStream in = null;
        try {
            in = this.getContentResolver().openInputStream(uri);
        } catch (Exception ex) {
            showError("InputStream", ex);
            return;
        }

        try {
            OutputStream out = null;
            // Made writable by every user, not only the owner, before the stream opens it.
            newFile.setWritable(true, false);
            out = new FileOutputStream(newFile);
            byte[] buf = new byte[1024];
            int len;
            // Copies 1 KB at a time; read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException ex) {
            showError("error in copying a file", ex);
            return;
        }

        // Marks the item idle once its new file is in place.
        progressResourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.STOPPED);
    }

    /**
     * Records from the microphone into the item's file, replacing any earlier custom sound, and
     * stops automatically after the configured time.
     */
    private void recordSound(ResourceDescriptor resourceDescriptor) {
        // Ends any current playback or recording so only one recorder or player is live.
        stopMediaPlayers();

        mRecorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, before the output file and
        // encoder are set, and all of it before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(resourceDescriptor.getFileName());
        // Encoder, bit rate and sampling rate come from the shared RecordingSettings, so changes
        // made in the settings panel apply to the next recording.
        mRecorder.setAudioEncoder(RecordingSettings.getInstance().getAudioEncoder());
        // Recording is mono.
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioEncodingBitRate(RecordingSettings.getInstance().getAudioEncodingBitRate());
        mRecorder.setAudioSamplingRate(RecordingSettings.getInstance().getAudioSamplingRate());


        try {
            mRecorder.prepare();
        } catch (IOException ex) {
            showError("prepare", ex);
            // A recorder that failed to prepare or start is released and the field cleared, so
            // stopMediaPlayers never meets a half-built recorder.
            mRecorder.release();
            mRecorder = null;
            return;
        }
        try {
            mRecorder.start();
        } catch (Exception ex) {
            showError("start", ex);
            mRecorder.release();
            mRecorder = null;
            return;
        }
        // The state is set only after start succeeded, so stopMediaPlayers knows a recorder is
        // live.
        resourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.RECORDING);
        runnable2stopMediaRecorder = new Runnable2stopMediaRecorder();
        // postDelayed takes milliseconds, so a record time of 5000 ends the recording after five
        // seconds.
        handler.postDelayed(runnable2stopMediaRecorder, RecordingSettings.getInstance().getRecordTime());
    }

    /**
     * The state of progressResourceDescriptor decides whether the player or the recorder is live;
     * with no item or no state there is nothing to stop.
     */
    private void stopMediaPlayers() {
        if (progressResourceDescriptor == null || progressResourceDescriptor.getActionState() == null) {
            return;
        }

        if (progressResourceDescriptor.getActionState().equals(ResourceDescriptor.ACTION_STATE.PLAYING)) {
            try {
                // A player that already stopped on its own is left as it is.
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            } catch (Exception ex) {
                showError("stop mPlayer", ex);
            }
        } else if (progressResourceDescriptor.getActionState().equals(ResourceDescriptor.ACTION_STATE.RECORDING)) {
            try {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (Exception ex) {
                showError("stop mRecorder", ex);
            }
            // The timed stop is cancelled so it cannot end a later recording.
            handler.removeCallbacks(runnable2stopMediaRecorder);
        }
        // Every path that reaches here leaves the item marked STOPPED, even after a stop error.
        progressResourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.STOPPED);
    }

    /**
     * Timed end of a recording, posted by recordSound.
     */
    class Runnable2stopMediaRecorder implements Runnable {

        @Override
        public void run() {
            // Acts only when it is still the latest scheduled stop and an item is still set.
            if (runnable2stopMediaRecorder == this && progressResourceDescriptor != null) {
                try {
                    mRecorder.stop();
                    mRecorder.release();
                    mRecorder = null;
                    // Clearing the field keeps this runnable from acting twice.
                    runnable2stopMediaRecorder = null;
                    progressResourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.STOPPED);
                } catch (Exception ex) {
                    showError("stop", ex);
                }
            }
        }
    }

    /**
     * Called from an item's action button and works as a toggle: pressing the playing item stops
     * it, any other press stops the current item and plays this one.
     */
    public void playSound(final ResourceDescriptor resourceDescriptor) {
        File mediaFile = null;

        if (resourceDescriptor.getActionState() != null && resourceDescriptor.getActionState().equals(ResourceDescriptor.ACTION_STATE.PLAYING)) {
            stopMediaPlayers();
            // Clearing the item means the next stopMediaPlayers has nothing left to stop.
            progressResourceDescriptor = null;
            return;
        } else {
            stopMediaPlayers();
            progressResourceDescriptor = resourceDescriptor;
            // Sources in order: a custom file on disk, then a spoken word when the item has no
            // bundled sound id, then the bundled sound.
            if (resourceDescriptor.getFileName() != null) {
                mediaFile = new File(resourceDescriptor.getFileName());
            }
            if (mediaFile != null && mediaFile.exists()) {
                mPlayer = new MediaPlayer();
                try {
                    mPlayer.setDataSource(resourceDescriptor.getFileName());
                } catch (IOException ex) {
                    showError("setDataSource", ex);
                    mPlayer.release();
                    mPlayer = null;
                    return;
                }

                try {
                    mPlayer.prepare();
                } catch (IOException ex) {
                    showError("prepare", ex);
                    mPlayer.release();
                    mPlayer = null;
                    return;
                }
            } else if (resourceDescriptor.getSoundId() == null) {
                // The word is spoken by the sound util without mPlayer or the listeners below, so
                // this item's action state is not changed here.
                alphabetSpellSoundUtil.playWord(resourceDescriptor);
                return;
            } else {
                // MediaPlayer.create returns a player that is already prepared, so no prepare call
                // is needed on this branch.
                mPlayer = MediaPlayer.create(this, resourceDescriptor.getSoundId());
            }

            // On natural completion the player is released and the item returns to STOPPED.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.STOPPED);
                    mp.release();
                }
            });

            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    resourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.PLAYING);
                }
            });

            // Returning false makes MediaPlayer also call the completion listener, which releases
            // the player.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    resourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.STOPPED);
                    return false;
                }
            });

            try {
                mPlayer.start();
                // The player was prepared before its prepared listener was set, so that listener
                // never runs; the item is marked here.
                resourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.PLAYING);
            } catch (Exception ex) {
                showError("start", ex);
            }
        }
    }

    /**
     * Short toast; the exception's message, when there is one, follows the text after a colon.
     */
    private void showError(String message, Exception ex) {
        if (ex != null) {
            Toast.makeText(this, message + ":" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opened from an item's options button in SoundTrackAdapter; each choice is passed on with the
     * item it was opened for.
     */
    public void showPopup4audioTrackMenu(View v, final ResourceDescriptor resourceDescriptor) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.audiotrackmenu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handleAudioTrackMenu(item.getItemId(), resourceDescriptor);
                return true;
            }
        });
    }

    /**
     * Applies a menu choice to an item: restore deletes its custom file, record records with
     * permission, external picks a file with permission, and anything else selects the last tab.
     */
    private void handleAudioTrackMenu(int itemId, ResourceDescriptor resourceDescriptor) {
        // The item in progress is stopped before another one takes its place.
        stopMediaPlayers();
        // Saved so a permission or chooser answer that arrives later acts on this item.
        progressResourceDescriptor = resourceDescriptor;
        File file;
        // Deleting the custom file makes playSound fall back to the bundled sound or spoken word;
        // a restore on an item with no file name falls through to the final branch.
        if (itemId == R.id.restore_original_sound && resourceDescriptor.getFileName() != null) {
            file = new File(resourceDescriptor.getFileName());
            if (file.exists()) {
                file.delete();
            }

            resourceDescriptor.setActionState(ResourceDescriptor.ACTION_STATE.STOPPED);
        } else if (R.id.record == itemId) {
            if (checkIfAlreadyhavePermission4recordAudio()) {
                recordSound(resourceDescriptor);
            } else {
                // If the user grants the permission, onRequestPermissionsResult starts the
                // recording for the saved item.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
        } else if (R.id.external_sound_file == itemId) {
            if (checkIfAlreadyhavePermission4readExternalStorage()) {
                showFileChooser();
            } else {
                // If the user grants the permission, onRequestPermissionsResult opens the file
                // chooser.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_PERMISSION);
            }
        } else {
            tabSelector.getTabAt(tabSelector.getTabCount() - 1).select();
        }
    }
}
