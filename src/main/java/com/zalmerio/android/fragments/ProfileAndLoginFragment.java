/*
 * Shows the signed-in user's profile from the account service and lets the user edit it. After the
 * view is created, the session key is posted to the "myprofile" endpoint, and
 * onWebServiceCompleted routes the LoginResponse into populateProfileInfo, which fills paired
 * read-only TextViews and EditTexts. The edit icon switches to edit mode, where the EditTexts show
 * and the date rows open CustomDatePickerDialog, whose result returns through onDateSet. Save
 * validates the fields and calls updateAcccountService, whose reply also arrives in
 * onWebServiceCompleted under a different request code. Cancel repopulates from the LoginResponse
 * kept in LocalStore under LOGIN_RESPONSE_KEY.
 */
package com.zalmerio.android.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.zalmerio.android.domain.Accountinfo;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Method;
import com.zalmerio.android.domain.Profile;
import com.zalmerio.android.domain.ProfileInfo;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.UpdateAccountRequest;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ApplicationConfiguration;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.CustomDatePickerDialog;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceArgs.Accept;
import com.pelrovex.ws.core.WebServiceArgs.ContentType;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;

/**
 * This fragment displays the user profile information.
 */
public class ProfileAndLoginFragment extends AbstractBaseFragment implements OnClickListener,
		CustomDatePickerDialog.DateSetDialogListener, OnWebServiceCompletedListener, DialogActions {

	private static final String TAG = "ProfileAndLoginFragment";
	
	/**
	 * Request codes are handed to WebServiceArgs and come back in onWebServiceCompleted and
	 * onWebServiceError, which use them to tell a profile fetch from an update.
	 */
	private static final int UPDATE_PROFILE_REQUEST = 101;
	private static final int PROFILE_INFO_FETCH_REQUEST = 104;

	/**
	 * The header text lives in the hosting activity's layout, not in rootView, so initialize and
	 * the update callback look it up through getActivity().
	 */
	private TextView profileNameText;
	private View shareLinearLayout;
	/**
	 * Each editable field has an EditText shown in edit mode and a TextView of the same meaning
	 * shown in read mode; showSaveIconSet and removeEditText swap their visibility.
	 */
	EditText firstNameEditText, lastNameEditText, homePhoneEditText, companyNameEditText;

	KeyListener firstNameKeyListener, lastNameKeyListener, homePhoneKeyListener, anniversaryKeyListener,
			companyNameKeyListener;
	TextView firstNameTextView, lastNameTextView, homePhoneTextView, companyNameTextView, emailTextView,
			anniversaryTextView, dobTextView, profileAlertText;
	private TextView birthdateLabel;
	private TextView anniversaryLabel;
	private LinearLayout dobLinearLayout;
	private LinearLayout anniversaryLinearLayout;
	ImageView editImageView, saveImageView, cancelImageView;
	private Button saveButton;
	private Button cancelButton;
	View rootView;
	/**
	 * Set both by the fetch callback and by populateProfileInfo, so it holds the profile last
	 * shown.
	 */
	Profile userProfile = null;
	Request sessionRequest = null;
	/**
	 * Set true by the edit icon and false by cancel; onClick opens the date pickers only while it
	 * is true.
	 */
	boolean isEditModeEnabled = false;
	ScrollView profileScrollView;
	RelativeLayout profileContentLayout;
	Drawable originalEditTextDrawable = null;
	/**
	 * Keeps the last LoginResponse received for the profile fetch.
	 */
	private LoginResponse response;

	/** The anniversary dialog code. */
	private int ANNIVERSARY_DIALOG_CODE = 101;
	/** The DOB dialog code. */
	private int DOB_DIALOG_CODE = 102;

	/**
	 * Both layouts must contain every view id that initialize looks up, because the lookups do not
	 * depend on which layout was inflated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (AbstractBaseActivity.isTablet)
			rootView = inflater.inflate(R.layout.activity_my_account_profile_tab, container, false);
		else
			rootView = inflater.inflate(R.layout.activity_my_account_profile, container, false);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initialize must run before setListeners and the fetch, because both use the fields it
		// binds; any failure is only printed.
		try {
			initialize();
			// The content stays hidden behind the progress bar until onWebServiceCompleted or
			// onWebServiceError hides the bar.
			profileContentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView);
			String mSessionID = CommonUtils.getSessionID(getActivity());

			setListeners();
			// Only whether a session ID exists is logged, never its value.
			if (ApplicationConfiguration.IS_DEVMODE_ENABLED)
				Log.d(TAG, "SessionID " + (mSessionID != null ? "present" : "null"));

			// The fetch body carries only the session key.
			Request request = new Request();
			request.setSessionKey(mSessionID);
			fetchProfileInformation(request);

			// Pressing next or enter on the company field, the last one, closes the keyboard and
			// scrolls the form to its bottom.
			companyNameEditText.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
					// The key event can be null for IME actions, so it is checked before use.
					if (actionId == EditorInfo.IME_ACTION_NEXT
							|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						profileScrollView.fullScroll(ScrollView.FOCUS_DOWN);
						handled = true;
					}
					// Returning false for other actions leaves them to the default handling.
					return handled;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the views of the layout.
	 */
	private void initialize() {

		profileNameText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
		shareLinearLayout = getActivity().findViewById(R.id.activity_footer_share_icon_layout);
		// INVISIBLE keeps the share icon's space in the footer while hiding it on this screen.
		shareLinearLayout.setVisibility(View.INVISIBLE);

		firstNameEditText = (EditText) rootView.findViewById(R.id.activity_my_account_profile_firstname_edittext);
		lastNameEditText = (EditText) rootView.findViewById(R.id.activity_my_account_profile_lastname_edittext);
		homePhoneEditText = (EditText) rootView.findViewById(R.id.activity_my_account_profile_home_phone_edittext);
		companyNameEditText = (EditText) rootView.findViewById(R.id.activity_my_account_profile_company_edittext);

		InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is requested for the first-name field even though that field may still be
		// hidden at this point.
		mgr.showSoftInput(firstNameEditText, InputMethodManager.SHOW_FORCED);

		firstNameTextView = (TextView) rootView.findViewById(R.id.activity_my_account_profile_firstname_text);
		lastNameTextView = (TextView) rootView.findViewById(R.id.activity_my_account_profile_lastname_text);
		homePhoneTextView = (TextView) rootView.findViewById(R.id.activity_my_account_profile_home_phone_text);
		companyNameTextView = (TextView) rootView.findViewById(R.id.activity_my_account_profile_company_text);
		emailTextView = (TextView) rootView.findViewById(R.id.activity_my_account_profile_textview_email);
		anniversaryTextView = (TextView) rootView.findViewById(R.id.activity_my_account_profile_anniversary_date_text);
		dobTextView = (TextView) rootView.findViewById(R.id.activity_my_account_profile_dob_text);

		dobLinearLayout = (LinearLayout) rootView.findViewById(R.id.activity_my_account_profile_dob_layout);
		anniversaryLinearLayout = (LinearLayout) rootView
				.findViewById(R.id.activity_my_account_profile_anniversay_date_layout);

		editImageView = (ImageView) rootView.findViewById(R.id.activity_my_account_profile_imageview_edit);

		saveButton = (Button) rootView.findViewById(R.id.activity_my_account_profile_button_save);

		cancelButton = (Button) rootView.findViewById(R.id.activity_my_account_profile_button_cancel);

		profileScrollView = (ScrollView) rootView.findViewById(R.id.activity_my_account_profile_scrollview);
		profileAlertText = (TextView) rootView.findViewById(R.id.activity_my_account_profile_alert);
		profileContentLayout = (RelativeLayout) rootView.findViewById(R.id.activity_my_account_profile_content_layout);
		// Content and alert both start hidden; later either the populated content or an alert
		// message is shown in their place.
		profileContentLayout.setVisibility(View.GONE);
		profileAlertText.setVisibility(View.GONE);
		anniversaryLabel = (TextView) rootView.findViewById(R.id.activity_my_account_profile_anniversary_date_label);
		birthdateLabel = (TextView) rootView.findViewById(R.id.activity_my_account_profile_dob_label);

		ApplyTypeFace.getParentView(getActivity(), editImageView);
	}

	/**
	 * Fetches the profile information of user from service.
	 * 
	 * @param sessionRequest
	 *            The session key.
	 */
	private void fetchProfileInformation(Request sessionRequest) {
		// The content is hidden and progress shown here as well, so the method works when it is
		// called on its own.
		try {
			profileContentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView);
			// Profile Fetch Request
			WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "myprofile", "post",
					PROFILE_INFO_FETCH_REQUEST, LoginResponse.class);
			service.setContentType(ContentType.JSON);
			service.setAccept(Accept.JSON);
			service.setRequest(sessionRequest, SerializerType.JSON);
			// The manager's own progress is off because the fragment shows its progress bar in
			// rootView; the JSON reply is deserialized into LoginResponse and returns with
			// PROFILE_INFO_FETCH_REQUEST.
			new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This will set the listener to the required views.
	 */
	private void setListeners() {
		// Every date row, label and text view goes to onClick, which ignores them outside edit
		// mode.
		try {
			editImageView.setOnClickListener(this);
			saveButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			anniversaryLinearLayout.setOnClickListener(this);
			dobLinearLayout.setOnClickListener(this);
			anniversaryLabel.setOnClickListener(this);
			birthdateLabel.setOnClickListener(this);
			anniversaryTextView.setOnClickListener(this);
			dobTextView.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Populates the profile information of user.
	 */
	public void populateProfileInfo(LoginResponse loginResponse) {
		try {
			// A null loginResponse or profile info throws NullPointerException here, which is
			// caught below and shows the not-available alert. This covers cancel when nothing is
			// stored.
			userProfile = loginResponse.getProfileinfo().getProfile();
			// if profile information is not empty
			if (userProfile != null) {
				profileAlertText.setVisibility(View.GONE);
				profileContentLayout.setVisibility(View.VISIBLE);
				String firstName = userProfile.getFirstname() != null ? userProfile.getFirstname() : "";
				String lastName = userProfile.getLastname() != null ? userProfile.getLastname() : "";
				String emailID = userProfile.getEmail() != null ? userProfile.getEmail() : "";
				// Null names and email become empty strings, but a null telephone is passed
				// through as null and company is used unchecked.
				String homePhone = userProfile.getTelephone() != null ? userProfile.getTelephone() : null;

				String companyName = userProfile.getCompany();
				// A stored date without dashes makes getDateInMMDDFormat throw
				// ArrayIndexOutOfBoundsException; that catch only prints, so the content stays
				// visible with no field updated. A date shorter than 10 characters throws
				// StringIndexOutOfBoundsException, which falls to the general catch and shows the
				// alert.
				String anniversaryDate = userProfile.getAnniversary() != null ? getDateInMMDDFormat(userProfile
						.getAnniversary()) : "";
				String dobDate = userProfile.getDob() != null ? getDateInMMDDFormat(userProfile.getDob()) : "";

				// Set to views.
				firstNameTextView.setText(firstName);
				lastNameTextView.setText(lastName);
				emailTextView.setText(emailID);
				homePhoneTextView.setText(homePhone);
				companyNameTextView.setText(companyName);
				// The date fields have no EditText, so the same date TextViews serve both modes.
				anniversaryTextView.setText(anniversaryDate);

				firstNameEditText.setText(firstName);
				lastNameEditText.setText(lastName);
				homePhoneEditText.setText(homePhone);
				companyNameEditText.setText(companyName);
				dobTextView.setText(dobDate);
			} else {
				onUserProfileEmpty();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			// The null and general cases both fall back to the not-available alert; the
			// array-index case above does not.
			onUserProfileEmpty();
			e.printStackTrace();
		} catch (Exception e) {
			onUserProfileEmpty();
			e.printStackTrace();
		}
	}

	/**
	 * Disable all the views and shows information not available message.
	 */
	private void onUserProfileEmpty() {
		try {
			// Progress is not hidden here; the callers that hide it do so themselves.
			profileAlertText.setText("Profile information not available");
			profileAlertText.setVisibility(View.VISIBLE);
			profileContentLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This will return date in MM/DD format by getting date in YYYY-MM-DD
	 * format
	 * 
	 * @param longDate
	 *            The long date yyyy-mm-dd.
	 * @return MM/DD format.
	 * @throws NullPointerException
	 *             if longDate is null.
	 * @throws ArrayIndexOutOfBoundsException
	 *             if longDate does not have - separator.
	 */
	private String getDateInMMDDFormat(String longDate) throws NullPointerException, ArrayIndexOutOfBoundsException {
		String mmDD = "";
		// Logs the raw date on every call, without the dev-mode check used elsewhere.
		Log.d(TAG, "getDateInMMDDFormat " + longDate);

		// Only the first 10 characters should be taken.
		String[] values = longDate.substring(0, 10).split("-");
		mmDD = values[1] + "/" + values[2];
		return mmDD;
	}

	/**
	 * Handles clicks on the edit, date, save and cancel views.
	 */
	@Override
	public void onClick(View view) {
		try {
			// Edit mode swaps in the EditTexts, attaches a phone-formatting watcher and asks for
			// the keyboard.
			if (view == editImageView) {
				isEditModeEnabled = true;
				showSaveIconSet();

				homePhoneEditText.addTextChangedListener(new TextWatcher() {
					public void afterTextChanged(Editable s) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Example: typing "5551" gives length 4 with '1' at index 3, so the text
						// becomes "555-1". Typing on to "555-1234" gives length 8 and "555-123-4".
						// The setText call fires this watcher again at length 5 or 9, which
						// matches neither branch, so it does not loop. Text pasted past these
						// lengths gets no dashes.
						int len = s.length();
						// Insert dashes after the 3rd and 7th characters.
						if (len == 4) {
							if (s.charAt(3) != '-') {
								String changedEntry = s.toString().substring(0, 3) + "-"
										+ s.toString().substring(3);
								homePhoneEditText.setText(changedEntry);
								// setText moves the cursor to the start, so it is placed back at
								// the end.
								homePhoneEditText.setSelection(homePhoneEditText.getText().length());
							}
						}
						if (len == 8) {
							if (s.charAt(7) != '-') {
								String changedEntry = s.toString().substring(0, 7) + "-"
										+ s.toString().substring(7);
								homePhoneEditText.setText(changedEntry);
								homePhoneEditText.setSelection(homePhoneEditText.getText().length());
							}
						}
					}
				});

				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(firstNameEditText, 0);
			} else if ((view == anniversaryLinearLayout && isEditModeEnabled)
					|| (view == anniversaryLabel && isEditModeEnabled)
					|| (view == anniversaryTextView && isEditModeEnabled)) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// The picker is seeded with the MM/DD text currently shown and reports back to
				// onDateSet with the anniversary code.
				CustomDatePickerDialog.newInstance(this, "Anniversary", ANNIVERSARY_DIALOG_CODE,
						anniversaryTextView.getText().toString()).show(fm, "fragment_date_picker");
			} else if ((view == dobLinearLayout && isEditModeEnabled) || (view == birthdateLabel && isEditModeEnabled)
					|| (view == dobTextView && isEditModeEnabled)) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Same as the anniversary picker, but the result comes back with the date-of-birth
				// code.
				CustomDatePickerDialog.newInstance(this, "Date of Birth ",
						DOB_DIALOG_CODE, dobTextView.getText().toString()).show(fm, "fragment_date_picker");
			} else if (view == saveButton) {
				hideSoftKeyboard();
				// Checks run in order: first name, then last name, then phone. Only the first
				// failure shows a toast, and nothing is sent.
				if (FieldValidator.isEmpty(firstNameEditText))
					Toast.makeText(getActivity(), "First name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				else if (FieldValidator.isEmpty(lastNameEditText))
					Toast.makeText(getActivity(), "Last name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				else if (!homePhoneEditText.getText().toString().equalsIgnoreCase("")) {
					// Phone is optional. When present, its dashes are removed and exactly 10
					// characters must remain. For example, "555-123-4567" becomes "5551234567" and
					// passes. Characters are counted, not only digits.
					String homePhoneNumberUnFormatted = homePhoneEditText.getText().toString().replaceAll("-", "");
					if (homePhoneNumberUnFormatted.length() != 10) {
						Toast.makeText(getActivity(), "Phone number should be of 10 characters.", Toast.LENGTH_SHORT)
								.show();
					} else
						updateAcccountService();

				} else {
					Log.d(TAG, "Update Address Details operation");
					updateAcccountService();
				}

			} else if (view == cancelButton) {
				// Cancel discards edits by repopulating from the LoginResponse stored under
				// LOGIN_RESPONSE_KEY. The fetch stores its reply under "PROFILE_OBJECT", so only a
				// successful update changes what cancel restores.
				isEditModeEnabled = false;
				hideSoftKeyboard();
				showEditIconSet();
				LoginResponse loginResponse = (LoginResponse) LocalStore.retrieveObject(getActivity(),
						ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);

				populateProfileInfo(loginResponse);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns to read mode: the save and cancel buttons are hidden, the edit icon is shown, and
	 * the EditTexts are swapped back for the TextViews.
	 */
	private void showEditIconSet() {
		saveButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);

		editImageView.setVisibility(View.VISIBLE);
		removeEditText();
	}

	/**
	 * Date text views are made clickable here, but onClick still checks isEditModeEnabled before
	 * opening a picker.
	 */
	private void showSaveIconSet() {
		editImageView.setVisibility(View.GONE);

		saveButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);

		firstNameEditText.setVisibility(View.VISIBLE);
		lastNameEditText.setVisibility(View.VISIBLE);
		homePhoneEditText.setVisibility(View.VISIBLE);
		companyNameEditText.setVisibility(View.VISIBLE);
		firstNameEditText.requestFocus();

		firstNameTextView.setVisibility(View.GONE);
		lastNameTextView.setVisibility(View.GONE);
		homePhoneTextView.setVisibility(View.GONE);
		companyNameTextView.setVisibility(View.GONE);
		anniversaryTextView.setClickable(true);
		dobTextView.setClickable(true);
	}

	/**
	 * Updates the user profile information.
	 */
	private void updateAcccountService() {
		// The session key comes from the stored LoginResponse. If nothing is stored or it lacks
		// profile info, no request is sent and no message is shown.
		LoginResponse loginResponse = (LoginResponse) LocalStore.retrieveObject(getActivity(),
				ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
		if (loginResponse != null && loginResponse.getProfileinfo() != null) {
			ProfileInfo profileInfo = loginResponse.getProfileinfo();

			String url = ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "updateAccount";
			String anniversaryString = anniversaryTextView.getText().toString();
			String dobString = dobTextView.getText().toString();
			// Create Account Info object based on given values.
			Accountinfo accountInfo = new Accountinfo();
			String currentDate = "2012";
			// Example: "07/14" has length 5 and becomes "07-14-2012". Any other length, such as an
			// empty field, leaves that date unset in Accountinfo.
			if (anniversaryString != null && anniversaryString.length() == 5) {
				// Append a fixed year to the MM/DD value.
				anniversaryString = anniversaryString.replace("/", "-").concat("-" + currentDate);
				accountInfo.setAnniversary(anniversaryString);
			}
			if (dobString != null && dobString.length() == 5) {
				// Append a fixed year to the MM/DD value.
				dobString = dobString.replace("/", "-").concat("-" + currentDate);
				accountInfo.setDob(dobString);
			}
			accountInfo.setCompany(companyNameEditText.getText().toString());
			accountInfo.setTelephone(homePhoneEditText.getText().toString());
			accountInfo.setFirstname(firstNameEditText.getText().toString());
			accountInfo.setLastname(lastNameEditText.getText().toString());
			// Email is not editable here, so the value shown in read mode is sent back unchanged.
			accountInfo.setEmail(emailTextView.getText().toString());

			Method method = new Method();
			method.setAccountinfo(accountInfo);

			UpdateAccountRequest updateProfileInfo = new UpdateAccountRequest();
			updateProfileInfo.setSession_key(profileInfo.getSession_key());
			updateProfileInfo.setMethod(method);
			WebServiceArgs service = new WebServiceArgs(url, "post", UPDATE_PROFILE_REQUEST, LoginResponse.class);
			service.setContentType(ContentType.JSON);
			service.setAccept(Accept.JSON);
			service.setRequest(updateProfileInfo, SerializerType.JSON);
			// The manager's own progress display is turned on here, unlike the fetch; the reply
			// returns with UPDATE_PROFILE_REQUEST.
			new WebServiceManager(this, getActivity()).setShowProgress(true).execute(service);
		}
	}

	/**
	 * Hides the soft keyboard.
	 */
	private void hideSoftKeyboard() {
		// Hide soft keyboard.
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The window token comes from the focused view; when nothing has focus, the keyboard is
		// left as it is.
		View v = getActivity().getCurrentFocus();
		if (v != null)
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * The chosen date is shown as given. updateAcccountService sends it only when it is 5
	 * characters long, so the picker must return MM/DD.
	 */
	@Override
	public void onDateSet(int requestCode, String selectedDate) {
		// If dob dialog code id selected.
		if (requestCode == DOB_DIALOG_CODE) {
			dobTextView.setText(selectedDate);
		} else if (requestCode == ANNIVERSARY_DIALOG_CODE) {
			anniversaryTextView.setText(selectedDate);
		}

	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			if (response != null) {
				// Both requests are declared with LoginResponse.class, so the cast is made once
				// before branching on the request code.
				LoginResponse loginResponse = (LoginResponse) response;
				if (requestCode == PROFILE_INFO_FETCH_REQUEST) {
					this.response = (LoginResponse) response;
					// A null code together with non-null profile info is treated as success. If
					// the profile itself is null, nothing is populated and the content stays
					// hidden.
					if (this.response.getCode() == null && this.response.getProfileinfo() != null) {
						// Success Condition has started.
						if (this.response.getProfileinfo().getProfile() != null) {
							userProfile = this.response.getProfileinfo().getProfile();
							// The header shows the name only when both parts are non-blank after
							// trimming.
							if (userProfile.getFirstname() != null && userProfile.getLastname() != null
									&& !userProfile.getFirstname().trim().equalsIgnoreCase("")
									&& !userProfile.getLastname().trim().equalsIgnoreCase("")) {
								profileNameText.setText(userProfile.getFirstname().trim() + " "
										+ userProfile.getLastname().trim());
							}
							LocalStore.storeObject(getActivity(), "PROFILE_OBJECT", this.response);
							populateProfileInfo(this.response);
						}
					} else {
						// The message is taken from the error's message, else from the first error
						// message, else from the top-level message. If all are null, the
						// NullPointerException skips the toast and leaves the progress bar
						// visible, because hideProgressBar below is not reached.
						String message = null;
						if (this.response.getInfo() != null && this.response.getInfo().getError() != null
								&& this.response.getInfo().getError().getMesssage() != null) {
							message = this.response.getInfo().getError().getMesssage().toString();
						} else if (this.response.getInfo() != null && this.response.getInfo().getErrorMessages() != null) {
							message = this.response.getInfo().getErrorMessages()[0].toString();
						} else {
							message = this.response.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
					AbstractBaseActivity.hideProgressBar(rootView);
				} else if (requestCode == UPDATE_PROFILE_REQUEST) {
					if (loginResponse != null && loginResponse.getCode() == null) {
						// On success the screen returns to read mode, and the reply is stored
						// under LOGIN_RESPONSE_KEY so that later cancels and updates use the new
						// data.
						showEditIconSet();
						// Update succeeded; store the new profile.
						LocalStore.storeObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, loginResponse);
						// A null first or last name in the reply throws here; the outer catch then
						// skips the toast and the refresh of the read-mode fields.
						if (!(loginResponse.getProfileinfo().getProfile().getFirstname().trim()
								.equalsIgnoreCase(""))
								&& !(loginResponse.getProfileinfo().getProfile().getLastname().trim().equalsIgnoreCase(""))) {
							profileNameText = (TextView) getActivity().findViewById(
									R.id.activity_fragment_wrapper_sub_header_text);
							profileNameText.setText(loginResponse.getProfileinfo().getProfile().getFirstname().trim()
									+ " " + loginResponse.getProfileinfo().getProfile().getLastname().trim());

						}

						Toast.makeText(getActivity(), "Profile information updated.", Toast.LENGTH_SHORT).show();

						removeEditText();

						// Only the four text fields are refreshed from the reply; the date views
						// keep the values the user picked.
						firstNameTextView.setText(loginResponse.getProfileinfo().getProfile().getFirstname());
						lastNameTextView.setText(loginResponse.getProfileinfo().getProfile().getLastname());
						homePhoneTextView.setText(loginResponse.getProfileinfo().getProfile().getTelephone());
						companyNameTextView.setText(loginResponse.getProfileinfo().getProfile().getCompany());
					} else {

						// Same message order as for the fetch failure; edit mode stays open so the
						// user can correct and save again.
						String message = null;
						if (loginResponse.getInfo() != null && loginResponse.getInfo().getError() != null
								&& loginResponse.getInfo().getError().getMesssage() != null) {
							message = loginResponse.getInfo().getError().getMesssage().toString();
						} else if (loginResponse.getInfo() != null && loginResponse.getInfo().getErrorMessages() != null) {
							message = loginResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							message = loginResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
				}
			} else {

				// A null response hides the content for either request code, even after an update.
				profileAlertText.setText("Webservice error.");
				profileAlertText.setVisibility(View.VISIBLE);
				profileContentLayout.setVisibility(View.GONE);
				AbstractBaseActivity.hideProgressBar(rootView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void removeEditText() {

		firstNameEditText.setVisibility(View.GONE);
		lastNameEditText.setVisibility(View.GONE);
		homePhoneEditText.setVisibility(View.GONE);
		companyNameEditText.setVisibility(View.GONE);

		firstNameEditText.requestFocus();

		firstNameTextView.setVisibility(View.VISIBLE);
		lastNameTextView.setVisibility(View.VISIBLE);
		homePhoneTextView.setVisibility(View.VISIBLE);
		companyNameTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * For an update failure, only the toast is shown and edit mode stays open.
	 */
	@Override
	public void onWebServiceError(String error, int requestCode) {
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
		// On a transport error during the fetch both the content and the alert are hidden, so only
		// the toast tells the user what happened.
		if (requestCode == PROFILE_INFO_FETCH_REQUEST) {
			profileContentLayout.setVisibility(View.GONE);
			profileAlertText.setVisibility(View.GONE);
		}
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	/**
	 * Both DialogActions callbacks do nothing.
	 */
	@Override
	public void onPositiveButtonClicked(int tag) {

	}

	@Override
	public void onNegativeButtonClicked(int tag) {

	}
}
