/*
 * Builds the single background sprite that TitleManager.draw turns into a textured quad. The
 * sprite is active and fully opaque white, and the update() and draw() here have empty bodies.
 */
package com.beldavan.title;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager 
{
	public BaseObject mBg;
	
	public BackGroundManager()
	{
		// 背景初期化
		mBg = new BaseObject();
		mBg.mTexture = 0;
		mBg.mTextureX = 0.0f;
		mBg.mTextureY = 0.0f;
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = 60.0f / 256.0f;
		mBg.mPosition = new Vector2D();
		mBg.mPosition.mX = 0;
		mBg.mPosition.mY = 0;
		// Width 3 by height 2 centred at the origin, so the quad's corners land at x = ±1.5 and y
		// = ±1.
		mBg.mWidth = 3.0f;
		mBg.mHeight = 2.0f;
		mBg.mSpeed = 0;
		mBg.mAngle = 0;
		mBg.mAxisX = 0;
		mBg.mAxisY = 0;
		mBg.mAxisZ = 1;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0.0f;
		mBg.mColors = new float[4];
		mBg.mColors[0] = 1.0f;
		mBg.mColors[1] = 1.0f;
		mBg.mColors[2] = 1.0f;
		mBg.mColors[3] = 1.0f;
	}
	
	public void update()
	{
		
	}
	
	public void draw()
	{
		
	}
}
