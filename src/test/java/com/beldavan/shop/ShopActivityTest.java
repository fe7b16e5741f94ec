/*
 * Drives the shop screen opened from the title's shop button and checks its labels, its dialogs
 * and what a purchase saves. Tests pick items with pick, press a buy button and accept the dialog
 * with confirm. They then read views through text, and the stored coins and counts through
 * GameDriver. The last test follows the coin, status and back controls out of the screen.
 */
package com.beldavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldavan.GameDriver;
import com.beldavan.coin.CoinActivity;
import com.beldavan.gamemanager.Global;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.status.StatusActivity;
import com.beldavan.swordhero.R;
import com.beldavan.title.ButtonManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
	@Rule
	public GameDriver mDriver = new GameDriver();
	private ShopActivity mShop;

	@Before
	public void start() throws InterruptedException {
		// Tapping the title's shop button starts ShopActivity, which next then hands to the tests.
		mDriver.tap(mDriver.thread().mTitle.mButton.mButtons[ButtonManager.SHOP]);
		mShop = GameDriver.next(mDriver.game(), ShopActivity.class).get();
	}

	@Test
	public void buysTwoOfTheSwordPickedInTheGalleryWithCoins() {
		// 1000 coins buy two 300-coin swords: 1000 - 2 * 300 leaves the 400 checked after the
		// purchase.
		GameDatabase.dbAdapter.updateCoinParam("coin", 1000);
		// Position 2 is the third sword, item1_3, still unbought, so its count shows ：0.
		pick(R.id.galleryItem1, 2);
		assertEquals(R.drawable.sword3, shadowOf(((ImageView) mShop.findViewById(R.id.imageViewItem1)).getDrawable()).getCreatedFromResId());
		assertEquals("阿修羅", text(R.id.textViewItem1));
		assertEquals("300", text(R.id.textViewCoinNumber1));
		assertEquals("：0", text(R.id.textViewItem1Number));
		((Spinner) mShop.findViewById(R.id.spinnerItem1)).setSelection(1);	// "2"
		// Idling delivers the spinner's selection before the buy button reads it.
		shadowOf(Looper.getMainLooper()).idle();

		mShop.findViewById(R.id.buttonBuyItem1).performClick();
		confirm();

		assertEquals(400, GameDriver.coins());
		assertEquals(2, GameDriver.count("item1_3"));
		assertEquals("400", text(R.id.textViewCoinNumberCurrent));
		// After a purchase the count label has no leading ：, unlike after a pick.
		assertEquals("2", text(R.id.textViewItem1Number));

		// Picked again after another sword, it shows the count bought.
		pick(R.id.galleryItem1, 3);
		pick(R.id.galleryItem1, 2);
		assertEquals("：2", text(R.id.textViewItem1Number));
	}

	@Test
	public void tooFewCoinsBuyNothingAndTheAlertsOkOpensTheCoinScreen() throws InterruptedException {
		// Position 4 is item2_5 at 500 coins, more than the 200 held, so the confirmed purchase
		// must buy nothing.
		pick(R.id.galleryItem2, 4);
		assertEquals("朱雀", text(R.id.textViewItem2));
		assertEquals("500", text(R.id.textViewCoinNumber2));

		mShop.findViewById(R.id.buttonBuyItem2).performClick();
		confirm();

		assertEquals(200, GameDriver.coins());
		assertEquals(0, GameDriver.count("item2_5"));
		assertEquals("200", text(R.id.textViewCoinNumberCurrent));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ShopActivity.ALERT_TEXT_EG, shadowOf(alert).getMessage().toString());
		// OK on the alert starts CoinActivity from the main activity.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameDriver.next(Global.mMainActivity, CoinActivity.class);
	}

	@Test
	public void theFirstSwordAndKnifeCannotBeBought() {
		pick(R.id.galleryItem1, 1);
		pick(R.id.galleryItem1, 0);
		assertEquals("0", text(R.id.textViewCoinNumber1));
		assertEquals("：∞", text(R.id.textViewItem1Number));
		// The first sword costs 0 and has no count. Neither buy button may open a dialog, so the
		// latest dialog must stay the one seen before the clicks.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		mShop.findViewById(R.id.buttonBuyItem1).performClick();
		mShop.findViewById(R.id.buttonBuyItem2).performClick();
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void coinLeavesTheShopOpenStatusClosesItAndBackReturnsToTheTitle() throws InterruptedException {
		mShop.findViewById(R.id.buttonCoin).performClick();
		GameDriver.next(Global.mMainActivity, CoinActivity.class);
		// Coin opens CoinActivity over the shop; status, below, replaces it.
		assertFalse(mShop.isFinishing());

		mShop.findViewById(R.id.buttonStatus).performClick();
		GameDriver.next(Global.mMainActivity, StatusActivity.class);
		assertTrue(mShop.isFinishing());

		// The scene still reads SHOP while the shop is finishing; only the back key sets TITLE.
		assertEquals(Global.SHOP, Global.mGameScene);
		mShop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Global.TITLE, Global.mGameScene);
	}

	private void pick(int galleryId, int position) {
		Gallery gallery = mShop.findViewById(galleryId);
		// The view is null and the row id equals the position, so the listener gets only the
		// position to act on.
		gallery.performItemClick(null, position, position);
	}

	/** Yes in the confirm dialog. */
	private void confirm() {
		// Checks the dialog is the buy confirmation and presses Yes. It then idles the main looper
		// so work the purchase posts finishes before the caller asserts.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ShopActivity.BUY_DIALOG_TEXT, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) mShop.findViewById(id)).getText().toString();
	}
}
