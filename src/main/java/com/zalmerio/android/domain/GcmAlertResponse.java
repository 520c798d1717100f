/*
 * A plain holder with no Gson annotations: the title, description, type id and a CategoryResponse
 * args object are each stored by a setter and returned unchanged by the matching getter.
 */
package com.zalmerio.android.domain;

/**
 * Push notification content, filled in code from the push JSON.
 */
public class GcmAlertResponse {

	private String title;
	private String desc;
	private String typeId;
	private CategoryResponse args;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public CategoryResponse getArgs() {
		return args;
	}

	public void setArgs(CategoryResponse args) {
		this.args = args;
	}
}
