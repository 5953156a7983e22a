/*
 * Turns game events into sound sequences. It asks AlphabetSpellResourceService for the next merge,
 * ok, err or search sound id and for letter descriptors. It then hands single ids, id lists or
 * file names to a SoundUtil built from the activity. Completion listeners are passed on to
 * SoundUtil unchanged.
 */
package com.talsara.crossword.resources;

import android.app.Activity;
import android.media.MediaPlayer;

import com.calbetor.SoundUtil;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

public class AlphabetSpellSoundUtil {
	
	private final AlphabetSpellResourceService alphabetSpellResourceService;
	private final SoundUtil soundUtil;
	
	public AlphabetSpellSoundUtil(Activity activity, AlphabetSpellResourceService alphabetSpellResourceService) {
		this.alphabetSpellResourceService = alphabetSpellResourceService;
		soundUtil = new SoundUtil(activity);
	}
	
	public void playMerge(MediaPlayer.OnCompletionListener completeListener) {
		soundUtil.playSong(alphabetSpellResourceService.getNextMergeSound(), completeListener);
	}

	public void playWord(ResourceDescriptor question) {
		if (question.getSoundId()!=null)
			soundUtil.playSong(question.getSoundId());
	}

	/**
	 * Plays, in order, the word's own sound when a question is given, then the next ok sound, then
	 * congrats.
	 */
	public void soundOnWordComplete(ResourceDescriptor question, MediaPlayer.OnCompletionListener completeListener) {
		List<Integer> songs = new ArrayList<>();
		if (question!=null)
			songs.add(question.getSoundId());
		songs.add(alphabetSpellResourceService.nextSong4ok());
		songs.add(Integer.valueOf(R.raw.congrats));
		soundUtil.playSong(songs, completeListener);
	}

	public void soundOnWrongAnswer() {
		List<Integer> songs = new ArrayList<>();
		songs.add(alphabetSpellResourceService.nextSong4err());
		songs.add(Integer.valueOf(R.raw.merge_note));
		soundUtil.playSong(songs);
	}

	/**
	 * Looks up the expected character's descriptor. Only when that descriptor exists and the state
	 * is INVALID_CHARACTER does it queue the next err sound. If askNowSearch is also set, it adds
	 * a search prompt followed by the expected character's sound. Otherwise the list reaches
	 * playSong empty.
	 */
	public void onInvalidCharacter(DropState state) {
		List<Integer> songs = new ArrayList<>();
		ResourceDescriptor question = alphabetSpellResourceService.getResourceDescriptors(state.expectedCharacter);
		if (question!=null) {
			switch (state.getState()) {
			
			case INVALID_CHARACTER:
				songs.add(alphabetSpellResourceService.nextSong4err());
				if (state.askNowSearch) {
					songs.add(alphabetSpellResourceService.nextSong4search());
					songs.add(question.getSoundId());
				}
				break;
				
			default:
				break;
			
			}
		}
		soundUtil.playSong(songs);
	}

	public void playCharacter(String ch) {
		playCharacter(ch, null);
	}

	/**
	 * An unknown character goes to playNextSong together with the listener. An overwritten
	 * descriptor plays its file; otherwise its raw sound id is played. If neither applies, nothing
	 * plays and the listener is not used.
	 */
	public void playCharacter(String ch, MediaPlayer.OnCompletionListener listener) {
		ResourceDescriptor rd = alphabetSpellResourceService.getResourceDescriptors(ch);

		if (rd==null) {
			soundUtil.playNextSong(listener);
			return;
		}
		
		if (rd.isOverwritten())
			soundUtil.playSong(rd.getFileName(), listener);
		else if (rd.getSoundId()!=null)
			soundUtil.playSong(rd.getSoundId(), listener);
	}
	
	public void stop() {
		soundUtil.stop();
	}
	
	public boolean isNotPlaying() {
		return !soundUtil.isPlaying();
	}
	
	/**
	 * use for custom sound playing
	 */
	public SoundUtil getSoundUtil() {
		return soundUtil;
	}

}
