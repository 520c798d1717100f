/*
 * Looks up the required grid view in the source by id and stores it in the fragment's mgridView
 * field, and reset clears that field again when the view goes away.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class EventsCategoryFragmentForTablet$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final EventsCategoryFragmentForTablet target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fragment_eventscategory_gridview, "field 'mgridView'");
		target.mgridView = (GridView) view;
	}

	public static void reset(EventsCategoryFragmentForTablet target) {
		target.mgridView = null;
	}
}
