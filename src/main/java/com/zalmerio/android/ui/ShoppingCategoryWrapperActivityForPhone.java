/*
 * Phone screen that hosts ShoppingCategoryFragment and loads the categories for the menu id sent
 * by ShoppingActivity as "shoppingMenuID". The "isShop" extra tells the fragment whether it is
 * showing the shop or give branch. The fragment is initialized with that flag before it loads
 * items. Web service results and errors go straight to the base activity, and the footer cart and
 * exclusives counts are refreshed on restart and back navigation.
 */
package com.zalmerio.android.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.fragments.ShoppingCategoryFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class ShoppingCategoryWrapperActivityForPhone extends AbstractBaseActivity implements View.OnClickListener,WebService.OnWebServiceCompletedListener{
	
	public static final String TAG =ShoppingCategoryWrapperActivityForPhone.class.getSimpleName();
	private ImageView menuIcon;
	/**
	 * Static, so it is shared by all instances; onCreate uses the current value as the default
	 * when the intent has no "isShop" extra, and it starts false.
	 */
	static boolean isShop;
	public ToDoListFragment toDoListFragment;

	private Button cartCountButton;
	private Button exclusivesCountButton;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Inside onCreate() ");
		setContentView(R.layout.activity_shoppingcategory);
		String menuID = getIntent().getStringExtra("shoppingMenuID");
		Log.d(TAG, "MenuID receieved from ShoppingActivity "+menuID);
		isShop = getIntent().getBooleanExtra("isShop",isShop);
		ButterKnife.inject(this);
		// Exclusives loading is enabled and the exclusive type reset to products before the base
		// init runs.
		super.setLoadExclusives(true);
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());
		super.init();
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);

		menuIcon = (ImageView) findViewById(R.id.action_menu_icon);
		// The fragment is declared in the layout; initialize must come before loadItemsForMenuID
		// so the shop or give mode is set before loading.
		ShoppingCategoryFragment shoppingCategoryFragment = (ShoppingCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.activity_shoppingcategoryfragment);
		shoppingCategoryFragment.initialize(isShop);
		shoppingCategoryFragment.loadItemsForMenuID(menuID);

		showActions(new Action[] { Action.VIEW_CART, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT});
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public void onWebServiceCompleted(Object responseObject, int requestId) {
		super.onWebServiceCompleted(responseObject, requestId);
	};

	@Override
	public void onWebServiceError(String errorMessage, int requestId) {
		super.onWebServiceError(errorMessage, requestId);
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}
	
	
	@Override
	public void onClick(View v) {
		// The menu icon opens the sliding menu when it is closed; when it is open, toggle and
		// showContent close it back to the content.
		if(v == menuIcon) {
			if(!slidingMenu.isMenuShowing()) {
			slidingMenu.showMenu(false);
			}
			else {
				slidingMenu.toggle(false);
				slidingMenu.showContent();
			}
		}
		else
			super.onClick((View)v);
	}
	
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Refreshes footer counts when returning to this screen, since cart or exclusives may have
		// changed elsewhere.
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}
}
