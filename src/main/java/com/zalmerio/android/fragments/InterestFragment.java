/*
 * Shows the signed-in user's interests in a grid, with the ones already in the stored profile
 * ticked, and submits the user's choice. onCreateView inflates a tablet or phone layout, binds the
 * views, loads the stored login response and then requests the interest list. Every server reply
 * comes back through onWebServiceCompleted and is routed by its request code. A submit sends an
 * update (code 200). That reply starts a profile fetch (code 300), and that reply is stored
 * locally along with the adapter's selection. The response field supplies the session key and the
 * current interests, so it must be loaded before getUserInterestsFromServer runs.
 */
package com.zalmerio.android.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.MyInterestsAdapter;
import com.zalmerio.android.domain.Accountinfo;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Logout;
import com.zalmerio.android.domain.Method;
import com.zalmerio.android.domain.MyInterestsResponse;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.UpdateAccountRequest;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

public class InterestFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener,
		View.OnClickListener {

	/**
	 * Log tag for this fragment's debug and error lines.
	 */
	private static final String TAG = "InterestFragment";

	@InjectView(R.id.activity_my_account_interests_alert)
	TextView interestsAlertText;
	@InjectView(R.id.activity_my_account_interests_content)
	GridView interestsContentGridView;
	@InjectView(R.id.activity_my_account_interests_root_layout)
	RelativeLayout interestsContentLayout;
	@InjectView(R.id.activity_my_account_interests_submit_button)
	Button interestsSubmitButton;

	/**
	 * Request codes. Each one is passed to a WebServiceArgs and handed back to the callbacks, so
	 * they must stay distinct to route replies.
	 */
	int GET_INTERESTS_REQUEST = 100;
	int UPDATE_INTEREST = 200;
	int PROFILE_INFO_FETCH_REQUEST = 300;

	/**
	 * Created only when a non-empty interest list arrives. onClick and the profile-save branch
	 * both read the selection from it.
	 */
	private MyInterestsAdapter myInterestsAdapter;
	/**
	 * Login response from local storage. It is replaced in memory by each profile fetch reply.
	 */
	private LoginResponse response;
	/**
	 * Kept so the progress bar can be shown and hidden on it from any callback.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The tablet flag picks the layout. Phones are also held to sensor portrait.
		if (AbstractBaseActivity.isTablet) {
			rootView = inflater.inflate(R.layout.activity_my_account_interest_tab_content, container, false);
		} else {
			rootView = inflater.inflate(R.layout.activity_my_account_interest_content, container, false);
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		// Injection must come before initialize and setOnClickListener, which both use the
		// injected fields.
		ButterKnife.inject(this, rootView);
		initialize();
		interestsSubmitButton.setOnClickListener(this);
		// If nothing is stored, response stays null and the interest request fails inside its own
		// catch.
		if (LocalStore.retrieveObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class) != null) {
			response = (LoginResponse) LocalStore.retrieveObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
			if (response.getProfileinfo() != null) {
				Log.i("session key", "Session key loaded.");
			}
		}
		// The interest list is requested each time the view is created.
		getUserInterestsFromServer();
		return rootView;
	}

	/**
	 * Initialize UI elements.
	 */
	private void initialize() {
		// Any exception, such as the host activity lacking the footer view, is printed and the
		// rest of the setup is skipped.
		try {

			// The share icon lives in the host activity's footer, not in this fragment's layout.
			getActivity().findViewById(R.id.activity_footer_share_icon_layout).setVisibility(View.INVISIBLE);
			if (AbstractBaseActivity.isTablet) {
				// Assumes the grid's parent is a RelativeLayout. On tablets the grid wraps its
				// content and keeps a 65 pixel bottom margin.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) interestsContentGridView
						.getLayoutParams();
				params.height = android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT;
				params.bottomMargin = 65;
			}
			// Both the content and the alert stay hidden until a reply decides which one to show.
			interestsContentLayout.setVisibility(View.GONE);
			interestsAlertText.setVisibility(View.GONE);
			ApplyTypeFace.getParentView(getActivity(), interestsContentLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads the respective user interests while starts to activity.
	 * */
	private void getUserInterestsFromServer() {
		try {
			Log.d(TAG, "getUserInterestsFromServer");
			// The content is hidden while loading. Each callback hides the progress bar shown
			// here.
			interestsContentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView);
			// The body is a Logout object carrying only the session key from the stored profile.
			Logout getInterestsRequest = new Logout();
			getInterestsRequest.setSid(response.getProfileinfo().getSession_key());
			WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.GET_INTERESTS_URL, "post",
					GET_INTERESTS_REQUEST, MyInterestsResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(getInterestsRequest, SerializerFactory.SerializerType.JSON);
			// The manager's own progress display is off, because the root view's progress bar is
			// already shown.
			new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);

		} catch (final Exception e) {
			// Failures such as a missing stored profile are only logged, and no request is sent.
			Log.e(TAG, "Error in getUserInterestsFromServer() method:" + e.getMessage());
		}
	}

	/**
	 * Handles response from webservice.
	 * */
	@Override
	public void onWebServiceCompleted(final Object response, final int requestCode) {
		String errorMsg;
		try {
			Log.d(TAG, "onWebServiceCompleted()");
			// A null reply skips all routing and shows the "Webservice error." alert instead.
			if (response != null) {
				interestsContentLayout.setVisibility(View.VISIBLE);
				interestsAlertText.setVisibility(View.GONE);
				AbstractBaseActivity.hideProgressBar(rootView);

				if (requestCode == GET_INTERESTS_REQUEST) {
					MyInterestsResponse myInterestsResponse = (MyInterestsResponse) response;
					interestsContentLayout.setVisibility(View.VISIBLE);
					interestsAlertText.setVisibility(View.GONE);
					// Only a non-empty list is marked against the profile and bound to the grid.
					// Anything else is treated as an error reply.
					if (myInterestsResponse != null && myInterestsResponse.getInterests() != null
							&& myInterestsResponse.getInterests().length > 0) {
						myInterestsResponse = modifyMyInterestResponse(myInterestsResponse);
						myInterestsAdapter = new MyInterestsAdapter(getActivity(),
								R.layout.activity_my_account_interest_detailed_view,
								myInterestsResponse.getInterests());
						interestsContentGridView.setAdapter(myInterestsAdapter);
						myInterestsAdapter.notifyDataSetChanged();

					} else {
						// The error text is the first one found: the nested error message, then
						// the first of errorMessages, then the top-level message. For example,
						// with no info block at all, the top-level message is shown.
						if (myInterestsResponse.getInfo() != null
								&& myInterestsResponse.getInfo().getError() != null
								&& myInterestsResponse.getInfo().getError().getMesssage() != null) {
							errorMsg = myInterestsResponse.getInfo().getError().getMesssage().toString();
						} else if (myInterestsResponse.getInfo() != null
								&& myInterestsResponse.getInfo().getErrorMessages() != null) {
							// Only the first entry of errorMessages is shown.
							errorMsg = myInterestsResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							errorMsg = myInterestsResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == UPDATE_INTEREST) {
					// The update reply itself is not inspected. Any non-null reply starts a fresh
					// profile fetch, whose reply arrives with code 300.
					fetchProfileInformation();
				} else if (requestCode == PROFILE_INFO_FETCH_REQUEST) {
					// The in-memory field is replaced whatever code the reply carries.
					this.response = (LoginResponse) response;
					// A null code means success. The fresh profile is stored only then, so an error
					// response leaves the stored login response intact.
					if (this.response.getCode() == null) {
						LocalStore.storeObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, this.response);
						Toast.makeText(getActivity(), "Interests saved successfully.", Toast.LENGTH_SHORT).show();
						// The fetched profile's interests are overwritten with the adapter's
						// selection and stored again, so local storage holds what was just
						// submitted.
						this.response.getProfileinfo().getProfile()
								.setInterest(myInterestsAdapter.getUpdatedInterests());
						LocalStore.storeObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, this.response);
					} else {
						if (this.response.getInfo() != null && this.response.getInfo().getError() != null && this.response.getInfo().getError().getMesssage() != null) {
							errorMsg = this.response.getInfo().getError().getMesssage().toString();
						} else if (this.response.getInfo() != null
								&& this.response.getInfo().getErrorMessages() != null) {
							errorMsg = this.response.getInfo().getErrorMessages()[0].toString();
						} else {
							errorMsg = this.response.getMessage().toString();
						}
						Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// A null reply for any request code hides the grid and shows the alert text.
				interestsAlertText.setText("Webservice error.");
				interestsAlertText.setVisibility(View.VISIBLE);
				interestsContentLayout.setVisibility(View.GONE);
				AbstractBaseActivity.hideProgressBar(rootView);
			}
		} catch (Exception e) {
			// Any exception while handling a reply, such as a missing message, is only logged.
			Log.e("Error inside onWebServiceCompleted()", "Error inside onWebServiceCompleted():" + e.getMessage());
		}
	}

	/**
	 * Checked and unchecked items changes based on that user interests.
	 * 
	 * @param myInterestsResponse
	 *            MyInterestsResponse.
	 * @return modified MyInterestsResponse.
	 */
	private MyInterestsResponse modifyMyInterestResponse(MyInterestsResponse myInterestsResponse) {
		// Ticks each list item whose value equals a stored interest, ignoring case. For example,
		// stored {"Music"} against values "music" and "Sport" ticks only the first item. Repeated
		// matches just set the tick again.
		try {
			if (response.getProfileinfo().getProfile().getInterest() != null
					&& response.getProfileinfo().getProfile().getInterest().length > 0) {
				String[] interests = response.getProfileinfo().getProfile().getInterest();
				for (int index = 0; index < interests.length; index++) {
					for (int j = 0; j < myInterestsResponse.getInterests().length; j++) {
						if (interests[index].equalsIgnoreCase(myInterestsResponse.getInterests()[j].getValue())) {
							myInterestsResponse.getInterests()[j].setChecked(true);
						}
					}

				}
			}
		} catch (Exception e) {
			// On an exception the response is returned as it is, possibly only partly ticked.
			e.printStackTrace();
		}
		return myInterestsResponse;
	}

	/**
	 * Fetching all latest profile information from server.
	 */
	private void fetchProfileInformation() {
		// The session key here comes from CommonUtils, not from the response field.
		interestsContentLayout.setVisibility(View.GONE);
		AbstractBaseActivity.showProgressBar(rootView);
		Request sessionRequest = new Request();
		sessionRequest.setSessionKey(CommonUtils.getSessionID(getActivity()));
		// The URL is the account URL with "myprofile" appended, and the reply is parsed as a
		// LoginResponse.
		WebServiceArgs myProfileService = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "myprofile", "post",
				PROFILE_INFO_FETCH_REQUEST, LoginResponse.class);
		myProfileService.setContentType(WebServiceArgs.ContentType.JSON);
		myProfileService.setAccept(WebServiceArgs.Accept.JSON);
		myProfileService.setRequest(sessionRequest, SerializerFactory.SerializerType.JSON);
		new WebServiceManager(this, getActivity()).setShowProgress(false).execute(myProfileService);
	}

	@Override
	public void onWebServiceError(final String error, final int requestCode) {
		// For any request code, the progress bar, alert and content are all hidden and the error
		// text is shown as a toast.
		AbstractBaseActivity.hideProgressBar(rootView);		interestsAlertText.setVisibility(View.GONE);
		interestsContentLayout.setVisibility(View.GONE);
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onClick(View v) {
		String[] myInterests;
		try {
			Log.d(TAG, "onClick method begins");
			// Only the submit button is handled. Other clicks do nothing.
			if (v == interestsSubmitButton) {
				myInterests = myInterestsAdapter.getUpdatedInterests();
				// A null or empty selection sends nothing and asks the user to pick an item.
				if (myInterests != null && myInterests.length > 0) {					
					UpdateAccountRequest updateAccountRequest  = new UpdateAccountRequest();
					Method method = new Method();
					Accountinfo accountinfo = new Accountinfo();
					accountinfo.setInterest(myInterests);
					method.setAccountinfo(accountinfo);
					updateAccountRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
					updateAccountRequest.setMethod(method);	
					// The update goes to UPDATE_ADDRESS_URL with code UPDATE_INTEREST. This time
					// the manager's own progress display is on.
					WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.UPDATE_ADDRESS_URL, "post",
							UPDATE_INTEREST, LoginResponse.class);
					service.setContentType(WebServiceArgs.ContentType.JSON);
					service.setAccept(WebServiceArgs.Accept.JSON);
					service.setRequest(updateAccountRequest, SerializerFactory.SerializerType.JSON);
					new WebServiceManager(this, getActivity()).setShowProgress(true).execute(service);
				} else {
					Toast.makeText(getActivity(), "Please select one item.", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			// Any failure here, such as the adapter not existing yet, is logged and printed.
			Log.e(TAG, "Error inside fetchGridItemsCheckedCount():" + e.getMessage());
			e.printStackTrace();
		}
	}

}
