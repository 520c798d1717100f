/*
 * A read-only Gson model of a button's label and text, read from button_label and button_desc. It
 * is Serializable, so it can sit inside other Serializable objects.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Label and text of an event detail button.
 */
public class EventButton implements Serializable {

	@SerializedName("button_label")
	@Expose
	private String button_label;
	@SerializedName("button_desc")
	@Expose
	private String button_desc;

	public String getButton_label() {
		return button_label;
	}

	public String getButton_desc() {
		return button_desc;
	}
}
