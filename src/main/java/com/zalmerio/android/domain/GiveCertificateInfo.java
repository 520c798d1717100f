/*
 * Status-bearing response describing a gift certificate product: name, descriptions, price
 * choices, images, id, sku and three share links. Prices arrive as strings in a list and productId
 * is a String, so both need parsing before numeric use. getImageUrl is the only accessor with
 * logic; it fills in a missing image list in place.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.util.List;

public class GiveCertificateInfo extends Status implements Responsible {
	/**
	 * The JSON key "description" lands in the field spelled desription. Its getter and setter keep
	 * that spelling, so look up the key, not the word, when tracing it.
	 */
	@Expose
	@SerializedName("description")
	private String desription;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("prices")
	private List<String> prices;
	@Expose
	@SerializedName("imageurl")
	private String[] imageUrl;
	@Expose
	@SerializedName("productId")
	private String productId;
	@Expose
	@SerializedName("sku")
	private String sku;
	@Expose
	@SerializedName("short_description")
	private String shortDescription;
	@Expose
	@SerializedName("social_share_link")
	private String sharelink;
	@Expose
	@SerializedName("ios_social_share_link")
	private String iosShareLink;
	@Expose
	@SerializedName("android_social_share_link")
	private String androidShareLink;

	public String getDesription() {
		return desription;
	}

	public void setDesription(String desription) {
		this.desription = desription;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getPrices() {
		return prices;
	}

	/**
	 * A null or empty array is replaced by a new one-element array and stored back into the field.
	 * For example, a response without "imageurl" yields length 1 here and on every later call.
	 */
	public String[] getImageUrl() {
		// fall back to a dummy image URL when none is given
		if (imageUrl == null || imageUrl.length == 0) {
			imageUrl = new String[1];
			imageUrl[0] = "http://image.example/";
		}

		return imageUrl;
	}

	public void setImageUrl(String[] imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPrices(List<String> prices) {
		this.prices = prices;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSharelink() {
		return sharelink;
	}

	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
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

	public void setIosShareLink(String iosShareLink) {
		this.iosShareLink = iosShareLink;
	}

}
