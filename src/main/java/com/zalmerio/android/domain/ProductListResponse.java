/*
 * Reads one page of products together with the fields inherited from Status. currentPage and
 * totalPages tell a caller whether more pages remain: currentPage 2 of totalPages 5 leaves pages 3
 * to 5.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

/**
 * One page of products plus the counters needed to page further.
 */
public class ProductListResponse extends Status implements Responsible {

	@SerializedName("products")
	@Expose
	private Product[] products;
	/**
	 * Primitive ints read 0 when their keys are missing, so an absent count looks like zero rather
	 * than null.
	 */
	@SerializedName("currentPage")
	@Expose
	private int currentPage;
	@SerializedName("totalPages")
	@Expose
	private int totalPages;

	public Product[] getProducts() {
		return products;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPages() {
		return totalPages;
	}
}
