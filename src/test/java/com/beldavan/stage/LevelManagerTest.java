/*
 * Checks that experience is earned, saved in the player row and turned into levels and score rows.
 * The first test plays stage 1 on the live game thread, changing enemies only while holding the
 * thread's lock. The second drives a LevelManager by hand with addExp and then update. Both read
 * the saved player through player, which returns a cursor already on its row.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.beldavan.GameDriver;
import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage1.StageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {
	@Rule
	public GameDriver mDriver = new GameDriver();

	private static Cursor player() {
		Cursor c = GameDatabase.dbAdapter.getPlayerParam();
		c.moveToFirst();
		return c;
	}

	/** Taps an approaching enemy that shows no cursor yet (the knife's target), if there is one. */
	private boolean tapApproaching(BaseObject[] enemies, BaseObject[] cursors) {
		// Returns after the first tap, so one call taps at most one enemy; it returns false when
		// none qualifies.
		for (int i = 0; i < enemies.length; i++) {
			// 2 は各グループの APPROACH
			if (enemies[i].mIsActive && enemies[i].mMode == 2 && !cursors[i].mIsActive) {
				mDriver.tap(enemies[i]);
				return true;
			}
		}
		return false;
	}

	@Test
	public void killsInStageOneGiveExperienceThatIsSaved() throws InterruptedException {
		MyGameThread thread = mDriver.thread();
		mDriver.play(1);
		StageManager stage = thread.mStage.mStage1;
		assertEquals("0", player().getString(DatabaseConstants.PLAYER_EXP));
		synchronized (thread) {
			// 最初の敵の待ち時間を乱数の 0 と同じにする（テストを短くするため）
			stage.mEnemy1.mEnemy[0].mFreeInt[0] = 0;
		}

		// 近づいてくる敵をナイフで倒す
		long end = System.currentTimeMillis() + 30000;
		boolean tapped = false;
		// Polls every 20 ms for up to 30 seconds. The || chain stops at the first group that taps,
		// so each pass taps at most one enemy.
		while (!tapped) {
			assertTrue("no enemy came", System.currentTimeMillis() < end);
			synchronized (thread) {
				tapped = tapApproaching(stage.mEnemy1.mEnemy, stage.mEnemy1.mCorsor)
						|| tapApproaching(stage.mEnemy1_2.mEnemy, stage.mEnemy1_2.mCorsor)
						|| tapApproaching(stage.mEnemy1_3.mEnemy, stage.mEnemy1_3.mCorsor);
			}
			Thread.sleep(20);
		}

		// Waits for the kill to add experience, then compares it with the stored value under the
		// lock so the thread cannot change it between the two reads.
		GameDriver.await(() -> stage.mPlayer.mLevel.mExp > 0);
		synchronized (thread) {
			assertEquals(String.valueOf(stage.mPlayer.mLevel.mExp), player().getString(DatabaseConstants.PLAYER_EXP));
		}
	}

	@Test
	public void theLevelRisesAtTheThresholdAndRecordsTheStanding() {
		LevelManager level = new LevelManager();
		assertEquals(1, level.mLevel);

		// One point under LEVEL_EXP keeps level 1 and writes no score, but saves the experience
		// and fills the bar to 0.9 of mW.
		level.addExp(LevelManager.LEVEL_EXP - 1);
		level.update();
		assertEquals(1, level.mLevel);
		assertEquals(0, GameDatabase.dbAdapter.getAllScore().getCount());
		assertEquals(String.valueOf(LevelManager.LEVEL_EXP - 1), player().getString(DatabaseConstants.PLAYER_EXP));
		assertEquals(LevelManager.mW * 0.9f, level.mBar.mWidth, 1e-5f);

		// The last point reaches the threshold. The level becomes 2 and is saved, the bar empties,
		// and the ones digit's texture moves down two rows to show 2.
		level.addExp(1);
		level.update();
		assertEquals(2, level.mLevel);
		assertEquals("2", player().getString(DatabaseConstants.PLAYER_LEVEL));
		assertEquals(0f, level.mBar.mWidth, 1e-5f);
		// 一の位の数字 2
		assertEquals(NumberManager.TEXTURE_Y + 2 * NumberManager.TEXTURE_H, level.mNumber.mScore[0].mTextureY, 1e-6f);

		// Reaching the level records one score row: the default name, LEVEL_EXP as points, the new
		// level, a yyyy-MM-dd HH:mm:ss time and the country US.
		Cursor score = GameDatabase.dbAdapter.getAllScore();
		assertEquals(1, score.getCount());
		score.moveToFirst();
		assertEquals(GameDatabase.DEFAULT_NAME, score.getString(DatabaseConstants.SCORE_NAME));
		assertEquals((float) LevelManager.LEVEL_EXP, score.getFloat(DatabaseConstants.SCORE_POINT), 0f);
		assertEquals(2, score.getInt(DatabaseConstants.SCORE_LEVEL));
		assertTrue(score.getString(DatabaseConstants.SCORE_DATE), score.getString(DatabaseConstants.SCORE_DATE).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("US", score.getString(DatabaseConstants.SCORE_COUNTRY));
	}
}
