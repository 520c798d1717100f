/*
 * Collects card details at checkout, turns them into a Stripe token, and places the order with
 * that token. onCreate sets up the shared header and footer, then wires the form, whose text
 * watchers insert separators while the user types. A tap on continue checks the fields and parses
 * the expiry date. saveCreditCard then validates the card, shows a blocking dialog and asks Stripe
 * for a token, and the token callback posts a PaymentRequest to the placeorder endpoint. The
 * result returns through onWebServiceCompleted, which records the order and opens the order status
 * screen; the checkbox-driven saveCard flag tells the server whether to keep the card.
 */
package com.zalmerio.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.PaymentRequest;
import com.zalmerio.android.domain.PlaceOrderResponse;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.ApplicationConfiguration;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Acts as its own click, web service and checkbox listener, so each callback tells its sources
 * apart by view identity or by request code.
 */
public class AddNewCreditCardActivity extends AbstractBaseActivity implements View.OnClickListener,
		WebService.OnWebServiceCompletedListener, CompoundButton.OnCheckedChangeListener  {
	private ImageView subheader_back_icon;
	private TextView footerPhoneText;
	private ImageView footerPhoneImageView;
	private ImageView footerPhoneIcon;
	private View shareLayout;
	private TextView learnMoreTextView;
	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
	private EditText cardNameEditText;
	private EditText cardNumberEditText;
	private EditText cvvNumberEditText;
	private EditText expiryDateEditText;
	private TextView saveCardCheckBoxTextView;
	private CheckBox saveCardCheckBox;
	private Button continueButton;
	String cardName;
	String cardNumber;
	String cvv;
	String expiryDate;
	private Button cartCountButton;
	/**
	 * Blocking dialog shown while Stripe validates and tokenizes the card; it is dismissed before
	 * the order request starts, or when validation or tokenizing fails.
	 */
	private ProgressDialog progressDialog;
	private String stripeKey;
	private Token card_token;
	private static final int SAVE_CARD_TO_SERVER = 100;
	/**
	 * Request code for the place order call; onWebServiceCompleted and onWebServiceError compare
	 * against it to pick this request out from others handled by the base class.
	 */
	private static final int PLACE_ORDER_TO_CART = 321;
	/**
	 * Mirrors the checkbox and becomes 1 or 0 in the payment request; for guests the checkbox is
	 * hidden, so it keeps its initial false.
	 */
	private boolean saveCard;
	/**
	 * Parsed from the MM/yy text in onClick before saveCreditCard reads them, e.g. "07/27" gives
	 * month 7 and year 27.
	 */
	private Integer expiryMonth;
	private Integer expiryYear;
	private RelativeLayout subHeaderRelativeLayout;
	private TextView subheaderText;
	private String order_placed;
	private Intent switchActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmstead_category_creditcard);

		// Records the products exclusives type in LocalStore before the base class initializes the
		// shared header and footer.
		LocalStore.storeObject(AddNewCreditCardActivity.this,
				"EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());

		super.setLoadExclusives(true);
		super.init();
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
		// Asks the base class to show the cart and account actions in the header.
		showActions(Action.VIEW_CART, Action.VIEW_ACCOUNT);
		initializeHeaderFooterElements();
	}

	private void initializeHeaderFooterElements() {
		try {
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_todolistfragment);

			subheader_back_icon = (ImageView) findViewById(R.id.subheader_back_icon);
			subheader_back_icon.setOnClickListener(this);
			subHeaderRelativeLayout = (RelativeLayout) findViewById(R.id.activity_farmstead_category_creditcard_subheader);
			subHeaderRelativeLayout.setBackgroundColor(Color.parseColor("#655e5b"));
			subheaderText = (TextView)  findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subheaderText.setText("PAYMENT DETAILS");
			cardNameEditText = (EditText) findViewById(R.id.activity_farmstead_category_creditcard_name_on_the_card_editText);
			cardNumberEditText = (EditText) findViewById(R.id.activity_farmstead_category_creditcard_cardnumber_editText);
			cvvNumberEditText = (EditText) findViewById(R.id.activity_farmstead_category_creditcard_cvv_editText);
			expiryDateEditText = (EditText) findViewById(R.id.activity_farmstead_category_creditcard_expiry_date_editText);
			saveCardCheckBoxTextView = (TextView) findViewById(R.id.activity_farmstead_category_creditcard_quick_puchase_text);
			saveCardCheckBox = (CheckBox) findViewById(R.id.activity_farmstead_category_creditcard_quick_puchase_checkbox);
			saveCardCheckBox.setOnCheckedChangeListener(this);
			//if user is a guest then hiding quick purchase check box
			if(isGuestUser){
				saveCardCheckBox.setVisibility(View.GONE);
				saveCardCheckBoxTextView.setVisibility(View.GONE);
			}else{
				saveCardCheckBox.setVisibility(View.VISIBLE);
				saveCardCheckBoxTextView.setVisibility(View.VISIBLE);
			}

			continueButton = (Button) findViewById(R.id.activity_farmstead_category_creditcard_place_order_button);
			continueButton.setOnClickListener(this);

			ApplyTypeFace.getParentView(AddNewCreditCardActivity.this,
					continueButton);

			expiryDateEditText
					.addTextChangedListener(new TextWatcher() {

						public void onTextChanged(CharSequence s,
								int start, int before, int count) {
						}
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}
						// Inserts the slash once a third character arrives without one, e.g. "123"
						// becomes "12/3". The setText call fires this watcher again, but the text
						// is then four characters long and matches no branch. The cursor is moved
						// to the end so typing continues after the slash.
						public void afterTextChanged(Editable s) {
							String newText = s.toString();
							if (s.length() == 3 && !(newText.contains("/"))) {
								if (s.charAt(2) != '/') {
									String phone = s.toString().substring(0, 2)
											+ "/" + s.toString().substring(2);
									expiryDateEditText.setText(phone);
									expiryDateEditText
											.setSelection(expiryDateEditText
													.getText().length());
								}
							}
						}
					});

			cardNumberEditText
					.addTextChangedListener(new TextWatcher() {
						// Groups the number in fours by inserting a dash when the length reaches
						// 5, 10 or 15 and the character at that position is not already a dash,
						// e.g. "12345" becomes "1234-5". The setText call re-enters this method
						// with length 6, which matches no branch. A full number reads
						// "1234-5678-9012-3456".
						public void onTextChanged(CharSequence s,
								int start, int before, int count) {
							int len = s.length();
							if (len == 5) {
								if (s.charAt(4) != '-') {
									String str = s.toString().substring(0, 4)
											+ "-" + s.toString().substring(4);
									cardNumberEditText.setText(str);
									cardNumberEditText
											.setSelection(cardNumberEditText.getText()
													.length());
								}
							}
							if (len == 10) {
								if (s.charAt(9) != '-') {
									String str = s.toString().substring(0, 9)
											+ "-" + s.toString().substring(9);
									cardNumberEditText.setText(str);
									cardNumberEditText
											.setSelection(cardNumberEditText.getText()
													.length());
								}
							}
							if (len == 15) {
								if (s.charAt(14) != '-') {
									String str = s.toString().substring(0, 14)
											+ "-" + s.toString().substring(14);
									cardNumberEditText.setText(str);
									cardNumberEditText
											.setSelection(cardNumberEditText.getText()
													.length());
								}
							}
						}

						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {

						}

						public void afterTextChanged(Editable s) {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			
			 // Hides the keyboard on every tap, before dispatching by view.
			 CommonUtils.hideSoftKeyboard(AddNewCreditCardActivity.this);
			if (v == continueButton) {
				try {
					// If any of the four fields is empty, the flow stops with a toast, and nothing
					// is sent to Stripe.
					if (cvvNumberEditText.getText().toString()
							.equalsIgnoreCase("")
							|| cardNumberEditText.getText().toString().trim()
									.equalsIgnoreCase("")
							|| expiryDateEditText.getText().toString().trim()
									.equalsIgnoreCase("")
							|| cardNameEditText.getText().toString().trim()
									.equalsIgnoreCase("")) {

						Toast.makeText(AddNewCreditCardActivity.this,
								"Please fill in all the fields to proceed.",
								Toast.LENGTH_LONG).show();
					} else {
						cardName = cardNameEditText.getText().toString();
						cardNumber = cardNumberEditText.getText().toString();
						cvv = cvvNumberEditText.getText().toString();
						expiryDate = expiryDateEditText.getText().toString();
						try {
							// Parsing serves only as a format check: input such as "07" or "07/"
							// throws here and lands in the catch below, which shows the date
							// error. The numbers themselves come from splitting on the slash.
							SimpleDateFormat formatter = new SimpleDateFormat("MM/yy",
									Locale.US);
							formatter.parse(expiryDate);
							String[] splittedString = expiryDate.split("/");
							expiryMonth = Integer.parseInt(splittedString[0]);
							expiryYear = Integer.parseInt(splittedString[1]);
							// Reached only once both month and year are parsed; saveCreditCard
							// reads the fields set just above.
							saveCreditCard();

						} catch (Exception e) {
							Toast.makeText(AddNewCreditCardActivity.this,
									"Validity date you entered was incorrect.",
									Toast.LENGTH_SHORT).show();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (v == subheader_back_icon) {
				super.onBackPressed();
			} else{
				super.onClick(v);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void saveCreditCard() {
		try {
			// Back or an outside touch cannot cancel the dialog, so the form stays locked until a
			// branch below dismisses it.
			progressDialog = ProgressDialog.show(AddNewCreditCardActivity.this,
					"Stripe", "Validating card please wait....");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			TextView textView = (TextView) progressDialog.findViewById(android.R.id.message);
			// Font loading has its own catch, so a missing font asset or title view only leaves
			// the default typeface and the card still gets checked.
			try {
				Typeface face = Typeface.createFromAsset(getAssets(),
						"fonts/CronosPro-Regular.otf");
				textView.setTypeface(face);
				TextView title=(TextView)progressDialog.findViewById(this.getResources().getIdentifier("alertTitle", "id", "android"));
				title.setTypeface(face);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The trailing nulls leave the address fields of the Stripe card empty; only number,
			// expiry, CVC and name are filled.
			Card card = new Card(cardNumber, expiryMonth, expiryYear,
					cvv, cardName, null, null, null, null, null, null);
			Log.d("exp month->", expiryMonth.toString());
			Log.d("exp year-->", expiryYear.toString());
			// The token request runs only when the whole card passes Stripe's local checks.
			// Otherwise the else-if chain below reports the first failing part in the order
			// number, expiry, CVC, with a general message if none of the three fails alone.
			boolean validation = card.validateCard();
			stripeKey = ApplicationConfiguration.getStripeKey();
			if (validation) {
				Stripe stripe = new Stripe();
				stripe.createToken(card, stripeKey, new TokenCallback() {

					@Override
					public void onSuccess(Token token) {
						Log.d("Token created successfully", token.toString());
						card_token = token;
						Log.d("card_token", card_token.getId() + "");
						try {
							if (card_token.getId() != null  && !card_token.getId().equalsIgnoreCase("")) {
								PaymentRequest paymentRequest = new PaymentRequest();
								// Guests send the session key held by the base class, while
								// signed-in users send the session id kept by CommonUtils.
								if(isGuestUser){
									paymentRequest.setSessionKey(guestSessionKey);
								}else{
									paymentRequest.setSessionKey(CommonUtils
											.getSessionID(AddNewCreditCardActivity.this));
								}
								if (saveCard) {
									paymentRequest.setSaveCard(1);
								} else {
									paymentRequest.setSaveCard(0);
								}
								paymentRequest.setCardToken(card_token.getId().toString());
								// The Stripe dialog closes here because WebServiceManager is told
								// to show its own progress for the order call.
								progressDialog.dismiss();
								// PLACE_ORDER_TO_CART is the code that routes the response back to
								// the matching branch of onWebServiceCompleted.
								WebServiceArgs serviceArgsPost = new WebServiceArgs(
										ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "placeorder",
										"post",
										PLACE_ORDER_TO_CART,
										PlaceOrderResponse.class);

								serviceArgsPost
										.setContentType(WebServiceArgs.ContentType.JSON);
								serviceArgsPost
										.setAccept(WebServiceArgs.Accept.JSON);
								serviceArgsPost.setRequest(paymentRequest,
										SerializerFactory.SerializerType.JSON);
								new WebServiceManager(
										AddNewCreditCardActivity.this,
										AddNewCreditCardActivity.this)
										.setShowProgress(true).execute(
												serviceArgsPost);
							}else {
								Toast.makeText(AddNewCreditCardActivity.this,
										"Card Id is empty.",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Exception error) {
						Toast.makeText(AddNewCreditCardActivity.this,
								error.getMessage().toString(),
								Toast.LENGTH_SHORT).show();
						progressDialog.dismiss();
						Log.d("Token not created", "Error");
					}
				});
			}else if(!card.validateNumber()){
				Toast.makeText(AddNewCreditCardActivity.this,
						"Credit card number you entered was incorrect.",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}else if(!card.validateExpiryDate()){
				Toast.makeText(AddNewCreditCardActivity.this,
						"Validity date you entered was incorrect.",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}else if(!card.validateCVC()){
				Toast.makeText(AddNewCreditCardActivity.this,
						"CVV number you entered was incorrect.",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}
			else {
				Toast.makeText(AddNewCreditCardActivity.this,
						"Card details you entered was incorrect.",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores a null response. For the place order code, a null result code in the response counts
	 * as success and any other code as failure; both outcomes open OrderStatusActivity with
	 * "success" or "failure" in the order_placed extra.
	 */
	public void onWebServiceCompleted(Object responseObject, int requestCode) {
		try {
			if (responseObject != null) {
				if (requestCode == PLACE_ORDER_TO_CART) {
					PlaceOrderResponse placeOrderResponse = (PlaceOrderResponse) responseObject;
					Toast.makeText(this, placeOrderResponse.getMessage(),
							Toast.LENGTH_LONG).show();
					Intent switchActivity;
					String order_placed;
					if (placeOrderResponse.getCode() == null) {
						switchActivity = new Intent(this,
								OrderStatusActivity.class);
						order_placed = "success";
						// A successful order empties the cart, so the stored count drops to "0",
						// which is then read back into the footer button below.
						LocalStore.storeObject(AddNewCreditCardActivity.this,
								"cart_count", "0");
					}else{
						switchActivity = new Intent(this,
								OrderStatusActivity.class);
						order_placed = "failure";
					}
					switchActivity.putExtra("order_placed", order_placed);
					// The whole response is stored under ORDER_OBJECT for both outcomes.
					LocalStore.storeObject(AddNewCreditCardActivity.this,
							"ORDER_OBJECT", placeOrderResponse);
					Log.d("order placed inside info", order_placed);
					String cartCount = (String) LocalStore.retrieveObject(
							AddNewCreditCardActivity.this, "cart_count",
							String.class);
					if(cartCountButton != null && cartCount != null){
						cartCountButton.setText(cartCount);
					}
					startActivity(switchActivity);
					// Finishing removes the payment form from the back stack, so pressing back on
					// the status screen does not return to it.
					this.finish();
				} else {
					// Other request codes go to the base class handler.
					super.onWebServiceCompleted(responseObject, requestCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onWebServiceError(String error, int requestCode) {
		// Only failures of the place order call show a message here; errors for other request
		// codes produce none.
		if (requestCode == PLACE_ORDER_TO_CART) {
			Toast.makeText(AddNewCreditCardActivity.this,
					"Unable to place the order. Please try again.",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {
			// The flag is read when the token callback builds the payment request, so toggling it
			// after that point does not change an order already sent.
			if (isChecked) {
				saveCard = true;
			} else {
				saveCard = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		// Refreshes the footer cart and exclusives counts through the base class after the back
		// navigation.
		super.onBackPressed();
		AbstractBaseActivity.UpdateFooterCountValues(AddNewCreditCardActivity.this,
				cartCountButton, exclusivesCountButton, toDoListFragment);
	}
	@Override
	protected void onRestart() {
		// Refreshes the same counts when the activity comes back into view, e.g. after returning
		// from a screen that changed the cart.
		super.onRestart();
		AbstractBaseActivity.UpdateFooterCountValues(AddNewCreditCardActivity.this,
				cartCountButton, exclusivesCountButton, toDoListFragment);
	}
}
