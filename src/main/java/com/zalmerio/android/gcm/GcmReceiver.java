/*
 * Handles broadcasts that carry a JSON payload in the "pushnotificationMsg" extra and turns them
 * into a tappable system notification. The payload is parsed into a GcmAlertResponse whose args
 * hold a CategoryResponse. Only when a LoginResponse is stored does it go on: the args type picks
 * one of the builder methods, which fills an activity intent for tablet or phone.
 * pushNotificationMessage then wraps that intent and posts it. The steps pass data through the
 * context, gcmAlertResponse and notification_Intent fields, so they must run in this order. Each
 * step catches and prints its own exceptions, so a failure ends only that step and later steps see
 * whatever the fields hold.
 */
package com.zalmerio.android.gcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zalmerio.android.domain.CategoryResponse;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.GcmAlertResponse;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.PushNotificationType;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.AccommodationCategoryActivityForTablet;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.ui.ActivitiesCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.ActivitiesDetailActivityForPhone;
import com.zalmerio.android.ui.CookingCategoryWrapperActivityForTablet;
import com.zalmerio.android.ui.CookingDetailsActivityForPhone;
import com.zalmerio.android.ui.EventsCategoryActivityForTablet;
import com.zalmerio.android.ui.EventsDetailActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForTablet;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class GcmReceiver extends BroadcastReceiver{

	private static final String TAG="GcmReceiver";

	/**
	 * Set at the start of every onReceive and read by every later step for LocalStore access,
	 * intents and system services.
	 */
	private Context context;
	/**
	 * Replaced by parsePushData whenever the payload extra is present, and may be only partly
	 * filled if parsing stopped early.
	 */
	private GcmAlertResponse gcmAlertResponse;
	/**
	 * Assigned by one of the builder methods. pushNotificationMessage posts nothing while it is
	 * null.
	 */
	private Intent notification_Intent;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must be stored first because the helpers read this field rather than taking the context
		// as a parameter.
		this.context=context;
		try {
			// Broadcasts without the payload extra are ignored entirely.
			if(intent.getExtras()!=null&&intent.getExtras().getString("pushnotificationMsg")!=null
					) {				
				parsePushData(intent);
				// Despite its name, this call checks for a stored login and then builds and posts
				// the notification.
				getGuestUserSessionId();
			}
		}
		catch(Exception e)
		{			
			e.printStackTrace();
		}
	}
	private void parsePushData(Intent intent) {
		try {
			if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().getString("pushnotificationMsg")!=null){
				// Created before parsing, so if a later key is missing the fields set so far
				// remain and args stays null.
				gcmAlertResponse=new GcmAlertResponse();
				JSONObject jso = new JSONObject(intent.getExtras().getString("pushnotificationMsg"));
				if(jso!=null){					
					// On Android's JSONObject, getString throws for a missing key instead of
					// returning null, so parsing stops at the first absent key and the catch below
					// handles it.
					if(jso.getString("title")!=null){
						gcmAlertResponse.setTitle(jso.getString("title"));
					}
					if(jso.getString("desc")!=null){
						gcmAlertResponse.setDesc(jso.getString("desc"));
					}
					if(jso.getString("typeId")!=null){
						gcmAlertResponse.setTypeId(jso.getString("typeId"));
					}
					CategoryResponse categoryResponse = new CategoryResponse();
					if(jso.getString("args")!=null){
						// args is read as text and parsed again, which works whether it arrives as
						// a nested object or as a string holding JSON.
						JSONObject jsonObject = new JSONObject(jso.getString("args"));
						categoryResponse.setCategoryId(jsonObject.getString("categoryId"));
						categoryResponse.setCategoryName(jsonObject.getString("categoryName"));
						if(jsonObject.getString("type")!=null){
							categoryResponse.setType(jsonObject.getString("type"));
						}
						if(jsonObject.getString("parentCategoryId")!=null){
							categoryResponse.setParentCategoryId(jsonObject.getString("parentCategoryId"));
						}
						if(jsonObject.getString("parentCategoryName")!=null){
							categoryResponse.setParentCategoryName(jsonObject.getString("parentCategoryName"));
						}
						// Reached only when all five args keys exist. Otherwise args stays null,
						// and updatePendingIntent's getArgs().getType() then throws, so no
						// notification is shown.
						gcmAlertResponse.setArgs(categoryResponse);

						Log.d(TAG,""+categoryResponse.toString());



					}
				}
				Log.d(TAG,"gcm response titlE:"+gcmAlertResponse.getTitle());
				Log.d(TAG,"GcmAlertResponse TypeID:"+gcmAlertResponse.getTypeId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serves both the SHOP type (isShop true) and the GIVE type (false). It clears the stored
	 * right menu object and records PRODUCTS as the exclusive type before choosing a screen.
	 */
	private void onNewProductAddedInShop(boolean isShop) {
		try {
			LocalStore.storeObject(context, "right_menu_object", null);
			LocalStore.storeObject(context, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());
			if (AbstractBaseActivity.isTablet) {
				notification_Intent=new Intent(context, ShoppingCategoryWrapperActivityForTablet.class);
			}
			else {
				notification_Intent=new Intent(context, ProductDetailActivityForPhone.class);
				// Only the phone screens get hideExclusives; the tablet wrapper opens without it.
				notification_Intent.putExtra("hideExclusives", true);
			}
			notification_Intent.putExtra("isShop", isShop);
			// A null parent category name makes toUpperCase throw after the intent already exists,
			// so the notification is still posted without the remaining extras.
			notification_Intent.putExtra("shoppingTitle",gcmAlertResponse.getArgs().getParentCategoryName().toUpperCase());
			notification_Intent.putExtra("shoppingMenuID", gcmAlertResponse.getArgs().getParentCategoryId());
			notification_Intent.putExtra("productID", gcmAlertResponse.getTypeId());
			notification_Intent.putExtra("categoryID", gcmAlertResponse.getArgs().getCategoryId());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}	

	/**
	 * Events screens read the id and parent menu under their own keys. The upper-cased parent name
	 * is also sent as shoppingTitle.
	 */
	private void onNewEventAdded() {
		try {
			LocalStore.storeObject(context, "right_menu_object", null);
			LocalStore.storeObject(context, "EXCLUSIVE_TYPE", ExclusivesType.EVENTS.getStatusCode());
			if (AbstractBaseActivity.isTablet) {
				notification_Intent=new Intent(context, EventsCategoryActivityForTablet.class);
			}
			else {
				notification_Intent=new Intent(context, EventsDetailActivity.class);
				notification_Intent.putExtra("hideExclusives", true);
			}
			notification_Intent.putExtra("EVENT_ID", gcmAlertResponse.getTypeId());
			notification_Intent.putExtra("MENUID_EVENTS_TITLE",gcmAlertResponse.getArgs().getParentCategoryName().toUpperCase());
			notification_Intent.putExtra("MENUID_EVENTS", gcmAlertResponse.getArgs().getParentCategoryId());
			notification_Intent.putExtra("shoppingTitle",gcmAlertResponse.getArgs().getParentCategoryName().toUpperCase());
			notification_Intent.putExtra("categoryID", gcmAlertResponse.getArgs().getCategoryId());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Like the product builder, but stores ACTIVITIES as the exclusive type and uses the activity
	 * screens' extra keys.
	 */
	private void onNewActivityAdded() {
		try {
			LocalStore.storeObject(context, "right_menu_object", null);
			LocalStore.storeObject(context, "EXCLUSIVE_TYPE", ExclusivesType.ACTIVITIES.getStatusCode());
			if (AbstractBaseActivity.isTablet) {
				notification_Intent=new Intent(context, ActivitiesCategoryWrapperActivityForTablet.class);
			}
			else {
				notification_Intent=new Intent(context, ActivitiesDetailActivityForPhone.class);
				notification_Intent.putExtra("hideExclusives", true);
			}
			notification_Intent.putExtra("activityID", gcmAlertResponse.getTypeId());
			notification_Intent.putExtra("activitiesMenuTitle",gcmAlertResponse.getArgs().getParentCategoryName().toUpperCase());
			notification_Intent.putExtra("activityMenuID", gcmAlertResponse.getArgs().getParentCategoryId());
			notification_Intent.putExtra("categoryID", gcmAlertResponse.getArgs().getCategoryId());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Sends only the entity id and upper-cased parent title; no category id is passed for
	 * accommodations.
	 */
	private void onNewAccommodationAdded() {
		try {
			LocalStore.storeObject(context, "right_menu_object", null);
			LocalStore.storeObject(context, "EXCLUSIVE_TYPE", ExclusivesType.ACCOMMODATIONS.getStatusCode());
			if (AbstractBaseActivity.isTablet) {
				notification_Intent = new Intent(context, AccommodationCategoryActivityForTablet.class);
			} else {
				notification_Intent = new Intent(context,AccommodationDetailsActivityForPhone.class);
				notification_Intent.putExtra("hideExclusives", true);
			}
			notification_Intent.putExtra("ACCOMMODATION_ENTITIY_ID",gcmAlertResponse.getTypeId());
			notification_Intent.putExtra("MENUID_ACCOMMODATION_TITLE",gcmAlertResponse.getArgs().getParentCategoryName().toUpperCase());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Also the fallback for any args type that matches none of the known codes.
	 */
	private void onNewRecipeAdded() {
		try {
			LocalStore.storeObject(context, "right_menu_object", null);
			LocalStore.storeObject(context, "EXCLUSIVE_TYPE", ExclusivesType.RECIPES.getStatusCode());
			if (AbstractBaseActivity.isTablet) {
				notification_Intent = new Intent(context, CookingCategoryWrapperActivityForTablet.class);
			} else {
				notification_Intent = new Intent(context, CookingDetailsActivityForPhone.class);
				notification_Intent.putExtra("hideExclusives", true);
			}
			notification_Intent.putExtra("recipe", gcmAlertResponse.getTypeId());
			Log.d(TAG,"Recipe ID From Push Notification; "+gcmAlertResponse.getTypeId());
			notification_Intent.putExtra("from_push_notification", true);
			// The cooking title comes from the args type rather than a category name.
			notification_Intent.putExtra("cookingTitle", gcmAlertResponse.getArgs().getType().toUpperCase());
			notification_Intent.putExtra("cookingMenuID", gcmAlertResponse.getArgs().getCategoryId());
			notification_Intent.putExtra("parentCookingMenuID",gcmAlertResponse.getArgs().getParentCategoryName().toUpperCase());
			notification_Intent.putExtra("parentCookingTitle", gcmAlertResponse.getArgs().getParentCategoryId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without a stored LoginResponse, or if reading it throws, the method returns quietly and no
	 * notification is posted.
	 */
	private void getGuestUserSessionId() {

		try {
			LoginResponse loginResponse=LocalStore.retrieveObject(context, ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
			if(loginResponse!=null)
			{
				updatePendingIntent();
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs parsePushData to have run first. The type is compared case-insensitively against the
	 * PushNotificationType codes, and any other non-null type falls through to the recipe screen.
	 */
	private void updatePendingIntent(){
		try {
			if(gcmAlertResponse!=null&&gcmAlertResponse.getArgs().getType()!=null){
				if(gcmAlertResponse.getArgs().getType().equalsIgnoreCase(PushNotificationType.SHOP.getStatusCode())){

					onNewProductAddedInShop(true);

				}
				else if(gcmAlertResponse.getArgs().getType().equalsIgnoreCase(PushNotificationType.GIVE.getStatusCode())){					
					onNewProductAddedInShop(false);
				}
				else if(gcmAlertResponse.getArgs().getType().equalsIgnoreCase(PushNotificationType.ACCOMMODATIONS.getStatusCode())){	
					onNewAccommodationAdded();
				}
				else if(gcmAlertResponse.getArgs().getType().equalsIgnoreCase(PushNotificationType.EVENTS.getStatusCode())){	
					onNewEventAdded();
				}
				else if(gcmAlertResponse.getArgs().getType().equalsIgnoreCase(PushNotificationType.ACTIVITIES.getStatusCode())){	
					onNewActivityAdded();
				}
				else{
					onNewRecipeAdded();
				}
				// Runs after the builder even if the builder threw partway, so a partly filled
				// intent can still be posted.
				pushNotificationMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void pushNotificationMessage() {
		try {
			// A description is required because it becomes the notification text and the
			// push_message extra.
			if(gcmAlertResponse!=null&&gcmAlertResponse.getDesc()!=null&&notification_Intent!=null){
				String message=gcmAlertResponse.getDesc();

				if(message!=null&&message.length()>0){
					// The request code comes from the minute tag and the message, as the notification
					// does, so FLAG_UPDATE_CURRENT keeps each notification's extras apart.
					int requestCode=(getNotificationTag()+message).hashCode();
					// putExtra changes the shared intent and returns it, so push_message is added
					// to the field itself.
					PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, notification_Intent.putExtra("push_message", message), PendingIntent.FLAG_UPDATE_CURRENT);

					Notification.Builder nBuilder =
							new Notification.Builder(context)
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setTicker("ZalmeRio Alert")
					.setContentText(message)
					.setAutoCancel(true)
					.setSmallIcon(R.drawable.notification_icon).setContentIntent(pIntent);

					NotificationManager mNotificationManager =
							(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// build() exists from Jelly Bean on; older versions use the deprecated
					// getNotification().
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						// The minute tag plus the message-based id mean the same text within one
						// minute replaces the earlier notification, while a later minute adds a
						// new one. The tag is computed again here, so at a minute boundary it can
						// differ from the request code's tag.
						mNotificationManager.notify(getNotificationTag(), getNotificationId(message), nBuilder.build());
					} 
					else {
						mNotificationManager.notify(getNotificationTag(), getNotificationId(message), nBuilder.getNotification());
					}



				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sums the character codes and adds the length. For "Hi": 72 + 105 = 177, plus 2 gives 179.
	 * Messages with the same characters in another order get the same id.
	 */
	public int getNotificationId(String message){
		int id = 0;
		char[] chars = message.toCharArray();
		int len=chars.length;
		for(int i=0; i < len ; i++){
			id += chars[i];
		}
		return id+len;
	}
	
	/**
	 * Formats the current time to minute precision in the default time zone as day-month-year
	 * hours:minutes. Locale.US keeps the digits ASCII whatever the device locale.
	 */
	public String getNotificationTag(){

		Date date=new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.US);


		return sdf.format(date);
	}

}
