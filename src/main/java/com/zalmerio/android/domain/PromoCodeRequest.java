/*
 * Request body for a coupon call, sent as session_key, coupon_code and an integer remove value.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class PromoCodeRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;

	@SerializedName("coupon_code")
	@Expose
	private String coupon_code;

	/**
	 * A primitive int, so it is sent as 0 unless setRemove sets another value.
	 */
	@SerializedName("remove")
	@Expose
	private int remove;

	public String getSession_key() {
		return session_key;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public String getCoupon_code() {
		return coupon_code;
	}

	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}

	public int getRemove() {
		return remove;
	}

	public void setRemove(int remove) {
		this.remove = remove;
	}
}
