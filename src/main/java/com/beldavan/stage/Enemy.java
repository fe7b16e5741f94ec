/*
 * An enemy sprite carrying experience, level, life, power, defense and speed values. The
 * constructor zeroes them all, gives it a new position, marks it active and makes it opaque white.
 */
package com.beldavan.stage;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class Enemy extends BaseObject {
	
	public float mId;
	public float mExp;//経験値
	
	public float mLevel;
	public float mLife;
	public float mPower;
	public float mDefense;

	public float mSpeed;//移動時の速さ?
	public Enemy()
	{
		mId = 0;
		mExp=0;
		
		mLevel=0;
		mLife=0;
		mPower=0;
		mDefense=0;
		
		mSpeed=0;
		
		mPosition = new Vector2D();
		mIsActive = true;
		mColors = new float[] {1, 1, 1, 1};
	}
}
