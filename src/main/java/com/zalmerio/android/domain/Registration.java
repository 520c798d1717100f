/*
 * Collects the sign-up form for the registration call: each setter fills one field, and Gson
 * writes it under its @SerializedName key. The password and its confirmation are plain strings.
 * Nothing here checks that they match or that any field is set, so such checks fall to the caller.
 * Unset fields stay null and are left out by default.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Sign-up request.
 */
public class Registration implements Requestable {

	@SerializedName("firstname")
	@Expose
	private String firstname;
	@SerializedName("lastname")
	@Expose
	private String lastname;
	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("password")
	@Expose
	private String password;
	@SerializedName("confirmation")
	@Expose
	private String confirmation;
	/**
	 * device_type and device_id are the same keys SkipLoginRequest sends.
	 */
	@SerializedName("device_type")
	@Expose
	private String deviceType;
	@SerializedName("device_id")
	@Expose
	private String deviceId;
	@SerializedName("formcode")
	@Expose
	private String formcode;

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setConfirmation(String confirmation) {
		this.confirmation = confirmation;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFormcode(String formcode) {
		this.formcode = formcode;
	}
}
