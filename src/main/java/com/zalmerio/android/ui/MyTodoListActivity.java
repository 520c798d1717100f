/*
 * Shows the to-do list screen with the MY TO-DO LIST title and call and view-account actions,
 * hiding the exclusives footer icon. Back presses and returns from other activities refresh the
 * footer cart, exclusives and to-do counts, while the sub-header back icon goes back without that
 * refresh. Clicks and web service callbacks go to the base class unchanged.
 */
package com.zalmerio.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class MyTodoListActivity extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {

	private Button cartCountButton;
	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
	public FrameLayout exclusivesLayout;

	@Override
	public void onCreate(Bundle savedInstanc) {
		// Any exception here is logged and skips the rest of this block; the exclusives icon
		// lookup below still runs.
		try {
			super.onCreate(savedInstanc);
			setContentView(R.layout.activity_my_todo_list_content);
			ButterKnife.inject(this,this);
			super.init();
			cartCountButton = (Button) findViewById(R.id.cart_count_button);
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
			
			TextView title = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			title.setText("MY TO-DO LIST");
			showActions(new Action[]{Action.CALL, Action.VIEW_ACCOUNT});
		} catch (Exception e) {
			e.printStackTrace();
		}
		exclusivesLayout=(FrameLayout) findViewById(R.id.activity_footer_exclusives_icon_layout);
		exclusivesLayout.setVisibility(View.GONE);
	}

	/**
	 * Optional lets binding succeed when the layout has no back icon. The base onBackPressed is
	 * called directly, bypassing this class's override, so no footer count refresh happens on this
	 * path.
	 */
	@Optional
	@OnClick(R.id.subheader_back_icon)
	public void onSubHeaderBackPressed() {
		super.onBackPressed();
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		super.UpdateFooterCountValues(MyTodoListActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment); 
	}
	
	@Override
	protected void onRestart() {
		// Refreshes the footer counts when the user comes back to this screen from another
		// activity.
		super.onRestart();
		super.UpdateFooterCountValues(MyTodoListActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment); 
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
