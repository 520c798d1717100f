/*
 * Collects the second stage of sign-up (address, city, state, zip, phone, company, birthday and
 * anniversary) and sends it to the account service in two chained POST requests. A register tap
 * validates the fields and posts an AddAddress. A reply without a code is stored and triggers
 * updateProfileInfo, whose successful reply is stored before HomeActivity opens and this screen
 * finishes. isRegistered and profileInfo_obj carry state between the two calls, and
 * CustomDatePickerDialog fills the date fields through onDateSet.
 */
package com.zalmerio.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.Accountinfo;
import com.zalmerio.android.domain.AddAddress;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Method;
import com.zalmerio.android.domain.UpdateAccountRequest;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.CustomDatePickerDialog;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

public class ExtendedRegistrationActivity extends FragmentActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener, CustomDatePickerDialog.DateSetDialogListener {

	private static final String TAG = "ExtendedRegistrationActivity";

	/**
	 * Passed to CustomDatePickerDialog and handed back in onDateSet to choose which date field
	 * receives the picked value.
	 */
	private static final int DOB_DIALOG_CODE = 102;
	private static final int ANNIVERSARY_DIALOG_CODE = 101;
	/**
	 * onWebServiceCompleted branches on these codes, so the two values must stay distinct.
	 */
	private static final int ADD_ADDRESS_REQUEST = 200;
	private static final int UPDATE_ADDRESS_REQUEST = 300;

	/**
	 * Set by ButterKnife.inject in onCreate; each id must exist in activity_registration_extended.
	 */
	@InjectView(R.id.activity_registration_extended_edittext_anniversary)
	TextView anniversaryTextView;
	@InjectView(R.id.activity_registration_extended_edittext_address1)
	EditText address1EditText;
	@InjectView(R.id.activity_registration_extended_edittext_address2)
	EditText address2EditText;
	@InjectView(R.id.activity_registration_extended_edittext_city)
	EditText cityEditText;
	@InjectView(R.id.activity_registration_extended_edittext_zipcode)
	EditText zipEditText;
	@InjectView(R.id.activity_registration_extended_edittext_phone)
	EditText phoneEditText;
	@InjectView(R.id.activity_registration_extended_edittext_company)
	EditText companyEditText;
	@InjectView(R.id.activity_registration_extended_button_register)
	Button registerButton;
	@InjectView(R.id.activity_registration_extended_edittext_state)
	Spinner stateDropdown;
	@InjectView(R.id.activity_registration_extended_edittext_birthdate)
	TextView birthDateTextView;
	@InjectView(R.id.activity_registration_extended_relativeLayout_skip)
	RelativeLayout skipRelativeLayout;
	@InjectView(R.id.activity_registration_extended_scrollview)
	ScrollView scrollView;

	/**
	 * Loaded in onCreate and replaced by a successful add-address reply; supplies the session key
	 * and names for both requests.
	 */
	private LoginResponse profileInfo_obj;
	/**
	 * Becomes true only after an add-address reply without a code, so a later register tap resends
	 * just the account update and not the address.
	 */
	private boolean isRegistered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_extended);

		// Tablet or phone specific background
		try {
			// A failure here, such as a missing root view, is printed and ignored so the rest of
			// onCreate still runs.
			RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.registration_root_layout);
			if (CommonUtils.isTablet(this)) {
				rootLayout.setBackgroundResource(R.drawable.background_registration_tablet);
			} else {
				rootLayout.setBackgroundResource(R.drawable.background_registration_phone);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Must come before initialize, setListeners and the phone listeners below, since each of
		// them dereferences injected fields.
		ButterKnife.inject(this);
		initialize();
		setListeners();

		phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// The event is null for plain IME actions, hence the null check before reading an
				// Enter key-down.
				if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Returning true consumes the action, so the default Next handling does not
					// also move focus.
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					handled = true;
				}
				return handled;
			}
		});

		phoneEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Inserts dashes while typing: 5551 has length 4 with '1' at index 3 and becomes
				// 555-1, and 555-1234 (length 8) becomes 555-123-4. setText calls back into this
				// method, but the new length is 5 or 9, so neither branch fires again.
				int len = s.length();
				if (len == 4 && s.charAt(3) != '-') {
					String thunmbNo = s.toString().substring(0, 3) + "-" + s.toString().substring(3);
					phoneEditText.setText(thunmbNo);
					// Puts the cursor back at the end after setText replaces the content.
					phoneEditText.setSelection(phoneEditText.getText().length());
				}

				if (len == 8 && s.charAt(7) != '-') {
					String thunmbNo = s.toString().substring(0, 7) + "-" + s.toString().substring(7);
					phoneEditText.setText(thunmbNo);
					phoneEditText.setSelection(phoneEditText.getText().length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// onClick reads the session key and names from this object, so the register path expects a
		// stored login response.
		profileInfo_obj = (LoginResponse) LocalStore.retrieveObject(ExtendedRegistrationActivity.this,
				ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);

	}

	/**
	 * This method has functionality to initialize the views.
	 */
	public void initialize() {
		try {
			// Any failure, such as a missing font asset, is printed and skipped, leaving the
			// default typefaces.
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/CronosPro-Regular.otf");

			registerButton.setTypeface(font);
			TextView skipText = ButterKnife.findById(this, R.id.skip_text);
			skipText.setTypeface(font);

			ApplyTypeFace.getParentView(this, address1EditText);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method has functionality to setting the listeners.
	 */
	public void setListeners() {
		try {
			// All four views share onClick, which tells them apart by comparing references.
			registerButton.setOnClickListener(this);
			skipRelativeLayout.setOnClickListener(this);
			anniversaryTextView.setOnClickListener(this);
			birthDateTextView.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// Hides the keyboard on every tap, before any branch runs.
			CommonUtils.hideSoftKeyboard(this);

			// Checks stop at the first failure and show one toast. The phone needs at least 12
			// characters, which is ten digits plus the two dashes the watcher inserts, as in
			// 555-123-4567.
			if (view == registerButton) {
				if (FieldValidator.isEmpty(address1EditText)) {
					Toast.makeText(this, "Address is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT)
							.show();
				} else if (FieldValidator.isEmpty(cityEditText)) {
					Toast.makeText(this, "City is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(zipEditText)) {
					Toast.makeText(this, "Zip code is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
				} else if (zipEditText.getText().toString().length() < 5) {
					Toast.makeText(this, "Zip code should be of 5 characters.", Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(phoneEditText)) {
					Toast.makeText(this, "Phone number is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT)
							.show();
				} else if (phoneEditText.getText().toString().length() < 12) {
					Toast.makeText(this, "Phone number should be of 10 characters.", Toast.LENGTH_SHORT).show();
				} else if (isRegistered) {
					updateProfileInfo(profileInfo_obj);
				} else {
					String city = cityEditText.getText().toString().trim();
					String phone = phoneEditText.getText().toString().trim();
					String state = stateDropdown.getSelectedItem().toString().trim();
					String zip = zipEditText.getText().toString().trim();

					String street1 = address1EditText.getText().toString().trim();
					String street2 = address2EditText.getText().toString().trim();

					// The endpoint is the account base URL with addaddress appended.
					String url = new StringBuilder(ZalmeRioConstants.ZALMERIO_ACCOUNT_URL).append("addaddress").toString();

					// Both street lines are always sent as a two-element array, even when the
					// second is empty.
					String[] streets = new String[] { street1, street2 };

					AddAddress addAddress = new AddAddress();
					addAddress.setSession_key(profileInfo_obj.getProfileinfo().getSession_key());
					addAddress.setCity(city);
					addAddress.setPostcode(zip);
					addAddress.setStreet(streets);
					addAddress.setTelephone(phone);
					addAddress.setRegion(state);
					// The country is fixed to US, and the address is flagged as both default
					// billing and default shipping.
					addAddress.setCountry_code("US");
					addAddress.setDefault_billing(1);
					addAddress.setDefault_shipping(1);
					addAddress.setFirstname(profileInfo_obj.getProfileinfo().getProfile().getFirstname());
					addAddress.setLastname(profileInfo_obj.getProfileinfo().getProfile().getLastname());

					// The reply is parsed as LoginResponse and returns to onWebServiceCompleted
					// with ADD_ADDRESS_REQUEST.
					WebServiceArgs service = new WebServiceArgs(url, "post", ADD_ADDRESS_REQUEST, LoginResponse.class);
					service.setContentType(WebServiceArgs.ContentType.JSON);
					service.setAccept(WebServiceArgs.Accept.JSON);
					service.setRequest(addAddress, SerializerFactory.SerializerType.JSON);
					new WebServiceManager(this, this).execute(service);
				}
			} else if (view == anniversaryTextView) {

				FragmentManager fm = getSupportFragmentManager();
				// The field's current text is the dialog's starting value, and the picked date
				// comes back through onDateSet with ANNIVERSARY_DIALOG_CODE.
				CustomDatePickerDialog editNameDialog = CustomDatePickerDialog.newInstance(this, "Anniversary",
						ANNIVERSARY_DIALOG_CODE, anniversaryTextView.getText().toString());
				editNameDialog.show(fm, "fragment_date_picker");
			} else if (view == birthDateTextView) {
				FragmentManager fm = getSupportFragmentManager();
				CustomDatePickerDialog editNameDialog = CustomDatePickerDialog.newInstance(this, "Date of Birth ", DOB_DIALOG_CODE,
						birthDateTextView.getText().toString());
				editNameDialog.show(fm, "fragment_date_picker");
			} else if (view == skipRelativeLayout) {
				// This activity is not finished here, so Back from HomeActivity returns to this
				// form.
				Intent switchActivity = new Intent(this, HomeActivity.class);
				startActivity(switchActivity);
			}

		} catch (Exception e) {
			// An exception in any branch is printed and the tap is otherwise ignored.
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts the session key plus the name and email from the given response, along with the
	 * optional form fields, to updateAccount. It is called from a repeat register tap and after a
	 * successful add-address reply. Fields left empty are never set on the Accountinfo.
	 */
	public void updateProfileInfo(LoginResponse response){
		String url = new StringBuilder(ZalmeRioConstants.ZALMERIO_ACCOUNT_URL).append("updateAccount").toString();
		UpdateAccountRequest updateProfileInfo = new UpdateAccountRequest();
		Accountinfo accountInfo = new Accountinfo();

		updateProfileInfo.setSession_key(response.getProfileinfo().getSession_key());

		String anniversary = anniversaryTextView.getText().toString();
		// Only a five-character value is sent: 06/15 becomes 06-15, then 06-15-2012 with the fixed
		// year; any other length leaves the anniversary unset.
		if (anniversary != null && anniversary.length() == 5) {
			int mYear=2012;
			String anniversaryStr = anniversary.replace("/", "-");
			anniversaryStr = anniversaryStr.concat("-"+mYear);
			accountInfo.setAnniversary(anniversaryStr);
		}

		String birthdate = birthDateTextView.getText().toString();
		// Same conversion as the anniversary: 03/09 is sent as 03-09-2012.
		if (birthdate != null && birthdate.length() == 5) {
			int mYear=2012;
			String birthdateStr = birthdate.replace("/", "-");
			birthdateStr = birthdateStr.concat("-"+mYear);
			accountInfo.setDob(birthdateStr);
		}

		String company = companyEditText.getText().toString();
		if (company != null && !company.equalsIgnoreCase("")) {
			accountInfo.setCompany(company);
		}

		String phoneNumer = phoneEditText.getText().toString();
		if (phoneNumer != null && !phoneNumer.equalsIgnoreCase("")) {
			accountInfo.setTelephone(phoneNumer);
		}

		accountInfo.setFirstname(response.getProfileinfo().getProfile().getFirstname());
		accountInfo.setLastname(response.getProfileinfo().getProfile().getLastname());
		accountInfo.setEmail(response.getProfileinfo().getProfile().getEmail());

		Method method = new Method();
		method.setAccountinfo(accountInfo);

		updateProfileInfo.setMethod(method);

		// The reply returns to onWebServiceCompleted with UPDATE_ADDRESS_REQUEST.
		WebServiceArgs service = new WebServiceArgs(url, "post", UPDATE_ADDRESS_REQUEST, LoginResponse.class);
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(updateProfileInfo, SerializerFactory.SerializerType.JSON);
		new WebServiceManager(this, this).execute(service);
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			// A null response is dropped without any message.
			if (response != null) {
				if (requestCode == ADD_ADDRESS_REQUEST) {
					LoginResponse addAddressResponse = (LoginResponse) response;
					// A null code counts as success; any code means the server reported an error.
					if (addAddressResponse.getCode() == null) {
						isRegistered = true;
						profileInfo_obj = addAddressResponse;
						// Persisted before the update call, so LOGIN_RESPONSE_KEY holds the
						// add-address reply even if the update later fails.
						LocalStore.storeObject(this, ZalmeRioConstants.LOGIN_RESPONSE_KEY, addAddressResponse);
						updateProfileInfo(addAddressResponse);
					} else {
						String message;
						// The message is taken from the nested error first, then the first entry
						// of errorMessages, then the top-level message.
						if (addAddressResponse.getInfo() != null && addAddressResponse.getInfo().getError() != null && addAddressResponse.getInfo().getError().getMesssage() != null) {
							message = addAddressResponse.getInfo().getError().getMesssage().toString();
						} else if (addAddressResponse.getInfo() != null && addAddressResponse.getInfo().getErrorMessages() != null) {
							message = addAddressResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							message = addAddressResponse.getMessage().toString();
						}
						Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == UPDATE_ADDRESS_REQUEST) {
					LoginResponse updateProfileResponse = (LoginResponse) response;
					if (updateProfileResponse.getCode() == null) {

						// Overwrites the stored reply with the update result; finish removes this
						// screen so Back from HomeActivity does not return to it.
						LocalStore.storeObject(this, ZalmeRioConstants.LOGIN_RESPONSE_KEY, updateProfileResponse);
						Intent switchActivity = new Intent(this, HomeActivity.class);
						startActivity(switchActivity);
						finish();
					} else {
						String message;
						if (updateProfileResponse.getInfo() != null && updateProfileResponse.getInfo().getError() != null && updateProfileResponse.getInfo().getError().getMesssage() != null) {
							message = updateProfileResponse.getInfo().getError().getMesssage().toString();
						} else if (updateProfileResponse.getInfo() != null && updateProfileResponse.getInfo().getErrorMessages() != null) {
							message = updateProfileResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							message = updateProfileResponse.getMessage().toString();
						}
						Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {
			// Any exception while reading a reply, such as a failed cast or a missing message,
			// ends here with a generic toast.
			Toast.makeText(this, "Registration failed.", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {
		// isRegistered is left unchanged, so a retry after an error repeats the same step.
		Log.e(TAG, errorMessage);
		Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onWebServiceAborted(int requestCode) {
	}

	@Override
	public void onWebServiceCancelled(int requestCode) {
		
	}

	@Override
	public void onDateSet(int requestCode, String selectedDate) {
		// Codes other than the two dialog codes are ignored.
		if (requestCode == DOB_DIALOG_CODE) {
			birthDateTextView.setText(selectedDate);
		} else if (requestCode == ANNIVERSARY_DIALOG_CODE) {
			anniversaryTextView.setText(selectedDate);
		}
	}

}
