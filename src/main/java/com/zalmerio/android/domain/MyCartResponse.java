/*
 * Status-bearing cart snapshot: id, item count, product list, money totals, shipping, discount and
 * gift certificate codes, two requirement numbers and an optional gift message. Every money amount
 * comes as a String, so arithmetic or comparison needs parsing first, and that parsing must handle
 * malformed or null values. Only Gson or the setters fill the fields, and nothing here checks that
 * grandTotal agrees with its parts.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.util.List;

public class MyCartResponse extends Status implements Responsible {

	@Expose
	@SerializedName("cartId")
	private String cartId;
	/**
	 * Item count arrives as a String, so comparing it with an int needs Integer.parseInt, which
	 * throws on a non-numeric value.
	 */
	@Expose
	@SerializedName("itemCount")
	private String itemCount;
	/**
	 * Null when "products" is absent; otherwise Gson builds one Product per element of the JSON
	 * array.
	 */
	@Expose
	@SerializedName("products")
	private List<Product> products;
	/**
	 * Kept as the text received, so a value that is not a plain number makes Double.parseDouble
	 * throw NumberFormatException.
	 */
	@Expose
	@SerializedName("subTotal")
	private String subTotal;
	@Expose
	@SerializedName("discount")
	private String discount;
	@Expose
	@SerializedName("grandTotal")
	private String grandTotal;
	@Expose
	@SerializedName("taxTotal")
	private String taxTotal;
	@Expose
	@SerializedName("shippingMethod")
	private String shippingMethod;
	@Expose
	@SerializedName("shippingAmount")
	private String shippingAmount;
	@Expose
	@SerializedName("giftCertAmount")
	private String giftCertAmount;
	@Expose
	@SerializedName("recipeCartAction")
	private String recipeCartAction;
	@Expose
	@SerializedName("cartStatus")
	private String cartStatus;
	@Expose
	@SerializedName("discount_code")
	private String discount_code;
	@Expose
	@SerializedName("giftcert_code")
	private String giftcert_code;
	/**
	 * Both requirement values here are primitive ints, so a response without these keys reads as
	 * 0, the same as an explicit 0 in the response.
	 */
	@Expose
	@SerializedName("is_shipping_required")
	private int is_shipping_required;
	@Expose
	@SerializedName("is_payment_required")
	private int isPaymentRequired;
	/**
	 * Nested gift message object, null when "giftMsg" is absent or JSON null.
	 */
	@Expose
	@SerializedName("giftMsg")
	private GiftMessage giftMsg;

	public String getRecipeCartAction() {
		return recipeCartAction;
	}

	public void setRecipeCartAction(String recipeCartAction) {
		this.recipeCartAction = recipeCartAction;
	}

	public String getCartStatus() {
		return cartStatus;
	}

	public void setCartStatus(String cartStatus) {
		this.cartStatus = cartStatus;
	}

	public String getDiscount_code() {
		return discount_code;
	}

	public void setDiscount_code(String discount_code) {
		this.discount_code = discount_code;
	}

	public String getGiftcert_code() {
		return giftcert_code;
	}

	public void setGiftcert_code(String giftcert_code) {
		this.giftcert_code = giftcert_code;
	}

	/**
	 * The getter name keeps the snake_case field name, unlike getIsPaymentRequired for the sibling
	 * value, so callers must use each name exactly as written.
	 */
	public int getIs_shipping_required() {
		return is_shipping_required;
	}

	public void setIs_shipping_required(int is_shipping_required) {
		this.is_shipping_required = is_shipping_required;
	}

	public int getIsPaymentRequired() {
		return isPaymentRequired;
	}

	public void setIsPaymentRequired(int isPaymentRequired) {
		this.isPaymentRequired = isPaymentRequired;
	}

	public String getGiftCertAmount() {
		return giftCertAmount;
	}

	public void setGiftCertAmount(String giftCertAmount) {
		this.giftCertAmount = giftCertAmount;
	}

	public GiftMessage getGiftMsg() {
		return giftMsg;
	}

	public void setGiftMsg(GiftMessage giftMsg) {
		this.giftMsg = giftMsg;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public String getItemCount() {
		return itemCount;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(String grandTotal) {
		this.grandTotal = grandTotal;
	}

	public String getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(String taxTotal) {
		this.taxTotal = taxTotal;
	}

	public String getShippingMethod() {
		return shippingMethod;
	}

	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	public String getShippingAmount() {
		return shippingAmount;
	}

	public void setShippingAmount(String shippingAmount) {
		this.shippingAmount = shippingAmount;
	}

}
