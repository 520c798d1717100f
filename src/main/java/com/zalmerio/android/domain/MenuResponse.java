/*
 * Adds the menu list from the menu key, held as menuItems, to the fields from Status. An absent
 * key leaves the list null.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.util.List;

/**
 * The main menu.
 */
public class MenuResponse extends Status implements Responsible {

	@SerializedName("menu")
	@Expose
	private List<MenuItem> menuItems;

	public List<MenuItem> getMenuItems() {
		return menuItems;
	}
}
