/*
 * Body of an add-to-wishlist call: a session key, an integer product id and a super_attribute map
 * from attribute key to an integer value.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

import java.util.HashMap;

public class AddWishListRequest implements Requestable {
    @Expose
    @SerializedName(value = "session_key")
    private String session_key;

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    /**
     * Left unset, the id stays 0 and is still written out.
     */
    @Expose
    @SerializedName(value = "productId")
    private int productId;
    /**
     * This field is package-private, unlike the others, so classes in this package can read or
     * replace the map without the setter.
     */
    @Expose
    @SerializedName(value = "super_attribute")
    HashMap<String, Integer> super_attribute;


    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }


    public HashMap<String, Integer> getSuper_attribute() {
        return super_attribute;
    }

    public void setSuper_attribute(HashMap<String, Integer> super_attribute) {
        this.super_attribute = super_attribute;
    }
}
