/*
 * Binds the two views of ActvitiesListAdapter.ViewHolder: inject looks up the title TextView and
 * the thumbnail ImageView by id through the ButterKnife finder and casts them into the holder.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ActvitiesListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActvitiesListAdapter.ViewHolder target, Object source) {
    View view;
    // The description string names the holder field in the error that findRequiredView raises when
    // the view is missing.
    view = finder.findRequiredView(source, R.id.layout_listitem_activities_titletextview, "field 'productName'");
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_listitem_activities_imageview, "field 'productImage'");
    target.productImage = (ImageView) view;
  }

  /**
   * Clears both references so the holder no longer points at the row's views.
   */
  public static void reset(ActvitiesListAdapter.ViewHolder target) {
    target.productName = null;
    target.productImage = null;
  }
}
