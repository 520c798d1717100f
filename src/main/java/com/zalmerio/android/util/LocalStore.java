/*
 * Saves and loads objects as Gson JSON strings in the default SharedPreferences, one key per
 * object. The preferences handle is cached in a static field from the first context passed in and
 * shared by all methods. clear() takes no context, so it works only after another method has set
 * the cache; otherwise its exception is caught and nothing is cleared.
 */
package com.zalmerio.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

public class LocalStore {

	static String TAG = "LocalStore";

	static SharedPreferences preferences;

	public static void storeObject(Context ctx, String key, Object obj) {
		Log.d(TAG, " Inside storeObject() ");
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		}

		SharedPreferences.Editor edit = preferences.edit();
		Gson gson = new Gson();
		// The object is serialized to JSON and committed synchronously, replacing any earlier
		// value under the same key.
		String objJSON = gson.toJson(obj);
		edit.putString(key, objJSON);
		edit.commit();

	}

	public static <T> T retrieveObject(Context ctx, String key,
			Class<T> classobj) throws NullPointerException {
		Log.d(TAG, " Inside retrieveObject() ");
		Gson gson = new Gson();
		Object obj = null;
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		}
		try {
			// A missing key reads as "", so it returns null, as does a stored empty string or JSON
			// that Gson cannot parse.
			if (preferences.getString(key, "") != null
					&& !preferences.getString(key, "")
							.equalsIgnoreCase("")) {

				String json = preferences.getString(key, "");

				obj = gson.fromJson(json, classobj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) obj;
	}

	public static void clearPref(Context ctx, String key) {

		if (preferences == null) {

			preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		}

		// Removes one key only if it exists; other keys stay.
		if (preferences.contains(key)) {

			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(key);
			editor.commit();

		}
	}

	public static void clear() {
		try {
			SharedPreferences.Editor editor = preferences.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
