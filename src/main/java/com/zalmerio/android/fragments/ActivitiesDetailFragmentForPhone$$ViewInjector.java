/*
 * Copies views from an inflated layout into the fields of ActivitiesDetailFragmentForPhone and
 * wires four click listeners to its handler methods, and reset clears those fields again. inject
 * resolves each id against source through the ButterKnife.Finder. A required lookup carries a
 * description string, so a missing id fails with a message naming the field or method. An optional
 * lookup can return null, and the field is then left null for the fragment to check. inject must
 * run on a freshly inflated layout before the fragment reads any bound field, and reset is called
 * once those views are no longer in use.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ActivitiesDetailFragmentForPhone$$ViewInjector {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener must stay
   * directly after the lookup it belongs to. Otherwise it would attach to whichever view was found
   * last. Apart from that, the lookups are independent and their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.ActivitiesDetailFragmentForPhone target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_imageview_video_grey, "field 'videoImageViewGrey'");
    target.videoImageViewGrey = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab3_selectoricon, "field 'tab3ImageView'");
    target.tab3ImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_imageview_picture_white, "field 'pictureImageViewWhite'");
    target.pictureImageViewWhite = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_imageview_add, "field 'addImageView'");
    target.addImageView = (ImageView) view;
    // findOptionalView returns null when the layout has no such id, so rightSliderButton may end
    // up null, and the fragment guards it in setListeners and hideRightSlider.
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_rightslider);
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_pricetitle, "field 'activitiesPriceTitleTextView'");
    target.activitiesPriceTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_tab1, "field 'tab1TextView'");
    target.tab1TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpagerlayout, "field 'viewPagerLayout'");
    target.viewPagerLayout = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_scrollview);
    target.parentScrollView = (ScrollView) view;
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_selected_imageview_showdescription);
    target.selectedlandscapeShowDescriptionImageView = (ImageView) view;
    // The description names both the field and the method, so a layout that lacks this arrow
    // reports both bindings in one failure.
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    // target is captured as final, and the clicked view p0 is ignored; the listener only forwards
    // to the fragment's handler.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onGalleryLeftIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_webview_description, "field 'descriptionWebView'");
    target.descriptionWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_imageview_picture_grey, "field 'pictureImageViewGrey'");
    target.pictureImageViewGrey = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_tab2, "field 'tab2TextView'");
    target.tab2TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab1_layout, "field 'tab1Layout'");
    target.tab1Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab2_layout, "field 'tab2Layout'");
    target.tab2Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_imageview_showdescription);
    target.landscapeShowDescriptionImageView = (ImageView) view;
    // This view is optional, so the null check keeps the listener from being set on a missing
    // view, which would throw a NullPointerException.
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.onLandscapeShowDescriptionImageviewClick();
          }
        });
    }
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab1_selectoricon, "field 'tab1ImageView'");
    target.tab1ImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_ratesandpolicy, "field 'ratesPolicyTextView'");
    target.ratesPolicyTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab2_selectoricon, "field 'tab2ImageView'");
    target.tab2ImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab3_layout, "field 'tab3Layout'");
    target.tab3Layout = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_descriptionlayout);
    target.descriptionLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_tab3, "field 'tab3TextView'");
    target.tab3TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_pricevalue, "field 'activitiesPriceValueTextView'");
    target.activitiesPriceValueTextView = (TextView) view;
    // biosTextview is looked up as required even though the fragment marks onClickButton as
    // @Optional, so its absence still fails here.
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_bios, "field 'biosTextview'");
    target.biosTextview = (TextView) view;
    // Every click on the button label forwards to onClickButton, which opens the
    // detailed-description dialog.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickButton();
        }
      });
  }

  /**
   * Nulls all 27 fields that inject assigns, so the fragment stops holding references to views
   * from a destroyed layout. The click listeners stay attached to the views themselves and are not
   * removed here.
   */
  public static void reset(com.zalmerio.android.fragments.ActivitiesDetailFragmentForPhone target) {
    target.videoImageViewGrey = null;
    target.tab3ImageView = null;
    target.pictureImageViewWhite = null;
    target.addImageView = null;
    target.rightSliderButton = null;
    target.activitiesPriceTitleTextView = null;
    target.tab1TextView = null;
    target.viewPagerLayout = null;
    target.parentScrollView = null;
    target.selectedlandscapeShowDescriptionImageView = null;
    target.galleryLeftArrow = null;
    target.descriptionWebView = null;
    target.pictureImageViewGrey = null;
    target.tab2TextView = null;
    target.tab1Layout = null;
    target.tab2Layout = null;
    target.galleryRightArrow = null;
    target.landscapeShowDescriptionImageView = null;
    target.tab1ImageView = null;
    target.viewPager = null;
    target.ratesPolicyTextView = null;
    target.tab2ImageView = null;
    target.tab3Layout = null;
    target.descriptionLayout = null;
    target.tab3TextView = null;
    target.activitiesPriceValueTextView = null;
    target.biosTextview = null;
  }
}
