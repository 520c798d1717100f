/*
 * Binds the empty-text, wishlist content layout and item-count views from the given source into
 * WishListFragment's fields. Each findRequiredView call carries a quoted field name, which
 * ButterKnife puts in its error when that id is not found.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class WishListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WishListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyElement, "field 'emptyElementTextView'");
    target.emptyElementTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_wishlist_content_layout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_wishlist_item_count_text, "field 'itemCountText'");
    target.itemCountText = (TextView) view;
  }

  /**
   * Nulls the same three fields, so the fragment no longer holds references to those views.
   */
  public static void reset(WishListFragment target) {
    target.emptyElementTextView = null;
    target.contentLayout = null;
    target.itemCountText = null;
  }
}
