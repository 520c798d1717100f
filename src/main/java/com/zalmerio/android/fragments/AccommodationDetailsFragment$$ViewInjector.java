/*
 * Binds the views of an inflated accommodation-details layout to fields of
 * AccommodationDetailsFragment and wires four click handlers to its methods. inject looks up each
 * id in source through the ButterKnife finder, casts the result and stores it on the target;
 * required lookups fail at once when the id is absent, while optional ones may leave the field
 * null. reset later drops the stored references, so inject must run before any fragment code reads
 * these fields.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class AccommodationDetailsFragment$$ViewInjector {
  /**
   * The fragment calls this through ButterKnife.inject(this, rootView) in onCreateView, so source
   * is the freshly inflated root view and every field below is set before onViewCreated runs.
   */
  public static void inject(ButterKnife.Finder finder, final AccommodationDetailsFragment target, Object source) {
    View view;
    // The quoted text names the field for the error ButterKnife raises when the id is missing from
    // the layout; a view of another type fails instead at the cast that follows.
    view = finder.findRequiredView(source, R.id.fragment_accommodation_productdetail_phone_scrollview, "field 'parentScrollView'");
    target.parentScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_accommodationdetails_imageview_picture_white, "field 'accomodationDetailsSelectedImageView'");
    target.accomodationDetailsSelectedImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_accommodationdetails_imageview_video_grey, "field 'videoNormalImageView'");
    target.videoNormalImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_accommodationdetails_imageview_todo_list, "field 'todoListImage'");
    target.todoListImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content_arrow_leftimage, "field 'contentArrowLeftImage'");
    target.contentArrowLeftImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_accommodationdetails_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    // Optional lookup: this id exists only in some layouts, so the field can be null and fragment
    // code must check it before use.
    view = finder.findOptionalView(source, R.id.fragment_accommodationdetails_selected_imageview_showdescription);
    target.selectedlandscapeShowDescriptionImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_accommodationdetails_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    // target is final so that the anonymous listener can capture it; each click forwards straight
    // to the fragment method.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onGalleryLeftIconClicked();
        }
      });
    // Same required lookup and cast as above, written without the shared view variable.
    target.accomodationDetailsNormalImageView = (ImageView) finder.findRequiredView(source, R.id.fragment_accommodationdetails_imageview_picture_grey, "field 'accomodationDetailsNormalImageView'");
    // Both fields come from one id, so landscapeAccommodationTitle and accommodationName always
    // refer to the same TextView.
    view = finder.findRequiredView(source, R.id.activity_accommodation_name, "field 'accommodationName'");
    target.landscapeAccommodationTitle = (TextView) view;
    target.accommodationName = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_accommodationdetail_subheader);
    target.tabletSubheaderLayout = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_accommodationdetails_viewpagerlayout);
    target.landscapeViewPagerLayout = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_accommodationdetail_subheader_back_icon);
    target.tabletSubheaderBackIcon = (ImageView) view;
    view = finder.findOptionalView(source, R.id.activity_fragment_wrapper_sub_header_text);
    target.accommodationSubHeader = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_accommodationdetail_sub_header_text);
    target.tabletSubheaderText = (TextView) view;
    // The fragment's setListeners later passes itself to setOnClickListener on this button, which
    // replaces this listener because a view keeps one click listener, so clicks then go to onClick
    // rather than ratesaAndPoliciesBtnClick.
    view = finder.findRequiredView(source, R.id.activity_accommodationdetails_rates_policy_button, "field 'ratesAndPoliciesBtn' and method 'ratesaAndPoliciesBtnClick'");
    target.ratesAndPoliciesBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.ratesaAndPoliciesBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_accommodationdetails_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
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
    target.landscapeShowDescriptionImageView = (ImageView) finder.findOptionalView(source, R.id.fragment_accommodationdetails_imageview_showdescription);
    view = finder.findRequiredView(source, R.id.content_arrow_rightimage, "field 'contentArrowRightImage'");
    target.contentArrowRightImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_accommodationdetails_description_viewpager, "field 'textViewPager'");
    target.textViewPager = (ViewPager) view;
    // Also optional; the fragment checks rightSliderButton for null before attaching its own
    // listener or hiding it.
    view = finder.findOptionalView(source, R.id.fragment_eaccommodationdetails_rightslider);
    target.rightSliderButton = (ImageView) view;
    view = finder.findOptionalView(source, R.id.fragment_accommodationdetails_contentlayout);
    target.landscapeContentLayout = (RelativeLayout) view;
    // No field holds this view; it is looked up only to attach the back-button handler.
    view = finder.findOptionalView(source, R.id.fragment_eventsdetail_subheader_back_icon);
    // The guard is needed because the optional id may be absent from the inflated layout, in which
    // case nothing is wired.
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.onSubHeaderBackButtonClicked();
          }
        });
    }
  }

  /**
   * Nulls every field that inject assigns so the fragment holds no views after they are torn down;
   * listeners already attached to the views are left in place.
   */
  public static void reset(AccommodationDetailsFragment target) {
    target.parentScrollView = null;
    target.accomodationDetailsSelectedImageView = null;
    target.videoNormalImageView = null;
    target.todoListImage = null;
    target.contentArrowLeftImage = null;
    target.viewPager = null;
    target.selectedlandscapeShowDescriptionImageView = null;
    target.galleryLeftArrow = null;
    target.accomodationDetailsNormalImageView = null;
    target.landscapeAccommodationTitle = null;
    target.accommodationName = null;
    target.tabletSubheaderLayout = null;
    target.landscapeViewPagerLayout = null;
    target.tabletSubheaderBackIcon = null;
    target.accommodationSubHeader = null;
    target.tabletSubheaderText = null;
    target.ratesAndPoliciesBtn = null;
    target.galleryRightArrow = null;
    target.landscapeShowDescriptionImageView = null;
    target.contentArrowRightImage = null;
    target.textViewPager = null;
    target.rightSliderButton = null;
    target.landscapeContentLayout = null;
  }
}
