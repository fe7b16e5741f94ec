/*
 * Builds one background sprite, mBg, once in the constructor and never changes it. update and draw
 * have empty bodies, so whatever renders the background reads the public mBg directly.
 */
package com.beldavan.stage11;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
/*
 * --------------------------
 * 変数定義
 * --------------------------
 */

	public BaseObject mBg;

/*
 * --------------------------
 * コンストラクタ
 * --------------------------
 */

	public BackGroundManager()
	{
		mBg = new BaseObject();

		mBg.mTexture =	0;

		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = 0.0f;
		mBg.mTextureWidth  = 0.39062f;
		mBg.mTextureHeight = 0.234375f;

		mBg.mPosition = new Vector2D();

		mBg.mPosition.mX = 0.0f;
		mBg.mPosition.mY = 0.0f;
		// A 3.0 by 2.0 size centred at the origin spans the same (-1.5,-1.0) to (1.5,1.0) range
		// that Enemy1_1 maps touches into.
		mBg.mWidth  = 3.0f;
		mBg.mHeight = 2.0f;

		mBg.mSpeed   = 0.0f;
		mBg.mAngle   = 0.0f;
		mBg.mAxisX   = 0.0f;
		mBg.mAxisY   = 0.0f;
		mBg.mAxisZ   = 1.0f;
		mBg.mIsActive    = true;
		
		mBg.mTurnAngle = 0.0f;
		
		mBg.mColors=new float[4];

		mBg.mColors[0]=1.0f;
		mBg.mColors[1]=1.0f;
		mBg.mColors[2]=1.0f;
		mBg.mColors[3]=1.0f;
	
	}


/*
 * --------------------------
 * フレーム毎に呼び出されるupdate関数
 * --------------------------
 */
public void update()
{
	
	
}

/*
 * --------------------------
 * フレーム毎に呼び出されるdraw関数
 * --------------------------
 */
public void draw() 
{
	
}


}
