/*
 * Holds compile-time switches. Java inlines static final boolean constants into the classes that
 * read them, so changing one needs those classes rebuilt. getStripeKey hands out the key while the
 * field stays private.
 */
package com.zalmerio.android.util;

/**
 * Build-time switches and keys.
 */
public class ApplicationConfiguration {

	public static final boolean IS_DEVMODE_ENABLED = false;

	public static final boolean IS_CRASHREPORTING_ENABLED = false;

	public static final boolean IS_UIL_LOGGING_ENABLED = false;

	private static final String STRIPE_KEY = "pk_test_zalmerio";

	public static String getStripeKey() {
		return STRIPE_KEY;
	}
}
