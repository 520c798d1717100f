/*
 * Pairs each notification category with a lowercase string code, which getStatusCode returns.
 */
package com.zalmerio.android.domain;

public enum PushNotificationType {
	
	ACTIVITIES("activity"), SHOP("shop"), GIVE("give"), EVENTS("event"), ACCOMMODATIONS("accommodation"), RECIPES("recipe");

	private String exclusivesType;

	private PushNotificationType(String status) {
		this.exclusivesType = status;
	}

	public String getStatusCode() {
		return this.exclusivesType;
	}

}
