/*
 * Runs the tablet events screen, with a category list fragment on the left and a right-hand
 * container. In landscape the container shows a timeline of the chosen category, in portrait an
 * events list, and a detail fragment is added on top when an event is picked.
 * onEventsCategorySelected stores the chosen category id and name in fields that both loaders
 * later read as fragment arguments, so it has to run before either loader. Rotation and the detail
 * back action read the back-stack entry names to decide whether to swap timeline and list. The
 * activity also shows a help overlay on first launch and handles add-to-To-Do web service results
 * for the open detail fragment.
 */
package com.zalmerio.android.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.fragments.EventsCategoryFragmentForTablet;
import com.zalmerio.android.fragments.EventsDetailFragmentForTablet;
import com.zalmerio.android.fragments.EventsListFragment;
import com.zalmerio.android.fragments.EventsTimelineFragmentForTablet;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

import java.util.Locale;

public class EventsCategoryActivityForTablet extends AbstractBaseActivity
		implements EventsCategoryFragmentForTablet.OnEventsCategorySelectedListener,
		EventsListFragment.OnEventListItemClickListener, View.OnClickListener,
		EventsDetailFragmentForTablet.OnEventsDetailBackClickListener, WebService.OnWebServiceCompletedListener {
	public static final String TAG = "EventsCategoryActivityForTablet";
	/**
	 * Set only from the EVENT_ID extra and never cleared, so while it is non-null every detail
	 * opened in this activity gets the fromPushNotification argument, not just the first one.
	 */
	String eventID = null;
	String subheaderTitle;
	/**
	 * Last category chosen on the left; both loaders pass these as arguments, and they are null
	 * until a category is selected.
	 */
	String eventCategoryId;
	String eventCategoryName;

	public ToDoListFragment toDoListFragment;
	private EventsCategoryFragmentForTablet eventsCategoryFragment;
	/**
	 * Holds the most recently created detail fragment; it is null until onEventListItemClicked
	 * runs, and the add-to-To-Do result and sliding-menu callbacks act only on this one.
	 */
	private EventsDetailFragmentForTablet eventsDetailFragmentForTablet;
	/**
	 * Filled by ButterKnife.inject in onCreate, so it is null before that call.
	 */
	@InjectView(R.id.right_container_framelayout)
	FrameLayout rightContainerLayout;
	private Button exclusivesCountButton;
	private ImageView overlayLayout;
	private ImageView helpscreen_imageview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Inside onCreate() ");
		setContentView(R.layout.activity_events_category_tablet);

		overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
		helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);
		// HELP_SCREEN keeps a counter. When it is 0 the overlay is shown and the counter is
		// written as 1, so later launches take the else branch and hide both views.
		SharedPreferences settings = getSharedPreferences("HELP_SCREEN", 0);
		SharedPreferences.Editor editor = settings.edit();
		int helpScreenCount = settings.getInt("ADDTO_TODOLIST_HELPSCREEN_COUNT", 0);
		if (helpScreenCount == 0) {
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setClickable(true);
			overlayLayout.setFocusable(true);
			// Both overlay views send their clicks to this activity's onClick, which hides them.
			overlayLayout.setOnClickListener(this);
			helpscreen_imageview.setVisibility(View.VISIBLE);
			helpscreen_imageview.setOnClickListener(this);
			editor.putInt("ADDTO_TODOLIST_HELPSCREEN_COUNT",
					helpScreenCount + 1);
			editor.commit();
		} else {
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		}
		// Stays empty when the intent has no MENUID_EVENTS extra, and is passed to the category
		// fetch as it is.
		String menuID = "";
		if(getIntent().getExtras() != null && getIntent().getExtras().get("MENUID_EVENTS") != null )
			menuID = (String) getIntent().getExtras().get("MENUID_EVENTS");
		if (getIntent().getStringExtra("EVENT_ID") != null) {
			eventID = getIntent().getStringExtra("EVENT_ID");

		}
		subheaderTitle = getIntent().getStringExtra("MENUID_EVENTS_TITLE");

		// Must run before setLayoutParamsToWrapper below, because rightContainerLayout is only
		// assigned by this injection.
		ButterKnife.inject(this);
		setLoadExclusives(true);
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.EVENTS.getStatusCode());
		super.init();

		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

		toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.activity_todolistfragment);

		eventsCategoryFragment = (EventsCategoryFragmentForTablet) getSupportFragmentManager()
				.findFragmentById(R.id.activity_eventscategoryfragment);

		String categoryID = getIntent().getStringExtra("categoryID");
		// categoryID is whatever the intent carries, and may be null if the extra is absent.
		eventsCategoryFragment.fetchEventsCategoryFromServer(menuID, categoryID);

		initializeHeaderFooterElements();

		if (eventsCategoryFragment != null) {
			setLayoutParamsToWrapper(eventsCategoryFragment, rightContainerLayout, this);
		}

		// The activity was opened for one specific event, so the sub-header is set and that
		// event's detail is added at once, before any category has been chosen.
		if(eventID != null){
			TextView subHeaderText =  (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subHeaderText.setText(subheaderTitle.toUpperCase(Locale.US));

			onEventListItemClicked(eventID);

		}
	}

	/**
	 * Reapplies the wrapper layout, then swaps the right side only when the back stack holds
	 * exactly one entry whose fragment does not suit the new orientation; a stack with a detail on
	 * top is left alone.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		setLayoutParamsToWrapper(eventsCategoryFragment, rightContainerLayout, this);

		FragmentManager fm = getSupportFragmentManager();
		int backStackCount = fm.getBackStackEntryCount();
		Log.d(TAG, "BackStack Count " + backStackCount);
		String[] backStackFragmentNames = new String[backStackCount];

		// Populate the array with the fragment names to easily determine the fragment to delete upon device rotation
		for (int entry = 0; entry < backStackCount; entry++) {
			backStackFragmentNames[entry] = fm.getBackStackEntryAt(entry).getName();
			Log.d(TAG, "Found fragment @" + entry + " " + backStackFragmentNames[entry]);
		}

		// Example: stack [EventsTimelineFragmentForTablet] while turning to portrait calls
		// loadEventsListFragmentForTablet, which leaves [EventsListFragment]. The names compared
		// here are the ones the loaders pass to addToBackStack.
		if (backStackFragmentNames.length == 1
				&& backStackFragmentNames[0]
						.equalsIgnoreCase("EventsTimelineFragmentForTablet")
				&& newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			loadEventsListFragmentForTablet();

		} else if (backStackFragmentNames.length == 1
				&& backStackFragmentNames[0]
						.equalsIgnoreCase("EventsListFragment")
				&& newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			loadTimelineFragmentForTablet();

		}
	}
	
	/**
	 * To initialize the header&footer. 
	 */
	private void initializeHeaderFooterElements() {
		// A missing view or a null subheaderTitle throws inside this try and is only printed, so
		// the header steps after the failing one are skipped.
		try {
			RelativeLayout subheaderLayout = (RelativeLayout) this
					.findViewById(R.id.subheader_layout);
			subheaderLayout.setVisibility(View.VISIBLE);
			subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));

			TextView subHeaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subHeaderText.setText(subheaderTitle.toUpperCase());
			
			View shareLayout = findViewById(R.id.activity_footer_share_icon_layout);
			shareLayout.setVisibility(View.INVISIBLE);

			// This local looks up the same view id that onCreate stored in the
			// exclusivesCountButton field.
			Button exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
			exclusivesCountButton.setVisibility(View.VISIBLE);
			// The count text is replaced only when LocalStore holds an exclusives_count value;
			// otherwise the button keeps its current text.
			if (LocalStore.retrieveObject(this, "exclusives_count",
					String.class) != null) {
				exclusivesCountButton.setText(LocalStore.retrieveObject(this,
						"exclusives_count", String.class).toString());
			}

			View exclusivesLayout = findViewById(R.id.activity_footer_exclusives_icon_layout);
			exclusivesLayout.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a new detail fragment over whatever the right container holds and pushes an entry named
	 * EventsDetailFragmentForTablet. onEventsDetailBackClicked matches on that name, and the event
	 * id goes to the fragment under the same key.
	 */
	@Override
	public void onEventListItemClicked(String eventId) {

		try {

			Log.d(TAG, "EventID :" + eventId);

			// The field is overwritten on every click, so later results and callbacks reach only
			// the newest detail fragment.
			eventsDetailFragmentForTablet = new EventsDetailFragmentForTablet();
			Bundle args = new Bundle();
			args.putString("EventsDetailFragmentForTablet", eventId);
			if(eventID != null)
				args.putString("fromPushNotification", "true");

			eventsDetailFragmentForTablet.setArguments(args);

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			
			// add, unlike the loaders' replace, keeps the timeline or list in the container
			// underneath the detail.
			fragmentTransaction.add(R.id.right_container_framelayout,eventsDetailFragmentForTablet, "EventsDetailFragmentForTablet");
			// added the following fragment to back stack based on the needs
			fragmentTransaction.addToBackStack("EventsDetailFragmentForTablet");
			fragmentTransaction.commit();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * This event will be called when the list item is selected in the
	 * Category fragment list in the left page.
	 */
	@Override
	public void onEventsCategorySelected(String categoryId, String categoryName) {
		try {
			// Stored first because both loaders read these fields when they build their fragment
			// arguments.
			eventCategoryId = categoryId;
			eventCategoryName = categoryName;

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				loadTimelineFragmentForTablet();
			} else {
				loadEventsListFragmentForTablet();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This Function will be called when the device configuration is in
	 * LANDSCAPE.
	 */
	private void loadTimelineFragmentForTablet() {
		// Pops the whole back stack: a null name with POP_BACK_STACK_INCLUSIVE removes every
		// entry. The pop is queued before the replace transaction committed below, so afterwards
		// the stack holds exactly one entry, named EventsTimelineFragmentForTablet.
		FragmentManager fm = getSupportFragmentManager();
		Log.d(TAG, "BackStack Count " + fm.getBackStackEntryCount());

		if (fm.getBackStackEntryCount() >= 1) {
			getSupportFragmentManager().popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		Log.d(TAG, "New instance EventsTimelineFragment is Added");
		EventsTimelineFragmentForTablet eventsTimelineFragmentForTablet = new EventsTimelineFragmentForTablet();

		Bundle bundle = new Bundle();
		// The timeline receives the category id under its own class name as key, while the events
		// list receives it under menuID.
		bundle.putString("EventsTimelineFragmentForTablet", eventCategoryId);
		bundle.putString("headerName", eventCategoryName);
		eventsTimelineFragmentForTablet.setArguments(bundle);

		fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.right_container_framelayout,
				eventsTimelineFragmentForTablet);
		ft.addToBackStack("EventsTimelineFragmentForTablet");
		ft.commit();

	}

	/**
	 * This Function will be called when the device configuration is in
	 * PORTRAIT.
	 */
	private void loadEventsListFragmentForTablet() {
		// Same clear-then-replace sequence as the timeline loader, leaving a single
		// EventsListFragment entry that rotation and detail-back compare against.
		FragmentManager fm = getSupportFragmentManager();
		Log.d(TAG, "BackStack Count " + fm.getBackStackEntryCount());

		if (fm.getBackStackEntryCount() >= 1) {
			getSupportFragmentManager().popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		EventsListFragment eventsListFragment = new EventsListFragment();
		Bundle args = new Bundle();
		args.putString("menuID", eventCategoryId);
		args.putString("headerName", eventCategoryName);
		eventsListFragment.setArguments(args);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.right_container_framelayout,
				eventsListFragment);
		// added the following fragment to back stack based on the needs
		fragmentTransaction.addToBackStack("EventsListFragment");
		fragmentTransaction.commit();
	}

	/**
	 * Refreshes the footer counts and the To-Do panel when the user comes back to this activity.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		UpdateFooterCountValues(this, null, exclusivesCountButton,
				toDoListFragment);

	}

	/**
	 * Clicks on either help view hide both of them; every other click goes to the base handler.
	 */
	@Override
	public void onClick(View v) {
		if (v == helpscreen_imageview || v == overlayLayout) {
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		} else {
			super.onClick(v);
		}
	}

	/**
	 * Runs the base handling first, then handles only the add-to-To-Do request. A response whose
	 * code is null counts as success, but only when a detail fragment exists; otherwise the error
	 * path runs.
	 */
	@Override
	public void onWebServiceCompleted(final Object result, int requestCode) {
		super.onWebServiceCompleted(result, requestCode);
		try{
			// request code of the add-to-To-Do call
			if (requestCode == ADD_TODO_ITEM_REQUEST) {
				TodoListItemsResponse todoListItemsResponse = (TodoListItemsResponse) result;

				String infoText = null;
				if (todoListItemsResponse != null && eventsDetailFragmentForTablet != null && todoListItemsResponse.getCode() == null) {
					eventsDetailFragmentForTablet.getAddButton().setTag("intodo");
					eventsDetailFragmentForTablet.getAddButton().setImageResource(R.drawable.tick_icon);

					LocalStore.storeObject(this, "TODO_RESPONSE", todoListItemsResponse);
					infoText = "1 item has been added to your To-Do list.";
					Toast.makeText(this, infoText, Toast.LENGTH_SHORT).show();
					toDoListFragment.populateTodoListItems(requestCode);

				} else {
					// The toast text comes from the first one present: the info error message,
					// then the first of the errorMessages, then the top-level message.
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

	/**
	 * Wired to the back icon by the view injector. It refreshes only the exclusives footer count,
	 * passing no To-Do fragment, and then closes the activity.
	 */
	@OnClick(R.id.subheader_back_icon)
	public void onSubHeaderBackIconClicked() {
		try {
			UpdateFooterCountValues(this, null, exclusivesCountButton, null);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Acts only when the stack holds exactly two entries, a list or timeline under a detail. If
	 * the lower fragment suits the current orientation, only the detail is popped; otherwise the
	 * right loader rebuilds the container, which also clears the detail.
	 */
	@Override
	public void onEventsDetailBackClicked() {

		FragmentManager fm = getSupportFragmentManager();
		int backStackCount = fm.getBackStackEntryCount();
		Log.d(TAG, "BackStack Count " + backStackCount);
		String[] backStackFragmentNames = new String[backStackCount];
		// Populate the array with the fragment names to easily determine the fragment to delete upon device rotation
		for (int entry = 0; entry < backStackCount; entry++) {
			backStackFragmentNames[entry] = fm.getBackStackEntryAt(entry).getName();
			Log.d(TAG, "Found fragment @" + entry + " " + backStackFragmentNames[entry]);
		}

		// Example: in portrait, the stack [EventsTimelineFragmentForTablet,
		// EventsDetailFragmentForTablet] calls loadEventsListFragmentForTablet and ends as
		// [EventsListFragment]. In landscape, [EventsListFragment, EventsDetailFragmentForTablet]
		// ends as [EventsTimelineFragmentForTablet].
		if (backStackFragmentNames.length == 2) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (backStackFragmentNames[0]
						.equalsIgnoreCase("EventsListFragment")
						&& backStackFragmentNames[1]
								.equalsIgnoreCase("EventsDetailFragmentForTablet")) {
					getSupportFragmentManager().popBackStack();
				} else if (backStackFragmentNames[0]
						.equalsIgnoreCase("EventsTimelineFragmentForTablet")
						&& backStackFragmentNames[1]
								.equalsIgnoreCase("EventsDetailFragmentForTablet")) {
					loadEventsListFragmentForTablet();
				}
			} else {
				if (backStackFragmentNames[0]
						.equalsIgnoreCase("EventsListFragment")
						&& backStackFragmentNames[1]
								.equalsIgnoreCase("EventsDetailFragmentForTablet")) {
					loadTimelineFragmentForTablet();
				} else if (backStackFragmentNames[0]
						.equalsIgnoreCase("EventsTimelineFragmentForTablet")
						&& backStackFragmentNames[1]
								.equalsIgnoreCase("EventsDetailFragmentForTablet")) {
					getSupportFragmentManager().popBackStack();
				}
			}
		}
	}

	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		// The detail fragment is notified only once one has been opened; before that the field
		// is still null.
		if (eventsDetailFragmentForTablet != null) {
			eventsDetailFragmentForTablet.onSlidingMenuClosed();
		}
	}

}
