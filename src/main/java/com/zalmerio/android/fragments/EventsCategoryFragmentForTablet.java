/*
 * Shows a grid of event categories on tablet layouts and reports the chosen one to its host
 * activity. A caller passes a menu id and an optional event id to fetchEventsCategoryFromServer,
 * which posts a JSON menu request. onWebServiceCompleted receives the reply, builds a new grid
 * adapter, saves the response locally under "right_menu_object" and marks one item as selected.
 * That selection, or a later tap on a grid item, reaches the activity through
 * OnEventsCategorySelectedListener. A reply without menu items is shown as a short toast instead.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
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
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;

public class EventsCategoryFragmentForTablet extends AbstractBaseFragment implements
		WebService.OnWebServiceCompletedListener, AdapterView.OnItemClickListener {
	public static final String TAG = "EventsCategoryFragmentForTablet";

	/**
	 * Request code sent with the fetch and checked on completion, so only replies to this request
	 * are handled.
	 */
	private int EVENTS_CATEGORY_FETCH_REQUEST = 100;
	private ShoppingCategoryAdapter eventsCategoryAdapter;
	private String eventId;
	private String eventIDFromPushNotification;
	/**
	 * Starts empty rather than null, so the no-argument fetch still posts a request until the
	 * two-argument overload sets a real menu id.
	 */
	private String eventMenuId = "";


	@InjectView(R.id.fragment_eventscategory_gridview)
	GridView mgridView;
	OnEventsCategorySelectedListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement the listener, the failed cast is only logged and
			// mCallback stays null.
			mCallback = (OnEventsCategorySelectedListener) activity;
		} catch (ClassCastException e) {
			Log.i("error inside on attach of EventsCategoryFragmentForTablet:",
					activity.toString() + " must implement OnItemSelectedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retains the instance across configuration changes, so the stored menu and event ids
		// survive when the activity is recreated.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_events_category_tablet,
                null);
		// Binds mgridView, which must happen before displayMenusAndImages sets the adapter on it.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	public void fetchEventsCategoryFromServer() {

		try {

			if (eventMenuId != null) {
				MenuRequest request = new MenuRequest(eventMenuId);
				WebServiceArgs args = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL, "post",
						EVENTS_CATEGORY_FETCH_REQUEST, SubMenuResponse.class);
				args.setContentType(WebServiceArgs.ContentType.JSON);
				args.setAccept(WebServiceArgs.Accept.JSON);
				args.setRequest(request, SerializerFactory.SerializerType.JSON);
				// The reply comes back to this fragment's onWebServiceCompleted, with a progress
				// indicator shown while the request runs.
				new WebServiceManager(this, getActivity()).setShowProgress(true)
						.execute(args);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores both ids before fetching so the completion handler can match the event id against the
	 * returned items.
	 */
	public void fetchEventsCategoryFromServer(String menuID,String eventID) {
		eventIDFromPushNotification=eventID;
		eventMenuId=menuID;
		fetchEventsCategoryFromServer();
	}

	@Override
	public void onWebServiceCompleted(Object result, int requestCode) {

		try {

			if (result != null) {
				if (requestCode == EVENTS_CATEGORY_FETCH_REQUEST) {

					SubMenuResponse response = (SubMenuResponse) result;
					if (response.getMenuItems() != null) {
						// Empties the previous adapter before a new one replaces it.
						if (eventsCategoryAdapter != null) {
							eventsCategoryAdapter.clear();
							eventsCategoryAdapter.notifyDataSetChanged();
						}
						displayMenusAndImages(response);
						// Storing menu for right side
						LocalStore.storeObject(getActivity(), "right_menu_object", response);

						if (AbstractBaseActivity.isTablet && response.getMenuItems()!= null) {
							try {

								// Matching ignores case. For items with ids A, B and C and an
								// event id of "b", position 1 is selected. The loop does not stop
								// early, so the last match wins, and no callback is fired on this
								// path.
								if(eventIDFromPushNotification!=null) {
									for (int position = 0; position < response.getMenuItems().size(); position++) {
										MenuItemWithImage item = response.getMenuItems().get(position);
										if (item.getId().equalsIgnoreCase(eventIDFromPushNotification)) {
											eventsCategoryAdapter.setSelectedItemPosition(position);


										}
									}
								}
								else {
									// An empty item list makes get(0) throw, and the catch below
									// leaves nothing selected. The callback fires only while
									// eventId is null.
									MenuItemWithImage item = response.getMenuItems().get(0);
									eventsCategoryAdapter.setSelectedItemPosition(0);
									if(eventId==null) {
										mCallback.onEventsCategorySelected(item.getId(), item.getTitle());
									}
								}

							} catch (Exception e) {

								e.printStackTrace();

							}
						}

					} else {

						String errorMessage;

						// Prefers the structured error message, then the first entry of the error
						// list, then the response's own message.
						if (response.getInfo() != null
								&& response.getInfo().getError() != null
								&& response.getInfo().getError().getMesssage() != null) {
							errorMessage = response.getInfo().getError().getMesssage().toString();
						} else if (response.getInfo() != null && response.getInfo().getErrorMessages() != null) {
							errorMessage = response.getInfo().getErrorMessages()[0].toString();
						} else {
							errorMessage = response.getMessage().toString();
						}

						Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT)
								.show();
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
	}

	/**
	 * Every call creates a fresh adapter, so any selection from the previous one is lost. Callers
	 * set the selection afterwards.
	 */
	private void displayMenusAndImages(SubMenuResponse response) {
		if (response != null) {
			try {
				Log.d(TAG, "Sub Menu Items Count : "
						+ response.getMenuItems().size());

				ArrayList<MenuItemWithImage> list = response.getMenuItems();

				// Set the grid view adapter
				eventsCategoryAdapter = new ShoppingCategoryAdapter(
						getActivity(), R.layout.layout_item_categories, list,
						"#512B1C");
				mgridView.setAdapter(eventsCategoryAdapter);
				mgridView.setOnItemClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d(TAG, "Inside onItemClick()");
		// Each grid item's button must carry the item id as its tag and the title as its text.
		Button source = (Button) view
				.findViewById(R.id.activity_category_griditem_button);

		String eventId=source.getTag().toString();

		eventsCategoryAdapter.setSelectedItemPosition(position);

		mCallback.onEventsCategorySelected(eventId, source.getText().toString());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the adapter when the view is destroyed, so the next reply skips clearing and
		// builds a new one.
		if (eventsCategoryAdapter != null) {
			eventsCategoryAdapter = null;
		}

	}
	/**
	 * Receives the selected item's id and title.
	 */
	public interface OnEventsCategorySelectedListener {
		public void onEventsCategorySelected(String menuID, String labelName);
	}

}
