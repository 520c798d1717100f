/*
 * Maps a JSON object keyed by the strings "0" and "1" onto two fields. Gson ignores any further
 * keys such as "2", and an absent key leaves its field null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Interest {
	@Expose
	@SerializedName("0")
	private String firstInterst;
	@Expose
	@SerializedName("1")
	private String secondInterst;

	public String getFirstInterst() {
		return firstInterst;
	}

	public void setFirstInterst(String firstInterst) {
		this.firstInterst = firstInterst;
	}

	public String getSecondInterst() {
		return secondInterst;
	}

	public void setSecondInterst(String secondInterst) {
		this.secondInterst = secondInterst;
	}

}
