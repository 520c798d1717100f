/*
 * Binds SearchCategoryFragment's grid: inject looks up the view by ID through the ButterKnife
 * finder and casts it into mgridView, and reset sets that field back to null.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class SearchCategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchCategoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_shoppingcategory_gridview, "field 'mgridView'");
    target.mgridView = (GridView) view;
  }

  public static void reset(SearchCategoryFragment target) {
    target.mgridView = null;
  }
}
