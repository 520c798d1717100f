/*
 * Adds to Status a session key read from "session_key", the same key name the request classes here
 * send.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

public class SkipLoginResponse extends Status implements Responsible {

	@SerializedName("session_key")
	@Expose
	private String session_key;

	public String getSession_key() {
		return session_key;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
}
