/*
 * Adds to Status an array of FedexMethods read from JSON key "shippingMethods". The getter returns
 * the stored array, or null when the key was absent.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

public class ShippingMethodsResponse extends Status implements Responsible {
	@SerializedName("shippingMethods")
	@Expose
	private FedexMethods[] shippingMethods;

	/**
	 * @return the shippingMethods
	 */
	public FedexMethods[] getShippingMethods() {
		return shippingMethods;
	}

	/**
	 * @param shippingMethods
	 *            the shippingMethods to set
	 */
	public void setShippingMethods(FedexMethods[] shippingMethods) {
		this.shippingMethods = shippingMethods;
	}

}
