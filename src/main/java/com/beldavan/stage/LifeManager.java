/*
 * Shows the player's life as a bar inside a gauge at the top right. The constructor reads the
 * stored life and uses it as both current and maximum life. It builds back, gauge and bar sprites
 * from three stacked texture rows. update resizes the bar to the current fraction of the maximum.
 */
package com.beldavan.stage;

import android.database.Cursor;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.sqldatabase.GameDatabase;

public class LifeManager {
	
	public static float mW=0.96f;//ゲージとバーの長さ(バーのサイズはこれを基準に計算)
	public static float mH=0.13333334f;//ゲージとバーの幅
	/**
	 * Evaluates to 0.96 for x and 0.8333 for y, so the gauge spans x from 0.48 to 1.44.
	 */
	public static float mX=1.5f-LifeManager.mW*0.5f-0.06f;//座標
	public static float mY=1.0f-LifeManager.mH*0.5f-0.1f;//座標
	
	public BaseObject mGauge;
	public float mTextureX = 200f/256f;
	public float mTextureY = 56f/256f;
	public float mTextureW = 48f/256f;
	public float mTextureH = 4f/256f;

	public BaseObject mGaugeBack;

	public int mLifeMax;
	public int mLife;
	public BaseObject mBar;
	public float mBarMaxWidth;
	public float mBarInitX;

	public LifeManager()
	{
		mLife = 0; 
		mLifeMax = 0;
		
		// データベースよりライフ読み込み。
		Cursor c = GameDatabase.dbAdapter.getPlayerParam();
		c.moveToFirst();
		// With no player row, both life and maximum stay 0.
		if(c.getCount() > 0){
			mLife = Integer.parseInt(c.getString(4));
			mLifeMax = mLife;
		}
		c.close();
		
		mGauge = new BaseObject();
		mGauge.mTextureX=mTextureX;
		mGauge.mTextureY=mTextureY+mTextureH*2f;
		mGauge.mTextureWidth=mTextureW;
		mGauge.mTextureHeight=mTextureH;
		mGauge.mWidth=mW;
		mGauge.mHeight=mH;
		mGauge.mPosition.mX=mX;
		mGauge.mPosition.mY=mY;

		mGaugeBack = new BaseObject();
		mGaugeBack.mTextureX=mTextureX;
		mGaugeBack.mTextureY=mTextureY;
		mGaugeBack.mTextureWidth=mTextureW;
		mGaugeBack.mTextureHeight=mTextureH;
		mGaugeBack.mWidth=mW;
		mGaugeBack.mHeight=mH;
		mGaugeBack.mPosition.mX=mX;
		mGaugeBack.mPosition.mY=mY;
		
		mBar = new BaseObject();
		mBar.mTextureX=mTextureX;
		// Back, bar and gauge use consecutive 4/256 rows starting at mTextureY.
		mBar.mTextureY=mTextureY+mTextureH;
		mBar.mTextureWidth=mTextureW;
		mBar.mTextureHeight=mTextureH;
		mBarMaxWidth=mW;
		mBar.mWidth=mGauge.mWidth;
		mBar.mHeight=mH;
		mBarInitX=mX;
		mBar.mPosition.mX=mBarInitX;
		mBar.mPosition.mY=mY;
	}
	
	public void update()
	{
		//バーの横幅を設定
		mBar.mWidth =  (mBarMaxWidth/mLifeMax)*mLife;
		// This also covers a maximum of 0, where the division above yields NaN or infinity.
		if(mLife<=0){
			mBar.mWidth=0f;
		}
		
		//バーの位置をセット
		mBar.mPosition.mX = mBarInitX + mBarMaxWidth*0.5f -  mBar.mWidth*0.5f;
	}	
}
