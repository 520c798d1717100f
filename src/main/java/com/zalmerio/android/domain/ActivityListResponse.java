/*
 * Adds an array of activities and two page counters to the fields inherited from Status.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

/**
 * One page of activities plus the counters needed to page further.
 */
public class ActivityListResponse extends Status implements Responsible {

	@SerializedName("activities")
	@Expose
	private Activities[] activities;
	@SerializedName("currentPage")
	@Expose
	private int currentPage;
	@SerializedName("totalPages")
	@Expose
	private int totalPages;

	public Activities[] getActivities() {
		return activities;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPages() {
		return totalPages;
	}
}
