/*
 * Runs one crossword round at a time. It builds a grid from a CrosswordGame, places picture cells
 * and answer cells in a GridLayout, and then releases loose letters into a FrameLayout. The player
 * drags a letter by touch, or selects it by click and moves it with a D-pad, onto a matching
 * unopened answer cell. A match reveals the cell, removes the loose letter, plays a merge sound
 * and releases another letter. When the position oracle reports done, either the sound callbacks
 * or the 15-second timer move on to showNextWord. The field focused holds the letter chosen for
 * D-pad moves and is shared by the click, key and motion handlers.
 */
package com.talsara.crossword.crossword;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.calbetor.BitmapUtil;
import com.calbetor.app.FullscreenActivity;
import com.calbetor.lib.game.puzzle.Configuration4Application;
import com.calbetor.tv.Dpad;
import com.talsara.crossword.resources.AlphabetSpellResourceService;
import com.talsara.crossword.resources.AlphabetSpellResourceServiceProvider;
import com.talsara.crossword.resources.AlphabetSpellSoundUtil;
import com.talsara.crossword.resources.AnswerCharacterView;
import com.talsara.crossword.resources.DropState;
import com.talsara.crossword.resources.LetterSpaceAnswerView;
import com.talsara.crossword.resources.QuestionCharacterView;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.AlphabetGameConfig;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public abstract class CrosswordActivity extends FullscreenActivity implements AlphabetSpellResourceServiceProvider {

	/**
	 * Created once in onCreate by the subclass, and passed to both the sound helper and the game
	 * state.
	 */
	private AlphabetSpellResourceService alphabetSpellResourceService;

	/**
	 * Replaced on every showNextWord by the result of its own builder, so any reference taken
	 * earlier points to the previous round.
	 */
	private CrosswordGame gameState;

	private AlphabetSpellSoundUtil soundUtil;

	/**
	 * Turns joystick and hat motion events into direction constants for onGenericMotionEvent.
	 */
	private final Dpad mDpad = new Dpad();
	/**
	 * Null between onPause and onResume, which is how onResume knows to schedule a new one.
	 */
	private Timer timer;
	/**
	 * Screen size measured once in onCreate; getWidgetSize and getCharacterPositionFactor derive
	 * all sizes from it.
	 */
	private Point displaySize;

	/**
	 * Counts calls to initRewardedVideoAd: the call in onCreate makes 1 and the first showNextWord
	 * makes 2, which loads the ad. Nine more words bring it to 11, where a loaded ad is shown and
	 * the counter drops to -10, so the next showing needs 21 more calls.
	 */
	private int counter4videoAdds = 0;
	private RewardedVideoAd mRewardedVideoAd;

	/**
	 * Holds the loose question letters, each placed by its FrameLayout margins.
	 */
	private FrameLayout content_panel;
	/**
	 * Holds one child per grid cell in row-major order, which highlightWord relies on.
	 */
	private GridLayout gridLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_crosswords_game);

		displaySize = new Point();
		getWindowManager().getDefaultDisplay().getSize(displaySize);

		content_panel = findViewById(R.id.content_panel);
		gridLayout = findViewById(R.id.gridLayout);

		final ImageButton btnBack = findViewById(R.id.gotoGameMenu);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// With no home class configured, the button does nothing and the activity stays
				// open.
				if (AlphabetGameConfig.homeClass == null)
					return;

				Intent intent = new Intent(CrosswordActivity.this,
						AlphabetGameConfig.homeClass);
				startActivityAndFinishCurrent(intent);
			}
		});

		timer = new Timer();
		// Checks for a completed word every 15 seconds, starting 15 seconds after launch. The task
		// runs on the Timer's own thread and hands its check to the UI thread.
		timer.schedule(new UpdateTimeTask(), 15 * 1000, 15 * 1000);

		initRewardedVideoAd();

		// Must come before the sound helper and the game state, because both take this service.
		alphabetSpellResourceService = createAlphabetSpellResourceService();

		soundUtil = new AlphabetSpellSoundUtil(this,
				getAlphabetSpellResourceService());

		// This first instance only carries settings; showNextWord builds the actual grid from it.
		gameState = new CrosswordGame(
				alphabetSpellResourceService);
		gameState.setAllCaps(alphabetSpellResourceService.isAllCaps());
		gameState.setCol(15);
		gameState.setRow(6);

		initNavigationButtons();

		// Needs gameState, gridLayout and displaySize to be set first.
		showNextWord();
	}

	private void initNavigationButtons() {
		findViewById(R.id.gotoUpward).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScrollView scrollLayout = findViewById(R.id.scrollLayout);
				scrollLayout.smoothScrollTo(0, 0);
			}
		});

		findViewById(R.id.gotoDownward).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScrollView scrollLayout = findViewById(R.id.scrollLayout);
				// Scrolls down by five cell sizes: with a widget size of 192 px that is 960 px.
				scrollLayout.smoothScrollBy(0, getWidgetSize() * 5);
			}
		});

	}

	/**
	 * Paces rewarded ads by the call count: it loads on the second call and shows once the count
	 * passes 10 and the ad has loaded.
	 */
	private void initRewardedVideoAd(){
		counter4videoAdds++;

		if(counter4videoAdds == 2 && mRewardedVideoAd == null) {
			mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
			mRewardedVideoAd.loadAd(getResources().getString(R.string.crossword4Alphabet), new AdRequest.Builder().build());
		} else if (counter4videoAdds > 10 && mRewardedVideoAd!=null && mRewardedVideoAd.isLoaded()) {
			counter4videoAdds = -10;
			mRewardedVideoAd.show();
		}
	}

	private void showNextWord() {

		// Called from sound completion callbacks, which can arrive after the activity has begun
		// finishing.
		if (isFinishing()) {
			return;
		}

		// Clears the previous round's cells and scroll offset before the new grid is added.
		gridLayout.removeAllViews();
		ScrollView scrollLayout = findViewById(R.id.scrollLayout);
		scrollLayout.setScrollX(0);
		scrollLayout.setScrollY(0);

		gameState = gameState.getCrosswordBuilder().build();
		gameState.initCharacterForQuestion();

		// The column count is set before children are added, so they wrap into rows in the order
		// added.
		gridLayout.setColumnCount(gameState.getCol());
		gridLayout.setRowCount(gameState.getRow());

		for (int row = 0; row < gameState.getRow(); row++) {
			for (int col = 0; col < gameState.getCol(); col++) {

				// Cells are indexed [col][row], while the loops add children row by row.
				final CrosswordCell next = gameState.getCells()[col][row];

				if (next == null) {
					// An empty Space fills every null cell, so child index row * getCol() + col
					// stays true.
					gridLayout.addView(new Space(this));
				} else if (CrosswordCellType.IMAGE.equals(next.getType())) {

					ImageView imageView = createImageView4imageWord(this, next.getWord().getResourceDescriptor().getIconId());

					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							view.startAnimation(AnimationUtils.loadAnimation(
									getApplicationContext(), R.anim.myblink2));
							highlightWord(next);
						}
					});

					gridLayout.addView(imageView);

				} else if (CrosswordCellType.CHARACTER.equals(next.getType())) {

					// A blank character gets a LetterSpaceAnswerView with empty text; only
					// AnswerCharacterView cells can be matched by findAnswerCharacterView.
					if(next.getCharacter().trim().length()>0) {
						AnswerCharacterView view = new AnswerCharacterView(this,
								next.getCharacter(), getWidgetSize(), getFontSize(), gameState.isAllCaps() , -1);

						gridLayout.addView(view);
					} else {
						LetterSpaceAnswerView v = new LetterSpaceAnswerView(this, "", getWidgetSize()  , getFontSize());
						gridLayout.addView(v);
					}
				}
			}
		}

		initRewardedVideoAd();
		// Starts a chain of question letters, each released when the previous one's blink ends.
		showNextQuestionCharacter(gameState.getNumberOfCharacterToshow());
	}

	/**
	 * Chained variant: the listener calls back here with one less, until the requested count has
	 * been shown.
	 */
	private void showNextQuestionCharacter(int numberOfCharacterToshow) {
		final Character next = gameState.getNextCharacterForQuestion();
		// A null character means the game has no more letters to release, which ends the chain
		// early.
		if (next == null)
			return;

		showQuestionCharacter(next.toString(), new AnimationListener4QuestionCharacterView(numberOfCharacterToshow));
	}

	/**
	 * Single-letter variant used after a merge, with no chaining.
	 */
	private void showNextQuestionCharacter() {
		final Character next = gameState.getNextCharacterForQuestion();
		if (next == null)
			return;

		showQuestionCharacter(next.toString(), null);
	}

	/**
	 * Shows the next question character when the blink animation ends,
	 * until maxCount characters have been shown.
	 */
	private class AnimationListener4QuestionCharacterView implements Animation.AnimationListener{
		/**
		 * Letters still to show, counting the one whose animation this listener watches.
		 */
		private int maxCount;

		AnimationListener4QuestionCharacterView(int maxCount){
			this.maxCount = maxCount;
		}

		@Override
		public void onAnimationStart(Animation arg0) {
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
			// Starting from 3: the first end leaves 2 and shows a second letter with a new
			// listener; the second leaves 1 and shows a third; the third reaches 0 and stops, so 3
			// letters appear.
			maxCount--;
			if (maxCount > 0)
				showNextQuestionCharacter(maxCount);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

	}

	/**
	 * Builds a square, focusable picture for an image cell, framed while it has focus.
	 */
	private ImageView createImageView4imageWord(Activity activity, int iconId) {

		final ImageView view = new ImageView(activity);
		// Focusable so D-pad navigation can reach it; the focus listener draws or clears the
		// frame.
		view.setFocusable(true);

		Bitmap  bitmap = BitmapUtil.loadBitmap(activity.getResources(), iconId);
		Bitmap scaledBitmap = BitmapUtil.createScaledBitmap(this, bitmap, getWidgetSize());

		view.setImageBitmap(scaledBitmap);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getWidgetSize(), getWidgetSize());
		ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
		view.setLayoutParams(marginLayoutParams);

		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					view.setBackgroundResource(R.drawable.rectangle_shape);
				} else {
					view.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		});
		return view;
	}

	/**
	 * Caps the visible grid at 5 rows and 10 columns, so larger grids scroll. On a 1920 x 1080
	 * display with 6 rows and 15 columns it gives min(1080 / 5, 1920 / 10) = 192.
	 */
	private int getWidgetSize() {
		int row = Math.min(5, gameState.getRow());
		int col = Math.min(10, gameState.getCol());
		return Math.min(displaySize.y / row, displaySize.x / col);
	}

	private int getFontSize() {
		// Font is two-thirds of the cell: 192 - 64 = 128.
		return getWidgetSize() - (getWidgetSize() / 3);
	}

	private int getCharacterPositionFactor() {
		// Pixel size of one slot in the oracle's letter grid: 1920 / 11 = 174.
		return displaySize.x / 11;
	}

	/**
	 * Asks the oracle for the next letter slot and scales it to pixels. Touch drags the letter,
	 * while clicks select it for D-pad moves or drop it.
	 */
	private void showQuestionCharacter(String charToshow, Animation.AnimationListener mAnimationListener) {
		Point letterPosition = gameState.getCharacterPositionOracle()
				.getNextLetterPosition();
		// Slot (3, 2) with a factor of 174 becomes (522, 348).
		Point letterAbsolutePosition = new Point(letterPosition.x
				* getCharacterPositionFactor(), letterPosition.y
				* getCharacterPositionFactor());

		final QuestionCharacterView view = new QuestionCharacterView(this,
				gameState, charToshow, getWidgetSize(), getFontSize(),
				letterPosition, letterAbsolutePosition, gameState.isAllCaps());

		view.setOnTouchListener(new OnTouchListener4QuestionCharacterView());
		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				v.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.myblink2));

				// A second click on the selected letter tries to drop it where it now sits; a
				// click on any other letter selects that one.
				if (focused == view) {
					focused.stopProgressBar();

					final AnswerCharacterView answerView = findAnswerCharacterView(focused);
					if (answerView != null)
						handleMoveState(answerView, focused);

					// Cleared whether or not a matching answer cell was found.
					focused = null;
				} else {
					focused = view;
					focused.startProgressBar();
					focused.requestFocus();
				}
			}
		});
		content_panel.addView(view);
		final Animation myAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.myblink);
		// Only the initial chain passes a listener; letters released after a merge pass null.
		if ( mAnimationListener!=null )
			myAnim.setAnimationListener(mAnimationListener);
		view.startAnimation(myAnim);
	}

	/**
	 * The letter chosen for D-pad moves; while null, key and motion events get default handling.
	 */
	private QuestionCharacterView focused;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (focused == null)
			return super.dispatchKeyEvent(event);

		// isAttachedToWindow needs API 19. After a merge the letter has been removed from
		// content_panel, so events go to default handling.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !focused.isAttachedToWindow())
			return super.dispatchKeyEvent(event);

		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			dpadReleased(event.getKeyCode());
			return true;
		// Left to default dispatch, which can deliver it to the focused letter as a click, and
		// that click drops the letter.
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return super.dispatchKeyEvent(event);
		case KeyEvent.KEYCODE_DPAD_UP_LEFT:
		case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
		case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
			dpadReleased(event.getKeyCode());
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {

		if (focused == null)
			return super.onGenericMotionEvent(event);

		// Returns one of the Dpad direction constants, or another value that falls through to
		// default handling.
		final int d = mDpad.getDirectionPressed(event);
		switch (d) {
		case Dpad.UP:
			dpadReleased(KeyEvent.KEYCODE_DPAD_UP);
			return true;
		case Dpad.DOWN:
			dpadReleased(KeyEvent.KEYCODE_DPAD_DOWN);
			return true;
		case Dpad.LEFT:
			dpadReleased(KeyEvent.KEYCODE_DPAD_LEFT);
			return true;
		case Dpad.RIGHT:
			dpadReleased(KeyEvent.KEYCODE_DPAD_RIGHT);
			return true;
		}
		return super.onGenericMotionEvent(event);
	}

	/**
	 * Earliest time in milliseconds at which dpadReleased accepts another step.
	 */
	private long nextTime = 0;

	private void dpadReleased(int keyCode) {
		// Throttles to one step per 400 ms, because key down, key up and repeats all arrive here.
		// A step at t = 1000 sets nextTime to 1400, so an event at 1200 is ignored.
		final long nowTime = new Date().getTime();

		if (nowTime < nextTime) {
			return;
		}
		nextTime = nowTime + 400;

		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) focused
				.getLayoutParams();
		// Moves half a cell per step: 96 px when the widget size is 192.
		final int stepSize = getWidgetSize() / 2;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			layoutParams.leftMargin -= stepSize;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			layoutParams.leftMargin += stepSize;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			layoutParams.topMargin -= stepSize;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			layoutParams.topMargin += stepSize;
			break;
		case KeyEvent.KEYCODE_DPAD_UP_LEFT:
			layoutParams.topMargin -= stepSize;
			layoutParams.leftMargin -= stepSize;
			break;
		case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
			layoutParams.topMargin -= stepSize;
			layoutParams.leftMargin += stepSize;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
			layoutParams.topMargin += stepSize;
			layoutParams.leftMargin -= stepSize;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
			layoutParams.topMargin += stepSize;
			layoutParams.leftMargin += stepSize;
			break;
		}
		// Clamped before being applied, so the letter cannot leave the screen.
		validateNewPosition(layoutParams);
		focused.setLayoutParams(layoutParams);
	}

	private void validateNewPosition(FrameLayout.LayoutParams layoutParams) {

		if (layoutParams.leftMargin < 0)
			layoutParams.leftMargin = 0;

		if (layoutParams.topMargin < 0)
			layoutParams.topMargin = 0;

		final Point displaySize = Configuration4Application.getInstance()
				.getDisplaySize(this);
		// Keeps the right edge on screen: with a screen 1920 wide and a view 192 wide, the largest
		// leftMargin is 1728.
		if (layoutParams.leftMargin > displaySize.x - layoutParams.width)
			layoutParams.leftMargin = displaySize.x - layoutParams.width;

		if (layoutParams.topMargin > displaySize.y - layoutParams.height)
			layoutParams.topMargin = displaySize.y - layoutParams.height;
	}

	/**
	 * Drags a letter under the finger, and on release drops it on a matching answer cell or snaps
	 * it back.
	 */
	private class OnTouchListener4QuestionCharacterView implements View.OnTouchListener{
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			final QuestionCharacterView characterView = (QuestionCharacterView)view;
			final int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Remember where we started
				characterView.dOriginalX = view.getX();
				characterView.dOriginalY = view.getY();

				characterView.dX = characterView.dOriginalX - event.getRawX();
				characterView.dY = characterView.dOriginalY - event.getRawY();

				// Highlight the view
				characterView
						.setBackgroundResource(R.drawable.rectangle_shape);
				break;

			case MotionEvent.ACTION_MOVE:
				// Duration 0 makes the view follow the finger without lag.
				view.animate().x(event.getRawX() + characterView.dX)
						.y(event.getRawY() + characterView.dY).setDuration(0)
						.start();
				break;

			case MotionEvent.ACTION_UP:

				characterView
						.setBackgroundResource(R.drawable.rectangle_shape);
				final AnswerCharacterView answerView = findAnswerCharacterView(characterView);

				characterView.setBackgroundColor(Color.TRANSPARENT);

				// No nearby match, or a drop that does not validate, sends the letter back over
				// 100 ms.
				if ( answerView == null || !handleDropState(answerView, characterView)) {
					// Move view back to original position
					view.animate().x(characterView.dOriginalX)
							.y(characterView.dOriginalY).setDuration(100)
							.start();
				}
				break;
			default:
				// Other actions are not consumed.
				return false;
			}
			return true;
		}
	}

	private void onInvalidCharacter(DropState dropState) {

		soundUtil.onInvalidCharacter(dropState);
	}

	/**
	 * Reveals progress by sound: after the merge sound, if the oracle is done, the word-complete
	 * sound plays and then the next word is built. Another loose letter is released right away,
	 * without waiting for the sound.
	 */
	private void onMergeCharacter() {

		soundUtil.playMerge(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (!gameState.getCharacterPositionOracle().isDone()) {
					return;
				}

				soundUtil.soundOnWordComplete(null, new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (isFinishing()) {
							return;
						}
						showNextWord();
					}
				});
			}
		});
		showNextQuestionCharacter();
	}

	/**
	 * Used by the timer fallback, which skips the word-complete sound.
	 */
	private void onWordComplete(){

		soundUtil.playMerge(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {

				if (isFinishing()) {
					return;
				}
				showNextWord();
			}
		});
	}

	/**
	 * Returns true only when the drop is accepted, which tells the touch handler not to snap the
	 * letter back.
	 */
	private boolean handleDropState(AnswerCharacterView answerView,
			QuestionCharacterView characterView) {

		final DropState dropState = new DropState();
		dropState.droppedCharacter = characterView.getCharacter();
		dropState.expectedCharacter = answerView.getCharacter();
		dropState.askNowSearch = false;
		dropState.validate();

		// success is read after validate has run on the dropped and expected characters.
		if (!dropState.success)
			onInvalidCharacter(dropState);
		else {

			answerView.setTextColor(characterView.getTextColor());
			answerView.showCharacter();
			// Called while the view is still attached, just before it is removed from its parent.
			characterView.releaseLetterPosition();
			ViewGroup parent = (ViewGroup) characterView.getParent();
			parent.removeView(characterView);
			onMergeCharacter();
			return true;
		}
		return false;
	}

	/**
	 * D-pad counterpart of handleDropState with no result; the click handler clears focused itself
	 * either way.
	 */
	private void handleMoveState(AnswerCharacterView answerView,
			QuestionCharacterView questionView) {

		final DropState dropState = new DropState();
		dropState.droppedCharacter = questionView.getCharacter();
		dropState.expectedCharacter = answerView.getCharacter();
		dropState.askNowSearch = false;
		dropState.validate();

		if (dropState.success) {
			answerView.setTextColor(questionView.getTextColor());
			answerView.showCharacter();

			// Moves focus away from the letter before the letter is removed.
			findViewById(R.id.btn_speak_now).requestFocus();

			questionView.releaseLetterPosition();

			if (focused != null)
				focused = null;

			ViewGroup parent = (ViewGroup) questionView.getParent();
			parent.removeView(questionView);
			onMergeCharacter();
		}

	}

	/**
	 * Compares the screen position of the letter's text container with the top-left of each
	 * unopened answer cell. A cell matches when it is closer than one cell width and holds the
	 * same letter, ignoring case: offsets of 30 and 40 give a distance of 50, which is under 192.
	 * The first match in child order is returned.
	 */
	private AnswerCharacterView findAnswerCharacterView(QuestionCharacterView questionView) {

		final int[] questionLocation = new int[2];

		final View letterTextContainer = questionView
				.getLetterTextContainer();
		letterTextContainer.getLocationOnScreen(questionLocation);

		for (int c = 0; c < gridLayout.getChildCount(); c++) {

			final View answerView = gridLayout.getChildAt(c);
			if (!(answerView instanceof AnswerCharacterView))
				continue;

			AnswerCharacterView answerCharacterView = (AnswerCharacterView) answerView;

			// Cells already revealed cannot take another letter.
			if (answerCharacterView.isOpened())
				continue;
			int[] location = new int[2];
			answerView.getLocationOnScreen(location);

			int deltaX = location[0] - questionLocation[0];
			int deltaY = location[1] - questionLocation[1];

			int distance = (int) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
			if (distance < answerCharacterView.getWidth()) {
				if (questionView.getCharacter().equalsIgnoreCase(
						answerCharacterView.getCharacter())) {
					return answerCharacterView;
				}
			}
		}
		return null;
	}

	private AlphabetSpellResourceService getAlphabetSpellResourceService() {
		return alphabetSpellResourceService;
	}

	/**
	 * onPause runs first and has already nulled the timer, so this cancel only covers a timer
	 * still set.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (soundUtil != null)
			soundUtil.stop();
		if (timer != null)
			timer.cancel();

		if(mRewardedVideoAd!=null){
			mRewardedVideoAd.pause(this);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (soundUtil != null)
			soundUtil.stop();
		if (timer != null) {
			timer.cancel();
			// A cancelled timer takes no more tasks, so onResume starts a new one.
			timer = null;
		}
		if(mRewardedVideoAd!=null){
			mRewardedVideoAd.pause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After onCreate the timer already exists, so the first onResume does not schedule a
		// second one.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new UpdateTimeTask(), 15 * 1000, 15 * 1000);
		}
		if(mRewardedVideoAd!=null){
			mRewardedVideoAd.resume(this);
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		if (soundUtil != null)
			soundUtil.stop();
		if (timer != null)
			timer.cancel();
		if(mRewardedVideoAd!=null){
			mRewardedVideoAd.destroy(this);
		}
	}

	/**
	 * Called once in onCreate, before the sound helper and the game state are built.
	 */
	@Override
	public abstract AlphabetSpellResourceService createAlphabetSpellResourceService();

	/**
	 * Periodic fallback that advances to the next word once all letters are placed and no sound is
	 * playing. The check runs on the UI thread, as the sound callbacks that also advance do.
	 */
	class UpdateTimeTask extends TimerTask {
		public void run() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

		if (gameState == null) {
			return;
		}
		// Advances only while no sound plays, since a playing merge or word-complete sound
		// advances through its own callback.
		if (gameState.getCharacterPositionOracle().isDone()) {
			if (soundUtil.isNotPlaying()) {
				onWordComplete();
			}
		}
			}
		});
		}
	}

	/**
	 * Blinks every grid view that holds a letter of the cell's word. The grid is filled row by
	 * row, so the cell at column x, row y is child y * getCol() + x.
	 */
	private void highlightWord(CrosswordCell next) {
		final CrosswordWord word = next.getWord();
		final boolean horizontal = CrosswordAlignment.HORIZONTAL.equals(word.getCrosswordAlignment());
		// The word's length is taken from its name. Horizontal words step in x, vertical words in
		// y: a horizontal word starting at (2, 1) with 15 columns covers children 17, 18 and
		// onward.
		for (int i = 0; i < word.getResourceDescriptor().getName().length(); i++) {
			int x = word.getStartPoint().x + (horizontal ? i : 0);
			int y = word.getStartPoint().y + (horizontal ? 0 : i);
			gridLayout.getChildAt(y * gameState.getCol() + x).startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.myblink2));
		}
	}
}
