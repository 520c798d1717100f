/*
 * Binds and clears the contentLayout view of ShippingAddressDetailsActivity: inject looks up the
 * required view by its id in source and casts it to LinearLayout, and reset sets the field back to
 * null.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ShippingAddressDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.ui.ShippingAddressDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_farmstead_cart_shippping_address_content_layout, "field 'contentLayout'");
        target.contentLayout = (LinearLayout) view;
    }

    public static void reset(com.zalmerio.android.ui.ShippingAddressDetailsActivity target) {
        target.contentLayout = null;
    }
}
