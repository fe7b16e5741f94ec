/*
 * Holds a single BaseObject set up as an opaque, unrotated background quad centred at the origin;
 * update and draw do nothing here, so other code reaches the object through mBg.
 */
package com.beldavan.stage2;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager
{
	public BaseObject mBg;

	public BackGroundManager()
	{
		mBg = new BaseObject();

		// 背景
		mBg.mTexture = 0;
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0/512.0f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 240.0f/1024.0f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0.0f;
		mBg.mPosition.mY = 0.0f;
		// Width 3 and height 2 are the same size Enemy1_1 gives its claw overlay.
		mBg.mWidth = 3.0f;
		mBg.mHeight = 2.0f;
		mBg.mSpeed = 0.0f;
		mBg.mAngle = 0.0f;
		mBg.mAxisX = 0.0f;
		mBg.mAxisY = 0.0f;
		mBg.mAxisZ = 1.0f;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0.0f;
		mBg.mColors = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
	}

	public void update()
	{
	}

	public void draw()
	{
	}
}
