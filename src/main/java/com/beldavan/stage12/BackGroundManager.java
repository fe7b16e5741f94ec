/*
 * Builds the stage's background as a single BaseObject held in the public mBg field, configured
 * once in the constructor: texture 0, active, fully opaque and centred at the origin.
 */
package com.beldavan.stage12;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
	public BaseObject mBg;

	public BackGroundManager() {
		// 背景
		mBg = new BaseObject();
		mBg.mTexture = 0;
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0 / 256f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 60f / 256f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0.0f;
		mBg.mPosition.mY = 0.0f;
		// 1.2 × 2.5 and 0.8 × 2.5 make the sprite 3.0 by 2.0 units, the same span that
		// Enemy1_1.touch maps the display onto.
		mBg.mWidth = 1.2f * 2.5f;
		mBg.mHeight = 0.8f * 2.5f;
		mBg.mSpeed = 0.0f;
		mBg.mAngle = 0.0f;
		mBg.mAxisX = 0.0f;
		mBg.mAxisY = 0.0f;
		mBg.mAxisZ = 1.0f;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0;
		mBg.mColors = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
	}

	/*************************************************************
	 * 処理
	 *************************************************************/
	public void update() {
	}

	/*************************************************************
	 * 描画
	 *************************************************************/
	public void draw() {
	}
}
