/*
 * Application subclass that, when the process starts, optionally starts crash reporting and sets
 * up the shared image loader singleton that the adapters use to display thumbnails. If building or
 * applying the custom loader configuration throws, the library's default configuration is used
 * instead. It also keeps process-wide static state: bottom-bar sizes, computed lazily from
 * DimenUtil, and a visibility flag that activities switch through activityResumed and
 * activityPaused.
 */
package com.zalmerio.android;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.zalmerio.android.util.ApplicationConfiguration;
import com.zalmerio.android.util.DimenUtil;
import com.zalmerio.app.R;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MyApplication extends Application {

	/**
	 * Stored as a double but handed out truncated to int. A value of 0 means not yet computed, so
	 * a computed height of 0 is recomputed on every call.
	 */
	private static double bottomBarHeight;
	private static double bottomBarIconHeight;
	private static boolean activityVisible;

	@Override
	public void onCreate() {
		super.onCreate();
		// Crash reporting is started only when the configuration flag is set, and before the image
		// loader is set up.
		if (ApplicationConfiguration.IS_CRASHREPORTING_ENABLED) {
			Log.d("MeadowLodge", "--- Crashlytics enabled ---");
			Crashlytics.start(this);
		}

		// The image loader must be initialized before any displayImage call. On any exception the
		// default configuration is applied, so the singleton still ends up initialized.
		try {
			ImageLoader.getInstance().init(buildImageLoaderConfig());
		} catch (Exception ex) {
			ex.printStackTrace();
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	private ImageLoaderConfiguration buildImageLoaderConfig() {
		// Display defaults for every request: one placeholder drawable for an empty URI, for
		// loading and for failure, a 10 ms delay, disk cache only with no memory cache,
		// power-of-two downsampling and ARGB_8888 bitmaps.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_loading_image).showImageOnLoading(R.drawable.default_loading_image)
				.showImageOnFail(R.drawable.default_loading_image).delayBeforeLoading(10).cacheInMemory(false).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).build();

		ImageLoaderConfiguration config;
		// Both branches build the same configuration: three threads at priority MIN_PRIORITY + 1
		// (that is 2), and only one cached size per image in memory. They differ only in
		// writeDebugLogs.
		if (ApplicationConfiguration.IS_UIL_LOGGING_ENABLED) {
			config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.MIN_PRIORITY + 1).threadPoolSize(3)
					.defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory().writeDebugLogs().build();
		} else {
			config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.MIN_PRIORITY + 1).threadPoolSize(3)
					.defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory().build();
		}
		return config;
	}

	/**
	 * Computed on the first call only. For example, if DimenUtil returns 56.7, this and every
	 * later call return 56 without asking DimenUtil again.
	 */
	public static int getBottomBarHeight(Context _context) {
		if (bottomBarHeight == 0) {
			bottomBarHeight = DimenUtil.calculateBottomBarHeight(_context);
		}

		return (int) bottomBarHeight;
	}

	public static int getBottomBarIconHeight(Context _context) {
		if (bottomBarIconHeight == 0) {
			bottomBarIconHeight = DimenUtil.calculateBottomBarIconSize(_context);
		}
		return (int) bottomBarIconHeight;
	}

	/**
	 * True after activityResumed and false after activityPaused, so it is only accurate if
	 * activities call both from their lifecycle.
	 */
	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}
}
