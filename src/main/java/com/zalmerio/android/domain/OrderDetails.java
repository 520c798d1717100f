/*
 * Carries the order just placed, filled by Gson from the keys in @SerializedName. Unlike Order it
 * adds base_subtotal beside base_grand_total, has no tracking fields, and implements Serializable,
 * so it can be passed as a Serializable extra.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The order just placed.
 */
public class OrderDetails implements Serializable {

	@SerializedName("order_number")
	@Expose
	private String order_number;
	@SerializedName("created_at")
	@Expose
	private String created_at;
	@SerializedName("base_subtotal")
	@Expose
	private String base_subtotal;
	@SerializedName("base_grand_total")
	@Expose
	private String base_grand_total;
	@SerializedName("order_status")
	@Expose
	private String order_status;
	/**
	 * Java serialization of this object also needs Itemlist to be Serializable, since the list is
	 * a non-transient field.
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

	public String getBase_subtotal() {
		return base_subtotal;
	}

	public String getBase_grand_total() {
		return base_grand_total;
	}

	public String getOrder_status() {
		return order_status;
	}

	public List<Itemlist> getItemlist() {
		return itemlist;
	}
}
