/*
 * Callers fill this request only through setters, and Gson writes each field under its snake-case
 * key, with the session key identifying the user. street is an array, so several street lines go
 * out together as one JSON array.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Address added right after registration.
 */
public class AddAddress implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("firstname")
	@Expose
	private String firstname;
	@SerializedName("lastname")
	@Expose
	private String lastname;
	@SerializedName("city")
	@Expose
	private String city;
	@SerializedName("postcode")
	@Expose
	private String postcode;
	/**
	 * Each array element becomes one street line in the JSON array.
	 */
	@SerializedName("street")
	@Expose
	private String[] street;
	@SerializedName("telephone")
	@Expose
	private String telephone;
	@SerializedName("region")
	@Expose
	private String region;
	/**
	 * The country code is sent exactly as given; nothing here checks its format.
	 */
	@SerializedName("country_code")
	@Expose
	private String country_code;
	/**
	 * default_billing and default_shipping are primitive ints, so Gson always writes them, as 0
	 * when their setter is never called. String fields that are never set stay null.
	 */
	@SerializedName("default_billing")
	@Expose
	private int default_billing;
	@SerializedName("default_shipping")
	@Expose
	private int default_shipping;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setStreet(String[] street) {
		this.street = street;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public void setDefault_billing(int default_billing) {
		this.default_billing = default_billing;
	}

	public void setDefault_shipping(int default_shipping) {
		this.default_shipping = default_shipping;
	}
}
