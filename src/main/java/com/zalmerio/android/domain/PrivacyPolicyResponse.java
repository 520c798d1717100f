/*
 * Status-bearing response with two text bodies. The key "privacy Policy" contains a space and must
 * match the response key exactly, or privacyPolicy stays null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

public class PrivacyPolicyResponse extends Status implements Responsible {

	@Expose
	@SerializedName("RatesAndPolicy")
	private String RatesAndPolicy;
	@Expose
	@SerializedName("privacy Policy")
	private String privacyPolicy;

	public String getRatesAndPolicy() {
		return RatesAndPolicy;
	}

	/**
	 * Assigns without this because the parameter ratesAndPolicy differs from the field
	 * RatesAndPolicy only in case.
	 */
	public void setRatesAndPolicy(String ratesAndPolicy) {
		RatesAndPolicy = ratesAndPolicy;
	}

	public String getPrivacyPolicy() {
		return privacyPolicy;
	}

	public void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}

}
