/*
 * Builds the body of an add-to-cart call. It holds a session key, a product id, a quantity held as
 * a string, and a super_attribute map from attribute key to a chosen integer value.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

import java.util.HashMap;

public class AddCartRequest implements Requestable {
    @Expose
    @SerializedName(value = "session_key")
    private String session_key;

    @Expose
    @SerializedName(value = "productId")
    private String productId;

    @Expose
    @SerializedName(value = "qty")
    private String qty;

    /**
     * Stays null unless set. The getter returns this same map, so changes made through it show up
     * in the request.
     */
    @Expose
    @SerializedName(value = "super_attribute")
    private HashMap<String, Integer> super_attribute;

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public HashMap<String, Integer> getSuper_attribute() {
        return super_attribute;
    }

    public void setSuper_attribute(HashMap<String, Integer> super_attribute) {
        this.super_attribute = super_attribute;
    }
}
