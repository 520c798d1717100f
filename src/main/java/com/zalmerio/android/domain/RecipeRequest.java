/*
 * Names the category and page of recipes to fetch, with the same two keys as ProductListRequest.
 * The page goes out as a string, so a number must be turned into text before setPage.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request for the recipes of a category.
 */
public class RecipeRequest implements Requestable {

	@SerializedName("categoryId")
	@Expose
	private String categoryId;
	@SerializedName("page")
	@Expose
	private String page;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
