/*
 * Request body holding a session key and a shipping method. Both fields carry @Expose but no
 * @SerializedName, so Gson takes the JSON keys from the field names session_key and
 * shipping_method.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.pelrovex.ws.core.Requestable;

public class UpdateShippingTypeRequest implements Requestable {
	@Expose
	private String session_key;

	@Expose
	private String shipping_method;

	public String getSession_key() {
		return session_key;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public String getShipping_method() {
		return shipping_method;
	}

	public void setShipping_method(String shipping_method) {
		this.shipping_method = shipping_method;
	}
}
