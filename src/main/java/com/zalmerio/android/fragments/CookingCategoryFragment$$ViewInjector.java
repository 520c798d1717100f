/*
 * Binds the fragment's view fields to views looked up in the given source. The scroll view and the
 * grid are required, and the footer layout is optional. reset sets all three fields back to null,
 * so the fragment holds no references to released views.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.NestedGridView;
import com.zalmerio.app.R;

public class CookingCategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.CookingCategoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingcategory_scrollview, "field 'recipeContentLayout'");
    target.recipeContentLayout = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingcategory_gridview, "field 'categoryGridView'");
    target.categoryGridView = (NestedGridView) view;
    // An absent footer leaves the field null, so code using footerContentLayout has to check it
    // first.
    view = finder.findOptionalView(source, R.id.grid_footer_content_layout);
    target.footerContentLayout = (RelativeLayout) view;
  }

  public static void reset(com.zalmerio.android.fragments.CookingCategoryFragment target) {
    target.recipeContentLayout = null;
    target.categoryGridView = null;
    target.footerContentLayout = null;
  }
}
