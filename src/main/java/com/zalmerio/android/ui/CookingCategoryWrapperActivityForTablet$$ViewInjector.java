/*
 * Binds the activity's rightLayout field to the required right_container_framelayout view, and
 * reset clears that reference again.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class CookingCategoryWrapperActivityForTablet$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CookingCategoryWrapperActivityForTablet target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.right_container_framelayout, "field 'rightLayout'");
    target.rightLayout = (FrameLayout) view;
  }

  public static void reset(CookingCategoryWrapperActivityForTablet target) {
    target.rightLayout = null;
  }
}
