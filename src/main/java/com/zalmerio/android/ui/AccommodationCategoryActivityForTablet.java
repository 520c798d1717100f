/*
 * Tablet screen that shows the accommodation category list beside a detail pane. onCreate turns
 * off sliding, reads a title and an optional entity id from the intent, sizes the list against the
 * right container, and asks the list fragment to fetch categories, using the id when one is given.
 * An entity id also marks the screen as opened from a push notification and opens that entity's
 * details at once. Selecting a category swaps a new detail fragment into the right container. The
 * base class handles web-service replies, and this class adds handling for the add-to-to-do
 * result.
 */
package com.zalmerio.android.ui;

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

import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.fragments.AccommodationCategoryFragmentForTablet;
import com.zalmerio.android.fragments.AccommodationDetailsFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

import java.util.Locale;

/**
 * Accommodation Category Activity for Tablet
 * 
 */
public class AccommodationCategoryActivityForTablet extends AbstractBaseActivity implements
		AccommodationCategoryFragmentForTablet.OnAccommodationCategorySelectedListener, View.OnClickListener,
		WebService.OnWebServiceCompletedListener {

	public static final String TAG = "AccommodationCategoryActivityForTablet";

	/**
	 * Filled by the generated view injector during ButterKnife.inject in onCreate, and null before
	 * that call.
	 */
	@InjectView(R.id.right_container_framelayout) FrameLayout rightContainerLayout;
	
	String subheaderTitle;
	AccommodationCategoryFragmentForTablet accommodationCategoryFragment;
	AccommodationDetailsFragment accommodationDetailsFragment;
	private Button exclusivesCountButton;
	
	/**
	 * Set only when the intent carries an entity id. It changes how back behaves and is passed to
	 * each detail fragment as a string.
	 */
	boolean isFromPushNotification = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_accommodation_category_tablet);
		Log.d(TAG, "Inside onCreate() ");

		try {
			ButterKnife.inject(this);

			// As on the phone screen, the exclusives flag and type code are set ahead of
			// super.init().
			super.setLoadExclusives(true);
			LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.ACCOMMODATIONS.getStatusCode());
			super.init();

			// The sliding menu is disabled on this screen right after the base init.
			slidingMenu.setSlidingEnabled(false);
			slidingMenu.setMode(0);
			// The title is read before initializeHeaderFooterElements, which writes it into the
			// sub-header, and it is null when the intent lacks it.
			subheaderTitle = getIntent().getStringExtra("MENUID_ACCOMMODATION_TITLE");
			String menuID = getIntent().getStringExtra("ACCOMMODATION_ENTITIY_ID");
			
			Log.d(TAG, "subheaderTitle  :: " + subheaderTitle);
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

			initializeHeaderFooterElements();

			// Getting the AccommodationCategoryFragmentForTablet from this screen
			accommodationCategoryFragment = (AccommodationCategoryFragmentForTablet) getSupportFragmentManager()
					.findFragmentById(R.id.activity_accommodationcategoryfragment);
			
			// calculating the width of fragment
			if(accommodationCategoryFragment!=null){
				// Sizes the list fragment against the right container, and the same call runs
				// again on every configuration change.
				AbstractBaseActivity.setLayoutParamsToWrapper(accommodationCategoryFragment, rightContainerLayout, this);
			}
			
			if(menuID!=null){
				isFromPushNotification = true;
				// With an id the fragment fetches for that id, and without one it does its default
				// category fetch.
				accommodationCategoryFragment.fetchAccommodationCategoryFromServer(menuID);
			}else{
				accommodationCategoryFragment.fetchAccommodationCategoryFromServer();
			}

			accommodationDetailsFragment = (AccommodationDetailsFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_accommodation_details_fragment);
			// The detail fragment declared in the layout is prepared here, and a later category
			// selection replaces it with a new instance.
			accommodationDetailsFragment.initializeActivityElements();
			accommodationDetailsFragment.setListeners();
			
			if(isFromPushNotification){
				if(menuID!=null){
					TextView subHeaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
					// The title is upper-cased with Locale.US so the text does not depend on the
					// device locale. The entity's details are then opened as if its category had
					// been tapped.
					subHeaderText.setText(subheaderTitle.toUpperCase(Locale.US));
					
					onAccommodationCategorySelected(menuID);
				}
			}
		} catch (Exception e) {
			// Any exception during setup is printed, and the remaining steps are skipped.
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the sub-header with a fixed background colour and the title. It shows the exclusives
	 * count button with the stored count when LocalStore has one, and it shows the footer share
	 * and exclusives areas. The back icon first gets this activity as its click listener. It is
	 * then given a listener that calls onBackPressed, which replaces the first one.
	 */
	private void initializeHeaderFooterElements(){
		try {
			
		RelativeLayout subheaderLayout = (RelativeLayout) findViewById(R.id.subheader_layout);
		subheaderLayout.setVisibility(View.VISIBLE);
		subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));

		TextView subHeaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
		subHeaderText.setText(subheaderTitle);

		ImageView subHeaderBackIcon = (ImageView) findViewById(R.id.subheader_back_icon);
		subHeaderBackIcon.setOnClickListener(this);

		findViewById(R.id.activity_footer_share_icon_layout).setVisibility(View.INVISIBLE);
		// This local button shadows the field of the same name, and the field is assigned
		// separately in onCreate.
		Button exclusivesCountButton=(Button) findViewById(R.id.exclusives_count_button);
		exclusivesCountButton.setVisibility(View.VISIBLE);
			// The stored count is read twice. When nothing is stored, the button keeps its layout
			// text.
			if(LocalStore.retrieveObject(this, "exclusives_count", String.class)!=null){
				exclusivesCountButton.setText(LocalStore.retrieveObject(this, "exclusives_count", String.class).toString());
			}
		
		try{
			//shareIconLayout
			findViewById(R.id.activity_footer_share_icon_layout).setVisibility(View.VISIBLE);
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
		findViewById(R.id.activity_footer_exclusives_icon_layout).setVisibility(View.VISIBLE);
		// sub-header back button press
				subHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does not call the base back handling. After a push-notification launch, back pops one
	 * back-stack entry while more than one exists and finishes otherwise: two entries pop, one
	 * entry finishes. A normal launch finishes straight away.
	 */
	@Override
	public void onBackPressed() {
		UpdateFooterCountValues(this, null, exclusivesCountButton, null);
		
		if(isFromPushNotification){
			if (getSupportFragmentManager().getBackStackEntryCount()>1) {
				FragmentManager fragmentManager = getSupportFragmentManager();
	            fragmentManager.popBackStack();
	            
	        }else{
	        	finish();
	        }
		}else{
			finish();
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		UpdateFooterCountValues(this, null, exclusivesCountButton, null);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Re-sizes the list against the right container for the new configuration.
		setLayoutParamsToWrapper(accommodationCategoryFragment, rightContainerLayout, this);
	}

	@Override
	public void onAccommodationCategorySelected(String categoryId) {

		 // Each selection builds a new detail fragment. Its arguments carry the category id under
		 // AccommodationDetailsFragment and the push flag as "true" or "false". The fragment then
		 // replaces whatever is in the right container, without adding a back-stack entry.
		 accommodationDetailsFragment = new AccommodationDetailsFragment();
         Bundle args = new Bundle();
         args.putString("AccommodationDetailsFragment", categoryId);
         args.putString("from_push_notification",isFromPushNotification+"");
         accommodationDetailsFragment.setArguments(args);
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		 transaction.replace(R.id.right_container_framelayout, accommodationDetailsFragment).commit();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		// The base class sees every reply first, and the to-do branch below adds to that handling.
		super.onWebServiceCompleted(response, requestCode);

		try {

			// 333: the add-to-todo-list request
			if(requestCode == ADD_TODO_ITEM_REQUEST){
				TodoListItemsResponse todoListItemsResponse = (TodoListItemsResponse) response;
				if (todoListItemsResponse!= null && accommodationDetailsFragment!= null && todoListItemsResponse.getCode() == null) {
					accommodationDetailsFragment.getTodoListImage().setTag("intodo");
					accommodationDetailsFragment.getTodoListImage().setImageResource(R.drawable.tick_icon);
					LocalStore.storeObject(this, "TODO_RESPONSE", todoListItemsResponse);
					Toast.makeText(this, "1 Item has been added to your To-Do list.", Toast.LENGTH_SHORT).show();
				
					toDoListFragment.populateTodoListItems(requestCode);
				} else {
					// The message is taken from the info error message first, then from the first
					// entry of the error message array, and last from the top-level message.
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
			}
		} catch (Exception e) {
			// Exceptions, such as a null message or an empty error array, are printed, and then no
			// toast is shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceError(String err, int requestCode) {
		super.onWebServiceError(err, requestCode);
	}
}
