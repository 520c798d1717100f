/*
 * Pairs an event id with the session key. eventId is a primitive int, so Gson always writes it, as
 * 0 if setEventId is never called.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request for the details of one event.
 */
public class EventsDetailRequest implements Requestable {

	@SerializedName("eventId")
	@Expose
	private int eventId;
	@SerializedName("session_key")
	@Expose
	private String session_key;

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
}
