/*
 * Binds each annotated view field of LeftSliderMenuFragment to the view with its resource id, and
 * can clear those fields again. inject looks up every id in the source through the ButterKnife
 * finder and casts the result to the field's declared type. reset sets the same twenty-one fields
 * back to null. The fragment calls inject right after inflating its layout, so the fields can be
 * used from onViewCreated on.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

/**
 * Has only static methods; ButterKnife.inject in the fragment's onCreateView leads to inject here.
 */
public class LeftSliderMenuFragment$$ViewInjector {
  /**
   * source is the inflated root view. findRequiredView throws when an id is absent, using the
   * description string to name the field, so both the phone and the tablet layouts must hold every
   * id below. The casts are not checked against the layout: a view of another type under one of
   * these ids throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.LeftSliderMenuFragment target, Object source) {
    View view;
    // The order of the lookups has no effect, because each pair only reads source and writes one
    // field.
    view = finder.findRequiredView(source, R.id.activity_menu_events_button, "field 'menuEvents'");
    target.menuEvents = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_imageview, "field 'cancelImageView'");
    target.cancelImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_my_todolist_button, "field 'menuMyToDoList'");
    target.menuMyToDoList = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_explore_and_stay_button, "field 'menuExploreandStay'");
    target.menuExploreandStay = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_activities_button, "field 'menuActivities'");
    target.menuActivities = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_shop_button, "field 'menuShopButton'");
    target.menuShopButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_my_account_button, "field 'menuMyAccountButton'");
    target.menuMyAccountButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_my_wishlist_button, "field 'menuMyWishList'");
    target.menuMyWishList = (TextView) view;
    view = finder.findRequiredView(source, R.id.dummy_view, "field 'dummyView'");
    // dummyView is declared as a plain View, so it needs no cast.
    target.dummyView = view;
    view = finder.findRequiredView(source, R.id.search_imageview, "field 'searchImageView'");
    target.searchImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.empty_textview, "field 'emptyView'");
    target.emptyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_menu_relativelayout_signout, "field 'signoutRelativeLayout'");
    target.signoutRelativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_menu_my_orders_button, "field 'menuMyOrders'");
    target.menuMyOrders = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_give_button, "field 'menuGiveButton'");
    target.menuGiveButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_menu_signout_button, "field 'signOutButton'");
    target.signOutButton = (Button) view;
    view = finder.findRequiredView(source, R.id.activity_menu_accomodations_button, "field 'menuAccomodations'");
    target.menuAccomodations = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'searchEditText'");
    target.searchEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_left_menu_cook_shop_text, "field 'menuCookShopHeader'");
    target.menuCookShopHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_search, "field 'searchListView'");
    target.searchListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.activity_menu_cook_button, "field 'menuCookButton'");
    target.menuCookButton = (TextView) view;
  }

  /**
   * Clears every reference that inject set, so the fragment no longer holds the views; any later
   * use of one of these fields throws NullPointerException.
   */
  public static void reset(com.zalmerio.android.fragments.LeftSliderMenuFragment target) {
    target.menuEvents = null;
    target.cancelImageView = null;
    target.menuMyToDoList = null;
    target.menuExploreandStay = null;
    target.menuActivities = null;
    target.menuShopButton = null;
    target.menuMyAccountButton = null;
    target.mScrollView = null;
    target.menuMyWishList = null;
    target.dummyView = null;
    target.searchImageView = null;
    target.emptyView = null;
    target.signoutRelativeLayout = null;
    target.menuMyOrders = null;
    target.menuGiveButton = null;
    target.signOutButton = null;
    target.menuAccomodations = null;
    target.searchEditText = null;
    target.menuCookShopHeader = null;
    target.searchListView = null;
    target.menuCookButton = null;
  }
}
