/*
 * Tests the home screen, the shop and explore hubs, the left menu, search, the right slider, the
 * footer's call button and the help overlays. Each test drives real view clicks and then checks
 * the texts shown or the intent started. Most tests begin with signIn() or guest(). Navigation is
 * checked either by taking the next screen with follow or by reading the started intent with
 * next() and seeing that the calling screen is finishing. Help overlays are shown once per screen,
 * according to the "HELP_SCREEN" shared preferences.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalmerio.android.ui.AccommodationCategoryActivityForPhone;
import com.zalmerio.android.ui.ActivitiesListActivityForPhone;
import com.zalmerio.android.ui.ActivityCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.CookingCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.EventsCategoryActivityForPhone;
import com.zalmerio.android.ui.EventsListActivity;
import com.zalmerio.android.ui.ExploreActivity;
import com.zalmerio.android.ui.HelpScreenActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.android.ui.MyAccountWrapperActivity;
import com.zalmerio.android.ui.MyCartActivity;
import com.zalmerio.android.ui.MyOrdersActivity;
import com.zalmerio.android.ui.MyTodoListActivity;
import com.zalmerio.android.ui.MyWishListActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ProductListActivityForPhone;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForPhone;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home jobs: home, the hubs, the menus, search, call us, help screens. */
public class HomeJobsTest extends JobSupport {

	@Test
	public void home() {
		HomeActivity home = signIn();
		assertEquals("COOK & SHOP", text(home, R.id.activity_home_button_cookandshop));
		assertEquals("EXPLORE & PLAN", text(home, R.id.activity_home_button_explore));
		// the menu is cached: a later home keeps its titles whatever the server says now
		StubServer.state().cat.getAsJsonArray("menu").get(0).getAsJsonObject().addProperty("title", "Changed");
		assertEquals("COOK & SHOP", text(open(HomeActivity.class), R.id.activity_home_button_cookandshop));
	}

	@Test
	public void shopHub() {
		// A cart line with qty "3" is put on the server before sign-in, so the hub's badge reads
		// "3" once the hub loads.
		JsonObject line = new JsonObject();
		for (String[] kv : new String[][]{{"item", "1"}, {"productId", "501"}, {"name", "Wildflower Honey"}, {"price", "$12.50"},
				{"stock_availability", "In Stock"}, {"qty", "3"}})
			line.addProperty(kv[0], kv[1]);
		jane().cart.add(line);
		click(signIn().findViewById(R.id.activity_home_button_cookandshop));
		ShoppingActivity hub = follow(ShoppingActivity.class);
		assertEquals("SHOP", text(hub, R.id.activity_shopping_textview_shop));
		assertEquals("GIVE", text(hub, R.id.activity_shopping_textview_give));
		assertEquals("COOK", text(hub, R.id.activity_shopping_textview_cook));
		assertEquals("3", text(hub, R.id.cart_count_button));
	}

	@Test
	public void exploreHub() {
		click(signIn().findViewById(R.id.activity_home_button_explore));
		ExploreActivity hub = follow(ExploreActivity.class);
		assertEquals("ACCOMMODATIONS", text(hub, R.id.activity_explore_textview_accomodations));
		assertEquals("EVENTS", text(hub, R.id.activity_explore_textview_events));
		assertEquals("ACTIVITIES", text(hub, R.id.activity_explore_textview_activities));
	}

	@Test
	public void leftMenu() {
		HomeActivity home = signIn();
		// before the hubs have been opened, their items fall back to the hubs
		menu(home, R.id.activity_menu_shop_button);
		assertEquals("1", next().getStringExtra("menuID"));
		home = open(HomeActivity.class);
		menu(home, R.id.activity_menu_events_button);
		assertEquals("2", next().getStringExtra("exploreMenuID"));
		home = open(HomeActivity.class);
		// Opening both hubs from home first is what lets each menu item below open its own screen
		// rather than fall back to a hub.
		click(home.findViewById(R.id.activity_home_button_cookandshop));
		follow(ShoppingActivity.class);
		click(home.findViewById(R.id.activity_home_button_explore));
		follow(ExploreActivity.class);
		Object[][] items = {{R.id.activity_menu_shop_button, ShoppingCategoryWrapperActivityForPhone.class},
				{R.id.activity_menu_give_button, ShoppingCategoryWrapperActivityForPhone.class},
				{R.id.activity_menu_cook_button, CookingCategoryWrapperActivityForPhone.class},
				{R.id.activity_left_menu_cook_shop_text, ShoppingActivity.class},
				{R.id.activity_menu_explore_and_stay_button, ExploreActivity.class},
				{R.id.activity_menu_accomodations_button, AccommodationCategoryActivityForPhone.class},
				{R.id.activity_menu_events_button, EventsCategoryActivityForPhone.class},
				{R.id.activity_menu_activities_button, ActivityCategoryWrapperActivityForPhone.class},
				{R.id.activity_menu_my_account_button, MyAccountWrapperActivity.class},
				{R.id.activity_menu_my_orders_button, MyOrdersActivity.class},
				{R.id.activity_menu_my_wishlist_button, MyWishListActivity.class},
				{R.id.activity_menu_my_todolist_button, MyTodoListActivity.class}};
		// Each item gets a fresh home, since every menu press finishes the screen it came from.
		for (Object[] item : items) {
			HomeActivity from = open(HomeActivity.class);
			menu(from, (Integer) item[0]);
			assertEquals(((Class<?>) item[1]).getName(), next().getComponent().getClassName());
			assertTrue(from.isFinishing());
		}
		// the menu's Shop opens the shop's lists, not the give ones
		menu(open(HomeActivity.class), R.id.activity_menu_shop_button);
		// The first category tile under the menu's Shop carries isShop true, which tells the
		// product screens to use their shop form.
		tap(follow(ShoppingCategoryWrapperActivityForPhone.class).findViewById(R.id.fragment_shoppingcategory_gridview), 0);
		assertTrue(next().getBooleanExtra("isShop", false));
	}

	@Test
	public void search() {
		HomeActivity home = signIn();
		search(home, "honey");
		ListView results = (ListView) home.findViewById(R.id.listview_search);
		// "honey" matches two products, with "501" first. Picking it opens that product and closes
		// home.
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Wildflower Honey", text(home, R.id.listitem_search_title));
		results.performItemClick(results.getChildAt(0), 0, 0);
		ProductDetailActivityForPhone detail = follow(ProductDetailActivityForPhone.class);
		assertEquals("501", detail.getIntent().getStringExtra("productID"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void rightSlider() {
		click(signIn().findViewById(R.id.activity_home_button_cookandshop));
		click(follow(ShoppingActivity.class).findViewById(R.id.activity_shopping_relativeLayout_shopcontainer));
		GridView cats = (GridView) follow(ShoppingCategoryWrapperActivityForPhone.class).findViewById(R.id.fragment_shoppingcategory_gridview);
		cats.performItemClick(cats.getChildAt(0), 0, 0);
		ProductListActivityForPhone list = follow(ProductListActivityForPhone.class);
		click(list.findViewById(R.id.fragment_productlist_rightslider));
		GridView tiles = (GridView) list.findViewById(R.id.activity_category_gridview);
		// The slider lists two sibling categories. Picking the second opens category "102" in a
		// new list and finishes the old one.
		assertEquals(2, tiles.getAdapter().getCount());
		assertEquals("KITCHEN & HOME", text(tiles.getChildAt(1), R.id.activity_category_griditem_button));
		tiles.performItemClick(tiles.getChildAt(1), 1, 1);
		assertEquals("102", follow(ProductListActivityForPhone.class).getIntent().getStringExtra("categoryID"));
		assertTrue(list.isFinishing());
		// the events list's slider holds the sibling event categories
		open(EventsCategoryActivityForPhone.class, screen(EventsCategoryActivityForPhone.class, "MENUID_EVENTS", "21"));
		EventsListActivity events = open(EventsListActivity.class,
				screen(EventsListActivity.class, "MENU_EVENTS_CATEGORY_ID", "211", "MENU_EVENTS_CATEGORY_NAME", "Music"));
		click(events.findViewById(R.id.fragment_eventlist_rightslider));
		tiles = (GridView) events.findViewById(R.id.activity_category_gridview);
		tiles.performItemClick(tiles.getChildAt(1), 1, 1);
		assertEquals("212", follow(EventsListActivity.class).getIntent().getStringExtra("MENU_EVENTS_CATEGORY_ID"));
	}

	@Test
	public void callUs() {
		HomeActivity home = signIn();
		assertEquals("CALL US", text(home, R.id.activity_footer_phone_text));
		click(home.findViewById(R.id.activity_footer_phone_icon_layout));
		Intent dial = next();
		// On home the footer's phone slot dials the support number instead of opening the cart.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:1-800-555-0100", dial.getDataString());
	}

	@Test
	public void helpScreens() throws ClassNotFoundException {
		HomeActivity home = signIn();
		View overlay = home.findViewById(R.id.overlayImageview);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		click(home.findViewById(R.id.helpscreen_imageview));
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		// Once dismissed, the home overlay stays hidden on a new home, because the dismissal is
		// stored in the "HELP_SCREEN" preferences.
		assertEquals(View.INVISIBLE, open(HomeActivity.class).findViewById(R.id.overlayImageview).getVisibility());
		SharedPreferences seen = RuntimeEnvironment.getApplication().getSharedPreferences("HELP_SCREEN", 0);
		Intent[] screens = {screen(ShoppingActivity.class, "menuID", "1"), screen(ExploreActivity.class, "exploreMenuID", "2"),
				screen(MyAccountWrapperActivity.class, "myAccountMenuID", "my_account_button"),
				screen(ProductListActivityForPhone.class, "categoryID", "101", "categoryName", "Pantry"), screen(MyCartActivity.class),
				screen(MyWishListActivity.class), screen(EventsListActivity.class, "MENU_EVENTS_CATEGORY_ID", "211", "MENU_EVENTS_CATEGORY_NAME", "Music"),
				screen(ActivitiesListActivityForPhone.class, "categoryID", "221", "categoryName", "Outdoors")};
		for (Intent i : screens) {
			// The preferences are cleared before every screen, so each screen's overlay shows on
			// its first open regardless of what earlier screens stored.
			seen.edit().clear().commit();
			Activity a = open((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i);
			overlay = a.findViewById(R.id.overlayImageview);
			assertEquals(a.getLocalClassName(), View.VISIBLE, overlay.getVisibility());
			click(overlay);
			assertEquals(a.getLocalClassName(), View.INVISIBLE, overlay.getVisibility());
		}
		// the help screen activity: its layout, marked seen, closed by a touch
		seen.edit().clear().commit();
		Intent help = screen(HelpScreenActivity.class, "helpScreenName", "BerryIcon").putExtra("layoutViewName", R.layout.help);
		HelpScreenActivity screen = open(HelpScreenActivity.class, help);
		assertNotNull(screen.findViewById(R.id.helpscreen_imageview));
		// The count key is the helpScreenName in capitals followed by _HELPSCREEN_COUNT. Opening
		// the screen once sets it to 1, and a single touch down closes the screen.
		assertEquals(1, seen.getInt("BERRYICON_HELPSCREEN_COUNT", 0));
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(screen.isFinishing());
	}

	/** A guest asking the footer's MY ACCOUNT or the left menu for a member screen is sent to sign in; both read LOGIN. */
	@Test
	public void guestMenu() {
		HomeActivity home = guest();
		assertEquals("LOGIN", text(home, R.id.activity_footer_my_account_text));
		// For a guest the footer's account slot reads LOGIN and leads to the login screen.
		click(home.findViewById(R.id.activity_footer_my_account_icon_layout));
		follow(LoginActivity.class);
		// The sign-out row also reads LOGIN for a guest. Each member item, and that row, starts
		// the login screen and finishes home.
		for (int item : new int[]{R.id.activity_menu_my_account_button, R.id.activity_menu_my_orders_button,
				R.id.activity_menu_my_wishlist_button, R.id.activity_my_account_menu_signout_button}) {
			home = open(HomeActivity.class);
			assertEquals("LOGIN", text(home, R.id.activity_my_account_menu_signout_button));
			menu(home, item);
			assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
			assertTrue(home.isFinishing());
		}
	}

	/** An empty query asks for input; a query nothing matches shows the stand-in's message; a hub's unknown menu its error. */
	@Test
	public void searchAndMenuErrors() {
		HomeActivity home = signIn();
		// A query of blanks counts as empty and is refused. A query that matches nothing shows the
		// empty text view instead.
		search(home, "  ");
		assertEquals("Please enter a valid input.", toast());
		search(home, "zzz");
		TextView empty = (TextView) home.findViewById(R.id.empty_textview);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("No search results found.", empty.getText().toString());
		// An unknown hub menu id "99" makes the shop hub toast that no menu items were found.
		open(ShoppingActivity.class, screen(ShoppingActivity.class, "menuID", "99"));
		assertEquals("No menu items found.", toast());
	}
}
