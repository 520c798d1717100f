/*
 * A read-only card entry that Gson fills from cardId, cardNumber, cardType and cardHolderName. It
 * is Serializable. Every value, including the card number, is kept as the string that was
 * received.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stored credit card.
 */
public class CardList implements Serializable {

	@SerializedName("cardId")
	@Expose
	private String cardId;
	@SerializedName("cardNumber")
	@Expose
	private String cardNumber;
	@SerializedName("cardType")
	@Expose
	private String cardType;
	@SerializedName("cardHolderName")
	@Expose
	private String cardHolderName;

	public String getCardId() {
		return cardId;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}
}
