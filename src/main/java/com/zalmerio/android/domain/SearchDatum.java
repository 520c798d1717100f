/*
 * Holds one search hit read by Gson; entityId comes from the entity_id key. It has setters for id,
 * name and category, so code can build or change a hit, but imageurl can come only from JSON.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One search hit.
 */
public class SearchDatum implements Serializable {

	@SerializedName("entity_id")
	@Expose
	private String entityId;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("category")
	@Expose
	private String category;
	@SerializedName("imageurl")
	@Expose
	private String imageurl;

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getImageurl() {
		return imageurl;
	}
}
