/*
 * Robolectric tests of the shop and give flows, driven through the real screens: home, the
 * shopping hub, the category grid, the product list and the product detail, reached through the
 * helpers categories, products, row and detail. Before navigating, tests change StubServer.state()
 * by adding products or categories or clearing sessions, which steers the answers the app gets.
 * They then assert both on what the user sees (texts, toasts, dialogs) and on the server-side cart
 * and wish list, read through jane() or the guest's session. Each navigation step takes the next
 * started Intent through follow, so steps must run in the order the app starts screens. List rows
 * sit one position below their item index because of the list header.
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
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.VideoView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.zalmerio.android.ui.GiveCertificateShowActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ProductListActivityForPhone;
import com.zalmerio.android.ui.RegistrationActivity;
import com.zalmerio.android.ui.ShoppingActivity;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForPhone;
import com.zalmerio.android.ui.VideoViewActivity;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.Store;
import com.zalmerio.stubserver.StubServer;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shop jobs: shop and give, gift certificate, add to cart and wish list, video. */
public class ShopJobsTest extends JobSupport {

	/** Home's COOK & SHOP, then the shop (or give) tile, then the category grid. */
	private static GridView categories(HomeActivity home, boolean shop) {
		// The hub opens from COOK & SHOP; the shop flag chooses between the shop and give tiles.
		click(home.findViewById(R.id.activity_home_button_cookandshop));
		ShoppingActivity hub = follow(ShoppingActivity.class);
		click(hub.findViewById(shop ? R.id.activity_shopping_relativeLayout_shopcontainer
				: R.id.activity_shopping_relativeLayout_givecontainer));
		return follow(ShoppingCategoryWrapperActivityForPhone.class).findViewById(R.id.fragment_shoppingcategory_gridview);
	}

	/** The product list of the category at the grid position. */
	private static ProductListActivityForPhone products(HomeActivity home, boolean shop, int position) {
		tap(categories(home, shop), position);
		return follow(ProductListActivityForPhone.class);
	}

	private static SwipeListView list(Activity screen) {
		// Unwraps the pull-to-refresh container to reach the SwipeListView it holds.
		return ((PullToRefreshSwipeListView) screen.findViewById(R.id.fragment_productlist_swipelistview)).getRefreshableView();
	}

	/** The row of the list's item (rows start at position 1, under the list's header). */
	private static View row(Activity screen, int item) {
		SwipeListView l = list(screen);
		// Position 0 is the header, so item i is adapter position i+1; for example item 0 with
		// first visible position 0 is child 1. The row must be on screen, or getChildAt returns
		// null.
		return l.getChildAt(item + 1 - l.getFirstVisiblePosition());
	}

	private static ProductDetailActivityForPhone detail(ProductListActivityForPhone list, int item) {
		// Clicks the row's front layer, the part of a swipe row that opens the detail.
		click(row(list, item).findViewById(R.id.front));
		return follow(ProductDetailActivityForPhone.class);
	}

	/** Shop tile, category grid, product list with more pages, detail, a related product. */
	@Test
	public void browseShop() {
		// Adds ten jams (ids 60 to 69) to category 101 so the list has a second page: the count 11
		// below is the header plus a first page of ten rows, and the 14 after the pull means three
		// more rows arrived.
		for (int i = 0; i < 10; i++)
			StubServer.state().cat.getAsJsonArray("products").add(JsonParser.parseString("{productId: '6" + i + "', category: '101', name: 'Jam "
					+ i + "', price: '$8.00', productType: 'simple', productLabel: '', stock_availability: 'In Stock'}"));
		GridView grid = categories(signIn(), true);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("PANTRY", text(grid.getChildAt(0), R.id.activity_category_griditem_button));
		tap(grid, 0);
		ProductListActivityForPhone list = follow(ProductListActivityForPhone.class);
		// The category's header shows its name in upper case.
		assertEquals("PANTRY", text(list.findViewById(R.id.subheader_layout), R.id.activity_fragment_wrapper_sub_header_text));
		SwipeListView l = list(list);
		assertEquals(11, l.getCount());
		assertEquals("Wildflower Honey", text(row(list, 0), R.id.product_name));
		assertEquals("$12.50", text(row(list, 0), R.id.product_cost));

		// scrolled to the end, a pull up loads page 2
		l.setSelection(l.getCount() - 1);
		settle();
		PullToRefreshSwipeListView pull = list.findViewById(R.id.fragment_productlist_swipelistview);
		long t = SystemClock.uptimeMillis();
		// A down near the bottom edge and an up near the top 50 ms later, making a pull-up
		// gesture.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, pull.getHeight() - 5, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 5, 0));
		settle();
		assertEquals(14, l.getCount());

		// Scrolls back to the top so that row(list, 0) is a visible child.
		l.setSelection(0);
		settle();
		ProductDetailActivityForPhone detail = detail(list, 0);
		assertEquals("WILDFLOWER HONEY", text(detail.findViewById(R.id.subheader_layout), R.id.activity_fragment_wrapper_sub_header_text));
		assertEquals("$12.50", text(detail, R.id.fragment_productdetails_textview_pricevalue));
		assertEquals(" #HNY-01", text(detail, R.id.fragment_productdetails_textview_itemid));
		assertEquals("ADD TO CART", text(detail, R.id.fragment_productdetails_button_addtocart));
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.fragment_productdetails_viewpager)).getAdapter().getCount());
		HListView related = detail.findViewById(R.id.fragment_productdetails_relatedproducts_listview);
		assertEquals(1, related.getAdapter().getCount());
		((ViewGroup) related.getChildAt(0)).getChildAt(0).performClick();
		// The related product's Intent is read from the detail screen's shadow rather than the
		// application's.
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals("502", next.getStringExtra("productID"));
		ProductDetailActivityForPhone jam = open(ProductDetailActivityForPhone.class, next);
		assertEquals("$8.00", text(jam, R.id.fragment_productdetails_textview_pricevalue));
		// back on the honey, its add to cart still adds the honey
		click(detail.findViewById(R.id.fragment_productdetails_button_addtocart));
		assertEquals("501", jane().cart.get(0).get("productId").getAsString());
	}

	/** The give tile opens the gift categories, their list and detail. */
	@Test
	public void browseGive() {
		ProductListActivityForPhone list = products(signIn(), false, 0);
		// The count minus the header gives the two gift products.
		assertEquals(2, list(list).getCount() - 1);
		assertEquals("Breakfast Basket", text(row(list, 0), R.id.product_name));
		ProductDetailActivityForPhone detail = detail(list, 1);
		// The extra defaults to true here, so false means the give path passed isShop=false.
		assertFalse(detail.getIntent().getBooleanExtra("isShop", true));
		assertEquals("$55.00", text(detail, R.id.fragment_productdetails_textview_pricevalue));
		assertEquals("CHEESE SAMPLER", text(detail.findViewById(R.id.subheader_layout), R.id.activity_fragment_wrapper_sub_header_text));
	}

	/** The gift certificate: amount, recipient, quantity, into the cart; and the wish list. */
	@Test
	public void buyGiftCertificate() {
		tap(categories(signIn(), false), 1);
		GiveCertificateShowActivity gc = follow(GiveCertificateShowActivity.class);
		Spinner amount = gc.findViewById(R.id.give_amount_spinner1);
		// Of the four amounts, position 2 gives $50.00 below; in the guest test position 1 gives
		// $25.00.
		assertEquals(4, amount.getAdapter().getCount());
		amount.setSelection(2);
		type(gc, R.id.give_tomail_edittext, "sam@example.com");
		// One tap on plus raises the quantity from 1 to 2.
		click(gc.findViewById(R.id.giftcertificate_productdetails_horizontalpicker_quantity).findViewById(R.id.btn_plus));
		click(gc.findViewById(R.id.giftcertificate_productdetails_button_addtocart));
		assertEquals("Gift card has been successfully added to the cart.", toast());
		assertEquals(1, jane().cart.size());
		assertEquals("Gift Certificate for sam@example.com", jane().cart.get(0).get("name").getAsString());
		assertEquals("$50.00", jane().cart.get(0).get("price").getAsString());
		assertEquals("2", jane().cart.get(0).get("qty").getAsString());
		// The cart count shows the total quantity, 2, although the cart holds one line.
		assertEquals("2", text(gc, R.id.cart_count_button));

		click(gc.findViewById(R.id.giftcertificate_productdetails_button_addtowishlist));
		assertEquals("Product has been added to wishlist successfully.", toast());
		assertEquals("900", jane().wish.get(0).get("productId").getAsString());
		// the stand-in's error answer is shown
		StubServer.state().sessions.clear();
		click(gc.findViewById(R.id.giftcertificate_productdetails_button_addtowishlist));
		assertEquals("Your session has expired. Please sign in again.", toast());
	}

	/** A swiped row's add button, and a row dragged onto the footer's cart with the quantity popover. */
	@Test
	public void addToCartFromList() {
		ProductListActivityForPhone list = products(signIn(), true, 0);
		SwipeListView l = list(list);
		// Opens the swipe row at adapter position 1, which is item 0 because of the header,
		// revealing its back buttons.
		l.openAnimate(1);
		settle();
		View back = row(list, 0);
		click(back.findViewById(R.id.btn_plus));
		click(back.findViewById(R.id.add_to_cart_button));
		assertEquals("2 items have been added to your cart.", toast());
		assertEquals("2", text(list, R.id.cart_count_button));

		// long press jam, drop it on MY CART, pick 3, submit
		View jam = row(list, 1);
		// A long press on the front layer starts dragging the jam, which runs the drag animation.
		jam.findViewById(R.id.front).performLongClick();
		assertTrue(((AnimationDrawable) list.findViewById(R.id.fragment_productlist_imageview_draganimation).getBackground()).isRunning());
		View cart = list.findViewById(R.id.activity_footer_phone_icon_layout);
		drop(cart);
		// Two taps on plus raise the popover quantity from 1 to 3.
		click(list.findViewById(R.id.layout_popover_horizontalpicker_quantity).findViewById(R.id.btn_plus));
		click(list.findViewById(R.id.layout_popover_horizontalpicker_quantity).findViewById(R.id.btn_plus));
		click(list.findViewById(R.id.layout_popover_button_submit));
		assertEquals("3 items have been added to your cart.", toast());
		// The count adds up to 2 from the swipe add plus 3 from the drop, giving 5 across two cart
		// lines.
		assertEquals("5", text(list, R.id.cart_count_button));
		assertEquals(2, jane().cart.size());
		assertEquals("3", jane().cart.get(1).get("qty").getAsString());
	}

	/** The system's drag events for a drop on the target's middle. */
	private static void drop(View target) {
		// Sends the three drag events in the system's order at the target's centre; only the drop
		// reports a result of true.
		for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
			target.dispatchDragEvent(DragEvent.obtain(action, target.getWidth() / 2f, target.getHeight() / 2f, 0, 0, 0, null, null,
					null, null, null, action == DragEvent.ACTION_DROP));
		settle();
	}

	/** Add to cart from the detail (attributes picked first) and to the wish list. */
	@Test
	public void addToCartAndWishListFromDetail() {
		// Category position 1 (kitchen); its item 0 is the apron, which needs attributes picked.
		ProductListActivityForPhone list = products(signIn(), true, 1);
		ProductDetailActivityForPhone apron = detail(list, 0);
		click(apron.findViewById(R.id.fragment_productdetails_button_addtocart));
		assertEquals("Please select the required attributes", toast());

		// The attributes list is the first child of layoutAttributes; its row label changes from
		// the attribute name, Color, to the chosen value, Blue.
		ListView attributes = (ListView) ((ViewGroup) apron.findViewById(R.id.layoutAttributes)).getChildAt(0);
		assertEquals("Color", text(attributes.getChildAt(0), R.id.lblAttributesName));
		tap(attributes, 0);
		ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.listViewPicker);
		tap(picker, 1);
		assertEquals("Blue", text(attributes.getChildAt(0), R.id.lblAttributesName));
		click(apron.findViewById(R.id.fragment_productdetails_button_addtocart));
		assertEquals("1 item has been added to your cart.", toast());
		assertEquals("Blue", jane().cart.get(0).getAsJsonArray("options").get(0).getAsJsonObject().get("value").getAsString());
		assertEquals("1", text(apron, R.id.cart_count_button));

		click(apron.findViewById(R.id.fragment_productdetails_button_addtowishlist));
		assertEquals("1 item has been added to your wishlist.", toast());
		assertEquals("511", jane().wish.get(0).get("productId").getAsString());
	}

	/** The detail's video icon opens the player with the product's video. */
	@Test
	public void playVideo() {
		ProductListActivityForPhone list = products(signIn(), true, 1);
		// Item 1 in the kitchen list is the board, whose video path the test checks.
		ProductDetailActivityForPhone board = detail(list, 1);
		click(board.findViewById(R.id.fragment_productdetails_imageview_video_grey));
		VideoViewActivity video = follow(VideoViewActivity.class);
		assertEquals(ZalmeRioConstants.BASE_URL + "video/board.mp4",
				shadowOf((VideoView) video.findViewById(R.id.fragment_farmsteaddetails_product_video)).getVideoURIString());
		// The loading dialog must stay up until the player reports prepared; Robolectric's
		// VideoView never prepares by itself, so onPrepared is called by hand.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		shadowOf((VideoView) video.findViewById(R.id.fragment_farmsteaddetails_product_video)).getOnPreparedListener().onPrepared(null);
		assertFalse(loading.isShowing());
	}

	/** Rules: the certificate form's messages; a guest's cart; a guest's wish list asks to register. */
	@Test
	public void giftCertificateFormAndGuest() {
		HomeActivity home = guest();
		tap(categories(home, false), 1);
		GiveCertificateShowActivity gc = follow(GiveCertificateShowActivity.class);
		View add = gc.findViewById(R.id.giftcertificate_productdetails_button_addtocart);
		// Each message appears in order as one more field is filled: amount first, then email.
		click(add);
		assertEquals("Gift amount is empty. Please fill in the empty field to proceed.", toast());
		((Spinner) gc.findViewById(R.id.give_amount_spinner1)).setSelection(1);
		click(add);
		assertEquals("Email address is empty. Please fill in the empty field to proceed.", toast());
		type(gc, R.id.give_tomail_edittext, "sam@example");
		click(add);
		// A malformed email is shown as an error on the field, not as a toast, and nothing reaches
		// the cart.
		assertEquals("Email address you entered was incorrect.", ((EditText) gc.findViewById(R.id.give_tomail_edittext)).getError().toString());
		// Takes the first session in StubServer, which here is the guest's, since guest() is this
		// test's only sign-in.
		Store.Acct guest = StubServer.state().sessions.values().iterator().next();
		assertTrue(guest.cart.isEmpty());
		type(gc, R.id.give_tomail_edittext, "sam@example.com");
		click(add);
		assertEquals("Gift card has been successfully added to the cart.", toast());
		assertEquals("$25.00", guest.cart.get(0).get("price").getAsString());

		click(gc.findViewById(R.id.giftcertificate_productdetails_button_addtowishlist));
		assertEquals("Please login to add the product to your wishlist.", dialogMessage());
		// Confirming the login prompt opens the registration screen, where the guest registers.
		confirm();
		signUp(follow(RegistrationActivity.class), "Sam", "Hill", "sam@example.com", "Pear55");
		assertEquals("Successfully registered.", toast());
		assertTrue(StubServer.state().users.containsKey("sam@example.com"));
	}

	/** Rules: an out-of-stock row can't be added or dragged; a configurable one goes to its detail; an odd, empty category. */
	@Test
	public void productListRules() {
		HomeActivity home = signIn();
		ProductListActivityForPhone list = products(home, true, 0);
		// Item 2 is the out-of-stock salt: its button shows OUT OF STOCK, and a long press must
		// not start the drag animation.
		View salt = row(list, 2);
		assertEquals("OUT OF STOCK", text(salt, R.id.add_to_cart_button));
		salt.findViewById(R.id.front).performLongClick();
		assertNull(list.findViewById(R.id.fragment_productlist_imageview_draganimation).getBackground());

		// a configurable product's add button opens its detail with the quantity
		ProductListActivityForPhone kitchen = products(home, true, 1);
		// Opening the swipe row of the configurable apron and raising the quantity to 2 makes add
		// open its detail with that quantity instead of adding to the cart.
		list(kitchen).openAnimate(1);
		settle();
		click(row(kitchen, 0).findViewById(R.id.btn_plus));
		click(row(kitchen, 0).findViewById(R.id.add_to_cart_button));
		ProductDetailActivityForPhone apron = follow(ProductDetailActivityForPhone.class);
		assertEquals("2", ((EditText) apron.findViewById(R.id.fragment_productdetails_horizontalpicker_quantity)
				.findViewById(R.id.edit_text)).getText().toString());
		assertTrue(jane().cart.isEmpty());

		// an odd last category is a full-width row; this one has no products yet
		StubServer.state().cat.getAsJsonObject("submenu").getAsJsonArray("10").add(JsonParser.parseString("{id: '103', title: 'Garden'}"));
		View garden = categories(home, true).getRootView().findViewById(R.id.activity_events_relativeLayout_otherscontainer);
		assertEquals("GARDEN", text(garden, R.id.activity_events_textview_others));
		click(garden);
		ProductListActivityForPhone empty = follow(ProductListActivityForPhone.class);
		assertEquals("No products found.", toast());
		assertEquals("No products found.", text(empty, R.id.emptyElement));
		// The count minus the header is zero, and the empty view and the toast both say no
		// products were found.
		assertEquals(0, list(empty).getCount() - 1);
	}

	/** Rules: out of stock or quantity 0 adds nothing; a guest's wish list asks to sign in; the video without a URL. */
	@Test
	public void productDetailRules() {
		HomeActivity home = guest();
		ProductListActivityForPhone list = products(home, true, 0);
		ProductDetailActivityForPhone salt = detail(list, 2);
		assertEquals("OUT OF STOCK", text(salt, R.id.fragment_productdetails_button_addtocart));
		// The add on an out-of-stock product must not show a toast; the null check below covers
		// this click as well as the one with quantity 0.
		click(salt.findViewById(R.id.fragment_productdetails_button_addtocart));
		ProductDetailActivityForPhone honey = detail(list, 0);
		EditText qty = honey.findViewById(R.id.fragment_productdetails_horizontalpicker_quantity).findViewById(R.id.edit_text);
		qty.setText("0");
		// The key event follows setText, as a keyboard would send it, so a key listener on the
		// field also sees the 0.
		qty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
		click(honey.findViewById(R.id.fragment_productdetails_button_addtocart));
		assertNull(toast());
		Store.Acct guest = StubServer.state().sessions.values().iterator().next();
		assertTrue(guest.cart.isEmpty());

		click(honey.findViewById(R.id.fragment_productdetails_button_addtowishlist));
		assertEquals("Please login to add the product to your wishlist.", dialogMessage());
		confirm();
		follow(LoginActivity.class);
		// After the guest confirms the prompt, the honey screen must be finishing once the login
		// screen opens.
		assertTrue(honey.isFinishing());

		// Opened with no extras, the player has no video URL and must show the failure toast.
		open(VideoViewActivity.class);
		assertEquals("Video failed to load.", toast());
	}
}
