/*
 * Saves an object under a key in the app's default shared preferences as a Gson JSON string, and
 * reads it back by parsing that string into the given class.
 */
package com.pelrovex.ws.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

public class LocalStore {
	static SharedPreferences preferences;
	static String TAG="LocalStore";

	// Store the Object
	public static void storeObject(Context ctx, String key, Object obj) {
		Log.i(TAG, " Inside storeObject() ");
		// The static preferences field is reassigned on every call, so both methods always use the
		// store reached through the context they receive.
		preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor edit = preferences.edit();
		Gson gson = new Gson();
		String objJSON = gson.toJson(obj);
		edit.putString(key, objJSON);
		// commit writes synchronously before returning.
		edit.commit();
	}

	// Get the Object
	public static Object retrieveObject(Context ctx, String key,
			Class<?> classobj) throws NullPointerException {
		Log.i(TAG, " Inside retrieveObject() ");
		preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		Gson gson = new Gson();
		String json = preferences.getString(key, "");
		Object obj = gson.fromJson(json, classobj);
		return obj;
	}
}
