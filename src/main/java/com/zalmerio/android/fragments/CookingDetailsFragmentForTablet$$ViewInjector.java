/*
 * Binds each view field and both gallery-arrow click handlers of CookingDetailsFragmentForTablet
 * to the views of an inflated layout, and clears those bindings again. inject looks each id up in
 * source through the ButterKnife finder. A required lookup fails with a message naming the field
 * when the id is missing; an optional lookup may leave its field null, which is why the fragment
 * null-checks those fields. reset undoes inject, so inject must run again before the fields are
 * used.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

import it.sephiroth.android.library.widget.HListView;

public class CookingDetailsFragmentForTablet$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it. source is the object
   * the ids are searched in; the fragment passes its freshly inflated root view. Lookups run in
   * the order written, so a missing required view throws at that point and every later field stays
   * unset.
   */
  public static void inject(ButterKnife.Finder finder, final CookingDetailsFragmentForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_imageview_picture_grey, "field 'pictureImageViewNormal'");
    target.pictureImageViewNormal = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_serves, "field 'servesTextvieew'");
    target.servesTextvieew = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_maincourse, "field 'lblMainCourse'");
    target.lblMainCourse = (TextView) view;
    // Optional lookups carry no description because they never fail. When the layout lacks the id
    // the field becomes null, and casting null to VideoView succeeds. Every other findOptionalView
    // call below behaves the same way.
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_videoView);
    target.videoView = (VideoView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_layout_relatedproducts);
    target.relativeProductsLayout = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_imageview_video_selected);
    target.selectedVideoImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetail_phone_layout);
    target.productDetailsParentScrollview = (ScrollView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_button_addtocart);
    target.addallToCart = (Button) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetail_viewpagerlayout);
    target.viewPagerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_ingredientstitle, "field 'ingredientsTextvieew'");
    target.ingredientsTextvieew = (TextView) view;
    view = finder.findRequiredView(source, R.id.cookdetail_container, "field 'cookContainer'");
    target.cookContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_servescount, "field 'servesCountTextview'");
    target.servesCountTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_methodtitle, "field 'methodTextvieew'");
    target.methodTextvieew = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetail_subheader_back_icon, "field 'tabletSubHeaderBackIcon'");
    target.tabletSubHeaderBackIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingingredientddetails_textview, "field 'ingredientsDetailWebView'");
    target.ingredientsDetailWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_headernotes_details, "field 'headernotes_details'");
    target.headernotes_details = (WebView) view;
    // The description names both the field and the method because this view feeds two bindings.
    // One is the field assignment; the other is the click listener that forwards every click to
    // onGalleryRightIconClicked and ignores the clicked view argument.
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onGalleryRightIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_imageview_picture_white, "field 'pictureImageViewSelected'");
    target.pictureImageViewSelected = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetail_sub_header_text, "field 'subHeaderTextview'");
    target.subHeaderTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingmethoddetails_textview, "field 'preparationMethodWebView'");
    target.preparationMethodWebView = (WebView) view;
    // Same pairing for the left arrow: the field is set first, then clicks are routed to
    // onGalleryLeftIconClicked.
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onGalleryLeftIconClicked();
      }
    });
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_relatedproducts_listview);
    target.relatedProductsListView = (HListView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_headernotes, "field 'headernotes'");
    target.headernotes = (TextView) view;
    // Required, although the fragment only shows this icon and listens on it when a recipe has a
    // beverage id, so a layout without this id fails injection.
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_imageview_fork, "field 'mapped_imageview'");
    target.mapped_imageview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_imageview_video, "field 'videoImageViewNormal'");
    target.videoImageViewNormal = (ImageView) view;
  }

  /**
   * Nulls all 26 fields that inject assigns, optional ones included, so the fragment stops
   * referencing the old view tree. Click listeners set by inject stay on the views; only the
   * fragment's references are dropped.
   */
  public static void reset(CookingDetailsFragmentForTablet target) {
    target.pictureImageViewNormal = null;
    target.servesTextvieew = null;
    target.lblMainCourse = null;
    target.videoView = null;
    target.relativeProductsLayout = null;
    target.selectedVideoImageView = null;
    target.productDetailsParentScrollview = null;
    target.addallToCart = null;
    target.viewPagerLayout = null;
    target.ingredientsTextvieew = null;
    target.cookContainer = null;
    target.servesCountTextview = null;
    target.methodTextvieew = null;
    target.tabletSubHeaderBackIcon = null;
    target.ingredientsDetailWebView = null;
    target.viewPager = null;
    target.headernotes_details = null;
    target.galleryRightArrow = null;
    target.pictureImageViewSelected = null;
    target.subHeaderTextview = null;
    target.preparationMethodWebView = null;
    target.galleryLeftArrow = null;
    target.relatedProductsListView = null;
    target.headernotes = null;
    target.mapped_imageview = null;
    target.videoImageViewNormal = null;
  }
}
