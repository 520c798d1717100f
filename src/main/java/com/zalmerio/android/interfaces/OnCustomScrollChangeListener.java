package com.zalmerio.android.interfaces;

/**
 * An interface that will be implemented to have the callback when a {@link CustomScrollView} scrolls
 */
public interface OnCustomScrollChangeListener {

	/**
	 * A callback when a {@link CustomScrollView} scrolls
	 * 
	 * @param l
	 * @param t
	 * @param oldl
	 * @param oldt
	 */
	public void onScrollChanged(int l, int t, int oldl, int oldt);

}
