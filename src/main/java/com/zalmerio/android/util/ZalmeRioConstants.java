/*
 * Builds every backend endpoint string by concatenating one base URL, taken once from a system
 * property with a fallback, with fixed path segments. It also holds the preference keys and tag
 * strings used elsewhere. All the values are static finals worked out when the class loads.
 */
package com.zalmerio.android.util;

/**
 * The base is read only once, at class initialisation, so setting the system property after this
 * class loads changes none of these strings.
 */
public class ZalmeRioConstants {
	/**
	 * Backend URLs, all under one base URL (system property "zalmerio.base.url"), and stored-preference keys.
	 */
	public static final String BASE_URL = System.getProperty("zalmerio.base.url", "http://localhost:8089/zalmerio/");

	/**
	 * These three sub-bases end in a slash so that names can be appended directly. They assume
	 * BASE_URL itself ends in one: a base ending in shop/ gives account endpoints ending in
	 * shop/account/addaddress.
	 */
	public static final String ZALMERIO_ACCOUNT_URL = BASE_URL + "account/";
	public static final String ZALMERIO_PAYMENT_URL = BASE_URL + "payment/";
	public static final String ACTIVITIES_URL = BASE_URL + "activities/";

	/**
	 * This endpoint and those from 160 onward sit directly under the base, not under a sub-base;
	 * their segments contain no leading slash because the base supplies it.
	 */
	public static final String APP_INIT_URL = BASE_URL + "appinit";
	public static final String ADD_ADDRESS_URL = ZALMERIO_ACCOUNT_URL + "addaddress";
	public static final String UPDATE_ADDRESS_URL = ZALMERIO_ACCOUNT_URL + "updateAccount";
	public static final String DELETE_ADDRESS_URL = ZALMERIO_ACCOUNT_URL + "deleteaddress";
	public static final String CHANGE_PASSWORD_URL = ZALMERIO_ACCOUNT_URL + "changepassword";
	/**
	 * The account group: every path here is appended to ZALMERIO_ACCOUNT_URL, so moving that
	 * sub-base moves all six.
	 */
	public static final String GET_INTERESTS_URL = ZALMERIO_ACCOUNT_URL + "interests";

	public static final String ZALMERIO_MENU_URL = BASE_URL + "menu";
	public static final String SEARCH_URL = BASE_URL + "search";
	public static final String PRODUCT_LIST_URL = BASE_URL + "products/list";
	public static final String PRODUCT_DETAIL_URL = BASE_URL + "products/detail";
	public static final String GIVE_CERTIFICATE_CHECKED_URL = BASE_URL + "give/list";
	public static final String GIVE_PRODUCT_DETAILS_URL = BASE_URL + "give/detail";
	public static final String GIVE_CERTIFICATE_URL = BASE_URL + "give/certificate";
	public static final String FETCH_EXCLUSIVES_URL = BASE_URL + "exclusives/list";
	public static final String FETCH_EXCLUSIVES_DETAIL_URL = BASE_URL + "exclusives/detail";
	public static final String FETCH_RATES_POLICIES_URL = BASE_URL + "policies/rates";
	public static final String FETCH_RATES_POLICIES_CART_URL = BASE_URL + "policies/cartrates";
	public static final String FETCH_PRIVACY_POLICY_CONTENT = BASE_URL + "policies/privacy";
	public static final String POST_INFO_DETAILS_URL = BASE_URL + "requestinfo";
	public static final String FETCH_EVENTS_LIST_URL = BASE_URL + "events/list";
	public static final String FETCH_EVENTS_TIMELINE_URL = BASE_URL + "events/timeline";
	public static final String FETCH_EVENTS_DETAIL_URL = BASE_URL + "events/detail";
	public static final String ACCOMMODATION_LIST_URL = BASE_URL + "accommodations/list";
	public static final String ACCOMMODATION_DETAILS = BASE_URL + "accommodations/detail";
	public static final String RECEIPE_URL = BASE_URL + "recipes/list";
	public static final String RECEIPE_DETAIL_URL = BASE_URL + "recipes/detail";
	public static final String RECEIPE_ADDALLTOCART_URL = BASE_URL + "recipes/addalltocart";

	/**
	 * Cart operations, all under cart/; the gift certificate and gift message actions each have a
	 * separate removal endpoint rather than a flag.
	 */
	public static final String MY_CART_FETCH_URL = BASE_URL + "cart/fetch";
	public static final String ADD_CART_URL = BASE_URL + "cart/add";
	public static final String GIVE_ADDTO_CART_URL = BASE_URL + "cart/addgiftcard";
	public static final String UPDATE_CART_URL = BASE_URL + "cart/update";
	public static final String DELETE_FROM_CART_URL = BASE_URL + "cart/delete";
	public static final String EMPTY_CART_URL = BASE_URL + "cart/empty";
	public static final String FETCH_SHIPPING_TYPE_URL = BASE_URL + "cart/shippingmethods";
	public static final String UPDATE_SHIPPING_TYPE_URL = BASE_URL + "cart/setshippingmethod";
	public static final String POST_PROMO_CODE_URL = BASE_URL + "cart/promocode";
	public static final String POST_GIFT_CERTIFICATE_URL = BASE_URL + "cart/giftcertificate";
	public static final String CANCEL_GIFT_CERTIFICATE_URL = BASE_URL + "cart/removegiftcertificate";
	public static final String POST_GIFT_MESSAGE_URL = BASE_URL + "cart/giftmessage";
	public static final String CANCEL_GIFT_MESSAGE_URL = BASE_URL + "cart/removegiftmessage";

	/**
	 * Wish list operations, including buy-now for one item and moving every item to the cart.
	 */
	public static final String FETCH_WISHLIST_URL = BASE_URL + "wishlist/fetch";
	public static final String ADD_TO_WISHLIST_URL = BASE_URL + "wishlist/add";
	public static final String DELETE_FROM_WISHLIST_URL = BASE_URL + "wishlist/delete";
	public static final String WISHLIST_BUY_NOW_URL = BASE_URL + "wishlist/buynow";
	public static final String ADD_ALL_TO_CART_FROM_WISHLIST_URL = BASE_URL + "wishlist/addalltocart";

	/**
	 * To-do list operations, from fetch through submit.
	 */
	public static final String FETCH_TODO_ITEMS_URL = BASE_URL + "todo/fetch";
	public static final String ADD_TO_TODO_LIST_URL = BASE_URL + "todo/add";
	public static final String UPDATE_TO_TODO_LIST_URL = BASE_URL + "todo/update";
	public static final String DELETE_FROM_TODO_LIST_URL = BASE_URL + "todo/delete";
	public static final String SUBMIT_TODO_LIST_URL = BASE_URL + "todo/submit";

	/**
	 * Tracking lookup, also routed through the same backend base rather than a separate host.
	 */
	public static final String FEDEX_TRACK_URL = BASE_URL + "fedex/track";

	/**
	 * Keys for stored values rather than URLs. Renaming one leaves values saved under the old name
	 * unreadable.
	 */
	public static final String LOGIN_RESPONSE_KEY = "loginResponse";
	public static final String GCM_ID_KEY = "gcmRecord";
	public static final String GUEST_USER_SESSION_KEY = "guestUserSession";
	public static final String MAIN_MENU_RESPONSE = "mainMenuResponse";
	public static final String SUB_MENU_SHOP_RESPONSE = "subMenuShopResponse";

	/**
	 * Two distinct marker strings, one for each checkbox state.
	 */
	public static final String CHECKBOX_CHECKED_TEXT_TAG = "checked";
	public static final String CHECKBOX_UNCHECKED_TEXT_TAG = "unchecked";
}
