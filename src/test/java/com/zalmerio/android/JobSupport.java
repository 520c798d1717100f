package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovex.ws.core.WebServiceController;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.android.ui.RegistrationActivity;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.Store;
import com.zalmerio.stubserver.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: the backend stand-in, waiting for web calls, following the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {

	/**
	 * The seed member's sign-in, matching the account jane() reads from the stub server.
	 */
	public static final String EMAIL = "jane@example.com";
	public static final String PASSWORD = "Berry2024";

	/** AsyncTasks (web calls, the GCM registration) not yet through doInBackground; settle() waits for them too. */
	private static final java.util.concurrent.atomic.AtomicInteger TASKS = new java.util.concurrent.atomic.AtomicInteger();
	/**
	 * One daemon thread runs the AsyncTasks in order and never keeps the JVM alive after the
	 * tests.
	 */
	private static final java.util.concurrent.Executor SERIAL = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "AsyncTask");
		t.setDaemon(true);
		return t;
	});

	@Before
	public void startBackend() throws ReflectiveOperationException {
		// start, then reset: the server is brought up once and its data put back to the seed
		// before each test.
		StubServer.start();
		StubServer.reset();
		// The count goes up before the task is queued and down in finally, even if it throws, so
		// settle() never sees a gap while work is in flight.
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(r -> {
			TASKS.incrementAndGet();
			SERIAL.execute(() -> {
				try {
					r.run();
				} finally {
					TASKS.decrementAndGet();
				}
			});
		});
		// LocalStore keeps the first Application's preferences in a static; each test has a fresh Application.
		java.lang.reflect.Field prefs = com.zalmerio.android.util.LocalStore.class.getDeclaredField("preferences");
		prefs.setAccessible(true);
		// The field is static, so the object argument is null; clearing it keeps the previous
		// test's preferences from being reused.
		prefs.set(null, null);
	}

	/** Runs the main looper until no web call is under way for a while. */
	public static void settle() {
		// quiet counts back-to-back idle checks; five in a row (about 50 ms) ends the wait, and
		// 500 rounds (about 5 s) cap it if calls never end.
		int quiet = 0;
		for (int i = 0; i < 500 && quiet < 5; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Any call under way resets the count, so a callback that starts another call keeps
			// the wait going.
			quiet = WebServiceController.getInstance().managers.isEmpty() && TASKS.get() == 0 ? quiet + 1 : 0;
		}
		// A last idle runs whatever the final task posted back.
		ShadowLooper.idleMainLooper();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return build(screen, intent).get();
	}

	/** As open, keeping the screen's controller (to stop or turn it). */
	public static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
		// setup runs create, start, postCreate, resume and visible; settle then lets the screen's
		// first web calls answer.
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		settle();
		return c;
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The next screen the app started, which must be of the given class, opened with its Intent. */
	public static <T extends Activity> T follow(Class<T> screen) {
		return build(screen).get();
	}

	/** As follow, keeping the screen's controller. */
	public static <T extends Activity> ActivityController<T> build(Class<T> screen) {
		// Takes the Intent off the queue, so each started screen is followed once; none, or a
		// different class, fails here.
		Intent next = next();
		assertNotNull("no screen was started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return build(screen, next);
	}

	/** The Intent of the next screen the app started, or null. */
	public static Intent next() {
		// Each call pops one started Intent; null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void click(View view) {
		view.performClick();
		settle();
	}

	/** Taps the list's (or grid's) item at the adapter position. */
	public static void tap(AdapterView<?> list, int position) {
		// getChildAt counts visible rows only: position 5 with row 3 at the top is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		settle();
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Signs the seed member in through the login screen and returns the home screen. */
	public static HomeActivity signIn() {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.activity_login_edittext_email, EMAIL);
		type(login, R.id.activity_login_edittext_password, PASSWORD);
		click(login.findViewById(R.id.activity_login_button_login));
		return follow(HomeActivity.class);
	}

	/** Fills the sign-up form (the password twice) and taps REGISTER. */
	public static void signUp(RegistrationActivity reg, String first, String last, String email, String password) {
		type(reg, R.id.activity_registration_edittext_firstname, first);
		type(reg, R.id.activity_registration_edittext_lastName, last);
		type(reg, R.id.activity_registration_edittext_email, email);
		type(reg, R.id.activity_registration_edittext_password, password);
		type(reg, R.id.activity_registration_edittext_confirmpassword, password);
		click(reg.findViewById(R.id.activity_registration_button_register));
	}

	/** Continues as a guest through the login screen's skip and returns the home screen. */
	public static HomeActivity guest() {
		click(open(LoginActivity.class).findViewById(R.id.activity_login_relativeLayout_skip));
		return follow(HomeActivity.class);
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The seed member's account in the stand-in. */
	public static Store.Acct jane() {
		return StubServer.state().users.get(EMAIL);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static String text(Dialog popup, int id) {
		return ((TextView) popup.findViewById(id)).getText().toString();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static void type(Dialog popup, int id, String text) {
		((EditText) popup.findViewById(id)).setText(text);
	}

	/** Types key by key, so the field's own formatting (dashes, the expiry's slash) applies. */
	public static void keys(EditText field, String typed) {
		// Cleared first so earlier text does not feed into the field's formatting.
		field.setText("");
		for (char c : typed.toCharArray())
			field.append(String.valueOf(c));
	}

	/** The latest alert dialog's positive button. */
	public static void confirm() {
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
	}

	public static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Opens the left menu from the header's menu icon and taps the item. */
	public static void menu(Activity screen, int item) {
		click(screen.findViewById(R.id.action_menu_icon));
		click(screen.findViewById(item));
	}

	/** Types the query into the left menu's search field and presses the keyboard's search key. */
	public static void search(Activity screen, String query) {
		click(screen.findViewById(R.id.action_menu_icon));
		EditText field = (EditText) screen.findViewById(R.id.search_edittext);
		field.requestFocus();
		field.setText(query);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
	}

	/** The Intent that opens the screen, with the extras given as name, value pairs. */
	public static Intent screen(Class<? extends Activity> type, String... extras) {
		Intent i = new Intent(app(), type);
		// Extras must come in even count; with an odd count the last name has no value and the
		// index goes out of range.
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** The list's row at a position, scrolled into view as the user would. */
	public static View row(ListView list, int position) {
		// setSelection brings the row among the visible children; the child index is then relative
		// to the first visible position.
		list.setSelection(position);
		settle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Reports the rates-and-policy dialog's page loaded, as a real WebView does and Robolectric's doesn't (the dialog shows then); returns the page. */
	public static String ratesPage(Dialog rates) {
		WebView page = rates.findViewById(R.id.activity_exclusives_rates_policies_text);
		// The app's own WebViewClient is called by hand with about:blank as the URL; the checked
		// content is what was passed to loadDataWithBaseURL.
		shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
		return shadowOf(page).getLastLoadDataWithBaseURL().data;
	}

	/** Picks the day in the picker dialog the date field opens; false if the dialog refuses it. */
	public static boolean pick(View field, Calendar day) {
		click(field);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) d.findViewById(R.id.dialog_datepicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// The positive button is enabled only for days the dialog accepts; when it is disabled
		// nothing is tapped and the dialog stays open.
		boolean enabled = d.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
		if (enabled)
			click(d.getButton(DialogInterface.BUTTON_POSITIVE));
		return enabled;
	}

	/** Setup only: posts the fields to the stand-in for the current session, as the app's own call does; returns the answer. */
	public static String post(String url, String fields) {
		// A guest sends the shared guest key, a member the stored session ID.
		String key = CommonUtils.isAGuestUser(app()) ? AbstractBaseActivity.guestSessionKey : CommonUtils.getSessionID(app());
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			// The body is built as text, so fields must already be JSON members, e.g. "qty":"2"
			// gives {"session_key":"…","qty":"2"}.
			c.getOutputStream().write(("{\"session_key\":\"" + key + "\"," + fields + "}").getBytes(StandardCharsets.UTF_8));
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Wrapped unchecked so setup code can call post without a throws clause.
			throw new UncheckedIOException(e);
		}
	}
}
