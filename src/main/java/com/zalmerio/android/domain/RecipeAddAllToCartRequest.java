/*
 * A write-only request body: the session key and recipe id are set through setters and read only
 * when Gson serialises the object, since there are no getters.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class RecipeAddAllToCartRequest implements Requestable {

	@SerializedName("session_key")
	@Expose
	private String session_key;

	@SerializedName("recipeId")
	@Expose
	private String recipeId;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}

}
