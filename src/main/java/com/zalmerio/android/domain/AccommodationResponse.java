/*
 * Holds the accommodations array read from a response, on top of what Status carries. The getter
 * returns the stored array itself, which is null when the JSON has no accommodations key, because
 * the field has no initializer.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

public class AccommodationResponse extends Status implements Serializable,
        Responsible {

    @Expose
    @SerializedName(value = "accommodations")
    private Accommodations accommmodations[];

    /**
     * @return the accommmodations
     */
    public Accommodations[] getAccommmodations() {
        return accommmodations;
    }

    /**
     * @param accommmodations the accommmodations to set
     */
    public void setAccommmodations(Accommodations[] accommmodations) {
        this.accommmodations = accommmodations;
    }


}
