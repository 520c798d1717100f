/*
 * Login screen that either forwards straight to HomeActivity when a saved login response exists,
 * or sets up its inputs and starts push registration. The gcmId field, filled by the registration
 * callback, gates login, sign-up and the keyboard Done action; until it is set, a retry dialog
 * appears instead. Login, guest skip and the one-time app-init call are JSON posts run through
 * WebServiceManager with this activity as listener. All three answers return to
 * onWebServiceCompleted, told apart by request code (200, 300, 501). Each successful login or skip
 * is saved in LocalStore before moving to HomeActivity.
 */
package com.zalmerio.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.config.GCMPreference;
import com.zalmerio.android.domain.AppInitRequest;
import com.zalmerio.android.domain.GCM;
import com.zalmerio.android.domain.Login;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.SkipLoginRequest;
import com.zalmerio.android.domain.SkipLoginResponse;
import com.zalmerio.android.domain.Status;
import com.zalmerio.android.gcm.GcmUtil;
import com.zalmerio.android.gcm.GcmUtil.GcmRegistrationListener;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.util.ApplicationConfiguration;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceArgs.Accept;
import com.pelrovex.ws.core.WebServiceArgs.ContentType;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;

public class LoginActivity extends Activity implements OnClickListener,
        OnWebServiceCompletedListener, GcmRegistrationListener,
        DialogActions {

    /**
     * Log tag used when printing a received registration id.
     */
    private static final String TAG = "LoginActivity";

    /**
     * Reused for every navigation intent this screen starts.
     */
    private Intent switchActivity;

    /**
     * Most recently built GCM wrapper; it is written under GCM_ID_KEY, and the skip-login handler
     * writes it back after wiping LocalStore.
     */
    private GCM gcm;
    private Login login;
    private SkipLoginResponse skipLoginResponse;
    private SkipLoginRequest skipLogin;
    private LoginResponse loginResponse;

    /**
     * Request codes passed to WebServiceManager and returned to onWebServiceCompleted to tell the
     * login, skip and app-init answers apart.
     */
    private static final int LOGIN_REQUEST = 200;
    private static final int SKIP_LOGIN_REQUEST = 300;
    /**
     * Passed to the failure dialog and echoed back to onPositiveButtonClicked, which uses it to
     * start registration again.
     */
    private static final int DIALOG_GCM_SERVICE_NOT_AVAILABLE = 21;
    /**
     * Codes for onActivityResult; only REQUEST_ACTIVITY_FORGOT_PASSWORD is used to start an
     * activity here.
     */
    private final static int REQUEST_ACTIVITY_FORGOT_PASSWORD = 1;
    private final static int REQUEST_ACTIVITY_REGISTRATION = 2;
    private static final int GCM_ERROR_REQUEST = 401;

    /**
     * Counts re-registrations made when no usable id arrives. It is only incremented, never reset,
     * so the limit holds for the activity's whole lifetime.
     */
    private int numberOfGcmTries;
    private static final int TOTAL_GCM_TRIES = 3;
    /**
     * Stays null until onGcmRegistrationCompleted accepts an id, either from the callback or from
     * the saved preference.
     */
    private String gcmId;

    /**
     * Package-visible so LoginActivity$$ViewInjector can assign it.
     */
    @InjectView(R.id.activity_login_edittext_password)
    EditText passwordEditText;
    @InjectView(R.id.activity_login_button_login)
    Button loginButton;
    @InjectView(R.id.activity_login_edittext_email)
    EditText userNameEditText;
    @InjectView(R.id.activity_login_button_signup)
    Button signUpButton;


    /**
     * Created by the first registerForGcm call and reused afterwards; onGcmRegistrationCompleted
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Request code for the app-init post; responses carrying it mark the device as registered.
     */
    private int APPINIT_REQUEST = 501;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the injector finds the views inside the layout just
        // inflated.
        ButterKnife.inject(this);
        // A failure while picking the background is only printed, so the rest of onCreate still
        // runs.
        try {
            RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.login_root_layout);
            if (CommonUtils.isTablet(this)) {
                rootLayout.setBackgroundResource(R.drawable.login_bg_tablet);
            } else {
                rootLayout.setBackgroundResource(R.drawable.login_bg_phone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A stored response means an earlier login succeeded. In that branch listeners and
            // push registration are skipped, and finish keeps Back from returning here.
            loginResponse = (LoginResponse) LocalStore.retrieveObject(
                    LoginActivity.this, ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);

            if (loginResponse == null) {
                initialize(); // Initialization of all the components
                setListeners(); // Setting up all the Listeners
                registerForGcm();
            } else {
                switchActivity = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(switchActivity);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialization
     */
    public void initialize() {
        boolean isDevModeEnabled = ApplicationConfiguration.IS_DEVMODE_ENABLED;

        ApplyTypeFace.getParentView(LoginActivity.this, userNameEditText);

    }

    /**
     * Listeners are set here
     */
    public void setListeners() {
        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);

        passwordEditText.setOnEditorActionListener(new OnEditorActionListener() {
            // Treats the keyboard Done action, or an Enter key-down, like the login button;
            // returning false leaves the event unconsumed for default handling.
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Enter click validation
                boolean isEnterPressed =
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN;
                boolean isDoneButtonPressed = actionId == EditorInfo.IME_ACTION_DONE;

                // Same gate as onClick: without a registration id the retry dialog replaces the
                // login request.
                if (gcmId == null && (isEnterPressed || isDoneButtonPressed)) {
                    showGcmRegistrationFailureDialog();
                } else if (isEnterPressed || isDoneButtonPressed) {

                    authenticateWithServer();
                }
                return false;
            }
        });
    }

    /**
     * Click Action Listener is here
     */
    public void onClick(View view) {
        // Before registration has produced an id, both buttons show the retry dialog; for example,
        // tapping sign-up early does not open RegistrationActivity.
        if (gcmId == null && (view == loginButton || view == signUpButton)) {
            showGcmRegistrationFailureDialog();
        } else if (view == loginButton) {
            authenticateWithServer();
        } else if (view == signUpButton) {
            // Switching to registration activity
            switchActivity = new Intent(LoginActivity.this, RegistrationActivity.class);
            startActivity(switchActivity);
        }

    }

    @OnClick(R.id.activity_login_relativeLayout_skip)
    public void onSkipClicked() {
        // Skip is not gated on gcmId; the guest request carries whatever gcmId holds at that
        // moment.
        userNameEditText.setText("");
        passwordEditText.setText("");
        getGuestUserSessionId();
    }

    @OnClick(R.id.activity_login_button_forgotpassword)
    public void onForgotPasswordClicjed() {
        switchActivity = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
        // Hands the typed username to ForgotPasswordActivity; a RESULT_OK back under code 1 clears
        // the password in onActivityResult.
        switchActivity.putExtra("loginUserName", userNameEditText.getText().toString());
        startActivityForResult(switchActivity, REQUEST_ACTIVITY_FORGOT_PASSWORD);
    }

    /******************************************* LOGIN *******************************************/

    /**
     * Getting the Session Id for Guest user
     */
    private void getGuestUserSessionId() {
        String skipLoginURL = "skiplogin";
        // Endpoint is the account base URL plus "skiplogin".
        String serviceURL = ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + skipLoginURL;

        skipLogin = new SkipLoginRequest();
        skipLogin.setDeviceType("Android");
        skipLogin.setDeviceId(gcmId);
        gcm = new GCM();
        gcm.setGcm_id(gcmId);

        // Saves the id before the request; the skip handler later reads the gcm field to restore
        // it after clearing LocalStore.
        LocalStore.storeObject(LoginActivity.this, ZalmeRioConstants.GCM_ID_KEY, gcm);

        WebServiceArgs args = new WebServiceArgs(serviceURL, "post", SKIP_LOGIN_REQUEST,
                SkipLoginResponse.class);
        args.setContentType(ContentType.JSON);
        args.setAccept(Accept.JSON);
        args.setRequest(skipLogin, SerializerType.JSON);

        // Runs asynchronously; the answer reaches onWebServiceCompleted under SKIP_LOGIN_REQUEST.
        new WebServiceManager(LoginActivity.this, this).execute(args);
    }

    /**
     * Web Service Call for Login
     */
    private void authenticateWithServer() {
        // Only the username is trimmed. Leading or trailing spaces in the password are rejected by
        // the fourth check rather than stripped.
        String username = userNameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();


        // Checks run in order and stop at the first failure, each showing a toast: empty username,
        // bad email format, empty password, then surrounding spaces. For example, a valid email
        // with password " abc" reaches the fourth check and shows the space message.
        if (FieldValidator.isEmpty(userNameEditText)) { // Empty validation
            Toast.makeText(LoginActivity.this,
                    "Please fill in all the fields to proceed login.",
                    Toast.LENGTH_SHORT).show();
        } else if (!FieldValidator.isEmail(userNameEditText.getText().toString())) { //Email Validation
            Toast.makeText(LoginActivity.this,
                    "Email format you entered was incorrect.",
                    Toast.LENGTH_SHORT).show();
        } else if (FieldValidator.isEmpty(passwordEditText)) { // Empty validation
            Toast.makeText(LoginActivity.this,
                    "Please fill in all the fields to proceed login.",
                    Toast.LENGTH_SHORT).show();
        } else if (password.startsWith(" ") || password.endsWith(" ")) {

            Toast.makeText(LoginActivity.this, "Password cannot start or end with a space.", Toast
                    .LENGTH_SHORT).show();
        } else {
            // Hides the keyboard only once validation passed, so it stays open while the user
            // corrects a field.
            hideSoftKeyboard();
            String loginURL = "login";
            String serviceURL = ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + loginURL;

            login = new Login();
            login.setUsername(username);
            login.setPassword(password);
            login.setDeviceType("Android");
            login.setDeviceId(gcmId);
            gcm = new GCM();
            gcm.setGcm_id(gcmId);

            LocalStore.storeObject(LoginActivity.this, ZalmeRioConstants.GCM_ID_KEY, gcm);

            WebServiceArgs args = new WebServiceArgs(serviceURL, "post", LOGIN_REQUEST,
                    LoginResponse.class);
            args.setContentType(ContentType.JSON);
            args.setAccept(Accept.JSON);
            args.setRequest(login, SerializerType.JSON);
            new WebServiceManager(LoginActivity.this, LoginActivity.this).execute(args);
        }
    }

    /**
     * Register with GCM. If there is any failure, the attempt is made 3 times.
     * If all the 3 attempts fail, then a dialog is shown giving the user an
     * option to Retry or Cancel
     */
    private void registerForGcm() {
        // If Play Services are usable, registration starts and its result arrives in
        // onGcmRegistrationCompleted. Otherwise Play Services' own error dialog is shown under
        // code 401 and no registration is attempted.
        int errorStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        switch (errorStatus) {
            case ConnectionResult.SUCCESS:
                GcmUtil util = new GcmUtil(LoginActivity.this);
                util.register("YOUR_GCM_SENDER_ID", LoginActivity.this);
                // Retries call this again, so the non-cancelable progress dialog is created only
                // once and later reused.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(LoginActivity.this, "Loading",
                            "Please wait...");
                    progressDialog.setCancelable(false);
                }
                break;
            default:
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorStatus,
                        LoginActivity.this, GCM_ERROR_REQUEST);
                errorDialog.show();
                break;
        }
    }

    @Override
    public void onGcmRegistrationCompleted(String gcmId) {
        try {
            if (gcmId != null && gcmId.equals("SERVICE_NOT_AVAILABLE")
                    && numberOfGcmTries >= TOTAL_GCM_TRIES) {
                showGcmRegistrationFailureDialog();
            } else if (gcmId != null && !gcmId.equals("") && !gcmId.equals("SERVICE_NOT_AVAILABLE")) {
                this.gcmId = gcmId;
                Log.d(TAG, gcmId);
                gcm = new GCM();
                gcm.setGcm_id(gcmId);
                LocalStore.storeObject(LoginActivity.this, ZalmeRioConstants.GCM_ID_KEY, gcm);
                // The check after storing repeats the id test above, so app-init is requested for
                // every accepted id; registerDeviceForPushNotification itself skips devices
                // already flagged.
                if (gcm.getGcm_id() != null && !gcm.getGcm_id().toString().equalsIgnoreCase("")) {
                    registerDeviceForPushNotification();
                }

            } else {
                try {
                    // Waits one second on the calling thread before reading the saved id.
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Fall back to the registration id saved in the preferences
                GCMPreference gcmPreference = GCMPreference.getInstance(this);
                String id = gcmPreference.getGcmId();
                if (id != null && !id.equals("")) {
                    this.gcmId = id;
                    gcm = new GCM();
                    gcm.setGcm_id(id);
                    LocalStore.storeObject(LoginActivity.this, ZalmeRioConstants.GCM_ID_KEY, gcm);
                    if (gcm.getGcm_id() != null && !gcm.getGcm_id().toString().equalsIgnoreCase("")) {
                        registerDeviceForPushNotification();
                    }
                } else {
                    // With TOTAL_GCM_TRIES at 3, the count goes 0→1→2→3 over three
                    // re-registrations; a fourth empty result then shows the failure dialog.
                    if (numberOfGcmTries < TOTAL_GCM_TRIES) {
                        numberOfGcmTries++;
                        registerForGcm();
                        // Returning here skips the dismiss below, so the same progress dialog
                        // stays up while registration runs again.
                        return;
                    } else {
                        showGcmRegistrationFailureDialog();
                    }
                }

            }
            // Runs for every branch except a retry. The reference is not cleared, so a later
            // registerForGcm from the dialog's Retry button shows no new progress dialog.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends app-init only while "APP_REGISTERED_STATUS" is absent from LocalStore. The device id
     * is read back from the GCM just stored under GCM_ID_KEY, and a successful answer sets the
     * flag in onWebServiceCompleted.
     */
    private void registerDeviceForPushNotification() {
        try {
            if (LocalStore.retrieveObject(LoginActivity.this,
                    "APP_REGISTERED_STATUS", String.class) == null) {

                AppInitRequest appInitRequestObject = new AppInitRequest();
                GCM gcm = (GCM) LocalStore.retrieveObject(LoginActivity.this,
                        ZalmeRioConstants.GCM_ID_KEY, GCM.class);
                appInitRequestObject.setDevice_id(gcm.getGcm_id());
                appInitRequestObject.setDevice_type("Android");
                WebServiceArgs args = new WebServiceArgs(ZalmeRioConstants.APP_INIT_URL, "post",
                        APPINIT_REQUEST, Status.class);
                args.setContentType(ContentType.JSON);
                args.setAccept(Accept.JSON);
                args.setRequest(appInitRequestObject, SerializerType.JSON);
                new WebServiceManager(LoginActivity.this, this).execute(args);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Show a dialog box stating the GCM registration failure and user is
     * prompted to retry or cancel the GCM registration
     */
    private void showGcmRegistrationFailureDialog() {
        // The dialog reports its buttons back to this activity: Retry reaches
        // onPositiveButtonClicked with code 21, and Cancel does nothing.
        ZalmeRioDialog message = new ZalmeRioDialog(LoginActivity.this);
        message.setDialogActions(LoginActivity.this);
        message.showMessage("Blackberry Farm",
                "Push Notification initialization failed. Make sure you can connect to Google Play Store.",
                "Retry", "Cancel", true, DIALOG_GCM_SERVICE_NOT_AVAILABLE);
    }

    /**
     * hiding the soft keyboard
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(
                    currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * After receiving the response from the server
     */
    public void onWebServiceCompleted(Object response, int requestCode) {
        // A null response is ignored for every request code, leaving the screen as it was.
        if (response != null) {
            if (requestCode == LOGIN_REQUEST) {
                loginResponse = (LoginResponse) response;

                // A null code counts as success. The saved response makes the next onCreate skip
                // this screen, and CLEAR_TOP with finish removes the login screen from the back
                // stack.
                if (loginResponse.getCode() == null) {
                    LocalStore.storeObject(LoginActivity.this, ZalmeRioConstants.LOGIN_RESPONSE_KEY,
                            loginResponse);
                    switchActivity = new Intent(LoginActivity.this, HomeActivity.class);
                    switchActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(switchActivity);
                    finish();
                } else {

                    // Picks the first message available: the nested error message, then the first
                    // entry of errorMessages, then the top-level message. For example, info
                    // holding only errorMessages ["Wrong password"] shows "Wrong password".
                    String message;
                    if (loginResponse.getInfo() != null
                            && loginResponse.getInfo().getError() != null
                            && loginResponse.getInfo().getError().getMesssage() != null) {
                        message = loginResponse.getInfo().getError().getMesssage().toString();
                    } else if (loginResponse.getInfo() != null
                            && loginResponse.getInfo().getErrorMessages() != null) {
                        message = loginResponse.getInfo().getErrorMessages()[0].toString();
                    } else {
                        message = loginResponse.getMessage().toString();
                    }
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == SKIP_LOGIN_REQUEST) {
                // The push registration and the registered flag outlive the wipe, as on sign-out.
                String registered = LocalStore.retrieveObject(LoginActivity.this,
                        "APP_REGISTERED_STATUS", String.class);
                // The flag is read before the wipe because clear would drop it; the gcm field is
                // written back right after.
                LocalStore.clear();
                LocalStore.storeObject(LoginActivity.this, ZalmeRioConstants.GCM_ID_KEY, gcm);
                if (registered != null) {
                    LocalStore.storeObject(LoginActivity.this, "APP_REGISTERED_STATUS", registered);
                }
                LocalStore.clearPref(LoginActivity.this,
                        "TODO_RESPONSE");
                skipLoginResponse = (SkipLoginResponse) response;

                // Same success rule as login, but the answer is saved under the guest session key
                // instead of the login key.
                if (skipLoginResponse.getCode() == null) {
                    LocalStore.storeObject(LoginActivity.this,
                            ZalmeRioConstants.GUEST_USER_SESSION_KEY, skipLoginResponse);
                    switchActivity = new Intent(LoginActivity.this, HomeActivity.class);
                    switchActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(switchActivity);
                    finish();
                } else {
                    String message;
                    if (skipLoginResponse.getInfo() != null
                            && skipLoginResponse.getInfo().getError() != null
                            && skipLoginResponse.getInfo().getError().getMesssage() != null) {
                        message = skipLoginResponse.getInfo().getError().getMesssage().toString();
                    } else if (skipLoginResponse.getInfo() != null
                            && skipLoginResponse.getInfo().getErrorMessages() != null) {
                        message = skipLoginResponse.getInfo().getErrorMessages()[0].toString();
                    } else {
                        message = skipLoginResponse.getMessage().toString();
                    }
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT)
                            .show();
                }
            }
            else if (requestCode == APPINIT_REQUEST)
            {
                // Any non-null Status marks the device registered, whatever it contains; the
                // stored value is only tested for presence.
                Status status = (Status) response;
                if (status != null) {
                    LocalStore.storeObject(LoginActivity.this,
                            "APP_REGISTERED_STATUS", "registered");
                }

            }
        }

    }

    @Override
    public void onWebServiceCancelled(int requestCode) {

    }

    @Override
    public void onWebServiceAborted(int requestCode) {

    }

    /**
     * The service's error text is shown verbatim; an exception while showing it is printed and
     * swallowed.
     */
    public void onWebServiceError(String result, int requestCode) {
        try {
            Toast.makeText(LoginActivity.this, result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results clear only the password, leaving the username in place.
        if (requestCode == REQUEST_ACTIVITY_FORGOT_PASSWORD && resultCode == RESULT_OK) {
            passwordEditText.setText("");
        } else if (requestCode == REQUEST_ACTIVITY_REGISTRATION && resultCode == RESULT_OK) {
            passwordEditText.setText("");
        }
    }

    @Override
    public void onPositiveButtonClicked(int someValue) {
        // Only the GCM failure dialog's id is handled; any other value is ignored.
        switch (someValue) {
            case DIALOG_GCM_SERVICE_NOT_AVAILABLE:
                registerForGcm();
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int someValue) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this activity, so
        // returning resumes the login screen as it was left; every other key uses the default
        // handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the developer mode is disabled, we are clearing the username and
        // password that user entered
        // in previous instance.
        if (!ApplicationConfiguration.IS_DEVMODE_ENABLED) {
            passwordEditText.setText("");
            userNameEditText.setText("");
        }
    }
}
