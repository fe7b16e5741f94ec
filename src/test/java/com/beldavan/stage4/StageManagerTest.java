/*
 * Plays stage 4 from the stage select and checks how kills, enemy attacks and drawing reach the
 * counter, the life, the saved releases and the renderer. The setup parks every enemy of the three
 * groups. Each test then puts enemies into the one mode it needs through approach, damage,
 * hitAttack and attackNext. It follows each change with GameDriver.await on the value the thread
 * should produce. Where a value must not change again, a short sleep and a second check follow.
 */
package com.beldavan.stage4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.beldavan.GameDriver;
import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.gamemanager.MyRenderer;
import com.beldavan.result.ButtonManager;
import com.beldavan.sqldatabase.GameDatabase;

import gl.RecordingGL10;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stage 4 as the app runs it: GameManagerActivity, the stage select touched through
 * MyGLSurfaceView, and the real MyGameThread. Enemies are parked in a long wait so that only what
 * a test sets (as the enemies themselves would) happens; changes are made while holding the
 * thread's lock, which its update also takes.
 */
@RunWith(RobolectricTestRunner.class)
public class StageManagerTest {
	@Rule
	public GameDriver mDriver = new GameDriver();
	private MyGameThread mThread;
	private StageManager mStage;

	@Before
	public void startStage4FromTheStageSelect() throws InterruptedException {
		// Stages 2 to 4 must be released for play to pick stage 4.
		GameDatabase.stageRerease(2);
		GameDatabase.stageRerease(3);
		GameDatabase.stageRerease(4);
		mDriver.play(4);
		mThread = mDriver.thread();
		synchronized (mThread) {
			mStage = mThread.mStage.mStage4;
			assertNotNull(mStage);
			park(mStage.mEnemy1.mEnemy, mStage.mEnemy1.mCorsor, mStage.mEnemy1.mClaw);
			park(mStage.mEnemy1_2.mEnemy, mStage.mEnemy1_2.mCorsor, mStage.mEnemy1_2.mClaw);
			park(mStage.mEnemy1_3.mEnemy, mStage.mEnemy1_3.mCorsor, mStage.mEnemy1_3.mClaw);
		}
	}

	@Test
	public void aTappedEnemyLowersTheCounterAndTheQuotaOpensTheResultCleared() throws InterruptedException {
		synchronized (mThread) {
			// One group-1 enemy is placed at (0.5, 0) in the approach mode at full size so the tap
			// lands on it.
			approach(mStage.mEnemy1.mEnemy[0], 0.5f, 0f);
			mDriver.tap(mStage.mEnemy1.mEnemy[0]);
			// 三つのグループがそれぞれナイフを出す。当たったのは Enemy1_1
			assertEquals(2, mStage.mKnife.mKnife[0].mMode);
			assertTrue(mStage.mKnife.mKnife[2].mIsActive);
		}
		// The kill lowers both the shown counter and the static mEnemyCount by one. The 100 ms
		// sleep and recheck show it is counted once.
		GameDriver.await(() -> mStage.mCounter.mCounter == StageManager.ENEMY_MAX - 1);
		Thread.sleep(100);
		synchronized (mThread) {
			assertEquals(StageManager.ENEMY_MAX - 1, mStage.mCounter.mCounter);
			assertEquals(StageManager.ENEMY_MAX - 1, StageManager.mEnemyCount);
		}

		// 残り24体：8体すべてを3回ダメージ状態に入れる
		for (int left = StageManager.ENEMY_MAX - 9; left >= 0; left -= 8) {
			final int expected = left;
			synchronized (mThread) {
				damage(mStage.mEnemy1.mEnemy, Enemy1_1.DAMAGE, Enemy1_1.DAMAGE_COUNT);
				damage(mStage.mEnemy1_2.mEnemy, Enemy1_2.DAMAGE, Enemy1_2.DAMAGE_COUNT);
				damage(mStage.mEnemy1_3.mEnemy, Enemy1_3.DAMAGE, Enemy1_3.DAMAGE_COUNT);
			}
			GameDriver.await(() -> mStage.mCounter.mCounter == expected);
		}

		// Clearing the quota shows NWXT first, refills mEnemyCount for a later run and releases
		// stage 5 and collection1_4.
		GameDriver.await(() -> Global.mGameScene == Global.RESULT && mThread.mResult != null);
		synchronized (mThread) {
			assertEquals(ButtonManager.NWXT, mThread.mResult.mButton.mButtons[0].mVariety);
			assertEquals(StageManager.ENEMY_MAX, StageManager.mEnemyCount);
		}
		assertTrue(released(GameDatabase.dbAdapter.getStageParam(), GameDatabase.STAGE5));
		assertTrue(released(GameDatabase.dbAdapter.getCollectionParam(), GameDatabase.COLLECTION1_4));
	}

	@Test
	public void attacksLowerLifeOnceEachAndALossReleasesNothing() throws InterruptedException {
		synchronized (mThread) {
			assertEquals(10, mStage.mPlayer.mLife.mLife);
			// Every Enemy1_3 flags a hit at once, and each is counted, taking life from 10 to 6.
			hitAttack(mStage.mEnemy1_3.mEnemy);
		}
		GameDriver.await(() -> mStage.mPlayer.mLife.mLife == 6);

		// Enemy1_1 と Enemy1_2 は待機の後に攻撃モードへ入り、次のフレームで消える
		synchronized (mThread) {
			// A wait of 1 ends on the next update, which moves these enemies into ATTACK. The two
			// groups take four more life, down to 2.
			attackNext(mStage.mEnemy1.mEnemy, Enemy1_1.NEXT_MODE, Enemy1_1.ATTACK, Enemy1_1.WAIT_TIME);
			attackNext(mStage.mEnemy1_2.mEnemy, Enemy1_2.NEXT_MODE, Enemy1_2.ATTACK, Enemy1_2.WAIT_TIME);
		}
		GameDriver.await(() -> mStage.mPlayer.mLife.mLife == 2);
		Thread.sleep(100);
		synchronized (mThread) {
			assertEquals(2, mStage.mPlayer.mLife.mLife);
			hitAttack(mStage.mEnemy1_3.mEnemy);
		}
		// A further round of hits takes life to -2; it is not held at zero.
		GameDriver.await(() -> mStage.mPlayer.mLife.mLife == -2);

		// 終了後の当たりは数えない
		synchronized (mThread) {
			hitAttack(mStage.mEnemy1_3.mEnemy);
		}
		// The cleared flag shows the stage took the hit without taking life.
		GameDriver.await(() -> mStage.mEnemy1_3.mEnemy[3].mFreeInt[Enemy1_3.HIT_ATTACK] == 0);
		synchronized (mThread) {
			assertEquals(-2, mStage.mPlayer.mLife.mLife);
		}

		GameDriver.await(() -> Global.mGameScene == Global.RESULT && mThread.mResult != null);
		synchronized (mThread) {
			// A loss shows RETRY first and leaves stage 5 and collection1_4 locked.
			assertEquals(ButtonManager.RETRY, mThread.mResult.mButton.mButtons[0].mVariety);
		}
		assertFalse(released(GameDatabase.dbAdapter.getStageParam(), GameDatabase.STAGE5));
		assertFalse(released(GameDatabase.dbAdapter.getCollectionParam(), GameDatabase.COLLECTION1_4));
	}

	@Test
	public void theBatchDrawsActivePartsAndACursorOnlyWithItsEnemy() throws InterruptedException {
		MyRenderer renderer = new MyRenderer(mDriver.game(), mThread);
		synchronized (mThread) {
			// The lock is held across both draws so the thread cannot move anything between the
			// baseline and the second count.
			int before = drawnVertices(renderer);

			approach(mStage.mEnemy1.mEnemy[0], 0.5f, 0f);
			mDriver.tap(mStage.mEnemy1.mEnemy[0]);	// ナイフ3本
			mStage.mEnemy1.mCorsor[0].mIsActive = true;
			mStage.mEnemy1.mCorsor[1].mIsActive = true;	// エネミー1は休止中なので描かない

			// Six vertices per part: enemy 0, its cursor and three knives. The cursor of the
			// inactive enemy 1 adds none.
			assertEquals(before + 6 * (1 + 1 + 3), drawnVertices(renderer));
		}
	}

	private int drawnVertices(MyRenderer renderer) {
		RecordingGL10 gl = new RecordingGL10();
		renderer.onDrawFrame(gl);
		return gl.mDrawCounts.get(0);
	}

	/** 長い待機に入れる（待機モードの敵と同じ状態） */
	private static void park(BaseObject[] enemy, BaseObject[] corsor, BaseObject[] claw) {
		for (int i = 0; i < enemy.length; i++) {
			enemy[i].mMode = 0;
			// A wait of 1000000 keeps the enemy in mode 0 for the whole test.
			enemy[i].mFreeInt[0] = 1000000;
			enemy[i].mIsActive = false;
			corsor[i].mIsActive = false;
			claw[i].mIsActive = false;
		}
	}

	/** 接近中で、カーソルが出る前の大きさ */
	private static void approach(BaseObject enemy, float x, float y) {
		enemy.mIsActive = true;
		enemy.mMode = Enemy1_1.APPROACH;
		enemy.mWidth = Enemy1_1.MONSTER_WIDTH;
		enemy.mHeight = Enemy1_1.MONSTER_HEIGHT;
		enemy.mPosition.mX = x;
		enemy.mPosition.mY = y;
	}

	private static void damage(BaseObject[] enemy, int mode, int countIndex) {
		for (BaseObject e : enemy) {
			e.mMode = mode;
			// Each enemy put in its damage mode with the counter at 0 lowers the kill counter by
			// one, which the loop above relies on.
			e.mFreeInt[countIndex] = 0;
		}
	}

	private static void hitAttack(BaseObject[] enemy) {
		for (BaseObject e : enemy) {
			e.mFreeInt[Enemy1_3.HIT_ATTACK] = 1;
		}
	}

	private static void attackNext(BaseObject[] enemy, int nextIndex, int attack, int waitIndex) {
		for (BaseObject e : enemy) {
			e.mFreeInt[nextIndex] = attack;
			// A wait of 1 makes the very next update switch the enemy to the mode stored at
			// nextIndex.
			e.mFreeInt[waitIndex] = 1;
		}
	}

	private static boolean released(Cursor c, String name) {
		// Scans from the cursor's current position, which is before row 0 for a new cursor. Column
		// 2 holds the mode, and a name that is not found fails the test.
		while (c.moveToNext()) {
			if (c.getString(1).equals(name)) {
				return c.getInt(2) == GameDatabase.RELEASE;
			}
		}
		throw new AssertionError(name);
	}
}
