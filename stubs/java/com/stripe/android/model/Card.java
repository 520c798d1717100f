// Stand-in for the Stripe library's Card: only what this app calls.
package com.stripe.android.model;

import java.util.Calendar;

/** Card details as typed; the number may hold spaces or dashes, the year may have two digits. */
public class Card {
	private final String number, cvc;
	private final Integer expMonth, expYear;

	public Card(String number, Integer expMonth, Integer expYear, String cvc, String name, String addressLine1,
			String addressLine2, String addressCity, String addressState, String addressZip, String addressCountry) {
		// Name and address are dropped, unlike the library's Card, which keeps them.
		this.number = number == null ? null : number.replaceAll("[\\s-]", "");
		this.expMonth = expMonth;
		this.expYear = expYear;
		this.cvc = cvc;
	}

	public boolean validateCard() {
		return validateNumber() && validateExpiryDate() && (cvc == null || validateCVC());
	}

	/** 12 to 19 digits passing the Luhn check. */
	public boolean validateNumber() {
		if (number == null || !number.matches("\\d{12,19}"))
			return false;
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int digit = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1)
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/** A month 1-12 of this month or later. */
	public boolean validateExpiryDate() {
		if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12)
			return false;
		Calendar now = Calendar.getInstance();
		int year = expYear < 100 ? now.get(Calendar.YEAR) / 100 * 100 + expYear : expYear;
		return year > now.get(Calendar.YEAR)
				|| year == now.get(Calendar.YEAR) && expMonth >= now.get(Calendar.MONTH) + 1;
	}

	public String getLast4() {
		return number.substring(number.length() - 4);
	}

	/** "Visa", "Master" (51-55, 2221-2720) or "Unknown", from the number's first digits. */
	public String getBrand() {
		int two = Integer.parseInt(number.substring(0, 2)), four = Integer.parseInt(number.substring(0, 4));
		if (number.startsWith("4"))
			return "Visa";
		return two >= 51 && two <= 55 || four >= 2221 && four <= 2720 ? "Master" : "Unknown";
	}

	public boolean validateCVC() {
		return cvc != null && cvc.trim().matches("\\d{3,4}");
	}
}
