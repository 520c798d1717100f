/*
 * Runs the jobs on an extra-large portrait screen, where list and detail share one activity and
 * details open in a right-hand pane, not in a new activity. Tests sign in or enter as a guest,
 * open a hub or wrapper screen, tap rows with the tap and row helpers, and read the fragment now
 * in the right pane through pane(). Some tests keep an ActivityController so they can turn the
 * screen to landscape partway through. Others change the stub catalogue or the tasks the
 * ActivityManager reports before the step that depends on the change. Results are checked against
 * toasts, on-screen text and the stub server's stored cart, wish list, to-do list and info
 * requests.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.zalmerio.android.domain.Events;
import com.zalmerio.android.fragments.FedexTrakingFragment;
import com.zalmerio.android.fragments.GiftCertificateDetailsFragmentForTab;
import com.zalmerio.android.fragments.ProductDetailFragmentForTablet;
import com.zalmerio.android.ui.AccommodationCategoryActivityForTablet;
import com.zalmerio.android.ui.ActivitiesCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.CookingCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.EventsCategoryActivityForTablet;
import com.zalmerio.android.ui.ExploreActivity;
import com.zalmerio.android.ui.FragmentDisplayDialog;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.android.ui.MyAccountWrapperActivity;
import com.zalmerio.android.ui.MyWishListActivity;
import com.zalmerio.android.ui.RegistrationActivity;
import com.zalmerio.android.ui.SearchCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForTablet;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** The jobs on a tablet, the multi-pane screens; a large screen, turned where a job turns it. */
@Config(qualifiers = "xlarge-port")
public class TabletJobsTest extends JobSupport {

	/**
	 * Signs in, then opens the shopping hub with "menuID" "1", the same Intent extra the phone
	 * recipe test uses.
	 */
	private ShoppingActivity shopHub() {
		signIn();
		return open(ShoppingActivity.class, screen(ShoppingActivity.class, "menuID", "1"));
	}

	@Test
	public void shop() {
		ShoppingActivity hub = shopHub();
		click(hub.findViewById(R.id.activity_shopping_relativeLayout_shopcontainer));
		ShoppingCategoryWrapperActivityForTablet cats = follow(ShoppingCategoryWrapperActivityForTablet.class);
		GridView grid = (GridView) cats.findViewById(R.id.fragment_shoppingcategory_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// The first category is tapped, and then the front view of the product list's row at
		// adapter position 1; the honey's detail appears in the pane.
		tap(grid, 0);
		click(row(cats, 1).findViewById(R.id.front));
		ProductDetailFragmentForTablet detail = (ProductDetailFragmentForTablet) pane(cats);
		assertEquals("WILDFLOWER HONEY", text(detail.getView(), R.id.fragment_productdetails_title_textview));
		// the list under the pane doesn't show through
		assertNotNull(((View) detail.getView().findViewById(R.id.fragment_productdetail_phone_scrollview).getParent()).getBackground());
		click(detail.getView().findViewById(R.id.fragment_productdetails_button_addtocart));
		assertEquals("1 item has been added to your cart.", toast());
		click(detail.getView().findViewById(R.id.fragment_productdetails_button_addtowishlist));
		assertEquals("1 item has been added to your wishlist.", toast());
		// Each add goes to a different list, so the cart and the wish list each hold exactly one
		// entry.
		assertEquals(1, jane().cart.size());
		assertEquals(1, jane().wish.size());
		// a related product opens over it in the pane
		click(((ViewGroup) ((ViewGroup) detail.getView().findViewById(R.id.fragment_productdetails_relatedproducts_listview)).getChildAt(0)).getChildAt(0));
		assertEquals("BLACKBERRY JAM", text(pane(cats).getView(), R.id.fragment_productdetails_title_textview));
		// the wish list's row opens the product in the shop screen's pane
		menu(cats, R.id.activity_menu_my_wishlist_button);
		MyWishListActivity wishes = follow(MyWishListActivity.class);
		click(((ListView) wishes.findViewById(R.id.activity_my_account_wish_list)).getChildAt(0).findViewById(R.id.front));
		ShoppingCategoryWrapperActivityForTablet shop = follow(ShoppingCategoryWrapperActivityForTablet.class);
		assertEquals("WILDFLOWER HONEY", text(pane(shop).getView(), R.id.fragment_productdetails_title_textview));
		// a board without a description: back from its related apron, which wants a colour, the board goes to the cart
		StubServer.state().cat.getAsJsonArray("products").get(4).getAsJsonObject().remove("description");
		// Giving "productID" "512" with "isShop" true opens the board straight in the pane,
		// without a tap on the list.
		ShoppingCategoryWrapperActivityForTablet boards = open(ShoppingCategoryWrapperActivityForTablet.class, screen(ShoppingCategoryWrapperActivityForTablet.class,
				"shoppingTitle", "SHOP", "shoppingMenuID", "1", "productID", "512").putExtra("isShop", true));
		click(((ViewGroup) ((ViewGroup) pane(boards).getView().findViewById(R.id.fragment_productdetails_relatedproducts_listview)).getChildAt(0)).getChildAt(0));
		assertEquals("FARM APRON", text(pane(boards).getView(), R.id.fragment_productdetails_title_textview));
		// The back arrow in the apron's pane leads back to the board, whose add-to-cart then gives
		// the cart's second entry; the honey from earlier in this test stays at index 0.
		click(pane(boards).getView().findViewById(R.id.fragment_productdetails_imageview_back));
		click(pane(boards).getView().findViewById(R.id.fragment_productdetails_button_addtocart));
		assertEquals("Walnut Cutting Board", jane().cart.get(1).get("name").getAsString());
	}

	@Test
	public void giveCertificate() {
		ShoppingActivity hub = shopHub();
		click(hub.findViewById(R.id.activity_shopping_relativeLayout_givecontainer));
		ShoppingCategoryWrapperActivityForTablet cats = follow(ShoppingCategoryWrapperActivityForTablet.class);
		GridView grid = (GridView) cats.findViewById(R.id.fragment_shoppingcategory_gridview);
		// The second category of the give screen opens the gift certificate form in the pane.
		tap(grid, 1);
		GiftCertificateDetailsFragmentForTab gift = (GiftCertificateDetailsFragmentForTab) pane(cats);
		View v = gift.getView();
		((Spinner) v.findViewById(R.id.fragment_give_amount_spinner)).setSelection(2);
		((EditText) v.findViewById(R.id.fragment_give_tomail_edittext)).setText("sam@example.com");
		click(v.findViewById(R.id.fragment_giftcertificate_productdetails_button_addtocart));
		assertEquals("Gift card has been successfully added to the cart.", toast());
		assertEquals("Gift Certificate for sam@example.com", jane().cart.get(0).get("name").getAsString());
		click(v.findViewById(R.id.fragment_giftcertificate_productdetails_button_addtowishlist));
		assertEquals("Product has been added to wishlist successfully.", toast());
		// The wish-list button of the same pane adds one entry without touching the cart.
		assertEquals(1, jane().wish.size());
	}

	/** The tablet product pane's own checks: attributes not picked; a guest's wish list asks to sign in. */
	@Test
	public void productDetailRules() {
		guest();
		// Opened directly with the shop Intent, without the hub, and as a guest.
		ShoppingCategoryWrapperActivityForTablet cats = shopWrapper(true, "SHOP", "10");
		GridView grid = (GridView) cats.findViewById(R.id.fragment_shoppingcategory_gridview);
		tap(grid, 1);
		click(row(cats, 1).findViewById(R.id.front));
		View v = pane(cats).getView();
		assertEquals("FARM APRON", text(v, R.id.fragment_productdetails_title_textview));
		// The apron has required attributes, and none were picked, so add-to-cart only shows a
		// toast.
		click(v.findViewById(R.id.fragment_productdetails_button_addtocart));
		assertEquals("Please select the required attributes", toast());
		click(v.findViewById(R.id.fragment_productdetails_button_addtowishlist));
		// A guest's wish-list press asks for confirmation; once confirmed, the login screen starts
		// and the shop screen finishes.
		confirm();
		follow(LoginActivity.class);
		assertTrue(cats.isFinishing());
		// The first stored session, the guest's, has an empty cart, so the failed add stored
		// nothing.
		assertTrue(StubServer.state().sessions.values().iterator().next().cart.isEmpty());
	}

	/** The tablet certificate pane's own form checks, and a guest's wish list asking to register. */
	@Test
	public void giveCertificateRules() {
		guest();
		// The give screen is opened with "isShop" false, with its own title and menu id.
		ShoppingCategoryWrapperActivityForTablet cats = shopWrapper(false, "GIVE", "11");
		GridView grid = (GridView) cats.findViewById(R.id.fragment_shoppingcategory_gridview);
		tap(grid, 1);
		View v = pane(cats).getView(), add = v.findViewById(R.id.fragment_giftcertificate_productdetails_button_addtocart);
		EditText mail = (EditText) v.findViewById(R.id.fragment_give_tomail_edittext);
		// The fields are checked in order, amount first and then email; each failed press stops at
		// the first problem.
		click(add);
		assertEquals("Gift amount is empty. Please fill in the empty field to proceed.", toast());
		((Spinner) v.findViewById(R.id.fragment_give_amount_spinner)).setSelection(1);
		click(add);
		assertEquals("Email address is empty. Please fill in the empty field to proceed.", toast());
		mail.setText("sam@example");
		click(add);
		// An email without a full domain is flagged on the field itself through setError, not with
		// a toast.
		assertEquals("Email address you entered was incorrect.", mail.getError().toString());
		// Unlike the product pane, a guest's wish-list press on this form leads to registration,
		// not to login.
		click(v.findViewById(R.id.fragment_giftcertificate_productdetails_button_addtowishlist));
		confirm();
		follow(RegistrationActivity.class);
	}

	@Test
	public void recipes() {
		ShoppingActivity hub = shopHub();
		click(hub.findViewById(R.id.activity_shopping_relativeLayout_cookcontainer));
		// The controller is kept so that this same recipe screen can be turned to landscape at the
		// end of the test.
		ActivityController<CookingCategoryWrapperActivityForTablet> c = build(CookingCategoryWrapperActivityForTablet.class);
		CookingCategoryWrapperActivityForTablet cook = c.get();
		// the first recipe opens in the right pane; a tap on another shows that one
		assertEquals("HONEY GLAZED CARROTS", text(cook, R.id.fragment_cookingdetail_sub_header_text));
		click(cook.findViewById(R.id.fragment_cookingdetails_button_addtocart));
		assertEquals("1 item has been added to your cart.", toast());
		assertEquals(1, jane().cart.size());
		// an ingredient product opens in the pane
		ViewGroup related = (ViewGroup) ((ViewGroup) cook.findViewById(R.id.fragment_cookingdetails_relatedproducts_listview)).getChildAt(0);
		click(related.getChildAt(0));
		// An ingredient card opens its product in the right pane; the grid is still there for the
		// next tap.
		assertEquals("WILDFLOWER HONEY", text(pane(cook).getView(), R.id.fragment_productdetails_title_textview));
		GridView grid = (GridView) cook.findViewById(R.id.fragment_cookingcategory_gridview);
		// Tapping recipe position 1 changes the sub-header in place to the bramble.
		tap(grid, 1);
		assertEquals("BLACKBERRY BRAMBLE", text(cook, R.id.fragment_cookingdetail_sub_header_text));
		// turned to landscape, the recipe shows in FragmentDisplayDialog
		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange();
		settle();
		// In landscape the recipe is read from the fragment tagged "FragmentDisplayDialog", not
		// from the pane.
		FragmentDisplayDialog dialog = (FragmentDisplayDialog) cook.getSupportFragmentManager().findFragmentByTag("FragmentDisplayDialog");
		assertEquals("BLACKBERRY BRAMBLE", text(dialog.getView(), R.id.fragment_cookingdetail_sub_header_text));
	}

	@Test
	public void events() {
		ExploreActivity hub = exploreHub();
		click(hub.findViewById(R.id.activity_explore_relativeLayout_eventscontainer));
		ActivityController<EventsCategoryActivityForTablet> c = build(EventsCategoryActivityForTablet.class);
		EventsCategoryActivityForTablet events = c.get();
		// portrait: the first category's list beside the categories; a tap opens the detail over it
		ListView list = (ListView) events.findViewById(R.id.fragment_eventlist_listview);
		// The detail header is in upper case, so the first event's title is upper-cased before it
		// is compared, here and again for the stored to-do title.
		String first = ((Events) list.getAdapter().getItem(0)).getTitle().toUpperCase();
		tap(list, 0);
		assertEquals(first, text(events, R.id.fragment_eventsdetail_sub_header_text));
		click(events.findViewById(R.id.fragment_eventsdetail_imageview_add));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.activity_todo_request_info_submit_button));
		assertEquals("1 item has been added to your To-Do list.", toast());
		assertEquals(first, jane().todo.get(0).get("title").getAsString().toUpperCase());
		// The back icon closes the detail before the screen is turned.
		click(events.findViewById(R.id.fragment_eventsdetail_subheader_back_icon));
		// landscape: the timeline; a tap on an event opens its detail
		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange();
		settle();
		ViewGroup months = (ViewGroup) events.findViewById(R.id.fragment_eventstimeline_linearlayout);
		// The first GridView among the timeline's children is the July block; the loop's july ==
		// null condition stops it at the first match.
		GridView july = null;
		for (int i = 0; i < months.getChildCount() && july == null; i++)
			if (months.getChildAt(i) instanceof GridView)
				july = (GridView) months.getChildAt(i);
		ListView scale = (ListView) events.findViewById(R.id.fragment_eventstimeline_scalelistview);
		// On the tablet, scale entries are picked with performItemClick on the scale ListView;
		// entry 1 has no events.
		scale.performItemClick(scale.getChildAt(1), 1, 1);
		assertEquals("No events found for the selected month.", toast());
		click(july.getChildAt(0));
		assertEquals("SUMMER CONCERT", text(events, R.id.fragment_eventsdetail_sub_header_text));
	}

	@Test
	public void activities() {
		ExploreActivity hub = exploreHub();
		click(hub.findViewById(R.id.activity_explore_relativeLayout_activitiescontainer));
		// Only the activity is kept, since this test never turns the screen.
		ActivitiesCategoryWrapperActivityForTablet screen = build(ActivitiesCategoryWrapperActivityForTablet.class).get();
		ListView list = (ListView) screen.findViewById(R.id.fragment_activitieslist_listview);
		tap(list, 0);
		assertEquals("GUIDED FLY FISHING", text(screen, R.id.fragment_activitiesdetail_sub_header_text));
		// "+" adds it to the to-do list through the request popup
		click(screen.findViewById(R.id.fragment_activitiesdetail_imageview_add));
		Dialog popup = ShadowDialog.getLatestDialog();
		click(popup.findViewById(R.id.activity_todo_request_info_submit_button));
		assertEquals("1 item has been added to your To-Do list.", toast());
		// The to-do entry is stored with "ref" "851", the activity's id, not its title.
		assertEquals("851", jane().todo.get(0).get("ref").getAsString());
	}

	@Test
	public void accommodations() {
		ExploreActivity hub = exploreHub();
		click(hub.findViewById(R.id.activity_explore_relativeLayout_accomodationscontainer));
		AccommodationCategoryActivityForTablet screen = build(AccommodationCategoryActivityForTablet.class).get();
		// the first one opens in the right pane, over the layout's empty detail
		assertEquals("LAKE COTTAGE", text(pane(screen).getView(), R.id.fragment_accommodationdetail_sub_header_text));
		GridView grid = (GridView) screen.findViewById(R.id.fragment_eventscategory_gridview);
		tap(grid, 1);
		assertEquals("FARMHOUSE SUITE", text(pane(screen).getView(), R.id.fragment_accommodationdetail_sub_header_text));
		// "+" with a stay's dates adds it to the to-do list
		click(pane(screen).getView().findViewById(R.id.fragment_accommodationdetails_imageview_todo_list));
		Dialog popup = ShadowDialog.getLatestDialog();
		// Arrival is today plus 10 days; the same Calendar is moved on by 2, so departure is today
		// plus 12 days, a two-night stay.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 10);
		pick(popup.findViewById(R.id.activity_todo_request_info_edittext_arrival_date), day);
		day.add(Calendar.DAY_OF_MONTH, 2);
		pick(popup.findViewById(R.id.activity_todo_request_info_edittext_departure_date), day);
		click(popup.findViewById(R.id.activity_todo_request_info_submit_button));
		// This screen's toast spells "Item" with a capital letter, unlike the events and
		// activities toasts, and the check matches it exactly.
		assertEquals("1 Item has been added to your To-Do list.", toast());
		assertEquals("Farmhouse Suite", jane().todo.get(0).get("title").getAsString());
	}

	@Test
	public void search() {
		HomeActivity home = signIn();
		// The search results list sits on the home screen; its first result opens the tablet
		// search screen with that result's detail in the pane.
		search(home, "honey");
		ListView results = (ListView) home.findViewById(R.id.listview_search);
		results.performItemClick(results.getChildAt(0), 0, 0);
		// the results beside the tapped one's detail; another result opens in its place
		SearchCategoryWrapperActivityForTablet found = follow(SearchCategoryWrapperActivityForTablet.class);
		assertEquals("WILDFLOWER HONEY", text(pane(found).getView(), R.id.fragment_productdetails_title_textview));
		GridView grid = (GridView) found.findViewById(R.id.fragment_shoppingcategory_gridview);
		// The results grid has two entries: a product first and a recipe second. Tapping the
		// recipe puts a recipe detail where the product was.
		assertEquals(2, grid.getAdapter().getCount());
		tap(grid, 1);
		assertEquals("HONEY GLAZED CARROTS", text(pane(found).getView(), R.id.fragment_cookingdetail_sub_header_text));
	}

	@Test
	public void exclusive() {
		signIn();
		ShoppingCategoryWrapperActivityForTablet shop = shopWrapper(true, "SHOP", "10");
		// The footer's exclusives button opens a list inside this screen; its first entry's detail
		// goes to the pane.
		click(shop.findViewById(R.id.activity_footer_exclusives_layout));
		ListView popup = (ListView) shop.findViewById(R.id.fragment_exclusives_listview);
		tap(popup, 0);
		assertEquals("HONEY HARVEST", text(pane(shop).getView(), R.id.activity_exclusives_name));
		// on the recipes screen the footer's "FEATURED" recipe opens as a recipe detail
		CookingCategoryWrapperActivityForTablet cook = open(CookingCategoryWrapperActivityForTablet.class,
				screen(CookingCategoryWrapperActivityForTablet.class, "cookingTitle", "COOK", "cookingMenuID", "12"));
		// On the recipes screen the footer label reads "FEATURED". The pane fragment gets the
		// entry's id "701" in its "exclusivesId" argument.
		assertEquals("FEATURED", text(cook, R.id.activity_footer_exclusives_text));
		click(cook.findViewById(R.id.activity_footer_exclusives_layout));
		popup = (ListView) cook.findViewById(R.id.fragment_exclusives_listview);
		tap(popup, 0);
		assertEquals("701", pane(cook).getArguments().getString("exclusivesId"));
		assertEquals("HONEY GLAZED CARROTS", text(pane(cook).getView(), R.id.fragment_cookingdetail_sub_header_text));
	}

	@Test
	public void contactUs() {
		HomeActivity home = signIn();
		assertEquals("CONTACT US", text(home, R.id.activity_footer_phone_text));
		click(home.findViewById(R.id.activity_footer_phone_icon_layout));
		// The contact footer starts a chooser; the mail Intent it wraps is read from EXTRA_INTENT
		// and carries the message/rfc822 type and one recipient.
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("reservations@resort.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void requestInformation() {
		HomeActivity home = signIn();
		click(home.findViewById(R.id.action_header_info_icon));
		Dialog popup = ShadowDialog.getLatestDialog();
		// Only the newsletter box is ticked, so the stored request's "receiveitems" is a JSON
		// array with that single entry.
		click(popup.findViewById(R.id.activity_info_newsletter_checkbox_text));
		click(popup.findViewById(R.id.activity_info_submit_button));
		assertEquals("Thank you, we will send you the requested information.", toast());
		assertEquals("[\"Newsletter\"]", StubServer.state().infoRequests.get(0).get("receiveitems").toString());
	}

	@Test
	public void orderTracking() {
		HomeActivity home = signIn();
		click(home.findViewById(R.id.activity_footer_my_account_icon_layout));
		MyAccountWrapperActivity account = follow(MyAccountWrapperActivity.class);
		click(account.findViewById(R.id.activity_my_account_my_orders_tab));
		// the system reports the account screen on top, as a tablet does
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = account.getComponentName();
		shadowOf((ActivityManager) account.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
		ListView list = (ListView) account.findViewById(R.id.activity_my_account_orders_listview);
		click(row(list, 1).findViewById(R.id.activity_my_account_my_order_item_fedex_id));
		// The tracking fragment goes in the account screen's tab content, and its number and
		// status fields are read from there.
		assertTrue(account.getSupportFragmentManager().findFragmentById(R.id.tab_content) instanceof FedexTrakingFragment);
		assertEquals("770096019857", text(account, R.id.activity_fedex_tracking_track_number_value));
		assertEquals("Delivered", text(account, R.id.activity_fedex_tracking_status_value));
	}

	/** The shop (or give) screen opened with the Intent the shop hub sends. */
	private static ShoppingCategoryWrapperActivityForTablet shopWrapper(boolean isShop, String title, String menuID) {
		// The Intent is built on the application context, and all three extras are set by chaining
		// putExtra.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShoppingCategoryWrapperActivityForTablet.class);
		i.putExtra("isShop", isShop).putExtra("shoppingTitle", title).putExtra("shoppingMenuID", menuID);
		return open(ShoppingCategoryWrapperActivityForTablet.class, i);
	}

	/**
	 * Same steps and Intent extra as the phone tests' explore helper: sign in, then the explore
	 * hub with "exploreMenuID" "2".
	 */
	private ExploreActivity exploreHub() {
		signIn();
		return open(ExploreActivity.class, screen(ExploreActivity.class, "exploreMenuID", "2"));
	}

	/** The fragment on top in the screen's right pane. */
	private static Fragment pane(FragmentActivity screen) {
		// findFragmentById looks at the most recently added fragment first, so a detail opened
		// over another in the pane is the one returned.
		return screen.getSupportFragmentManager().findFragmentById(R.id.right_container_framelayout);
	}

	/** The row of the product list (pull-to-refresh swipe list) at the adapter position. */
	private static View row(Activity screen, int position) {
		// getRefreshableView gives the inner ListView that holds the product rows.
		ListView list = ((PullToRefreshSwipeListView) screen.findViewById(R.id.fragment_productlist_swipelistview)).getRefreshableView();
		// getChildAt counts only the rows now on screen, so the adapter position is shifted by the
		// first visible one; for example, position 3 with row 2 first visible gives child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}}
