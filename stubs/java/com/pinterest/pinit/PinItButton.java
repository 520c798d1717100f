// Stand-in for the Pinterest PinIt button: only what this app calls.
package com.pinterest.pinit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** On a click, opens the web page that pins the given page, image and description. */
public class PinItButton extends ImageButton {
	private String url, imageUrl, description;

	public PinItButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> {
			Uri.Builder pin = Uri.parse("https://www.pinterest.com/pin/create/button/").buildUpon();
			if (url != null)
				pin.appendQueryParameter("url", url);
			if (imageUrl != null)
				pin.appendQueryParameter("media", imageUrl);
			if (description != null)
				pin.appendQueryParameter("description", description);
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, pin.build()));
		});
	}

	public static void setDebugMode(boolean debugMode) {
		// nothing is logged here
	}

	public static void setPartnerId(String partnerId) {
		// the web pin page needs no partner id
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
