package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Guest address request: a new address plus the guest e-mail.
 */
public class GuestUserAddAddressRequest extends AddNewAddressRequest {

	/**
	 * Gson writes the inherited address fields and this email into one JSON object.
	 */
	@SerializedName("email")
	@Expose
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}
}
