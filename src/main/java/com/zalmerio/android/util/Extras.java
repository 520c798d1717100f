/*
 * Defines two string key constants that callers share by name.
 */
package com.zalmerio.android.util;

public class Extras {
	public static final String CART_COUNT = "cart_count";
	public static final String MY_ACCOUNT_MENU_ID = "myAccountMenuID";
}
