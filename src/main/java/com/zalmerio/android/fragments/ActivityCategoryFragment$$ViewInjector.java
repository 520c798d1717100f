/*
 * Binds the fragment's three view fields to views looked up by ID in the given source, and sets
 * them back to null in reset. The grid and scroll view are required, so a missing ID fails the
 * lookup. The footer layout is optional and may be left null.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.NestedGridView;
import com.zalmerio.app.R;

public class ActivityCategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ActivityCategoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_activitiescategory_gridview, "field 'mgridView'");
    target.mgridView = (NestedGridView) view;
    view = finder.findOptionalView(source, R.id.grid_footer_content_layout);
    target.footerContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.shoppingcategory_scrollview, "field 'activitiesScrollView'");
    target.activitiesScrollView = (ScrollView) view;
  }

  public static void reset(ActivityCategoryFragment target) {
    target.mgridView = null;
    target.footerContentLayout = null;
    target.activitiesScrollView = null;
  }
}
