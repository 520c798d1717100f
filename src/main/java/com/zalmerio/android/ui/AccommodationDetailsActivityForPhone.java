/*
 * Phone screen that shows one accommodation's details. onCreate reads the entity id from the
 * intent and chooses the footer actions, leaving out exclusives when hideExclusives is set. It
 * prepares the detail fragment, gives it the parsed id, and then either fetches details from the
 * server or rebuilds them from the response and pager position that onSaveInstanceState saved. A
 * menu id in the intent also starts a menu fetch. Add-to-to-do replies are handled here, and every
 * other reply goes to the base class.
 */
package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalmerio.android.domain.AccommodationDetailsResponse;
import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.fragments.AccommodationDetailsFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * An activity to hold the {@link AccommodationDetailsFragment} for Accommodations
 * 
 */
public class AccommodationDetailsActivityForPhone extends AbstractBaseActivity implements
		View.OnClickListener, WebService.OnWebServiceCompletedListener, NonSlidableForLandscape {

	private String accommodationId = "";

	public static final String TAG = "AccommodationDetailsActivityForPhone";

	AccommodationDetailsFragment accommodationDetailFragmentForPhone;

	public ToDoListFragment toDoListFragment;

	private Button exclusivesCountButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_accommodation_details);
		
		// Unlike the category screens, this one calls init without setting the exclusives flag
		// first.
		super.init();

		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

		// initializing Todo List Fragment to send the TodoList Request
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

		try {
			// to receive the accommodation entity id passed with the intent
			if (getIntent().getExtras() != null) {
				if (getIntent().getExtras().get("ACCOMMODATION_ENTITIY_ID") != null) {
					accommodationId = (String) getIntent().getExtras().get("ACCOMMODATION_ENTITIY_ID");
				}
			}
			
			// Defaults to false, so exclusives are shown unless the intent asks to hide them.
			// Hiding them also hides the right slider further down.
			boolean hideExclusives = getIntent().getBooleanExtra("hideExclusives", false);
			if(hideExclusives){
				showActions(Action.CALL, Action.SHARE, Action.VIEW_ACCOUNT);
			}else{
				showActions(Action.CALL, Action.SHARE, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT);
			}
			
			// The sliding menu mode is changed here only on phones.
			if(!isTablet){
				slidingMenu.setMode(2);
			}

			accommodationDetailFragmentForPhone = (AccommodationDetailsFragment) getSupportFragmentManager().findFragmentById(
					R.id.activity_accommodationdetailfragment);
			accommodationDetailFragmentForPhone.initializeActivityElements();
			accommodationDetailFragmentForPhone.setListeners();

			// A missing or non-numeric id makes parseInt throw. The fetch and restore steps below
			// are then skipped, and the error is only printed.
			accommodationDetailFragmentForPhone.fetchEventsId(Integer.parseInt(accommodationId));
			
			if(hideExclusives){
				try {
					accommodationDetailFragmentForPhone.hideRightSlider();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// On first creation the details are fetched from the server. On recreation the saved
			// response is reused when present, and otherwise the details are fetched again.
			if (savedInstanceState == null) {
				Log.d(TAG, "Creating new Instance of ActivitiesDetailFragment ");
				accommodationDetailFragmentForPhone.fetchAccommodationDetailFromServer();
			} else {
				Log.d(TAG, "Restoring the AccommodationDetailFragment from the Bundle ");
				AccommodationDetailsResponse accommodationDetailResponse = (AccommodationDetailsResponse) savedInstanceState
						.getSerializable("accommodationDetailResponse");
				if (accommodationDetailResponse == null) {
					accommodationDetailFragmentForPhone.fetchAccommodationDetailFromServer();
				} else {
					// Read from the key pos, and 0 when absent, since getInt defaults to 0.
					int itemPosition = savedInstanceState.getInt("pos");
					// using the response, the fragment is re-inflated
					accommodationDetailFragmentForPhone.populateAccommodationDetails(accommodationDetailResponse, itemPosition);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// Runs even if the first block failed, and a null extras bundle throws here and is
			// caught. With a menu id, menu items are fetched for this activity and the right
			// slider is hidden.
			if(getIntent().getExtras().getString("MENUID_ACCOMMODATION")!=null){
				fetchMenuItems(getIntent().getExtras().getString("MENUID_ACCOMMODATION").toString(), AccommodationDetailsActivityForPhone.this);
				accommodationDetailFragmentForPhone.hideRightSlider();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "Inside onSaveInstanceState() ");
		super.onSaveInstanceState(outState);
		// The fragment's current response and pager position are saved so that onCreate can
		// rebuild the screen without a new request.
		outState.putSerializable("accommodationDetailResponse", accommodationDetailFragmentForPhone.getAccommodationDetailResponse());
		outState.putInt("pos", accommodationDetailFragmentForPhone.getTextViewPagerPosition());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}
	
	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		// The close is passed on to the detail fragment after the base handling.
		accommodationDetailFragmentForPhone.onSlidingMenuClosed();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}


	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {

		// Unlike the tablet screen, the base class sees only the replies that are not
		// add-to-to-do.
		try {
			// 333: the add-to-todo-list request
			if(requestCode == ADD_TODO_ITEM_REQUEST){
				TodoListItemsResponse todoListItemsResponse = (TodoListItemsResponse) response;
				if (todoListItemsResponse!= null && todoListItemsResponse.getCode() == null) {
					accommodationDetailFragmentForPhone.getTodoListImage().setTag("intodo");
					accommodationDetailFragmentForPhone.getTodoListImage().setImageResource(R.drawable.tick_icon);
					LocalStore.storeObject(this, "TODO_RESPONSE", todoListItemsResponse);
					Toast.makeText(this, "1 item has been added to your To-Do list.", Toast.LENGTH_SHORT).show();

					// The shared static response is also marked as in to-do (1), unless none is
					// loaded.
					if(AccommodationDetailsFragment.accommodationDetailResponse!=null){
						AccommodationDetailsFragment.accommodationDetailResponse.setIntodo(1);
					}
					toDoListFragment.populateTodoListItems(requestCode);
				} else {
					// Same fallback as on the tablet: the error message first, then the first
					// entry of the error array, then the top-level message.
					String message = "";
					if (todoListItemsResponse.getInfo() != null &&
							todoListItemsResponse.getInfo().getError() != null && todoListItemsResponse.getInfo().getError().getMesssage() != null) {
						message = todoListItemsResponse.getInfo().getError().getMesssage().toString();
					} else if (todoListItemsResponse.getInfo() != null && todoListItemsResponse.getInfo().getErrorMessages() != null) {
						message = todoListItemsResponse.getInfo().getErrorMessages()[0].toString();
					} else {
						message = todoListItemsResponse.getMessage().toString();
					}
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				}
			} else {
				super.onWebServiceCompleted(response, requestCode);
			}
		} catch (Exception e) {
			// A null message or an empty error array throws here, and the exception is printed
			// without a toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceError(String err, int requestCode) {
		super.onWebServiceError(err, requestCode);
	}
}
