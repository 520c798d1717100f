/*
 * Shows an inflated layout as a floating bubble above an origin rectangle inside a host group,
 * with a filled triangle arrow under it. The size, arrow and offset setters must all be called
 * before showPopoverFromRectInViewGroup, which turns them into the bubble's margins and the arrow
 * path and then adds this view to the group. The arrow path is kept in a field and filled on each
 * draw. A delegate, if set, is called before and after both showing and dismissing, and dismissing
 * needs the popover to be showing.
 */
package com.zalmerio.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A popover bubble shown above a view, with an arrow pointing down at it. It fills the group it is
 * shown in, but only the bubble takes touches; it closes only through dissmissPopover. The bubble
 * bottom sits layoutYPos px above the view's top, the arrow tip arrowYPos px above it.
 */
public class PopoverView extends RelativeLayout {

	private View popoverView;
	/**
	 * Bubble width in x and height in y, both in px. The default is 0×0, so a size must be set
	 * before showing. The setter keeps the caller's Point itself, so changing that Point later
	 * changes the next show.
	 */
	private Point contentSizeForViewInPopover = new Point();
	private PopoverViewDelegate delegate;
	private int arrowWidth, arrowHeight, arrowYPos, layoutYPos;
	private Path arrow = new Path();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PopoverView(Context context, int layoutId) {
		super(context);
		// Inflating with this as root but without attaching lets the layout's params resolve as
		// RelativeLayout params; the view is then added explicitly on the next lines.
		popoverView = LayoutInflater.from(context).inflate(layoutId, this, false);
		// A clickable bubble consumes taps on itself, while this layout, which is not clickable,
		// lets taps elsewhere in the group fall through.
		popoverView.setClickable(true);
		addView(popoverView);
		paint.setColor(Color.WHITE);
		// ViewGroups skip onDraw by default; without this flag the arrow would never be painted.
		setWillNotDraw(false);
	}

	public void setContentSizeForViewInPopover(Point size) {
		contentSizeForViewInPopover = size;
	}

	public void setDelegate(PopoverViewDelegate delegate) {
		this.delegate = delegate;
	}

	public void setArrowWidth(int arrowWidth) {
		this.arrowWidth = arrowWidth;
	}

	public void setArrowHeight(int arrowHeight) {
		this.arrowHeight = arrowHeight;
	}

	public void setArrowYPos(int arrowYPos) {
		this.arrowYPos = arrowYPos;
	}

	public void setLayoutYPos(int layoutYPos) {
		this.layoutYPos = layoutYPos;
	}

	/**
	 * Gives bounds in screen coordinates, so originRect must be in screen coordinates too for the
	 * subtraction below to work.
	 */
	public static Rect getFrameForView(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new Rect(location[0], location[1], location[0] + view.getWidth(),
				location[1] + view.getHeight());
	}

	public void showPopoverFromRectInViewGroup(ViewGroup group, Rect originRect,
			int arrowDirections, boolean animated) {
		if (delegate != null)
			delegate.popoverViewWillShow(this);
		Rect groupFrame = getFrameForView(group);
		// The origin's position relative to the group; for example, an origin centred at screen x
		// 300 in a group whose left edge is at 20 gives x = 280.
		int x = originRect.centerX() - groupFrame.left;
		int y = originRect.top - groupFrame.top;
		int width = contentSizeForViewInPopover.x;
		int height = contentSizeForViewInPopover.y;
		LayoutParams params = new LayoutParams(width, height);
		// Centres the bubble on x and keeps it inside the group. With width 200 in a 400 px group,
		// x = 280 gives 180; x = 380 gives 280, clamped to 200. A bubble wider than the group
		// makes the upper bound negative, so it is pinned to 0.
		params.leftMargin = Math.max(0, Math.min(x - width / 2, group.getWidth() - width));
		// The bubble's bottom edge sits at y - layoutYPos. For example, y = 500, layoutYPos = 10
		// and height 200 give 290. No clamp is applied, so a tall bubble near the top gets a
		// negative margin.
		params.topMargin = y - layoutYPos - height;
		popoverView.setLayoutParams(params);
		arrow.reset();
		// The tip is arrowYPos above the origin, and the base runs arrowHeight higher and
		// arrowWidth wide. The halves use integer division, so odd widths lose a pixel.
		arrow.moveTo(x, y - arrowYPos);
		arrow.lineTo(x - arrowWidth / 2, y - arrowYPos - arrowHeight);
		arrow.lineTo(x + arrowWidth / 2, y - arrowYPos - arrowHeight);
		arrow.close();
		// The delegate's did-show call runs right after this, before any layout or draw pass has
		// happened.
		group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (delegate != null)
			delegate.popoverViewDidShow(this);
	}

	public void dissmissPopover(boolean animated) {
		if (delegate != null)
			delegate.popoverViewWillDismiss(this);
		((ViewGroup) getParent()).removeView(this);
		if (delegate != null)
			delegate.popoverViewDidDismiss(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// onDraw runs before the children are drawn, so the arrow is painted beneath the bubble
		// where the two overlap.
		canvas.drawPath(arrow, paint);
	}

	public static interface PopoverViewDelegate {
		public void popoverViewWillShow(PopoverView view);

		public void popoverViewDidShow(PopoverView view);

		public void popoverViewWillDismiss(PopoverView view);

		public void popoverViewDidDismiss(PopoverView view);
	}
}
