/*
 * One page of exclusives plus paging counters. exclusivesCount, currentPage and totalPage are read
 * from the JSON separately from the array, so exclusivesCount need not equal exclusives.length. A
 * missing counter key leaves that counter at 0.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

public class ExclusivesResponse extends Status implements Responsible {

	@Expose
	@SerializedName("exclusivesCount")
	private int exclusivesCount;
	@Expose
	@SerializedName("exclusives")
	private Exclusives[] exclusives;
	@Expose
	@SerializedName("currentPage")
	private int currentPage;
	@Expose
	@SerializedName("totalPage")
	private int totalPage;

	public int getExclusivesCount() {
		return exclusivesCount;
	}

	public void setExclusivesCount(int exclusivesCount) {
		this.exclusivesCount = exclusivesCount;
	}

	public Exclusives[] getExclusives() {
		return exclusives;
	}

	public void setExclusives(Exclusives[] exclusives) {
		this.exclusives = exclusives;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
