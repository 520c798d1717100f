/*
 * Binds the shopping screen's views to ShoppingActivity's package-visible fields and wires three
 * tile containers to the activity's click handlers. inject runs when the activity calls
 * ButterKnife.inject(this) after setContentView, so every id here must exist in both the phone and
 * tablet layouts. Each lookup goes through findRequiredView, whose description string names the
 * field (and method) in the error raised when a view is absent. reset nulls the same thirteen
 * fields that inject assigns.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ShoppingActivity$$ViewInjector {
  /**
   * Looks up each view in source by id, casts it to the field's declared type and stores it on
   * target; a view whose layout type differs from the cast fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_shopping_imageview_shopbg, "field 'shopImageView'");
    target.shopImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_cook, "field 'giveImageViewArrow'");
    target.giveImageViewArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_shop, "field 'shopImageViewArrow'");
    target.shopImageViewArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_shopping_textview_give, "field 'giveTextView'");
    target.giveTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_give, "field 'cookImageViewArrow'");
    target.cookImageViewArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_shopping_textview_shop, "field 'shopTextView'");
    target.shopTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_shopping_imageview_cookbg, "field 'cookImageView'");
    target.cookImageView = (ImageView) view;
    // This container is both stored as a field and given a click listener, as its description
    // string records.
    view = finder.findRequiredView(source, R.id.activity_shopping_relativeLayout_shopcontainer, "field 'shopRelativeLayout' and method 'onShopLayoutClick'");
    target.shopRelativeLayout = (RelativeLayout) view;
    // The listener captures the final target and ignores the clicked view, so a tap always calls
    // onShopLayoutClick on the activity that was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onShopLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_shopping_linearlayout_contentarea, "field 'shopContainerLayout'");
    target.shopContainerLayout = (LinearLayout) view;
    // Same pattern as the shop container: field plus listener that forwards taps to
    // OnCookLayoutClicked.
    view = finder.findRequiredView(source, R.id.activity_shopping_relativeLayout_cookcontainer, "field 'cookRelativeLayout' and method 'OnCookLayoutClicked'");
    target.cookRelativeLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.OnCookLayoutClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_shopping_textview_cook, "field 'cooktextView'");
    target.cooktextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_shopping_imageview_givebg, "field 'giveImageView'");
    target.giveImageView = (ImageView) view;
    // Third tile container; its taps forward to OnGiveLayoutClick.
    view = finder.findRequiredView(source, R.id.activity_shopping_relativeLayout_givecontainer, "field 'giveRelativeLayout' and method 'OnGiveLayoutClick'");
    target.giveRelativeLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.OnGiveLayoutClick();
        }
      });
  }

  /**
   * Drops every injected view reference; the click listeners set on the views are not removed
   * here.
   */
  public static void reset(ShoppingActivity target) {
    target.shopImageView = null;
    target.giveImageViewArrow = null;
    target.shopImageViewArrow = null;
    target.giveTextView = null;
    target.cookImageViewArrow = null;
    target.shopTextView = null;
    target.cookImageView = null;
    target.shopRelativeLayout = null;
    target.shopContainerLayout = null;
    target.cookRelativeLayout = null;
    target.cooktextView = null;
    target.giveImageView = null;
    target.giveRelativeLayout = null;
  }
}
