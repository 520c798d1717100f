/*
 * A single callback telling an implementer that the app orientation has changed.
 */
package com.zalmerio.android.interfaces;

public interface OnAppOrientationChangedListener {
	public void onAppOrientationChanged();
}
