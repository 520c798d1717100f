/*
 * Address fields are read and written under snake-case keys. entity_id has only a getter and
 * address_id only a setter, so the id read from a reply and the id a caller sets live in different
 * fields.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stored address; billingAndShipping and checked are local UI state and are not sent.
 */
public class Billingaddress {

	@SerializedName("entity_id")
	@Expose
	private String entity_id;
	@SerializedName("address_id")
	@Expose
	private String address_id;
	@SerializedName("firstname")
	@Expose
	private String firstname;
	@SerializedName("lastname")
	@Expose
	private String lastname;
	@SerializedName("street")
	@Expose
	private String[] street;
	@SerializedName("city")
	@Expose
	private String city;
	@SerializedName("region")
	@Expose
	private String region;
	@SerializedName("postcode")
	@Expose
	private String postcode;
	@SerializedName("country_code")
	@Expose
	private String country_code;
	@SerializedName("telephone")
	@Expose
	private String telephone;
	/**
	 * residential is held as a String here. default_billing and default_shipping are boxed
	 * Integers, so a key absent from the JSON leaves them null instead of 0.
	 */
	@SerializedName("residential")
	@Expose
	private String residential;
	@SerializedName("default_billing")
	@Expose
	private Integer default_billing;
	@SerializedName("default_shipping")
	@Expose
	private Integer default_shipping;
	// "" for an address that is neither default (the screens trim and compare it).
	private String billingAndShipping = "";
	/**
	 * Gson creates instances through the default constructor, so parsed addresses also start with
	 * billingAndShipping set to "" and checked set to false.
	 */
	private boolean checked;

	public String getEntity_id() {
		return entity_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	/**
	 * getStreet returns the stored array itself, and setStreet keeps the caller's array, so
	 * changes to its elements show through this address.
	 */
	public String[] getStreet() {
		return street;
	}

	public void setStreet(String[] street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Returns the raw string from the reply; no conversion to a flag happens here.
	 */
	public String getResidential() {
		return residential;
	}

	public void setResidential(String residential) {
		this.residential = residential;
	}

	/**
	 * Null is accepted. With Gson's default settings, a null flag is left out of the output.
	 */
	public void setDefault_billing(Integer default_billing) {
		this.default_billing = default_billing;
	}

	public void setDefault_shipping(Integer default_shipping) {
		this.default_shipping = default_shipping;
	}

	public String getBillingAndShipping() {
		return billingAndShipping;
	}

	public void setBillingAndShipping(String billingAndShipping) {
		this.billingAndShipping = billingAndShipping;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
