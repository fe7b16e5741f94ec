/*
 * Holds process-wide static state shared by the activities, the game thread, the renderer and the
 * surface view: the current scene id, the loading and game-state flags, the GL handle and context,
 * the display size, the shared texture id and a time-seeded Random. MyGameThread, MyRenderer and
 * MyGLSurfaceView each switch on the scene constants when they read mGameScene. Two helpers act on
 * an Activity: a scene jump that runs only when isDebuggable is true, and one that adds an ad view
 * to the activity's layout.
 */
package com.beldavan.gamemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.beldavan.coin.CoinActivity;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.status.StatusActivity;
import com.beldavan.swordhero.MainActivity;
import com.beldavan.swordhero.R;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.Adlantis.Android.AdlantisView;

public class Global {
	//デバッグ時のシーン遷移 true：遷移する　false：遷移しない
	public static boolean isDebuggable = false;
	
	/**
	 * While true, MyGameThread skips its per-frame update. MyRenderer sets it back to false once
	 * it has drawn more than LOADING_SPAN frames in a one-second window.
	 */
	public static boolean isLoading;
	public static boolean isGameOver = false;
	public static boolean isGameClear = false;
	/**
	 * MyRenderer.onSurfaceChanged sets context and gl when it loads the texture, so both stay null
	 * until the first surface change.
	 */
	public static Context context;	
	public static GL10 gl;
	//メインでインスタンス表示する
	public static MainActivity mMainActivity;
	public static GameManagerActivity mGameActivity;
	public static CoinActivity mCoinActivity;
	/**
	 * Filled in by the MyGLSurfaceView constructor from the default display.
	 */
	public static float mDisplayWidth,mDisplayHeight;
	//現在のゲームシーンの表示
	public static int mGameScene;
	//テクスチャの格納
	public static int mMapingTexture = 0;
	//ランダム変数
	public static Random rand = new Random(System.currentTimeMillis());
	//共通変数
	public static final int TITLE = 0;
	/**
	 * Scene ids are stored in mGameScene. The game thread builds one manager per id, and END makes
	 * its loop stop instead of building one.
	 */
	public static final int STATUS = 1;
	public static final int SHOP = 2;
	public static final int COIN = 3;
	public static final int RANKING = 4;
	public static final int MORE = 5;
	public static final int STAGE_SELECT = 6;
	public static final int PLAY = 7;
	public static final int RESULT = 8;
	public static final int COLLECTION = 9;
	public static final int END = 10;

	public static final int NEW_RECORD = 1;
	public static int mNewRecord = 0;
	public static float mHitKnife = 0.0f;
	public static float mHitSword = 0.0f;
	public static final int TODAY_RECORD = 2;
	
	//ユーティティ変数
	//表示領域の幅と高さ
	public static final double DISPLAY_W = 3d;
	/**
	 * The 3 by 2 display area matches the projection in MyRenderer.onDrawFrame, which spans x from
	 * -1.5 to 1.5 and y from -1 to 1.
	 */
	public static final double DISPLAY_H = 2d;
	//表示用の換算率(幅)
	public static final double DISPLAY_RATE_W = 0.00375d;
	//表示用の換算率(高さ)
	public static final double DISPLAY_RATE_H = 0.004166666666666667d;
	//テクスチャのサイズ
	public static final double TEXTURE_W = 2048d;
	
	/**
	 * TEXTURE_RATE turns a texel position into a 0..1 texture coordinate, e.g. 1024 * (1/2048) =
	 * 0.5.
	 */
	public static final double TEXTURE_H = 2048d;
	//テクスチャ座標の換算率
	public static final double TEXTURE_RATE = 1d/TEXTURE_W;
	//IAPの通貨
	public static final String COIN1 = "coin1";
	public static final String COIN2 = "coin2";
	public static final String COIN3 = "coin3";
	public static final String COIN4 = "coin4";
	public static final String COIN5 = "coin5";
	public static final int COIN1_PACK = 300;
	public static final int COIN2_PACK = 525;
	public static final int COIN3_PACK = 1100;
	public static final int COIN4_PACK = 3500;
	public static final int COIN5_PACK = 6000;


	//IMPORTANT DATA　＊＊重要なデータ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	//KNIFE WEAPON　ナイフの種類
	public static final float KNIFE_1 = 0.0f;
	public static final float KNIFE_2 = 16.0f;
	public static final float KNIFE_3 = 32.0f;
	public static final float KNIFE_4 = 48.0f;
	public static final float KNIFE_5 = 64.0f;
	//ITEM KNIFE　ナイフ購入人力詳細
	public static final int ITEM1_1_PRICE = 100;
	public static final int ITEM1_2_PRICE = 200;
	public static final int ITEM1_3_PRICE = 300;
	public static final int ITEM1_4_PRICE = 400;
	public static final int ITEM1_5_PRICE = 500;
	//WEAPON SWORD　剣の種類
	public static final float SWORD_1 = 0.0f;
	public static final float SWORD_2 = 16.0f;
	public static final float SWORD_3 = 32.0f;
	public static final float SWORD_4 = 48.0f;
	public static final float SWORD_5 = 64.0f;
	//ITEM SWORD　剣購入人力詳細
	public static final int ITEM2_1_PRICE = 100;
	public static final int ITEM2_2_PRICE = 200;
	public static final int ITEM2_3_PRICE = 300;
	public static final int ITEM2_4_PRICE = 400;
	public static final int ITEM2_5_PRICE = 500;

	
	//シーン変更
    static public void transitionDebuggable(
    		Activity activiy, int nowActivity){
		// Otherwise it finishes the given activity and starts the one for nowActivity through
		// mMainActivity, which must already be set. Ids with no case here, such as STAGE_SELECT or
		// PLAY, only finish the activity.
		if(isDebuggable){
			//シーン遷移条件の抽出
		    activiy.finish();
		    switch(nowActivity){
			case TITLE:
				Intent titleIntent = new Intent(mMainActivity,
						MainActivity.class);
				mMainActivity.startActivity(titleIntent);
				break;

			case STATUS:
				Intent statusIntent = new Intent(mMainActivity,
						StatusActivity.class);
				mMainActivity.startActivity(statusIntent);
				break;
				
			case SHOP:
				Intent intent2 = new Intent(mMainActivity,
						ShopActivity.class);
				mMainActivity.startActivity(intent2);
				break;
				
			case COIN:
				Intent intent3 = new Intent(mMainActivity,
						CoinActivity.class);
				mMainActivity.startActivity(intent3);
				break;

				
			case RANKING:
				Intent id1 = new Intent(mMainActivity,
						RankingActivity.class);
				mMainActivity.startActivity(id1);
				break;
				
			case MORE:
				Intent id2 = new Intent(mMainActivity,
						MoreActivity.class);
				mMainActivity.startActivity(id2);
				break;

			}		    
		}
	}
	
	/**
	 * Adds a new ad view, filling and with weight 1, to the LinearLayout with id linearLayoutAd.
	 * The activity's content view must contain that id, because findViewById otherwise yields null
	 * and addView throws.
	 */
	static public void setAd(Activity activity) {
	AdlantisView ad = new AdlantisView(activity);
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT, 1);
	ad.setLayoutParams(layoutParams);
	LinearLayout layout = (LinearLayout) activity
			.findViewById(R.id.linearLayoutAd);
	layout.addView(ad);
	}
	
	public static Analytics tracker;
}
