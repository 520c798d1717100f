/*
 * Paged list request with no @SerializedName, so its JSON keys are the field names "exclusiveType"
 * and "page", and renaming either field changes the wire key. page is 0 if never set.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.pelrovex.ws.core.Requestable;

public class ExclusivesRequest implements Requestable{
	
	@Expose
	private String exclusiveType;
	@Expose
	private int page;

	public String getExclusiveType() {
		return exclusiveType;
	}

	public void setExclusiveType(String exclusiveType) {
		this.exclusiveType = exclusiveType;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	
}
