/*
 * Hosts the account, wishlist and shopping screens in one activity, choosing the fragment for
 * content_frame from the launching intent's extras. onCreate shows a first-run help overlay
 * tracked in the HELP_SCREEN preferences, binds header and footer views, runs the base class
 * setup, and loads the starting fragment only on a fresh start. Clicks on the menu icon toggle the
 * inherited sliding menu, clicks on the overlay hide it, and other clicks go to the base class.
 * Back presses notify the top back-stack fragment before popping it, then refresh the footer cart,
 * exclusives and to-do counts.
 */
package com.zalmerio.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ShoppingBundle;
import com.zalmerio.android.fragments.MyAccountContentFragment;
import com.zalmerio.android.fragments.ShoppingFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.OnBackPressListener;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.PopoverView;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class MyAccountWrapperActivity extends AbstractBaseActivity implements
		View.OnClickListener, PopoverView.PopoverViewDelegate, WebService.OnWebServiceCompletedListener {

	private ImageView actionMenuIcon;
	private static final String TAG = "MyAccountWrapperActivity";

	public static final String PACKAGE_TAG = "com.zalmerio.android.ui.MyAccountWrapperActivity";

	/** Footer layouts */
	LinearLayout footerMyAccountLayout = null;
	private Button cartCountButton;
	private Button exclusivesCountButton;

	/** Footer icon's textView */
	private TextView footerMyAccountTextView = null;
	/**
	 * Starts true and is cleared in onCreate when the inherited isGuestUser flag is set, at the
	 * same point the footer label becomes LOGIN.
	 */
	boolean isUserLoggedIn = true;
	Typeface font;
	public ImageView headerInfoIcon;
	public ToDoListFragment toDoListFragment;
	private ImageView overlayLayout;
	private ImageView helpscreen_imageview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_wrapper);
		overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
		helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);
		// Show the help overlay only the first time this screen is opened
		SharedPreferences settings = getSharedPreferences("HELP_SCREEN",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The counter reads 0 until the overlay has been shown once; it is then stored as 1, so
		// every later onCreate takes the else branch and keeps both views hidden.
		int helpScreenCount = settings.getInt(
				"RIGHTSLIDER_HELPSCREEN_COUNT", 0);
		if (helpScreenCount == 0) {
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setClickable(true);
			overlayLayout.setFocusable(true);
			overlayLayout.setOnClickListener(this);
			helpscreen_imageview.setVisibility(View.VISIBLE);
			helpscreen_imageview.setOnClickListener(this);
			editor.putInt("RIGHTSLIDER_HELPSCREEN_COUNT", 1);
			editor.commit();
		} else {
			helpscreen_imageview.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.INVISIBLE);
		}
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
		// The to-do fragment comes from the layout and is later handed to the footer count refresh
		// in onBackPressed.
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.activity_todolistfragment);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		ButterKnife.inject(this, this);
		super.init();
		this.initVisualElements();
		showActions(new Action[]{Action.CALL, Action.VIEW_ACCOUNT});
		
		// On recreation the fragment manager restores the earlier fragments itself, so adding them
		// again here would stack duplicates in content_frame.
		if (savedInstanceState == null) {
			loadInitialFragment();
		}

		// Guest user at initial stage
		if (isGuestUser) {
			footerMyAccountTextView.setText("LOGIN");
			isUserLoggedIn = false;
		}

	}

	/**
	 * Each group of lookups has its own try block, so a missing view in one group, which surfaces
	 * as a NullPointerException on its next call, does not stop the later groups from being set
	 * up.
	 */
	private void initVisualElements() {

		try {
			actionMenuIcon = (ImageView) this.findViewById(R.id.action_menu_icon);

			actionMenuIcon.setOnClickListener(this);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			headerInfoIcon = (ImageView) this
					.findViewById(R.id.action_header_info_icon);
			headerInfoIcon.setOnClickListener(this);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			footerMyAccountLayout = (LinearLayout) this.findViewById(R.id.activity_footer_my_account_icon_layout);
			footerMyAccountTextView = (TextView) findViewById(R.id.activity_footer_my_account_text);

			ApplyTypeFace.getParentView(this, actionMenuIcon);
			footerMyAccountLayout.setOnClickListener(this);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try
		{
			FrameLayout layout = (FrameLayout) findViewById(R.id.activity_footer_exclusives_icon_layout);
			// INVISIBLE hides the exclusives footer icon but keeps its space in the footer row.
			layout.setVisibility(View.INVISIBLE);
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A non-null myAccountMenuID wins: my_account_button or menu_my_wishlist, matched ignoring
	 * case, replace content_frame with the profile or wishlist screen, and any other value opens
	 * the shopping screen for the menuID extra. Without it, a submenuID extra opens the shopping
	 * screen for that submenu, and with neither nothing loads. Absent extras throw and are logged
	 * by the outer catch, leaving content_frame empty.
	 */
	private void loadInitialFragment() {
		try {
			if (getIntent() == null) {
				return;
			}
			String myAccountMenuID = getIntent().getExtras().getString(
					"myAccountMenuID");

			if (myAccountMenuID != null) {
				if (myAccountMenuID.equalsIgnoreCase("my_account_button")) {
					getSupportFragmentManager()
							.beginTransaction()
							.replace(
									R.id.content_frame,
									MyAccountContentFragment
											.newInstance(MyAccountContentFragment.FRAGMENT_TYPE.MY_PROFILE))
							.commit();

				} else if (myAccountMenuID
						.equalsIgnoreCase("menu_my_wishlist")) {

					getSupportFragmentManager()
							.beginTransaction()
							.replace(
									R.id.content_frame,
									MyAccountContentFragment.newInstance(MyAccountContentFragment.FRAGMENT_TYPE.MY_WISHLIST))
							.commit();

				} else {
					// Shopping screens hide the sub-header and are added under the tag
					// ShoppingFragment rather than replacing the content.
					RelativeLayout subHeaderLayout = (RelativeLayout) findViewById(R.id.subheader_layout);
					subHeaderLayout.setVisibility(View.GONE);
					ShoppingFragment shoppingFragment = new ShoppingFragment();
					ShoppingBundle shoppingDetailBundle = new ShoppingBundle();
					// toString throws when the menuID extra is missing; the outer catch logs it
					// before any fragment is added.
					shoppingDetailBundle.setMenuID(getIntent().getExtras()
							.get("menuID").toString());
					shoppingFragment.fetchArguments(shoppingDetailBundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(R.id.content_frame, shoppingFragment,
									"ShoppingFragment").commit();
				}

			}
			// SUB_MENU - SHOPPING
			else if (getIntent().getExtras()
					.get("submenuID") == null) {
				return;
			} else {

				RelativeLayout subHeaderLayout = (RelativeLayout) findViewById(R.id.subheader_layout);
				subHeaderLayout.setVisibility(View.GONE);
				ShoppingBundle shoppingDetailBundle = new ShoppingBundle();
				shoppingDetailBundle
						.setSubMenuId((String) getIntent().getExtras().get(
								"submenuID"));
				if (getIntent().getExtras().get(
						"menuID") != null) {
					shoppingDetailBundle.setMenuID(getIntent().getExtras()
							.get("menuID").toString());

				} else {
					// Without a menuID extra the menu id falls back to the
					// SHOP_GIVE_COOK_BUTTON_ID value in LocalStore; if that is null too, the
					// bundle carries only the submenu id.
					String shopGiveCookID = (String) LocalStore
							.retrieveObject(
									MyAccountWrapperActivity.this,
									"SHOP_GIVE_COOK_BUTTON_ID",
									String.class);
					if (shopGiveCookID != null)
						shoppingDetailBundle.setMenuID(shopGiveCookID);
				}
				ShoppingFragment shoppingFragment = new ShoppingFragment();
				shoppingFragment.fetchArguments(shoppingDetailBundle);
				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.content_frame, shoppingFragment,
								"ShoppingFragment").commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View view) {
		try {
			if (view == actionMenuIcon) {
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.showContent();
				} else {
					slidingMenu.showMenu();
				}
			} else if (view == helpscreen_imageview || view ==overlayLayout) {
				helpscreen_imageview.setVisibility(View.INVISIBLE);
				overlayLayout.setVisibility(View.INVISIBLE);
			} else {
				// Other clicks, such as the footer account layout and header info icon, go to the
				// base class handler.
				super.onClick(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The popover callbacks take no action.
	 */
	@Override
	public void popoverViewWillShow(PopoverView view) {
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
	}

	/** Goto previous fragment in stack on back key press */
	@Override
	public void onBackPressed() {
		// With a count of 3, for example, the entry at index 2 is read, its name used as a
		// fragment tag, that fragment told through onFragmentResumed, and one entry popped; with a
		// count of 0 the activity finishes instead.
		try {
			int count = getSupportFragmentManager().getBackStackEntryCount();
			Log.d(TAG, "@@@@@@ back stack entry count : " + count);
			if (count == 0) {
				finish();
			} else {
				for (int i = 0; i < count; i++) {
					Log.d(TAG, "Fragment " + i + " "
							+ getSupportFragmentManager().getBackStackEntryAt(i).getName());
				}
				String tag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
				Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
				try {
					// If the top fragment does not implement OnBackPressListener, or no fragment
					// has that tag, the exception is logged and the stack is left unpopped.
					OnBackPressListener onBackPressListener = (OnBackPressListener) fragment;
					onBackPressListener.onFragmentResumed();
					getSupportFragmentManager().popBackStack();
				} catch (ClassCastException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

			}
			// Footer counts are refreshed after every back press, including the one that calls
			// finish.
			super.UpdateFooterCountValues(MyAccountWrapperActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onWebServiceCompleted(Object output, int callBackType) {
		super.onWebServiceCompleted(output, callBackType);
	}

	public void onWebServiceError(String error, int callBackType) {
		super.onWebServiceError(error, callBackType);
	}
}
