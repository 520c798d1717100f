/*
 * Drives the app's left sliding menu: it picks a phone or tablet layout, wires each menu entry,
 * and turns a tap into a switch to another screen, mostly finishing the current one. Menu targets
 * come from objects and ids kept in LocalStore, using fixed positions inside stored sub-menu lists
 * and falling back to a stored top-level id. A search box shares the panel: typing or the
 * keyboard's search action posts a JSON query, onWebServiceCompleted fills the result list and
 * caches the query and results in LocalStore, and onViewCreated restores them. Sign-out goes
 * through a confirmation dialog, and its positive answer sends a logout request whose successful
 * reply clears the stored login.
 */
package com.zalmerio.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.SearchAdapter;
import com.zalmerio.android.domain.AccommodationsResponse;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.GCM;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Logout;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.SearchDatum;
import com.zalmerio.android.domain.SearchResponse;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.AccommodationCategoryActivityForPhone;
import com.zalmerio.android.ui.AccommodationCategoryActivityForTablet;
import com.zalmerio.android.ui.ActivitiesCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.ActivityCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.CookingCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.CookingCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.EventsCategoryActivityForPhone;
import com.zalmerio.android.ui.EventsCategoryActivityForTablet;
import com.zalmerio.android.ui.ExploreActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.android.ui.MyAccountWrapperActivity;
import com.zalmerio.android.ui.MyOrdersActivity;
import com.zalmerio.android.ui.MyTodoListActivity;
import com.zalmerio.android.ui.MyWishListActivity;
import com.zalmerio.android.ui.SearchCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForTablet;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.google.gson.annotations.Expose;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelrovex.ws.core.Requestable;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for menu taps, web service replies, dialog buttons, search result taps, the sliding menu
 * closing and the search keyboard action. Each handler compares the view or tag it receives
 * against the fields below to choose a branch.
 */
public class LeftSliderMenuFragment extends AbstractBaseFragment
		implements View.OnClickListener, WebService.OnWebServiceCompletedListener, DialogActions,
		AdapterView.OnItemClickListener, SlidingMenu.OnClosedListener, TextView.OnEditorActionListener {
	private static final String TAG = "LeftSliderMenuFragment";
	/**
	 * Tag passed to the logout confirmation dialog and checked again in onPositiveButtonClicked;
	 * the two must match for a confirmed logout to go ahead.
	 */
	private int LOGOUT_TAG = 100;
	/**
	 * Request tag for the logout call; onWebServiceCompleted uses it to tell logout replies from
	 * search replies.
	 */
	private static final int LOGOUT_REQUEST = 200;

	/* Search Results */
	protected static final int SEARCH_REQUEST_CODE = 201;
	/**
	 * Debounce timer for searchRequest. It is replaced on every non-empty input, so only the last
	 * one started reaches onFinish.
	 */
	CountDownTimer mCountDownTimer;
	/**
	 * The view fields below are filled by ButterKnife.inject in onCreateView and are null before
	 * that call.
	 */
	@InjectView(R.id.activity_menu_shop_button)
	TextView menuShopButton;
	@InjectView(R.id.activity_menu_cook_button)
	TextView menuCookButton;
	@InjectView(R.id.activity_menu_my_account_button)
	TextView menuMyAccountButton;
	@InjectView(R.id.activity_menu_my_orders_button)
	TextView menuMyOrders;
	@InjectView(R.id.activity_menu_events_button)
	TextView menuEvents;
	@InjectView(R.id.activity_menu_give_button)
	TextView menuGiveButton;
	@InjectView(R.id.activity_menu_explore_and_stay_button)
	TextView menuExploreandStay;
	@InjectView(R.id.activity_menu_activities_button)
	TextView menuActivities;
	@InjectView(R.id.activity_menu_my_wishlist_button)
	TextView menuMyWishList;
	@InjectView(R.id.activity_menu_my_todolist_button)
	TextView menuMyToDoList;
	@InjectView(R.id.activity_menu_accomodations_button)
	TextView menuAccomodations;
	@InjectView(R.id.activity_left_menu_cook_shop_text)
	TextView menuCookShopHeader;
	@InjectView(R.id.activity_my_account_menu_signout_button)
	Button signOutButton;
	@InjectView(R.id.activity_my_account_menu_relativelayout_signout)
	RelativeLayout signoutRelativeLayout;
	@InjectView(R.id.scroll_layout)
	ScrollView mScrollView;
	@InjectView(R.id.search_edittext)
	EditText searchEditText;
	@InjectView(R.id.search_imageview)
	ImageView searchImageView;
	@InjectView(R.id.cancel_imageview)
	ImageView cancelImageView;
	@InjectView(R.id.dummy_view)
	View dummyView;
	@InjectView(R.id.empty_textview)
	TextView emptyView;

	@InjectView(R.id.listview_search)
	ListView searchListView;

	/**
	 * Created in initialize, and the sign-out branch of onClick uses it, so taps must not be
	 * handled before onViewCreated has run initialize.
	 */
	private ZalmeRioDialog zalmeRioDialog;
	/**
	 * Latest non-empty result list, kept for the phone path of onItemClick; a later empty reply
	 * does not clear it.
	 */
	private List<SearchDatum> searchResponseList;
	/**
	 * Rebuilt for every non-empty result and null until the first one, which is why each clear
	 * call checks for null.
	 */
	SearchAdapter searchAdapter;

	@Override
	public void onClick(View v) {

		// Any exception in a branch, such as a stored sub-menu with too few items or a view with
		// no tag, is caught at the end. The tap then does nothing beyond the steps that already
		// ran.
		try
		{
			Log.d(TAG, "Inside onClick()");
		// The sign-out button and the layout around it act as one target.
		if (v == signOutButton || v == signoutRelativeLayout) {
			// The label set in onViewCreated picks the action. LOGIN, for a guest, goes to the
			// login screen; any other label asks the user to confirm logout.
			if (signOutButton.getText().toString()
					.equalsIgnoreCase("LOGIN")) {

				Intent switchActivity = new Intent(getActivity(),
						LoginActivity.class);
				// CLEAR_TOP finishes the activities above an existing LoginActivity in the task
				// instead of stacking a new one on top.
				switchActivity
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(switchActivity);
				getActivity().finish();
			} else {
				// Registers this fragment for the dialog's button callbacks; the positive button
				// leads to logoutFromApp.
				zalmeRioDialog.setDialogActions(this);
				zalmeRioDialog.showMessageForLogoutConfirmation(
						"Confirmation Message",
						"Are you sure you want to logout ?", LOGOUT_TAG);
				// The cached search is cleared as soon as the dialog opens, so it is gone even if
				// the user then cancels.
				emptyView.setVisibility(View.GONE);

				/* Clear Cached Search Results */
				clearSearchResultsInLocalStore(getActivity());
			}
		} else if (v == cancelImageView) {

			/* Clear Search */
			searchEditText.setText("");
			searchEditText.clearFocus();
			cancelImageView.setVisibility(View.INVISIBLE);
			searchImageView.setVisibility(View.VISIBLE);
			if (searchAdapter != null) {
				searchAdapter.clear();
			}
			// Hides the result list and brings back the menu scroll view, undoing
			// changeSearchResultsVisibility.
			searchListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			mScrollView.setVisibility(View.VISIBLE);

			CommonUtils.hideSoftKeyboard(getActivity());

			/* Clear Cached Search Results */
			clearSearchResultsInLocalStore(getActivity());
			LocalStore.storeObject(getActivity(),
					"search_results_object", null);

		}

		else if (v == menuShopButton) {
			// Every product entry (shop, give and cook) first records the PRODUCTS exclusive type
			// in LocalStore before leaving the screen.
			LocalStore.storeObject(getActivity(),
					"EXCLUSIVE_TYPE",
					ExclusivesType.PRODUCTS.getStatusCode());
			// The sub-menu list stored under menuID holds the product categories by position: shop
			// reads item 0, give item 1 and cook item 2. With no stored list, the stored top-level
			// id opens ShoppingActivity instead. If neither is stored, the tap does nothing.
			if (LocalStore.retrieveObject(getActivity(),
					"menuID", SubMenuResponse.class) != null) {
				SubMenuResponse response = (SubMenuResponse) LocalStore
						.retrieveObject(getActivity(),
								"menuID",
								SubMenuResponse.class);

				// With three stored items, get(0) gives the first item's id, and its title in
				// upper case as the heading. An empty list throws here, and the outer catch ends
				// the tap.
				String menuItemID = ((MenuItemWithImage) response.getMenuItems().get(0)).getId();
				String title = ((MenuItemWithImage) response.getMenuItems().get(0)).getTitle()
						.toUpperCase();

				Intent switchActivity = null;
				if (CommonUtils.isTablet(getActivity()))
					switchActivity = new Intent(getActivity(),
							ShoppingCategoryWrapperActivityForTablet.class);
				else
					switchActivity = new Intent(getActivity(),
							ShoppingCategoryWrapperActivityForPhone.class);

				switchActivity.putExtra("shoppingMenuID",
						menuItemID);
				switchActivity.putExtra("shoppingTitle",
						title);
				// isShop true marks the shop entry; the give entry opens the same screens with
				// false.
				switchActivity.putExtra("isShop", true);

				startActivity(switchActivity);
				// Finishing the host replaces the menu's screen instead of stacking the new one on
				// it.
				getActivity().finish();
			} else if (LocalStore.retrieveObject(getActivity(),
					"SHOP_GIVE_COOK_BUTTON_ID", String.class) != null) {

				String shopItemId = (String) LocalStore.retrieveObject(
						getActivity(), "SHOP_GIVE_COOK_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ShoppingActivity.class);
				switchActivity.putExtra("menuID",
						shopItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		}

		else if (v == menuCookButton) {
			LocalStore.storeObject(getActivity(),
					"EXCLUSIVE_TYPE",
					ExclusivesType.PRODUCTS.getStatusCode());
			if (LocalStore.retrieveObject(getActivity(),
					"menuID", SubMenuResponse.class) != null) {
				SubMenuResponse response = (SubMenuResponse) LocalStore
						.retrieveObject(getActivity(),
								"menuID",
								SubMenuResponse.class);

				// Cook reads position 2 of the same list and gives the cooking screens their own
				// extra keys, with no isShop flag.
				String menuItemID = ((MenuItemWithImage) response.getMenuItems().get(2)).getId();
				String title = ((MenuItemWithImage) response.getMenuItems().get(2)).getTitle()
						.toUpperCase();

				Intent switchActivity = null;
				if (CommonUtils.isTablet(getActivity()))
					switchActivity = new Intent(getActivity(),
							CookingCategoryWrapperActivityForTablet.class);
				else
					switchActivity = new Intent(getActivity(),
							CookingCategoryWrapperActivityForPhone.class);

				switchActivity.putExtra(
						"cookingMenuID",
						menuItemID);
				switchActivity.putExtra("cookingTitle",
						title);

				startActivity(switchActivity);
				getActivity().finish();
			} else if (LocalStore.retrieveObject(getActivity(),
					"SHOP_GIVE_COOK_BUTTON_ID", String.class) != null) {

				String shopItemId = (String) LocalStore.retrieveObject(
						getActivity(), "SHOP_GIVE_COOK_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ShoppingActivity.class);
				switchActivity.putExtra("menuID",
						shopItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		}

		else if (v == menuMyAccountButton
				&& CommonUtils.isAGuestUser(getActivity())) {

			// Guests have no account, so the account entry sends them to login instead.
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			getActivity().finish();
		}

		else if (v == menuMyAccountButton
				&& !CommonUtils.isAGuestUser(getActivity())) {

			Intent switchActivity = new Intent(getActivity(),
					MyAccountWrapperActivity.class);
			// The account menu id travels in the view's tag. A view with no tag throws here, the
			// exception is caught below, and nothing opens.
			switchActivity.putExtra("myAccountMenuID",
					menuMyAccountButton.getTag().toString());
			startActivity(switchActivity);
			getActivity().finish();
		}

		else if (v == menuMyWishList) {
			// Wish list and orders need a signed-in user; guests go to login in the same way as
			// from the account entry.
			if (CommonUtils.isAGuestUser(getActivity())) {

				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().finish();
			} else {

				Intent switchActivity = new Intent(getActivity(),
						MyWishListActivity.class);
				startActivity(switchActivity);
				getActivity().finish();
				// Returns the static sliding menu to its content view.
				AbstractBaseActivity.slidingMenu.showContent();
			}
		}

		else if (v == menuMyOrders) {
			if (CommonUtils.isAGuestUser(getActivity())) {

				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().finish();
			} else {
				AbstractBaseActivity.slidingMenu.showContent();
				Intent switchActivity = new Intent(getActivity(),
						MyOrdersActivity.class);
				startActivity(switchActivity);
				getActivity().finish();
			}
		}

		else if (v == menuActivities)

		{
			// Explore entries read the list stored under exploreMenuID: accommodations use item 0,
			// events item 1 and activities item 2. Without that list they fall back to
			// ExploreActivity with the stored EXPLORE_BUTTON_ID.
			if (LocalStore.retrieveObject(getActivity(),
					"exploreMenuID", SubMenuResponse.class) != null) {
				SubMenuResponse response = (SubMenuResponse) LocalStore
						.retrieveObject(getActivity(),
								"exploreMenuID",
								SubMenuResponse.class);

				String menuItemID = ((MenuItemWithImage) response.getMenuItems().get(2)).getId();
				String title = ((MenuItemWithImage) response.getMenuItems().get(2)).getTitle()
						.toUpperCase();
				Intent switchActivity = null;
				if (CommonUtils.isTablet(getActivity())) {

					switchActivity = new Intent(getActivity(),
							ActivitiesCategoryWrapperActivityForTablet.class);
					// Only the tablet activities screen receives the title.
					switchActivity.putExtra(
							"activitiesMenuTitle", title);

				} else {
					switchActivity = new Intent(getActivity(),
							ActivityCategoryWrapperActivityForPhone.class);
				}
				switchActivity.putExtra("activityMenuID",
						menuItemID);

				startActivity(switchActivity);
				getActivity().finish();

			} else if (LocalStore.retrieveObject(getActivity(),
					"EXPLORE_BUTTON_ID", String.class) != null) {
				String exploreItemId = (String) LocalStore.retrieveObject(
						getActivity(), "EXPLORE_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ExploreActivity.class);
				switchActivity.putExtra("exploreMenuID",
						exploreItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		}

		else if (v == menuEvents) {
			if (LocalStore.retrieveObject(getActivity(),
					"exploreMenuID", SubMenuResponse.class) != null) {
				SubMenuResponse response = (SubMenuResponse) LocalStore
						.retrieveObject(getActivity(),
								"exploreMenuID",
								SubMenuResponse.class);

				String menuItemID = ((MenuItemWithImage) response.getMenuItems().get(1)).getId();
				String title = ((MenuItemWithImage) response.getMenuItems().get(1)).getTitle()
						.toUpperCase();
				Intent switchActivity = null;
				if (CommonUtils.isTablet(getActivity()))
					switchActivity = new Intent(getActivity(),
							EventsCategoryActivityForTablet.class);

				else
					switchActivity = new Intent(getActivity(),
							EventsCategoryActivityForPhone.class);

				// The phone and tablet events screens both get the id and the title.
				switchActivity.putExtra("MENUID_EVENTS",
						menuItemID);
				switchActivity
						.putExtra("MENUID_EVENTS_TITLE",
								title);

				startActivity(switchActivity);
				getActivity().finish();
			} else if (LocalStore.retrieveObject(getActivity(),
					"EXPLORE_BUTTON_ID", String.class) != null) {
				String exploreItemId = (String) LocalStore.retrieveObject(
						getActivity(), "EXPLORE_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ExploreActivity.class);
				switchActivity.putExtra("exploreMenuID",
						exploreItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		}

		else if (v == menuGiveButton) {
			// Give uses the shopping screens with item 1 and isShop false.
			LocalStore.storeObject(getActivity(),
					"EXCLUSIVE_TYPE",
					ExclusivesType.PRODUCTS.getStatusCode());
			if (LocalStore.retrieveObject(getActivity(),
					"menuID", SubMenuResponse.class) != null) {
				SubMenuResponse response = (SubMenuResponse) LocalStore
						.retrieveObject(getActivity(),
								"menuID",
								SubMenuResponse.class);

				String menuItemID = ((MenuItemWithImage) response.getMenuItems().get(1)).getId();
				String title = ((MenuItemWithImage) response.getMenuItems().get(1)).getTitle()
						.toUpperCase();
				Intent switchActivity = null;
				if (CommonUtils.isTablet(getActivity()))
					switchActivity = new Intent(getActivity(),
							ShoppingCategoryWrapperActivityForTablet.class);

				else
					switchActivity = new Intent(getActivity(),
							ShoppingCategoryWrapperActivityForPhone.class);

				switchActivity.putExtra("shoppingTitle",
						title);
				switchActivity.putExtra("shoppingMenuID",
						menuItemID);
				switchActivity.putExtra("isShop", false);

				startActivity(switchActivity);
				getActivity().finish();
			} else if (LocalStore.retrieveObject(getActivity(),
					"SHOP_GIVE_COOK_BUTTON_ID", String.class) != null) {

				String shopItemId = (String) LocalStore.retrieveObject(
						getActivity(), "SHOP_GIVE_COOK_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ShoppingActivity.class);
				switchActivity.putExtra("menuID",
						shopItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		}

		else if (v == menuMyToDoList) {

			// The to-do list has no guest check, unlike wish list and orders.
			AbstractBaseActivity.slidingMenu.showContent();
			Intent switchActivity = new Intent(getActivity(),
					MyTodoListActivity.class);
			startActivity(switchActivity);
			getActivity().finish();
		}

		else if (v == menuAccomodations) {
			if (LocalStore.retrieveObject(getActivity(),
					"exploreMenuID", SubMenuResponse.class) != null) {
				SubMenuResponse response = (SubMenuResponse) LocalStore
						.retrieveObject(getActivity(),
								"exploreMenuID",
								SubMenuResponse.class);

				String menuItemID = ((MenuItemWithImage) response.getMenuItems().get(0)).getId();
				String title = ((MenuItemWithImage) response.getMenuItems().get(0)).getTitle()
						.toUpperCase();
				Intent switchActivity = null;
				if (CommonUtils.isTablet(getActivity()))
					switchActivity = new Intent(getActivity(),
							AccommodationCategoryActivityForTablet.class);

				else
					switchActivity = new Intent(getActivity(),
							AccommodationCategoryActivityForPhone.class);

				switchActivity.putExtra(
						"MENUID_ACCOMMODATION", menuItemID);
				switchActivity.putExtra(
						"MENUID_ACCOMMODATION_TITLE", title);

				startActivity(switchActivity);
				getActivity().finish();
			} else if (LocalStore.retrieveObject(getActivity(),
					"EXPLORE_BUTTON_ID", String.class) != null) {
				String exploreItemId = (String) LocalStore.retrieveObject(
						getActivity(), "EXPLORE_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ExploreActivity.class);
				switchActivity.putExtra("exploreMenuID",
						exploreItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		} else if (v == menuCookShopHeader) {
			if (LocalStore.retrieveObject(getActivity(),
					"SHOP_GIVE_COOK_BUTTON_ID", String.class) != null) {
				String cookItemId = (String) LocalStore.retrieveObject(
						getActivity(), "SHOP_GIVE_COOK_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ShoppingActivity.class);
				switchActivity.putExtra("menuID",
						cookItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		} else if (v == menuExploreandStay) {
			if (LocalStore.retrieveObject(getActivity(),
					"EXPLORE_BUTTON_ID", String.class) != null) {
				String exploreItemId = (String) LocalStore.retrieveObject(
						getActivity(), "EXPLORE_BUTTON_ID",
						String.class);

				Intent switchActivity = new Intent(getActivity(),
						ExploreActivity.class);
				switchActivity.putExtra("exploreMenuID",
						exploreItemId);

				startActivity(switchActivity);
				getActivity().finish();
			}
		}
		}
		catch(Exception e)
		{
			// Errors are only printed; the user sees no message.
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.d(TAG, "Inside onCreateView()");
		Log.d(TAG, "IsTablet" + CommonUtils.isTablet(getActivity()));
		View rootView;
		// Tablet and phone layouts differ, but both must contain every id the injector looks up.
		if (CommonUtils.isTablet(getActivity())) {
			rootView = inflater.inflate(
					R.layout.activity_left_menu_content_tab, container, false);
		} else {
			rootView = inflater.inflate(R.layout.activity_left_menu_content,
					container, false);
		}

		// Must run before the method returns, so that onViewCreated finds the fields set.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d(TAG, "Inside onViewCreated()");
		// initialize runs first so that zalmeRioDialog exists before setListeners makes taps
		// possible.
		initialize();
		/* Set Listeners */
		setListeners();

		// The label written here is what onClick compares against LOGIN to choose between login
		// and logout.
		if (CommonUtils.isAGuestUser(getActivity())) {
			signOutButton.setText("LOGIN");
			// Guests get a button with no icons.
			signOutButton.setCompoundDrawables(null, null, null, null);
		} else {
			signOutButton.setText("SIGNOUT");
		}

		// Each time the box gains focus it switches the panel to search; losing focus does
		// nothing.
		searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {

					try {
						Log.d(TAG, "hasFocus?" + hasFocus);
						// changeSearchResultsVisibility empties the box, so gaining focus starts a
						// fresh query.
						changeSearchResultsVisibility();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		/* Search Edittext Action button */
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Keyboard actions go to onEditorAction, which sends the search at once.
		searchEditText.setOnEditorActionListener(this);


		/* Restore from LocalStore */
		try {
			// Restores the last search saved by saveSearchResultsinLocalStore. The query key alone
			// decides: with a query stored, the box and list are restored even if no results are
			// stored, and populateSearchListView then shows the empty message.
			SearchResponse restoredResponse = (SearchResponse) LocalStore.retrieveObject(getActivity(), "searchResults", SearchResponse.class);
			String queryEntered = (String) LocalStore.retrieveObject(getActivity(), "searchQuery", String.class);
			if (queryEntered != null) {
				// The visibility switch runs before setText because it empties the box; in the
				// other order it would wipe the restored query.
				changeSearchResultsVisibility();
				searchEditText.setText(queryEntered);
				populateSearchListView(restoredResponse);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps the menu scroll view for the search list and the search icon for the cancel icon. The
	 * cancel icon's click listener is attached only here, so cancel works only after this has run.
	 */
	protected void changeSearchResultsVisibility() {

		Log.d(TAG, "searchEditText.getText().toString()  : " + searchEditText.getText().toString());
		Log.d(TAG, "Setting Visibility for Framelayout ");
		mScrollView.setVisibility(View.GONE);
		searchEditText.setText("");
		searchListView.setVisibility(View.VISIBLE);
		searchImageView.setVisibility(View.INVISIBLE);
		cancelImageView.setVisibility(View.VISIBLE);
		cancelImageView.setOnClickListener(this);
	}

	/**
	 * Debounces a search. Each non-empty text cancels the pending timer and starts a 100 ms one
	 * whose finish posts the request, so typing three letters within 100 ms sends only the last
	 * text. Empty text sends nothing and hides a visible list.
	 */
	protected void searchRequest(String newText) {

		Log.i(TAG, "onQueryTextChange() -->" + newText);

		// The request is built when the runnable runs, using the text captured for this call.
		Runnable searchRunnableTask = new Runnable() {
			@Override
			public void run() {

				try {
					SearchRequest searchRequest = new SearchRequest();
					searchRequest.setSearchQuery(newText);
					WebServiceArgs serviceArgs = new WebServiceArgs(
							ZalmeRioConstants.SEARCH_URL, "post",
							SEARCH_REQUEST_CODE, SearchResponse.class);
					serviceArgs.setContentType(WebServiceArgs.ContentType.JSON);
					serviceArgs.setAccept(WebServiceArgs.Accept.JSON);
					serviceArgs.setRequest(searchRequest,
							SerializerFactory.SerializerType.JSON);
					// The fragment is the listener, so the reply arrives in onWebServiceCompleted
					// under SEARCH_REQUEST_CODE.
					WebServiceManager manager = new WebServiceManager(
							LeftSliderMenuFragment.this, getActivity());
					manager.execute(serviceArgs);
				} catch (Exception e) {
					Log.e(TAG, "Exception while submitting query text ");
					e.printStackTrace();
				}

			}
		};
		if (newText.length() > 0) {
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			// The interval equals the whole duration, so onTick does no work and only onFinish
			// matters.
			mCountDownTimer = new CountDownTimer(100, 100) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					// Now call the Web service
					new Handler().post(searchRunnableTask);
				}
			};
			mCountDownTimer.start();

		}
		// Empty text hides the list as INVISIBLE, not GONE, and leaves its adapter as it was.
		if (searchListView != null) {
			if (searchListView.getVisibility() == View.VISIBLE
					&& newText.length() == 0) {
				searchListView.setVisibility(View.INVISIBLE);
				searchListView.clearFocus();
			}
		}

	}

	/**
	 * Builds the dialog once per view creation; it is then reused for every logout prompt.
	 */
	private void initialize() {
		zalmeRioDialog = new ZalmeRioDialog(getActivity());
		ApplyTypeFace.getParentView(getActivity(), signoutRelativeLayout);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Every menu entry shares this fragment as its click listener, and onClick compares the view
	 * to each field.
	 */
	private void setListeners() {
		try {
			signOutButton.setOnClickListener(this);
			signoutRelativeLayout.setOnClickListener(this);
			menuShopButton.setOnClickListener(this);
			menuCookButton.setOnClickListener(this);
			menuMyAccountButton.setOnClickListener(this);
			menuMyOrders.setOnClickListener(this);
			menuEvents.setOnClickListener(this);
			menuActivities.setOnClickListener(this);
			menuMyWishList.setOnClickListener(this);
			menuGiveButton.setOnClickListener(this);
			menuMyToDoList.setOnClickListener(this);
			menuAccomodations.setOnClickListener(this);
			menuExploreandStay.setOnClickListener(this);
			menuCookShopHeader.setOnClickListener(this);

			// Registered last, so if the static sliding menu is null the exception skips only this
			// step, after all click listeners are set.
			AbstractBaseActivity.slidingMenu.setOnClosedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears Locally Cached Search Responses
	 */
	public static void clearSearchResultsInLocalStore(Context act) {
		// Removes the two keys written by saveSearchResultsinLocalStore, so onViewCreated finds no
		// query and restores nothing.
		LocalStore.clearPref(act, "searchResults");
		LocalStore.clearPref(act, "searchQuery");
	}

	@Override
	public void onWebServiceCompleted(Object result, int tag) {

		// The tag routes the reply: LOGOUT_REQUEST expects a LoginResponse and SEARCH_REQUEST_CODE
		// a SearchResponse. Any other tag is ignored.
		if (tag == LOGOUT_REQUEST) {
			try {

				LoginResponse loginResponse = (LoginResponse) result;
				// A null code means the logout succeeded; any code at all is treated as an error.
				if (loginResponse.getCode() == null) {
					LocalStore.clearPref(getActivity(),
							ZalmeRioConstants.LOGIN_RESPONSE_KEY);
					LocalStore.clearPref(getActivity(),
							ZalmeRioConstants.GCM_ID_KEY);
					// The registered status is stored after clear() and after finish, so it
					// survives the wipe.
					LocalStore.clear();

					Intent switchActivity = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(switchActivity);
					getActivity().finish();
					LocalStore.storeObject(getActivity(),
							"APP_REGISTERED_STATUS",
							"registered");
				} else {

					String errorMessage = null;

					// Error text is taken from the first source present: the error message, then
					// the first of errorMessages, then the top-level message. A null info throws,
					// and the catch below ends up showing no toast.
					if (loginResponse.getInfo().getError() != null && loginResponse.getInfo().getError().getMesssage() != null) {
						errorMessage = loginResponse.getInfo().getError()
								.getMesssage().toString();
					} else {
						if (loginResponse.getInfo().getErrorMessages() != null) {
							errorMessage = loginResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							errorMessage = loginResponse.getMessage()
									.toString();
						}
					}

					Toast.makeText(getActivity(), errorMessage,
							Toast.LENGTH_SHORT).show();
				}

			} catch (ClassCastException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			try {


				if (tag == SEARCH_REQUEST_CODE) {
					SearchResponse response = (SearchResponse) result;
					// The list is filled before the null check, so an empty reply still shows the
					// empty message; only replies with data are cached.
					populateSearchListView(response);

					if ((response.getSearchData() != null)) {

						// The cached query is the box's text when the reply arrives, which can
						// differ from the text sent if the user kept typing.
						Log.d(TAG, "Search Results count : " + response.getSearchData().size());

						/* Save to Local Store */
						saveSearchResultsinLocalStore(searchEditText.getText().toString(), response);
					}
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Shows the results when the reply has at least one item; otherwise shows emptyView with the
	 * best error text it can find.
	 */
	private void populateSearchListView(SearchResponse response) {

		if ((response != null) && (response.getSearchData() != null)
				&& (response.getSearchData().size() > 0)) {
			searchResponseList = response.getSearchData();
			// Builds a new adapter for each reply, bound to that reply's own list.
			searchAdapter = new SearchAdapter(getActivity(), searchResponseList);
			searchListView.setAdapter(searchAdapter);
			searchAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.GONE);
			// Item taps go to onItemClick, which reads from this adapter.
			searchListView.setOnItemClickListener(this);

		} else {
			// This default stays if any link in the chain below is null. For example, a null
			// response makes getInfo throw NullPointerException, which is swallowed, so "No search
			// results found." is shown.
			String errorMessage = "No search results found.";
			try {
				// Takes the first text present: the error's message, then the first entry of the
				// error list, then the top-level message.
				if (response.getInfo().getError() != null && response.getInfo().getError().getMesssage() != null) {
					errorMessage = response.getInfo().getError().getMesssage()
							.toString();
				} else {
					if (response.getInfo().getErrorMessages() != null) {
						errorMessage = response.getInfo().getErrorMessages()[0]
								.toString();
					} else {
						errorMessage = response.getMessage().toString();
					}
				}
			} catch (NullPointerException ne) {
			}
			emptyView.setText(errorMessage);
			emptyView.setVisibility(View.VISIBLE);
			if (searchAdapter != null) {
				searchAdapter.clear();
			}
			// setEmptyView makes the list show emptyView whenever its adapter is empty.
			searchListView.setEmptyView(emptyView);
		}
	}

	@Override
	public void onWebServiceError(String responseError, int tag) {

	}

	@Override
	public void onPositiveButtonClicked(int viewTag) {
		// In this fragment only the logout confirmation uses the dialog, identified by LOGOUT_TAG.
		if (viewTag == LOGOUT_TAG) {
			logoutFromApp();
		}

	}

	@Override
	public void onNegativeButtonClicked(int viewTag) {

	}

	/**
	 * Locks the screen to its current orientation, then posts the stored GCM id to the account
	 * logout URL while showing progress. The reply returns under LOGOUT_REQUEST.
	 */
	private void logoutFromApp() {
		try {

			// Orientation values other than portrait and landscape match no case and leave the
			// requested orientation unchanged.
			switch (getResources().getConfiguration().orientation) {

				case Configuration.ORIENTATION_PORTRAIT:

					getActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;

				case Configuration.ORIENTATION_LANDSCAPE:

					getActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
			}
			String logoutUrl = ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "logout";
			GCM gcm = (GCM) LocalStore.retrieveObject(getActivity(),
					ZalmeRioConstants.GCM_ID_KEY, GCM.class);
			// Without a stored GCM record no request is sent, so nothing further happens and the
			// stored login stays.
			if (gcm != null) {
				WebServiceArgs webServiceArgs = new WebServiceArgs(logoutUrl,
						"post", LOGOUT_REQUEST, LoginResponse.class);
				Logout logout = new Logout();
				logout.setDeviceId(gcm.getGcm_id());
				webServiceArgs.setContentType(WebServiceArgs.ContentType.JSON);
				webServiceArgs.setAccept(WebServiceArgs.Accept.JSON);
				webServiceArgs.setRequest(logout, SerializerFactory.SerializerType.JSON);
				// setShowProgress returns the manager, which is why it can be chained before
				// execute.
				WebServiceManager manager = new WebServiceManager(this,
						getActivity()).setShowProgress(true);
				manager.execute(webServiceArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs when the sliding menu closes: it takes focus off the search box, then lets the host
	 * activity react. Each step has its own guard, so a failure in the first still lets the second
	 * run.
	 */
	@Override
	public void onClosed() {

		try {
			searchEditText.clearFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (getActivity() instanceof AbstractBaseActivity) {
				((AbstractBaseActivity) getActivity()).onSlidingMenuClosed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the tapped search result. Tablets get one screen carrying the whole SearchDatum and
	 * keep the host activity. Phones get the screen that AbstractBaseActivity picks from the
	 * entity id, name and category, and the host is finished. The sliding menu is then closed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		try {

			Intent switchActivity = null;
			// position indexes the list bound in populateSearchListView. The search is then saved
			// again, so a later onViewCreated restores this query and its results.
			SearchDatum searchDatum = searchAdapter.getItem(position);
			Log.d(TAG, searchDatum.toString());
			/* Save search results to Local store again */
			saveSearchResultsinLocalStore(searchEditText.getText().toString(), searchAdapter.getSearchResults());
			CommonUtils.hideSoftKeyboard(getActivity());
			if (AbstractBaseActivity.isTablet) {
				Intent switchActivityForTablet = null;
				switchActivityForTablet = new Intent(getActivity(),
						SearchCategoryWrapperActivityForTablet.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("searchDatum",
						searchDatum);
				switchActivityForTablet.putExtras(mBundle);
				startActivity(switchActivityForTablet);

			} else {
				// On phones nothing opens unless a non-empty result list is held and the chosen
				// activity is not null.
				if (searchResponseList != null) {
					ArrayList<MenuItemWithImage> responseList = createCategoryMenuItemsFromResponse();
					if ((responseList != null) && (responseList.size() > 0)) {

						AccommodationsResponse menuItemWithImages = new AccommodationsResponse();
						menuItemWithImages.setAccommodations(responseList);

						switchActivity = AbstractBaseActivity
								.getAppropriateActivityForSelectedCategory(
										getActivity(), searchDatum.getEntityId(), searchDatum.getName(), searchDatum.getCategory());
					}
					if(switchActivity!=null)
					{
						startActivity(switchActivity);
						getActivity().finish();
					}

				}
			}
			// toggle(false) closes the menu without animation, and only when it is showing.
			if (AbstractBaseActivity.slidingMenu.isMenuShowing())
				AbstractBaseActivity.slidingMenu.toggle(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the id, image URL, name and category of each held result into a new
	 * MenuItemWithImage. It returns an empty list when no results are held, and a partial list if
	 * a copy throws.
	 */
	private ArrayList<MenuItemWithImage> createCategoryMenuItemsFromResponse() {
		ArrayList<MenuItemWithImage> menuItemWithImages = new ArrayList<MenuItemWithImage>();
		try {
			if (searchResponseList != null) {
				for (SearchDatum searchResponse : searchResponseList) {
					MenuItemWithImage menuItemWithImage = new MenuItemWithImage();
					menuItemWithImage.setId(searchResponse.getEntityId());
					menuItemWithImage.setImage(searchResponse.getImageurl());
					menuItemWithImage.setTitle(searchResponse.getName());
					menuItemWithImage.setCategory(searchResponse.getCategory());
					menuItemWithImages.add(menuItemWithImage);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return menuItemWithImages;
	}

	/**
	 * Save responses to Local store
	 */
	private void saveSearchResultsinLocalStore(String query,
											   SearchResponse searchResponse) {
		// Both keys are read back in onViewCreated and removed by clearSearchResultsInLocalStore.
		LocalStore.storeObject(getActivity(),
				"searchResults", searchResponse);
		LocalStore.storeObject(getActivity(),
				"searchQuery", query);

	}

	/**
	 * For the keyboard's search or done action, sends the search at once, skipping the debounce in
	 * searchRequest; blank input only shows a toast. The keyboard is hidden in both cases, and
	 * returning true marks the action as handled. Other actions return false and keep their
	 * default handling.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean isHandledEvent = false;
		try {
			if ((actionId == EditorInfo.IME_ACTION_SEARCH)
					|| (actionId == EditorInfo.IME_ACTION_DONE)) {

				String searchquery = searchEditText.getText().toString();
				if (FieldValidator.isNullOrEmpty(searchEditText.getText().toString(), true)) {
					Toast.makeText(getActivity(),
							"Please enter a valid input.", Toast.LENGTH_SHORT)
							.show();
				} else {
					SearchRequest searchRequest = new SearchRequest();
					// The query is trimmed before sending, so " beach " goes out as "beach".
					searchRequest.setSearchQuery(searchquery.trim());
					WebServiceArgs serviceArgs = new WebServiceArgs(
							ZalmeRioConstants.SEARCH_URL, "post",
							SEARCH_REQUEST_CODE, SearchResponse.class);
					serviceArgs.setContentType(WebServiceArgs.ContentType.JSON);
					serviceArgs.setAccept(WebServiceArgs.Accept.JSON);
					serviceArgs.setRequest(searchRequest,
							SerializerFactory.SerializerType.JSON);
					WebServiceManager manager = new WebServiceManager(
							LeftSliderMenuFragment.this, getActivity());
					manager.execute(serviceArgs);

				}

				CommonUtils.hideSoftKeyboard(getActivity());
				isHandledEvent = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHandledEvent;
	}
	/**
	 * Body of the search request, serialized as JSON through SerializerFactory.
	 */
	private class SearchRequest implements Requestable {
		@Expose
		private String searchQuery;

		/**
		 * @return the searchQuery
		 */
		public String getSearchQuery() {
			return searchQuery;
		}

		/**
		 * @param searchQuery the searchQuery to set
		 */
		public void setSearchQuery(String searchQuery) {
			this.searchQuery = searchQuery;
		}
	}

}
