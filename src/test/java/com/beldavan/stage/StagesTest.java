/*
 * Runs all twelve stages in turn on the live game thread, each started from the stage select
 * through play. Each stage must throw a knife on a tap, leave a fading tire track on a flick, lose
 * one life to an Enemy1_3 hit and draw a frame. The back key then returns to the title before the
 * next stage starts. Each stage's manager sits in its own package with the same public member
 * names, so it is reached by reflection.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.beldavan.GameDriver;
import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.gamemanager.MyRenderer;
import com.beldavan.sqldatabase.GameDatabase;

import gl.RecordingGL10;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StagesTest {
	@Rule
	public GameDriver mDriver = new GameDriver();

	@Test
	public void eachStageStartsFromTheStageSelectTakesATapAndAFlickAndDraws() throws Exception {
		for (int s = 2; s <= 12; s++) {
			// These unlock stages 2 to 12 so that play can select every stage.
			GameDatabase.stageRerease(s);
		}
		MyGameThread thread = mDriver.thread();
		MyRenderer renderer = new MyRenderer(mDriver.game(), thread);
		RecordingGL10 gl = new RecordingGL10();
		renderer.onSurfaceChanged(gl, 800, 480);
		for (int s = 1; s <= 12; s++) {
			String stage = "stage " + s;
			// A run of this stage left midway leaves its static count lowered; a new run starts full.
			Class<?> managerClass = Class.forName("com.beldavan.stage" + s + ".StageManager");
			managerClass.getField("mEnemyCount").setInt(null, 1);
			mDriver.play(s);
			assertEquals(stage, s, MyGameThread.mCurrentStage);
			Object manager = field(thread.mStage, "mStage" + s);
			// Starting the stage must have set the count back from 1 to ENEMY_MAX.
			assertEquals(stage, managerClass.getField("ENEMY_MAX").getInt(null), managerClass.getField("mEnemyCount").getInt(null));
			KnifeManager knife = (KnifeManager) field(manager, "mKnife");
			TireTrack track = (TireTrack) field(manager, "mTrack");
			LifeManager life = ((PlayerManager) field(manager, "mPlayer")).mLife;
			BaseObject enemy = ((BaseObject[]) field(field(manager, "mEnemy1_3"), "mEnemy"))[0];

			// タップでナイフ、フリックでタイヤの軌跡。軌跡は更新で縮んで消える
			BaseObject spot = new BaseObject();
			spot.mPosition.mY = 0.8f;
			mDriver.tap(spot);
			assertTrue(stage, knife.mKnife[0].mIsActive);
			long t = SystemClock.uptimeMillis();
			// A horizontal drag from x 100 to 700 at y 40, all with one timestamp.
			touch(t, MotionEvent.ACTION_DOWN, 100);
			touch(t, MotionEvent.ACTION_MOVE, 300);
			touch(t, MotionEvent.ACTION_MOVE, 500);
			touch(t, MotionEvent.ACTION_UP, 700);
			assertTrue(stage, track.mIsActive);
			GameDriver.await(() -> !track.mIsActive);

			// Enemy1_3 の攻撃が当たった印（HIT_ATTACK）をステージが受け取り、ライフが一つ減る
			int before;
			synchronized (thread) {
				before = life.mLife;
				// Index 5 is the flag the stage clears once it has taken the life.
				enemy.mFreeInt[5] = 1;
			}
			GameDriver.await(() -> {
				synchronized (thread) {
					return enemy.mFreeInt[5] == 0;
				}
			});
			assertEquals(stage, before - 1, life.mLife);

			int frames = gl.mDrawCounts.size();
			renderer.onDrawFrame(gl);
			// The entry this frame added holds its vertex count, a multiple of 6 per drawn part.
			int vertices = gl.mDrawCounts.get(frames);
			assertTrue(stage, vertices > 0 && vertices % 6 == 0);
			assertTrue(stage, thread.isAlive());

			mDriver.game().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// The next stage must not start until the title exists again.
			GameDriver.await(() -> thread.mTitle != null);
		}
	}

	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		// getField finds only public fields.
		return owner.getClass().getField(name).get(owner);
	}

	private void touch(long t, int action, float x) {
		mDriver.view().onTouchEvent(MotionEvent.obtain(t, t, action, x, 40, 0));
	}
}
