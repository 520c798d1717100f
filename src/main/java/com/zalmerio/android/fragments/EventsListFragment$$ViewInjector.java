/*
 * Copies views found under a source object into six fields of an EventsListFragment, and clears
 * them again. inject asks the finder for each view by resource id and casts it to the field's
 * type. reset nulls the same six fields, so it pairs with an earlier inject when those views are
 * released.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;
import com.handmark.pulltorefresh.library.LoadMoreListView;

public class EventsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventsListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_eventlist_listview, "field 'eventListView'");
    target.eventListView = (LoadMoreListView) view;
    // The drag-animation image is looked up as optional, so a layout without it leaves the field
    // null instead of failing. The other five lookups are required, and their text names the field
    // for the lookup's error.
    view = finder.findOptionalView(source, R.id.fragment_eventslist_imageview_draganimation);
    target.dragAnimationImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.emptyElement, "field 'emptyElementTextView'");
    target.emptyElementTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventlist_rightslider, "field 'rightSliderButton'");
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventslist_rootlayout, "field 'rootLayout'");
    target.rootLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.eventslist_container_layout, "field 'eventsListContainerLayout'");
    target.eventsListContainerLayout = (FrameLayout) view;
  }

  public static void reset(EventsListFragment target) {
    target.eventListView = null;
    target.dragAnimationImageView = null;
    target.emptyElementTextView = null;
    target.rightSliderButton = null;
    target.rootLayout = null;
    target.eventsListContainerLayout = null;
  }
}
