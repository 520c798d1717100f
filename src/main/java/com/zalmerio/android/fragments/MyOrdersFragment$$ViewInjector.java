/*
 * Binds the orders fragment's two required views. inject looks each view up in the source by
 * resource ID and casts it into the target's field, and reset sets both fields back to null.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class MyOrdersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.MyOrdersFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the ID is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.emptyElement, "field 'emptyElementTextView'");
    target.emptyElementTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_orders_listview, "field 'orderListView'");
    target.orderListView = (ListView) view;
  }

  public static void reset(com.zalmerio.android.fragments.MyOrdersFragment target) {
    target.emptyElementTextView = null;
    target.orderListView = null;
  }
}
