/*
 * Lays out two children as a drawer that jumps between two places. onFinishInflate finds the
 * children and wires the tap. onMeasure sizes the content to the space left under the handle in
 * its open place. onLayout reads mExpanded to put the handle at its open or closed place and the
 * content right below it. setOpened changes mExpanded, asks for a new layout and notifies the
 * matching listener.
 */
package com.zalmerio.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalmerio.app.R;

/**
 * The to-do drawer: a handle (child R.id.handle) at the bottom edge and a content (child
 * R.id.content) below it, out of sight. Opened, the handle slides up to mTopOffset px from the top
 * and the content fills the space below it. Tapping the handle opens or closes it, at once.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	private View mHandle;
	private View mContent;
	private int mTopOffset;
	private boolean mExpanded;
	private OnDrawerOpenListener mOnDrawerOpenListener;
	private OnDrawerCloseListener mOnDrawerCloseListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both children must exist under these ids; the measure and layout code below uses them
		// without null checks.
		mHandle = findViewById(R.id.handle);
		mContent = findViewById(R.id.content);
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the current state, so a tap while open closes the drawer and a
				// tap while closed opens it.
				setOpened(!mExpanded);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		// Content height is the space left under the open handle: height 1000, mTopOffset 100 and
		// a handle of 80 give 820. Math.max keeps it at 0 when the offset and handle together
		// exceed the height.
		mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(Math.max(0, height - mTopOffset
						- mHandle.getMeasuredHeight()), MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int handleWidth = mHandle.getMeasuredWidth();
		int handleHeight = mHandle.getMeasuredHeight();
		// When closed, the handle's top is the view height minus the handle height, e.g. 1000 - 80
		// = 920. The content then starts at 1000, just past the bottom edge.
		int top = mExpanded ? mTopOffset : b - t - handleHeight;
		// Centres the handle: a 1080 px view and a 200 px handle give left 440.
		int left = (r - l - handleWidth) / 2;
		mHandle.layout(left, top, left + handleWidth, top + handleHeight);
		mContent.layout(0, top + handleHeight, r - l, top + handleHeight
				+ mContent.getMeasuredHeight());
	}

	private void setOpened(boolean open) {
		mExpanded = open;
		// mExpanded only takes effect in onLayout, so this request is what actually moves the
		// views.
		requestLayout();
		// Listeners are called at once, before the new layout has run, and only the listener for
		// the new state fires.
		if (open && mOnDrawerOpenListener != null) {
			mOnDrawerOpenListener.onDrawerOpened();
		} else if (!open && mOnDrawerCloseListener != null) {
			mOnDrawerCloseListener.onDrawerClosed();
		}
	}

	/**
	 * Despite its name, it closes at once like a tap, with no animation, and still notifies the
	 * close listener.
	 */
	public void animateClose() {
		setOpened(false);
	}

	public boolean isOpened() {
		return mExpanded;
	}

	/**
	 * Only stores the offset; it takes effect at the next measure and layout, which this setter
	 * does not request.
	 */
	public void setmTopOffset(int topOffset) {
		mTopOffset = topOffset;
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
		mOnDrawerOpenListener = onDrawerOpenListener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
		mOnDrawerCloseListener = onDrawerCloseListener;
	}

	public static interface OnDrawerOpenListener {
		public void onDrawerOpened();
	}

	public static interface OnDrawerCloseListener {
		public void onDrawerClosed();
	}
}
