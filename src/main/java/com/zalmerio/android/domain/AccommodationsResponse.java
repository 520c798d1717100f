/*
 * Reads a response whose accommodations key holds a list of MenuItemWithImage entries, on top of
 * what Status carries.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;
import java.util.ArrayList;

public class AccommodationsResponse extends Status implements Responsible,
        Serializable {

    /**
     * @return
     *         {@link com.zalmerio.android.domain.AccommodationsResponse#accommodations
     *         accommodations}
     */
    public ArrayList<MenuItemWithImage> getAccommodations() {
        return accommodations;
    }

    /**
     * @param accommodations {@link com.zalmerio.android.domain.AccommodationsResponse#accommodations
     *                       accommodations}
     */
    public void setAccommodations(ArrayList<MenuItemWithImage> accommodations) {
        this.accommodations = accommodations;
    }

    /**
     * The field starts as an empty list, so a new instance or a JSON without this key gives an
     * empty list. An explicit JSON null still sets it to null.
     */
    @Expose
    @SerializedName(value = "accommodations")
    private ArrayList<MenuItemWithImage> accommodations = new ArrayList<MenuItemWithImage>();

}
