/*
 * Gson model of one exclusive item. @SerializedName maps JSON keys such as "description",
 * "exclusives_id" and "social_share_link" onto fields with different names, and getters and
 * setters expose those fields. getImage is the only accessor with logic: it replaces a missing or
 * empty image list in place, so the object changes the first time it is read. Because the class is
 * Serializable, it can be written with Java serialization, which also writes the nested args and
 * related_products objects.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Exclusives implements Serializable{

	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("image")
	private String[] image;
	@Expose
	@SerializedName("description")
	private String exclusivesDescription;
	@Expose
	@SerializedName("exclusives_id")
	private String exclusives_id;
	@Expose
	@SerializedName("video")
	private String[] video;
	public String[] getVideo() {
		return video;
	}

	public void setVideo(String[] video) {
		this.video = video;
	}

	@Expose
	@SerializedName("social_share_link")
	private String share_url;
	@Expose
	@SerializedName("args")
	private CategoryResponse args;
	@Expose
	@SerializedName("related_products")
	private RelatedProducts[] related_products;
	@Expose
	@SerializedName("short_description")
	private String short_description;
	@Expose
	@SerializedName("ios_social_share_link")
	private String iosShareLink;
	@Expose
	@SerializedName("android_social_share_link")
	private String androidShareLink;


	public String getShort_description() {
		return short_description;
	}

	public void setShort_description(String short_description) {
		this.short_description = short_description;
	}

	public CategoryResponse getArgs() {
		return args;
	}

	public void setArgs(CategoryResponse args) {
		this.args = args;
	}

	public RelatedProducts[] getRelated_products() {
		return related_products;
	}

	public void setRelated_products(RelatedProducts[] related_products) {
		this.related_products = related_products;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getExclusives_id() {
		return exclusives_id;
	}

	public void setExclusives_id(String exclusives_id) {
		this.exclusives_id = exclusives_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored array, but first swaps a null or zero-length array for a new one-element
	 * array. For example, after setImage(new String[0]) this returns length 1, and the field keeps
	 * that array, so later reads and serialization see it too.
	 */
	public String[] getImage() {
		// fall back to a dummy image URL when none is given
		if(image==null || image.length==0){
			image = new String[1];
			image[0] = "http://image.example/";
		}
		
		return image;
	}

	public void setImage(String[] image) {
		this.image = image;
	}

	public String getExclusivesDescription() {
		return exclusivesDescription;
	}

	public void setExclusivesDescription(String exclusivesDescription) {
		this.exclusivesDescription = exclusivesDescription;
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
