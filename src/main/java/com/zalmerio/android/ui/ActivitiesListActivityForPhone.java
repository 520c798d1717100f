package com.zalmerio.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.fragments.ActivitiesListFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * Phone screen listing the activities of one category, passed in as "categoryID" and
 * "categoryName".
 */
public class ActivitiesListActivityForPhone extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {

	public static final String TAG = "ActivitiesListActivityForPhone";
	private static final long serialVersionUID = 1L;

	private ActivitiesListFragment activitiesListFragment;
	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
	private ImageView overlayLayout;
	private ImageView helpscreen_imageview;

	/**
	 * 
	 * @Method: onCreate 
	 * @return void
	 * @Description: Method to be invoked when the Activity is created
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any failure during setup is caught and only logged, so the screen can open
		// half-initialised.
		try {

			Log.d(TAG, "Inside onCreate() ");

			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_activitieslist);
			overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
			helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);

			SharedPreferences settings= getSharedPreferences("HELP_SCREEN", 0);
		    SharedPreferences.Editor editor = settings.edit();

		    // This first-visit help flag is shared with the tablet category screen and is set as
		    // soon as the overlay is shown.
		    int helpScreenCount=settings.getInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 0);

		    if(helpScreenCount==0){
			    overlayLayout.setVisibility(View.VISIBLE);
			    overlayLayout.setClickable(true);
			    overlayLayout.setFocusable(true);
			    overlayLayout.setOnClickListener(this);

			    helpscreen_imageview.setVisibility(View.VISIBLE);
			    helpscreen_imageview.setOnClickListener(this);

			    editor.putInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 1);
			    editor.commit();
		    } else {
		    	 helpscreen_imageview.setVisibility(View.INVISIBLE);
				 overlayLayout.setVisibility(View.INVISIBLE);
		    }

			String activityTypeId = getIntent().getStringExtra("categoryID");
			String activityName = getIntent().getStringExtra("categoryName");
			Log.d(TAG, "activityTypeId " + activityTypeId);

			ButterKnife.inject(this);
			super.init();
			// Initializing the footer section elements
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

			// Initialize the ToDoFragment
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

			// The sliding menu mode is set to 2 here regardless of orientation, unlike the detail
			// screen.
			slidingMenu.setMode(2);
			
			activitiesListFragment = (ActivitiesListFragment) getSupportFragmentManager()
			
					.findFragmentById(R.id.activity_activitiestlistfragment);

			activitiesListFragment.initializeActivitiesListFragment();
			// The list fragment is initialised before fetching. The category name is passed as the
			// list's subheader title.
			activitiesListFragment.fetchActivitiesList(activityTypeId, activityName);
			showActions(new Action[] { Action.CALL, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });

		} catch (Exception e) {
			e.printStackTrace();
		}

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
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		activitiesListFragment.onSlidingMenuClosed();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);

	}

	@Override
	public void onClick(View view) {
		// Tapping either help view hides both of them. Other clicks go to the base activity.
		if (view == helpscreen_imageview || view == overlayLayout) {
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		} else {
			super.onClick(view);
		}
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
