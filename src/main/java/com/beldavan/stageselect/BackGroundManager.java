/*
 * Builds one background sprite centred at the origin, 3 wide by 2 tall, unrotated, tinted opaque
 * white and cut from a fixed texture region; update and draw are empty, because StageSelectManager
 * reads mBg and renders it itself.
 */
package com.beldavan.stageselect;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
	public BaseObject mBg;
	
	public BackGroundManager(){
		mBg = new BaseObject();
		mBg.mTexture = 0;
		mBg.mTextureX = 0f;
		mBg.mTextureY = 0.234376f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 0.234375f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0f;
		mBg.mPosition.mY = 0f;
		mBg.mWidth = 3f;
		mBg.mHeight = 2f;
		mBg.mSpeed = 0f;
		mBg.mAngle = 0f;
		mBg.mAxisX = 0f;
		mBg.mAxisY = 0f;
		mBg.mAxisZ = 1f;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0f;
		mBg.mColors = new float[]
								{
									1,1,1,1
								};
	}
	
	public void update(){
	
	}
	
	public void draw(){
		
	}
}
