/*
 * A single callback asking an implementer to retry the service call identified by a request code.
 */
package com.zalmerio.android.interfaces;

public interface OnServiceRetryListener {

	public void retryService(int requestCode);
}
