/*
 * Main menu screen. Six buttons are each styled by makeSelector and each opens one game activity.
 * Holding the menu container for 5000 ms opens the custom sound configuration. Touch-down starts a
 * timer on the handler field, and lifting the finger or a cancelled gesture removes it.
 */
package com.talsara.crossword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calbetor.BitmapUtil;
import com.calbetor.app.FullscreenActivity;
import com.talsara.crossword.alphabetsounds.FindLetterGameActivity;

public class AlphabetGameMenuActivity extends FullscreenActivity {

	/**
	 * Created anew on every touch-down on the menu container and used to cancel the timer on
	 * release; it stays null until the first touch-down, which the long-click listener tests.
	 */
	private transient Handler handler;

	/** Called when the activity is first created. */

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alphabet_menu);



		{
			// btnSpellAnimals
			LinearLayout btnSpellAnimals = findViewById(R.id.btnSpellAnimals);
			// The animals button opens the animals-only spelling variant; the digits button below
			// opens the digits-only one.
			makeSelector(btnSpellAnimals, R.drawable.btn_spell_animals);
			btnSpellAnimals.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(AlphabetGameMenuActivity.this, AlphabetSpellActivityWithAnimals.class);
					startActivity(i);
				}
			});
		}

		{
			// btnSpellNumbers
			LinearLayout btnSpellNumbers = findViewById(R.id.btnSpellDigits);
			makeSelector(btnSpellNumbers, R.drawable.btn_spell_numbers);
			btnSpellNumbers.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(AlphabetGameMenuActivity.this, AlphabetSpellActivityWithDigits.class);
					startActivity(i);
				}
			});
		}
		{
			// btnAlphabetSong
			LinearLayout btnAlphabetSong = findViewById(R.id.btnAlphabetSong);
			makeSelector(btnAlphabetSong, R.drawable.btn_alphabet_song);
			btnAlphabetSong.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(AlphabetGameMenuActivity.this, AlphabetSongActivity4Alphabet.class);
					startActivity(i);
				}
			});
		}
		{
			// btnCrossword
			LinearLayout btnCrossword = findViewById(R.id.btnCrossword);
			makeSelector(btnCrossword, R.drawable.btn_crossword);
			btnCrossword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(AlphabetGameMenuActivity.this, CrosswordActivityImpl.class);
					startActivity(i);
				}
			});
		}
		{
			// btnAlphabetSounds
			LinearLayout btnAlphabetSounds = findViewById(R.id.btnAlphabetSounds);
			makeSelector(btnAlphabetSounds, R.drawable.btn_alphabet_sounds);
			btnAlphabetSounds.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(AlphabetGameMenuActivity.this, FindLetterGameActivity.class);
					startActivity(i);
				}
			});
		}

		{
			// btnAlphabetLearn
			LinearLayout btnAlphabetLearn = findViewById(R.id.btnAlphabetLearn);

			makeSelector(btnAlphabetLearn, R.drawable.btn_alphabet_learn);


			btnAlphabetLearn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the learning screen, which picks the next game activity from its
					// learning plans.
					Intent i = new Intent(AlphabetGameMenuActivity.this, AlphabetLearn4Alphabet.class);
					startActivity(i);
				}
			});
		}

		final LinearLayout menuContainer = findViewById(R.id.menuContainer);

		// A single instance is needed because removeCallbacks drops only postings of this same
		// Runnable object.
		final Runnable run = new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(AlphabetGameMenuActivity.this, CustomSoundActivityForAlphabetGame.class);
				startActivity(i);
			}
		};

		// holding the menu for five seconds opens the sound configuration
		menuContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Touch-down shows the hint toast and starts a 5000 ms timer; lifting the finger
				// earlier, or the system cancelling the gesture, cancels it.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

					Toast toast = Toast.makeText(AlphabetGameMenuActivity.this, R
							.string.title_activity_configuration, Toast
							.LENGTH_LONG);
					// The toast is placed at the top-start corner, shifted 100 px sideways and 0
					// px down.
					toast.setGravity(Gravity.TOP | Gravity.START, 100, 0);
					toast.show();

					handler = new Handler();
					// Example: a touch at t=0 released at t=3000 ms removes run before it fires;
					// holding until t=5000 ms starts the configuration screen.
					handler.postDelayed(run, 5000);
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP
						|| motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					if (handler != null) {
						handler.removeCallbacks(run);
					}
				}
				// Consuming every event, including the first down, keeps the later up and cancel
				// events coming to this listener so it can stop the timer.
				return true;
			}
		});

		menuContainer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// The configuration screen opens here only while handler is still null, that is,
				// before any touch-down has created one.
				if (handler == null) {
					Intent i = new Intent(AlphabetGameMenuActivity.this, CustomSoundActivityForAlphabetGame.class);
					startActivity(i);
				}

				return true;
			}
		});
	}
	/**
	 * Gives the ImageView at child index 1 of the button a state-list background: a white-bordered
	 * bitmap when focused and the plain three-column bitmap otherwise. The view is sized to the
	 * plain bitmap.
	 */
	private void makeSelector(LinearLayout ll, int bitmapResourceId){
		ImageView imageView = (ImageView) ll.getChildAt(1);



		StateListDrawable drawable = new StateListDrawable();


		Bitmap bitmap4usual = BitmapUtil.loadBitmap4button3Col(this, bitmapResourceId);
		Bitmap bitmap4focused = BitmapUtil.addWhiteBorder(this, bitmapResourceId);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap4usual);

		BitmapDrawable bitmapDrawable4focused = new BitmapDrawable(getResources(), bitmap4focused);
		drawable.addState(new int[]{android.R.attr.state_focused}, bitmapDrawable4focused);
		// The empty state set matches every state, and StateListDrawable uses the first entry that
		// matches, so this entry must come after the focused one.
		drawable.addState(new int[]{}, bitmapDrawable);


		// Both bitmaps are stretched to these plain-bitmap bounds, because a background drawable
		// fills its view.
		imageView.getLayoutParams().width = bitmap4usual.getWidth();
		imageView.getLayoutParams().height = bitmap4usual.getHeight();
		imageView.setBackground(drawable);
	}

}
