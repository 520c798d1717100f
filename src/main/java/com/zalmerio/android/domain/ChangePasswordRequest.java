/*
 * Carries the current password, the new password and its confirmation, plus the session key,
 * serialized under currentPassword, newPassword, newConfirmPassword and session_key.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Password change request.
 */
public class ChangePasswordRequest implements Requestable {

	@SerializedName("currentPassword")
	@Expose
	private String currentPassword;
	@SerializedName("newPassword")
	@Expose
	private String newPassword;
	@SerializedName("newConfirmPassword")
	@Expose
	private String newConfirmPassword;
	@SerializedName("session_key")
	@Expose
	private String sessionKey;

	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * The confirmation is sent as given. Nothing here compares it with newPassword; any mismatch
	 * must be caught before sending or by the receiver.
	 */
	public void setNewConfirmPassword(String newConfirmPassword) {
		this.newConfirmPassword = newConfirmPassword;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
