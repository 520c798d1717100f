/*
 * Copies the views of a ProductDetailFragmentForTablet layout into the fragment's fields and later
 * clears them. inject asks the ButterKnife Finder for each view id on the given source, casts the
 * result to the field's type and stores it on the target. It also attaches click listeners to the
 * two gallery arrows that call the target's gallery handlers. reset sets the same 21 fields back
 * to null. inject must run once the layout exists, and after reset the fragment finds null in
 * every one of those fields.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.app.R;

import it.sephiroth.android.library.widget.HListView;

public class ProductDetailFragmentForTablet$$ViewInjector {
  /**
   * Each required lookup passes a description naming the field. findRequiredView uses it in the
   * error it raises when the id is absent from source, and onCreateView catches that error around
   * ButterKnife.inject. Optional lookups use findOptionalView and may store null.
   */
  public static void inject(final ButterKnife.Finder finder, final ProductDetailFragmentForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    // One scroll view id fills two fields, so parentScrollView and productDetailsParentScrollview
    // always refer to the same ScrollView.
    view = finder.findRequiredView(source, R.id.fragment_productdetail_phone_scrollview, "field 'parentScrollView' and field 'productDetailsParentScrollview'");
    target.parentScrollView = (ScrollView) view;
    target.productDetailsParentScrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_horizontalpicker_quantity, "field 'quantityPicker'");
    target.quantityPicker = (HorizontalNumberPicker) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    // The listener ignores the clicked view and calls into the final target captured here, so a
    // click on the right arrow runs onGalleryRightIconClicked on the injected fragment.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onGalleryRightIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_productdetails_textview, "field 'productShortDescription'");
    target.productShortDescription = (TextView) view;
    // Optional: when the layout lacks the related products list, the field is null, since casting
    // null succeeds.
    view = finder.findOptionalView(source, R.id.fragment_productdetails_relatedproducts_listview);
    target.relatedProductsListView = (HListView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_title_textview, "field 'productDetailTitleTextView'");
    target.productDetailTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_textview_itemid, "field 'productItemIdTextView'");
    target.productItemIdTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_fork, "field 'forkImageView'");
    target.forkImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_button_addtocart, "field 'addToCartButton'");
    target.addToCartButton = (Button) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_textview_pricevalue, "field 'productPriceTextView'");
    target.productPriceTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_button_addtowishlist, "field 'addToWishListButton'");
    target.addToWishListButton = (Button) view;
    // Optional like the list above; rightSliderButton, tabletSubheaderBackIcon and
    // relatedProductsLayout may all end up null.
    view = finder.findOptionalView(source, R.id.fragment_productdetails_rightslider);
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_picture_white, "field 'pictureSelectedImageView'");
    target.pictureSelectedImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_productdetails_imageview_back);
    target.tabletSubheaderBackIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    // Same pattern as the right arrow, routed to onGalleryLeftIconClicked on the target.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onGalleryLeftIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_video_grey, "field 'videoNormalImageView'");
    target.videoNormalImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutAttributes, "field 'layoutAttributes'");
    target.layoutAttributes = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_picture_grey, "field 'pictureNormalImageView'");
    target.pictureNormalImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_productdetails_layout_relatedproducts);
    target.relatedProductsLayout = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigned, including both names of the shared scroll view; the
   * arrow click listeners set by inject stay on the views themselves.
   */
  public static void reset(ProductDetailFragmentForTablet target) {
    target.viewPager = null;
    target.parentScrollView = null;
    target.productDetailsParentScrollview = null;
    target.quantityPicker = null;
    target.galleryRightArrow = null;
    target.productShortDescription = null;
    target.relatedProductsListView = null;
    target.productDetailTitleTextView = null;
    target.productItemIdTextView = null;
    target.forkImageView = null;
    target.addToCartButton = null;
    target.productPriceTextView = null;
    target.addToWishListButton = null;
    target.rightSliderButton = null;
    target.pictureSelectedImageView = null;
    target.tabletSubheaderBackIcon = null;
    target.galleryLeftArrow = null;
    target.videoNormalImageView = null;
    target.layoutAttributes = null;
    target.pictureNormalImageView = null;
    target.relatedProductsLayout = null;
  }
}
