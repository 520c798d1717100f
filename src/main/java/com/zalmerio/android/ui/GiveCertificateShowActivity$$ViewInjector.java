/*
 * Binds the gift certificate screen's views and click handlers onto GiveCertificateShowActivity
 * fields by resource id, and clears those fields again. inject looks each id up through the
 * ButterKnife Finder in the given source, casts the view to the field's declared type and, for
 * five controls, attaches a click listener that forwards to a no-argument method on the target.
 * Required lookups carry a description naming the field, and the method where there is one, which
 * the Finder uses in its failure message when the id is absent. Optional lookups may leave the
 * field null. reset nulls every field that inject assigns, so it pairs with an earlier inject on
 * the same target.
 */
package com.zalmerio.android.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.app.R;

public class GiveCertificateShowActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order, and the first required id missing from source stops the method,
   * leaving later fields unassigned. The one view variable is reused for each lookup; each
   * anonymous listener captures only the final target, so reassigning view does not change which
   * handler a listener calls.
   */
  public static void inject(final ButterKnife.Finder finder, final GiveCertificateShowActivity target, Object source) {
    View view;
    // findOptionalView yields null when the current layout has no such id, and casting null
    // succeeds, so in such layouts the field stays null and the activity must null-check it.
    view = finder.findOptionalView(source, R.id.fragment_giftcertificate_imageview_picture);
    target.landscapePictureImageview = (ImageView) view;
    // The description names both the field and the click method, so a layout without this button
    // reports both bindings in one failure message.
    view = finder.findRequiredView(source, R.id.giftcertificate_productdetails_button_addtowishlist, "field 'giveAddToWishlistBtn' and method 'onAddToWishlistBtnClick'");
    target.giveAddToWishlistBtn = (Button) view;
    // The clicked view p0 is ignored; the handler takes no arguments and reads its own fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAddToWishlistBtnClick();
        }
      });
    view = finder.findOptionalView(source, R.id.fragment_giftcertificate_selected_imageview_showdescription);
    target.selectedlandscapeShowDescriptionImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_giftcertificate_imageview_showdescription);
    target.landscapeShowDescription = (ImageView) view;
    view = finder.findRequiredView(source, R.id.give_item_text, "field 'productIdShow'");
    target.productIdShow = (TextView) view;
    view = finder.findOptionalView(source, R.id.subheader_back_icon);
    target.subheaderBackIcon = (ImageView) view;
    // The cast needs the custom HorizontalNumberPicker at this id; any other view type there fails
    // with a ClassCastException.
    view = finder.findRequiredView(source, R.id.giftcertificate_productdetails_horizontalpicker_quantity, "field 'itemQuantityPicker'");
    target.itemQuantityPicker = (HorizontalNumberPicker) view;
    view = finder.findOptionalView(source, R.id.fragment_giftcertificate_selected_imageview_picture);
    target.selectedLandscapePictureImageview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onGalleryLeftIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_gift_certificate_scrollview, "field 'parentScrollView'");
    target.parentScrollView = (ScrollView) view;
    view = finder.findOptionalView(source, R.id.fragment_giftcertificate_contentlayout);
    target.landscapeContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.giftcertificate_productdetails_button_addtocart, "field 'giveAddToCartBtn' and method 'onAddTocartBtnClick'");
    target.giveAddToCartBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAddTocartBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.giftcertificate_productdetails_textview, "field 'itemDescription'");
    // The cast, not the id name, decides the type: the layout must hold a WebView at this id.
    target.itemDescription = (WebView) view;
    view = finder.findRequiredView(source, R.id.give_image_viewpager, "field 'imageViewpager'");
    target.imageViewpager = (ViewPager) view;
    view = finder.findOptionalView(source, R.id.activity_fragment_wrapper_sub_header_text);
    target.subHeaderText = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_giftcertificate_buttonlayout);
    target.buttonLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.give_tomail_edittext, "field 'tomailText'");
    target.tomailText = (EditText) view;
    view = finder.findRequiredView(source, R.id.give_right_slider_image, "field 'rightSliderImage' and method 'rightSliderImageClicked'");
    target.rightSliderImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.rightSliderImageClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findOptionalView(source, R.id.subheader_layout);
    target.subheaderLayout = (RelativeLayout) view;
    // The spinner is required, because the activity reads its selected item on every add-to-cart
    // click.
    view = finder.findRequiredView(source, R.id.give_amount_spinner1, "field 'cardAmountSpinner'");
    target.cardAmountSpinner = (Spinner) view;
    view = finder.findOptionalView(source, R.id.fragment_giftcertificate_viewpagerlayout);
    target.landscapeViewPagerLayout = (RelativeLayout) view;
  }

  /**
   * Each assignment made in inject is undone here, in the same order, so the activity drops its
   * view references. The click listeners attached in inject are left on the views.
   */
  public static void reset(GiveCertificateShowActivity target) {
    target.landscapePictureImageview = null;
    target.giveAddToWishlistBtn = null;
    target.selectedlandscapeShowDescriptionImageView = null;
    target.landscapeShowDescription = null;
    target.productIdShow = null;
    target.subheaderBackIcon = null;
    target.itemQuantityPicker = null;
    target.selectedLandscapePictureImageview = null;
    target.galleryLeftArrow = null;
    target.parentScrollView = null;
    target.landscapeContentLayout = null;
    target.giveAddToCartBtn = null;
    target.itemDescription = null;
    target.imageViewpager = null;
    target.subHeaderText = null;
    target.buttonLayout = null;
    target.tomailText = null;
    target.rightSliderImage = null;
    target.galleryRightArrow = null;
    target.subheaderLayout = null;
    target.cardAmountSpinner = null;
    target.landscapeViewPagerLayout = null;
  }
}
