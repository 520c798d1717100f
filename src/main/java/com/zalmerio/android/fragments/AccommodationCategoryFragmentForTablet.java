/*
 * Shows accommodation categories in a grid and reports the user's choice to the host activity. A
 * caller starts a load with fetchAccommodationCategoryFromServer, optionally passing an id from a
 * push notification. That sends a JSON GET request through WebServiceManager, with a progress
 * indicator shown. The answer arrives in onWebServiceCompleted, which rebuilds the grid adapter
 * and stores the list in LocalStore. On tablets it also preselects the pushed item, or else
 * reports the first item to the host. A grid click either highlights the item and notifies the
 * host on tablets, or opens the details screen on phones.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.ShoppingCategoryAdapter;
import com.zalmerio.android.domain.AccommodationsResponse;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * The purpose of this fragment is to show the categories of the particular subitem categories. 
 * 
 */

public class AccommodationCategoryFragmentForTablet extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, AdapterView.OnItemClickListener {

   
	public static final String TAG ="AccommodationCategoryFragmentForTablet";
	/**
	 * Request code that tags the web service call; onWebServiceCompleted compares it to route the
	 * response.
	 */
	private int ACCOMMODATION_CATEGORY_FETCH_REQUEST = 100;

	/**
	 * Last successful response, kept so getRecipeResponse can return it; it survives activity
	 * recreation because the instance is retained.
	 */
	AccommodationsResponse accommodationResponse = null;
	
	/**
	 * Replaced by a new adapter on every non-empty result, and null until the first one arrives.
	 */
	private ShoppingCategoryAdapter accommodationCategoryAdapter;
	
	@InjectView(R.id.fragment_eventscategory_gridview) GridView accommodationGridview;
	
	/**
	 * Set in onAttach only when the host implements the interface; otherwise it keeps its previous
	 * value.
	 */
	OnAccommodationCategorySelectedListener mCallback;
	/**
	 * Set only by the overload that takes a push id and never cleared here, so it also governs
	 * every later fetch on tablets.
	 */
	String accommodationIdFromPushNotification;
	 // Container Activity must implement this interface
    public interface OnAccommodationCategorySelectedListener {
        public void onAccommodationCategorySelected(String categoryId);
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Keeps this instance across configuration changes, so the response and push id persist
    	// while views are re-injected in onCreateView.
    	this.setRetainInstance(true);
	}
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (OnAccommodationCategorySelectedListener) activity;
        } catch (ClassCastException e) {
            Log.i("error inside on attach of AccommodationCategoryFragmentForTablet:", activity.toString()
                    + " must implement OnItemSelectedListener");
        }
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = null;
		try
		{
		rootView = inflater.inflate(R.layout.fragment_events_category_tablet, null);
		// Fills accommodationGridview through the generated injector; if inflation or injection
		// throws, the method returns null.
		ButterKnife.inject(this,rootView);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return rootView;
	}

	
	
	/**
	 * Calls Web Service to get result of subitem categories. 
	 */
	public void fetchAccommodationCategoryFromServer()
	{
		try{
		// An empty request object is serialized as the JSON body of the GET call.
		Request accommodationsListRequest = new Request();	
		
		
		WebServiceArgs service = new WebServiceArgs(
				 ZalmeRioConstants.ACCOMMODATION_LIST_URL,
		          "get",
		          ACCOMMODATION_CATEGORY_FETCH_REQUEST, 
		          AccommodationsResponse.class);
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(accommodationsListRequest, SerializerFactory.SerializerType.JSON);
		
		// webservice array arguments
		WebServiceManager manager = new WebServiceManager(this,
				getActivity());
		// The manager calls back onWebServiceCompleted on this fragment with the response and the
		// request code.
		manager.setShowProgress(true);
		manager
				.execute(new WebServiceArgs[] {
						service});
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceCompleted(Object response, int request) {
		
	
		if (response != null) {	
			try {
			
			
			if (request == ACCOMMODATION_CATEGORY_FETCH_REQUEST) {

				accommodationResponse = (AccommodationsResponse) response;
				
				// The old adapter is emptied before displayMenusAndImages installs a new one, so
				// an empty result leaves the grid empty.
				if (accommodationCategoryAdapter != null) {
					accommodationCategoryAdapter.clear();
					accommodationCategoryAdapter.notifyDataSetChanged();
				}
				
				displayMenusAndImages(accommodationResponse.getAccommodations());
				SubMenuResponse subMenuResponse = new SubMenuResponse();
				subMenuResponse.setMenuItems(accommodationResponse.getAccommodations());
				// Wraps the same list in a SubMenuResponse and persists it under the key
				// "right_menu_object".
				LocalStore.storeObject(getActivity(), "right_menu_object", subMenuResponse);
				
				
				// Preselection happens only on tablets, where a detail pane sits beside the grid.
				if(AbstractBaseActivity.isTablet){
					if(accommodationResponse!=null)
					{
							// select the item from the push notification if there is one, otherwise the first item
							if(accommodationIdFromPushNotification != null)
							{
								// find item in the list based on the ID received in intent then select that
		
								for(int i = 0; i < accommodationResponse.getAccommodations().size(); i++)
								{
									MenuItemWithImage selectedItem = accommodationResponse.getAccommodations().get(i);
									// The match ignores case and the first hit wins. For example,
									// push id "abc" and items [x, y, "ABC"] give selection and
									// scroll to index 2. When nothing matches, nothing is selected
									// and the host is not notified.
									if(selectedItem.getId().equalsIgnoreCase(accommodationIdFromPushNotification))
									{
										// select this item
										accommodationCategoryAdapter.setSelectedItemPosition(i);									
										accommodationGridview.smoothScrollToPosition(i);
										break;
									}
								}							
							}
							else{
								try{
									// select first item since there is no category
									MenuItemWithImage selectedItem = accommodationResponse.getAccommodations().get(0);
									
									// find the id of this item..this would be used to get the page data..also used to highlit this category in menu
									String currentCategoryID = selectedItem.getId();									
									// The first item's id is passed to the host to load its page;
									// an empty list makes get(0) throw, which is caught and
									// printed.
									mCallback.onAccommodationCategorySelected(currentCategoryID);	 
								}
								catch(Exception e){
									e.printStackTrace();
								}
							}
						}
				
				}
				
								
			} else {
				// Message precedence is info.error.messsage, then the first entry of
				// info.errorMessages, then the top-level message.
				if (accommodationResponse.getCode() != null) {
					// error block is executed
					String errorMsg = "";
					if ((accommodationResponse.getInfo() != null)
							&& accommodationResponse.getInfo().getError() != null
							&& (accommodationResponse.getInfo().getError()
									.getMesssage() != null))
						errorMsg = accommodationResponse.getInfo().getError()
								.getMesssage().toString();
					else if ((accommodationResponse.getInfo() != null)
							&& (accommodationResponse.getInfo()
									.getErrorMessages() != null))
						errorMsg = accommodationResponse.getInfo()
								.getErrorMessages()[0].toString();
					else
						errorMsg = accommodationResponse.getMessage()
								.toString();
					Toast.makeText(getActivity(), errorMsg,
							Toast.LENGTH_SHORT).show();
				}
				
			}
			
		}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Transport errors are ignored, and nothing is shown to the user.
	 */
	@Override
	public void onWebServiceError(String error, int request) {

	}

	private void displayMenusAndImages(ArrayList<MenuItemWithImage> subitemCategoriesList){
		// display the items in the gridview.
		try{
			// A null or empty list leaves the grid without a new adapter and without a click
			// listener.
			if ((subitemCategoriesList != null) && (subitemCategoriesList.size() > 0)) {
				
				Log.d(TAG, "Sub Menu Items Count : " + subitemCategoriesList.size());								
								
				accommodationCategoryAdapter = new ShoppingCategoryAdapter(getActivity(),
						R.layout.layout_item_categories, subitemCategoriesList, "#512B1C");
				accommodationGridview.setAdapter(accommodationCategoryAdapter);
				// Clicks are handled only after the first non-empty load has set this listener.
				accommodationGridview.setOnItemClickListener(this);
				}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		
		Log.d(TAG, "Inside onItemClick()");
		
		// The category id comes from the clicked cell's button tag, not from the position or id
		// arguments.
		Button button=(Button)view.findViewById(R.id.activity_category_griditem_button);
		if(AbstractBaseActivity.isTablet){
			// send the id to main activity. so that items are loaded 

			String categoryID = button.getTag().toString();
			// Highlights the tapped cell, just as the push preselection does.
			accommodationCategoryAdapter.setSelectedItemPosition(position);
			mCallback.onAccommodationCategorySelected(categoryID);
				
		}
		else{
			String accommodationId = button.getTag().toString();
			
			// On phones there is no side pane, so the details open in a separate activity with the
			// id as the "accommodationId" extra.
			Intent switchActivity = new Intent(getActivity(), AccommodationDetailsActivityForPhone.class);
			switchActivity.putExtra("accommodationId", accommodationId);
			
			startActivity(switchActivity);	
		}
		
	}

	/**
	 * Returns the last accommodation response, or null before the first successful load.
	 */
	public Serializable getRecipeResponse(){
		return accommodationResponse;
	}
	
	/**
	 * The id is stored before fetching so the completion handler can find and select that item
	 * once the list arrives.
	 */
	public void fetchAccommodationCategoryFromServer(String idFromPushNotification)
	{
		// set the flag for push notification id
		accommodationIdFromPushNotification = idFromPushNotification;
		fetchAccommodationCategoryFromServer();
	}

}
