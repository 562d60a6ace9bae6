package com.DraroNia.api.response;

import com.DraroNia.api.vo.CardSelling;

/**
 * Response carrying one card sale record as a CardSelling, beside the inherited status fields.
 */
public class SellResponse extends ClassResponse {
	
	private CardSelling sell;

	public CardSelling getSell() {
		return sell;
	}

	public void setSell(CardSelling sell) {
		this.sell = sell;
	}
}
