/*
 * Runs an in-game coin shop. Each of five buttons opens a confirmation dialog, and a Yes asks the
 * billing service for the matching paid product; every click is logged as an analytics event.
 * initBilling, called from onCreate, creates the billing service and registers an inner observer
 * with ResponseHandler, and that observer receives the later purchase results. A completed
 * purchase adds a fixed number of coins to the locally stored count and is then posted to a remote
 * web service, keyed by device ID, with retries. A cancellation or refund shows a failure message
 * and posts a deletion the same way.
 */
package com.beldavan.coin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.billing.BillingConsts;
import com.beldavan.billing.BillingRequestService;
import com.beldavan.billing.PurchaseObserver;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.gamemanager.Global;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.swordhero.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CoinActivity extends Activity {

	/**
	 * Created in initBilling and handed to the purchase observer's constructor.
	 */
	private Handler mHandler;
	public static final String TAG = "";

	/**
	 * Codes passed as checkBuy's first argument; onPurchaseStateChange passes the literals 0 and
	 * 1, which equal SUCCESS and FAILURE.
	 */
	public static final int FAILURE = 1;
	public static final int SUCCESS = 0;

	public static final String PURCHASE_DIALOG_TITLE = "Paid Coin";
	public static final String PURCHASE_DIALOG_TEXT = "Do you purchase extra coins?\nIt might take time to add extra coins after purchase.";

	/**
	 * Set in initBilling; purchaseDialog dereferences it, so initBilling must have run before any
	 * buy button is used.
	 */
	private BillingRequestService mBillingService;
	private PurchaseObserverImpl mPurchaseObserver;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.coin);
		// Published so checkBuy can read the current locale through Global.mCoinActivity.
		Global.mCoinActivity = this;
		Global.setAd(this);
		Global.tracker.trackPageView("Shop");
		// Done in onCreate so the billing service and observer exist before the user can reach a
		// buy button.
		initBilling();
	}

	/**
	 * Each buttonBuyLevelN handler records a click labelled CoinN and opens the confirmation
	 * dialog for product id "coinN".
	 */
	public void buttonBuyLevel1(View v) {
		Global.tracker.trackEvent("Coin", "Click", "Coin1", 1);
		purchaseDialog("coin1");
	}

	public void buttonBuyLevel2(View v) {
		Global.tracker.trackEvent("Coin", "Click", "Coin2", 1);
		purchaseDialog("coin2");
	}

	public void buttonBuyLevel3(View v) {
		Global.tracker.trackEvent("Coin", "Click", "Coin3", 1);
		purchaseDialog("coin3");
	}

	public void buttonBuyLevel4(View v) {
		Global.tracker.trackEvent("Coin", "Click", "Coin4", 1);
		purchaseDialog("coin4");
	}

	public void buttonBuyLevel5(View v) {
		Global.tracker.trackEvent("Coin", "Click", "Coin5", 1);
		purchaseDialog("coin5");
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * Every key event is passed on unchanged to the default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		if (action == KeyEvent.ACTION_DOWN) {
			event.getKeyCode();
		}

		return super.dispatchKeyEvent(event);
	}

	private void purchaseDialog(final String productId) {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon)
				.setTitle(PURCHASE_DIALOG_TITLE)
				.setMessage(PURCHASE_DIALOG_TEXT)
		        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	// Maps the product id case-insensitively to the capitalised analytics
		            	// label, e.g. "COIN3" gives "Coin3".
		            	String coin="";
		            	if(productId.equalsIgnoreCase("coin1")){
		            		coin="Coin1";
		            	}if(productId.equalsIgnoreCase("coin2")){
		            		coin="Coin2";
		            	}if(productId.equalsIgnoreCase("coin3")){
		            		coin="Coin3";
		            	}if(productId.equalsIgnoreCase("coin4")){
		            		coin="Coin4";
		            	}if(productId.equalsIgnoreCase("coin5")){
		            		coin="Coin5";
		            	}
		        		Global.tracker.trackEvent("Coin", "Click", coin+"_Yes", 1);
		        		// A false return is shown as billing not supported; on true nothing more
		        		// happens here, because the outcome arrives later through the observer
		        		// callbacks.
		        		if (!mBillingService.doRequestPurchase(productId, null)) {
							Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
						}
		            }
		        })
		        .setNegativeButton("No", new DialogInterface.OnClickListener() {
		            // Uses the same label mapping as the Yes button but records a "_No" event and
		            // requests no purchase.
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	String coin="";
		            	if(productId.equalsIgnoreCase("coin1")){
		            		coin="Coin1";
		            	}if(productId.equalsIgnoreCase("coin2")){
		            		coin="Coin2";
		            	}if(productId.equalsIgnoreCase("coin3")){
		            		coin="Coin3";
		            	}if(productId.equalsIgnoreCase("coin4")){
		            		coin="Coin4";
		            	}if(productId.equalsIgnoreCase("coin5")){
		            		coin="Coin5";
		            	}
		        		Global.tracker.trackEvent("Coin", "Click", coin+"_No", 1);
		            }
		        })
		        .show();
	}

	/**
	 * Handler() binds to the looper of the calling thread, which is the main thread when called
	 * from onCreate.
	 */
	public void initBilling() {
		mBillingService = new BillingRequestService();
		mBillingService.setContext(this);
		mHandler = new Handler();
		mPurchaseObserver = new PurchaseObserverImpl(mHandler);
		ResponseHandler.register(mPurchaseObserver);
	}

	/**
	 * The telephony device ID serves as the key for the remote purchase records.
	 */
	private String getDeviceId_2() {
		TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID = tel.getDeviceId();

		return deviceID;
	}

	/**
	 * Posts the device ID and reads product ids from the "list_product_id" array of the JSON
	 * reply. Any parse error is logged and the ids collected so far are returned, possibly none.
	 */
	private List<String> populateListProductId(String deviceId) {
		List<String> listId = new ArrayList<String>();

		RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/swordheroweb/purchased_product_list.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));
		String response = restClient.webPost("", nameValuePairs);

		try {
			JSONObject json = (JSONObject)new JSONTokener(response).nextValue();
			JSONArray arrayJson = json.getJSONArray("list_product_id");
			for (int i = 0; i < arrayJson.length(); i++) {
				listId.add(arrayJson.getString(i));
			}
		} catch (Exception ex) {
			Log.d("Error: ", ex.getMessage());
		}

		return listId;
	}

	private boolean insertPurchaseInfoIntoDB(String deviceId, String productId) {
		RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/swordheroweb/purchase_insert.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));
		nameValuePairs.add(new BasicNameValuePair("product_id", productId));
		String response = restClient.webPost("", nameValuePairs);
		// status starts true. A null response makes the tokenizer throw and is then rejected by
		// the null check below. A non-null reply that is not JSON or lacks "status" keeps status
		// true, so it counts as success.
		boolean status = true;
		try {
			JSONObject json = (JSONObject)new JSONTokener(response).nextValue();
			status = json.getBoolean("status");
		} catch (Exception ex) {
			Log.d("Error: ", ex.getMessage());
		}

		// Success needs a non-null response and a status that is true or could not be read.
		return (response != null && status == true);
	}

	/**
	 * Mirrors insertPurchaseInfoIntoDB against the delete endpoint, with the same success rule.
	 */
	private boolean deletePurchaseInfoFromDB(String deviceId, String productId) {
		RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/swordheroweb/purchase_delete.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));
		nameValuePairs.add(new BasicNameValuePair("product_id", productId));
		String response = restClient.webPost("", nameValuePairs);
		boolean status = true;
		try {
			JSONObject json = (JSONObject)new JSONTokener(response).nextValue();
			status = json.getBoolean("status");
		} catch (Exception ex) {
			Log.d("Error: ", ex.getMessage());
		}

		return (response != null && status == true);
	}

	/**
	 * Receives billing results after ResponseHandler.register in initBilling; it is built with
	 * this activity and the handler from initBilling.
	 */
	private class PurchaseObserverImpl extends PurchaseObserver {
		public PurchaseObserverImpl(Handler handler) {
			super(CoinActivity.this, handler);
		}

		/**
		 * On SUCCESS the product's coin amount is added to the stored count and written back under
		 * "coin". For example, a stored 100 with coin2 gives 625. An unrecognised id never breaks
		 * the loop, so num ends as the last row's value, or 0 for an empty cursor, and that value
		 * is still written.
		 */
		public void checkBuy(int success, String productId) {
			int num=0;
			// The country of the current locale picks the Japanese message for "JP", compared
			// case-insensitively, and the English message otherwise.
			String country = Global.mCoinActivity.getResources().getConfiguration().locale.getCountry();

			switch (success) {
				case SUCCESS :
					Cursor cursor = GameDatabase.dbAdapter.getCoinParam();
					cursor.moveToFirst();

					for(int i=0; i<cursor.getCount(); i++){
						// Column index 2 holds the coin count as text; a non-numeric value throws
						// NumberFormatException here.
						num = Integer.parseInt(cursor.getString(2));

						if(productId.equalsIgnoreCase("coin1")){
							num += 300;
							break;
						}else if(productId.equalsIgnoreCase("coin2")){
							num += 525;
							break;
						}else if(productId.equalsIgnoreCase("coin3")){
							num += 1100;
							break;
						}else if(productId.equalsIgnoreCase("coin4")){
							num += 3500;
							break;
						}else if(productId.equalsIgnoreCase("coin5")){
							num += 6000;
							break;
						}

						cursor.moveToNext();
					}
					GameDatabase.dbAdapter.updateCoinParam("coin",num);
					//PAYMENT SUCESS
					if(country.equalsIgnoreCase("JP")){
						Toast.makeText(getBaseContext(), "購入が完了しました", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(getBaseContext(), "Your purchase process is completed!", Toast.LENGTH_LONG).show();
					}
					break;
				// A failure only shows a message and leaves the coin count unchanged.
				case FAILURE :
					//PAYMENT FAILED
					if(country.equalsIgnoreCase("JP")){
						Toast.makeText(getBaseContext(), "購入が失敗しました", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(getBaseContext(), "Your purchase process is failed.", Toast.LENGTH_LONG).show();
					}
					break;
			}
		}

		/**
		 * When billing is unsupported the user sees a toast; otherwise the result is only logged.
		 */
		@Override
		public void onBillingSupported(boolean supported) {
			Log.i(TAG, "supported: " + supported);

			if (!supported) {
				Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPurchaseStateChange(BillingConsts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) {
			Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

			// Coins are credited before the remote record is attempted, so a remote failure does
			// not undo the local credit.
			if (purchaseState == BillingConsts.PurchaseState.PURCHASED) {
				checkBuy(0, itemId);

				// Up to ten attempts, with a 5000 ms sleep after each failed one including the
				// last, so a record that never succeeds holds this callback for at least 50
				// seconds. An interrupt only cuts that pause short.
				for (int i = 0; i < 10; i++) {
					boolean isOk = insertPurchaseInfoIntoDB(getDeviceId_2(), itemId);
					if (isOk) {
						break;
					}
					try { Thread.sleep(5000); } catch (InterruptedException e) { }
				}
			}
			else if (purchaseState == BillingConsts.PurchaseState.CANCELED){
				// A cancellation shows the failure message without deducting coins, then retries
				// the remote deletion on the same ten-attempt schedule.
				checkBuy(1, itemId);

				for (int i = 0; i < 10; i++) {
					boolean isOk = deletePurchaseInfoFromDB(getDeviceId_2(), itemId);
					if (isOk) {
						break;
					}
					try { Thread.sleep(5000); } catch (InterruptedException e) { }
				}
			}
			else if (purchaseState == BillingConsts.PurchaseState.REFUNDED){
				// A refund is handled exactly like a cancellation.
				checkBuy(1, itemId);

				for (int i = 0; i < 10; i++) {
					boolean isOk = deletePurchaseInfoFromDB(getDeviceId_2(), itemId);
					if (isOk) {
						break;
					}
					try { Thread.sleep(5000); } catch (InterruptedException e) { }
				}
			}
		}

		/**
		 * This only logs the immediate request outcome; coins change only in
		 * onPurchaseStateChange.
		 */
		@Override
		public void onRequestPurchaseResponse(BillingRequestService.RequestPurchase request, BillingConsts.ResponseCode responseCode) {
			Log.d(TAG, request.mProductId + ": " + responseCode);

			if (responseCode == BillingConsts.ResponseCode.RESULT_OK) {
				Log.i(TAG, "purchase was successfully sent to server");
			} else if (responseCode == BillingConsts.ResponseCode.RESULT_USER_CANCELED) {
				Log.i(TAG, "user canceled purchase");
			} else {
				Log.i(TAG, "purchase failed");
			}
		}

		/**
		 * Restore results are logged and nothing else is done with them.
		 */
		@Override
		public void onRestoreTransactionsResponse(BillingRequestService.RestoreTransactions request, BillingConsts.ResponseCode responseCode) {
			if (responseCode == BillingConsts.ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request");
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}
	}
}
