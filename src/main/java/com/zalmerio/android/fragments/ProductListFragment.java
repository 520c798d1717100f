/*
 * Shows a paged list of products for a category and lets the user add products to the cart in two
 * ways: swipe a row and press its add-to-cart button, or long-press a row and drop it on the
 * footer cart icon to pick a quantity in a popover. fetchProductList resets paging and posts page
 * 1 to one of two endpoints chosen by isShop. onWebServiceCompleted appends each page to
 * productsList, and onPullUpToRefresh asks for the next page until the last one has arrived.
 * Add-to-cart responses update the footer count button and the stored "cart_count".
 * initializeProductListFragment works on views owned by the host activity and walks up from
 * getView(), so it expects the fragment's view to be attached. On tablets, detail navigation goes
 * to the host through OnProductListItemClickListener; on phones it starts an activity.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zalmerio.android.adapters.ProductListAdapter;
import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.AddCartRequest;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.Product;
import com.zalmerio.android.domain.ProductListRequest;
import com.zalmerio.android.domain.ProductListResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.PopoverView;
import com.zalmerio.app.R;
import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles both web calls, told apart by requestCode, and receives clicks from the
 * slider, subheader and overlay, popover callbacks, pull-to-refresh callbacks and dialog buttons.
 */
public class ProductListFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, View.OnClickListener, PopoverView.PopoverViewDelegate, PullToRefreshBase.OnRefreshListener2<SwipeListView>, DialogActions {

	public static final String TAG = "ProductListFragment";

	@InjectView(R.id.fragment_productlist_swipelistview)
	PullToRefreshSwipeListView pullToRefreshSwipeListView;

	/**
	 * Inner list taken from pullToRefreshSwipeListView in onViewCreated; every adapter, swipe and
	 * drag call goes through it.
	 */
	private SwipeListView productListview;
	
	TextView subHeaderText;

	/**
	 * Null means the next successful page response builds a fresh adapter over productsList;
	 * fetchProductList and any page-1 response set it to null to force that.
	 */
	ProductListAdapter productListAdapter = null;

	/**
	 * Request codes handed to WebServiceArgs and echoed back to onWebServiceCompleted, which
	 * branches on them.
	 */
	private int PRODUCT_LIST_REQUEST = 100;

	private int ADD_CART_REQUEST = 300;

	/**
	 * Backing list shared with the adapter; each page is appended here, and it is cleared before
	 * page 1 is loaded again.
	 */
	private List<Product> productsList = new ArrayList<Product>();

	List<Product> productArrayList;

	/**
	 * On tablets initializeProductListFragment replaces this with an activity-level image; a long
	 * press starts its animation.
	 */
	@InjectView(R.id.fragment_productlist_imageview_draganimation)
	@Optional
	ImageView dragAnimationImageView;

	@InjectView(R.id.emptyElement)
	TextView emptyElementTextView;

	@InjectView(R.id.fragment_productlist_rightslider)
	ImageView rightSliderButton;

	View shareLinearLayout;

	RelativeLayout subheaderLayout;

	/**
	 * Started when a drag begins, stopped when a drag exits or ends; null until the first drag.
	 */
	AnimationDrawable dragAnimationDrawable = null;

	private FrameLayout callUsFrameLayout;

	private TextView myCartTextView;

	private ImageView callusImageView;

	/**
	 * Footer badge whose text both add-to-cart handlers parse with Integer.parseInt, so it must
	 * hold a plain integer.
	 */
	private Button cartCountButton;

	RelativeLayout footerContent;

	private RelativeLayout overlayLayout;

	/**
	 * Latest quantity popover, rebuilt on each drop on the cart icon; null until the first drop.
	 */
	private PopoverView popoverView;

	/**
	 * Quantity of the last add-to-cart request, used only to word the success toast; reset to 0
	 * after each add-to-cart success and on any exception in the response handler.
	 */
	private int cartCount = 0;

	/**
	 * Quantity picker inside the drop popover. onClick asks for confirmation before closing when
	 * it reads more than 1.
	 */
	private HorizontalNumberPicker footerCartNumberPicker;

	/**
	 * Both dialog tags lead to the same action in onPositiveButtonClicked.
	 */
	private int TAB_CLOSE_INFO_DIALOG_TAG = 10;

	private int CLOSE_INFO_DIALOG_TAG = 20;

	ZalmeRioDialog zalmeRioDialog;

	private RelativeLayout slidingDrawerLayout;

	@InjectView(R.id.productlist_content_layout)
	RelativeLayout productListContentLayout;

	/**
	 * Static, so the value from the last created instance or the last fetchProductList call is
	 * shared by every instance. It also acts as the default when the launching intent carries no
	 * "isShop" extra.
	 */
	static boolean isShop = false;

	RelativeLayout slidingDrawerContent;

	/**
	 * Kept so that pull-up paging asks for more pages of the same category.
	 */
	private String categoryID;

	/**
	 * totalPages comes from the server. Both paging fields are set to 0 and 1 before page 1 is
	 * requested.
	 */
	private int totalPages;

	private int currentPages;

	/**
	 * Product picked up by the last long press. The popover submit button reads it and clears it
	 * after a direct add-to-cart request.
	 */
	private Product product;

	View rootView;

	/**
	 * Set only on tablets in onAttach; on phones it stays null and detail navigation starts an
	 * activity instead.
	 */
	OnProductListItemClickListener mProductListItemCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// Inflates without a parent, binds the views, then takes isShop from the launching
			// intent, keeping the current static value as the default. Exceptions are only
			// printed, and rootView is returned even if it was never assigned.
			super.onCreateView(inflater, container, savedInstanceState);
			rootView = inflater.inflate(R.layout.fragment_productlist, null);
			ButterKnife.inject(this, rootView);
			isShop = getActivity().getIntent().getBooleanExtra("isShop", isShop);
			AbstractBaseActivity.slidingMenu.setMode(0);
			zalmeRioDialog = new ZalmeRioDialog(getActivity());
			zalmeRioDialog.setDialogActions(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must come after injection, since the list is read from the injected wrapper.
		productListview = pullToRefreshSwipeListView.getRefreshableView();
		pullToRefreshSwipeListView.setOnRefreshListener(this);
	}
	
	@Override
	public void onAttach(Activity activity) {
		// Only tablets require the host to implement OnProductListItemClickListener; the rethrown
		// ClassCastException makes a wrong host fail at attach time, not on the first product tap.
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		if(AbstractBaseActivity.isTablet){
			try {
				mProductListItemCallback = (OnProductListItemClickListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement OnItemSelectedListener");
			}
		}
	}
	
	public void initializeProductListFragment() {

		// Two nested catch blocks and the separate blocks that follow keep a missing view in one
		// section from skipping the later sections.
		try {

			// Tablets use the activity's own subheader and drag image and hide the right slider;
			// phones show the slider and handle its clicks in onClick.
			if (AbstractBaseActivity.isTablet) {
				subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.activity_shoppingcategory_subheader);
				dragAnimationImageView = (ImageView) getActivity().findViewById(R.id.activity_shoppingcategory_tablet_imageview_draganimation);
				rightSliderButton.setVisibility(View.GONE);
			} else {
				subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.subheader_layout);
				rightSliderButton.setVisibility(View.VISIBLE);
				rightSliderButton.setOnClickListener(this);
			}
			try {
				subheaderLayout.setVisibility(View.VISIBLE);
				subheaderLayout.setBackgroundColor(Color.parseColor("#7e7672"));
				subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
				subheaderLayout.setOnClickListener(this);
				mActivity.showActions(new Action[] { Action.VIEW_CART, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			// The footer phone slot is reused as the cart target: its text, icon and tags are
			// switched to cart, and it becomes the drop target for dragged products.
			myCartTextView = (TextView) getActivity().findViewById(R.id.activity_footer_phone_text);
			myCartTextView.setText("MY CART");
			myCartTextView.setTag("cart");

			callUsFrameLayout = (FrameLayout) getActivity().findViewById(R.id.activity_footer_phone_icon_layout);
			callUsFrameLayout.setTag("cart");
			callusImageView = (ImageView) getActivity().findViewById(R.id.activity_footer_phone_icon);
			callusImageView.setImageResource(R.drawable.mycart_icon);
			callusImageView.setTag("cart");
			callusImageView.setOnClickListener(this);
			callUsFrameLayout.setOnDragListener(new ListItemDragListener());
			// walk up to the topmost view so drops anywhere on screen are received
			ViewParent view = this.getView().getParent();
			// The loop stops when the next parent is not a View, so view ends on the highest View
			// ancestor. That view receives drops anywhere on screen, and onDragItemDropped then
			// acts only on drops over the cart icon.
			while (view.getParent() != null && view.getParent() instanceof View) {
				view = view.getParent();
			}

			if (view != null && view instanceof View) {
				((View) view).setOnDragListener(new ListItemDragListener());
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			cartCountButton = (Button) getActivity().findViewById(R.id.cart_count_button);
			cartCountButton.setVisibility(View.VISIBLE);

			// The stored count is shown only when present; otherwise the button keeps its layout
			// text, which later goes through parseInt.
			if (LocalStore.retrieveObject(getActivity(), "cart_count", String.class) != null) {
				cartCountButton.setText(LocalStore.retrieveObject(getActivity(), "cart_count", String.class).toString());
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// Parent view group that the drop popover is shown in.
		slidingDrawerLayout = (RelativeLayout) getActivity().findViewById(R.id.sliding_drawer_content);

		try {
			// Dimming overlay that is visible while the popover is open; popoverViewWillShow shows
			// it and routes its taps to onClick.
			overlayLayout = (RelativeLayout) getActivity().findViewById(R.id.overlay_content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the category id and page number as JSON. The two branches differ only in URL, and both
	 * use PRODUCT_LIST_REQUEST, so one response path handles both. The parameter isShop hides the
	 * static field. The library's progress display is off; with showProgress the content is hidden
	 * and the activity progress bar shown until the response handler undoes this.
	 */
	private void fetchProductListFromServer(String categoryID, int page, boolean isShop, boolean showProgress) {
		try {

			if (showProgress) {
				productListContentLayout.setVisibility(View.GONE);
				AbstractBaseActivity.showProgressBar(getActivity());
			}
			if (isShop) {
				Log.d("@@@@@@@@  SHOP  PART ----------@@@@@@@@", categoryID);
				ProductListRequest productListRequest = new ProductListRequest();
				productListRequest.setCategoryId(categoryID);
				productListRequest.setPage(String.valueOf(page));
				WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.PRODUCT_LIST_URL, "post", PRODUCT_LIST_REQUEST, ProductListResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(productListRequest, SerializerFactory.SerializerType.JSON);
				WebServiceManager serviceManager = new WebServiceManager(this, getActivity());
				serviceManager.setShowProgress(false).execute(service);
			} else {
				Log.d("@@@@@@@@ GIVE  PART----------@@@@@@@@", categoryID);

				ProductListRequest productListRequest = new ProductListRequest();
				productListRequest.setCategoryId(categoryID);
				productListRequest.setPage(String.valueOf(page));
				WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.GIVE_CERTIFICATE_CHECKED_URL, "post", PRODUCT_LIST_REQUEST, ProductListResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(productListRequest, SerializerFactory.SerializerType.JSON);
				WebServiceManager serviceManager = new WebServiceManager(this, getActivity());
				serviceManager.setShowProgress(false).execute(service);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {

		try {
			// Null responses are ignored entirely, so neither progress bar nor content visibility
			// changes.
			if (response != null) {

				if (requestCode == PRODUCT_LIST_REQUEST) {
					ProductListResponse productListResponse = (ProductListResponse) response;

					// A non-null array means success; an empty one adds nothing and leaves the
					// list as it was. A null array is handled as an error in the else branch.
					if (productListResponse.getProducts() != null) {
						Product[] productArray = productListResponse.getProducts();

						if (productArray != null && productArray.length > 0) {
							int productCount = productArray.length;
							Log.d(TAG, "Product list items Received :" + productCount);
							try {
								// A page-1 response drops the old adapter and clears productsList,
								// so a fresh load replaces the list; later pages skip this and
								// append.
								if (productListResponse.getCurrentPage() == 1) {
									totalPages = 0;
									currentPages = 1;
									if (productListAdapter != null) {
										productListAdapter = null;
										productsList.clear();
										emptyElementTextView.setText("");
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							for (Product product : productArray) {
								productsList.add(product);
							}

							// Only the first page after a reset creates the adapter and attaches
							// the add-to-cart handler; later pages reuse it through
							// notifyDataSetChanged.
							if (productListAdapter == null) {
								// product adapter
								productListAdapter = new ProductListAdapter(getActivity(), getActivity(), productsList, productListview, null);
								productListview.setAdapter(productListAdapter);
								clickListenerForAddCartButton();
							}

							totalPages = productListResponse.getTotalPages();
							currentPages = productListResponse.getCurrentPage();

							// Example: totalPages 3 with currentPage 3 disables pull-up so no
							// further page can be asked for; with currentPage 2 the mode set by
							// fetchProductList stays.
							if (totalPages == currentPages) {
								pullToRefreshSwipeListView.setMode(PullToRefreshBase.Mode.DISABLED);
								pullToRefreshSwipeListView.hideLoadingImageView();
							}
							productListAdapter.notifyDataSetChanged();
							// Swipe, long-press and drag listeners are set again on each page,
							// each call replacing the previous listener.
							setSwipeListener();
							productListview.setOnItemLongClickListener(new ListItemLongClickListener());
							productListview.setOnDragListener(new ListItemDragListener());
						}
					} else {

						// The message comes from info.error, otherwise from the first of
						// info.errorMessages, otherwise from the top-level message. The list is
						// then emptied under a new adapter, and the empty view shows the top-level
						// message.
						String message = null;
						// Showing the error message in Toast
						if (productListResponse.getInfo() != null && productListResponse.getInfo().getError() != null && productListResponse.getInfo().getError().getMesssage() != null) {
							message = productListResponse.getInfo().getError().getMesssage().toString();
						} else if (productListResponse.getInfo() != null && productListResponse.getInfo().getErrorMessages() != null) {
							message = productListResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							message = productListResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

						productsList.clear();
						// product adapter
						productListAdapter = new ProductListAdapter(getActivity(), getActivity(), productsList, productListview, null);
						productListview.setAdapter(productListAdapter);
						emptyElementTextView.setText(productListResponse.getMessage());
						productListview.setEmptyView(emptyElementTextView);

					}
					// On tablets several requests may be in flight, so the progress bar is hidden
					// and the content shown only once removing this request leaves the shared
					// web-service list empty.
					if (AbstractBaseActivity.isTablet) {
						AbstractBaseActivity.removeAnItemInWebserviceList();
						if (AbstractBaseActivity.getWebServiceList().size() == 0) {
							AbstractBaseActivity.hideProgressBar(getActivity());
							productListContentLayout.setVisibility(View.VISIBLE);
						}
					} else {
						productListContentLayout.setVisibility(View.VISIBLE);
						AbstractBaseActivity.hideProgressBar(getActivity());
					}
				} else if (requestCode == ADD_CART_REQUEST) {
					MyCartResponse myCartResponse = (MyCartResponse) response;
					// A null code marks success. The item count may come as a decimal string, so
					// only the part before the first dot is shown and stored; for example " 3.0000
					// " trims to "3.0000" and becomes "3".
					if (myCartResponse.getCode() == null) {
						if (myCartResponse.getItemCount() != null) {

							cartCountButton.setText(myCartResponse.getItemCount().trim().split("\\.")[0]);
							LocalStore.storeObject(getActivity(), "cart_count", myCartResponse.getItemCount().trim().split("\\.")[0]);

							// Wording follows cartCount, set by whichever handler sent the
							// request; a cartCount of 0 shows no toast.
							if (cartCount == 1) {
								Toast.makeText(getActivity(), new StringBuilder(String.valueOf(cartCount)).append(" item has been added to your cart.").toString(), Toast.LENGTH_SHORT).show();
							} else if (cartCount > 1) {
								Toast.makeText(getActivity(), new StringBuilder(String.valueOf(cartCount)).append(" items have been added to your cart.").toString(), Toast.LENGTH_SHORT).show();
							}
							cartCount = 0;

							if (popoverView != null && popoverView.isShown()) {
								popoverView.dissmissPopover(true);
							}
						} else if (myCartResponse.getMessage() != null) {
							Toast.makeText(getActivity(), myCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
						}
					} else {
						String message = null;
						// Showing the error message in Toast
						if (myCartResponse.getInfo() != null && myCartResponse.getInfo().getError() != null && myCartResponse.getInfo().getError().getMesssage() != null) {
							message = myCartResponse.getInfo().getError().getMesssage().toString();
						} else if (myCartResponse.getInfo() != null && myCartResponse.getInfo().getErrorMessages() != null) {
							message = myCartResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							message = myCartResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
					AbstractBaseActivity.hideProgressBar(getActivity());
				}
			}
		} catch (Exception e) {
			// Any exception, including a ClassCastException from a mismatched response type, is
			// printed and resets cartCount; the steps after it, such as hiding the progress bar,
			// are skipped.
			e.printStackTrace();
			cartCount = 0;
		}
	}

	private void clickListenerForAddCartButton() {
		// One handler serves every row's add-to-cart button. The button carries its product and
		// quantity picker as keyed tags.
		productListAdapter.setAddCartButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// based on the product type it will redirect the data to add to Cart or
				// Product Detail page.
				try {

					if (view.getTag(R.string.product_object_tag) != null) {
						final HorizontalNumberPicker horizontalNumberPicker = (HorizontalNumberPicker) view.getTag(R.string.horizontal_picker_tag);
						String cartCountValue = cartCountButton.getText().toString();

						// The picker value is added to the footer count only to check that the
						// total is above 0; for example, count "2" with picker 1 gives 3 and the
						// add goes ahead. Non-numeric footer text throws NumberFormatException,
						// which the catch absorbs.
						int cartCountInt = Integer.parseInt(cartCountValue);
						cartCountInt += horizontalNumberPicker.getValue();
						// Open rows are closed two seconds later, whether or not a request is
						// sent.
						productListview.postDelayed(new Runnable() {

							@Override
							public void run() {
								productListAdapter.closeOpenedItems();
							}
						}, 2000);

						if (cartCountInt > 0) {
							Product product = (Product) view.getTag(R.string.product_object_tag);
							if (product != null) {

								// Non-configurable products go straight to the server with the
								// picker quantity. Configurable products, and products with no
								// type, open the detail view carrying that quantity instead.
								if ((product.getProductType() != null) && (!product.getProductType().equalsIgnoreCase("configurable"))) {

									cartCount = horizontalNumberPicker.getValue();

									AddCartRequest addCartRequest = new AddCartRequest();
									addCartRequest.setProductId(product.getProductId());

									addCartRequest.setQty(String.valueOf(horizontalNumberPicker.getValue()));

									// Guests use the shared guest session key, signed-in users the
									// stored session id.
									if (AbstractBaseActivity.isGuestUser) {
										addCartRequest.setSession_key(AbstractBaseActivity.guestSessionKey);
									} else {
										addCartRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
									}

									addCartItemsToServer(addCartRequest);
									horizontalNumberPicker.setValue(1);
								} else {
									moveToProductDetailedView(product, null, String.valueOf(horizontalNumberPicker.getValue()));
								}
							}
						}
						// Sets the unkeyed tag; the keyed product and picker tags read above are
						// stored separately and stay as they were.
						view.setTag(horizontalNumberPicker);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void addCartItemsToServer(AddCartRequest addCartRequest) {
		try {

			// Posts the request as JSON under ADD_CART_REQUEST with the library's progress display
			// on; the result arrives in onWebServiceCompleted or onWebServiceError.
			WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ADD_CART_URL, "post", ADD_CART_REQUEST, MyCartResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(addCartRequest, SerializerFactory.SerializerType.JSON);
			WebServiceManager serviceManager = new WebServiceManager(this, getActivity());
			serviceManager.setShowProgress(true).execute(service);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Both request codes get the same treatment: only the activity progress bar is hidden, no
		// message is shown, and the content layout's visibility is not changed.
		AbstractBaseActivity.hideProgressBar(getActivity());
	}

	/**
	 * Establishing a Swipelistener for the listview
	 */
	private void setSwipeListener() {

		try {

			productListview.setSwipeListViewListener(new BaseSwipeListViewListener() {
				// Each swipe callback turns off sliding on the shared menu. When a row opens, its
				// front gets the highlight colour, and its product is marked to show add-to-cart
				// and has its quantity reset.
				@Override
				public void onOpened(int position, boolean toRight) {
					try {
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
						View view = productListview.getAdapter().getView(position, null, productListview);
						// The adapter item is read at position - 1, one less than the list
						// position given to getView.
						if (view instanceof FrameLayout) {
							FrameLayout frameView = (FrameLayout) view;
							RelativeLayout frontView = (RelativeLayout) frameView.findViewById(R.id.front);
							frontView.setBackgroundColor(Color.parseColor("#E5DFD1"));
							(productListAdapter.getItem(position - 1)).setAddToCartVisible(true);
							(productListAdapter.getItem(position - 1)).resetQuantity();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Closing undoes onOpened: default background, add-to-cart hidden, quantity reset.
				@Override
				public void onClosed(int position, boolean fromRight) {
					try {
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
						View view = productListview.getAdapter().getView(position, null, productListview);
						if (view instanceof FrameLayout) {
							FrameLayout frameView = (FrameLayout) productListview.getAdapter().getView(position, null, productListview);
							RelativeLayout frontView = (RelativeLayout) frameView.findViewById(R.id.front);
							frontView.setBackgroundColor(Color.parseColor("#EFEFEF"));
							(productListAdapter.getItem(position - 1)).setAddToCartVisible(false);
							(productListAdapter.getItem(position - 1)).resetQuantity();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onMove(int position, float x) {
				}

				@Override
				public void onStartOpen(int position, int action, boolean right) {
					Log.d(TAG, String.format("onStartOpen %d - action %d", position, action));
					AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
					Log.d("Swipe", "Start Open: " + position);
				}

				@Override
				public void onStartClose(int position, boolean right) {
					Log.d(TAG, String.format("onStartClose %d", position));
					AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
					Log.d("Swipe", "Start Close: " + position);
				}

				// A front tap highlights the row, schedules all open rows to close after two
				// seconds, and opens the detail view for the product at that list position.
				@Override
				public void onClickFrontView(int position) {
					try {
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
						View view = productListview.getAdapter().getView(position, null, productListview);
						if (view instanceof FrameLayout) {
							FrameLayout frameView = (FrameLayout) view;
							RelativeLayout frontView = (RelativeLayout) frameView.findViewById(R.id.front);
							frontView.setBackgroundColor(Color.parseColor("#E5DFD1"));

							productListview.postDelayed(new Runnable() {

								@Override
								public void run() {
									if (productListAdapter != null) {
										productListAdapter.closeOpenedItems();
									}
								}
							}, 2000);
							Product product = (Product) productListview.getItemAtPosition(position);

							moveToProductDetailedView(product, (RelativeLayout) frontView);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Same as a front tap, but the close is scheduled before the view lookup, so it
				// runs even if the row view is not a FrameLayout.
				@Override
				public void onClickBackView(int position) {
					try {
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);

						productListview.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (productListAdapter != null) {
									productListAdapter.closeOpenedItems();
								}

							}
						}, 2000);
						View view = productListview.getAdapter().getView(position, null, productListview);
						if (view instanceof FrameLayout) {
							FrameLayout frameView = (FrameLayout) view;
							RelativeLayout frontView = (RelativeLayout) frameView.findViewById(R.id.front);
							frontView.setBackgroundColor(Color.parseColor("#E5DFD1"));
							Product product = (Product) productListview.getItemAtPosition(position);
							moveToProductDetailedView(product, (RelativeLayout) frontView);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onDismiss(int[] reverseSortedPositions) {
					if (AbstractBaseActivity.slidingMenu != null) {
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
					}

				}
			});
			// Only left swipes are active, and the right action reveals the back view. offsetLeft
			// is chosen by device and orientation, and the orientation is read again each time a
			// page response calls this method.
			productListview.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
			productListview.setSwipeActionLeft(SwipeListView.SWIPE_ACTION_NONE);
			productListview.setSwipeActionRight(SwipeListView.SWIPE_ACTION_REVEAL);

			if (AbstractBaseActivity.isTablet) {
				int orientation = this.getResources().getConfiguration().orientation;

				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// 535 dp in landscape and 260 dp in portrait, converted through
					// convertDpToPixel; phones use a dimension resource that is already in pixels.
					productListview.setOffsetLeft(convertDpToPixel(535));
				} else {
					productListview.setOffsetLeft(convertDpToPixel(260));
				}
			} else {
				float width = getResources().getDimension(R.dimen.swipe_addtocart_width);
				productListview.setOffsetLeft(width);
			}

			productListview.setOffsetRight(convertDpToPixel(0));
			productListview.setFastScrollEnabled(false);
			productListview.setSwipeOpenOnLongPress(false);
			productListview.setSwipeCloseAllItemsWhenMoveList(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method converts dp unit to equivalent device specific value
	 * 
	 * @param dp
	 *            A value in dp (density independent pixels) unit which we need to convert into pixels
	 * 
	 * @return An int value to represent px equivalent to dp depending on device density
	 */
	public int convertDpToPixel(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// densityDpi / 160 is the scale factor; for example 320 dpi gives 2.0, so 260 dp becomes
		// 520 px. The cast drops any fraction.
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}

	@Override
	public void onClick(View v) {
		// The right slider toggles the secondary menu and swaps the arrow icon, the subheader acts
		// as back, and an overlay tap closes an open popover.
		if (v == rightSliderButton) {
			if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
				rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
				AbstractBaseActivity.slidingMenu.showContent(false);

			} else {
				rightSliderButton.setImageResource(R.drawable.right_slider_forward_arrow);
				AbstractBaseActivity.slidingMenu.toggle(false);
				AbstractBaseActivity.slidingMenu.showSecondaryMenu();
			}
		} else if (v == subheaderLayout) {
			getActivity().onBackPressed();
		} else if (v == overlayLayout) {
			if (popoverView != null && popoverView.isShown()) {
				// Example: picker value 1 closes at once; value 2 shows a confirmation whose
				// positive button closes it through onPositiveButtonClicked.
				if (footerCartNumberPicker != null && footerCartNumberPicker.getValue() > 1) {
					zalmeRioDialog.showMessageForLogoutConfirmation("Confirmation Message", "Are you sure you want to close the dialog ?", CLOSE_INFO_DIALOG_TAG);
				} else {
					dismissPopoverView(overlayLayout);
				}

			}
		}
	}

	public void dismissPopoverView(RelativeLayout overlayLayout) {
		try {
			if (popoverView != null && popoverView.isShown()) {
				popoverView.dissmissPopover(true);
				overlayLayout.setVisibility(View.GONE);
				overlayLayout.setOnClickListener(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the overlayLayout field and reports whether an open popover was dismissed; false when
	 * none was showing or an exception occurred.
	 */
	public boolean dismissPopoverView() {
		boolean isPopoverDismissed = false;
		try {
			if (popoverView != null && popoverView.isShown()) {
				popoverView.dissmissPopover(true);
				overlayLayout.setVisibility(View.GONE);
				overlayLayout.setOnClickListener(null);
				isPopoverDismissed = true;
			} else {
				isPopoverDismissed = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isPopoverDismissed;
	}

	/**
	 * Every action returns true, including ACTION_DRAG_STARTED, so the view keeps getting events
	 * for the rest of the drag, up to the drop. Exit and end stop the drag animation.
	 */
	class ListItemDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			switch (event.getAction()) {

			case DragEvent.ACTION_DRAG_STARTED:
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				if (dragAnimationDrawable != null) {
					dragAnimationDrawable.stop();
					dragAnimationImageView.setVisibility(View.GONE);
				}
				break;

			case DragEvent.ACTION_DROP:
				// The drop coordinates are relative to v, the view that received the drop;
				// onDragItemDropped tests them against the cart icon.
				onDragItemDropped(v, event.getX(), event.getY());
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				if (dragAnimationDrawable != null) {
					dragAnimationDrawable.stop();
					dragAnimationImageView.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
			return true;
		}
	}

	/** Listener to handle dropping items */
	public void onDragItemDropped(View v, float x, float y) {

		Log.d(TAG, "Inside onDragItemDropped " + v.toString());

		// Only a drop that CommonUtils.isDroppedOnView places on the cart icon acts. Each such
		// drop builds a new popover, replacing popoverView, anchored to callUsFrameLayout inside
		// slidingDrawerLayout.
		if (CommonUtils.isDroppedOnView(v, callUsFrameLayout, x, y)) {
			popoverView = new PopoverView(getActivity(), R.layout.layout_popover_quantity);
			popoverView.setContentSizeForViewInPopover(new Point(getActivity().getResources().getDimensionPixelSize(R.dimen.product_list_quantity_view_width), getActivity().getResources().getDimensionPixelSize(R.dimen.product_list_quantity_view_height)));
			popoverView.setDelegate(this);
			popoverView.setArrowWidth((int) getResources().getDimension(R.dimen.addtocart_bottom_arrow_size));
			popoverView.setArrowHeight((int) getResources().getDimension(R.dimen.addtocart_bottom_arrow_size));
			popoverView.setArrowYPos((int) getResources().getDimension(R.dimen.addtocart_bottom_arrow_ypos));
			popoverView.setLayoutYPos((int) getResources().getDimension(R.dimen.addtocart_ypos));
			popoverView.showPopoverFromRectInViewGroup(slidingDrawerLayout, PopoverView.getFrameForView(callUsFrameLayout), 2, true);

			Button submitButton = (Button) popoverView.findViewById(R.id.layout_popover_button_submit);
			TextView quantityTextview = (TextView) popoverView.findViewById(R.id.layout_popover_textview_quantity);
			// Kept in a field so onClick can read the quantity when the overlay is tapped.
			footerCartNumberPicker = (HorizontalNumberPicker) popoverView.findViewById(R.id.layout_popover_horizontalpicker_quantity);
			ApplyTypeFace.getParentView(getActivity(), submitButton);
			ApplyTypeFace.getParentView(getActivity(), footerCartNumberPicker);
			ApplyTypeFace.getParentView(getActivity(), quantityTextview);
			// Works like the row button handler but uses the dragged product. product is cleared
			// only after a direct add, so a configurable product stays set. The popover and
			// overlay close whether or not a request was sent, and nothing is sent when product is
			// null.
			submitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d(TAG, "Quantity Popover submit button clicked");
					String cartCountValue = cartCountButton.getText().toString();
					// Non-numeric badge text throws here, and this handler has no catch.
					int cartCountInt = Integer.parseInt(cartCountValue);
					cartCountInt += footerCartNumberPicker.getValue();
					if (cartCountInt > 0) {

						if (product != null) {

							if ((product.getProductType() != null) && (!product.getProductType().equalsIgnoreCase("configurable"))) {

								cartCount = footerCartNumberPicker.getValue();
								AddCartRequest addCartRequest = new AddCartRequest();
								addCartRequest.setProductId(product.getProductId());
								addCartRequest.setQty(String.valueOf(footerCartNumberPicker.getValue()));
								if (AbstractBaseActivity.isGuestUser) {
									addCartRequest.setSession_key(AbstractBaseActivity.guestSessionKey);
								} else {
									addCartRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
								}

								addCartItemsToServer(addCartRequest);
								product = null;
								footerCartNumberPicker.setValue(1);
							} else {
								moveToProductDetailedView(product, null, String.valueOf(footerCartNumberPicker.getValue()));
							}
						}
					}
					if (popoverView != null && popoverView.isShown()) {
						popoverView.dissmissPopover(true);
					}
					overlayLayout.setVisibility(View.GONE);
					overlayLayout.setOnClickListener(null);
				}
			});
		}
	}

	/*
	 * PopoverView Implementations
	 */

	@Override
	public void popoverViewWillShow(PopoverView view) {
		// The overlay becomes visible and clickable before the popover appears, so taps outside it
		// reach onClick; each close path in this class hides it again and removes the listener.
		overlayLayout.setVisibility(View.VISIBLE);
		overlayLayout.setOnClickListener(this);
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
	 * Starts dragging the long-pressed product unless it is out of stock
	 */
	private final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			try {

				// The clip holds a fixed text item, with the product's toString as its label; the
				// drop handler reads neither and uses the product field instead.
				ClipData.Item item = new ClipData.Item("testData");
				String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };
				if (view != null && view.getTag(R.string.front_view_product_tag) != null) {
					product = (Product) view.getTag(R.string.front_view_product_tag);
					// A null stock value throws and is caught, so no drag starts; out-of-stock
					// products still become the current product but start no drag.
					if (!product.getStockAvailability().equalsIgnoreCase("OUT OF STOCK")) {
						ClipData data = new ClipData(view.getTag(R.string.front_view_product_tag).toString(), mimeTypes, item);
						View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
						view.startDrag(data /* data to be dragged */, dragShadow /* drag shadow */, view /* local data about the drag and drop operation */, 0 /* no needed flags */);

						dragAnimationImageView.setVisibility(View.VISIBLE);
						dragAnimationImageView.setBackgroundResource(R.drawable.drag_animation);
						dragAnimationDrawable = (AnimationDrawable) dragAnimationImageView.getBackground();
						dragAnimationDrawable.start();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Returns true in every case, so the long press is consumed.
			return true;
		}
	}

	private void moveToProductDetailedView(Product product, View frontview) {
		try {
			// A null product or id opens nothing. Tablets pass the id with quantity "1" to the
			// host. Phones start ProductDetailActivityForPhone with the id and the current static
			// isShop, then restore the row's default background.
			String productId = product.getProductId();
			if (productId != null) {
				if (AbstractBaseActivity.isTablet) {
					mProductListItemCallback.onProductListItemClicked(productId, "1");
				} else {
					Intent switchActivity = new Intent(getActivity(), ProductDetailActivityForPhone.class);
					switchActivity.putExtra("productID", product.getProductId());
					switchActivity.putExtra("isShop", isShop);
					startActivity(switchActivity);
					if (frontview != null) {
						frontview.setBackgroundColor(Color.parseColor("#EFEFEF"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void moveToProductDetailedView(Product product, View frontview, String quantity) {
		try {
			// Same as the two-argument form, but the chosen quantity goes on as the callback
			// argument on tablets and as the "quantity" extra on phones.
			String productId = product.getProductId();
			if (productId != null) {
				if (AbstractBaseActivity.isTablet) {
					mProductListItemCallback.onProductListItemClicked(productId, quantity);
				} else {
					Intent switchActivity = new Intent(getActivity(), ProductDetailActivityForPhone.class);
					switchActivity.putExtra("productID", product.getProductId());
					switchActivity.putExtra("isShop", isShop);
					switchActivity.putExtra("quantity", quantity);
					startActivity(switchActivity);
					if (frontview != null) {
						frontview.setBackgroundColor(Color.parseColor("#EFEFEF"));
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void fetchProductList(String categoryID, String subHeaderTitle, boolean isShop) {

		try {
			// Sets the shared isShop, resets paging to page 1, and drops the adapter so the first
			// response rebuilds it. A null categoryID resets this state but requests nothing.
			ProductListFragment.isShop = isShop;
			totalPages = 0;
			currentPages = 1;
			if (productListAdapter != null) {
				productListAdapter = null;
				productsList.clear();
				emptyElementTextView.setText("");
			}
			pullToRefreshSwipeListView.setOnRefreshListener(this);
			// Pull-up must be turned back on here, since the last page of an earlier category may
			// have disabled it.
			pullToRefreshSwipeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			// Tablet shop lists show a fixed "SHOP" title; everything else uses the caller's
			// title.
			if (AbstractBaseActivity.isTablet && isShop) {
				subHeaderText.setText("SHOP");
			} else {
				subHeaderText.setText(subHeaderTitle);
			}

			if (categoryID != null) {
				this.categoryID = categoryID;
				fetchProductListFromServer(categoryID, currentPages, isShop, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		Log.d(TAG, "OnPullUpToRefresh");
		try {
			// The next page is requested only while one remains; for example 2 of 3 asks for page
			// 3, while 3 of 3 does nothing. onRefreshComplete runs as soon as the request is sent,
			// not when it returns.
			if (currentPages <= totalPages) {
				if ((currentPages + 1) <= totalPages) {
					currentPages += 1;
					Log.d(TAG, "CurrentPages " + currentPages);
					fetchProductListFromServer(categoryID, currentPages, isShop, false);
					refreshView.onRefreshComplete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPositiveButtonClicked(int tag) {
		// Both dialog tags close the popover and hide the overlay.
		if (tag == CLOSE_INFO_DIALOG_TAG) {
			dismissPopoverView(overlayLayout);
		} else if (tag == TAB_CLOSE_INFO_DIALOG_TAG) {
			dismissPopoverView(overlayLayout);
		}

	}

	/**
	 * A negative answer leaves the popover open.
	 */
	@Override
	public void onNegativeButtonClicked(int tag) {

	}
	
	/**
	 * Resets the right slider arrow once the sliding menu is closed
	 * */
	public void onSlidingMenuClosed(){
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
	}
	
	/**
	 * The host activity implements this on tablets; it receives the product id and quantity as
	 * strings, "1" for plain taps.
	 */
	public interface OnProductListItemClickListener {
		public void onProductListItemClicked(String productId, String qty);
	}

}
