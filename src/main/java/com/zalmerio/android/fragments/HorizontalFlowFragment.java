/*
 * A fragment with empty web-service callbacks; when its activity is created, it only calls the
 * base class, logging and printing any exception thrown.
 */
package com.zalmerio.android.fragments;

import android.os.Bundle;
import android.util.Log;

public class HorizontalFlowFragment extends AbstractBaseFragment {

	private static final String TAG = "HorizontalFlowFragment";

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (Exception e) {
			Log.e(TAG, "Exception inside onActivityCreated() ");
			e.printStackTrace();
		}
	}

}
