/*
 * Fetches the privacy policy and shows it in a web view. onCreateView binds the view and starts a
 * JSON POST with no request object. The completion callback wraps the returned HTML in a page that
 * declares a bundled font and loads it, and failures are shown as toasts. The web view stays
 * hidden, with the progress bar in rootView showing, until a result or an error arrives.
 */
package com.zalmerio.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.PrivacyPolicyResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

public class PrivacyPolicyFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener {

    protected static final String TAG = "PrivacyPolicyFragment";
    View rootView;

    @InjectView(R.id.activity_my_account_privacy_policy_webview_content)
    WebView privacyPolicyWebView;

    /**
     * Request code compared in onWebServiceCompleted to recognise the reply to this fetch.
     */
    private int FETCH_PRIVACY_POLICY_CONTENT_REQUEST = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_my_account_privacy_policy_content, null);
        ButterKnife.inject(this, rootView);

        fetchPrivacyPolicyFromServer();

        return rootView;
    }

    /**
     * If building or starting the call throws, the progress bar is hidden again so the screen does
     * not stay in a loading state.
     */
    private void fetchPrivacyPolicyFromServer() {
        try {

            privacyPolicyWebView.setVisibility(View.GONE);
            AbstractBaseActivity.showProgressBar(rootView);
            WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.FETCH_PRIVACY_POLICY_CONTENT, "post", FETCH_PRIVACY_POLICY_CONTENT_REQUEST, PrivacyPolicyResponse.class);

            service.setContentType(WebServiceArgs.ContentType.JSON);
            service.setAccept(WebServiceArgs.Accept.JSON);
            service.setRequest(null, SerializerFactory.SerializerType.JSON);

            new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
        } catch (Exception e) {
            e.printStackTrace();
            AbstractBaseActivity.hideProgressBar(rootView);
        }
    }

    /**
     * Shows the policy only when content is present and no code is set. Otherwise it toasts a
     * message chosen in this order: the error object's message, the first entry of the
     * error-message array, then the top-level message. The progress bar is hidden after the try,
     * so that step also runs for ignored replies and after exceptions.
     */
    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {

        try {

            if (response != null && requestCode == FETCH_PRIVACY_POLICY_CONTENT_REQUEST) {

                PrivacyPolicyResponse privacyPolicyResponse = (PrivacyPolicyResponse) response;

                if (privacyPolicyResponse.getPrivacyPolicy() != null && privacyPolicyResponse.getCode() == null) {
                    privacyPolicyWebView.loadDataWithBaseURL(null, getHtmlData(privacyPolicyResponse.getPrivacyPolicy().toString()), "text/html", "utf-8", "about:blank");
                    privacyPolicyWebView.setVisibility(View.VISIBLE);
                } else {
                    String message;
                    if (privacyPolicyResponse.getInfo() != null && privacyPolicyResponse.getInfo().getError() != null && privacyPolicyResponse.getInfo().getError().getMesssage() != null) {
                        message = privacyPolicyResponse.getInfo().getError().getMesssage().toString();
                    } else if (privacyPolicyResponse.getInfo() != null && privacyPolicyResponse.getInfo().getErrorMessages() != null) {
                        message = privacyPolicyResponse.getInfo().getErrorMessages()[0].toString();
                    } else {
                        message = privacyPolicyResponse.getMessage().toString();
                    }

                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbstractBaseActivity.hideProgressBar(rootView);
    }

    /**
     * Wraps the given HTML in a full page whose head declares a font face loaded from the app's
     * assets and applies it to the body. Example: "<p>Hi</p>" becomes
     * "<html><head>…</head><body><p>Hi</p></body></html>".
     */
    private String getHtmlData(String data) {

        String head = "<head><style>@font-face {font-family: 'cronospro';src: url('file:///android_asset/fonts/CronosPro-Regular.otf');}body {font-family: 'cronospro';}</style></head>";

        String htmlData = "<html>" + head + "<body>" + data + "</body></html>";

        return htmlData;
    }

    /**
     * Toasts the error text, makes the web view visible and hides the progress bar, so the screen
     * leaves its loading state.
     */
    @Override
    public void onWebServiceError(String error, int requestCode) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        privacyPolicyWebView.setVisibility(View.VISIBLE);
        AbstractBaseActivity.hideProgressBar(rootView);
    }
}
