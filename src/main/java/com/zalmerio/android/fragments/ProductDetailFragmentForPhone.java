/*
 * Shows one product on a phone screen. It fetches the product from a web service, fills in price,
 * SKU, description, image gallery, attribute pickers, video and related products, and sends
 * add-to-cart and add-to-wishlist requests. Callers first inflate the view (onCreateView injects
 * the fields), then call an initializeProductDetailFragmentForPhone overload to set productId and
 * wire the host activity's footer and subheader, then call fetchProductDetails. Responses return
 * through onWebServiceCompleted, which routes by request code, stores productInfoResponse and
 * calls populateProductDetails. Most clicks go to one onClick that compares the clicked view with
 * the fields. The cart count is shared with the rest of the app through LocalStore under the key
 * "cart_count".
 */
package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.adapters.AttributesAdapter;
import com.zalmerio.android.adapters.RelatedProductsListAdapter;
import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.AddCartRequest;
import com.zalmerio.android.domain.AddWishListRequest;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.ProductAttributes;
import com.zalmerio.android.domain.ProductInfoRequest;
import com.zalmerio.android.domain.ProductInfoResponse;
import com.zalmerio.android.domain.RelatedProducts;
import com.zalmerio.android.domain.WishlistResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.LoginActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.VideoViewActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.PopoverView;
import com.zalmerio.app.R;
import com.zalmerio.helper.ZalmeRioAlert;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Class for displaying Product details
 *
 */
public class ProductDetailFragmentForPhone extends AbstractBaseFragment implements
	WebService.OnWebServiceCompletedListener, View.OnClickListener, PopoverView.PopoverViewDelegate, DialogActions,
	AdapterView.OnItemClickListener, View.OnTouchListener, PickerFragment.PickerSelectedListener
{
	public static final String TAG = "ProductDetailFragmentForPhone";
	@InjectView(R.id.fragment_productdetails_imageview_picture_grey)
	ImageView pictureNormalImageView;
	@InjectView(R.id.fragment_productdetails_imageview_picture_white)
	ImageView pictureSelectedImageView;
	@InjectView(R.id.fragment_productdetails_imageview_showdescription)
	@Optional
	ImageView landscapeShowDescriptionImageView;
	@InjectView(R.id.fragment_productdetails_selected_imageview_showdescription)
	@Optional
	ImageView selectedlandscapeShowDescriptionImageView;
	@InjectView(R.id.fragment_productdetails_viewpager)
	ViewPager viewPager;
	@InjectView(R.id.fragment_productdetails_button_addtocart)
	Button addToCartButton;
	@InjectView(R.id.fragment_productdetails_imageview_video_grey)
	ImageView videoImageViewGrey;
	@InjectView(R.id.fragment_productdetails_textview)
	TextView productShortDescription;
	@InjectView(R.id.fragment_productdetails_relatedproducts_listview)
	HListView relatedProductsListView;
	@InjectView(R.id.fragment_productdetails_rightslider)
	@Optional
	public ImageView rightSliderButton;
	@InjectView(R.id.fragment_productdetails_textview_pricevalue)
	TextView productPriceTextView;
	@InjectView(R.id.fragment_productdetails_textview_itemid)
	TextView productItemIdTextView;
	@InjectView(R.id.fragment_productdetails_buttonlayout)
	@Optional
	LinearLayout buttonLayout;

	@InjectView(R.id.fragment_productdetail_phone_scrollview)
	ScrollView parentScrollView;
	@InjectView(R.id.fragment_productdetails_viewpagerlayout)
	@Optional
	RelativeLayout viewPagerLayout;
	@InjectView(R.id.fragment_productdetails_contentlayout)
	@Optional
	RelativeLayout textContentLayout;
	@InjectView(R.id.fragment_productdetails_viewpager_right_swipe)
	ImageView galleryRightArrow;
	@InjectView(R.id.fragment_productdetails_horizontalpicker_quantity)
	HorizontalNumberPicker quantityPicker;
	@InjectView(R.id.fragment_productdetails_imageview_fork)
	ImageView forkImageView;
	@InjectView(R.id.fragment_productdetails_viewpager_left_swipe)
	ImageView galleryLeftArrow;
	@InjectView(R.id.fragment_productdetails_layout_relatedproducts)
	@Optional
	LinearLayout relativeProductsLayout;
	@InjectView(R.id.lineDivider)
	View lineDivider;
	@InjectView(R.id.fragment_productdetails_button_addtowishlist)
	Button addToWishListButton;
	@InjectView(R.id.layoutAttributes)
	LinearLayout layoutAttributes;
	
	/**
	 * The layout inflated in onCreateView. resizeViewPagerLayout searches it for the gallery
	 * container.
	 */
	View rootView;
	/**
	 * Assigned only in onClick's picture branch. populateProductDetails uses a local variable of
	 * the same name and does not touch this field.
	 */
	ViewPagerAdapter adapter;
	private Dialog waysToUseDialog;
	/**
	 * The request codes are handed to WebServiceArgs and come back unchanged in
	 * onWebServiceCompleted and onWebServiceError. They must differ from each other for the
	 * routing to work.
	 */
	private int PRODUCT_DETAILS_REQUEST = 100;
	private int ADD_CART_REQUEST = 300;
	/**
	 * Null until a product response arrives or setProductDetails is called. Most onClick branches
	 * dereference it directly, and a null there ends in onClick's catch block.
	 */
	ProductInfoResponse productInfoResponse = null;
	/**
	 * fetchProductDetails checks this only for null. addProductToWishList parses it with
	 * Integer.parseInt, so it must be numeric there.
	 */
	String productId = "";
	/**
	 * Parsed to an int by setListeners to seed the quantity picker.
	 */
	String quantity = "1";
	/**
	 * Chooses between the two product-detail URLs. It is also passed on when a related product
	 * opens a new detail screen.
	 */
	private boolean isShop = true;
	/**
	 * Holds the quantity sent with the last add-to-cart request until its response picks the
	 * singular or plural message, then goes back to 0.
	 */
	int cartCount = 0;
	/**
	 * These three footer views belong to the host activity and are found in initialize, not in
	 * this fragment's layout.
	 */
	private Button cartCountButton;
	private ImageView callusImageView;
	private TextView callusTextView;
	private int ADD_TO_WISHLIST_REQUEST = 554;
	private ZalmeRioDialog zalmeRioDialog;
	private RelatedProductsListAdapter relatedProductsListAdapter;
	private LinearLayout shareLinearLayout;
	String[] imageShareUrl;
	RelatedProducts[] relatedProductsArray;
	/**
	 * Product type compared case-insensitively. Configurable products need every attribute
	 * selected, and they send a super_attribute map with cart and wishlist requests.
	 */
	private final String CONFIGURABLE = "configurable";
	ListView listAttribute;
	private AttributesAdapter attributesAdapter = null;
	/**
	 * Host activity views found in initialize. subHeaderText shows the product name, and a click
	 * on subheaderLayout navigates back.
	 */
	TextView subHeaderText;
	RelativeLayout subheaderLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// With retain-instance on, this fragment object and its fields survive recreation of the
		// host activity; only the view hierarchy is built again.
		setRetainInstance(true);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		try
		{
			super.onCreateView(inflater, container, savedInstanceState);
			Log.d(TAG, "onCreateView()");
			// attachToRoot is false because the fragment manager attaches the returned view
			// itself. If inflation throws, the exception is printed and rootView keeps its
			// previous value, null on first creation.
			rootView = inflater.inflate(R.layout.fragment_productdetails_phone, container, false);
			// Must come before setListeners, which dereferences injected fields such as
			// quantityPicker.
			ButterKnife.inject(this, rootView);
			try
			{
				setListeners();
				ApplyTypeFace.getParentView(getActivity(), addToCartButton);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rootView;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Refreshes the footer cart badge from LocalStore in portrait only, then resizes the
		// gallery. If initialize has not run yet, cartCountButton is null and the exception is
		// caught below.
		super.onConfigurationChanged(newConfig);
		try
		{
			if (LocalStore.retrieveObject(getActivity(), "cart_count", String.class) != null)
			{
				if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					cartCountButton.setText(LocalStore.retrieveObject(getActivity(), "cart_count", String.class)
						.toString());
				}
			}
			resizeViewPagerLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view)
	{
		try
		{
			// The picture toggle switches to its selected state and the gallery adapter is rebuilt
			// from the image URLs. A non-null tag on viewPagerLayout marks that the description
			// overlay was opened by the landscape branch below; the overlay is then reversed and
			// the tag cleared so it is undone only once.
			if (view == pictureNormalImageView)
			{
				// Changed the image for picture
				pictureSelectedImageView.setVisibility(View.VISIBLE);
				pictureNormalImageView.setVisibility(View.GONE);
				adapter = new ViewPagerAdapter(getActivity(), productInfoResponse.getProductinfo().getImageurl());
				viewPager.setAdapter(adapter);
				if (viewPagerLayout != null)
				{
					if (viewPagerLayout.getTag() != null)
					{
						viewPagerLayout.bringToFront();
						viewPagerLayout.setTag(null);
						selectedlandscapeShowDescriptionImageView.setVisibility(View.GONE);
						landscapeShowDescriptionImageView.setVisibility(View.VISIBLE);
						buttonLayout.bringToFront();
						galleryLeftArrow.setVisibility(View.VISIBLE);
						galleryRightArrow.setVisibility(View.VISIBLE);
						viewPagerLayout.setClickable(true);
					}
				}
			}
			else if (view == videoImageViewGrey)
			{
				try
				{
					// The tag holds the video URL set in populateProductDetails. With a null tag
					// the click does nothing.
					if (videoImageViewGrey.getTag() != null)
					{
						Intent intent = new Intent(getActivity(), VideoViewActivity.class);
						intent.putExtra("VIDEO_URL", videoImageViewGrey.getTag().toString());
						getActivity().startActivity(intent);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Toast.makeText(getActivity(), "Video not available", Toast.LENGTH_SHORT).show();
				}
			}
			else if (view == rightSliderButton)
			{
				// Toggles the shared sliding menu's secondary panel. The arrow icon is switched to
				// show what the next click will do.
				if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing())
				{
					rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
					AbstractBaseActivity.slidingMenu.showContent(false);
				}
				else
				{
					rightSliderButton.setImageResource(R.drawable.right_slider_forward_arrow);
					AbstractBaseActivity.slidingMenu.showSecondaryMenu();
				}
			}
			else if (view == addToCartButton)
			{
				// All three conditions must hold: stock text "In Stock" (any case), quantity above
				// 0, and attributes selected. isAttributeSelected runs last, so its toast appears
				// only when stock and quantity already pass. Example: picker at 3 sets cartCount
				// to 3 and qty "3".
				if (productInfoResponse.getProductinfo().getStock_availability().equalsIgnoreCase("In Stock")
						&& quantityPicker.getValue() > 0 && isAttributeSelected())
				{
					cartCount = quantityPicker.getValue();
					AddCartRequest addCartRequest = new AddCartRequest();
					addCartRequest.setProductId(productId);
					addCartRequest.setQty(String.valueOf(quantityPicker.getValue()));
					if (productInfoResponse.getProductinfo().getProductType().equalsIgnoreCase(CONFIGURABLE))
					{
						// Maps each attribute id to its selected value index. A repeated attribute
						// id keeps the last value in the list.
						HashMap<String, Integer> super_attribute = new HashMap<String, Integer>();
						ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo()
							.getProductAttributes();
						for (int i = 0; i < attributes.size(); i++)
						{
							super_attribute.put(attributes.get(i).getAttributeId(), attributes.get(i)
								.getSelected_value_index());
						}
						addCartRequest.setSuper_attribute(super_attribute);
					}
					// Guests send the static guest session key; signed-in users send the stored
					// session id.
					if (AbstractBaseActivity.isGuestUser)
					{
						addCartRequest.setSession_key(AbstractBaseActivity.guestSessionKey);
					}
					else
					{
						addCartRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
					}
					addCartItemsToServer(addCartRequest);
					// cartCount still holds this quantity until the add-cart response reads it and
					// resets it to 0.
					quantityPicker.setValue(cartCount);
				}
			}
			else if (landscapeShowDescriptionImageView != null && view == landscapeShowDescriptionImageView)
			{
				viewPagerLayout.setTag("bringToFront");
				textContentLayout.setVisibility(View.VISIBLE);
				textContentLayout.setBackgroundColor(0x4D000000);
				textContentLayout.bringToFront();
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
				textContentLayout.setClickable(true);
				landscapeShowDescriptionImageView.setVisibility(View.GONE);
				selectedlandscapeShowDescriptionImageView.setVisibility(View.VISIBLE);
				productShortDescription.setBackgroundColor(Color.TRANSPARENT);
				pictureNormalImageView.setVisibility(View.VISIBLE);
				pictureSelectedImageView.setVisibility(View.GONE);
			}
			else if (view == subheaderLayout)
			{
				// The subheader acts as a back control for the host activity.
				getActivity().onBackPressed();
			}
			else if (view == addToWishListButton)
			{
				if (AbstractBaseActivity.isGuestUser)
				{
					// Tried to add product to wishlist as an guest user
					zalmeRioDialog = new ZalmeRioDialog(getActivity());
					zalmeRioDialog.setDialogActions(this);
					zalmeRioDialog.showMessage("Alert!", ZalmeRioAlert.GUEST_USER_WISHLIST_ADDITION, "Ok", "Cancel", true,
						0);
				}
				else
				// User trying to add product to wish list
				{
					addProductToWishList();
				}
			}
			else if (view == forkImageView)
			{
				// Priority order: a how-to-use video if present, else an image dialog, else a text
				// dialog.
				if (productInfoResponse.getProductinfo().getWaytouse_video() != null)
				{
					Intent intent = new Intent(getActivity(), VideoViewActivity.class);
					intent.putExtra("VIDEO_URL", productInfoResponse.getProductinfo().getWaytouse_video());
					getActivity().startActivity(intent);
				}
				else if (productInfoResponse.getProductinfo().getWaytouse_image() != null)
				{
					openWaysToUseProductDialog(false);
				}
				else
				{
					openWaysToUseProductDialog(true);
				}
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method will return boolean value, if all the attributes are selected
	 * 
	 * @return true for all attributes selected
	 */
	private boolean isAttributeSelected()
	{
		// Returns true when there is no response yet, for non-configurable products, and for an
		// empty attribute list. It returns false at the first attribute whose selectedValue is
		// null, after showing a toast.
		if (productInfoResponse != null)
		{
			if (!productInfoResponse.getProductinfo().getProductType().equalsIgnoreCase(CONFIGURABLE))
			{
				return true;
			}
			ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo().getProductAttributes();
			for (int i = 0; i < attributes.size(); i++)
			{
				if (attributes.get(i).getSelectedValue() == null)
				{
					Toast.makeText(getActivity(), "Please select the required attributes", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * This method will get called to add a product to wish list
	 */
	private void addProductToWishList()
	{
		try
		{
			// This path always uses the stored session id. Guests are stopped earlier in onClick
			// and never reach here.
			if (isAttributeSelected())
			{
				AddWishListRequest addWishListRequest = new AddWishListRequest();
				addWishListRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
				// A non-numeric productId throws NumberFormatException here; it is caught below
				// and no request is sent.
				addWishListRequest.setProductId(Integer.parseInt(productId));
				if (productInfoResponse.getProductinfo().getProductType().equalsIgnoreCase(CONFIGURABLE))
				{
					HashMap<String, Integer> super_attribute = new HashMap<String, Integer>();
					ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo()
						.getProductAttributes();
					for (int i = 0; i < attributes.size(); i++)
					{
						super_attribute.put(attributes.get(i).getAttributeId(), attributes.get(i)
							.getSelected_value_index());
					}
					addWishListRequest.setSuper_attribute(super_attribute);
				}
				WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ADD_TO_WISHLIST_URL, "post",
					ADD_TO_WISHLIST_REQUEST, WishlistResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(addWishListRequest, SerializerFactory.SerializerType.JSON);
				// The manager is told to show its own progress indicator. The result comes back
				// with ADD_TO_WISHLIST_REQUEST.
				new WebServiceManager(this, getActivity()).setShowProgress(true).execute(service);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is to add cart items like product ID and product quantity to Shopping Cart.
	 * 
	 * @param addCartRequest
	 *            : contains productID and quantity
	 */
	private void addCartItemsToServer(AddCartRequest addCartRequest)
	{
		try
		{
			// Posts the request as JSON and expects a MyCartResponse. Routing in
			// onWebServiceCompleted depends on ADD_CART_REQUEST.
			WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ADD_CART_URL, "post", ADD_CART_REQUEST,
				MyCartResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(addCartRequest, SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this, getActivity()).setShowProgress(true).execute(service);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceCompleted(java.lang.Object, int)
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode)
	{
		// A null response skips all handling, but the progress bar is still hidden at the end in
		// every case.
		if (response != null)
		{
			try
			{
				if (requestCode == PRODUCT_DETAILS_REQUEST)
				{
					productInfoResponse = (ProductInfoResponse) response;
					// A null productinfo is treated as an error response and nothing is populated.
					if (productInfoResponse.getProductinfo() != null)
					{
						populateProductDetails();
					}
					else
					{
						String message;
						// The message is chosen in order: info.error.messsage, then the first of
						// info.errorMessages, then the top-level message.
						if (productInfoResponse.getInfo() != null
								&& productInfoResponse.getInfo().getError() != null
								&& productInfoResponse.getInfo().getError().getMesssage() != null)
						{
							message = productInfoResponse.getInfo().getError().getMesssage().toString();
						}
						else if (productInfoResponse.getInfo() != null
								&& productInfoResponse.getInfo().getErrorMessages() != null)
						{
							message = productInfoResponse.getInfo().getErrorMessages()[0].toString();
						}
						else
						{
							message = productInfoResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
				}
				else if (requestCode == ADD_CART_REQUEST)
				{
					MyCartResponse myCartResponse = (MyCartResponse) response;
					// A null code means the item was added; any code means the server reported an
					// error.
					if (myCartResponse.getCode() == null)
					{
						// Added product to shopping cart
						if (!AbstractBaseActivity.isTablet
								&& getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
						{
							if (myCartResponse.getItemCount() != null)
							{
								// The item count is cut at its first dot. split takes a regex, so
								// the dot is escaped. Example: " 3.0000 " is trimmed to "3.0000"
								// and split into "3".
								LocalStore.storeObject(getActivity(), "cart_count", myCartResponse.getItemCount()
									.trim().split("\\.")[0]);
								// With cartCount 1 the singular text is shown, above 1 the plural.
								// At 0 no toast appears.
								if (cartCount == 1)
								{
									Toast.makeText(getActivity(),
										cartCount + " item has been added to your cart.", Toast.LENGTH_SHORT).show();
								}
								else if (cartCount > 1)
								{
									Toast.makeText(getActivity(),
										cartCount + " items have been added to your cart.", Toast.LENGTH_SHORT)
										.show();
								}
								cartCount = 0;
							}
							else if (myCartResponse.getMessage() != null)
							{
								Toast.makeText(getActivity(), myCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
						else
						{
							if (myCartResponse.getItemCount() != null)
							{
								cartCountButton.setText(myCartResponse.getItemCount().trim().split("\\.")[0]);
								LocalStore.storeObject(getActivity(), "cart_count", myCartResponse.getItemCount()
									.trim().split("\\.")[0]);
								cartCountButton.setText(myCartResponse.getItemCount().trim().split("\\.")[0]);
								if (cartCount == 1)
								{
									Toast.makeText(getActivity(),
										cartCount + " item has been added to your cart.", Toast.LENGTH_SHORT).show();
								}
								else if (cartCount > 1)
								{
									Toast.makeText(getActivity(),
										cartCount + " items have been added to your cart.", Toast.LENGTH_SHORT)
										.show();
								}
								cartCount = 0;
							}
							else if (myCartResponse.getMessage() != null)
							{
								Toast.makeText(getActivity(), myCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					}
					else
					{
						String message;
						if (myCartResponse.getInfo() != null
								&& myCartResponse.getInfo().getError() != null
								&& myCartResponse.getInfo().getError().getMesssage() != null)
						{
							message = myCartResponse.getInfo().getError().getMesssage().toString();
						}
						else if (myCartResponse.getInfo() != null
								&& myCartResponse.getInfo().getErrorMessages() != null)
						{
							message = myCartResponse.getInfo().getErrorMessages()[0].toString();
						}
						else
						{
							message = myCartResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
				}
				else if (requestCode == ADD_TO_WISHLIST_REQUEST)
				{
					WishlistResponse wishlistResponse = (WishlistResponse) response;
					// A non-empty products array counts as success. The text always reports one
					// item.
					if (wishlistResponse.getProducts() != null && wishlistResponse.getProducts().length > 0)
					{
						Toast.makeText(getActivity(), "1 item has been added to your wishlist.", Toast.LENGTH_LONG)
							.show();
					}
					else
					{
						String message;
						if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getError() != null
								&& wishlistResponse.getInfo().getError().getMesssage() != null)
						{
							message = wishlistResponse.getInfo().getError().getMesssage().toString();
						}
						else if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getErrorMessages() != null)
						{
							message = wishlistResponse.getInfo().getErrorMessages()[0].toString();
						}
						else
						{
							message = wishlistResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		AbstractBaseActivity.hideProgressBar(getActivity());
	}
	
	/**
	 * This method will populate ProductDetails by parsing model
	 */
	public void populateProductDetails()
	{
		try
		{
			boolean isVideoPresent = true;
			if (productInfoResponse != null)
			{
				if (productInfoResponse.getProductinfo() != null)
				{
					// Resizing is queued first so the gallery height is set before the images
					// load.
					resizeViewPagerLayout();
					try
					{
						// subHeaderText is null if initialize has not run. The
						// NullPointerException is caught here so the rest of the population
						// continues.
						subHeaderText.setText(productInfoResponse.getProductinfo().getName().toString()
							.toUpperCase(Locale.US));
					}
					catch (NullPointerException e)
					{
						e.printStackTrace();
					}
					productPriceTextView.setText(productInfoResponse.getProductinfo().getPrice().toString());
					productItemIdTextView.setText(" #" + productInfoResponse.getProductinfo().getSku().toString());
					String descriptionString = productInfoResponse.getProductinfo().getDescription() != null
						? productInfoResponse.getProductinfo().getDescription().toString() : null;
					if (descriptionString != null)
					{
						productShortDescription.setText(descriptionString);
					}
					// On touch down the description asks its ancestors, the outer ScrollView
					// included, to stop intercepting touches so the text can scroll by itself. On
					// touch up it lets them intercept again. Returning false leaves normal
					// handling to the TextView.
					productShortDescription.setOnTouchListener(new View.OnTouchListener()
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent ev)
						{
							if (ev.getAction() == MotionEvent.ACTION_DOWN)
							{
								v.getParent().requestDisallowInterceptTouchEvent(true);
							}
							if (ev.getAction() == MotionEvent.ACTION_UP)
							{
								v.getParent().requestDisallowInterceptTouchEvent(false);
							}
							return false;
						}
					});
					// Validate the stock availability of the product to enable or disable the Add to cart button
					if (productInfoResponse.getProductinfo().getStock_availability().equalsIgnoreCase("OUT OF STOCK"))
					{
						addToCartButton.setText("OUT OF STOCK");
						addToCartButton.setAlpha((float) 0.4);
						addToCartButton.setClickable(false);
						addToCartButton.setFocusable(false);
						enableDisableView(quantityPicker, false);
					}
					else
					{
						addToCartButton.setText("ADD TO CART");
						enableDisableView(quantityPicker, true);
					}
					if (productInfoResponse.getProductinfo().getProductAttributes() != null
							&& productInfoResponse.getProductinfo().getProductAttributes().size() > 0)
					{
						// A fresh ListView is built for the attributes. Tapping a row opens a
						// PickerFragment with that attribute's id and values, and the choice
						// returns through onPickerItemSelected.
						listAttribute = new ListView(getActivity());
						ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.gray_1));
						listAttribute.setDivider(sage);
						listAttribute.setDividerHeight(1);
						listAttribute.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
						{
							
							@Override
							public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
							{
								FragmentManager fm = getChildFragmentManager();
								PickerFragment pickerFragment = new PickerFragment();
								Bundle args = new Bundle();
								args.putString("attribute_id", productInfoResponse.getProductinfo()
										.getProductAttributes().get(position).getAttributeId());
								args.putSerializable("data_source", productInfoResponse.getProductinfo()
										.getProductAttributes().get(position).getValues());
								pickerFragment.setArguments(args);
								pickerFragment.setFilterItemSelectedListener(ProductDetailFragmentForPhone.this);
								pickerFragment.show(fm, "dialog");
							}
						});
						ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo()
							.getProductAttributes();
						attributesAdapter = new AttributesAdapter(getActivity(), attributes);
						listAttribute.setAdapter(attributesAdapter);
						// The list sits inside a ScrollView, so its full height is added up from
						// every row. measure(0, 0) measures each row unconstrained. Dividers are
						// not counted. Example: three rows of 48 px give 144.
						int totalHeight = 0;
						for (int i = 0; i < attributesAdapter.getCount(); i++)
						{
							View listItem = attributesAdapter.getView(i, null, listAttribute);
							listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
							listItem.measure(0, 0);
							totalHeight += listItem.getMeasuredHeight();
						}
						
						// A 1 px gray line spanning the width below the attribute list.
						View view = new View(getActivity());
						view.setBackgroundColor(Color.parseColor("#C0C0C0"));
						layoutAttributes.setVisibility(View.VISIBLE);
						layoutAttributes.addView(listAttribute, ViewGroup.LayoutParams.WRAP_CONTENT, totalHeight);
						layoutAttributes.addView(view, ViewGroup.LayoutParams.FILL_PARENT, (int) 1);
					}
					// Getting images to display in product details.
					if (productInfoResponse.getProductinfo().getImageurl() != null)
					{
						ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity(), productInfoResponse
							.getProductinfo().getImageurl());
						viewPager.setAdapter(adapter);
						// Kept so the first image URL can be put on the share layout below.
						imageShareUrl = productInfoResponse.getProductinfo().getImageurl();
						showGalleryArrowsOnDemand();
					}
					try
					{
						// The video URL goes into the view's tag, and onClick reads it from there.
						isVideoPresent = productInfoResponse.getProductinfo().getProductvideo() != null;
						if (isVideoPresent)
						{
							videoImageViewGrey.setVisibility(View.VISIBLE);
							videoImageViewGrey.setTag(productInfoResponse.getProductinfo().getProductvideo());
							videoImageViewGrey.setOnClickListener(this);
						}
						else
						{
							videoImageViewGrey.setVisibility(View.GONE);
							videoImageViewGrey.setTag(null);
						}
					}
					catch (NullPointerException e)
					{
						videoImageViewGrey.setVisibility(View.GONE);
						videoImageViewGrey.setTag(null);
					}
					// Share link, falling back to the Android share link when empty
					try
					{
						String shareLink;
						if (productInfoResponse.getProductinfo().getSharelink() == null
								|| productInfoResponse.getProductinfo().getSharelink().toString()
									.equalsIgnoreCase(""))
						{
							// An empty or null share link falls back to the Android share link.
							shareLink = productInfoResponse.getProductinfo().getAndroidShareLink();
						}
						else
						{
							shareLink = productInfoResponse.getProductinfo().getSharelink();
						}
						AbstractBaseActivity.setShareLink(shareLink);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// Call method to populate related products from Related products array received from json object
					populateRelatedProducts();
					if (productInfoResponse.getProductinfo().getWaytouse() != null)
					{
						forkImageView.setVisibility(View.VISIBLE);
					}
					else
					{
						forkImageView.setVisibility(View.GONE);
					}
					parentScrollView.setVisibility(View.VISIBLE);
				}
			}
			try
			{
				// The tag is keyed by a string resource id. This runs even without a response; a
				// null or empty imageShareUrl throws and is caught.
				shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method recursively enable or disable view, based on state.
	 * 
	 * @param view
	 *            to be disabled
	 * @param enabled
	 *            state, true or false.
	 */
	public static void enableDisableView(View view, boolean enabled)
	{
		// Depth-first: the view itself, then every descendant when it is a ViewGroup.
		view.setEnabled(enabled);
	    if ( view instanceof ViewGroup ) 
	    {
	        ViewGroup group = (ViewGroup)view;
	        for ( int idx = 0 ; idx < group.getChildCount() ; idx++ )
	        {
	        	enableDisableView(group.getChildAt(idx), enabled);
	        }
	    }
	}
	
	/**
	 * This method will resize the height of View pager layout
	 */
	private void resizeViewPagerLayout()
	{
		try
		{
			// Runs only in portrait. post waits until the container has gone through layout before
			// setViewPagerHeight is applied. The id looked up here differs from the one behind the
			// injected viewPagerLayout field.
			if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				final View viewPagerLayout = rootView.findViewById(R.id.fragment_productdetails_viewpager_layout);
				viewPagerLayout.post(new Runnable()
				{
					@Override
					public void run()
					{
						setViewPagerHeight(viewPagerLayout, AbstractBaseActivity.isTablet);
					}
				});
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Method will check, where to show left and right arrows depends on size of the picture gallery
	 */
	private void showGalleryArrowsOnDemand()
	{
		try
		{
			// Condition to show or hide left and right arrows button depending upon num of images.
			if (productInfoResponse.getProductinfo().getImageurl() != null)
			{
				// Initial state: more than one image shows the right arrow, the first page hides
				// the left arrow, and exactly one image hides both. With no image list both arrows
				// are hidden.
				if (productInfoResponse.getProductinfo().getImageurl().length > 1)
				{
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (viewPager.getCurrentItem() == 0)
				{
					galleryLeftArrow.setVisibility(View.GONE);
				}
				else
				{
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (productInfoResponse.getProductinfo().getImageurl().length == 1)
				{
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);
				}
			}
			else
			{
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
			}
			// View pager change listener
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				
				@Override
				public void onPageSelected(int position)
				{
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
					// getChildCount is the number of page views the pager holds now, not the image
					// count. Example: 3 images at index 2 reach the third branch, which hides the
					// right arrow and shows the left.
					if (viewPager.getCurrentItem() == 0 && viewPager.getChildCount() == 1)
					{
						// Only one picture page
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.GONE);
					}
					else if (viewPager.getCurrentItem() == 0 && viewPager.getChildCount() > 0)
					{
						// Scrolled pages, now at position zero
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					}
					else if (viewPager.getCurrentItem() == productInfoResponse.getProductinfo().getImageurl().length - 1)
					{
						// Scrolled the pictures, now at last
						galleryRightArrow.setVisibility(View.GONE);
						galleryLeftArrow.setVisibility(View.VISIBLE);
					}
					else
					{
						// Scrolled pictures, now at some position except first and last
						galleryLeftArrow.setVisibility(View.VISIBLE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void onPageScrollStateChanged(int state)
				{
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Method to handle the scrolling of Picture gallery by left arrow button
	 */
	@OnClick(R.id.fragment_productdetails_viewpager_left_swipe)
	public void onGalleryLeftIconClicked()
	{
		try
		{
			// ViewPager clamps the index at 0, so at the first page this stays at 0 and the left
			// arrow is hidden again.
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			if (viewPager.getCurrentItem() == 0)
			{
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			}
			else
			{
				galleryLeftArrow.setVisibility(View.VISIBLE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Method to handle the scrolling of Picture gallery by right arrow button
	 */
	@OnClick(R.id.fragment_productdetails_viewpager_right_swipe)
	public void onGalleryRightIconClicked()
	{
		try
		{
			// ViewPager clamps past the last page. Example: 4 images, from index 2 to 3, and 3
			// equals 4-1, so the right arrow is hidden.
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			if (viewPager.getCurrentItem() == productInfoResponse.getProductinfo().getImageurl().length - 1)
			{
				galleryRightArrow.setVisibility(View.GONE);
				galleryLeftArrow.setVisibility(View.VISIBLE);
			}
			else
			{
				galleryLeftArrow.setVisibility(View.VISIBLE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Populate related products array
	 */
	private void populateRelatedProducts()
	{
		try
		{
			// Kept in a field because onItemClick indexes this same array by list position.
			relatedProductsArray = productInfoResponse.getProductinfo().getRelated_products();
			// check for related products array
			if (relatedProductsArray != null && relatedProductsArray.length > 0)
			{
				relativeProductsLayout.setVisibility(View.VISIBLE);
				relatedProductsListAdapter = new RelatedProductsListAdapter(getActivity(),
					R.layout.fragment_farmstead_related_products_layout,
					productInfoResponse.getProductinfo().getRelated_products());
				relatedProductsListView.setAdapter(relatedProductsListAdapter);
				relatedProductsListView.setOnItemClickListener(this);
				relatedProductsListAdapter.notifyDataSetChanged();
				relatedProductsListView.smoothScrollToPosition(0);
				// These calls bring the outer ScrollView back to the top after the related list is
				// filled.
				parentScrollView.scrollTo(10, 10);
				relatedProductsListView.scrollBy(0, 0);
				parentScrollView.fullScroll(ScrollView.FOCUS_UP);
			}
			else
			{
				// relativeProductsLayout is @Optional. When it is null, either branch throws and
				// the catch below absorbs it.
				relativeProductsLayout.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceError(java.lang.String, int)
	 */
	@Override
	public void onWebServiceError(String error, int requestCode)
	{
		// Errors are only logged and the progress bar hidden. The user sees no message.
		Log.e(TAG, error);
		AbstractBaseActivity.hideProgressBar(getActivity());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// putSerializable requires ProductInfoResponse to be Serializable, which
		// getProductInfoResponse's return type also depends on.
		outState.putSerializable("productInfoResponse", productInfoResponse);
	}
	
	public void initializeProductDetailFragmentForPhone(String productID)
	{
		// Needs an attached activity and injected views. This overload sets productId after
		// setListeners, so the picker uses the current quantity, "1" by default.
		initialize();
		setListeners();
		this.productId = productID;
	}
	
	public void initializeProductDetailFragmentForPhone(String productID, String quantity)
	{
		// quantity is set before setListeners so the picker starts at the passed value. A
		// non-numeric string throws NumberFormatException out of this method.
		this.productId = productID;
		this.quantity = quantity;
		initialize();
		setListeners();
	}
	
	public void fetchProductDetails(boolean isShop)
	{
		if (productId != null)
		{
			// Stored so related products open with the same shop flag.
			this.isShop = isShop;
			fetchProductDetialsFromServer(isShop);
		}
	}
	
	/**
	 * Fetch product details from Server for both ZalmeRio Shop and give farm products.
	 * 
	 * @param isShop
	 *            : either true or false
	 */
	private void fetchProductDetialsFromServer(boolean isShop)
	{
		try
		{
			// The progress bar is shown here and the manager's own indicator is off.
			// onWebServiceCompleted or onWebServiceError hides it. The two branches differ only in
			// URL.
			AbstractBaseActivity.showProgressBar(getActivity());
			// ZalmeRio Shop product types
			if (isShop)
			{
				ProductInfoRequest productInfoRequest = new ProductInfoRequest();
				productInfoRequest.setProductId(productId);
				WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.PRODUCT_DETAIL_URL, "post",
					PRODUCT_DETAILS_REQUEST, ProductInfoResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(productInfoRequest, SerializerFactory.SerializerType.JSON);
				new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
			}
			else
			// Give farm product types
			{
				ProductInfoRequest productInfoRequest = new ProductInfoRequest();
				productInfoRequest.setProductId(productId);
				WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.GIVE_PRODUCT_DETAILS_URL, "post",
					PRODUCT_DETAILS_REQUEST, ProductInfoResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(productInfoRequest, SerializerFactory.SerializerType.JSON);
				new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Set listener for buttons
	 */
	private void setListeners()
	{
		// The listeners are registered both from onCreateView and from initialization.
		// setOnClickListener replaces the earlier listener, so repeating it is harmless.
		quantityPicker.setValue(Integer.parseInt(quantity));
		// Button Listeners
		forkImageView.setOnClickListener(this);
		pictureNormalImageView.setOnClickListener(this);
		videoImageViewGrey.setOnClickListener(this);
		addToCartButton.setOnClickListener(this);
		if (rightSliderButton != null)
		{
			rightSliderButton.setOnClickListener(this);
		}
		if (landscapeShowDescriptionImageView != null)
		{
			landscapeShowDescriptionImageView.setOnClickListener(this);
		}
		addToWishListButton.setOnClickListener(this);
	}
	
	/**
	 * Method for initializing variables
	 */
	private void initialize()
	{
		// Initialize all the views
		try
		{
			// Each block catches NullPointerException on its own, so a host activity without one
			// of these views still gets the others set up.
			shareLinearLayout = (LinearLayout) getActivity().findViewById(R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.VISIBLE);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		// Turning the footer call-us item into a cart item
		try
		{
			FrameLayout callUsFrameLayout = (FrameLayout) getActivity().findViewById(
				R.id.activity_footer_phone_icon_layout);
			// The footer's call-us item is relabeled as a cart entry, and all three of its views
			// are tagged "cart".
			callusTextView = (TextView) getActivity().findViewById(R.id.activity_footer_phone_text);
			callusImageView = (ImageView) getActivity().findViewById(R.id.activity_footer_phone_icon);
			// set tag for some imagview to open my cart on click
			callusTextView.setText("MY CART");
			callusImageView.setImageResource(R.drawable.mycart_icon);
			callUsFrameLayout.setTag("cart");
			callusImageView.setTag("cart");
			callusTextView.setTag("cart");
			cartCountButton = (Button) getActivity().findViewById(R.id.cart_count_button);
			cartCountButton.setVisibility(View.VISIBLE);
			// The badge starts from the count last stored under "cart_count".
			if (LocalStore.retrieveObject(getActivity(), "cart_count", String.class) != null)
			{
				cartCountButton.setText(LocalStore.retrieveObject(getActivity(), "cart_count", String.class)
					.toString());
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		// Setting Subheader text
		try
		{
			subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.subheader_layout);
			subheaderLayout.setVisibility(View.VISIBLE);
			subheaderLayout.setBackgroundColor(Color.parseColor("#7e7672"));
			subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subheaderLayout.setOnClickListener(this);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		pictureSelectedImageView.setVisibility(View.VISIBLE);
		addToCartButton.setOnClickListener(this);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zalmerio.android.util.PopoverView.PopoverViewDelegate#popoverViewWillShow(com.zalmerio.android.util.
	 * PopoverView)
	 */
	@Override
	public void popoverViewWillShow(PopoverView view)
	{
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zalmerio.android.util.PopoverView.PopoverViewDelegate#popoverViewDidShow(com.zalmerio.android.util.PopoverView
	 * )
	 */
	@Override
	public void popoverViewDidShow(PopoverView view)
	{
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zalmerio.android.util.PopoverView.PopoverViewDelegate#popoverViewWillDismiss(com.zalmerio.android.util.
	 * PopoverView)
	 */
	@Override
	public void popoverViewWillDismiss(PopoverView view)
	{
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zalmerio.android.util.PopoverView.PopoverViewDelegate#popoverViewDidDismiss(com.zalmerio.android.util.PopoverView
	 * )
	 */
	@Override
	public void popoverViewDidDismiss(PopoverView view)
	{
	}
	
	/**
	 * @return the productInfoResponse
	 */
	public Serializable getProductInfoResponse()
	{
		return productInfoResponse;
	}
	
	/**
	 * Method that will get executed when clicking on Ok button from Dialog box
	 */
	@Override
	public void onPositiveButtonClicked(int tag)
	{
		// Reached only from the guest wishlist dialog. It opens login with CLEAR_TOP and finishes
		// the host activity.
		Intent switchIntent = new Intent(getActivity(), LoginActivity.class);
		switchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(switchIntent);
		getActivity().finish();
	}
	
	/**
	 * Method that will get executed when clicking on Cancel button from Dialog box
	 */
	@Override
	public void onNegativeButtonClicked(int tag)
	{
	}
	
	/**
	 * Method will get called when one of the Related products in ListView is clicked
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// position indexes relatedProductsArray, the same array given to the list adapter.
			String tempProductID = relatedProductsArray[position].getProductId();
			if (tempProductID != null)
			{
				// Starts a new detail screen for the related product; this screen keeps its own
				// productId.
				Intent switchActivity = new Intent(getActivity(), ProductDetailActivityForPhone.class);
				switchActivity.putExtra("productID", tempProductID);
				switchActivity.putExtra("isShop", isShop);
				startActivity(switchActivity);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method will open the ways to use the product in a dialog box, as text or as an image
	 */
	private void openWaysToUseProductDialog(boolean isTextContent)
	{
		try
		{
			// In text mode the dialog is shown only after the WebView finishes loading, from
			// onPageFinished. Image mode shows it at once. With no text available a toast appears
			// and the dialog never shows.
			View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_exclusives_rates_policies_view, null);
			waysToUseDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
			waysToUseDialog.setContentView(contentView);
			WindowManager.LayoutParams params = waysToUseDialog.getWindow().getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			waysToUseDialog.getWindow().setAttributes(params);
			final ScrollView policyScrollview = (ScrollView) waysToUseDialog
				.findViewById(R.id.activity_exclusives_rates_policies_scrollview);
			TextView waysToUseHeader = (TextView) waysToUseDialog
				.findViewById(R.id.activity_exclusives_rates_policies_header_text);
			waysToUseHeader.setText("WAYS TO USE");
			WebView waysToUseText = (WebView) waysToUseDialog
				.findViewById(R.id.activity_exclusives_rates_policies_text);
			if (isTextContent)
			{
				WebSettings settings = waysToUseText.getSettings();
				// getDimension returns pixels as a float, truncated to int for the default font
				// size.
				float fontSize = getResources().getDimension(R.dimen.activity_description_dimension);
				settings.setDefaultFontSize((int) fontSize);
				if (productInfoResponse.getProductinfo().getWaytouse() != null)
				{
					waysToUseText.loadDataWithBaseURL(null, CommonUtils.getColoredHtmlData(
						productInfoResponse.getProductinfo().getWaytouse().toString(), "#000000"), "text/html",
						"utf-8", "about:blank");
					waysToUseText.setWebViewClient(new WebViewClient()
					{
						
						@Override
						public void onPageFinished(WebView view, String url)
						{
							policyScrollview.scrollTo(10, 10);
							policyScrollview.scrollBy(0, 0);
							policyScrollview.pageScroll(ScrollView.FOCUS_UP);
							waysToUseDialog.show();
						}
					});
					ApplyTypeFace.getParentView(getActivity(), contentView);
				}
				else
				{
					Toast.makeText(getActivity(), "Ways to use the product not available.", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				ImageView imageView = (ImageView) waysToUseDialog.findViewById(R.id.imgWaytouse);
				waysToUseText.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				imageView.setAdjustViewBounds(true);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(productInfoResponse.getProductinfo().getWaytouse_image(),
					imageView);
				waysToUseDialog.show();
			}
			// The close handler is attached after show is requested. In text mode the dialog
			// appears later, so the handler is in place by then.
			ImageView ratesPoliciesCloseButton = (ImageView) waysToUseDialog
				.findViewById(R.id.rates_dialog_close_button);
			ratesPoliciesCloseButton.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if (waysToUseDialog.isShowing())
					{
						waysToUseDialog.dismiss();
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returns false so the touched view keeps its own handling.
		return false;
	}
	
	/**
	 * This method will set product details, when a response is given
	 * 
	 * @param response
	 */
	public void setProductDetails(ProductInfoResponse response)
	{
		// A null response is ignored. The views are not refreshed; that needs
		// populateProductDetails.
		if (response != null)
		{
			this.productInfoResponse = response;
		}
	}
	
	/**
	 * This method will get called when sliding menu closed
	 */
	public void onSlidingMenuClosed()
	{
		// rightSliderButton is @Optional and is used without a check, so this holds only for
		// layouts that contain the slider.
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
	}

	@Override
	public void onPickerItemSelected(String attributeId, String value, int index)
	{
		// attributesAdapter exists only after populateProductDetails built the attribute list,
		// which is also the only place a picker is opened.
		attributesAdapter.setSelectedValue(attributeId, value, index);
	}
}
