/*
 * Binds the card-list activity's views: inject finds the required content layout in source and
 * assigns it to the target's contentLayout field, and reset clears that field again.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class PayFromExistingCreditCardListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.ui.PayFromExistingCreditCardListActivity target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted field name is
    // used in that error.
    view = finder.findRequiredView(source, R.id.activity_farmstead_category_creditcard_content_layout, "field 'contentLayout'");
    target.contentLayout = (RelativeLayout) view;
  }

  public static void reset(com.zalmerio.android.ui.PayFromExistingCreditCardListActivity target) {
    target.contentLayout = null;
  }
}
