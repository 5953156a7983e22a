/*
 * A square, focusable letter tile that is placed at an absolute spot inside a FrameLayout parent
 * by way of its left and top margins. The constructor inflates the tile layout and sets the letter
 * text. It takes the text colour from the game's next colour and shows a rectangle background only
 * while the tile has focus. The tile keeps the slot point it occupies, so releaseLetterPosition
 * can hand that slot back to the game's position oracle. Four arrow views serve as a busy
 * indicator, switched by startProgressBar and stopProgressBar.
 */
package com.talsara.crossword.resources;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsara.lib.game.alphabet.R;

public class QuestionCharacterView extends FrameLayout {

    private final AlphabetGame alphabetGame;
    private final Point letterPositionSlot;
    private final RelativeLayout letterTextContainer;
    private final TextView letterText;

    private final View view;
    public float dOriginalX;
    public float dOriginalY;
    public float dX;
    public float dY;

    public QuestionCharacterView(Activity activity, AlphabetGame alphabetGame, final String character, int widgetSize, int fontSize,
                                 Point letterPositionSlot, Point position, boolean isAllCapital) {
        super(activity);
        this.letterPositionSlot = letterPositionSlot;
        this.alphabetGame = alphabetGame;
        // Inflated with a null root, so the layout_* attributes of the layout's root are dropped;
        // the size comes from the LayoutParams set below.
        view = LayoutInflater.from(activity).inflate(R.layout.letter_question_view, null);



        addView(view);

        letterTextContainer = view.findViewById(R.id.letterTextContainer);
        letterText = view.findViewById(R.id.letterText);
        // The size is in raw pixels, not sp, so the caller must pass a value already scaled to the
        // screen.
        letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        letterText.setText(character);

        // Each tile takes the next colour in the game's sequence, so neighbouring tiles differ in
        // colour; getTextColor reports the colour that was chosen here.
        letterText.setTextColor(ContextCompat.getColor(activity,alphabetGame.getNextColor()));
        letterText.setAllCaps(isAllCapital);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    letterTextContainer.setBackgroundResource(R.drawable.rectangle_shape);
                else
                    letterTextContainer.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        setFocusable(true);


        // FrameLayout params, so the margins act as absolute coordinates in the parent; for
        // example, position (120, 40) puts the tile's top-left corner 120 px right and 40 px down.
        LayoutParams lp = new LayoutParams(widgetSize, widgetSize);
        lp.leftMargin = position.x;
        lp.topMargin = position.y;
        setLayoutParams(lp);

        // The inner container gets the same square size and is centred, so the focus rectangle
        // drawn on it covers the whole tile.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(widgetSize, widgetSize);
        l.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        letterTextContainer.setLayoutParams(l);

    }


    private int convertDpToPx(int dP) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dP * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public String getCharacter() {
        return letterText.getText().toString();
    }

    public Integer getTextColor() {
        return letterText.getCurrentTextColor();
    }

    /**
     * Gives this tile's slot back to the oracle so that another letter can be placed there; call
     * it once the tile leaves its slot.
     */
    public void releaseLetterPosition() {
        alphabetGame.getCharacterPositionOracle().releaseQuestionLetterPosition(letterPositionSlot);
    }

    public void startProgressBar() {
        view.findViewById(R.id.arrow_upward).setVisibility(View.VISIBLE);
        view.findViewById(R.id.arrow_forward).setVisibility(View.VISIBLE);
        view.findViewById(R.id.arrow_downward).setVisibility(View.VISIBLE);
        view.findViewById(R.id.arrow_back).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrows' space, so the letter does not shift when the
     * indicator stops.
     */
    public void stopProgressBar() {
        view.findViewById(R.id.arrow_upward).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.arrow_forward).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.arrow_downward).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.arrow_back).setVisibility(View.INVISIBLE);
    }

    public RelativeLayout getLetterTextContainer(){
        return letterTextContainer;
    }

}
