/*
 * Covers the buttons the result scene offers after stage 1 and stage 12 and where each one leads:
 * the stage select one stage on, a retry of the same stage, the stage select, the title and the
 * shop. Each test goes through GameDriver.play, forces the end of the stage, waits for mResult,
 * then taps the result's button of the wanted variety.
 */
package com.beldavan.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.beldavan.GameDriver;
import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.gamemanager.MyRenderer;
import com.beldavan.shop.ShopActivity;
import com.beldavan.sqldatabase.GameDatabase;

import gl.RecordingGL10;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The result scene reached by playing a stage: the stage is ended under the game thread's lock,
 * with its end delay cut to one frame, and the result's buttons are pressed through the GL view.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultManagerTest {
	@Rule
	public GameDriver mDriver = new GameDriver();
	private MyGameThread mThread;

	@Before
	public void start() {
		// The same game thread serves the whole test, since no test restarts the game.
		mThread = mDriver.thread();
	}

	@Test
	public void aClearedStageOffersNextWhichOpensTheStageSelectOneStageOn() throws InterruptedException {
		playAndEnd(1, true);
		// After a clear, the first button slot holds NWXT.
		assertEquals(ButtonManager.NWXT, mThread.mResult.mButton.mButtons[0].mVariety);
		MyRenderer renderer = new MyRenderer(mDriver.game(), mThread);
		RecordingGL10 gl = new RecordingGL10();
		renderer.onSurfaceChanged(gl, 800, 480);
		renderer.onDrawFrame(gl);
		// The result draws its background plus BUTTON_MAX buttons, six vertices each, in the first
		// draw call.
		assertEquals((1 + ButtonManager.BUTTON_MAX) * 6, (int) gl.mDrawCounts.get(0));

		press(ButtonManager.NWXT);
		GameDriver.await(() -> mThread.mStageSelect != null);
		assertEquals(Global.STAGE_SELECT, Global.mGameScene);
		// mCurrentStage is static and moves from 1 to 2 when NWXT opens the stage select.
		assertEquals(2, MyGameThread.mCurrentStage);
	}

	@Test
	public void aLostStageOffersRetryWhichRestartsThatStage() throws InterruptedException {
		playAndEnd(1, false);
		press(ButtonManager.RETRY);
		GameDriver.await(() -> mThread.mStage != null);
		assertEquals(Global.PLAY, Global.mGameScene);
		assertEquals(1, mThread.mStage.mStage);
		// The retried stage is new: life reads 10 again after the loss set it to 0.
		assertEquals(10, mThread.mStage.mStage1.mPlayer.mLife.mLife);
	}

	@Test
	public void afterTheLastStageTheNextPlaceOffersRetry() throws InterruptedException {
		for (int s = 2; s <= 12; s++) {
			GameDatabase.stageRerease(s);
		}
		playAndEnd(12, true);
		// Stage 12 is the last stage, so a clear there offers RETRY in the first slot instead of
		// NWXT.
		assertEquals(ButtonManager.RETRY, mThread.mResult.mButton.mButtons[0].mVariety);
	}

	@Test
	public void theRowLeadsToTheStageSelectTheTitleAndTheShop() throws InterruptedException {
		playAndEnd(1, false);
		press(ButtonManager.STAGE);
		GameDriver.await(() -> mThread.mStageSelect != null);

		// From the result, play() skips the title's PLAY tap and goes straight to the stage select
		// pointer, which the result's STAGE button has just opened.
		playAndEnd(1, false);
		press(ButtonManager.TITLE);
		GameDriver.await(() -> mThread.mTitle != null);

		playAndEnd(1, false);
		press(ButtonManager.SHOP);
		ShopActivity shop = GameDriver.next(mDriver.game(), ShopActivity.class).get();
		assertEquals(Global.SHOP, Global.mGameScene);
		// The shop's title handler is called directly with a null view, as a click on its title
		// button would call it, and the game thread then rebuilds the title.
		shop.buttonTitle(null);
		GameDriver.await(() -> mThread.mTitle != null);
	}

	/** From the title or the stage select into the stage, then its end as a clear or a loss. */
	private void playAndEnd(int stage, boolean clear) throws InterruptedException {
		mDriver.play(stage);
		synchronized (mThread) {
			// Only stage 1 and stage 12 have separate stage managers here; any other stage number
			// takes the stage 12 path.
			if (stage == 1) {
				com.beldavan.stage1.StageManager s = mThread.mStage.mStage1;
				// mEndTime set to 1 lets the stage reach its result after one frame.
				s.mEndTime = 1;
				if (clear) {
					// The enemy count is static on the stage manager class; zero counts as a
					// clear.
					com.beldavan.stage1.StageManager.mEnemyCount = 0;
				} else {
					// Zero life counts as a loss.
					s.mPlayer.mLife.mLife = 0;
				}
			} else {
				mThread.mStage.mStage12.mEndTime = 1;
				// The stage 12 path always clears; no test loses that stage.
				com.beldavan.stage12.StageManager.mEnemyCount = 0;
			}
		}
		// The stage has to finish on its own update before the result scene exists.
		GameDriver.await(() -> mThread.mResult != null);
	}

	/** Taps the result's button that leads to the given place. */
	private void press(int variety) {
		// Taps the first button whose variety matches; the test fails when the result has none of
		// that variety.
		for (BaseObject button : mThread.mResult.mButton.mButtons) {
			if (button.mVariety == variety) {
				mDriver.tap(button);
				return;
			}
		}
		fail("no button " + variety);
	}
}
