/*
 * Status-bearing response carrying an array of Interests read from the "interests" key. The array
 * is null when the key is absent.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

public class MyInterestsResponse extends Status implements Responsible {

	@Expose
	@SerializedName("interests")
	private Interests[] interests;

	public Interests[] getInterests() {
		return interests;
	}

	public void setInterests(Interests[] interests) {
		this.interests = interests;
	}

}
