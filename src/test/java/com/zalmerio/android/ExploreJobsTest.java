/*
 * Drives the phone explore and recipe screens end to end under Robolectric against a stub server.
 * Each test signs in, or enters as a guest, and then walks from a hub screen through category,
 * list and detail activities. Every step clicks a view and then takes the activity or Intent
 * started by that click, so the steps must run in order. Checks read on-screen text, dialogs,
 * toasts, WebView HTML and the stub server's stored state. The last test adds to the stub
 * catalogue before it opens any screen, so those additions reach the lists it then loads.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.LoadMoreListView;
import com.zalmerio.android.domain.Events;
import com.zalmerio.android.ui.AccommodationCategoryActivityForPhone;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.ui.ActivitiesDetailActivityForPhone;
import com.zalmerio.android.ui.ActivitiesListActivityForPhone;
import com.zalmerio.android.ui.ActivityCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.CookingCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.CookingDetailsActivityForPhone;
import com.zalmerio.android.ui.EventsCategoryActivityForPhone;
import com.zalmerio.android.ui.EventsDetailActivity;
import com.zalmerio.android.ui.EventsListActivity;
import com.zalmerio.android.ui.ExploreActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.Store;
import com.zalmerio.stubserver.StubServer;

import java.time.Year;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The explore jobs: events, activities, accommodations, recipes. */
public class ExploreJobsTest extends JobSupport {

	/**
	 * Signs in before opening the hub, so the hub starts with a session; the "exploreMenuID" extra
	 * "2" matches the one the tablet test's exploreHub passes.
	 */
	private ExploreActivity explore() {
		signIn();
		return open(ExploreActivity.class, screen(ExploreActivity.class, "exploreMenuID", "2"));
	}

	@Test
	public void events() {
		ExploreActivity hub = explore();
		click(hub.findViewById(R.id.activity_explore_relativeLayout_eventscontainer));
		// follow is called with the class the click should have started and hands back that
		// activity, so each step works on the screen the previous click opened.
		EventsCategoryActivityForPhone cats = follow(EventsCategoryActivityForPhone.class);
		assertEquals("MUSIC", text(cats, R.id.activity_events_textview_winefood));
		click(cats.findViewById(R.id.activity_events_relativeLayout_winefoodcontainer));
		// build is used instead of follow because the ActivityController is needed later to turn
		// this same list screen to landscape with configurationChange.
		ActivityController<EventsListActivity> rotating = build(EventsListActivity.class);
		EventsListActivity list = rotating.get();
		ListView lv = (ListView) list.findViewById(R.id.fragment_eventlist_listview);
		// The music category holds three events here; the pastEventsEmptyMealAndGuestCart test
		// opens the same category and finds entity 804 at position 2.
		assertEquals(3, lv.getAdapter().getCount());
		// The test does not rely on list order for event 803, so its row is found by scanning the
		// adapter; with three items the scan stops at index 0, 1 or 2.
		int row = 0;
		while (!"803".equals(((Events) lv.getAdapter().getItem(row)).getEntity_id()))
			row++;
		// The row index is passed as both the position and the item id.
		lv.performItemClick(lv.getChildAt(row), row, row);
		EventsDetailActivity detail = follow(EventsDetailActivity.class);
		assertEquals("NEW YEAR'S EVE GALA", text(detail, R.id.activity_fragment_wrapper_sub_header_text));
		// A null lookup shows the fragment's own sub-header is not in the layout, so the only
		// header text is the wrapper's, checked just above.
		assertNull(detail.findViewById(R.id.fragment_eventsdetail_subheader)); // one bar
		assertEquals("Details", text(detail, R.id.fragment_eventsdetail_textview_descriptiontab));
		// The description shows only after its tab is clicked; the shadow keeps just the last
		// loadDataWithBaseURL call, so the check sees the most recent HTML.
		click(detail.findViewById(R.id.fragment_eventsdetail_tab2_layout));
		WebView tab = detail.findViewById(R.id.fragment_eventsdetail_textview_description);
		assertTrue(shadowOf(tab).getLastLoadDataWithBaseURL().data.contains("Oysters and champagne."));
		// The right-swipe arrow moves the pager one page, from item 0 to item 1.
		click(detail.findViewById(R.id.fragment_eventsdetail_viewpager_right_swipe));
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.fragment_eventsdetail_viewpager)).getCurrentItem());
		click(detail.findViewById(R.id.fragment_eventsdetail_textview_bios));
		// The bios link opens the To-Do dialog. Its cancel icon is clicked before the next step,
		// so the later getLatestDialog call returns the add popup, not this one.
		assertEquals("Add to To-Do", text(ShadowDialog.getLatestDialog(), R.id.dialogfragment_title));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogfragment_cancel_icon));
		click(detail.findViewById(R.id.fragment_eventsdetail_textview_learnmore));
		// The learn-more link starts an ACTION_VIEW Intent whose data URL ends in "/gala", read
		// with next() and not shown in the app.
		Intent web = next();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().endsWith("/gala"));
		click(detail.findViewById(R.id.fragment_eventsdetail_imageview_add));
		// The add icon opens the request-info popup, and its submit button must be on screen.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.activity_todo_request_info_submit_button).isShown());

		// turned to landscape, the list becomes the year's timeline with its month scale
		RuntimeEnvironment.setQualifiers("+land");
		rotating.configurationChange();
		settle();
		ViewGroup cards = (ViewGroup) list.findViewById(R.id.fragment_eventstimeline_linearlayout);
		// The timeline's children mix month labels and event cards: child 0 is the "Jul" label,
		// child 1 the first card, and child 3 the gala card.
		assertEquals("Jul", text(cards.getChildAt(0), R.id.timeline_month_textview));
		assertEquals("Summer Concert", text(cards.getChildAt(1), R.id.timeline_title_textview));
		assertEquals("New Year's Eve Gala", text(cards.getChildAt(3), R.id.timeline_title_textview));
		// The scale list's first child is a row holding one view per scale entry; entry 1 is a
		// month with no events, so clicking it raises a toast.
		ViewGroup scale = (ViewGroup) ((ViewGroup) list.findViewById(R.id.fragment_eventstimeline_scalelistview)).getChildAt(0);
		click(scale.getChildAt(1));
		assertEquals("No events found for the selected month.", toast());
		click(cards.getChildAt(3));
		// Tapping the gala card starts the detail screen with the event id in the "EVENT_ID"
		// extra.
		assertEquals("803", follow(EventsDetailActivity.class).getIntent().getStringExtra("EVENT_ID"));
		// Entry 13 of the scale stands for the next year. The empty view names the current year
		// plus one, so the expected text follows the clock instead of a fixed year.
		click(scale.getChildAt(13));
		assertEquals("No events found for " + (Year.now().getValue() + 1) + ".", text(list, R.id.empty_textView));
	}

	@Test
	public void activities() {
		ExploreActivity hub = explore();
		click(hub.findViewById(R.id.activity_explore_relativeLayout_activitiescontainer));
		// Two activity categories are in the grid; tapping the first opens a list of exactly one
		// activity.
		ActivityCategoryWrapperActivityForPhone cats = follow(ActivityCategoryWrapperActivityForPhone.class);
		GridView grid = (GridView) cats.findViewById(R.id.fragment_activitiescategory_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ActivitiesListActivityForPhone list = follow(ActivitiesListActivityForPhone.class);
		ListView lv = (ListView) list.findViewById(R.id.fragment_activitieslist_listview);
		assertEquals(1, lv.getAdapter().getCount());
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ActivitiesDetailActivityForPhone detail = follow(ActivitiesDetailActivityForPhone.class);
		assertEquals("GUIDED FLY FISHING", text(detail, R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("Overview", text(detail, R.id.fragment_activitiesdetail_textview_tab1));
		assertEquals("$150.00", text(detail, R.id.fragment_activitiesdetail_textview_pricevalue));
		click(detail.findViewById(R.id.fragment_activitiesdetail_textview_ratesandpolicy));
		// The rates popup is read from the detail fragment's private "dialog" field by reflection,
		// after the click has created it.
		Dialog rates = ReflectionHelpers.getField(detail.getSupportFragmentManager().findFragmentById(R.id.activity_activitiesdetailfragment), "dialog");
		// ratesPage pulls the popup's page text, which must hold the cancellation policy; the
		// popup must also still be showing.
		assertTrue(ratesPage(rates).contains("Cancel 48 hours ahead."));
		assertTrue(rates.isShowing());
		// The rates popup is dismissed before the bios link opens the To-Do dialog, so the two
		// never show at once.
		rates.dismiss();
		click(detail.findViewById(R.id.fragment_activitiesdetail_textview_bios));
		assertEquals("Add to To-Do", text(ShadowDialog.getLatestDialog(), R.id.dialogfragment_title));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogfragment_cancel_icon));
	}

	@Test
	public void accommodations() {
		ExploreActivity hub = explore();
		click(hub.findViewById(R.id.activity_explore_relativeLayout_accomodationscontainer));
		AccommodationCategoryActivityForPhone cats = follow(AccommodationCategoryActivityForPhone.class);
		// The cottage-named view ids show the farmhouse suite's title, and the container clicked
		// next opens the lake cottage; the checks follow the texts, not the id names.
		assertEquals("FARMHOUSE SUITE", text(cats, R.id.activity_acccommodation_textview_hillcottage));
		click(cats.findViewById(R.id.activity_acccommodation_relativeLayout_hollygladecottagecontainer));
		AccommodationDetailsActivityForPhone detail = follow(AccommodationDetailsActivityForPhone.class);
		assertEquals("LAKE COTTAGE", text(detail, R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("The Cottage", text(detail, R.id.fragment_accommodations_detail_title));
		click(detail.findViewById(R.id.activity_accommodationdetails_rates_policy_button));
		// This screen keeps its rates popup in a private field named "ratesPolicyDialog", which is
		// also read by reflection.
		Dialog rates = ReflectionHelpers.getField(detail.getSupportFragmentManager().findFragmentById(R.id.activity_accommodationdetailfragment), "ratesPolicyDialog");
		assertTrue(ratesPage(rates).contains("From $450 a night."));
		assertTrue(rates.isShowing());
	}

	@Test
	public void recipes() {
		signIn();
		// The cook container is reached through the shopping hub, opened with "menuID" "1", not
		// through the explore hub.
		click(open(ShoppingActivity.class, screen(ShoppingActivity.class, "menuID", "1")).findViewById(R.id.activity_shopping_relativeLayout_cookcontainer));
		CookingCategoryWrapperActivityForPhone cook = follow(CookingCategoryWrapperActivityForPhone.class);
		GridView grid = (GridView) cook.findViewById(R.id.fragment_cookingcategory_gridview);
		assertEquals(2, grid.getAdapter().getCount()); // today's season and meal
		// Summer plus beverages leaves the grid with no items, while the view with id
		// activity_events_textview_others still reads the bramble's title.
		click(cook.findViewById(R.id.lbl_summer));
		click(cook.findViewById(R.id.lbl_beverages));
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals("BLACKBERRY BRAMBLE", text(cook, R.id.activity_events_textview_others));
		// Switching the meal to lunch, with summer still chosen, refills the grid, so position 0
		// can be clicked.
		click(cook.findViewById(R.id.lbl_lunch));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		CookingDetailsActivityForPhone detail = follow(CookingDetailsActivityForPhone.class);
		assertEquals("HONEY GLAZED CARROTS", text(detail, R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("4", text(detail, R.id.fragment_cookingdetails_textview_servescount));
		WebView ingredients = detail.findViewById(R.id.fragment_cookingingredientddetails_textview);
		assertTrue(shadowOf(ingredients).getLastLoadDataWithBaseURL().data.contains("1 lb carrots"));
		click(detail.findViewById(R.id.fragment_cookingdetails_button_addtocart));
		assertEquals("1 item has been added to your cart.", toast()); // the smoked salt is out of stock
		// The honey is the first entry in the stub account's cart, and the cart badge on the
		// screen shows the same count of 1.
		assertEquals("Wildflower Honey", jane().cart.get(0).get("name").getAsString());
		assertEquals("1", text(detail, R.id.cart_count_button));
		// The related-products list's first child is a row of product views; the first one opens
		// the phone product screen with "productID" "501" as an extra.
		ViewGroup related = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.fragment_cookingdetails_relatedproducts_listview)).getChildAt(0);
		click(related.getChildAt(0));
		Intent product = next();
		assertEquals(ProductDetailActivityForPhone.class.getName(), product.getComponent().getClassName());
		assertEquals("501", product.getStringExtra("productID"));
		// The fork icon swaps the recipe shown in this same detail activity, which is why its
		// header is read again from the same activity.
		click(detail.findViewById(R.id.fragment_cookingdetails_imageview_fork));
		assertEquals("BLACKBERRY BRAMBLE", text(detail, R.id.activity_fragment_wrapper_sub_header_text));
	}

	/** The rules under the jobs: events by the page; a past event goes last, dimmed, without To-Do; a meal with no recipes; a guest's add all to cart. */
	@Test
	public void pastEventsEmptyMealAndGuestCart() {
		// A guest session is used, so the cart checked at the end belongs to the guest account in
		// the stub sessions.
		guest();
		// Adds ten past events, with ids "90" to "99", to category 212 in the stub catalogue
		// before the list loads them.
		for (int k = 0; k < 10; k++)
			StubServer.state().cat.getAsJsonArray("events").add(JsonParser.parseString("{entity_id: '9" + k + "', category: '212', title: 'Talk "
					+ k + "', release_date: '2020-01-01 10:00:00', expiry_date: '2020-01-01 12:00:00'}"));
		LoadMoreListView talks = open(EventsListActivity.class, screen(EventsListActivity.class, "MENU_EVENTS_CATEGORY_ID", "212",
				"MENU_EVENTS_CATEGORY_NAME", "Talks")).findViewById(R.id.fragment_eventlist_listview);
		// The first page shows 10 rows, though the category ends up with 11 events once the second
		// page arrives.
		assertEquals(10, talks.getCount());
		// scrolled to the end, page 2 is added under page 1
		talks.onScrollStateChanged(talks, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		talks.onScroll(talks, 0, 10, 10);
		settle();
		// Page 2 brings one more event: the count goes from 10 to 11, and entity "99" sits at
		// index 10, below page 1.
		assertEquals(11, talks.getCount());
		assertEquals("99", ((Events) talks.getAdapter().getItem(10)).getEntity_id());

		Intent i = screen(EventsListActivity.class, "MENU_EVENTS_CATEGORY_ID", "211", "MENU_EVENTS_CATEGORY_NAME", "Music");
		ListView lv = (ListView) open(EventsListActivity.class, i).findViewById(R.id.fragment_eventlist_listview);
		assertEquals("804", ((Events) lv.getAdapter().getItem(2)).getEntity_id());
		// The third music event is a past one: it shows its own date, and its row's root layout
		// has alpha 0.4.
		assertEquals("March 14, 2020", text(lv.getChildAt(2), R.id.event_date));
		assertEquals(0.4f, lv.getChildAt(2).findViewById(R.id.fragment_event_list_root_layout).getAlpha(), 0);
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		EventsDetailActivity past = follow(EventsDetailActivity.class);
		// The detail screen gets the expired flag as the string "true", not a boolean extra, and
		// it hides the add icon.
		assertEquals("true", past.getIntent().getStringExtra("isEventExpired"));
		assertEquals(View.GONE, past.findViewById(R.id.fragment_eventsdetail_imageview_add).getVisibility());

		CookingCategoryWrapperActivityForPhone cook = open(CookingCategoryWrapperActivityForPhone.class,
				screen(CookingCategoryWrapperActivityForPhone.class, "cookingMenuID", "12"));
		// Winter plus beverages has no recipes: a toast, an empty grid and a hidden grid footer.
		click(cook.findViewById(R.id.lbl_winter));
		click(cook.findViewById(R.id.lbl_beverages));
		assertEquals("No recipes found.", toast());
		GridView grid = (GridView) cook.findViewById(R.id.fragment_cookingcategory_gridview);
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals(View.GONE, cook.findViewById(R.id.grid_footer_content_layout).getVisibility());
		click(cook.findViewById(R.id.lbl_lunch));
		// After lunch is picked, position 1 is opened. The add-to-cart click there also puts one
		// item in the cart.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		click(follow(CookingDetailsActivityForPhone.class).findViewById(R.id.fragment_cookingdetails_button_addtocart));
		assertEquals("1 item has been added to your cart.", toast());
		// The guest account is found by its guest flag among all stub sessions; it must exist,
		// since get() on an empty Optional throws.
		Store.Acct guest = StubServer.state().sessions.values().stream().filter(a -> a.guest).findFirst().get();
		assertEquals("Blackberry Jam", guest.cart.get(0).get("name").getAsString());
	}
}
