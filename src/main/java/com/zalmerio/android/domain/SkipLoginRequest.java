/*
 * Sends the device id and type to continue without an account, under the same keys Registration
 * uses. Unset values stay null and are left out by default.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Continue-as-guest request.
 */
public class SkipLoginRequest implements Requestable {

	@SerializedName("device_id")
	@Expose
	private String deviceId;
	@SerializedName("device_type")
	@Expose
	private String deviceType;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
