/*
 * Each constant carries the lowercase code returned by getStatusCode. The codes differ from the
 * constant names (RECIPES gives "recipe"), so name() cannot stand in for it.
 */
package com.zalmerio.android.domain;

public enum ExclusivesType {
	ACTIVITIES("activities"),
	PRODUCTS("products"),
	EVENTS("events"),
	ACCOMMODATIONS("accomodations"),
	RECIPES("recipe");
	
	
	private String exclusivesType;

	private ExclusivesType(String exclusivesType) {
		this.exclusivesType = exclusivesType;
	}
	
	public String getStatusCode() {
        return exclusivesType;
    }

}
