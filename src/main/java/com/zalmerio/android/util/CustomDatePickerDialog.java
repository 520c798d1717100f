/*
 * Shows a month-and-day picker dialog and reports the chosen date as an "MM/DD" string.
 * newInstance stores the title, request code and any earlier date in the arguments, and keeps the
 * listener in a field. onCreateView reads the arguments and loads the font. onViewCreated wires
 * the two NumberPickers and buttons and restores the earlier date. onValueChange keeps the day
 * picker's maximum matched to the month. onClick formats both values and hands them to the
 * listener with the request code.
 */
package com.zalmerio.android.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.zalmerio.app.R;

import java.io.Serializable;
import java.util.Locale;

public class CustomDatePickerDialog extends DialogFragment implements
		View.OnClickListener, NumberPicker.OnValueChangeListener {

	NumberPicker monthPicker, datePicker;
	Button cancelButton, setButton;

	private static final String TAG = "CustomDatePickerDialog";

	private String oldDate = null;
	private Typeface tf;
	private DateSetDialogListener dateSetDialogListener;

	/**
	 * The listener goes in a field, not the arguments Bundle, so only this instance holds it; a
	 * recreated fragment starts with it null.
	 */
	public static CustomDatePickerDialog newInstance(
			DateSetDialogListener dateSetDialogListener, String dialogTitle,
			int requestCode, String oldDate) {

		CustomDatePickerDialog frag = new CustomDatePickerDialog();
		Bundle args = new Bundle();
		args.putString("title", dialogTitle);
		args.putInt("requestCode", requestCode);
		args.putString("oldDate", oldDate);
		frag.dateSetDialogListener = dateSetDialogListener;
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_customdatepicker,
				container);

		Bundle bundle = getArguments();
		// Falls back to "Select " when no title was passed; "oldDate" falls back to null, which
		// leads onViewCreated to offer days 1 to 31.
		String title = bundle.getString("title", "Select ");
		getDialog().setTitle(title);

		oldDate = bundle.getString("oldDate", null);
		Log.d(TAG, "From Bundle " + oldDate);

		// If the font asset cannot be loaded, the default typeface is used so the buttons still
		// get a valid one.
		try {
			tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/CronosPro-Regular.otf");
		} catch (Exception e) {
			tf = Typeface.DEFAULT;
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			setButton = (Button) view
					.findViewById(R.id.layout_customdatepicker_button_set);
			setButton.setTypeface(tf);

			cancelButton = (Button) view
					.findViewById(R.id.layout_customdatepicker_button_cancel);
			cancelButton.setTypeface(tf);

			datePicker = (NumberPicker) view
					.findViewById(R.id.layout_customdatepicker_numberpicker_date);
			monthPicker = (NumberPicker) view
					.findViewById(R.id.layout_customdatepicker_numberpicker_month);
			setButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			monthPicker.setOnValueChangedListener(this);

			// The twelve month names fill range 1 to 12, so the value 1 shows "Jan" and 12 shows
			// "Dec".
			monthPicker.setMinValue(1);
			monthPicker.setMaxValue(12);
			monthPicker.setDisplayedValues(monthArray);

			// Expects exactly "MM/DD", for example "02/14": month 2 is selected, onValueChange
			// caps days at 29, then day 14 is set. A malformed string such as "ab/cd" throws
			// NumberFormatException, which the catch below prints, leaving the pickers partly set
			// up.
			if (oldDate != null && oldDate.length() == 5) {
				String[] values = oldDate.split("/");
				int month = Integer.parseInt(values[0]);
				monthPicker.setValue(month);
				datePicker.setMinValue(1);
				onValueChange(monthPicker, 1, month);
				// the day is set once the picker's range is known, otherwise it gets clamped
				datePicker.setValue(Integer.parseInt(values[1]));

			} else {
				datePicker.setMinValue(1);
				datePicker.setMaxValue(31);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Looks up the activity's view with id date_picker_rootlayout and passes it to
			// ApplyTypeFace.getParentView; any failure is printed and ignored.
			View parent = getActivity().findViewById(
					R.id.date_picker_rootlayout);
			ApplyTypeFace.getParentView(activity, parent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismissAllowingStateLoss();
		} else if (v == setButton) {

			// Both parts are zero-padded in US locale, so day 7 of month 3 gives "03/07".
			String dateString = String.format(Locale.US, "%02d",
					datePicker.getValue());
			String monthString = String.format(Locale.US, "%02d",
					monthPicker.getValue());

			// The listener is held by this instance; after a restore it is taken from the host
			// activity or target fragment when either implements the interface.
			DateSetDialogListener dateSetDialogListener = this.dateSetDialogListener;
			try {
				if (dateSetDialogListener == null
						&& getActivity() instanceof DateSetDialogListener) {
					dateSetDialogListener = (DateSetDialogListener) getActivity();
				} else if (dateSetDialogListener == null
						&& getTargetFragment() instanceof DateSetDialogListener) {
					dateSetDialogListener = (DateSetDialogListener) getTargetFragment();
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			}

			try {
				// The request code defaults to -1 when absent. If no listener could be found, the
				// NullPointerException is caught and printed, and the dialog still dismisses.
				dateSetDialogListener.onDateSet(getArguments()
						.getInt("requestCode", -1), monthString + "/"
						+ dateString);

			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			dismissAllowingStateLoss();
		}
	}

	private static String[] monthArray = { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {

		// February allows 29 days; a month in isMonthHas31Days allows 31; anything else allows 30.
		if (picker == monthPicker && newValue == 2) { // Feb
			datePicker.setMaxValue(29);
		} else if (picker == monthPicker && isMonthHas31Days(newValue)) {
			datePicker.setMaxValue(31); // Jan, Mar, May, July, Aug, Oct, Dec
		} else {
			datePicker.setMaxValue(30); // Apr, June, Sep, Nov
		}
	}

	/**
	 * Linear search of the seven 31-day month numbers; any value outside them, including 0 or 13,
	 * returns false.
	 */
	boolean isMonthHas31Days(int targetMonth) {
		boolean found = false;

		int[] oddMonths = { 1, 3, 5, 7, 8, 10, 12 };

		for (int value : oddMonths) {
			if (targetMonth == value) {
				found = true;
				break;
			}
		}
		return found;
	}

	public interface DateSetDialogListener extends Serializable {
		/**
		 * 
		 * @param requestCode
		 * @param dateString
		 *            dateString will be in MM/DD format
		 */
		public void onDateSet(int requestCode, String dateString);
	}

}
