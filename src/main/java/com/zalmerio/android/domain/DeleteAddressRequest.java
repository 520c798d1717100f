/*
 * Names the address to remove by address_id and the user by session_key. Both are strings set
 * through setters, and one left unset stays null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request removing one stored address.
 */
public class DeleteAddressRequest implements Requestable {

	@SerializedName("address_id")
	@Expose
	private String address_id;
	@SerializedName("session_key")
	@Expose
	private String session_key;

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
}
