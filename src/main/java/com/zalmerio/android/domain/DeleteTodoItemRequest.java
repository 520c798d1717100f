/*
 * Sends session_key and the entity_id of the item to delete, both strings set by the caller.
 * Either one left unset stays null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request removing one to-do list item.
 */
public class DeleteTodoItemRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;
	@SerializedName("entity_id")
	@Expose
	private String entity_id;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setEntity_id(String entity_id) {
		this.entity_id = entity_id;
	}
}
