package com.zalmerio.android.interfaces;

/**
 * An interface notifies that the fragment has been OnResume
 */
public interface OnBackPressListener {

	/**
	 * Despite the interface name, this reports that a fragment has resumed, not a back press.
	 */
	public void onFragmentResumed();
	
}
