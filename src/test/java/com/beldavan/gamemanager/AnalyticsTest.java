/*
 * Opens the shop from the title and checks two side effects of that screen. Its ad area must hold
 * exactly one AdlantisView. The analytics tracker's recorded lists must end with the shop's page
 * view and, after a press on the status button, its click event. Only the last entry of each list
 * is checked, so entries reported earlier in the run do not matter.
 */
package com.beldavan.gamemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.beldavan.GameDriver;
import com.beldavan.shop.ShopActivity;
import com.beldavan.swordhero.R;
import com.beldavan.title.ButtonManager;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.List;

import jp.Adlantis.Android.AdlantisView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Rule
	public GameDriver mDriver = new GameDriver();

	@Test
	public void theShopShowsTheAdAndReportsItsPageViewAndButtonEvents() throws InterruptedException {
		mDriver.tap(mDriver.thread().mTitle.mButton.mButtons[ButtonManager.SHOP]);
		ShopActivity shop = GameDriver.next(mDriver.game(), ShopActivity.class).get();

		ViewGroup ad = shop.findViewById(R.id.linearLayoutAd);
		assertEquals(1, ad.getChildCount());
		assertTrue(ad.getChildAt(0) instanceof AdlantisView);

		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		List<String> pages = tracker.mPageViews;
		// The page view is recorded by the time next returns the created, shown shop.
		assertEquals("Shop", pages.get(pages.size() - 1));
		shop.findViewById(R.id.buttonStatus).performClick();
		List<String> events = tracker.mEvents;
		// No looper idle runs between the click and this check, so the event is recorded during
		// performClick itself.
		assertEquals("Shop/Click/Shop_Status/1", events.get(events.size() - 1));
	}
}
