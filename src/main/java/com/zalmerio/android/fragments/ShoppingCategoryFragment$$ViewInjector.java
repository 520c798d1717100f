/*
 * Binds the fragment's three view fields from the inflated layout by id, and clears them again in
 * reset. The grid and the scroll view must be present. The footer layout may be absent, and the
 * field is then left null.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.NestedGridView;
import com.zalmerio.app.R;

public class ShoppingCategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.ShoppingCategoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_shoppingcategory_gridview, "field 'mgridView'");
    target.mgridView = (NestedGridView) view;
    view = finder.findRequiredView(source, R.id.shoppingcategory_scrollview, "field 'shoppingCategoryContainer'");
    target.shoppingCategoryContainer = (ScrollView) view;
    // Unlike the two lookups above, this one does not fail when the id is missing, so
    // footerContentLayout can be null.
    view = finder.findOptionalView(source, R.id.grid_footer_content_layout);
    target.footerContentLayout = (RelativeLayout) view;
  }

  /**
   * Counterpart of inject: sets all three bound fields back to null.
   */
  public static void reset(com.zalmerio.android.fragments.ShoppingCategoryFragment target) {
    target.mgridView = null;
    target.shoppingCategoryContainer = null;
    target.footerContentLayout = null;
  }
}
