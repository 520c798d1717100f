package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request for one page of the activities of an activity type.
 */
public class ActivitiesListRequest implements Requestable {

	@SerializedName("activityTypeId")
	@Expose
	private String activityTypeId;
	/**
	 * page is sent as a String, so callers convert the page number before setting it.
	 */
	@SerializedName("page")
	@Expose
	private String page;

	public void setActivityTypeId(String activityTypeId) {
		this.activityTypeId = activityTypeId;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
