package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One to-do list item; opened is local swipe state.
 */
public class TodoItems {

	@SerializedName("entity_id")
	@Expose
	private String entity_id;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("firstname")
	@Expose
	private String firstname;
	@SerializedName("lastname")
	@Expose
	private String lastname;
	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("arrival_date")
	@Expose
	private String arrival_date;
	@SerializedName("departure_date")
	@Expose
	private String departure_date;
	@SerializedName("personsCount")
	@Expose
	private String personsCount;
	@SerializedName("roomsCount")
	@Expose
	private String roomsCount;
	@SerializedName("request_comments")
	@Expose
	private String request_comments;
	/**
	 * release_date and expiry_date are the only reply fields with setters, so these two dates can
	 * be rewritten after parsing while the rest stay as read.
	 */
	@SerializedName("release_date")
	@Expose
	private String release_date;
	@SerializedName("expiry_date")
	@Expose
	private String expiry_date;
	/**
	 * A string, not a boolean, so callers compare its text as sent.
	 */
	@SerializedName("is_submitted")
	@Expose
	private String is_submitted;
	private boolean opened;

	public String getEntity_id() {
		return entity_id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public String getEmail() {
		return email;
	}

	public String getArrival_date() {
		return arrival_date;
	}

	public String getDeparture_date() {
		return departure_date;
	}

	public String getPersonsCount() {
		return personsCount;
	}

	public String getRoomsCount() {
		return roomsCount;
	}

	public String getRequest_comments() {
		return request_comments;
	}

	public String getRelease_date() {
		return release_date;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public String getExpiry_date() {
		return expiry_date;
	}

	public void setExpiry_date(String expiry_date) {
		this.expiry_date = expiry_date;
	}

	public String getIs_submitted() {
		return is_submitted;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}
}
