/*
 * Shows a three-tile menu (shop, give, cook) whose contents come from a JSON POST for the menu id
 * passed in the launching intent. onCreate picks the phone or tablet layout, shows a one-time help
 * overlay, injects views, runs the base init, reads the menu id, loads any cached response and
 * starts the request. The response comes back through onWebServiceCompleted, and
 * displayMenusAndImages fills tiles by list position, storing each item's id as the tile's tag.
 * The tile click handlers read those tags to launch the category screens, so taps before the menu
 * has loaded launch nothing.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Class that handles displaying a menu
 * Fetches the menu to be displayed from the server and displays the same in a layout
 */
public class ShoppingActivity extends AbstractBaseActivity implements WebService.OnWebServiceCompletedListener, View.OnClickListener {

	/**
	 * Items of the most recently displayed menu; replaced each time displayMenusAndImages runs.
	 */
	ArrayList<MenuItemWithImage> menuItemWithImageList;
	public static final String TAG = "ShoppingActivity";
	/**
	 * Request id that routes the menu response to this class's handler rather than the base class.
	 */
	private static final int MENU_FETCH_REQUEST = 100;
	@InjectView(R.id.activity_shopping_imageview_shopbg)ImageView shopImageView;
	@InjectView(R.id.image_cook)ImageView giveImageViewArrow;
	@InjectView(R.id.image_shop)ImageView shopImageViewArrow;
	@InjectView(R.id.activity_shopping_textview_give)TextView giveTextView;
	@InjectView(R.id.image_give)ImageView cookImageViewArrow;
	@InjectView(R.id.activity_shopping_textview_shop)TextView shopTextView;
	@InjectView(R.id.activity_shopping_imageview_cookbg)ImageView cookImageView;
	@InjectView(R.id.activity_shopping_relativeLayout_shopcontainer)RelativeLayout shopRelativeLayout;
	@InjectView(R.id.activity_shopping_linearlayout_contentarea)LinearLayout shopContainerLayout;
	@InjectView(R.id.activity_shopping_relativeLayout_cookcontainer)RelativeLayout cookRelativeLayout;
	@InjectView(R.id.activity_shopping_textview_cook)TextView cooktextView;
	@InjectView(R.id.activity_shopping_imageview_givebg)ImageView giveImageView;
	@InjectView(R.id.activity_shopping_relativeLayout_givecontainer)RelativeLayout giveRelativeLayout;
	private static final int FETCH_CART_REQUEST = 300;
	public ToDoListFragment toDoListFragment;
	/**
	 * Cached menu read in onCreate; when non-null it takes priority over the fetched response.
	 */
	SubMenuResponse subMenuResponse; 
	private String menuID;
	private ImageView overlayLayout;
	private ImageView helpscreen_imageview;
	private View slider_overlayLayout;
	private Button cartCountButton;
	private Button exclusivesCountButton;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// isTablet comes from the base activity and also decides which category activity the tile
		// clicks launch.
		if(isTablet) {
			setContentView(R.layout.activity_shopping_tablet);
		}
		else {
			setContentView(R.layout.activity_shopping);
		}

		overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
		helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);
		// Mode 0 is private mode; the counter lives in the "HELP_SCREEN" preferences file.
		final SharedPreferences settings = getSharedPreferences("HELP_SCREEN", 0);
		final SharedPreferences.Editor editor = settings.edit();

		// A stored 0 (or no value) means the help overlay has never been shown; it is then shown
		// once and 1 is written, so later launches hide it.
		int helpScreenCount = settings.getInt("RIGHTSLIDER_HELPSCREEN_COUNT", 0);

		if(helpScreenCount == 0) {
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setClickable(true);
			overlayLayout.setFocusable(true);
			overlayLayout.setOnClickListener(this);

			helpscreen_imageview.setVisibility(View.VISIBLE);
			helpscreen_imageview.setOnClickListener(this);
			editor.putInt("RIGHTSLIDER_HELPSCREEN_COUNT", 1);
			// commit writes synchronously, so the flag is persisted before the rest of onCreate
			// runs.
			editor.commit();
		} else {
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		}

		// Locks the screen to portrait while still following the sensor for upside-down portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

		Log.d(TAG, "Inside onCreate() ");
		// Injection must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.inject(this);

		super.setLoadMyCart(true);
		super.init();

		// These footer buttons are kept for the count refresh in onRestart and onBackPressed.
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

		initialize();

		// A missing extras bundle or missing "menuID" key throws here; the exception is caught and
		// menuID stays null, so no request is sent.
		try {
			menuID   = getIntent().getExtras().get("menuID").toString();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// The cache lookup uses the menu id as its key; a null id still reaches this call.
		subMenuResponse = (SubMenuResponse)LocalStore.retrieveObject(this, menuID, SubMenuResponse.class);

		if(menuID != null) {
			MenuRequest menuRequest = new MenuRequest(menuID);
			fetchMenusFromServer(menuRequest);
		}
	}


	private void initialize() {
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
		showActions(new Action[] { Action.VIEW_CART, Action.VIEW_ACCOUNT});
	}


	/**
	 * Shows the activity-level progress bar, then sends a JSON POST tagged with
	 * MENU_FETCH_REQUEST; the manager's own progress display is turned off so only one indicator
	 * appears.
	 */
	private void fetchMenusFromServer(MenuRequest menuRequest) {
		try {
			AbstractBaseActivity.showProgressBar(this);
			WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL, "post", MENU_FETCH_REQUEST, SubMenuResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(menuRequest, SerializerFactory.SerializerType.JSON);
			(new WebServiceManager( ((WebService.OnWebServiceCompletedListener) this), this)).setShowProgress(false).execute(new WebServiceArgs[] { service });
		} catch(Exception e) {
			// A failure while building or starting the request hides the bar here, since no
			// callback will arrive to hide it.
			e.printStackTrace();
			AbstractBaseActivity.hideProgressBar(this);
		}
	}


	/**
	 * Clears the stored right-menu selection, marks exclusives as products and opens the category
	 * screen in shop mode.
	 */
	@OnClick(R.id.activity_shopping_relativeLayout_shopcontainer)
	public void onShopLayoutClick() {
		LocalStore.storeObject(this, "right_menu_object", null);
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());

		startShopActivity(true);
	}


	/**
	 * Same as the shop tile except the category screen opens with isShop false and the give tile's
	 * tag and title.
	 */
	@OnClick(R.id.activity_shopping_relativeLayout_givecontainer)
	public void OnGiveLayoutClick() {
		LocalStore.storeObject(this, "right_menu_object", null);
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());

		startShopActivity(false);
	}


	/**
	 * Marks exclusives as recipes and opens the cooking category screen; only the tablet intent
	 * carries the title, uppercased in the default locale.
	 */
	@OnClick(R.id.activity_shopping_relativeLayout_cookcontainer)
	public void OnCookLayoutClicked() {
		LocalStore.storeObject(this, "right_menu_object", null);
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.RECIPES.getStatusCode());
		
		Intent switchToReceipe = null;
		if(isTablet) {
			switchToReceipe = new Intent(ShoppingActivity.this, CookingCategoryWrapperActivityForTablet.class);
			switchToReceipe.putExtra("cookingTitle", cooktextView.getText().toString().toUpperCase());
		}
		else {
			switchToReceipe = new Intent(ShoppingActivity.this, CookingCategoryWrapperActivityForPhone.class);
		}
		// The tag is set only in displayMenusAndImages (item index 2); clicking before the menu
		// arrives does nothing.
		if(cookRelativeLayout.getTag() == null) {
			return;
		}
		// The tag holds the id of menu item 2, so the cooking screen loads that item's sub-menu.
		switchToReceipe.putExtra("cookingMenuID", cookRelativeLayout.getTag().toString());
		startActivity(switchToReceipe);
	}


	/**
	 * Builds the category intent from the chosen tile: for example, isFromShop true sends item 0's
	 * id as "shoppingMenuID" and the shop tile's title uppercased in US locale. If the tile has no
	 * tag yet, getTag() returns null, the toString call throws, the catch logs it and nothing
	 * starts.
	 */
	private void startShopActivity(boolean isFromShop) {
		try{
			Intent switchActivity = null;
			String tagString = null;
			String titleString = null;
			if(isTablet) {
				switchActivity = new Intent(ShoppingActivity.this, ShoppingCategoryWrapperActivityForTablet.class);
			}
			else {
				switchActivity = new Intent(ShoppingActivity.this, ShoppingCategoryWrapperActivityForPhone.class);
			}

			if(isFromShop) {
				tagString = shopRelativeLayout.getTag().toString();
				titleString = shopTextView.getText().toString();
			}
			else {
				tagString = giveRelativeLayout.getTag().toString();
				titleString = giveTextView.getText().toString();
			}
			/**** FOR SHOPPING ****/
			switchActivity.putExtra("isShop", isFromShop);
			switchActivity.putExtra("shoppingTitle", titleString.toUpperCase(Locale.US));
			switchActivity.putExtra("shoppingMenuID", tagString);
			startActivity(switchActivity);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Overridden method of WebService - onWebServiceCompleted
	 */
	public void onWebServiceCompleted(Object responseObject, int requestId) {
		try {
			// A null response returns at once without hiding the progress bar.
			if(responseObject == null)
				return;
			// Other request ids, such as the base class's cart requests, are passed to the base
			// handler.
			if(requestId == MENU_FETCH_REQUEST) {
				SubMenuResponse wsMenuResponse = (SubMenuResponse)responseObject;
				// When a cached menu exists, the response is dropped and the cached menu is
				// displayed instead.
				if(subMenuResponse == null) {
					// With no cache, a response with items is stored under the fixed key "menuID"
					// and displayed.
					if(wsMenuResponse != null) {
						if(wsMenuResponse.getMenuItems() != null) {
							LocalStore.storeObject(this, "menuID", wsMenuResponse); // Make Response cache
							displayMenusAndImages(wsMenuResponse);
						}
						else {
							// Picks the first available message in order: the error object's
							// message, then the first entry of the error-message array, then the
							// response's top-level message.
							String message = null;
							if(wsMenuResponse.getInfo() != null && wsMenuResponse.getInfo().getError() != null && wsMenuResponse.getInfo().getError().getMesssage() != null)
								message = wsMenuResponse.getInfo().getError().getMesssage().toString();
							else if(wsMenuResponse.getInfo() != null && wsMenuResponse.getInfo().getErrorMessages() != null)
								message = wsMenuResponse.getInfo().getErrorMessages()[0].toString();
							else
								message = wsMenuResponse.getMessage().toString();
							Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
						}
						AbstractBaseActivity.hideProgressBar(this);
					}
				} else {
					// With a cached menu, the fetched response is ignored and the cached one is
					// shown.
					displayMenusAndImages(subMenuResponse);
					AbstractBaseActivity.hideProgressBar(this);
				}
			} else
				super.onWebServiceCompleted(responseObject, requestId);
		} catch (Exception e) {
			// Any failure while handling the response, including a cast or missing message, still
			// hides the progress bar.
			e.printStackTrace();
			AbstractBaseActivity.hideProgressBar(this);
		}
	}


	/**
	 * Method to display the menuitems and its images
	 * Loads the response into the menuItemWithImageList object
	 * @param subMenuResponse
	 */
	private void displayMenusAndImages(SubMenuResponse subMenuResponse) {
		// Fills tiles by list position: index 0 is shop, 1 is give, 2 is cook, and later items are
		// skipped. With only two items the cook tile keeps a null tag, so OnCookLayoutClicked
		// returns early.
		try{
			if(subMenuResponse != null && subMenuResponse.getMenuItems() != null) {        		
				Log.d(TAG, "Sub Menu Items Count : "+ subMenuResponse.getMenuItems().size());
				
				menuItemWithImageList = subMenuResponse.getMenuItems();	
				// The font is loaded from assets once per call and shared by all three titles.
				Typeface font = Typeface.createFromAsset(getAssets(), "fonts/CronosPro-Regular.otf");
				for(int j = 0; j < menuItemWithImageList.size(); j++) {
					MenuItemWithImage menuItemWithImage = menuItemWithImageList.get(j);                	
					switch(j) {
					case 0:
						shopRelativeLayout.setTag(menuItemWithImage.getId());
						ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(), shopImageView);
						// Titles are uppercased in English locale and passed to trimTextForView
						// with a limit of 15.
						shopTextView.setText(CommonUtils.trimTextForView(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH),15));
						shopTextView.setTypeface(font);
						shopImageViewArrow.setImageResource(R.drawable.list_arrow_white);
						// Stores the shop category title and its id for other screens to read.
						LocalStore.storeObject(this, "shop_category_title", "SHOP");
						LocalStore.storeObject(this, "shop_category_tag", shopRelativeLayout.getTag().toString());
						break;
					case 1:
						giveRelativeLayout.setTag(menuItemWithImage.getId());
						ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(), giveImageView);
						giveTextView.setText(CommonUtils.trimTextForView(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH),15));
						giveImageViewArrow.setImageResource(R.drawable.list_arrow_white);
						giveTextView.setTypeface(font);
						break;
					case 2:
						cookRelativeLayout.setTag(menuItemWithImage.getId());
						ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(),cookImageView);
						cooktextView.setText(CommonUtils.trimTextForView(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH),15));
						cookImageViewArrow.setImageResource(R.drawable.list_arrow_white);
						cooktextView.setTypeface(font);
						break;
					default:
						break;	

					}                	
				}
			}
			// The content area is made visible even when the response has no items, leaving the
			// tiles unfilled.
			shopContainerLayout.setVisibility(View.VISIBLE);	
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * A failed request only logs and hides the progress bar; tiles keep whatever they last showed.
	 */
	public void onWebServiceError(String errorMessage, int requestId) {
		Log.d(TAG, errorMessage);
		AbstractBaseActivity.hideProgressBar(this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Refreshes the cart and exclusives counts on return from another screen, since they may
		// have changed there.
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}


	@Override
	public void onClick(View v) {	
		// Tapping either the overlay or the help image hides both; every other click goes to the
		// base handler.
		if(v == helpscreen_imageview || v == overlayLayout) {
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Footer counts are updated after the base back handling.
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}
}
