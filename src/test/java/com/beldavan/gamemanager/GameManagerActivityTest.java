package com.beldavan.gamemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;

import com.beldavan.GameDriver;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.status.StatusActivity;
import com.beldavan.swordhero.R;
import com.beldavan.title.ButtonManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameManagerActivityTest {
	@Rule
	public GameDriver mDriver = new GameDriver();

	@Test
	public void startsOnTheTitleWithASeededDatabase() {
		assertEquals(Global.TITLE, Global.mGameScene);
		assertTrue(mDriver.thread().isAlive());
		assertNotNull(mDriver.thread().mTitle);
		Cursor coin = GameDatabase.dbAdapter.getCoinParam();
		coin.moveToFirst();
		assertEquals("200", coin.getString(2));
	}

	@Test
	public void playOnTheTitleReachesTheStageSelectAndStageOneStarts() throws InterruptedException {
		MyGameThread thread = mDriver.thread();
		mDriver.tap(thread.mTitle.mButton.mButtons[ButtonManager.PLAY]);
		GameDriver.await(() -> thread.mStageSelect != null);
		assertEquals(Global.STAGE_SELECT, Global.mGameScene);

		mDriver.tap(thread.mStageSelect.mPointer.mPointer[0]);
		GameDriver.await(() -> thread.mStage != null);
		assertEquals(Global.PLAY, Global.mGameScene);
		assertEquals(1, MyGameThread.mCurrentStage);

		// 戻るでタイトルへ
		mDriver.game().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameDriver.await(() -> thread.mTitle != null);
		assertEquals(Global.TITLE, Global.mGameScene);
	}

	@Test
	public void titleButtonsOpenTheirScreensAndComeBack() throws InterruptedException {
		int[] buttons = {ButtonManager.SHOP, ButtonManager.STATUS, ButtonManager.RANKING, ButtonManager.MORE};
		Class<?>[] screens = {ShopActivity.class, StatusActivity.class, RankingActivity.class, MoreActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			MyGameThread thread = mDriver.thread();
			GameDriver.await(() -> thread.mTitle != null);
			mDriver.tap(thread.mTitle.mButton.mButtons[buttons[i]]);
			@SuppressWarnings("unchecked")
			Activity screen = GameDriver.next(mDriver.game(), (Class<Activity>) screens[i]).get();
			assertTrue(Global.mGameScene != Global.TITLE);
			View title = screen.findViewById(R.id.buttonTitle);
			if (title != null) {
				title.performClick();
			} else {
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			assertTrue(screen.isFinishing());
			assertEquals(Global.TITLE, Global.mGameScene);
		}
	}

	@Test
	public void backOnTheTitleEndsTheThreadAndClosesBothActivities() throws InterruptedException {
		mDriver.game().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mDriver.mGame.pause().stop();
		mDriver.thread().join(10000);
		assertFalse(mDriver.thread().isAlive());
		assertTrue(mDriver.game().isFinishing());
		mDriver.mMain.resume();
		assertTrue(mDriver.mMain.get().isFinishing());
	}

	@Test
	public void pauseStopsTheUpdatesAndResumeRestartsThem() throws InterruptedException {
		MyGameThread thread = mDriver.thread();
		mDriver.mGame.pause();
		mDriver.tap(thread.mTitle.mButton.mButtons[ButtonManager.PLAY]);
		Thread.sleep(200);
		assertEquals(Global.TITLE, Global.mGameScene);
		mDriver.mGame.resume();
		GameDriver.await(() -> Global.mGameScene == Global.STAGE_SELECT);
	}
}
