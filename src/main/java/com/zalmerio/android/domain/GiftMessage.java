/*
 * A read-only Gson model of sender, recipient, message and giftwrap. giftwrap is a primitive int,
 * so an absent key reads 0.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gift message stored on the cart.
 */
public class GiftMessage {

	@SerializedName("sender")
	@Expose
	private String sender;
	/**
	 * Read under the key recipient, while GiftMessageRequest sends the same value under recepient.
	 */
	@SerializedName("recipient")
	@Expose
	private String recipient;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("giftwrap")
	@Expose
	private int giftwrap;

	public String getSender() {
		return sender;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getMessage() {
		return message;
	}

	public int getGiftwrap() {
		return giftwrap;
	}
}
