/*
 * A Gson model with getters and setters for id, title, image and category, all strings under keys
 * of the same names, so entries can be parsed or built and changed in code. It is Serializable, so
 * instances can be passed through Java serialization.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One submenu, category or recipe entry with its image.
 */
public class MenuItemWithImage implements Serializable {

	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("image")
	@Expose
	private String image;
	@SerializedName("category")
	@Expose
	private String category;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
