/*
 * Binds the views of GiftCertificateDetailsFragmentForTab's layout to its fields and connects four
 * click listeners to its handler methods. inject looks up each id through the Butter Knife Finder
 * against source, casts the view to the field's type and stores it on target. reset later sets all
 * thirteen of those fields back to null. inject must run after the layout is inflated and before
 * the fragment reads any of these fields.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.app.R;

public class GiftCertificateDetailsFragmentForTab$$ViewInjector {
  /**
   * findRequiredView is the Butter Knife lookup that fails when an id is missing from source. Its
   * text argument names the field, and any bound method, so the failure says which binding broke.
   * Each cast must match the widget type declared in the layout, or a ClassCastException is
   * thrown.
   */
  public static void inject(ButterKnife.Finder finder, final GiftCertificateDetailsFragmentForTab target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_productdetails_textview, "field 'productDescriptionText'");
    target.productDescriptionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_details_scrollview, "field 'parentScrollView'");
    target.parentScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_productdetails_button_addtowishlist, "field 'addToWishlistBt' and method 'onAddToWishlistBtnClick'");
    target.addToWishlistBt = (Button) view;
    // Each listener ignores the clicked view p0 and calls the target's no-argument handler. target
    // is final so these anonymous classes can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAddToWishlistBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_productdetails_viewpager, "field 'imageViewpager'");
    target.imageViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_give_tomail_edittext, "field 'toMailEditText'");
    target.toMailEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_details_title_textview, "field 'fragmentGiftItemTitle'");
    target.fragmentGiftItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_productdetails_description_scrollview, "field 'descriptionScrollView'");
    target.descriptionScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_productdetails_button_addtocart, "field 'addToCartBtn' and method 'onAddTocartBtnClick'");
    target.addToCartBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAddTocartBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_give_amount_spinner, "field 'cardAmountSpinner'");
    target.cardAmountSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_productdetails_horizontalpicker_quantity, "field 'quantityNumberPicker'");
    target.quantityNumberPicker = (HorizontalNumberPicker) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onGalleryLeftIconClicked();
        }
      });
    // The view with the price-value id is bound to itemNo, which the fragment fills with the
    // product id and later parses back for wishlist requests.
    view = finder.findRequiredView(source, R.id.fragment_giftcertificate_productdetails_textview_pricevalue, "field 'itemNo'");
    target.itemNo = (TextView) view;
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views themselves.
   */
  public static void reset(GiftCertificateDetailsFragmentForTab target) {
    target.productDescriptionText = null;
    target.parentScrollView = null;
    target.addToWishlistBt = null;
    target.imageViewpager = null;
    target.toMailEditText = null;
    target.fragmentGiftItemTitle = null;
    target.galleryRightArrow = null;
    target.descriptionScrollView = null;
    target.addToCartBtn = null;
    target.cardAmountSpinner = null;
    target.quantityNumberPicker = null;
    target.galleryLeftArrow = null;
    target.itemNo = null;
  }
}
