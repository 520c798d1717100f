package com.zalmerio.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Class is to perform common actions like common text handling and fetching.
 * These reusable  methods are declared as static.
 * 
 */
public class CommonUtils {

	/**
	 * Shared across every date picker. Each picker sets both from its popup's fields when it
	 * opens; an empty field gives null.
	 */
	public static Date arrivalDate = null;
	public static Date departureDate = null;

	/**
	 * Method is to checking the size of the device and return there is it isTablet or not.
	 * @param context - Context
	 * @return boolean, true if device is a tablet else false.
	 */
	public static boolean isTablet(Context context) {
		boolean isTablet = false;
		try {
			// SIZE_LARGE and above, including xlarge, count as a tablet. A failure reports false.
			isTablet = (context.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTablet;
	}
	
	/**
	 * Method is to check if current user is a guest user or registered user
	 * returns true if LoginResponse or its profile info is null
	 * @param ctx
	 * @return boolean true if LoginResponse or its profile info is null
	 */
	public static boolean isAGuestUser(Context ctx){
		LoginResponse response = (LoginResponse) LocalStore.retrieveObject(ctx,
				ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
		// A login with no profile info is treated the same as no login.
		if (response == null || response.getProfileinfo() == null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Method is to get login user Session id.
	 * @param ctx
	 * @return
	 */
	public static String getSessionID(Context ctx){
		LoginResponse response = (LoginResponse) LocalStore.retrieveObject(ctx,
				ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
		// null means guest, the same test as isAGuestUser.
		if (response == null || response.getProfileinfo() == null) {
			return null;
		} else {
			return response.getProfileinfo().getSession_key();
		}
	}
	
	/**
	 * Method is to return the orientation of the device.
	 * 
	 * @param activity
	 * @return
	 */
	public static int getScreenOrientation(Activity activity) {
		Display getOrient = activity.getWindowManager().getDefaultDisplay();

		int orientation = Configuration.ORIENTATION_UNDEFINED;
		// Equal width and height report ORIENTATION_SQUARE.
		if (getOrient.getWidth() == getOrient.getHeight()) {
			orientation = Configuration.ORIENTATION_SQUARE;
		} else {
			if (getOrient.getWidth() < getOrient.getHeight()) {
				orientation = Configuration.ORIENTATION_PORTRAIT;
			} else {
				orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
		}
		return orientation;
	}

	/**
	 * Method is to add the underline for the input text.
	 * 
	 * @param context
	 * @param textView
	 * @param textStr
	 */
	public static void underLineTextView(Context context, TextView textView,
			String textStr) {
		SpannableString content = new SpannableString(textStr);
		// The underline spans the whole string. A null string throws.
		content.setSpan(new UnderlineSpan(), 0, textStr.length(), 0);
		textView.setText(content);
	}

	/**
	 * Method to convert the starting character to uppercase.
	 * 
	 * @param mWord
	 * @return String
	 * @throws NullPointerException
	 * @throws IndexOutOfBoundsException
	 */
	public static String capitalizeWord(String mWord)
			throws NullPointerException, IndexOutOfBoundsException {
		// Only the first char is upper-cased, so "apple" becomes "Apple". An empty string throws
		// IndexOutOfBoundsException and null throws NullPointerException.
		String captlizedWord = (new StringBuilder(String.valueOf(Character
				.toUpperCase(mWord.charAt(0))))).append(mWord.substring(1))
				.toString();

		return captlizedWord;
	}

	/**
	 * Method is to get the colored html from input data.
	 * 
	 * @param data
	 * @param fontColor
	 * @return
	 */
	public static String getColoredHtmlData(String data, String fontColor) {

		// data is inserted as raw HTML, and fontColor is inserted as raw CSS text, for example
		// "#333333".
		if (data == null) {
			data = "<center>No description available.</center>";
		}

		String head = "<head><style>@font-face {font-family: 'cronospro';src: url('file:///android_asset/fonts/CronosPro-Regular.otf');}body {font-family: 'cronospro'; color: "
				+ fontColor + ";}</style></head>";
		String pageHtml = "<html>" + head + "<body>" + data + "</body></html>";

		return pageHtml;
	}

	public static String getColoredHtmlDataTemp(String data, String fontColor) {
		if (data == null) {
			data = "<center>No description available.</center>";
		}

		String head = "<head><style>@font-face {font-family: 'cronospro';src: url('file:///android_asset/fonts/CronosPro-Regular.otf');}body {font-family: 'cronospro'; color: "
				+ fontColor + ";}</style></head>";
		String pageHtml = "<html>" + head + "<body>" + data + "</body></html>";

		return pageHtml;
	}

	/**
	 * Method is to wrap the input data in an html page using the app font.
	 * 
	 * @param data
	 * @return
	 */
	public static String getHtmlData(String data) {
		// Same page as getColoredHtmlData, but without a color rule.
		String head = "<head><style>@font-face {font-family: 'cronospro';src: url('file:///android_asset/fonts/CronosPro-Regular.otf');}body {font-family: 'cronospro'; }</style></head>";

		if (data == null) {
			data = "<center>No description available.</center>";
		}

		String pageHtml = "<html>" + head + "<body>" + data + "</body></html>";

		return pageHtml;
	}

	/**
	 * Method is to show the date picker dialog and set the chosen date to the
	 * given TextView.
	 * 
	 * @param chooseDate
	 *            - TextView which receives the chosen date
	 * @param arrivalDateView
	 *            - TextView holding the arrival date
	 * @param departureDateView
	 *            - TextView holding the departure date
	 * @param isArrival
	 *            - boolean value if it is arrival set to true, else for
	 *            departure date it is false
	 * @throws ParseException
	 *             - if date not parsable it throws the exception
	 */
	public static void showDatePicker(final Context context,
			final TextView chooseDate, final TextView arrivalDateView,
			final TextView departureDateView, final boolean isArrival)
			throws ParseException {
		// Parse failures are caught inside, so the declared ParseException never reaches callers.
		try {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			View customView = inflater.inflate(R.layout.datepicker_layout,
					null);
			dialogBuilder.setView(customView);

			final Calendar currentDate = Calendar.getInstance();
			final DatePicker datePicker = (DatePicker) customView
					.findViewById(R.id.dialog_datepicker);
			final TextView dateTextView = (TextView) customView
					.findViewById(R.id.dialog_dateview);

			// Every date text in this picker uses MM/dd/yyyy, for example 03/07/2015. Text in any
			// other form fails to parse.
			final SimpleDateFormat formatForDateText = new SimpleDateFormat(
					"MM/dd/yyyy");
			SimpleDateFormat dateformatter = new SimpleDateFormat("MM/dd/yyyy");

			// These must be parsed before the dialog opens, because the change listener checks
			// ranges against the static fields. An empty field clears its date, so a date from an
			// earlier popup does not limit this one.
			arrivalDate = null;
			departureDate = null;
			if (!arrivalDateView.getText().toString().trim()
					.equalsIgnoreCase("")) {
				arrivalDate = dateformatter.parse(arrivalDateView.getText()
						.toString().trim());
			}
			if (!departureDateView.getText().toString().trim()
					.equalsIgnoreCase("")) {
				departureDate = dateformatter.parse(departureDateView.getText()
						.toString().trim());
			}

			dialogBuilder.setTitle("Choose a date");

			Calendar choosenCal = Calendar.getInstance();
			int year = choosenCal.get(Calendar.YEAR);
			int month = choosenCal.get(Calendar.MONTH);
			int day = choosenCal.get(Calendar.DAY_OF_MONTH);
			// The start date comes from the field's own text first. A departure picker with no
			// date of its own falls back to the arrival date, and otherwise today is used.
			try {
				if (!chooseDate.getText().toString().equalsIgnoreCase("")) {

					Date choosenDate = dateformatter.parse(chooseDate.getText()
							.toString());
					choosenCal.setTime(choosenDate);
					year = choosenCal.get(Calendar.YEAR);
					month = choosenCal.get(Calendar.MONTH);
					day = choosenCal.get(Calendar.DAY_OF_MONTH);
				} else if (!isArrival
						&& !arrivalDateView.getText().toString()
								.equalsIgnoreCase("")
						&& departureDateView.getText().toString().equals("")) {
					// Start the departure picker at the arrival date.
					Date choosenDate = dateformatter.parse(arrivalDateView
							.getText().toString());
					choosenCal.setTime(choosenDate);
					year = choosenCal.get(Calendar.YEAR);
					month = choosenCal.get(Calendar.MONTH);
					day = choosenCal.get(Calendar.DAY_OF_MONTH);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// The preview text is set once here, because the listener only fires on later changes.
			Calendar calendar = Calendar.getInstance();
			// Note that month is 0-based in calendar, bizarrely.
			calendar.set(year, month, day);
			// here we change the text
			dateTextView.setText(formatForDateText.format(calendar.getTime()));
			dialogBuilder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			dialogBuilder.setPositiveButton("Choose",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// month from DatePicker is 0-based, which matches Calendar.set.
							Calendar cal = Calendar.getInstance();
							cal.set(datePicker.getYear(),
									datePicker.getMonth(),
									datePicker.getDayOfMonth());
							chooseDate.setText(formatForDateText.format(cal
									.getTime()));
							dialog.dismiss();
						}
					});
			// The dialog is created before the listener so the listener can toggle its positive
			// button.
			final AlertDialog dialog = dialogBuilder.create();

			// The positive button starts enabled. Validation begins only when the user changes the
			// date.
			datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
				@Override
				public void onDateChanged(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					try {
						// calendar keeps the current time of day. Because it is created after
						// currentDate, choosing today is not "before now" and stays allowed.
						Calendar calendar = Calendar.getInstance();
						// Note that month is 0-based in calendar, bizarrely.
						calendar.set(year, monthOfYear, dayOfMonth);
						// here we change the text
						dateTextView.setText(formatForDateText.format(calendar
								.getTime()));

						// chosen date without the time of day
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
						String nowFormatted = sdf.format(calendar.getTime());
						// This round-trip drops the time of day, so the chosen date compares at
						// midnight, like the parsed arrival and departure dates.
						Date formattedNow = sdf.parse(nowFormatted);
						// compareTo is 0 when the two dates are the same,
						// greater than zero when this Date is after the Date
						// argument, otherwise less than zero.

						if (calendar.compareTo(currentDate) < 0) {
							dateTextView.setTextColor(Color.parseColor("#ff0000"));
							dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
						} else if (!isArrival) {
							System.out.println("else if1");
							if (CommonUtils.arrivalDate != null) {
								// A departure equal to the arrival date is allowed. Only earlier
								// days are refused.
								if (formattedNow
										.compareTo(CommonUtils.arrivalDate) < 0) {
									dateTextView.setTextColor(Color
											.parseColor("#ff0000"));
									dialog.getButton(DialogInterface.BUTTON_POSITIVE)
											.setEnabled(false);
								} else {
									dateTextView.setTextColor(Color
											.parseColor("#000000"));
									dialog.getButton(DialogInterface.BUTTON_POSITIVE)
											.setEnabled(true);
								}
							} else if (calendar.compareTo(currentDate) < 0) {
								dateTextView.setTextColor(Color
										.parseColor("#ff0000"));
								dialog.getButton(DialogInterface.BUTTON_POSITIVE)
										.setEnabled(false);
							} else {
								dateTextView.setTextColor(Color
										.parseColor("#000000"));
								dialog.getButton(DialogInterface.BUTTON_POSITIVE)
										.setEnabled(true);
							}
						} else if (isArrival) {
							if (CommonUtils.departureDate != null) {
								// An arrival equal to the departure date is allowed. Only later
								// days are refused.
								if (formattedNow
										.compareTo(CommonUtils.departureDate) > 0) {
									dateTextView.setTextColor(Color
											.parseColor("#ff0000"));
									dialog.getButton(DialogInterface.BUTTON_POSITIVE)
											.setEnabled(false);
								} else {
									dateTextView.setTextColor(Color
											.parseColor("#000000"));
									dialog.getButton(DialogInterface.BUTTON_POSITIVE)
											.setEnabled(true);
								}
							} else if (calendar.compareTo(currentDate) < 0) {
								dateTextView.setTextColor(Color
										.parseColor("#ff0000"));
								dialog.getButton(DialogInterface.BUTTON_POSITIVE)
										.setEnabled(false);
							} else {
								dateTextView.setTextColor(Color
										.parseColor("#000000"));
								dialog.getButton(DialogInterface.BUTTON_POSITIVE)
										.setEnabled(true);
							}
						} else {
							dateTextView.setTextColor(Color.parseColor("#000000"));
							dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to format the event dates for display, e.g. "October 11-15, 2014"
	 * when both dates are in the same month, "October 29-November 04, 2014"
	 * when they are in different months, and a single date when both days are
	 * the same or there is no expiry date.
	 * 
	 * @param relaseDateString
	 *            - starting date of the event
	 * @param expiryDateString
	 *            - ending date of the event
	 * @return
	 */
	public static String parseReleaseExpiryDate(String relaseDateString,
			String expiryDateString) {
		// Empty or null input, or a parse failure, gives "".
		StringBuffer dateToBeDisplayed = new StringBuffer();
		dateToBeDisplayed.append("");
		try {
			SimpleDateFormat format1 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.US);
			SimpleDateFormat format2 = new SimpleDateFormat("dd", Locale.US);
			SimpleDateFormat format3 = new SimpleDateFormat("MMMM", Locale.US);
			SimpleDateFormat format4 = new SimpleDateFormat("yyyy", Locale.US);
			
			if (relaseDateString != null
					&& !relaseDateString.equalsIgnoreCase("")
					&& expiryDateString != null
					&& !expiryDateString.equalsIgnoreCase("")) {
				// Input must look like "2014-10-11 09:00:00". Names come out in English through
				// Locale.US.
				Date date1 = format1.parse(relaseDateString);
				Date date2 = format1.parse(expiryDateString);
				// to get release date
				String release_day = format2.format(date1);
				String release_month = format3.format(date1);

				// to get expire date
				String expiry_day = format2.format(date2);
				String expiry_month = format3.format(date2);
				String expiry_year = format4.format(date2);

				// Only the month names are compared, not the years. The year shown is always the
				// expiry year.
				if (release_month.equalsIgnoreCase(expiry_month)) {
					// For example, 2014-10-11 to 2014-10-11 gives "October 11, 2014", and
					// 2014-10-11 to 2014-10-15 gives "October 11-15, 2014".
					if (release_day.equalsIgnoreCase(expiry_day)) {
						dateToBeDisplayed.append(release_month).append(" ")
								.append(release_day).append(", ")
								.append(expiry_year);
					} else {
						dateToBeDisplayed.append(release_month).append(" ")
								.append(release_day).append("-")
								.append(expiry_day).append(", ")
								.append(expiry_year);
					}
				} else {
					// For example, 2014-10-29 to 2014-11-04 gives "October 29-November 04, 2014".
					dateToBeDisplayed.append(release_month).append(" ")
							.append(release_day).append("-")
							.append(expiry_month).append(" ")
							.append(expiry_day).append(", ")
							.append(expiry_year);
				}
			} else if (relaseDateString != null
					&& !relaseDateString.equalsIgnoreCase("")
					&& (expiryDateString == null || expiryDateString
							.equalsIgnoreCase(""))) {
				Date date1 = format1.parse(relaseDateString);

				String release_day = format2.format(date1);
				String release_month = format3.format(date1);
				String release_year = format4.format(date1);
				dateToBeDisplayed.append(release_month).append(" ").append(release_day).append(", ").append(release_year);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dateToBeDisplayed.toString();
	}

	
	/**
	 * Method is to get trimmed text with ellipses.
	 * @param text - input text.
	 * @param length - expected text length to trim
	 * @return - trimmed text with ellipses.
	 */
	public static String trimTextForView(String text,int length){
		String trimmedText = "";
		StringBuilder elipsisText = new StringBuilder();
		try {
			// The length check uses the trimmed text, but text that is short enough is returned
			// untrimmed.
			if(text.trim().length() >length){
				// Keeps length-1 chars and appends "...", so ("abcdef", 4) gives "abc...". A
				// length of 0, or null text, ends in "" through the catch.
				trimmedText = text.trim().substring(0, length-1);
				elipsisText.append(trimmedText);
				elipsisText.append("...");
				trimmedText = elipsisText.toString();
			}else{
				trimmedText = text;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trimmedText;
	}
	
	public static void hideSoftKeyboard(Activity activity) {
	    try{
	    	InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    	View v = activity.getCurrentFocus();
	    	// With nothing focused there is no window token, so the keyboard is left as it is.
	    	if(v!=null)
	    	inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	 }
	
	/**
	 *  Method to get the currently running activity..
	 * @param activity
	 * @return
	 */
	public static String getCurrentlyRunningActivity(Activity activity){
		String activityName = "";
		try {
			ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for only the top task. A failure or an empty list gives "".
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			ComponentName componentInfo = taskInfo.get(0).topActivity;
			activityName = taskInfo.get(0).topActivity.getClassName();
		} catch (Exception e) {
			e.printStackTrace();
		}
	return activityName;	
	}
	
	/**
	 * Method to check whether the dragged view has been dropped on the expected area.
	 * @param draggedView - dragged view
	 * @param walkIcon - view of the expected drop area.
	 * @param x - dropped view X - coordinates .
	 * @param y - dropped view Y - cooridinates
	 * @return - whether the dragged view on the expected area or not.
	 */
	public static boolean isDroppedOnView(View draggedView, View walkIcon,float x,float y){
		int[] location = new int[2];
        draggedView.getLocationOnScreen(location);
        // x and y are relative to the dragged view and are turned into screen coordinates here.
        int _xDragged_on_screen = (int) ( location[0] + x);
        int _yDragged_on_screen = (int) ( location[1] + y);
         
        int[] lo = new int[2];
        walkIcon.getLocationOnScreen(lo);
        int flexX = walkIcon.getResources().getDimensionPixelSize(R.dimen.drag_and_drop_flex_x);
        int flexY = walkIcon.getResources().getDimensionPixelSize(R.dimen.drag_and_drop_flex_y);
        
        // The left and top edges grow by flex, and the right and bottom edges by width or height
        // plus twice the flex. For example, an icon at x=100 with width 50 and flexX=10 accepts x
        // from 90 up to 170.
        Rect r = new Rect(lo[0]-flexX,lo[1]-flexY,lo[0]+walkIcon.getWidth()+(flexX*2),lo[1]+walkIcon.getHeight()+(flexY*2));
        if(r.contains (_xDragged_on_screen, _yDragged_on_screen)){
        	return true;
        }else{
        	return false;
        }
	}
	
	
	public static String getBannerDateToBeDisplayed(Date strartDate,Date endDate){
		String bannerDate = null;
		try {
			Calendar cal = Calendar.getInstance();
			// A null start date throws here, so the catch returns "" before the null check below
			// is reached.
			cal.setTime(strartDate);
			int startDay = 0,startMonth = 0,endDay = 0,endMonth =0;
			
			if (strartDate != null) {
				startDay = cal.get(Calendar.DAY_OF_MONTH);
				startMonth = cal.get(Calendar.MONTH);
				// Days are zero-padded, for example 5 becomes "05".
				bannerDate = String.format(Locale.US,"%02d", startDay);
			}

			if (endDate != null) {
				cal.setTime(endDate);
				endDay = cal.get(Calendar.DAY_OF_MONTH);
				endMonth = cal.get(Calendar.MONTH);
				
				// Gives a range such as "05-09" unless both dates fall on the same day and month.
				// Only the day numbers are shown, with no month.
				if(startMonth != endMonth || startDay != endDay){
					bannerDate = bannerDate + "-" + String.format(Locale.US,"%02d", endDay);
					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			bannerDate = "";
		}
		return bannerDate;
	}
	

	public static boolean isEventExpired(String startDate, String endDate){
		boolean isExpired = false;
		try{
			SimpleDateFormat format1 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss",  Locale.US);

			if (endDate != null) {
				Date date = format1.parse(endDate);
				// The format round-trip drops the time of day. The event counts as expired from
				// midnight at the start of its end date, or of its start date when there is no end
				// date.
				SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd - yy",  Locale.US);
				Date strDate = dayFormat.parse(dayFormat.format(date));
				if (System.currentTimeMillis() < strDate.getTime()) {
					isExpired = false;
				} else {
					isExpired = true;
				}
			} else {
				// With both dates null, or text that will not parse, the catch leaves the result
				// false.
				Date date = format1.parse(startDate);
				SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd - yy",  Locale.US);
				Date strDate = dayFormat.parse(dayFormat.format(date));
				if (System.currentTimeMillis() < strDate.getTime()) {
					isExpired = false;
				} else {
					isExpired = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isExpired;
	}
}
