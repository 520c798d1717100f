package com.zalmerio.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares the link to Facebook through the sharer web page, then finishes.
 */
public class FacebookSharingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String shareLink = getIntent().getStringExtra("shareLink");
		// Encoding the link keeps its own ? and & from splitting the sharer query string.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(shareLink))));
		// Finishes at once, so this activity leaves nothing behind on the back stack.
		finish();
	}
}
