/*
 * Builds a fixed square cell from the letter_space_answer_view layout, with its text set but kept
 * invisible. textSize is in pixels, and size is both the width and the height. Unlike
 * AnswerCharacterView it keeps no reference to the text, so the text cannot be revealed later
 * through this class.
 */
package com.talsara.crossword.resources;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.lib.game.alphabet.R;

public class LetterSpaceAnswerView extends RelativeLayout {
	
	public LetterSpaceAnswerView(Context context, String ch, int size, int textSize) {
		super(context);
		
		View root = LayoutInflater.from(context).inflate(R.layout.letter_space_answer_view, null);
		addView(root);
		TextView letterText = root.findViewById(R.id.letterText); 
		letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		letterText.setText(ch);
		letterText.setVisibility(INVISIBLE);
		
		RelativeLayout.LayoutParams layoutParams = new LayoutParams(size, size);
		root.setLayoutParams(layoutParams);
	}

}
