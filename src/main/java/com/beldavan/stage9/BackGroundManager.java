/*
 * Builds one background sprite from a fixed region of texture 0 and keeps it in the public field
 * mBg for other code to read. Its 3 by 2 size, centred at the origin, matches the x range of -1.5
 * to 1.5 and y range of -1 to 1 that touch input is mapped to.
 */
package com.beldavan.stage9;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

//----------------------------------------------------------------------
//--バックグランドマネージャー
//----------------------------------------------------------------------
public class BackGroundManager
{
	//コンストラクタ
	public BackGroundManager ( )
	{
		//背景生成
		mBg = new BaseObject ( );
		mBg.mTexture = 0;
		mBg.mTextureX = 0.39062f;
		mBg.mTextureY = ((float)000/427);
		mBg.mTextureWidth = 0.39062f;
		mBg.mTextureHeight = ((float)150/640);
		mBg.mPosition = new Vector2D( );
		mBg.mPosition.mX = 0;
		mBg.mPosition.mY = 0;
		mBg.mWidth = 3;				//1.5*2
		mBg.mHeight = 2;			//1*2
		mBg.mSpeed = 0.000f;
		mBg.mAngle = 0;
		mBg.mAxisX = 0;
		mBg.mAxisY = 0;
		mBg.mAxisZ = 1;
		mBg.mIsActive = true;
		mBg.mTurnAngle = 0;
		mBg.mColors = new float[]{1,1,1,1};
	} //BackGroundManager( )
	
	//アップデート
	public void update ( )
	{
	} //update ( )
	
	//描画
	public void draw ( )
	{
	} //draw ( )
	
	//変数
	public BaseObject mBg;
	
	
} //BackGroundManager
