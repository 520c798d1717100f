/*
 * Binds the twelve view fields of ExtendedRegistrationActivity to views found by id, and clears
 * them again. inject looks up each id in the source through the ButterKnife finder and casts the
 * result to the field's declared type before assigning it to the activity. reset sets the same
 * fields back to null, so views used through them are valid only between an inject and a reset.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class ExtendedRegistrationActivity$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView fails with the quoted field description if the id is
   * absent, so any layout used with this activity must contain every one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final ExtendedRegistrationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_scrollview, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_company, "field 'companyEditText'");
    target.companyEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_address2, "field 'address2EditText'");
    target.address2EditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_birthdate, "field 'birthDateTextView'");
    target.birthDateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_phone, "field 'phoneEditText'");
    target.phoneEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_relativeLayout_skip, "field 'skipRelativeLayout'");
    target.skipRelativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_anniversary, "field 'anniversaryTextView'");
    target.anniversaryTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_address1, "field 'address1EditText'");
    target.address1EditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_button_register, "field 'registerButton'");
    target.registerButton = (Button) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_city, "field 'cityEditText'");
    target.cityEditText = (EditText) view;
    // The view under the _edittext_state id is cast to Spinner, so the layout must declare it as a
    // Spinner or the cast throws a ClassCastException.
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_state, "field 'stateDropdown'");
    target.stateDropdown = (Spinner) view;
    view = finder.findRequiredView(source, R.id.activity_registration_extended_edittext_zipcode, "field 'zipEditText'");
    target.zipEditText = (EditText) view;
  }

  /**
   * Clears the same twelve fields that inject sets; any field added to inject needs a matching
   * line here.
   */
  public static void reset(ExtendedRegistrationActivity target) {
    target.scrollView = null;
    target.companyEditText = null;
    target.address2EditText = null;
    target.birthDateTextView = null;
    target.phoneEditText = null;
    target.skipRelativeLayout = null;
    target.anniversaryTextView = null;
    target.address1EditText = null;
    target.registerButton = null;
    target.cityEditText = null;
    target.stateDropdown = null;
    target.zipEditText = null;
  }
}
