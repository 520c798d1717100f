/*
 * The write-only counterpart of GiftMessage: setters store the session key, sender, recipient,
 * message and giftwrap value, and Gson sends each one under its key.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Sets the gift message of the cart.
 */
public class GiftMessageRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("sender")
	@Expose
	private String sender;
	/**
	 * The outgoing key is spelled recepient, while GiftMessage reads recipient; editing this
	 * string changes the key that is sent.
	 */
	@SerializedName("recepient")
	@Expose
	private String recepient;
	@SerializedName("message")
	@Expose
	private String message;
	/**
	 * Always serialized, as 0 when setGiftwrap is never called.
	 */
	@SerializedName("giftwrap")
	@Expose
	private int giftwrap;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setRecepient(String recepient) {
		this.recepient = recepient;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setGiftwrap(int giftwrap) {
		this.giftwrap = giftwrap;
	}
}
