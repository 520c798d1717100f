/*
 * Runs one HTTP call synchronously on the calling thread. execute builds the request through
 * HttpRequestBaseFactory, creates a fresh client, reads the whole body as a string, and tags
 * non-200 replies with a marker that WebServiceManager looks for. The built request is kept in a
 * field so abort, called from another thread, can cut it off. Each execute call builds a new
 * client and connection manager.
 */
package com.pelrovex.ws.core;

import android.util.Log;

import com.pelrovex.ws.util.StringHelper;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Executes a single HTTP request described by {@link WebServiceArgs}.
 * 
 */
public class WebService {

	/**
	 * Callback the caller on completion or error or on cancellation.
	 * 
	 */
	public interface OnWebServiceCompletedListener {
		void onWebServiceCompleted(Object response, int requestCode);

		void onWebServiceError(String error, int requestCode);

		void onWebServiceCancelled(int requestcode);

		void onWebServiceAborted(int requestcode);
	}

	/**
	 * Set at the start of execute and null before that, which is why abort checks for null.
	 */
	private HttpRequestBase httpRequest;
	private WebServiceArgs mArgs;
	private HttpClient httpClient;

	/**
	 * Creates instance using the provided arguments.
	 * 
	 * @param args
	 *            Web Service arguments.
	 */
	public WebService(WebServiceArgs args) {
		mArgs = args;

	}

	public String execute() {
		String response = null;
		// Failures are printed, not thrown. An exception before the body is read returns null; one
		// while the body is being read returns the empty string set below.
		try {
			HttpResponse httpResponse;

			httpRequest = HttpRequestBaseFactory.newHttpRequestBase(mArgs);
			Log.d("App", mArgs.getUrl());
			Log.d("App Payload", "" + mArgs.getPayload());
			httpClient = getSecuredHttpClient();

			httpResponse = httpClient.execute(httpRequest);
			HttpEntity entity = httpResponse.getEntity();
			// The body is read whatever the status; a response with no entity gives an empty body.
			response = "";
			if (entity != null) {
				InputStream responseStream = entity.getContent();
				response = StringHelper.createString(responseStream);
			}

			Log.d("App", response);

			// Non-200 responses are tagged so the manager reports them as errors
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// For example, a 404 with body "Not found" returns "Not found
				// adeoserverreturnerror", while a 200 body is returned unchanged.
				response += " adeoserverreturnerror";

			}
			Log.d("App", "ResponseCode:"
					+ httpResponse.getStatusLine().getStatusCode());

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;

	}

	public void abort() {
		if (httpRequest != null)
			httpRequest.abort();
	}

	/**
	 * Registers plain sockets on port 80 and SSL sockets on 443, allows 30 connections in total
	 * but one per route, turns off Expect: 100-continue, and uses HTTP/1.1 with a UTF-8 content
	 * charset. Any exception while building the client is printed and null is returned.
	 */
	public HttpClient getSecuredHttpClient() {
		HttpClient httpClient = null;
		DefaultHttpClient httpclient;
		try {
			SchemeRegistry schmReg = new SchemeRegistry();
			schmReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schmReg.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			HttpParams params = new BasicHttpParams();
			params.setParameter("http.conn-manager.max-total", 30);
			params.setParameter("http.conn-manager.max-per-route",
					new ConnPerRouteBean(1));
			params.setParameter("http.protocol.expect-continue", false);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "utf8");

			ClientConnectionManager cm = new ThreadSafeClientConnManager(
					params, schmReg);

			httpclient = new DefaultHttpClient(cm, params);

			return httpclient;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpClient;
	}

}
