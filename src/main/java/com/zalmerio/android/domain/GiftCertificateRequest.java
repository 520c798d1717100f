/*
 * Carries the session key and the gift certificate code under session_key and giftcert_code. The
 * object holds no action flag, so the same two fields serve both applying and removing a code.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Applies or removes a gift certificate code on the cart.
 */
public class GiftCertificateRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("giftcert_code")
	@Expose
	private String giftcert_code;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setGiftcert_code(String giftcert_code) {
		this.giftcert_code = giftcert_code;
	}
}
