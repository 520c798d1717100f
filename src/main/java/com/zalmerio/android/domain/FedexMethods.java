/*
 * Gson fills methodCode and methodTitle, which have getters only. checked has no @Expose or
 * @SerializedName, starts false on each new instance and changes only through setChecked.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One shipping method; checked is local UI state.
 */
public class FedexMethods {

	@SerializedName("methodCode")
	@Expose
	private String methodCode;
	@SerializedName("methodTitle")
	@Expose
	private String methodTitle;
	private boolean checked;

	public String getMethodCode() {
		return methodCode;
	}

	public String getMethodTitle() {
		return methodTitle;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
