/*
 * Attaches a click listener to the optional sub-header back icon of MyTodoListActivity that calls
 * onSubHeaderBackPressed; when the layout lacks the icon nothing is attached, and reset is empty
 * because no fields are bound.
 */
package com.zalmerio.android.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class MyTodoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.ui.MyTodoListActivity target, Object source) {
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

  public static void reset(com.zalmerio.android.ui.MyTodoListActivity target) {
  }
}
