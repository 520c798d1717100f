/*
 * Tests the cart and checkout screens end to end by driving their views the way a user would and
 * checking the on-screen text, toasts and dialogs against the account data that jane() and
 * StubServer.state() expose. Each test first sets up a session with signIn() or guest() and fills
 * the cart through addToCart. It then moves from the cart through the shipping address, billing
 * address, review-mode cart and card screens to the order status screen, using helpers that chain
 * one screen into the next. The prices checked follow from an 8% tax applied after any discount; a
 * shipping charge is added only once a method is chosen. The Stripe test token is static, and it
 * is cleared after every test.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.zalmerio.android.domain.CardList;
import com.zalmerio.android.ui.AddNewCreditCardActivity;
import com.zalmerio.android.ui.BillingAddressActivity;
import com.zalmerio.android.ui.CreditCardInformationActivity;
import com.zalmerio.android.ui.GuestUserBillingAddressActivity;
import com.zalmerio.android.ui.GuestUserShippingAddressActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.MyCartActivity;
import com.zalmerio.android.ui.MyOrdersActivity;
import com.zalmerio.android.ui.OrderStatusActivity;
import com.zalmerio.android.ui.PayFromExistingCreditCardListActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ShippingAddressDetailsActivity;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForPhone;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The cart jobs: the cart, checkout as member and guest, payment and the order status. */
public class CartJobsTest extends JobSupport {

	@After
	public void noToken() {
		// Tests set the token only once they want card payment to succeed. Clearing it here means
		// the next test begins in the no-token case, which
		// memberCheckoutPaysWithNewCardThenStoredCard relies on for its "Card payments are not
		// available." step.
		Stripe.setTestTokenId(null);
	}

	/** Setup only: puts a product in the cart of the current session, as the product screens' add to cart does. */
	private static void addToCart(String productId, int qty) {
		// The body is a bare JSON fragment without braces, and the quantity is sent as a string.
		// For example, ("501", 2) gives "productId":"501","qty":"2".
		post(ZalmeRioConstants.ADD_CART_URL, "\"productId\":\"" + productId + "\",\"qty\":\"" + qty + "\"");
	}

	/** The shop hub, reached from home as a user does (it remembers the shop category for "continue shopping"). */
	private static ShoppingActivity shop(HomeActivity home) {
		// Going through the home button rather than opening the hub directly lets the hub remember
		// the shop category. That is why the cart's CONTINUE SHOPPING later opens shoppingMenuID
		// "10".
		click(home.findViewById(R.id.activity_home_button_cookandshop));
		return follow(ShoppingActivity.class);
	}

	/** The cart as the app opens it: plain, or in review mode as the billing screen sends it. */
	private static MyCartActivity cart(boolean review) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class);
		// The place_order extra switches the cart into review mode. In that mode the header reads
		// REVIEW ORDER, the button reads PLACE ORDER, and quantities, promo and gift message are
		// locked.
		if (review)
			i.putExtra("place_order", true);
		return open(MyCartActivity.class, i);
	}

	/** The footer's MY CART slot. */
	private static MyCartActivity footerCart(Activity screen) {
		// On the hub and product screens this footer slot opens the cart. On home the same id
		// dials, as HomeJobsTest.callUs shows, so callers must pass a screen whose footer holds MY
		// CART.
		click(screen.findViewById(R.id.activity_footer_phone_icon_layout));
		return follow(MyCartActivity.class);
	}

	/**
	 * Types a value and then fires the keyboard's Done action, which is what makes the cart send
	 * the quantity change. Setting the text alone would not update the server.
	 */
	private static void done(EditText field, String value) {
		field.setText(value);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
	}

	/** Cart CHECKOUT → shipping address → billing address → the cart in review mode, default addresses kept. */
	private static MyCartActivity memberReview(MyCartActivity cart) {
		// Each continue press keeps the default address that the list already marks. Each next
		// screen is taken with follow right after the click that leads to it, so the order of
		// these steps must not change.
		click(cart.findViewById(R.id.activity_my_cart_checkout_button));
		ShippingAddressDetailsActivity shipping = follow(ShippingAddressDetailsActivity.class);
		click(shipping.findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button));
		BillingAddressActivity billing = follow(BillingAddressActivity.class);
		click(billing.findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button));
		return follow(MyCartActivity.class);
	}

	/** In review mode: the shipping edit button, the server's list, the given choice. */
	private static void chooseShipping(MyCartActivity review, int index) {
		// A review cart must have a shipping address, or the edit button only toasts "Please add a
		// shipping address first.". Index 0 is the $9.99 method and index 1 is "... $19.99", as
		// the totals in the tests show.
		click(review.findViewById(R.id.activity_my_cart_shipping_edit_button));
		Dialog d = ShadowDialog.getLatestDialog();
		RadioGroup methods = d.findViewById(R.id.activity_my_cart_shipping_type_listview);
		methods.getChildAt(index).performClick();
		click(d.findViewById(R.id.activity_my_cart_shipping_type_submit_button));
	}

	/** A finger swiping a row from right to left. */
	private static void swipeLeft(ListView list, int position) {
		// Presses 10 px inside the row's right edge at its vertical middle. The finger then moves
		// left in five 20 ms steps, each a further sixth of x, and lifts at x/6 after 120 ms. With
		// a 480 px wide list, x is 470 and the finger lifts near 78. That is enough travel for the
		// row's front to slide and show its delete button.
		View row = list.getChildAt(position);
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - i * x / 6, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x / 6, y, 0));
		settle();
	}

	/**
	 * The card number and expiry go through keys, which sends keystrokes, while the name and CVV
	 * go through type. The place order press comes last, so each call makes one payment attempt
	 * with the fields as given.
	 */
	private static void card(AddNewCreditCardActivity pay, String number, String cvv, String expiry) {
		type(pay, R.id.activity_farmstead_category_creditcard_name_on_the_card_editText, "Jane Doe");
		keys(pay.findViewById(R.id.activity_farmstead_category_creditcard_cardnumber_editText), number);
		type(pay, R.id.activity_farmstead_category_creditcard_cvv_editText, cvv);
		keys(pay.findViewById(R.id.activity_farmstead_category_creditcard_expiry_date_editText), expiry);
		click(pay.findViewById(R.id.activity_farmstead_category_creditcard_place_order_button));
	}

	@Test
	public void viewEditDeleteAndOpenCartItems() throws Exception {
		// Two lines are set up: "501" at $12.50 times 2 and "502" at $8.00 times 1.
		HomeActivity home = signIn();
		addToCart("501", 2);
		addToCart("502", 1);
		ShoppingActivity hub = shop(home);
		MyCartActivity cart = footerCart(hub);
		// The header counts cart lines, not units, so three units in two lines read "2 ITEM". The
		// subtotal is 25.00 + 8.00 = 33.00, the 8% tax on that is 2.64, and the total is 35.64.
		assertEquals("MY CART (2 ITEM)", text(cart, R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("$33.00", text(cart, R.id.activity_my_cart_sub_total_price));
		assertEquals("$2.64", text(cart, R.id.activity_my_cart_local_tax_value));
		assertEquals("$35.64", text(cart, R.id.activity_my_cart_total_value));
		SwipeListView list = cart.findViewById(R.id.activity_my_cart_listview);
		assertEquals("$25.00", text(list.getChildAt(0), R.id.total_product_cost));

		// A zero quantity is refused on the screen, and the server line for "502" keeps qty "1".
		done(list.getChildAt(1).findViewById(R.id.product_quantity_text), "0");
		assertEquals("Product quantity cannot be zero.", toast());
		assertEquals("1", jane().cart.get(1).get("qty").getAsString());
		done(list.getChildAt(1).findViewById(R.id.product_quantity_text), "3");
		assertEquals("Cart item updated successfully.", toast());
		assertEquals("3", jane().cart.get(1).get("qty").getAsString());
		// The quantity of 3 updates both the server and the screen: 25.00 + 3 × 8.00 = 49.00.
		assertEquals("$49.00", text(cart, R.id.activity_my_cart_sub_total_price));

		swipeLeft(list, 0);
		// A negative translation of the row's front shows that the swipe moved it aside to reveal
		// the delete button. The click that follows needs that button uncovered.
		assertTrue(list.getChildAt(0).findViewById(R.id.front).getTranslationX() < 0);
		click(list.getChildAt(0).findViewById(R.id.activity_my_cart_list_delete_button));
		confirm();
		assertEquals("1 item has been deleted from your cart.", toast());
		// Deleting row 0 removes the "501" line, which leaves only "502". The later tap on row 0
		// therefore opens product 502.
		assertEquals(1, jane().cart.size());
		assertEquals("MY CART (1 ITEM)", text(cart, R.id.activity_fragment_wrapper_sub_header_text));

		click(cart.findViewById(R.id.activity_my_cart_rate_policy_button));
		// The rates and policy dialog is read from the cart's private shippingTypeDialog field
		// through reflection. The test reads it there because it does not take it from
		// ShadowDialog.
		Dialog rates = ReflectionHelpers.getField(cart, "shippingTypeDialog");
		assertTrue(ratesPage(rates).contains("Cancel 7 days ahead"));
		assertTrue(rates.isShowing());
		assertEquals("RATES AND POLICY", text(rates, R.id.activity_exclusives_rates_policies_header_text));
		rates.dismiss();

		click(cart.findViewById(R.id.activity_my_cart_continue_shopping_button));
		// CONTINUE SHOPPING closes the cart and returns to the category that the hub remembered
		// from shop(home).
		assertTrue(cart.isFinishing());
		assertEquals("10", follow(ShoppingCategoryWrapperActivityForPhone.class).getIntent().getStringExtra("shoppingMenuID"));

		cart = footerCart(hub);
		list = cart.findViewById(R.id.activity_my_cart_listview);
		// A tap on a row's front, not its swiped-open back, closes the cart and opens that line's
		// product.
		click(list.getChildAt(0).findViewById(R.id.front));
		assertTrue(cart.isFinishing());
		assertEquals("502", follow(ProductDetailActivityForPhone.class).getIntent().getStringExtra("productID"));
	}

	@Test
	public void promoCodeGiftCertificateAndGiftMessage() throws Exception {
		signIn();
		addToCart("501", 2);
		MyCartActivity cart = cart(false);

		click(cart.findViewById(R.id.activity_my_cart_promocode_text));
		Dialog d = ShadowDialog.getLatestDialog();
		// A promo code goes in the code field, while a gift certificate goes in the message field
		// of the same dialog, as at the GIFT10 step below.
		type(d, R.id.activity_my_cart_promocode_code_text, "welcome10");
		click(d.findViewById(R.id.activity_my_cart_promocode_submit_button));
		assertEquals("Promo code applied successfully.", toast());
		// welcome10 takes 10% off the $25.00 subtotal, which is $2.50. Tax is charged after the
		// discount, at 8% of 22.50 = 1.80, so the total is 22.50 + 1.80 = 24.30.
		assertEquals("$2.50", text(cart, R.id.activity_my_cart_discount_value));
		assertEquals("$24.30", text(cart, R.id.activity_my_cart_total_value));

		click(cart.findViewById(R.id.activity_my_cart_promocode_text));
		d = ShadowDialog.getLatestDialog();
		type(d, R.id.activity_my_cart_promocode_message_text, "GIFT10");
		click(d.findViewById(R.id.activity_my_cart_promocode_submit_button));
		assertEquals("Gift certificate applied successfully.", toast());
		// The gift certificate is taken off after tax: 24.30 − 10.00 = 14.30.
		assertEquals("$10.00", text(cart, R.id.activity_my_cart_gift_certificate_value));
		assertEquals("$14.30", text(cart, R.id.activity_my_cart_total_value));

		click(cart.findViewById(R.id.activity_my_cart_discount_cancel_button));
		// Each removal goes through a confirmation dialog. Without confirm() the coupon and the
		// certificate would stay on the server.
		confirm();
		assertEquals("Promo code removed successfully.", toast());
		assertEquals(View.GONE, cart.findViewById(R.id.activity_my_cart_discount_layout).getVisibility());
		click(cart.findViewById(R.id.activity_my_cart_gift_certificate_cancel_button));
		confirm();
		assertEquals("Gift certificate removed successfully.", toast());
		assertEquals(View.GONE, cart.findViewById(R.id.activity_my_cart_gift_certificate_layout).getVisibility());
		assertNull(jane().coupon);
		assertNull(jane().gc);
		// With neither discount left, the total is 25.00 plus the 8% tax of 2.00.
		assertEquals("$27.00", text(cart, R.id.activity_my_cart_total_value));

		click(cart.findViewById(R.id.activity_my_cart_gift_message_text));
		d = ShadowDialog.getLatestDialog();
		type(d, R.id.activity_my_cart_personal_message_to_text, "Ann");
		type(d, R.id.activity_my_cart_personal_message_from_text, "Jane");
		type(d, R.id.activity_my_cart_personal_message_your_msg_text, "Enjoy!");
		// Ticking gift wrap is stored on the server as giftwrap 1 in the gift message record.
		click(d.findViewById(R.id.activity_my_cart_personal_message_gift_wrap_checkbox));
		click(d.findViewById(R.id.activity_my_cart_personal_message_submit_button));
		assertEquals("Gift message saved successfully.", toast());
		assertEquals("Enjoy!", jane().giftMsg.get("message").getAsString());
		assertEquals(1, jane().giftMsg.get("giftwrap").getAsInt());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.activity_my_cart_gift_message_cancel_button).getVisibility());
		click(cart.findViewById(R.id.activity_my_cart_gift_message_cancel_button));
		confirm();
		assertEquals("Gift message have been removed successfully.", toast());
		assertNull(jane().giftMsg);
	}

	@Test
	public void memberCheckoutPaysWithNewCardThenStoredCard() throws Exception {
		signIn();
		// The isShop extra opens the product in its shop form, whose add to cart puts one unit of
		// "512" at $45.00 in the cart and raises the badge to 1.
		ProductDetailActivityForPhone detail = open(ProductDetailActivityForPhone.class,
				screen(ProductDetailActivityForPhone.class, "productID", "512").putExtra("isShop", true));
		click(detail.findViewById(R.id.fragment_productdetails_button_addtocart));
		assertEquals("1 item has been added to your cart.", toast());
		assertEquals("1", text(detail, R.id.cart_count_button));
		MyCartActivity cart = footerCart(detail);
		assertEquals("$45.00", text(cart, R.id.activity_my_cart_sub_total_price));

		click(cart.findViewById(R.id.activity_my_cart_checkout_button));
		ShippingAddressDetailsActivity shipping = follow(ShippingAddressDetailsActivity.class);
		ListView addresses = shipping.findViewById(R.id.activity_farmstead_cart_shippping_address_list);
		// The account starts with one saved address. Adding one makes two, both on the server and
		// in the list adapter.
		assertEquals(1, addresses.getAdapter().getCount());
		click(shipping.findViewById(R.id.activity_farmstead_cart_shippping_address_add_new_address_button));
		Dialog d = ShadowDialog.getLatestDialog();
		type(d, R.id.activity_my_account_add_newaddress_firstname_label_text, "Ann");
		type(d, R.id.activity_my_account_add_newaddress_lastname_label_text, "Lee");
		type(d, R.id.activity_my_account_add_newaddress_address1_text, "12 Oak St");
		type(d, R.id.activity_my_account_add_newaddress_city_text, "Maryville");
		type(d, R.id.activity_my_account_add_newaddress_zipcode_text, "37801");
		type(d, R.id.activity_my_account_add_newaddress_phone_text, "8655550111");
		click(d.findViewById(R.id.activity_my_account_add_newaddress_submit_button));
		assertEquals("Address added successfully.", toast());
		assertEquals(2, jane().addrs.size());
		assertEquals(2, addresses.getAdapter().getCount());

		click(row(addresses, 1).findViewById(R.id.activity_farmstead_cart_shippping_address_edit_button));
		d = ShadowDialog.getLatestDialog();
		type(d, R.id.activity_my_account_add_newaddress_city_text, "Knoxville");
		click(d.findViewById(R.id.activity_my_account_add_newaddress_submit_button));
		assertEquals("Address updated successfully.", toast());
		assertEquals("Knoxville", jane().addrs.get(1).get("city").getAsString());

		click(row(addresses, 1).findViewById(R.id.activity_farmstead_cart_shippping_address_delete_button));
		confirm();
		assertEquals("Address deleted successfully.", toast());
		assertEquals(1, jane().addrs.size());

		// Unticking the only default address's box leaves no default. Continue is then refused
		// with a dialog, and re-ticking the box lets it pass.
		click(row(addresses, 0).findViewById(R.id.activity_farmstead_cart_shippping_address_checkbox));
		click(shipping.findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button));
		assertEquals("At least one address should be choosen as default billing and default shipping address.",
				dialogMessage());
		confirm();
		click(row(addresses, 0).findViewById(R.id.activity_farmstead_cart_shippping_address_checkbox));
		click(shipping.findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button));
		BillingAddressActivity billing = follow(BillingAddressActivity.class);
		click(billing.findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button));
		MyCartActivity review = follow(MyCartActivity.class);
		assertEquals("REVIEW ORDER (1 ITEM)", text(review, R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("PLACE ORDER", text(review, R.id.activity_my_cart_checkout_button));
		// In review mode the quantity field of each row is disabled.
		assertFalse(((ListView) review.findViewById(R.id.activity_my_cart_listview)).getChildAt(0).findViewById(R.id.product_quantity_text).isEnabled());

		click(review.findViewById(R.id.activity_my_cart_checkout_button));
		// PLACE ORDER without a shipping method first asks for one. Once that dialog is confirmed,
		// the shipping method dialog is the latest one, which is why the next line reads it from
		// ShadowDialog.
		assertEquals("Please Specify atleast one shipping method", dialogMessage());
		confirm();
		RadioGroup methods = ShadowDialog.getLatestDialog().findViewById(R.id.activity_my_cart_shipping_type_listview);
		assertEquals("FedEx 2Day - $19.99", ((TextView) methods.getChildAt(1)).getText().toString());
		methods.getChildAt(1).performClick();
		click(ShadowDialog.getLatestDialog().findViewById(R.id.activity_my_cart_shipping_type_submit_button));
		assertEquals("Shipping type updated successfully.", toast());
		assertEquals("$19.99", text(review, R.id.activity_my_cart_shipping_value));
		// The total is 45.00 + 3.60 tax (8%) + 19.99 shipping = 68.59.
		assertEquals("$68.59", text(review, R.id.activity_my_cart_total_value));

		click(review.findViewById(R.id.activity_my_cart_checkout_button));
		AddNewCreditCardActivity pay = follow(AddNewCreditCardActivity.class);
		// Ticking this box is what leaves one card saved on the account after the order. The guest
		// form hides it.
		click(pay.findViewById(R.id.activity_farmstead_category_creditcard_quick_puchase_checkbox));
		card(pay, "5555555555554444", "123", "1240");
		// While no test token is set, the payment fails on the screen and the cart stays as it
		// was. The fields keep their values, so the second press at 301 retries with the same
		// card.
		assertEquals("Card payments are not available.", toast());
		assertEquals(1, jane().cart.size());

		Stripe.setTestTokenId("tok_member");
		click(pay.findViewById(R.id.activity_farmstead_category_creditcard_place_order_button));
		assertEquals("Your order has been placed successfully.", toast());
		OrderStatusActivity status = follow(OrderStatusActivity.class);
		assertEquals("Your payment on the below order is successfull",
				text(status, R.id.activity_farmstead_category_creditcard_payment_success_label_text));
		// The account held one order before this test, so index 1 is the order just placed. By the
		// end there are 3.
		String number = jane().orders.get(1).get("order_number").getAsString();
		assertEquals(number, text(status, R.id.activity_my_account_orders_id_text));
		assertEquals("Walnut Cutting Board", text(status, R.id.activity_my_account_my_order_item_name));
		assertEquals("Order Total: $68.59", text(status, R.id.activity_my_account_my_orders_total_count_text));
		assertEquals(1, jane().cards.size());
		assertEquals(0, jane().cart.size());

		click(status.findViewById(R.id.activity_farmstead_category_creditcard_payment_success_ok_button));
		follow(MyOrdersActivity.class);

		// next time the saved card is listed, and a tap on it pays
		addToCart("502", 1);
		// The second order reuses the saved card: with a card on file, PLACE ORDER opens the
		// stored card list instead of the new card form.
		review = memberReview(cart(false));
		chooseShipping(review, 0);
		click(review.findViewById(R.id.activity_my_cart_checkout_button));
		PayFromExistingCreditCardListActivity cards = follow(PayFromExistingCreditCardListActivity.class);
		ListView list = cards.findViewById(R.id.activity_farmstead_category_creditcard_saved_list_listView);
		assertEquals(1, list.getAdapter().getCount());
		// The list shows only the last four digits and the icn_master drawable for the card saved
		// above. A single tap on the row pays and opens the status screen.
		assertEquals("XXXX-XXXX-XXXX-4444", text(cards, R.id.activity_farmstead_creditcard_saved_list_card_number));
		assertEquals(R.drawable.icn_master, shadowOf(cards.findViewById(R.id.activity_farmstead_creditcard_saved_list_card_imageview).getBackground()).getCreatedFromResId());
		shadowOf(list).performItemClick(0);
		settle();
		status = follow(OrderStatusActivity.class);
		assertEquals("Blackberry Jam", text(status, R.id.activity_my_account_my_order_item_name));
		assertEquals(3, jane().orders.size());
	}

	@Test
	public void guestCheckoutPaysWithCard() throws Exception {
		// A guest session goes to the guest address forms, each of which is filled by
		// guestAddress.
		HomeActivity home = guest();
		addToCart("501", 1);
		MyCartActivity cart = footerCart(shop(home));
		click(cart.findViewById(R.id.activity_my_cart_checkout_button));
		GuestUserShippingAddressActivity shipping = follow(GuestUserShippingAddressActivity.class);
		guestAddress(shipping);
		click(shipping.findViewById(R.id.activity_guest_user_submit_button));
		GuestUserBillingAddressActivity billing = follow(GuestUserBillingAddressActivity.class);
		guestAddress(billing);
		click(billing.findViewById(R.id.activity_guest_user_submit_button));
		MyCartActivity review = follow(MyCartActivity.class);
		assertEquals("REVIEW ORDER (1 ITEM)", text(review, R.id.activity_fragment_wrapper_sub_header_text));
		chooseShipping(review, 0);
		// One "501" at 12.50, plus 1.00 tax, plus 9.99 for shipping method 0, gives 23.49.
		assertEquals("$23.49", text(review, R.id.activity_my_cart_total_value));
		click(review.findViewById(R.id.activity_my_cart_checkout_button));
		AddNewCreditCardActivity pay = follow(AddNewCreditCardActivity.class);
		// Guests cannot save a card, so the quick purchase box is hidden.
		assertEquals(View.GONE, pay.findViewById(R.id.activity_farmstead_category_creditcard_quick_puchase_checkbox).getVisibility());
		Stripe.setTestTokenId("tok_mc5454");
		card(pay, "5454545454545454", "321", "0631");
		OrderStatusActivity status = follow(OrderStatusActivity.class);
		assertEquals("Your payment on the below order is successfull",
				text(status, R.id.activity_farmstead_category_creditcard_payment_success_label_text));
		assertEquals("Wildflower Honey", text(status, R.id.activity_my_account_my_order_item_name));
		// The order's delivery location is a comma-separated string whose first part is the city
		// typed in guestAddress.
		assertEquals("Maryville", StubServer.state().orders.get(1).getAsJsonObject("track").get("deliverylocation").getAsString().split(",")[0]);
		assertEquals("CONTINUE SHOPPING", text(status, R.id.activity_farmstead_category_creditcard_payment_success_ok_button));
		click(status.findViewById(R.id.activity_farmstead_category_creditcard_payment_success_ok_button));
		// For a guest the status button reads CONTINUE SHOPPING and returns to the shop hub with
		// menuID "1".
		assertEquals("1", follow(ShoppingActivity.class).getIntent().getStringExtra("menuID"));
	}

	/** An order a gift certificate covers needs no payment: PLACE ORDER places it directly. */
	@Test
	public void orderCoveredByGiftCertificateIsPlacedDirectly() throws Exception {
		signIn();
		addToCart("502", 1);
		MyCartActivity cart = cart(false);
		click(cart.findViewById(R.id.activity_my_cart_promocode_text));
		Dialog d = ShadowDialog.getLatestDialog();
		type(d, R.id.activity_my_cart_promocode_message_text, "GIFT100");
		click(d.findViewById(R.id.activity_my_cart_promocode_submit_button));
		// GIFT100 is more than the cart's value, so the total shows $0.00 before and after
		// shipping is chosen.
		assertEquals("$0.00", text(cart, R.id.activity_my_cart_total_value));
		MyCartActivity review = memberReview(cart);
		chooseShipping(review, 0);
		assertEquals("$0.00", text(review, R.id.activity_my_cart_total_value));
		click(review.findViewById(R.id.activity_my_cart_checkout_button));
		// With nothing left to pay, PLACE ORDER skips the card screens and goes straight to the
		// order status screen.
		assertEquals("Your order has been placed successfully.", toast());
		OrderStatusActivity status = follow(OrderStatusActivity.class);
		assertEquals("Blackberry Jam", text(status, R.id.activity_my_account_my_order_item_name));
		// The certificate is charged the full order value: 8.00 for "502", 0.64 tax at 8%, and
		// 9.99 for shipping method 0. That leaves 81.37 of its 100.
		assertEquals(100 - 8 - 0.64 - 9.99, StubServer.state().giftcerts.get("GIFT100"), 0.001);
		assertEquals(0, jane().cards.size());
	}

	/**
	 * Fills every guest field with valid values. The phone number goes in as keystrokes, so a test
	 * can overwrite one field afterwards to hit a single check.
	 */
	private static void guestAddress(Activity screen) {
		type(screen, R.id.activity_guest_user_firstname_text, "Ann");
		type(screen, R.id.activity_guest_user_lastname_text, "Lee");
		type(screen, R.id.activity_guest_user_email_text, "ann@example.com");
		type(screen, R.id.activity_guest_user_address1_text, "12 Oak St");
		type(screen, R.id.activity_guest_user_city_text, "Maryville");
		type(screen, R.id.activity_guest_user_zipcode_text, "37801");
		keys(screen.findViewById(R.id.activity_guest_user_phone_text), "8655550111");
	}

	/** The card screen nothing starts, opened with its card_details extra, pays with that stored card. */
	@Test
	public void cardInformationPaysWithThatCard() throws Exception {
		signIn();
		// Gson's fromJson parses leniently, so the single-quoted strings and unquoted names here
		// are accepted.
		JsonObject saved = new Gson().fromJson("{cardId:'77', cardHolderName:'Jane Doe', cardNumber:'XXXX-XXXX-XXXX-4242', cardType:'Visa'}",
				JsonObject.class);
		// The card is put straight into the account's card list, so the card screen has a cardId
		// "77" on the server to pay with.
		jane().cards.add(saved); // setup: a card saved earlier, as the stand-in keeps it
		addToCart("512", 1);
		MyCartActivity review = memberReview(cart(false));
		chooseShipping(review, 0);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CreditCardInformationActivity.class);
		// The same JSON is mapped by Gson into a CardList for the card_details extra, so the
		// screen shows the card that was stored.
		i.putExtra("card_details", new Gson().fromJson(saved, CardList.class));
		CreditCardInformationActivity info = open(CreditCardInformationActivity.class, i);
		// This button starts the stored card list. The test only checks the started intent and
		// stays on the card screen for the payment below.
		click(info.findViewById(R.id.activity_farmstead_category_creditcard_pay_using_different_cards_button));
		assertEquals(PayFromExistingCreditCardListActivity.class.getName(),
				next().getComponent().getClassName());
		click(info.findViewById(R.id.activity_farmstead_category_creditcard_place_order_button));
		OrderStatusActivity status = follow(OrderStatusActivity.class);
		assertEquals("Your payment on the below order is successfull",
				text(status, R.id.activity_farmstead_category_creditcard_payment_success_label_text));
		assertEquals("Walnut Cutting Board", text(status, R.id.activity_my_account_my_order_item_name));
		assertEquals(2, jane().orders.size());
		// the cart is empty now: the refused order lists no earlier one
		click(info.findViewById(R.id.activity_farmstead_category_creditcard_place_order_button));
		status = follow(OrderStatusActivity.class);
		assertEquals("Your payment has not processed due to an error",
				text(status, R.id.activity_farmstead_category_creditcard_payment_success_label_text));
		assertNull(status.findViewById(R.id.activity_my_account_my_order_item_name));
	}

	/** The card checks give their field messages; the server's refusal gives the failed status, whose TRY AGAIN goes back to review. */
	@Test
	public void cardChecksAndFailedOrder() throws Exception {
		signIn();
		addToCart("501", 1);
		// Opening the card form straight from a cart that skipped checkout leaves no addresses
		// chosen. The final, valid attempt is refused by the server for that reason.
		AddNewCreditCardActivity pay = open(AddNewCreditCardActivity.class);
		click(pay.findViewById(R.id.activity_farmstead_category_creditcard_place_order_button));
		assertEquals("Please fill in all the fields to proceed.", toast());
		// Each row holds a number, a CVV, an expiry and the toast expected back. Only one field
		// differs from the valid card used at 443, so each message comes from one check.
		String[][] cases = {{"4242424242424241", "123", "1240", "Credit card number you entered was incorrect."},
				{"4242424242424242", "123", "1", "Validity date you entered was incorrect."},
				{"4242424242424242", "123", "0120", "Validity date you entered was incorrect."},
				{"4242424242424242", "12", "1240", "CVV number you entered was incorrect."}};
		for (String[] c : cases) {
			card(pay, c[0], c[1], c[2]);
			assertEquals(c[3], toast());
		}
		Stripe.setTestTokenId("tok_visa4242");
		card(pay, "4242424242424242", "123", "1240");
		assertEquals("Please add your shipping and billing addresses.", toast());
		OrderStatusActivity status = follow(OrderStatusActivity.class);
		assertEquals("Your payment has not processed due to an error",
				text(status, R.id.activity_farmstead_category_creditcard_payment_success_label_text));
		// On failure the OK button is hidden and TRY AGAIN takes its place. It reopens the cart in
		// review mode, and the cart on the server is left whole.
		assertEquals(View.GONE, status.findViewById(R.id.activity_farmstead_category_creditcard_payment_success_ok_button).getVisibility());
		click(status.findViewById(R.id.activity_farmstead_category_creditcard_payment_failure_try_again_button));
		assertEquals("REVIEW ORDER (1 ITEM)", text(follow(MyCartActivity.class), R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals(1, jane().cart.size());
	}

	/** Rules: an empty cart, the promo and gift message dialogs' checks, the server's refusals, review mode's locks, a sold-out line blocking checkout until it is deleted. */
	@Test
	public void cartRules() throws Exception {
		signIn();
		MyCartActivity cart = cart(false);
		// An empty cart toasts on open and reads "0 ITEM".
		assertEquals("You have no items in your shopping cart.", toast());
		assertEquals("MY CART (0 ITEM)", text(cart, R.id.activity_fragment_wrapper_sub_header_text));

		addToCart("501", 1);
		cart = cart(false);
		click(cart.findViewById(R.id.action_header_info_icon)); // the header's request-info popup answers here too
		Dialog info = ShadowDialog.getLatestDialog();
		click(info.findViewById(R.id.activity_info_newsletter_checkbox_text));
		click(info.findViewById(R.id.activity_info_submit_button));
		assertEquals("Thank you, we will send you the requested information.", toast());
		assertFalse(info.isShowing());

		click(cart.findViewById(R.id.activity_my_cart_promocode_text));
		Dialog d = ShadowDialog.getLatestDialog();
		// An empty submit, both fields filled, and then an unknown code are each refused in turn.
		// The dialog stays open after every refusal.
		click(d.findViewById(R.id.activity_my_cart_promocode_submit_button));
		assertEquals("Please enter the code.", toast());
		type(d, R.id.activity_my_cart_promocode_code_text, "NOPE");
		type(d, R.id.activity_my_cart_promocode_message_text, "GIFT10");
		click(d.findViewById(R.id.activity_my_cart_promocode_submit_button));
		assertEquals("Please enter either promo code or gift certificate code.", toast());
		// Clearing the gift field leaves only the promo code "NOPE", so the server's refusal
		// quotes it back.
		type(d, R.id.activity_my_cart_promocode_message_text, "");
		click(d.findViewById(R.id.activity_my_cart_promocode_submit_button));
		assertEquals("The coupon code \"NOPE\" is not valid.", toast());
		assertTrue(d.isShowing());
		// Closing the promo dialog asks for confirmation before it dismisses.
		click(d.findViewById(R.id.activity_my_cart_promocode_close_button));
		confirm();
		assertFalse(d.isShowing());

		click(cart.findViewById(R.id.activity_my_cart_gift_message_text));
		d = ShadowDialog.getLatestDialog();
		// Each round fills the field the previous message asked for. ids[0] is 0, so the first
		// round types nothing and submits with an empty recipient. After "Jane" fills the sender,
		// the message is still empty.
		String[][] fields = {{"", "Please specify the recipient."}, {"Ann", "Please specify the sender."}, {"Jane", "Please specify the message."}};
		int[] ids = {0, R.id.activity_my_cart_personal_message_to_text, R.id.activity_my_cart_personal_message_from_text};
		for (int k = 0; k < fields.length; k++) {
			if (ids[k] != 0)
				type(d, ids[k], fields[k][0]);
			click(d.findViewById(R.id.activity_my_cart_personal_message_submit_button));
			assertEquals(fields[k][1], toast());
		}
		assertNull(jane().giftMsg);

		MyCartActivity review = cart(true);
		// performClick returns false when a view has no click listener, which shows that the promo
		// and gift message rows are inert in review mode.
		assertFalse(review.findViewById(R.id.activity_my_cart_promocode_text).performClick());
		assertFalse(review.findViewById(R.id.activity_my_cart_gift_message_text).performClick());
		click(review.findViewById(R.id.activity_my_cart_shipping_edit_button));
		assertEquals("Please add a shipping address first.", toast());

		// Marking the server's line out of stock makes the reopened cart lay an overlay image on
		// the row. It also makes CHECKOUT show a dialog instead of starting the next screen.
		jane().cart.get(0).addProperty("stock_availability", "OUT OF STOCK");
		cart = cart(false);
		assertEquals(View.VISIBLE, ((ListView) cart.findViewById(R.id.activity_my_cart_listview)).getChildAt(0)
				.findViewById(R.id.product_foreground_image).getVisibility());
		click(cart.findViewById(R.id.activity_my_cart_checkout_button));
		assertEquals("Wildflower Honey is out of stock. Please remove it from your cart.",
				dialogMessage());
		assertNull(next());
		confirm();
		ListView list = cart.findViewById(R.id.activity_my_cart_listview);
		swipeLeft(list, 0);
		click(list.getChildAt(0).findViewById(R.id.activity_my_cart_list_delete_button));
		confirm();
		assertEquals("1 item has been deleted from your cart.", toast());
		assertEquals("MY CART (0 ITEM)", text(cart, R.id.activity_fragment_wrapper_sub_header_text));
		// Deleting the last line hides the cart content and sets the badge to "0".
		assertEquals(View.GONE, cart.findViewById(R.id.activity_my_cart_content_layout).getVisibility());
		assertEquals("0", text(cart, R.id.cart_count_button));
	}

	/** The address rules: the guest form's and the address dialog's checks, default addresses kept. */
	@Test
	public void addressRules() throws Exception {
		guest();
		GuestUserShippingAddressActivity guest = open(GuestUserShippingAddressActivity.class);
		guestAddress(guest);
		// Changing one field at a time after the valid fill makes each check fire alone. Neither
		// refusal starts the next screen.
		type(guest, R.id.activity_guest_user_email_text, "ann.example.com");
		click(guest.findViewById(R.id.activity_guest_user_submit_button));
		assertEquals("Email format you entered was incorrect.", toast());
		type(guest, R.id.activity_guest_user_email_text, "ann@example.com");
		keys(guest.findViewById(R.id.activity_guest_user_phone_text), "865555");
		click(guest.findViewById(R.id.activity_guest_user_submit_button));
		assertEquals("Phone number should be of 10 characters.", toast());
		assertNull(next());

		// The member sign-in replaces the guest session before the member address screens are
		// opened.
		signIn();
		addToCart("501", 1);
		ShippingAddressDetailsActivity shipping = open(ShippingAddressDetailsActivity.class);
		// Row 0 is the default billing and shipping address, and deleting it is refused with a
		// dialog.
		click(row(shipping.findViewById(R.id.activity_farmstead_cart_shippping_address_list), 0)
				.findViewById(R.id.activity_farmstead_cart_shippping_address_delete_button));
		assertEquals("Billing and shipping addresses cannot be deleted", dialogMessage());
		confirm();
		click(shipping.findViewById(R.id.activity_farmstead_cart_shippping_address_add_new_address_button));
		Dialog d = ShadowDialog.getLatestDialog();
		// Each row fills one field and expects the message for the next empty or bad field, in the
		// order the dialog checks them. For example, zip "378" fails its length check before
		// "37801" passes and the empty phone is reported.
		Object[][] cases = {{R.id.activity_my_account_add_newaddress_firstname_label_text, "", "First name is empty. Please fill in the empty field to proceed."},
				{R.id.activity_my_account_add_newaddress_firstname_label_text, "Ann", "Last name is empty. Please fill in the empty field to proceed."},
				{R.id.activity_my_account_add_newaddress_lastname_label_text, "Lee", "Street line is empty. Please fill in the empty field to proceed."},
				{R.id.activity_my_account_add_newaddress_address1_text, "12 Oak St", "City is empty. Please fill in the empty field to proceed."},
				{R.id.activity_my_account_add_newaddress_city_text, "Maryville", "Zipcode is empty. Please fill in the empty field to proceed."},
				{R.id.activity_my_account_add_newaddress_zipcode_text, "378", "Zip code should be of 5 characters."},
				{R.id.activity_my_account_add_newaddress_zipcode_text, "37801", "Phone number is empty. Please fill in the empty field to proceed."},
				{R.id.activity_my_account_add_newaddress_phone_text, "865555", "Phone number should be of 10 characters."}};
		for (Object[] c : cases) {
			keys(d.findViewById((Integer) c[0]), (String) c[1]);
			click(d.findViewById(R.id.activity_my_account_add_newaddress_submit_button));
			assertEquals(c[2], toast());
		}
		// None of the failed submits added an address.
		assertEquals(1, jane().addrs.size());
	}
}
