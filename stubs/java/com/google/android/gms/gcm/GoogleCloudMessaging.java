// Stand-in for Google Cloud Messaging: registers without a network, with an id made from the sender ids and the package.
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

public class GoogleCloudMessaging {
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		// Never throws, unlike the real call, which fails with IOException without a network.
		return context.getPackageName() + ":" + TextUtils.join(",", senderIds);
	}
}
