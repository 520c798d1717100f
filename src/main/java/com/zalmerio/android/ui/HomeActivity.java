/*
 * Landing screen with two main menu buttons whose titles and ids come from a menu response, either
 * cached in LocalStore or fetched from the menu URL. onCreate picks the tablet or phone
 * background, shows the first-run help overlay, runs the base setup, binds views and listeners,
 * and then builds the menus. A fetch reply arrives in onWebServiceCompleted, which caches it and
 * calls constructMenus. constructMenus fills cookMenuItem and exploreMenuItem, which onClick reads
 * to start the shopping or explore screen with the item's id.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.MenuItem;
import com.zalmerio.android.domain.MenuResponse;
import com.zalmerio.android.fragments.LeftSliderMenuFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;

import java.util.Locale;

/**
 * The home screen activity which acts as base page
 */
public class HomeActivity extends AbstractBaseActivity implements
		View.OnClickListener, WebService.OnWebServiceCompletedListener {

	private static final String TAG = "HomeActivity";
	/**
	 * Id for the menu fetch, so onWebServiceCompleted can tell its reply apart from replies the
	 * base class handles.
	 */
	private static final int HOME_MENU_FETCH_REQUEST = 100;

	private Button cookAndShopButton;
	private Button exploreAndPlanButton;

	private TextView homeHeaderTextView;
	private TextView homeContentTextView;

	private ImageView overlayLayout;

	private ImageView helpscreen_imageview;

	private Button exclusivesCountButton;

	private ToDoListFragment toDoListFragment;

	/**
	 * The response and the two items below are filled from the cache or the server; the items stay
	 * null until constructMenus runs.
	 */
	MenuResponse menuResponse = null;
	MenuItem cookMenuItem = null;
	MenuItem exploreMenuItem = null;

	private int showHelpScreenCount = 0;

	/**
	 * On create method invoked when Activity is launched.
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			// Retrieve view from activity_home.xml
			setContentView(R.layout.activity_home);

			// Set the background for the Tablet and Phone.
			RelativeLayout homeLayout = (RelativeLayout) findViewById(R.id.activity_home_rootlayout);

			if (AbstractBaseActivity.isTablet) {
				homeLayout
						.setBackgroundResource(R.drawable.landing_bg_tablet);
			} else {
				homeLayout
						.setBackgroundResource(R.drawable.landing_bg_phone);
			}

			overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
			helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);

			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

			toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_todolistfragment);

			/** ----- Display the Help Screen at the first time only ------ */

			SharedPreferences settings;
			SharedPreferences.Editor editor;

			// Same HELP_SCREEN file and BERRYICON key that HelpScreenActivity writes, so a visit
			// through either path stops this overlay from showing later.
			settings = getSharedPreferences("HELP_SCREEN", 0);
			editor = settings.edit();

			int helpScreenCount = settings.getInt(
					"BERRYICON_HELPSCREEN_COUNT", 0);

			// 0 means the overlay has never been shown. The flag is written as soon as the overlay
			// appears, so it shows only once even if the app closes before it is dismissed.
			if (helpScreenCount == 0) {
				overlayLayout.setVisibility(View.VISIBLE);
				// As a clickable view, the overlay takes taps within its bounds instead of the
				// views beneath it. A tap on it or on the help image hides both.
				overlayLayout.setClickable(true);
				overlayLayout.setFocusable(true);
				overlayLayout.setOnClickListener(this);

				helpscreen_imageview.setVisibility(View.VISIBLE);
				helpscreen_imageview.setOnClickListener(this);
				/* Store the count in Local Store */
				editor.putInt("BERRYICON_HELPSCREEN_COUNT", 1);
				editor.commit();

			} else {
				helpscreen_imageview.setVisibility(View.INVISIBLE);
			}

			// Call to super.init()
			super.init();

			// Disabling the sliding menu
			AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
			// Initialization of home screen
			initialize();
			// Setting listeners to elements of Home screen
			setListeners();
			// This clears home search result from the local store to load the
			// other menu results from the server.
			LeftSliderMenuFragment.clearSearchResultsInLocalStore(this);

			// A cached response is used when present; the network is used only when no menu is
			// stored.
			menuResponse = (MenuResponse) LocalStore.retrieveObject(this,
					"mainMenuResponse", MenuResponse.class);
			if (menuResponse == null) {
				fetchMainMenusFromServer();
			} else {
				constructMenus(menuResponse);
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}

	}

	/**
	 * All View component initialization for this Activity is done here
	 * */
	private void initialize() {
		// Set path for custom font
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/CronosPro-Regular.otf");
		cookAndShopButton = (Button) findViewById(R.id.activity_home_button_cookandshop);
		exploreAndPlanButton = (Button) findViewById(R.id.activity_home_button_explore);
		exploreAndPlanButton.setTypeface(font);
		cookAndShopButton.setTypeface(font);

		homeHeaderTextView = (TextView) findViewById(R.id.activity_home_textview_contentheader);
		homeContentTextView = (TextView) findViewById(R.id.activity_home_textview_contenttext);

		homeContentTextView.setTypeface(font);
		homeHeaderTextView.setTypeface(font);
		// Sets the footer items
		super.showActions(new Action[] {Action.CALL, Action.VIEW_ACCOUNT });

		ApplyTypeFace.getParentView(this, cookAndShopButton);

	}

	/** Set listeners for all View components */
	private void setListeners() {
		cookAndShopButton.setOnClickListener(this);
		exploreAndPlanButton.setOnClickListener(this);
	}

	/**
	 * Sends a GET for the main menus; the reply comes back through onWebServiceCompleted with
	 * HOME_MENU_FETCH_REQUEST.
	 */
	private void fetchMainMenusFromServer() {
		String url = ZalmeRioConstants.ZALMERIO_MENU_URL;

		// Creating web service request
		WebServiceArgs service = new WebServiceArgs(url, "get",
				HOME_MENU_FETCH_REQUEST, MenuResponse.class);

		/* Send the request as JSON */
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);

		/* New instance each time for a related but new request */
		new WebServiceManager(this, this).setShowProgress(true).execute(service);

	}

	/** Action methods for the button click events */
	@Override
	public void onClick(View v) {
		try {
			/** Clearing search results */
			LeftSliderMenuFragment.clearSearchResultsInLocalStore(this);

			// Each button opens its screen only when its menu item has an id. The id goes in as an
			// extra, under a different key for each target.
			if (v == cookAndShopButton) {

				if (cookMenuItem.getId() != null) {
					Intent intent = new Intent(this, ShoppingActivity.class);

					intent.putExtra("menuID", cookMenuItem.getId());
					startActivity(intent);
				}

			} else if (v == exploreAndPlanButton) {
				if (exploreMenuItem.getId() != null) {

					Intent intent = new Intent(this, ExploreActivity.class);
					intent.putExtra("exploreMenuID", exploreMenuItem.getId());

					startActivity(intent);
				}

			} else if (v == helpscreen_imageview || v == overlayLayout) {
				// A tap on either part of the help overlay hides both parts.
				helpscreen_imageview.setVisibility(View.INVISIBLE);
				overlayLayout.setVisibility(View.INVISIBLE);
			} else {
				// Other views, such as footer items, go to the base class.
				super.onClick(v);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onWebServiceCompleted(Object returnObject, int requestId) {

		if (returnObject != null) {
			if (requestId == HOME_MENU_FETCH_REQUEST) {

				menuResponse = (MenuResponse) returnObject;

				// A reply with menu items is cached, starts the background fetcher service, and
				// then fills the buttons. A reply without items shows an error toast instead.
				if (menuResponse.getMenuItems() != null) {
					LocalStore.storeObject(this,
							ZalmeRioConstants.MAIN_MENU_RESPONSE, menuResponse);
					startService(new Intent(this, com.zalmerio.android.util.BackgroundDataFetcherService.class).putExtra("requestCode", 900));
					constructMenus(menuResponse);

				} else {
					String message;

					// The message comes from the first source present: the info error message,
					// then the first entry of info errorMessages, then the top-level message.
					if (menuResponse.getInfo() != null
							&& menuResponse.getInfo().getError() != null
							&& menuResponse.getInfo().getError().getMesssage() != null) {
						message = menuResponse.getInfo().getError()
								.getMesssage().toString();
					} else if (menuResponse.getInfo() != null
							&& menuResponse.getInfo().getErrorMessages() != null) {
						message = menuResponse.getInfo().getErrorMessages()[0]
								.toString();
					} else {
						message = menuResponse.getMessage().toString();
					}

					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				}

			} else {
				super.onWebServiceCompleted(returnObject, requestId);
			}
		}

	}

	/**
	 * Needs at least two menu items: index 0 fills the cook and shop button and index 1 the
	 * explore button. Titles are upper-cased with the US locale so the result does not depend on
	 * the device language, and each id is also stored in LocalStore. With a single item, the first
	 * button is set and the exception from index 1 is printed.
	 */
	private void constructMenus(MenuResponse menuResponseObject) {
		if (menuResponseObject != null) {
			try {
				// Formed menu and sending further.
				Log.d(TAG, "Menu Items Count : "
						+ menuResponseObject.getMenuItems().size());
				cookMenuItem = (MenuItem) menuResponseObject.getMenuItems().get(0);
				cookAndShopButton.setText(cookMenuItem.getTitle().toUpperCase(
						Locale.US));

				// Local Storing the Cook and Shop Button Id.
				LocalStore.storeObject(this,
						"SHOP_GIVE_COOK_BUTTON_ID",
						cookMenuItem.getId());

				exploreMenuItem = (MenuItem) menuResponseObject.getMenuItems().get(1);
				exploreAndPlanButton.setText(exploreMenuItem.getTitle()
						.toUpperCase(Locale.US));
				// Local Storing the Explore Button Id.

				LocalStore.storeObject(this,
						"EXPLORE_BUTTON_ID",
						exploreMenuItem.getId());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestId) {

		// Errors are only logged; no message reaches the user.
		Log.e(TAG, errorMessage);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/** Menu item selection or view selection handling */
	@Override
	public void onFooterAction(Action action) {
		// The account footer action opens the account wrapper screen with the tag from
		// getMyAccountTag; every other action goes to the base class.
		if (action == Action.VIEW_ACCOUNT) {
			Intent intent = new Intent(this, MyAccountWrapperActivity.class);
			intent.putExtra("myAccountMenuID",
					getMyAccountTag());

			startActivity(intent);
		} else {
			super.onFooterAction(action);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Counts are refreshed each time the screen starts. Null is passed for the cart button
		// because this class keeps no cart count button.
		AbstractBaseActivity.UpdateFooterCountValues(this, null,
				exclusivesCountButton, toDoListFragment);
	}

}
