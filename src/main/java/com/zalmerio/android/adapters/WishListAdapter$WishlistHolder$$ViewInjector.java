/*
 * Binds the nine view fields of WishListAdapter.WishlistHolder to views found by id under a
 * source, and clears them again. WishlistHolder's constructor calls ButterKnife.inject with the
 * inflated row, which leads to inject, and reset sets each field back to null. The adapter reads
 * these fields on every row bind, so every id listed must exist in the wishlist row layout.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class WishListAdapter$WishlistHolder$$ViewInjector {
  /**
   * The last argument of each lookup is the field description used in the error raised when the id
   * is missing, and each cast needs the widget at that id to match the field's type, for example a
   * Button at the buy-button id.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.adapters.WishListAdapter.WishlistHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wishlist_text_layout, "field 'wishlist_text_layout'");
    target.wishlist_text_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.front, "field 'frontLayout'");
    target.frontLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_list_delete_button, "field 'deleteFromWishListImageView'");
    target.deleteFromWishListImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_wishlist_item_name, "field 'productName'");
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lblAttributes, "field 'lblAttributes'");
    target.lblAttributes = (TextView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'backLayout'");
    target.backLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_wishlist_item, "field 'productImage'");
    target.productImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_wishlist_item_cost, "field 'productCost'");
    target.productCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_wishlist_buy_button, "field 'buyNowButton'");
    target.buyNowButton = (Button) view;
  }

  /**
   * Clears the same nine fields that inject fills, in the same order.
   */
  public static void reset(com.zalmerio.android.adapters.WishListAdapter.WishlistHolder target) {
    target.wishlist_text_layout = null;
    target.frontLayout = null;
    target.deleteFromWishListImageView = null;
    target.productName = null;
    target.lblAttributes = null;
    target.backLayout = null;
    target.productImage = null;
    target.productCost = null;
    target.buyNowButton = null;
  }
}
