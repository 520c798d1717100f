package com.zalmerio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmerio.android.util.ZalmeRioConstants;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Year;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * State of the backend stand-in (StubServer stands in for the app's backend): the seed catalogue,
 * accounts, sessions, carts, orders. Tests may read it through StubServer.state().
 */
public final class Store {

	/** A customer account, or a guest when {@code guest} is set; holds its cart and lists too. */
	public static final class Acct {
		public String pass;
		public boolean guest;
		public final JsonObject prof = new JsonObject();
		public final List<JsonObject> addrs = new ArrayList<>(), orders = new ArrayList<>(), cards = new ArrayList<>(),
				wish = new ArrayList<>(), cart = new ArrayList<>(), todo = new ArrayList<>();
		public String defB, defS, coupon, gc, ship;
		public JsonObject giftMsg, shipAddr, billAddr;
	}

	public final JsonObject cat = load();
	public final Map<String, Acct> users = new HashMap<>(), sessions = new HashMap<>();
	public final Map<String, String> devices = new HashMap<>();
	public final Map<String, Double> giftcerts = new HashMap<>();
	public final List<JsonObject> orders = new ArrayList<>(), infoRequests = new ArrayList<>();
	public final List<String> registeredDevices = new ArrayList<>();
	private int seq = 1000;

	Store() {
		for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("giftcerts").entrySet())
			giftcerts.put(e.getKey(), e.getValue().getAsDouble());
	}

	public String id() {
		return String.valueOf(++seq);
	}

	/** Opens a session for the account and returns its key. */
	public String session(Acct a, String device) {
		String key = UUID.randomUUID().toString().replace("-", "");
		sessions.put(key, a);
		devices.put(key, device);
		return key;
	}

	public Acct account(String email, String pass, String first, String last) {
		Acct a = new Acct();
		a.pass = pass;
		a.prof.addProperty("firstname", first);
		a.prof.addProperty("lastname", last);
		a.prof.addProperty("email", email);
		users.put(email.toLowerCase(), a);
		return a;
	}

	private static JsonObject load() {
		String t;
		try {
			t = Files.readString(Paths.get("stubs/server/com/zalmerio/stubserver/catalogue.json"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return JsonParser.parseString(t.replace("{base}", ZalmeRioConstants.BASE_URL)
				.replace("{year}", String.valueOf(Year.now().getValue())).replace("{next}", String.valueOf(Year.now().getValue() + 1))).getAsJsonObject();
	}
}
