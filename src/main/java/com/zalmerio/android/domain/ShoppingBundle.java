package com.zalmerio.android.domain;

/**
 * Menu ids handed to ShoppingFragment; local only.
 */
public class ShoppingBundle {

	private String menuID;
	/**
	 * This field can only be set; no getter exists for it.
	 */
	private String subMenuId;

	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	public void setSubMenuId(String subMenuId) {
		this.subMenuId = subMenuId;
	}
}
