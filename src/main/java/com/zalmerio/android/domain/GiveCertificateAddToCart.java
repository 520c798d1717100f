/*
 * Add-to-cart request for a gift certificate: amount, product id, quantity, recipient email and
 * session key, each mapped to its own JSON key. productQuantity goes out as "qty". The three
 * numbers are primitive ints, so any left unset are sent as 0 rather than omitted.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Requestable;

public class GiveCertificateAddToCart implements Requestable {
	@Expose
	@SerializedName("card_amount")
	private int cardAmount;
	/**
	 * Typed int here, while GiveCertificateInfo holds productId as a String, so building this
	 * request from that response needs an Integer.parseInt that can throw.
	 */
	@Expose
	@SerializedName("productId")
	private int productId;
	@Expose
	@SerializedName("qty")
	private int productQuantity;
	@Expose
	@SerializedName("mail_to_email")
	private String mailToEmail;
	@Expose
	@SerializedName("session_key")
	private String sessionKey;

	public int getCardAmount() {
		return cardAmount;
	}

	public void setCardAmount(int cardAmount) {
		this.cardAmount = cardAmount;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductQuantity() {
		return productQuantity;
	}

	public void setProductQuantity(int productQuantity) {
		this.productQuantity = productQuantity;
	}

	public String getMailToEmail() {
		return mailToEmail;
	}

	public void setMailToEmail(String mailToEmail) {
		this.mailToEmail = mailToEmail;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

}
