/*
 * Adds to Status a wishlist given as a WishlistProduct array and a TotalAmount string, both taken
 * as sent. No total is computed here.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

public class WishlistResponse extends Status implements Responsible {
	@SerializedName("products")
	@Expose
	private WishlistProduct[] products;

	@SerializedName("TotalAmount")
	@Expose
	private String TotalAmount;

	public String getTotalAmount() {
		return TotalAmount;
	}

	/**
	 * The field differs from the parameter only by case, so this bare assignment sets the field.
	 */
	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	/**
	 * @return the products
	 */
	public WishlistProduct[] getProducts() {
		return products;
	}

	/**
	 * @param products
	 *            the products to set
	 */
	public void setProducts(WishlistProduct[] products) {
		this.products = products;
	}

}
