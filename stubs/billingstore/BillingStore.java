package billingstore;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;

/**
 * Stand-in for the store's in-app billing service, which is not here. It takes every purchase
 * request and answers it unpaid: the request comes back RESULT_USER_CANCELED and nothing is
 * purchased. It answers paid (the request comes back RESULT_OK and the product PURCHASED) only
 * when a subclass that overrides isPaid has taken its place through setStore. The program has no
 * such subclass and no setting that leads to one; only a test declares one.
 */
public class BillingStore {
	private static BillingStore sStore = new BillingStore();

	/** Where the store sends its answers to one request. */
	public interface Answers {
		void responseCode(ResponseCode responseCode);

		void purchaseStateChanged(PurchaseState purchaseState, String productId, int quantity, long purchaseTime, String developerPayload);
	}

	public static BillingStore getStore() {
		return sStore;
	}

	protected static void setStore(BillingStore store) {
		sStore = store;
	}

	protected boolean isPaid(String productId) {
		return false;
	}

	/**
	 * Takes the request of the app packageName for productId and answers it at once. Returns
	 * whether the store took it; this one takes every request.
	 */
	public boolean requestPurchase(String packageName, String productId, String developerPayload, Answers answers) {
		if (!isPaid(productId)) {
			answers.responseCode(ResponseCode.RESULT_USER_CANCELED);
			return true;
		}
		answers.responseCode(ResponseCode.RESULT_OK);
		answers.purchaseStateChanged(PurchaseState.PURCHASED, productId, 1, System.currentTimeMillis(), developerPayload);
		return true;
	}
}
