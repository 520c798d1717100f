package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One label-and-text pair of an event's tab list.
 */
public class EventTab implements Serializable {

    @Expose
    @SerializedName(value = "tab_desc")
    private String tab_desc;


    @Expose
    @SerializedName(value = "tab_label")
    private String tab_label;


    /**
     * @return the tab_label
     */
    public String getTab_label() {
        return tab_label;
    }

    /**
     * @param tab_label the tab_label to set
     */
    public void setTab_label(String tab_label) {
        this.tab_label = tab_label;
    }

    /**
     * @return the tab_desc
     */
    public String getTab_desc() {
        return tab_desc;
    }

    /**
     * @param tab_desc the tab_desc to set
     */
    public void setTab_desc(String tab_desc) {
        this.tab_desc = tab_desc;
    }


}
