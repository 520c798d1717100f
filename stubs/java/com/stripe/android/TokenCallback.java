// Stand-in for the Stripe library's TokenCallback: only what this app calls.
package com.stripe.android;

import com.stripe.android.model.Token;

public abstract class TokenCallback {

	public abstract void onSuccess(Token token);

	public abstract void onError(Exception error);
}
