/*
 * Binds views of a cart layout to the fields of MyCartActivity and clears those fields again.
 * inject looks up each id in source through the ButterKnife finder and casts the result to the
 * field's type, while reset sets the same fields back to null. The two methods cover the same set
 * of fields, so a field added to one needs a matching line in the other.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;
import com.fortysevendeg.swipelistview.SwipeListView;

public class MyCartActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.ui.MyCartActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure; a view of a class other than the field's type makes the cast throw
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.activity_my_cart_local_tax_value, "field 'localTaxPriceText'");
    target.localTaxPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_gift_message_cancel_button, "field 'giftMessageUndoButton'");
    target.giftMessageUndoButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_listview, "field 'mycartListView'");
    // The list must be declared in the layout as the swipelistview library's SwipeListView for
    // this cast to hold.
    target.mycartListView = (SwipeListView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_sub_total_price, "field 'subTotalPriceText'");
    target.subTotalPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_promocode_text, "field 'promocodeText'");
    target.promocodeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_shipping_value, "field 'shippingPriceTextValue'");
    target.shippingPriceTextValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_shipping_text, "field 'shippingPriceText'");
    target.shippingPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_rate_policy_button, "field 'ratesPoliciesButton'");
    target.ratesPoliciesButton = (Button) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_gift_certificate_cancel_button, "field 'cartGiftCertificateCancelButton'");
    target.cartGiftCertificateCancelButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_content_layout, "field 'cartContentLayout'");
    target.cartContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_discount_layout, "field 'cartDiscountLayout'");
    target.cartDiscountLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_gift_certificate_value, "field 'cartGiftCertificateValue'");
    target.cartGiftCertificateValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_parent_content_layout, "field 'parentContentLayout'");
    target.parentContentLayout = (ScrollView) view;
    // One view fills two fields: ImageButton extends ImageView, so the same object passes both
    // casts, and the description names both fields for the failure message.
    view = finder.findRequiredView(source, R.id.activity_my_cart_shipping_edit_button, "field 'shippingPriceEditButton' and field 'shippingEditButton'");
    target.shippingPriceEditButton = (ImageButton) view;
    target.shippingEditButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_gift_certificate_layout, "field 'cartGiftCertificateLayout'");
    target.cartGiftCertificateLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_checkout_button, "field 'checkoutButton'");
    target.checkoutButton = (Button) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_total_value, "field 'totalPriceText'");
    target.totalPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_discount_value, "field 'cartDiscountValue'");
    target.cartDiscountValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_gift_message_text, "field 'giftCertificateText'");
    target.giftCertificateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_discount_cancel_button, "field 'cartDiscountCancelButton'");
    target.cartDiscountCancelButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_my_cart_continue_shopping_button, "field 'continueShoppingButton'");
    target.continueShoppingButton = (Button) view;
  }

  /**
   * Drops every view reference inject set, including both shipping edit fields, so the activity no
   * longer holds the views after unbinding.
   */
  public static void reset(com.zalmerio.android.ui.MyCartActivity target) {
    target.localTaxPriceText = null;
    target.giftMessageUndoButton = null;
    target.mycartListView = null;
    target.subTotalPriceText = null;
    target.promocodeText = null;
    target.shippingPriceTextValue = null;
    target.shippingPriceText = null;
    target.ratesPoliciesButton = null;
    target.cartGiftCertificateCancelButton = null;
    target.cartContentLayout = null;
    target.cartDiscountLayout = null;
    target.cartGiftCertificateValue = null;
    target.parentContentLayout = null;
    target.shippingPriceEditButton = null;
    target.shippingEditButton = null;
    target.cartGiftCertificateLayout = null;
    target.checkoutButton = null;
    target.totalPriceText = null;
    target.cartDiscountValue = null;
    target.giftCertificateText = null;
    target.cartDiscountCancelButton = null;
    target.continueShoppingButton = null;
  }
}
