/*
 * Gson fills title and description from the JSON keys of the same names. Only getters exist, so a
 * missing key leaves its getter returning null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One titled description page of an accommodation.
 */
public class AccommodationDescriptions implements Serializable {

	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("description")
	@Expose
	private String description;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
