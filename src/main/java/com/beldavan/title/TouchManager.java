/*
 * Tracks which on-screen buttons each touch pointer holds and records the state in each button's
 * mMode. The caller sets the button array through a constructor or update, then passes every
 * MotionEvent to touchedButton. That method converts pixels to a centred coordinate space and
 * hit-tests with isTouched. A pointer-id map ties down, move, up and cancel events to the same
 * button, which is released only when no pointer still maps to it.
 */
package com.beldavan.title;

import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;

import java.util.Hashtable;
import java.util.Map;

public class TouchManager
{
  public static final int NORMAL = 0; // 触れられていない
  public static final int DOWN = 1; // 触れた
  public static final int UP = 2; // 離された
  public static final int MOVE = 3; // 指が移動した（決して触れられたのではない）
  
  BaseObject[] mButton;
  /**
   * Maps each pointer id to the button it holds. Several ids may share one button, hence the
   * containsValue checks before releasing it.
   */
  private Map<Integer, BaseObject> mEventIdMemory = new Hashtable<Integer, BaseObject>();  
  public float mDisplayWidth;
  public float mDisplayHeight;
  
  public TouchManager(){}
  
  public TouchManager(float DisplayWidth,float DisplayHeight){
	  mDisplayWidth = DisplayWidth;
	  mDisplayHeight = DisplayHeight;
  }

  public TouchManager(BaseObject[] button,float DisplayWidth,float DisplayHeight)
  { 
    mButton = button;
    mDisplayWidth = DisplayWidth;
    mDisplayHeight = DisplayHeight;
  }
  
  public void update(BaseObject[] baseobject){
	  mButton = baseobject;
  }
  
  /**
   * Treats mPosition as the centre with y growing upward. Comparisons are strict, so for a 1.0 by
   * 0.5 button at (0,0) the touch (0.5, 0) misses.
   */
  private boolean isTouched(float touch_x, float touch_y, BaseObject obj)
  {
    float obj_left = obj.mPosition.mX - obj.mWidth * 0.5f;
    float obj_width = obj.mWidth;
    float obj_top = obj.mPosition.mY + obj.mHeight * 0.5f;
    float obj_height = obj.mHeight;

    if ((touch_x > obj_left) && 
        (touch_x < obj_left + obj_width) && 
        (touch_y < obj_top) && 
        (touch_y > obj_top - obj_height))
      return true;
    else
    	return false;
  }

  /**
   * Returns null on a miss, so callers store only real hits; Hashtable rejects null values.
   */
  private BaseObject checkTouchedButton(float x, float y, BaseObject obj){
    if (isTouched(x, y, obj))
    {      
      // Only the first pointer on a button sets it to DOWN. A second finger on an already held
      // button leaves its mode alone.
      if (mEventIdMemory.containsValue(obj) == false)
        obj.mMode = DOWN;

      return obj;
    }else
    	return null;
  }
  
  /**
   * タッチイベントに応じて各ボタンのモードを更新する。
   * 処理したイベントならtrue、ボタン未設定または対象外のイベントならfalseを返す。
   */
  public boolean touchedButton(MotionEvent event)
  {
    if (mButton != null) 
    {
      // Low byte is the action, next byte the pointer index: 0x0105 decodes to ACTION_POINTER_DOWN
      // for index 1.
      int action = event.getAction() & 0xFF;
      int index = (event.getAction() & 0xFF00) >>> 8;
      int event_id = event.getPointerId(index);
      float convert_x, convert_y;
      
      // With an empty array the loop never runs and the method returns true.
      for(int i=0; i<mButton.length; i++){
	      switch (action &MotionEvent.ACTION_MASK) 
	      {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_POINTER_DOWN:
		          // 画面座標を x:-1.5～1.5, y:-1.0～1.0（上が正）に変換
		          convert_x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
		          convert_y = (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;
		          BaseObject hitObj = checkTouchedButton(convert_x,convert_y,mButton[i]);
		            
		          if(hitObj != null)
		        	  mEventIdMemory.put(Integer.valueOf(event_id), hitObj);
		      break;
	        
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_POINTER_UP:
		        if (mEventIdMemory.containsKey(Integer.valueOf(event_id)))
		        {  
		        BaseObject remove_obj = mEventIdMemory.get(Integer.valueOf(event_id));
		          
		          for(int j=0; j<mButton.length; j++){
		            if(remove_obj == mButton[j])
		            {
		              mEventIdMemory.remove(Integer.valueOf(event_id));
		
		              // UP only when no other pointer still holds the button.
		              if (mEventIdMemory.containsValue(mButton[j]) == false){
		                mButton[j].mMode = UP;
		        	  }
		            }
		          }
		        }
		      break;
	        
	        case MotionEvent.ACTION_MOVE:
			      int pointerCount = event.getPointerCount();
			      //それぞれの指の動作を取得
			      for (index = 0; index < pointerCount; index++)
			      {
				        event_id = event.getPointerId(index);
				        convert_x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
				        convert_y = (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;
			        
				        if (mEventIdMemory.containsKey(Integer.valueOf(event_id)))
				        { 
				          BaseObject obj = mEventIdMemory.get(Integer.valueOf(event_id));
				
				          if (!isTouched(convert_x, convert_y, obj))
				          {
					            mEventIdMemory.remove(Integer.valueOf(event_id));
					            // A button that a pointer slid off goes back to NORMAL, or to
					            // MOVE while another pointer still holds it.
					            if (mEventIdMemory.containsValue(obj) == false)
					              obj.mMode = NORMAL;
					            else
					              obj.mMode = MOVE;
				          }else
					            obj.mMode = MOVE;
				          }
				        
			        // A pointer holding nothing, including one that just slid off, can pick up
			        // this button by sliding onto it.
			        if (mEventIdMemory.containsKey(Integer.valueOf(event_id)) == false) {
			          BaseObject hitMove = checkTouchedButton(convert_x,convert_y,mButton[i]);
			          if(hitMove != null)
			        	  mEventIdMemory.put(Integer.valueOf(event_id), hitMove);
			        }
			      }
	        break;
	        case MotionEvent.ACTION_CANCEL:
		        // Releases every held button and forgets all pointers.
		        for (BaseObject held : mEventIdMemory.values())
		          held.mMode = NORMAL;
		        mEventIdMemory.clear();
		      break;
	        default:
	        // Any other action returns false on the first button, leaving modes untouched.
	        return false;
	      }
      }
      return true;
    }

    return false;
  }
}
