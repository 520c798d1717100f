package com.zalmerio.android.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * GcmUtil class helps you to initiate the registration process. 
 * Call register() with sender id.
 */
public class GcmUtil {
    public static final String SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    private Context mContext;
    private GcmRegistrationListener mListener;

    public GcmUtil(Context context) {
        mContext = context;
    }

    /**
     * Call this method to register your application to GCM. A  listener needs to be passed, 
     * to notify the registration result.
     * 
     * @param senderId - the project id that is used while registering to GCM.
     * @param listener - implementation of {@link GcmRegistrationListener}.
     * 
     * @see GcmRegistrationListener
     */
    public void register(String senderId, GcmRegistrationListener listener) {
        // Only one listener is kept; a second register call replaces it before the first task
        // reports back.
        mListener = listener;
        // Registration is a blocking network call, so it runs in an AsyncTask off the main thread.
        new GcmRegistrationTask().execute(senderId);
    }

    /********************* Handling GCM Registration *********************************/
    private class GcmRegistrationTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String registrationId = null;
            try {
                // params[0] is the sender id passed to register().
                registrationId = GoogleCloudMessaging.getInstance(mContext)
                        .register(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
                // Pass the service-unavailable error on to the listener as the result.
                if(SERVICE_NOT_AVAILABLE.equals(e.getMessage())) {
                    // The error text is returned as the result so callers can tell an unavailable
                    // service apart from other failures, which return null.
                    registrationId = e.getMessage();
                }
            }
            return registrationId;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the listener may update the UI.
            if(mListener != null)
                mListener.onGcmRegistrationCompleted(result);
        }
    }

    public interface GcmRegistrationListener {

        /**
         * This callback will return the result of registration. If the service is not available,
         * the response will be SERVICE_NOT_AVAILABLE; on other errors it is null.
         * @param registrationId - the registration id of device.
         * 
         * @see GcmUtil#SERVICE_NOT_AVAILABLE
         */
        void onGcmRegistrationCompleted(String registrationId);

    }

}
