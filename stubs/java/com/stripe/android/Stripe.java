// Stand-in for the Stripe payment service: no payments can be made here, so no token is issued unless a test asks for one.
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
	private static String testTokenId;

	/** Only tests call this: a non-null id makes createToken issue a token with that id. */
	public static void setTestTokenId(String tokenId) {
		testTokenId = tokenId;
	}

	/** Answers on the main thread. */
	public void createToken(Card card, String publishableKey, final TokenCallback callback) {
		// Stripe is never contacted and the key goes unused.
		final String tokenId = testTokenId;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (tokenId != null)
				callback.onSuccess(Token.issue(tokenId, card));
			else
				callback.onError(new Exception("Card payments are not available."));
		});
	}
}
