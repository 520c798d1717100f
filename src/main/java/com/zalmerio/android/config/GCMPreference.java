/*
 * Keeps one process-wide, in-memory copy of a stored GCM id, backed by the app's default
 * SharedPreferences. The first getInstance call builds the instance. The constructor reads the
 * stored value and registers the instance as a listener, so any preference change refreshes the
 * cached id.
 */
package com.zalmerio.android.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GCMPreference implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static final String PREF_GCM_ID = "GcmId";

	private static GCMPreference mInstance;

	private SharedPreferences mPref;

	private String mGcmId;

	private GCMPreference(Context context) {
		mPref = PreferenceManager.getDefaultSharedPreferences(context);
		mPref.registerOnSharedPreferenceChangeListener(this);
		reloadPreferences();
	}

	public static GCMPreference getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new GCMPreference(context);
		}
		return mInstance;
	}

	private void reloadPreferences() {
		// An absent key yields an empty string, not null, so getGcmId returns "" before any id is
		// saved.
		mGcmId = mPref.getString(PREF_GCM_ID, "");
	}

	public void saveGcmId(String gcmId) {
		mGcmId = gcmId;
		mPref.edit().putString(PREF_GCM_ID, gcmId).commit();
	}

	public String getGcmId() {
		return mGcmId;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		reloadPreferences();
	}
}
