// Stand-in for the SlidingMenu library's SlidingFragmentActivity: only what this app calls.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/** Puts the activity's content into a SlidingMenu, which becomes the window's content. */
public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(this);
		super.onCreate(savedInstanceState);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Nothing checks that this was called; the library throws in onPostCreate when no menu view
	 * was set.
	 */
	public void setBehindContentView(int layoutResId) {
		slidingMenu.setMenu(layoutResId);
	}

	@Override
	public void setContentView(int layoutResId) {
		slidingMenu.setContent(layoutResId);
		attachMenu();
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		slidingMenu.setContent(view, params);
		attachMenu();
	}

	private void attachMenu() {
		if (slidingMenu.getParent() == null)
			super.setContentView(slidingMenu);
	}

	/** Also finds the views of the menus before the content is set. */
	@Override
	public <T extends View> T findViewById(int id) {
		T view = super.findViewById(id);
		return view != null ? view : slidingMenu.findViewById(id);
	}
}
