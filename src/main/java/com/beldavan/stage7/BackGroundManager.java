/*
 * Holds one background sprite that the constructor sets up once: 3 by 2 units at the origin, an
 * opaque white tint and no rotation. update and draw do nothing.
 */
package com.beldavan.stage7;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {

	public BaseObject mBg = new BaseObject();
	
	public BackGroundManager(){
		
		mBg.mTexture = 0;
		
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0.0f;
		
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 0.234375f;
		
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0.0f;
		mBg.mPosition.mY = 0.0f;
		
		// This is the same 3 by 2 extent that Enemy1_1.touch maps screen coordinates into.
		mBg.mWidth = 3.0f;
		mBg.mHeight = 2.0f;
		
		mBg.mSpeed = 0.0f;
		mBg.mAngle = 0.0f;
		mBg.mAxisX = 0.0f;
		mBg.mAxisY = 0.0f;
		mBg.mAxisZ = 1.0f;
		
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0.0f;
		
		mBg.mColors = new float[4];
		mBg.mColors[0] = 1.0f;
		mBg.mColors[1] = 1.0f;
		mBg.mColors[2] = 1.0f;
		mBg.mColors[3] = 1.0f;
	}
	
	public void update(){
		
	}
	
	public void draw(){
		
	}
}
