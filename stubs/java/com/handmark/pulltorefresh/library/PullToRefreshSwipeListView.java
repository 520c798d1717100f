// Stand-in for the PullToRefresh library's PullToRefreshSwipeListView: only what this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fortysevendeg.swipelistview.SwipeListView;

/** A SwipeListView under pull-to-refresh; its list has one header row, so items start at position 1. */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeListView> {

	public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeListView createRefreshableView(Context context) {
		SwipeListView list = new SwipeListView(context, null);
		list.addHeaderView(new View(context), null, false);
		return list;
	}

	public void hideLoadingImageView() {
		loadingView.setVisibility(GONE);
	}
}
