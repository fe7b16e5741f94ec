/*
 * Forwards upload, draw and touch calls to the stage manager of the selected stage. The
 * constructor creates a manager only for the stage number it receives, from 1 to 12, and leaves
 * the other eleven fields null. Each method then switches on the same mStage and calls only that
 * manager. A number outside 1 to 12 creates nothing; every method then does nothing, and touch
 * returns false.
 */
package com.beldavan.stage;

import android.view.MotionEvent;

import com.beldavan.stage1.StageManager;

import javax.microedition.khronos.opengles.GL10;

public class MasterStage {

	/**
	 * This must keep the value given to the constructor. Switching it to another stage would reach
	 * a field that was never created and throw a NullPointerException.
	 */
	public int mStage = 0;
	public StageManager mStage1;
	public com.beldavan.stage2.StageManager mStage2;
	public com.beldavan.stage3.StageManager mStage3;
	public com.beldavan.stage4.StageManager mStage4;
	public com.beldavan.stage5.StageManager mStage5;
	public com.beldavan.stage6.StageManager mStage6;
	public com.beldavan.stage7.StageManager mStage7;
	public com.beldavan.stage8.StageManager mStage8;
	public com.beldavan.stage9.StageManager mStage9;
	public com.beldavan.stage10.StageManager mStage10;
	public com.beldavan.stage11.StageManager mStage11;
	public com.beldavan.stage12.StageManager mStage12;
	
	public MasterStage(int stage)
	{
		mStage = stage;
		
		// Stage numbers start at 1; 0 is handled like any other unmatched value.
		switch(mStage)
		{
		case 1:
			mStage1 = new StageManager();
			break;
		case 2:
			mStage2 = new com.beldavan.stage2.StageManager();
			break;
		case 3:
			mStage3 = new com.beldavan.stage3.StageManager();
			break;
		case 4:
			mStage4 = new com.beldavan.stage4.StageManager();
			break;
		case 5:
			mStage5 = new com.beldavan.stage5.StageManager();
			break;
		case 6:
			mStage6 = new com.beldavan.stage6.StageManager();
			break;
		case 7:
			mStage7 = new com.beldavan.stage7.StageManager();
			break;
		case 8:
			mStage8 = new com.beldavan.stage8.StageManager();
			break;
		case 9:
			mStage9 = new com.beldavan.stage9.StageManager();
			break;
		case 10:
			mStage10 = new com.beldavan.stage10.StageManager();
			break;
		case 11:
			mStage11 = new com.beldavan.stage11.StageManager();
			break;
		case 12:
			mStage12 = new com.beldavan.stage12.StageManager();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Uses the same dispatch as the constructor and calls upload only on the stage that was
	 * created.
	 */
	public void upload()
	{
		switch(mStage)
		{
		case 1:
			mStage1.upload();
			break;
		case 2:
			mStage2.upload();
			break;
		case 3:
			mStage3.upload();
			break;
		case 4:
			mStage4.upload();
			break;
		case 5:
			mStage5.upload();
			break;
		case 6:
			mStage6.upload();
			break;
		case 7:
			mStage7.upload();
			break;
		case 8:
			mStage8.upload();
			break;
		case 9:
			mStage9.upload();
			break;
		case 10:
			mStage10.upload();
			break;
		case 11:
			mStage11.upload();
			break;
		case 12:
			mStage12.upload();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Passes the GL context straight through to the chosen stage's draw.
	 */
	public void draw(GL10 gl)
	{
		switch(mStage)
		{
		case 1:
			mStage1.draw(gl);
			break;
		case 2:
			mStage2.draw(gl);
			break;
		case 3:
			mStage3.draw(gl);
			break;
		case 4:
			mStage4.draw(gl);
			break;
		case 5:
			mStage5.draw(gl);
			break;
		case 6:
			mStage6.draw(gl);
			break;
		case 7:
			mStage7.draw(gl);
			break;
		case 8:
			mStage8.draw(gl);
			break;
		case 9:
			mStage9.draw(gl);
			break;
		case 10:
			mStage10.draw(gl);
			break;
		case 11:
			mStage11.draw(gl);
			break;
		case 12:
			mStage12.draw(gl);
			break;
		default:
			break;
		}
	}
	
	public boolean touch(MotionEvent e)
	{
		// Stays false when no stage matches, so the caller sees the event as not handled.
		boolean guide= false;
		
		switch(mStage)
		{
		case 1:
			guide= mStage1.touch(e);
			break;
		case 2:
			guide= mStage2.touch(e);
			break;
		case 3:
			guide= mStage3.touch(e);
			break;
		case 4:
			guide= mStage4.touch(e);
			break;
		case 5:
			guide= mStage5.touch(e);
			break;
		case 6:
			guide= mStage6.touch(e);
			break;
		case 7:
			guide= mStage7.touch(e);
			break;
		case 8:
			guide= mStage8.touch(e);
			break;
		case 9:
			guide= mStage9.touch(e);
			break;
		case 10:
			guide= mStage10.touch(e);
			break;
		case 11:
			guide= mStage11.touch(e);
			break;
		case 12:
			guide= mStage12.touch(e);
			break;
		default:
			break;
		}
		
		// Returns the chosen stage's result unchanged.
		return guide;
	}
	
}
