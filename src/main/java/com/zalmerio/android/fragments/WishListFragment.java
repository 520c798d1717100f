/*
 * Shows the wishlist in a swipeable list, with a footer that holds the total value and an
 * add-all-to-cart button. onCreateView binds the views, sets up swiping and the footer, then posts
 * the wishlist fetch. Every server reply comes back through onWebServiceCompleted, which picks a
 * branch by request code and mostly ends in populateWishListItems. That method reads only the
 * shared wishlistResponse field. Row taps open product details, while the delete and buy-now
 * buttons in rows come back through onViewItemClicked and send their own requests. Adding all to
 * cart is followed by a cart fetch that refreshes the cart count badge.
 */
package com.zalmerio.android.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.WishListAdapter;
import com.zalmerio.android.domain.CategoryResponse;
import com.zalmerio.android.domain.DeleteCartRequest;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.WishlistProduct;
import com.zalmerio.android.domain.WishlistResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.MyWishListActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.ShoppingCategoryWrapperActivityForTablet;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;

/**
 * One instance serves as the listener for the web service, the footer button and the adapter's row
 * buttons, so all of these callbacks land here.
 */
public class WishListFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener,View.OnClickListener,WishListAdapter.OnWishListViewClickListener{

	/**
	 * Request code for the buy-now call. Like the codes below, it must differ from every other
	 * code, because onWebServiceCompleted picks its branch by code alone.
	 */
	private static final int ADD_TO_WISHLIST_REQUEST = 222;

	protected static final String TAG = "WishListFragment";

	/**
	 * Inflated layout, and also the anchor for the progress bar that AbstractBaseActivity shows
	 * and hides.
	 */
	View rootView;

	@InjectView(R.id.activity_my_account_wishlist_content_layout)
	LinearLayout contentLayout = null;
	LinearLayout wishListContentLayout = null;

	SwipeListView wishlistListView;
	WishListAdapter wishListAdapter = null;

	@InjectView(R.id.activity_my_account_wishlist_item_count_text)
	TextView itemCountText;

	/**
	 * Footer views, found in loadFooterContent. populateWishListItems shows them only when the
	 * wishlist has items.
	 */
	TextView totalCartAmountText;
	Button addAllToCartButton;
	RelativeLayout wishListTabLoadingIcon;

	/**
	 * Backing list handed to every WishListAdapter built here. It is cleared and refilled in place
	 * each time the list is redrawn.
	 */
	ArrayList<WishlistProduct> products = new ArrayList<WishlistProduct>();

	/**
	 * Latest response to any wishlist request. populateWishListItems reads only this field, so
	 * each branch stores its response here before calling it.
	 */
	WishlistResponse wishlistResponse = null;

	private ImageLoader imageLoader;

	/**
	 * Codes that tag each request. onWebServiceCompleted and onWebServiceError compare against
	 * them to tell the replies apart.
	 */
	private int WISHLIST_FETCH_REQUEST = 100;
	private int ADD_ALL_TO_CART_FROM_WISHLIST_REQUEST = 300;
	private int DELETE_FROM_WISHLIST_REQUEST = 444;
	private int FETCH_CART_REQUEST = 555;

	@InjectView(R.id.emptyElement)
	TextView emptyElementTextView;

	/**
	 * Cart badge found in the host activity's views rather than in rootView.
	 */
	Button cartCountButton ;

	/**
	 * this will be storing the  listview item position that is opened
	 * so that we can close it when user opens another item
	 */
	int openItem = -1;
	/**
	 * Adapter position of the row that opened most recently.
	 */
	int lastOpenedItem = -1;
	/**
	 * Position of the row whose close last started, set in onStartClose. onOpened compares against
	 * it to decide whether to close the previously open row.
	 */
	int lastClosedItem = -1;
	private AlertDialog alertDialog = null;

	/**
	 * The order matters. inject binds contentLayout and the text views before anything touches
	 * them. initialize finds the list before loadFooterContent adds a footer to it. The fetch runs
	 * last because it hides contentLayout and shows the progress bar on rootView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// With a null parent, the layout's root layout params are not resolved against the
		// container.
		rootView = inflater.inflate(R.layout.activity_my_account_wishlist_content, null);
		ButterKnife.inject(this, rootView);

		// findViewById on the activity returns null if the activity has no view with this id.
		cartCountButton = (Button) getActivity().findViewById(R.id.cart_count_button);

		initialize();
		loadFooterContent();

		fetchWishListFromServer();

		imageLoader = ImageLoader.getInstance();
		return rootView;
	}

	/**
	 * Sets up the swipe list. Opening a row closes the previously open one, tapping a front view
	 * opens that product, and the left offset depends on the device and the host activity.
	 */
	private void setSwipeListener() {

		wishlistListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
				super.onOpened(position, toRight);
				// If the row has scrolled out of view, getChildAt returns null. The resulting
				// exception is caught and logged, and the state below is not updated.
				try {

					// Menu sliding is switched off on each swipe and click event here, so it stays
					// off while the list is being used.
					AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);

					// getChildAt takes an index among the visible children, while position is an
					// adapter position, so the first visible position is subtracted.
					RelativeLayout viewLayout = (RelativeLayout) wishlistListView.getChildAt(position - wishlistListView.getFirstVisiblePosition());
					RelativeLayout frontView =  (RelativeLayout)viewLayout.findViewById(R.id.front);
					// An open row gets its own front colour. onClosed and a front-view tap set the
					// colour back.
					frontView.setBackgroundColor(Color.parseColor("#E5DFD1"));

					lastOpenedItem = position;
					// Example: row 2 is open (openItem 2) and row 5 opens. lastOpenedItem becomes
					// 5, which differs from lastClosedItem, so row 2 is closed with animation and
					// openItem becomes 5. If row 2 starts closing and then reopens, lastClosedItem
					// is 2 and nothing is closed.
					if((openItem >-1) && (lastOpenedItem!=lastClosedItem))
						wishlistListView.closeAnimate(openItem);
					openItem = position;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onClosed(int position, boolean fromRight) {
				try {

					AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);

					// Same visible-child lookup as in onOpened, then the closed colour is
					// restored.
					RelativeLayout viewLayout = (RelativeLayout) wishlistListView.getChildAt(position - wishlistListView.getFirstVisiblePosition());
					RelativeLayout frontView =  (RelativeLayout)viewLayout.findViewById(R.id.front);
					frontView.setBackgroundColor(Color.parseColor("#EFEFEF"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onMove(int position, float x) {
			}             

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				super.onStartOpen(position, action, right);
				AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
			}

			@Override
			public void onStartClose(int position, boolean right) {
				AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
				// Recorded so that onOpened can tell a row reopening after its own close from a
				// different row opening.
				lastClosedItem = position;
			}

			@Override
			public void onClickFrontView(final int position) {
				super.onClickFrontView(position);

				AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);

				 RelativeLayout viewLayout = (RelativeLayout) wishlistListView.getChildAt(position - wishlistListView.getFirstVisiblePosition());
				 RelativeLayout frontView =  (RelativeLayout)viewLayout.findViewById(R.id.front);

				// A tap on a row without a product tag only disables menu sliding. The product id
				// and the category come from tags on the front view.
				if (frontView != null && frontView.getTag(R.string.front_view_wishlist_product_tag) != null) {

					frontView.setBackgroundColor(Color.parseColor("#EFEFEF"));

					String productID = (String) frontView
							.getTag(R.string.front_view_wishlist_product_tag);

					CategoryResponse categoryResponse = (CategoryResponse) frontView
							.getTag(R.string.front_view_wishlist_product_category_tag);

					if (productID != null && categoryResponse != null) {

						// Tablets open the category wrapper activity with the product preselected.
						// Phones open the product detail activity directly, with the right slider
						// turned off.
						if (AbstractBaseActivity.isTablet) {
							 loadProductDetailsForTablet(categoryResponse,
									productID);
						} else {
							Intent switchActivity = new Intent(
									getActivity(),
									ProductDetailActivityForPhone.class);
							switchActivity.putExtra("productID",
									productID);
							switchActivity.putExtra("isShop", true);
							switchActivity.putExtra("showRightSlider",
									false);
							// The title is the parent category name in upper case, so "shoes"
							// becomes "SHOES".
							switchActivity.putExtra("shoppingTitle",
									categoryResponse
											.getParentCategoryName()
											.toUpperCase());
							switchActivity.putExtra("shoppingMenuID",
									categoryResponse
											.getParentCategoryId());
							startActivity(switchActivity);
						}

					}

				}
			}

			@Override
			public void onClickBackView(int position) {
				super.onClickBackView(position);

				AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
			}
		});

		wishlistListView.setSwipeMode(3);
		wishlistListView.setSwipeActionLeft(3);
		wishlistListView.setSwipeActionRight(0);

		// On phones the offset from the swipe_delete_view_size dimension is the one kept, because
		// it is set after the 320dp value. On tablets the offset is 550dp inside
		// MyWishListActivity and 350dp elsewhere.
		if(!CommonUtils.isTablet(getActivity())){
			wishlistListView.setOffsetLeft(convertDpToPixel(320f));
			float item_width = getResources().getDimension(R.dimen.swipe_delete_view_size);
			wishlistListView.setOffsetLeft(item_width);
		}
		else if(getActivity() instanceof MyWishListActivity) {
			wishlistListView.setOffsetLeft(convertDpToPixel(550f));
		}
		else{
			wishlistListView.setOffsetLeft(convertDpToPixel(350f));
		}
		// There is no right offset. Open rows close when the list scrolls, and a long press does
		// not open a row.
		wishlistListView.setOffsetRight(convertDpToPixel(0f));
		wishlistListView.setFastScrollEnabled(false);
		wishlistListView.setSwipeOpenOnLongPress(false);
		wishlistListView.setSwipeCloseAllItemsWhenMoveList(true);
	}

	/**
	 * Sends the same title, menu id and product id extras as the phone path. If anything fails,
	 * the error is logged and the tap has no further effect.
	 */
	private void loadProductDetailsForTablet(CategoryResponse categoryResponse, String productId) {
		try {

			Intent switchActivity = new Intent(
					getActivity(),
					ShoppingCategoryWrapperActivityForTablet.class);
			switchActivity.putExtra("isShop", true);
			switchActivity.putExtra("shoppingTitle",
					categoryResponse.getParentCategoryName()
					.toUpperCase());
			switchActivity.putExtra("shoppingMenuID",
					categoryResponse.getParentCategoryId());
			switchActivity.putExtra("productID",
					productId);
			getActivity().startActivity(switchActivity);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Scales by densityDpi / 160 and truncates the result. For example, 350dp at densityDpi 320
	 * gives 350 × 2.0 = 700 px, and at 240 it gives 525 px.
	 */
	public int convertDpToPixel(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}

	/**
	 * Sends the request to the server api to fetch the wishlist.
	 */
	private void fetchWishListFromServer() {
		try {
			// Content stays hidden until a reply arrives. Both callbacks hide the progress bar,
			// and on a failed fetch onWebServiceError shows the content again.
			contentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView); 

			Request request = new Request();
			request.setSessionKey(CommonUtils.getSessionID(getActivity()));

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.FETCH_WISHLIST_URL, "post",
					WISHLIST_FETCH_REQUEST, WishlistResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(request, SerializerFactory.SerializerType.JSON);
			// The manager's own progress display is off because the progress bar on rootView is
			// used instead. If an exception is thrown here, that bar is hidden in the catch.
			new WebServiceManager(this,getActivity())
			.setShowProgress(false).execute(service);
		} catch (Exception e) {
			e.printStackTrace(); 
			AbstractBaseActivity.hideProgressBar(rootView);
		}
	}

	/**
	 * Sends the request to the server api to fetch the cart.
	 */
	private void fetchCartListFromServer() {
		try {

			Request request = new Request();
			// Guests send the guest session key, and everyone else sends the stored session id.
			if (AbstractBaseActivity.isGuestUser) {
				request.setSessionKey(AbstractBaseActivity.guestSessionKey);
			} else {
				request.setSessionKey(CommonUtils.getSessionID(getActivity()));
			}

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.MY_CART_FETCH_URL, "post", FETCH_CART_REQUEST,
					MyCartResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(request, SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this,getActivity())
			.setShowProgress(true)
			.execute(service);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Must run after ButterKnife.inject and before loadFooterContent, which adds its footer to the
	 * list found here.
	 */
	private void initialize() {

		wishListContentLayout = (LinearLayout) rootView.findViewById(R.id.activity_my_account_wishlist_content); 
		wishlistListView = (SwipeListView) rootView.findViewById(R.id.activity_my_account_wish_list);

		setSwipeListener();

	}

	/**
	 * The footer is added before any adapter is set. Its total text and button are kept in fields
	 * so that populateWishListItems can show or hide them.
	 */
	public void loadFooterContent(){
		try {

			View footerView = ((LayoutInflater)getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.activity_my_account_wishlist_footer_content, null, false);
			wishlistListView.addFooterView(footerView);

			totalCartAmountText = (TextView) footerView.findViewById(R.id.activity_my_account_wishlist_total_count_text);
			addAllToCartButton = (Button) footerView.findViewById(R.id.activity_my_account_wishlist_add_to_cart_button);
			addAllToCartButton.setOnClickListener(this);
			ApplyTypeFace.getParentView(getActivity(), footerView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server to move the wishlist items to the cart. The reply arrives under
	 * ADD_ALL_TO_CART_FROM_WISHLIST_REQUEST.
	 */
	public void addAllToCart() {
		try {

			Request request = new Request();
			request.setSessionKey(CommonUtils.getSessionID(getActivity()));

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.ADD_ALL_TO_CART_FROM_WISHLIST_URL,"post",ADD_ALL_TO_CART_FROM_WISHLIST_REQUEST,WishlistResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(request, SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this,getActivity()).setShowProgress(true).execute(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null response skips every branch and only hides the progress bar. An exception inside a
	 * branch is logged, and the bar is still hidden at the end.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {

		if (response != null) {
			try {
				if (requestCode == WISHLIST_FETCH_REQUEST) {

					wishlistResponse = (WishlistResponse) response;

					// A null code is taken as success and the list is redrawn. Otherwise the
					// message shown is, in order: the info error message, then the first info
					// error message, then the top-level message. The error branches below use the
					// same order.
					if (wishlistResponse.getCode() == null) {
						populateWishListItems();
					} else {

						String message;
						if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getError() != null
								&& wishlistResponse.getInfo().getError()
								.getMesssage() != null) {
							message = wishlistResponse.getInfo().getError()
									.getMesssage().toString();
						} else if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getErrorMessages() != null) {
							message = wishlistResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = wishlistResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
					}

				} else if(requestCode == ADD_ALL_TO_CART_FROM_WISHLIST_REQUEST) {
					wishlistResponse = (WishlistResponse) response;

					// A null product list after add-all leads to a cart fetch, which updates the
					// badge. Otherwise the list is redrawn from this response and a toast says
					// only the available products were added.
					if (wishlistResponse != null && wishlistResponse.getProducts() == null){
						fetchCartListFromServer();
					}
					else{
						populateWishListItems();
						Toast.makeText(getActivity(), "Only the available products has been added to your cart.", Toast.LENGTH_SHORT).show();
					}

				} else if(requestCode == FETCH_CART_REQUEST){

					MyCartResponse myCartResponse = (MyCartResponse) response;

					if (myCartResponse.getCode() == null) {
						
						cartCountButton = (Button) getActivity().findViewById(R.id.cart_count_button);
						// The item count may have a decimal part, so only the text before the
						// first dot is shown and stored under "cart_count". For example, " 3.0 "
						// trims to "3.0" and becomes "3".
						cartCountButton.setText(myCartResponse.getItemCount().trim().split("\\.")[0]);
						LocalStore.storeObject(getActivity(), "cart_count",myCartResponse.getItemCount().trim().split("\\.")[0]);

						Toast.makeText(getActivity(), "All your wishlist items has been added to your cart.", Toast.LENGTH_SHORT).show();
						// wishlistResponse still holds the add-all reply, whose products are null,
						// so the redraw shows the empty wishlist.
						populateWishListItems();
					} else {

						String message;
						if (myCartResponse.getInfo() != null
								&& myCartResponse.getInfo().getError() != null
								&& myCartResponse.getInfo().getError()
								.getMesssage() != null) {
							message = myCartResponse.getInfo().getError()
									.getMesssage().toString();
						} else if (myCartResponse.getInfo() != null
								&& myCartResponse.getInfo().getErrorMessages() != null) {
							message = myCartResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = myCartResponse.getMessage()
									.toString();
						}

						Toast.makeText(getActivity(),
								message,
								Toast.LENGTH_SHORT).show();

					}

				} else if(requestCode == DELETE_FROM_WISHLIST_REQUEST){

					wishlistResponse = (WishlistResponse) response;

					// Both branches show the same text and repopulate the list. Products that are
					// null after a delete, or code "622", mean the wishlist is now empty, which
					// populateWishListItems shows as the empty state. Any other code is an error.
					if (wishlistResponse != null && wishlistResponse.getProducts()!=null && (wishlistResponse.getCode() == null || wishlistResponse.getCode().equals("622"))){
						Toast.makeText(getActivity(), "1 item has been deleted from your wishlist.", Toast.LENGTH_SHORT).show();
						populateWishListItems();
					}
					else if (wishlistResponse != null && wishlistResponse.getProducts() == null && (wishlistResponse.getCode() == null || wishlistResponse.getCode().equals("622"))){
						Toast.makeText(getActivity(), "1 item has been deleted from your wishlist.", Toast.LENGTH_SHORT).show();
						populateWishListItems();
					} else {

						String message;
						if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getError() != null
								&& wishlistResponse.getInfo().getError()
								.getMesssage() != null) {
							message = wishlistResponse.getInfo().getError()
									.getMesssage().toString();
						} else if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getErrorMessages() != null) {
							message = wishlistResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = wishlistResponse.getMessage()
									.toString();
						}

						Toast.makeText(getActivity(),
								message,
								Toast.LENGTH_SHORT).show();

					}

				} else if(requestCode == ADD_TO_WISHLIST_REQUEST){

					wishlistResponse = (WishlistResponse) response;

					// Buy-now replies arrive under this code. A null code counts as success
					// whether or not products come back, and the list is redrawn from the new
					// response.
					if (wishlistResponse != null && wishlistResponse.getProducts()!=null && wishlistResponse.getCode() == null){
						Toast.makeText(getActivity(), "Product successfully added to cart.", Toast.LENGTH_SHORT).show();
						populateWishListItems();
					}

					else if (wishlistResponse != null && wishlistResponse.getProducts()==null && wishlistResponse.getCode() == null){
						Toast.makeText(getActivity(), "Product successfully added to cart.", Toast.LENGTH_SHORT).show();
						populateWishListItems();
					} 
					
					else {

						String message;
						if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getError() != null
								&& wishlistResponse.getInfo().getError()
								.getMesssage() != null) {
							message = wishlistResponse.getInfo().getError()
									.getMesssage().toString();
						} else if (wishlistResponse.getInfo() != null
								&& wishlistResponse.getInfo().getErrorMessages() != null) {
							message = wishlistResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = wishlistResponse.getMessage()
									.toString();
						}

						Toast.makeText(getActivity(),
								message,
								Toast.LENGTH_SHORT).show();

					}

				} 

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	private void populateWishListItems() {
		try {

			// There are four outcomes: a non-empty list; a null product array, shown as "no
			// items"; code "622", which shows the server message as the empty text; and anything
			// else, which only shows a toast. An empty but non-null array with a null code is also
			// shown as "no items".
			if (wishlistResponse.getProducts() != null && wishlistResponse.getProducts().length>0) {

				// The shared list is cleared and the old adapter emptied before refilling. A new
				// adapter is then set and the list jumps to the first item.
				products.clear();
				if(wishListAdapter !=null){
					wishListAdapter.clear();
					wishListAdapter.notifyDataSetChanged();
				}

				if (wishlistResponse.getProducts().length > 0) {
					for (WishlistProduct productResponse : wishlistResponse.getProducts()) {
						products.add(productResponse);
					}
					emptyElementTextView.setText("");
				} 
				// A new adapter is built on each redraw, bound to the shared products list, with
				// this fragment as its listener for row buttons.
				wishListAdapter = new WishListAdapter(getActivity(), products,this);
				wishlistListView.setAdapter(wishListAdapter);
				wishListAdapter.notifyDataSetChanged();
				wishListAdapter.notifyDataSetInvalidated();
				wishlistListView.setSelection(0);

				// The count is the length of the response's product array; 4 products gives
				// "Number of Items: 4".
				itemCountText.setVisibility(View.VISIBLE);
				itemCountText.setText("Number of Items: "+wishlistResponse.getProducts().length);
				totalCartAmountText.setVisibility(View.VISIBLE);
				totalCartAmountText.setText("Total value of items in your wishlist: "+wishlistResponse.getTotalAmount());
				addAllToCartButton.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
			}
			else if(wishlistResponse.getProducts() == null || wishlistResponse.getCode() == null){
				products.clear();
				wishListAdapter = new WishListAdapter(getActivity(), products,this);
				wishlistListView.setAdapter(wishListAdapter);
				wishListAdapter.notifyDataSetChanged();


				emptyElementTextView.setText("No wishlist items found. ");
				wishlistListView.setEmptyView(emptyElementTextView);

				itemCountText.setVisibility(View.GONE);

				addAllToCartButton.setVisibility(View.GONE);

				totalCartAmountText.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);

				ApplyTypeFace.getParentView(getActivity(), emptyElementTextView);
				
			} 
			else if(wishlistResponse.getCode().equalsIgnoreCase("622")){
					products.clear();
					wishListAdapter = new WishListAdapter(getActivity(), products,this);
					wishlistListView.setAdapter(wishListAdapter);
					wishListAdapter.notifyDataSetChanged();


					emptyElementTextView.setText(wishlistResponse.getMessage());
					wishlistListView.setEmptyView(emptyElementTextView);

					itemCountText.setVisibility(View.GONE);

					addAllToCartButton.setVisibility(View.GONE);

					totalCartAmountText.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);

					ApplyTypeFace.getParentView(getActivity(), emptyElementTextView);
					
				} 
			else {

				// products still holds the last list drawn. The count and footer are hidden only
				// if that list is empty, so a failed refresh keeps the earlier items on screen.
				if (products !=null && products.size() == 0) {

					itemCountText.setVisibility(View.GONE);
					addAllToCartButton.setVisibility(View.GONE);
					totalCartAmountText.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);

				}
				Toast.makeText(getActivity(), wishlistResponse.getMessage(), Toast.LENGTH_SHORT).show();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a failed wishlist fetch shows the content again (it was hidden when the fetch started)
	 * and toasts the error. Other failures just hide the progress bar.
	 */
	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {

		if (requestCode == WISHLIST_FETCH_REQUEST) {
			contentLayout.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
		}
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	/**
	 * The footer button is the only view this class registers with this listener.
	 */
	@Override
	public void onClick(View view) {
		try {
			if (view == addAllToCartButton) {
				addAllToCart();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onViewItemClicked(WishListAdapter.VIEW_TYPE viewType, View v) {

		// Both row actions send a DeleteCartRequest with the session key and the row's tag parsed
		// as an int item id. Only the URL and the request code differ.
		if(viewType == WishListAdapter.VIEW_TYPE.DELETE){
			try {
				if (v.getTag() != null) {

					Log.d(TAG, "view : " + v.getTag());

					// Request carries the session key and the item id from the view tag
					DeleteCartRequest deleteWishListRequest = new DeleteCartRequest();
					deleteWishListRequest.setSession_key(CommonUtils
							.getSessionID(getActivity()));

					// A tag that is not an integer throws NumberFormatException here, which is
					// caught and logged, so no request is sent.
					deleteWishListRequest.setItem(Integer.parseInt(v.getTag().toString()));

					WebServiceArgs service = new WebServiceArgs(
							ZalmeRioConstants.DELETE_FROM_WISHLIST_URL, "post",
							DELETE_FROM_WISHLIST_REQUEST, WishlistResponse.class);
					service.setContentType(WebServiceArgs.ContentType.JSON);
					service.setAccept(WebServiceArgs.Accept.JSON);
					service.setRequest(deleteWishListRequest, SerializerFactory.SerializerType.JSON);
					new WebServiceManager(this, getActivity()).setShowProgress(true)
					.execute(service);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(viewType == WishListAdapter.VIEW_TYPE.BUY_NOW){

			if (v.getTag() != null) {

				Log.d(TAG, "view : " + v.getTag());

				// Request carries the session key and the item id from the view tag
				DeleteCartRequest deleteWishListRequest = new DeleteCartRequest();
				deleteWishListRequest.setSession_key(CommonUtils
						.getSessionID(getActivity()));

				deleteWishListRequest.setItem(Integer.parseInt(v.getTag().toString()));

				WebServiceArgs service = new WebServiceArgs(
						ZalmeRioConstants.WISHLIST_BUY_NOW_URL, "post",
						ADD_TO_WISHLIST_REQUEST, WishlistResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(deleteWishListRequest, SerializerFactory.SerializerType.JSON);
				new WebServiceManager(this, getActivity()).setShowProgress(true)
				.execute(service);
			}

		}
		
	}
}
