// Stand-in for the PullToRefresh library's PullToRefreshBase: only what this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** Hosts a scrolling view; pulling up at its end and releasing asks the listener to refresh. */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * These are only two of the library's modes, and nothing here calls onPullDownToRefresh.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_END
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	protected final ProgressBar loadingView;
	private Mode mode = Mode.DISABLED;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		loadingView = new ProgressBar(context);
		loadingView.setVisibility(GONE);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		addView(loadingView, params);
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void onRefreshComplete() {
		refreshing = false;
		loadingView.setVisibility(GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Only the release counts: no footer follows the finger as it does in the library.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			downY = ev.getY();
		else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mode == Mode.PULL_FROM_END && !refreshing
				&& listener != null && downY - ev.getY() > getHeight() / 8f && !refreshableView.canScrollVertically(1)) {
			refreshing = true;
			loadingView.setVisibility(VISIBLE);
			listener.onPullUpToRefresh(this);
		}
		return handled;
	}
}
