/*
 * Builds a single background sprite with a fixed texture region, white opaque color, no rotation
 * and an active flag. update and draw do nothing, so the object only holds this configured sprite
 * in the public mBg field.
 */
package com.beldavan.stage6;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
	
	/** 背景構造体 */
	public BaseObject mBg;
	
	/** コンストラクタ */
	public BackGroundManager(){
		mBg = new BaseObject();
		mBg.mTexture = 0;
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0.0f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 0.234375f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0.0f;
		mBg.mPosition.mY = 0.0f;
		// A 3 by 2 size matches the world span that Enemy1_1.touch maps the screen onto (x from
		// -1.5 to 1.5, y from -1 to 1).
		mBg.mWidth = 3.0f;
		mBg.mHeight = 2.0f;
		mBg.mSpeed = 0.00f;
		mBg.mAngle = 0.0f;
		mBg.mAxisX = 0.0f;
		mBg.mAxisY = 0.0f;
		mBg.mAxisZ = 1.0f;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0;
		mBg.mColors = new float[4];
		mBg.mColors[0] = 1;
		mBg.mColors[1] = 1;
		mBg.mColors[2] = 1;
		mBg.mColors[3] = 1;
	}
	
	/** 更新 */
	public void update(){
	}
	
	/** 描画 */
	public void draw(){
	}

}
