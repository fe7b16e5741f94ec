/*
 * Maps touch events onto the head of a tire track. Each touch converts screen pixels to scene
 * coordinates and writes them into the first body point. A track that is not yet active is
 * switched on with mode 1, and its points are filled with the touch point so it starts from one
 * spot. The track can be given at construction or swapped in through update; without one, touch
 * ignores events.
 */
package com.beldavan.stage;

import android.view.MotionEvent;

import com.beldavan.gamemanager.Global;

public class FlickManager {
	//タイヤの軌跡
	public TireTrack mTrack;
	
	public float mDisplayWidth;
	public float mDisplayHeight;

	public FlickManager()
	{
	}
	public FlickManager(float w, float h)
	{
		
		mDisplayWidth = w;
		mDisplayHeight = h;
	}
	public FlickManager(TireTrack track, float w, float h)
	{	
		mTrack = track;
		mDisplayWidth = w;
		mDisplayHeight = h;
	}
	
	
	public void update(TireTrack track)
	{
		mTrack = track;
	}
	
	public boolean touch(MotionEvent e)
	{
		if(mTrack == null)
			return false;
		
		final int action = e.getAction();
		// The pointer index packed into the action for pointer down and up events; it is 0 for the
		// first finger.
		final int point = ((action & MotionEvent.ACTION_POINTER_ID_MASK)
				>>> MotionEvent.ACTION_POINTER_ID_SHIFT);
		switch(action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			
			// Maps pixels to x in -1.5..1.5 and y in -1..1 with y flipped: the top-left corner
			// gives (-1.5, 1) and the screen centre gives (0, 0).
			float x = 3f / Global.mDisplayWidth * e.getX(point) - 1.5f;
			float y = (2f / Global.mDisplayHeight * e.getY(point) - 1f) * -1f;
			
			if(mTrack.mIsActive){
				mTrack.mBody[0].mX = x;
				mTrack.mBody[0].mY = y;
			}else{
				mTrack.mIsActive = true;
				mTrack.mMode = 1;
				for(int i=0;i<mTrack.mBody.length-1;i++){
					mTrack.mBody[i].mX = x;
					mTrack.mBody[i].mY = y;
				}
			}
			
			return true;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
					
			x = 3f / Global.mDisplayWidth * e.getX(point) - 1.5f;
			y = (2f / Global.mDisplayHeight * e.getY(point) - 1f) * -1f;
			
			if(mTrack.mIsActive){
				mTrack.mBody[0].mX = x;
				mTrack.mBody[0].mY = y;
			}else{
				mTrack.mIsActive = true;
				mTrack.mMode = 1;
				for(int i=0;i<mTrack.mBody.length-1;i++){
					mTrack.mBody[i].mX = x;
					mTrack.mBody[i].mY = y;
				}
			}
			
			return true;
			
		case MotionEvent.ACTION_MOVE:
			final int count = e.getPointerCount();//指の本数
			// Every pointer writes the same head point, so with two fingers the last pointer in
			// the event decides where the head ends up.
			for(int i=0;i<count;i++){
				x = 3f / Global.mDisplayWidth * e.getX(i) - 1.5f;
				y = (2f / Global.mDisplayHeight * e.getY(i) - 1f) * -1f;
				
				if(mTrack.mIsActive){
					mTrack.mBody[0].mX = x;
					mTrack.mBody[0].mY = y;
				}else{
					mTrack.mIsActive = true;
					mTrack.mMode = 1;
					for(int j=0;j<mTrack.mBody.length-1;j++){
						mTrack.mBody[j].mX = x;
						mTrack.mBody[j].mY = y;
					}
				}
			}
			
			return true;
		}
		
		// Other actions, such as cancel, are reported as not consumed.
		return false;
	}
}
