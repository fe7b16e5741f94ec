/*
 * Builds a single 3.0 by 2.0 background sprite centred at the origin, the same span the touch code
 * in this package maps the display onto; update() and draw() do nothing.
 */
package com.beldavan.stage10;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
	public BaseObject mBg;
	public BackGroundManager(){
		//背景
		mBg = new BaseObject();
		mBg.mTexture = 0;
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0.0f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 0.234375f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0.0f;
		mBg.mPosition.mY = 0.0f;
		// Width and height are in world units, so this quad covers x from -1.5 to 1.5 and y from
		// -1 to 1.
		mBg.mWidth = 3.0f;
		mBg.mHeight = 2.0f;
		mBg.mSpeed = 0.0f;
		mBg.mAngle = 0;
		mBg.mAxisX = 0;
		mBg.mAxisY = 0;
		mBg.mAxisZ = 1;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0.0f;
		mBg.mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
	}
	public void update(){
	}
	public void draw(){
	}
}
