/*
 * Stores save data, opens the stage select through the title's play button and taps stage
 * pointers. It then reads the scene, the current stage, the Global hit values and the item counts.
 */
package com.beldavan.stageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldavan.GameDriver;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.title.ButtonManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageSelectManagerTest {
	@Rule
	public GameDriver mDriver = new GameDriver();

	@Test
	public void aReleasedStageStartsWithTheEquippedWeaponsAndUsesOneOfEachUp() throws InterruptedException {
		// セーブデータと同じく: ステージ 1〜3 が解放され、数のある剣とナイフを装備
		GameDatabase.dbAdapter.updateStageParam(GameDatabase.STAGE2, GameDatabase.RELEASE);
		GameDatabase.dbAdapter.updateStageParam(GameDatabase.STAGE3, GameDatabase.RELEASE);
		GameDatabase.dbAdapter.updateItemParam(GameDatabase.ITEM1_3, 2);
		GameDatabase.dbAdapter.updateItemParam(GameDatabase.ITEM2_2, 2);
		GameDatabase.dbAdapter.updatePlayerParam(GameDatabase.ITEM1_3, GameDatabase.ITEM2_2);
		// -1 marks the hit values as unset, so 32 and 16 can only come from starting the stage.
		Global.mHitSword = -1;
		Global.mHitKnife = -1;

		MyGameThread thread = mDriver.thread();
		mDriver.tap(thread.mTitle.mButton.mButtons[ButtonManager.PLAY]);
		GameDriver.await(() -> thread.mStageSelect != null);
		StageSelectManager select = thread.mStageSelect;

		// 解放されていないステージ 4 のポインターは何もしない
		mDriver.tap(select.mPointer.mPointer[3]);
		// A tap that must do nothing gives nothing to await, so the test sleeps 200 ms and then
		// checks the scene is unchanged.
		Thread.sleep(200);
		assertEquals(Global.STAGE_SELECT, Global.mGameScene);
		assertNull(thread.mStage);

		// Pointer index 2 is stage 3, the highest released stage.
		mDriver.tap(select.mPointer.mPointer[2]);
		GameDriver.await(() -> thread.mStage != null);
		assertEquals(3, MyGameThread.mCurrentStage);
		assertEquals(32f, Global.mHitSword, 0f);
		assertEquals(16f, Global.mHitKnife, 0f);
		// Starting the stage used one of each, so both counts fall from 2 to 1.
		assertEquals(1, GameDriver.count(GameDatabase.ITEM1_3));
		assertEquals(1, GameDriver.count(GameDatabase.ITEM2_2));
	}
}
