/*
 * Holds the activity id and the session key, both strings set through setters and serialized under
 * activityId and session_key. A field that is never set stays null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request for the details of one activity.
 */
public class ActivityInfoRequest implements Requestable {

	@SerializedName("activityId")
	@Expose
	private String activityId;
	@SerializedName("session_key")
	@Expose
	private String session_key;

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
}
