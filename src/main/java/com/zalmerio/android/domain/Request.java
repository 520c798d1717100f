/*
 * Carries only a session key, serialised under "session_key" although the Java field is
 * sessionKey.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class Request implements Requestable {
	@SerializedName("session_key")
	@Expose
	private String sessionKey;

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

}
