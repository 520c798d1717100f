/*
 * Hosts the phone events-category screen. It stores the events status code under "EXCLUSIVE_TYPE",
 * hides the footer share icon, and passes the optional "MENUID_EVENTS" extra to the embedded
 * EventsCategoryFragmentForPhone before starting its server fetch. Clicks and web service
 * callbacks all go to the base class. Going back or restarting refreshes only the exclusives
 * count. Any exception during setup is printed and swallowed, so the screen can be left partly set
 * up.
 */
package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.fragments.EventsCategoryFragmentForPhone;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class EventsCategoryActivityForPhone extends AbstractBaseActivity
		implements View.OnClickListener, WebService.OnWebServiceCompletedListener {
	
	private static final long serialVersionUID = 1L;
	public static final String TAG = "EventsCategoryActivity";

	private String menuID;
	private Button exclusivesCountButton;
	View shareLinearLayout;
	public ToDoListFragment toDoListFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Log.d(TAG, "Inside onCreate() ");
			this.setContentView(R.layout.activity_events_category);
			
			Log.d(TAG, "MenuID receieved from ExploreActivity: " + menuID);
			// Injection must come after setContentView so that the bound views exist.
			ButterKnife.inject(this);
			super.setLoadExclusives(true);
			LocalStore.storeObject(this, "EXCLUSIVE_TYPE",
					ExclusivesType.EVENTS.getStatusCode());
			super.init();
			// If the share layout is missing from this layout, the NullPointerException is caught
			// so that the rest of setup still runs.
			try {
				shareLinearLayout = findViewById(R.id.activity_footer_share_icon_layout);
				shareLinearLayout.setVisibility(View.INVISIBLE);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			
			exclusivesCountButton = (Button)findViewById(R.id.exclusives_count_button);
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);			
			
			// The extra is optional; without it menuID stays null and is passed to the fragment as
			// null.
			if (getIntent().getExtras() != null && getIntent().getExtras().get("MENUID_EVENTS") != null) {
				menuID = (String) getIntent().getExtras().get("MENUID_EVENTS");
			}
			// The fragment comes from the layout; its menu id must be set before the fetch call
			// that follows.
			EventsCategoryFragmentForPhone eventCategoryFragment = (EventsCategoryFragmentForPhone) getSupportFragmentManager()
					.findFragmentById(R.id.activity_eventscategoryfragment);
			eventCategoryFragment.fetchEventsMenuId(menuID);
			eventCategoryFragment.fetchEventsCategoryFromServer();

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passes null in place of a cart button, so only the exclusives count and the to-do list
		// are updated.
		UpdateFooterCountValues(this,null, exclusivesCountButton, toDoListFragment);
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		UpdateFooterCountValues(this,null, exclusivesCountButton, toDoListFragment);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// slidingMenu is a static shared by all activities; sliding is turned back on each time
		// this screen resumes.
		AbstractBaseActivity.slidingMenu.setSlidingEnabled(true);
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {	
		super.onConfigurationChanged(newConfig);		
	}

	// This method will be invoked when a basic option is clicked
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * This class sends no requests of its own, so every reply goes to the base class.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestId) {
		super.onWebServiceCompleted(response, requestId);
	}
	@Override
	public void onWebServiceError(String errorMessage, int requestId) {
		super.onWebServiceError(errorMessage, requestId);
	}

}
