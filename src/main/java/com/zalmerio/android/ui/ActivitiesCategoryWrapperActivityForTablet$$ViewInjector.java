/*
 * Binds the tablet activities-category screen's views: inject takes the right container frame
 * layout, which must exist, and routes clicks on the sub-header back icon, if present, to
 * onSubHeaderBackPressed. Reset afterwards clears only the container field.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ActivitiesCategoryWrapperActivityForTablet$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivitiesCategoryWrapperActivityForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_container_framelayout, "field 'rightContainerLayout'");
    target.rightContainerLayout = (FrameLayout) view;
    // A layout without the back icon yields null here, so no listener is attached.
    view = finder.findOptionalView(source, R.id.subheader_back_icon);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onSubHeaderBackPressed();
          }
        });
    }
  }

  public static void reset(ActivitiesCategoryWrapperActivityForTablet target) {
    target.rightContainerLayout = null;
  }
}
