/*
 * Sends the session key, first and last name, e-mail, free-text comments and the list of requested
 * items, each under its lowercase key. The class has setters only.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request for information material.
 */
public class InfoRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("firstname")
	@Expose
	private String firstname;
	@SerializedName("lastname")
	@Expose
	private String lastname;
	@SerializedName("email")
	@Expose
	private String email;
	/**
	 * Passed through as typed; no length limit or trimming is applied here.
	 */
	@SerializedName("comments")
	@Expose
	private String comments;
	/**
	 * Goes out as a JSON array of strings. An empty array sends [], while an array that is never
	 * set stays null.
	 */
	@SerializedName("receiveitems")
	@Expose
	private String[] receiveitems;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setReceiveitems(String[] receiveitems) {
		this.receiveitems = receiveitems;
	}
}
