/*
 * Connects each view of the tablet event-detail layout to its field on
 * EventsDetailFragmentForTablet, wires four click handlers, and can clear those fields again.
 * inject looks up every id through the Finder against source, casts the result to the field's
 * declared type and stores it. reset sets each of the same fields back to null. The fragment calls
 * ButterKnife.inject(this, rootView) after inflating its layout, which leads here, so every bound
 * field can be used from onViewCreated onward.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

/** Binds the fields and click methods of EventsDetailFragmentForTablet. */

public class EventsDetailFragmentForTablet$$ViewInjector {
  /**
   * Each required lookup fails with an exception that names the quoted field, and method if any,
   * when the id is absent from source, so a layout missing any of these views cannot be injected.
   * The casts fail the same way if a view's type differs from the field's. The local view is
   * reused for every lookup, so each listener must be attached right after its own lookup and
   * before view is reassigned.
   */
  public static void inject(final ButterKnife.Finder finder, final EventsDetailFragmentForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_picture_grey, "field 'pictureImageViewGrey'");
    target.pictureImageViewGrey = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_picture_white, "field 'pictureImageViewWhite'");
    target.pictureImageViewWhite = (ImageView) view;
    // The sub-header text is the only optional view: when its id is absent the field is left null
    // instead of failing, so any code using tabletSubheaderText must cope with null.
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_sub_header_text);
    target.tabletSubheaderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_learnmore, "field 'learnMoreText'");
    target.learnMoreText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_video_grey, "field 'videoImageViewGrey'");
    target.videoImageViewGrey = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_description, "field 'descriptionWebView'");
    target.descriptionWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_personalities_tab_selector_icon, "field 'tab3Icon'");
    target.tab3Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_description_tab_selector_icon, "field 'tab1Icon'");
    target.tab1Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_bios, "field 'biosTextview' and method 'onClickButton'");
    target.biosTextview = (TextView) view;
    // Clicks on the bios text go to onClickButton; the anonymous listener ignores the clicked view
    // and calls the target method with no argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClickButton();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_tab2_layout, "field 'tab2Layout'");
    target.tab2Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_tab1_layout, "field 'tab1Layout'");
    target.tab1Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    // The left gallery arrow steps the pager back through onGalleryLeftIconClicked, in the same
    // way as the right arrow below.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onGalleryLeftIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_scrollview, "field 'parentScrollView'");
    target.parentScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_detail_tab_selector_icon, "field 'tab2Icon'");
    target.tab2Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_detailtab, "field 'tab2TextView'");
    target.tab2TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_subheader_back_icon, "field 'tabletSubheaderBackIcon'");
    target.tabletSubheaderBackIcon = (ImageView) view;
    // The back icon's click reaches onSubHeaderBackButtonClicked; the listener stays attached even
    // when the fragment later hides the icon, because hiding only changes visibility.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onSubHeaderBackButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_eventdate, "field 'eventDate'");
    target.eventDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_tab3_layout, "field 'tab3Layout'");
    target.tab3Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_personalitiestab, "field 'tab3TextView'");
    target.tab3TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_textview_descriptiontab, "field 'tab1TextView'");
    target.tab1TextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_rightslider, "field 'rightSliderButton'");
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_eventsdetail_imageview_add, "field 'addButton'");
    target.addButton = (ImageView) view;
  }

  /**
   * Drops the references to all 24 bound views so they do not outlive the layout; listeners
   * already set on the views are not removed here.
   */
  public static void reset(EventsDetailFragmentForTablet target) {
    target.pictureImageViewGrey = null;
    target.pictureImageViewWhite = null;
    target.tabletSubheaderText = null;
    target.viewPager = null;
    target.learnMoreText = null;
    target.videoImageViewGrey = null;
    target.descriptionWebView = null;
    target.tab3Icon = null;
    target.tab1Icon = null;
    target.biosTextview = null;
    target.tab2Layout = null;
    target.tab1Layout = null;
    target.galleryLeftArrow = null;
    target.parentScrollView = null;
    target.tab2Icon = null;
    target.tab2TextView = null;
    target.tabletSubheaderBackIcon = null;
    target.eventDate = null;
    target.tab3Layout = null;
    target.tab3TextView = null;
    target.galleryRightArrow = null;
    target.tab1TextView = null;
    target.rightSliderButton = null;
    target.addButton = null;
  }
}
