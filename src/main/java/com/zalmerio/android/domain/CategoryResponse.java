/*
 * A category reference: its id, name and type, plus the id and name of its parent, each a string
 * under the matching key. GcmAlertResponse keeps one as its args and fills it through the setters,
 * so an instance can come from parsing or be built by hand.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "args" object telling which category and parent category an item belongs to.
 */
public class CategoryResponse implements Serializable {

	@SerializedName("categoryId")
	@Expose
	private String categoryId;
	@SerializedName("categoryName")
	@Expose
	private String categoryName;
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("parentCategoryId")
	@Expose
	private String parentCategoryId;
	@SerializedName("parentCategoryName")
	@Expose
	private String parentCategoryName;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * categoryName has a setter but no getter, so once set it is reachable only through
	 * serialization.
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(String parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}
}
