package com.beldavan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.GameManagerActivity;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.MyGLSurfaceView;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.swordhero.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as the launcher does and drives it from the tests: touches go through the GL
 * view, and the real game thread updates the scenes. As a rule, it starts the game before each
 * test and ends the game thread after it.
 */
public class GameDriver extends ExternalResource {
	public ActivityController<MainActivity> mMain;
	public ActivityController<GameManagerActivity> mGame;

	@Override
	protected void before() throws InterruptedException {
		start();
	}

	/** MainActivity from the launcher, then the game screen from the intent it starts. */
	public void start() throws InterruptedException {
		Global.mGameScene = Global.TITLE;
		Global.isGameOver = false;
		Global.isDebuggable = false;
		mMain = Robolectric.buildActivity(MainActivity.class).setup();
		Intent intent = shadowOf(mMain.get()).getNextStartedActivity();
		mGame = Robolectric.buildActivity(GameManagerActivity.class, intent).setup();
		// タイトルのボタンは最初の更新でタッチにつながる
		await(() -> field(thread().mTitle.mTouch, "mButton") != null);
	}

	@Override
	protected void after() {
		try {
			end();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public GameManagerActivity game() {
		return mGame.get();
	}

	public MyGameThread thread() {
		return (MyGameThread) field(game(), "mGameThread");
	}

	public MyGLSurfaceView view() {
		return (MyGLSurfaceView) field(game(), "mGLSurfaceView");
	}

	/** A press and release on the centre of the sprite, through the GL view. */
	public void tap(BaseObject obj) {
		float x = (obj.mPosition.mX + 1.5f) * Global.mDisplayWidth / 3f;
		float y = (1f - obj.mPosition.mY) * Global.mDisplayHeight / 2f;
		long t = SystemClock.uptimeMillis();
		// 更新の合間に押して離す(更新中に離すとボタンの状態が消されることがある)
		synchronized (thread()) {
			view().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			view().onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	/** From the title (or the stage select) into the given stage, through their touches. */
	public void play(int stage) throws InterruptedException {
		MyGameThread thread = thread();
		if (Global.mGameScene == Global.TITLE) {
			tap(thread.mTitle.mButton.mButtons[com.beldavan.title.ButtonManager.PLAY]);
			await(() -> thread.mStageSelect != null);
		}
		tap(thread.mStageSelect.mPointer.mPointer[stage - 1]);
		await(() -> thread.mStage != null);
	}

	/** Waits for the game thread (or the main looper) to make the condition true. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/** The activity that the given one started last, created and shown. */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Closes the game screen and ends its thread, so that neither runs on into the next test. */
	public void end() throws InterruptedException {
		Global.mGameScene = Global.END;
		if (!game().isFinishing()) {
			game().finish();
			mGame.pause().stop().destroy();
		}
		thread().resumeGameThread();
		thread().join(10000);
	}

	/** The coins the saved game holds. */
	public static int coins() {
		Cursor cursor = GameDatabase.dbAdapter.getCoinParam();
		cursor.moveToFirst();
		int coins = cursor.getInt(DatabaseConstants.COIN_QUANTITY);
		cursor.close();
		return coins;
	}

	/** How many of the item the saved game holds, or -1 when it has no such row. */
	public static int count(String item) {
		Cursor cursor = GameDatabase.dbAdapter.getItemParam();
		int count = -1;
		while (cursor.moveToNext()) {
			if (cursor.getString(DatabaseConstants.ITEM_NAME).equals(item)) {
				count = cursor.getInt(DatabaseConstants.ITEM_QUANTITY);
			}
		}
		cursor.close();
		return count;
	}

	private static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
