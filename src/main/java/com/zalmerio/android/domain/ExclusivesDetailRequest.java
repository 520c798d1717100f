/*
 * Request body holding one exclusive's id, which Gson writes under the JSON key "exclusives_id".
 * The id stays null until setExclusives_id is called.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class ExclusivesDetailRequest implements Requestable {
	
	@Expose
	@SerializedName("exclusives_id")
	private String exclusives_id;

	public String getExclusives_id() {
		return exclusives_id;
	}

	public void setExclusives_id(String exclusives_id) {
		this.exclusives_id = exclusives_id;
	}

}
