/*
 * Fills the twelve view fields of a MyOrdersAdapter.OrderlistHolder from one order row and clears
 * them again. Header, content and footer rows share the same holder, so every field is looked up
 * from the one root view. Nine lookups are required. The three fields marked @Optional in the
 * holder use findOptionalView instead, so those fields can end up null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class MyOrdersAdapter$OrderlistHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrdersAdapter.OrderlistHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_my_account_orders_content_layout, "field 'orderContentLayout'");
    target.orderContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_orders_item_count_text, "field 'itemCountText'");
    target.itemCountText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_my_order_item_fedex_id, "field 'orderFedexId'");
    target.orderFedexId = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_order_item_view, "field 'productImage'");
    target.productImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_my_order_item_name, "field 'orderItemName'");
    target.orderItemName = (TextView) view;
    // Optional lookup: when the layout has no date view, the field is left null instead of an
    // error being reported.
    view = finder.findOptionalView(source, R.id.activity_my_account_my_order_item_date);
    target.orderItemDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_orders_header_layout, "field 'orderHeaderLayout'");
    target.orderHeaderLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_orders_footer_layout, "field 'orderFooterLayout'");
    target.orderFooterLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_my_order_item_quantity, "field 'orderItemQuantity'");
    target.orderItemQuantity = (TextView) view;
    // The order total text uses the same optional lookup, so it may be null.
    view = finder.findOptionalView(source, R.id.activity_my_account_my_orders_total_count_text);
    target.orderTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_orders_id_text, "field 'orderIdText'");
    target.orderIdText = (TextView) view;
    // The item cost text is also optional and may be null.
    view = finder.findOptionalView(source, R.id.activity_my_account_my_order_item_cost);
    target.orderItemCost = (TextView) view;
  }

  /**
   * Drops the references to the row's views, covering exactly the fields that inject fills.
   */
  public static void reset(MyOrdersAdapter.OrderlistHolder target) {
    target.orderContentLayout = null;
    target.itemCountText = null;
    target.orderFedexId = null;
    target.productImage = null;
    target.orderItemName = null;
    target.orderItemDate = null;
    target.orderHeaderLayout = null;
    target.orderFooterLayout = null;
    target.orderItemQuantity = null;
    target.orderTotal = null;
    target.orderIdText = null;
    target.orderItemCost = null;
  }
}
