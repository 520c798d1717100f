/*
 * Shows the wish list screen and, on the first visit only, a help overlay that either of its two
 * images dismisses when tapped. The shared preference DELETE_HELPSCREEN_COUNT records the first
 * visit. onCreate then binds the optional back icon and sets up the sub-header and footer through
 * the base class. Back presses and restarts refresh the footer cart and exclusives counts using
 * the to-do list fragment found in onCreate.
 */
package com.zalmerio.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class MyWishListActivity extends AbstractBaseActivity implements WebService.OnWebServiceCompletedListener, View.OnClickListener {
	private Button cartCountButton;
	private Button exclusivesCountButton;
	public FrameLayout exclusivesLayout;
	private View delfromcart_overlayLayout;
	private ImageView helpscreen_imageview,overlayLayout;
	public ToDoListFragment toDoListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywishlist);
		delfromcart_overlayLayout=(View)findViewById(R.id.deletefromcart_overlayLayout);
		overlayLayout=(ImageView)findViewById(R.id.overlayImageview);
		helpscreen_imageview=(ImageView)findViewById(R.id.helpscreen_imageview);
		SharedPreferences settings = getSharedPreferences("HELP_SCREEN", 0);
		SharedPreferences.Editor editor = settings.edit();
		// The counter defaults to 0 and is set to 1 on the first visit, so any value other than 0
		// keeps the overlay hidden.
		int count = settings.getInt("DELETE_HELPSCREEN_COUNT", 0);
		
		   // The help overlay is shown only the first time this screen opens
		   if (count==0) {
			   overlayLayout.setVisibility(View.VISIBLE);
			   overlayLayout.setClickable(true);
			   overlayLayout.setFocusable(true);
			   overlayLayout.setOnClickListener(this);
			    helpscreen_imageview.setVisibility(View.VISIBLE);
			    helpscreen_imageview.setOnClickListener(this);
				// The flag is saved as soon as the overlay appears, not when it is dismissed, so
				// leaving the screen with the overlay still up will not show it again.
				editor.putInt("DELETE_HELPSCREEN_COUNT", 1);
			 	editor.commit();
		    }else{
		    	helpscreen_imageview.setVisibility(View.INVISIBLE);
		    	overlayLayout.setVisibility(View.INVISIBLE);

	    }
		
		// Runs after setContentView so the back icon can be found; if the icon is absent, nothing
		// is bound.
		ButterKnife.inject(this,this);
		super.init();
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

		// If the sub-header text view is missing, the exception is printed and showActions is
		// skipped along with it.
		try {
            TextView subHeader = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
            subHeader.setText("MY WISHLIST");
            showActions(new Action[] { Action.CALL, Action.VIEW_ACCOUNT });
            
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

		exclusivesLayout = (FrameLayout) findViewById(R.id.activity_footer_exclusives_icon_layout);
		exclusivesLayout.setVisibility(View.GONE);

	}
	@OnClick(R.id.subheader_back_icon)
	@Optional
	public void onSubHeaderBackPressed() {
		super.onBackPressed();
	}

	 @Override
     public void onBackPressed() {
         super.onBackPressed();
         // The counts are refreshed after the base handler runs, using the buttons and fragment
         // stored in onCreate.
         UpdateFooterCountValues(MyWishListActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment);
     }
	 
	 @Override
     protected void onRestart() {
         super.onRestart();
         UpdateFooterCountValues(MyWishListActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment);
     }

	@Override
	public void onClick(View v) {
		// Both overlay images use this listener, and tapping either one hides both; any other view
		// is passed to the base class.
		if(v==helpscreen_imageview || v==overlayLayout){
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		}else{
			super.onClick(v);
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
