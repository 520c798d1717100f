/*
 * Binds the fragment's view fields to views found by id under a source, hooks four click handlers
 * to fragment methods, and later clears those fields. inject asks the Finder for each id. A
 * required lookup passes a text naming the field, and the method where there is one, which
 * ButterKnife reports if the view is missing. An optional lookup may return null and leave the
 * field null. reset nulls every field that inject assigned, so the two calls pair up around the
 * life of one inflated view.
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

/**
 * Has only static methods that write straight into the target's fields, so those fields must stay
 * visible to this package and keep the types used in the casts below.
 */
public class EventsDetailFragmentForPhone$$ViewInjector {
  /**
   * Reuses one local view variable for every lookup, so a listener set right after a lookup
   * belongs to the view just found. The fragment passes its inflated root as source, and the
   * finder searches that root for each id.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.EventsDetailFragmentForPhone target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_tab2_layout, "field 'tab2Layout'");
    target.tab2Layout = (LinearLayout) view;
    // Optional: when the current layout has no such id, buttonLayout stays null and every user of
    // it must allow for that.
    view = finder.findOptionalView(source, R.id.fragment_eventsdetailsdetails_buttonlayout);
    target.buttonLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_personalitiestab, "field 'personalitiesTabText'");
    target.personalitiesTabText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_add, "field 'addButton'");
    target.addButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_personalities_tab_selector_icon, "field 'personalitiesTabIcon'");
    target.personalitiesTabIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_picture_white, "field 'pictureSelectedImageView'");
    target.pictureSelectedImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_detail_tab_selector_icon, "field 'detailTabIcon'");
    target.detailTabIcon = (ImageView) view;
    // Exists only in layouts that have the selected-state description toggle; it is null
    // otherwise.
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_selected_imageview_showdescription);
    target.selectedlandscapeShowDescriptionImageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_scrollview);
    target.parentScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_rightslider, "field 'rightSliderButton'");
    target.rightSliderButton = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_subheader);
    target.tabletSubheaderLayout = (RelativeLayout) view;
    // The description names both the field and the click method because this single view supplies
    // both. The listener ignores the clicked view p0 and calls onGalleryLeftIconClicked with no
    // argument.
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onGalleryLeftIconClicked();
        }
      });
    // Clicks on the bios text go to onClickButton, which opens the description dialog.
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_bios, "field 'biosTextview' and method 'onClickButton'");
    target.biosTextview = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickButton();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_detailtab, "field 'detailTabText'");
    target.detailTabText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_learnmore, "field 'learnMoreText'");
    target.learnMoreText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_picture_grey, "field 'pictureNormalImageView'");
    target.pictureNormalImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_description_tab_selector_icon, "field 'descriptionTabIcon'");
    target.descriptionTabIcon = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_sub_header_text);
    target.tabletSubheaderText = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_viewpagerlayout);
    target.viewPagerLayout = (RelativeLayout) view;
    // The cast is to WebView, so the layout must declare a WebView or a subclass under this id,
    // whatever the id's wording says.
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_description, "field 'descriptionWebView'");
    target.descriptionWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_tab1_layout, "field 'tab1Layout'");
    target.tab1Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_video_grey, "field 'videoImageViewGrey'");
    target.videoImageViewGrey = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findOptionalView(source, R.id.fragment_eventdetails_contentlayout);
    target.textContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_descriptiontab, "field 'descriptionTabText'");
    target.descriptionTabText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_eventdate, "field 'eventDate'");
    target.eventDate = (TextView) view;
    // Same pattern as the left arrow: the field is bound and clicks are forwarded to
    // onGalleryRightIconClicked.
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_subheader_back_icon);
    target.tabletSubheaderBackIcon = (ImageView) view;
    // This lookup is optional, so the click handler is attached only when the view exists, because
    // setOnClickListener on null would throw.
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.onSubHeaderBackButtonClicked();
          }
        });
    }
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_tab3_layout, "field 'tab3Layout'");
    target.tab3Layout = (LinearLayout) view;
    // The last optional lookup. The fragment null-checks this toggle before it attaches its own
    // listener.
    view = finder.findOptionalView(source, R.id.fragment_eventsdetails_imageview_showdescription);
    target.landscapeShowDescriptionImageView = (ImageView) view;
  }

  /**
   * Nulls all 30 fields that inject assigned, so the fragment stops referring to the old views.
   * The click listeners attached in inject stay on the views themselves.
   */
  public static void reset(com.zalmerio.android.fragments.EventsDetailFragmentForPhone target) {
    target.tab2Layout = null;
    target.buttonLayout = null;
    target.personalitiesTabText = null;
    target.addButton = null;
    target.personalitiesTabIcon = null;
    target.pictureSelectedImageView = null;
    target.detailTabIcon = null;
    target.selectedlandscapeShowDescriptionImageView = null;
    target.parentScrollView = null;
    target.rightSliderButton = null;
    target.tabletSubheaderLayout = null;
    target.galleryLeftArrow = null;
    target.biosTextview = null;
    target.detailTabText = null;
    target.learnMoreText = null;
    target.pictureNormalImageView = null;
    target.descriptionTabIcon = null;
    target.tabletSubheaderText = null;
    target.viewPagerLayout = null;
    target.descriptionWebView = null;
    target.tab1Layout = null;
    target.videoImageViewGrey = null;
    target.viewPager = null;
    target.textContentLayout = null;
    target.descriptionTabText = null;
    target.eventDate = null;
    target.galleryRightArrow = null;
    target.tabletSubheaderBackIcon = null;
    target.tab3Layout = null;
    target.landscapeShowDescriptionImageView = null;
  }
}
