package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Session key and profile of a signed-in user; no session key means a guest.
 */
public class ProfileInfo {

	/**
	 * Null for a guest, per the class comment, so check it before use.
	 */
	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("profile")
	@Expose
	private Profile profile;

	public String getSession_key() {
		return session_key;
	}

	public Profile getProfile() {
		return profile;
	}
}
