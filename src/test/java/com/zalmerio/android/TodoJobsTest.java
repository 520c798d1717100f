package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.ui.ActivitiesDetailActivityForPhone;
import com.zalmerio.android.ui.ActivitiesListActivityForPhone;
import com.zalmerio.android.domain.Exclusives;
import com.zalmerio.android.ui.ExclusivesActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.MyTodoListActivity;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the to-do list, request info, exclusives and share (J32, J33, J41-J43). */
public class TodoJobsTest extends JobSupport {

	private static Intent intent(Class<?> screen, String key, String id) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
	}

	private static JsonObject todo(String email, int i) {
		return StubServer.state().users.get(email).todo.get(i);
	}

	private static int drawable(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Picks a date in the popup's picker dialog opened by the given date field. */
	private static boolean pick(View field, int year, int month, int day) {
		click(field);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.dialog_datepicker)).updateDate(year, month, day);
		boolean enabled = d.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
		if (enabled)
			click(d.getButton(DialogInterface.BUTTON_POSITIVE));
		return enabled;
	}

	@Test
	public void addActivityToTodoList() {
		signIn();
		ActivitiesDetailActivityForPhone screen = open(ActivitiesDetailActivityForPhone.class,
				intent(ActivitiesDetailActivityForPhone.class, "activityID", "851"));
		ImageView plus = screen.findViewById(R.id.fragment_activitiesdetail_imageview_add);
		assertEquals(View.VISIBLE, plus.getVisibility());
		assertEquals(R.drawable.todo_plus, drawable(plus));
		click(plus);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals(View.GONE, popup.findViewById(R.id.activity_todo_request_info_email_address).getVisibility());
		click(popup.findViewById(R.id.btn_plus));
		((EditText) popup.findViewById(R.id.activity_todo_request_info_comments)).setText("Morning please");
		click(popup.findViewById(R.id.activity_todo_request_info_submit_button));
		assertEquals("1 item has been added to your To-Do list.", toast());
		assertEquals(R.drawable.tick_icon, drawable(plus));
		assertEquals("(1) ITEMS IN YOUR TO-DO LIST",
				((TextView) screen.findViewById(R.id.slider_todo_list_item_count_text)).getText().toString());
		JsonObject t = todo(EMAIL, 0);
		assertEquals("Guided Fly Fishing", t.get("title").getAsString());
		assertEquals("2", t.get("personsCount").getAsString());
		assertEquals("Morning please", t.get("request_comments").getAsString());
	}

	private static void guest() {
		click(open(LoginActivity.class).findViewById(R.id.activity_login_relativeLayout_skip));
		follow(HomeActivity.class);
	}

	@Test
	public void addAccommodationToTodoListAsGuest() {
		guest();
		AccommodationDetailsActivityForPhone screen = open(AccommodationDetailsActivityForPhone.class,
				intent(AccommodationDetailsActivityForPhone.class, "ACCOMMODATION_ENTITIY_ID", "301"));
		ImageView plus = screen.findViewById(R.id.fragment_accommodationdetails_imageview_todo_list);
		click(plus);
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.activity_todo_request_info_first_name)).setText("Ann");
		((EditText) popup.findViewById(R.id.activity_todo_request_info_last_name)).setText("Lee");
		((EditText) popup.findViewById(R.id.activity_todo_request_info_email_address)).setText("ann@example.com");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 10);
		View arrival = popup.findViewById(R.id.activity_todo_request_info_edittext_arrival_date),
				departure = popup.findViewById(R.id.activity_todo_request_info_edittext_departure_date);
		assertTrue(pick(arrival, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
		c.add(Calendar.DAY_OF_MONTH, -3);
		assertFalse("departure before arrival", pick(departure, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
		c.add(Calendar.DAY_OF_MONTH, 5);
		assertTrue(pick(departure, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
		assertEquals("No of Rooms:", ((TextView) popup.findViewById(R.id.activity_todo_request_info_person_count)).getText().toString());
		click(popup.findViewById(R.id.activity_todo_request_info_submit_button));
		assertEquals("1 item has been added to your To-Do list.", toast());
		assertEquals(R.drawable.tick_icon, drawable(plus));
		JsonObject t = StubServer.state().sessions.values().iterator().next().todo.get(0);
		assertEquals("Lake Cottage", t.get("title").getAsString());
		assertEquals("ann@example.com", t.get("email").getAsString());
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd 00:00:00").format(c.getTime()), t.get("departure_date").getAsString());
	}

	@Test
	public void dragActivityRowOntoDrawerHandle() {
		signIn();
		Intent i = intent(ActivitiesListActivityForPhone.class, "categoryID", "222").putExtra("categoryName", "WELLNESS");
		ActivitiesListActivityForPhone screen = open(ActivitiesListActivityForPhone.class, i);
		ListView list = screen.findViewById(R.id.fragment_activitieslist_listview);
		View row = list.getChildAt(0);
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		View handle = screen.findViewById(R.id.handle);
		for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP})
			handle.dispatchDragEvent(DragEvent.obtain(action, handle.getWidth() / 2f, handle.getHeight() / 2f, 0, 0, 0, row, null, null,
					null, null, false));
		settle();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		click(popup.findViewById(R.id.activity_todo_request_info_submit_button));
		assertEquals("1 item has been added to your To-Do list.", toast());
		assertEquals("Garden Yoga", todo(EMAIL, 0).get("title").getAsString());
	}

	/** Adds to-do items as the app's add call does, for the signed-in member. */
	private static void seed(String... bodies) {
		String key = CommonUtils.getSessionID(RuntimeEnvironment.getApplication());
		for (String b : bodies)
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(ZalmeRioConstants.ADD_TO_TODO_LIST_URL).openConnection();
				c.setDoOutput(true);
				c.getOutputStream().write(("{\"session_key\":\"" + key + "\"," + b + "}").getBytes(StandardCharsets.UTF_8));
				assertFalse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\""));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int i, int id) {
		return list.getChildAt(i).findViewById(id);
	}

	@Test
	public void todoListEditDeleteSubmit() {
		HomeActivity home = signIn();
		seed("\"type\":\"activities\",\"activityId\":\"851\",\"personsCount\":\"2\",\"requestComments\":\"Morning\"",
				"\"type\":\"accomodations\",\"accomodationId\":\"301\",\"arrivalDate\":\"03/10/2030\",\"departureDate\":\"03/12/2030\",\"roomsCount\":\"1\"");
		click(home.findViewById(R.id.action_menu_icon));
		click(home.findViewById(R.id.activity_menu_my_todolist_button));
		MyTodoListActivity screen = follow(MyTodoListActivity.class);
		click(screen.findViewById(R.id.handle));
		assertTrue(screen.todoListDrawer.isOpened());
		assertEquals("(2) ITEMS IN YOUR TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		ListView list = screen.findViewById(R.id.activity_my_account_todo_list);
		assertEquals("Rooms & Places: Lake Cottage", ((TextView) row(list, 0, R.id.activity_my_account_todo_event_name)).getText().toString());
		assertEquals("Activity: Guided Fly Fishing", ((TextView) row(list, 1, R.id.activity_my_account_todo_event_name)).getText().toString());

		// edit: the swiped row's edit icon opens the popup filled with the item
		click(row(list, 1, R.id.front));
		click(row(list, 1, R.id.activity_my_account_todo_edit_icon));
		Dialog popup = ShadowDialog.getLatestDialog();
		EditText comments = popup.findViewById(R.id.activity_todo_request_info_comments);
		assertEquals("Morning", comments.getText().toString());
		comments.setText("Afternoon");
		click(popup.findViewById(R.id.activity_todo_request_info_submit_button));
		assertEquals("Item has been updated to your To-Do list.", toast());
		assertEquals("Afternoon", todo(EMAIL, 0).get("request_comments").getAsString());

		// delete, after the confirmation
		click(row(list, 0, R.id.front));
		click(row(list, 0, R.id.activity_my_account_todo_list_delete_button));
		click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("Item  has been deleted from your To-Do list.", toast());
		assertEquals(1, StubServer.state().users.get(EMAIL).todo.size());
		assertEquals("(1) ITEMS IN YOUR TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));

		// submit, then the previous (submitted) list
		click(screen.findViewById(R.id.activity_my_account_todo_list_submit_button));
		assertTrue(toast().startsWith("All your items in To-Do list has been submitted to us."));
		assertEquals("1", todo(EMAIL, 0).get("is_submitted").getAsString());
		assertEquals("Your To-Do list is currently empty", text(screen, R.id.slider_todo_list_item_count_text));
		click(screen.findViewById(R.id.activity_my_account_todo_submitted_list_previous_button));
		assertEquals("(1) ITEMS IN YOUR PREVIOUS TO-DO LIST", text(screen, R.id.slider_todo_list_item_count_text));
		assertEquals("Activity: Guided Fly Fishing", ((TextView) row(list, 0, R.id.activity_my_account_todo_event_name)).getText().toString());
		assertEquals(View.GONE, row(list, 0, R.id.activity_my_account_todo_edit_icon).getVisibility());
	}

	@Test
	public void requestInformation() {
		HomeActivity home = signIn();
		click(home.findViewById(R.id.action_header_info_icon));
		Dialog popup = ShadowDialog.getLatestDialog();
		EditText email = popup.findViewById(R.id.activity_info_email_address);
		assertEquals(EMAIL, email.getText().toString());
		assertFalse(email.isFocusable());
		click(popup.findViewById(R.id.activity_info_newsletter_checkbox_text));
		click(popup.findViewById(R.id.activity_info_event_brochure_checkbox_imageview));
		((EditText) popup.findViewById(R.id.activity_info_comments)).setText("Summer dates?");
		click(popup.findViewById(R.id.activity_info_submit_button));
		assertEquals("Thank you, we will send you the requested information.", toast());
		assertFalse(popup.isShowing());
		JsonObject q = StubServer.state().infoRequests.get(0);
		assertEquals("[\"EventBrouchure\",\"Newsletter\"]", q.get("receiveitems").toString());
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
		assertEquals("3", text(shop, R.id.exclusives_count_button));
		click(shop.findViewById(R.id.activity_footer_exclusives_layout));
		assertEquals("EXCLUSIVES", text(shop, R.id.exclusives_header_text));
		ListView popup = shop.findViewById(R.id.fragment_exclusives_listview);
		assertEquals(2 + 1, popup.getCount());
		assertEquals("Load More ...", text(shop, R.id.product_list_footer_view_text));
		click(shop.findViewById(R.id.product_list_footer_layout));
		assertEquals(3, popup.getCount());
		assertEquals("Gift Basket Days", ((Exclusives) popup.getItemAtPosition(2)).getTitle());
		popup.performItemClick(popup.getChildAt(0), 0, 0);
		ExclusivesActivity exclusive = follow(ExclusivesActivity.class);
		assertEquals("HONEY HARVEST", text(exclusive, R.id.activity_exclusives_name));
		HListView related = exclusive.findViewById(R.id.fragment_exclusivesdetails_relatedproducts_listview);
		assertEquals(2, related.getAdapter().getCount());
		((ViewGroup) related.getChildAt(0)).getChildAt(1).performClick();
		ProductDetailActivityForPhone jam = follow(ProductDetailActivityForPhone.class);
		assertEquals("$8.00", text(jam, R.id.fragment_productdetails_textview_pricevalue));
	}
}
