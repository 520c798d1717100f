/*
 * Copies views from an inflated layout into the phone events-timeline fragment's fields and clears
 * them again. inject looks up five required views by id through the Finder and casts each one to
 * its field's type. reset sets the same five fields back to null.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.CustomHorizontalScrollView;
import com.zalmerio.app.R;

import it.sephiroth.android.library.widget.HListView;

public class EventsTimelineFragmentForPhone$$ViewInjector {
  /**
   * Each lookup passes a field description the Finder can use when a required id is absent, and
   * each cast assumes the layout declares that id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.EventsTimelineFragmentForPhone target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_eventstimeline_linearlayout, "field 'inScrollLinearLayout'");
    target.inScrollLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.timeline_container_layout, "field 'containerLayout'");
    target.containerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.empty_textView, "field 'emptyTextView'");
    target.emptyTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventstimeline_horizontal_scrollview, "field 'horizontalScrollView'");
    target.horizontalScrollView = (CustomHorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventstimeline_scalelistview, "field 'mScaleListView'");
    target.mScaleListView = (HListView) view;
  }

  public static void reset(com.zalmerio.android.fragments.EventsTimelineFragmentForPhone target) {
    target.inScrollLinearLayout = null;
    target.containerLayout = null;
    target.emptyTextView = null;
    target.horizontalScrollView = null;
    target.mScaleListView = null;
  }
}
