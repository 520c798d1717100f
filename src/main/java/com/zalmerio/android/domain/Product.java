/*
 * Holds one product as mapped by Gson: each annotated field is filled from the JSON key in its
 * @SerializedName, and most getters return the stored value unchanged. Two getters behave
 * differently. getImage stores a fallback URL the first time it finds no image, and
 * getSelectedQuantity reports a stored 0 as 1. The fields isAddToCartVisible and selectedQuantity
 * carry no Gson annotations and are set only through their setters.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Product {
	@SerializedName("name")
	@Expose
	private String name;

	@SerializedName("price")
	@Expose
	private String price;

	@SerializedName("productId")
	@Expose
	private String productId;

	private boolean isAddToCartVisible;

	/**
	 * Stored raw, and a new instance starts at 0. getSelectedQuantity reads a stored 0 as 1, so
	 * the stored value and the value reported can differ.
	 */
	private int selectedQuantity;

	/**
	 * Filled from JSON key "image", while the field named image below is filled from "imageurl".
	 * So getImageUrl and getImage read different keys and are not interchangeable.
	 */
	@SerializedName("image")
	@Expose
	private String imageUrl;

	/**
	 * Quantity stays the text the JSON held, and nothing here parses it as a number.
	 */
	@SerializedName("qty")
	@Expose
	private String qty;

	@SerializedName("productLabel")
	@Expose
	private String productLabel;

	@SerializedName("imageurl")
	@Expose
	private String image;

	@SerializedName("item")
	@Expose
	private String item;

	@SerializedName("requestedQuantity")
	@Expose
	private String requestedQuantity;

	@SerializedName("stock_availability")
	@Expose
	private String stockAvailability;

	@SerializedName("productType")
	@Expose
	private String productType;
	
	/**
	 * JSON key "args" carries a nested CategoryResponse object.
	 */
	@SerializedName("args")
	@Expose
	private CategoryResponse categoryResponse;

	@SerializedName("options")
	@Expose
	private ArrayList<ProductOptions> options;
	
	@SerializedName("giftCardProduct")
	@Expose
	private String giftCardProduct;
	
	public CategoryResponse getCategoryResponse() {
		return categoryResponse;
	}

	public void setCategoryResponse(CategoryResponse categoryResponse) {
		this.categoryResponse = categoryResponse;
	}

	public String getGiftCardProduct() {
		return giftCardProduct;
	}

	public void setGiftCardProduct(String giftCardProduct) {
		this.giftCardProduct = giftCardProduct;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getProductLabel() {
		return productLabel;
	}

	public void setProductLabel(String productLabel) {
		this.productLabel = productLabel;
	}

	/**
	 * Lazily replaces a null image with a fixed fallback URL and writes it back to the field, so
	 * the field is no longer null after the first call. An empty string is returned unchanged.
	 * After setImage(null) the next read fills the fallback in again.
	 */
	public String getImage() {
		if (image == null) {
			image = "http://img.example";
		}
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getStockAvailability() {
		return stockAvailability;
	}

	public void setStockAvailability(String stockAvailability) {
		this.stockAvailability = stockAvailability;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getRequestedQuantity() {
		return requestedQuantity;
	}

	public void setRequestedQuantity(String requestedQuantity) {
		this.requestedQuantity = requestedQuantity;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isAddToCartVisible() {
		return isAddToCartVisible;
	}

	public void setAddToCartVisible(boolean isAddToCartVisible) {
		this.isAddToCartVisible = isAddToCartVisible;
	}

	/**
	 * A stored 0 reads as 1. For example, a product that never had setSelectedQuantity called
	 * returns 1, while 3 returns 3 and -2 returns -2.
	 */
	public int getSelectedQuantity() {
		return selectedQuantity == 0 ? 1 : selectedQuantity;
	}

	public void setSelectedQuantity(int selectedQuantity) {
		this.selectedQuantity = selectedQuantity;
	}

	/**
	 * Writes 1 directly, which getSelectedQuantity reports the same way it reports a stored 0.
	 */
	public void resetQuantity() {
		selectedQuantity = 1;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * @return the options
	 */
	public ArrayList<ProductOptions> getOptions() {
		// Returns the stored list itself, so changes made through it alter this product. It is
		// null when the JSON had no "options" key and no setter was called.
		return options;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(ArrayList<ProductOptions> options) {
		this.options = options;
	}
}
