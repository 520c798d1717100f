/*
 * Holds a single string under JSON key "RatesAndPolicy". Unlike most responses here, it does not
 * extend Status.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

public class RatesPoliciesResponse implements Responsible,Serializable{
	
	@SerializedName("RatesAndPolicy")
	@Expose
	private String RatesAndPolicy;

	public String getRatesAndPolicy() {
		return RatesAndPolicy;
	}

	public void setRatesAndPolicy(String ratesAndPolicy) {
		RatesAndPolicy = ratesAndPolicy;
	}
}
