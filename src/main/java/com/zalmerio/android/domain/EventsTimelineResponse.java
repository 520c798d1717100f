/*
 * Holds the events list of TimelineEvents from JSON. The list is null when the key is absent,
 * because the field has no initializer.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.pelrovex.ws.core.Responsible;

import java.util.ArrayList;

public class EventsTimelineResponse extends Status implements Responsible {

	@Expose
	private ArrayList<TimelineEvents> events;

	public ArrayList<TimelineEvents> getEvents() {
		return events;
	}

	public void setEvents(ArrayList<TimelineEvents> timeLineArray) {
		this.events = timeLineArray;
	}

}
