package com.pelrovex.ws.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Static helpers for reading an HTTP response body and checking whether any network is active.
 */
public class HttpUtil {

	/**
	 * Method to read inputstream
	 * 
	 * @param urlConnection
	 *            connection to read the response from
	 * @return the response text, or null if it is empty or cannot be read
	 */
	public static String readStream(HttpURLConnection urlConnection) {
		String jsonString = null;
		StringBuilder json = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream(), "UTF-8"));
			json = new StringBuilder();
			// readLine drops line breaks, so a multi-line body comes back joined into one line.
			while ((jsonString = reader.readLine()) != null) {
				json.append(jsonString);
			}
			jsonString = json.toString();

			if (TextUtils.isEmpty(jsonString)) {
				return null;
			}
		} catch (Exception e) {
			// Any failure, including an error status whose getInputStream throws, is reported as
			// null rather than thrown.
			return null;
		}
		return jsonString;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Only checks that an active network exists, not that it is connected or can reach a
		// server.
		return activeNetworkInfo != null;

	}
}
