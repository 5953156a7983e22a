/*
 * Builds a vertical form that shows each of the four values of the RecordingSettings singleton as
 * a label above a number field, filled when the view is built. Nothing is stored while the user
 * types. flush parses each field and writes it back to the same singleton, so a value changed
 * elsewhere after construction is replaced by the field's text unless that text does not parse.
 */
package com.talsara.lib.resources;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the recording settings, each labelled and editable. flush stores what was entered.
 */
public class RecordingSettingEditor extends LinearLayout {

	private final EditText audioEncoder;
	private final EditText audioEncodingBitRate;
	private final EditText audioSamplingRate;
	private final EditText recordTime;

	public RecordingSettingEditor(Context context) {
		super(context);
		setOrientation(VERTICAL);
		RecordingSettings settings = RecordingSettings.getInstance();
		audioEncoder = addField("Audio encoder", settings.getAudioEncoder());
		audioEncodingBitRate = addField("Bit rate (bit/s)", settings.getAudioEncodingBitRate());
		audioSamplingRate = addField("Sampling rate (Hz)", settings.getAudioSamplingRate());
		recordTime = addField("Recording time (ms)", settings.getRecordTime());
	}

	private EditText addField(String label, int value) {
		TextView labelView = new TextView(getContext());
		labelView.setText(label);
		addView(labelView);
		EditText field = new EditText(getContext());
		// TYPE_CLASS_NUMBER asks for a numeric keyboard, but read still handles text that does not
		// parse.
		field.setInputType(InputType.TYPE_CLASS_NUMBER);
		field.setText(String.valueOf(value));
		addView(field);
		return field;
	}

	/**
	 * Stores the entered values; a field that is empty or not a number keeps the old value.
	 */
	public void flush() {
		RecordingSettings settings = RecordingSettings.getInstance();
		settings.setAudioEncoder(read(audioEncoder, settings.getAudioEncoder()));
		settings.setAudioEncodingBitRate(read(audioEncodingBitRate, settings.getAudioEncodingBitRate()));
		settings.setAudioSamplingRate(read(audioSamplingRate, settings.getAudioSamplingRate()));
		settings.setRecordTime(read(recordTime, settings.getRecordTime()));
	}

	private static int read(EditText field, int oldValue) {
		try {
			// trim drops surrounding spaces, so " 3000 " reads as 3000. An empty field, or a
			// number too large for an int, throws NumberFormatException and yields oldValue.
			return Integer.parseInt(field.getText().toString().trim());
		} catch (NumberFormatException ex) {
			return oldValue;
		}
	}
}
