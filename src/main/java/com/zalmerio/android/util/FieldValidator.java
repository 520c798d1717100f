/*
 * Static checks for text input. Some take a raw String and some read an EditText's current text.
 * isNullOrEmpty with one argument delegates to the two-argument form without trimming.
 */
package com.zalmerio.android.util;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

public class FieldValidator {

	public static boolean isNumeric(String source) {
		// Only ASCII digits qualify, and the empty string fails because at least one digit is
		// required; "0042" passes.
		String regEx = "^[0-9]+$"; // matches a string of number (one or more
									// digits)
		return Pattern.matches(regEx, source);
	}

	public static boolean isEmail(String source) {

		// Uses the platform's built-in email pattern and requires the whole string to match.
		boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(source).matches();
		return isEmailValid;
	}

	public static boolean isEmpty(EditText editText)
			throws NullPointerException {
		// Whitespace-only text counts as empty.
		return editText.getText().toString().trim().length() == 0;
	}

	public static boolean isNullOrEmpty(String source) {
		return FieldValidator.isNullOrEmpty(source, false);
	}

	/**
	 * @param trimSource
	 *            -- trims and checks for null or Empty
	 * @return boolean
	 */
	public static boolean isNullOrEmpty(String source, boolean trimSource) {

		boolean result = false;
		// With trimming, "  " is empty; without it, "  " is not empty and only null or "" are.
		if (trimSource) {
			if (source == null || source.trim().equals(""))
				result = true;
		} else {
			if (source == null || source.equals(""))
				result = true;
		}
		return result;
	}

	public static boolean isAlphaNumeric(EditText mEditText)
			throws NullPointerException {

		String inputString = mEditText.getText().toString();
		// Both patterns use find(), so any other characters may appear too: "ab1!" is true, "abc"
		// and "123" are false.
		Pattern letterPattern = Pattern.compile("[a-zA-Z]");
		Pattern numberPattern = Pattern.compile("[0-9]");

		boolean isLetterPresent = letterPattern.matcher(inputString).find();
		boolean isNumberPresent = numberPattern.matcher(inputString).find();

		return (isLetterPresent & isNumberPresent);

	}

	/**
	 * @param minLength
	 *            - all lengths less than this are invalid
	 */
	public static boolean isLengthShort(EditText mEditText, int minLength)
			throws NullPointerException {
		// The length is measured after trimming, so "  ab " has length 2.
		return mEditText.getText().toString().trim().length() < minLength;
	}
}
