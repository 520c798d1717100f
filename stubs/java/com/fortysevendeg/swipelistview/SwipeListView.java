// Stand-in for the SwipeListView library: only what this app calls.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows slide their front view (id "front") aside to show the back view (id "back").
 * A row's open state is its front view's translation.
 */
public class SwipeListView extends ListView {
	public static final int SWIPE_MODE_NONE = 0;
	public static final int SWIPE_MODE_BOTH = 1;
	public static final int SWIPE_MODE_RIGHT = 2;
	public static final int SWIPE_MODE_LEFT = 3;
	public static final int SWIPE_ACTION_REVEAL = 0;
	public static final int SWIPE_ACTION_NONE = 3;

	private final int slop, minFling;
	private BaseSwipeListViewListener listener;
	private int mode = SWIPE_MODE_BOTH, frontId, backId, position;
	private float offsetLeft, offsetRight, downX, downY, start;
	private boolean closeAllOnScroll, swiping, scrolled, right;
	private View front;
	private final VelocityTracker tracker = VelocityTracker.obtain();

	private final OnClickListener click = v -> {
		if (listener == null)
			return;
		if (v.getId() == frontId)
			listener.onClickFrontView(getPositionForView(v));
		else
			listener.onClickBackView(getPositionForView(v));
	};

	/**
	 * The attrs reach only ListView: the library reads its swipe settings from them (modes,
	 * offsets, front and back ids), but this stub finds the row views by the id names front and
	 * back and takes every other setting from the setters.
	 */
	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		frontId = getResources().getIdentifier("front", "id", context.getPackageName());
		backId = getResources().getIdentifier("back", "id", context.getPackageName());
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		// rows leaving the screen or re-bound after a data change count as closed
		setRecyclerListener(row -> {
			View f = front(row);
			if (f != null)
				f.setTranslationX(0);
		});
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	public void setSwipeMode(int mode) {
		this.mode = mode;
	}

	/**
	 * The action is ignored, so onDismiss is never called, whereas the library's dismiss action
	 * removes the row.
	 */
	public void setSwipeActionLeft(int action) {
		// every action reveals the back view here
	}

	public void setSwipeActionRight(int action) {
		// every action reveals the back view here
	}

	public void setOffsetLeft(float px) {
		offsetLeft = px;
	}

	public void setOffsetRight(float px) {
		offsetRight = px;
	}

	public void setSwipeOpenOnLongPress(boolean open) {
		// a long press never opens a row here
	}

	public void setSwipeCloseAllItemsWhenMoveList(boolean close) {
		closeAllOnScroll = close;
	}

	public void setSwipeFrontView(int viewId) {
		frontId = viewId;
	}

	/**
	 * The front view moves at once, with no animation, unlike the library's openAnimate, which
	 * slides it; onOpened or onClosed is then posted.
	 */
	public void openAnimate(int position) {
		animate(position, true);
	}

	public void closeAnimate(int position) {
		animate(position, false);
	}

	/** Sets a row that is being bound open, without callbacks. */
	public void openAnimate(View row, int position) {
		View f = front(row);
		if (f != null)
			f.setTranslationX(target(mode == SWIPE_MODE_RIGHT));
	}

	public void closeAnimate(View row, int position) {
		View f = front(row);
		if (f != null)
			f.setTranslationX(0);
	}

	private View front(View row) {
		return row == null || frontId == 0 ? null : row.findViewById(frontId);
	}

	private float target(boolean toRight) {
		return toRight ? Math.max(0, getWidth() - offsetRight) : -Math.max(0, getWidth() - offsetLeft);
	}

	private void animate(int position, boolean open) {
		View f = front(getChildAt(position - getFirstVisiblePosition()));
		if (f != null && (f.getTranslationX() != 0) != open)
			settle(f, position, open, open ? mode == SWIPE_MODE_RIGHT : f.getTranslationX() > 0, true);
	}

	private void settle(View f, final int position, final boolean open, final boolean toRight, boolean changed) {
		f.setTranslationX(open ? target(toRight) : 0);
		if (changed && listener != null)
			post(() -> {
				if (open)
					listener.onOpened(position, toRight);
				else
					listener.onClosed(position, toRight);
			});
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		for (int i = 0; i < getChildCount(); i++) {
			View f = front(getChildAt(i)), b = backId == 0 ? null : getChildAt(i).findViewById(backId);
			if (f != null) {
				f.setOnClickListener(click);
				// not handled, so a long press reaches the list's OnItemLongClickListener with the front view
				f.setOnLongClickListener(v -> false);
			}
			if (b != null)
				b.setOnClickListener(click);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return track(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return track(ev) || super.onTouchEvent(ev);
	}

	private boolean track(MotionEvent ev) {
		float dx = ev.getX() - downX, dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = scrolled = false;
			position = pointToPosition((int) downX, (int) downY);
			front = front(getChildAt(position - getFirstVisiblePosition()));
			tracker.clear();
			tracker.addMovement(ev);
			return false;
		case MotionEvent.ACTION_MOVE:
			tracker.addMovement(ev);
			if (!swiping && !startSwipe(ev, dx, dy))
				return false;
			float end = target(right);
			float x = Math.max(Math.min(start + dx, Math.max(0, end)), Math.min(0, end));
			front.setTranslationX(x);
			if (listener != null)
				listener.onMove(position, x);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping)
				return false;
			swiping = false;
			tracker.addMovement(ev);
			tracker.computeCurrentVelocity(1000);
			float velocity = tracker.getXVelocity(), to = target(right);
			boolean open = Math.abs(velocity) > minFling ? velocity * to > 0
					: Math.abs(front.getTranslationX()) * 2 > Math.abs(to);
			settle(front, position, open, right, open != (start != 0));
			return true;
		}
		return false;
	}

	private boolean startSwipe(MotionEvent ev, float dx, float dy) {
		if (scrolled || Math.abs(dy) > slop && Math.abs(dy) > Math.abs(dx)) {
			if (closeAllOnScroll && !scrolled)
				for (int i = 0; i < getChildCount(); i++)
					animate(getFirstVisiblePosition() + i, false);
			scrolled = true;
			return false;
		}
		if (front == null || Math.abs(dx) <= slop)
			return false;
		boolean open = front.getTranslationX() != 0;
		right = open ? front.getTranslationX() > 0 : dx > 0;
		int m = listener == null ? -1 : listener.onChangeSwipeMode(position);
		if (m < 0)
			m = mode;
		if (m == SWIPE_MODE_NONE || (open ? (dx > 0) == right : m == (right ? SWIPE_MODE_LEFT : SWIPE_MODE_RIGHT)))
			return false;
		swiping = true;
		start = front.getTranslationX();
		getParent().requestDisallowInterceptTouchEvent(true);
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (listener != null) {
			if (open)
				listener.onStartClose(position, right);
			else
				listener.onStartOpen(position, SWIPE_ACTION_REVEAL, right);
		}
		return true;
	}
}
