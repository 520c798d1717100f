package com.zalmerio.helper;

/**
 * This enum is used to specify which tab is selected.
 */
public enum SELECTED_TAB {

	/**
	 * Indicates first tab.
	 */
	TAB1, //0

	/**
	 * Indicates second tab.
	 */
	TAB2, //1

	/**
	 * Indicates third tab.
	 */
	TAB3
}
