package com.zalmerio.android.domain;

/**
 * One month of the timeline scale; local UI state only.
 */
public class MonthScale {

	private String monthName;

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}

	/**
	 * The flag is also a public field, so code can set it directly without going through
	 * setSelected.
	 */
	public boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
