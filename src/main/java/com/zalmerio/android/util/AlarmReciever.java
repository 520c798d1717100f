package com.zalmerio.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired 30 minutes after a guest left the app with items in the cart: marks the cart expired, so
 * MyCartActivity empties it on its next start or resume.
 */
public class AlarmReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// commit writes synchronously, so the flag is stored before onReceive returns and the
		// process may end.
		context.getSharedPreferences("CART_EXPIRATION", Context.MODE_PRIVATE)
				.edit().putBoolean("CART_EXPIRED", true).commit();
	}
}
