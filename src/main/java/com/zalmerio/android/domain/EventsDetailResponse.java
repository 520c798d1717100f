/*
 * Wraps one EventInfo read from the JSON key eventinfo, alongside what Status holds. The getter
 * returns null when that key is missing.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

public class EventsDetailResponse extends Status implements Responsible,
		Serializable {

	@Expose
	@SerializedName(value = "eventinfo")
	private EventInfo eventinfo;

	public EventInfo getEventinfo() {
		return eventinfo;
	}

	public void setEventinfo(EventInfo eventinfo) {
		this.eventinfo = eventinfo;
	}

}
