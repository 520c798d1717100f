/*
 * Shows the events for one menu category and switches between a list fragment in portrait and a
 * timeline fragment in landscape. onCreate first shows a help overlay if a SharedPreferences
 * counter is still 0, and then sets the counter to 1. It then injects the views, reads the
 * category id and name from the intent extras, and chooses the fragment by the current
 * orientation. onConfigurationChanged makes the same choice again on rotation. The landscape path
 * hides the header, drawer and footer, and the portrait path shows them again. Going back and
 * restarting both refresh the footer counts through the inherited UpdateFooterCountValues.
 */
package com.zalmerio.android.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.fragments.EventsListFragment;
import com.zalmerio.android.fragments.EventsTimelineFragmentForPhone;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class EventsListActivity extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener, NonSlidableForLandscape {

	private EventsListFragment eventsListFragment;

	/**
	 * Holds the MENU_EVENTS_CATEGORY_ID extra, or null when the intent lacks it. It is passed to
	 * whichever fragment is shown.
	 */
	private String menuID;

	/**
	 * Holds the MENU_EVENTS_CATEGORY_NAME extra, or null when the intent lacks it.
	 */
	private String headerName;

	public static final String TAG = "EventListActivity";

	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
	private ImageView overlayLayout;
	private ImageView helpscreen_imageview;

	@InjectView(R.id.activity_eventslist_framelayout)
	FrameLayout contentLayout;

	@InjectView(R.id.sliding_drawer_content)
	RelativeLayout slidingDrawerLayout;

	@InjectView(R.id.header_layout)
	RelativeLayout headerLayout;

	@InjectView(R.id.footer_layout)
	RelativeLayout footerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_events_list);
		overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
		helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);
		try {
			Log.d(TAG, "Inside onCreate() ");
			// The counter decides whether the help screen appears. With 0 (never shown, or no
			// stored value) the overlay is made visible and the counter is written as 1, so later
			// creations take the else branch and hide it.
			SharedPreferences settings = getSharedPreferences("HELP_SCREEN", 0);
			SharedPreferences.Editor editor = settings.edit();
			int helpScreenCount = settings.getInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 0);
			if (helpScreenCount == 0) {

				overlayLayout.setVisibility(View.VISIBLE);
				overlayLayout.setClickable(true);
				overlayLayout.setFocusable(true);
				overlayLayout.setOnClickListener(this);
				helpscreen_imageview.setVisibility(View.VISIBLE);
				helpscreen_imageview.setOnClickListener(this);
				editor.putInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 1); // mark help
																		// screen as shown
				editor.commit(); // commit changes
			} else {
				helpscreen_imageview.setVisibility(View.INVISIBLE);
				overlayLayout.setVisibility(View.INVISIBLE);
			}
			// The injection runs after setContentView, because the ids it binds must already be in
			// the inflated layout.
			ButterKnife.inject(this);
			super.init();
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

			// Getting the instance of todolist fragment from the activity
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(
					R.id.activity_todolistfragment);
			// getExtras() is checked once for null. A missing key leaves its field null, and that
			// null is then put into the fragment bundle.
			if (getIntent().getExtras() != null) {
				if (getIntent().getExtras().get("MENU_EVENTS_CATEGORY_ID") != null) {
					menuID = (String) getIntent().getExtras().get("MENU_EVENTS_CATEGORY_ID");
				}

				if (getIntent().getExtras().get("MENU_EVENTS_CATEGORY_NAME") != null) {
					headerName = (String) getIntent().getExtras().get("MENU_EVENTS_CATEGORY_NAME");
				}
			}

			// Menus on both the left and the right
			slidingMenu.setMode(2);

			// In landscape the fragment swap is posted rather than done inline, so it runs after
			// onCreate returns.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				gotoEventsTimelineFragmentForPhone();
			} else {

				eventsListFragment = new EventsListFragment();

				// Sending Activity request via bundle to frgament
				Bundle bundle = new Bundle();
				bundle.putString("menuID", menuID);
				bundle.putString("headerName", headerName);
				eventsListFragment.setArguments(bundle);

				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

				fragmentTransaction.replace(R.id.activity_eventslist_framelayout, eventsListFragment);

				// Uses a plain commit here. The rotation path uses commitAllowingStateLoss, which
				// does not throw if the state has already been saved.
				fragmentTransaction.commit();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Refreshes the footer count after the back navigation has been handled by the base class.
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();

		// This field is set when onCreate or the portrait branch of onConfigurationChanged runs.
		eventsListFragment.onSlidingMenuClosed();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Also refreshes the counts when the activity comes back from being stopped, since another
		// screen may have changed them.
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Checks the orientation of the screen
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.e("On Config Change", "LANDSCAPE");

			gotoEventsTimelineFragmentForPhone();
		} else {
			Log.e("On Config Change", "PORTRAIT");
			// Makes visible again the three views that the landscape path set to GONE.
			headerLayout.setVisibility(View.VISIBLE);
			slidingDrawerLayout.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.VISIBLE);

			// The field is pointed at the new fragment that replaces the current content.
			eventsListFragment = new EventsListFragment();

			// Sending Activity request via bundle to frgament
			Bundle bundle = new Bundle();
			bundle.putString("menuID", menuID);
			bundle.putString("headerName", headerName);
			eventsListFragment.setArguments(bundle);

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.activity_eventslist_framelayout, eventsListFragment);

			fragmentTransaction.commitAllowingStateLoss();
			// Sliding stays disabled in portrait as well. Mode 2 is reapplied only when the base
			// flag isTablet is false.
			slidingMenu.setSlidingEnabled(false);

			if (!isTablet) {
				slidingMenu.setMode(2);
			}
		}
	}

	/**
	 * new Handler() is bound to the thread that calls this method, so the posted work runs on that
	 * thread after the current message finishes. This applies both from onCreate and from
	 * onConfigurationChanged.
	 */
	private void gotoEventsTimelineFragmentForPhone() {

		new Handler().post(new Runnable() {

			@Override
			public void run() {

				headerLayout.setVisibility(View.GONE);
				slidingDrawerLayout.setVisibility(View.GONE);
				footerLayout.setVisibility(View.GONE);
				slidingMenu.setSlidingEnabled(false);
				slidingMenu.setMode(2);

				EventsTimelineFragmentForPhone eventsTimelineFragmentForPhone = new EventsTimelineFragmentForPhone();

				// Sending Activity request via bundle to frgament
				Bundle bundle = new Bundle();
				// The category id is passed under the key "EventsTimelineFragmentForPhone", not
				// under "menuID" as the list fragment gets it.
				bundle.putString("EventsTimelineFragmentForPhone", menuID);
				// headerName is null when the intent had no MENU_EVENTS_CATEGORY_NAME extra; then
				// null is passed on.
				bundle.putString("headerName", headerName != null ? headerName.toUpperCase() : null);
				eventsTimelineFragmentForPhone.setArguments(bundle);

				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.activity_eventslist_framelayout, eventsTimelineFragmentForPhone);
				fragmentTransaction.commit();

			}
		});

	}

	@Override
	public void onClick(View v) {
		// A tap on either the help image or the overlay hides both. Any other view's click goes to
		// the base handler.
		if (v == helpscreen_imageview || v == overlayLayout) {
			
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		} else {
			super.onClick(v);
		}

	}

	/**
	 * Web service results and errors are handled entirely by the base class.
	 */
	@Override
	public void onWebServiceCompleted(Object responseObject, int requestCode) {
		super.onWebServiceCompleted(responseObject, requestCode);
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {
		super.onWebServiceError(errorMessage, requestCode);
	}
}
