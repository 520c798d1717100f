/*
 * Pairs account info with a billing address. The address is read from the JSON key "address",
 * while accountinfo has no @SerializedName and so uses its field name as its key.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Method {
	@Expose
	private Accountinfo accountinfo;
	@Expose
	@SerializedName("address")
	private Billingaddress billingaddress;

	public Accountinfo getAccountinfo() {
		return accountinfo;
	}

	public void setAccountinfo(Accountinfo accountinfo) {
		this.accountinfo = accountinfo;
	}

	public Billingaddress getBillingaddress() {
		return billingaddress;
	}

	public void setBillingaddress(Billingaddress billingaddress) {
		this.billingaddress = billingaddress;
	}

}
