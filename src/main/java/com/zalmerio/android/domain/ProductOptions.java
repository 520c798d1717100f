package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chosen option of a product.
 */
public class ProductOptions {

	/**
	 * Only the value key is read; Gson ignores other keys in the JSON.
	 */
	@SerializedName("value")
	@Expose
	private String value;

	public String getValue() {
		return value;
	}
}
