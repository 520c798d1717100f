package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ActivitiesInfoResponse;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.fragments.ActivitiesDetailFragmentForPhone;
import com.zalmerio.android.fragments.ActivitiesDetailFragmentForTablet;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * Phone screen that shows one activity's detail, with its response kept across recreation.
 */
public class ActivitiesDetailActivityForPhone extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener, NonSlidableForLandscape {

	public static final String TAG = "ActivitiesDetailActivityForPhone";
	ActivitiesDetailFragmentForPhone actvitiesDetailFragment;

	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Inside onCreate() ");

		setContentView(R.layout.activity_activitiesdetail);

		ButterKnife.inject(this);
		super.init();
		// Initializing the footer section elements
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

		// Initialize the ToDoFragment
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

		// This activityID is passed from the activity list
		String activityID = getIntent().getStringExtra("activityID");
		Log.d(TAG, "ActivityID receieved from Activity List  " + activityID);
		// Hiding exclusives removes both the footer action and the right slider.
		boolean hideExclusives = getIntent().getBooleanExtra("hideExclusives", false);

		if (hideExclusives) {
			showActions(new Action[] { Action.CALL, Action.SHARE, Action.VIEW_ACCOUNT });
		} else {
			showActions(new Action[] { Action.CALL, Action.SHARE, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });
		}

		if (CommonUtils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
			// In portrait the sliding menu mode is set to 2. Its meaning is defined by the sliding
			// menu library.
			slidingMenu.setMode(2);
		}

		actvitiesDetailFragment = (ActivitiesDetailFragmentForPhone) getSupportFragmentManager().findFragmentById(
				R.id.activity_activitiesdetailfragment);
		  actvitiesDetailFragment.initializeActivitiesDetailFragmentForPhone(activityID);
		// When hiding the exclusive button, right slider should be also hidden
		if (hideExclusives) {
			try {
				// A failure while hiding the slider is caught here so that it does not stop the
				// detail from loading.
				actvitiesDetailFragment.hideRightSlider();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// On a fresh start the detail is fetched. After recreation it reuses the saved response
		// and fetches again only if none was saved.
		if (savedInstanceState == null) {

			Log.d(TAG, "Creating new Instance of ActivitiesDetailFragment ");
			actvitiesDetailFragment.fetchActivitiesDetails();

		} else {

			Log.d(TAG, "Restoring the ActivitiesDetailFragment from the Bundle ");

			ActivitiesInfoResponse activitiesInfoResponse = (ActivitiesInfoResponse) savedInstanceState
					.getSerializable("actvitiesInfoResponse");
			if (activitiesInfoResponse != null) {
				actvitiesDetailFragment.populateActivitiesDetails(activitiesInfoResponse);
			} else {
				actvitiesDetailFragment.fetchActivitiesDetails();
			}

		}

		// getExtras() is assumed non-null, so this activity must be started with extras.
		if (getIntent().getExtras().getString("activityMenuID") != null) {
			fetchMenuItems(getIntent().getExtras().getString("activityMenuID").toString(), this);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "Inside onSaveInstanceState() ");
		super.onSaveInstanceState(outState);
		// The saved response may be null if nothing has loaded yet. onCreate then falls back to
		// fetching.
		outState.putSerializable("actvitiesInfoResponse", actvitiesDetailFragment.getActvitiesInfoResponse());

	}

	/**
	 * 
	 * @Method: onBackPressed 
	 * @return void
	 * @Description: Methods to handle back press functionalities and update the footer counts
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);

	}

	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		actvitiesDetailFragment.onSlidingMenuClosed();
	}

	/**
	 * 
	 * @Method: onClick 
	 * @return void
	 * @Description: Implementation of OnClick method in this class
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	/**
	 * 
	 * @Method: onWebServiceCompleted 
	 * @return void
	 * @Description: Callback that handles the web service response based on requestCode.
	 * @param object - This object holds the response as specified in the object class
	 * @param requestCode which differentiates web service
	 */
	@Override
	public void onWebServiceCompleted(Object object, int requestCode) {

		super.onWebServiceCompleted(object, requestCode);

		try {

			// Add to to-do list request
			if (requestCode == ADD_TODO_ITEM_REQUEST) {

				TodoListItemsResponse response = (TodoListItemsResponse) object;

				// A non-null code means failure. A null response also reaches the error branch.
				if ((response == null) || (response.getCode() != null)) {
					String errormessage;
					if (response == null) {
						errormessage = "Unable to add the item to your To-Do list.";
					} else if (response.getInfo() != null && response.getInfo().getError() != null
							&& response.getInfo().getError().getMesssage() != null) {
						errormessage = response.getInfo().getError().getMesssage().toString();
					} else if (response.getInfo() != null && response.getInfo().getErrorMessages() != null) {
						errormessage = response.getInfo().getErrorMessages()[0].toString();

					} else {
						errormessage = response.getMessage().toString();
					}

					Toast.makeText(this, errormessage, Toast.LENGTH_SHORT).show();
				} else {

					actvitiesDetailFragment.getAddImageView().setTag("intodo");
					actvitiesDetailFragment.getAddImageView().setImageResource(R.drawable.tick_icon);

					LocalStore.storeObject(this, "TODO_RESPONSE", response);
					Toast.makeText(this, "1 item has been added to your To-Do list.", Toast.LENGTH_SHORT).show();

					// Mark the cached activity info as added to the to-do list
					if (ActivitiesDetailFragmentForPhone.activitiesInfoResponse != null){
						ActivitiesDetailFragmentForPhone.activitiesInfoResponse.getActivtyInfo().setIntodo(1);
					}
                    if(ActivitiesDetailFragmentForTablet.activitiesInfoResponse!=null){
                    	ActivitiesDetailFragmentForTablet.activitiesInfoResponse.getActivtyInfo().setIntodo(1);
                    }
					// Update the todo list fragment
					toDoListFragment.populateTodoListItems(requestCode);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * @Method: onWebServiceError 
	 * @return void
	 * @Description: Callback that sends the error details provided by the web service.
	 * @param errorCode - This object holds the error code
	 * @param requestCode which differentiates web service
	 */
	@Override
	public void onWebServiceError(String errorCode, int requestCode) {
		super.onWebServiceError(errorCode, requestCode);
	}

}
