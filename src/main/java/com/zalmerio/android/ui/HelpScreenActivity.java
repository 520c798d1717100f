/*
 * Shows a help overlay whose layout id arrives in the intent, records in the HELP_SCREEN
 * preferences that the named screen has been seen, and closes on the first touch. HomeActivity
 * reads the BERRYICON key from this same preferences file.
 */
package com.zalmerio.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

public class HelpScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences settings;
		SharedPreferences.Editor editor;

		int layoutName = getIntent().getIntExtra("layoutViewName", 0);
		String helpScreenName = getIntent().getStringExtra("helpScreenName");

		// An id of 0 means the layout extra was absent, and no content view is set.
		if (layoutName != 0) {
			setContentView(layoutName);
		}

		settings = getSharedPreferences("HELP_SCREEN", 0);
		editor = settings.edit();

		// Mark the shown help screen so it is not displayed again
		if (helpScreenName.equalsIgnoreCase("RightSliderHelp")) {
			editor.putInt("RIGHTSLIDER_HELPSCREEN_COUNT", 1);
		} else if (helpScreenName.equalsIgnoreCase("AddToCart")) {
			editor.putInt("ADDTOCART_HELPSCREEN_COUNT", 1);
		} else if (helpScreenName.equalsIgnoreCase("DeleteOnSwipe")) {
			editor.putInt("DELETE_HELPSCREEN_COUNT", 1);
		} else if (helpScreenName.equalsIgnoreCase("BerryIcon")) {
			editor.putInt("BERRYICON_HELPSCREEN_COUNT", 1);
		} else if (helpScreenName.equalsIgnoreCase("AddToTodoList")) {
			editor.putInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 1);
		}

		// Runs even for an unknown name, in which case nothing has changed.
		editor.commit();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch closes the help screen
		finish();
		// The event is still dispatched after finish() is requested.
		return super.dispatchTouchEvent(ev);
	}

}
