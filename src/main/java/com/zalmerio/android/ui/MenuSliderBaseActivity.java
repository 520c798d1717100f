package com.zalmerio.android.ui;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.zalmerio.app.R;

/**
 * Base of the screens with sliding menus. The left menu (R.layout.menu_frame) holds the
 * R.id.menu_frame container for LeftSliderMenuFragment; AbstractBaseActivity.initSlidingMenu adds
 * the right menu with R.id.menu_frame_two.
 */
public class MenuSliderBaseActivity extends SlidingFragmentActivity {

	private final int titleRes;

	/**
	 * Subclasses pass a title string resource, which onCreate applies.
	 */
	public MenuSliderBaseActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleRes);
		// SlidingFragmentActivity needs the behind view set in onCreate, before the menus are
		// used.
		setBehindContentView(R.layout.menu_frame);
	}
}
