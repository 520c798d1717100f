/*
 * Shows the orders screen: onCreate sets the orders layout, binds views, runs the base setup,
 * hides the sub-header back arrow and the exclusives footer icon, titles the screen MY ORDERS and
 * applies the app typeface to the content layout. Back presses and returns from other activities
 * both refresh the footer cart, exclusives and to-do counts through the base class, while clicks
 * and web service callbacks pass to the base class unchanged.
 */
package com.zalmerio.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class MyOrdersActivity extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {

	private LinearLayout ordersContentLayout;
	private Button cartCountButton;
	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
	public FrameLayout exclusivesLayout;
	private ImageView back_arrow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders_content);
		ButterKnife.inject(this,this);
		super.init();
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
		back_arrow=(ImageView)findViewById(R.id.subheader_back_icon);
		// INVISIBLE hides the arrow but keeps its space in the sub-header.
		back_arrow.setVisibility(View.INVISIBLE);
		
		ordersContentLayout = (LinearLayout) findViewById(R.id.activity_orders_content_layout);

		// A missing title view throws here and also skips showActions and the typeface pass, since
		// all three share this try.
		try {
			TextView title = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			title.setText("MY ORDERS");
			showActions(new Action[]{Action.CALL, Action.VIEW_ACCOUNT});

			ApplyTypeFace.getParentView(this, ordersContentLayout);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		exclusivesLayout=(FrameLayout) findViewById(R.id.activity_footer_exclusives_icon_layout);
		// GONE removes the exclusives icon from the footer layout entirely, unlike INVISIBLE.
		exclusivesLayout.setVisibility(View.GONE);
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The refresh runs after the base back handling, even when that handling finishes the
		// activity.
		super.UpdateFooterCountValues(MyOrdersActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment); 
	}
	
	@Override
	protected void onRestart() {
		// Runs when the user returns from another activity, so the counts reflect changes made
		// there.
		super.onRestart();
		super.UpdateFooterCountValues(MyOrdersActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment); 
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	public void onWebServiceCompleted(Object output, int callBackType) {
		super.onWebServiceCompleted(output, callBackType);
	}

	public void onWebServiceError(String error, int callBackType) {
		super.onWebServiceError(error, callBackType);
	}
}
