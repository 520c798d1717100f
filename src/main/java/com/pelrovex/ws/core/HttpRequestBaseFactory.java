/*
 * Turns a WebServiceArgs into an Apache HttpClient request. The method string picks GET, POST, PUT
 * or DELETE, and POST and PUT also get a UTF-8 string body with a content type. Every request that
 * is built then gets an Accept header followed by the caller's extra headers. Any other method
 * string makes the factory return null, so callers must handle a missing request.
 */
package com.pelrovex.ws.core;

import com.pelrovex.ws.core.WebServiceArgs.Accept;
import com.pelrovex.ws.core.WebServiceArgs.ContentType;
import com.pelrovex.ws.core.WebServiceArgs.WebMethod;

import java.io.UnsupportedEncodingException;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

/**
 * Factory that builds HTTP requests from {@link WebServiceArgs}.
 * 
 */
public class HttpRequestBaseFactory {

	public static HttpRequestBase newHttpRequestBase(final WebServiceArgs args) {
		HttpRequestBase request = null;

		// Method strings are compared with equals against the lowercase constants in WebMethod, so
		// "GET" in capitals ends at the null return.
		if (args.getWebMethod().equals(WebMethod.GET)) {
			request = new HttpGet(args.getUrl());
		} else if (args.getWebMethod().equals(WebMethod.POST)) {
			request = new HttpPost(args.getUrl());
			setEntity((HttpPost) request, args);
		} else if (args.getWebMethod().equals(WebMethod.PUT)) {
			request = new HttpPut(args.getUrl());
			setEntity((HttpPut) request, args);
		} else if (args.getWebMethod().equals(WebMethod.DELETE)) {
			request = new HttpDelete(args.getUrl());
		} else {
			return null;
		}
		// This runs for all four methods. Accept is added before the caller's headers, and
		// addHeader appends rather than replaces, so a caller-supplied Accept is sent alongside
		// the built one.
		setHeaders(request, args);

		return request;
	}

	private static void setHeaders(HttpRequestBase request, WebServiceArgs args) {

		if (args.getAccept() == Accept.JSON) {
			request.addHeader("Accept", "application/json");
		} else if (args.getAccept() == Accept.XML) {
			request.addHeader("Accept", "application/xml");
		}

		Set<Entry<String, String>> headers = args.getHeaders().entrySet();

		for (Entry<String, String> header : headers) {
			request.addHeader(header.getKey(), header.getValue());

		}
	}

	private static void setEntity(HttpEntityEnclosingRequestBase request,
			WebServiceArgs args) {
		try {

			// If this encoding is rejected, the catch below only prints the trace, and the request
			// goes out with no body.
			StringEntity entity = new StringEntity(args.getPayload(), HTTP.UTF_8);

			// When the content type is null, no branch matches, and the entity gets no type and
			// the request no Content-Type header.
			if (args.getContentType() == ContentType.XML) {
				entity.setContentType("application/xml");
				request.addHeader("Content-Type", "application/xml");
			} else if (args.getContentType() == ContentType.JSON) {
				entity.setContentType("application/json");
				request.addHeader("Content-Type", "application/json");
			} else if (args.getContentType() == ContentType.URL_ENCODED) {
				entity.setContentType("application/x-www-form-urlencoded");
				request.addHeader("Content-Type",
						"application/x-www-form-urlencoded");
			}

			request.setEntity(entity);

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

	}
}
