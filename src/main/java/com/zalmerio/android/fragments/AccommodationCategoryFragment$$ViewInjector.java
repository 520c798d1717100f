/*
 * Binds the views of the inflated accommodation category layout onto the matching fields of
 * AccommodationCategoryFragment, and wires five container clicks to the fragment's handler
 * methods. inject looks up each view by resource id through the ButterKnife Finder, casts it to
 * the field's widget type and stores it on the target. reset sets every one of those fields back
 * to null. The fragment reaches inject through ButterKnife.inject in onCreateView, so these fields
 * are usable only after that call and until reset runs.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class AccommodationCategoryFragment$$ViewInjector {
  /**
   * source is the inflated root view passed in by the fragment. Every lookup is required, so a
   * layout lacking any of these ids makes the Finder fail with the quoted field description rather
   * than leaving a field null. The single local view is reused for each lookup in turn.
   */
  public static void inject(ButterKnife.Finder finder, final AccommodationCategoryFragment target, Object source) {
    View view;
    // The third argument only names the field and method for the failure message; it does not
    // affect which view is found.
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_estaterooms, "field 'estateRoomsLayout'");
    // If the view under this id is a different widget class, this cast throws ClassCastException.
    target.estateRoomsLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_textview_hillcottage, "field 'hillCottageTextview'");
    target.hillCottageTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_housescontainer, "field 'housesContainer' and method 'onHousesContainerClick'");
    target.housesContainer = (RelativeLayout) view;
    // The listener captures the final target, so a click calls back into the fragment handler,
    // which then reads this container's tag. The View argument p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onHousesContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_hillcottagecontainer, "field 'hillCottagesContainer' and method 'onHillCottagesContainerClick'");
    target.hillCottagesContainer = (RelativeLayout) view;
    // Each clickable container gets its own listener routed to its own handler; layouts, images
    // and text views get no listener here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onHillCottagesContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_hillcottage, "field 'hillCottagesLayout'");
    target.hillCottagesLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_imageview_estaterooms, "field 'estateRoomsImage'");
    target.estateRoomsImage = (ImageView) view;
    // One id feeds two fields, so accommodationContainer and scrollContentLayout always refer to
    // the same LinearLayout, and rows added through either appear in the same place.
    view = finder.findRequiredView(source, R.id.fragments_acccommodation_category_scroll_container, "field 'accommodationContainer' and field 'scrollContentLayout'");
    target.accommodationContainer = (LinearLayout) view;
    target.scrollContentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_hollygladecottage, "field 'hollyCottageLayout'");
    target.hollyCottageLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_textview_hollygladecottage, "field 'hollyCottageTextView'");
    target.hollyCottageTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_textview_houses, "field 'housesTextview'");
    target.housesTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_textview_singingbook, "field 'singingBookTextview'");
    target.singingBookTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_hollygladecottagecontainer, "field 'hollyCottageContainer' and method 'onHollyCottageContainerClick'");
    target.hollyCottageContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onHollyCottageContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_acccommodation_imageview_hollygladecottage, "field 'hollyCottageImage'");
    target.hollyCottageImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_imageview_singingbookbg, "field 'singingBookImageview'");
    target.singingBookImageview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_textview_estaterooms, "field 'estateRoomsTextview'");
    target.estateRoomsTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_estateroomscontainer, "field 'estateRoomsContainer' and method 'onEstateRoomsContainerClick'");
    target.estateRoomsContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onEstateRoomsContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_singingbookcontainer, "field 'singingBookContainer' and method 'onSingingBookContainerClick'");
    target.singingBookContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSingingBookContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_singingbook, "field 'singingBookLayout'");
    target.singingBookLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'scrollContainer'");
    // This is the ScrollView around the list: the fragment hides it while a phone request is
    // loading and shows it again once loading ends.
    target.scrollContainer = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_imageview_houses, "field 'housesImageview'");
    target.housesImageview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_relativeLayout_houses, "field 'housesLayout'");
    target.housesLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_acccommodation_imageview_hillcottagebg, "field 'hillCottagesImageview'");
    target.hillCottagesImageview = (ImageView) view;
  }

  /**
   * Nulls all twenty-three fields set by inject, including both names for the shared LinearLayout.
   * Click listeners already set on the views are not removed here.
   */
  public static void reset(AccommodationCategoryFragment target) {
    target.estateRoomsLayout = null;
    target.hillCottageTextview = null;
    target.housesContainer = null;
    target.hillCottagesContainer = null;
    target.hillCottagesLayout = null;
    target.estateRoomsImage = null;
    target.accommodationContainer = null;
    target.scrollContentLayout = null;
    target.hollyCottageLayout = null;
    target.hollyCottageTextView = null;
    target.housesTextview = null;
    target.singingBookTextview = null;
    target.hollyCottageContainer = null;
    target.hollyCottageImage = null;
    target.singingBookImageview = null;
    target.estateRoomsTextview = null;
    target.estateRoomsContainer = null;
    target.singingBookContainer = null;
    target.singingBookLayout = null;
    target.scrollContainer = null;
    target.housesImageview = null;
    target.housesLayout = null;
    target.hillCottagesImageview = null;
  }
}
