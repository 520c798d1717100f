/*
 * Looks up the required web view by resource ID in the source and stores it in the target's field.
 * reset sets that field back to null.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class PrivacyPolicyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.PrivacyPolicyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_my_account_privacy_policy_webview_content, "field 'privacyPolicyWebView'");
    target.privacyPolicyWebView = (WebView) view;
  }

  public static void reset(com.zalmerio.android.fragments.PrivacyPolicyFragment target) {
    target.privacyPolicyWebView = null;
  }
}
