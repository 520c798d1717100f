/*
 * Status-bearing response carrying the exclusives found under the JSON key "exclusive" as an
 * array. When the key is absent Gson leaves the array null, so callers check it before indexing.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

public class ExclusivesDetailResponse extends Status implements Responsible,Serializable{

	@Expose
	@SerializedName("exclusive")
	private Exclusives[] exclusive;

	public Exclusives[] getExclusive() {
		return exclusive;
	}

	public void setExclusive(Exclusives[] exclusive) {
		this.exclusive = exclusive;
	}

}
