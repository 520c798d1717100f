/*
 * Callers set only the fields they change, and Gson writes each one under its lowercase key; there
 * are no getters. dob and anniversary are plain strings, so they go out in whatever format the
 * caller passes. interest goes out as a JSON array of strings.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Account fields sent inside Method by UpdateAccountRequest; unset fields are left out.
 */
public class Accountinfo {

	@SerializedName("firstname")
	@Expose
	private String firstname;
	@SerializedName("lastname")
	@Expose
	private String lastname;
	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("telephone")
	@Expose
	private String telephone;
	@SerializedName("company")
	@Expose
	private String company;
	@SerializedName("dob")
	@Expose
	private String dob;
	@SerializedName("anniversary")
	@Expose
	private String anniversary;
	@SerializedName("interest")
	@Expose
	private String[] interest;

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public void setAnniversary(String anniversary) {
		this.anniversary = anniversary;
	}

	/**
	 * An empty array is sent as [], while an array left unset stays null like the other fields.
	 */
	public void setInterest(String[] interest) {
		this.interest = interest;
	}
}
