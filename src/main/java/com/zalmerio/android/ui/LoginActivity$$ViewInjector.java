/*
 * Wires the login screen's views into a LoginActivity: each view is looked up by id through
 * ButterKnife's finder, and the four input and button views are assigned to the activity's fields.
 * The forgot-password and skip views are not stored; each only gets a click listener that forwards
 * to the matching activity method.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.ui.LoginActivity target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when the id is absent from the
    // source, so a layout missing any of these six views stops injection.
    view = finder.findRequiredView(source, R.id.activity_login_edittext_password, "field 'passwordEditText'");
    target.passwordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_login_button_login, "field 'loginButton'");
    target.loginButton = (Button) view;
    view = finder.findRequiredView(source, R.id.activity_login_edittext_email, "field 'userNameEditText'");
    target.userNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_login_button_signup, "field 'signUpButton'");
    target.signUpButton = (Button) view;
    view = finder.findRequiredView(source, R.id.activity_login_button_forgotpassword, "method 'onForgotPasswordClicjed'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onForgotPasswordClicjed();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_login_relativeLayout_skip, "method 'onSkipClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onSkipClicked();
        }
      });
  }

  /**
   * Only the four stored fields are nulled; the click listeners attached in inject stay on their
   * views.
   */
  public static void reset(com.zalmerio.android.ui.LoginActivity target) {
    target.passwordEditText = null;
    target.loginButton = null;
    target.userNameEditText = null;
    target.signUpButton = null;
  }
}
