package com.beldavan.gamemanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.sqldatabase.GameDatabase;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * The game screen: a GL view that draws the current scene and a game thread that updates it.
 */
public class GameManagerActivity extends Activity {
	private MyGameThread mGameThread;
	private MyGLSurfaceView mGLSurfaceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// タイトルバーを非表示にします。
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 情報バーを非表示にします。
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// スリープしなくなります。
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Global.mGameActivity = this;

		// Analyticsクラスの作成
		Global.tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		// SQL操作クラスの作成
		GameDatabase.dbAdapter = new DatabaseAdapter(this);
		GameDatabase.dbAdapter.open();
		GameDatabase.InitDatabase();

		// タイトルから始める
		Global.mGameScene = Global.TITLE;
		mGameThread = new MyGameThread();
		mGLSurfaceView = new MyGLSurfaceView(this, mGameThread);
		mGLSurfaceView.setRenderer(new MyRenderer(this, mGameThread));
		setContentView(mGLSurfaceView);
		mGameThread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		mGLSurfaceView.onPause();
		// The GL context goes with the surface, so the next onSurfaceChanged loads the texture again.
		Global.mMapingTexture = 0;
		// While finishing, the thread keeps running so that it reaches Global.END and ends.
		if (!isFinishing()) {
			mGameThread.pauseGameThread();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mGLSurfaceView.onResume();
		mGameThread.resumeGameThread();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		switch (Global.mGameScene) {
		case Global.STAGE_SELECT:
		case Global.PLAY:
		case Global.RESULT:
		case Global.COLLECTION:
			// タイトルへ戻る
			Global.mGameScene = Global.TITLE;
			break;
		case Global.TITLE:
			// ゲーム終了: スレッドを止め、MainActivityも閉じる
			Global.mGameScene = Global.END;
			Global.isGameOver = true;
			finish();
			break;
		}
		return true;
	}
}
