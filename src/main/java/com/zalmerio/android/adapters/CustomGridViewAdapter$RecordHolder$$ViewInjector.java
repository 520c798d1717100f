package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

/**
 * Binds all five holder fields from a grid row; each id must exist in the layout passed to the
 * adapter, or binding fails and the row is returned unbound.
 */
public class CustomGridViewAdapter$RecordHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomGridViewAdapter.RecordHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeline_imageview, "field 'imageItem'");
    target.imageItem = (ImageView) view;
    view = finder.findRequiredView(source, R.id.timeline_title_textview, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.timeline_date_relativelayout, "field 'dateRelativelayout'");
    target.dateRelativelayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.timeline_date_textview, "field 'dateTextView'");
    target.dateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) view;
  }

  /**
   * Clears every bound view so the holder stops referencing the row.
   */
  public static void reset(CustomGridViewAdapter.RecordHolder target) {
    target.imageItem = null;
    target.txtTitle = null;
    target.dateRelativelayout = null;
    target.dateTextView = null;
    target.rootLayout = null;
  }
}
