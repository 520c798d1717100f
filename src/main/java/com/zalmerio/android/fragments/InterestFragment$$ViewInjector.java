/*
 * Binds the four views of an InterestFragment to its fields by resource id, and clears them again.
 * inject asks the finder for each id in source. A missing view is not allowed by findRequiredView,
 * and each found view is cast to its field's widget type. reset sets the same four fields back to
 * null, so the fragment stops holding views.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class InterestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.InterestFragment target, Object source) {
    View view;
    // The quoted text names the field the view is for, for the finder to report if the id is not
    // found.
    view = finder.findRequiredView(source, R.id.activity_my_account_interests_alert, "field 'interestsAlertText'");
    target.interestsAlertText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_interests_content, "field 'interestsContentGridView'");
    target.interestsContentGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_interests_root_layout, "field 'interestsContentLayout'");
    target.interestsContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_interests_submit_button, "field 'interestsSubmitButton'");
    target.interestsSubmitButton = (Button) view;
  }

  public static void reset(com.zalmerio.android.fragments.InterestFragment target) {
    target.interestsAlertText = null;
    target.interestsContentGridView = null;
    target.interestsContentLayout = null;
    target.interestsSubmitButton = null;
  }
}
