/*
 * Turns Android MotionEvents into button states by setting each BaseObject's mMode to NORMAL,
 * DOWN, MOVE or UP. touchedButton maps pixels into game space, hit-tests them against the array
 * given to a constructor or to update, and keeps a map from pointer id to held button in
 * mEventIdMemory. A button gets DOWN only from its first pointer, and UP or NORMAL only when its
 * last pointer leaves.
 */
package com.beldavan.result;

import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;

import java.util.Hashtable;
import java.util.Map;

public class TouchManager {
	BaseObject mButton[];
	// ボタン状態
	public static final int NORMAL = 1;
	public static final int DOWN   = 2;
	public static final int UP     = 3;
	public static final int MOVE   = 4;
	public TouchManager() {
	}
	// コンストラクタ
	public TouchManager(float DisplayWidth,float DisplayHeight) {
		mDisplayWidth  = DisplayWidth;
		mDisplayHeight = DisplayHeight;
	}
	// コンストラクタ
	public TouchManager(BaseObject button[],float DisplayWidth,float DisplayHeight) {
		mButton        = button;
		mDisplayWidth  = DisplayWidth;
		mDisplayHeight = DisplayHeight;
	}
	public void update(BaseObject button[]) {
		mButton        = button;
	}
	// マルチタッチ用メモリ
	private Map<Integer,BaseObject> mEventIdMemory = new Hashtable<Integer,BaseObject>();
	/**
	 * The hit test treats mPosition as the button's centre and uses exclusive bounds. For example,
	 * centre (0,0), width 1 and height 0.5 accept x in (-0.5,0.5) and y in (-0.25,0.25), so a
	 * touch exactly on an edge misses.
	 */
	private boolean isTouched(float tx,float ty,BaseObject button) {
		float x = button.mPosition.mX - 0.5f * button.mWidth;
		float y = button.mPosition.mY + 0.5f * button.mHeight;
		if(tx > x && tx < x + button.mWidth && ty < y && ty > y - button.mHeight) {
			return true;
		}
		return false;
	}
	/**
	 * Sets DOWN only if no pointer already holds the button, so a second finger does not restart
	 * the press.
	 */
	private BaseObject checkTouchedButton(float x,float y,BaseObject button) {
		BaseObject returnButton = null;
		if(isTouched(x, y, button)) {
			returnButton = button;
			// -----------------------------------------------------------------
			// DOWN
			// -----------------------------------------------------------------
			if(!mEventIdMemory.containsValue(button)) {
				button.mMode = DOWN;
			}
		}
		return returnButton;
	}
	public  float mDisplayWidth,mDisplayHeight;
	/**
	 * Returns false if mButton is null, or on cancel and unhandled actions while a button exists;
	 * otherwise returns true.
	 */
	public boolean touchedButton(MotionEvent event) {
		if(mButton != null) {
			final int action = event.getAction();
			int maskedAction = action & MotionEvent.ACTION_MASK;
			final int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int id = event.getPointerId(pointerIndex);
			for(int i=0;i<mButton.length;i++) {
				switch(maskedAction & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN: {
					// Maps x from 0..width to -1.5..1.5 and y from 0..height to 1..-1, so up is
					// positive. For example, on a 480x800 display, pixel (240,200) becomes
					// (0,0.5).
					float x = 3.0f / Global.mDisplayWidth  * event.getX(pointerIndex) - 1.5f;
					float y =(2.0f / Global.mDisplayHeight * event.getY(pointerIndex) - 1.0f) * -1.0f;
					BaseObject button = checkTouchedButton(x, y, mButton[i]);
					if(button != null) {
						mEventIdMemory.put(id,button);
					}
				} break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP: {
					// -----------------------------------------------------------------
					// UP
					// -----------------------------------------------------------------
					if(mEventIdMemory.containsKey(id)) {
						BaseObject button = mEventIdMemory.get(id);
						for(int j=0;j<mButton.length;j++) {
							if(button == mButton[j]) {
								mEventIdMemory.remove(id);
								if(!mEventIdMemory.containsValue(mButton[j])) {
									mButton[j].mMode = UP;
								}
							}
						}
					}
				} break;
				case MotionEvent.ACTION_MOVE: {
					final int pointerCount = event.getPointerCount();
					for(int index = 0; index < pointerCount; ++index) {
						id = event.getPointerId(index);
						float x = 3.0f / Global.mDisplayWidth  * event.getX(index) - 1.5f;
						float y =(2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;
						// -----------------------------------------------------------------
						// MOVE
						// -----------------------------------------------------------------
						if(mEventIdMemory.containsKey(id)) {
							BaseObject button = mEventIdMemory.get(id);
							if(!isTouched(x, y, button)) {
								mEventIdMemory.remove(id);
								if(!mEventIdMemory.containsValue(button)) {
									button.mMode = NORMAL;
								} else {
									button.mMode = MOVE;
								}
							} else {
								button.mMode = MOVE;
							}
						}
						// -----------------------------------------------------------------
						// DOWN
						// -----------------------------------------------------------------
						if(!mEventIdMemory.containsKey(id)) {
							BaseObject button = checkTouchedButton(x, y, mButton[i]);
							if(button != null) {
								mEventIdMemory.put(id,button);
							}
						}
					}
				} break;
				// Resets every held button to NORMAL, forgets all pointers, and ends the call at
				// the first button.
				case MotionEvent.ACTION_CANCEL:
					for(BaseObject held : mEventIdMemory.values()) {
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
