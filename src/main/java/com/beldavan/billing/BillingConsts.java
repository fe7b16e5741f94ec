package com.beldavan.billing;

/**
 * The store's answers as the billing classes hand them on.
 */
public class BillingConsts {
	// 購入リクエストへのストアの応答
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED
	}

	// 購入した商品の状態
	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED
	}
}
