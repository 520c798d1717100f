package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelrovex.ws.core.WebServiceController;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: the backend stand-in, waiting for web calls, following the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {

	public static final String EMAIL = "jane@example.com";
	public static final String PASSWORD = "Berry2024";

	/** AsyncTasks (web calls, the GCM registration) not yet through doInBackground; settle() waits for them too. */
	private static final java.util.concurrent.atomic.AtomicInteger TASKS = new java.util.concurrent.atomic.AtomicInteger();
	private static final java.util.concurrent.Executor SERIAL = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "AsyncTask");
		t.setDaemon(true);
		return t;
	});

	@Before
	public void startBackend() throws ReflectiveOperationException {
		StubServer.start();
		StubServer.reset();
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
		prefs.set(null, null);
	}

	/** Runs the main looper until no web call is under way for a while. */
	public static void settle() {
		int quiet = 0;
		for (int i = 0; i < 500 && quiet < 5; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			quiet = WebServiceController.getInstance().managers.isEmpty() && TASKS.get() == 0 ? quiet + 1 : 0;
		}
		ShadowLooper.idleMainLooper();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The next screen the app started, which must be of the given class, opened with its Intent. */
	public static <T extends Activity> T follow(Class<T> screen) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void click(View view) {
		view.performClick();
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
}
