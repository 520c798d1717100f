// Stand-in for Crashlytics: crash reports go to the log only.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

	public static void start(Context context) {
		Log.i("Crashlytics", "crash reporting is off; crashes go to the log");
	}
}
