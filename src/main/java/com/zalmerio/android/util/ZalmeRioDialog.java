package com.zalmerio.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.interfaces.OnServiceRetryListener;

/**
 * Class which is to create dialog for showing any message.
 * 
 */
public class ZalmeRioDialog {
	/**
	 * Used both to build every dialog and to load the message font from assets.
	 */
	private Context ctx;
	AlertDialog alertDialog;
	private int tag;
	DialogActions dialogActions;
	OnServiceRetryListener onServiceRetryListener;

    //Dialog button text listener.
	DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
		// One listener serves every dialog. Only BUTTON1 (the positive button) reaches
		// onPositiveButtonClicked, and any other id goes to onNegativeButtonClicked. The tag
		// reported is the field's current value, so if a second dialog is shown before the first
		// is answered, both report the newer tag.
		public void onClick(DialogInterface dialog, int id) {
		if (id == AlertDialog.BUTTON1) {
			// The dialog is cancelled before the callback runs, so the callback can open another
			// dialog through this object without the old one still on screen.
			dialog.cancel();
			if(dialogActions !=null)
			dialogActions.onPositiveButtonClicked(tag);
			}else{
			dialog.cancel();
			if(dialogActions !=null)
			dialogActions.onNegativeButtonClicked(tag);
		}
		}
	};

	public ZalmeRioDialog(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Method is to show message with ok button in the center of the dialog.
	 * 
	 * @param title
	 * @param message
	 * @param tag 
	 */
	public void showMessage(String title, String message, int tag) {
		// Any failure is printed and swallowed, including a missing font asset or message view. In
		// that case the dialog may already be showing with the default font.
		try {
			this.tag=tag;
			alertDialog = new AlertDialog.Builder(ctx).setMessage(message)
					.setPositiveButton("Ok", mListener).create();
			// The title parameter is never used, and this call removes the title area. Window
			// features must be requested before show(), so this call has to stay ahead of it.
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.show();
			
			// The message view exists only after show() has built the content, so the font is
			// applied after the dialog is shown.
			TextView textView = (TextView)alertDialog.findViewById(android.R.id.message);
			Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/CronosPro-Regular.otf");
			textView.setTypeface(face);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method is to show message with positive and negative button to act on
	 * dialog.
	 * 
	 * @param message
	 *            - message which shows in dialog
	 * @param positiveText
	 *            - button text of positive button
	 * @param negativeText
	 *            - button text of negative button
	 * @param isCancellable
	 *            - whether the dialog can be cancelled without clicking a
	 *            button
	 */
	public void showMessage(String title, String message, String postiveText,
			String negativeText, boolean isCancellable,int tag) {
		// The tag is set outside the try, so it changes even if building the dialog fails.
		this.tag=tag;
		try {
			alertDialog = new AlertDialog.Builder(ctx).setMessage(message)
					.setCancelable(isCancellable)
					.setPositiveButton(postiveText, mListener)
					.setNegativeButton(negativeText, mListener).create();
			// Title is dropped here as in the single-button variant. isCancellable controls
			// whether back or an outside touch can close the dialog without a button callback.
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.show();
			
			TextView textView = (TextView)alertDialog.findViewById(android.R.id.message);
			Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/CronosPro-Regular.otf");
			textView.setTypeface(face);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method is to show dialog with Retry and Cancel button.
	 * @param title
	 * @param message
	 */
	public void showMessageForServiceRetry(String title, String message,int tag) {
		try {
			this.tag=tag;
			// The Retry and Cancel buttons map to the positive and negative callbacks of
			// dialogActions, not to onServiceRetryListener.
			alertDialog = new AlertDialog.Builder(ctx).setMessage(message)
					.setPositiveButton("Retry", mListener)
					.setNegativeButton("Cancel", mListener).create();
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.show();
			
			TextView textView = (TextView)alertDialog.findViewById(android.R.id.message);
			Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/CronosPro-Regular.otf");
			textView.setTypeface(face);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method is to show dialog with Ok and Cancel button to confirm logout.
	 */
	public void showMessageForLogoutConfirmation(String title, String message,int tag) {
		try {
			this.tag=tag;
			alertDialog = new AlertDialog.Builder(ctx).setMessage(message)
					.setPositiveButton("Ok", mListener)
					.setNegativeButton("Cancel", mListener).create();
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.show();
			
			TextView textView = (TextView)alertDialog.findViewById(android.R.id.message);
			Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/CronosPro-Regular.otf");
			textView.setTypeface(face);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Method to show a Yes or No popup asking whether to save the log-in
	 * credentials.
	 */
	public void showSaveMessage(int tag){
		try {
			this.tag=tag;
				// The negative button is added before the positive one, but the shared listener
				// tells them apart by id, not by order.
				alertDialog = new AlertDialog.Builder(ctx)
						.setMessage("Do you want to save your log-in credentials?")
						.setNegativeButton("No", mListener)
						.setPositiveButton("Yes", mListener).create();
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDialog.show();
				TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
				Typeface face = Typeface.createFromAsset(ctx.getAssets(),
						"fonts/CronosPro-Regular.otf");
				textView.setTypeface(face);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to set the listeners to listen about the events on this dialog.
	 * 
	 * @param dialogActions
	 */
	public void setDialogActions(DialogActions dialogActions) {
		this.dialogActions = dialogActions;
	}

    /**
     * This listener is stored but not read anywhere in this class.
     */
    public void setOnServiceRetryListener(OnServiceRetryListener onServiceRetryListener) {
        this.onServiceRetryListener = onServiceRetryListener;
    }
}
