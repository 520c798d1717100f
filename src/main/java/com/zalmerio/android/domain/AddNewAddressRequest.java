/*
 * Setters only. GuestUserAddAddressRequest extends this class and adds an email key, so every
 * field declared here is also sent by that subclass. The Java fields use camelCase, while
 * @SerializedName fixes the wire keys.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * New address request; the camelCase fields go out under the address keys of Billingaddress.
 */
public class AddNewAddressRequest implements Requestable {

	@SerializedName("firstname")
	@Expose
	private String firstName;
	@SerializedName("lastname")
	@Expose
	private String lastName;
	@SerializedName("city")
	@Expose
	private String city;
	@SerializedName("country_code")
	@Expose
	private String countryCode;
	@SerializedName("postcode")
	@Expose
	private String postcode;
	@SerializedName("region")
	@Expose
	private String region;
	@SerializedName("street")
	@Expose
	private String[] street;
	@SerializedName("telephone")
	@Expose
	private String telephone;
	/**
	 * residential, defaultBilling and defaultShipping are primitive ints that are always
	 * serialized, as 0 when no setter is called. Billingaddress stores the same keys as a String
	 * and as Integers, so values copied from it must be converted and unboxed.
	 */
	@SerializedName("residential")
	@Expose
	private int residential;
	@SerializedName("default_billing")
	@Expose
	private int defaultBilling;
	@SerializedName("default_shipping")
	@Expose
	private int defaultShipping;
	/**
	 * Sent under session_key; it stays null if setSessionKey is never called.
	 */
	@SerializedName("session_key")
	@Expose
	private String sessionKey;

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setStreet(String[] street) {
		this.street = street;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setResidential(int residential) {
		this.residential = residential;
	}

	public void setDefaultBilling(int defaultBilling) {
		this.defaultBilling = defaultBilling;
	}

	public void setDefaultShipping(int defaultShipping) {
		this.defaultShipping = defaultShipping;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
