/*
 * Binds a MyCartHolder to its cart row: inject looks up eleven views by resource id in the source
 * and casts each into its holder field, and reset sets all eleven back to null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class MyCartListAdapter$MyCartHolder$$ViewInjector {
  /**
   * The casts need product_quantity_text to be an EditText, and front, back and
   * product_text_layout to be RelativeLayouts; the remaining ids must match the ImageView or
   * TextView type of their field.
   */
  public static void inject(ButterKnife.Finder finder, final MyCartListAdapter.MyCartHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.front, "field 'front'");
    target.front = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lblAttributes, "field 'lblAttributes'");
    target.lblAttributes = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_cost, "field 'productCost'");
    target.productCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_quantity_text, "field 'productQuantityText'");
    target.productQuantityText = (EditText) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (RelativeLayout) view;
    // Here the field and id names differ: productSoldOutImage takes the product_foreground_image
    // view. Further down, deleteImageView takes the delete-button id, which must still be an
    // ImageView.
    view = finder.findRequiredView(source, R.id.product_foreground_image, "field 'productSoldOutImage'");
    target.productSoldOutImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_text_layout, "field 'product_text_layout'");
    target.product_text_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_list_delete_button, "field 'deleteImageView'");
    target.deleteImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.total_product_cost, "field 'totalProductCost'");
    target.totalProductCost = (TextView) view;
  }

  public static void reset(MyCartListAdapter.MyCartHolder target) {
    target.productImage = null;
    target.front = null;
    target.lblAttributes = null;
    target.productCost = null;
    target.productQuantityText = null;
    target.productName = null;
    target.back = null;
    target.productSoldOutImage = null;
    target.product_text_layout = null;
    target.deleteImageView = null;
    target.totalProductCost = null;
  }
}
