// Stand-in for the QuickAction library's ActionItem: only what this app calls.
package net.londatiga.android;

import android.graphics.drawable.Drawable;

/** One entry of a QuickAction. */
public class ActionItem {
	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
