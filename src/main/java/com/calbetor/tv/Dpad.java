package com.calbetor.tv;

import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Reads the direction of a game pad's or a remote's d-pad.
 */
public class Dpad {
	public static final int UP = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int DOWN = 3;
	public static final int NONE = -1;

	/**
	 * A motion event reports the d-pad on its hat axes, a key event by its key code.
	 */
	public int getDirectionPressed(InputEvent event) {
		if (event instanceof MotionEvent) {
			MotionEvent motionEvent = (MotionEvent) event;
			float x = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X);
			float y = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y);
			if (Float.compare(x, -1.0f) == 0) return LEFT;
			if (Float.compare(x, 1.0f) == 0) return RIGHT;
			if (Float.compare(y, -1.0f) == 0) return UP;
			if (Float.compare(y, 1.0f) == 0) return DOWN;
		} else if (event instanceof KeyEvent) {
			switch (((KeyEvent) event).getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_UP:
					return UP;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					return LEFT;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					return RIGHT;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					return DOWN;
			}
		}
		return NONE;
	}
}
