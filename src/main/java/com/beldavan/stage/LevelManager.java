package com.beldavan.stage;

import android.database.Cursor;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.sqldatabase.GameDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LevelManager {
	
	/**
	 * The experience is a running total: level n rises to n+1 when it reaches n*LEVEL_EXP (10, 20,
	 * 30...), so every level takes LEVEL_EXP more.
	 */
	public static final int LEVEL_EXP = 10;//1レベル分の経験値
	
	public static float mW=LifeManager.mW;//ゲージとバーの長さ(ライフと同じ)
	public static float mH=LifeManager.mH;//ゲージとバーの幅
	/**
	 * Just under the life gauge: centre x 0.96 and centre y about 0.7.
	 */
	public static float mX=LifeManager.mX;//座標
	public static float mY=LifeManager.mY-LifeManager.mH;//座標
	
	public BaseObject mGauge;
	// The three rows come right after the life gauge's three (56, 60 and 64).
	public float mTextureX = 200f/256f;
	public float mTextureY = 68f/256f;
	public float mTextureW = 48f/256f;
	public float mTextureH = 4f/256f;

	public BaseObject mGaugeBack;
	public BaseObject mLogoLevel;//レベルのロゴ
	public NumberManager mNumber;//レベルの数字

	public String mName;
	public int mLevel;
	public int mExp;
	public BaseObject mBar;
	public float mBarMaxWidth;
	public float mBarInitX;

	public LevelManager()
	{
		mName = "";
		mLevel = 0;
		mExp = 0;
		
		// データベースよりレベルと経験値読み込み。
		Cursor c = GameDatabase.dbAdapter.getPlayerParam();
		c.moveToFirst();
		if(c.getCount() > 0){
			mName = c.getString(DatabaseConstants.PLAYER_NAME);
			mLevel = Integer.parseInt(c.getString(DatabaseConstants.PLAYER_LEVEL));
			mExp = Integer.parseInt(c.getString(DatabaseConstants.PLAYER_EXP));
		}
		c.close();
		
		mGauge = new BaseObject();
		mGauge.mTextureX=mTextureX;
		// As for the life gauge: the back at mTextureY, the bar one row down, the gauge two rows
		// down.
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
		mBar.mTextureY=mTextureY+mTextureH;
		mBar.mTextureWidth=mTextureW;
		mBar.mTextureHeight=mTextureH;
		mBarMaxWidth=mW;
		mBar.mWidth=mGauge.mWidth;
		mBar.mHeight=mH;
		mBarInitX=mX;
		mBar.mPosition.mX=mBarInitX;
		mBar.mPosition.mY=mY;
		
		mNumber = new NumberManager();
		// The logo and the three digits sit left of the gauge, on its row: the number block ends at
		// the gauge's left edge (0.48) and the logo ends where the number starts.
		mLogoLevel = new BaseObject();
		mLogoLevel.mTextureX=mTextureX;
		mLogoLevel.mTextureY=mTextureY+mTextureH*3f;
		mLogoLevel.mTextureWidth=8f/256f;
		mLogoLevel.mTextureHeight=mTextureH;
		mLogoLevel.mWidth=NumberManager.W*2f;
		mLogoLevel.mHeight=NumberManager.H;
		mLogoLevel.mPosition.mX=mX-mW*0.5f-mNumber.mTotalWidth-mLogoLevel.mWidth*0.5f;
		mLogoLevel.mPosition.mY=mY;
		
		mNumber.setPosition(mX-mW*0.5f-mNumber.mTotalWidth*0.5f, mY);
	}
	
	/**
	 * Called with the kills of one update, so 0 on most frames. Only a change is saved, and a rise
	 * also records the standing in the score table, which the ranking's private list shows. One
	 * update's kills are far below LEVEL_EXP, so a call raises at most one level.
	 */
	public void addExp(int exp)
	{
		if(exp<=0){
			return;
		}
		mExp += exp;
		if(mExp >= mLevel*LEVEL_EXP){
			mLevel++;
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			String country = Global.mGameActivity.getResources().getConfiguration().locale.getCountry();
			GameDatabase.dbAdapter.addScore(mName, mExp, mLevel, date, country);
		}
		GameDatabase.dbAdapter.updatePlayerParam(mLevel, mExp);
	}
	
	public void update()
	{
		//バーの横幅を設定(今のレベルの中での進み具合)
		mBar.mWidth = (mBarMaxWidth/LEVEL_EXP)*(mExp-(mLevel-1)*LEVEL_EXP);
		
		//バーの位置をセット
		mBar.mPosition.mX = mBarInitX + mBarMaxWidth*0.5f -  mBar.mWidth*0.5f;
		
		//数字の設定は NumberManager にて行う。
		mNumber.mNumber = mLevel;
		mNumber.update();
	}	
}
