/*
 * Binds an EventsHolder to its row views: inject looks up the date, root layout, name and image
 * views by resource id in the source and casts each one into its holder field, and reset sets
 * those four fields back to null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class EventsListAdapter$EventsHolder$$ViewInjector {
  /**
   * Every lookup is required, so an id missing from the source fails the binding, and the quoted
   * field name is passed to the finder to identify which view was absent.
   */
  public static void inject(ButterKnife.Finder finder, final EventsListAdapter.EventsHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_date, "field 'eventDate'");
    target.eventDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_event_list_root_layout, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.event_name, "field 'eventName'");
    target.eventName = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_image, "field 'eventImage'");
    target.eventImage = (ImageView) view;
  }

  public static void reset(EventsListAdapter.EventsHolder target) {
    target.eventDate = null;
    target.rootLayout = null;
    target.eventName = null;
    target.eventImage = null;
  }
}
