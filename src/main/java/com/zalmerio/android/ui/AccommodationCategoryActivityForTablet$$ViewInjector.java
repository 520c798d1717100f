/*
 * Butter Knife view binding for the tablet category activity. inject looks up the required
 * right-container view in the source and stores it in the target's field, and reset sets that
 * field back to null.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class AccommodationCategoryActivityForTablet$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccommodationCategoryActivityForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_container_framelayout, "field 'rightContainerLayout'");
    target.rightContainerLayout = (FrameLayout) view;
  }

  public static void reset(AccommodationCategoryActivityForTablet target) {
    target.rightContainerLayout = null;
  }
}
