package com.beldavan.billing;

import android.content.Context;

import billingstore.BillingStore;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;

/**
 * Sends the app's purchase requests to the store. The store's answers go to ResponseHandler,
 * which hands them to the registered PurchaseObserver.
 */
public class BillingRequestService {
	private Context mContext;

	public void setContext(Context context) {
		mContext = context;
	}

	/**
	 * Asks the store to sell productId. Returns false when billing is not available, that is when
	 * the store does not take the request.
	 */
	public boolean doRequestPurchase(String productId, String developerPayload) {
		RequestPurchase request = new RequestPurchase(productId);
		return BillingStore.getStore().requestPurchase(mContext.getPackageName(), productId, developerPayload, request);
	}

	/**
	 * One purchase request; it takes the store's answers to it.
	 */
	public class RequestPurchase implements BillingStore.Answers {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}

		public void responseCode(ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}

		public void purchaseStateChanged(PurchaseState purchaseState, String productId, int quantity, long purchaseTime, String developerPayload) {
			ResponseHandler.purchaseResponse(purchaseState, productId, quantity, purchaseTime, developerPayload);
		}
	}

	/**
	 * A request for the purchases already made; PurchaseObserver names it in its answer.
	 */
	public class RestoreTransactions {
	}
}
