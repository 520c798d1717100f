/*
 * Base fragment that keeps its host activity, makes subclasses handle web service results and
 * errors, ignores cancel and abort, and sets a pager view's height to two thirds of a chosen
 * width. Since setViewPagerHeight reads mActivity, it needs onAttach to have run first.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zalmerio.android.ui.AbstractBaseActivity;
import com.pelrovex.ws.core.WebService;

public abstract class AbstractBaseFragment extends Fragment implements WebService.OnWebServiceCompletedListener {
	private static String TAG = "AbstractBaseFragment";
	protected AbstractBaseActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not extend
		// AbstractBaseActivity.
		mActivity = (AbstractBaseActivity) activity;
	}

	public abstract void onWebServiceCompleted(Object object, int requestCode);

	public abstract void onWebServiceError(String exception, int requestCode);

	@Override
	public void onWebServiceCancelled(int requestCode) {

	}

	@Override
	public void onWebServiceAborted(int requestCode) {

	}

	public void setViewPagerHeight(final View viewPagerLayout, boolean isTablet) {
		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int mWidth, width;
			// Tablets use 65% of the screen width, so a 1000 px screen gives 650.
			if (isTablet)
				mWidth = (int) (displaymetrics.widthPixels * 0.65);
			else
				mWidth = displaymetrics.widthPixels;
			width = mWidth;
			Log.d(TAG, "WidthinPixels :" + mWidth);
			ViewTreeObserver vto = viewPagerLayout.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					ViewGroup.LayoutParams params = viewPagerLayout.getLayoutParams();
					// Integer division truncates, so 1080 gives 720 and 650 gives 433.
					final int viewPagerFrameLayoutHeightInPx = (width * 2) / 3;
					params.height = viewPagerFrameLayoutHeightInPx;
					viewPagerLayout.setLayoutParams(params);
					viewPagerLayout.requestLayout();
					Log.d(TAG, "HeightInPixels :" + viewPagerFrameLayoutHeightInPx);
					// Removes the onGlobalLayout Listener
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						viewPagerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						viewPagerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			});
		} catch (Exception e) {
			// Any failure here, such as mActivity still being null, is only printed.
			e.printStackTrace();
		}
	}
}
