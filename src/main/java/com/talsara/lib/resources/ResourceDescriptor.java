package com.talsara.lib.resources;

import android.widget.ImageButton;

import java.io.File;

/**
 * One sound item: a word, a letter, a praise or error sound, or a language. Its own sound file,
 * once recorded or picked, is played instead of the bundled sound.
 */
public class ResourceDescriptor {

	public enum ACTION_STATE {
		PLAYING, RECORDING, STOPPED
	}

	private final int resourceType;
	private final String name;
	private final Integer soundId;
	private final Integer imageId;
	private final Integer iconId;
	private final String resourceEntryName;
	private final boolean resourceTypeSelector;
	private ACTION_STATE actionState;

	/**
	 * The button of the row that shows this item; the state and the selection show on it.
	 */
	public ImageButton currentActionButton;

	public ResourceDescriptor(int resourceType, String name, Integer soundId, Integer imageId, Integer iconId,
							  String resourceEntryName) {
		this(resourceType, name, soundId, imageId, iconId, resourceEntryName, false);
	}

	public ResourceDescriptor(int resourceType, String name, Integer soundId, Integer imageId, Integer iconId,
							  String resourceEntryName, boolean resourceTypeSelector) {
		this.resourceType = resourceType;
		this.name = name;
		this.soundId = soundId;
		this.imageId = imageId;
		this.iconId = iconId;
		this.resourceEntryName = resourceEntryName;
		this.resourceTypeSelector = resourceTypeSelector;
	}

	public int getResourceType() {
		return resourceType;
	}

	public String getName() {
		return name;
	}

	public Integer getSoundId() {
		return soundId;
	}

	public Integer getImageId() {
		return imageId;
	}

	public Integer getIconId() {
		return iconId;
	}

	public String getResourceEntryName() {
		return resourceEntryName;
	}

	public boolean isResourceTypeSelector() {
		return resourceTypeSelector;
	}

	public int getTextSize() {
		return name.length();
	}

	public ACTION_STATE getActionState() {
		return actionState;
	}

	/**
	 * The row's button shows stop while playing, the microphone while recording, else play.
	 */
	public void setActionState(ACTION_STATE actionState) {
		this.actionState = actionState;
		if (currentActionButton != null) {
			if (actionState == ACTION_STATE.PLAYING) {
				currentActionButton.setImageResource(android.R.drawable.ic_media_pause);
			} else if (actionState == ACTION_STATE.RECORDING) {
				currentActionButton.setImageResource(android.R.drawable.ic_btn_speak_now);
			} else {
				currentActionButton.setImageResource(android.R.drawable.ic_media_play);
			}
		}
	}

	public void setSelected(boolean selected) {
		if (currentActionButton != null) {
			currentActionButton.setImageResource(selected ? android.R.drawable.checkbox_on_background
					: android.R.drawable.checkbox_off_background);
		}
	}

	/**
	 * The item's own sound file, named after its entry name; null while there is no storage.
	 */
	public String getFileName() {
		if (AlphabetGameConfig.externalCacheDir == null || resourceEntryName == null) {
			return null;
		}
		return new File(AlphabetGameConfig.externalCacheDir, resourceEntryName).getPath();
	}

	public boolean isOverwritten() {
		String fileName = getFileName();
		return fileName != null && new File(fileName).exists();
	}
}
