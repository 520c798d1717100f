/*
 * Holds one step of a shipment's progress read by Gson: what happened, on which date, at what time
 * and where. Date and time stay separate raw strings, so joining or parsing them is up to the
 * caller.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of a FedEx shipment.
 */
public class ProgressDetail {

	@SerializedName("activity")
	@Expose
	private String activity;
	@SerializedName("deliverydate")
	@Expose
	private String deliverydate;
	@SerializedName("deliverytime")
	@Expose
	private String deliverytime;
	@SerializedName("deliverylocation")
	@Expose
	private String deliverylocation;

	public String getActivity() {
		return activity;
	}

	public String getDeliverydate() {
		return deliverydate;
	}

	public String getDeliverytime() {
		return deliverytime;
	}

	public String getDeliverylocation() {
		return deliverylocation;
	}
}
