/*
 * Binds the dialog fragment's cancel icon, title, header image and web view from an inflated
 * layout into the target's fields, and routes the cancel icon's click to the fragment's dismiss
 * handler. inject must run after the layout exists; reset clears the same four fields.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class CustomWebViewDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomWebViewDialogFragment target, Object source) {
    View view;
    // The description string names the bound field and method in the error ButterKnife raises when
    // this view id is absent.
    view = finder.findRequiredView(source, R.id.dialogfragment_cancel_icon, "field 'cancelImageView' and method 'onClickCancelImageView'");
    target.cancelImageView = (ImageView) view;
    // The click only forwards to onClickCancelImageView, which dismisses the dialog allowing state
    // loss.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickCancelImageView();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.dialogfragment_title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialogfragment_headerimageview, "field 'headerImageView'");
    target.headerImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dialogfragment_webview, "field 'webView'");
    target.webView = (WebView) view;
  }

  /**
   * Nulls exactly the fields that inject set, so the target keeps no view references after
   * teardown.
   */
  public static void reset(CustomWebViewDialogFragment target) {
    target.cancelImageView = null;
    target.titleTextView = null;
    target.headerImageView = null;
    target.webView = null;
  }
}
