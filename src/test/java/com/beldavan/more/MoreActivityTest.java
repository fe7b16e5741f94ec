/*
 * Opens the more-games screen from the title and checks that its WebView loaded the configured
 * page with JavaScript on, and that the scene is MORE. It then backs out with a key down and up
 * pair, checking that the screen finishes and the scene is TITLE again.
 */
package com.beldavan.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.beldavan.GameDriver;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.swordhero.R;
import com.beldavan.title.ButtonManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	@Rule
	public GameDriver mDriver = new GameDriver();

	@Test
	public void theWebViewGetsTheMoreGamesPageAndBackReturnsToTheTitle() throws InterruptedException {
		MyGameThread thread = mDriver.thread();
		mDriver.tap(thread.mTitle.mButton.mButtons[ButtonManager.MORE]);
		MoreActivity more = GameDriver.next(mDriver.game(), MoreActivity.class).get();
		WebView webView = more.findViewById(R.id.webView_more);
		// The WebView shadow records the last URL passed to loadUrl.
		assertEquals("https://more-games.example", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(Global.MORE, Global.mGameScene);

		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key pair is needed: a lone down does not finish the screen.
		assertTrue(more.isFinishing());
		assertEquals(Global.TITLE, Global.mGameScene);
	}
}
