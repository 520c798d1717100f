// Stand-in for the Stripe library's Token: only what this app calls.
package com.stripe.android.model;

public class Token {
	private final String id;

	public Token(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return "Token " + id;
	}
}
