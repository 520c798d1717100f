/*
 * Robolectric tests of push notifications, the guest cart's expiry alarm and the menu prefetch
 * service, built on JobSupport's screen and wait helpers. push builds the message JSON, clears the
 * notification tray, broadcasts it to the app and returns what the tray then holds; tap fires a
 * notification's PendingIntent and follows the screen it starts. Each test first signs in or
 * continues as a guest, since the app treats the two differently. StubServer and the app's stored
 * preferences are reset before every test, so cart and session checks read only what the test
 * itself did.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.gcm.GcmReceiver;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.ui.ActivitiesDetailActivityForPhone;
import com.zalmerio.android.ui.CookingDetailsActivityForPhone;
import com.zalmerio.android.ui.EventsDetailActivity;
import com.zalmerio.android.ui.MyCartActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.util.BackgroundDataFetcherService;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Inherits the Robolectric runner and the per-test backend reset from JobSupport.
 */
public class PushJobsTest extends JobSupport {

	/** Delivers a GCM receive broadcast as the push service sends it; returns the notifications shown. */
	private static List<Notification> push(String type, String typeId) {
		// The args object is sent as JSON text inside the message (its toString below), not as a
		// nested object, so the receiver has to parse it a second time.
		JsonObject args = new JsonObject();
		args.addProperty("categoryId", "101");
		args.addProperty("categoryName", "Pantry");
		args.addProperty("type", type);
		args.addProperty("parentCategoryId", "10");
		args.addProperty("parentCategoryName", "Shop");
		JsonObject msg = new JsonObject();
		msg.addProperty("title", "New");
		msg.addProperty("desc", "Something new: " + typeId);
		msg.addProperty("typeId", typeId);
		msg.addProperty("args", args.toString());
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing the tray first makes the returned list hold only this broadcast's
		// notifications; an earlier list the caller kept is unaffected.
		nm.cancelAll();
		// The category is the app's package name, the same action and category the manifest check
		// in pushOpensTheProduct queries; the whole message travels in the single
		// pushnotificationMsg extra.
		app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app().getPackageName()).putExtra("pushnotificationMsg", msg.toString()));
		// Settling lets any web call or task the receiver starts finish before the tray is read.
		settle();
		return shadowOf(nm).getAllNotifications();
	}

	/** The honey's detail screen, kept to be stopped, with its ADD TO CART tapped. */
	private static ActivityController<ProductDetailActivityForPhone> addHoney() {
		ActivityController<ProductDetailActivityForPhone> detail = build(ProductDetailActivityForPhone.class,
				screen(ProductDetailActivityForPhone.class, "productID", "501").putExtra("isShop", true));
		click(detail.get().findViewById(R.id.fragment_productdetails_button_addtocart));
		return detail;
	}

	/** The user switches to another app: the system reports its task on top; the screen pauses and stops. */
	private static void leave(ActivityController<?> screen) {
		// Reports another app's task as the top task, so code that inspects the running tasks sees
		// the app in the background; the tasks are set before pause and stop so those callbacks
		// already see them.
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
		screen.pause().stop();
	}

	/**
	 * Sends the notification's PendingIntent, then follow asserts that the next started screen has
	 * the expected class.
	 */
	private static <T extends android.app.Activity> T tap(Notification n, Class<T> screen) throws Exception {
		n.contentIntent.send();
		return follow(screen);
	}

	/** A signed-in user's push for a shop product; its notification opens the product, after a later push too. */
	@Test
	public void pushOpensTheProduct() throws Exception {
		signIn();
		Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app().getPackageName());
		// Checks the manifest wiring: GcmReceiver must be the first receiver matched for this
		// action and category.
		assertEquals(GcmReceiver.class.getName(), app().getPackageManager().queryBroadcastReceivers(receive, 0).get(0).activityInfo.name);
		List<Notification> shown = push("shop", "501");
		assertEquals(1, shown.size());
		assertEquals("Something new: 501", shadowOf(shown.get(0)).getContentText().toString());
		// A second push before the tap: the first notification must still open product 501, whose
		// price is $12.50, rather than 502, which the shop tests show at $8.00.
		push("shop", "502");
		ProductDetailActivityForPhone detail = tap(shown.get(0), ProductDetailActivityForPhone.class);
		assertEquals("$12.50", text(detail, R.id.fragment_productdetails_textview_pricevalue));
	}

	/** Rules: a guest gets no notification; each other type opens its own detail screen. */
	@Test
	public void pushTargetsByTypeAndNoneForGuests() throws Exception {
		guest();
		// For a guest the tray stays empty, so push returns an empty list.
		assertTrue(push("shop", "501").isEmpty());

		signIn();
		// Each type opens its own screen with its own extra name: EVENT_ID for events, activityID
		// for activities.
		assertEquals("801", tap(push("event", "801").get(0), EventsDetailActivity.class).getIntent().getStringExtra("EVENT_ID"));
		assertEquals("851", tap(push("activity", "851").get(0), ActivitiesDetailActivityForPhone.class).getIntent().getStringExtra("activityID"));
		tap(push("accommodation", "301").get(0), AccommodationDetailsActivityForPhone.class);
		tap(push("recipe", "701").get(0), CookingDetailsActivityForPhone.class);
	}

	/** A guest leaves the app with a cart; the alarm fires; the cart screen empties the cart. */
	@Test
	public void guestCartExpires() throws Exception {
		guest();
		ActivityController<ProductDetailActivityForPhone> detail = addHoney();
		// The guest's session key is read from the app's local store to find the matching session,
		// and its cart, in StubServer.
		String guestKey = LocalStore.retrieveObject(app(), ZalmeRioConstants.GUEST_USER_SESSION_KEY,
				com.zalmerio.android.domain.SkipLoginResponse.class).getSession_key();
		assertEquals(1, StubServer.state().sessions.get(guestKey).cart.size());

		leave(detail);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertNotNull(alarm);
		// The lower bound allows for time passing during the test: the alarm must be set about 30
		// minutes or more ahead.
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 29 * 60_000L);
		// Sends the alarm's PendingIntent directly instead of advancing the clock.
		alarm.operation.send();
		settle();

		MyCartActivity cart = open(MyCartActivity.class);
		// After the alarm fires, the server-side cart must be empty and the cart screen's header
		// must show a count of zero.
		assertTrue(StubServer.state().sessions.get(guestKey).cart.isEmpty());
		assertEquals("MY CART (0 ITEM)", text(cart, R.id.activity_fragment_wrapper_sub_header_text));
	}

	/** Rule: no reminder for a member who leaves with a cart. */
	@Test
	public void noCartAlarmUnlessAGuestLeaves() {
		signIn();
		ActivityController<ProductDetailActivityForPhone> detail = addHoney();
		// A member's add is counted locally, with the count stored as the string "1".
		assertEquals("1", LocalStore.retrieveObject(app(), "cart_count", String.class));
		leave(detail);
		assertNull(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	/** Once Home stores the main menu, the prefetch service stores the first item's sub-menu. */
	@Test
	public void menuPrefetch() {
		signIn();
		// Signing in must have started BackgroundDataFetcherService; its Intent is reused below.
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(BackgroundDataFetcherService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run a started IntentService by itself, so the service is built and
		// its intent handled synchronously here.
		Robolectric.buildIntentService(BackgroundDataFetcherService.class, started).create().handleIntent();
		settle();
		SubMenuResponse sub = LocalStore.retrieveObject(app(), ZalmeRioConstants.SUB_MENU_SHOP_RESPONSE, SubMenuResponse.class);
		assertNotNull(sub);
		assertEquals(3, sub.getMenuItems().size());
	}
}
