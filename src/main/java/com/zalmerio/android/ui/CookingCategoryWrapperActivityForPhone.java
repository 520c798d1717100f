/*
 * Hosts the cooking category fragment on phones inside the shared base layout, records the recipes
 * exclusives type and relabels the footer exclusives entry as FEATURED. The fragment is
 * initialized on every creation, but its current month and hours load only when there is no saved
 * state. Back navigation and restart refresh the footer counts, and click and web service
 * callbacks pass straight to the base class.
 */
package com.zalmerio.android.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.fragments.CookingCategoryFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class CookingCategoryWrapperActivityForPhone extends
		AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {
	public static final String TAG = "CookingCategoryWrapperActivityForPhone";
	/**
	 * Starts true for each new instance and is cleared after the first load, so the loads below
	 * run at most once per instance.
	 */
	boolean isActivityCreated = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cookingcategory);

		String menuID = getIntent().getStringExtra("cookingMenuID");

		Log.d(TAG, "MenuID receieved from CookingActivity " + menuID);

		// Binds annotated views before the base class setup runs.
		ButterKnife.inject(this);

		super.setLoadExclusives(true);

		LocalStore.storeObject(CookingCategoryWrapperActivityForPhone.this,
				"EXCLUSIVE_TYPE", ExclusivesType.RECIPES.getStatusCode());

		super.init();
		// The relabel is wrapped so that a layout without that footer text view does not stop
		// setup.
		try {
			TextView exclusiveText = (TextView) findViewById(R.id.activity_footer_exclusives_text);
			exclusiveText.setText("FEATURED");
		} catch (Exception e) {
			e.printStackTrace();
		}
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.activity_todolistfragment);

		CookingCategoryFragment cookingCategoryFragment = (CookingCategoryFragment) getSupportFragmentManager()
				.findFragmentById(R.id.activity_cookingcategoryfragment);

		// initialize runs before the loads, and runs again after a configuration change, when the
		// loads are skipped.
		cookingCategoryFragment.initialize();

		if (savedInstanceState == null) {
			// Load the current month and hours only on first creation
			if (isActivityCreated) {
				cookingCategoryFragment.loadCurrentMonth();
				cookingCategoryFragment.loadCurrentHours();
				isActivityCreated = false;
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		AbstractBaseActivity.UpdateFooterCountValues(
				CookingCategoryWrapperActivityForPhone.this, cartCountButton,
				exclusivesCountButton, toDoListFragment);
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		AbstractBaseActivity.UpdateFooterCountValues(
				CookingCategoryWrapperActivityForPhone.this, cartCountButton,
				exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onWebServiceCompleted(Object responseObject, int requestCode) {
		super.onWebServiceCompleted(responseObject, requestCode);
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {
		super.onWebServiceError(errorMessage, requestCode);
	}
}
