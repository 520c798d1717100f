/*
 * Models a response that carries one activity record under the JSON key activtyinfo, on top of
 * Status. The record, ActivtyInfo, holds text fields, three share links, an image URL array, an
 * array of Tab label and description pairs, an optional Button and an in_todo integer. Tab and
 * Button are declared as inner, non-static classes of the response. The record mostly offers
 * getters, with setters only for the share links, price, button and intodo.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

public class ActivitiesInfoResponse extends Status implements Responsible,
        Serializable {
    /**
     * Pinning the serial version stops Java serialization from deriving one from the class shape,
     * so editing members does not by itself change the stream identifier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key is spelled activtyinfo. Renaming the Java field keeps this mapping, but changing the
     * string changes which key is read.
     */
    @Expose
    @SerializedName(value = "activtyinfo")
    private ActivtyInfo activtyInfo;

    public ActivtyInfo getActivtyInfo() {
        return activtyInfo;
    }

    public void setActivtyInfo(ActivtyInfo activtyInfo) {
        this.activtyInfo = activtyInfo;
    }

    public class ActivtyInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName(value = "entity_id")
        private String entityID;

        @Expose
        @SerializedName(value = "title")
        private String title;

        @Expose
        private String category;

        @Expose
        private String video;

        /**
         * Dates are kept as raw strings, and nothing in this class parses them.
         */
        @Expose
        @SerializedName(value = "expiry_date")
        private String expiryDate;

        @Expose
        @SerializedName(value = "release_date")
        private String releaseDate;

        @Expose
        @SerializedName(value = "sort_order")
        private String sortOrder;

        @Expose
        @SerializedName(value = "keywords_and_tags")
        private String keywordsAndTags;

        @Expose
        @SerializedName(value = "social_share_link")
        private String socialShareLink;

        @Expose
        @SerializedName(value = "ios_social_share_link")
        private String iosShareLink;

        /**
         * The field this reads, androidShareLink, is declared further down, where it maps to
         * android_social_share_link.
         */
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

        @Expose
        @SerializedName(value= "android_social_share_link")
        private String androidShareLink;

        @Expose
        @SerializedName(value = "learn_more_link")
        private String learnMoreLink;

        @Expose
        @SerializedName(value = "image")
        private String imageArray[];

        @Expose
        @SerializedName(value = "tab")
        private Tab tab[];

        /**
         * The JSON key ratesAndPolicy is stored as a string in a field named isRatesAndPolicy, and
         * its getter keeps that prefix.
         */
        @Expose
        @SerializedName(value = "ratesAndPolicy")
        private String isRatesAndPolicy;

        @Expose
        private String price;

        @Expose
        private Button button;

        /**
         * A missing in_todo key leaves 0.
         */
        @Expose
        @SerializedName(value = "in_todo")
        private int intodo;


        public int getIntodo() {
            return intodo;
        }

        public void setIntodo(int intodo) {
            this.intodo = intodo;
        }

        /**
         * @return the entityID
         */
        public String getEntityID() {
            return entityID;
        }

        /**
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * @return the category
         */
        public String getCategory() {
            return category;
        }

        /**
         * @return the video
         */
        public String getVideo() {
            return video;
        }

        /**
         * @return the releaseDate
         */
        public String getReleaseDate() {
            return releaseDate;
        }

        /**
         * @return the expiryDate
         */
        public String getExpiryDate() {
            return expiryDate;
        }

        /**
         * @return the sortOrder
         */
        public String getSortOrder() {
            return sortOrder;
        }

        /**
         * @return the keywordsAndTags
         */
        public String getKeywordsAndTags() {
            return keywordsAndTags;
        }

        /**
         * @return the isRatesAndPolicy
         */
        public String getIsRatesAndPolicy() {
            return isRatesAndPolicy;
        }

        /**
         * @return the socialShareLink
         */
        public String getSocialShareLink() {
            return socialShareLink;
        }

        /**
         * @return the learnMoreLink
         */
        public String getLearnMoreLink() {
            return learnMoreLink;
        }

        /**
         * @return the imageArray
         */
        public String[] getImageArray() {

            // On first read, a null or empty image list is replaced by a one-element array that
            // holds a fixed fallback URL. The replacement is stored, so later calls and Java
            // serialization see it too. For example, JSON "image": [] makes this return an array
            // of length 1.
            if (imageArray == null || imageArray.length == 0) {
                imageArray = new String[1];
                imageArray[0] = "http://noimage.example/";
            }

            return imageArray;
        }

        /**
         * @return the tab
         */
        public Tab[] getTab() {
            // Returns the stored array, which is null when the JSON has no tab key. Unlike
            // getImageArray, there is no fallback.
            return tab;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Null when the JSON has no button object.
         */
        public Button getButton() {
            return button;
        }

        public void setButton(Button button) {
            this.button = button;
        }

    }

    /**
     * Pairs a tab label with its description, read from tab_label and tab_desc. It has no setters,
     * so Gson fills its fields.
     */
    public class Tab implements Serializable {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName(value = "tab_desc")
        private String tabDescription;

        @Expose
        @SerializedName(value = "tab_label")
        private String tabLabel;

        /**
         * @return the tabLabel
         */
        public String getTabLabel() {
            return tabLabel;
        }

        /**
         * @return the tabDescription
         */
        public String getTabDescription() {
            return tabDescription;
        }

    }

    /**
     * Holds a button label and description, read from button_label and button_desc. Unlike Tab, it
     * also has setters.
     */
    public class Button implements Serializable {
        private static final long serialVersionUID = 8784229246355873979L;

        @Expose
        @SerializedName(value = "button_label")
        private String buttonLabel;

        @Expose
        @SerializedName(value = "button_desc")
        private String buttonDescription;

        public String getButtonLabel() {
            return buttonLabel;
        }

        public void setButtonLabel(String buttonLabel) {
            this.buttonLabel = buttonLabel;
        }

        public String getButtonDescription() {
            return buttonDescription;
        }

        public void setButtonDescription(String buttonDescription) {
            this.buttonDescription = buttonDescription;
        }

    }
}
