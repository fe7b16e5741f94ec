/*
 * GL surface view that records the screen size into Global when it is created, then routes each
 * touch event to the touch handler of the scene that Global.mGameScene names on the shared game
 * thread.
 */
package com.beldavan.gamemanager;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

public class MyGLSurfaceView extends GLSurfaceView {
	//タッチ処理を渡すゲームスレッド
	private MyGameThread mGameThread;
	//画面サイズの設定
	public MyGLSurfaceView(Context context, MyGameThread gameThread) {
		super(context);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
        Global.mDisplayWidth = (float)disp.getWidth();
        Global.mDisplayHeight = (float)disp.getHeight();
		mGameThread = gameThread;
		setFocusable(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        //タッチ押下時の処理;
		//初期化
		boolean rv = false;
		try{
		// Only TITLE, STAGE_SELECT, PLAY and RESULT take touches, and other scenes return false.
		// If the matching manager is still null, the exception is swallowed and false is returned.
		switch(Global.mGameScene){
		//タイトル画面のタッチ処理
		case Global.TITLE:
		     rv = mGameThread.mTitle.mTouch.touchedButton(event);
		     break;
          //ステージ選択画面のタッチ処理
		case Global.STAGE_SELECT:
			 rv = mGameThread.mStageSelect.mTouch.touchedButton(event);
			 break;
        //プレイ画面のタッチ処理
		case Global.PLAY:
		     rv = mGameThread.mStage.touch(event);
			 break;
        //リザルト画面のタッチ処理
		case Global.RESULT:
    	     rv = mGameThread.mResult.mTouch.touchedButton(event); 
		}
		} catch(Exception e){}
		return rv;
	}
}
