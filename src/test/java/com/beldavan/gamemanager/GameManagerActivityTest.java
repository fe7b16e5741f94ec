/*
 * Checks the game activity's life cycle through GameDriver: the state just after start, the round
 * trip from each title button to its screen and back, the back key on the title ending the thread
 * and both activities, and pause halting updates. The scene lives in the static Global.mGameScene,
 * which the game thread and the other screens both write. Checks that depend on the game thread
 * therefore use GameDriver.await, while those following a screen's own close read it at once.
 */
package com.beldavan.gamemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.opengl.GLSurfaceView;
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

import gl.RecordingGL10;

import java.lang.reflect.Field;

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
		// Column 2 of the coin row holds the count as text; 200 is the value the database is
		// seeded with.
		assertEquals("200", coin.getString(2));
	}

	@Test
	public void titleButtonsOpenTheirScreensAndComeBack() throws InterruptedException {
		// Paired by index with screens below: each button must open the screen at the same index.
		int[] buttons = {ButtonManager.SHOP, ButtonManager.STATUS, ButtonManager.RANKING, ButtonManager.MORE};
		Class<?>[] screens = {ShopActivity.class, StatusActivity.class, RankingActivity.class, MoreActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			MyGameThread thread = mDriver.thread();
			// Each pass after the first returns from a screen, so it waits until the game thread
			// has rebuilt the title before tapping.
			GameDriver.await(() -> thread.mTitle != null);
			mDriver.tap(thread.mTitle.mButton.mButtons[buttons[i]]);
			@SuppressWarnings("unchecked")
			Activity screen = GameDriver.next(mDriver.game(), (Class<Activity>) screens[i]).get();
			assertTrue(Global.mGameScene != Global.TITLE);
			View title = screen.findViewById(R.id.buttonTitle);
			// Screens with a title button close through it; the others get a back key down then
			// up, since the activity's back handling acts on the up that follows a tracked down.
			if (title != null) {
				title.performClick();
			} else {
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			assertTrue(screen.isFinishing());
			// Closing a screen sets the scene back to TITLE before it returns, so no wait is
			// needed here.
			assertEquals(Global.TITLE, Global.mGameScene);
		}
	}

	@Test
	public void backOnTheTitleEndsTheThreadAndClosesBothActivitiesAndAStartAgainLoadsTheTexture() throws Exception {
		// 端末の GL スレッドと同じく、画面の GL ビューのレンダラーにサーフェスを渡す
		RecordingGL10 gl = new RecordingGL10();
		// Setting the surface uploads the single texture once.
		renderer().onSurfaceChanged(gl, 800, 480);
		assertEquals(1, gl.mTexImages.size());

		MyGameThread thread = mDriver.thread();
		mDriver.game().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The test pauses and stops the finishing activity itself, as the framework would; the
		// game thread must then end within ten seconds.
		mDriver.mGame.pause().stop();
		thread.join(10000);
		assertFalse(thread.isAlive());
		assertTrue(mDriver.game().isFinishing());
		// Resuming the launcher after the game screen has closed must make it finish as well.
		mDriver.mMain.resume();
		assertTrue(mDriver.mMain.get().isFinishing());

		// もう一度起動すると、新しいサーフェスにテクスチャを読み直す
		mDriver.start();
		RecordingGL10 again = new RecordingGL10();
		renderer().onSurfaceChanged(again, 800, 480);
		// The new surface gets its own upload rather than relying on the texture from the first
		// start.
		assertEquals(1, again.mTexImages.size());
	}

	@Test
	public void pauseStopsTheUpdatesAndResumeRestartsThem() throws InterruptedException {
		MyGameThread thread = mDriver.thread();
		// While paused the game thread does no update, so 200 ms after the tap the scene is still
		// TITLE; after resume the same press takes effect without another tap.
		mDriver.mGame.pause();
		mDriver.tap(thread.mTitle.mButton.mButtons[ButtonManager.PLAY]);
		Thread.sleep(200);
		assertEquals(Global.TITLE, Global.mGameScene);
		mDriver.mGame.resume();
		GameDriver.await(() -> Global.mGameScene == Global.STAGE_SELECT);
	}

	/** The renderer that the game screen handed its GL view. */
	private MyRenderer renderer() throws ReflectiveOperationException {
		// The renderer is a private field of GLSurfaceView itself, not of the game's subclass,
		// hence the lookup on GLSurfaceView.class.
		Field renderer = GLSurfaceView.class.getDeclaredField("mRenderer");
		renderer.setAccessible(true);
		return (MyRenderer) renderer.get(mDriver.view());
	}
}
