/*
 * Shows one recipe's details on a phone, leaving fetching and display to the details fragment
 * declared in the layout. onCreate runs the base setup and hands the intent's recipe id to that
 * fragment. It then either fetches the recipe or repopulates it from the copy onSaveInstanceState
 * stored under recipeResponse. When the intent carries a cookingMenuID, fetchMenuItems posts a
 * request tagged RECIPE_FETCH_REQUEST. onWebServiceCompleted turns the returned recipes into a
 * right slider menu fragment and passes other request codes to the base class. Back presses and
 * restarts refresh the footer cart and exclusives counts.
 */
package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.ReceipeDetail;
import com.zalmerio.android.domain.RecipeRequest;
import com.zalmerio.android.domain.RecipeResponse;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.fragments.CookingDetailsFragmentForPhone;
import com.zalmerio.android.fragments.RightSliderMenuFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

public class CookingDetailsActivityForPhone extends AbstractBaseActivity implements WebService.OnWebServiceCompletedListener, View.OnClickListener, NonSlidableForLandscape {

	private static final long		serialVersionUID						= 1L;
	public static final String		TAG										= "CookingDetailsActivityForPhone";
	public static final String		PACKAGE_TAG								= "com.zalmerio.android.ui.CookingDetailsActivityForPhone";
	/**
	 * These three views are looked up in onCreate and passed to UpdateFooterCountValues on back
	 * press and restart.
	 */
	public ToDoListFragment			toDoListFragment;
	private Button					cartCountButton;
	private Button					exclusivesCountButton;
	public String					recipeId;
	/**
	 * Detail response read back from the saved state in onCreate; null when nothing was saved,
	 * which leads to a fresh fetch.
	 */
	ReceipeDetail					recipeResponse;
	RelativeLayout					subheaderLayout;
	TextView						subHeaderText;
	ImageView						subHeaderBackIcon;
	public CookingDetailsFragmentForPhone cookingDetailsFragmentForPhone;
	/**
	 * Read from the intent's from_push_notification extra; decides whether the newly fetched
	 * recipes or the stored right_menu_object build the slider menu.
	 */
	private boolean fromPushNotification = false;
	static String productId = "";
	/**
	 * Request code sent with the menu fetch, so onWebServiceCompleted can tell this response apart
	 * from those the base class handles.
	 */
	private int RECIPE_FETCH_REQUEST = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cookingdetails_phone);
		Log.d(TAG, "Inside onCreate() ");
		
		ButterKnife.inject(this);
		
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.RECIPES.getStatusCode()); // Storing the value for Exclusive Type, used in the Exclusive popup to show list of Exclusives

		// Both flags are set before super.init() runs, so the base setup sees them.
		super.setLoadExclusives(true);

		super.setLoadMyCart(true);

		super.init();

		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) this.findViewById(R.id.exclusives_count_button);
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

		final String recipeId = getIntent().getStringExtra("recipe");
		fromPushNotification = getIntent().getBooleanExtra("from_push_notification", false);
		
		// The fragment comes from the layout rather than a transaction, and it gets the recipe id
		// before initialize and before any fetch below.
		cookingDetailsFragmentForPhone = (CookingDetailsFragmentForPhone) getSupportFragmentManager().findFragmentById(R.id.cooking_detail_fragment);
		cookingDetailsFragmentForPhone.setRecipeId(recipeId);
		cookingDetailsFragmentForPhone.initialize();

		try {
			// With hideExclusives set, the exclusives action is left out and the fragment's right
			// slider is hidden; otherwise all four actions are shown.
			final boolean hideExclusives = getIntent().getBooleanExtra("hideExclusives", false);
			if (hideExclusives) {
				showActions(new Action[] { Action.VIEW_CART, Action.SHARE, Action.VIEW_ACCOUNT });
				cookingDetailsFragmentForPhone.hideRightSlider();
			} else {
				showActions(new Action[] { Action.VIEW_CART, Action.SHARE, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });
			}

			// On phones the sliding menu is put in mode 2 with swiping turned off.
			if (!isTablet) {
				slidingMenu.setMode(2);
				slidingMenu.setSlidingEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		 
		try {
			((TextView) findViewById(R.id.activity_footer_exclusives_text)).setText("FEATURED");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A fresh start always fetches the recipe. After recreation, the saved detail is reused,
		// and only a null one triggers a new fetch.
		if (savedInstanceState == null) {
			cookingDetailsFragmentForPhone.fetchRecipeDetail(recipeId);
		} else {			
			Log.d(TAG, "Restoring the RecipeResponse from the Bundle ");
			recipeResponse = (ReceipeDetail) savedInstanceState.getSerializable("recipeResponse"); // Recipe details response
			if (recipeResponse == null) {
				cookingDetailsFragmentForPhone.fetchRecipeDetail(recipeId);
			} else {
				cookingDetailsFragmentForPhone.populateData(recipeResponse);
			}
		}
		
		// A cookingMenuID extra loads that menu's recipes for the right slider, separately from
		// the recipe detail handled above.
		if(getIntent().getExtras().getString("cookingMenuID") != null) {
			fetchMenuItems(getIntent().getExtras().getString("cookingMenuID"));
		}
	}

	/**
	 * Saving the RecipeResponse to the Bundle
	 * @param outState
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "Inside onSaveInstanceState() ");
		super.onSaveInstanceState(outState);
		// Saves whatever the fragment currently holds; onCreate refetches when this comes back
		// null.
		outState.putSerializable("recipeResponse", cookingDetailsFragmentForPhone.getRecipeResponse());
	}
	
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);

			// Tapping the subheader closes the activity; on phones onBackPressed also runs, which
			// refreshes the footer counts.
			if (v == this.subheaderLayout) {
				finish();

				if (!isTablet) {
					onBackPressed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			// Counts are refreshed after the base back handling, and any failure is only logged.
			UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		// Forwards the close event so the details fragment can react to it as well.
		cookingDetailsFragmentForPhone.onSlidingMenuClosed();
	}

	@Override
	protected void onRestart() {

		try {
			super.onRestart();
			UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
		} catch (Exception e) {

		}
	}
	
	 @Override
	    public void onWebServiceCompleted(Object response, int requestCode) {
	 	// A null response is dropped for every request code, including those the base class would
	 	// otherwise handle.
	 	if (response == null) {
			return;
		}
	    	
	    	try {
	    		if(requestCode == RECIPE_FETCH_REQUEST){
					final RecipeResponse recipeResponse = (RecipeResponse) response;
					if (recipeResponse != null) {

						if (recipeResponse.getRecipes() != null) {

							// A non-null recipe list is wrapped as the menu items of a
							// SubMenuResponse, the form the slider fragment is built from.
							final SubMenuResponse subMenuResponse = new SubMenuResponse();
							subMenuResponse.setMenuItems(recipeResponse.getRecipes());

							// From a push notification, the fresh list is stored as
							// right_menu_object and shown. Otherwise the earlier stored
							// right_menu_object is read back, stored again and shown in place of
							// the new list.
							if (fromPushNotification) {
								LocalStore.storeObject(CookingDetailsActivityForPhone.this, "right_menu_object", subMenuResponse);
								final RightSliderMenuFragment rightSliderMenuFragment = RightSliderMenuFragment.getInstance(subMenuResponse.getMenuItems(), false);
								// The slider fragment is placed only when the current layout
								// contains menu_frame_two.
								if(findViewById(R.id.menu_frame_two) != null) {
									getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, rightSliderMenuFragment).commit();
								}
							} else {
								final SubMenuResponse menuResponse = (SubMenuResponse) LocalStore.retrieveObject(CookingDetailsActivityForPhone.this, "right_menu_object", SubMenuResponse.class);
								LocalStore.storeObject(CookingDetailsActivityForPhone.this, "right_menu_object", menuResponse);
								final RightSliderMenuFragment rightSliderMenuFragment = RightSliderMenuFragment.getInstance(menuResponse.getMenuItems(), false);
								if(findViewById(R.id.menu_frame_two) != null) {
									getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, rightSliderMenuFragment).commit();
								}
							}

						} else {
							String errorMessage;

							// The error text is chosen in this order: the info error's message,
							// then the first entry of the info errorMessages array, then the
							// response's own message.
							if (recipeResponse.getInfo() != null && recipeResponse.getInfo().getError() != null && recipeResponse.getInfo().getError().getMesssage() != null) {
								errorMessage = recipeResponse.getInfo().getError().getMesssage().toString();
							} else if (recipeResponse.getInfo() != null && recipeResponse.getInfo().getErrorMessages() != null) {
								errorMessage = recipeResponse.getInfo().getErrorMessages()[0].toString();
							} else {
								errorMessage = recipeResponse.getMessage().toString();
							}
							Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
						}

					}
					
				} else { // Handling the default cases if there is any not covered above
					super.onWebServiceCompleted(response, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	 /**
	  * Requests page 1 of the recipes in the given category as a JSON POST to RECEIPE_URL, with a
	  * progress indicator shown; a null id sends nothing. The result comes back through
	  * onWebServiceCompleted with RECIPE_FETCH_REQUEST.
	  */
	 void fetchMenuItems(String menuID) {			
			if (menuID != null) {
				final RecipeRequest recipeListRequest = new RecipeRequest();
				recipeListRequest.setCategoryId(menuID);
				recipeListRequest.setPage("1");

				final WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.RECEIPE_URL, "post", RECIPE_FETCH_REQUEST, RecipeResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(recipeListRequest, SerializerFactory.SerializerType.JSON);
				new WebServiceManager(CookingDetailsActivityForPhone.this, this).setShowProgress(true).execute(new WebServiceArgs[] { service });
			}
		}
}
