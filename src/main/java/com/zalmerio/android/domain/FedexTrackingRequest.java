/*
 * Request body with one tracking hash, sent under the JSON key "fedexTrackHash". The hash is null
 * until set.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class FedexTrackingRequest implements Requestable {
	@Expose
	@SerializedName("fedexTrackHash")
	private String fedexTrackHash;

	public String getFedexTrackHash() {
		return fedexTrackHash;
	}

	public void setFedexTrackHash(String fedexTrackHash) {
		this.fedexTrackHash = fedexTrackHash;
	}

}
