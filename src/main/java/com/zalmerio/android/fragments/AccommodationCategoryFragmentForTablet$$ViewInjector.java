/*
 * Binds the fragment's grid view field to the view with the grid id inside the inflated layout
 * through the ButterKnife finder, and sets that field back to null on reset.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class AccommodationCategoryFragmentForTablet$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.AccommodationCategoryFragmentForTablet target, Object source) {
    View view;
    // The quoted field description only goes into the error that findRequiredView raises when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.fragment_eventscategory_gridview, "field 'accommodationGridview'");
    target.accommodationGridview = (GridView) view;
  }

  public static void reset(com.zalmerio.android.fragments.AccommodationCategoryFragmentForTablet target) {
    target.accommodationGridview = null;
  }
}
