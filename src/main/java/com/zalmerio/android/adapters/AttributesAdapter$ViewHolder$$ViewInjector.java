/*
 * Binds AttributesAdapter.ViewHolder's single label: inject finds lblAttributesName by id through
 * the ButterKnife finder and casts it to TextView, and reset sets it back to null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class AttributesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttributesAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblAttributesName, "field 'lblAttributesName'");
    target.lblAttributesName = (TextView) view;
  }

  public static void reset(AttributesAdapter.ViewHolder target) {
    target.lblAttributesName = null;
  }
}
