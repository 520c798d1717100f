/*
 * Binds a ShoppingCategoryAdapter row holder. The button and the image view are required views.
 * The container layout and the selector icon are looked up with findOptionalView, so a layout
 * without them still binds and leaves those two fields null. reset sets all four fields to null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ShoppingCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShoppingCategoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_category_griditem_button, "field 'mButton'");
    target.mButton = (Button) view;
    view = finder.findRequiredView(source, R.id.activity_category_griditem_imageview, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.activity_shopping_categories_grid_item_container);
    target.container_layout = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.activity_category_grid_item_selector_icon);
    target.selector_ImageView = (ImageView) view;
  }

  public static void reset(ShoppingCategoryAdapter.ViewHolder target) {
    target.mButton = null;
    target.mImageView = null;
    target.container_layout = null;
    target.selector_ImageView = null;
  }
}
