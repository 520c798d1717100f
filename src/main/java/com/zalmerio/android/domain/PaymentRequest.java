/*
 * Payment request body: card id, session key, card token and a saveCard choice, each under its own
 * JSON key. saveCard is a boxed Integer, so it can stay null, and Gson by default omits null
 * fields, leaving "saveCard" out of the body.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class PaymentRequest implements Requestable {

	@Expose
	@SerializedName("card_id")
	private String cardId;

	@Expose
	@SerializedName("session_key")
	private String sessionKey;

	@Expose
	@SerializedName("card_token")
	private String cardToken;
	@Expose
	@SerializedName("saveCard")
	private Integer saveCard;

	public Integer getSaveCard() {
		return saveCard;
	}

	/**
	 * Returns the value just stored, since an assignment expression yields it. Callers may ignore
	 * the result.
	 */
	public Integer setSaveCard(Integer saveCard) {
		return this.saveCard = saveCard;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getCardToken() {
		return cardToken;
	}

	public void setCardToken(String cardToken) {
		this.cardToken = cardToken;
	}

}
