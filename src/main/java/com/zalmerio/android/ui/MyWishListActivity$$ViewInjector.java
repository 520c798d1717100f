/*
 * Makes a tap on the optional sub-header back icon call onSubHeaderBackPressed on the target
 * activity.
 */
package com.zalmerio.android.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class MyWishListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyWishListActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.subheader_back_icon);
    // findOptionalView gives null when the layout has no such icon, so the listener is only set
    // when it exists.
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.onSubHeaderBackPressed();
          }
        });
    }
  }

  /**
   * No view fields are kept, so there is nothing to clear.
   */
  public static void reset(MyWishListActivity target) {
  }
}
