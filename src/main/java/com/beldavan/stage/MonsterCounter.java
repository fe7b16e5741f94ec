/*
 * Shows a monster count as a logo followed by three digits. update copies mCounter into the
 * NumberManager each frame.
 */
package com.beldavan.stage;

import com.beldavan.gamemanager.BaseObject;

public class MonsterCounter {
	public float mX=1.5f;
	public float mY=0.5f;
	
	public int mCounter;//コンストラクタ引数からモンスターの数を取得
	public BaseObject mCounterLogo;//カウンタのロゴ
	public NumberManager mNumber;//数字。以下参照。
	
	public MonsterCounter(int count)
	{
		mCounter = count;
		
		mCounterLogo = new BaseObject();
		mCounterLogo.mTextureX=248f/256f;
		mCounterLogo.mTextureY=0f/256f;
		mCounterLogo.mTextureWidth=8f/256f;
		mCounterLogo.mTextureHeight=4f/256f;
		mCounterLogo.mWidth=0.075f*2f;
		mCounterLogo.mHeight=0.083333336f;
		// The logo x is 1.5 - 2.5*0.15 = 1.125. The digits are centred half a logo width plus half
		// their total width to its right, at 1.3125.
		mCounterLogo.mPosition.mX=mX-mCounterLogo.mWidth*2.5f;
		mCounterLogo.mPosition.mY=mY;
		
		mNumber = new NumberManager();
		// Set before setPosition, which rebuilds the digits from this texture column.
		mNumber.mTextureX=252f/256f;
		mNumber.setPosition(mCounterLogo.mPosition.mX+mCounterLogo.mWidth*0.5f + mNumber.mTotalWidth*0.5f , mCounterLogo.mPosition.mY);
	}
	
	public void update()
	{
		// A negative count leaves the digits showing their last value.
		if(mCounter<0){
			return;
		}
		
		//数字の設定は NumberManager にて行う。
		mNumber.mNumber = mCounter;
		mNumber.update();
	}	
}
