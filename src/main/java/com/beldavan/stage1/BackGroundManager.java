/*
 * Builds one always-active background object, 3 by 2 units centred at the origin, the same span
 * TouchManager maps touches into; update and draw do nothing.
 */
package com.beldavan.stage1;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
	public BaseObject mBg;
	public BackGroundManager(){
			mBg = new BaseObject();

			//bg
			mBg.mTexture = 0;
			mBg.mTextureX = 0.39062f;
			// Texture offsets and sizes are fractions of the texture's full extent.
			mBg.mTextureY = 0f / 256f;
			mBg.mTextureWidth = 0.39062f;
			mBg.mTextureHeight = 60f / 256f;
			mBg.mPosition = new Vector2D();
			mBg.mPosition.mX = 0f;
			mBg.mPosition.mY = 0f;
			mBg.mWidth = 3.0f;
			mBg.mHeight = 2.0f;	
			mBg.mSpeed = 0;
			mBg.mAngle = 0.0f;
			mBg.mAxisX = 0.0f;
			mBg.mAxisY = 0.0f;
			mBg.mAxisZ = 1.0f;
			mBg.mIsActive = true;
			mBg.mTurnAngle = 0.0f;
			mBg.mColors = new float[]{ 1.0f, 1.0f, 1.0f, 1.0f };
	}
	
	public void update(){
	}
	
	public void draw(){
	}
}
