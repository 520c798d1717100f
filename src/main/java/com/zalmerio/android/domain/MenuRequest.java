/*
 * Request whose menu id is set only by the constructor and sent as "menu_id". No accessor reads or
 * changes it afterward.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class MenuRequest implements Requestable{
	
	public MenuRequest(String menuID) {
		this.mMenuID = menuID;
	}
	
	@Expose
	@SerializedName("menu_id")
	private String mMenuID;

}
