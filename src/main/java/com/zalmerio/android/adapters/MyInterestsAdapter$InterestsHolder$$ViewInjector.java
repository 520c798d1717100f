/*
 * Binds the three views of an interests row to a MyInterestsAdapter.InterestsHolder and clears
 * them again. inject looks each view up by id in the source through the ButterKnife finder and
 * casts it to the field's widget type, and reset nulls the same three fields.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class MyInterestsAdapter$InterestsHolder$$ViewInjector {
  /**
   * All three lookups are required, so a row layout missing one of these ids is reported with the
   * quoted field name instead of leaving that field null.
   */
  public static void inject(ButterKnife.Finder finder, final MyInterestsAdapter.InterestsHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_my_account_interest_text, "field 'interestText'");
    target.interestText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_interest_checkbox, "field 'checkBox'");
    target.checkBox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_interest_root_layout, "field 'rootLayout'");
    target.rootLayout = (LinearLayout) view;
  }

  public static void reset(MyInterestsAdapter.InterestsHolder target) {
    target.interestText = null;
    target.checkBox = null;
    target.rootLayout = null;
  }
}
