package com.beldavan.coin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;

import billingstore.BillingStore;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.gamemanager.Analytics;
import com.beldavan.gamemanager.Global;
import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.swordhero.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {
	private static final String DEVICE_ID = "356938035643809";

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private GameServer mServer;
	private CoinActivity mCoin;

	/** The store answering paid: only a test takes the store's place with it. */
	private static class PaidStore extends BillingStore {
		private static BillingStore sUnpaid;

		static void install() {
			sUnpaid = getStore();
			setStore(new PaidStore());
		}

		static void uninstall() {
			if (sUnpaid != null) {
				setStore(sUnpaid);
			}
		}

		@Override
		protected boolean isPaid(String productId) {
			return true;
		}
	}

	@Before
	public void start() throws Exception {
		mServer = new GameServer(0, mFolder.newFile("records.tsv").getPath());
		System.setProperty(RestWebServiceClient.SERVER_PROPERTY, "http://127.0.0.1:" + mServer.getPort());

		// GameManagerActivity.onCreate と同じ準備
		Application app = RuntimeEnvironment.getApplication();
		Global.tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), app);
		GameDatabase.dbAdapter = new DatabaseAdapter(app);
		GameDatabase.dbAdapter.open();
		GameDatabase.InitDatabase();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);

		mCoin = Robolectric.buildActivity(CoinActivity.class, new Intent(app, CoinActivity.class)).setup().get();
	}

	@After
	public void end() {
		PaidStore.uninstall();
		System.clearProperty(RestWebServiceClient.SERVER_PROPERTY);
		mServer.stop();
	}

	@Test
	public void anUnpaidPurchaseAddsNoCoinsAndRecordsNothing() {
		buy(R.id.buttonBuyLevel1);
		assertEquals(200, coins());
		assertEquals("{\"list_product_id\": []}", purchases());
	}

	@Test
	public void aPaidCoin1AddsItsCoinsAndIsRecordedForTheDevice() {
		PaidStore.install();
		buy(R.id.buttonBuyLevel1);
		assertEquals(200 + Global.COIN1_PACK, coins());
		assertEquals("{\"list_product_id\": [\"coin1\"]}", purchases());
	}

	/** The coin button, then Yes in its confirm dialog; the store's answers run on the main looper. */
	private void buy(int buttonId) {
		mCoin.findViewById(buttonId).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int coins() {
		Cursor cursor = GameDatabase.dbAdapter.getCoinParam();
		cursor.moveToFirst();
		return cursor.getInt(DatabaseConstants.COIN_QUANTITY);
	}

	/** The server's list of this device's purchases. */
	private String purchases() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("device_id", DEVICE_ID));
		return new RestWebServiceClient("http://127.0.0.1:" + mServer.getPort() + "/swordheroweb/purchased_product_list.rs")
				.webPost("", params);
	}
}
