/*
 * Carries an accommodation entity id and a session key as the body of a details request. Gson
 * writes them under the JSON keys entity_id and session_key.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

/**
 * Request class for details about accommodation item
 *
 */
public class AccommodationDetailsRequest implements Requestable {

    /**
     * An id that is never set stays 0 and is still written out.
     */
    @Expose
    @SerializedName(value = "entity_id")
    private int entityId;

    @Expose
    @SerializedName(value = "session_key")
    private String session_key;

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

}
