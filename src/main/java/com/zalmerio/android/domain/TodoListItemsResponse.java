package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.util.List;

/**
 * Three separate lists for events, activities and accommodations. Each one is null when its key is
 * absent, so check each list on its own.
 */
public class TodoListItemsResponse extends Status implements Responsible {
	@SerializedName("events")
	@Expose
	private List<TodoItems> events;

	@SerializedName("activities")
	@Expose
	private List<TodoItems> activities;

	/**
	 * The key is spelled "accomodations" to match the JSON. Correcting the spelling would stop the
	 * list from loading.
	 */
	@SerializedName("accomodations")
	@Expose
	private List<TodoItems> accomodations;

	/**
	 * @return the events
	 */
	public List<TodoItems> getEvents() {
		return events;
	}

	/**
	 * @param events
	 *            the events to set
	 */
	public void setEvents(List<TodoItems> events) {
		this.events = events;
	}

	/**
	 * @return the activities
	 */
	public List<TodoItems> getActivities() {
		return activities;
	}

	/**
	 * @param activities
	 *            the activities to set
	 */
	public void setActivities(List<TodoItems> activities) {
		this.activities = activities;
	}

	/**
	 * @return the accomodations
	 */
	public List<TodoItems> getAccomodations() {
		return accomodations;
	}

	/**
	 * @param accomodations
	 *            the accomodations to set
	 */
	public void setAccomodations(List<TodoItems> accomodations) {
		this.accomodations = accomodations;
	}

}
