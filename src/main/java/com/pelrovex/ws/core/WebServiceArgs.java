package com.pelrovex.ws.core;

import android.util.Log;

import com.pelrovex.ws.util.Serializer;
import com.pelrovex.ws.util.SerializerFactory;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;

import java.util.HashMap;

/**
 * Args class for {@link WebService} and {@link WebServiceManager} class.
 * All the parameters for calling a web method is present here.
 * 
 */
public class WebServiceArgs {
	
	/**
	 * Web method constants.
	 * 
	 */
	public static class WebMethod {
		/**
		 * Lowercase strings that the factory compares with equals, so the case must match.
		 */
		public static final String GET = "get";
		public static final String POST = "post";
		public static final String PUT = "put";
		public static final String DELETE = "delete";
	}
	
	/**
	 * Content type constants.
	 * 
	 */
	public enum ContentType {
		/**
		 * JSON is the default for both content type and accept type.
		 */
		XML, JSON, URL_ENCODED
	}

	/**
	 * The accept type constants.
	 * 
	 */
	public enum Accept {
		XML, JSON
	}

	private HashMap<String, String> mHeaders;
	private String mPayload;
	private String mUrl;
	private String mWebMethod;
	private Accept mAccept;
	private ContentType mContentType;
	private Class<? extends Object> mResponseType;
	private Requestable mRequest;

	private int mRequestCode;

	private boolean mHasFellowCall;

	/**
	 * Creates the instance specifying the response type.
	 * 
	 * @param url The Web Service url.
	 * @param webMethod The Web method.
	 * @param requestCode The request code used to identify the request uniquely. 
	 */
	public WebServiceArgs(String url, String webMethod, int requestCode,
			Class<? extends Responsible> responseType) {
		// Logs on every construction made through this constructor.
		this(url, webMethod, requestCode);
		Log.d("App", "Changed");
		mResponseType = responseType;
	}

	/**
	 * Used for array responses; flags is not read.
	 */
	public WebServiceArgs(String url, String webMethod, int requestCode,
			Class<? extends Responsible[]> responseType, int flags) {
		this(url, webMethod, requestCode);
		mResponseType = responseType;
	}

	/**
	 * Creates the instance.
	 * @param url The Web Service url.
	 * @param webMethod The Web method.
	 * @param requestCode The request code used to identify the request uniquely. 
	 */
	private WebServiceArgs(String url, String webMethod, int requestCode) {
		mUrl = url;
		mWebMethod = webMethod;
		mRequestCode = requestCode;
		// Defaults set here are used unless a setter replaces them: JSON in both directions, no
		// headers.
		mContentType = ContentType.JSON;
		mAccept = Accept.JSON;
		setHeaders(new HashMap<String, String>());
	}

	/**
	 * @return the mRequest
	 */
	public Requestable getRequest() {
		return mRequest;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(Requestable request,
			SerializerType serializerType) {
		// The payload is made once, here; changing the request object later does not change what
		// is sent.
		mRequest = request;
		Serializer serializer = SerializerFactory
				.createSerializer(serializerType);
		mPayload = serializer.serialize(request);
	}

	/**
	 * @return the payload
	 */
	public String getPayload() {
		return mPayload;
	}

	/**
	 * @param payload the payload to set
	 */
	public void setPayload(String payload) {
		mPayload = payload;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * @return the webMethod
	 */
	public String getWebMethod() {
		return mWebMethod;
	}

	/**
	 * @param webMethod the webMethod to set
	 */
	public void setWebMethod(String webMethod) {
		mWebMethod = webMethod;
	}

	public ContentType getContentType() {
		return mContentType;
	}

	public void setContentType(ContentType contentType) {
		mContentType = contentType;
	}

	/**
	 * @return the responseType
	 */
	public Class<? extends Object> getResponseType() {
		return mResponseType;
	}

	/**
	 * @param responseType the responseType to set
	 */
	public void setResponseType(Class<? extends Object> responseType) {
		mResponseType = responseType;
	}

	/**
	 * @return the requestCode
	 */
	public int getRequestCode() {
		return mRequestCode;
	}

	/**
	 * @param requestCode the requestCode to set
	 */
	public void setRequestCode(int requestCode) {
		mRequestCode = requestCode;
	}

	/**
	 * Only stored and returned here.
	 */
	public boolean hasFellowCall() {
		return mHasFellowCall;
	}

	public void setHasFellowCall(boolean hasFellowCall) {
		mHasFellowCall = hasFellowCall;
	}

	public Accept getAccept() {
		return mAccept;
	}

	public void setAccept(Accept accept) {
		mAccept = accept;
	}

	public HashMap<String, String> getHeaders() {
		return mHeaders;
	}

	/**
	 * Replaces the whole map; addHeader then writes into the map passed in.
	 */
	public void setHeaders(HashMap<String, String> headers) {
		mHeaders = headers;
	}

	/**
	 * A later value for the same name replaces the earlier one.
	 */
	public void addHeader(String header, String value) {
		mHeaders.put(header, value);
	}

}
