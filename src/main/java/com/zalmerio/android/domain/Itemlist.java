/*
 * A read-only Gson model of an ordered item's name, price, image and quantity. price is kept as a
 * string, and qty is an int that reads 0 when absent.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ordered item.
 */
public class Itemlist implements Serializable {

	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("price")
	@Expose
	private String price;
	@SerializedName("image")
	@Expose
	private String image;
	@SerializedName("qty")
	@Expose
	private int qty;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getImage() {
		return image;
	}

	public int getQty() {
		return qty;
	}
}
