// Stand-in for the SlidingMenu library: only what this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Content above a left menu and a right (secondary) menu; an open menu pushes the content aside. */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int LEFT_RIGHT = 2;

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout menu, secondary, content;
	private final int slop;
	// state: 0 content, 1 menu, 2 secondary menu
	private int mode = LEFT, state, offset;
	private boolean slidingEnabled = true, notApplicable;
	private float downX, downY;
	private OnClosedListener onClosedListener;

	public SlidingMenu(Context context) {
		super(context);
		menu = panel();
		secondary = panel();
		content = panel();
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		place();
	}

	private FrameLayout panel() {
		FrameLayout panel = new FrameLayout(getContext());
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return panel;
	}

	public void setMenu(int layoutResId) {
		menu.removeAllViews();
		inflate(getContext(), layoutResId, menu);
	}

	public void setSecondaryMenu(int layoutResId) {
		secondary.removeAllViews();
		inflate(getContext(), layoutResId, secondary);
	}

	public void setContent(int layoutResId) {
		content.removeAllViews();
		inflate(getContext(), layoutResId, content);
	}

	public void setContent(View view, ViewGroup.LayoutParams params) {
		content.removeAllViews();
		content.addView(view, params);
	}

	public void setSecondaryShadowDrawable(int drawableResId) {
		// no shadows are drawn here
	}

	public void setBehindOffsetRes(int dimenResId) {
		offset = getResources().getDimensionPixelSize(dimenResId);
		((LayoutParams) menu.getLayoutParams()).rightMargin = offset;
		((LayoutParams) secondary.getLayoutParams()).leftMargin = offset;
		requestLayout();
		place();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** Only the drag gesture; the show and toggle methods keep working. */
	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	/** true: no menu at all, neither dragged nor shown. */
	public void setNotApplicable(boolean notApplicable) {
		this.notApplicable = notApplicable;
		if (notApplicable)
			show(0);
	}

	public void setOnClosedListener(OnClosedListener listener) {
		onClosedListener = listener;
	}

	public boolean isMenuShowing() {
		return state != 0;
	}

	public boolean isSecondaryMenuShowing() {
		return state == 2;
	}

	public void showContent() {
		show(0);
	}

	/**
	 * The animate flag is ignored: every show method moves the content at once, where the library
	 * slides it.
	 */
	public void showContent(boolean animate) {
		show(0);
	}

	public void showMenu() {
		show(1);
	}

	public void showMenu(boolean animate) {
		show(1);
	}

	public void showSecondaryMenu() {
		show(mode == LEFT_RIGHT ? 2 : 1);
	}

	public void showSecondaryMenu(boolean animate) {
		showSecondaryMenu();
	}

	public void toggle(boolean animate) {
		show(isMenuShowing() ? 0 : 1);
	}

	private void show(int newState) {
		boolean closed = state != 0 && newState == 0;
		state = notApplicable ? 0 : newState;
		place();
		if (closed && onClosedListener != null)
			post(onClosedListener::onClosed);
	}

	private void place() {
		float shift = Math.max(0, getWidth() - offset);
		content.setTranslationX(state == 1 ? shift : state == 2 ? -shift : 0);
		menu.setVisibility(state == 1 ? VISIBLE : INVISIBLE);
		secondary.setVisibility(state == 2 ? VISIBLE : INVISIBLE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		place();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!slidingEnabled || notApplicable)
			return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		float dx = Math.abs(ev.getX() - downX);
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > slop && dx > Math.abs(ev.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!slidingEnabled || notApplicable)
			return false;
		float dx = ev.getX() - downX;
		// The content does not follow the finger as it does in the library; only the direction of
		// the release counts, and the panels jump to their new place.
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > slop) {
			if (dx > 0)
				show(state == 2 ? 0 : 1);
			else
				show(state == 1 ? 0 : mode == LEFT_RIGHT ? 2 : state);
		}
		return true;
	}
}
