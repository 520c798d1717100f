/*
 * Gson fills id and title from keys of the same names. Only getters exist, so an entry can only be
 * created by parsing.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the main menu.
 */
public class MenuItem {

	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("title")
	@Expose
	private String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
