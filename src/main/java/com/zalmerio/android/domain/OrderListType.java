package com.zalmerio.android.domain;

/**
 * 
 * @ClassName OrderListType
 * @Description Types of views used in list of orders
 */

public enum OrderListType {
	/**
	 * Row kinds in an order list: header, content row, then footer.
	 */
	HEADER, CONTENT, FOOTER
}
