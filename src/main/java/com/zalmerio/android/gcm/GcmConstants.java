/*
 * Holds string keys for message, time, settings, registration id and status extras, plus one long
 * duration constant.
 */
package com.zalmerio.android.gcm;

public class GcmConstants {
	public static final  String EXTRA_MESSAGE = "message";
	public static final  String EXTRA_TIME = "gmt_time";
	public static final  String EXTRA_SETTINGS="settings";
	public static final  String EXTRA_REGISTRATION_ID = "registration_id";
	public static final  String EXTRA_STATUS = "status";
	
	public static final long DEACTIVATION_DURATION_ON_APPROVAL = 90000;
}
