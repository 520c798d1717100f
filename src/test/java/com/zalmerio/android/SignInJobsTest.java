package com.zalmerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.ZalmeRioConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInJobsTest extends JobSupport {

	@Test
	public void signInWithEmailAndPassword() {
		signIn();
		LoginResponse stored = (LoginResponse) LocalStore.retrieveObject(RuntimeEnvironment.getApplication(),
				ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
		assertNotNull(stored);
	}
}
