/*
 * Shows one shipment's tracking details inside an AbstractBaseActivity frame that supplies header
 * actions, footer counters and shared click and web-service handling. onCreate binds views, reads
 * a tracking number from the launching intent and hands it to the embedded tracking fragment
 * before asking it to fetch details. The footer cart and exclusives counts are refreshed through
 * UpdateFooterCountValues after a system back press and on restart. Clicks and web-service
 * callbacks pass straight to the base class.
 */
package com.zalmerio.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.fragments.FedexTrakingFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class FedexTrackingDetailsActivity extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {
	public ToDoListFragment toDoListFragment;
	private Button cartCountButton, exclusivesCountButton;
	private FedexTrakingFragment fedexTrakingFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_fedex_tracking_details);
			ButterKnife.inject(this, this);

			// Initializing the view controls
			super.init();

			// The footer buttons and the to-do fragment are kept only as arguments for the footer
			// refresh.
			cartCountButton = (Button) findViewById(R.id.cart_count_button);
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(
					R.id.activity_todolistfragment);

			fedexTrakingFragment = (FedexTrakingFragment) getSupportFragmentManager().findFragmentById(
					R.id.fedex_tracking_fragment);

			// The id must be set on the fragment before fetchFedexTrackingDetails runs; without
			// the extra, no fetch starts.
			if (getIntent() != null && getIntent().getExtras().getString("fedex_track_number") != null) {
				fedexTrakingFragment.fetchFedexTrackingId(getIntent().getExtras().getString("fedex_track_number"));
				fedexTrakingFragment.fetchFedexTrackingDetails();

			}
			// Fragment header content
			try {
				TextView subHeader = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
				subHeader.setText("TRACKING DETAILS");

				showActions(Action.CALL, Action.VIEW_ACCOUNT);

			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Optional
	@OnClick(R.id.subheader_back_icon)
	public void onSubHeaderBackPressed() {
		// Calls the base onBackPressed directly, so the footer refresh in this class's override
		// does not run on this path.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the base back handling.
		AbstractBaseActivity.UpdateFooterCountValues(FedexTrackingDetailsActivity.this, cartCountButton,
				exclusivesCountButton, toDoListFragment);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the counts whenever the activity returns from the stopped state.
		AbstractBaseActivity.UpdateFooterCountValues(FedexTrackingDetailsActivity.this, cartCountButton,
				exclusivesCountButton, toDoListFragment);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		super.onWebServiceCompleted(response, requestCode);
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {
		super.onWebServiceError(errorMessage, requestCode);
	}

}
