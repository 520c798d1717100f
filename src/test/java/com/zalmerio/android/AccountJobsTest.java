/*
 * UI-level checks of the account screens, run under Robolectric against a stub server. Each test
 * signs in, reaches a screen through the footer or left menu, and drives it with JobSupport
 * helpers. It then checks on-screen text, the latest toast or dialog, and the stub's stored state
 * read through jane() or StubServer.state(). Most features come as a pair: a happy-path test and a
 * "Rules" test that triggers each validation message in order and checks that stored state is
 * unchanged. Wish list tests seed items by posting to the add endpoint before opening the screen.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.zalmerio.android.ui.FedexTrackingDetailsActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.MyAccountWrapperActivity;
import com.zalmerio.android.ui.MyOrdersActivity;
import com.zalmerio.android.ui.MyWishListActivity;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs: my account (profile, addresses, interests, password, privacy policy), my orders and tracking, wish list. */
public class AccountJobsTest extends JobSupport {

	/**
	 * The start point for the account tests: the footer account tap lands on the profile tab, so
	 * tests for other tabs click their tab next.
	 */
	private static MyAccountWrapperActivity myAccount() {
		HomeActivity home = signIn();
		click(home.findViewById(R.id.activity_footer_my_account_icon_layout));
		return follow(MyAccountWrapperActivity.class);
	}

	/**
	 * Adds to the wish list without going through the UI. Callers pass bare JSON members such as a
	 * productId pair, with no enclosing braces.
	 */
	private static void wish(String productAndOptions) {
		post(ZalmeRioConstants.ADD_TO_WISHLIST_URL, productAndOptions);
	}

	/**
	 * Called right after a click that opens a dialog, so the latest dialog is that one.
	 */
	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Footer MY ACCOUNT shows the profile; edit, save: "Profile information updated." */
	@Test
	public void editsProfile() {
		MyAccountWrapperActivity acc = myAccount();
		assertEquals("Jane", text(acc, R.id.activity_my_account_profile_firstname_text));
		assertEquals(EMAIL, text(acc, R.id.activity_my_account_profile_textview_email));
		click(acc.findViewById(R.id.activity_my_account_profile_imageview_edit));
		type(acc, R.id.activity_my_account_profile_firstname_edittext, "Janet");
		type(acc, R.id.activity_my_account_profile_company_edittext, "Berry Farm");
		click(acc.findViewById(R.id.activity_my_account_profile_dob_label));
		// The custom date dialog. Month 4 and day 15 appear as the zero-padded "04/15", while the
		// stored date of birth adds a fixed year and a midnight time.
		Dialog date = dialog();
		((NumberPicker) date.findViewById(R.id.layout_customdatepicker_numberpicker_month)).setValue(4);
		((NumberPicker) date.findViewById(R.id.layout_customdatepicker_numberpicker_date)).setValue(15);
		click(date.findViewById(R.id.layout_customdatepicker_button_set));
		assertEquals("04/15", text(acc, R.id.activity_my_account_profile_dob_text));
		click(acc.findViewById(R.id.activity_my_account_profile_button_save));
		assertEquals("Profile information updated.", toast());
		// The sub-header joins first and last name, so the edited first name shows there after
		// saving.
		assertEquals("Janet Doe", text(acc, R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("Berry Farm", text(acc, R.id.activity_my_account_profile_company_text));
		// Reading the stub's profile proves the save reached the server, not just the screen.
		assertEquals("Berry Farm", jane().prof.get("company").getAsString());
		assertEquals("2012-04-15 00:00:00", jane().prof.get("dob").getAsString());
	}

	/** Rules: the profile's checks, and Cancel puts the stored values back. */
	@Test
	public void profileRules() {
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_profile_imageview_edit));
		// A single space is refused as empty, so the check trims before testing.
		type(acc, R.id.activity_my_account_profile_firstname_edittext, " ");
		click(acc.findViewById(R.id.activity_my_account_profile_button_save));
		assertEquals("First name is empty. Please fill in the empty field to proceed.", toast());
		type(acc, R.id.activity_my_account_profile_firstname_edittext, "Janet");
		// Six digits fall short of the ten the phone check wants; the first failing check stops
		// the save before the server is called.
		type(acc, R.id.activity_my_account_profile_home_phone_edittext, "865-555");
		click(acc.findViewById(R.id.activity_my_account_profile_button_save));
		assertEquals("Phone number should be of 10 characters.", toast());
		// Cancel throws away the pending edits: both the shown and the stored values keep their
		// originals.
		click(acc.findViewById(R.id.activity_my_account_profile_button_cancel));
		assertEquals("Jane", text(acc, R.id.activity_my_account_profile_firstname_text));
		assertEquals("865-555-0100", text(acc, R.id.activity_my_account_profile_home_phone_text));
		assertEquals("Jane", jane().prof.get("firstname").getAsString());
	}

	/** The address book: add an address, edit it, delete it. */
	@Test
	public void addressBook() {
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_address_details_tab));
		ListView list = (ListView) acc.findViewById(R.id.activity_my_account_address_list);
		// The seeded account starts with one address that holds both default roles.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Default Billing/Shipping Address", text(list.getChildAt(0), R.id.activity_my_account_address_default_text));

		click(acc.findViewById(R.id.activity_my_account_add_new_address_button));
		Dialog d = dialog();
		type(d, R.id.activity_my_account_add_newaddress_firstname_label_text, "Jane");
		type(d, R.id.activity_my_account_add_newaddress_lastname_label_text, "Doe");
		type(d, R.id.activity_my_account_add_newaddress_address1_text, "1 Vine St");
		type(d, R.id.activity_my_account_add_newaddress_city_text, "Napa");
		Spinner state = (Spinner) d.findViewById(R.id.activity_my_account_add_newaddress_state_text);
		state.setSelection(((ArrayAdapter<String>) state.getAdapter()).getPosition("CA"));
		type(d, R.id.activity_my_account_add_newaddress_zipcode_text, "94558");
		// Sent as key events rather than set directly, so the field's key handling runs as it
		// would for typed input.
		keys((EditText) d.findViewById(R.id.activity_my_account_add_newaddress_phone_text), "7075550100");
		click(d.findViewById(R.id.activity_my_account_add_newaddress_business_button));
		click(d.findViewById(R.id.activity_my_account_add_newaddress_submit_button));
		assertEquals("Address added successfully.", toast());
		assertEquals(2, list.getAdapter().getCount());
		// The spinner holds the state code while the row shows the full state name after the city,
		// followed by the zip.
		assertEquals("Napa California 94558", text(row(list, 1), R.id.activity_my_account_address_text_2));

		// Tapping a row opens the same dialog in edit mode, prefilled, with the spinner back on
		// the saved code. Row 1 is the new address because it follows the default.
		list.performItemClick(row(list, 1), 1, 0);
		d = dialog();
		assertEquals("Edit Address", text(d, R.id.activity_my_account_add_newaddress_text));
		assertEquals("CA", state(d));
		type(d, R.id.activity_my_account_add_newaddress_city_text, "Sonoma");
		click(d.findViewById(R.id.activity_my_account_add_newaddress_submit_button));
		assertEquals("Address updated successfully.", toast());
		assertEquals("Sonoma California 94558", text(row(list, 1), R.id.activity_my_account_address_text_2));
		assertEquals("Sonoma", jane().addrs.get(1).get("city").getAsString());
		// Saving the default row without changes still sends the residential flag, stored as "1".
		list.performItemClick(row(list, 0), 0, 0);
		click(dialog().findViewById(R.id.activity_my_account_add_newaddress_submit_button));
		assertEquals("Address updated successfully.", toast());
		assertEquals("1", jane().addrs.get(0).get("residential").getAsString());

		// Deleting goes through a confirmation dialog; confirm() accepts it before the toast
		// appears.
		click(row(list, 1).findViewById(R.id.activity_my_account_address_delete_button));
		confirm();
		assertEquals("Address deleted successfully.", toast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, jane().addrs.size());
	}

	/** Rules: the form's checks; defaults can't be deleted or dropped; a new default takes the role. */
	@Test
	public void addressRules() {
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_address_details_tab));
		ListView list = (ListView) acc.findViewById(R.id.activity_my_account_address_list);
		click(acc.findViewById(R.id.activity_my_account_add_new_address_button));
		Dialog d = dialog();
		View submit = d.findViewById(R.id.activity_my_account_add_newaddress_submit_button);
		// Checks run in form order, so an empty form reports the first name first.
		click(submit);
		assertEquals("First name is empty. Please fill in the empty field to proceed.", toast());
		type(d, R.id.activity_my_account_add_newaddress_firstname_label_text, "Jim");
		type(d, R.id.activity_my_account_add_newaddress_lastname_label_text, "Doe");
		type(d, R.id.activity_my_account_add_newaddress_address1_text, "9 Elm St");
		type(d, R.id.activity_my_account_add_newaddress_city_text, "Austin");
		type(d, R.id.activity_my_account_add_newaddress_zipcode_text, "787");
		click(submit);
		// A three-digit zip fails the five-character rule. The later dashed twelve-character phone
		// is accepted, so formatted numbers pass.
		assertEquals("Zip code should be of 5 characters.", toast());
		type(d, R.id.activity_my_account_add_newaddress_zipcode_text, "78701");
		type(d, R.id.activity_my_account_add_newaddress_phone_text, "512-555-0100");
		// Ticking the shipping default box gives that role to the new address; the original keeps
		// only billing, as the row labels and defS show.
		click(d.findViewById(R.id.activity_my_account_add_newaddress_shipping_checkbox));
		click(submit);
		assertEquals("Address added successfully.", toast());
		assertEquals("Default Billing Address", text(row(list, 0), R.id.activity_my_account_address_default_text));
		assertEquals("Default Shipping Address", text(row(list, 1), R.id.activity_my_account_address_default_text));
		assertEquals(jane().addrs.get(1).get("entity_id").getAsString(), jane().defS);

		click(row(list, 0).findViewById(R.id.activity_my_account_address_delete_button));
		// Refused through a dialog message, not a toast, while the row still holds a default role.
		assertEquals("Billing and shipping addresses cannot be deleted", dialogMessage());
		list.performItemClick(row(list, 0), 0, 0);
		d = dialog();
		// Unticking billing on the only billing default would leave no billing default, so the
		// save is refused and both addresses remain.
		click(d.findViewById(R.id.activity_my_account_add_newaddress_billing_checkbox));
		click(d.findViewById(R.id.activity_my_account_add_newaddress_submit_button));
		assertEquals("At least one address should be choosen as default billing and shipping address.", toast());
		assertEquals(2, jane().addrs.size());
	}

	private static String state(Dialog d) {
		return ((Spinner) d.findViewById(R.id.activity_my_account_add_newaddress_state_text)).getSelectedItem().toString();
	}

	/** Interests from the server; the checked ones are saved. */
	@Test
	public void savesInterests() {
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_interests_tab));
		GridView grid = (GridView) acc.findViewById(R.id.activity_my_account_interests_content);
		// Five interests come from the server in grid order. Cells 0 and 3 are tapped, and the
		// profile stores their lowercase codes as a JSON array in that order.
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("Wine", text(grid.getChildAt(0), R.id.activity_my_account_interest_text));
		click(grid.getChildAt(0));
		click(grid.getChildAt(3));
		click(acc.findViewById(R.id.activity_my_account_interests_submit_button));
		assertEquals("Interests saved successfully.", toast());
		assertEquals("[\"wine\",\"music\"]", jane().prof.get("interest").toString());
	}

	/** Rules: the saved interests come checked; none checked is refused. */
	@Test
	public void interestRules() {
		// Seeded on the server before the screen opens, so the grid loads with the fourth cell
		// already checked.
		JsonArray saved = new JsonArray();
		saved.add("music");
		jane().prof.add("interest", saved);
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_interests_tab));
		GridView grid = (GridView) acc.findViewById(R.id.activity_my_account_interests_content);
		ImageView music = (ImageView) grid.getChildAt(3).findViewById(R.id.activity_my_account_interest_checkbox);
		// The check_select drawable marks a checked cell. Tapping it again unchecks the only
		// selection, leaving none, which submit refuses.
		assertEquals(R.drawable.check_select, shadowOf(music.getDrawable()).getCreatedFromResId());
		click(grid.getChildAt(3));
		click(acc.findViewById(R.id.activity_my_account_interests_submit_button));
		assertEquals("Please select one item.", toast());
		assertEquals(saved, jane().prof.get("interest"));
	}

	/** Change password: the old one checked, the new one stored. */
	@Test
	public void changesPassword() {
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_change_password_tab));
		type(acc, R.id.activity_my_account_change_password_existing_password, PASSWORD);
		type(acc, R.id.activity_my_account_change_password_new_password, "Plum2025");
		type(acc, R.id.activity_my_account_change_password_confirm_password, "Plum2025");
		click(acc.findViewById(R.id.activity_my_account_change_password_submit_button));
		assertEquals("Your password has been changed.", toast());
		// The stub's stored password is replaced only after the old one matches.
		assertEquals("Plum2025", jane().pass);
	}

	/** Rules: the new password's checks, and a wrong old password is refused by the server. */
	@Test
	public void passwordRules() {
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_change_password_tab));
		View submit = acc.findViewById(R.id.activity_my_account_change_password_submit_button);
		// Checks in order: the existing password is empty; a five-character new one is under 6;
		// all letters lacks a digit; confirm must match exactly, and a case-only difference fails.
		// Only then does the server reject the wrong existing password.
		click(submit);
		assertEquals("Existing password is empty. Please fill in the empty field to proceed.", toast());
		type(acc, R.id.activity_my_account_change_password_existing_password, "Wrong123");
		type(acc, R.id.activity_my_account_change_password_new_password, "abc12");
		click(submit);
		assertEquals("Password should contain at least 6 characters.", toast());
		type(acc, R.id.activity_my_account_change_password_new_password, "abcdefg");
		click(submit);
		assertEquals("Password must be a combination of letters and numbers.", toast());
		type(acc, R.id.activity_my_account_change_password_new_password, "Plum2025");
		type(acc, R.id.activity_my_account_change_password_confirm_password, "Plum2026");
		click(submit);
		assertEquals("New password and Confirm password doesnot match.", toast());
		type(acc, R.id.activity_my_account_change_password_confirm_password, "plum2025");
		click(submit);
		assertEquals("New password and Confirm password doesnot match.", toast());
		type(acc, R.id.activity_my_account_change_password_confirm_password, "Plum2025");
		click(submit);
		assertEquals("Your current password is incorrect.", toast());
		// Every refusal left the stored password unchanged.
		assertEquals(PASSWORD, jane().pass);
	}

	/** The privacy policy page from the server. */
	@Test
	public void privacyPolicy() {
		MyAccountWrapperActivity acc = myAccount();
		click(acc.findViewById(R.id.activity_my_account_privacy_policy_tab));
		WebView web = (WebView) acc.findViewById(R.id.activity_my_account_privacy_policy_webview_content);
		assertEquals(View.VISIBLE, web.getVisibility());
		// The page is loaded with loadDataWithBaseURL, so the test finds the stub catalog's policy
		// text inside the loaded data.
		String policy = StubServer.state().cat.getAsJsonObject("policies").get("privacy").getAsString();
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(policy));
	}

	/** Left menu My Orders; a tracking number opens its delivery progress. */
	@Test
	public void ordersAndTracking() {
		HomeActivity home = signIn();
		menu(home, R.id.activity_menu_my_orders_button);
		MyOrdersActivity orders = follow(MyOrdersActivity.class);
		// The header carries the order count.
		assertEquals("MY ORDERS(1 ORDER)", text(orders, R.id.activity_fragment_wrapper_sub_header_text));
		ListView list = (ListView) orders.findViewById(R.id.activity_my_account_orders_listview);
		// The list mixes row types: the order header at 0, item rows after it, and the total at 3.
		// getView builds row 3 directly since it may not be laid out yet.
		assertEquals("100000101", text(list.getChildAt(0), R.id.activity_my_account_orders_id_text));
		assertEquals("Wildflower Honey", text(row(list, 1), R.id.activity_my_account_my_order_item_name));
		assertEquals("Order Total: $32.13", text(list.getAdapter().getView(3, null, list), R.id.activity_my_account_my_orders_total_count_text));
		TextView fedex = (TextView) row(list, 1).findViewById(R.id.activity_my_account_my_order_item_fedex_id);
		assertEquals("Fedex No: 770096019857", fedex.getText().toString());

		click(fedex);
		FedexTrackingDetailsActivity track = follow(FedexTrackingDetailsActivity.class);
		assertEquals("770096019857", text(track, R.id.activity_fedex_tracking_track_number_value));
		assertEquals("Delivered", text(track, R.id.activity_fedex_tracking_status_value));
		assertEquals("Signed by", text(track, R.id.activity_fedex_tracking_signed_by_text));
		assertEquals("Signature not required", text(track, R.id.activity_fedex_tracking_signed_by_value));
		// The status icon opens a dialog listing delivery progress; the stub has one step.
		click(track.findViewById(R.id.activity_fedex_tracking_status_icon));
		ListView progress = (ListView) dialog().findViewById(R.id.activity_fedex_tracking_delivery_listview);
		assertEquals(1, progress.getAdapter().getCount());
	}

	/** Rules: no orders gives the empty message; an unknown tracking number the server's answer. */
	@Test
	public void ordersRules() {
		// Cleared before sign-in so the screen loads with no orders; the header shows 0 and the
		// empty view appears.
		jane().orders.clear();
		HomeActivity home = signIn();
		menu(home, R.id.activity_menu_my_orders_button);
		MyOrdersActivity orders = follow(MyOrdersActivity.class);
		assertEquals("MY ORDERS(0 ORDER)", text(orders, R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("My Order is empty.", text(orders, R.id.emptyElement));
		// Opens the tracking screen directly with an extra the stub has no record for, so the
		// server's not-found text comes back as a toast.
		open(FedexTrackingDetailsActivity.class, screen(FedexTrackingDetailsActivity.class, "fedex_track_number", "NzcwMDAwMDAwMDAw"));
		assertEquals("The requested item was not found.", toast());
	}

	/** Rules: an item out of stock can't be bought; add all leaves it; the emptied list's message. */
	@Test
	public void wishListRules() {
		HomeActivity home = signIn();
		wish("\"productId\":\"503\"");
		wish("\"productId\":\"501\"");
		menu(home, R.id.activity_menu_my_wishlist_button);
		MyWishListActivity wl = follow(MyWishListActivity.class);
		SwipeListView list = (SwipeListView) wl.findViewById(R.id.activity_my_account_wish_list);
		// A row must be swiped open to expose its back buttons before buy or delete can be
		// clicked.
		list.openAnimate(0);
		click(list.getChildAt(0).findViewById(R.id.activity_my_account_wishlist_buy_button));
		assertEquals("Smoked Sea Salt can't be added to the cart right now.", toast());
		// Adding all is partial: only the available item moves to the cart, and the unavailable
		// one stays, leaving a count of 1.
		click(wl.findViewById(R.id.activity_my_account_wishlist_add_to_cart_button));
		assertEquals("Only the available products has been added to your cart.", toast());
		assertEquals("Number of Items: 1", text(wl, R.id.activity_my_account_wishlist_item_count_text));
		assertEquals("Wildflower Honey", jane().cart.get(0).get("name").getAsString());
		list.openAnimate(0);
		click(list.getChildAt(0).findViewById(R.id.activity_my_cart_list_delete_button));
		// Deleting the last row gives this empty text; emptying the list by adding all, in
		// wishList, gives a different one.
		assertEquals("You have no items in your wishlist.", text(wl, R.id.emptyElement));
	}

	/** Left menu My Wishlist: its items; a row opens its product; swiped rows deleted or bought; add all to cart. */
	@Test
	public void wishList() {
		HomeActivity home = signIn();
		wish("\"productId\":\"501\"");
		wish("\"productId\":\"502\"");
		// An item with a chosen option; its row shows the option's label under the attributes
		// view.
		wish("\"productId\":\"511\",\"super_attribute\":{\"92\":\"2\"}");
		menu(home, R.id.activity_menu_my_wishlist_button);
		MyWishListActivity wl = follow(MyWishListActivity.class);
		SwipeListView list = (SwipeListView) wl.findViewById(R.id.activity_my_account_wish_list);
		assertEquals("Number of Items: 3", text(wl, R.id.activity_my_account_wishlist_item_count_text));
		assertEquals("Blue", text(list.getChildAt(2), R.id.lblAttributes));

		// Tapping the row's front opens the product screen with its id as the productID extra.
		// getNextStartedActivity consumes each started intent, so the second check sees only the
		// second tap.
		click(row(list, 2).findViewById(R.id.front));
		assertEquals("511", shadowOf(wl).getNextStartedActivity().getStringExtra("productID"));
		click(row(list, 0).findViewById(R.id.front));
		assertEquals("501", shadowOf(wl).getNextStartedActivity().getStringExtra("productID"));

		list.openAnimate(0);
		click(list.getChildAt(0).findViewById(R.id.activity_my_cart_list_delete_button));
		// Deleting one row removes it on the server too, leaving 2.
		assertEquals("1 item has been deleted from your wishlist.", toast());
		assertEquals(2, jane().wish.size());

		list.openAnimate(0);
		// Buy-now moves one item: it leaves the wish list and becomes the first cart entry.
		click(list.getChildAt(0).findViewById(R.id.activity_my_account_wishlist_buy_button));
		assertEquals("Product successfully added to cart.", toast());
		assertEquals(1, jane().wish.size());
		assertEquals("Blackberry Jam", jane().cart.get(0).get("name").getAsString());

		// Adding all moves the remaining item, so the cart holds 2 and the list shows its empty
		// text, which ends with a space.
		click(wl.findViewById(R.id.activity_my_account_wishlist_add_to_cart_button));
		assertEquals("All your wishlist items has been added to your cart.", toast());
		assertEquals("No wishlist items found. ", text(wl, R.id.emptyElement));
		assertEquals(2, jane().cart.size());
	}
}
