package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.ReceipeDetail;
import com.zalmerio.android.domain.RecipeResponse;
import com.zalmerio.android.fragments.CookingCategoryFragment;
import com.zalmerio.android.fragments.CookingDetailsFragmentForTablet;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * This Activity is the one which holds the Cooking Category(LeftView) and Cooking Details(RightView) for the tablet. This Activity is called from the ExploreActivity. And in the phone
 * CookingCategory and Details are handled differently. so here we will get the update from the CookingCategoryFragment, and from the CookingDetailsFragmentForTablet we will handle the events
 */
public class CookingCategoryWrapperActivityForTablet extends AbstractBaseActivity implements CookingCategoryFragment.OnCookingCategorySelectedListener, CookingDetailsFragmentForTablet.OnMappedBeverageClickListener, View.OnClickListener, WebService.OnWebServiceCompletedListener, NonSlidableForLandscape {

	private static final long			serialVersionUID	= 1L;
	public static final String			TAG					= "CookingCategoryWrapperActivityForTablet";

	private RecipeResponse				recipeCategoryResponse	= null;	// Response object for Recipe

	private ReceipeDetail				recipeDetailResponse	= null;	// ReceipeDetailResponse object.

	private String						recipeId				= null;	// RecipeID currently viewing on the right hand side

	
	private CookingDetailsFragmentForTablet	cookingDetailsFragmentForTablet;								// ReceipeDetailFragment for the tablet.

	private static CookingCategoryFragment	cookingCategoryFragment;										// CookingCategoryFragment for the tablet.
	
	
	@InjectView(R.id.right_container_framelayout)	FrameLayout rightLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Log.d(TAG, "Inside onCreate() ");

		setContentView(R.layout.activity_cookingcategory_tabcontent);
		
		ButterKnife.inject(this);													// ButterKnife framework for view injection.
		
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.RECIPES.getStatusCode()); // Storing the value for Exclusive Type, used in the Exclusive popup to show list of Exclusives

		// Setting the values before calling super.init()
		super.setLoadExclusives(true);
		super.setLoadMyCart(true);

		// Calling the base class
		super.init();

		initialize();																

		String menuIDForPushNotification = getIntent().getStringExtra("cookingMenuID"); // If the menuID value is not null that indicates, Deeplinking or PushNotification
		
		Log.d(TAG, "MenuID receieved from ExploreActivity " + menuIDForPushNotification);

		final String recipeIdFromPushNotifiication = getIntent().getExtras().getString("recipe");
		Log.d(TAG, "recipeIdFromPushNotifiication  : " + recipeIdFromPushNotifiication);

		exclusivesCountButton = (Button) this.findViewById(R.id.exclusives_count_button);
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
		cookingCategoryFragment = (CookingCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.activity_cookingcategoryfragment);
		cookingCategoryFragment.initialize();
		
		// Only a fresh start reads the deep-link extras; after rotation the selection comes back
		// from the saved Bundle below instead.
		if (savedInstanceState == null) {
			if (recipeIdFromPushNotifiication != null) { // Deeplinking or PushNotification which could have an RecipeResponse id
				try {
					final String selectedSeasonId = getIntent().getStringExtra("parentCookingTitle"); // mapped Season id received from the Push Notification link
					final String selectedMenuId = getIntent().getStringExtra("cookingMenuID"); // mapped Menu id received from the Push Notification link
					Log.i("selectedSeasonId", selectedSeasonId + "");
					Log.i("selectedMenuId", selectedMenuId + "");
					Log.i("recipeIdFromPushNotifiication", recipeIdFromPushNotifiication + "");

					// Both ids must parse as integers; a null or non-numeric extra throws here,
					// which lands in the catch, shows the toast and closes the screen.
					cookingCategoryFragment.retainSelectionCategory(Integer.parseInt(selectedSeasonId), Integer.parseInt(selectedMenuId));
					cookingCategoryFragment.loadItemsForMenuID(selectedMenuId, recipeIdFromPushNotifiication);
					// Returning here skips loadCurrentMonth and loadCurrentHours, so the
					// deep-linked menu stays the one on show.
					return;
				} catch (Exception e) {
					try {
						// Showing the error message and finishing the application
						Toast.makeText(CookingCategoryWrapperActivityForTablet.this, "Failed to load the recipe.", Toast.LENGTH_SHORT).show();
						finish();
					} catch (Exception e2) {
						e2.printStackTrace();
						return;
					}
				}
			}
			// Reached with no deep-link recipe, or after the catch above called finish(), so the
			// default month and hours load even on a finishing screen.
			try {
				cookingCategoryFragment.loadCurrentMonth();
				cookingCategoryFragment.loadCurrentHours();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

		try {
			Log.d(TAG, "Restoring the RecipeResponse from the Bundle ");
			// Both responses may be absent from the Bundle, as nothing in this class writes these
			// keys; a null category response falls back to a fresh load.
			recipeCategoryResponse = (RecipeResponse) savedInstanceState.getSerializable("recipeCategoryResponse"); // Getting back the recipe category response
			recipeDetailResponse = (ReceipeDetail) savedInstanceState.getSerializable("recipeDetailsResponse"); // Recipe details response

			// getInt yields 0 when a key is missing, so a Bundle without these keys restores
			// season 0, menu 0 and grid position 0.
			final int selectedSeasonId = savedInstanceState.getInt("selectedSeasonId"); // Inner menu ID of the season menu selected by the User
			final int selectedMenuId = savedInstanceState.getInt("selectedMenuId"); // Inner menu ID of the submenu selected by the User
			final int categorySelectedPosition = savedInstanceState.getInt("categorySelectedPosition"); // Grid view position of the selected Category, to scroll to that position once the device comes back from the rotation
			recipeId = savedInstanceState.getString("recipeIDForResponse"); // RecipeID
			Log.d(TAG, " recipeId received from SaveInstanceState : " + recipeId);

			if (recipeCategoryResponse == null) {
				if (menuIDForPushNotification != null) {
					cookingCategoryFragment.loadItemsForMenuID(menuIDForPushNotification);
				} else {
					cookingCategoryFragment.loadCurrentMonth();
					cookingCategoryFragment.loadCurrentHours();
				}
			} else {
				cookingCategoryFragment.retainSelectionCategory(selectedSeasonId, selectedMenuId);
				cookingCategoryFragment.loadImagesInGridview(recipeCategoryResponse, categorySelectedPosition);
				// The right pane is rebuilt from the saved detail only when the category still has
				// recipes and a detail was saved; otherwise the right side stays empty.
				if (recipeCategoryResponse.getRecipes() != null && recipeDetailResponse != null) {
					gotoCookingDetailsFragmentforTablet(recipeId, recipeDetailResponse);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Initializing the variables
	 */
	private void initialize() {
		try {
			showActions(new Action[] { Action.VIEW_CART, Action.SHARE, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cartCountButton = (Button) findViewById(R.id.cart_count_button);
			exclusivesCountButton = (Button) this.findViewById(R.id.exclusives_count_button);
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			((TextView) findViewById(R.id.activity_footer_exclusives_text)).setText("FEATURED");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.findViewById(R.id.activity_footer_share_icon_layout).setVisibility(View.VISIBLE);	// Setting the Sharing Icon visible			
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Invoking the CookingDetailsFragment 
	 * @param recipeId
	 */
	private void gotoCookingDetailsFragmentforTablet(String recipeId) {

		this.recipeId = recipeId;

		// Removing all the backstack fragments
		if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		cookingDetailsFragmentForTablet = new CookingDetailsFragmentForTablet(); // Initializing the Fragment

		// Creating the Bundle to pass always to the fragment,
		Bundle bundle = new Bundle();
		// This key differs from the one in the two-argument overload, which tells the fragment
		// whether a preloaded detail is attached.
		bundle.putString("recipeIdFromCategorySelection", recipeId);

		cookingDetailsFragmentForTablet.setArguments(bundle);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); // Beginning on fragment transaction
		fragmentTransaction.replace(R.id.right_container_framelayout, cookingDetailsFragmentForTablet);
		fragmentTransaction.commit();
	}

	/**
	 * Rebuilds the details pane from an already loaded detail so no new fetch is needed; the
	 * passed id is not stored in the recipeId field.
	 */
	private void gotoCookingDetailsFragmentforTablet(String tempRecipeId, ReceipeDetail recipeDetailResponse) {
		
		// Removing all the backstack fragments
		if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		cookingDetailsFragmentForTablet = new CookingDetailsFragmentForTablet(); // Initializing the Fragment

		// Creating the Bundle to pass always to the fragment,
		Bundle bundle = new Bundle();
		bundle.putString("idforrecipe", tempRecipeId);
		bundle.putSerializable("receipedetailresponse", recipeDetailResponse);
		cookingDetailsFragmentForTablet.setArguments(bundle);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); // Beginning on fragment transaction
		fragmentTransaction.replace(R.id.right_container_framelayout, cookingDetailsFragmentForTablet);
		fragmentTransaction.commit();
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A turn to landscape with a loaded detail opens it in a dialog, as this activity
		// implements NonSlidableForLandscape.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && cookingDetailsFragmentForTablet != null) {
			if (cookingDetailsFragmentForTablet.getRecipeDetialResponse() != null) {
				FragmentDisplayDialog customWebViewDialogFragment = FragmentDisplayDialog.getInstance(true, cookingDetailsFragmentForTablet.getRecipeDetialResponse());
				customWebViewDialogFragment.show(getSupportFragmentManager(), "FragmentDisplayDialog");
			}
		}
	}
	
	/**
	 * Handling the back key event
	 */
	@Override
	public void onBackPressed() {
		// finish() runs before the footer update, so the counts are refreshed on an activity
		// already closing.
		finish();
		UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from another screen can change cart and exclusives counts, so the footer is
		// refreshed on every restart.
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void onWebServiceCompleted(Object result, int requestCode) {
		super.onWebServiceCompleted(result, requestCode);
	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		super.onWebServiceError(error, requestCode);
	}

	/**
	 * (non-Javadoc)
	 * @see com.zalmerio.android.fragments.CookingDetailsFragmentForTablet.OnMappedBeverageClickListener#onMappedBeverageSelected(java.lang.String)
	 */
	@Override
	public void onMappedBeverageSelected(String beverageID) {
		gotoCookingDetailsFragmentforTablet(beverageID);
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.zalmerio.android.fragments.CookingCategoryFragment.OnCookingCategorySelectedListener#onCookingCategorySelected(java.lang.String)
	 */
	@Override
	public void onCookingCategorySelected(String recipeID) {
		// A null id means no recipe is chosen; the right pane is hidden and the current id cleared
		// rather than showing a stale detail.
		if(recipeID == null){
			this.recipeId = null;
			rightLayout.setVisibility(View.GONE);
		} else {
			rightLayout.setVisibility(View.VISIBLE);
			gotoCookingDetailsFragmentforTablet(recipeID);
		}
	}
	
}
