/*
 * Request body with an event type id and a year. Lacking @SerializedName, Gson writes them under
 * their field names, eventTypeId and year.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.pelrovex.ws.core.Requestable;

public class EventTimelineRequest implements Requestable {

    @Expose
    private int eventTypeId;

    @Expose
    private int year;

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }
}
