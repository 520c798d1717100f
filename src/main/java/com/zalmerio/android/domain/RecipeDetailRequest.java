/*
 * Carries the id of the recipe whose details are requested; Gson writes it under recipeId, and an
 * unset id is left out by default.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request for the details of one recipe.
 */
public class RecipeDetailRequest implements Requestable {

	@SerializedName("recipeId")
	@Expose
	private String recipeId;

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}
}
