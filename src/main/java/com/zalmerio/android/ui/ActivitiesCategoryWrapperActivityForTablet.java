package com.zalmerio.android.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.fragments.ActivitiesDetailFragmentForTablet;
import com.zalmerio.android.fragments.ActivitiesListFragment;
import com.zalmerio.android.fragments.ActivityCategoryFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

import java.util.Locale;

/**
 * Tablet screen that shows the activity categories and the activity list side by side, with the
 * activity detail swapped into the right-hand container. It also reacts to push notifications that
 * carry an activity ID.
 */
public class ActivitiesCategoryWrapperActivityForTablet extends AbstractBaseActivity implements
		ActivityCategoryFragment.OnActivitesCategorySelectedListener, ActivitiesListFragment.OnActivitesListItemClickListener,
		View.OnClickListener, WebService.OnWebServiceCompletedListener {

	private static final long serialVersionUID = 1L;
	public static final String TAG = "ActivitiesCategoryWrapperActivityForTablet";
	@InjectView(R.id.right_container_framelayout)
	FrameLayout rightContainerLayout;

	ActivityCategoryFragment activitiesCategoryFragment;
	ActivitiesListFragment activitiesListFragment;
	ActivitiesDetailFragmentForTablet activitiesDetailFragment;

	private Button exclusivesCountButton;

	public ToDoListFragment toDoListFragment;
	String subheaderTitle;
	private ImageView overlayLayout;
	private ImageView helpscreen_imageview;

	/**
	 * Set when this screen was opened from a push notification
	 */
	private String activityId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d(TAG, "Inside onCreate() ");

		setContentView(R.layout.activity_activitiescategory_tab_content);
		overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
		helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);

		// The help overlay is shown only on the first visit. Any value other than 0 under this key
		// hides it, and the key is shared with ActivitiesListActivityForPhone, so seeing it on
		// either screen counts.
		SharedPreferences settings= getSharedPreferences("HELP_SCREEN", 0);
	    SharedPreferences.Editor editor = settings.edit();

	    int helpScreenCount=settings.getInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 0);

	    if(helpScreenCount==0){
		    overlayLayout.setVisibility(View.VISIBLE);
		    overlayLayout.setClickable(true);
		    overlayLayout.setFocusable(true);
		    overlayLayout.setOnClickListener(this);

		    helpscreen_imageview.setVisibility(View.VISIBLE);
		    helpscreen_imageview.setOnClickListener(this);

		    // The flag is written as soon as the overlay is shown, not when it is dismissed.
		    // Leaving the screen without tapping still counts as having seen it.
		    editor.putInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 1);
		    editor.commit();
	    } else {
	    	 helpscreen_imageview.setVisibility(View.INVISIBLE);
			 overlayLayout.setVisibility(View.INVISIBLE);
	    }

		// This menuID is passed from ExclusiveActivity - Activities Section
		String menuID = getIntent().getStringExtra("activityMenuID");
		subheaderTitle = getIntent().getStringExtra("activitiesMenuTitle");

		Log.d(TAG, "MenuID receieved from ExclusiveActivity " + menuID);

		/**
		 * An activity ID in the intent means this screen was opened from a push notification; the activity detail is then shown
		 * directly
		 */
		boolean fromPushNotification = false;
		// Only the presence of "activityID" decides the push path. An empty string still counts as
		// present.
		if (getIntent().getStringExtra("activityID") != null) {
			activityId = getIntent().getStringExtra("activityID");
			fromPushNotification = true;
		}

		// The @InjectView field rightContainerLayout is null until this call.
		// setLayoutParamsToWrapper below depends on it having run first.
		ButterKnife.inject(this);
		super.setLoadExclusives(true);
		// The exclusives type must be stored before super.init() so that the base class loads
		// activity exclusives.
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.ACTIVITIES.getStatusCode());
		super.init();
		clearWebServiceList();
		// Initializing the footer section elements
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

		// Initialize the ToDoFragment
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

		activitiesCategoryFragment = (ActivityCategoryFragment) getSupportFragmentManager().findFragmentById(
				R.id.activity_activitiescategoryfragment);

		activitiesListFragment = (ActivitiesListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_activitieslistfragment);

		// There is no null check here, so the layout must contain the list fragment or onCreate
		// fails.
		activitiesListFragment.initializeActivitiesListFragment();

		if (activitiesCategoryFragment != null) {
			setLayoutParamsToWrapper(activitiesCategoryFragment, rightContainerLayout, this);
		}

		if (fromPushNotification) {

			String categoryIDFromPushNotification = getIntent().getStringExtra("categoryID");

			// The category fragment is assumed to be present here and in the else branch, although
			// the earlier call is guarded against null.
			activitiesCategoryFragment.fetchActivityItems(menuID, categoryIDFromPushNotification);

			TextView subHeaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);

			// subheaderTitle comes from the intent, so the push intent must carry
			// "activitiesMenuTitle" as well. Locale.US keeps the upper-casing independent of the
			// device locale.
			subHeaderText.setText(subheaderTitle.toUpperCase(Locale.US));
			// This opens the detail straight away. Because activityId is now set, every later
			// detail opened on this screen is also flagged as coming from a push notification.
			onActivitiesListItemClicked(activityId);

		} else {

			activitiesCategoryFragment.fetchActivityItems(menuID);
		}

		showActions(new Action[] { Action.CALL, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The wrapper layout is recomputed on rotation. Unlike onCreate, the fragment is not
		// null-checked here.
		setLayoutParamsToWrapper(activitiesCategoryFragment, rightContainerLayout, this);
	}

	/**
	 * 
	 * @Method: onClick 
	 * @return void
	 * @Description: Hides the help screen when it is tapped, otherwise passes the click on.
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Only the two help views are handled here. Every other click goes to the base activity.
		if (view == helpscreen_imageview || view == overlayLayout) {
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		} else {
			super.onClick(view);
		}
	}

	/**
	 * 
	 * @Method: onActivityCategorySelected 
	 * @return void
	 * @Description: Implementation of {@link ActivityCategoryFragment.OnActivitesCategorySelectedListener} event
	 * @param categoryID - This id is fetched from the server
	 */
	@Override
	public void onActivityCategorySelected(String categoryID) {
		Log.d(TAG, "BackStack Count " + getSupportFragmentManager().getBackStackEntryCount());

		// Any detail pages stacked on the right are cleared, so a new category starts from its
		// list rather than from an old detail.
		if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		addToWebServiceList(categoryID);
		activitiesListFragment.fetchActivitiesList(categoryID, subheaderTitle);
	}

	/**
	 * 
	 * @Method: onActivitiesListItemClicked 
	 * @return void
	 * @Description: Implementation of {@link ActivitiesListFragment.OnActivitesListItemClickListener} event
	 * @param productID - This id is fetched from the server
	 */
	@Override
	public void onActivitiesListItemClicked(String productID) {
		// A new detail fragment is created on every click and kept in a field, so the add-to-to-do
		// response updates the latest one.
		activitiesDetailFragment = new ActivitiesDetailFragmentForTablet();
		Bundle args = new Bundle();
		args.putString("ActivitiesDetailFragmentForTablet", productID);
		/**
		 * Set fromPushNotification as true if it was redirected from Push Notification screen
		 */
		if (activityId != null) {
			args.putString("fromPushNotification", "true");
		}
		activitiesDetailFragment.setArguments(args);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.right_container_framelayout, activitiesDetailFragment);
		// Adding the transaction to the back stack lets onActivityCategorySelected pop all details
		// at once.
		transaction.addToBackStack(null);
		transaction.commit();

	}

	/**
	 * 
	 * @Method: onBackPressed 
	 * @return void
	 * @Description: Closes this screen and updates the footer counts
	 */
	@Override
	public void onBackPressed() {
		// Back closes the screen outright and ignores the fragment back stack. The footer counts
		// are refreshed after finish().
		finish();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);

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

				// A null response, no open detail, or a non-null code is treated as an error.
				if ((response == null) || (activitiesDetailFragment == null) || (response.getCode() != null)) {
					String errormessage;
					if (response == null) {
						errormessage = "Unable to add the item to your To-Do list.";
					} else if (response.getInfo() != null && response.getInfo().getError() != null
							&& response.getInfo().getError().getMesssage() != null) {
						errormessage = response.getInfo().getError().getMesssage().toString();
					} else if (response.getInfo() != null && response.getInfo().getErrorMessages() != null) {
						// Only the first message in the array is shown.
						errormessage = response.getInfo().getErrorMessages()[0].toString();

					} else {
						errormessage = response.getMessage().toString();
					}

					Toast.makeText(this, errormessage, Toast.LENGTH_SHORT).show();
				} else {

					// The "intodo" tag and tick icon mark the open detail as already added.
					activitiesDetailFragment.getAddImageView().setTag("intodo");
					activitiesDetailFragment.getAddImageView().setImageResource(R.drawable.tick_icon);

					LocalStore.storeObject(this, "TODO_RESPONSE", response);
					Toast.makeText(this, "1 item has been added to your To-Do list.", Toast.LENGTH_SHORT).show();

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

	@Optional
	@OnClick(R.id.subheader_back_icon)
	public void onSubHeaderBackPressed() {

		try {

			finish();
			UpdateFooterCountValues(ActivitiesCategoryWrapperActivityForTablet.this, null, exclusivesCountButton, toDoListFragment);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
