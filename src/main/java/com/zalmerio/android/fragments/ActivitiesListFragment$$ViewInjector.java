/*
 * Binds views from the fragment's inflated layout to its fields, and clears those fields again.
 * inject looks up each id through the ButterKnife Finder against source and casts the result to
 * the field's declared type. reset sets the same six fields back to null, so the fragment stops
 * referring to those views.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;
import com.handmark.pulltorefresh.library.LoadMoreListView;

public class ActivitiesListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivitiesListFragment target, Object source) {
    View view;
    // The drag animation image is looked up as optional, so this field may be null. Each other
    // lookup is required, and its description string names the field when the view is missing.
    view = finder.findOptionalView(source, R.id.fragment_activitieslist_imageview_draganimation);
    target.dragAnimationImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitieslist_rightslider, "field 'rightSliderButton'");
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_activitieslist_overlay_layout, "field 'actvitiesListoverlayLayout'");
    target.actvitiesListoverlayLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.emptyElement, "field 'emptyElementTextView'");
    target.emptyElementTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activities_list_container, "field 'activitiesListContainer'");
    target.activitiesListContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_activitieslist_listview, "field 'activitiesListview'");
    target.activitiesListview = (LoadMoreListView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so the two methods must be kept in step.
   */
  public static void reset(ActivitiesListFragment target) {
    target.dragAnimationImageView = null;
    target.rightSliderButton = null;
    target.actvitiesListoverlayLayout = null;
    target.emptyElementTextView = null;
    target.activitiesListContainer = null;
    target.activitiesListview = null;
  }
}
