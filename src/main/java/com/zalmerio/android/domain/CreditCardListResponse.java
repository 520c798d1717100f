/*
 * Adds the card list from the cardList key to the fields from Status. An absent key leaves
 * getCardList returning null rather than an empty list.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.util.List;

/**
 * The stored credit cards of the user.
 */
public class CreditCardListResponse extends Status implements Responsible {

	@SerializedName("cardList")
	@Expose
	private List<CardList> cardList;

	public List<CardList> getCardList() {
		return cardList;
	}
}
