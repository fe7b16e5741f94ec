/*
 * Builds one background sprite in the constructor and holds it in mBg; update() and draw() have
 * empty bodies, so the object only carries mBg.
 */
package com.beldavan.stage3;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
	public BaseObject					mBg;	// èåæ¬ä½

	public BackGroundManager(){
		// åæå
		mBg = new BaseObject();
		mBg.mTexture = 0;
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 120f/512f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0f;
		mBg.mPosition.mY = 0f;
		// 3 by 2 at the origin, the same extent Enemy1_1.touch maps the screen onto.
		mBg.mWidth = 3f;
		mBg.mHeight = 2f;
		mBg.mSpeed = 0f;
		mBg.mAngle = 0f;
		mBg.mAxisX = 0f;
		mBg.mAxisY = 0f;
		mBg.mAxisZ = 1f;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0f;
		mBg.mColors = new float[]{1f,1f,1f,1f};
		
	}
	
	public void update(){
		// è¡Œå
	}
	
	public void draw(){
		// æç»
	}
}
