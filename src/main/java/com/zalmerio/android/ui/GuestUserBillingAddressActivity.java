/*
 * Collects a guest's billing address and submits it. onCreate sets the layout, locks the screen to
 * portrait, sets up base-class actions, then binds the form, header and footer and wires
 * listeners. A save click validates the fields in a fixed order; if all pass,
 * addNewAddressToTheServer posts a JSON request. onWebServiceCompleted opens the cart for order
 * placement when the reply lists products, and otherwise shows the server's error. The
 * residential/business toggle is kept in isBussiness, which decides the residential value sent.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.GuestUserAddAddressRequest;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

public class GuestUserBillingAddressActivity extends AbstractBaseActivity implements DialogActions,
		WebService.OnWebServiceCompletedListener, View.OnClickListener {

	private EditText firstNameTextView, lastNameTexview, emailTextView, addressLine1TextView, addressLine2TextView,
			cityTextView, zipcodeTextView, phonenumberTextView;
	private Spinner stateTextView;

	/**
	 * False means residential. It is false at start and again whenever the residential button is
	 * pressed.
	 */
	private boolean isBussiness = false;

	private RelativeLayout subHeaderLayout;

	private TextView subheaderText, footerPhoneText;

	private ImageView subheader_back_icon, footerPhoneIcon;

	private View shareLayout, residentialButton, businessButton, residentialButtonImage, businessButtonImage;

	private Button saveButton;

	private Button cartCountButton;

	private Intent switchActivity;

	/**
	 * Its button callbacks come back to this activity's DialogActions methods, which take no
	 * action.
	 */
	private ZalmeRioDialog zalmeRioDialog;

	private GuestUserAddAddressRequest addNewAddressRequest;

	/**
	 * Routes the address reply to this class in onWebServiceCompleted; other request codes go to
	 * the base class.
	 */
	private static final int ADD_ADDRESS_REQUEST = 100;

	private MyCartResponse guestShoppingResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_user_shopping);
		// Sensor portrait allows either portrait direction but never landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		zalmeRioDialog = new ZalmeRioDialog(this);
		zalmeRioDialog.setDialogActions(this);

		// The exclusive type and the load-exclusives flag are set before the base class init runs,
		// and the cart and account actions are shown after it.
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());
		super.setLoadExclusives(true);
		super.init();
		showActions(new Action[] { Action.VIEW_CART, Action.VIEW_ACCOUNT });

		// Must run before setListeners, which dereferences the buttons this method looks up.
		initializeHeaderFooterElements();
		setListeners();

	}

	private void setListeners() {
		saveButton.setOnClickListener(this);
		residentialButton.setOnClickListener(this);
		businessButton.setOnClickListener(this);
	}

	private void initializeHeaderFooterElements() {
		try {
			subheader_back_icon = (ImageView) findViewById(R.id.subheader_back_icon);
			subheader_back_icon.setOnClickListener(this);

			subHeaderLayout = (RelativeLayout) findViewById(R.id.subheader_layout);
			subHeaderLayout.setBackgroundColor(Color.parseColor("#655e5b"));

			subheaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subheaderText.setText("BILLING ADDRESS");

			shareLayout = (View) findViewById(R.id.activity_footer_share_icon_layout);
			// INVISIBLE hides the share icon but keeps its space in the footer.
			shareLayout.setVisibility(View.INVISIBLE);

			FrameLayout phoneIconFrameLayout = (FrameLayout) findViewById(R.id.activity_footer_phone_icon_layout);
			// The footer phone slot is shown as MY CART with the cart icon, and its frame, icon
			// and text are all tagged "cart".
			phoneIconFrameLayout.setTag("cart");
			footerPhoneIcon = (ImageView) findViewById(R.id.activity_footer_phone_icon);
			footerPhoneIcon.setImageResource(R.drawable.mycart_icon);
			footerPhoneText = (TextView) findViewById(R.id.activity_footer_phone_text);
			footerPhoneText.setText("MY CART");

			footerPhoneIcon.setTag("cart");
			footerPhoneText.setTag("cart");

			firstNameTextView = (EditText) findViewById(R.id.activity_guest_user_firstname_text);
			lastNameTexview = (EditText) findViewById(R.id.activity_guest_user_lastname_text);
			emailTextView = (EditText) findViewById(R.id.activity_guest_user_email_text);
			addressLine1TextView = (EditText) findViewById(R.id.activity_guest_user_address1_text);
			addressLine2TextView = (EditText) findViewById(R.id.activity_guest_user_address2_text);
			cityTextView = (EditText) findViewById(R.id.activity_guest_user_city_text);
			stateTextView = (Spinner) findViewById(R.id.activity_guest_user_state_text);
			zipcodeTextView = (EditText) findViewById(R.id.activity_guest_user_zipcode_text);
			phonenumberTextView = (EditText) findViewById(R.id.activity_guest_user_phone_text);
			residentialButton = (View) findViewById(R.id.activity_guest_user_residential_button);
			businessButton = (View) findViewById(R.id.activity_guest_user_business_button);
			residentialButtonImage = (View) findViewById(R.id.activity_guest_user_residential_button_image);
			businessButtonImage = (View) findViewById(R.id.activity_guest_user_business_button_image);
			saveButton = (Button) findViewById(R.id.activity_guest_user_submit_button);
			// The initial look matches a residential selection: residential is grey, business gets
			// its border resource and unselected icon, and isBussiness is false.
			businessButton.setBackgroundColor(Color.WHITE);
			residentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
			businessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
			residentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
			businessButton.setBackgroundResource(R.drawable.residentail_button_border);
			isBussiness = false;
			ApplyTypeFace.getParentView(this, addressLine1TextView);
			// Inserts dashes into the phone number as it is typed (xxx-xxx-xxxx)
			phonenumberTextView.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// A dash is inserted when the 4th or 8th character is typed. For example,
					// "5551" becomes "555-1" and "555-1234" becomes "555-123-4". setText re-enters
					// this method with length 5 or 9, which matches neither check, so it does not
					// loop, and the cursor is put back at the end.
					final int len = s.length();
					if (len == 4 && s.charAt(3) != '-') {
						StringBuilder phoneNumber = new StringBuilder(s.toString().substring(0, 3));
						phoneNumber.append("-").append(s.toString().substring(3));
						phonenumberTextView.setText(phoneNumber.toString());
						phonenumberTextView.setSelection(phonenumberTextView.getText().length());
					}
					if (len == 8 && s.charAt(7) != '-') {
						StringBuilder phoneNumber = new StringBuilder(s.toString().substring(0, 7));
						phoneNumber.append("-").append(s.toString().substring(7));
						phonenumberTextView.setText(phoneNumber.toString());
						phonenumberTextView.setSelection(phonenumberTextView.getText().length());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			cartCountButton = (Button) findViewById(R.id.cart_count_button);
			// The stored cart count is shown only when both the badge button and a saved count
			// exist; otherwise the badge keeps its layout visibility.
			String cartCount = (String) LocalStore.retrieveObject(this, "cart_count", String.class);
			if ((cartCountButton != null) && (cartCount != null)) {
				cartCountButton.setText(cartCount);
				cartCountButton.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			// A failure here is printed and swallowed, leaving any views after the failing line
			// unbound.
			e.printStackTrace();
		}
	}

	private void addNewAddressToTheServer() {

		// A new request is built on every save from the current form values.
		addNewAddressRequest = new GuestUserAddAddressRequest();
		addNewAddressRequest.setCity(cityTextView.getText().toString());

		// The country is fixed to US.
		addNewAddressRequest.setCountryCode("US");
		// Business maps to residential 0 and residential to 1. The address is marked as default
		// billing and not as default shipping.
		if (isBussiness)
			addNewAddressRequest.setResidential(0);
		else
			addNewAddressRequest.setResidential(1);

		addNewAddressRequest.setDefaultBilling(1);
		addNewAddressRequest.setDefaultShipping(0);

		addNewAddressRequest.setFirstName(firstNameTextView.getText().toString());

		addNewAddressRequest.setLastName(lastNameTexview.getText().toString());

		addNewAddressRequest.setEmail(emailTextView.getText().toString());

		addNewAddressRequest.setPostcode(zipcodeTextView.getText().toString());

		// The region is the text of the spinner's current selection.
		addNewAddressRequest.setRegion(stateTextView.getSelectedItem().toString());

		// guestSessionKey is inherited from AbstractBaseActivity and ties the address to the guest
		// session.
		addNewAddressRequest.setSessionKey(guestSessionKey);

		String[] streetArray = { addressLine1TextView.getText().toString(), addressLine2TextView.getText().toString() };
		addNewAddressRequest.setStreet(streetArray);

		addNewAddressRequest.setTelephone(phonenumberTextView.getText().toString());

		String url = ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "guestaddress";

		WebServiceArgs service = new WebServiceArgs(url, "post",
				ADD_ADDRESS_REQUEST, MyCartResponse.class);
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(addNewAddressRequest, SerializerFactory.SerializerType.JSON);
		// Progress display is turned on for this call.
		new WebServiceManager(this, this).setShowProgress(true).execute(service);
	}

	@Override
	public void onPositiveButtonClicked(int tag) {
	}

	@Override
	public void onNegativeButtonClicked(int tag) {
	}

	@Override
	public void onClick(View view) {
		try {
			CommonUtils.hideSoftKeyboard(this);
			if (view == saveButton) {
				// Checks run top to bottom, and only the first failing field's toast is shown.
				// Nothing is sent until every check passes.
				if (FieldValidator.isEmpty(firstNameTextView)) {
					Toast.makeText(this, "First name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(lastNameTexview)) {
					Toast.makeText(this, "Last name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				}

				else if (FieldValidator.isEmpty(emailTextView)) {
					Toast.makeText(this, "Email address is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (!FieldValidator.isEmail(emailTextView.getText().toString())) {
					Toast.makeText(this, "Email format you entered was incorrect.", Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(addressLine1TextView)) {
					Toast.makeText(this, "Street line 1 is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				}

				else if (FieldValidator.isEmpty(cityTextView)) {
					Toast.makeText(this, "City is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
				}

				else if (FieldValidator.isEmpty(zipcodeTextView)) {
					Toast.makeText(this, "Zipcode is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (zipcodeTextView.getText().toString().length() < 5) {
					Toast.makeText(this, "Zip code should be of 5 characters.", Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(phonenumberTextView)) {
					Toast.makeText(this, "Phone number is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (!phonenumberTextView.getText().toString().equalsIgnoreCase("")) {
					// The length includes the two dashes the watcher inserts, so 12 characters
					// means ten digits, for example "555-123-4567"; anything shorter is rejected.
					if (phonenumberTextView.getText().toString().length() < 12) {
						Toast.makeText(this, "Phone number should be of 10 characters.", Toast.LENGTH_SHORT).show();
					} else {
						addNewAddressToTheServer();
					}

				} else {
					addNewAddressToTheServer();
				}

			} else if (view == subheader_back_icon) {
				// This calls the base class back handling directly, so this class's onBackPressed,
				// with its footer count refresh, does not run on this path.
				super.onBackPressed();
			} else if (view == businessButton) {
				// Selecting business greys the business button, switches both icons to their
				// business-selected variants, and gives the residential button its border.
				businessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
				businessButtonImage.setBackgroundResource(R.drawable.address_business_icn_black);
				residentialButtonImage.setBackgroundResource(R.drawable.address_home_icn_grey);
				residentialButton.setBackgroundResource(R.drawable.residentail_button_border);
				isBussiness = true;
			} else if (view == residentialButton) {
				businessButton.setBackgroundColor(Color.WHITE);
				residentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
				businessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
				residentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
				businessButton.setBackgroundResource(R.drawable.residentail_button_border);
				isBussiness = false;
			} else {
				// Clicks on any other view are passed to the base class.
				super.onClick(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		if (response != null) {
			if (requestCode == ADD_ADDRESS_REQUEST) {
				guestShoppingResponse = (MyCartResponse) response;
				// Success is judged only by a non-empty product list in the returned cart. The
				// cart screen opens with "place_order" set to true, and this activity stays on the
				// stack because it does not finish.
				if (guestShoppingResponse.getProducts() != null && guestShoppingResponse.getProducts().size() > 0) {
					Intent switchActivity = new Intent(this, MyCartActivity.class);
					switchActivity.putExtra("place_order", true);
					startActivity(switchActivity);
				} else {

					String error_message;
					// Error text is chosen in this order: the nested info error message, then the
					// first entry of info's error-message array, then the top-level message.
					if (guestShoppingResponse.getInfo() != null
							&& guestShoppingResponse.getInfo().getError() != null
							&& guestShoppingResponse.getInfo().getError().getMesssage() != null)
						error_message = guestShoppingResponse.getInfo().getError().getMesssage().toString();
					else if (guestShoppingResponse.getInfo() != null
							&& guestShoppingResponse.getInfo().getErrorMessages() != null)
						error_message = guestShoppingResponse.getInfo().getErrorMessages()[0].toString();
					else
						error_message = guestShoppingResponse.getMessage().toString();

					Toast.makeText(this, error_message, Toast.LENGTH_SHORT).show();
				}

			} else {
				// Replies to other request codes go to the base class, while null replies are
				// dropped.
				super.onWebServiceCompleted(response, requestCode);
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Footer counts are refreshed after the base back handling runs, using the inherited cart
		// count button, exclusives count button and to-do list fields.
		super.onBackPressed();

		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}

}
