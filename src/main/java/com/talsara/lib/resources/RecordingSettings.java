/*
 * Holds the recording parameters as plain ints in one shared instance. RecordingSettingEditor
 * reads them to fill its fields and writes them back in flush, so every caller sees the latest
 * edit.
 */
package com.talsara.lib.resources;

import android.media.MediaRecorder;

/**
 * How the sound configuration records: AAC at 128 kbit/s and 44.1 kHz, for three seconds.
 */
public class RecordingSettings {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final RecordingSettings INSTANCE = new RecordingSettings();

	/**
	 * Stored as the int value of a MediaRecorder.AudioEncoder constant.
	 */
	private int audioEncoder = MediaRecorder.AudioEncoder.AAC;
	private int audioEncodingBitRate = 128000;
	private int audioSamplingRate = 44100;
	private int recordTime = 3000;

	public static RecordingSettings getInstance() {
		return INSTANCE;
	}

	public int getAudioEncoder() {
		return audioEncoder;
	}

	public void setAudioEncoder(int audioEncoder) {
		this.audioEncoder = audioEncoder;
	}

	public int getAudioEncodingBitRate() {
		return audioEncodingBitRate;
	}

	public void setAudioEncodingBitRate(int audioEncodingBitRate) {
		this.audioEncodingBitRate = audioEncodingBitRate;
	}

	public int getAudioSamplingRate() {
		return audioSamplingRate;
	}

	public void setAudioSamplingRate(int audioSamplingRate) {
		this.audioSamplingRate = audioSamplingRate;
	}

	/**
	 * Milliseconds until a recording stops by itself.
	 */
	public int getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(int recordTime) {
		this.recordTime = recordTime;
	}
}
