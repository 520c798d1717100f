/*
 * Tablet screen that shows search results for one category on the left and a detail pane for the
 * chosen item in the right container. onCreate reads a SearchDatum from the intent extras, picks a
 * color from its category, and asks the search fragment to load results for its entity id. A
 * selection from that fragment arrives at onSearchCategorySelected. It clears the fragment back
 * stack and then swaps in the detail fragment that matches the category name. The last selected
 * category and id are kept in fields so a configuration change can rebuild a recipe pane. Any
 * exception during onCreate is printed and the rest of the setup is skipped.
 */
package com.zalmerio.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.SearchDatum;
import com.zalmerio.android.fragments.AccommodationDetailsFragment;
import com.zalmerio.android.fragments.ActivitiesDetailFragmentForTablet;
import com.zalmerio.android.fragments.CookingDetailsFragmentForTablet;
import com.zalmerio.android.fragments.EventsDetailFragmentForTablet;
import com.zalmerio.android.fragments.ProductDetailFragmentForTablet;
import com.zalmerio.android.fragments.SearchCategoryFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * <p>
 *  SearchCategoryWrapperActivityForTablet hosts SearchCategoryFragment which shows the
 *  search results for a category.
 *  This class goes to the details page of the selected category.
 *  The gotoFragmentAppropriateForSelectedCategory() method is used to goto corresponding DetailsFragment
 *  
 * </p>
 */
public class SearchCategoryWrapperActivityForTablet extends
		AbstractBaseActivity implements
		SearchCategoryFragment.OnSearchCategorySelectedListener, View.OnClickListener,
		WebService.OnWebServiceCompletedListener, 
        CookingDetailsFragmentForTablet.OnMappedBeverageClickListener,
        EventsDetailFragmentForTablet.OnEventsDetailBackClickListener{

	public static final String TAG = "SearchCategoryWrapperActivityForTablet"; 
	private static final long serialVersionUID = 1L;
	@InjectView(R.id.activity_fragment_wrapper_sub_header_text)TextView subHeaderTitleTextview;
	/**
	 * Set first from the intent's category and then on each selection; onConfigurationChanged
	 * reads it.
	 */
	String currentSelectedCategory;
	/**
	 * Stays null until the first selection, so a rotation on a recipe search opened from the
	 * intent passes a null id to the cooking pane.
	 */
	String currentCategoryID; 
	
	/*
	 * (non-Javadoc)
	 * @see com.zalmerio.android.ui.AbstractBaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			Log.d(TAG, "Inside onCreate() " );
			setContentView(R.layout.activity_searchcategory_tab_content);
			ButterKnife.inject(this);
			super.setLoadExclusives(true);
			LocalStore.storeObject( SearchCategoryWrapperActivityForTablet.this,
					"EXCLUSIVE_TYPE",ExclusivesType.ACCOMMODATIONS.getStatusCode());
			super.init();		
			// These views and the to-do fragment are passed to UpdateFooterCountValues in
			// onBackPressed and onRestart.
			cartCountButton = (Button) findViewById(R.id.cart_count_button);
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_todolistfragment);
			subHeaderTitleTextview.setText("SEARCH");
			
			// Missing extras or a missing "searchDatum" entry throw here, and the catch skips
			// loading results.
			SearchDatum searchDatum = (SearchDatum)getIntent().getExtras().get("searchDatum");
			
			String categoryName = searchDatum.getCategory();
			// Default color; a case-insensitive "shop", "cook" or "give" category switches to the
			// grey value. For example "Shop" gives "#7E7672" and "event" keeps "#512B1C".
			String colorCode = "#512B1C";
			if (categoryName != null && (categoryName.equalsIgnoreCase("shop") || categoryName.equalsIgnoreCase("cook") || categoryName.equalsIgnoreCase("give") ) ){
				colorCode = "#7E7672";
			}
			currentSelectedCategory = searchDatum.getCategory();

			SearchCategoryFragment searchCategoryFragment = (SearchCategoryFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_searchfragment);
			searchCategoryFragment.initialize();
			showActions(new Action[]{Action.VIEW_CART,Action.VIEW_ACCOUNT});

			String entityId = searchDatum.getEntityId();
			String category = searchDatum.getCategory();
			
			// With no entity id, nothing is loaded and the list stays as initialize() left it.
			if (entityId != null){
				searchCategoryFragment.loadSearchResults(entityId, category, colorCode);
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.zalmerio.android.fragments.SearchCategoryFragment.OnSearchCategorySelectedListener#onSearchCategorySelected(java.lang.String, java.lang.String)
	 */
	@Override
	public void onSearchCategorySelected(String categoryID, String mCategoryName) {
		Log.d(TAG, "BackStack Count " + getSupportFragmentManager().getBackStackEntryCount());

		// Pops every back stack entry, so at most one detail fragment is stacked at a time. The
		// pop is queued ahead of the new transaction and runs first.
		if (getSupportFragmentManager().getBackStackEntryCount() >= 1)
		{ 
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		Log.d(TAG, "Selected Category name " + mCategoryName);
		gotoFragmentAppropriateForSelectedCategory(SearchCategoryWrapperActivityForTablet.this, categoryID, mCategoryName);
		// Saved after navigating so onConfigurationChanged can rebuild the cooking pane for this
		// id.
		currentCategoryID = categoryID;
		currentSelectedCategory = mCategoryName;
	}
	
	/**
	 * Does not call super, so stacked detail panes are not popped one by one; back refreshes the
	 * footer counts and closes the whole screen.
	 */
	public void onBackPressed() {
		UpdateFooterCountValues( SearchCategoryWrapperActivityForTablet.this,
				cartCountButton, exclusivesCountButton, toDoListFragment );
		this.finish();	
	} 
	
	/**
	 * Refreshes cart and exclusives counts when the user returns from another activity.
	 */
	protected void onRestart() {
		super.onRestart();
		UpdateFooterCountValues( SearchCategoryWrapperActivityForTablet.this,
		cartCountButton, exclusivesCountButton, toDoListFragment );
	}

	@OnClick(R.id.subheader_back_icon) public void onSubHeaderBackPressed(){
		finish();
	}

	/*
	 * (non-Javadoc)
	 * @see com.zalmerio.android.ui.AbstractBaseActivity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {                     
		super.onConfigurationChanged(newConfig);
		// currentSelectedCategory is null if the intent's searchDatum has no category and nothing
		// was selected yet. In that case no pane is rebuilt.
		if(currentSelectedCategory != null && currentSelectedCategory.trim().equalsIgnoreCase("recipe")){
			// Only the recipe pane is rebuilt here; other detail panes are left to the fragment
			// manager.
			gotoCookingDetailsFragmentForTablet(currentCategoryID);
		}
    } 
	
	/* (non-Javadoc)
	 * @see com.zalmerio.android.ui.AbstractBaseActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only delegates to AbstractBaseActivity; the same holds for the two web service callbacks
		// below.
		super.onClick(v);
	}

	/* (non-Javadoc)
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceCompleted(java.lang.Object, int)
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		super.onWebServiceCompleted(response, requestCode);
	}

	
	/* (non-Javadoc)
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceError(java.lang.String, int)
	 */
	@Override
	public void onWebServiceError(String message, int requestCode) {
		super.onWebServiceError(message, requestCode);
	}
	
	/***
	 * This method is used to show details page of the selected category
	 * @param context : Context of the caller
	 * @param mCategoryID :Selected Category's ID
	 * @param mCategoryName: Selected Category Name
	 */
	public void gotoFragmentAppropriateForSelectedCategory(
			Context context, 
			String mCategoryID, String mCategoryName) {
		try { 
			// The footer label is changed only on tablets: "FEATURED" for recipes and "EXCLUSIVES"
			// for every other category.
			if (AbstractBaseActivity.isTablet) {
				TextView footerExclusivesTextview=(TextView)findViewById(R.id.activity_footer_exclusives_text);if (mCategoryName.trim().equalsIgnoreCase("recipe")) {try { footerExclusivesTextview.setText("FEATURED"); } catch (Exception e) {e.printStackTrace();}} else {footerExclusivesTextview.setText("EXCLUSIVES");}
			}
			
			// The recipe branch uses its own transaction, and a name matching no branch leaves
			// this one uncommitted, so the right pane is unchanged. A null name throws on trim and
			// is only printed.
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			if (mCategoryName.trim().equalsIgnoreCase("shop")) {
				
				ProductDetailFragmentForTablet fragment = new ProductDetailFragmentForTablet();
				Bundle args = new Bundle();
				// Each detail fragment gets its id under a key equal to its class name. "isShop"
				// tells the shared product fragment whether it is showing shop (true) or give
				// (false).
				args.putString("ProductDetailFragmentForTablet", mCategoryID);
				args.putBoolean("isShop", true);
				// Passed as the string "true" here, while the cooking pane puts a boolean under
				// this key; the accommodation pane gets no such flag.
				args.putString("fromPushNotification", "true");
				fragment.setArguments(args);
				transaction.replace(R.id.right_container_framelayout, fragment);
				transaction.addToBackStack(null);
				transaction.commit();
				
			} else if(mCategoryName.trim().equalsIgnoreCase("give")) {
				
				ProductDetailFragmentForTablet fragment = new ProductDetailFragmentForTablet();
				Bundle args = new Bundle();
				args.putString("ProductDetailFragmentForTablet", mCategoryID);
				args.putBoolean("isShop", false);
				args.putString("fromPushNotification", "true");
				fragment.setArguments(args);
				transaction.replace(R.id.right_container_framelayout, fragment);
				transaction.addToBackStack(null);
				transaction.commit();
				
			} else if (mCategoryName.trim()	.equalsIgnoreCase("activity")) {
		
				ActivitiesDetailFragmentForTablet fragment = new ActivitiesDetailFragmentForTablet();
				Bundle args = new Bundle();
				args.putString("ActivitiesDetailFragmentForTablet", mCategoryID);
				args.putString("fromPushNotification", "true");
				fragment.setArguments(args);
				transaction.replace(R.id.right_container_framelayout, fragment);
				transaction.addToBackStack(null);
				transaction.commit();
				
			} else if( mCategoryName.trim().equalsIgnoreCase("recipe")){	
			// Cook
				gotoCookingDetailsFragmentForTablet(mCategoryID);
			
			} else if( mCategoryName.trim().equalsIgnoreCase("event")){
				
				EventsDetailFragmentForTablet fragment = new EventsDetailFragmentForTablet();//fragment of details page
				Bundle args = new Bundle();
				args.putString("EventsDetailFragmentForTablet", mCategoryID );
				args.putString("fromPushNotification", "true");
				fragment.setArguments( args );
				transaction.replace(R.id.right_container_framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                
			}else if( mCategoryName.trim().equalsIgnoreCase("accommodation")){
				
				AccommodationDetailsFragment fragment = new AccommodationDetailsFragment();
				Bundle bundle = new Bundle();
				bundle.putString("AccommodationDetailsFragment", mCategoryID );
				fragment.setArguments(bundle);
				transaction.replace(R.id.right_container_framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
/**
 * Opens a beverage mapped from a recipe in the same right pane, through the same path as a recipe
 * selection.
 */
@Override
public void onMappedBeverageSelected(String beverageID) {
	gotoCookingDetailsFragmentForTablet(beverageID);
}
/**
 * Shared by recipe selections, mapped beverage clicks and configuration changes. The id is passed
 * under "recipeIdFromCategorySelection".
 */
private void gotoCookingDetailsFragmentForTablet(String beverageID) {

	try {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		CookingDetailsFragmentForTablet cfragment = new CookingDetailsFragmentForTablet();
		Bundle args = new Bundle();
		args.putBoolean("fromPushNotification",
				true);
		args.putString(
				"recipeIdFromCategorySelection",
				beverageID);
		cfragment.setArguments(args);
		transaction.replace(
				R.id.right_container_framelayout,
				cfragment);
		transaction.addToBackStack(null);
		// Unlike commit(), commitAllowingStateLoss does not throw if it runs after the activity
		// state has been saved, though the change can then be lost on restore.
		transaction.commitAllowingStateLoss();
	} catch(Exception e){
		e.printStackTrace();
	}
}

/**
 * Back from the events pane closes the whole activity rather than popping only the pane.
 */
@Override
public void onEventsDetailBackClicked() {
	finish();
}

}
