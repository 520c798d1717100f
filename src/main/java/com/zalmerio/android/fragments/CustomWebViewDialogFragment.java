package com.zalmerio.android.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * {@link CustomWebViewDialogFragment} is created to display HTML content in the web view.
 */
public class CustomWebViewDialogFragment extends DialogFragment {

    @InjectView(R.id.dialogfragment_title)
    TextView titleTextView;
    @InjectView(R.id.dialogfragment_headerimageview)
    ImageView headerImageView;
    @InjectView(R.id.dialogfragment_cancel_icon)
    ImageView cancelImageView;
    @InjectView(R.id.dialogfragment_webview)
    WebView webView;

    /**
     * One instance is shared by getInstance calls, so each call replaces the arguments of the
     * same fragment instead of creating a new one, unless that fragment is still added.
     */
    static CustomWebViewDialogFragment customWebViewDialogInstance = null;

    /**
     * To get {@link CustomWebViewDialogFragment} instance with HTML content to be displayed.
     *
     * @deprecated Use {@link #getInstance(String, String, String)} instead.
     * @param htmlData String with HTML content to be displayed in web view.
     * @return {@link CustomWebViewDialogFragment} object to display HTML content in the web view.
     */
    @Deprecated
    public static CustomWebViewDialogFragment getInstance(String htmlData){
        if(customWebViewDialogInstance == null){
            customWebViewDialogInstance = new CustomWebViewDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("htmlData", htmlData);
        customWebViewDialogInstance.setArguments(bundle);
        // The retained instance survives configuration changes, so the arguments set here stay
        // with it across rotation.
        customWebViewDialogInstance.setRetainInstance(true);
        return customWebViewDialogInstance;
    }

    /**
     * To get {@link CustomWebViewDialogFragment} instance with custom header title,
     * header image url and Html content to be displayed in web view.
     *
     * @param title String with Header title
     * @param htmlData String with HTML content to be displayed in web view.
     * @param headerImageURL String for URL of the header image.
     * @return {@link CustomWebViewDialogFragment} object to display HTML content in the web view.
     */
    public static CustomWebViewDialogFragment getInstance(String title, String htmlData, String headerImageURL){
        // The same instance is reused here unless it is still added, so this overload and the
        // deprecated one overwrite each other's arguments.
        if(customWebViewDialogInstance == null || customWebViewDialogInstance.isAdded()){
            customWebViewDialogInstance = new CustomWebViewDialogFragment();
        }

        // These keys must match the ones read in onCreateView. A key left out reads back as null.
        Bundle bundle = new Bundle();
        bundle.putString("titleString", title);
        bundle.putString("headerImageURL", headerImageURL);
        bundle.putString("htmlData", htmlData);

        customWebViewDialogInstance.setArguments(bundle);
        customWebViewDialogInstance.setRetainInstance(true);
        return customWebViewDialogInstance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_customwebview, container);

        try {
            // requestFeature must run before the window's content is added, which is why it is
            // called here while the view is still unattached.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The injected fields are null until this call, so every view access must come after
            // it.
            ButterKnife.inject(this, view);
            cancelImageView.bringToFront();

            String textToBeDisplayed = getArguments().getString("htmlData");
            String headerImageURL = getArguments().getString("headerImageURL");
            String titleText = getArguments().getString("titleString");

            // A null or empty title hides the title view.
            if(titleText != null && titleText.length() > 0) {
                titleTextView.setText(titleText);
                ApplyTypeFace.getParentView(getActivity(), titleTextView);
            } else {
                // If there is no Header title, hide the view.
                titleTextView.setVisibility(View.GONE);
            }

            // Only null hides the header. An empty URL is still passed to the image loader.
            if(headerImageURL == null){
                // If there is no Header image URL, hide the view.
                headerImageView.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().displayImage(headerImageURL, headerImageView);
            }

            webView.setBackgroundColor(Color.WHITE);
            // A null base URL means relative links and resources in the HTML do not resolve. The
            // history entry is recorded as about:blank.
            webView.loadDataWithBaseURL(null, textToBeDisplayed, "text/html", "utf-8", "about:blank");

        } catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * To set the height for imageView 2 x 3.
     *
     * @param view ImageView.
     */
    public void setImageViewHeight(final ImageView view) {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // The width is 90% of the screen, so 1080 px gives 972 px, and the height becomes 2 *
            // 972 / 3 = 648 px.
            final int width = (int) (displaymetrics.widthPixels * 0.9);

            ViewTreeObserver vtoIndividual = view.getViewTreeObserver();
            // The layout params are changed only once layout has run, when getLayoutParams is
            // populated.
            vtoIndividual.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = (2 * width) / 3;
                    view.setLayoutParams(layoutParams);
                    view.requestLayout();

                    // Before JELLY_BEAN only removeGlobalOnLayoutListener exists. Removing the
                    // listener makes it run once, because setting the params triggers another
                    // layout.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @OnClick(R.id.dialogfragment_cancel_icon)
    public void onClickCancelImageView(){
        // This avoids an exception when the cancel icon is tapped after the activity's state has
        // been saved.
        dismissAllowingStateLoss();
    }
}
