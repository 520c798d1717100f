package com.pelrovex.ws.util;

import java.util.regex.Pattern;

/**
 * Regex checks for digit strings and a simple email format.
 */
public class Validator {
	/**
	 * Method to validate the entered string contains only numbers or not
	 * 
	 * @param str
	 *            string to check
	 * @return true if the string contains only digits
	 */
	public static boolean isNumeric(String str) {
		// Needs at least one digit; an empty string fails and signs or decimal points are
		// rejected.
		String pattern = "^[0-9]+$";
		boolean match = Pattern.matches(pattern, str);
		return match;
	}

	/**
	 * Method to validate the email address.
	 * 
	 * @param strEmail
	 *            address to check
	 * @return true if the strEmail format if right else false.
	 */
	public static boolean isEmail(String strEmail) {
		// Local part must not start with a dot and may contain letters, digits, dots,
		// underscores, plus or hyphen; the domain may contain letters, digits, dots or hyphens.
		String pattern = "^[A-Za-z0-9_+-]+[A-Za-z0-9._+-]*@[A-Za-z0-9-]+[A-Za-z0-9.-]*[A-Za-z0-9-]+$";
		return Pattern.matches(pattern, strEmail);
	}
}
