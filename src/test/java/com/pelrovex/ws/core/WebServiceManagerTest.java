/*
 * Runs WebServiceManager end to end against an in-process HTTP server bound to a free loopback
 * port. Each call starts with a server that always answers with a fixed status and body, posts a
 * JSON request with request code 7, then polls the main looper until the listener records
 * something. The single test checks three outcomes in turn: an error status, a success body, and
 * an unreachable server. The shared results list is cleared between them.
 */
package com.pelrovex.ws.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.annotations.Expose;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The library's request path that every screen rests on, against a loopback endpoint. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceManagerTest {

	public static class Echo implements Responsible {
	}

	static class Req implements Requestable {
		@Expose String name = "tent";
	}

	private HttpServer server;
	private final List<Object> results = new ArrayList<Object>();

	private String serve(final int status, final String body) throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back when the URL is
		// built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/ws";
	}

	@After
	public void stop() {
		// Stops only the last server stored in the field; the test stops each earlier one itself
		// before serve replaces it.
		if (server != null) server.stop(0);
	}

	private void call(String url) throws Exception {
		// A real Robolectric activity gives the manager a context whose main looper the polling
		// loop below can drive.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WebServiceArgs args = new WebServiceArgs(url, WebServiceArgs.WebMethod.POST, 7, Echo.class);
		args.setRequest(new Req(), SerializerType.JSON);
		new WebServiceManager(new WebService.OnWebServiceCompletedListener() {
			public void onWebServiceCompleted(Object response, int requestCode) { results.add(requestCode); results.add(response); }
			public void onWebServiceError(String error, int requestCode) { results.add(requestCode); results.add("error:" + error); }
			public void onWebServiceCancelled(int requestcode) { }
			public void onWebServiceAborted(int requestcode) { }
		}, activity).execute(args);
		// Waits at most about 4 s (200 × 20 ms), idling the main looper each pass so that
		// callbacks posted to it run. The listener adds the request code first, then the payload.
		for (int i = 0; i < 200 && results.isEmpty(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(7, results.get(0));
	}

	@Test
	public void errorPathsReachTheListener() throws Exception {
		call(serve(500, "Out of stock"));
		// The error text arrives with a trailing space after the server's body.
		assertEquals("error:Out of stock ", results.get(1));
		stop();
		results.clear();
		call(serve(200, "[true]"));
		assertEquals("[true]", results.get(1));
		stop();
		results.clear();
		// The server is stopped before the call, so the URL's port refuses the connection and the
		// manager reports its connection-lag message.
		String url = serve(200, "{}");
		stop();
		call(url);
		assertEquals("error:Hang in there - temporary lag in connection.", results.get(1));
	}
}
