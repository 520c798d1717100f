/*
 * Hosts the phone product-list fragment for a category passed in the intent. onCreate shows a
 * one-time add-to-cart help overlay, tracked by a counter in the HELP_SCREEN preferences. It then
 * runs the base init, opens the sliding menu on both sides for phones, and asks the fragment to
 * initialize and fetch the list. A tap on either overlay image hides both; other clicks and
 * web-service callbacks go to the base class, and footer counts refresh on back and restart.
 */
package com.zalmerio.android.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalmerio.android.fragments.ProductListFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.app.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelrovex.ws.core.WebService;

/**
 * Product list activity.
 */


public class ProductListActivityForPhone extends AbstractBaseActivity implements View.OnClickListener, WebService.OnWebServiceCompletedListener {

	public static final String TAG = "ProductListActivityForPhone";
	private ProductListFragment productListFragment;
	private Button cartCountButton,exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
    private ImageView overlayLayout,helpscreen_imageview;
    private View addtocart_overlayLayout;
	private SlidingMenu slidingMenu;
    /**
     * The field is static, so it outlives this instance, and the isShop extra falls back to the
     * last value any instance stored here.
     */
    static boolean isShop;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is printed and swallowed, and every step after it is left
		// undone.
		try
		{
			Log.d(TAG, "Inside onCreate() ");
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_productlist);
            overlayLayout = (ImageView)findViewById(R.id.overlayImageview);
            helpscreen_imageview = (ImageView)findViewById(R.id.helpscreen_imageview);

            // Show the add-to-cart help screen only the first time
            SharedPreferences userdetailSettings = getSharedPreferences("HELP_SCREEN", 0);
            SharedPreferences.Editor editor = userdetailSettings.edit();
            // A value of 0 means the help screen has never been shown. The counter is set to 1 and
            // committed at once, so later launches hide the overlay even if this one is closed
            // without tapping it.
            int addtocart_helpscreen_counter =  userdetailSettings.getInt("ADDTOCART_HELPSCREEN_COUNT", 0);
            if(addtocart_helpscreen_counter==0) {
                overlayLayout.setVisibility(View.VISIBLE);
                // While visible, the clickable and focusable overlay takes the taps meant for the
                // views beneath it.
                overlayLayout.setClickable(true);
                overlayLayout.setFocusable(true);
                overlayLayout.setOnClickListener(this);
                helpscreen_imageview.setVisibility(View.VISIBLE);
                helpscreen_imageview.setOnClickListener(this);
                editor.putInt("ADDTOCART_HELPSCREEN_COUNT", 1);
                editor.commit();
            }
            else{
                helpscreen_imageview.setVisibility(View.INVISIBLE);
                overlayLayout.setVisibility(View.INVISIBLE);
            }
			
			String menuID = getIntent().getStringExtra("categoryID");
			String menuName= getIntent().getStringExtra("categoryName");
			Log.d(TAG,"MenuID receieved from ShoppingActivity "+menuID);
            isShop=getIntent().getBooleanExtra("isShop", isShop);
			ButterKnife.inject(this);
			super.setLoadExclusives(true);
			super.init();
			
			cartCountButton = (Button)findViewById(R.id.cart_count_button);
			exclusivesCountButton = (Button)findViewById(R.id.exclusives_count_button);
			toDoListFragment = (ToDoListFragment)getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
			 
			 //Unlock right navigation panel always
            if (!isTablet) {
                AbstractBaseActivity.slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
            }

            // Get Product List Fragment
			productListFragment = (ProductListFragment)getSupportFragmentManager().findFragmentById(R.id.activity_productlistfragment);
			// Initialize product list fragment
			productListFragment.initializeProductListFragment();
			productListFragment.fetchProductList(menuID, menuName,isShop);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	    Log.d(TAG, "Inside onBackPressed() ");
	    //Restore cart count values
    	 AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton,toDoListFragment);
   	 }

    /*
     * Handle Navigation panel close event
     */
    @Override
    public void onSlidingMenuClosed() {
        super.onSlidingMenuClosed();
        // The fragment is notified after the base handling has run.
        productListFragment.onSlidingMenuClosed();
    }

	
		@Override
		protected void onRestart() {
			super.onRestart();
			 // Refresh the cart and exclusives count values
		     AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton,toDoListFragment);
			}
	
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}

  @Override
  public void onClick(View view) {
      // Tapping either overlay image dismisses both at once.
      if (view == helpscreen_imageview || view == overlayLayout) {


          helpscreen_imageview.setVisibility(View.INVISIBLE);
          overlayLayout.setVisibility(View.INVISIBLE);
      }
      else
      {
          super.onClick(view);
      }
  }

    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {

        super.onWebServiceCompleted(response, requestCode);
    }

    @Override
    public void onWebServiceError(String error, int requestCode) {
        super.onWebServiceError(error, requestCode);
    }
}
