/*
 * Extends Events with a category string read from JSON and an isOutDated flag. The flag has no
 * Gson annotations and stays false until setOutDated is called.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimelineEvents extends Events {

	@SerializedName("category")
	@Expose
	private String category;

	private boolean isOutDated;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isOutDated() {
		return isOutDated;
	}

	public void setOutDated(boolean isOutDated) {
		this.isOutDated = isOutDated;
	}

}
