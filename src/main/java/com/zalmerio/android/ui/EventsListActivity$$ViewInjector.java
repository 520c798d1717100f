/*
 * Binds the four layout views that EventsListActivity needs to its fields and clears them again.
 * inject looks up each id in source through the Finder, casts the view to its layout type and
 * stores it on the target. reset nulls the same four fields, so the activity no longer holds those
 * views.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class EventsListActivity$$ViewInjector {
  /**
   * findRequiredView takes a description string naming the field, which it can report if the id is
   * not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.ui.EventsListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_eventslist_framelayout, "field 'contentLayout'");
    target.contentLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.sliding_drawer_content, "field 'slidingDrawerLayout'");
    target.slidingDrawerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.footer_layout, "field 'footerLayout'");
    target.footerLayout = (RelativeLayout) view;
  }
  /**
   * Clears exactly the fields that inject sets.
   */
  public static void reset(com.zalmerio.android.ui.EventsListActivity target) {
    target.contentLayout = null;
    target.slidingDrawerLayout = null;
    target.headerLayout = null;
    target.footerLayout = null;
  }
}
