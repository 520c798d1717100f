/*
 * Shows the details of one exclusive item, whose id comes from the "exclusives" intent extra.
 * onCreate stops early, before view injection and base init, when the extras or the id are
 * missing. Otherwise it finds the ExclusivesFragment declared in the layout, initializes it, and
 * sets up its header and footer only on a phone in portrait. On a fresh start the details are
 * fetched from the server. On a restore, the responses the fragment still holds are reused when it
 * has any.
 */
package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.ExclusivesDetailResponse;
import com.zalmerio.android.domain.RatesPoliciesResponse;
import com.zalmerio.android.fragments.ExclusivesFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class ExclusivesActivity extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener, NonSlidableForLandscape {

	/**
	 * onCreate declares a local with the same name, which hides this field, so onCreate never
	 * writes it and it keeps "".
	 */
	String exclusivesId = "";
	private ExclusivesFragment exclusivesFragment;

	private Button exclusivesCountButton;

	public static final String PACKAGE_TAG = "com.zalmerio.android.ui.ExclusivesActivity";
	public static final String TAG = "ExclusivesActivity";
	public ToDoListFragment toDoListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.acrivity_exclusives);
			String exclusivesId;
			try {

				// getExtras() returns null when the intent carries no extras, and the getString
				// call then throws the NullPointerException caught below.
				exclusivesId = getIntent().getExtras().getString("exclusives");
				// Returning here skips inject, init and the fragment lookups, leaving only the
				// content view set.
				if (exclusivesId == null) {
					Toast.makeText(this, "No exclusives found. ", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (NullPointerException npe) {
				npe.printStackTrace();
				return;
			}

			ButterKnife.inject(this);
			super.init();

			slidingMenu.setSlidingEnabled(false);
			if (!isTablet) {
				// Menus on both the left and the right
				slidingMenu.setMode(2);
			}

			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

			// Getting the instance of todolist fragment from the activity
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(
					R.id.activity_todolistfragment);

			exclusivesFragment = (ExclusivesFragment) getSupportFragmentManager().findFragmentById(
					R.id.activity_exclusivesFragment);
			exclusivesFragment.initialize();
			// Both conditions must hold: the device is not a tablet and the screen is in portrait.
			if ((!CommonUtils.isTablet(this)) && (CommonUtils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT)) {
				exclusivesFragment.initializeHeaderFooterElements();
			}
			// A null bundle means a first creation, so no earlier response can exist and the
			// details are fetched.
			if (savedInstanceState == null) {
				Log.d(TAG, "Creating new Instance of ExclusivesFragment ");

				exclusivesFragment.fetchExclusivesDetailedViewFromServer(exclusivesId);
			} else {
				Log.d(TAG, "Restoring the EventsDetailFragment from the Bundle ");

				ExclusivesDetailResponse exclusivesDetailResponse = (ExclusivesDetailResponse) exclusivesFragment
						.getExclusivesDetailResponse();
				RatesPoliciesResponse exclusivesRelatedProductResponse = (RatesPoliciesResponse) exclusivesFragment.getRatesPoliciesResponse();

				// The data is fetched again only when both responses are null. If either one is
				// present, both populate calls run.
				if ((exclusivesDetailResponse == null) && (exclusivesRelatedProductResponse == null)) {
					exclusivesFragment.fetchExclusivesDetailedViewFromServer(exclusivesId);
				} else {
					exclusivesFragment.populateExclusivesDetails();
					exclusivesFragment.populateRelatedProducts();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.d(TAG, "Inside onBackPressed() ");
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		// Passes the drawer-closed event on to the details fragment.
		exclusivesFragment.onSlidingMenuClosed();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	/**
	 * Adds no handling of its own, so a rotation leaves the fragment and its header setup as they
	 * were.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		// Every click goes straight to the base handler.
		super.onClick(v);

	}

	@Override
	public void onWebServiceCompleted(Object responseObject, int requestCode) {
		super.onWebServiceCompleted(responseObject, requestCode);
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {
		super.onWebServiceError(errorMessage, requestCode);
	}
}
