/*
 * Holds a product shown beside another item, read by Gson as raw strings with no setters. Being
 * Serializable, it can travel inside a Serializable parent object.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product shown as related to another item.
 */
public class RelatedProducts implements Serializable {

	@SerializedName("productId")
	@Expose
	private String productId;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Price stays the string as sent, so any arithmetic needs parsing first.
	 */
	@SerializedName("price")
	@Expose
	private String price;
	@SerializedName("imageurl")
	@Expose
	private String imageurl;
	@SerializedName("productLabel")
	@Expose
	private String productLabel;
	/**
	 * Stock state is a string, not a boolean; its values are whatever the reply sends.
	 */
	@SerializedName("stock_availability")
	@Expose
	private String stockAvailability;

	public String getProductId() {
		return productId;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getProductLabel() {
		return productLabel;
	}

	public String getStockAvailability() {
		return stockAvailability;
	}
}
