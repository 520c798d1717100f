/*
 * Binds and unbinds the two child views of a RightMenuAdapter row holder: inject finds the image
 * view and the button by id through the ButterKnife finder and assigns them to the holder's
 * fields, and reset sets both fields back to null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class RightMenuAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RightMenuAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_category_griditem_imageview, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_category_griditem_button, "field 'mButton'");
    target.mButton = (Button) view;
  }

  public static void reset(RightMenuAdapter.ViewHolder target) {
    target.mImageView = null;
    target.mButton = null;
  }
}
