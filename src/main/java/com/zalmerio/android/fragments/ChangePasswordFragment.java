/*
 * Lets a logged-in user change their password. It binds the form views, checks the three fields
 * locally, and only then posts a ChangePasswordRequest carrying the session key. The server's
 * reply, whether success or failure, is shown as a toast and the fields are emptied. onCreateView
 * must run first, because initialize reads views from the inflated root and also hides the share
 * icon in the host activity's footer.
 */
package com.zalmerio.android.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalmerio.android.domain.ChangePasswordRequest;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Status;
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

public class ChangePasswordFragment extends AbstractBaseFragment implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener {
	LinearLayout changePasswordContentLayout;

	EditText existingPasswordText;
	EditText newPasswordText;
	EditText confirmPasswordText;

	Button changePasswordSubmitButton;

	View rootView;
	/**
	 * Request code checked in onWebServiceCompleted to match the reply to this request.
	 */
	private int CHANGE_PASSWORD_REQUEST=100;

	private View shareLinearLayout;
	/**
	 * Reply from the last completion, overwritten each time.
	 */
	private Status messageStringResponse=null;
	private LoginResponse response;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the container's layout parameters are not applied to the
		// root.
		rootView = inflater.inflate(R.layout.activity_my_account_change_password, null);

		initialize();
		setListeners();

		return rootView;
	}

	/***
	 * Initializing UI Elemenets and other variables.
	 */
	private void initialize() {
		Typeface font=Typeface.createFromAsset(getActivity().getAssets(),"fonts/CronosPro-Regular.otf");

		changePasswordContentLayout = (LinearLayout) rootView
				.findViewById(R.id.activity_my_account_change_password_content);
		existingPasswordText = (EditText) rootView.findViewById(R.id.activity_my_account_change_password_existing_password);
		newPasswordText = (EditText) rootView.findViewById(R.id.activity_my_account_change_password_new_password);
		confirmPasswordText = (EditText) rootView
				.findViewById(R.id.activity_my_account_change_password_confirm_password);
		changePasswordSubmitButton = (Button) rootView
				.findViewById(R.id.activity_my_account_change_password_submit_button);
		changePasswordSubmitButton.setTypeface(font);
		
		//Footer Share -- Starts
		shareLinearLayout = getActivity().findViewById(R.id.activity_footer_share_icon_layout);
		shareLinearLayout.setVisibility(View.INVISIBLE);
		//Footer Share -- Ends
		if(LocalStore.retrieveObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY,LoginResponse.class)!=null)
	    {
	      response = (LoginResponse)LocalStore.retrieveObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY,LoginResponse.class);
	    }
		ApplyTypeFace.getParentView(getActivity(), changePasswordContentLayout);
	}

	/***
	 * Adding Listeners to UI Elements Events.
	 */
	private void setListeners() {
		changePasswordSubmitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			CommonUtils.hideSoftKeyboard(getActivity());
			// Only the submit button starts the update. The keyboard is hidden for any click
			// first.
			if (v == changePasswordSubmitButton) {

				updateNewPasswordToServer();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * Validating the entered passwords and sending the new password to the server.
	 */
	private void updateNewPasswordToServer() {
		
		try {

			String existingPassword=existingPasswordText.getText().toString();
			String newPassword=newPasswordText.getText().toString();
			
			// Checks run in order and only the first failure is shown. The existing password must
			// be non-blank and the new one non-empty and at least 6 characters after trimming. It
			// must then pass the letters-and-numbers check. The confirm field must be non-blank
			// and match the new password. Neither password may start or end with a space.
			if(existingPasswordText.getText().toString().trim().length()<1){

				Toast.makeText(getActivity(), "Existing password is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
			}else if(newPasswordText.getText().toString().length()<1){
				
				Toast.makeText(getActivity(), "New password is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
			}else if(newPasswordText.getText().toString().trim().length()<6){
				
				Toast.makeText(getActivity(), "Password should contain at least 6 characters.", Toast.LENGTH_SHORT).show();
			}else if(!FieldValidator.isAlphaNumeric(newPasswordText)){

				Toast.makeText(getActivity(), "Password must be a combination of letters and numbers.", Toast.LENGTH_SHORT).show();
				}else
			 if(confirmPasswordText.getText().toString().trim().length()<1){

				Toast.makeText(getActivity(), "Confirm password is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
				
			}else if(!(newPasswordText.getText().toString()).equals(confirmPasswordText.getText().toString().trim())){
				
				Toast.makeText(getActivity(), "New password and Confirm password doesnot match.", Toast.LENGTH_SHORT).show();
			
			}else if(existingPassword.startsWith(" ") || existingPassword.endsWith(" ") || newPassword.startsWith(" ") || newPassword.endsWith(" ")){	
				
				Toast.makeText(getActivity(), "Password cannot start or end with a space.", Toast.LENGTH_SHORT).show();
			}else{
			Log.i("inside updateNewPasswordToServer method","------updateNewPasswordToServer method begins-------");
			
			ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();

			changePasswordRequest.setCurrentPassword(existingPassword);
			changePasswordRequest.setNewPassword(newPassword);
			// The new password is sent as the confirmation too, since the two were checked to
			// match above.
			changePasswordRequest.setNewConfirmPassword(newPassword);
			changePasswordRequest.setSessionKey(CommonUtils.getSessionID(getActivity()));

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.CHANGE_PASSWORD_URL, "post",
					CHANGE_PASSWORD_REQUEST, Status.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(changePasswordRequest, SerializerFactory.SerializerType.JSON);
			// WebServiceManager shows its own progress indicator. The reply comes back through
			// onWebServiceCompleted or onWebServiceError with CHANGE_PASSWORD_REQUEST.
			new WebServiceManager(this,
					getActivity()).setShowProgress(true).execute(service);
		  }
		} catch (Exception e) {

			Log.e("Error in updateNewPasswordToServer", e.getMessage());

		}

	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			Log.i("Inside on web service completed method","-----web service completed method-------");
			if (response != null) {
				if (requestCode==CHANGE_PASSWORD_REQUEST) {

					messageStringResponse=(Status) response;
					
					String message="";
					// The same precedence is used for success and failure: first info's single
					// error message, then the first of info's error messages, then the top-level
					// message.
					if(messageStringResponse.getInfo()!=null && messageStringResponse.getInfo().getError()!=null && messageStringResponse.getInfo().getError().getMesssage() !=null){
							message = messageStringResponse.getInfo().getError().getMesssage().toString();
						}else if(messageStringResponse.getInfo()!=null && messageStringResponse.getInfo().getErrorMessages() !=null){
							message = messageStringResponse.getInfo().getErrorMessages()[0].toString();
						}else{
							message = messageStringResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				
					// Fields are cleared whatever the outcome, so a rejected attempt must be typed
					// again.
					existingPasswordText.setText("");
					newPasswordText.setText("");
					confirmPasswordText.setText("");
						
				}
			} else {
				// A null reply gets a generic toast and leaves the fields as typed.
				Toast.makeText(getActivity(), "Web service error", Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Shows the error text exactly as passed in by the web service layer.
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}

}
