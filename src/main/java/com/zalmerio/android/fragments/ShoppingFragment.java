/*
 * Shows a screen of three tiles (shop, give, cook), each with an image and a title, filled from a
 * sub-menu response for the menu ID passed in through fetchArguments. When the view is created,
 * the response is taken from LocalStore under that menu ID if it is there; otherwise it is posted
 * for, and the reply is cached and shown in onWebServiceCompleted. Showing the tiles also sends a
 * second request for the shop item's own sub-menu, and that reply is cached under a fixed key.
 * fetchArguments must be called before onViewCreated, and initialize must run before the tiles are
 * filled, because the view lists it builds set the tile order.
 */
package com.zalmerio.android.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.ShoppingBundle;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.interfaces.OnBackPressListener;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The fragment is both the click listener and the web-service callback, so both request types come
 * back to onWebServiceCompleted and are told apart only by their request code.
 */
public class ShoppingFragment extends AbstractBaseFragment implements View.OnClickListener, WebService.OnWebServiceCompletedListener, OnBackPressListener
{

	/**
	 * Request codes are passed into WebServiceArgs and come back as requestCode, which decides how
	 * a reply is handled.
	 */
	private final static int	MENU_FETCH_REQUEST		= 100;
	private final static int	SUB_MENU_FETCH_REQUEST	= 200;

	public static final String	TAG						= "ShoppingFragment";

	RelativeLayout				shopRelativeLayout, giveRelativeLayout, cookRelativeLayout;
	ImageView					shopImageView, giveImageView, cookImageView;
	TextView					shopTextView, giveTextView, cooktextView;

	SubMenuResponse				subMenuResponse;
	private SlidingMenu			slidingMenu;
	private ShoppingBundle		shoppingBundle;

	private ImageLoader			imageLoader;

	/**
	 * The three lists share one order, shop, give, cook, so index i of the response fills
	 * imageViewList[i] and textViewList[i].
	 */
	ArrayList<MenuItemWithImage>	menuItemWithImageList;
	ArrayList<ImageView>			imageViewList;
	ArrayList<TextView>			textViewList;

	/**
	 * Each starts as an empty item from initialize and is replaced when a response has an entry at
	 * its position.
	 */
	MenuItemWithImage				shopMenuItem	= null;
	MenuItemWithImage				giveMenuItem	= null;
	MenuItemWithImage				cookMenuItem	= null;

	private RelativeLayout			subHeaderRelativeLayout;

	private View					view;

	View							rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		// Both branches lock the screen to sensor portrait and show the activity's wrapper view;
		// only the inflated layout differs.
		if (AbstractBaseActivity.isTablet)
		{
			rootView = inflater.inflate(R.layout.activity_shopping_tablet, null);
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

			view = getActivity().findViewById(R.id.activity_fragment_wrapper_view);
			view.setVisibility(View.VISIBLE);
		}
		else
		{
			rootView = inflater.inflate(R.layout.activity_shopping, null);
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			view = getActivity().findViewById(R.id.activity_fragment_wrapper_view);
			view.setVisibility(View.VISIBLE);
		}

		return rootView;

	}

	/**
	 * Must be called before onViewCreated, which reads shoppingBundle with no null check.
	 */
	public void fetchArguments(ShoppingBundle shoppingBundle)
	{
		this.shoppingBundle = shoppingBundle;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initialize();
		setListeners();

		System.out.println("inside onViewCreated:" + shoppingBundle.getMenuID());

		MenuRequest menuRequest = null;

		// A cache hit shows the tiles at once and skips the network fetch; a cached null with a
		// null menu ID does neither, leaving the tiles empty.
		subMenuResponse = (SubMenuResponse) LocalStore.retrieveObject(getActivity(), shoppingBundle.getMenuID(), SubMenuResponse.class);
		if (subMenuResponse != null)
			displayMenusAndImages(subMenuResponse);
		else if (shoppingBundle.getMenuID() != null)
		{
			menuRequest = new MenuRequest(shoppingBundle.getMenuID());
			fetchMenusFromServer(menuRequest);
		}
		// The sliding menu is a static shared through AbstractBaseActivity; it is set to left-only
		// mode here, and an open secondary menu is closed so the content shows.
		slidingMenu = AbstractBaseActivity.slidingMenu;
		slidingMenu.setMode(SlidingMenu.LEFT);

		if (slidingMenu.isSecondaryMenuShowing())
		{
			slidingMenu.showContent();
		}

	}

	/**
	 * initialize private data
	 */
	private void initialize()
	{
		// Any exception is printed and swallowed, so a missing view leaves its field null and
		// setListeners, which runs outside this try, would then throw.
		try
		{
			shopImageView = (ImageView) rootView.findViewById(R.id.activity_shopping_imageview_shopbg);
			cookImageView = (ImageView) rootView.findViewById(R.id.activity_shopping_imageview_cookbg);
			giveImageView = (ImageView) rootView.findViewById(R.id.activity_shopping_imageview_givebg);

			shopRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.activity_shopping_relativeLayout_shopcontainer);
			giveRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.activity_shopping_relativeLayout_givecontainer);
			cookRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.activity_shopping_relativeLayout_cookcontainer);

			shopTextView = (TextView) rootView.findViewById(R.id.activity_shopping_textview_shop);
			cooktextView = (TextView) rootView.findViewById(R.id.activity_shopping_textview_cook);
			giveTextView = (TextView) rootView.findViewById(R.id.activity_shopping_textview_give);

			imageViewList = new ArrayList<ImageView>();
			imageViewList.add(shopImageView);
			imageViewList.add(giveImageView);
			imageViewList.add(cookImageView);

			textViewList = new ArrayList<TextView>();
			textViewList.add(shopTextView);
			textViewList.add(giveTextView);
			textViewList.add(cooktextView);

			shopMenuItem = new MenuItemWithImage();
			cookMenuItem = new MenuItemWithImage();
			giveMenuItem = new MenuItemWithImage();

			mActivity.showActions(Action.VIEW_CART, Action.VIEW_ACCOUNT);

			imageLoader = ImageLoader.getInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set listeners
	 */
	private void setListeners()
	{
		shopRelativeLayout.setOnClickListener(this);
		giveRelativeLayout.setOnClickListener(this);
		cookRelativeLayout.setOnClickListener(this);
	}

	/**
	 * fetch the Menus from Server
	 * 
	 */
	private void fetchMenusFromServer(MenuRequest menuRequest)
	{

		// Posts the request as JSON with no progress indicator; the shop sub-menu fetch uses the
		// same URL but shows progress.
		WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL, "post", MENU_FETCH_REQUEST, SubMenuResponse.class);
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(menuRequest, SerializerFactory.SerializerType.JSON);
		WebServiceManager manager = new WebServiceManager(this, getActivity());
		manager.setShowProgress(false);
		manager.execute(service);
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode)
	{
		// A null response is ignored without a message.
		if (response != null)
		{
			if (requestCode == MENU_FETCH_REQUEST)
			{
				SubMenuResponse wsMenuResponse = (SubMenuResponse) response;
				String message;

				// The fetch runs only on a cache miss, so this is the usual path: cache under the
				// menu ID, then show. If a response was already shown, the new one is only cached.
				if (subMenuResponse == null && wsMenuResponse != null && wsMenuResponse.getMenuItems() != null)
				{
					LocalStore.storeObject(getActivity(), shoppingBundle.getMenuID(), wsMenuResponse);
					displayMenusAndImages(wsMenuResponse);
				}
				else if (wsMenuResponse != null && wsMenuResponse.getMenuItems() != null)
				{
					LocalStore.storeObject(getActivity(), shoppingBundle.getMenuID(), wsMenuResponse);
				}
				else
				{
					// The error text is chosen in order: the nested error message, then the first
					// entry of the error message array, then the top-level message.
					if (wsMenuResponse.getInfo() != null && wsMenuResponse.getInfo().getError() != null && wsMenuResponse.getInfo().getError().getMesssage() != null)
					{
						message = wsMenuResponse.getInfo().getError().getMesssage().toString();
					}
					else if (wsMenuResponse.getInfo() != null && wsMenuResponse.getInfo().getErrorMessages() != null)
					{
						message = wsMenuResponse.getInfo().getErrorMessages()[0].toString();
					}
					else
					{
						message = wsMenuResponse.getMessage().toString();
					}
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				}
			}
			else if (requestCode == SUB_MENU_FETCH_REQUEST)
			{
				SubMenuResponse res = (SubMenuResponse) response;
				String message;

				// A null code counts as success; the reply is cached under a fixed key, not a menu
				// ID, so each shop sub-menu reply replaces the last.
				if (res.getCode() == null)
				{
					LocalStore.storeObject(getActivity(), ZalmeRioConstants.SUB_MENU_SHOP_RESPONSE, res);
				}
				else
				{
					if (res.getInfo() != null && res.getInfo().getError() != null && res.getInfo().getError().getMesssage() != null)
						message = res.getInfo().getError().getMesssage().toString();
					else if (res.getInfo() != null && res.getInfo().getErrorMessages() != null)
						message = res.getInfo().getErrorMessages()[0].toString();
					else
						message = res.getMessage().toString();

					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Display Menus and its respective Image
	 * 
	 * @param subMenuResponse
	 */
	private void displayMenusAndImages(SubMenuResponse subMenuResponse)
	{

		try
		{
			if (subMenuResponse != null)
			{

				// A null item list throws here and the catch below swallows it, leaving the tiles
				// as inflated.
				Log.d(TAG, "Sub Menu Items Count : " + subMenuResponse.getMenuItems().size());

				menuItemWithImageList = subMenuResponse.getMenuItems();
				imageLoader = ImageLoader.getInstance();

				// Only the items in the response are bound: with two items, passes 0 and 1 fill
				// the shop and give tiles and the cook tile stays as inflated. A fourth item makes
				// imageViewList.get(3) throw, which ends the loop in the catch.
				for (int i = 0; i < menuItemWithImageList.size(); i++)
				{
					ImageView imageView = imageViewList.get(i);
					TextView textView = textViewList.get(i);

					MenuItemWithImage menuItemWithImage = menuItemWithImageList.get(i);

					imageLoader.displayImage(menuItemWithImage.getImage(), imageView);

					// Locale.ENGLISH keeps the upper-casing the same on every device locale; a
					// null title throws and ends the loop.
					String capitalizedText = menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH);
					// The typeface is loaded from assets again on each pass.
					Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/CronosPro-Regular.otf");
					textView.setTypeface(font);
					textView.setText(capitalizedText);

					// Items are mapped by position: index 0 is shop, 1 is give and 2 is cook. A
					// position missing from a shorter response keeps its previous item, and the
					// shop sub-menu fetch still runs.
					shopMenuItem = (MenuItemWithImage) subMenuResponse.getMenuItems().get(0);
					if (subMenuResponse.getMenuItems().size() > 2)
						cookMenuItem = (MenuItemWithImage) subMenuResponse.getMenuItems().get(2);
					if (subMenuResponse.getMenuItems().size() > 1)
						giveMenuItem = (MenuItemWithImage) subMenuResponse.getMenuItems().get(1);

					// Requests the sub-menu of item 0; its reply returns as
					// SUB_MENU_FETCH_REQUEST.
					fetchSubMenuForShop(shopMenuItem.getId());

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Differs from fetchMenusFromServer only in its request code, the progress indicator, and
	 * catching errors while building or starting the request.
	 */
	private void fetchSubMenuForShop(String subMenuID)
	{
		try
		{
			MenuRequest menuRequest = new MenuRequest(subMenuID);

			WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL, "post", SUB_MENU_FETCH_REQUEST, SubMenuResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(menuRequest, SerializerFactory.SerializerType.JSON);
			WebServiceManager manager = new WebServiceManager(this, getActivity());
			manager.setShowProgress(true);
			manager.execute(service);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Errors are only logged: no toast and no retry, so the tiles keep whatever they showed
	 * before.
	 */
	@Override
	public void onWebServiceError(String error, int requestCode)
	{
		Log.e(TAG, error);

	}

	@Override
	public void onClick(View view)
	{
	}

	@Override
	public void onFragmentResumed()
	{
		Log.d(TAG, "Inside onFragmentResumed() ");
		if (AbstractBaseActivity.isTablet && subHeaderRelativeLayout != null)
			subHeaderRelativeLayout.setVisibility(View.GONE);
	}

}
