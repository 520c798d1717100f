/*
 * An AlertDialog that carries an integer code beside its message so handlers can tell which dialog
 * was shown; the two-argument setMessage sets both at once.
 */
package com.pelrovex.ws.util;

import android.app.AlertDialog;
import android.content.Context;

public class MessageDialog extends AlertDialog {
	private int mDialogCode;

	public MessageDialog(Context context) {
		super(context);
	}

	public int getDialogCode() {
		return mDialogCode;
	}

	public void setDialogCode(int dialogCode) {
		this.mDialogCode = dialogCode;
	}

	public void setMessage(String message, int dialogCode) {
		setMessage(message);
		mDialogCode = dialogCode;
	}

	public void show(int code) {

	}
}
