/*
 * Shows one square answer cell holding a single character that starts hidden. showCharacter makes
 * the character visible, while setTextColor both colors it and marks the cell opened. The position
 * given at construction is kept for callers to read back.
 */
package com.talsara.crossword.resources;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.lib.game.alphabet.R;

public class AnswerCharacterView extends RelativeLayout {

	private int position;
	private final TextView letterText;
	private boolean opened;

	/**
	 * size sets the cell's width and height, and textSize is in pixels.
	 */
	public AnswerCharacterView(Activity activity, String ch, int size, int textSize, boolean allCaps, int position) {
		super(activity);
		
		View root = LayoutInflater.from(activity).inflate(R.layout.letter_answer_view, null);
		addView(root);
		letterText = root.findViewById(R.id.letterText); 
		letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		letterText.setText(ch);
		letterText.setAllCaps(allCaps);
		letterText.setVisibility(INVISIBLE);
		
		this.position = position;
		
		RelativeLayout.LayoutParams layoutParams = new LayoutParams(size, size);
		root.setLayoutParams(layoutParams);
		this.setFocusable(false);
	}

	public String getCharacter() {
		return letterText.getText().toString();
	}
	
	/**
	 * Unboxes color, so null throws. The opened flag depends on this call, not on visibility.
	 */
	public void setTextColor(Integer color) {
		letterText.setTextColor(color.intValue());
		opened = true;
	}
	
	public void showCharacter() {
		letterText.setVisibility(VISIBLE);
	}

	public boolean isOpened() {
		return opened;
	}

	public int getPosition() {
		return position;
	}
	
	
}
