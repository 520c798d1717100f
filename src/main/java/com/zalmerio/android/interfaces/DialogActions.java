/*
 * Callbacks for a dialog's positive and negative buttons, each keyed by a request code.
 */
package com.zalmerio.android.interfaces;

public interface DialogActions {

	void onPositiveButtonClicked(int requestCode);
	
	void onNegativeButtonClicked(int requestCode);
}
