/*
 * Binds the three child views of a SearchAdapter row holder: inject finds the category text view,
 * the title text view and the product image view by id through the ButterKnife finder and casts
 * each one to its field's type, and reset sets all three fields back to null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class SearchAdapter$SearchProductsHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchAdapter.SearchProductsHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listitem_search_category, "field 'searchCategory'");
    target.searchCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.listitem_search_title, "field 'searchTitle'");
    target.searchTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listitem_search_imageview, "field 'searchImage'");
    target.searchImage = (ImageView) view;
  }

  public static void reset(SearchAdapter.SearchProductsHolder target) {
    target.searchCategory = null;
    target.searchTitle = null;
    target.searchImage = null;
  }
}
