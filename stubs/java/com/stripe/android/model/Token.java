// Stand-in for the Stripe library's Token: only what this app calls, and the retrieval a backend makes.
package com.stripe.android.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Token {
	/** The tokens the service has issued, by id, as it keeps them for the backend to retrieve. */
	private static final Map<String, Token> ISSUED = new ConcurrentHashMap<>();

	private final String id;
	private final Card card;

	private Token(String id, Card card) {
		this.id = id;
		this.card = card;
	}

	/** Issues a token for the card. */
	public static Token issue(String id, Card card) {
		Token token = new Token(id, card);
		ISSUED.put(id, token);
		return token;
	}

	/** What a backend learns from the service of a token it was sent: the token, or null if none was issued. */
	public static Token retrieve(String id) {
		return ISSUED.get(id);
	}

	public Card getCard() {
		return card;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return "Token " + id;
	}
}
