/*
 * Builds the body of the call that picks a stored address for the cart. The setters fill the
 * fields, and Gson writes them under their @SerializedName keys. A field that is never set stays
 * null, and Gson leaves null fields out by default.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Chooses a stored address as the billing or shipping address of the cart.
 */
public class PaymentAddAddressRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String sessionKey;
	@SerializedName("address_id")
	@Expose
	private String address_id;
	@SerializedName("type")
	@Expose
	private String type;

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setType(String type) {
		this.type = type;
	}
}
