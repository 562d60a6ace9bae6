package com.cyrilix.config;

/**
 * Keys of the payment page.
 */
public class Gl {
	// the payment page's fields are encrypted with the card type key, as ActPay and ActPayTV do
	public static String DPWD = AppConstants.cardType;
}
