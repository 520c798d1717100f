/*
 * Sends the session key and the item number. item is a primitive int, so it goes out as 0 if
 * setItem is never called.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request removing one cart or wishlist item.
 */
public class DeleteCartRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("item")
	@Expose
	private int item;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setItem(int item) {
		this.item = item;
	}
}
