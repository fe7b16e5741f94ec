/*
 * Tracks which on-screen buttons are held by which touch pointers and writes each button's press
 * state into its mMode field. touchedButton is the entry point. It converts each pointer's pixel
 * position into a centred coordinate space and hit-tests it with isTouched. It keeps a
 * pointer-id-to-button map, so a button stays pressed while any pointer remains on it. The button
 * array must be set through a constructor or update before events arrive, or touchedButton returns
 * false.
 */
package com.beldavan.stageselect;

import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;

import java.util.Hashtable;
import java.util.Map;

public class TouchManager {
	/**
	 * Values written into BaseObject.mMode: NORMAL is idle, DOWN a fresh press, MOVE a press still
	 * held, UP a release.
	 */
	public static final int NORMAL = 1;
	public static final int DOWN = 2;
	public static final int UP = 3;
	public static final int MOVE = 4;

	public float mDisplayWidth;
	public float mDisplayHeight;

	BaseObject[] mButton;

	/**
	 * Maps each active pointer id to the button it holds. Several ids may map to one button, which
	 * is why every mode change checks containsValue before resetting a shared button.
	 */
	private Map<Integer, BaseObject> mEventIdMemory = new Hashtable<Integer, BaseObject>();

	public TouchManager() {
	}

	public TouchManager(float w, float h) {
		mDisplayWidth = w;
		mDisplayHeight = h;
	}

	public TouchManager(BaseObject[] button, float w, float h) {
		mButton = button;
		mDisplayWidth = w;
		mDisplayHeight = h;
	}

	public void update(BaseObject[] button) {
		mButton = button;
	}

	/**
	 * mPosition is the button's centre, and y grows upward. Example: centre (0,0), width 0.4 and
	 * height 0.2 accept x in (-0.2, 0.2) and y in (-0.1, 0.1); a point exactly on an edge misses.
	 */
	private boolean isTouched(float x, float y, BaseObject button) {
		float left_x = button.mPosition.mX - button.mWidth * 0.5f;
		float right_x = left_x + button.mWidth;
		float upper_y = button.mPosition.mY + button.mHeight * 0.5f;
		float below_y = upper_y - button.mHeight;

		if (x > left_x && x < right_x && y < upper_y && y > below_y)
			return true;
		else
			return false;
	}

	private BaseObject checkTouchedButton(float x, float y, BaseObject button) {
		if (isTouched(x, y, button)) {
			// Only the first pointer on a button marks it DOWN; a second finger on a button that
			// is already held leaves its mode alone.
			if (mEventIdMemory.containsValue(button) != true) {
				button.mMode = DOWN;
			}
			return button;
		} else {
			return null;
		}
	}

	public boolean touchedButton(MotionEvent event) {

		if (mButton != null) {
			int eventaction = event.getAction();
			// For pointer down and up events, the index of the pointer that changed is packed into
			// the action bits.
			int eventid_ArrayIndex = (eventaction & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int eventid = event.getPointerId(eventid_ArrayIndex);

			float x;
			float y;

			// The whole action is handled once per button. With an empty array nothing runs and
			// true is returned.
			for (int index = 0; index < mButton.length; index++) {
				switch (eventaction & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_MOVE: {
					int pointerCount = event.getPointerCount();
					for (eventid_ArrayIndex = 0; eventid_ArrayIndex < pointerCount; eventid_ArrayIndex++) {
						eventid = event.getPointerId(eventid_ArrayIndex);// ポインターID取得.後に使う

						// Maps pixels to x in [-1.5, 1.5] and y in [-1, 1] with up positive, using
						// Global's display size rather than this object's fields. Example: on a
						// 960x640 display, pixel (480, 0) becomes (0, 1).
						x = (event.getX(eventid_ArrayIndex) * (3.0f / Global.mDisplayWidth) - 1.5f);
						y = ((event.getY(eventid_ArrayIndex) * (2.0f / Global.mDisplayHeight) - 1.0f) * -1.0f);

						if (mEventIdMemory.containsKey(eventid)) {
							BaseObject button = mEventIdMemory.get(eventid);// IDがついたボタン

							// A pointer that slides off its button releases it, but the button
							// stays MOVE while another pointer still holds it.
							if (isTouched(x, y, button) == false) {
								mEventIdMemory.remove(eventid);
								// evntidの連続を失った時.ボタンから離れる

								if (mEventIdMemory.containsValue(button) != true)
									button.mMode = NORMAL;
								else
									// ボタン上に他のeventidがある
									button.mMode = MOVE;
							} else {
								button.mMode = MOVE;
							}
						}

						// A pointer that holds nothing can pick up the current button by sliding
						// onto it.
						if (mEventIdMemory.containsKey(eventid) == false) {
							BaseObject button = checkTouchedButton(x, y,
									mButton[index]);
							if (button != null) {
								mEventIdMemory.put(eventid, button);
							}
						}
					}
				}
					break;
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN: {

					x = (event.getX(eventid_ArrayIndex) * (3.0f / Global.mDisplayWidth) - 1.5f);
					y = ((event.getY(eventid_ArrayIndex) * (2.0f / Global.mDisplayHeight) - 1.0f) * -1.0f);

					BaseObject button = checkTouchedButton(x, y, mButton[index]);
					if (button != null) {
						// put replaces any earlier entry for this id, so where buttons overlap,
						// the one with the highest index wins.
						mEventIdMemory.put(eventid, button);

					}
				}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// The first button pass removes the id, so later passes find nothing to
					// release.
					if (mEventIdMemory.containsKey(eventid)) {
						BaseObject eventButton = mEventIdMemory.get(eventid);
						for (int i = 0; i < mButton.length; i++) {
							if (eventButton == mButton[i]) {
								mEventIdMemory.remove(eventid);// IDを消す
								if (mEventIdMemory.containsValue(mButton[i]) != true) {
									mButton[i].mMode = UP;
								}
							}
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					// Cancel drops every held button back to NORMAL and forgets all pointers.
					for (BaseObject held : mEventIdMemory.values()) {
						held.mMode = NORMAL;
					}
					mEventIdMemory.clear();
					return false;
				default:
					return false;
				}

			}
			return true;
		}
		return false;
	}

}
