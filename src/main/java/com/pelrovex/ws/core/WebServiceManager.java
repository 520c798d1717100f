/*
 * Runs one WebService call on an AsyncTask and turns its string result into a listener callback.
 * onPreExecute checks the network on the UI thread and may show a progress dialog. doInBackground
 * registers the task with WebServiceController and calls WebService.execute only when the network
 * was available. onPostExecute unregisters the task, closes the dialog, and treats the text as a
 * raw short answer, a server error, or JSON to deserialize into the args' response type. abort
 * lets QueueExecutor and WebServiceController stop a call from outside.
 */
package com.pelrovex.ws.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.pelrovex.ws.util.HttpUtil;
import com.pelrovex.ws.util.Serializer;
import com.pelrovex.ws.util.SerializerFactory;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;

import java.util.Locale;

/**
 * The manager class for {@link WebService}. Uses {@link AsyncTask} for completing the background processing.
 * Calling the constructor does not execute the request.
 * Use {@link #execute(Object...)} to start the process or {@link #execute()}.
 *
 */
public class WebServiceManager extends AsyncTask<WebServiceArgs, Void, String> implements
		DialogInterface.OnCancelListener {

	private WebService.OnWebServiceCompletedListener mWsCompletedListener;
    /**
     * Captured once in onPreExecute and read by doInBackground and onPostExecute, so both act on
     * the same answer for the whole call.
     */
    private boolean isNetworkOn;

    private boolean shouldShowProgress = true;
	private ProgressDialog progressDialog = null;
	private WebServiceArgs mArgs;
	private WebService ws;
	private Context wActivity;

	/**
	 * Any Context will do (a service too); the progress dialog needs an Activity, so callers
	 * without one turn it off with setShowProgress(false).
	 */
	public WebServiceManager(WebService.OnWebServiceCompletedListener wsCompletedListener, Context activity) {
		setWebServiceCompletedListener(wsCompletedListener);
		this.wActivity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        isNetworkOn = HttpUtil.isNetworkAvailable(wActivity);
        Log.i("Network Status", String.valueOf(isNetworkOn));
		if (shouldShowProgress)
			showProgressDialog();
	}

	@Override
	protected String doInBackground(WebServiceArgs... params) {

		String response = "";

		// Args given through setArgs win, and params[0] is read only when none were set, so
		// calling execute() with no arguments needs setArgs first.
		if (mArgs == null) {
			mArgs = params[0];
		}

		if (mArgs == null) {
			throw new IllegalArgumentException("Argument can not be null.");
		}

        // Without network, no request is made and the task is not registered. The empty string
        // returned here is ignored by onPostExecute, which reports the no-network error instead.
        if(isNetworkOn) {
            WebServiceController.getInstance().add(this);

            ws = new WebService(mArgs);

            response = ws.execute();
        }

		return response;
	}

	public void abort() {
		try {
			if (progressDialog != null && shouldShowProgress) {
				progressDialog.dismiss();
			}
			// cancel(true) interrupts doInBackground, and AsyncTask then runs onCancelled instead
			// of onPostExecute. A call aborted before it finishes therefore reaches the listener
			// only through onWebServiceAborted below.
			cancel(true);
			if (ws != null) {
				ws.abort();
			}
			mWsCompletedListener.onWebServiceAborted(mArgs.getRequestCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPostExecute(String result) {

		// Unregistering first means a later abortAttachedTasks no longer finds a task that is
		// already delivering its result.
		WebServiceController.getInstance().remove(this);

        Log.d("App", "Result: " + result);

		super.onPostExecute(result);
		try {
			if (progressDialog != null && shouldShowProgress) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

        if (isNetworkOn) {
            if (result != null) {
                // Short boolean or empty-array answers are passed through as the raw String and
                // are not deserialized. For example, "[true]" has 6 characters and is delivered
                // unchanged. A marker-tagged reply is at least 22 characters long, so it never
                // matches here.
                if(result.length()<10 && (result.toLowerCase(Locale.US).contains("[true]") || result.toLowerCase(Locale.US).contains("[false]") || result.toLowerCase(Locale.US).contains("[]"))) {
                    getWebServiceCompletedListener().onWebServiceCompleted(result, mArgs.getRequestCode());
                } else if (result.contains("adeoserverreturnerror")) {
                    String[] errorString;
                    // The limit -1 keeps trailing empty pieces. Piece 0 is the body plus the space
                    // WebService added, so a body "Bad token" gives "Bad token ". A body made only
                    // of CR LF gives the three-character string checked next, which is replaced
                    // with a generic message.
                    errorString = result.split("adeoserverreturnerror", -1);
                    if (errorString[0].equals("\r\n "))
                        getWebServiceCompletedListener().onWebServiceError("Hang in there - temporary lag in connection.", mArgs.getRequestCode());
                    else
                        getWebServiceCompletedListener().onWebServiceError(errorString[0], mArgs.getRequestCode());
                } else {
                    Object responseObject;

                    try {
                        Serializer serializer = SerializerFactory.createSerializer(SerializerType.JSON);

                        // Every longer success is parsed as JSON, whatever Accept was requested. A
                        // parse failure is reported as an error and returns before the completed
                        // callback.
                        responseObject = serializer.deserialize(result, mArgs.getResponseType());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getWebServiceCompletedListener().onWebServiceError("Hang in there - temporary lag in connection.", mArgs.getRequestCode());
                        return;
                    }
                    getWebServiceCompletedListener().onWebServiceCompleted(responseObject, mArgs.getRequestCode());
                }
            } else {
                // result is null only when WebService.execute failed before it read a body.
                getWebServiceCompletedListener().onWebServiceError("Hang in there - temporary lag in connection.", mArgs.getRequestCode());
            }
        } else {
            getWebServiceCompletedListener().onWebServiceError("No Network Connection Available. Please Check Your Connection Settings.", mArgs.getRequestCode());
            Log.d("Network Status", String.valueOf(isNetworkOn));
        }
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	private void showProgressDialog() {
		try {
			// ProgressDialog.show already displays the dialog. It is then made non-cancelable, so
			// the back key and outside touches do not cancel it.
			progressDialog = ProgressDialog.show(wActivity, "Loading", "Please wait....");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
			TextView tv=(TextView)progressDialog.findViewById(android.R.id.message);
			// A missing font asset or a title view that cannot be found throws inside this try,
			// which only prints the trace. The dialog stays up, possibly with its default fonts.
			Typeface tf= Typeface.createFromAsset(wActivity.getAssets(),"fonts/CronosPro-Regular.otf");
			tv.setTypeface(tf);

			TextView alertTitle=(TextView)progressDialog.findViewById(wActivity.getResources().getIdentifier("alertTitle", "id", "android"));
			alertTitle.setTypeface(tf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns this so calls can be chained, as QueueExecutor does with setArgs.
	 */
	public WebServiceManager setShowProgress(boolean shouldShowProgress) {
		this.shouldShowProgress = shouldShowProgress;
		return this;
	}

	public WebServiceArgs getArgs() {
		return mArgs;
	}

	/**
	 * Null is rejected here at once, not later in doInBackground.
	 */
	public WebServiceManager setArgs(WebServiceArgs args) {
		if (args == null) {
			throw new IllegalArgumentException("Argument can not be null.");
		}
		mArgs = args;
		return this;

	}
	
	/**
	 * @return the mWsCompletedListener
	 */
	public WebService.OnWebServiceCompletedListener getWebServiceCompletedListener() {
		return mWsCompletedListener;
	}

	/**
	 * @param mWsCompletedListener the mWsCompletedListener to set
	 */
	public void setWebServiceCompletedListener(
			WebService.OnWebServiceCompletedListener mWsCompletedListener) {
		this.mWsCompletedListener = mWsCompletedListener;
	}


}
