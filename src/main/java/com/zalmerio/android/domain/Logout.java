package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Sign-out request; also carries the session id when fetching interests.
 */
public class Logout implements Requestable {

	@SerializedName("device_id")
	@Expose
	private String deviceId;
	/**
	 * The session id goes out under "sid", not the "session_key" used by most other requests.
	 */
	@SerializedName("sid")
	@Expose
	private String sid;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
