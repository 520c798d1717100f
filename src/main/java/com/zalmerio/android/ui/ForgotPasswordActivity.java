/*
 * Lets a user ask for a password reset by email. onCreate inflates the layout, binds views and
 * listeners, and prefills the email field from the launching intent. A submit click validates the
 * address and posts a JSON request through WebServiceManager, tagged with a request code. The
 * reply arrives later in onWebServiceCompleted, which closes the screen on success or shows the
 * server's error text, while transport failures arrive in onWebServiceError.
 */
package com.zalmerio.android.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.ForgotPasswordRequest;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Status;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {

	private EditText emailEditText;
	private Button submitButton;
	private RelativeLayout back;
	private TextView backText;
	private TextView forgotPasswordHeader;
	private TextView forgotPasswordContent;
	private TextView contactnumberTextView;
	private TextView copyrightTextView;
	/**
	 * Rebuilt from the field on every submit that passes validation.
	 */
	ForgotPasswordRequest forgotPasswordRequest;
	/**
	 * Holds the last reply to the reset request, cast from the callback's result object.
	 */
	Status response_status;
	/**
	 * Sent with the call and compared in onWebServiceCompleted to recognise the reply to this
	 * request.
	 */
	private static final int FORGOT_PASSWORD_REQUEST = 200;
	private static final String TAG = "ForgotPasswordActivity";

	@Override
	public void onClick(View v) {
		try {

			// The keyboard is hidden on every click, before the clicked view is identified.
			CommonUtils.hideSoftKeyboard(this);
			if (v == submitButton) {

				// Checks run in order, and the first failure shows one toast and stops. The format
				// check reads the untrimmed text, while the value sent below is trimmed.
				if (FieldValidator.isEmpty(emailEditText)) {
					Toast.makeText(this, "Email address is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
					return;
				} else if (!FieldValidator.isEmail(emailEditText.getText().toString())) {
					Toast.makeText(this, "Email address you entered was incorrect.", Toast.LENGTH_SHORT).show();
					return;
				} else {
					String email = emailEditText.getText().toString().trim();

					String url = ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "forgotpassword";
					forgotPasswordRequest = new ForgotPasswordRequest();
					forgotPasswordRequest.setEmail(email);

					// Posts JSON and expects JSON back, with FORGOT_PASSWORD_REQUEST identifying
					// the reply.
					WebServiceArgs service = new WebServiceArgs(url, "post",
							FORGOT_PASSWORD_REQUEST, LoginResponse.class);
					service.setContentType(WebServiceArgs.ContentType.JSON);
					service.setAccept(WebServiceArgs.Accept.JSON);
					service.setRequest(forgotPasswordRequest, SerializerFactory.SerializerType.JSON);

					// The call is asynchronous, with this activity passed for both arguments, so
					// onClick returns before any reply arrives.
					new WebServiceManager(this, this).execute(service);

				}

			} else if (v == back) {
				finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forgotpassword);

		initialize();

		setListeners();
		String userName = getIntent().getStringExtra("loginUserName");
		if (userName != null) {
			emailEditText.setText(userName.trim());
			emailEditText.setSelection(emailEditText.getText().length());
		}
		CommonUtils.hideSoftKeyboard(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void initialize() {

		// The font is loaded from assets on each call, and here it is applied only to the submit
		// button and the back label.
		Typeface SKSBlock = Typeface.createFromAsset(getAssets(), "fonts/CronosPro-Regular.otf");

		forgotPasswordHeader = (TextView) findViewById(R.id.activity_forgotpwd_textview_content_header);
		forgotPasswordContent = (TextView) findViewById(R.id.activity_forgotpwd_textview_content);
		contactnumberTextView = (TextView) findViewById(R.id.activity_login_textview_contactnumber);
		copyrightTextView = (TextView) findViewById(R.id.activity_login_textview_copyright);

		emailEditText = (EditText) findViewById(R.id.activity_forgotpwd_edittext_email);

		submitButton = (Button) findViewById(R.id.activity_forgotpwd_button_submit);
		submitButton.setTypeface(SKSBlock);

		backText = (TextView) findViewById(R.id.text);
		back = (RelativeLayout) findViewById(R.id.activity_forgotpwd_relativeLayout_back);
		backText.setTypeface(SKSBlock);

		ApplyTypeFace.getParentView(this, forgotPasswordHeader);
	}

	public void setListeners() {
		submitButton.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		// Null replies and replies with other request codes are ignored.
		if (response != null) {
			if (requestCode == FORGOT_PASSWORD_REQUEST) {
				response_status = (Status) response;
				// A null code marks success: the server's message is shown and the activity
				// finishes.
				if (response_status.getCode() == null) {
					Toast.makeText(this, response_status.getMessage(), Toast.LENGTH_SHORT).show();
					finish();
				} else {

					String error_message;
					// Error text is chosen in this order: the nested info error message, then the
					// first entry of info's error-message array, then the top-level message.
					if (response_status.getInfo() != null && response_status.getInfo().getError() != null
							&& response_status.getInfo().getError().getMesssage() != null)
						error_message = response_status.getInfo().getError().getMesssage().toString();
					else if (response_status.getInfo() != null
							&& response_status.getInfo().getErrorMessages() != null)
						error_message = response_status.getInfo().getErrorMessages()[0].toString();
					else
						error_message = response_status.getMessage().toString();

					Toast.makeText(this, error_message, Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Transport errors are logged and shown as they are, and the screen stays open so the user
		// can retry.
		Log.e(TAG, error);
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Abort and cancel are acknowledged with no change to the UI.
	 */
	@Override
	public void onWebServiceAborted(int requestCode) {

	}

	@Override
	public void onWebServiceCancelled(int requestCode) {

	}

}
