/*
 * Turns each store answer that ResponseHandler passes on into a Runnable posted to the handler
 * given at construction, so the abstract callbacks run on the thread that owns that handler's
 * looper instead of the caller's thread. Subclasses implement the four callbacks; purchase-state
 * changes and purchase responses each have a post method here.
 */
package com.beldavan.billing;

import android.app.Activity;
import android.os.Handler;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;

/**
 * Receives the store's answers for an activity. ResponseHandler hands each answer here, and the
 * callback runs later on the activity's thread, through the handler that thread created.
 */
public abstract class PurchaseObserver {
	/**
	 * Every callback goes through this handler, so it must be tied to a thread that keeps running
	 * its looper while answers arrive.
	 */
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingRequestService.RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingRequestService.RestoreTransactions request, ResponseCode responseCode);

	/**
	 * The parameters are final so the Runnable can capture them; post returns at once, and the
	 * callback runs later when the looper reaches it.
	 */
	void postPurchaseStateChange(final PurchaseState purchaseState, final String itemId, final int quantity, final long purchaseTime, final String developerPayload) {
		mHandler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}

	void postRequestPurchaseResponse(final BillingRequestService.RequestPurchase request, final ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}
}
