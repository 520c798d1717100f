package com.zalmerio.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ListView;

import com.zalmerio.android.ui.PayFromExistingCreditCardListActivity;

/**
 * Footer sizes from the screen metrics.
 */
public class DimenUtil {

	/**
	 * The footer bar takes a tenth of the longer screen side.
	 */
	public static double calculateBottomBarHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Example: a 1080 by 1920 screen gives 192.0 pixels in either orientation.
		return Math.max(metrics.widthPixels, metrics.heightPixels) * 0.1;
	}

	/**
	 * Footer icons take half of the footer bar height.
	 */
	public static double calculateBottomBarIconSize(Context context) {
		// Example: 192.0 becomes 96.0; the result is a double, so round it before using it as a
		// pixel size.
		return calculateBottomBarHeight(context) * 0.5;
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// Delegates to the activity's static helper, which computes the list height.
		PayFromExistingCreditCardListActivity.setListViewHeightBasedOnChildren(listView);
	}
}
