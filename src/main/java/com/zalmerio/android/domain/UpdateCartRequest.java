/*
 * Sends the session key and a list of Product objects under products. Gson writes each Product
 * through its own exposed fields, and a null list is left out by default.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

import java.util.List;

/**
 * Changes the quantity of a cart item.
 */
public class UpdateCartRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("products")
	@Expose
	private List<Product> products;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}
}
