// Stand-in for the HListView library: only what this app calls.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/** A horizontal list: headers, then every adapter view, then footers, in one scrolling row. */
public class HListView extends AdapterView<ListAdapter> {
	private final LinearLayout row;
	private final List<View> headers = new ArrayList<View>(), footers = new ArrayList<View>();
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		fill();
	}

	public void addHeaderView(View view) {
		headers.add(view);
		fill();
	}

	public void addFooterView(View view) {
		footers.add(view);
		fill();
	}

	public int getHeaderViewsCount() {
		return headers.size();
	}

	public int getFooterViewsCount() {
		return footers.size();
	}

	public void setSelection(int position) {
		scrollToPosition(position, false);
	}

	public void smoothScrollToPosition(int position) {
		scrollToPosition(position, true);
	}

	private void scrollToPosition(final int position, final boolean smooth) {
		post(() -> {
			View child = row.getChildAt(position);
			if (child == null)
				return;
			if (smooth)
				smoothScrollTo(child.getLeft(), 0);
			else
				scrollTo(child.getLeft(), 0);
		});
	}

	private void fill() {
		row.removeAllViews();
		for (View header : headers)
			add(header, -1);
		// Every adapter view is built at once with no convertView, whereas the library creates
		// only the visible ones and recycles them.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			add(adapter.getView(i, null, row), i);
		for (View footer : footers)
			add(footer, -1);
	}

	private void add(View view, final int index) {
		final int position = row.getChildCount();
		row.addView(view);
		// This replaces any click listener the view already had; the library's list sends item
		// clicks itself without setting a listener on the child.
		view.setOnClickListener(v -> {
			if (onItemClickListener != null)
				onItemClickListener.onItemClick(this, v, position, index < 0 ? -1 : adapter.getItemId(index));
		});
	}
}
