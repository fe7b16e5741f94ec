/*
 * Draws a number as a row of digit sprites, where each sprite's texture row selects a digit from 0
 * to 9. Callers set mNumber, and update then places the digits right to left and picks each
 * digit's row.
 */
package com.beldavan.stage;

import com.beldavan.gamemanager.BaseObject;

public class NumberManager {
	
	public static final float TEXTURE_X = 248f/256f;
	public static final float TEXTURE_Y = 4f/256f;
	public static final float TEXTURE_W = 4f/256f;
	public static final float TEXTURE_H = 4f/256f;
	
	public static final float X = 0f;
	public static final float Y = 0f;
	public static final float W = 0.075f;
	public static final float H = 0.083333336f;
	/**
	 * This is static and reset to 3 by every constructor, so all instances share a three-digit
	 * width.
	 */
	public static int mFigures = 3;

	public BaseObject[] mScore;//スコア
	public int mTexture;

	public float mX = X;
	public float mY = Y;
	public float mW = W;
	public float mH = H;
	
	public float mTextureX = TEXTURE_X;
	public float mTextureY = TEXTURE_Y;
	public float mTextureW = TEXTURE_W;
	public float mTextureH = TEXTURE_H;

	public float mTotalWidth;
	
	public int mNumber = 0;//ここの数値を書き換える。
	
	public NumberManager()
	{
		mFigures=3;
		// 3 * 0.075 = 0.225.
		mTotalWidth = mW * mFigures;
		mScore = new BaseObject[mFigures];
		for(int i=0;i<mScore.length;i++){
			mScore[i] = new BaseObject();
			mScore[i].mTextureX=mTextureX;
			mScore[i].mTextureY=mTextureY;
			mScore[i].mTextureWidth=mTextureW;
			mScore[i].mTextureHeight=mTextureH;
			mScore[i].mPosition.mX=0f;
			mScore[i].mPosition.mY=0f;
			mScore[i].mWidth=W;
			mScore[i].mHeight=H;
		}
	}
	
	public void setPosition(float x, float y)
	{
		mX=x;
		mY=y;
		
		for(int i=0;i<mScore.length;i++){
			// Replaces each digit object, so texture and size fields must be set before this call
			// to take effect.
			mScore[i] = new BaseObject();
			mScore[i].mTextureX=mTextureX;
			mScore[i].mTextureY=mTextureY;
			mScore[i].mTextureWidth=mTextureW;
			mScore[i].mTextureHeight=mTextureH;
			mScore[i].mPosition.mX=mX;
			mScore[i].mPosition.mY=mY;
			mScore[i].mWidth=mW;
			mScore[i].mHeight=mH;
		}
	}
	
	public void update()
	{
		float buf = mNumber;
		for(int i=0;i<mScore.length;i++){
			// Digit 0 is the rightmost, and each higher digit steps one width to the left.
			mScore[i].mPosition.mX=mX + mTotalWidth * 0.5f - mW * 0.5f-i*mW;
					
			// For 123 the digits are 3, then 12.3 gives 2, then 1.23 gives 1. Values above 999
			// keep only their last three digits.
			int n = (int)(buf%10f);//一の位を取得
			buf/=10f;//一の位を除去

			mScore[i].mTextureX=mTextureX;
			// Digits are stacked vertically in the texture, one mTextureH per value.
			mScore[i].mTextureY=mTextureY + n*mTextureH;
		}
		
	}

}
