/*
 * Drives the coin purchase screen end to end: the rule starts the game, then start opens the shop
 * from the title's shop button and the coin screen from the shop, and each test presses a buy
 * button and confirms its dialog. A GameServer on a free local port receives the purchase records,
 * and purchases() reads them back by device id. PaidStore swaps the shared BillingStore for one
 * that answers paid, and optionally refunded, and end puts the previous store back, clears the
 * server property and stops the server, so none of these carry into the next test.
 */
package com.beldavan.coin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import billingstore.BillingStore;

import com.beldavan.GameDriver;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.gamemanager.Global;
import com.beldavan.shop.ShopActivity;
import com.beldavan.swordhero.R;
import com.beldavan.title.ButtonManager;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {
	/**
	 * Set as the device id on the telephony shadow and used as the key when reading the server's
	 * purchase map; the two must match, or purchases() finds nothing and returns an empty list.
	 */
	private static final String DEVICE_ID = "356938035643809";

	@Rule
	public GameDriver mDriver = new GameDriver();
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private GameServer mServer;
	private CoinActivity mCoin;

	/** The store answering paid, and refunding at once if asked: only a test takes the store's place with it. */
	private static class PaidStore extends BillingStore {
		/**
		 * The store that was current when install ran, kept so uninstall can restore it; it is
		 * static, so every PaidStore shares it and each install overwrites it.
		 */
		private static BillingStore sUnpaid;
		private final boolean mRefund;

		private PaidStore(boolean refund) {
			mRefund = refund;
		}

		static void install(boolean refund) {
			sUnpaid = getStore();
			setStore(new PaidStore(refund));
		}

		static void uninstall() {
			// When no test called install, sUnpaid is still null and the current store is left as
			// it is.
			if (sUnpaid != null) {
				setStore(sUnpaid);
			}
		}

		@Override
		protected boolean isPaid(String productId) {
			// Every product counts as paid, whatever its id.
			return true;
		}

		@Override
		public boolean requestPurchase(String packageName, String productId, String developerPayload, Answers answers) {
			// The base request runs first and its result is what the caller gets; with mRefund
			// set, a REFUNDED state for the same product and payload is then sent straight to the
			// same answers, stamped with the current time.
			boolean taken = super.requestPurchase(packageName, productId, developerPayload, answers);
			if (mRefund) {
				answers.purchaseStateChanged(PurchaseState.REFUNDED, productId, 1, System.currentTimeMillis(), developerPayload);
			}
			return taken;
		}
	}

	@Before
	public void start() throws Exception {
		// Port 0 lets the server pick a free port, read back through getPort; the records file is
		// new and empty in the temporary folder, so each test starts with no recorded purchases.
		mServer = new GameServer(0, mFolder.newFile("records.tsv").getPath());
		System.setProperty(RestWebServiceClient.SERVER_PROPERTY, "http://127.0.0.1:" + mServer.getPort());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);

		// タイトル → ショップ → コイン
		mDriver.tap(mDriver.thread().mTitle.mButton.mButtons[ButtonManager.SHOP]);
		// The shop is started by the game activity but the coin screen by Global.mMainActivity, so
		// next is pointed at the activity that actually started each one.
		ShopActivity shop = GameDriver.next(mDriver.game(), ShopActivity.class).get();
		shop.findViewById(R.id.buttonCoin).performClick();
		mCoin = GameDriver.next(Global.mMainActivity, CoinActivity.class).get();
	}

	@After
	public void end() {
		// Runs even when the test fails; without it the paid store set by install would stay in
		// place for later tests.
		PaidStore.uninstall();
		System.clearProperty(RestWebServiceClient.SERVER_PROPERTY);
		mServer.stop();
	}

	@Test
	public void anUnpaidPurchaseAddsNoCoinsAndRecordsNothing() throws Exception {
		buy(R.id.buttonBuyLevel1);
		// 200 is the seeded coin count (GameManagerActivityTest checks the same value), so an
		// unpaid purchase leaves it unchanged.
		assertEquals(200, GameDriver.coins());
		assertEquals(Collections.emptyList(), purchases());
	}

	@Test
	public void aPaidCoin1AddsItsCoinsAndIsRecordedForTheDevice() throws Exception {
		PaidStore.install(false);
		buy(R.id.buttonBuyLevel1);
		// Starting from 200, the pack's size is added once, and the server holds exactly one
		// record, the product name, under this device's id.
		assertEquals(200 + Global.COIN1_PACK, GameDriver.coins());
		assertEquals(Collections.singletonList("coin1"), purchases());
	}

	@Test
	public void aRefundedPurchaseIsRemovedFromTheServer() throws Exception {
		PaidStore.install(true);
		buy(R.id.buttonBuyLevel2);
		// The refund answer arrives right after the purchase, so the server ends with no record
		// for the device.
		assertEquals(Collections.emptyList(), purchases());
	}

	/** The coin button, then Yes in its confirm dialog; the store's answers run on the main looper. */
	private void buy(int buttonId) {
		mCoin.findViewById(buttonId).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Yes is the dialog's positive button; only that confirms the purchase.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Without this idle, the assertions would run before the store's answers, and would see
		// the coins and server records as they were before the purchase.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the server stand-in holds for this device. */
	@SuppressWarnings("unchecked")
	private List<String> purchases() throws ReflectiveOperationException {
		Field field = GameServer.class.getDeclaredField("mPurchases");
		field.setAccessible(true);
		// A device that never bought anything has no entry in the map, which is why the null case
		// below is needed.
		List<String> products = ((Map<String, List<String>>) field.get(mServer)).get(DEVICE_ID);
		// The null case reads as an empty list, so tests can compare it with
		// Collections.emptyList().
		return products == null ? Collections.<String>emptyList() : products;
	}
}
