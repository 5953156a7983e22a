/*
 * A letter tile for the song screen that is not focusable. It inflates its own layout and sets the
 * letter, its pixel font size and its caps mode. Its colour comes from the resource service's next
 * colour, so a word shows in mixed colours. Unlike the question tile, it has no position, focus
 * highlight or slot.
 */
package com.talsara.crossword.resources;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsara.lib.game.alphabet.R;

public class VideoCharacterView extends RelativeLayout {

    public VideoCharacterView(Activity activity, AlphabetSpellResourceService alphabetSpellResourceService, String character, int widgetSize, int fontSize, boolean isAllCapital) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.letter_video_view, null);

        addView(view);

        TextView letterText = view.findViewById(R.id.letterText);
        letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        letterText.setText(character);

        letterText.setTextColor(ContextCompat.getColor(activity,alphabetSpellResourceService.getNextColor()));
        letterText.setAllCaps(isAllCapital);

        // The square size is set on the inflated child, so the tile takes its size from that
        // child.
        LayoutParams lp = new LayoutParams(widgetSize, widgetSize);
        view.setLayoutParams(lp);
        setFocusable(false);
    }


}
