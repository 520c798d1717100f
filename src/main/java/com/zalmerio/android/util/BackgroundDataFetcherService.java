/*
 * On an intent whose extras carry requestCode 900, reads the cached main menu response from
 * LocalStore and posts the first menu item's id to the menu URL as a JSON request, with no
 * progress shown. The reply comes back through onWebServiceCompleted, which stores a non-null
 * SubMenuResponse under SUB_MENU_SHOP_RESPONSE. Failures are only logged or printed, and aborted
 * or cancelled calls do nothing.
 */
package com.zalmerio.android.util;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.zalmerio.android.domain.MenuItem;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.MenuResponse;
import com.zalmerio.android.domain.SubMenuResponse;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

/**
 * Service which fetches the sub menu items for "Cook" from the menu API.
 */
public class BackgroundDataFetcherService extends IntentService implements
		WebService.OnWebServiceCompletedListener {

	private static final String TAG = "BackgroundDataFetcherService";

	/**
	 * Passed with the web call and checked again in the callback, so only replies to this fetch
	 * are cast and stored.
	 */
	private static final int SUB_MENU_FETCH_REQUEST = 1;

	public BackgroundDataFetcherService() {
		super(TAG);
	}

	public BackgroundDataFetcherService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		try {
			Intent tempIntent = intent;
			// An intent without extras throws here; the catch below prints the error and the
			// intent is skipped.
			int mRequestCode = tempIntent.getExtras().getInt("requestCode");
			if (mRequestCode == 900) {
				MenuResponse menuResponse = (MenuResponse) LocalStore
						.retrieveObject(BackgroundDataFetcherService.this,
								ZalmeRioConstants.MAIN_MENU_RESPONSE,
								MenuResponse.class);

				if (menuResponse != null && menuResponse.getMenuItems() != null) {
					// Only the first menu item is used; an empty list throws, and the catch prints
					// it, so no request is sent.
					MenuItem cookMenuItem = (MenuItem) menuResponse.getMenuItems().get(0);
					MenuRequest menuRequest = new MenuRequest(
							cookMenuItem.getId());
					fetchSubMenusFromServer(menuRequest);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This Method is to fetch the sub menu items from the menu service.
	 */
	private void fetchSubMenusFromServer(MenuRequest request) {
		try {
			WebServiceArgs args = new WebServiceArgs(
					ZalmeRioConstants.ZALMERIO_MENU_URL, "post",
					SUB_MENU_FETCH_REQUEST, SubMenuResponse.class);
			args.setContentType(WebServiceArgs.ContentType.JSON);
			args.setAccept(WebServiceArgs.Accept.JSON);
			args.setRequest(request, SerializerFactory.SerializerType.JSON);
			WebServiceManager manager = new WebServiceManager(this, this)
					.setShowProgress(false);
			// The result does not return here; it arrives later through the listener methods of
			// this service.
			manager.execute(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback after servicecall completes.
	 */
	@Override
	public void onWebServiceCompleted(Object result, int requestCode) {

		// Drops null results and other request codes before the cast, so the store is written only
		// for a successful sub menu reply.
		if (result == null || requestCode != SUB_MENU_FETCH_REQUEST) {
			return;
		}

		try {
			if (requestCode == SUB_MENU_FETCH_REQUEST) {
				SubMenuResponse wsMenuResponse = (SubMenuResponse) result;
				if (wsMenuResponse != null) {
					Log.d(TAG,
							"Sub Menu Items for Cook Menu fetched in background");
					LocalStore.storeObject(
							BackgroundDataFetcherService.this,
							ZalmeRioConstants.SUB_MENU_SHOP_RESPONSE,
							wsMenuResponse);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Callback of WebService error
	 */
	@Override
	public void onWebServiceError(String message, int requestCode) {
		// No store write happens on error, so this code leaves any earlier cached sub menu as it
		// was.
		Log.i(TAG, "Sub Menu Items for Cook Menu not fetched in background"
				+ message);
	}

	@Override
	public void onWebServiceAborted(int requestCode) {
	}

	@Override
	public void onWebServiceCancelled(int requestCode) {
	}
}
