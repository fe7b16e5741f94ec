/*
 * Hit-tests touches against an array of BaseObject buttons and records, per pointer id, which
 * button that pointer holds, setting each button's mMode to DOWN, MOVE or UP. Buttons come from a
 * constructor or from update. touchedButton takes each MotionEvent, converts pixels to a space
 * where x runs from -1.5 to 1.5 and y from -1 to 1 pointing up, and keeps mEventIdMemory current.
 * A button goes UP only when no pointer still holds it.
 */
package com.beldavan.stage;

import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;

import java.util.Hashtable;
import java.util.Map;

public class TouchManager {
	public static final int NORMAL = 1;
	public static final int DOWN = 2;
	public static final int UP = 3;
	public static final int MOVE = 4;
		
	
	public float mDisplayWidth;
	public float mDisplayHeight;
	BaseObject[] mButton;
	//プライベート　マップ
	private Map<Integer, BaseObject> mEventIdMemory = new Hashtable<Integer, BaseObject>();
	
	
	public TouchManager(){
	}
	
	public TouchManager(float width, float height){
		mDisplayWidth = width;
		mDisplayHeight = height;
	}
	
	public TouchManager(BaseObject[] button, float width, float height){
		mButton = button;	
		mDisplayWidth = width;
		mDisplayHeight = height;
	}
	
	public void update(BaseObject[] button){
		mButton = button;
	}
	
	/**
	 * mPosition is the button centre and y grows upward, so the top edge is y plus half the
	 * height; points on an edge do not count. A 1 by 0.5 button at the origin accepts x in (-0.5,
	 * 0.5) and y in (-0.25, 0.25).
	 */
	private boolean isTouched(float x, float y, BaseObject button){
		float buttonLeft = button.mPosition.mX - button.mWidth * 0.5f;
		float buttonWidth = button.mWidth;
		float buttonTop = button.mPosition.mY + button.mHeight * 0.5f;
		float buttonHeight = button.mHeight;
		
		if (x > buttonLeft && x < buttonLeft + buttonWidth
				&& y < buttonTop && y > buttonTop - buttonHeight){
			
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the button on a hit even if another pointer already holds it, so the caller maps
	 * this pointer too, but DOWN is set only for the first holder.
	 */
	private BaseObject checkTouchedButton(float x, float y, BaseObject button){
		//ボタンにタッチされたか
		if (isTouched(x, y, button)){
			//タッチされたボタンが、このタッチで選択されているか
			if (!mEventIdMemory.containsValue(button)){
				button.mMode = DOWN;
			}
			
			return button;
		}else{
			return null;
		}
	}
	
	public boolean touchedButton(MotionEvent event){
		if (mButton == null){
			return false;
		}
		
		//イベントの取得
		final int action = event.getAction();
		final int eventID = (action & MotionEvent.ACTION_MASK);
		final int pointID = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		// The action's pointer index becomes a pointer id, which stays stable across events and
		// serves as the map key.
		final int eventIndex = event.getPointerId(pointID);
		
		
		// The switch runs once per button; on an up event the id is gone after the first matching
		// pass, so later passes change nothing.
		for (int i = 0; i < mButton.length; i++){
			switch (eventID &MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// With a 1080-pixel-wide display, x = 540 maps to 3/1080*540 - 1.5 = 0, the
				// centre.
				float x = 3.0f / (float)Global.mDisplayWidth * (float)event.getX(pointID) - 1.5f;				//タッチしたところの座標を-1.5～+1.5に変換
				float y = -1.0f * (2.0f / (float)Global.mDisplayHeight * (float)event.getY(pointID) - 1.0f);	//タッチしたところの座標を-1.0～+1.0に変換
								
				//ボタンのタッチをチェック
				BaseObject button = checkTouchedButton(x, y, mButton[i]);
				if (button != null){
					//タッチしたボタンを保存
					mEventIdMemory.put(eventIndex, button);
				}
				break;
			
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				//同じIDのタッチがあったか
				if (mEventIdMemory.containsKey(eventIndex)){
					//該当するボタンを取得する
					BaseObject data = mEventIdMemory.get(eventIndex);
					for(int j = 0; j < mButton.length; j++){
						if (data == mButton[j]){
							//ボタンに登録されているIDを消す
							mEventIdMemory.remove(eventIndex);
							//他のIDに登録されてないか確認
							if (!mEventIdMemory.containsValue(mButton[j])){
								mButton[j].mMode = UP;
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				//マルチタッチを把握
				final int pointerCount = event.getPointerCount();
				for (int j = 0; j < pointerCount; j++){
					int dragEventID = event.getPointerId(j);
					float dragX = 3.0f / (float)Global.mDisplayWidth * (float)event.getX(j) - 1.5f;				//タッチしたところの座標を-1.5～+1.5に変換
					float dragY = -1.0f * (2.0f / (float)Global.mDisplayHeight * (float)event.getY(j) - 1.0f);	//タッチしたところの座標を-1.0～+1.0に変換
					
					if(mEventIdMemory.containsKey(dragEventID)){
						BaseObject button2 = mEventIdMemory.get(dragEventID);
						
						if(!isTouched(dragX, dragY, button2)){
							//ボタンから外れたのでIDを消す
							mEventIdMemory.remove(dragEventID);
							
							if (!mEventIdMemory.containsValue(button2)){
								button2.mMode = UP;
							}
						}else {
							button2.mMode = MOVE;
						}
					}
					
					//既にマップにタッチしたボタンが存在しないか確認
					if (!mEventIdMemory.containsKey(dragEventID)){
						// A pointer with no button, including one that just slid off another, can
						// pick one up here, so sliding onto a button presses it.
						BaseObject b = checkTouchedButton(dragX, dragY, mButton[i]);
						if(b != null){
							mEventIdMemory.put(dragEventID, b);
						}
					}
				}
				break;
			default:
				// Other actions, such as cancel, leave the map and every mode untouched and report
				// false.
				return false;
			}
		}
		return true;
	}
}
