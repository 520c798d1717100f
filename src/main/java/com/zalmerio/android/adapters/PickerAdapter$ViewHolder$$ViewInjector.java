/*
 * Sets PickerAdapter.ViewHolder's lblValues from the view with id lblValues, which
 * findRequiredView expects in the source; reset clears it again.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

/** Injector for com.zalmerio.android.adapters.PickerAdapter$ViewHolder */
public class PickerAdapter$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder,
            PickerAdapter.ViewHolder target, Object source) {

        View view;
        // The cast assumes that view is a TextView.
        view = (View) finder.findRequiredView(source, R.id.lblValues, "field 'lblValues'");
        target.lblValues = (TextView) view;

    }

    public static void reset(PickerAdapter.ViewHolder target) {

        target.lblValues = null;

    }

}
