/*
 * Binds ExploreActivity's view fields to views found by resource id in the given source, and wires
 * click listeners on its three category containers to the activity's handler methods. inject must
 * run after the layout is set, because every lookup goes through the finder into source; reset
 * clears the same fields so the activity no longer holds references to those views.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ExploreActivity$$ViewInjector {
    /**
     * Each findRequiredView call returns the view for the id or, if the layout lacks it, fails
     * with an error that includes the description string. A missing id therefore stops injection
     * at that call, with the earlier fields already assigned. The View result is cast to the
     * field's declared type, so a view of another class under that id raises ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final ExploreActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_footer_share_text, "field 'shareTextView'");
        target.shareTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.image_activities, "field 'activitiesImageViewArrow'");
        target.activitiesImageViewArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.image_accomodations, "field 'accomodationsImageViewArrow'");
        target.accomodationsImageViewArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.activity_footer_my_account_text, "field 'myAccountTextView'");
        target.myAccountTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_explore_linearlayout_contentarea, "field 'exploreContainerLayout'");
        target.exploreContainerLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.activity_footer_phone_icon, "field 'callusImageView'");
        target.callusImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.image_events, "field 'eventsImageViewArrow'");
        target.eventsImageViewArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.activity_explore_textview_accomodations, "field 'accomodationsTextView'");
        target.accomodationsTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_explore_imageview_activitiesbg, "field 'activitiesImageView'");
        target.activitiesImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.activity_explore_textview_activities, "field 'activitiesTextView'");
        target.activitiesTextView = (TextView) view;
        // shareLinearLayout and the other footer icon layouts are declared as plain View, so they
        // take the lookup result without a cast.
        view = finder.findRequiredView(source, R.id.activity_footer_share_icon_layout, "field 'shareLinearLayout'");
        target.shareLinearLayout = view;
        view = finder.findRequiredView(source, R.id.activity_explore_relativeLayout_accomodationscontainer, "field 'accomodationsRelativeLayout' and method 'onAccommodationLayoutClick'");
        target.accomodationsRelativeLayout = (RelativeLayout) view;
        // The anonymous listener captures target, which is why the parameter is final, and
        // forwards every click to onAccommodationLayoutClick whatever view is passed in; setting
        // it replaces any listener already on this view.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onAccommodationLayoutClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.activity_footer_phone_icon_layout, "field 'callusLinearLayout'");
        target.callusLinearLayout = view;
        view = finder.findRequiredView(source, R.id.activity_explore_imageview_accomodations, "field 'accomodationsImageView'");
        target.accomodationsImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.activity_footer_exclusives_text, "field 'exclusiveTextView'");
        target.exclusiveTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_explore_imageview_eventsbg, "field 'eventsImageView'");
        target.eventsImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.activity_footer_exclusives_icon_layout, "field 'exclusiveLinearLayout'");
        target.exclusiveLinearLayout = view;
        view = finder.findRequiredView(source, R.id.activity_explore_textview_events, "field 'eventstextView'");
        target.eventstextView = (TextView) view;
        // Same pattern as the accommodations container: the description names both the field and
        // the handler method it is bound to.
        view = finder.findRequiredView(source, R.id.activity_explore_relativeLayout_eventscontainer, "field 'eventsRelativeLayout' and method 'onEventLayoutClick'");
        target.eventsRelativeLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onEventLayoutClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.activity_footer_phone_text, "field 'callusTextView'");
        target.callusTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_explore_relativeLayout_activitiescontainer, "field 'activitiesRelativeLayout' and method 'onActivitiesLayoutClick'");
        target.activitiesRelativeLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onActivitiesLayoutClick();
                    }
                });
    }

    /**
     * Sets to null every field that inject assigns, dropping the activity's references to its
     * views; the click listeners attached by inject stay on the views themselves.
     */
    public static void reset(ExploreActivity target) {
        target.shareTextView = null;
        target.activitiesImageViewArrow = null;
        target.accomodationsImageViewArrow = null;
        target.myAccountTextView = null;
        target.exploreContainerLayout = null;
        target.callusImageView = null;
        target.eventsImageViewArrow = null;
        target.accomodationsTextView = null;
        target.activitiesImageView = null;
        target.activitiesTextView = null;
        target.shareLinearLayout = null;
        target.accomodationsRelativeLayout = null;
        target.callusLinearLayout = null;
        target.accomodationsImageView = null;
        target.exclusiveTextView = null;
        target.eventsImageView = null;
        target.exclusiveLinearLayout = null;
        target.eventstextView = null;
        target.eventsRelativeLayout = null;
        target.callusTextView = null;
        target.activitiesRelativeLayout = null;
    }
}
