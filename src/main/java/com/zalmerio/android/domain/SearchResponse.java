/*
 * Reads the search hits together with the Status fields. searchData is null, not empty, when the
 * key is missing, and setSearchData replaces the whole list.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.util.List;

/**
 * Search hits.
 */
public class SearchResponse extends Status implements Responsible {

	@SerializedName("searchData")
	@Expose
	private List<SearchDatum> searchData;

	public List<SearchDatum> getSearchData() {
		return searchData;
	}

	public void setSearchData(List<SearchDatum> searchData) {
		this.searchData = searchData;
	}
}
