/*
 * Holds one value a product attribute can take, read by Gson: label is the text and valueIndex
 * comes from value_index. Being Serializable, it can be written with Java serialization.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One selectable value of a product attribute.
 */
public class ProductAttributesValue implements Serializable {

	@SerializedName("label")
	@Expose
	private String label;
	@SerializedName("value_index")
	@Expose
	private String valueIndex;

	public String getLabel() {
		return label;
	}

	public String getValueIndex() {
		return valueIndex;
	}
}
