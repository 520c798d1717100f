/*
 * Binds the tablet shopping-category activity's views. The text view and the right container are
 * looked up as required views, so injection fails with the quoted field description if either is
 * missing. The back icon is looked up optionally and, when present, gets a listener that calls
 * onSubHeaderBackPressed. reset clears only the two fields and leaves the listener in place.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

@SuppressWarnings("all")
public class ShoppingCategoryWrapperActivityForTablet$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForTablet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_container_framelayout, "field 'rightContainerLayout'");
    target.rightContainerLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.activity_fragment_wrapper_sub_header_text, "field 'subHeaderTitleTextview'");
    target.subHeaderTitleTextview = (TextView) view;
    // The optional lookup matches the @Optional handler in the activity, so layouts without a back
    // icon still inject without error.
    view = finder.findOptionalView(source, R.id.subheader_back_icon);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onSubHeaderBackPressed();
          }
        });
    }
  }

  public static void reset(com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForTablet target) {
    target.rightContainerLayout = null;
    target.subHeaderTitleTextview = null;
  }
}
