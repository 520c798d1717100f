/*
 * Shows the payment details screen for a card passed in as the "card_details" extra, and places
 * the order with that card. On creation it posts the card id and a session key to the payment
 * service's "setcreditcard" endpoint. The place-order button posts the same request to
 * "placeorder". Both replies come back through onWebServiceCompleted, told apart by request id;
 * only the place-order reply is handled here, stored in LocalStore and passed on to
 * OrderStatusActivity with a success or failure flag. Going back or restarting refreshes the
 * footer cart and exclusives counts.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.CardList;
import com.zalmerio.android.domain.CreditCardListResponse;
import com.zalmerio.android.domain.PaymentRequest;
import com.zalmerio.android.domain.PlaceOrderResponse;
import com.zalmerio.android.domain.Status;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

/*
 * Activity class to display the credit card information for placing order.
 */
public class CreditCardInformationActivity extends AbstractBaseActivity
		implements WebService.OnWebServiceCompletedListener {

	/**
	 * Request ids sent with each WebServiceArgs and handed back as requestId in the callbacks; the
	 * two must differ so the replies can be told apart.
	 */
	private static final int FETCH_CREDIT_CARD_INFORMATION = 100;
	private static final int PLACE_ORDER_TO_CART = 200;
	private View rootView;
	/**
	 * Read from the intent in onCreate; both requests read its card id, so it must be set before
	 * either is sent.
	 */
	private CardList cardDetails;
	private TextView subheaderText;
	private ImageView subheader_back_icon;
	private RelativeLayout subHeaderRelativeLayout;
	private ImageView footerPhoneImageView, footerPhoneIcon;
	private TextView footerPhoneText;
	private Button placeOrderButton, payUsingDifferentCard, cartCountButton;
	private Button exclusivesButton, exclusivesCountButton;
	private View shareLayout;
	public ToDoListFragment toDoListFragment;

	private String order_placed = "failure";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init and the findViewById calls so that the views can be
		// found.
		setContentView(R.layout.activity_farmstead_category_credit_card_saved);
		super.setLoadExclusives(true);
		super.init();
		cartCountButton = (Button) findViewById(R.id.cart_count_button);	
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);			
		showActions(new Action[]{ Action.VIEW_CART, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });
		// Must run before setListeners, which uses placeOrderButton and payUsingDifferentCard as
		// assigned here; in the other order it throws NullPointerException.
		initializeHeaderFooterElements();
		setListeners();
		
		
		// The caller must supply a CardList under "card_details"; if it is missing, cardDetails
		// stays null and the fetch below throws on getCardId().
		if (getIntent() != null){
			cardDetails = (CardList) getIntent().getSerializableExtra("card_details");
		}
		fetchCreditCardInformation();
		
	}

	
	//Setting onClick Listeners for the view
	private void setListeners() {

		placeOrderButton.setOnClickListener(this);
		payUsingDifferentCard.setOnClickListener(this);
	}

	//Service to fetch the CreditCard information
	private void fetchCreditCardInformation() {
		PaymentRequest paymentRequest = new PaymentRequest();

		// Guest users share the static guest session key; signed-in users send the session id
		// returned by CommonUtils.
		if (AbstractBaseActivity.isGuestUser) {
			paymentRequest.setSessionKey(AbstractBaseActivity.guestSessionKey);
		} else {
			paymentRequest.setSessionKey(CommonUtils.getSessionID(this));
		}

		paymentRequest.setCardId(cardDetails.getCardId());

		// Posts JSON to the payment base URL plus "setcreditcard"; the reply is parsed as
		// CreditCardListResponse and arrives with id 100, which onWebServiceCompleted passes to
		// the default branch.
		WebServiceArgs service = new WebServiceArgs(
				ZalmeRioConstants.ZALMERIO_PAYMENT_URL
						+ "setcreditcard", "post",
				FETCH_CREDIT_CARD_INFORMATION, CreditCardListResponse.class);

		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(paymentRequest, SerializerFactory.SerializerType.JSON);

		// This activity is passed both as the context and as the listener, and a progress
		// indicator is shown while the call runs.
		new WebServiceManager(this, this).setShowProgress(true).execute(
				service);

	}

	//Initializing header and footer elements
	private void initializeHeaderFooterElements() {
		
		// Kept for the footer count refreshes in onBackPressed and onRestart.
		toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
		
		subheader_back_icon = (ImageView) findViewById(R.id.subheader_back_icon);
		subheader_back_icon.setOnClickListener(this);

		subHeaderRelativeLayout = (RelativeLayout) findViewById(R.id.activity_farmstead_category_creditcard_saved_subheader);
		subHeaderRelativeLayout.setBackgroundColor(Color.parseColor("#655e5b"));

		subheaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
		subheaderText.setText("PAYMENT DETAILS");

		placeOrderButton = (Button) findViewById(R.id.activity_farmstead_category_creditcard_place_order_button);

		payUsingDifferentCard = (Button) findViewById(R.id.activity_farmstead_category_creditcard_pay_using_different_cards_button);

		ApplyTypeFace.getParentView(this, placeOrderButton);

	}

	
	//Placing order to a cart
	private void placeOrderToCart() {

		PaymentRequest paymentRequest = new PaymentRequest();

		// Uses the same session-key rule as the fetch; only the endpoint, the request id and the
		// response class differ.
		if (isGuestUser) {
			paymentRequest.setSessionKey(AbstractBaseActivity.guestSessionKey);
		} else {
			paymentRequest.setSessionKey(CommonUtils.getSessionID(this));
		}

		paymentRequest.setCardId(cardDetails.getCardId());

		WebServiceArgs service = new WebServiceArgs(
				ZalmeRioConstants.ZALMERIO_PAYMENT_URL
						+ "placeorder", "post",
				PLACE_ORDER_TO_CART, PlaceOrderResponse.class);

		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(paymentRequest, SerializerFactory.SerializerType.JSON);

		new WebServiceManager(this, this).setShowProgress(true).execute(
				service);

	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view by identity against the stored views; any other view, such as a
		// header or footer action, goes to the base class.
		if (v == placeOrderButton) {

			placeOrderToCart();

		} else if (v == payUsingDifferentCard) {

			
			// Opens the card list on top of this screen; this activity stays on the back stack,
			// and onRestart runs when it is shown again.
			Intent switchActivity = new Intent(this,PayFromExistingCreditCardListActivity.class);
			startActivity(switchActivity);
			
		} else if (v == subheader_back_icon) {
			// Calls the base class's back handling directly, so this class's onBackPressed
			// override and its footer refresh do not run on this path.
			super.onBackPressed();
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestId) {

		// A null response is ignored entirely; a failed call is reported by onWebServiceError,
		// which shows the error message on this screen.
		if (null != response) {

			switch (requestId) {				

			case PLACE_ORDER_TO_CART:

				PlaceOrderResponse placedOrderResponse = (PlaceOrderResponse) response;

				// The server message is shown whatever the outcome.
				Toast.makeText(this, placedOrderResponse.getMessage(),
						Toast.LENGTH_LONG).show();

				Intent switchActivity;
				String orderPlaced;
				// A null code marks success. Either answer is saved under "ORDER_OBJECT" for
				// OrderStatusActivity to read.
				LocalStore.storeObject(this, "ORDER_OBJECT", placedOrderResponse);
				if (placedOrderResponse.getCode() == null) {
					switchActivity = new Intent(this,OrderStatusActivity.class);
					orderPlaced = "success";
				} else {
					switchActivity = new Intent(this,OrderStatusActivity.class);
					orderPlaced = "failure";
				}

				// OrderStatusActivity gets "success" or "failure" through this extra.
				switchActivity.putExtra("order_placed", orderPlaced);
				startActivity(switchActivity);

				Log.d("order placed inside info", orderPlaced);

				break;

			// Also receives the reply to the card fetch (id 100).
			default:
				super.onWebServiceCompleted(response, requestId);
				break;

			}
		}
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestId) {
		// Every error, for either request, is only shown as a toast; the screen does not change.
		Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// The footer is refreshed with both the cart and the exclusives count buttons.
		UpdateFooterCountValues(this,cartCountButton,exclusivesCountButton,toDoListFragment);
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		// Runs when the user returns from a screen this one started, so the counts match any
		// changes made there.
		UpdateFooterCountValues(this,cartCountButton,exclusivesCountButton,toDoListFragment);
	}
	

}
