package com.beldavan.billing;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;

/**
 * Hands each of the store's answers to the registered observer. The last observer registered
 * gets them.
 */
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	// 購入リクエストへの応答
	static void responseCodeReceived(BillingRequestService.RequestPurchase request, ResponseCode responseCode) {
		sPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
	}

	// 商品の状態の変化
	static void purchaseResponse(PurchaseState purchaseState, String productId, int quantity, long purchaseTime, String developerPayload) {
		sPurchaseObserver.postPurchaseStateChange(purchaseState, productId, quantity, purchaseTime, developerPayload);
	}
}
