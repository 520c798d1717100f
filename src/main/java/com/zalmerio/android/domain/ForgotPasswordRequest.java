/*
 * Sends only the address given to setEmail, under the email key. If it is never set, the field
 * stays null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Password reset request.
 */
public class ForgotPasswordRequest implements Requestable {

	@SerializedName("email")
	@Expose
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}
}
