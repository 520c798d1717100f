package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

/**
 * Gson-mapped details of one accommodation item; the status fields come from Status.
 */
public class AccommodationDetailsResponse extends Status implements Serializable,
        Responsible {

    /**
     * Mapped from "in_todo" as an int; a missing key leaves it at 0.
     */
    @Expose
    @SerializedName(value = "in_todo")
    private int intodo;

    /**
     * The entity id arrives as a string here, although the request sends it as an int.
     */
    @Expose
    @SerializedName(value = "entity_id")
    private String entitId;

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "video")
    private String video;

    @Expose
    @SerializedName(value = "thumbnail_image")
    private String thumbnailImage;

    @Expose
    @SerializedName(value = "keywords_tags")
    private String keywordsTags;

    @Expose
    @SerializedName(value = "social_share_link")
    private String shareLink;

    /**
     * Image URLs; may be null or empty in the response, which getImage covers.
     */
    @Expose
    @SerializedName(value = "image")
    private String image[];

    /**
     * Description sections; stays null when the response has no "descriptions" key.
     */
    @Expose
    @SerializedName(value = "descriptions")
    private AccommodationDescriptions descriptions[];

    /**
     * The JSON key is camel-case "ratesAndPolicy", unlike the snake-case keys around it.
     */
    @Expose
    @SerializedName(value = "ratesAndPolicy")
    private String ratesAndPolicy;

    /**
     * Platform-specific share links, kept separate from the generic social_share_link.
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

    /**
     * @return the entitId
     */
    public String getEntitId() {
        return entitId;
    }

    /**
     * @param entitId the entitId to set
     */
    public void setEntitId(String entitId) {
        this.entitId = entitId;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the video
     */
    public String getVideo() {
        return video;
    }

    /**
     * @param video the video to set
     */
    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * @return the thumbnailImage
     */
    public String getThumbnailImage() {
        return thumbnailImage;
    }

    /**
     * @param thumbnailImage the thumbnailImage to set
     */
    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * @return the keywordsTags
     */
    public String getKeywordsTags() {
        return keywordsTags;
    }

    /**
     * @param keywordsTags the keywordsTags to set
     */
    public void setKeywordsTags(String keywordsTags) {
        this.keywordsTags = keywordsTags;
    }

    /**
     * @return the shareLink
     */
    public String getShareLink() {
        return shareLink;
    }

    /**
     * @param shareLink the shareLink to set
     */
    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * @return the image
     */
    public String[] getImage() {

        // Never returns null or an empty array: a missing or empty image list is replaced once
        // with a single placeholder URL, so callers can always read index 0. The placeholder is
        // stored in the field, so it also survives later serialization.
        if (image == null || image.length == 0) {
            image = new String[1];
            image[0] = "http://noimage.example/";
        }

        return image;
    }

    /**
     * @param image the image to set
     */
    public void setImage(String[] image) {
        this.image = image;
    }

    /**
     * @return the descriptions
     */
    public AccommodationDescriptions[] getDescriptions() {
        return descriptions;
    }

    /**
     * @param descriptions the descriptions to set
     */
    public void setDescriptions(AccommodationDescriptions[] descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * @return the ratesAndPolicy
     */
    public String getRatesAndPolicy() {
        return ratesAndPolicy;
    }

    /**
     * @param ratesAndPolicy the ratesAndPolicy to set
     */
    public void setRatesAndPolicy(String ratesAndPolicy) {
        this.ratesAndPolicy = ratesAndPolicy;
    }

    /**
     * @return the androidShareLink
     */
    public String getAndroidShareLink() {
        return androidShareLink;
    }

    /**
     * @param androidShareLink the androidShareLink to set
     */
    public void setAndroidShareLink(String androidShareLink) {
        this.androidShareLink = androidShareLink;
    }

    /**
     * @return iOS share link
     */
    public String getIosShareLink() {
        return iosShareLink;
    }

    /**
     * @param iosShareLink iOS share link
     */
    public void setIosShareLink(String iosShareLink) {
        this.iosShareLink = iosShareLink;
    }

}
