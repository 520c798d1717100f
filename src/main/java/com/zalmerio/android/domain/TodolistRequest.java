/*
 * Builds the body sent to add or change a to-do entry. Each setter fills one field, and because
 * Gson leaves null fields out by default, only the fields that were set are sent. Nothing here
 * ties the type to which id slot or stay details must be filled, so the caller picks the fields
 * that fit.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Adds or updates a to-do list item.
 */
public class TodolistRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("firstname")
	@Expose
	private String firstname;
	@SerializedName("lastname")
	@Expose
	private String lastname;
	@SerializedName("email")
	@Expose
	private String email;
	/**
	 * A free string; which of eventId, activityId or accomodationId goes with it is not enforced
	 * here.
	 */
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("eventId")
	@Expose
	private String eventId;
	@SerializedName("activityId")
	@Expose
	private String activityId;
	/**
	 * The key is spelled accomodationId and must match that spelling as sent.
	 */
	@SerializedName("accomodationId")
	@Expose
	private String accomodationId;
	@SerializedName("entity_id")
	@Expose
	private String entity_id;
	@SerializedName("arrivalDate")
	@Expose
	private String arrivalDate;
	@SerializedName("departureDate")
	@Expose
	private String departureDate;
	@SerializedName("personsCount")
	@Expose
	private String personsCount;
	@SerializedName("roomsCount")
	@Expose
	private String roomsCount;
	@SerializedName("requestComments")
	@Expose
	private String requestComments;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setAccomodationId(String accomodationId) {
		this.accomodationId = accomodationId;
	}

	public void setEntity_id(String entity_id) {
		this.entity_id = entity_id;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setPersonsCount(String personsCount) {
		this.personsCount = personsCount;
	}

	public void setRoomsCount(String roomsCount) {
		this.roomsCount = roomsCount;
	}

	public void setRequestComments(String requestComments) {
		this.requestComments = requestComments;
	}
}
