/*
 * Renderer for the game's GL surface. It loads the shared texture once per GL context and sets a 3
 * by 2 orthographic view each frame. It then draws the current scene's manager from MyGameThread
 * under that thread's lock, and it ends the loading phase by counting frames per second. Scene
 * state and the texture id are shared through Global.
 */
package com.beldavan.gamemanager;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;

import com.beldavan.swordhero.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements GLSurfaceView.Renderer {
	private int mWidth, mHeight;
	private Context mContext;
	private MyGameThread mGameThread;

	// フレームレートを格納するようのメンバ変数/ロード処理
	public static final int LOADING_SPAN = 30;
	/**
	 * Static, so the first counting window starts when the class is loaded rather than when
	 * loading begins.
	 */
	private static long mLoadingCountStartTime = System.currentTimeMillis();
	private static int mFramesInSecond = 0;
	private static int mLoading = 0;

	// コンストラクタ
	public MyRenderer(Context context, MyGameThread gameThread) {
		mContext = context;
		mGameThread = gameThread;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// 新しいGLコンテキストではテクスチャを読み込み直す
		Global.mMapingTexture = 0;
	}

	private void loadTextures(GL10 gl) {
		Resources res = mContext.getResources();
		Global.mMapingTexture = GraphicUtil.loadTexture(gl, res,
				R.drawable.maping);
	}

	// Surfaceの画面サイズが変更された時に呼び出されるのものです。
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Width and height are taken on every surface change. Context and texture are set only
		// while mMapingTexture is still 0, which onSurfaceCreated resets for each new context.
		// 幅と高さを取得して変数へ格納
		mWidth = width;
		mHeight = height;
		if (Global.mMapingTexture == 0) {
			Global.gl = gl;
			Global.context = mContext;
			// テクスチャをロード
			loadTextures(gl);
		}
	}

	// この描画処理を繰り返すようにしました
	public void renderMain(GL10 gl) {
		// メインスレッドのシーン要素をその場に切り替えるコード
		synchronized (mGameThread) {
			// The null checks cover the gap before the game thread's scene() has built the manager
			// for a newly set scene.
			switch (Global.mGameScene) {
			case Global.TITLE:
				if (mGameThread.mTitle != null) {
					mGameThread.mTitle.draw(gl);
				}
				break;
			case Global.STAGE_SELECT:
				if (mGameThread.mStageSelect != null) {
					mGameThread.mStageSelect.draw(gl);
				}
				break;
			case Global.PLAY:
				if (mGameThread.mStage != null) {
					mGameThread.mStage.draw(gl);
				}
				break;
			case Global.RESULT:
				if (mGameThread.mResult != null) {
					mGameThread.mResult.draw(gl);
				}
				break;
			case Global.COLLECTION:
				if (mGameThread.mCollection != null) {
					mGameThread.mCollection.draw(gl);
				}
				break;
			}
		}
	}

	public void onDrawFrame(GL10 gl) {
		gl.glViewport(0, 0, mWidth, mHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-1.5f, 1.5f, -1f, 1f, 0.5f, -0.5f);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		renderMain(gl);
		// 画面ローディング処理 1秒あたりのフレーム数の計算
		if (Global.isLoading) {
			// Frames are counted in one-second windows. With 45 frames in a window, 45 >
			// LOADING_SPAN and loading ends; with 25, the count restarts and loading continues.
			// The frame that closes a window counts toward the next one.
			long nowTime = System.currentTimeMillis();
			// 一秒の時間(nowTime - loadingCountStartTime >=１秒）の場合
			if (nowTime - mLoadingCountStartTime >= 1000) {
				// 直前の1秒間のフレーム数を記録
				mLoading = mFramesInSecond;
				// フレーム数の計測をやり直す
				mFramesInSecond = 0;
				mLoadingCountStartTime = nowTime;
				// フレーム数が十分ならローディング終了
				if (mLoading > LOADING_SPAN) {
					Global.isLoading = false;
				}
			}
			mFramesInSecond++;
		}
	}
}
