/*
 * Wires the optional sub-header back icon to onSubHeaderBackPressed when the view exists; a layout
 * without it is skipped without error, and reset has nothing to clear.
 */
package com.zalmerio.android.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class FedexTrackingDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FedexTrackingDetailsActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.subheader_back_icon);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(
            View p0
          ) {
            target.onSubHeaderBackPressed();
          }
        });
    }
  }

  public static void reset(FedexTrackingDetailsActivity target) {
  }
}
