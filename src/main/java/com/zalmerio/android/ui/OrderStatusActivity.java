/*
 * Shows the result of a payment and a summary of the placed order. onCreate sets up the base
 * screen, then initializeHeaderFooterElements finds the views, reads the "order_placed" extra and
 * the PlaceOrderResponse stored under ORDER_OBJECT, and chooses the success or failure text.
 * populateOrdersList fills ordersContentLayout with a header, one row and divider per item, and a
 * total footer, and populateOrderIDDetails and populateItemDetails fill in each inflated view. The
 * OK button sends guests back to shopping and signed-in users to their orders, while try again
 * reopens the cart. A web response for request 100 replaces the order and rebuilds it, or shows
 * the first error message it finds.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.Itemlist;
import com.zalmerio.android.domain.MenuItem;
import com.zalmerio.android.domain.MenuResponse;
import com.zalmerio.android.domain.OrderDetails;
import com.zalmerio.android.domain.PlaceOrderResponse;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderStatusActivity extends AbstractBaseActivity implements View.OnClickListener, WebService.OnWebServiceCompletedListener {
	private ArrayList<OrderDetails> orderList;
	private TextView fedexNumber;
	private MenuResponse menuResponse;
	private MenuItem cookMenuItem;
	/**
	 * The only request id handled in onWebServiceCompleted; responses for other ids go to the base
	 * class.
	 */
	private static final int PROFILE_INFO_FETCH_REQUEST = 100;
	ImageView productImage;
	private TextView orderIDText;
	TextView orderItemCountText;
	TextView orderDateText;
	private TextView itemQuantityText;
	TextView productNameText;
	private LinearLayout ordersContentLayout;
	private PlaceOrderResponse placeOrderResponse;
	TextView itemCostText;
	private Button cartCountButton;
	private Button exclusivesCountButton;
	private Button okButton;
	private Button tryAgainButton;
	TextView fedexNumberText;
	FrameLayout footerPhoneLayout;
	private TextView orderStatusText;
	TextView subHeaderLayout;
	private RelativeLayout subHeaderRelativeLayout;
	private TextView subheaderText;
	/**
	 * Starts empty. Any value other than "success", in any letter case, selects the failure text
	 * and the try again button.
	 */
	private String orderPlaced = "";
	private ImageView subheader_back_icon;
	private Intent switchActivity;
	public ToDoListFragment toDoListFragment;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_farmstead_creditcard_payment_success);
		// Stores the products status code and turns on exclusives loading before the base init
		// runs.
		LocalStore.storeObject(OrderStatusActivity.this, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());
		super.setLoadExclusives(true);
		super.init();
		cartCountButton = (Button) findViewById(R.id.cart_count_button);
		exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
		showActions(new Action[] { Action.VIEW_CART, Action.VIEW_ACCOUNT });
		// Must come before setListeners and the label below, because this is where okButton and
		// tryAgainButton are found.
		initializeHeaderFooterElements();
		setListeners();
		// The guest label matches the OK route in onClick, which sends guests back to shopping.
		if (isGuestUser) {
			okButton.setText("CONTINUE SHOPPING");
		} else {
			okButton.setText("OK");
		}

	}

	@Override
	public void onClick(View v) {
		if (v == okButton) {
			if (isGuestUser) {
				// A guest leaves only when a menu id is stored under SHOP_GIVE_COOK_BUTTON_ID;
				// otherwise the tap does nothing.
				if (LocalStore.retrieveObject(OrderStatusActivity.this, "SHOP_GIVE_COOK_BUTTON_ID", String.class) != null) {
					String cookMenuItemId = LocalStore.retrieveObject(OrderStatusActivity.this, "SHOP_GIVE_COOK_BUTTON_ID", String.class);
					switchActivity = new Intent(OrderStatusActivity.this, ShoppingActivity.class);
					switchActivity.putExtra("menuID", cookMenuItemId);
					startActivity(switchActivity);
					finish();
				}
			} else {
				menuResponse = (MenuResponse) LocalStore.retrieveObject(OrderStatusActivity.this, "mainMenuResponse", MenuResponse.class);
				// Uses the id of the first item in the stored main menu response; if there is no
				// response or no id, the tap does nothing.
				if (menuResponse != null && menuResponse.getMenuItems().get(0).getId() != null) {
					switchActivity = new Intent(OrderStatusActivity.this, MyOrdersActivity.class);
					switchActivity.putExtra("menuID", menuResponse.getMenuItems().get(0).getId());
					startActivity(switchActivity);
					finish();
				}
			}
		} else if (v == tryAgainButton) {
			// Opens the cart with place_order set to true, and finish takes this status screen off
			// the back stack.
			switchActivity = new Intent(OrderStatusActivity.this, MyCartActivity.class);
			switchActivity.putExtra("place_order", true);
			startActivity(switchActivity);
			finish();
		} else {
			super.onClick(v);
		}
	}

	private void setListeners() {
		okButton.setOnClickListener(this);
		tryAgainButton.setOnClickListener(this);

	}

	private void initializeHeaderFooterElements() {
		// An exception anywhere in this block is printed and ends the setup early, so later views
		// keep their layout defaults.
		try {

			toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
			subheader_back_icon = (ImageView)findViewById(R.id.subheader_back_icon);
			subheader_back_icon.setVisibility(View.INVISIBLE);
			subHeaderRelativeLayout = (RelativeLayout) findViewById(R.id.activity_farmstead_category_creditcard_payment_success_subheader);
			subHeaderRelativeLayout.setBackgroundColor(Color.parseColor("#655e5b"));
			subheaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subheaderText.setText("PAYMENT STATUS");

			ordersContentLayout = (LinearLayout) findViewById(R.id.activity_orders_content_layout);
			orderStatusText = (TextView) findViewById(R.id.activity_farmstead_category_creditcard_payment_success_label_text);
			okButton = (Button) findViewById(R.id.activity_farmstead_category_creditcard_payment_success_ok_button);
			tryAgainButton = (Button) findViewById(R.id.activity_farmstead_category_creditcard_payment_failure_try_again_button);

			if (getIntent() != null) {
				// Read before the order is built so the success or failure branch below can use
				// it.
				orderPlaced = getIntent().getExtras().getString("order_placed");
				// The stored order is read once as a check and again to keep it; the list is built
				// only when one exists.
				if (LocalStore.retrieveObject(OrderStatusActivity.this, "ORDER_OBJECT", PlaceOrderResponse.class) != null) {
					placeOrderResponse = LocalStore.retrieveObject(OrderStatusActivity.this, "ORDER_OBJECT", PlaceOrderResponse.class);
					if (placeOrderResponse != null) {
						populateOrdersList();
					}
				}
			}
			ApplyTypeFace.getParentView(OrderStatusActivity.this, orderStatusText);
			// Only success writes the order_status_success marker; every other value replaces the
			// OK button with try again.
			if (orderPlaced.equalsIgnoreCase("success")) {
				LocalStore.storeObject(OrderStatusActivity.this, "order_status_success", "success");
				orderStatusText.setText("Your payment on the below order is successfull");
			} else {

				orderStatusText.setText("Your payment has not processed due to an error");
				okButton.setVisibility(View.GONE);
				tryAgainButton.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onWebServiceCompleted(Object response, int requestId) {
		try {

			if (response != null) {
				if (requestId == PROFILE_INFO_FETCH_REQUEST) {
					placeOrderResponse = (PlaceOrderResponse) response;
					// A null code counts as success and rebuilds the list. Any other code shows a
					// toast with the first message available: the nested error message, then the
					// first errorMessages entry, then the top-level message.
					if (placeOrderResponse.getCode() == null) {
						populateOrdersList();
					} else {
						String error = "";
						if (placeOrderResponse.getInfo() != null && placeOrderResponse.getInfo().getError() != null && placeOrderResponse.getInfo().getError().getMesssage() != null) {
							error = placeOrderResponse.getInfo().getError().getMesssage().toString();
						} else if (placeOrderResponse.getInfo() != null && placeOrderResponse.getInfo().getErrorMessages() != null) {
							error = placeOrderResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							error = placeOrderResponse.getMessage().toString();
						}
						Toast.makeText(OrderStatusActivity.this, error, Toast.LENGTH_SHORT).show();
					}
				} else {
					super.onWebServiceCompleted(response, requestId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void populateOrdersList() {

		try {
			if (placeOrderResponse != null && placeOrderResponse.getOrderDetails() != null) {
				Log.i("placeOrderResponse.getOrderDetails()", placeOrderResponse.getOrderDetails().toString());
				// The response holds a single OrderDetails, so the list has one entry and the
				// outer loop runs once.
				orderList = new ArrayList<OrderDetails>();
				orderList.add(placeOrderResponse.getOrderDetails());
				for (int i = 0; i < orderList.size(); i++) {
					OrderDetails orderDetails = orderList.get(i);
					// Views are appended in order. For example, an order with 2 items adds header,
					// item, divider, item, divider, footer: six children.
					View ordersListHeaderLayout = getLayoutInflater().inflate(R.layout.activity_my_account_orders_list_header_content, null);
					LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ordersListHeaderLayout.setLayoutParams(LLParams);
					ordersContentLayout.addView(ordersListHeaderLayout);
					populateOrderIDDetails(ordersListHeaderLayout, orderDetails);

					// Item rows, dividers and the total footer are added only when the order has
					// at least one item; an empty or null list leaves just the header.
					if (orderDetails.getItemlist() != null && orderDetails.getItemlist().size() > 0) {
						for (int j = 0; j < orderDetails.getItemlist().size(); j++) {
							View ordersListDetailedLayout = getLayoutInflater().inflate(R.layout.activity_my_account_orders_list_detailed_view, null);

							LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							ordersListDetailedLayout.setLayoutParams(LLParams);
							ordersContentLayout.addView(ordersListDetailedLayout);

							populateItemDetails(ordersListDetailedLayout, orderDetails.getItemlist().get(j), orderDetails);

							View divider = new View(this);
							divider.setBackgroundColor(Color.WHITE);
							// The divider fills the width and is 2 pixels high.
							divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2));
							ordersContentLayout.addView(divider);
						}

						View orderTotalDetailsLayout = getLayoutInflater().inflate(R.layout.activity_my_orders_footer_content, null);
						TextView orderTotal = (TextView) orderTotalDetailsLayout.findViewById(R.id.activity_my_account_my_orders_total_count_text);

						// Applies the typeface to the header only after the item rows are added.
						ApplyTypeFace.getParentView(OrderStatusActivity.this, ordersListHeaderLayout);

						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						orderTotalDetailsLayout.setLayoutParams(LLParams);

						if (orderDetails.getBase_subtotal() != null && !orderDetails.getBase_subtotal().equalsIgnoreCase("")) {
							orderTotal.setText("Order Total: " + orderDetails.getBase_grand_total().trim());
						}
						ordersContentLayout.addView(orderTotalDetailsLayout);
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills the header with the order number and item count; for example, 3 items gives "Number of
	 * Item(s): 3".
	 */
	private void populateOrderIDDetails(View ordersListLayout, OrderDetails orderDetails) {

		try {
			orderIDText = (TextView) ordersListLayout.findViewById(R.id.activity_my_account_orders_id_text);
			orderIDText.setText(orderDetails.getOrder_number());

			orderItemCountText = (TextView) ordersListLayout.findViewById(R.id.activity_my_account_orders_item_count_text);
			orderItemCountText.setText("Number of Item(s): " + orderDetails.getItemlist().size());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void populateItemDetails(View ordersListDetailedLayout, Itemlist itemlist, OrderDetails orderDetails) {
		try {
			// The view fields set here are reassigned for each row, so after population they refer
			// to the last item's views.
			productNameText = (TextView) ordersListDetailedLayout.findViewById(R.id.activity_my_account_my_order_item_name);
			productNameText.setText(itemlist.getName());

			orderDateText = (TextView) ordersListDetailedLayout.findViewById(R.id.activity_my_account_my_order_item_date);

			// created_at must match yyyy-MM-dd HH:mm:ss and is shown with the full month name. If
			// parsing fails, the exception is caught below, and the price, image, quantity and
			// status of that row stay unset.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = formatter.parse(orderDetails.getCreated_at());
			SimpleDateFormat FORMATTER = new SimpleDateFormat("MMMM dd,yyyy");
			orderDateText.setText("Order Date: " + FORMATTER.format(date));

			itemCostText = (TextView) ordersListDetailedLayout.findViewById(R.id.activity_my_account_my_order_item_cost);
			itemCostText.setText(itemlist.getPrice());

			productImage = (ImageView) ordersListDetailedLayout.findViewById(R.id.activity_my_account_order_item_view);
			ImageLoader.getInstance().displayImage(itemlist.getImage(), productImage);

			itemQuantityText = (TextView) ordersListDetailedLayout.findViewById(R.id.activity_my_account_my_order_item_quantity);

			// A quantity of zero leaves the layout's own text in place.
			if (itemlist.getQty() != 0) {
				itemQuantityText.setText("Quantity: " + String.valueOf(itemlist.getQty()));
			}
			
			fedexNumber = (TextView) ordersListDetailedLayout.findViewById(R.id.activity_my_account_my_order_item_fedex_id);
			// A non-empty status is shown underlined through HTML; a null or empty status hides
			// the view.
			if (orderDetails.getOrder_status() != null && !orderDetails.getOrder_status().equalsIgnoreCase("")) {
				fedexNumber.setText(Html.fromHtml("Order Status: <u>" + orderDetails.getOrder_status() + "</u>"));
			} else {
				fedexNumber.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onWebServiceError(String message, int requestId) {
		// Shows the error message for any request id, including request 100.
		Toast.makeText(OrderStatusActivity.this, message, Toast.LENGTH_SHORT).show();
	}
	 @Override
     public void onBackPressed() {
         // Refreshes the footer cart and exclusives counts with the buttons and fragment found
         // during setup.
         UpdateFooterCountValues(OrderStatusActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment);
     }
	 
	 @Override
     protected void onRestart() {
         // Returning to this screen refreshes the same footer counts.
         super.onRestart();
         UpdateFooterCountValues(OrderStatusActivity.this, cartCountButton, exclusivesCountButton, toDoListFragment);
     }
}
