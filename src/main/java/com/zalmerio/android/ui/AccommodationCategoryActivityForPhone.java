/*
 * Phone screen that lists accommodation categories. onCreate inflates the layout, injects views,
 * turns on exclusives loading and stores the accommodations type code before the base init. It
 * then reads a menu id from the launching intent and hands it to the category fragment, which
 * fetches the categories from the server. Back and restart refresh the footer counts. Clicks and
 * web-service results go straight to the base class.
 */
package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.fragments.AccommodationCategoryFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * Accommodation Category Activity for Phone
 *
 */
public class AccommodationCategoryActivityForPhone extends AbstractBaseActivity implements
		View.OnClickListener, WebService.OnWebServiceCompletedListener {

	private static final long serialVersionUID = 1L;

	public static final String TAG = "AccommodationCategoryActivityForPhone";

	private String menuID;

	public ToDoListFragment toDoListFragment;
	private Button exclusivesCountButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Log.d(TAG, "Inside onCreate() ");
			setContentView(R.layout.activity_accommodation_category);
			Log.d(TAG, "MenuID receieved from ShoppingActivity " + menuID);
			ButterKnife.inject(this);

			// Exclusives loading is switched on and the accommodations type code is saved under
			// EXCLUSIVE_TYPE before super.init() runs.
			super.setLoadExclusives(true);
			LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.ACCOMMODATIONS.getStatusCode());
			super.init();
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

			// initializing Todo List Fragment to do Todolist API request
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

			// to receive the menu id passed from ShoppingActivity
			if (getIntent().getExtras() != null) {
				// menuID stays null when the intent has no extras or no MENUID_ACCOMMODATION
				// entry, and the fragment is then given that null.
				if (getIntent().getExtras().get("MENUID_ACCOMMODATION") != null) {
					menuID = (String) getIntent().getExtras().get("MENUID_ACCOMMODATION");
				}
			}

			// Getting the AccommodationCategoryFragment on this screen
			AccommodationCategoryFragment accommodationCategoryFragment = ((AccommodationCategoryFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_accommodationcategoryfragment));

			// initializing the fragment and fetching the categories based on the menu id
			accommodationCategoryFragment.initialize();
			// The order is initialize(), then the menu id, then the fetch, so the request goes out
			// only after the fragment is set up and holds the id.
			accommodationCategoryFragment.fetchAccommodationMenuId(menuID);
			accommodationCategoryFragment.fetchAccommodationCategoryFromServer();
		} catch (Exception e) {
			// Any failure during setup is only printed, and the steps after it are skipped, so the
			// screen can stay partly built.
			e.printStackTrace();
		}

	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Footer counts for the exclusives button and the to-do list fragment are refreshed after
		// the base back handling has run.
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Footer counts are refreshed again when the activity comes back from the stopped state.
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		super.onWebServiceCompleted(response, requestCode);
	}

	@Override
	public void onWebServiceError(String err, int requestCode) {
		super.onWebServiceError(err, requestCode);
	}
	
}
