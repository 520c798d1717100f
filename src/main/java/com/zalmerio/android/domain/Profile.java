/*
 * Holds the user profile as Gson reads it: personal fields, billing and shipping addresses,
 * further addresses and past orders. All three address slots share the Billingaddress type, and
 * orders reuse Order, so order screens read the same fields wherever the data comes from. interest
 * is the only field with a setter, so it is the only one code can replace after parsing.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user profile with addresses and orders.
 */
public class Profile {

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
	/**
	 * setInterest replaces the whole array reference; it does not merge with the old values.
	 */
	@SerializedName("interest")
	@Expose
	private String[] interest;
	@SerializedName("billingaddress")
	@Expose
	private Billingaddress billingaddress;
	@SerializedName("shippingaddress")
	@Expose
	private Billingaddress shippingaddress;
	@SerializedName("addtionaladdresses")
	@Expose
	private List<Billingaddress> addtionaladdresses;
	/**
	 * Null when the key is missing; the list holds Order objects that can then be flattened into
	 * rows.
	 */
	@SerializedName("order")
	@Expose
	private List<Order> order;

	public String getFirstname() {
		return firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public String getEmail() {
		return email;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getCompany() {
		return company;
	}

	public String getDob() {
		return dob;
	}

	public String getAnniversary() {
		return anniversary;
	}

	public String[] getInterest() {
		return interest;
	}

	public void setInterest(String[] interest) {
		this.interest = interest;
	}

	public Billingaddress getBillingaddress() {
		return billingaddress;
	}

	public Billingaddress getShippingaddress() {
		return shippingaddress;
	}

	public List<Billingaddress> getAddtionaladdresses() {
		return addtionaladdresses;
	}

	public List<Order> getOrder() {
		return order;
	}
}
