// Stand-in for the SwipeListView library's BaseSwipeListViewListener: only what this app calls.
package com.fortysevendeg.swipelistview;

/** Callbacks of a SwipeListView; positions are list positions, headers included. */
public class BaseSwipeListViewListener {

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onMove(int position, float x) {
	}

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClickFrontView(int position) {
	}

	public void onClickBackView(int position) {
	}

	public void onDismiss(int[] reverseSortedPositions) {
	}

	/** A swipe mode for this row, or -1 for the list's mode. */
	public int onChangeSwipeMode(int position) {
		return -1;
	}
}
