/*
 * Passes each scroll position change on to the one listener set by
 * setOnCustomScrollChangeListener, giving it the new and old offsets.
 */
package com.zalmerio.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zalmerio.android.interfaces.OnCustomScrollChangeListener;

/**
 * A ScrollView that reports every scroll to an {@link OnCustomScrollChangeListener}.
 */
public class CustomVerticalScrollView extends ScrollView {

	private OnCustomScrollChangeListener listener;

	public CustomVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base call runs first, so the view's own scroll handling is done before the listener
		// sees the change.
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, scrolling still works and is just not reported; calling the setter
		// again replaces the old listener.
		if (listener != null) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
