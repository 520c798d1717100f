/*
 * Adds an array of Events and two page counters to the fields from Status.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

/**
 * One page of events plus the counters needed to page further.
 */
public class EventsListResponse extends Status implements Responsible {

	@SerializedName("events")
	@Expose
	private Events[] events;
	@SerializedName("currentPage")
	@Expose
	private int currentPage;
	/**
	 * The key here is totalPage, singular, while ActivityListResponse reads totalPages. Both
	 * counters are ints that read 0 when the key is absent.
	 */
	@SerializedName("totalPage")
	@Expose
	private int totalPage;

	public Events[] getEvents() {
		return events;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
