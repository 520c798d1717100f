/*
 * Holds one event summary mapped from JSON: entity id, title, thumbnail, release date and expiry
 * date. It also has two unannotated fields, an outdated flag and a display date string, which no
 * JSON key is mapped to and which are reached through their accessors.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Events {
	
	/**
	 * False until setEventOutdated is called.
	 */
	private boolean isEventOutdated;
	@Expose
	@SerializedName(value = "entity_id")
	private String entity_id;

	@Expose
	@SerializedName(value = "title")
	private String title;

	@Expose
	@SerializedName(value = "thumbnail_image")
	private String thumbnail_image;

	/**
	 * Release and expiry dates stay raw strings, so anything that derives the outdated flag or the
	 * display date must parse them itself.
	 */
	@Expose
	@SerializedName(value = "release_date")
	private String release_date;

	@Expose
	@SerializedName(value = "expiry_date")
	private String expiry_date;
	
	/**
	 * Null until setDateToBeDisplayed is called.
	 */
	private String dateToBeDisplayed;


	
	public boolean isEventOutdated() {
		return isEventOutdated;
	}

	public void setEventOutdated(boolean isEventOutdated) {
		this.isEventOutdated = isEventOutdated;
	}

	/**
	 * @return the entity_id
	 */
	public String getEntity_id() {
		return entity_id;
	}

	/**
	 * @param entity_id
	 *            the entity_id to set
	 */
	public void setEntity_id(String entity_id) {
		this.entity_id = entity_id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the thumbnail_image
	 */
	public String getThumbnail_image() {
		return thumbnail_image;
	}

	/**
	 * @param thumbnail_image
	 *            the thumbnail_image to set
	 */
	public void setThumbnail_image(String thumbnail_image) {
		this.thumbnail_image = thumbnail_image;
	}

	/**
	 * @return the release_date
	 */
	public String getRelease_date() {
		return release_date;
	}

	/**
	 * @param release_date
	 *            the release_date to set
	 */
	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public String getExpiry_date() {
		return expiry_date;
	}

	public void setExpiry_date(String expiry_date) {
		this.expiry_date = expiry_date;
	}

	public String getDateToBeDisplayed() {
		return dateToBeDisplayed;
	}

	public void setDateToBeDisplayed(String dateToBeDisplayed) {
		this.dateToBeDisplayed = dateToBeDisplayed;
	}
	

}
