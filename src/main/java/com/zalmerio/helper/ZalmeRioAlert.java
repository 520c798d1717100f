/*
 * Holds user-facing alert texts in public static fields that are not final.
 */
package com.zalmerio.helper;

public class ZalmeRioAlert {

	public static String INVALID_EMAIL_ADDRESS = "Email address you entered was incorrect.";

	public static String GUEST_USER_WISHLIST_ADDITION = "Please login to add the product to your wishlist.";

}
