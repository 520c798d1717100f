/*
 * Drives the sign-in screens under Robolectric against the stub backend. Each test opens an
 * activity, then types into and clicks its views. It checks four things: the toast, the next
 * screen started, what LocalStore holds under the login or guest-session key, and the stub
 * server's users, sessions and registered devices. Helpers from JobSupport carry the shared steps,
 * such as signIn, guest, follow and toast. storedLogin is the common check of whether a member is
 * signed in. The rule tests loop over tables of input and expected message, reusing one screen for
 * every row.
 */
package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.SkipLoginResponse;
import com.zalmerio.android.ui.ExtendedRegistrationActivity;
import com.zalmerio.android.ui.ForgotPasswordActivity;
import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.android.ui.RegistrationActivity;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.app.R;
import com.zalmerio.stubserver.Store;
import com.zalmerio.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SignInJobsTest extends JobSupport {

	/**
	 * Returns the LoginResponse saved under LOGIN_RESPONSE_KEY. The tests read null as no member
	 * signed in (continueAsGuest, signOut) and a non-null value as a live login whose profile and
	 * session key can be inspected.
	 */
	private static LoginResponse storedLogin() {
		return LocalStore.retrieveObject(app(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
	}

	/** Opening the app: the launcher shows the login form; with a stored login it goes on to Home. */
	@Test
	public void openTheApp() {
		// The package manager's launch intent is the one a launcher would send, so the login
		// activity is checked as the app's real entry point. The same intent is reused below for
		// the signed-in case.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		LoginActivity login = open(LoginActivity.class, launch);
		assertEquals("LOGIN", text(login, R.id.activity_login_button_login));
		assertEquals("SIGN UP", text(login, R.id.activity_login_button_signup));
		assertEquals("Forgot password?", text(login, R.id.activity_login_button_forgotpassword));
		assertNotNull(login.findViewById(R.id.activity_login_edittext_email));
		assertNotNull(login.findViewById(R.id.activity_login_edittext_password));
		assertNotNull(login.findViewById(R.id.activity_login_relativeLayout_skip));
		assertFalse(login.isFinishing());

		// Once signIn has stored a login, a fresh LoginActivity opened by the same intent must
		// finish itself at once, and the next screen started must be HomeActivity.
		signIn();
		LoginActivity again = open(LoginActivity.class, launch);
		assertTrue(again.isFinishing());
		follow(HomeActivity.class);
	}

	/** The login answer is stored and Home opens. */
	@Test
	public void signInWithEmailAndPassword() {
		signIn();
		// Matching the stored profile's e-mail against EMAIL checks that the login answer itself
		// was saved, not only that Home opened.
		assertEquals(EMAIL, storedLogin().getProfileinfo().getProfile().getEmail());
	}

	/** Skip gives a guest session and Home. */
	@Test
	public void continueAsGuest() {
		guest();
		SkipLoginResponse guest = LocalStore.retrieveObject(app(), ZalmeRioConstants.GUEST_USER_SESSION_KEY,
				SkipLoginResponse.class);
		// The guest session key kept on the device must name a session that the stub server marks
		// as guest.
		assertTrue(StubServer.state().sessions.get(guest.getSession_key()).guest);
		// A guest session must not also leave a member login stored.
		assertNull(storedLogin());
	}

	/** Sign up, then the extended profile with its dates, then Home. */
	@Test
	@SuppressWarnings("unchecked")
	public void register() {
		LoginActivity login = open(LoginActivity.class);
		click(login.findViewById(R.id.activity_login_button_signup));
		// The success toast is checked before following, so a failed registration fails here with
		// its own message rather than at the next screen.
		signUp(follow(RegistrationActivity.class), "Tom", "Reed", "tom@example.com", "Plum77");
		assertEquals("Successfully registered.", toast());

		ExtendedRegistrationActivity ext = follow(ExtendedRegistrationActivity.class);
		type(ext, R.id.activity_registration_extended_edittext_address1, "1 Orchard Lane");
		type(ext, R.id.activity_registration_extended_edittext_city, "Walland");
		// The state is a Spinner, so it is chosen by looking up the adapter position of the label
		// Tennessee; that cast is unchecked, hence the suppression on the method.
		Spinner state = ext.findViewById(R.id.activity_registration_extended_edittext_state);
		state.setSelection(((ArrayAdapter<CharSequence>) state.getAdapter()).getPosition("Tennessee"));
		type(ext, R.id.activity_registration_extended_edittext_zipcode, "37886");
		// keys sends the digits as key presses rather than setting the text, so the field's own
		// formatting runs: 8655550199 becomes 865-555-0199, in groups of 3, 3 and 4 digits.
		keys(ext.findViewById(R.id.activity_registration_extended_edittext_phone), "8655550199");
		assertEquals("865-555-0199", text(ext, R.id.activity_registration_extended_edittext_phone));
		type(ext, R.id.activity_registration_extended_edittext_company, "Acme");
		click(ext.findViewById(R.id.activity_registration_extended_edittext_birthdate));
		// The birthdate field opens a custom picker dialog. Month 3 and date 7 are set, and
		// pressing its set button writes 03/07 into the field, month first.
		android.app.Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.layout_customdatepicker_numberpicker_month)).setValue(3);
		((NumberPicker) picker.findViewById(R.id.layout_customdatepicker_numberpicker_date)).setValue(7);
		click(picker.findViewById(R.id.layout_customdatepicker_button_set));
		assertEquals("03/07", text(ext, R.id.activity_registration_extended_edittext_birthdate));
		click(ext.findViewById(R.id.activity_registration_extended_button_register));
		follow(HomeActivity.class);

		// The stub server's account record confirms what the extended form sent: one address with
		// city and region, the formatted phone, the company, and a dob built from month 3 and day
		// 7.
		Store.Acct a = StubServer.state().users.get("tom@example.com");
		assertEquals(1, a.addrs.size());
		assertEquals("Walland", a.addrs.get(0).get("city").getAsString());
		assertEquals("Tennessee", a.addrs.get(0).get("region").getAsString());
		assertEquals("865-555-0199", a.prof.get("telephone").getAsString());
		assertEquals("Acme", a.prof.get("company").getAsString());
		// The expected year 2012 is not chosen by the test, which picks only month and day.
		assertEquals("2012-03-07 00:00:00", a.prof.get("dob").getAsString());
		// The stored login on the device carries the new phone after the extended registration.
		assertEquals("865-555-0199", storedLogin().getProfileinfo().getProfile().getTelephone());
	}

	/** The e-mail is prefilled; the server's message shows and the screen closes. */
	@Test
	public void forgotPassword() {
		LoginActivity login = open(LoginActivity.class);
		// Typing the e-mail before tapping Forgot password is what lets the next screen prefill
		// it, as checked below.
		type(login, R.id.activity_login_edittext_email, EMAIL);
		click(login.findViewById(R.id.activity_login_button_forgotpassword));
		ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
		assertEquals(EMAIL, text(forgot, R.id.activity_forgotpwd_edittext_email));
		click(forgot.findViewById(R.id.activity_forgotpwd_button_submit));
		assertEquals("Instructions to reset your password have been sent to " + EMAIL + ".", toast());
		// After a successful request the screen finishes itself.
		assertTrue(forgot.isFinishing());
	}

	/** Left menu, SIGNOUT, Ok: the stored login goes, the session ends, the login screen opens. */
	@Test
	public void signOut() {
		HomeActivity home = signIn();
		// The session key is captured before sign-out, because the stored login that holds it is
		// gone afterwards.
		String key = storedLogin().getProfileinfo().getSession_key();
		menu(home, R.id.activity_my_account_menu_signout_button);
		// confirm accepts the logout dialog; signOutRules covers the negative button.
		confirm();
		follow(LoginActivity.class);
		assertNull(storedLogin());
		// The server no longer knows the key, so sign-out ended the session on the backend as well
		// as on the device.
		assertFalse(StubServer.state().sessions.containsKey(key));
	}

	/** The device registers with the backend once, after the push id arrives. */
	@Test
	public void appInitOnce() {
		open(LoginActivity.class);
		// The first open leads to exactly one device registration, and its entry contains the
		// package name prefix.
		assertEquals(1, StubServer.state().registeredDevices.size());
		assertTrue(StubServer.state().registeredDevices.get(0).contains("com.zalmerio"));
		// A guest session followed by another open of the login screen must not register a second
		// time, so the count stays at 1.
		guest();
		open(LoginActivity.class);
		assertEquals(1, StubServer.state().registeredDevices.size());
	}

	/** Rules: each bad input gets its message and no screen opens; the keyboard's Done signs in. */
	@Test
	public void signInRules() {
		LoginActivity login = open(LoginActivity.class);
		// Each row is e-mail, password, expected toast. The rows are: an empty e-mail, an e-mail
		// with no dot after the at sign, an empty password, a password with a trailing space, and
		// a well-formed but wrong password that only the server can refuse.
		String[][] cases = {{"", PASSWORD, "Please fill in all the fields to proceed login."},
				{"jane@example", PASSWORD, "Email format you entered was incorrect."},
				{EMAIL, "", "Please fill in all the fields to proceed login."},
				{EMAIL, PASSWORD + " ", "Password cannot start or end with a space."},
				{EMAIL, "Berry2025", "Invalid login or password."}};
		// All five rows reuse the same LoginActivity, retyping both fields before each click.
		for (String[] c : cases) {
			type(login, R.id.activity_login_edittext_email, c[0]);
			type(login, R.id.activity_login_edittext_password, c[1]);
			click(login.findViewById(R.id.activity_login_button_login));
			assertEquals(c[2], toast());
		}
		// None of the refused attempts started a screen.
		assertNull(next());
		type(login, R.id.activity_login_edittext_password, PASSWORD);
		((EditText) login.findViewById(R.id.activity_login_edittext_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The Done action on the password field submits like the button. settle is called before
		// follow so that the sign-in started by the editor action can complete.
		settle();
		follow(HomeActivity.class);
	}

	/** Rules: each form rule and the server's refusal give their message; Skip goes Home. */
	@Test
	public void registrationRules() {
		LoginActivity login = open(LoginActivity.class);
		click(login.findViewById(R.id.activity_login_button_signup));
		RegistrationActivity reg = follow(RegistrationActivity.class);
		// Each row is first name, e-mail, password, confirm, expected toast. Each of the first
		// seven rows breaks one rule: empty first name, no domain dot, 5 characters, letters only,
		// mismatched confirm, leading space, and an e-mail the server already holds. The last row
		// is valid and registers.
		String[][] cases = {{"", "tom@example.com", "Plum77", "Plum77", "First name is empty. Please fill in the empty field to proceed."},
				{"Tom", "tom@example", "Plum77", "Plum77", "Email format you entered was incorrect."},
				{"Tom", "tom@example.com", "Plum7", "Plum7", "Password should contain at least 6 characters."},
				{"Tom", "tom@example.com", "Plumtree", "Plumtree", "Password must be a combination of letters and numbers."},
				{"Tom", "tom@example.com", "Plum77", "Plum78", "Password and Confirm password fields doesn't match."},
				{"Tom", "tom@example.com", " Plum77", " Plum77", "Password cannot start or end with a space."},
				{"Tom", EMAIL, "Plum77", "Plum77", "There is already an account with this email address."},
				{"Tom", "tom@example.com", "Plum77", "Plum77", "Successfully registered."}};
		// The last name is typed once and kept for every row.
		type(reg, R.id.activity_registration_edittext_lastName, "Reed");
		for (String[] c : cases) {
			type(reg, R.id.activity_registration_edittext_firstname, c[0]);
			type(reg, R.id.activity_registration_edittext_email, c[1]);
			type(reg, R.id.activity_registration_edittext_password, c[2]);
			type(reg, R.id.activity_registration_edittext_confirmpassword, c[3]);
			click(reg.findViewById(R.id.activity_registration_button_register));
			assertEquals(c[4], toast());
		}
		// The last row registered, so the extended form follows.
		ExtendedRegistrationActivity ext = follow(ExtendedRegistrationActivity.class);
		type(ext, R.id.activity_registration_extended_edittext_address1, "1 Orchard Lane");
		type(ext, R.id.activity_registration_extended_edittext_city, "Walland");
		// 3788 has 4 digits, one short of the 5 the zip rule asks for.
		type(ext, R.id.activity_registration_extended_edittext_zipcode, "3788");
		click(ext.findViewById(R.id.activity_registration_extended_button_register));
		assertEquals("Zip code should be of 5 characters.", toast());
		type(ext, R.id.activity_registration_extended_edittext_zipcode, "37886");
		// 865-555 gives 6 digits where 10 are required.
		type(ext, R.id.activity_registration_extended_edittext_phone, "865-555");
		click(ext.findViewById(R.id.activity_registration_extended_button_register));
		assertEquals("Phone number should be of 10 characters.", toast());
		// Neither refused submit stored an address for the new account.
		assertTrue(StubServer.state().users.get("tom@example.com").addrs.isEmpty());
		// Skip leaves the extended form unfilled yet still signs the new member in, as the stored
		// e-mail shows.
		click(ext.findViewById(R.id.activity_registration_extended_relativeLayout_skip));
		follow(HomeActivity.class);
		assertEquals("tom@example.com", storedLogin().getProfileinfo().getProfile().getEmail());
	}

	/** Rules: a malformed or unknown e-mail gets its message and the screen stays. */
	@Test
	public void forgotPasswordRules() {
		LoginActivity login = open(LoginActivity.class);
		click(login.findViewById(R.id.activity_login_button_forgotpassword));
		ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
		// No e-mail was typed on the login screen, so nothing is prefilled.
		assertEquals("", text(forgot, R.id.activity_forgotpwd_edittext_email));
		click(forgot.findViewById(R.id.activity_forgotpwd_button_submit));
		assertEquals("Email address is empty. Please fill in the empty field to proceed.", toast());
		// nobody@example has no dot after the at sign, so it fails the format rule before any
		// request.
		type(forgot, R.id.activity_forgotpwd_edittext_email, "nobody@example");
		click(forgot.findViewById(R.id.activity_forgotpwd_button_submit));
		assertEquals("Email address you entered was incorrect.", toast());
		// This address is well formed, so only the server can refuse it as unknown.
		type(forgot, R.id.activity_forgotpwd_edittext_email, "nobody@example.com");
		click(forgot.findViewById(R.id.activity_forgotpwd_button_submit));
		assertEquals("There is no account with this email address.", toast());
		// Unlike a successful request, a refusal keeps the screen open.
		assertFalse(forgot.isFinishing());
	}

	/** Rule: Cancel keeps a member signed in. */
	@Test
	public void signOutRules() {
		HomeActivity home = signIn();
		menu(home, R.id.activity_my_account_menu_signout_button);
		assertEquals("Are you sure you want to logout ?", dialogMessage());
		// The negative button keeps the stored login, and no screen is started.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertNotNull(storedLogin());
		assertNull(next());
	}
}
