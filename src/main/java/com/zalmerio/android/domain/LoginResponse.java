/*
 * Status-bearing login response whose only payload is the nested "profileinfo" object, which stays
 * null when the key is missing.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

public class LoginResponse extends Status implements Responsible{

	@Expose
	@SerializedName("profileinfo")
	private ProfileInfo profileinfo;

	public ProfileInfo getProfileinfo() {
		return profileinfo;
	}

	public void setProfileinfo(ProfileInfo profileinfo) {
		this.profileinfo = profileinfo;
	}

}
