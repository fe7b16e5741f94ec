/*
 * Releases two monster entries in the saved game, opens the collection from the title and checks
 * which icons are active. It then renders one frame through a RecordingGL10 to count the drawn
 * vertices, and leaves with the back key, checking the scene goes back to the title.
 */
package com.beldavan.collection;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.beldavan.GameDriver;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.gamemanager.MyRenderer;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.title.ButtonManager;

import gl.RecordingGL10;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {
	@Rule
	public GameDriver mDriver = new GameDriver();

	@Test
	public void releasedEntriesShowAsActiveIconsAndBackReturnsToTheTitle() throws InterruptedException {
		// Entries 1 and 12 are released; below they show as icon indices 0 and 11, so release
		// numbers count from one.
		GameDatabase.collectionRerease(1);
		GameDatabase.collectionRerease(12);
		MyGameThread thread = mDriver.thread();
		mDriver.tap(thread.mTitle.mButton.mButtons[ButtonManager.MONSTER]);
		GameDriver.await(() -> thread.mCollection != null);
		assertEquals(Global.COLLECTION, Global.mGameScene);

		for (int i = 0; i < MonsterIcon.ICON_MAX; i++) {
			// Any icon other than those two must stay inactive.
			assertEquals("icon " + i, i == 0 || i == 11, thread.mCollection.mIcon.mIcon[i].mIsActive);
		}
		// 背景、12枚の台、解放された2体
		MyRenderer renderer = new MyRenderer(mDriver.game(), thread);
		RecordingGL10 gl = new RecordingGL10();
		renderer.onSurfaceChanged(gl, 800, 480);
		renderer.onDrawFrame(gl);
		// Six vertices per sprite in the first draw call: with ICON_MAX at 12, (1 + 12 + 2) * 6 =
		// 90.
		assertEquals((1 + MonsterIcon.ICON_MAX + 2) * 6, (int) gl.mDrawCounts.get(0));

		// The back key goes straight to the game activity's onKeyDown rather than through
		// dispatch, and the scene switch back to the title then happens on the game thread.
		mDriver.game().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameDriver.await(() -> thread.mTitle != null);
		assertEquals(Global.TITLE, Global.mGameScene);
	}
}
