/*
 * Each endpoint is registered as a Route, keyed by the lower-case method and the URL path with
 * repeated slashes collapsed. serve looks up the route, passes the request body through the
 * route's request class (or keeps it raw when that class is null), and runs the handler under the
 * class lock. The result then passes through the route's response class, so fields without @Expose
 * are dropped both ways. A handler reports an error by throwing Fail, whose body becomes the
 * answer; any other runtime exception gives code 500. Any path under img/ gets the same fixed PNG
 * bytes.
 */
package com.zalmerio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.zalmerio.android.domain.*;
import com.zalmerio.stubserver.Store.Acct;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.zalmerio.android.util.ZalmeRioConstants.*;

/**
 * Stands in for the app's backend, which cannot be had here: answers the calls behind the URLs of
 * ZalmeRioConstants on loopback from in-memory state (Store) and the seed catalogue.json. Bodies go
 * through the app's own domain classes, so the JSON names are the app's. Always HTTP 200 with a
 * JSON object; an error carries code, message and info.
 */
public final class StubServer {

	private static final Gson G = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	private static final Gson P = new Gson();
	private static final byte[] PNG = Base64.getDecoder()
			.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4cWALAASQAj2NaoMzAAAAAElFTkSuQmCC");
	private static final Map<String, Route> ROUTES = new HashMap<>();
	private static HttpServer server;
	private static Store st;

	private record Route(Class<?> req, Class<?> res, Function<JsonObject, JsonObject> fn) {
	}

	private static final class Fail extends RuntimeException {
		final JsonObject body;

		Fail(JsonObject body) {
			super(null, null, false, false);
			this.body = body;
		}
	}

	/** Starts the stand-in where ZalmeRioConstants.BASE_URL points; does nothing if it runs already. */
	public static synchronized void start() {
		if (server != null)
			return;
		state();
		try {
			URI u = URI.create(BASE_URL);
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(u.getHost()), u.getPort() < 0 ? 80 : u.getPort()), 0);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot bind the backend stand-in at " + BASE_URL, e);
		}
		server.createContext("/", StubServer::serve);
		server.start();
	}

	/** Drops all state: a fresh catalogue, the seed accounts, no sessions, carts or orders. */
	public static synchronized Store reset() {
		st = new Store();
		for (JsonElement e : st.cat.getAsJsonArray("accounts")) {
			JsonObject j = e.getAsJsonObject();
			Acct a = st.account(s(j, "email"), s(j, "password"), s(j, "firstname"), s(j, "lastname"));
			for (String k : new String[]{"telephone", "company"})
				a.prof.addProperty(k, s(j, k));
			for (JsonElement x : arr(j, "addresses"))
				addAddr(a, x.getAsJsonObject());
			for (JsonElement x : arr(j, "orders")) {
				a.orders.add(x.getAsJsonObject());
				st.orders.add(x.getAsJsonObject());
			}
		}
		return st;
	}

	public static synchronized Store state() {
		return st != null ? st : reset();
	}

	private static void serve(HttpExchange x) throws IOException {
		String p = x.getRequestURI().getPath().replaceAll("/+", "/"), type = "image/png";
		byte[] out = PNG;
		if (!p.startsWith(path(BASE_URL + "img/"))) {
			type = "application/json";
			String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			Route r = ROUTES.get(x.getRequestMethod().toLowerCase(Locale.US) + " " + p);
			JsonObject res;
			synchronized (StubServer.class) {
				try {
					if (r == null)
						throw no("Unknown request " + p);
					JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
					JsonObject q = e == null || !e.isJsonObject() ? new JsonObject()
							: r.req == null ? e.getAsJsonObject() : G.toJsonTree(G.fromJson(e, r.req)).getAsJsonObject();
					res = r.fn.apply(q);
				} catch (Fail f) {
					res = f.body;
				} catch (RuntimeException ex) {
					ex.printStackTrace();
					res = err("500", "Server error: " + ex);
				}
			}
			out = G.toJson((Object) G.fromJson(res, r == null ? Status.class : r.res)).getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(200, out.length);
		try (OutputStream os = x.getResponseBody()) {
			os.write(out);
		}
	}

	private static String path(String url) {
		return URI.create(url).getPath().replaceAll("/+", "/");
	}

	private static void on(String method, String url, Class<?> req, Class<?> res, Function<JsonObject, JsonObject> fn) {
		ROUTES.put(method + " " + path(url), new Route(req, res, fn));
	}

	private static void post(String url, Class<?> req, Class<?> res, Function<JsonObject, JsonObject> fn) {
		on("post", url, req, res, fn);
	}

	// ---- JSON helpers

	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] != null)
				j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : P.toJsonTree(kv[i + 1]));
		return j;
	}

	static String s(JsonObject j, String k) {
		JsonElement e = j == null ? null : j.get(k);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int n(JsonObject j, String k) {
		try {
			return (int) Double.parseDouble(s(j, k));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static JsonArray arr(JsonObject j, String k) {
		return j != null && j.get(k) instanceof JsonArray a ? a : new JsonArray();
	}

	static boolean blank(String v) {
		return v == null || v.trim().isEmpty();
	}

	static JsonObject err(String code, String msg) {
		return o("code", code, "message", msg, "info", o("error", o("message", msg), "errorMessages", new String[]{msg}));
	}

	static Fail no(String msg) {
		return new Fail(err("600", msg));
	}

	static String money(double d) {
		return String.format(Locale.US, "$%,.2f", d);
	}

	static double amt(String v) {
		return v == null ? 0 : Double.parseDouble(v.replaceAll("[$,]", ""));
	}

	static String now(String fmt) {
		return new SimpleDateFormat(fmt, Locale.US).format(new Date());
	}

	/** "MM/dd/yyyy" or "MM-dd-yyyy" as the app sends it, to "yyyy-MM-dd 00:00:00" as it reads it. */
	static String date(String v) {
		String[] p = v == null ? new String[0] : v.split("[-/]");
		return p.length == 3 && p[2].length() == 4 ? p[2] + "-" + p[0] + "-" + p[1] + " 00:00:00" : v;
	}

	static List<JsonObject> list(String key) {
		List<JsonObject> l = new ArrayList<>();
		arr(st.cat, key).forEach(e -> l.add(e.getAsJsonObject()));
		return l;
	}

	static <T> List<T> map(List<JsonObject> l, Function<JsonObject, T> f) {
		List<T> r = new ArrayList<>();
		l.forEach(x -> r.add(f.apply(x)));
		return r;
	}

	static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> f) {
		List<JsonObject> r = new ArrayList<>(l);
		r.removeIf(f.negate());
		return r;
	}

	static JsonObject find(List<JsonObject> l, String key, String id) {
		for (JsonObject x : l)
			if (id != null && id.equals(s(x, key)))
				return x;
		throw no("The requested item was not found.");
	}

	static JsonObject find(String list, String id) {
		return find(list(list), "entity_id", id);
	}

	static JsonObject product(String id) {
		return find(list("products"), "productId", id);
	}

	static String img(JsonObject x, String k) {
		JsonArray a = arr(x, k);
		return a.isEmpty() ? s(x, k) : a.get(0).getAsString();
	}

	static boolean inStock(JsonObject p) {
		return "In Stock".equalsIgnoreCase(s(p, "stock_availability"));
	}

	/** A page of a list, and the page count, for the list endpoints. */
	static List<JsonObject> page(List<JsonObject> l, int page, int per) {
		return l.subList(Math.min(l.size(), (page - 1) * per), Math.min(l.size(), page * per));
	}

	static int pages(List<JsonObject> l, int per) {
		return Math.max(1, (l.size() + per - 1) / per);
	}

	/** A catalogue entry as the detail calls show it: related products and share links filled in. */
	static JsonObject ent(JsonObject x) {
		JsonObject r = x.deepCopy();
		JsonArray rel = new JsonArray();
		for (JsonElement id : arr(x, "related")) {
			JsonObject p = product(id.getAsString());
			rel.add(o("productId", s(p, "productId"), "name", s(p, "name"), "price", s(p, "price"), "imageurl", img(p, "imageurl"),
					"productLabel", s(p, "productLabel"), "stock_availability", s(p, "stock_availability")));
		}
		r.add("related_products", rel);
		String id = x.has("entity_id") ? s(x, "entity_id") : x.has("productId") ? s(x, "productId") : s(x, "exclusives_id");
		r.addProperty("social_share_link", BASE_URL + "share/" + id);
		r.addProperty("android_social_share_link", BASE_URL + "share/" + id);
		r.addProperty("thumbnail_image", img(x, "image"));
		return r;
	}

	/** Menu tiles (id, title, image) of catalogue entries. */
	static List<JsonObject> tiles(List<JsonObject> l) {
		return map(l, x -> o("id", s(x, "entity_id"), "title", s(x, "title"), "image", img(x, "image")));
	}

	/** The "args" of a product: its category and the Shop / Give menu above it. */
	static JsonObject args(JsonObject p) {
		JsonObject sub = st.cat.getAsJsonObject("submenu");
		for (JsonElement e : arr(sub, "1")) {
			JsonObject top = e.getAsJsonObject();
			for (JsonElement m : arr(sub, s(top, "id")))
				if (s(m.getAsJsonObject(), "id").equals(s(p, "category")))
					return o("categoryId", s(p, "category"), "categoryName", s(m.getAsJsonObject(), "title"), "type", s(top, "title").toLowerCase(Locale.US),
							"parentCategoryId", s(top, "id"), "parentCategoryName", s(top, "title"));
		}
		return null;
	}

	/** A product as list rows, cart lines and wishlist items show it. */
	static JsonObject row(JsonObject p) {
		return o("productId", s(p, "productId"), "name", s(p, "name"), "price", s(p, "price"), "imageurl", img(p, "imageurl"),
				"image", img(p, "imageurl"), "productLabel", Objects.requireNonNullElse(s(p, "productLabel"), ""),
				"stock_availability", s(p, "stock_availability"), "productType", s(p, "productType"), "args", args(p));
	}

	// ---- sessions and accounts

	static Acct who(JsonObject q) {
		Acct a = st.sessions.get(s(q, "session_key"));
		if (a == null)
			throw no("Your session has expired. Please sign in again.");
		return a;
	}

	static Acct member(JsonObject q) {
		Acct a = who(q);
		if (a.guest)
			throw no("Please sign in to use this feature.");
		return a;
	}

	/** The full LoginResponse body of an account. */
	static JsonObject login(Acct a, String key) {
		JsonObject p = a.prof.deepCopy();
		JsonArray more = new JsonArray();
		for (JsonObject ad : a.addrs) {
			String id = s(ad, "entity_id");
			if (id.equals(a.defB))
				p.add("billingaddress", ad);
			if (id.equals(a.defS))
				p.add("shippingaddress", ad);
			if (!id.equals(a.defB) && !id.equals(a.defS))
				more.add(ad);
		}
		p.add("addtionaladdresses", more);
		p.add("order", P.toJsonTree(a.orders));
		return o("profileinfo", o("session_key", key, "profile", p));
	}

	/** Fills an address from a request's fields; the region abbreviation becomes the state's name. */
	static JsonObject fill(JsonObject ad, JsonObject q) {
		if (blank(s(q, "firstname")) || blank(s(q, "lastname")) || arr(q, "street").isEmpty() || blank(s(q, "city")) || blank(s(q, "postcode")))
			throw no("Please fill in all required address fields.");
		for (String k : new String[]{"firstname", "lastname", "city", "postcode", "telephone", "country_code"})
			ad.addProperty(k, s(q, k));
		JsonArray street = arr(q, "street").deepCopy();
		while (street.size() < 2)
			street.add("");
		ad.add("street", street);
		String r = s(q, "region");
		ad.addProperty("region", r != null && st.cat.getAsJsonObject("states").has(r) ? s(st.cat.getAsJsonObject("states"), r) : r);
		ad.addProperty("residential", "0".equals(s(q, "residential")) ? "0" : "1");
		return ad;
	}

	static void defaults(Acct a, String id, JsonObject q) {
		if (q.has("default_billing"))
			a.defB = n(q, "default_billing") == 1 ? id : id.equals(a.defB) ? null : a.defB;
		if (q.has("default_shipping"))
			a.defS = n(q, "default_shipping") == 1 ? id : id.equals(a.defS) ? null : a.defS;
	}

	static void addAddr(Acct a, JsonObject q) {
		JsonObject ad = fill(o("entity_id", st.id()), q);
		a.addrs.add(ad);
		defaults(a, s(ad, "entity_id"), q);
	}

	static String key(JsonObject q) {
		return s(q, "session_key");
	}

	// ---- cart

	/** The options chosen for a configurable product, from {attribute_id: value_index}. */
	static JsonArray options(JsonObject p, JsonObject sup) {
		JsonArray opts = new JsonArray();
		for (JsonElement e : arr(p, "attributes")) {
			JsonObject at = e.getAsJsonObject();
			String v = s(sup, s(at, "attribute_id"));
			JsonObject val = null;
			for (JsonElement x : arr(at, "values"))
				if (v != null && v.equals(s(x.getAsJsonObject(), "value_index")))
					val = x.getAsJsonObject();
			if (val == null)
				throw no("Please choose the product's " + s(at, "label") + ".");
			opts.add(o("label", s(at, "label"), "value", s(val, "label")));
		}
		return opts;
	}

	static void addLine(Acct a, JsonObject p, int qty, JsonObject sup) {
		if (qty <= 0)
			throw no("Please enter a valid quantity.");
		if (!inStock(p))
			throw no(s(p, "name") + " is out of stock.");
		JsonArray opts = options(p, sup);
		for (JsonObject l : a.cart)
			if (s(p, "productId").equals(s(l, "productId")) && opts.equals(l.get("options"))) {
				l.addProperty("qty", String.valueOf(n(l, "qty") + qty));
				return;
			}
		JsonObject l = row(p);
		l.addProperty("item", st.id());
		l.addProperty("qty", String.valueOf(qty));
		l.add("options", opts);
		a.cart.add(l);
	}

	static JsonObject method(String code) {
		return find(list("shipping"), "methodCode", code);
	}

	/** The MyCartResponse body of a cart, with totals computed from its lines; code 625 when empty. */
	static JsonObject cart(Acct a) {
		if (a.cart.isEmpty())
			throw new Fail(err("625", "You have no items in your shopping cart."));
		double sub = 0;
		int count = 0;
		boolean ship = false;
		String status = "";
		for (JsonObject l : a.cart) {
			sub += amt(s(l, "price")) * n(l, "qty");
			count += n(l, "qty");
			ship |= !l.has("giftCardProduct");
			if (!inStock(l))
				status = s(l, "name") + " is out of stock. Please remove it from your cart.";
		}
		double disc = a.coupon == null ? 0 : Math.round(sub * st.cat.getAsJsonObject("coupons").get(a.coupon).getAsDouble()) / 100.0;
		double tax = Math.round((sub - disc) * st.cat.get("tax").getAsDouble() * 100) / 100.0;
		double shipAmt = ship && a.ship != null ? method(a.ship).get("price").getAsDouble() : 0;
		double total = sub - disc + tax + shipAmt;
		double gc = a.gc == null ? 0 : Math.min(total, st.giftcerts.get(a.gc));
		total -= gc;
		return o("itemCount", String.valueOf(count), "products", a.cart, "subTotal", money(sub),
				"discount", a.coupon == null ? null : money(disc), "discount_code", a.coupon, "taxTotal", money(tax),
				"shippingMethod", ship ? a.ship : null, "shippingAmount", money(shipAmt), "giftCertAmount", a.gc == null ? null : money(gc),
				"giftcert_code", a.gc, "grandTotal", money(total), "cartStatus", status, "is_shipping_required", ship ? 1 : 0,
				"is_payment_required", total > 0.004 ? 1 : 0, "giftMsg", a.giftMsg);
	}

	static void clearCart(Acct a) {
		a.cart.clear();
		a.coupon = a.gc = a.ship = null;
		a.giftMsg = a.shipAddr = a.billAddr = null;
	}

	static String code(Iterable<String> codes, String v) {
		for (String k : codes)
			if (k.equalsIgnoreCase(v))
				return k;
		return null;
	}

	// ---- wishlist and to-do list

	static JsonObject wish(Acct a) {
		double sum = 0;
		for (JsonObject w : a.wish)
			sum += amt(s(w, "price"));
		return o("products", a.wish.isEmpty() ? null : a.wish, "TotalAmount", money(sum));
	}

	/** Moves a wishlist item to the cart; false when it can't go (gift certificate, out of stock). */
	static boolean toCart(Acct a, JsonObject w) {
		JsonObject p = filter(list("products"), x -> s(x, "productId").equals(s(w, "productId"))).stream().findFirst().orElse(null);
		if (p == null || !inStock(p))
			return false;
		addLine(a, p, 1, w.get("super") instanceof JsonObject sup ? sup : null);
		a.wish.remove(w);
		return true;
	}

	static JsonObject todo(Acct a) {
		String[] keys = {"events", "activities", "accomodations"};
		JsonObject r = new JsonObject();
		for (int i = 0; i < 3; i++) {
			String t = String.valueOf(i + 1);
			List<JsonObject> l = filter(a.todo, x -> t.equals(s(x, "type")));
			if (!l.isEmpty())
				r.add(keys[i], P.toJsonTree(l));
		}
		return r;
	}

	static void todoFields(Acct a, JsonObject t, JsonObject q) {
		for (String k : new String[]{"firstname", "lastname", "email"})
			t.addProperty(k, a.guest ? s(q, k) : s(a.prof, k));
		if (blank(s(t, "email")))
			throw no("Please enter your name and email address.");
		t.addProperty("request_comments", s(q, "requestComments"));
		if ("3".equals(s(t, "type"))) {
			if (blank(s(q, "arrivalDate")) || blank(s(q, "departureDate")))
				throw no("Please choose your arrival and departure dates.");
			t.addProperty("arrival_date", date(s(q, "arrivalDate")));
			t.addProperty("departure_date", date(s(q, "departureDate")));
			if (t.get("arrival_date").getAsString().compareTo(t.get("departure_date").getAsString()) > 0)
				throw no("The departure date must be after the arrival date.");
			t.addProperty("roomsCount", Objects.requireNonNullElse(s(q, "roomsCount"), "1"));
		} else
			t.addProperty("personsCount", Objects.requireNonNullElse(s(q, "personsCount"), "1"));
	}

	static int inTodo(JsonObject q, String type, String id) {
		Acct a = st.sessions.get(key(q));
		return a != null && a.todo.stream().anyMatch(t -> type.equals(s(t, "type")) && id.equals(s(t, "ref"))) ? 1 : 0;
	}

	/** The detail of an event, activity or accommodation, with in_todo for the session's to-do list. */
	static JsonObject todoEnt(JsonObject q, String list, String id, String type) {
		JsonObject x = ent(find(list, s(q, id)));
		x.addProperty("in_todo", inTodo(q, type, s(x, "entity_id")));
		return x;
	}

	static {
		// accounts
		post(ZALMERIO_ACCOUNT_URL + "skiplogin", SkipLoginRequest.class, SkipLoginResponse.class, q -> {
			Acct a = new Acct();
			a.guest = true;
			return o("session_key", st.session(a, s(q, "device_id")));
		});
		post(ZALMERIO_ACCOUNT_URL + "login", Login.class, LoginResponse.class, q -> {
			Acct a = st.users.get(Objects.requireNonNullElse(s(q, "username"), "").trim().toLowerCase());
			if (a == null || !a.pass.equals(s(q, "password")))
				throw no("Invalid login or password.");
			return login(a, st.session(a, s(q, "device_id")));
		});
		post(ZALMERIO_ACCOUNT_URL + "register", Registration.class, LoginResponse.class, q -> {
			String email = Objects.requireNonNullElse(s(q, "email"), "").trim().toLowerCase();
			if (!email.contains("@") || blank(s(q, "password")) || blank(s(q, "firstname")) || blank(s(q, "lastname")))
				throw no("Please fill in all required fields.");
			if (st.users.containsKey(email))
				throw no("There is already an account with this email address.");
			if (!s(q, "password").equals(s(q, "confirmation")))
				throw no("Please make sure your passwords match.");
			Acct a = st.account(email, s(q, "password"), s(q, "firstname"), s(q, "lastname"));
			return login(a, st.session(a, s(q, "device_id")));
		});
		post(ZALMERIO_ACCOUNT_URL + "forgotpassword", ForgotPasswordRequest.class, LoginResponse.class, q -> {
			if (!st.users.containsKey(Objects.requireNonNullElse(s(q, "email"), "").trim().toLowerCase()))
				throw no("There is no account with this email address.");
			return o("message", "Instructions to reset your password have been sent to " + s(q, "email") + ".");
		});
		post(ZALMERIO_ACCOUNT_URL + "myprofile", Request.class, LoginResponse.class, q -> login(member(q), key(q)));
		post(ZALMERIO_ACCOUNT_URL + "logout", Logout.class, LoginResponse.class, q -> {
			String d = s(q, "device_id");
			st.sessions.keySet().removeIf(k -> d != null && d.equals(st.devices.get(k)));
			return new JsonObject();
		});
		post(ADD_ADDRESS_URL, null, LoginResponse.class, q -> {
			Acct a = member(q);
			addAddr(a, q);
			return login(a, key(q));
		});
		post(UPDATE_ADDRESS_URL, UpdateAccountRequest.class, LoginResponse.class, q -> {
			Acct a = member(q);
			JsonObject m = q.getAsJsonObject("method"), ai = m == null ? null : m.getAsJsonObject("accountinfo"),
					ad = m == null ? null : m.getAsJsonObject("address");
			if (ai != null)
				for (String k : ai.keySet()) {
					String v = s(ai, k), old = s(a.prof, "email");
					if (k.equals("email") && !v.equalsIgnoreCase(old)) {
						if (st.users.containsKey(v.toLowerCase()))
							throw no("There is already an account with this email address.");
						st.users.remove(old.toLowerCase());
						st.users.put(v.toLowerCase(), a);
					}
					a.prof.add(k, k.equals("dob") || k.equals("anniversary") ? P.toJsonTree(date(v)) : ai.get(k));
				}
			if (ad != null) {
				fill(find(a.addrs, "entity_id", s(ad, "address_id")), ad);
				defaults(a, s(ad, "address_id"), ad);
			}
			return login(a, key(q));
		});
		post(DELETE_ADDRESS_URL, DeleteAddressRequest.class, LoginResponse.class, q -> {
			Acct a = member(q);
			String id = s(q, "address_id");
			a.addrs.remove(find(a.addrs, "entity_id", id));
			if (id.equals(a.defB))
				a.defB = null;
			if (id.equals(a.defS))
				a.defS = null;
			return login(a, key(q));
		});
		post(CHANGE_PASSWORD_URL, ChangePasswordRequest.class, Status.class, q -> {
			Acct a = member(q);
			String p = s(q, "newPassword");
			if (!a.pass.equals(s(q, "currentPassword")))
				throw no("Your current password is incorrect.");
			if (blank(p) || p.length() < 6)
				throw no("The new password must have at least 6 characters.");
			if (!p.equals(s(q, "newConfirmPassword")))
				throw no("Please make sure your passwords match.");
			a.pass = p;
			return o("message", "Your password has been changed.");
		});
		post(GET_INTERESTS_URL, Logout.class, MyInterestsResponse.class, q -> o("interests", st.cat.get("interests")));
		post(APP_INIT_URL, AppInitRequest.class, Status.class, q -> {
			st.registeredDevices.add(s(q, "device_id"));
			return new JsonObject();
		});

		// catalogue
		on("get", ZALMERIO_MENU_URL, null, MenuResponse.class, q -> o("menu", st.cat.get("menu")));
		post(ZALMERIO_MENU_URL, MenuRequest.class, SubMenuResponse.class, q -> {
			JsonElement sub = st.cat.getAsJsonObject("submenu").get(Objects.requireNonNullElse(s(q, "menu_id"), ""));
			if (sub == null)
				throw no("No menu items found.");
			return o("submenu", sub.isJsonArray() ? sub : P.toJsonTree(tiles(list(sub.getAsString()))));
		});
		post(SEARCH_URL, null, SearchResponse.class, q -> {
			String w = Objects.requireNonNullElse(s(q, "searchQuery"), "").trim().toLowerCase();
			List<JsonObject> r = new ArrayList<>();
			for (JsonObject p : list("products"))
				if (!w.isEmpty() && s(p, "name").toLowerCase().contains(w))
					r.add(o("entity_id", s(p, "productId"), "name", s(p, "name"), "category", args(p).get("type"), "imageurl", img(p, "imageurl")));
			String[][] kinds = {{"recipes", "recipe"}, {"events", "event"}, {"activities", "activity"}, {"accommodations", "accommodation"}};
			for (String[] k : kinds)
				for (JsonObject x : list(k[0]))
					if (!w.isEmpty() && s(x, "title").toLowerCase().contains(w))
						r.add(o("entity_id", s(x, "entity_id"), "name", s(x, "title"), "category", k[1], "imageurl", img(x, "image")));
			if (r.isEmpty())
				throw no("No search results found.");
			return o("searchData", r);
		});
		post(FETCH_EXCLUSIVES_URL, ExclusivesRequest.class, ExclusivesResponse.class, q -> {
			List<JsonObject> all = filter(list("exclusives"), x -> s(x, "type").equalsIgnoreCase(s(q, "exclusiveType")));
			// the footer popup is small: two exclusives a page, more with its "Load More ..."
			int page = Math.max(1, n(q, "page"));
			return o("exclusivesCount", all.size(), "currentPage", page, "totalPage", pages(all, 2), "exclusives", map(page(all, page, 2), StubServer::ent));
		});
		post(FETCH_EXCLUSIVES_DETAIL_URL, ExclusivesDetailRequest.class, ExclusivesDetailResponse.class,
				q -> o("exclusive", List.of(ent(find(list("exclusives"), "exclusives_id", s(q, "exclusives_id"))))));
		Function<JsonObject, JsonObject> rates = q -> o("RatesAndPolicy", st.cat.getAsJsonObject("policies").get("rates"));
		post(FETCH_RATES_POLICIES_URL, null, RatesPoliciesResponse.class, rates);
		post(FETCH_RATES_POLICIES_CART_URL, null, PrivacyPolicyResponse.class, rates);
		post(FETCH_PRIVACY_POLICY_CONTENT, null, PrivacyPolicyResponse.class, q -> o("privacy Policy", st.cat.getAsJsonObject("policies").get("privacy")));
		post(POST_INFO_DETAILS_URL, InfoRequest.class, Status.class, q -> {
			if (blank(s(q, "firstname")) || blank(s(q, "email")) || !s(q, "email").contains("@")) {
				String m = "Please enter your name and a valid email address.";
				throw new Fail(o("code", "600", "info", o("error", o("message", m), "errorMessages", new String[]{m})));
			}
			st.infoRequests.add(q);
			return o("message", "Thank you, we will send you the requested information.");
		});
		Function<JsonObject, JsonObject> products = q -> {
			List<JsonObject> all = filter(list("products"), p -> s(p, "category").equals(s(q, "categoryId")));
			if (all.isEmpty())
				throw no("No products found.");
			int page = Math.max(1, n(q, "page"));
			return o("products", map(page(all, page, 10), StubServer::row), "currentPage", page, "totalPages", pages(all, 10));
		};
		post(PRODUCT_LIST_URL, ProductListRequest.class, ProductListResponse.class, products);
		post(GIVE_CERTIFICATE_CHECKED_URL, ProductListRequest.class, ProductListResponse.class, products);
		Function<JsonObject, JsonObject> detail = q -> o("Productinfo", ent(product(s(q, "productId"))));
		post(PRODUCT_DETAIL_URL, ProductInfoRequest.class, ProductInfoResponse.class, detail);
		post(GIVE_PRODUCT_DETAILS_URL, ProductInfoRequest.class, ProductInfoResponse.class, detail);
		on("get", GIVE_CERTIFICATE_URL, null, GiveCertificateInfo.class, q -> ent(st.cat.getAsJsonObject("giftcard")));
		post(RECEIPE_URL, RecipeRequest.class, RecipeResponse.class, q -> {
			List<JsonObject> r = filter(list("recipes"), x -> arr(x, "meals").contains(P.toJsonTree(Objects.requireNonNullElse(s(q, "categoryId"), ""))));
			if (r.isEmpty())
				throw no("No recipes found.");
			return o("recipes", tiles(r));
		});
		post(RECEIPE_DETAIL_URL, RecipeDetailRequest.class, ReceipeDetail.class, q -> ent(find("recipes", s(q, "recipeId"))));
		on("get", ACCOMMODATION_LIST_URL, null, AccommodationsResponse.class, q -> o("accommodations", tiles(list("accommodations"))));
		post(ACCOMMODATION_DETAILS, AccommodationDetailsRequest.class, AccommodationDetailsResponse.class, q -> todoEnt(q, "accommodations", "entity_id", "3"));
		post(ACTIVITIES_URL, ActivitiesListRequest.class, ActivityListResponse.class, q -> {
			List<JsonObject> all = filter(list("activities"), x -> s(x, "category").equals(s(q, "activityTypeId")));
			if (all.isEmpty())
				throw no("No activities found.");
			int page = Math.max(1, n(q, "page"));
			return o("activities", map(page(all, page, 10), StubServer::ent), "currentPage", page, "totalPages", pages(all, 10));
		});
		post(ACTIVITIES_URL + "viewdetail", ActivityInfoRequest.class, ActivitiesInfoResponse.class, q -> o("activtyinfo", todoEnt(q, "activities", "activityId", "2")));
		post(FETCH_EVENTS_LIST_URL, EventsListRequest.class, EventsListResponse.class, q -> {
			List<JsonObject> all = filter(list("events"), x -> s(x, "category").equals(s(q, "eventTypeId")));
			if (all.isEmpty())
				throw no("No events found.");
			int page = Math.max(1, n(q, "page"));
			return o("events", map(page(all, page, 10), StubServer::ent), "currentPage", page, "totalPage", pages(all, 10));
		});
		post(FETCH_EVENTS_DETAIL_URL, EventsDetailRequest.class, EventsDetailResponse.class, q -> o("eventinfo", todoEnt(q, "events", "eventId", "1")));
		post(FETCH_EVENTS_TIMELINE_URL, EventTimelineRequest.class, EventsTimelineResponse.class, q -> {
			List<JsonObject> all = filter(list("events"), x -> s(x, "category").equals(s(q, "eventTypeId")) && s(x, "release_date").startsWith(s(q, "year") + "-"));
			if (all.isEmpty())
				throw no("No events found for " + s(q, "year") + ".");
			return o("events", map(all, StubServer::ent));
		});

		// cart
		post(ADD_CART_URL, AddCartRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			addLine(a, product(s(q, "productId")), n(q, "qty"), q.getAsJsonObject("super_attribute"));
			return cart(a);
		});
		post(GIVE_ADDTO_CART_URL, GiveCertificateAddToCart.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			JsonObject g = st.cat.getAsJsonObject("giftcard");
			String to = s(q, "mail_to_email");
			if (!s(g, "productId").equals(s(q, "productId")) || !arr(g, "prices").contains(P.toJsonTree(money(n(q, "card_amount")))))
				throw no("Please choose a gift certificate amount.");
			if (blank(to) || !to.contains("@"))
				throw no("Please enter a valid recipient email address.");
			a.cart.add(o("item", st.id(), "productId", s(g, "productId"), "name", s(g, "name") + " for " + to, "price", money(n(q, "card_amount")),
					"image", img(g, "imageurl"), "qty", String.valueOf(Math.max(1, n(q, "qty"))), "productType", "simple",
					"stock_availability", "In Stock", "giftCardProduct", "1", "options", new JsonArray()));
			return cart(a);
		});
		post(RECEIPE_ADDALLTOCART_URL, RecipeAddAllToCartRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			int k = 0;
			for (JsonElement id : arr(find("recipes", s(q, "recipeId")), "related")) {
				JsonObject p = product(id.getAsString());
				if (inStock(p) && arr(p, "attributes").isEmpty()) {
					addLine(a, p, 1, null);
					k++;
				}
			}
			if (k == 0)
				throw no("None of this recipe's products are available right now.");
			JsonObject c = cart(a);
			c.addProperty("recipeCartAction", k + (k == 1 ? " item has" : " items have") + " been added to your cart.");
			return c;
		});
		post(MY_CART_FETCH_URL, Request.class, MyCartResponse.class, q -> cart(who(q)));
		post(UPDATE_CART_URL, UpdateCartRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			for (JsonElement e : arr(q, "products")) {
				JsonObject l = find(a.cart, "item", s(e.getAsJsonObject(), "item"));
				if (n(e.getAsJsonObject(), "qty") <= 0)
					throw no("Please enter a valid quantity.");
				l.addProperty("qty", String.valueOf(n(e.getAsJsonObject(), "qty")));
			}
			return cart(a);
		});
		post(DELETE_FROM_CART_URL, DeleteCartRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			a.cart.remove(find(a.cart, "item", s(q, "item")));
			return cart(a);
		});
		post(EMPTY_CART_URL, Request.class, EmptyCartResponse.class, q -> {
			Acct a = st.sessions.get(key(q));
			if (a != null)
				clearCart(a);
			return new JsonObject();
		});
		post(FETCH_SHIPPING_TYPE_URL, Request.class, ShippingMethodsResponse.class, q -> {
			if (who(q).shipAddr == null)
				throw no("Please add a shipping address first.");
			return o("shippingMethods", map(list("shipping"), m -> o("methodCode", s(m, "methodCode"),
					"methodTitle", s(m, "methodTitle") + " - " + money(m.get("price").getAsDouble()))));
		});
		post(UPDATE_SHIPPING_TYPE_URL, UpdateShippingTypeRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			a.ship = s(method(s(q, "shipping_method")), "methodCode");
			return cart(a);
		});
		post(POST_GIFT_MESSAGE_URL, GiftMessageRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			if (blank(s(q, "message")))
				throw no("Please enter a gift message.");
			a.giftMsg = o("sender", s(q, "sender"), "recipient", s(q, "recepient"), "message", s(q, "message"), "giftwrap", n(q, "giftwrap"));
			return cart(a);
		});
		post(CANCEL_GIFT_MESSAGE_URL, Request.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			a.giftMsg = null;
			return cart(a);
		});
		post(POST_PROMO_CODE_URL, PromoCodeRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			String c = code(st.cat.getAsJsonObject("coupons").keySet(), s(q, "coupon_code"));
			if (n(q, "remove") != 1 && c == null)
				throw no("The coupon code \"" + s(q, "coupon_code") + "\" is not valid.");
			a.coupon = n(q, "remove") == 1 ? null : c;
			return cart(a);
		});
		post(POST_GIFT_CERTIFICATE_URL, GiftCertificateRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			String c = code(st.giftcerts.keySet(), s(q, "giftcert_code"));
			if (c == null || st.giftcerts.get(c) <= 0)
				throw no("The gift certificate \"" + s(q, "giftcert_code") + "\" is not valid.");
			a.gc = c;
			return cart(a);
		});
		post(CANCEL_GIFT_CERTIFICATE_URL, GiftCertificateRequest.class, MyCartResponse.class, q -> {
			Acct a = who(q);
			a.gc = null;
			return cart(a);
		});

		// checkout
		post(ZALMERIO_PAYMENT_URL + "guestaddress", null, MyCartResponse.class, q -> {
			Acct a = who(q);
			JsonObject ad = fill(o("entity_id", st.id()), q);
			if (n(q, "default_shipping") == 1)
				a.shipAddr = ad;
			if (n(q, "default_billing") == 1)
				a.billAddr = ad;
			return cart(a);
		});
		post(ZALMERIO_PAYMENT_URL + "setaddress", PaymentAddAddressRequest.class, MyCartResponse.class, q -> {
			Acct a = member(q);
			JsonObject ad = find(a.addrs, "entity_id", s(q, "address_id"));
			if ("billing".equalsIgnoreCase(s(q, "type")))
				a.billAddr = ad;
			else
				a.shipAddr = ad;
			return cart(a);
		});
		post(ZALMERIO_PAYMENT_URL + "getstoredcreditcards", Request.class, CreditCardListResponse.class, q -> {
			Acct a = who(q);
			if (a.cards.isEmpty())
				throw new Fail(err("640", "You have no stored credit cards."));
			return o("cardList", a.cards);
		});
		post(ZALMERIO_PAYMENT_URL + "setcreditcard", PaymentRequest.class, CreditCardListResponse.class, q -> {
			Acct a = who(q);
			return o("cardList", List.of(find(a.cards, "cardId", s(q, "card_id"))));
		});
		post(ZALMERIO_PAYMENT_URL + "placeorder", PaymentRequest.class, PlaceOrderResponse.class, q -> {
			Acct a = who(q);
			JsonObject c = cart(a);
			boolean ship = n(c, "is_shipping_required") == 1;
			if (!blank(s(c, "cartStatus")))
				throw no(s(c, "cartStatus"));
			if (ship && a.shipAddr == null || a.billAddr == null)
				throw no("Please add your shipping and billing addresses.");
			if (ship && a.ship == null)
				throw no("Please choose a shipping method.");
			String token = s(q, "card_token");
			if (n(c, "is_payment_required") == 1) {
				if (s(q, "card_id") != null)
					find(a.cards, "cardId", s(q, "card_id"));
				else if (blank(token))
					throw no("Please enter your payment details.");
				else if (n(q, "saveCard") == 1 && !a.guest) {
					Card card = Token.retrieve(token).getCard(); // the card behind the token, as the payment service tells it
					a.cards.add(o("cardId", st.id(), "cardHolderName", s(a.billAddr, "firstname") + " " + s(a.billAddr, "lastname"),
							"cardNumber", "XXXX-XXXX-XXXX-" + card.getLast4(), "cardType", card.getBrand()));
				}
			}
			if (a.gc != null)
				st.giftcerts.merge(a.gc, -amt(s(c, "giftCertAmount")), Double::sum);
			String num = String.valueOf(100000000 + Integer.parseInt(st.id()));
			JsonObject ord = o("order_number", num, "created_at", now("yyyy-MM-dd HH:mm:ss"), "base_subtotal", s(c, "subTotal"),
					"base_grand_total", s(c, "grandTotal"), "order_status", "Pending",
					"itemlist", map(a.cart, l -> o("name", s(l, "name"), "price", s(l, "price"), "image", s(l, "image"), "qty", n(l, "qty"))));
			if (ship) {
				String trk = "7700" + num;
				ord.addProperty("fedexTrackingNumber", trk);
				ord.addProperty("fedexTrackHash", Base64.getEncoder().encodeToString(trk.getBytes(StandardCharsets.UTF_8)));
				ord.add("track", o("status", "Shipment information sent to FedEx", "service", s(method(a.ship), "methodTitle"),
						"deliverydate", now("yyyy-MM-dd"), "deliverytime", now("HH:mm:ss"), "signedby", "",
						"deliverylocation", s(a.shipAddr, "city") + ", " + s(a.shipAddr, "region") + ", " + s(a.shipAddr, "country_code")));
			}
			st.orders.add(ord);
			if (!a.guest)
				a.orders.add(ord);
			clearCart(a);
			return o("message", "Your order has been placed successfully.", "orderDetails", ord);
		});
		post(FEDEX_TRACK_URL, FedexTrackingRequest.class, FedexTrackingResponse.class, q -> {
			JsonObject ord = find(filter(st.orders, x -> x.has("track")), "fedexTrackHash", s(q, "fedexTrackHash"));
			JsonObject t = ord.getAsJsonObject("track").deepCopy();
			t.add("progressdetail", P.toJsonTree(List.of(o("activity", s(t, "status"), "deliverydate", s(t, "deliverydate"),
					"deliverytime", s(t, "deliverytime"), "deliverylocation", s(t, "deliverylocation")))));
			t.addProperty("tracking", s(ord, "fedexTrackingNumber"));
			t.addProperty("carrier", "fedex");
			return o("trackInfo", t);
		});

		// wishlist
		post(ADD_TO_WISHLIST_URL, AddWishListRequest.class, WishlistResponse.class, q -> {
			Acct a = member(q);
			JsonObject g = st.cat.getAsJsonObject("giftcard"), sup = q.getAsJsonObject("super_attribute");
			boolean gift = s(g, "productId").equals(s(q, "productId"));
			JsonObject p = gift ? o("productId", s(g, "productId"), "name", s(g, "name"), "price", arr(g, "prices").get(0),
					"imageurl", img(g, "imageurl"), "productType", "simple") : row(product(s(q, "productId")));
			JsonArray opts = gift ? new JsonArray() : options(product(s(q, "productId")), sup);
			if (a.wish.stream().noneMatch(w -> s(w, "productId").equals(s(p, "productId")) && opts.equals(w.get("options")))) {
				p.addProperty("item", st.id());
				p.add("options", opts);
				p.add("super", sup);
				a.wish.add(p);
			}
			return wish(a);
		});
		post(FETCH_WISHLIST_URL, Request.class, WishlistResponse.class, q -> wish(member(q)));
		post(DELETE_FROM_WISHLIST_URL, DeleteCartRequest.class, WishlistResponse.class, q -> {
			Acct a = member(q);
			a.wish.remove(find(a.wish, "item", s(q, "item")));
			JsonObject r = a.wish.isEmpty() ? err("622", "You have no items in your wishlist.") : wish(a);
			r.add("products", P.toJsonTree(a.wish));
			return r;
		});
		post(ADD_ALL_TO_CART_FROM_WISHLIST_URL, Request.class, WishlistResponse.class, q -> {
			Acct a = member(q);
			for (JsonObject w : new ArrayList<>(a.wish))
				toCart(a, w);
			return wish(a);
		});
		post(WISHLIST_BUY_NOW_URL, DeleteCartRequest.class, WishlistResponse.class, q -> {
			Acct a = member(q);
			JsonObject w = find(a.wish, "item", s(q, "item"));
			if (!toCart(a, w))
				throw no(s(w, "name") + " can't be added to the cart right now.");
			return wish(a);
		});

		// to-do list and information requests
		post(FETCH_TODO_ITEMS_URL, Request.class, TodoListItemsResponse.class, q -> todo(who(q)));
		post(ADD_TO_TODO_LIST_URL, TodolistRequest.class, TodoListItemsResponse.class, q -> {
			Acct a = who(q);
			String[][] kinds = {{"events", "1", "events", "eventId"}, {"activities", "2", "activities", "activityId"},
					{"accomodations", "3", "accommodations", "accomodationId"}};
			for (String[] k : kinds)
				if (k[0].equals(s(q, "type"))) {
					JsonObject x = find(k[2], s(q, k[3]));
					if (inTodo(q, k[1], s(x, "entity_id")) == 1)
						throw no(s(x, "title") + " is already in your To-Do list.");
					JsonObject t = o("entity_id", st.id(), "ref", s(x, "entity_id"), "title", s(x, "title"), "type", k[1], "is_submitted", "0",
							"release_date", s(x, "release_date"), "expiry_date", s(x, "expiry_date"));
					todoFields(a, t, q);
					a.todo.add(t);
					return todo(a);
				}
			throw no("Unknown To-Do item type.");
		});
		post(UPDATE_TO_TODO_LIST_URL, TodolistRequest.class, TodoListItemsResponse.class, q -> {
			Acct a = who(q);
			todoFields(a, find(a.todo, "entity_id", s(q, "entity_id")), q);
			return todo(a);
		});
		post(DELETE_FROM_TODO_LIST_URL, DeleteTodoItemRequest.class, TodoListItemsResponse.class, q -> {
			Acct a = who(q);
			a.todo.remove(find(a.todo, "entity_id", s(q, "entity_id")));
			return todo(a);
		});
		post(SUBMIT_TODO_LIST_URL, Request.class, TodoListItemsResponse.class, q -> {
			Acct a = who(q);
			List<JsonObject> open = filter(a.todo, t -> "0".equals(s(t, "is_submitted")));
			if (open.isEmpty())
				throw no("There are no new items in your To-Do list to submit.");
			open.forEach(t -> t.addProperty("is_submitted", "1"));
			return todo(a);
		});
	}
}
