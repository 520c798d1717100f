/*
 * Binds each view field of ExclusivesFragment to a view found under a source object, and routes
 * taps on the two gallery arrows to the fragment's gallery methods. inject does every lookup
 * through the ButterKnife finder it is given, so the same code can search an activity, a view or a
 * dialog. A required view that is absent makes inject fail, while an absent optional view just
 * leaves its field null, so the fragment must null-check those fields before use. reset nulls
 * every field that inject sets, which drops the fragment's references to the old view tree.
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

import it.sephiroth.android.library.widget.HListView;

public class ExclusivesFragment$$ViewInjector {
  /**
   * Each field is set on its own, so the lookup order does not change the result. A cast throws
   * ClassCastException if the layout holds a different widget type under an id.
   */
  public static void inject(final ButterKnife.Finder finder, final ExclusivesFragment target, Object source) {
    View view;
    // The text passed with a required lookup names the field, and any bound method, so
    // ButterKnife's failure message says which binding found no view in the inflated layout.
    view = finder.findRequiredView(source, R.id.fragment_productdetail_phone_scrollview, "field 'contentLayout'");
    target.contentLayout = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_exclusives_description, "field 'descriptionWebView'");
    target.descriptionWebView = (WebView) view;
    // An optional lookup returns null when the id is not in the inflated layout. That is how views
    // found in one layout variant but not another end up null instead of failing.
    view = finder.findOptionalView(source, R.id.fragment_exclusivesdetails_imageview_picture_grey);
    target.pictureNormalImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    // The listener passes the tap on to the fragment without the clicked view. target is final so
    // the anonymous class can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onGalleryLeftIconClicked();
        }
      });
    // This is the same optional lookup, cast in one step. A null result casts to null without
    // error.
    target.textContentLayout = (RelativeLayout) finder.findOptionalView(source, R.id.fragment_exclusivesdetails_contentlayout);
    view = finder.findRequiredView(source, R.id.activity_exclusives_name, "field 'exclusivesName'");
    target.exclusivesName = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_exclusivesdetails_imageview_showdescription);
    target.landscapeShowDescriptionImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_exclusivesdetail_subheader_back_icon);
    target.tabletSubheaderBackIcon = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_exclusivesdetails_viewpagerlayout);
    target.viewPagerLayout = (RelativeLayout) view;
    // The right arrow is bound the same way as the left one, with its own click method.
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_exclusives_rates_policy_text, "field 'ratesPoliciesText'");
    target.ratesPoliciesText = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_exclusivesdetail_sub_header_text);
    target.tabletSubheaderText = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_exclusivesdetail_subheader);
    target.tabletSubheaderLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_layout_relatedproducts, "field 'relatedProductsLayout'");
    target.relatedProductsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_imageview_picture_white, "field 'pictureSelectedImageView'");
    target.pictureSelectedImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.activity_exclusivesdetail_subheader);
    target.sbHeaderLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_imageview_video_grey, "field 'videoImageView'");
    target.videoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_textview_relatedproducts, "field 'relatedProductsText'");
    target.relatedProductsText = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_exclusivedetailsdetails_buttonlayout);
    target.buttonLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_rightslider, "field 'rightSliderButton'");
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_viewpager, "field 'exclusivesViewPager'");
    target.exclusivesViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_exclusivesdetails_relatedproducts_listview, "field 'relatedProductsListView'");
    target.relatedProductsListView = (HListView) view;
  }

  /**
   * Clears only the fields. The click listeners set on the two arrows stay attached to those
   * views.
   */
  public static void reset(ExclusivesFragment target) {
    target.contentLayout = null;
    target.descriptionWebView = null;
    target.pictureNormalImageView = null;
    target.galleryLeftArrow = null;
    target.textContentLayout = null;
    target.exclusivesName = null;
    target.landscapeShowDescriptionImageView = null;
    target.tabletSubheaderBackIcon = null;
    target.viewPagerLayout = null;
    target.galleryRightArrow = null;
    target.ratesPoliciesText = null;
    target.tabletSubheaderText = null;
    target.tabletSubheaderLayout = null;
    target.relatedProductsLayout = null;
    target.pictureSelectedImageView = null;
    target.sbHeaderLayout = null;
    target.videoImageView = null;
    target.relatedProductsText = null;
    target.buttonLayout = null;
    target.rightSliderButton = null;
    target.exclusivesViewPager = null;
    target.relatedProductsListView = null;
  }
}
