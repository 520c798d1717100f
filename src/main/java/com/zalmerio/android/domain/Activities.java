/*
 * Gson reads entity_id, thumbnail_image and title into camelCase fields. Only getters exist, so
 * instances are filled by deserialization alone, and a missing key returns null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One activity of an activity list page.
 */
public class Activities {

	@SerializedName("entity_id")
	@Expose
	private String entityID;
	@SerializedName("thumbnail_image")
	@Expose
	private String thumbnailImage;
	@SerializedName("title")
	@Expose
	private String title;

	public String getEntityID() {
		return entityID;
	}

	public String getThumbnailImage() {
		return thumbnailImage;
	}

	public String getTitle() {
		return title;
	}
}
