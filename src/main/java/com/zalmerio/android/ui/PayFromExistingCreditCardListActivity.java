/*
 * Shows the user's stored credit cards and places an order with the one they tap. onCreate wires
 * the header, list and buttons, then posts a request for stored cards. onWebServiceCompleted tells
 * that reply from the order reply by request code, and either fills the list or shows an error. On
 * an order reply it opens OrderStatusActivity with a success or failure flag and resets the stored
 * cart count. Both requests take their session key from the guest key or the saved session,
 * depending on isGuestUser, and footer counts are refreshed on back and on restart.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.PayFromExistingCreditCardAdapter;
import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.CardList;
import com.zalmerio.android.domain.CreditCardListResponse;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.PaymentRequest;
import com.zalmerio.android.domain.PlaceOrderResponse;
import com.zalmerio.android.domain.Request;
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

import java.util.ArrayList;

/**
 * Pay from  existing  card list activity.
 */

public class PayFromExistingCreditCardListActivity extends AbstractBaseActivity implements WebService.OnWebServiceCompletedListener, AdapterView.OnItemClickListener, View.OnClickListener {
	
	public static final String TAG = PayFromExistingCreditCardListActivity.class.getSimpleName();
	private Button addNewCreditCardButton;
	private Button continueButton;
	private Button cartCountButton;
	private View shareLayout;
	private RelativeLayout subHeaderRelativeLayout;
	private ImageView subheader_back_icon;
	private TextView subheaderText,footerPhoneText;
	private ImageView footerPhoneIcon ;
	private ListView creditCardListView;
	private CreditCardListResponse creditCardListResponse;
	private ArrayList<CardList> creditCardList;
	private PayFromExistingCreditCardAdapter cardAdapter;
	private Button exclusivesCountButton;
	public ToDoListFragment toDoListFragment;
	private View exclusivesButton;
	
	/**
	 * Resolved by ButterKnife.inject in onCreate; it must be set before getStoredCreditCards hides
	 * it and before the card-list reply shows it again.
	 */
	@InjectView(R.id.activity_farmstead_category_creditcard_content_layout)
	RelativeLayout contentLayout;
	
	/**
	 * Request codes are passed with each web-service call and echoed back to
	 * onWebServiceCompleted, which uses them to tell the card-list reply (100) from the order
	 * reply (300); any other code goes to the base class.
	 */
	private static final int CARD_LIST_INFO_FETCH_REQUEST = 100;
	private static final int PLACE_ORDER_TO_CART = 300;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmstead_creditcard_savedlist);
		// Stores the product exclusives status code under EXCLUSIVE_TYPE in LocalStore before the
		// base init runs.
		String retrieveExclusiveType = ExclusivesType.PRODUCTS.getStatusCode();
		LocalStore.storeObject(this,"EXCLUSIVE_TYPE",retrieveExclusiveType);
		// Injection has to follow setContentView so contentLayout can be found in the inflated
		// layout.
		ButterKnife.inject(this);
		super.setLoadExclusives(true);
		super.init();
		
		cartCountButton = (Button)findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button)findViewById(R.id.exclusives_count_button);
		Action[] actions = {Action.VIEW_CART, Action.VIEW_ACCOUNT};
		showActions(actions);
		// Header setup must come before the fetch, because the reply handler fills
		// creditCardListView, which is only looked up there.
		initializeHeaderFooterElements();
		getStoredCreditCards();
		
		
	}
	
		
	/* Initialize the header and footer values */
	private void initializeHeaderFooterElements() {
		// An exception here is printed and every setup step after the failing one is skipped.
		try{
			//Initialize footer elements	 
			 toDoListFragment = (ToDoListFragment)getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
			//initialize header elements
			 subheader_back_icon = (ImageView)findViewById(R.id.subheader_back_icon);
			 subheader_back_icon.setOnClickListener(this);
			 subHeaderRelativeLayout = (RelativeLayout)findViewById(R.id.activity_farmstead_category_creditcard_saved_list_subheader);
			 subHeaderRelativeLayout.setBackgroundColor(Color.parseColor("#655e5b"));
			 subheaderText = (TextView)findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			 subheaderText.setText("PAYMENT DETAILS");
			 creditCardListView =  (ListView)findViewById(R.id.activity_farmstead_category_creditcard_saved_list_listView);
			 creditCardListView.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							 // Stops the parent from intercepting the gesture so the list, not an
							 // enclosing container, receives the scroll; returning false leaves
							 // the list's normal touch handling in place.
							 v.getParent().requestDisallowInterceptTouchEvent(true);
		                    return false;
						}
					});
			 // This class sets no adapter before the card list arrives, so this call returns early
			 // unless one is already present; the sizing that matters happens after the reply is
			 // bound.
			 setListViewHeightBasedOnChildren(creditCardListView);
			 addNewCreditCardButton = (Button)findViewById(R.id.activity_farmstead_category_creditcard_saved_list_add_new_credit_card_button);
			 addNewCreditCardButton.setOnClickListener(this);
			 continueButton = (Button) findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button);
			 creditCardListView.setOnItemClickListener(this);
			 ApplyTypeFace.getParentView(this, addNewCreditCardButton);
			 
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fixes the list's height to the sum of its rows so it can sit inside another scrolling
	 * container without scrolling itself. Each row is fetched from the adapter, reusing the
	 * previous row view as the convert view, then measured with unspecified height, and its height
	 * is added to the total. Dividers are counted once per gap between rows. Example: three rows
	 * of 80 px and a 2 px divider give 240 + 2 × 2 = 244 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
	      ListAdapter listAdapter = listView.getAdapter();
	      if (listAdapter == null) {
	          // pre-condition
	          return;
	      }

	      int totalHeight = 0;
	      // The width is passed with UNSPECIFIED mode, so rows are measured without a width limit.
	      int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
	      View listItem = null;
	      for (int i = 0; i < listAdapter.getCount(); i++) {
	          listItem = listAdapter.getView(i, listItem, listView);
	          if(i==0){
	        	  // Only the first row gets explicit layout params; later calls hand that view
	        	  // back to the adapter for reuse.
	        	  listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)); 
	          }
	        	 
	          listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	          totalHeight += listItem.getMeasuredHeight();
	      }

	      ViewGroup.LayoutParams params = listView.getLayoutParams();
	      // The divider count is the row count minus one because dividers only sit between rows.
	      params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	      listView.setLayoutParams(params);
	      listView.requestLayout();
	  }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The adapter's row id, cast to int, is used as the index into creditCardList, so the
		// adapter's ids must line up with list positions.
		placeOrderToCart(creditCardList.get((int)id));
		
	}
	
	/* invoke the webservice call to place the order*/
	private void placeOrderToCart(CardList cardDetails){
		
		try{
		
		// The request carries only a session key and the chosen card's id.
		PaymentRequest paymentRequest = new PaymentRequest();
		// Guests use the shared guest session key kept on the base class; signed-in users use the
		// stored session id.
		if(isGuestUser)
		{
		paymentRequest.setSessionKey(AbstractBaseActivity.guestSessionKey);
		}
		else
		{
		paymentRequest.setSessionKey(CommonUtils.getSessionID(this));
		}
		paymentRequest.setCardId(cardDetails.getCardId());
		// The reply is tagged with PLACE_ORDER_TO_CART and parsed into PlaceOrderResponse; both
		// the body and the accepted reply are JSON.
		WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "placeorder", "post", PLACE_ORDER_TO_CART,
				PlaceOrderResponse.class);
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(paymentRequest, SerializerFactory.SerializerType.JSON);
		WebServiceManager webServiceManager = new WebServiceManager(PayFromExistingCreditCardListActivity.this, this);
		// Unlike the card fetch, this call lets the manager show its own progress indicator, since
		// no separate progress bar was started.
		webServiceManager.setShowProgress(true).execute(service);
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		try{
			// The keyboard is hidden before any click is dispatched; clicks on views other than
			// the add-card button and the back icon fall through to the base class.
			CommonUtils.hideSoftKeyboard(this);
			if(v == addNewCreditCardButton) {
		
				Intent switchActivity = new Intent(this,AddNewCreditCardActivity.class);
				startActivity(switchActivity);
			}else if(v==subheader_back_icon){
				// Calling super.onBackPressed bypasses this class's override, so the footer counts
				// are not refreshed on this path.
				super.onBackPressed();
			}
			else super.onClick(v);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void getStoredCreditCards(){
		
		try{
			// The content stays hidden until the card-list reply arrives, and the manager's own
			// indicator is turned off below because this progress bar is already visible.
			contentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(this);
			Request sessionRequest = new Request();
			 if (isGuestUser) {
				 sessionRequest.setSessionKey(AbstractBaseActivity.guestSessionKey);
	            } else {
	            sessionRequest.setSessionKey(CommonUtils.getSessionID(this));
	        }
			// Uses the same session-key choice as placeOrderToCart; the reply comes back tagged
			// with CARD_LIST_INFO_FETCH_REQUEST and parsed as a CreditCardListResponse.
			WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "getstoredcreditcards", "post", CARD_LIST_INFO_FETCH_REQUEST,
					CreditCardListResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(sessionRequest, SerializerFactory.SerializerType.JSON);
			WebServiceManager webServiceManager = new WebServiceManager(PayFromExistingCreditCardListActivity.this, this);
			webServiceManager.setShowProgress(false).execute(service);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {	
		
		try{
			
              
			// A null response is ignored for every request code.
			if (response!=null){
			
				if(requestCode==CARD_LIST_INFO_FETCH_REQUEST){
					creditCardListResponse = (CreditCardListResponse)response;
					// A non-null code marks an error reply. The message shown comes first from the
					// nested error object, then from the first entry of the error-message array,
					// and otherwise from the top-level message.
					if(creditCardListResponse.getCode() != null)
					{
						String errorMessage = null;
						if(creditCardListResponse.getInfo() != null && creditCardListResponse.getInfo().getError() != null && creditCardListResponse.getInfo().getError().getMesssage() != null)
						{
							errorMessage = creditCardListResponse.getInfo().getError().getMesssage().toString();
							
						}else if(creditCardListResponse.getInfo() != null && creditCardListResponse.getInfo().getErrorMessages() != null){
							errorMessage = creditCardListResponse.getInfo().getErrorMessages()[0].toString();
						}else errorMessage = creditCardListResponse.getMessage().toString();
						
						// On the error path the progress bar is hidden, but contentLayout stays
						// hidden.
						hideProgressBar(PayFromExistingCreditCardListActivity.this);
						Toast.makeText(PayFromExistingCreditCardListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}
					else{
						// The cards are copied into a fresh list that backs the new adapter and is
						// later indexed by onItemClick.
						creditCardList = new ArrayList<CardList>();
						if(creditCardList !=null){
							creditCardList.addAll(creditCardListResponse.getCardList());
							cardAdapter = new PayFromExistingCreditCardAdapter(PayFromExistingCreditCardListActivity.this, creditCardList);
							
							creditCardListView.setAdapter(cardAdapter);
							// Resizing once an adapter exists gives the list its full height; only
							// then is the content made visible and the progress bar hidden.
							setListViewHeightBasedOnChildren(creditCardListView);
							contentLayout.setVisibility(View.VISIBLE);
							hideProgressBar(PayFromExistingCreditCardListActivity.this);
						}else{
							Intent switchActivity = new Intent(this,AddNewCreditCardActivity.class);
							startActivity(switchActivity);
						}
						
					}
				}else if(requestCode == PLACE_ORDER_TO_CART)
				{
					PlaceOrderResponse placeOrderResponse = (PlaceOrderResponse)response;
					
					// The server message is shown whatever the outcome.
					Toast.makeText(PayFromExistingCreditCardListActivity.this, placeOrderResponse.getMessage(), Toast.LENGTH_LONG).show();
					String orderplaced = "failure";
					
					
					/*switching to Order status activity*/
					if(placeOrderResponse.getCode() == null)
					{
						 Intent switchActivity = new Intent(PayFromExistingCreditCardListActivity.this,OrderStatusActivity.class);
						 orderplaced = "success";
						 switchActivity.putExtra("order_placed",orderplaced);
						 startActivity(switchActivity);
						 finish();
					}else{
						 Intent switchActivity = new Intent(PayFromExistingCreditCardListActivity.this,OrderStatusActivity.class);
						 orderplaced = "failure";
						 switchActivity.putExtra("order_placed",orderplaced);
						 startActivity(switchActivity);
						 finish();
					}
					// After both outcomes the order reply is kept under ORDER_OBJECT and the cart
					// count is reset to "0". That count is then read back from LocalStore and
					// shown on the cart button when both exist.
					LocalStore.storeObject(this, "ORDER_OBJECT",placeOrderResponse);
					Log.d("order placed inside info",orderplaced);
					 
					LocalStore.storeObject(this, "cart_count", "0");
					String cartCountPreferences = (String)LocalStore.retrieveObject(PayFromExistingCreditCardListActivity.this,"cart_count", String.class);
					if(cartCountButton != null && cartCountPreferences != null){
						cartCountButton.setText(cartCountPreferences);
					}
				}else{
					super.onWebServiceCompleted(response, requestCode);
				}
					
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Any failed request hides the progress bar and shows the error text, whatever request
		// code it carries.
		hideProgressBar(PayFromExistingCreditCardListActivity.this);
		Toast.makeText(PayFromExistingCreditCardListActivity.this, error, Toast.LENGTH_SHORT).show();
	}
	

	
	@Override
	public void onBackPressed() {
		// The base back handling runs first, and then the footer cart and exclusives counts are
		// refreshed through the base helper.
		super.onBackPressed();
     
		//restore cart count values
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton,toDoListFragment);
	}
	
	@Override
	protected void onRestart() {
	    // Refreshes the footer counts each time the activity comes back from the stopped state.
	    super.onRestart();               
	    //Refresh the cart and exclusives count values
	    AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton,toDoListFragment);
	}
	
	
	
}
