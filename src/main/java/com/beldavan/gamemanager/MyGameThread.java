/*
 * Game loop thread that owns one manager per scene and advances whichever one Global.mGameScene
 * names. run calls update once for every 18 ms that pass. update first lets scene() swap managers
 * and then calls the active manager's upload, while MyRenderer draws the same manager holding this
 * thread's lock. Pausing and resuming toggle a flag that the loop polls, and the END scene stops
 * the loop.
 */
package com.beldavan.gamemanager;

import com.beldavan.collection.CollectionManager;
import com.beldavan.result.ResultManager;
import com.beldavan.stage.MasterStage;
import com.beldavan.stageselect.StageSelectManager;
import com.beldavan.title.TitleManager;
import com.beldavan.title.TouchManager;

public class MyGameThread extends Thread {

	// シーン遷移(マスターステージ、ローディングステージ)
	public MasterStage mStage;
	// シーン遷移(タイトル)
	public TitleManager mTitle;
	// シーン遷移(ステージ選択として)
	public StageSelectManager mStageSelect;
	// シーン遷移(リザルト)
	public ResultManager mResult;
	// シーン遷移(コレクション)
	public CollectionManager mCollection;

	/**
	 * Static, so the chosen stage survives scene switches. PLAY keeps the last value when no stage
	 * selection manager exists.
	 */
	public static int mCurrentStage = 0;

	private boolean mGameOver = false;

	public static final int LOADING_COUNT = 30;

	public int loadingCount = LOADING_COUNT;

	// ゲームループが一時停止状態になっているかどうか判断するためのメンバ変数
	private boolean mIsActive;

	// コンストラクタ
	public MyGameThread() {
		// 表示されている画面を開始する。
		mTitle = new TitleManager();
		mTitle.mTouch = new TouchManager();

	}

	private void update() {
		// Locked on this object, the same lock renderMain takes, so a scene swap never happens
		// during a draw.
		synchronized (this) {
			if(!Global.isLoading) {
				scene();
				switch (Global.mGameScene) {
				case Global.TITLE:
					mTitle.upload();
					break;
				case Global.STAGE_SELECT:
					mStageSelect.upload();
					break;
				case Global.PLAY:
					mStage.upload();
					break;
				case Global.RESULT:
					mResult.upload();
					break;
				case Global.COLLECTION:
					mCollection.upload();
					break;
				}
			}
		}
	}
	/**
	 * Builds the manager for the current scene only when it is null and clears the others at the
	 * same moment, so each scene starts fresh on entry.
	 */
	public void scene(){
		switch (Global.mGameScene) {
        case Global.TITLE:
        	if(mTitle == null){
        	mStageSelect = null;
			mStage = null;
			mResult = null;
			mCollection = null;
        	mTitle = new TitleManager();
			}
			break;
		case Global.STAGE_SELECT:
			if (mStageSelect == null) {
				mTitle = null;
				mStage = null;
				mResult = null;
				mCollection = null;
				mStageSelect = new StageSelectManager();
			}
			break;
		case Global.PLAY:
			if (mStage == null) {
				if(mStageSelect != null) {
					mCurrentStage = mStageSelect.mStage;
				}
				mTitle = null;
				mStageSelect = null;
				mResult = null;
				mCollection = null;
				mStage = new MasterStage(mCurrentStage);
			}
			break;
		case Global.RESULT:
			if (mResult == null) {
				mTitle = null;
				mStageSelect = null;
				mStage = null;
				mCollection = null;
				mResult = new ResultManager();
				Global.isGameClear = false;
			}
			break;
			
		case Global.COLLECTION:
			if (mCollection == null) {
				mTitle = null;
				mStageSelect = null;
				mStage = null;
				mResult = null;
				mCollection = new CollectionManager();
			}
			break;
		case Global.END:
			gameOver();
			break;
		}

	}

	public void gameOver() {
		mGameOver = true;
	}

	// メインスレッドのルーチンを定義
	@Override
	public void run() {
		// メインのループ処理
		mIsActive = true;
		long userTime = System.currentTimeMillis();
		while (true) {
			// 10ミリ秒待機する
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();

			}
			// ゲームループが一時停止状態になっているかチェックする。
			if (!mIsActive) {
				// While paused, the start time keeps moving, so resuming does not set off a burst
				// of catch-up updates.
				userTime = System.currentTimeMillis();
				continue;
			}
			// 現在時刻
			long nowTime = System.currentTimeMillis();
			// 前回の処理から現在まで経過した時間を計算
			long overTime = nowTime - userTime;
			// 1フレーム(18ミリ秒)ごとに更新処理を行う回数分だけ繰り返す
			while (overTime >= 18L) {
				// 残時間から1フレーム分をマイナス
				overTime -= 18L;
				// ひとつフレーム分の更新を行う。
				update();
				// Stops catching up once END has been seen. Otherwise it runs one update per full
				// 18 ms: 40 ms elapsed gives two updates and leaves 4 ms, which is kept by
				// backdating userTime.
				if (mGameOver)
					break;
			}
			// 現在の時間を過去の時間として記録。そして以降の処理で利用される追加処理を指示するための時間を減算
			userTime = nowTime - overTime;
			if (mGameOver) {
				break;
			}
		}
		// mGameOver is cleared before returning, and the thread's run ends here.
		if (mGameOver) {
			if (mGameOver)
				mGameOver = false;
			return;
		}
	}

	// ゲームループを再開させる
	public void resumeGameThread() {
		mIsActive = true;
	}

	// ゲームループをポーズさせる
	public void pauseGameThread() {
		// mIsActiveをfalseにして、メインスレッドのルーチンを一時停止させる。
		mIsActive = false;
	}
}
