/*
 * Models the product detail payload read by Gson: name, sku, price, image URLs, video, share links
 * for each platform, descriptions, stock, related products, usage text and media, and a list of
 * ProductAttributes. getImageurl is the only accessor that changes state; it swaps a missing or
 * empty image array for a one-element fallback, so callers can always index [0]. Every other
 * getter and setter passes its field straight through.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization compatible across field changes that
	 * serialization treats as compatible.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("name")
	@Expose
	private String name;

	/**
	 * Array from JSON key "imageurl"; read it through getImageurl, which never returns null or an
	 * empty array.
	 */
	@SerializedName("imageurl")
	@Expose
	private String[] imageurl;

	@SerializedName("sku")
	@Expose
	private String sku;

	@SerializedName("price")
	@Expose
	private String price;

	@SerializedName("perishable")
	@Expose
	private String perishable;

	@SerializedName("productvideo")
	@Expose
	private String productvideo;

	@SerializedName("productId")
	@Expose
	private String productId;

	/**
	 * The field name is capitalised but maps to key "social_share_link". The setter can assign
	 * without this because its parameter differs in case.
	 */
	@SerializedName("social_share_link")
	@Expose
	private String Sharelink;

	@SerializedName("android_social_share_link")
	@Expose
	private String androidShareLink;

	@SerializedName("ios_social_share_link")
	@Expose
	private String iosShareLink;

	@SerializedName("short_description")
	@Expose
	private String short_description;

	@SerializedName("description")
	@Expose
	private String description;

	/**
	 * Stock and price are kept as the strings sent, with no parsing here.
	 */
	@SerializedName("stock_availability")
	@Expose
	private String stock_availability;

	/**
	 * When this object is Java-serialised, a non-null array here needs elements that are
	 * Serializable, or a NotSerializableException is thrown.
	 */
	@SerializedName("related_products")
	@Expose
	private RelatedProducts[] related_products;

	@SerializedName("productType")
	@Expose
	private String productType;

	@SerializedName("waytouse_image")
	@Expose
	private String waytouse_image;

	@SerializedName("waytouse")
	@Expose
	private String waytouse;

	@SerializedName("waytouse_video")
	@Expose
	private String waytouse_video;

	/**
	 * JSON key "attributes" holds a list of ProductAttributes, each of which is Serializable.
	 */
	@SerializedName("attributes")
	@Expose
	private ArrayList<ProductAttributes> productAttributes;

	public String getWaytouse() {
		return waytouse;
	}

	public void setWaytouse(String waytouse) {
		this.waytouse = waytouse;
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

	/**
	 * A null array or a zero-length array is replaced by a one-element array holding a fixed
	 * fallback URL, and that array is stored. A non-empty array is returned as is, even if its
	 * entries are null or empty. The returned array is the stored one, so writing into it changes
	 * this object.
	 */
	public String[] getImageurl() {
		if (imageurl == null || imageurl.length == 0) {
			imageurl = new String[]{"http://img.example./"};
		}
		return imageurl;
	}

	public void setImageurl(String[] imageurl) {
		this.imageurl = imageurl;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPerishable() {
		return perishable;
	}

	public void setPerishable(String perishable) {
		this.perishable = perishable;
	}

	public String getProductvideo() {
		return productvideo;
	}

	public void setProductvideo(String productvideo) {
		this.productvideo = productvideo;
	}

	public String getSharelink() {
		return Sharelink;
	}

	/**
	 * The parameter differs from the field only by case, so this bare assignment targets the
	 * field.
	 */
	public void setSharelink(String sharelink) {
		Sharelink = sharelink;
	}

	public String getShort_description() {
		return short_description;
	}

	public void setShort_description(String short_description) {
		this.short_description = short_description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStock_availability() {
		return stock_availability;
	}

	public void setStock_availability(String stock_availability) {
		this.stock_availability = stock_availability;
	}

	public RelatedProducts[] getRelated_products() {
		return related_products;
	}

	public void setRelated_products(RelatedProducts[] related_products) {
		this.related_products = related_products;
	}

	public String getAndroidShareLink() {
		return androidShareLink;
	}

	public void setAndroidShareLink(String androidShareLink) {
		this.androidShareLink = androidShareLink;
	}

	public String getIosShareLink() {
		return iosShareLink;
	}

	public ArrayList<ProductAttributes> getProductAttributes() {
		return productAttributes;
	}

	public void setProductAttributes(
			ArrayList<ProductAttributes> productAttributes) {
		this.productAttributes = productAttributes;
	}

	public void setIosShareLink(String iosShareLink) {
		this.iosShareLink = iosShareLink;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getWaytouse_image() {
		return waytouse_image;
	}

	public void setWaytouse_image(String waytouse_image) {
		this.waytouse_image = waytouse_image;
	}

	public String getWaytouse_video() {
		return waytouse_video;
	}

	public void setWaytouse_video(String waytouse_video) {
		this.waytouse_video = waytouse_video;
	}
}
