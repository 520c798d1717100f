/*
 * Carries the username and password with the device id and type, serialized under username,
 * password, device_id and device_type. All four are strings and stay null if never set.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Sign-in request.
 */
public class Login implements Requestable {

	@SerializedName("username")
	@Expose
	private String username;
	@SerializedName("password")
	@Expose
	private String password;
	@SerializedName("device_id")
	@Expose
	private String deviceId;
	@SerializedName("device_type")
	@Expose
	private String deviceType;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
