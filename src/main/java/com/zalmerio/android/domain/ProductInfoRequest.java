/*
 * Carries the id sent by the product details call; Gson writes it under productId, and an unset id
 * is left out by default.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request for the details of one product.
 */
public class ProductInfoRequest implements Requestable {

	@SerializedName("productId")
	@Expose
	private String productId;

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
