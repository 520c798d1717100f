/*
 * Holds one past order as read from JSON by Gson: each field takes the value of its
 * @SerializedName key. With no setters, the object changes only through deserialization. Amounts,
 * dates and status stay the raw strings of the reply, so any parsing or formatting falls to the
 * caller.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One past order of the profile.
 */
public class Order {

	@SerializedName("order_number")
	@Expose
	private String order_number;
	@SerializedName("created_at")
	@Expose
	private String created_at;
	@SerializedName("base_grand_total")
	@Expose
	private String base_grand_total;
	@SerializedName("order_status")
	@Expose
	private String order_status;
	@SerializedName("fedexTrackHash")
	@Expose
	private String fedexTrackHash;
	@SerializedName("fedexTrackingNumber")
	@Expose
	private String fedexTrackingNumber;
	/**
	 * Stays null, not empty, when the reply has no itemlist key, because the field has no
	 * initializer.
	 */
	@SerializedName("itemlist")
	@Expose
	private List<Itemlist> itemlist;

	public String getOrder_number() {
		return order_number;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getBase_grand_total() {
		return base_grand_total;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getFedexTrackHash() {
		return fedexTrackHash;
	}

	public String getFedexTrackingNumber() {
		return fedexTrackingNumber;
	}

	public List<Itemlist> getItemlist() {
		return itemlist;
	}
}
