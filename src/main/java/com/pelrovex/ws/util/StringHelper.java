package com.pelrovex.ws.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static string helpers: stream reading, null-or-empty checks and MD5 hex.
 */
public final class StringHelper {
	/**
	 * builds a String from an InputStream
	 * 
	 * @param data
	 *            InputStream to be converted to String
	 * @return String representation
	 */
	public static String createString(InputStream data) {
		// Uses the platform default charset, unlike HttpUtil.readStream, which always decodes
		// UTF-8.
		InputStreamReader isr = new InputStreamReader(data);
		char[] buffer = new char[1024];
		StringBuilder sb = new StringBuilder();
		int len;
		try {
			while ((len = isr.read(buffer)) != -1) {
				sb.append(buffer, 0, len);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Checks if the String is <code>null</code> or empty without trimming
	 * white space
	 * 
	 * @param source
	 *            String to check
	 * @return boolean result
	 */
	public static boolean isNullOrEmpty(String source) {
		return isNullOrEmpty(source, false);
	}

	/**
	 * Checks if the String is <code>null</code> or empty
	 * 
	 * @param source
	 *            String to check
	 * @param trim
	 *            to trim or not
	 * @return boolean result result
	 */
	public static boolean isNullOrEmpty(String source, boolean trim) {
		boolean nullOrEmpty = false;
		if (trim) {
			// With trim, whitespace-only input such as "  " counts as empty.
			nullOrEmpty = source == null || source.trim().equals("");
		} else {
			nullOrEmpty = source == null || source.equals("");
		}
		return nullOrEmpty;
	}

	/**
	 * Checks if the String is not <code>null</code> or empty without trimming
	 * white space
	 * 
	 * @param source
	 *            String to check
	 * @return boolean result
	 */
	public static boolean isNotEmpty(String source) {
		return isNotEmpty(source, false);
	}

	/**
	 * Checks if the String is not <code>null</code> or empty
	 * 
	 * @param source
	 *            String to check
	 * @param trim
	 *            to trim or not
	 * @return boolean result
	 */
	public static boolean isNotEmpty(String source, boolean trim) {
		boolean notEmpty = true;
		if (trim) {
			notEmpty = !(source == null || source.trim().equals(""));
		} else {
			notEmpty = !(source == null || source.equals(""));
		}
		return notEmpty;
	}

	// Utils
	/**
	 * returns the MD5 hash for the given String
	 * 
	 * @param source
	 *            String for which md5 to be generated
	 * @return String MD5 hash as lowercase hex, or null if MD5 is unavailable
	 */
	public static String getMd5(String source) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the default charset, so non-ASCII input can hash differently across
			// platforms.
			md.update(source.getBytes());
			byte[] digest = md.digest();

			byte[] bytes = digest;
			int[] d = new int[bytes.length];

			int l = bytes.length;

			for (int i = 0; i < l; i++) {
				// Java bytes are signed; adding 256 maps negatives to 0..255, e.g. -1 becomes 255.
				d[i] = bytes[i];
				if (bytes[i] < 0) {
					d[i] = 256 + bytes[i];
				}
			}

			StringBuilder sb = new StringBuilder();
			for (int i : d) {
				// Each byte gives two hex digits, so a 16-byte digest makes 32 characters.
				sb.append(hexString(i));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

	/**
	 * pads the hexadecimal string with a leading "0" when it has only one
	 * digit
	 * 
	 * @param n
	 *            integer for which hexadecimal string to be generated.
	 * @return String hex value of integer.
	 */
	private static String hexString(int n) {
		// Values below 16 give one digit, e.g. 10 gives "a", padded to "0a".
		String s = Integer.toHexString(n);
		if (s.length() < 2) {
			s = "0" + s;
		}
		return s;
	}
}
