/*
 * Reads a category's recipes together with the Status fields. ArrayList is Serializable, but
 * serializing the response also needs MenuItemWithImage to be Serializable.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The recipes of a category.
 */
public class RecipeResponse extends Status implements Responsible, Serializable {

	@SerializedName("recipes")
	@Expose
	private ArrayList<MenuItemWithImage> recipes;

	public ArrayList<MenuItemWithImage> getRecipes() {
		return recipes;
	}
}
