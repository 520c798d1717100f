/*
 * Binds the activity's contentLayout field to its layout view found through the finder, and clears
 * that field again on reset.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

// Generated code from Butter Knife. Do not modify!
public class BillingAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BillingAddressActivity target, Object source) {
    View view;
    // The quoted text names the field in the error Butter Knife reports when no view with this id
    // exists in source.
    view = finder.findRequiredView(source, R.id.activity_farmstead_cart_shippping_address_content_layout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
  }

  public static void reset(BillingAddressActivity target) {
    // Dropping the reference means the activity no longer holds the injected view.
    target.contentLayout = null;
  }
}
