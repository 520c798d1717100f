/*
 * Exercises the to-do list, request-info, exclusives and share flows through the UI under
 * Robolectric. It checks what the screens show (counts, icon drawables, toasts, started intents)
 * and what the stub server recorded, either for the member returned by jane() or for a guest
 * session. Private helpers wrap the common steps: plus opens a detail's add popup, submit taps a
 * button and checks the toast, seed adds items through the add URL, and share walks the footer's
 * share popup. Each test signs in or starts a guest session first, because the popups and the
 * server records depend on who is signed in.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalmerio.android.domain.Exclusives;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.ui.ActivitiesDetailActivityForPhone;
import com.zalmerio.android.ui.ActivitiesListActivityForPhone;
import com.zalmerio.android.ui.CookingCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.CookingDetailsActivityForPhone;
import com.zalmerio.android.ui.EventsDetailActivity;
import com.zalmerio.android.ui.ExclusivesActivity;
import com.zalmerio.android.ui.FacebookSharingActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.MyTodoListActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForPhone;
import com.zalmerio.android.util.PinterestActivity;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the to-do list, request info, exclusives and share. */
public class TodoJobsTest extends JobSupport {

	/**
	 * Reads item i of the signed-in member's to-do list on the stub server. Indexes follow the
	 * server's order, which is not the order the list screen shows.
	 */
	private static JsonObject todo(int i) {
		return jane().todo.get(i);
	}

	/**
	 * Casts to TextView, so the view must be one; used for rows found inside list items.
	 */
	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static int drawable(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Adds to-do items as the app's add call does, for the signed-in member. */
	private static void seed(String... bodies) {
		// Each body is posted to the add URL, and a reply containing a "code" key fails the test
		// at once. A refused seed therefore stops the test before any screen check.
		for (String b : bodies)
			assertFalse(post(ZalmeRioConstants.ADD_TO_TODO_LIST_URL, b).contains("\"code\""));
	}

	/**
	 * getChildAt counts laid-out rows rather than adapter items, so index i only works while the
	 * rows are on screen.
	 */
	private static View row(ListView list, int i, int id) {
		return list.getChildAt(i).findViewById(id);
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string; returns null
	 * when no view matches.
	 */
	private static TextView find(View v, String text) {
		if (v instanceof TextView t && text.contentEquals(t.getText()))
			return t;
		// A matching child is searched twice, once to test it and once to return its result.
		if (v instanceof ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++)
				if (find(g.getChildAt(i), text) != null)
					return find(g.getChildAt(i), text);
		return null;
	}

	/** Taps the footer's SHARE, then the item of its popup, and returns what the app started. */
	private static Intent share(Activity screen, String item) {
		click(screen.findViewById(R.id.activity_footer_share_icon_layout));
		// The share popup opens in its own window, so its views are not under the activity; the
		// most recently added window view is taken to be that popup.
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		click(find(windows.get(windows.size() - 1), item));
		return next();
	}

	/**
	 * Taps the view, then returns the newest dialog, which is the request popup the tap opened.
	 */
	private static Dialog plus(Activity screen, int id) {
		click(screen.findViewById(id));
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Taps the given button in the popup and asserts the toast that follows.
	 */
	private static void submit(Dialog popup, int id, String message) {
		click(popup.findViewById(id));
		assertEquals(message, toast());
	}

	@Test
	public void addFromDetailPlus() {
		signIn();
		// an upcoming event (803, New Year's Eve into the 1st of January)
		EventsDetailActivity event = open(EventsDetailActivity.class,
				screen(EventsDetailActivity.class, "EVENT_ID", "803").putExtra("isEventExpired", "false"));
		// The event is passed as not expired, so its plus icon is shown.
		ImageView eventPlus = event.findViewById(R.id.fragment_eventsdetail_imageview_add);
		assertEquals(View.VISIBLE, eventPlus.getVisibility());
		Dialog eventPopup = plus(event, R.id.fragment_eventsdetail_imageview_add);
		// For an event the count label asks for persons.
		assertEquals("No of Persons:", text(eventPopup, R.id.activity_todo_request_info_person_count));
		submit(eventPopup, R.id.activity_todo_request_info_submit_button, "1 item has been added to your To-Do list.");
		// After a successful add, the plus icon becomes the tick.
		assertEquals(R.drawable.tick_icon, drawable(eventPlus));
		assertEquals("New Year's Eve Gala", todo(0).get("title").getAsString());

		ActivitiesDetailActivityForPhone screen = open(ActivitiesDetailActivityForPhone.class,
				screen(ActivitiesDetailActivityForPhone.class, "activityID", "851"));
		ImageView plus = screen.findViewById(R.id.fragment_activitiesdetail_imageview_add);
		assertEquals(R.drawable.todo_plus, drawable(plus));
		Dialog popup = plus(screen, R.id.fragment_activitiesdetail_imageview_add);
		// For a signed-in member the popup's e-mail field is hidden.
		assertEquals(View.GONE, popup.findViewById(R.id.activity_todo_request_info_email_address).getVisibility());
		// One tap on btn_plus gives the personsCount of 2 asserted below.
		click(popup.findViewById(R.id.btn_plus));
		type(popup, R.id.activity_todo_request_info_comments, "Morning please");
		submit(popup, R.id.activity_todo_request_info_submit_button, "1 item has been added to your To-Do list.");
		assertEquals(R.drawable.tick_icon, drawable(plus));
		// The drawer count covers both items added so far, the event and this activity.
		assertEquals("(2) ITEMS IN YOUR TO-DO LIST",
				text(screen, R.id.slider_todo_list_item_count_text));
		// Index 1, because the event was added first.
		JsonObject t = todo(1);
		assertEquals("Guided Fly Fishing", t.get("title").getAsString());
		assertEquals("2", t.get("personsCount").getAsString());
		assertEquals("Morning please", t.get("request_comments").getAsString());
	}

	@Test
	public void addAccommodationToTodoListAsGuest() {
		guest();
		AccommodationDetailsActivityForPhone screen = open(AccommodationDetailsActivityForPhone.class,
				screen(AccommodationDetailsActivityForPhone.class, "ACCOMMODATION_ENTITIY_ID", "301"));
		ImageView plus = screen.findViewById(R.id.fragment_accommodationdetails_imageview_todo_list);
		Dialog popup = plus(screen, R.id.fragment_accommodationdetails_imageview_todo_list);
		// As a guest, the popup asks for name and e-mail, which are then saved with the item.
		type(popup, R.id.activity_todo_request_info_first_name, "Ann");
		type(popup, R.id.activity_todo_request_info_last_name, "Lee");
		type(popup, R.id.activity_todo_request_info_email_address, "ann@example.com");
		// Dates are set relative to today. Arrival is today+10, and the next step moves c to
		// today+7.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 10);
		View arrival = popup.findViewById(R.id.activity_todo_request_info_edittext_arrival_date),
				departure = popup.findViewById(R.id.activity_todo_request_info_edittext_departure_date);
		assertTrue(pick(arrival, c));
		c.add(Calendar.DAY_OF_MONTH, -3);
		// pick returns false here because today+7 falls before the arrival at today+10.
		assertFalse("departure before arrival", pick(departure, c));
		// Adding 5 to today+7 gives today+12, after arrival, so it is accepted.
		c.add(Calendar.DAY_OF_MONTH, 5);
		assertTrue(pick(departure, c));
		// For accommodations the count label asks for rooms.
		assertEquals("No of Rooms:", text(popup, R.id.activity_todo_request_info_person_count));
		submit(popup, R.id.activity_todo_request_info_submit_button, "1 item has been added to your To-Do list.");
		assertEquals(R.drawable.tick_icon, drawable(plus));
		assertEquals("(1) ITEMS IN YOUR TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		// A guest has no jane() account, so the item is read from the first session the server
		// holds.
		JsonObject t = StubServer.state().sessions.values().iterator().next().todo.get(0);
		assertEquals("Lake Cottage", t.get("title").getAsString());
		assertEquals("ann@example.com", t.get("email").getAsString());
		// Departure is stored as yyyy-MM-dd 00:00:00 of today+12, the last value of c.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.US).format(c.getTime()), t.get("departure_date").getAsString());
	}

	@Test
	public void dragActivityRowOntoDrawerHandle() {
		signIn();
		Intent i = screen(ActivitiesListActivityForPhone.class, "categoryID", "222").putExtra("categoryName", "WELLNESS");
		ActivitiesListActivityForPhone screen = open(ActivitiesListActivityForPhone.class, i);
		ListView list = screen.findViewById(R.id.fragment_activitieslist_listview);
		View row = list.getChildAt(0);
		// A long press on row 0 starts the drag for that row.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		View handle = screen.findViewById(R.id.handle);
		// Synthetic STARTED and DROP events are aimed at the middle of the drawer handle, with the
		// row view as their local state.
		for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP})
			handle.dispatchDragEvent(DragEvent.obtain(action, handle.getWidth() / 2f, handle.getHeight() / 2f, 0, 0, 0, row, null, null,
					null, null, false));
		// settle lets the work triggered by the drop finish, and the drop must leave the add popup
		// showing.
		settle();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		submit(popup, R.id.activity_todo_request_info_submit_button, "1 item has been added to your To-Do list.");
		assertEquals("Garden Yoga", todo(0).get("title").getAsString());
	}

	@Test
	public void todoListEditDeleteSubmit() {
		HomeActivity home = signIn();
		// Two items are seeded through the server: activity 851, then accommodation 301 with March
		// 2030 dates. The screen therefore loads them rather than adding them through popups.
		seed("\"type\":\"activities\",\"activityId\":\"851\"",
				"\"type\":\"accomodations\",\"accomodationId\":\"301\",\"arrivalDate\":\"03/10/2030\",\"departureDate\":\"03/12/2030\",\"roomsCount\":\"1\"");
		menu(home, R.id.activity_menu_my_todolist_button);
		MyTodoListActivity screen = follow(MyTodoListActivity.class);
		// Tapping the handle opens the drawer that holds the list.
		click(screen.findViewById(R.id.handle));
		assertTrue(screen.todoListDrawer.isOpened());
		assertEquals("(2) ITEMS IN YOUR TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		ListView list = screen.findViewById(R.id.activity_my_account_todo_list);
		assertEquals("Rooms & Places: Lake Cottage", text(row(list, 0, R.id.activity_my_account_todo_event_name)));
		assertEquals("Activity: Guided Fly Fishing", text(row(list, 1, R.id.activity_my_account_todo_event_name)));

		// The seeded arrival 03/10/2030 is shown as March 10, 2030.
		assertEquals("Arrival Date: March 10, 2030", text(row(list, 0, R.id.activity_my_account_todo_event_date)));

		// edit: the swiped row's edit icon opens the popup filled with the item
		click(row(list, 0, R.id.front));
		// The edit popup is refilled with the departure in the seeded MM/dd/yyyy form.
		click(row(list, 0, R.id.activity_my_account_todo_edit_icon));
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals("03/12/2030", text(popup, R.id.activity_todo_request_info_edittext_departure_date));
		type(popup, R.id.activity_todo_request_info_comments, "Lake view");
		submit(popup, R.id.activity_todo_request_info_submit_button, "Item has been updated to your To-Do list.");
		assertEquals("Lake view", todo(1).get("request_comments").getAsString());
		// The unchanged departure goes back to the server as 2030-03-12 00:00:00.
		assertEquals("2030-03-12 00:00:00", todo(1).get("departure_date").getAsString());

		// delete, after the confirmation
		click(row(list, 1, R.id.front));
		// Row 1 is the fishing activity; tapping its front reveals the delete button.
		click(row(list, 1, R.id.activity_my_account_todo_list_delete_button));
		confirm();
		assertEquals("Item  has been deleted from your To-Do list.", toast());
		// With fishing gone, the cottage moves to server index 0.
		assertEquals("Lake Cottage", todo(0).get("title").getAsString());
		assertEquals("(1) ITEMS IN YOUR TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));

		// submit, then the previous (submitted) list
		click(screen.findViewById(R.id.activity_my_account_todo_list_submit_button));
		// Submitting marks the item is_submitted 1 and leaves the current list empty.
		assertTrue(toast().startsWith("All your items in To-Do list has been submitted to us."));
		assertEquals("1", todo(0).get("is_submitted").getAsString());
		assertEquals("Your To-Do list is currently empty", text(screen, R.id.slider_todo_list_item_count_text));
		// The previous list shows submitted items read-only, with the edit icon hidden.
		click(screen.findViewById(R.id.activity_my_account_todo_submitted_list_previous_button));
		assertEquals("(1) ITEMS IN YOUR PREVIOUS TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		assertEquals("Rooms & Places: Lake Cottage", text(row(list, 0, R.id.activity_my_account_todo_event_name)));
		assertEquals(View.GONE, row(list, 0, R.id.activity_my_account_todo_edit_icon).getVisibility());
		// The first back press closes the drawer and keeps the screen open.
		screen.onBackPressed();
		assertFalse(screen.todoListDrawer.isOpened());
		assertFalse(screen.isFinishing());

		// with a new item too, the footer's previous button switches between the two lists
		seed("\"type\":\"activities\",\"activityId\":\"852\"");
		// The new unsubmitted item 852 means both lists now hold one item each.
		screen = open(MyTodoListActivity.class);
		assertEquals("(1) ITEMS IN YOUR TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		Button previous = screen.findViewById(R.id.activity_my_account_todo_list_previous_button);
		// The first tap switches to the previous list and hides submit.
		click(previous);
		assertEquals("(1) ITEMS IN YOUR PREVIOUS TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		assertEquals(View.GONE, screen.findViewById(R.id.activity_my_account_todo_list_submit_button).getVisibility());
		// A second tap returns to the current list and shows submit again.
		click(previous);
		assertEquals("(1) ITEMS IN YOUR TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_my_account_todo_list_submit_button).getVisibility());
	}

	@Test
	public void requestInformation() {
		HomeActivity home = signIn();
		click(home.findViewById(R.id.action_header_info_icon));
		Dialog popup = ShadowDialog.getLatestDialog();
		EditText email = popup.findViewById(R.id.activity_info_email_address);
		// For a member the e-mail is prefilled and cannot take focus.
		assertEquals(EMAIL, email.getText().toString());
		assertFalse(email.isFocusable());
		// One box is ticked through its text, the other through its image; both kinds of tap
		// select.
		click(popup.findViewById(R.id.activity_info_newsletter_checkbox_text));
		click(popup.findViewById(R.id.activity_info_event_brochure_checkbox_imageview));
		type(popup, R.id.activity_info_comments, "Summer dates?");
		submit(popup, R.id.activity_info_submit_button, "Thank you, we will send you the requested information.");
		assertFalse(popup.isShowing());
		JsonObject q = StubServer.state().infoRequests.get(0);
		// receiveitems holds the choices as a JSON array. The expected order is event brochure
		// before newsletter, the reverse of the tap order.
		assertEquals("[\"EventBrouchure\",\"Newsletter\"]", q.get("receiveitems").toString());
		// The last name was never typed, so it must come from the member's profile.
		assertEquals("Doe", q.get("lastname").getAsString());
		assertEquals("Summer dates?", q.get("comments").getAsString());
	}

	@Test
	public void exclusives() {
		HomeActivity home = signIn();
		click(home.findViewById(R.id.activity_home_button_cookandshop));
		ShoppingActivity hub = follow(ShoppingActivity.class);
		click(hub.findViewById(R.id.activity_shopping_relativeLayout_shopcontainer));
		ShoppingCategoryWrapperActivityForPhone shop = follow(ShoppingCategoryWrapperActivityForPhone.class);
		// The footer badge shows 3 exclusives in total.
		assertEquals("3", text(shop, R.id.exclusives_count_button));
		click(shop.findViewById(R.id.activity_footer_exclusives_layout));
		assertEquals("EXCLUSIVES", text(shop, R.id.exclusives_header_text));
		ListView popup = shop.findViewById(R.id.fragment_exclusives_listview);
		// Two loaded exclusives plus the Load More footer row give 2 + 1 rows.
		assertEquals(2 + 1, popup.getCount());
		assertEquals("Load More ...", text(shop, R.id.product_list_footer_view_text));
		// Load More fetches the third exclusive. The count of 3 is now all items, since position 2
		// casts to Exclusives.
		click(shop.findViewById(R.id.product_list_footer_layout));
		assertEquals(3, popup.getCount());
		assertEquals("Gift Basket Days", ((Exclusives) popup.getItemAtPosition(2)).getTitle());
		// Back closes the popup but keeps the shop screen.
		shop.onBackPressed();
		assertFalse(shop.isExclusivesPopupShown());
		assertFalse(shop.isFinishing());
		click(shop.findViewById(R.id.activity_footer_exclusives_layout));
		// Reopened, the popup still holds all 3 items.
		popup = shop.findViewById(R.id.fragment_exclusives_listview);
		assertEquals(3, popup.getCount());
		popup.performItemClick(popup.getChildAt(0), 0, 0);
		ExclusivesActivity exclusive = follow(ExclusivesActivity.class);
		assertEquals("HONEY HARVEST", text(exclusive, R.id.activity_exclusives_name));
		assertFalse(exclusive.findViewById(R.id.subheader_layout).isShown()); // only the bars it fills
		HListView related = exclusive.findViewById(R.id.fragment_exclusivesdetails_relatedproducts_listview);
		// The first related entry's child at index 1 is tapped to open its product.
		assertEquals(2, related.getAdapter().getCount());
		((ViewGroup) related.getChildAt(0)).getChildAt(1).performClick();
		ProductDetailActivityForPhone jam = follow(ProductDetailActivityForPhone.class);
		assertEquals("$8.00", text(jam, R.id.fragment_productdetails_textview_pricevalue));

		// recipes are "FEATURED", and open the recipe
		click(hub.findViewById(R.id.activity_shopping_relativeLayout_cookcontainer));
		// hub is the earlier ShoppingActivity, still used to reach the cooking container.
		CookingCategoryWrapperActivityForPhone cook = follow(CookingCategoryWrapperActivityForPhone.class);
		click(cook.findViewById(R.id.activity_footer_exclusives_layout));
		assertEquals("FEATURED", text(cook, R.id.exclusives_header_text));
		popup = cook.findViewById(R.id.fragment_exclusives_listview);
		popup.performItemClick(popup.getChildAt(0), 0, 0);
		// The first featured entry opens the recipe, whose id 701 travels in the intent.
		assertEquals("701", follow(CookingDetailsActivityForPhone.class).getIntent().getStringExtra("recipe"));
	}

	@Test
	public void shareFromDetail() {
		signIn();
		ActivitiesDetailActivityForPhone screen = open(ActivitiesDetailActivityForPhone.class,
				screen(ActivitiesDetailActivityForPhone.class, "activityID", "851"));
		// The expected link is BASE_URL plus share/ and the activity id 851.
		String link = ZalmeRioConstants.BASE_URL + "share/851";
		// Tell a Friend starts a chooser, and the link sits in EXTRA_TEXT of the wrapped inner
		// intent.
		Intent mail = share(screen, "Tell a Friend");
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		assertEquals(link, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// Twitter starts nothing and shows a toast instead.
		assertEquals(null, share(screen, "Twitter"));
		assertEquals("You don't have twitter application in your device. Download it from market", toast());
		Intent facebook = share(screen, "Facebook");
		assertEquals(FacebookSharingActivity.class.getName(), facebook.getComponent().getClassName());
		assertEquals(link, facebook.getStringExtra("shareLink"));
		// Once opened, FacebookSharingActivity starts a view of the sharer URL, with the link
		// passed through Uri.encode.
		open(FacebookSharingActivity.class, facebook);
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link),
				next().getDataString());
		Intent pinterest = share(screen, "Pinterest");
		assertEquals(link, pinterest.getStringExtra("shareLink"));
		// Pinterest also receives an image link under BASE_URL.
		assertEquals(ZalmeRioConstants.BASE_URL + "img/fishing.png", pinterest.getStringExtra("imageShareLink"));
		assertNotNull(open(PinterestActivity.class, pinterest).findViewById(R.id.pin_it));
	}

	@Test
	public void todoRequestRefusals() {
		signIn();
		Intent fishing = screen(ActivitiesDetailActivityForPhone.class, "activityID", "851");
		ActivitiesDetailActivityForPhone screen = open(ActivitiesDetailActivityForPhone.class, fishing);
		seed("\"type\":\"activities\",\"activityId\":\"851\"");
		Dialog popup = plus(screen, R.id.fragment_activitiesdetail_imageview_add);
		submit(popup, R.id.activity_todo_request_info_submit_button, "Guided Fly Fishing is already in your To-Do list.");
		// The refusal leaves the plus icon unchanged.
		assertEquals(R.drawable.todo_plus, drawable(screen.findViewById(R.id.fragment_activitiesdetail_imageview_add)));
		// Reopening reloads the item's state, so the plus is a tick and a tap only shows a toast.
		screen = open(ActivitiesDetailActivityForPhone.class, fishing);
		assertEquals(R.drawable.tick_icon, drawable(screen.findViewById(R.id.fragment_activitiesdetail_imageview_add)));
		click(screen.findViewById(R.id.fragment_activitiesdetail_imageview_add));
		assertEquals("This item has been already added to your To-Do list.", toast());

		AccommodationDetailsActivityForPhone stay = open(AccommodationDetailsActivityForPhone.class,
				screen(AccommodationDetailsActivityForPhone.class, "ACCOMMODATION_ENTITIY_ID", "302"));
		popup = plus(stay, R.id.fragment_accommodationdetails_imageview_todo_list);
		// For a member the first-name field is hidden.
		assertEquals(View.GONE, popup.findViewById(R.id.activity_todo_request_info_first_name).getVisibility());
		// Missing dates are refused in order, arrival first and then departure.
		submit(popup, R.id.activity_todo_request_info_submit_button, "Arrival date is empty. Please fill in the empty field to proceed.");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		pick(popup.findViewById(R.id.activity_todo_request_info_edittext_arrival_date), c);
		submit(popup, R.id.activity_todo_request_info_submit_button, "Departure date is empty. Please fill in the empty field to proceed.");
		assertTrue(popup.isShowing());
		// The popup stays open, and the list still holds only the seeded item.
		assertEquals(1, jane().todo.size());
		// departure picked, then changed: the dates of this popup don't bind the next one
		View departure = popup.findViewById(R.id.activity_todo_request_info_edittext_departure_date);
		// With arrival at today+1, departure goes to today+3, then back to today+2; both are after
		// arrival, so both picks succeed.
		c.add(Calendar.DAY_OF_MONTH, 2);
		assertTrue(pick(departure, c));
		c.add(Calendar.DAY_OF_MONTH, -1);
		assertTrue(pick(departure, c));
		submit(popup, R.id.activity_todo_request_info_submit_button, "1 item has been added to your To-Do list.");
		popup = plus(open(AccommodationDetailsActivityForPhone.class,
				screen(AccommodationDetailsActivityForPhone.class, "ACCOMMODATION_ENTITIY_ID", "301")), R.id.fragment_accommodationdetails_imageview_todo_list);
		// c moves from today+2 to today+32 for the arrival of a new popup for stay 301.
		c.add(Calendar.DAY_OF_MONTH, 30);
		assertTrue("a later stay's arrival", pick(popup.findViewById(R.id.activity_todo_request_info_edittext_arrival_date), c));
	}

	@Test
	public void guestFormRules() {
		guest();
		ActivitiesDetailActivityForPhone screen = open(ActivitiesDetailActivityForPhone.class,
				screen(ActivitiesDetailActivityForPhone.class, "activityID", "852"));
		Dialog popup = plus(screen, R.id.fragment_activitiesdetail_imageview_add);
		int send = R.id.activity_todo_request_info_submit_button;
		// Nothing was typed, so the first rule hit is the empty first name.
		submit(popup, send, "First name is empty. Please fill in the empty field to proceed.");
		type(popup, R.id.activity_todo_request_info_first_name, "Ann");
		type(popup, R.id.activity_todo_request_info_last_name, "Lee");
		// ann@ has no domain, so the format rule refuses it.
		type(popup, R.id.activity_todo_request_info_email_address, "ann@");
		submit(popup, send, "Email format you entered was incorrect.");
		// Close dismisses the popup without adding anything.
		click(popup.findViewById(R.id.activity_todo_request_info_dialog_close_button));
		assertFalse(popup.isShowing());

		click(screen.findViewById(R.id.action_header_info_icon));
		Dialog info = ShadowDialog.getLatestDialog();
		send = R.id.activity_info_submit_button;
		submit(info, send, "First name is empty. Please fill in the empty field to proceed.");
		type(info, R.id.activity_info_first_name, "Ann");
		type(info, R.id.activity_info_last_name, "Lee");
		type(info, R.id.activity_info_email_address, "ann@example");
		submit(info, send, "Email format you entered was incorrect.");
		type(info, R.id.activity_info_email_address, "ann@example.com");
		// All fields are now valid, but no item is ticked.
		submit(info, send, "Please select atleast one item to receive information.");
		// Tapping the same box twice ticks it and then unticks it, so the rule fires again.
		click(info.findViewById(R.id.activity_info_general_brochure_checkbox_text));
		click(info.findViewById(R.id.activity_info_general_brochure_checkbox_text));
		submit(info, send, "Please select atleast one item to receive information.");
		assertTrue(info.isShowing());
		// Closing the info popup asks for confirmation before dismissing.
		click(info.findViewById(R.id.info_dialog_close_button));
		confirm();
		assertFalse(info.isShowing());
		// Neither popup sent anything: there is no info request, and the guest's to-do list is
		// empty.
		assertTrue(StubServer.state().infoRequests.isEmpty());
		assertTrue(StubServer.state().sessions.values().iterator().next().todo.isEmpty());
	}
}
