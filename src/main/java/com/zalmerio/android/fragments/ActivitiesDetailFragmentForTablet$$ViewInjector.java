/*
 * Binds the views of the inflated layout to the fields of ActivitiesDetailFragmentForTablet
 * through ButterKnife's Finder, and wires four click handlers: right arrow, bios text, back icon
 * and left arrow. Most ids go through findRequiredView, which is given a description of the field
 * it fills. The three subheader views use findOptionalView and may come back null. reset nulls the
 * same 25 fields that inject assigns, so the fragment must not touch them between reset and the
 * next inject.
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

public class ActivitiesDetailFragmentForTablet$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it. source is the root view
   * passed in from onCreateView. The one view variable is reused for every lookup and then cast to
   * the field's type, so an id bound to a widget of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final ActivitiesDetailFragmentForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_tab3, "field 'tab3TextView'");
    target.tab3TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab2_selectoricon, "field 'tab2Icon'");
    target.tab2Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_ratesandpolicy, "field 'ratesPolicyTextView'");
    target.ratesPolicyTextView = (TextView) view;
    // If the layout has no view with this id, the field simply stays null instead of failing the
    // whole injection.
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_subheader);
    target.tabletSubheaderLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    // Clicks on the right arrow go straight to the fragment's gallery handler, which pages the
    // ViewPager forward.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_bios, "field 'biosTextview'");
    target.biosTextview = (TextView) view;
    // The bios text becomes a button that opens the fragment's description dialog through
    // onClickButton.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickButton();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpagerlayout, "field 'viewPagerLayout'");
    target.viewPagerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_tab1, "field 'tab1TextView'");
    target.tab1TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_scrollview, "field 'parentScrollView'");
    target.parentScrollView = (ScrollView) view;
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_subheader_back_icon);
    target.tabletSubheaderBackIcon = (ImageView) view;
    // Only this optional view needs a guard, because calling setOnClickListener on null would
    // throw. The fragment's initialize() later sets the fragment itself as this icon's listener,
    // replacing the one set here.
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onSubHeaderBackButtonClicked();
          }
        });
    }
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab1_selectoricon, "field 'tab1Icon'");
    target.tab1Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_pricetitle, "field 'activitiesPriceTitleTextView'");
    target.activitiesPriceTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_pricevalue, "field 'activitiesPriceValueTextView'");
    target.activitiesPriceValueTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab2_layout, "field 'tab2Layout'");
    target.tab2Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab1_layout, "field 'tab1Layout'");
    target.tab1Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab3_layout, "field 'tab3Layout'");
    target.tab3Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_tab3_selectoricon, "field 'tab3Icon'");
    target.tab3Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_textview_tab2, "field 'tab2TextView'");
    target.tab2TextView = (TextView) view;
    // The left arrow is wired the same way as the right one, paging the gallery backwards.
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onGalleryLeftIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_imageview_add, "field 'addImageView'");
    target.addImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_webview_description, "field 'descriptionWebView'");
    target.descriptionWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_imageview_picture_white, "field 'pictureSelectedImageView'");
    target.pictureSelectedImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitiesdetail_imageview_video_grey, "field 'videoImageViewGrey'");
    target.videoImageViewGrey = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_activitiesdetail_sub_header_text);
    target.tabletSubheaderText = (TextView) view;
  }

  /**
   * Drops every injected view reference, so the fragment no longer points into a view hierarchy
   * that has been torn down. Listeners already set on those views are left as they are.
   */
  public static void reset(ActivitiesDetailFragmentForTablet target) {
    target.tab3TextView = null;
    target.tab2Icon = null;
    target.ratesPolicyTextView = null;
    target.tabletSubheaderLayout = null;
    target.galleryRightArrow = null;
    target.biosTextview = null;
    target.viewPagerLayout = null;
    target.tab1TextView = null;
    target.parentScrollView = null;
    target.tabletSubheaderBackIcon = null;
    target.tab1Icon = null;
    target.activitiesPriceTitleTextView = null;
    target.activitiesPriceValueTextView = null;
    target.tab2Layout = null;
    target.tab1Layout = null;
    target.tab3Layout = null;
    target.viewPager = null;
    target.tab3Icon = null;
    target.tab2TextView = null;
    target.galleryLeftArrow = null;
    target.addImageView = null;
    target.descriptionWebView = null;
    target.pictureSelectedImageView = null;
    target.videoImageViewGrey = null;
    target.tabletSubheaderText = null;
  }
}
