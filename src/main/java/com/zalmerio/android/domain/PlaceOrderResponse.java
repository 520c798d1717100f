/*
 * Status-bearing order result holding the nested "orderDetails" object. Gson fills the field by
 * key, so the setter's name, setOrder, does not affect parsing.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

public class PlaceOrderResponse extends Status implements Responsible, Serializable {

	@Expose
	@SerializedName("orderDetails")
	private OrderDetails orderDetails;

	public OrderDetails getOrderDetails() {
		return orderDetails;
	}

	public void setOrder(OrderDetails order) {
		this.orderDetails = order;
	}

}
