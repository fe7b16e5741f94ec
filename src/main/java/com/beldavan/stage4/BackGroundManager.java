/*
 * Builds one background sprite, active, opaque white, sized 3 by 2 at the origin with a fixed
 * texture region; update and draw do nothing, so callers read it through mBg.
 */
package com.beldavan.stage4;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {

	public BaseObject mBg = new BaseObject();

	public BackGroundManager() {
		mBg.mTexture = 0;
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0.f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 60.f / 256.f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0.f;
		mBg.mPosition.mY = 0.f;
		mBg.mWidth = 3.f;
		mBg.mHeight = 2.f;
		mBg.mSpeed = 0.f;
		mBg.mAngle = 0.f;
		mBg.mAxisX = 0.f;
		mBg.mAxisY = 0.f;
		mBg.mAxisZ = 1.f;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0.f;
		mBg.mColors = new float[]{1.f, 1.f, 1.f, 1.f};
	}
	
	//更新
	public void update() {

	}

	//描画
	public void draw() {


	}

}
