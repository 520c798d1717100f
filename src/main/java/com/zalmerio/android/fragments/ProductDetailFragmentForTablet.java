/*
 * Shows one product's details on a tablet and lets the user add it to the cart or the wishlist.
 * onViewCreated reads the product id and flags from the arguments, then fetchProductDetails wires
 * the host activity's footer and this fragment's click listeners and posts a product request.
 * onWebServiceCompleted routes each response by its request code to fill the screen, update the
 * cart count, or confirm the wishlist addition. The product response is kept in a field that the
 * click handlers, gallery arrows and attribute picker all read, so they expect a successful
 * product request to have completed first. Tapping a related product stacks a new instance of this
 * fragment in the right container.
 */
package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ProductDetailFragmentForTablet extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener,
		View.OnClickListener, PopoverView.PopoverViewDelegate, DialogActions, AdapterView.OnItemClickListener,
		PickerFragment.PickerSelectedListener {
	/**
	 * Also used as the argument key under which the product id is read in onViewCreated.
	 */
	public static final String TAG = "ProductDetailFragmentForTablet";
	/**
	 * Each instance keeps its own product, so a related product opened over it does not replace it.
	 */
	private ProductInfoResponse productInfoResponse = null;

	/**
	 * Footer views of the host activity, looked up in initialize rather than in this fragment's
	 * layout; the back icon handler may hide shareLinearLayout again.
	 */
	private TextView callusTextView;
	private ImageView callusImageView;
	private View shareLinearLayout;
	private ZalmeRioDialog zalmeRioDialog;
	/**
	 * Request codes handed to WebServiceManager and matched in onWebServiceCompleted to pick the
	 * response class: 100 for product details, 101 for add to cart, 500 for wishlist. They must
	 * stay distinct, or a response would be cast to the wrong class and the failure only logged.
	 */
	private int PRODUCT_DETAILS_REQUEST = 100;
	private static final int ADD_CART_REQUEST = 101;
	private String productId;
	private boolean isShop;
	private AttributesAdapter attributesAdapter = null;
	/**
	 * Quantity sent with the latest add-to-cart request; the cart response reads it to choose the
	 * toast wording and then sets it back to 0.
	 */
	private int cartCount;
	/**
	 * Compared case-insensitively with the product type; a match adds the selected attribute
	 * indexes to cart and wishlist requests.
	 */
	private final String CONFIGURABLE = "configurable";
	/**
	 * Optional quantity argument as text; setListeners parses it with Integer.parseInt, so any
	 * non-numeric value throws there.
	 */
	private String quantity;
	private Button cartCountButton;
	private RelatedProductsListAdapter relatedProductsListAdapter;
	/**
	 * Related products of the current response; list positions index straight into this array in
	 * onItemClick.
	 */
	RelatedProducts[] relatedProductsArray;
	private int ADD_TO_WISHLIST_REQUEST = 500;

	@InjectView(R.id.fragment_productdetails_viewpager)
	ViewPager viewPager;

	@InjectView(R.id.fragment_productdetails_viewpager_left_swipe)
	ImageView galleryLeftArrow;

	@InjectView(R.id.fragment_productdetails_viewpager_right_swipe)
	ImageView galleryRightArrow;

	@InjectView(R.id.fragment_productdetail_phone_scrollview)
	ScrollView parentScrollView;

	@InjectView(R.id.layoutAttributes)
	LinearLayout layoutAttributes;

	/**
	 * Same view id as parentScrollView, so both fields hold one ScrollView.
	 */
	@InjectView(R.id.fragment_productdetail_phone_scrollview)
	ScrollView productDetailsParentScrollview;

	@InjectView(R.id.fragment_productdetails_horizontalpicker_quantity)
	HorizontalNumberPicker quantityPicker;

	@InjectView(R.id.fragment_productdetails_textview)
	TextView productShortDescription;

	@InjectView(R.id.fragment_productdetails_title_textview)
	TextView productDetailTitleTextView;

	@InjectView(R.id.fragment_productdetails_textview_itemid)
	TextView productItemIdTextView;

	@InjectView(R.id.fragment_productdetails_imageview_fork)
	ImageView forkImageView;

	@InjectView(R.id.fragment_productdetails_button_addtocart)
	Button addToCartButton;

	@InjectView(R.id.fragment_productdetails_textview_pricevalue)
	TextView productPriceTextView;

	@InjectView(R.id.fragment_productdetails_button_addtowishlist)
	Button addToWishListButton;

	@InjectView(R.id.fragment_productdetails_imageview_picture_grey)
	ImageView pictureNormalImageView;

	@InjectView(R.id.fragment_productdetails_imageview_video_grey)
	ImageView videoNormalImageView;

	@InjectView(R.id.fragment_productdetails_imageview_picture_white)
	ImageView pictureSelectedImageView;

	@InjectView(R.id.fragment_productdetails_rightslider)
	@Optional
	public ImageView rightSliderButton;

	@InjectView(R.id.fragment_productdetails_imageview_back)
	@Optional
	ImageView tabletSubheaderBackIcon;

	@InjectView(R.id.fragment_productdetails_relatedproducts_listview)
	@Optional
	HListView relatedProductsListView;

	@InjectView(R.id.fragment_productdetails_layout_relatedproducts)
	@Optional
	LinearLayout relatedProductsLayout;

	RelativeLayout subheaderLayout;

	ViewPagerAdapter adapter;

	boolean fromPushNotification = false;

	/**
	 * Image URLs of the product; the first entry becomes the share image tag on the footer share
	 * layout.
	 */
	String[] imageShareUrl;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * The inflated layout, also handed to the activity's progress bar helpers.
	 */
	View rootView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and with it productInfoResponse and the other fields, when the
		// activity is recreated; only the views are rebuilt.
		this.setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			super.onCreateView(inflater, container, savedInstanceState);
			Log.d(TAG, "onCreateView()");
			rootView = inflater.inflate(R.layout.fragment_productdetails_tablet, container, false);
			// Binds every @InjectView field from rootView, so it must follow inflation; a required
			// id missing from the layout throws, and the catch below only logs it before rootView
			// is returned.
			ButterKnife.inject(this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		// The product id is stored under the TAG key; when that is absent, the productId key
		// written by loadProductDetailFragment is tried below.
		productId = bundle.getString(TAG);
		quantity = bundle.getString("quantity");
		String getFromFragment = bundle.getString("FromFragment");
		// When opened from the cooking details screen, the right slider is hidden.
		if (getFromFragment != null && getFromFragment.equalsIgnoreCase("CookingDetailsFragmentForTablet")) {
			rightSliderButton.setVisibility(View.INVISIBLE);
		}

		// Any non-null value counts as a push origin; that changes how the back icon unwinds, and
		// the icon is hidden here.
		if (bundle.getString("fromPushNotification") != null) {
			fromPushNotification = true;
			if (tabletSubheaderBackIcon != null) {
				tabletSubheaderBackIcon.setVisibility(View.GONE);
			}

		}
		if (productId == null) {
			productId = getArguments().getString("productId");
		}

		// isShop comes from the activity intent, defaulting to the current field value (false on a
		// fresh instance), and selects the shop or give endpoint.
		isShop = getActivity().getIntent().getBooleanExtra("isShop", isShop);
		fetchProductDetails(productId, isShop);
	}

	private void scrollToTop() {
		// Focus is cleared first so neither the scroll view nor the related list stays on a
		// focused child; the two smooth scrolls then bring the content back to its top.
		parentScrollView.clearFocus();
		relatedProductsListView.clearFocus();
		parentScrollView.smoothScrollBy(0, 0);
		parentScrollView.smoothScrollTo(0, 0);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After rotation the retained fragment gets a new width, so the pager height is recomputed
		// and the page returned to its top.
		scrollToTop();
		resizeViewPagerLayout();
	}

	/**
	 * This method will set the viewpager height once its layout has been laid out
	 */
	private void resizeViewPagerLayout() {
		// post defers the height change until the container has been laid out and has real
		// dimensions. If the container is missing, findViewById returns null and the post throws,
		// which is only logged.
		try {
			final View viewPagerLayout = rootView.findViewById(R.id.fragment_productdetails_viewpager_layout);
			viewPagerLayout.post(new Runnable() {

				@Override
				public void run() {
					setViewPagerHeight(viewPagerLayout, AbstractBaseActivity.isTablet);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// Picture tab: swaps the grey icon for the white one and rebuilds the pager from the
			// product image URLs, which needs a loaded product response.
			if (view == pictureNormalImageView) {
				pictureNormalImageView.setVisibility(View.GONE);
				pictureSelectedImageView.setVisibility(View.VISIBLE);
				adapter = new ViewPagerAdapter(getActivity(), productInfoResponse.getProductinfo().getImageurl());
				viewPager.setAdapter(adapter);
			} else if (view == tabletSubheaderBackIcon) {
				// From a push notification: with more than one back stack entry the top one is
				// popped, and when a product id is set the remaining count is also checked; with
				// one or no entry the activity finishes. Otherwise a single entry is enough to
				// pop, and finish runs only on an empty stack.
				if (fromPushNotification) {
					if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1 && productId == null) {

						FragmentManager manager = getActivity().getSupportFragmentManager();
						manager.popBackStack();
					} else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
						FragmentManager manager = getActivity().getSupportFragmentManager();
						manager.popBackStack();

						int count = manager.getBackStackEntryCount();
						String[] name = new String[count];
						for (int i = 0; i < count; i++) {
							name[i] = manager.getBackStackEntryAt(i).getName();
							// When exactly one entry is counted, the footer share layout is
							// hidden.
							if (count == 1) {
								shareLinearLayout.setVisibility(View.INVISIBLE);
							}
						}
					} else {
						getActivity().finish();
					}
				} else {
					if (getActivity().getSupportFragmentManager().getBackStackEntryCount() >= 1) {
						FragmentManager manager = getActivity().getSupportFragmentManager();
						manager.popBackStack();

						int count = manager.getBackStackEntryCount();
						String[] name = new String[count];

						for (int i = 0; i < count; i++) {
							name[i] = manager.getBackStackEntryAt(i).getName();
							if (count == 1) {
								shareLinearLayout.setVisibility(View.INVISIBLE);
							}
						}

					} else {
						getActivity().finish();
					}
				}
			} else if (view == videoNormalImageView) {
				try {
					// The tag holds the video URL set in populateProductDetails; a null tag means
					// the product has no video and the click does nothing.
					if (videoNormalImageView.getTag() != null) {
						Intent videoActivityIntent = new Intent(getActivity(), VideoViewActivity.class);
						videoActivityIntent.putExtra("VIDEO_URL", videoNormalImageView.getTag().toString());
						getActivity().startActivity(videoActivityIntent);
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "Video not available", Toast.LENGTH_SHORT).show();
				}

			} else if (view == addToCartButton) {
				// Adds only when the stock text equals In Stock ignoring case, the picker shows at
				// least 1 and isAttributeSelected passes; that check shows its own toast when an
				// attribute is missing.
				if (productInfoResponse.getProductinfo().getStock_availability().equalsIgnoreCase("In Stock")
						&& quantityPicker.getValue() > 0 && isAttributeSelected()) {
					cartCount = quantityPicker.getValue();
					AddCartRequest addCartRequest = new AddCartRequest();
					addCartRequest.setProductId(productId);
					addCartRequest.setQty(String.valueOf(quantityPicker.getValue()));

					if (productInfoResponse.getProductinfo().getProductType().equalsIgnoreCase(CONFIGURABLE)) {
						// Maps each attribute id to its selected value index; if two attributes
						// share an id, the later index wins.
						HashMap<String, Integer> super_attribute = new HashMap<String, Integer>();
						ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo().getProductAttributes();
						for (int i = 0; i < attributes.size(); i++) {
							super_attribute.put(attributes.get(i).getAttributeId(), attributes.get(i).getSelected_value_index());
						}
						addCartRequest.setSuper_attribute(super_attribute);
					}

					// if the user is a guest one then we will pass
					// the guest session key
					if (AbstractBaseActivity.isGuestUser) {
						// Guests send the shared guest session key; signed-in users send the
						// stored session id.
						addCartRequest.setSession_key(AbstractBaseActivity.guestSessionKey);
					} else {
						addCartRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
					}
					addCartItemsToServer(addCartRequest);
					// Puts the sent quantity back on the picker.
					quantityPicker.setValue(cartCount);
				}
			} else if (view == addToWishListButton) {
				// Guests cannot add to the wishlist: they get a dialog whose positive button,
				// handled in onPositiveButtonClicked, sends them to the login screen.
				if (AbstractBaseActivity.isGuestUser) {
					zalmeRioDialog = new ZalmeRioDialog(getActivity());
					zalmeRioDialog.setDialogActions(this);
					zalmeRioDialog.showMessage("Alert!", ZalmeRioAlert.GUEST_USER_WISHLIST_ADDITION, "Ok", "Cancel", true, 0);
				} else {
					addProductToWishList();
				}
			} else if (view == forkImageView) {
				// Ways to use: a video wins, then an image; with neither, the dialog shows the
				// text, and it toasts instead when that text is absent too.
				if (productInfoResponse.getProductinfo().getWaytouse_video() != null) {
					Intent videoActivityIntent = new Intent(getActivity(), VideoViewActivity.class);
					videoActivityIntent.putExtra("VIDEO_URL", productInfoResponse.getProductinfo().getWaytouse_video());
					getActivity().startActivity(videoActivityIntent);
				} else if (productInfoResponse.getProductinfo().getWaytouse_image() != null) {
					openWaysToUseProductDialog(false);
				} else {
					openWaysToUseProductDialog(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addCartItemsToServer(AddCartRequest addCartRequest) {
		try {
			// JSON post whose body is deserialized into MyCartResponse and returned to
			// onWebServiceCompleted under ADD_CART_REQUEST, with the manager's progress indicator
			// on.
			WebServiceArgs webServiceArgs = new WebServiceArgs(ZalmeRioConstants.ADD_CART_URL, "post", ADD_CART_REQUEST, MyCartResponse.class);
			webServiceArgs.setContentType(WebServiceArgs.ContentType.JSON);
			webServiceArgs.setAccept(WebServiceArgs.Accept.JSON);
			webServiceArgs.setRequest(addCartRequest, SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this, getActivity()).setShowProgress(true).execute(webServiceArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		// A null response skips all handling, but the progress bar is hidden either way, as it is
		// in onWebServiceError.
		if (response != null) {
			try {
				// A response carrying product info fills the screen; one without it reports its
				// error text.
				if (requestCode == PRODUCT_DETAILS_REQUEST) {
					productInfoResponse = (ProductInfoResponse) response;
					if (productInfoResponse.getProductinfo() != null) {
						populateProductDetails(productInfoResponse);
						scrollToTop();
					} else {
						// Message fallback, repeated for all three requests: the error message if
						// present, else the first entry of the error messages array, else the
						// top-level message. A NullPointerException in this chain is caught and
						// logged, so no toast appears.
						String msg = null;
						if (productInfoResponse.getInfo() != null && productInfoResponse.getInfo().getError() != null && productInfoResponse.getInfo().getError().getMesssage() != null)
							msg = productInfoResponse.getInfo().getError().getMesssage().toString();
						else if (productInfoResponse.getInfo() != null && productInfoResponse.getInfo().getErrorMessages() != null) {
							msg = productInfoResponse.getInfo().getErrorMessages()[0].toString();
						} else
							msg = productInfoResponse.getMessage().toString();
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == ADD_CART_REQUEST) {
					MyCartResponse myCartResponse = (MyCartResponse) response;
					// A null code marks success.
					if (myCartResponse.getCode() == null) {
						if (myCartResponse.getItemCount() != null) {
							// The count may arrive with a decimal part, so it is trimmed and cut
							// at the first dot: 3.0 becomes 3. The result is stored under
							// cart_count, which initialize reads back for the badge.
							cartCountButton.setText(myCartResponse.getItemCount().trim().split("\\.")[0]);

							LocalStore.storeObject(getActivity(), "cart_count", myCartResponse.getItemCount().trim().split("\\.")[0]);
							cartCountButton.setText(myCartResponse.getItemCount().trim().split("\\.")[0]);

							// cartCount picks the wording: 1 gives the singular toast, 2 or more
							// the plural one, and 0 shows no toast.
							if (cartCount == 1) {
								Toast.makeText(getActivity(), cartCount + " item has been added to your cart.", Toast.LENGTH_SHORT).show();
							} else if (cartCount > 1) {
								Toast.makeText(getActivity(), cartCount + " items have been added to your cart.", Toast.LENGTH_SHORT).show();
							}

							cartCount = 0;
						}
					} else {
						String msg = null;
						if (myCartResponse.getInfo() != null && myCartResponse.getInfo().getError() != null && myCartResponse.getInfo().getError().getMesssage() != null)
							msg = myCartResponse.getInfo().getError().getMesssage().toString();
						else if (myCartResponse.getInfo() != null && myCartResponse.getInfo().getErrorMessages() != null) {
							msg = myCartResponse.getInfo().getErrorMessages()[0].toString();
						} else
							msg = myCartResponse.getMessage().toString();
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == ADD_TO_WISHLIST_REQUEST) {
					WishlistResponse wishlistResponse = (WishlistResponse) response;
					// A non-empty products array counts as success; anything else reports an
					// error.
					if (wishlistResponse.getProducts() != null && wishlistResponse.getProducts().length > 0) {
						Toast.makeText(getActivity(), "1 item has been added to your wishlist.", Toast.LENGTH_SHORT).show();
					} else {
						String msg = null;
						if (wishlistResponse.getInfo() != null && wishlistResponse.getInfo().getError() != null && wishlistResponse.getInfo().getError().getMesssage() != null)
							msg = wishlistResponse.getInfo().getError().getMesssage().toString();
						else if (wishlistResponse.getInfo() != null && wishlistResponse.getInfo().getErrorMessages() != null) {
							msg = wishlistResponse.getInfo().getErrorMessages()[0].toString();
						} else
							msg = wishlistResponse.getMessage().toString();
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	/**
	 * Fills the views from the productInfoResponse field, not the parameter. The final line that
	 * makes parentScrollView visible sits outside the try, so it runs even when the details could
	 * not be shown, undoing the GONE set in fetchProductDetialsFromServer.
	 */
	public void populateProductDetails(ProductInfoResponse response) {
		try {
			// This checks the field, not the response parameter. Both hold the same object when
			// called from onWebServiceCompleted.
			if (productInfoResponse != null && productInfoResponse.getProductinfo() != null) {
				/** Calling resize view pager method to resize the pager */
				resizeViewPagerLayout();
				/** Populating all details */
				productDetailTitleTextView.setText(productInfoResponse.getProductinfo().getName().toString().toUpperCase(Locale.US));
				productPriceTextView.setText(productInfoResponse.getProductinfo().getPrice().toString());
				productItemIdTextView.setText(" #" + productInfoResponse.getProductinfo().getSku().toString());
				String sDescription = productInfoResponse.getProductinfo().getDescription();
				if (sDescription != null)
					productShortDescription.setText(sDescription);
				// While a finger is down on the description, the parent is told not to intercept
				// touches, so the description handles them instead of the enclosing scroll view;
				// lifting the finger hands them back. Returning false keeps normal touch handling
				// in place.
				productShortDescription.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.getParent().requestDisallowInterceptTouchEvent(true);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}
						return false;
					}
				});
				/** Add to cart vs out of stock button */
				if (productInfoResponse.getProductinfo().getStock_availability().equalsIgnoreCase("OUT OF STOCK")) {
					// Out of stock: the button is dimmed to 40 percent opacity, made unclickable
					// and unfocusable, and the quantity picker and all its children are disabled.
					addToCartButton.setText("OUT OF STOCK");
					addToCartButton.setAlpha(0.4f);
					addToCartButton.setClickable(false);
					addToCartButton.setFocusable(false);
					enableDisableView(quantityPicker, false);
				} else {
					// Any other stock text restores the label and enables the picker.
					addToCartButton.setText("ADD TO CART");
					enableDisableView(quantityPicker, true);
				}

				/** This is used to show the product configurations */
				if (productInfoResponse.getProductinfo().getProductAttributes() != null
						&& productInfoResponse.getProductinfo().getProductAttributes().size() > 0) {

					// The list is built in code and added to layoutAttributes, so it exists only
					// for products with attributes.
					listAttribute = new ListView(getActivity());
					ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.gray_1));
					listAttribute.setDivider(sage);
					listAttribute.setDividerHeight(1);
					listAttribute.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

							// Opens a PickerFragment on the child fragment manager with the tapped
							// attribute's id and values; the choice comes back through
							// onPickerItemSelected.
							FragmentManager fm = getChildFragmentManager();
							PickerFragment pickerFragment = new PickerFragment();
							Bundle arguments = new Bundle();
							arguments.putString("attribute_id", productInfoResponse.getProductinfo().getProductAttributes().get(position)
									.getAttributeId());
							arguments.putSerializable("data_source", productInfoResponse.getProductinfo().getProductAttributes().get(position)
									.getValues());
							pickerFragment.setArguments(arguments);
							pickerFragment.setFilterItemSelectedListener(ProductDetailFragmentForTablet.this);
							pickerFragment.show(fm, "dialog");
						}
					});
					ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo().getProductAttributes();
					attributesAdapter = new AttributesAdapter(getActivity(), attributes);
					listAttribute.setAdapter(attributesAdapter);
					// The attribute list sits inside a scroll view, so it gets a fixed height
					// equal to the sum of its rows: each row is built through the adapter and
					// measured with unspecified size. For example, three rows of 48 pixels give a
					// height of 144.
					int totalHeight = 0;

					for (int i = 0; i < attributesAdapter.getCount(); i++) {
						View listItem = attributesAdapter.getView(i, null, listAttribute);
						listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}

					// A one-pixel, full-width separator added under the list.
					View view = new View(getActivity());
					view.setBackgroundColor(Color.parseColor("#C0C0C0"));
					layoutAttributes.setVisibility(View.VISIBLE);
					layoutAttributes.addView(listAttribute, LinearLayout.LayoutParams.WRAP_CONTENT, totalHeight);
					layoutAttributes.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				}
				/** This will view the images in the view pager */
				if (productInfoResponse.getProductinfo().getImageurl() != null) {
					// Only a non-null image array sets the pager, the arrows and the share URLs;
					// otherwise imageShareUrl keeps its previous value.
					ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity(), productInfoResponse.getProductinfo().getImageurl());
					viewPager.setAdapter(adapter);
					showGalleryArrowsOnDemand();
					imageShareUrl = productInfoResponse.getProductinfo().getImageurl();
				}

				/** This is to show the video icon on demand */
				try {
					// A video URL shows the video icon and stores the URL as its tag for onClick;
					// a missing one hides the icon and clears the tag.
					boolean flag = (productInfoResponse.getProductinfo().getProductvideo() != null) ? true : false;
					if (flag) {
						videoNormalImageView.setVisibility(View.VISIBLE);
						videoNormalImageView.setTag(productInfoResponse.getProductinfo().getProductvideo());
						videoNormalImageView.setOnClickListener(this);
					} else {
						videoNormalImageView.setVisibility(View.GONE);
						videoNormalImageView.setTag(null);
					}
				} catch (NullPointerException e) {
					videoNormalImageView.setVisibility(View.GONE);
					videoNormalImageView.setTag(null);
				}

				try {
					String sharelink = "";
					// A non-empty share link is preferred; a null or empty one falls back to the
					// Android share link, which is passed on as it is.
					if (productInfoResponse.getProductinfo().getSharelink() != null
							&& !productInfoResponse.getProductinfo().getSharelink().toString().equalsIgnoreCase("")) {
						sharelink = productInfoResponse.getProductinfo().getSharelink();
					} else {
						sharelink = productInfoResponse.getProductinfo().getAndroidShareLink();
					}
					AbstractBaseActivity.setShareLink(sharelink);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// calling method to display related products
				populateRelatedProducts();

				/** This is for ways to use the product */
				if (productInfoResponse.getProductinfo().getWaytouse() != null) {
					// The fork icon shows only when ways-to-use text exists.
					forkImageView.setVisibility(View.VISIBLE);
				} else {
					forkImageView.setVisibility(View.GONE);
				}
				productDetailsParentScrollview.setVisibility(View.VISIBLE);
			}
			/** setting image link into share layout */
			try {
				// With a null or empty image array, indexing throws and the tag is simply not set.
				shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// set the parent scroll view to visible
		parentScrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * This method will enable/disable the view based on the boolean received as parameter
	 * 
	 * @param view
	 *            - to enable / disable the view
	 * @param enabled
	 *            - true to enable the view and false to disable the view
	 */
	public static void enableDisableView(View view, boolean enabled) {
		// Applies the flag to the view and, when it is a ViewGroup, recursively to every
		// descendant, depth first; a leaf view stops after setting itself.
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;

			for (int idx = 0; idx < group.getChildCount(); idx++) {
				enableDisableView(group.getChildAt(idx), enabled);
			}
			return;
		}
	}

	private void showGalleryArrowsOnDemand() {
		try {
			// Initial arrows: more than one image shows the right arrow, the left one is hidden on
			// the first page, and exactly one image hides both. A null image array hides both. For
			// three images on page 0, the left arrow is hidden and the right one shown.
			if (productInfoResponse.getProductinfo().getImageurl() != null) {
				if (productInfoResponse.getProductinfo().getImageurl().length > 1) {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (viewPager.getCurrentItem() == 0) {
					galleryLeftArrow.setVisibility(View.GONE);
				} else {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (productInfoResponse.getProductinfo().getImageurl().length == 1) {
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);
				}
			} else {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
			}
			/** Slider listener to change the icon */
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Runs during every scroll. getChildCount counts the page views the pager
					// currently holds, not the images. On page 0 with a single child both arrows
					// hide, and on page 0 with more only the right arrow shows. The last image
					// index shows only the left arrow, and any middle page shows both.
					if (viewPager.getCurrentItem() == 0 && viewPager.getChildCount() == 1) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.GONE);
					} else if (viewPager.getCurrentItem() == 0 && viewPager.getChildCount() > 0) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					} else if (viewPager.getCurrentItem() == productInfoResponse.getProductinfo().getImageurl().length - 1) {
						galleryRightArrow.setVisibility(View.GONE);
						galleryLeftArrow.setVisibility(View.VISIBLE);
					} else {
						galleryLeftArrow.setVisibility(View.VISIBLE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves one page back, and ViewPager keeps the item at 0 when already on the first page.
	 * Landing on page 0 hides the left arrow; any other page shows both.
	 */
	@OnClick(R.id.fragment_productdetails_viewpager_left_swipe)
	public void onGalleryLeftIconClicked() {
		try {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			if (viewPager.getCurrentItem() == 0) {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			} else {
				galleryLeftArrow.setVisibility(View.VISIBLE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves one page forward, and ViewPager keeps the item on the last page at the end. For four
	 * images the last index is 3, so reaching page 3 hides the right arrow; any other page shows
	 * both.
	 */
	@OnClick(R.id.fragment_productdetails_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {
		try {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			if (viewPager.getCurrentItem() == productInfoResponse.getProductinfo().getImageurl().length - 1) {
				galleryRightArrow.setVisibility(View.GONE);
				galleryLeftArrow.setVisibility(View.VISIBLE);
			} else {
				galleryLeftArrow.setVisibility(View.VISIBLE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method will populate related products
	 */
	private void populateRelatedProducts() {
		// Shows the section only for a non-empty related products array: its rows route clicks to
		// onItemClick, the list scrolls to its first item and the outer scroll view moves to the
		// top. With no related products the section is hidden.
		try {
			relatedProductsArray = productInfoResponse.getProductinfo().getRelated_products();
			if (relatedProductsArray != null && relatedProductsArray.length > 0) {
				relatedProductsLayout.setVisibility(View.VISIBLE);
				relatedProductsListAdapter = new RelatedProductsListAdapter(getActivity(),
						R.layout.fragment_farmstead_related_products_layout_tab, relatedProductsArray);
				relatedProductsListView.setAdapter(relatedProductsListAdapter);
				relatedProductsListView.setOnItemClickListener(this);
				relatedProductsListView.smoothScrollToPosition(0);
				parentScrollView.scrollTo(10, 10);
				relatedProductsListView.scrollBy(0, 0);
				parentScrollView.fullScroll(View.FOCUS_UP);
			} else {
				relatedProductsLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the progress bar is cleared; after a failed product request parentScrollView stays
	 * GONE, since only populateProductDetails makes it visible again.
	 */
	@Override
	public void onWebServiceError(String requestID, int requestCode) {
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The response is saved, but the shown code never reads it back. Recovery on recreation
		// relies on the retained instance and its field.
		outState.putSerializable("productInfoResponse", productInfoResponse);
	}

	public void fetchProductDetails(String productID, boolean isShop) {
		// initialize and setListeners run before the request, so footer views and click handlers
		// are in place when the response arrives; a null id wires them up but sends no request.
		initialize();
		setListeners();
		if (productID != null) {
			fetchProductDetialsFromServer(productID, isShop);
		}
	}

	private void fetchProductDetialsFromServer(String productID, boolean isShop) {
		try {
			// The content is hidden while loading and shown again by populateProductDetails.
			parentScrollView.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView);
			// The two branches differ only in the endpoint and share one request code, so their
			// responses are handled alike. The manager's own progress is off here, unlike for the
			// cart and wishlist requests.
			if (isShop) {
				Log.d("---->>>>>>> SHOP PART", " Product Details From Shop");
				ProductInfoRequest createProductInfoRequest = new ProductInfoRequest();
				createProductInfoRequest.setProductId(productID);
				WebServiceArgs webServiceArgs = new WebServiceArgs(ZalmeRioConstants.PRODUCT_DETAIL_URL, "post", PRODUCT_DETAILS_REQUEST,
						ProductInfoResponse.class);
				webServiceArgs.setContentType(WebServiceArgs.ContentType.JSON);
				webServiceArgs.setAccept(WebServiceArgs.Accept.JSON);
				webServiceArgs.setRequest(createProductInfoRequest, SerializerFactory.SerializerType.JSON);
				new WebServiceManager(this, getActivity()).setShowProgress(false).execute(webServiceArgs);

			} else {
				Log.d("---->>>>>>> GIVE PART", " Product Details From Give");
				ProductInfoRequest createProductInfoRequest = new ProductInfoRequest();
				createProductInfoRequest.setProductId(productID);
				WebServiceArgs webServiceArgs = new WebServiceArgs(ZalmeRioConstants.GIVE_PRODUCT_DETAILS_URL, "post", PRODUCT_DETAILS_REQUEST,
						ProductInfoResponse.class);
				webServiceArgs.setContentType(WebServiceArgs.ContentType.JSON);
				webServiceArgs.setAccept(WebServiceArgs.Accept.JSON);
				webServiceArgs.setRequest(createProductInfoRequest, SerializerFactory.SerializerType.JSON);
				new WebServiceManager(this, getActivity()).setShowProgress(false).execute(webServiceArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setListeners() {
		// Preselects the quantity passed in the arguments.
		if (quantity != null) {
			quantityPicker.setValue(Integer.parseInt(quantity));
		}
		forkImageView.setOnClickListener(this);
		pictureSelectedImageView.setOnClickListener(this);
		pictureNormalImageView.setOnClickListener(this);
		videoNormalImageView.setOnClickListener(this);
		addToCartButton.setOnClickListener(this);
		addToWishListButton.setOnClickListener(this);
	}

	/**
	 * This method is used to initialize the components
	 */
	private void initialize() {

		try {
			// Each block catches NullPointerException, so a footer view missing from the activity
			// skips the rest of that block without stopping the method.
			shareLinearLayout = getActivity().findViewById(R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.VISIBLE);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {

			// Turns the footer phone slot into a cart entry: it sets the text and icon and puts
			// the cart tag on the frame, the icon and the text.
			FrameLayout callUsFrameLayout = (FrameLayout) getActivity().findViewById(R.id.activity_footer_phone_icon_layout);
			callusTextView = (TextView) getActivity().findViewById(R.id.activity_footer_phone_text);
			callusImageView = (ImageView) getActivity().findViewById(R.id.activity_footer_phone_icon);
			callusTextView.setText("MY CART");
			callusImageView.setImageResource(R.drawable.mycart_icon);
			callUsFrameLayout.setTag("cart");
			cartCountButton = (Button) getActivity().findViewById(R.id.cart_count_button);
			cartCountButton.setVisibility(View.VISIBLE);
			callusTextView.setText("MY CART");
			callusImageView.setImageResource(R.drawable.mycart_icon);
			callusImageView.setTag("cart");
			callusTextView.setTag("cart");
			cartCountButton.setVisibility(View.VISIBLE);
			ApplyTypeFace.getParentView(getActivity(), addToWishListButton);

			// Shows the last cart count stored by the add-to-cart response.
			if (LocalStore.retrieveObject(getActivity(), "cart_count", String.class) != null) {
				cartCountButton.setText(LocalStore.retrieveObject(getActivity(), "cart_count", String.class).toString());
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.fragment_productdetails_subheader);

		if (tabletSubheaderBackIcon != null) {
			tabletSubheaderBackIcon.setOnClickListener(this);
		}
	}

	@Override
	public void popoverViewWillShow(PopoverView view) {
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
	}

	/**
	 * Returns true when no response has arrived yet, for any non-configurable product, and for a
	 * configurable one whose attributes all have a selected value. The first attribute without one
	 * triggers a toast and false; an empty attribute list passes.
	 */
	private boolean isAttributeSelected() {
		if (productInfoResponse != null) {
			if (!productInfoResponse.getProductinfo().getProductType().equalsIgnoreCase(CONFIGURABLE)) {
				return true;
			} else {
				ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo().getProductAttributes();
				for (int i = 0; i < attributes.size(); i++) {
					if (attributes.get(i).getSelectedValue() == null) {
						Toast.makeText(getActivity(), "Please select the required attributes", Toast.LENGTH_SHORT).show();
						return false;
					}
				}
			}
		}
		return true;
	}

	private void addProductToWishList() {
		try {
			if (isAttributeSelected()) {
				AddWishListRequest request = new AddWishListRequest();
				request.setSession_key(CommonUtils.getSessionID(getActivity()));
				// The product id must be numeric: Integer.parseInt throws otherwise, the catch
				// logs it and no request is sent. The stored session id is used here because
				// onClick stops guests before this point.
				request.setProductId(Integer.parseInt(productId));

				// if the product is a configurable one
				// we will add super attributes
				if (productInfoResponse.getProductinfo().getProductType().equalsIgnoreCase(CONFIGURABLE)) {
					HashMap<String, Integer> super_attribute = new HashMap<String, Integer>();
					ArrayList<ProductAttributes> attributes = productInfoResponse.getProductinfo().getProductAttributes();
					for (int i = 0; i < attributes.size(); i++) {
						super_attribute.put(attributes.get(i).getAttributeId(), attributes.get(i).getSelected_value_index());
					}
					request.setSuper_attribute(super_attribute);
				}

				request.setProductId(Integer.parseInt(productId));
				WebServiceArgs webServiceArgs = new WebServiceArgs(ZalmeRioConstants.ADD_TO_WISHLIST_URL, "post", ADD_TO_WISHLIST_REQUEST,
						WishlistResponse.class);
				webServiceArgs.setContentType(WebServiceArgs.ContentType.JSON);
				webServiceArgs.setAccept(WebServiceArgs.Accept.JSON);
				webServiceArgs.setRequest(request, SerializerFactory.SerializerType.JSON);
				// The response comes back to onWebServiceCompleted under ADD_TO_WISHLIST_REQUEST.
				new WebServiceManager(this, getActivity()).setShowProgress(true).execute(webServiceArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Positive button of the guest wishlist dialog: opens the login screen with
	 * FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
	 */
	@Override
	public void onPositiveButtonClicked(int tag) {
		Intent goToLoginIntent = new Intent(getActivity(), LoginActivity.class);
		goToLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(goToLoginIntent);
		getActivity().finish();
	}

	@Override
	public void onNegativeButtonClicked(int tag) {
	}

	/**
	 * position indexes relatedProductsArray directly; an out-of-range index throws and is only
	 * logged.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			String tempProductID = null;
			tempProductID = relatedProductsArray[position].getProductId();

			if (tempProductID != null) {
				loadProductDetailFragment(tempProductID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds rather than replaces, so the current fragment stays underneath and returns on back. The
	 * new instance reads its id from the productId key because no TAG key is set, and it keeps its
	 * own product response.
	 */
	private void loadProductDetailFragment(String productId) {
		ProductDetailFragmentForTablet fragment = new ProductDetailFragmentForTablet();
		Bundle bundle = new Bundle();
		bundle.putString("productId", productId);
		fragment.setArguments(bundle);

		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager
				.beginTransaction()
				.add(R.id.right_container_framelayout, fragment, "ProductDetailFragment")
				.addToBackStack(null)
				.commit();
	}

	ListView listAttribute;
		
	/**
	 * When isTextData is false, the ways-to-use image is shown at once. When it is true, the text
	 * is loaded into the WebView as HTML, and the dialog appears only after the page finishes
	 * loading and has been scrolled to the top. Without text, a toast replaces the dialog.
	 */
	private void openWaysToUseProductDialog(boolean isTextData) {
		try {
			View customView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_exclusives_rates_policies_view, null);
			final Dialog waysToUseDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
			waysToUseDialog.setContentView(customView);
			WindowManager.LayoutParams params = waysToUseDialog.getWindow().getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			waysToUseDialog.getWindow().setAttributes(params);
			TextView textView = (TextView) waysToUseDialog.findViewById(R.id.activity_exclusives_rates_policies_header_text);
			textView.setText("WAYS TO USE");

			WebView webView = (WebView) waysToUseDialog.findViewById(R.id.activity_exclusives_rates_policies_text);
			if (isTextData) {
				WebSettings webViewSettings = webView.getSettings();
				Resources r = getResources();
				int fontSize = (int) r.getDimension(R.dimen.activity_description_dimension);
				webViewSettings.setDefaultFontSize(fontSize);
				final ScrollView policyScrollview = (ScrollView) waysToUseDialog
						.findViewById(R.id.activity_exclusives_rates_policies_scrollview);
				if (productInfoResponse.getProductinfo().getWaytouse() != null) {
					// Loads the colored HTML with a null base URL and about:blank as the history
					// URL.
					webView.loadDataWithBaseURL(null,
							CommonUtils.getColoredHtmlData(productInfoResponse.getProductinfo().getWaytouse().toString(), "#000000"),
							"text/html", "utf-8", "about:blank");

					// Scroll to top after loading webview
					webView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							policyScrollview.scrollTo(10, 10);
							policyScrollview.scrollBy(0, 0);
							policyScrollview.pageScroll(View.FOCUS_UP);
							waysToUseDialog.show();
						}
					});

					ApplyTypeFace.getParentView(getActivity(), customView);
				} else {
					Toast.makeText(getActivity(), "Ways to use the product not available.", Toast.LENGTH_SHORT).show();
				}
			} else {
				ImageView ivWaytouse = (ImageView) waysToUseDialog.findViewById(R.id.imgWaytouse);

				webView.setVisibility(View.GONE);
				ivWaytouse.setVisibility(View.VISIBLE);
				ivWaytouse.setAdjustViewBounds(true);
				ivWaytouse.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(productInfoResponse.getProductinfo().getWaytouse_image(), ivWaytouse);
				waysToUseDialog.show();
			}

			ImageView ratesPoliciesCloseButton = (ImageView) waysToUseDialog.findViewById(R.id.rates_dialog_close_button);
			// The close button dismisses the dialog only while it is showing.
			ratesPoliciesCloseButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (waysToUseDialog.isShowing()) {
						waysToUseDialog.dismiss();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the picker choice to attributesAdapter, which exists only after a product with
	 * attributes has been populated.
	 */
	@Override
	public void onPickerItemSelected(String attributeId, String selectedValue, int selectedIndex) {
		attributesAdapter.setSelectedValue(attributeId, selectedValue, selectedIndex);

	}

}
