/*
 * Opens a screen with a Pin It button from the Pinterest library for sharing a link. It reads
 * "shareLink" and "imageShareLink" from the launching intent. Debug mode and a partner id are set
 * through static calls on PinItButton. The button gets the link, an image and a fixed description.
 */
package com.zalmerio.android.util;

import android.app.ActionBar;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.zalmerio.app.R;
import com.pinterest.pinit.PinItButton;

public class PinterestActivity extends Activity {

	private PinItButton mPinIt;
	private ImageView mImage;
	ActionBar actionBar;
	private Uri mImageUri;
	String str_uri;
	public static final String CLIENT_ID = "YOUR_PINTEREST_CLIENT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinterest_layout);

		String shareLink = getIntent().getStringExtra("shareLink");
		String imageShareLink = getIntent().getStringExtra("imageShareLink");

		getAssets();

		PinItButton pinIt = (PinItButton) findViewById(R.id.pin_it);

		// Enable debug mode
		PinItButton.setDebugMode(true);

		PinItButton.setPartnerId("myApp");

		PinItButton.setPartnerId("YOUR_PINTEREST_CLIENT_ID");

		// Setting the pin in pinterest
		pinIt.setUrl(shareLink);
		// An empty image link falls back to the app's launcher icon as a local drawable; otherwise
		// the image is given to the button by URL.
		if (imageShareLink.equalsIgnoreCase("")) {
			pinIt.setImageDrawable(getResources().getDrawable(
					R.drawable.launcher_icon));
			pinIt.setUrl(shareLink);
		} else {
			pinIt.setImageUrl(imageShareLink);
		}
		pinIt.setDescription("Willow Creek Lodge");
	}

}
