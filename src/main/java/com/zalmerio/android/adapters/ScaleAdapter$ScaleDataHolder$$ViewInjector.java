/*
 * Binds the single month-name text view of a ScaleAdapter row holder by id through the ButterKnife
 * finder, and reset clears that field again.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ScaleAdapter$ScaleDataHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScaleAdapter.ScaleDataHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listitem_month_textview, "field 'monthName'");
    target.monthName = (TextView) view;
  }

  public static void reset(ScaleAdapter.ScaleDataHolder target) {
    target.monthName = null;
  }
}
