/*
 * Plain holder pairing an entity id with a month name string and an outdated flag. It has no Gson
 * annotations and is read and changed through its accessors.
 */
package com.zalmerio.android.domain;

public class CustomEvents {
	private String entityId;
	private boolean isEventOutdated;
	private String sMonthName;

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getsMonthName() {
		return sMonthName;
	}

	public void setsMonthName(String sMonthName) {
		this.sMonthName = sMonthName;
	}

	public boolean isEventOutdated() {
		return isEventOutdated;
	}

	public void setEventOutdated(boolean isEventOutdated) {
		this.isEventOutdated = isEventOutdated;
	}
	
}
