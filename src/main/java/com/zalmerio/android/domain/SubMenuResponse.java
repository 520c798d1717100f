/*
 * A Serializable Status response listing submenu entries as MenuItemWithImage objects. They come
 * from JSON key "submenu" and are exposed as menuItems.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;
import java.util.ArrayList;

public class SubMenuResponse extends Status implements Responsible, Serializable {
	@SerializedName("submenu")
	@Expose
	private ArrayList<MenuItemWithImage> menuItems;

	public ArrayList<MenuItemWithImage> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(ArrayList<MenuItemWithImage> menuItems) {
		this.menuItems = menuItems;
	}
}
