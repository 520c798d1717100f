/*
 * Gson reads label and value, which have getters only. checked carries no JSON key, starts false
 * and changes only through setChecked.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selectable interest; checked is local UI state.
 */
public class Interests {

	@SerializedName("label")
	@Expose
	private String label;
	@SerializedName("value")
	@Expose
	private String value;
	private boolean checked;

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
