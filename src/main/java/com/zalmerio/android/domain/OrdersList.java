/*
 * Describes one row of a flattened order list that the app builds itself; no field has a Gson
 * annotation. orderListType says which kind of row it is, and the other fields mirror Order's, so
 * a row can be drawn without its parent Order. Every field has a setter, and each stays at its
 * default until set.
 */
package com.zalmerio.android.domain;

/**
 * One row of the flattened order list (header, item or footer); local only.
 */
public class OrdersList {

	/**
	 * A free string: nothing here limits its values, so the code that writes rows and the code
	 * that reads them must use the same constants.
	 */
	private String orderListType;
	private String order_number;
	/**
	 * A primitive int, so it reads 0 until set rather than null; it counts the items of the whole
	 * order, not of this row.
	 */
	private int orderItemListSize;
	/**
	 * Holds a single item of the order, not a list, even though Order keeps a List of this type.
	 */
	private Itemlist itemlist;
	private String base_grand_total;
	private String created_at;
	private String order_status;
	private String fedexTrackHash;
	private String fedexTrackingNumber;

	public String getOrderListType() {
		return orderListType;
	}

	public void setOrderListType(String orderListType) {
		this.orderListType = orderListType;
	}

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public int getOrderItemListSize() {
		return orderItemListSize;
	}

	public void setOrderItemListSize(int orderItemListSize) {
		this.orderItemListSize = orderItemListSize;
	}

	public Itemlist getItemlist() {
		return itemlist;
	}

	public void setItemlist(Itemlist itemlist) {
		this.itemlist = itemlist;
	}

	public String getBase_grand_total() {
		return base_grand_total;
	}

	public void setBase_grand_total(String base_grand_total) {
		this.base_grand_total = base_grand_total;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getFedexTrackHash() {
		return fedexTrackHash;
	}

	public void setFedexTrackHash(String fedexTrackHash) {
		this.fedexTrackHash = fedexTrackHash;
	}

	public String getFedexTrackingNumber() {
		return fedexTrackingNumber;
	}

	public void setFedexTrackingNumber(String fedexTrackingNumber) {
		this.fedexTrackingNumber = fedexTrackingNumber;
	}
}
