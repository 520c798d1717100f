/*
 * Carries the device id and device type set by the caller, which Gson writes under device_id and
 * device_type. Either one left unset stays null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Device registration sent when the app starts.
 */
public class AppInitRequest implements Requestable {

	@SerializedName("device_id")
	@Expose
	private String device_id;
	@SerializedName("device_type")
	@Expose
	private String device_type;

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
}
