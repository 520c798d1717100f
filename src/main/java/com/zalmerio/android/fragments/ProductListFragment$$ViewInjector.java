/*
 * Binds the product list layout's views to the fragment's fields. inject looks up each view in
 * source through the ButterKnife finder and casts it to the field's type, and reset sets the same
 * five fields back to null. Four lookups are required; only the drag-animation image may be
 * absent.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;

public class ProductListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.ProductListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_productlist_rightslider, "field 'rightSliderButton'");
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.emptyElement, "field 'emptyElementTextView'");
    target.emptyElementTextView = (TextView) view;
    // Optional lookup: a layout without this id leaves dragAnimationImageView null instead of
    // failing, and no description string is passed.
    view = finder.findOptionalView(source, R.id.fragment_productlist_imageview_draganimation);
    target.dragAnimationImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.productlist_content_layout, "field 'productListContentLayout'");
    target.productListContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_productlist_swipelistview, "field 'pullToRefreshSwipeListView'");
    target.pullToRefreshSwipeListView = (PullToRefreshSwipeListView) view;
  }

  public static void reset(com.zalmerio.android.fragments.ProductListFragment target) {
    target.rightSliderButton = null;
    target.emptyElementTextView = null;
    target.dragAnimationImageView = null;
    target.productListContentLayout = null;
    target.pullToRefreshSwipeListView = null;
  }
}
