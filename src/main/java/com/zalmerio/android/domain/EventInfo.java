/*
 * Models one event's full details as read from JSON. It holds text fields, dates kept as strings,
 * three share links, an image URL array, an EventButton and an array of EventTab entries.
 * EventsDetailResponse wraps it under the key eventinfo. Every field has a getter and a setter,
 * and only getImage adds logic, supplying a fallback image when none arrived.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or changing members then stops earlier serialized instances from being read back.
 */
public class EventInfo implements Serializable {

    /**
     * A missing in_todo key leaves 0.
     */
    @Expose
    @SerializedName(value = "in_todo")
    private int intodo;

    @Expose
    @SerializedName(value = "entity_id")
    private String entity_id;

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "category")
    private String category;

    @Expose
    @SerializedName(value = "video")
    private String video;

    @Expose
    @SerializedName(value = "description")
    private String description;

    /**
     * Dates stay raw strings; nothing here parses or validates them.
     */
    @Expose
    @SerializedName(value = "release_date")
    private String release_date;

    @Expose
    @SerializedName(value = "expiry_date")
    private String expiry_date;

    @Expose
    @SerializedName(value = "sort_order")
    private String sort_order;

    @Expose
    @SerializedName(value = "keywords_and_tags")
    private String keywords_and_tags;

    /**
     * Read from the key is_rates_and_policy as a string, not a boolean. ActivitiesInfoResponse
     * reads a similar value from the key ratesAndPolicy instead.
     */
    @Expose
    @SerializedName(value = "is_rates_and_policy")
    private String is_rates_and_policy;

    @Expose
    @SerializedName(value = "social_share_link")
    private String social_share_link;

    @Expose
    @SerializedName(value = "learn_more_link")
    private String learn_more_link;

    /**
     * Stays null when the JSON omits image, until getImage fills it.
     */
    @Expose
    @SerializedName(value = "image")
    private String image[];

    @Expose
    @SerializedName(value = "button")
    private EventButton button;

    @Expose
    @SerializedName(value = "tab")
    private EventTab[] tab;

    /**
     * The three share-link keys are read independently, and any of them is null when its key is
     * absent.
     */
    @Expose
    @SerializedName(value = "android_social_share_link")
    private String androidShareLink;

    @Expose
    @SerializedName(value = "ios_social_share_link")
    private String iosShareLink;

    /**
     * @return the intodo
     */
    public int getIntodo() {
        return intodo;
    }

    /**
     * @param intodo the intodo to set
     */
    public void setIntodo(int intodo) {
        this.intodo = intodo;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getKeywords_and_tags() {
        return keywords_and_tags;
    }

    public void setKeywords_and_tags(String keywords_and_tags) {
        this.keywords_and_tags = keywords_and_tags;
    }

    public String getIs_rates_and_policy() {
        return is_rates_and_policy;
    }

    public void setIs_rates_and_policy(String is_rates_and_policy) {
        this.is_rates_and_policy = is_rates_and_policy;
    }

    public String getSocial_share_link() {
        return social_share_link;
    }

    public void setSocial_share_link(String social_share_link) {
        this.social_share_link = social_share_link;
    }

    public String getLearn_more_link() {
        return learn_more_link;
    }

    public void setLearn_more_link(String learn_more_link) {
        this.learn_more_link = learn_more_link;
    }

    public String[] getImage() {
        // A null or empty array is replaced by a one-element array that holds a fixed fallback
        // URL, and the replacement is stored back. For example, if the JSON has no image key, this
        // returns an array of length 1. Calling setImage(new String[0]) is likewise replaced on
        // the next read.
        if (image == null || image.length == 0) {
            image = new String[1];
            image[0] = "http://noimage.example/";
        }

        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }

    public EventButton getButton() {
        // Null when the JSON has no button object.
        return button;
    }

    public void setButton(EventButton button) {
        this.button = button;
    }

    /**
     * @return the tab
     */
    public EventTab[] getTab() {
        // Null when the JSON has no tab key; unlike getImage, there is no fallback.
        return tab;
    }

    /**
     * @param tab the tab to set
     */
    public void setTab(EventTab[] tab) {
        this.tab = tab;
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
