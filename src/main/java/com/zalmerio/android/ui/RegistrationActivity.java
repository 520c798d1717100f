/*
 * Collects a new user's name, email and password, checks them on the device, and posts them as
 * JSON to the account service's register endpoint. onCreate builds the form, wires the register
 * button and back view to onClick, and loads any stored GCM record used as the device id. onClick
 * runs the checks in a fixed order and, on the first failure, shows one toast and stops. When
 * every check passes it sends the request through WebServiceManager. The reply comes back in
 * onWebServiceCompleted, which either stores the response and opens ExtendedRegistrationActivity
 * or shows the server's error text.
 */
package com.zalmerio.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalmerio.android.domain.GCM;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Registration;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

/**
 * 
 * This RegistrationActivity is used to enter all the details of the
 * user for registration process.
 * 
 *
 */
public class RegistrationActivity extends Activity implements View.OnClickListener, WebService.OnWebServiceCompletedListener , DialogActions{
	/**
	 * Request code passed with the registration call and checked again in onWebServiceCompleted,
	 * so replies tagged with any other code are ignored.
	 */
	private static final int REGISTRATION_REQUEST = 200;
	private EditText firstNameEditText;
	private EditText lastNameEditText;
	private EditText emailEditText;
	private EditText passwordEditText;
	private EditText confirmPasswordEditText;
	private Button registerButton;
	private RelativeLayout back;
	private GCM gcm;
	private Intent switchActivity;
	/**
	 * Kept after a successful reply and saved to LocalStore before the next screen opens.
	 */
	private LoginResponse loginResponse;
	private Registration register;
	private static final String TAG = "RegistrationActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);

		// Picks the tablet or phone background by device type; any failure here is only printed,
		// so the form still loads without a background.
		try {
			LinearLayout mRootLayout = (LinearLayout) findViewById(R.id.registration_root_layout);
			if (CommonUtils.isTablet(this)) {
				mRootLayout
						.setBackgroundResource(R.drawable.background_registration_tablet);
			} else {
				mRootLayout
						.setBackgroundResource(R.drawable.background_registration_phone);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}


		// Must run before setListeners, which calls methods on the registerButton and back views
		// that initialize looks up.
		initialize();
		setListeners();
		CommonUtils.hideSoftKeyboard(RegistrationActivity.this);

		// A NullPointerException here leaves gcm null. The register branch of onClick then sends
		// the request without a device id.
		try {
			gcm = (GCM) (LocalStore.retrieveObject(RegistrationActivity.this,
					ZalmeRioConstants.GCM_ID_KEY, GCM.class));
		} catch (NullPointerException ne) {
			gcm = null;
			ne.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public void initialize() {
		// Loaded from the app's assets and applied to the register button; ApplyTypeFace is then
		// handed the first-name field for the rest of the form.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/CronosPro-Regular.otf");
		
		// Initialization
		firstNameEditText = (EditText) findViewById(R.id.activity_registration_edittext_firstname);
		lastNameEditText = (EditText) findViewById(R.id.activity_registration_edittext_lastName);
		emailEditText = (EditText) findViewById(R.id.activity_registration_edittext_email);
		passwordEditText = (EditText) findViewById(R.id.activity_registration_edittext_password);
		confirmPasswordEditText = (EditText) findViewById(R.id.activity_registration_edittext_confirmpassword);
		registerButton = (Button) findViewById(R.id.activity_registration_button_register);
		registerButton.setTypeface(font);
		back = (RelativeLayout) findViewById(R.id.activity_registration_relativeLayout_back);
		
		ApplyTypeFace.getParentView(this, firstNameEditText);
	}
	
	@Override
	public void onBackPressed() {
		// Reports RESULT_OK to the caller whether the user leaves with the system back key or the
		// back view in onClick.
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}
	
	public void setListeners() {
		registerButton.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	
	/** (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		try {
			CommonUtils.hideSoftKeyboard(RegistrationActivity.this);
			// Both passwords are read on every click, including the back view; only the register
			// branch uses them.
			String mPassword = passwordEditText.getText().toString();
			String mConfirmPassword = confirmPasswordEditText.getText()
					.toString();
			if (v == registerButton) {
				
				if (FieldValidator.isEmpty(firstNameEditText)) {
					
					Toast.makeText(this,
							"First name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
					
				} else if (FieldValidator.isEmpty(lastNameEditText)) {
					
					Toast.makeText(this,
							"Last name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
					
				} else if (FieldValidator.isEmpty(emailEditText)) {
					
					Toast.makeText(this,
							"Email address is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
					
				} else if (!FieldValidator.isEmail(emailEditText.getText()
						.toString())) {
					
					Toast.makeText(this, "Email format you entered was incorrect.",
							Toast.LENGTH_SHORT).show();
					
				} else if (mPassword.length() < 1) {
					
					Toast.makeText(this,
							"Password is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();

				} else if (passwordEditText.getText().toString().length() < 6) {

					Toast.makeText(this,
							"Password should contain at least 6 characters.",
							Toast.LENGTH_SHORT).show();

				} else if (!FieldValidator.isAlphaNumeric(passwordEditText)) {

					Toast.makeText(this,
							"Password must be a combination of letters and numbers.",
							Toast.LENGTH_SHORT).show();

				} else if (mConfirmPassword.length() < 1) {

					Toast.makeText(
							RegistrationActivity.this,
							"Confirm password is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
					
				} else if (!passwordEditText
						.getText()
						.toString()
						.equals(confirmPasswordEditText.getText()
								.toString())) {
					
					Toast.makeText(
							RegistrationActivity.this,
							"Password and Confirm password fields doesn't match.",
							Toast.LENGTH_SHORT).show();

				} else if(mPassword.startsWith(" ") || mPassword.endsWith(" ") || mConfirmPassword.startsWith(" ") || mConfirmPassword.endsWith(" ")){
					Toast.makeText(
							RegistrationActivity.this,
							"Password cannot start or end with a space.",
							Toast.LENGTH_SHORT).show();
				}else {
					// Names and email are trimmed before sending, but both passwords are sent
					// exactly as typed.
					String firstName = firstNameEditText.getText().toString().trim();
					String lastName = lastNameEditText.getText().toString().trim();
					String email = emailEditText.getText().toString().trim();

					String url = ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "register";
					register = new Registration();
					register.setFirstname(firstName);
					register.setLastname(lastName);
					register.setEmail(email);
					register.setPassword(mPassword);
					register.setConfirmation(mConfirmPassword);
					register.setDeviceType("Android");
					// Null when no GCM record was loaded in onCreate.
					register.setDeviceId(gcm != null ? gcm.getGcm_id() : null);
					register.setFormcode("customer_account_create");
					
					// Reply is deserialized into LoginResponse, and the call reports back to this
					// activity through the listener interface it implements.
					WebServiceArgs service = new WebServiceArgs(url, "post",
							REGISTRATION_REQUEST, LoginResponse.class);
					service.setContentType(WebServiceArgs.ContentType.JSON);
					service.setAccept(WebServiceArgs.Accept.JSON);
					service.setRequest(register, SerializerFactory.SerializerType.JSON);

					new WebServiceManager(RegistrationActivity.this, this)
							.execute(service);
				}
			}
			else if (v == back) {

				setResult(Activity.RESULT_OK);
				finish();
			}
		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}
	
	/** (non-Javadoc)
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceCompleted(java.lang.Object, int)
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		
		try {
			// A null response or a foreign request code falls through with no toast or navigation.
			if (response != null && requestCode == REGISTRATION_REQUEST) {
				loginResponse = (LoginResponse) response;
				// A null code is the success case; any non-null code is handled as an error.
				if (loginResponse.getCode() == null) {

					Toast.makeText(this, "Successfully registered.",
					Toast.LENGTH_SHORT).show();
					
					LocalStore.storeObject(RegistrationActivity.this,
							ZalmeRioConstants.LOGIN_RESPONSE_KEY, loginResponse);
					// Continue with the extended registration screen
					switchActivity = new Intent(
							RegistrationActivity.this,
							ExtendedRegistrationActivity.class);
					// With CLEAR_TOP, an ExtendedRegistrationActivity already in the task is
					// reused and the activities above it are removed. finish() then takes this
					// form off the stack, so back from the next screen does not return here.
					switchActivity
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(switchActivity);

					finish();

				}
				else{
					
					// Error text is taken from the first source that is present: the error
					// object's message, then the first entry of the errorMessages array, then the
					// top-level message.
					String message;
					if (loginResponse.getInfo() != null
							&& loginResponse.getInfo().getError() != null
							&& loginResponse.getInfo().getError().getMesssage() != null) {

							message = loginResponse.getInfo().getError().getMesssage()
									.toString();
					} else if (loginResponse.getInfo() != null
							&& loginResponse.getInfo().getErrorMessages() != null) {
						
						// An empty errorMessages array throws here, and the catch below shows
						// "Registration failed." instead.
						message = loginResponse.getInfo().getErrorMessages()[0].toString();
					} else {
						// A null top-level message throws a NullPointerException here, which the
						// catch turns into the "Registration failed." toast.
						message = loginResponse.getMessage().toString();
					}
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Registration failed.",Toast.LENGTH_SHORT).show();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceError(java.lang.String, int)
	 */
	@Override
	public void onWebServiceError(String message, int requestCode) {
		// The service's error text is logged and shown to the user as it is.
		Log.e(TAG, message);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	/* (non-Javadoc)
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceAborted(int)
	 */
	@Override
	public void onWebServiceAborted(int requestCode) {
		
	}

	/* (non-Javadoc)
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceCancelled(int)
	 */
	@Override
	public void onWebServiceCancelled(int requestCode) {
		
	}

	/* (non-Javadoc)
	 * @see com.zalmerio.android.interfaces.DialogActions#onPositiveButtonClicked(int)
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		
	}

	/* (non-Javadoc)
	 * @see com.zalmerio.android.interfaces.DialogActions#onNegativeButtonClicked(int)
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {
		
	}

}
