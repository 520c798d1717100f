// Stand-in for Google Play services' ConnectionResult: only what this app calls.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
