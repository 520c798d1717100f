/*
 * Shows one event's detail on a phone through a fragment declared in the layout. onCreate reads
 * the event id and flags from the intent, sets the available actions and the sliding menu, then
 * has the fragment either fetch the detail or refill it from the response saved in the bundle.
 * onSaveInstanceState stores that response under eventsResponse, which lets a recreated activity
 * skip a new fetch. A successful add-to-To-Do updates the fragment's add button, the static event
 * info of both the phone and tablet detail fragments, and the To-Do panel.
 */
package com.zalmerio.android.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.EventsDetailResponse;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.fragments.EventsDetailFragmentForPhone;
import com.zalmerio.android.fragments.EventsDetailFragmentForTablet;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class EventsDetailActivity extends AbstractBaseActivity implements
		View.OnClickListener, WebService.OnWebServiceCompletedListener, NonSlidableForLandscape {

	public static final String TAG = "EventsDetailActivity";
	private static final long serialVersionUID = 1L;

	EventsDetailFragmentForPhone eventsDetailFragmentForPhone;
	String isEventExpired = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_eventsdetail);
			ButterKnife.inject(this);
			super.init();

			// Looked up after super.init() so that onBackPressed and onRestart can refresh the
			// footer with them.
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_todolistfragment);

			String eventId = "";
			if (getIntent().getExtras() != null) {
				if (getIntent().getExtras().get("EVENT_ID") != null)
					eventId = (String) getIntent().getExtras().get("EVENT_ID");
				if(getIntent().getExtras().getString("isEventExpired") != null)
					isEventExpired =  getIntent().getExtras().getString("isEventExpired");
			}
			// When true, VIEW_EXCLUSIVES is left out of the actions and the fragment's right
			// slider is hidden further down.
			boolean hideExclusives = getIntent().getBooleanExtra("hideExclusives", false);
			if(hideExclusives){
				showActions(new Action[] { Action.CALL, Action.SHARE, Action.VIEW_ACCOUNT });	
			}else{
				showActions(new Action[] { Action.CALL, Action.SHARE, Action.VIEW_EXCLUSIVES,Action.VIEW_ACCOUNT });	
			}

			// sliding menu mode 2: menus on both sides
			slidingMenu.setMode(2);

			eventsDetailFragmentForPhone = (EventsDetailFragmentForPhone) getSupportFragmentManager()
					.findFragmentById(R.id.activity_eventsdetailfragment);
			eventsDetailFragmentForPhone.initializeActivityElements();
			// Without an EVENT_ID extra the id stays empty, so Integer.parseInt throws and the
			// outer catch skips every later step of onCreate.
			eventsDetailFragmentForPhone.fetchEventsId(Integer
					.parseInt(eventId));
			
			if(hideExclusives)
			{
				
				// A separate try, so a failure while hiding the slider does not stop the detail
				// from being fetched or restored.
				try {
					eventsDetailFragmentForPhone.hideRightSlider();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A fresh start always fetches. A restore reuses the saved response and fetches only
			// when none was saved, which keeps the add and remove icons in step with that
			// response.
			if (savedInstanceState == null) {
				Log.d(TAG, "Creating new Instance of ActivitiesDetailFragment ");
				eventsDetailFragmentForPhone.fetchEventsDetailFromServer();
			} else {
				Log.d(TAG, "Restoring the EventsDetailFragment from the Bundle ");
				EventsDetailResponse eventsDetailResponse = (EventsDetailResponse) savedInstanceState
						.getSerializable("eventsResponse");
				
				if(eventsDetailResponse == null){
					eventsDetailFragmentForPhone.fetchEventsDetailFromServer();
				}
				else{
					// populating the valuse again to reflect the add&remove icons
					eventsDetailFragmentForPhone.populateEventDetails(eventsDetailResponse);
				}
			}

			// Menu items are loaded only when the intent names an events menu id.
			if(getIntent().getExtras().getString("MENUID_EVENTS") != null){
				fetchMenuItems(getIntent().getExtras().getString("MENUID_EVENTS").toString(),this);
			}
		}catch(Exception e){
			e.printStackTrace();
		}


	}

	@Override public void onBackPressed() {
		super.onBackPressed();
		// Runs after the base back handling, so the footer and To-Do panel are refreshed even when
		// that handling is closing the activity.
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		eventsDetailFragmentForPhone.onSlidingMenuClosed();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "Inside onSaveInstanceState() ");
		super.onSaveInstanceState(outState);
		// Whatever response the fragment holds now, possibly null, becomes the value that onCreate
		// reads back under eventsResponse.
		outState.putSerializable("eventsResponse", eventsDetailFragmentForPhone.getEventsDetailResponse());
	}

	@Override
	public void onWebServiceCompleted(final Object result, int requestCode) {
		super.onWebServiceCompleted(result, requestCode);
		try{
		// request code of the add-to-To-Do call
		if (requestCode == ADD_TODO_ITEM_REQUEST) {
			TodoListItemsResponse todoListItemsResponse = (TodoListItemsResponse) result;

			String infoText = null;
			if (todoListItemsResponse != null && todoListItemsResponse.getCode() == null) {
				eventsDetailFragmentForPhone.getAddButton().setTag("intodo");
				eventsDetailFragmentForPhone.getAddButton().setImageResource(R.drawable.tick_icon);

				LocalStore.storeObject(this, "TODO_RESPONSE", todoListItemsResponse);
				infoText = "1 item has been added to your To-Do list.";
				Toast.makeText(this, infoText, Toast.LENGTH_SHORT).show();
				// These static responses are shared by every phone or tablet detail fragment, so
				// setting intodo to 1 makes a detail shown again display the event as already in
				// the To-Do list.
				if(EventsDetailFragmentForPhone.eventsDetailResponse != null){
					EventsDetailFragmentForPhone.eventsDetailResponse.getEventinfo().setIntodo(1);
				}
				if(EventsDetailFragmentForTablet.eventsDetailResponse != null){
		    		EventsDetailFragmentForTablet.eventsDetailResponse.getEventinfo().setIntodo(1);
		    	}
				// update the todo list layout
				toDoListFragment.populateTodoListItems(requestCode);

			} else {
				if(todoListItemsResponse.getInfo() != null && todoListItemsResponse.getInfo().getError() != null && todoListItemsResponse.getInfo().getError().getMesssage() != null){
					infoText = todoListItemsResponse.getInfo().getError().getMesssage().toString();
				}else{
					if(todoListItemsResponse.getInfo() != null && todoListItemsResponse.getInfo().getErrorMessages() != null){
						infoText = todoListItemsResponse.getInfo().getErrorMessages()[0].toString();
					}else{
						infoText = todoListItemsResponse.getMessage().toString();
					}
				}
				Toast.makeText(this, infoText, Toast.LENGTH_SHORT).show();
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onWebServiceError(String result, int requestCode) {
		super.onWebServiceError(result, requestCode);
	}
}
