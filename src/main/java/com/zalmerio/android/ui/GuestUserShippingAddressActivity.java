/*
 * Collects a guest shopper's shipping address, posts it as JSON to the payment service's
 * guestaddress endpoint and, when the reply carries cart products, opens the billing address
 * screen. onCreate sets the layout, footer and base-class setup, then
 * initializeHeaderFooterElements binds every form view before setListeners attaches click
 * handlers, so setListeners depends on that binding having run first. Clicks go through onClick,
 * which checks the fields in a fixed order and calls addNewAddressToTheServer only when all pass.
 * The reply comes back through onWebServiceCompleted, matched by ADD_ADDRESS_REQUEST. The
 * isBussiness flag links the type toggle buttons to the request that is built.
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

/**
 * The activity is its own dialog, click and web service listener, so every registered view and
 * every request reply comes back to methods of this instance.
 */
public class GuestUserShippingAddressActivity extends AbstractBaseActivity
		implements DialogActions, WebService.OnWebServiceCompletedListener,
		View.OnClickListener {

	/**
	 * Created in onCreate with this activity as its action handler; both dialog callbacks below do
	 * nothing.
	 */
	private ZalmeRioDialog zalmeRioDialog;

	/**
	 * Request id sent with the address post and checked in onWebServiceCompleted to tell this
	 * reply apart from replies the base class handles.
	 */
	private static final int ADD_ADDRESS_REQUEST = 100;
	/**
	 * False means residential. The two type buttons toggle it, and each submit reads it once:
	 * business sets residential to 0, otherwise residential is 1.
	 */
	private boolean isBussiness = false;
	private Intent switchActivity;
	private ImageView subheader_back_icon;
	private RelativeLayout subHeaderLayout;
	private TextView subheaderText, footerPhoneText;
	private View shareLayout;
	private Button saveButton;
	private ImageView footerPhoneIcon;
	private View businessButtonImage;
	private View businessButton;

	private View residentialButtonImage;
	private View residentialButton;
	private EditText zipcodeTextView;
	private EditText phonenumberTextView;
	/**
	 * The region comes from this spinner's selected item, not from typed text.
	 */
	private Spinner stateTextView;
	private EditText cityTextView;
	private EditText addressLine2TextView;
	private EditText addressLine1TextView;
	private EditText emailTextView;
	private EditText lastNameTexview;
	private EditText firstNameTextView;

	/**
	 * Shows the stored cart count. The lookup can return null, hence the null check before it is
	 * used.
	 */
	private Button cartCountButton;
	/* Instances to model objects */
	private GuestUserAddAddressRequest addNewAddressRequest;
	/**
	 * Holds the last address reply; its product list decides whether the flow moves on.
	 */
	private MyCartResponse guestShoppingResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guest_user_shopping);

		// Locks the screen to portrait, following the sensor only between the two portrait
		// directions.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		/* Initiate dialog and actions */
		zalmeRioDialog = new ZalmeRioDialog(this);
		zalmeRioDialog.setDialogActions(this);

		// Set the left menu exclusive type to Product
		LocalStore.storeObject(this, "EXCLUSIVE_TYPE",
				ExclusivesType.PRODUCTS.getStatusCode());
		super.setLoadExclusives(true);

		/* Call super init */
		super.init();

		// Sets the footer items
		super.showActions(new Action[] { Action.VIEW_CART, Action.VIEW_ACCOUNT });

		/* Initialize header, footer and form elements */
		initializeHeaderFooterElements();

		/* Set Listeners for View components */
		setListeners();

	}

	/** Set listeners for all View components */
	private void setListeners() {
		// These views are bound in initializeHeaderFooterElements. If that method's try block
		// stopped early, they are null and this throws.
		saveButton.setOnClickListener(this);
		residentialButton.setOnClickListener(this);
		businessButton.setOnClickListener(this);

	}

	/**
	 * Binds the header, footer and form views and attaches the phone formatter. Everything sits in
	 * one try block, so an exception from any lookup is printed and every step after it is
	 * skipped.
	 */
	private void initializeHeaderFooterElements() {
		try {

			subheader_back_icon = (ImageView) findViewById(R.id.subheader_back_icon);
			subheader_back_icon.setOnClickListener(this);
			subHeaderLayout = (RelativeLayout) findViewById(R.id.subheader_layout);
			subHeaderLayout.setBackgroundColor(Color.parseColor("#655e5b"));
			subheaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subheaderText.setText("SHIPPING ADDRESS");

			shareLayout = findViewById(R.id.activity_footer_share_icon_layout);
			// Hides the share slot but keeps its space in the footer, because an INVISIBLE view
			// still takes part in layout.
			shareLayout.setVisibility(View.INVISIBLE);

			/* Initialize FooterLayout elements */
			FrameLayout phoneLayout = (FrameLayout) findViewById(R.id.activity_footer_phone_icon_layout);

			// sets the tag to call later
			phoneLayout.setTag("cart");
			// The footer phone slot is reused as a cart entry: its icon and label are replaced,
			// and the layout, icon and label all carry the same "cart" tag.
			footerPhoneIcon = (ImageView) findViewById(R.id.activity_footer_phone_icon);
			footerPhoneIcon.setImageResource(R.drawable.mycart_icon);
			footerPhoneText = (TextView) findViewById(R.id.activity_footer_phone_text);
			footerPhoneText.setText("MY CART");

			// sets the tag to call later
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
			residentialButton = findViewById(R.id.activity_guest_user_residential_button);
			businessButton = findViewById(R.id.activity_guest_user_business_button);
			residentialButtonImage = findViewById(R.id.activity_guest_user_residential_button_image);
			businessButtonImage = findViewById(R.id.activity_guest_user_business_button_image);
			saveButton = (Button) findViewById(R.id.activity_guest_user_submit_button);

			// The screen starts with residential selected: grey residential button, business icon,
			// and isBussiness false, matching the residential branch of onClick. The border
			// drawable set last replaces the white colour as the business button's background.
			businessButton.setBackgroundColor(Color.WHITE);
			residentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
			businessButtonImage
					.setBackgroundResource(R.drawable.address_business_icn);
			residentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
			businessButton.setBackgroundResource(R.drawable.residentail_button_border);
			isBussiness = false;

			ApplyTypeFace.getParentView(this, addressLine1TextView);

			// Inserts dashes into the phone number as it is typed
			phonenumberTextView.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {

				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				// Inserts a dash after the third and the seventh character as digits are typed.
				// Example: typing 5551 gives length 4 with '1' at index 3, so the text becomes
				// 555-1. Typing on to 555-1234 gives length 8 with '4' at index 7, so it becomes
				// 555-123-4. Ten digits end as 555-123-4567, twelve characters, the length onClick
				// requires.
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					int length = s.length();
					if (length == 4) {

						// A dash already at index 3, as after deleting back to 555-, is left alone
						// so the user can erase it.
						if (s.charAt(3) == '-') {

						} else {

							String number = s.toString();
							String f_number = number.substring(0, 3);
							String s_number = number.substring(3);
							number = f_number + "-" + s_number;
							// setText calls this watcher again, but the new length is 5 or 9,
							// which neither branch matches, so it does not loop. The cursor is
							// then moved to the end of the text.
							phonenumberTextView.setText(number);
							phonenumberTextView
									.setSelection(phonenumberTextView.getText()
											.length());
						}
					}

					if (length == 8) {

						if (s.charAt(7) == '-') {

						} else {

							String number = s.toString();
							String f_number = number.substring(0, 7);
							String s_number = number.substring(7);
							number = f_number + "-" + s_number;
							phonenumberTextView.setText(number);
							phonenumberTextView
									.setSelection(phonenumberTextView.getText()
											.length());

						}
					}

				}
			});

			cartCountButton = (Button) findViewById(R.id.cart_count_button);

			// Show the stored cart count
			String cartValue = (String) LocalStore.retrieveObject(this,
					"cart_count", String.class);

			// The count is shown only when both the view and a stored value exist; otherwise the
			// button keeps the visibility set in its layout.
			if (cartCountButton != null && cartValue != null) {
				cartCountButton.setText(cartValue);
				cartCountButton.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the request from the current field values and posts it. The country is fixed to US,
	 * and the address is marked as default shipping but not default billing. The two street lines
	 * are sent as a two-element array, and the second may be empty.
	 */
	private void addNewAddressToTheServer() {

		addNewAddressRequest = new GuestUserAddAddressRequest();
		addNewAddressRequest.setCity(cityTextView.getText().toString());
		addNewAddressRequest
				.setCountryCode("US");
		if (isBussiness)
			addNewAddressRequest.setResidential(0);
		else
			addNewAddressRequest.setResidential(1);
		addNewAddressRequest.setDefaultBilling(0);
		addNewAddressRequest.setDefaultShipping(1);
		addNewAddressRequest.setFirstName(firstNameTextView.getText()
				.toString());
		addNewAddressRequest.setLastName(lastNameTexview.getText().toString());
		addNewAddressRequest.setEmail(emailTextView.getText().toString());
		addNewAddressRequest.setPostcode(zipcodeTextView.getText().toString());
		addNewAddressRequest.setRegion(stateTextView.getSelectedItem()
				.toString());
		// The session key comes from the guestSessionKey field inherited from the base activity.
		addNewAddressRequest.setSessionKey(guestSessionKey);
		String[] streetArray = { addressLine1TextView.getText().toString(),
				addressLine2TextView.getText().toString() };
		addNewAddressRequest.setStreet(streetArray);
		addNewAddressRequest
				.setTelephone(phonenumberTextView.getText().toString());

		String url = ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "guestaddress";

		WebServiceArgs service = new WebServiceArgs(url, "post",
				ADD_ADDRESS_REQUEST, MyCartResponse.class);

		/* Send the request as JSON */
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		// The request object is serialized to JSON as the post body, matching the content type set
		// above.
		service.setRequest(addNewAddressRequest, SerializerFactory.SerializerType.JSON);

		/* New instance each time for a related but new request */
		new WebServiceManager(this, this).setShowProgress(true).execute(service);

	}

	/**
	 * This class never calls show on the dialog, so both dialog callbacks are empty.
	 */
	@Override
	public void onPositiveButtonClicked(int requestId) {
	}

	@Override
	public void onNegativeButtonClicked(int requestId) {
	}

	@Override
	public void onClick(View v) {
		try {
			/* Hiding soft keyboard */
			CommonUtils.hideSoftKeyboard(this);
			if (v == saveButton) {

				if (FieldValidator.isEmpty(firstNameTextView)) {
					Toast.makeText(GuestUserShippingAddressActivity.this,
							"First name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(lastNameTexview)) {
					Toast.makeText(GuestUserShippingAddressActivity.this,
							"Last name is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(emailTextView)) {
					Toast.makeText(
							GuestUserShippingAddressActivity.this,
							"Email address is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (!FieldValidator.isEmail(emailTextView.getText()
						.toString())) {
					Toast.makeText(
							GuestUserShippingAddressActivity.this,
							"Email format you entered was incorrect.",
							Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(addressLine1TextView)) {
					Toast.makeText(
							GuestUserShippingAddressActivity.this,
							"Street line 1 is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(cityTextView)) {
					Toast.makeText(GuestUserShippingAddressActivity.this,
							"City is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(zipcodeTextView)) {
					Toast.makeText(GuestUserShippingAddressActivity.this,
							"Zipcode is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else if (zipcodeTextView.getText().toString().length() < 5) {
					Toast.makeText(GuestUserShippingAddressActivity.this,
							"Zip code should be of 5 characters.",
							Toast.LENGTH_SHORT).show();
				} else if (FieldValidator.isEmpty(phonenumberTextView)) {
					Toast.makeText(GuestUserShippingAddressActivity.this,
							"Phone number is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!phonenumberTextView.getText().toString()
							.equalsIgnoreCase("")) {
						// Twelve characters means ten digits plus the two dashes the phone watcher
						// inserts, so a number typed through that watcher needs all ten digits.
						if (phonenumberTextView.getText().toString().length() < 12) {
							Toast.makeText(
									GuestUserShippingAddressActivity.this,
									"Phone number should be of 10 characters.",
									Toast.LENGTH_SHORT).show();
						} else {
							addNewAddressToTheServer();
						}
					} else {
						addNewAddressToTheServer();
					}
				}

			} else if (v == subheader_back_icon) {
				super.onBackPressed();
			} else if (v == businessButton) {
				businessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
				businessButtonImage
						.setBackgroundResource(R.drawable.address_business_icn_black);
				residentialButtonImage
						.setBackgroundResource(R.drawable.address_home_icn_grey);
				residentialButton
						.setBackgroundResource(R.drawable.residentail_button_border);
				isBussiness = true;
			} else if (v == residentialButton) {
				businessButton.setBackgroundColor(Color.WHITE);
				residentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
				businessButtonImage
						.setBackgroundResource(R.drawable.address_business_icn);
				residentialButtonImage
						.setBackgroundResource(R.drawable.address_home_icn);
				businessButton.setBackgroundResource(R.drawable.residentail_button_border);
				isBussiness = false;
			} else {
				// Views not handled here, such as footer items, go to the base class.
				super.onClick(v);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceCompleted(Object returnObject, int requestId) {
		// A null reply is ignored and no message is shown.
		if (returnObject != null) {
			if (requestId == ADD_ADDRESS_REQUEST) {
				guestShoppingResponse = (MyCartResponse) returnObject;

				// A non-empty product list counts as success. No extras are put on the Intent for
				// the billing screen.
				if (guestShoppingResponse.getProducts() != null
						&& guestShoppingResponse.getProducts().size() > 0) {

					Intent switchActivity = new Intent(
							GuestUserShippingAddressActivity.this,
							GuestUserBillingAddressActivity.class);
					startActivity(switchActivity);
				} else {
					// The error text comes from the first source present: the info error message,
					// then the first entry of info errorMessages, then the top-level message.
					String message;
					if (guestShoppingResponse.getInfo() != null
							&& guestShoppingResponse.getInfo().getError() != null
							&& guestShoppingResponse.getInfo().getError()
									.getMesssage() != null) {
						message = guestShoppingResponse.getInfo().getError()
								.getMesssage().toString();
					} else if (guestShoppingResponse.getInfo() != null
							&& guestShoppingResponse.getInfo()
									.getErrorMessages() != null) {
						message = guestShoppingResponse.getInfo()
								.getErrorMessages()[0].toString();
					} else {
						message = guestShoppingResponse.getMessage().toString();
					}
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				}

			} else {
				super.onWebServiceCompleted(returnObject, requestId);
			}

		}

	}

	/**
	 * Refreshes the footer counts after the back action starts, using the cart, exclusives and
	 * to-do views; the last two are inherited from the base activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton,
				exclusivesCountButton, toDoListFragment);
	}
}
