// Stand-in for the QuickAction library: only what this app calls.
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A popup under (or above) its anchor listing icon + title items. */
public class QuickAction {
	public static final int VERTICAL = LinearLayout.VERTICAL;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final LinearLayout items;
	private final PopupWindow window;
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		items = new LinearLayout(context);
		items.setOrientation(orientation);
		window = new PopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public void addActionItem(final ActionItem item) {
		final int pos = items.getChildCount();
		TextView view = new TextView(items.getContext());
		view.setText(item.title);
		view.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		view.setOnClickListener(v -> {
			if (listener != null)
				listener.onItemClick(this, pos, item.actionId);
			dismiss();
		});
		items.addView(view);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		window.setOnDismissListener(listener::onDismiss);
	}

	public void show(View anchor) {
		// Shows a plain white list with no arrow or animation, whereas the library draws an arrow
		// pointing at the anchor.
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		window.dismiss();
	}
}
