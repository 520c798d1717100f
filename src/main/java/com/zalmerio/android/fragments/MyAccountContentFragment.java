/*
 * Hosts a tabbed account screen in which eight text tabs each swap a different child fragment into
 * the tab_content container and restyle the tabs so only the tapped one looks selected.
 * onCreateView inflates a tablet or phone layout, looks up views, attaches listeners and clears
 * every tab's styling. When a session ID exists, it then opens the profile tab first. Selection
 * state lives only in the tab views, so every tab handler resets all tabs before highlighting its
 * own, and that order must be kept. A web service callback either shows the user's name, stores
 * the login response and reloads the profile tab, or shows the server's error as a toast.
 */
package com.zalmerio.android.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Profile;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ApplicationConfiguration;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

public class MyAccountContentFragment extends AbstractBaseFragment implements
		View.OnClickListener, WebService.OnWebServiceCompletedListener {

	/**
	 * Log tag used only for the session ID debug line, which is written when dev mode is enabled.
	 */
	private static final String TAG = "MyAccountContentFragment";

	/**
	 * newInstance stores a value's ordinal rather than the enum itself, so reordering these
	 * constants changes the number a reader of the arguments sees.
	 */
	public static enum FRAGMENT_TYPE {
		MY_PROFILE, MY_WISHLIST
	}

	/**
	 * Layout inflated in onCreateView; all tab and selector lookups in initialize search this
	 * view, not the activity.
	 */
	View rootView;

	/**
	 * Wrapper view owned by the host activity, hidden while this fragment is shown.
	 */
	private View view;

	TabHost tabHost;

	/**
	 * Created only when a session ID is found, holding that ID as its session key; otherwise it
	 * stays null.
	 */
	Request sessionRequest = null;

	/**
	 * Filled only from a successful web service response.
	 */
	Profile userProfile = null;

	Bundle bundle;

	/**
	 * The eight tabs come from this fragment's layout, but profileNameText is the host activity's
	 * sub-header text.
	 */
	TextView profileLoginTab, addressDetailsTab, interestsTab,
			changePasswordTab, wishlistTab, myOrdersTab, todoListTab,
			privacyPolicyTab, profileNameText;

	/**
	 * Each selector icon pairs with the tab of the same name; myaccountBackButton is looked up in
	 * the host activity, not in rootView.
	 */
	ImageView profileLoginTabSelectorIcon, addressDetailsTabSelectorIcon,
			interestsTabSelectorIcon, changePasswordTabSelectorIcon,
			wishlistTabSelectorIcon, myOrdersTabSelectorIcon,
			todoListTabSelectorIcon, privacyPolicyTabSelectorIcon,
			myaccountBackButton;

	/**
	 * overlayLayout belongs to rootView, while subHeaderLayout and headerLayout belong to the host
	 * activity.
	 */
	RelativeLayout subHeaderLayout, overlayLayout, headerLayout;

	/**
	 * Packs the type's ordinal under the key "fragmentType", so MY_PROFILE is stored as 0 and
	 * MY_WISHLIST as 1.
	 */
	public static final MyAccountContentFragment newInstance(
			FRAGMENT_TYPE fragType) {

		MyAccountContentFragment fragment = new MyAccountContentFragment();

		int fragmentType = fragType.ordinal();

		// Capacity 1 because exactly one key is stored.
		Bundle bdl = new Bundle(1);
		bdl.putInt("fragmentType", fragmentType);

		fragment.setArguments(bdl);

		return fragment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Tablets and phones get different layouts, but both lock the activity to sensor portrait.
		if (AbstractBaseActivity.isTablet) {
			rootView = inflater.inflate(
					R.layout.activity_my_account_tab_content, null);
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
			rootView = inflater.inflate(R.layout.activity_my_account_content,
					null);
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		// Kept for later reads of the fragmentType argument.
		bundle = this.getArguments();

		String mSessionID = CommonUtils.getSessionID(getActivity());

		if (ApplicationConfiguration.IS_DEVMODE_ENABLED)
			Log.d(TAG, "SessionID " + mSessionID);

		// initialize must run before setListeners and the resets, because the tab and icon fields
		// are null until it assigns them.
		initialize();

		setListeners();

		resetTabSelectionForTabs();

		resetBackgroundForTabs();

		resetTextStyleForTabs();

		// With no session ID, no tab is highlighted, tab_content stays empty, and the overlay that
		// initialize showed stays visible.
		if (mSessionID != null) {
			sessionRequest = new Request();
			sessionRequest.setSessionKey(mSessionID);
			loadInitialFragment();
		}

		return rootView;
	}

	/**
	 * Activity-level lookups require the host layout to contain the wrapper, sub-header text, back
	 * icon, sub-header and header IDs; a missing one throws a NullPointerException here and
	 * onCreateView fails.
	 */
	private void initialize() {
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/CronosPro-Regular.otf");
		view = getActivity().findViewById(R.id.activity_fragment_wrapper_view);
		view.setVisibility(View.GONE);

		overlayLayout = (RelativeLayout) rootView
				.findViewById(R.id.overlay_layout);
		// Shown at start-up and hidden only after a successful profile response.
		overlayLayout.setVisibility(View.VISIBLE);

		profileLoginTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_profile_login_tab);
		profileLoginTab.setTypeface(font);

		addressDetailsTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_address_details_tab);
		addressDetailsTab.setTypeface(font);

		interestsTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_interests_tab);
		interestsTab.setTypeface(font);

		changePasswordTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_change_password_tab);
		changePasswordTab.setTypeface(font);

		wishlistTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_wishlist_tab);
		wishlistTab.setTypeface(font);

		myOrdersTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_my_orders_tab);
		myOrdersTab.setTypeface(font);

		todoListTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_todo_list_tab);
		todoListTab.setTypeface(font);

		privacyPolicyTab = (TextView) rootView
				.findViewById(R.id.activity_my_account_privacy_policy_tab);
		privacyPolicyTab.setTypeface(font);

		profileLoginTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_profile_login_tab_selector_icon);
		addressDetailsTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_address_details_tab_selector_icon);
		interestsTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_interests_tab_selector_icon);
		changePasswordTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_change_password_tab_selector_icon);
		wishlistTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_wishlist_tab_selector_icon);
		myOrdersTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_my_orders_tab_selector_icon);
		todoListTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_todo_list_tab_selector_icon);
		privacyPolicyTabSelectorIcon = (ImageView) rootView
				.findViewById(R.id.activity_my_account_privacy_policy_tab_selector_icon);

		profileNameText = (TextView) getActivity().findViewById(
				R.id.activity_fragment_wrapper_sub_header_text);

		myaccountBackButton = (ImageView) getActivity().findViewById(
				R.id.subheader_back_icon);

		subHeaderLayout = (RelativeLayout) getActivity().findViewById(
				R.id.subheader_layout);
		// Gives the shared sub-header this screen's own background color.
		subHeaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));
		// Tapping anywhere on the sub-header finishes the activity, the same as the back icon does
		// in onClick.
		subHeaderLayout.setOnClickListener(this);

		ApplyTypeFace.getParentView(getActivity(), addressDetailsTab);

		headerLayout = (RelativeLayout) getActivity().findViewById(
				R.id.header_layout);
		headerLayout.setVisibility(View.VISIBLE);
	}

	private void setListeners() {
		profileLoginTab.setOnClickListener(this);
		addressDetailsTab.setOnClickListener(this);
		interestsTab.setOnClickListener(this);
		changePasswordTab.setOnClickListener(this);
		wishlistTab.setOnClickListener(this);
		myOrdersTab.setOnClickListener(this);
		todoListTab.setOnClickListener(this);
		privacyPolicyTab.setOnClickListener(this);
		myaccountBackButton.setOnClickListener(this);
	}

	/**
	 * Highlights the profile tab without resetting the others, so it relies on the resets the
	 * caller ran before it.
	 */
	private void loadInitialFragment() {
		profileLoginTabSelectorIcon.setVisibility(View.VISIBLE);
		profileLoginTab.setTextColor(Color.parseColor("#333333"));
		if (AbstractBaseActivity.isTablet) {
			profileLoginTab.setBackgroundColor(Color.parseColor("#EDEDED"));
		}
		/**
		 * Call Profile and Login Fragment
		 * 
		 */
		Fragment fragment = new ProfileAndLoginFragment();
		// The profile fragment receives an empty argument bundle.
		Bundle args = new Bundle();
		fragment.setArguments(args);
		FragmentManager fragmentManager = getFragmentManager();
		// Replacing rather than adding keeps a single child fragment in tab_content.
		fragmentManager.beginTransaction()
				.replace(R.id.tab_content, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown while switching tabs is printed, and the tap is otherwise ignored.
		try {
			CommonUtils.hideSoftKeyboard(getActivity());

			// No return follows finish(), but the remaining checks compare the same single view,
			// so none of them match.
			if (v == myaccountBackButton || v == subHeaderLayout) {
				getActivity().finish();
			}

			if (v == profileLoginTab) {
				showProfileInfo();
			}
			if (v == addressDetailsTab) {
				Fragment fragment = new AddressDetailsFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.tab_content, fragment).commit();
				// Resets run after the fragment swap and before this tab is restyled; reversing
				// that order would clear the new highlight.
				resetBackgroundForTabs();
				resetTabSelectionForTabs();
				resetTextStyleForTabs();
				// Only tablets use a background color for the selected tab, so only there is the
				// color cleared first.
				if (AbstractBaseActivity.isTablet) {
					resetBackgroundColorForTabs();
					addressDetailsTab.setBackgroundColor(Color
							.parseColor("#EDEDED"));
				}
				addressDetailsTab.setTextColor(Color.parseColor("#333333"));
				addressDetailsTabSelectorIcon.setVisibility(View.VISIBLE);

			}
			if (v == interestsTab) {
				Fragment fragment = new InterestFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.tab_content, fragment).commit();
				resetBackgroundForTabs();
				resetTabSelectionForTabs();
				resetTextStyleForTabs();
				if (AbstractBaseActivity.isTablet) {
					resetBackgroundColorForTabs();
					interestsTab.setBackgroundColor(Color.parseColor("#EDEDED"));
				}
				interestsTab.setTextColor(Color.parseColor("#333333"));
				interestsTabSelectorIcon.setVisibility(View.VISIBLE);

			}
			if (v == changePasswordTab) {
				Fragment fragment = new ChangePasswordFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.tab_content, fragment).commit();
				resetBackgroundForTabs();
				resetTabSelectionForTabs();
				resetTextStyleForTabs();
				if (AbstractBaseActivity.isTablet) {
					resetBackgroundColorForTabs();
					changePasswordTab.setBackgroundColor(Color
							.parseColor("#EDEDED"));
				}
				changePasswordTab.setTextColor(Color.parseColor("#333333"));
				changePasswordTabSelectorIcon.setVisibility(View.VISIBLE);

			}
			if (v == wishlistTab) {
				showWishList();
			}
			if (v == myOrdersTab) {
				Fragment fragment = new MyOrdersFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.tab_content, fragment).commit();
				resetBackgroundForTabs();
				resetTabSelectionForTabs();
				resetTextStyleForTabs();
				if (AbstractBaseActivity.isTablet) {
					resetBackgroundColorForTabs();
					myOrdersTab.setBackgroundColor(Color.parseColor("#EDEDED"));
				}
				myOrdersTab.setTextColor(Color.parseColor("#333333"));
				myOrdersTabSelectorIcon.setVisibility(View.VISIBLE);

			}
			if (v == todoListTab) {
				Fragment fragment = new ToDoListFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.tab_content, fragment).commit();
				resetBackgroundForTabs();
				resetTabSelectionForTabs();
				resetTextStyleForTabs();
				if (AbstractBaseActivity.isTablet) {
					resetBackgroundColorForTabs();
					todoListTab.setBackgroundColor(Color.parseColor("#EDEDED"));
				}
				todoListTab.setTextColor(Color.parseColor("#333333"));
				todoListTabSelectorIcon.setVisibility(View.VISIBLE);

			}
			if (v == privacyPolicyTab) {
				Fragment fragment = new PrivacyPolicyFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.tab_content, fragment).commit();
				resetBackgroundForTabs();
				resetTabSelectionForTabs();
				resetTextStyleForTabs();
				if (AbstractBaseActivity.isTablet) {
					resetBackgroundColorForTabs();
					privacyPolicyTab.setBackgroundColor(Color
							.parseColor("#EDEDED"));
				}
				privacyPolicyTab.setTextColor(Color.parseColor("#333333"));
				privacyPolicyTabSelectorIcon.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
			// The exception is only logged; the tab styling may be left half updated.
			e.printStackTrace();
		}
	}

	/**
	 * Does the same highlighting as loadInitialFragment, but clears the other tabs first, so it is
	 * the version to use once another tab may be selected.
	 */
	private void showProfileInfo() {
		Fragment fragment = new ProfileAndLoginFragment();
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.tab_content, fragment)
				.commit();
		resetBackgroundForTabs();
		resetTabSelectionForTabs();
		resetTextStyleForTabs();
		if (AbstractBaseActivity.isTablet) {
			resetBackgroundColorForTabs();
			profileLoginTab.setBackgroundColor(Color.parseColor("#EDEDED"));
		}
		profileLoginTab.setTextColor(Color.parseColor("#333333"));
		profileLoginTabSelectorIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Has its own try so that callers other than onClick also get errors logged instead of thrown.
	 */
	private void showWishList() {
		try {
			Fragment fragment = new WishListFragment();
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.tab_content, fragment).commit();
			resetBackgroundForTabs();
			resetTabSelectionForTabs();
			resetTextStyleForTabs();
			if (AbstractBaseActivity.isTablet) {
				resetBackgroundColorForTabs();
				wishlistTab.setBackgroundColor(Color.parseColor("#EDEDED"));
			}
			wishlistTab.setTextColor(Color.parseColor("#333333"));
			wishlistTabSelectorIcon.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removing the background drawable also drops a color set by setBackgroundColor, so on phones
	 * this alone clears the old selection.
	 */
	private void resetBackgroundForTabs() {
		profileLoginTab.setBackgroundDrawable(null);
		addressDetailsTab.setBackgroundDrawable(null);
		interestsTab.setBackgroundDrawable(null);
		changePasswordTab.setBackgroundDrawable(null);
		wishlistTab.setBackgroundDrawable(null);
		myOrdersTab.setBackgroundDrawable(null);
		todoListTab.setBackgroundDrawable(null);
		privacyPolicyTab.setBackgroundDrawable(null);
	}

	/**
	 * Hides every selector icon, and a handler then shows the tapped tab's icon.
	 */
	private void resetTabSelectionForTabs() {
		profileLoginTabSelectorIcon.setVisibility(View.GONE);
		addressDetailsTabSelectorIcon.setVisibility(View.GONE);
		interestsTabSelectorIcon.setVisibility(View.GONE);
		changePasswordTabSelectorIcon.setVisibility(View.GONE);
		wishlistTabSelectorIcon.setVisibility(View.GONE);
		myOrdersTabSelectorIcon.setVisibility(View.GONE);
		todoListTabSelectorIcon.setVisibility(View.GONE);
		privacyPolicyTabSelectorIcon.setVisibility(View.GONE);
	}

	/**
	 * Returns every tab to the unselected text color, and the handler then recolors the chosen
	 * tab.
	 */
	private void resetTextStyleForTabs() {
		profileLoginTab.setTextColor(Color.parseColor("#666666"));
		addressDetailsTab.setTextColor(Color.parseColor("#666666"));
		interestsTab.setTextColor(Color.parseColor("#666666"));
		changePasswordTab.setTextColor(Color.parseColor("#666666"));
		wishlistTab.setTextColor(Color.parseColor("#666666"));
		myOrdersTab.setTextColor(Color.parseColor("#666666"));
		todoListTab.setTextColor(Color.parseColor("#666666"));
		privacyPolicyTab.setTextColor(Color.parseColor("#666666"));
	}

	/**
	 * Used only on tablets, just before the chosen tab gets the selected background color.
	 */
	private void resetBackgroundColorForTabs() {
		profileLoginTab.setBackgroundColor(Color.TRANSPARENT);
		addressDetailsTab.setBackgroundColor(Color.TRANSPARENT);
		interestsTab.setBackgroundColor(Color.TRANSPARENT);
		changePasswordTab.setBackgroundColor(Color.TRANSPARENT);
		wishlistTab.setBackgroundColor(Color.TRANSPARENT);
		myOrdersTab.setBackgroundColor(Color.TRANSPARENT);
		todoListTab.setBackgroundColor(Color.TRANSPARENT);
		privacyPolicyTab.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * requestCode is not checked, so every response is treated as a LoginResponse; any other type
	 * throws ClassCastException, which the catch prints.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			if (response != null) {
				String errorMessage;
				LoginResponse profileResponse = (LoginResponse) response;
				// A response counts as success only when it carries no code and does carry profile
				// info.
				if (profileResponse.getCode() == null
						&& profileResponse.getProfileinfo() != null) {
					overlayLayout.setVisibility(View.GONE);
					userProfile = profileResponse.getProfileinfo()
							.getProfile();
					// The name is shown only when both parts are non-blank after trimming, for
					// example " Ann " and "Lee" become "Ann Lee"; if either part is blank, the
					// sub-header keeps its previous text.
					if (!userProfile.getFirstname().trim()
							.equalsIgnoreCase("")
							&& !userProfile.getLastname().trim()
									.equalsIgnoreCase("")) {
						profileNameText.setText(userProfile.getFirstname()
								.trim() + " " + userProfile.getLastname().trim());
					}

					// Stores the whole response, not just the profile, under "PROFILE_OBJECT".
					LocalStore.storeObject(getActivity(),
							"PROFILE_OBJECT", profileResponse);
					// Opens the profile tab again so it is shown with the new data.
					loadInitialFragment();
				} else {
					// The error text is chosen in order: the single error's message, then the
					// first entry of the error message array, then the top-level message. An empty
					// array throws inside the try, so no toast is shown.
					if (profileResponse.getInfo() != null
							&& profileResponse.getInfo().getError() != null
							&& profileResponse.getInfo().getError()
									.getMesssage() != null) {
						errorMessage = profileResponse.getInfo().getError()
								.getMesssage().toString();
					} else if (profileResponse.getInfo() != null
							&& profileResponse.getInfo().getErrorMessages() != null) {
						errorMessage = profileResponse.getInfo()
								.getErrorMessages()[0].toString();
					} else {
						errorMessage = profileResponse.getMessage().toString();
					}
					Toast.makeText(getActivity(), errorMessage,
							Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Puts the overlay back on screen and shows the raw error string in a long toast.
		overlayLayout.setVisibility(View.VISIBLE);
		Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
	}

}
