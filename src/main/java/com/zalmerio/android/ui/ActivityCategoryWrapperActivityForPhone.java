package com.zalmerio.android.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.fragments.ActivityCategoryFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * Phone screen that lists the activity categories for the menu ID passed as "activityMenuID".
 */
public class ActivityCategoryWrapperActivityForPhone extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {

	public static final String TAG = "ActivityCategoryWrapperActivityForPhone";
	private static final long serialVersionUID = 1L;
	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d(TAG, "Inside onCreate() ");

		setContentView(R.layout.activity_activitiescategory);

		// Menu ID of the activities section
		String menuID = getIntent().getStringExtra("activityMenuID");

		Log.d(TAG, "MenuID receieved from ExploreActivity " + menuID);

		ButterKnife.inject(this);
		super.setLoadExclusives(true);
		// The exclusives type is stored before super.init() so that activity exclusives are
		// loaded.
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.ACTIVITIES.getStatusCode());
		super.init();
		// Initializing the footer section elements
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

		// Initialize the ToDoFragment
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

		ActivityCategoryFragment activitiesCategoryFragment = (ActivityCategoryFragment) getSupportFragmentManager().findFragmentById(
				R.id.activity_activitiescategoryfragment);

		// The layout must contain the category fragment, because it is used without a null check.
		activitiesCategoryFragment.fetchActivityItems(menuID);

		// The action order here differs from the tablet screen and lists account before
		// exclusives.
		showActions(new Action[] { Action.CALL, Action.VIEW_ACCOUNT, Action.VIEW_EXCLUSIVES });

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
