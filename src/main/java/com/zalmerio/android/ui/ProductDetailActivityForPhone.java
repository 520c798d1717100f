/*
 * Hosts the phone product-detail fragment and drives it from the launching intent. onCreate reads
 * the product id, an optional quantity, the shop flag and several display flags, then initializes
 * the fragment. On a fresh start it fetches product details; after recreation it repopulates the
 * fragment from the response saved in onSaveInstanceState. The sliding menu opens on both sides
 * only on phones in portrait, and the footer cart and exclusives counts are refreshed on back,
 * restart and stop.
 */
package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ProductInfoResponse;
import com.zalmerio.android.fragments.ProductDetailFragmentForPhone;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelrovex.ws.core.WebService;

/**
 * Product detail activity.
 */


public class ProductDetailActivityForPhone extends AbstractBaseActivity implements WebService.OnWebServiceCompletedListener, NonSlidableForLandscape {

	public static final String TAG = "ProductDetailActivityForPhone";
    private String quantity = "1";	
	ProductDetailFragmentForPhone productDetailFragment;
	private Button cartCountButton;
	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
	/**
	 * Starts false; onCreate overwrites it from the isShop extra, which falls back to this current
	 * value.
	 */
	boolean isShop ;

		
	@Override
	public void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
        Log.d(TAG, "Inside onCreate() ");
		setContentView(R.layout.activity_productdetail);
		isShop = getIntent().getBooleanExtra("isShop", isShop);
		// Replaces the default of "1"; a missing extra leaves it null, which selects the
		// initializer overload without quantity below.
		quantity=getIntent().getStringExtra("quantity");
		ButterKnife.inject(this);
		super.init();
		cartCountButton = (Button)findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button)findViewById(R.id.exclusives_count_button);
        
		toDoListFragment = (ToDoListFragment)getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment); 
		String productID = getIntent().getStringExtra("productID");
		String from = getIntent().getStringExtra("FromActivity");
		boolean hideExclusives = getIntent().getBooleanExtra("hideExclusives", false);
		// Only with hideExclusives are the shown actions limited to cart, share and account; the
		// right slider button is also hidden further down.
		if(hideExclusives){
			Action[] actions = {Action.VIEW_CART, Action.SHARE,Action.VIEW_ACCOUNT};
			showActions(actions);
		}
		Log.d(TAG, "productID receieved from ProductListActivity "+productID);
		// Tablets keep the base mode; phones in portrait get menus on both sides.
		if(!isTablet)
        {
            // Unlock navigation menu for phones
            if(CommonUtils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT)
            {
                slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
            }
        }

        // Get Product View Fragment
		productDetailFragment = (ProductDetailFragmentForPhone)getSupportFragmentManager().findFragmentById(R.id.product_detail_fragment);
		if(quantity==null){
		productDetailFragment.initializeProductDetailFragmentForPhone(productID);
		}else{
            productDetailFragment.initializeProductDetailFragmentForPhone(productID,quantity);
        }

		// When launched from CookingDetailsActivityForPhone (matched ignoring case), the
		// fragment's right slider button is hidden.
		if(from !=null && from.equalsIgnoreCase("CookingDetailsActivityForPhone") && productDetailFragment.rightSliderButton != null){
			productDetailFragment.rightSliderButton.setVisibility(View.INVISIBLE);
		}
        if(hideExclusives){
            try
        	{
        		if(productDetailFragment.rightSliderButton != null){
        			productDetailFragment.rightSliderButton.setVisibility(View.INVISIBLE);
        		}
        	}catch(Exception e)
        	{
        		e.printStackTrace();
        	}
        }
		
		// Get product details
		try
		{
			// A fresh start fetches details. A recreated activity first looks for the response
			// saved under productInfoResponse and fetches only if none was saved.
			if(savedInstanceState == null)
			{
		        Log.d(TAG, "Creating new Instance of ProductDetailFragment ");
		        // Fetch product details
		        productDetailFragment.fetchProductDetails(isShop);
		       
			}
			else
			{
				Log.d(TAG, "Restoring the ProductDetailFragment from the Bundle ");
				ProductInfoResponse productInfoResponse = (ProductInfoResponse)savedInstanceState.getSerializable("productInfoResponse");
				
				if(productInfoResponse == null)
				{
					productDetailFragment.fetchProductDetails(isShop);
				}
				else
				{
					// Orientation handling runs before the restored response is handed to the
					// fragment and drawn.
					onAppOrientationChanged();
					
					productDetailFragment.setProductDetails(productInfoResponse);
			   		productDetailFragment.populateProductDetails();
				}
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		
		try{
			// showRightSlider defaults to true, so the slider is hidden only when the extra is
			// explicitly false.
			boolean fromCookingDetails = getIntent().getBooleanExtra("showRightSlider", true);
			if(!fromCookingDetails){
				productDetailFragment.rightSliderButton.setVisibility(View.INVISIBLE);
			}
			// When a shoppingMenuID extra is present, its menu items are fetched with this
			// activity as context.
			if(getIntent().getExtras().getString("shoppingMenuID")!=null){
				fetchMenuItems(getIntent().getExtras().getString("shoppingMenuID").toString(),ProductDetailActivityForPhone.this);
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "Inside onSaveInstanceState() ");
		super.onSaveInstanceState(outState);
		
		// Saves the fragment's current response so a recreated activity can redraw without a new
		// request; the key matches the one read in onCreate.
		outState.putSerializable("productInfoResponse", productDetailFragment.getProductInfoResponse());
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        // If the primary menu is open when the configuration changes, it is closed back to the
        // content.
        if (slidingMenu != null && slidingMenu.isMenuShowing())
        {
            slidingMenu.showContent();
        }
        if (slidingMenu != null && slidingMenu.isSecondaryMenuShowing())
        {
            slidingMenu.showSecondaryMenu();
        }

         
	}

    /*
     * Handle Navigation panel close event
     */
    @Override
    public void onSlidingMenuClosed() {
        super.onSlidingMenuClosed();
        // The fragment is told about the close after the base handling has run.
        productDetailFragment.onSlidingMenuClosed();
    }
	
	
	/**
	 * Clicks and web-service replies are passed straight to the base class.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
 	
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		super.onWebServiceCompleted(response, requestCode);
		
	}
	
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			Log.d(TAG, "Inside onBackPressed()");
			// Lock the navigation panel from opening just by sliding
			slidingMenu.setSlidingEnabled(false); //Disables sliding tabs from opening up by sliding on the activity screen
	        // As in onCreate, phones in portrait get menus on both sides again; tablets are left
	        // as they are.
	        if (!isTablet)
	        {
	            // Unlock navigation menu for phones
	            if(CommonUtils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT)
	            {
	                slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
	            }
	        }
			// The footer counts are refreshed after the base back handling has run.
			AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
		}
		
		@Override
		protected void onRestart() {
		    super.onRestart();               
		    //Refresh the cart and exclusives count values
		    AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
		}
		
		@Override
		protected void onStop() {
			try
			{
				// A failure while stopping or refreshing the counts is printed and not rethrown.
				super.onStop();
				AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
			}catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}

}
