/*
 * Applies one font loaded from the app assets to text views across a layout. getParentView climbs
 * to the root of a view's hierarchy and hands it to setFont, which walks the children depth first.
 * Errors are printed, not thrown.
 */
package com.zalmerio.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ApplyTypeFace {

	public static void getParentView(Context context, View view) {
		ViewGroup root = null;

		try {
			if (view != null) {
				// If view is null, root stays null and setFont only loads the font, changing no
				// view.
				root = (ViewGroup) view.getRootView();
			}
			setFont(context, (ViewGroup) root);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to set type face to all the views
	 * 
	 * @param context
	 *            context used to load the font asset
	 * @param paramViewGroup
	 *            group whose child views get the type face
	 */
	public static void setFont(Context context, ViewGroup paramViewGroup) {

		try {
			// The font is loaded again on each call, including every recursive one for a nested
			// group.
			Typeface typeface = Typeface.createFromAsset(
					context.getAssets(), "fonts/CronosPro-Regular.otf");

			if (paramViewGroup != null && paramViewGroup.getChildCount() > 0) {
				for (int i = 0; i < paramViewGroup.getChildCount(); i++) {
					View view = paramViewGroup.getChildAt(i);
					if (view instanceof TextView) {
						((TextView) view).setTypeface(typeface);
					} else if (view instanceof Button) {
						((Button) view).setTypeface(typeface);
					} else if (view instanceof EditText) {
						((EditText) view).setTypeface(typeface);
					} else if (view instanceof ViewGroup) {
						setFont(context, (ViewGroup) view);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
