/*
 * Binds the tablet events timeline fragment's views. inject looks up five views in the source by
 * resource id through the ButterKnife finder, casts each to its field's type and assigns it to the
 * target. reset clears the same five fields.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.CustomVerticalScrollView;
import com.zalmerio.app.R;

public class EventsTimelineFragmentForTablet$$ViewInjector {
  /**
   * Each lookup passes a field description so the finder can name the field when the view is
   * missing. Each cast must match the declared field type, so a layout with a different widget
   * under one of these ids fails here with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.EventsTimelineFragmentForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_eventstimeline_linearlayout, "field 'inScrollLinearLayout'");
    target.inScrollLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventstimeline_horizontal_scrollview, "field 'verticalScrollView'");
    target.verticalScrollView = (CustomVerticalScrollView) view;
    view = finder.findRequiredView(source, R.id.events_timeline_container, "field 'eventsContainerLayout'");
    target.eventsContainerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventstimeline_scalelistview, "field 'mScaleListView'");
    target.mScaleListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.empty_textView, "field 'emptyTextView'");
    target.emptyTextView = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject sets, so the target keeps no references to the old view
   * hierarchy.
   */
  public static void reset(com.zalmerio.android.fragments.EventsTimelineFragmentForTablet target) {
    target.inScrollLinearLayout = null;
    target.verticalScrollView = null;
    target.eventsContainerLayout = null;
    target.mScaleListView = null;
    target.emptyTextView = null;
  }
}
