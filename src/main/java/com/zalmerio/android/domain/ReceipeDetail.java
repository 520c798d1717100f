/*
 * Models one recipe as read by Gson on top of Status: title, image URLs, video, id, course,
 * servings, notes, ingredients, preparation text, flags, tags, beverage fields, related products
 * and share links. Flags such as is_featured_recipe and is_beverage stay strings as sent, so
 * callers compare their text themselves. getImage is the only accessor that changes state, filling
 * in a fallback image array; every other getter and setter passes its field through.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

/**
 * Implements Serializable with no serialVersionUID, so the JVM derives one from the class shape,
 * and field changes alter it.
 */
public class ReceipeDetail extends Status implements Responsible, Serializable {

	@SerializedName("title")
	@Expose
	private String title;

	/**
	 * Array from JSON key "image", read through getImage so that callers never see null or an
	 * empty array.
	 */
	@SerializedName("image")
	@Expose
	private String[] image;

	@SerializedName("video")
	@Expose
	private String video;

	@SerializedName("entity_id")
	@Expose
	private String entity_id;

	@SerializedName("course")
	@Expose
	private String course;

	/**
	 * Servings stay text and are not parsed into a number.
	 */
	@SerializedName("serves")
	@Expose
	private String serves;

	@SerializedName("header_notes")
	@Expose
	private String header_notes;

	@SerializedName("ingredients")
	@Expose
	private String ingredients;

	@SerializedName("preparation_method")
	@Expose
	private String preparation_method;

	@SerializedName("short_description")
	@Expose
	private String short_description;

	@SerializedName("is_featured_recipe")
	@Expose
	private String is_featured_recipe;

	@SerializedName("is_beverage")
	@Expose
	private String is_beverage;

	@SerializedName("keywords_and_tags")
	@Expose
	private String keywords_and_tags;

	@SerializedName("beverage_type")
	@Expose
	private String beverage_type;

	@SerializedName("beverage_id")
	@Expose
	private String beverage_id;

	/**
	 * Returned as stored by getRelated_products, and null when the JSON lacked the key.
	 */
	@SerializedName("related_products")
	@Expose
	private RelatedProducts[] related_products;

	@SerializedName("social_share_link")
	@Expose
	private String social_share_link;

	@SerializedName("android_social_share_link")
	@Expose
	private String androidShareLink;

	@SerializedName("ios_social_share_link")
	@Expose
	private String iosShareLink;

	public String getEntity_id() {
		return entity_id;
	}

	public void setEntity_id(String entity_id) {
		this.entity_id = entity_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * A null array or a zero-length array becomes a one-element array holding a fixed fallback
	 * URL, which is stored back into the field. For example, a recipe sent with "image": []
	 * returns an array of length 1. A non-empty array comes back unchanged, and it is the live
	 * array.
	 */
	public String[] getImage() {
		if (image == null || image.length == 0) {
			image = new String[]{"http://img.example./"};
		}
		return image;
	}

	public void setImage(String[] image) {
		this.image = image;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getCourse() {
		return course;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public String getServes() {
		return serves;
	}

	public void setServes(String serves) {
		this.serves = serves;
	}

	public String getHeader_notes() {
		return header_notes;
	}

	public void setHeader_notes(String header_notes) {
		this.header_notes = header_notes;
	}

	public String getIngredients() {
		return ingredients;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public String getPreparation_method() {
		return preparation_method;
	}

	public void setPreparation_method(String preparation_method) {
		this.preparation_method = preparation_method;
	}

	public String getShort_description() {
		return short_description;
	}

	public void setShort_description(String short_description) {
		this.short_description = short_description;
	}

	public String getIs_featured_recipe() {
		return is_featured_recipe;
	}

	public void setIs_featured_recipe(String is_featured_recipe) {
		this.is_featured_recipe = is_featured_recipe;
	}

	public String getIs_beverage() {
		return is_beverage;
	}

	public void setIs_beverage(String is_beverage) {
		this.is_beverage = is_beverage;
	}

	public String getKeywords_and_tags() {
		return keywords_and_tags;
	}

	public void setKeywords_and_tags(String keywords_and_tags) {
		this.keywords_and_tags = keywords_and_tags;
	}

	public String getBeverage_type() {
		return beverage_type;
	}

	public void setBeverage_type(String beverage_type) {
		this.beverage_type = beverage_type;
	}

	public String getBeverage_id() {
		return beverage_id;
	}

	public void setBeverage_id(String beverage_id) {
		this.beverage_id = beverage_id;
	}

	public RelatedProducts[] getRelated_products() {
		return related_products;
	}

	public void setRelated_products(RelatedProducts[] related_products) {
		this.related_products = related_products;
	}

	public String getSocial_share_link() {
		return social_share_link;
	}

	public void setSocial_share_link(String social_share_link) {
		this.social_share_link = social_share_link;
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
