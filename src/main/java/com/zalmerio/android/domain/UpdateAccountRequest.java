/*
 * Pairs the session key with a Method object that Gson nests under the method key. What the call
 * changes depends on Method's own exposed fields. An unset method stays null and is left out by
 * default.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Updates account info or an address.
 */
public class UpdateAccountRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("method")
	@Expose
	private Method method;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setMethod(Method method) {
		this.method = method;
	}
}
