/*
 * Shows one recipe on a phone. It fetches the recipe detail from a JSON web service, fills header
 * notes, ingredients and method into WebViews, pages the recipe images in a ViewPager, and lists
 * related products in a horizontal list. Each request goes out through WebServiceManager with a
 * request code, and onWebServiceCompleted or onWebServiceError routes the reply by that code to
 * recipe display, product-detail navigation or a cart-count update. The loaded recipe is kept in a
 * static field that later clicks on the beverage icon, gallery arrows and video read, so
 * populateData must have run before those clicks. initialize wires views owned by the host
 * activity, including the cart badge that add-to-cart replies update.
 */
package com.zalmerio.android.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.adapters.RelatedProductsListAdapter;
import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.ProductInfoRequest;
import com.zalmerio.android.domain.ProductInfoResponse;
import com.zalmerio.android.domain.ReceipeDetail;
import com.zalmerio.android.domain.RecipeAddAllToCartRequest;
import com.zalmerio.android.domain.RecipeDetailRequest;
import com.zalmerio.android.domain.RelatedProducts;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.VideoViewActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.Serializable;

/**
 * The fragment is itself the web-service callback, the plain click listener and the HListView
 * item-click listener. Every request reply, button tap and related-product tap therefore arrives
 * in the handler methods below.
 */
public class CookingDetailsFragmentForPhone extends AbstractBaseFragment implements
		WebService.OnWebServiceCompletedListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Request code for the add-all-to-cart call. It has to differ from RECIPE_DETAIL_FETCH_REQUEST
	 * and PRODUCT_DETAILS_REQUEST, because onWebServiceCompleted tells replies apart only by this
	 * number.
	 */
	private static final int RECIPE_ADDALLTOCART_REQUEST = 500;

	@InjectView(R.id.fragment_cookingdetails_textview_serves)
	TextView servesTextvieew;

	@InjectView(R.id.fragment_cookingdetails_textview_ingredientstitle)
	TextView ingredientsTextvieew;

	@InjectView(R.id.fragment_cookingdetails_textview_methodtitle)
	TextView methodTextvieew;

	/**
	 * Ingredients, header notes and method are WebViews because populateData loads HTML into them.
	 * Each needs a tag in the layout, since its tag string is passed to
	 * CommonUtils.getColoredHtmlData.
	 */
	@InjectView(R.id.fragment_cookingingredientddetails_textview)
	WebView ingredientsDetailWebView;

	@InjectView(R.id.fragment_cookingdetails_textview_headernotes_details)
	WebView headernotes_details;
	@InjectView(R.id.fragment_cookingdetails_textview_headernotes)
	TextView headernotes;
	@InjectView(R.id.fragment_cookingmethoddetails_textview)
	WebView preparationMethodWebView;

	@InjectView(R.id.fragment_cookingdetail_viewpagerlayout)
	@Optional
	RelativeLayout viewPagerLayout;

	@InjectView(R.id.fragment_cookingdetails_videoView)
	@Optional
	VideoView videoView;

	@InjectView(R.id.fragment_cookingdetail_phone_layout)
	@Optional
	ScrollView productDetailsParentScrollview;

	@InjectView(R.id.fragment_cookingdetail_phone_landscape_layout)
	@Optional
	LinearLayout phoneLandscapeContentLayout;

	@InjectView(R.id.fragment_cookingdetails_imageview_fork)
	@Optional
	ImageView mapped_imageview;

	@InjectView(R.id.fragment_cookingdetails_button_addtocart)
	@Optional
	Button addallToCart;

	@InjectView(R.id.fragment_cookingdetails_textview_servescount)
	TextView servesCountTextview;
	@InjectView(R.id.fragment_cookingdetails_textview_maincourse)
	TextView lblMainCourse;
	@InjectView(R.id.fragment_cookingdetails_imageview_picture_grey)
	ImageView pictureNormalImageView;
	@InjectView(R.id.fragment_cookingdetails_imageview_picture_white)
	ImageView pictureSelectedImageView;
	@InjectView(R.id.fragment_cookingdetails_imageview_video)
	ImageView videoImageViewNormal;
	@InjectView(R.id.fragment_cookingdetails_imageview_video_selected)
	@Optional
	ImageView selectedVideoImageView;

	/**
	 * The image gallery. It is optional in the binding, but populateData, the arrow handlers and
	 * the picture click all use it directly inside try blocks.
	 */
	@InjectView(R.id.fragment_cookingdetails_viewpager)
	@Optional
	ViewPager viewPager;
	@InjectView(R.id.fragment_cookingdetails_viewpager_left_swipe)
	ImageView galleryLeftArrow;
	@InjectView(R.id.fragment_cookingdetails_viewpager_right_swipe)
	ImageView galleryRightArrow;

	@InjectView(R.id.fragment_productdetails_contentlayout)
	@Optional
	RelativeLayout textContentLayout;

	@InjectView(R.id.fragment_cookingdetails_relatedproducts_listview)
	@Optional
	HListView relatedProductsListView;

	@InjectView(R.id.fragment_cookingdetails_layout_relatedproducts)
	@Optional
	RelativeLayout relativeProductsLayout;

	@InjectView(R.id.fragment_cookingdetails_rightslider)
	@Optional
	ImageView rightSliderButton;

	/**
	 * rootView is the layout inflated in onCreateView. The progress bar is shown on it, and
	 * resizeViewPagerLayout searches it for the pager container.
	 */
	ProductDetailFragmentForPhone productDetailFragment;
	View rootView;

	public static final String TAG = "CookingDetailsFragmentForPhone";

	private static final int RECIPE_DETAIL_FETCH_REQUEST = 100;
	/**
	 * Static, so the last loaded recipe is shared by every instance of this fragment and outlives
	 * any one of them. onCreateView reads it to choose the beverage icon's visibility, a
	 * recipe-detail reply overwrites it, and fetchRecipeDetail(null) clears it.
	 */
	static ReceipeDetail recipeResponse = null;
	/**
	 * Set through setRecipeId and read only by the add-all-to-cart click. fetchRecipeDetail takes
	 * its own id parameter, which shadows this field.
	 */
	private String recipeId;
	private RelatedProductsListAdapter relatedProductsListAdapter;
	ViewPagerAdapter adapter;
	/**
	 * Static product id set by onItemClick from the tapped related product, then read by
	 * fetchProductDetialsFromServer when it builds its request.
	 */
	static String productId = "";
	RelatedProducts[] relatedProductsArray;
	/**
	 * Request code for the product-detail call, matched in onWebServiceCompleted.
	 */
	private int PRODUCT_DETAILS_REQUEST = 300;
	/**
	 * Set by populateData from whether the recipe has a video URL. The picture click reads it to
	 * decide whether to swap the video icons back.
	 */
	boolean isVideoPresent = false;
	/**
	 * Read when an add-all-to-cart reply succeeds: 1 picks the singular toast, above 1 the plural
	 * toast, and 0 shows neither. It is reset to 0 afterwards.
	 */
	int cartCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance across configuration changes, so its fields survive a
		// rotation. onConfigurationChanged then only has to resize the pager.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, then the typeface helper runs over it, and only
		// then are the views injected. The listener setup below depends on ButterKnife.inject
		// having assigned mapped_imageview and the picture and video icons.
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_cookingdetail_phone,
				null);
		ApplyTypeFace.getParentView(getActivity(), rootView);
		ButterKnife.inject(this, rootView);
		try {

			mapped_imageview.setOnClickListener(this);

			setListeners();
			// The beverage icon shows only when the shared static recipe already has a beverage
			// id, for example one left by an earlier instance. Otherwise it is hidden until
			// populateData decides again.
			if (recipeResponse != null && recipeResponse.getBeverage_id() != null)
				mapped_imageview.setVisibility(View.VISIBLE);
			else
				mapped_imageview.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	/**
	 * Views that belong to the host activity's subheader and footer, not to rootView. initialize
	 * looks them up.
	 */
	ImageView subHeaderBackIcon;
	private Button cartCountButton, exclusivesCountButton;
	private TextView callusTextView;
	TextView subHeaderText;
	private ImageView callusImageView;
	View subheaderLayout;

	/**
	 * Footer share view of the activity. populateData tags it with the first recipe image URL
	 * under R.string.image_share_link.
	 */
	@Optional
	private View shareLinearLayout;

	/**
	 * Looks up footer and subheader views in the host activity, so it only finds them once the
	 * activity's layout contains them. Each try block means a null view skips the rest of its own
	 * block without stopping the others, and a missing subheader back icon also skips the
	 * add-to-cart and cart-badge setup.
	 */
	public void initialize() {
		try {

			shareLinearLayout = (View) getActivity().findViewById(
					R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.VISIBLE);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try {
			subheaderLayout = (RelativeLayout) getActivity().findViewById(
					R.id.activity_recipedetail_subheader);
			if (subheaderLayout != null) {
				subheaderLayout.setVisibility(View.VISIBLE);
				// Color.parseColor takes a #RRGGBB string and returns the packed color value for
				// the subheader background.
				subheaderLayout
						.setBackgroundColor(Color.parseColor("#7E7672"));

				subHeaderText = (TextView) getActivity().findViewById(
						R.id.activity_fragment_wrapper_sub_header_text);
				subHeaderBackIcon = (ImageView) getActivity().findViewById(
						R.id.subheader_back_icon);
				subHeaderBackIcon.setOnClickListener(this);
			}

			if (addallToCart != null)
				addallToCart.setOnClickListener(this);

			try {
				FrameLayout callUsFrameLayout = (FrameLayout) getActivity()
						.findViewById(R.id.activity_footer_phone_icon_layout);
				callusTextView = (TextView) getActivity().findViewById(
						R.id.activity_footer_phone_text);
				if (callusTextView != null) {
					callusImageView = (ImageView) getActivity().findViewById(
							R.id.activity_footer_phone_icon);
					// Turns the footer phone slot into a cart entry. The text becomes MY CART, the
					// icon changes, and the same "cart" tag is put on the frame, the icon and the
					// text.
					callusTextView.setText("MY CART");
					callusImageView.setImageResource(R.drawable.mycart_icon);
					callUsFrameLayout.setTag("cart");
					callusImageView.setTag("cart");
					callusTextView.setTag("cart");

					cartCountButton = (Button) getActivity().findViewById(
							R.id.cart_count_button);
					cartCountButton.setVisibility(View.VISIBLE);
					// The cart count is kept in LocalStore under "cart_count" as a String. If it
					// has never been stored, the badge keeps whatever text the layout gave it.
					if (LocalStore.retrieveObject(getActivity(), "cart_count",
							String.class) != null) {

						cartCountButton.setText(LocalStore.retrieveObject(
								getActivity(), "cart_count", String.class)
								.toString());
					}

					exclusivesCountButton = (Button) getActivity()
							.findViewById(R.id.exclusives_count_button);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Function to set listeners to child views.
	 */
	private void setListeners() {
		try {

			if (rightSliderButton != null)
				rightSliderButton.setOnClickListener(this);

			pictureNormalImageView.setOnClickListener(this);
			pictureSelectedImageView.setOnClickListener(this);
			videoImageViewNormal.setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Function to fetch recipe details from server.
	 */
	public void fetchRecipeDetail(String recipeId) {
		// Hides both content containers and shows the progress bar on rootView while the request
		// runs. The success, error-reply and onWebServiceError paths make the containers visible
		// again.
		if (recipeId != null) {
			if (productDetailsParentScrollview != null)
				productDetailsParentScrollview.setVisibility(View.GONE);
			if (phoneLandscapeContentLayout != null)
				phoneLandscapeContentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView);

			RecipeDetailRequest recipeDetailRequest = new RecipeDetailRequest();
			recipeDetailRequest.setRecipeId(recipeId);
			// POSTs a JSON RecipeDetailRequest and asks for the reply to be parsed into
			// ReceipeDetail under RECIPE_DETAIL_FETCH_REQUEST. The manager's own progress is
			// turned off because rootView already shows a progress bar.
			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.RECEIPE_DETAIL_URL, "post",
					RECIPE_DETAIL_FETCH_REQUEST, ReceipeDetail.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(recipeDetailRequest, SerializerFactory.SerializerType.JSON);
			WebServiceManager m = new WebServiceManager(this, getActivity());
			m.setShowProgress(false).execute(service);

		} else {
			// With a null id nothing is requested. The toast and the cleared static recipe are the
			// only effects.
			Toast.makeText(getActivity(), "Beverage not mapped for this recipe.",
					Toast.LENGTH_SHORT).show();
			recipeResponse = null;
		}
	}

	/**
	 * Routes each reply by its request code. A null response matches no branch, so nothing happens
	 * at all, and the progress bar is not hidden.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {

		if (response != null) {

			// A product-detail reply with product info opens ProductDetailActivityForPhone with
			// that product id. Otherwise it shows the server's error text.
			if (requestCode == PRODUCT_DETAILS_REQUEST) {
				ProductInfoResponse productInfoResponse = (ProductInfoResponse) response;
				AbstractBaseActivity.hideProgressBar(getActivity());
				if (productInfoResponse.getProductinfo() != null) {
					Intent switchActivity = new Intent(getActivity(),
							ProductDetailActivityForPhone.class);
					switchActivity.putExtra("FromActivity",
							"CookingDetailsActivityForPhone");
					switchActivity.putExtra("productID",
							productInfoResponse.getProductinfo()
									.getProductId());
					startActivity(switchActivity);
				} else {
					// The error text is chosen in order: info.error.messsage, then the first entry
					// of info.errorMessages, then the top-level message. For example, an info with
					// a null error but errorMessages of ["Out of stock"] shows "Out of stock".
					String message;
					if (productInfoResponse.getInfo() != null
							&& productInfoResponse.getInfo().getError() != null
							&& productInfoResponse.getInfo().getError()
									.getMesssage() != null) {
						message = productInfoResponse.getInfo().getError()
								.getMesssage().toString();
					} else if (productInfoResponse.getInfo() != null
							&& productInfoResponse.getInfo().getErrorMessages() != null) {
						message = productInfoResponse.getInfo()
								.getErrorMessages()[0].toString();
					} else
						message = productInfoResponse.getMessage().toString();
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
							.show();

				}
			}
			if (requestCode == RECIPE_DETAIL_FETCH_REQUEST) {

				// The reply is stored in the static field before its code is checked, so even an
				// error reply replaces the recipe that later clicks will read. A null code means
				// success.
				recipeResponse = (ReceipeDetail) response;
				if (recipeResponse.getCode() == null) {
					populateData(recipeResponse);

					if (productDetailsParentScrollview != null)
						productDetailsParentScrollview.setVisibility(View.VISIBLE);
					if (phoneLandscapeContentLayout != null)
						phoneLandscapeContentLayout.setVisibility(View.VISIBLE);
				} else {
					if (productDetailsParentScrollview != null)
						productDetailsParentScrollview.setVisibility(View.VISIBLE);
					if (phoneLandscapeContentLayout != null)
						phoneLandscapeContentLayout.setVisibility(View.VISIBLE);
					AbstractBaseActivity.hideProgressBar(getActivity());
					String message;
					if (recipeResponse.getInfo() != null
							&& recipeResponse.getInfo().getError() != null
							&& recipeResponse.getInfo().getError()
									.getMesssage() != null) {
						message = recipeResponse.getInfo().getError()
								.getMesssage().toString();
					} else if (recipeResponse.getInfo() != null
							&& recipeResponse.getInfo().getErrorMessages() != null) {
						message = recipeResponse.getInfo().getErrorMessages()[0]
								.toString();
					} else
						message = recipeResponse.getMessage().toString();
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
							.show();

				}
			}

			// Add-all-to-cart reply. On success it toasts the server's action text when that text
			// is non-empty, then updates the cart badge.
			if (requestCode == RECIPE_ADDALLTOCART_REQUEST) {
				MyCartResponse myCartResponse = (MyCartResponse) response;
				if (myCartResponse.getCode() == null) {
					if (myCartResponse.getRecipeCartAction() != null
							&& !myCartResponse.getRecipeCartAction()
									.equalsIgnoreCase(""))
						Toast.makeText(
								getActivity(),
								myCartResponse.getRecipeCartAction().trim(),
								Toast.LENGTH_SHORT).show();

					// The item count is trimmed and cut at its first dot, so "3.0" becomes "3".
					// That value goes on the badge and into LocalStore, where initialize reads it
					// back next time.
					if (myCartResponse.getItemCount() != null) {
						cartCountButton.setText(myCartResponse.getItemCount()
								.trim().split("\\.")[0]);
						LocalStore.storeObject(
								getActivity(),
								"cart_count",
								myCartResponse.getItemCount().trim()
										.split("\\.")[0]);
						cartCountButton.setText(myCartResponse.getItemCount()
								.trim().split("\\.")[0]);

						// Picks the singular or plural wording from cartCount, then zeroes
						// cartCount so the next reply starts from 0.
						if (cartCount == 1) {
							Toast.makeText(
									getActivity(),
									new StringBuilder()
											.append(cartCount)
											.append(" item has been added to your cart.")
											.toString(), Toast.LENGTH_SHORT)
									.show();

						} else if (cartCount > 1) {
							Toast.makeText(
									getActivity(),
									new StringBuilder()
											.append(cartCount)
											.append(" items have been added to your cart.")
											.toString(), Toast.LENGTH_SHORT)
									.show();

						}
						cartCount = 0;

					}
				} else {
					String message;
					if (myCartResponse.getInfo() != null
							&& myCartResponse.getInfo().getError() != null
							&& myCartResponse.getInfo().getError().getMesssage() != null) {
						message = myCartResponse.getInfo().getError()
								.getMesssage().toString();
					} else if (myCartResponse.getInfo() != null
							&& myCartResponse.getInfo().getErrorMessages() != null) {
						message = myCartResponse.getInfo().getErrorMessages()[0]
								.toString();
					} else
						message = myCartResponse.getMessage().toString();
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
							.show();

				}
			}

		}

	}

	/**
	 * Only in portrait, it looks up the pager container in rootView and posts the resize. Running
	 * it through post lets it happen after the view has been laid out and measured, and the
	 * inherited setViewPagerHeight receives the tablet flag from AbstractBaseActivity.
	 */
	private void resizeViewPagerLayout() {
		try {
			int orientation = getActivity().getResources().getConfiguration().orientation;

			if (orientation == Configuration.ORIENTATION_PORTRAIT) {

				final View viewPagerLayout = rootView
						.findViewById(R.id.fragment_cookingdetail_viewpager_layout);
				viewPagerLayout.post(new Runnable() {

					@Override
					public void run() {
						setViewPagerHeight(viewPagerLayout,
								AbstractBaseActivity.isTablet);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Because the instance is retained, a rotation reaches this method instead of rebuilding
		// the fragment. Only the pager height is recomputed, and only in portrait.
		super.onConfigurationChanged(newConfig);
		resizeViewPagerLayout();

	}

	/**
	 * Function to populate data to child views.
	 * 
	 * @param recipeResponse
	 *            : Instance of ReceipeDetail class.
	 */
	@SuppressWarnings("deprecation")
	public void populateData(ReceipeDetail recipeResponse) {
		// All steps run in order inside one try, so an exception in any step skips everything
		// after it, including showing the content containers and hiding the progress bar.
		try {

			resizeViewPagerLayout();

			// Without images the adapter, the arrows and imageShareUrl are all left untouched from
			// any earlier recipe.
			if (recipeResponse.getImage() != null) {
				adapter = new ViewPagerAdapter(getActivity(),
						recipeResponse.getImage());
				viewPager.setAdapter(adapter);
				showGalleryArrowsOnDemand();
				imageShareUrl = recipeResponse.getImage();
			}

			try {

				// Prefers social_share_link unless it is null or empty, and otherwise falls back
				// to the Android share link. It has its own try so a failure here does not stop
				// the rest of the population.
				AbstractBaseActivity.setShareLink((recipeResponse
						.getSocial_share_link() != null && !recipeResponse
						.getSocial_share_link().toString()
						.equalsIgnoreCase("")) ? recipeResponse
						.getSocial_share_link() : recipeResponse
						.getAndroidShareLink());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Course and serves use INVISIBLE rather than GONE when empty, so their space in the
			// layout stays reserved.
			if (recipeResponse.getCourse() != null
					&& !recipeResponse.getCourse().toString()
							.equalsIgnoreCase("")) {
				lblMainCourse.setVisibility(View.VISIBLE);
				lblMainCourse.setText(recipeResponse.getCourse());
			} else {
				lblMainCourse.setVisibility(View.INVISIBLE);
			}

			if (recipeResponse.getServes() != null
					&& !recipeResponse.getServes().toString()
							.equalsIgnoreCase("")) {
				servesCountTextview.setVisibility(View.VISIBLE);
				servesTextvieew.setVisibility(View.VISIBLE);
				servesCountTextview.setText(recipeResponse.getServes());
			} else {
				servesCountTextview.setVisibility(View.INVISIBLE);
				servesTextvieew.setVisibility(View.INVISIBLE);
			}

			// The header-notes title TextView is hidden in both branches, so only the HTML WebView
			// can show. loadDataWithBaseURL gets a null base URL and "about:blank" as the history
			// URL.
			if (recipeResponse.getHeader_notes() != null
					&& !recipeResponse.getHeader_notes().toString()
							.equalsIgnoreCase("")) {
				headernotes.setVisibility(View.GONE);
				headernotes_details.setVisibility(View.VISIBLE);
				headernotes_details.loadDataWithBaseURL(null,
						CommonUtils.getColoredHtmlData(recipeResponse
								.getHeader_notes(), headernotes_details.getTag()
								.toString()), "text/html", "utf-8",
						"about:blank");
			} else {
				headernotes_details.setVisibility(View.GONE);
				headernotes.setVisibility(View.GONE);
			}
			if (recipeResponse.getIngredients() != null
					&& !recipeResponse.getIngredients().toString()
							.equals("")) {
				ingredientsDetailWebView.setVisibility(View.VISIBLE);
				ingredientsTextvieew.setVisibility(View.VISIBLE);
				ingredientsDetailWebView.loadDataWithBaseURL(null,
						CommonUtils.getColoredHtmlData(recipeResponse
								.getIngredients(), ingredientsDetailWebView
								.getTag().toString()), "text/html", "utf-8",
						"about:blank");
			} else {
				ingredientsDetailWebView.setVisibility(View.GONE);
				ingredientsTextvieew.setVisibility(View.GONE);
			}

			if (recipeResponse.getPreparation_method() != null
					&& !recipeResponse.getPreparation_method().toString()
							.equalsIgnoreCase("")) {
				methodTextvieew.setVisibility(View.VISIBLE);
				preparationMethodWebView.setVisibility(View.VISIBLE);
				preparationMethodWebView.loadDataWithBaseURL(null,
						CommonUtils.getColoredHtmlData(recipeResponse
								.getPreparation_method(),
								preparationMethodWebView.getTag().toString()),
						"text/html", "utf-8", "about:blank");
			} else {
				methodTextvieew.setVisibility(View.GONE);
				preparationMethodWebView.setVisibility(View.GONE);
			}

			try {

				// With a video, its URL is kept as the icon's tag, which onClick reads to start
				// VideoViewActivity. Without one, videoView is set to null so later picture and
				// video clicks skip the inline player.
				isVideoPresent = (recipeResponse.getVideo() != null) ? true
						: false;

				if (isVideoPresent) {
					videoImageViewNormal.setVisibility(View.VISIBLE);
					videoImageViewNormal.setTag(recipeResponse.getVideo());
					videoImageViewNormal.setOnClickListener(this);
				} else {
					videoImageViewNormal.setVisibility(View.GONE);
					videoImageViewNormal.setTag(null);
					videoView = null;
				}

			} catch (NullPointerException e) {
				videoImageViewNormal.setVisibility(View.GONE);
				videoImageViewNormal.setTag(null);
				videoView = null;
			}

			// populateRelatedProducts reads the static recipeResponse rather than this parameter.
			// Those are the same object when the call comes from onWebServiceCompleted.
			populateRelatedProducts();

			// Icon choice: is_beverage "1" gives the plate icon. Otherwise the beverage type
			// decides, matched case-insensitively: cocktail, beer and wine get their own icons,
			// and any other or null type gets the coffee icon.
			if ("1".equalsIgnoreCase(recipeResponse.getIs_beverage())) {
				mapped_imageview
						.setBackgroundResource(R.drawable.recipes_plate_icon);
			}

			else {
				if (recipeResponse.getBeverage_type() != null) {
					if (recipeResponse.getBeverage_type().equalsIgnoreCase(
							"cocktail")) {
						mapped_imageview
								.setBackgroundResource(R.drawable.recipes_des_icon);
					} else if (recipeResponse.getBeverage_type()
							.equalsIgnoreCase("beer")) {
						mapped_imageview
								.setBackgroundResource(R.drawable.beer_icn);
					} else if (recipeResponse.getBeverage_type()
							.equalsIgnoreCase("wine")) {
						mapped_imageview
								.setBackgroundResource(R.drawable.wine_icn);
					} else {
						mapped_imageview
								.setBackgroundResource(R.drawable.recipes_coff_icon);
					}
				}

				else {
					mapped_imageview
							.setBackgroundResource(R.drawable.recipes_coff_icon);

				}

			}
			// The recipe title goes, upper-cased, into the activity's subheader text, which
			// initialize looked up.
			subHeaderText.setText(recipeResponse.getTitle().toUpperCase());

			if (recipeResponse.getBeverage_id() != null) {
				mapped_imageview.setVisibility(View.VISIBLE);
			} else {
				mapped_imageview.setVisibility(View.GONE);
			}
			if (productDetailsParentScrollview != null)
				productDetailsParentScrollview.setVisibility(View.VISIBLE);
			if (phoneLandscapeContentLayout != null)
				phoneLandscapeContentLayout.setVisibility(View.VISIBLE);
			AbstractBaseActivity.hideProgressBar(getActivity());

			// Tags the share view with the first image URL. It has its own try so a missing image
			// array or share view does not stop the steps already done.
			try {
				shareLinearLayout.setTag(R.string.image_share_link,
						imageShareUrl[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Image URLs of the current recipe, set in populateData and read for the share tag.
	 */
	String[] imageShareUrl;

	/**
	 * Function to show or hide image gallery arrows.
	 */
	private void showGalleryArrowsOnDemand() {
		// Sets the arrows for the current page, then keeps them updated while the pager scrolls.
		// For example, with 3 images at page 0 the right arrow shows and the left hides, while
		// with exactly 1 image both hide.
		try {

			if (recipeResponse.getImage() != null) {
				if (recipeResponse.getImage().length > 1)
					galleryRightArrow.setVisibility(View.VISIBLE);

				if (viewPager.getCurrentItem() == 0)
					galleryLeftArrow.setVisibility(View.GONE);
				else
					galleryRightArrow.setVisibility(View.VISIBLE);

				if (recipeResponse.getImage().length == 1) {
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);
				}

			} else {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
			}
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override

				public void onPageSelected(int position) {

				}

				// when page keep scrolling

				@Override

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// getChildCount counts page views the pager currently holds, not all pages.
					// The last-page test uses the image array length instead: with 3 images, page
					// 2 hides the right arrow and shows the left.
					if (viewPager.getCurrentItem() == 0
							&& viewPager.getChildCount() == 1) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.GONE);
					} else if (viewPager.getCurrentItem() == 0
							&& viewPager.getChildCount() > 0) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.VISIBLE);

					} else if (viewPager.getCurrentItem() == recipeResponse
							.getImage().length - 1) {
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
	 * Called on click of left icon of image slider.
	 */
	@OnClick(R.id.fragment_cookingdetails_viewpager_left_swipe)
	public void onGalleryLeftIconClicked() {
		// ViewPager.setCurrentItem clamps to the valid range, so a click on page 0 stays on page
		// 0. The arrows are then set from the page actually reached.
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
	 * Called on click of right icon of image slider.
	 */
	@OnClick(R.id.fragment_cookingdetails_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {
		try {
			// Moving right from page 1 of 3 reaches page 2, which equals length - 1, so the right
			// arrow hides. If the recipe has no image array, the length read throws and lands in
			// the catch.
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

			if (viewPager.getCurrentItem() == recipeResponse.getImage().length - 1) {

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
	 * Shows the related products of the recipe in the horizontal list, or
	 * hides the list when there are none.
	 */
	private void populateRelatedProducts() {
		// The adapter and listener are set only when the related-products layout exists. The
		// scroll calls that follow move the list back to its first item and the outer scroll view
		// back to the top.
		try {
			relatedProductsArray = recipeResponse.getRelated_products();

			if (relatedProductsArray != null && relatedProductsArray.length > 0) {
				if (relativeProductsLayout != null) {
					relativeProductsLayout.setVisibility(View.VISIBLE);
					relatedProductsListAdapter = new RelatedProductsListAdapter(
							getActivity(),
							R.layout.fragment_farmstead_related_products_layout,
							recipeResponse.getRelated_products());
					relatedProductsListView
							.setAdapter(relatedProductsListAdapter);
					relatedProductsListView.setOnItemClickListener(this);
					relatedProductsListAdapter.notifyDataSetChanged();

					relatedProductsListView.smoothScrollToPosition(0);

					// This scrolls to 10,10 first, and the later fullScroll(FOCUS_UP) then settles
					// the outer ScrollView at its top edge.
					productDetailsParentScrollview.scrollTo(10, 10);

					relatedProductsListView.scrollBy(0, 0);
					productDetailsParentScrollview
							.fullScroll(ScrollView.FOCUS_UP);
				}
			} else {
				if (relativeProductsLayout != null)
					relativeProductsLayout.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Function to fetch product details for a particular product from server
	 */
	private void fetchProductDetialsFromServer() {

		// Requests the product whose id onItemClick stored in the static productId. The reply
		// returns under PRODUCT_DETAILS_REQUEST, and the progress bar shown on rootView is hidden
		// there.
		try {
			AbstractBaseActivity.showProgressBar(rootView);
			ProductInfoRequest productInfoRequest = new ProductInfoRequest();
			productInfoRequest.setProductId(productId);
			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.PRODUCT_DETAIL_URL, "post",
					PRODUCT_DETAILS_REQUEST, ProductInfoResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(productInfoRequest, SerializerFactory.SerializerType.JSON);
			WebServiceManager m = new WebServiceManager(this, getActivity());
			m.setShowProgress(false).execute(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the clicked view against the stored fields by identity. A null optional field can
	 * never match, since the clicked view is not null.
	 */
	@Override
	public void onClick(View view) {
		try {
			if (view == rightSliderButton) {
				// Toggles the activity's static sliding menu and swaps the arrow icon to match.
				// onSlidingMenuClosed resets that same icon.
				if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
					rightSliderButton
							.setImageResource(R.drawable.right_slider_arrow);
					AbstractBaseActivity.slidingMenu.showContent(false);
				} else {
					rightSliderButton
							.setImageResource(R.drawable.right_slider_forward_arrow);
					AbstractBaseActivity.slidingMenu.showSecondaryMenu();
				}
			} else if (view == subHeaderBackIcon) {

				getActivity().finish();

			} else if (view == addallToCart) {
				if (recipeId != null)
					addAllToCart(recipeId);
			}

			else if (view == mapped_imageview) {
				// Loads the mapped beverage recipe into this same fragment, and its reply then
				// replaces the shared recipeResponse.
				if (recipeResponse.getBeverage_id() != null)
					fetchRecipeDetail(recipeResponse.getBeverage_id());
				else
					Toast.makeText(getActivity(),
							"Beverage not mapped for this recipe.",
							Toast.LENGTH_SHORT).show();

			} else if (view == pictureNormalImageView) {
				// Picture mode shows the pager, stops and hides any inline video, swaps the
				// picture icons, and restores the video icons when a video exists. It then
				// rebuilds the gallery adapter from the recipe images.
				viewPager.setVisibility(View.VISIBLE);
				if (videoView != null) {
					videoView.stopPlayback();
					videoView.setVisibility(View.INVISIBLE);
				}
				pictureSelectedImageView.setVisibility(View.VISIBLE);
				pictureNormalImageView.setVisibility(View.GONE);
				if (isVideoPresent) {
					videoImageViewNormal.setVisibility(View.VISIBLE);
					selectedVideoImageView.setVisibility(View.GONE);
				}
				adapter = new ViewPagerAdapter(getActivity(),
						recipeResponse.getImage());
				viewPager.setAdapter(adapter);
			}

			else if (view == videoImageViewNormal) {
				// Plays inline only in landscape and only when videoView is still bound. Otherwise
				// it starts VideoViewActivity with the URL that populateData stored in the video
				// icon's tag.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
						&& videoView != null) {
					try {

						viewPager.setVisibility(View.INVISIBLE);
						videoImageViewNormal.setVisibility(View.GONE);
						selectedVideoImageView.setVisibility(View.VISIBLE);
						pictureSelectedImageView.setVisibility(View.GONE);
						pictureNormalImageView.setVisibility(View.VISIBLE);
						videoView.setVisibility(View.VISIBLE);
						playVideo(Uri.parse(recipeResponse.getVideo()));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {

					Intent intent = new Intent(getActivity(),
							VideoViewActivity.class);
					intent.putExtra("VIDEO_URL", videoImageViewNormal.getTag()
							.toString());
					mActivity.startActivity(intent);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Function to play video.
	 */
	private void playVideo(final Uri videoURL) {
		// Shows a progress dialog first. Font styling of its message and title sits in its own try
		// so a styling failure does not block playback, and the title TextView is found by
		// resource name "alertTitle" in the android package.
		ProgressDialog pDialog = null;
		try {
			pDialog = new ProgressDialog(mActivity);
			pDialog.setTitle("Loading");
			pDialog.setMessage("Please wait....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			TextView t = (TextView) pDialog.findViewById(android.R.id.message);
			Typeface tf = Typeface.createFromAsset(mActivity.getAssets(),
					"fonts/CronosPro-Regular.otf");
			t.setTypeface(tf);

			int textViewId = getResources().getIdentifier(
					"alertTitle", "id", "android");
			TextView tv = (TextView) pDialog.findViewById(textViewId);
			tv.setTypeface(tf);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Log.d(TAG, "Video URL : " + videoURL);
			// The MediaController is anchored to videoView and controls it. Playback starts only
			// in onPrepared, after the dialog has been dismissed.
			final MediaController mediaController = new MediaController(
					mActivity);
			mediaController.setAnchorView(videoView);
			mediaController.setMediaPlayer(videoView);
			videoView.setMediaController(mediaController);
			videoView.setVideoURI(videoURL);
			videoView.setTag("start");

			// A final copy of pDialog, because the anonymous listeners can only capture final
			// locals.
			final ProgressDialog mDialog = pDialog;
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					if (mDialog != null) {
						if (mDialog.isShowing()) {
							mDialog.dismiss();
						}
					}
					videoView.start();

				}
			});
			// Cancelling the dialog stops playback only while the media controller is showing.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (mDialog != null) {
						if (mDialog.isShowing()) {
							mDialog.dismiss();
						}
					}
					if (mediaController != null) {
						if (mediaController.isShowing()) {
							videoView.stopPlayback();
						}
					}
				}
			});

		} catch (Exception e) {

			// Any failure while setting up the player closes the dialog and tells the user the
			// video failed to load.
			if (pDialog != null) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
			Toast.makeText(mActivity, "Video failed to load.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Function to add all products of a recipe to cart.
	 * 
	 * @param recipeId
	 *            : Id of the recipe whose products are added.
	 */

	private void addAllToCart(String recipeId) {

		// A guest user sends the shared guest session key, and any other user sends their stored
		// session id. The reply comes back under RECIPE_ADDALLTOCART_REQUEST.
		RecipeAddAllToCartRequest recipeAddAllToCartRequest = new RecipeAddAllToCartRequest();
		if (CommonUtils.isAGuestUser(getActivity())) {
			recipeAddAllToCartRequest
					.setSession_key(AbstractBaseActivity.guestSessionKey);

		} else {
			recipeAddAllToCartRequest.setSession_key(CommonUtils
					.getSessionID(getActivity()));
		}
		recipeAddAllToCartRequest.setRecipeId(recipeId);
		WebServiceArgs service = new WebServiceArgs(
				ZalmeRioConstants.RECEIPE_ADDALLTOCART_URL, "post",
				RECIPE_ADDALLTOCART_REQUEST, MyCartResponse.class);
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(recipeAddAllToCartRequest, SerializerFactory.SerializerType.JSON);
		WebServiceManager m = new WebServiceManager(this, getActivity());
		// Progress is shown by the manager here, since this path does not put up the rootView
		// progress bar.
		m.setShowProgress(true).execute(service);

	}

	/**
	 * position indexes relatedProductsArray, the array the adapter was built from. Entries with no
	 * product id are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RelatedProducts relatedProduct = relatedProductsArray[position];
		if (relatedProduct != null && relatedProduct.getProductId() != null) {
			productId = relatedProduct.getProductId();
			fetchProductDetialsFromServer();
		}
	}

	@Override
	public void onWebServiceError(String errorMsg, int requestCode) {
		// Hides the progress bar for any failed request. The content containers are restored only
		// for the recipe fetch, because only that request hid them.
		AbstractBaseActivity.hideProgressBar(getActivity());
		if (requestCode == RECIPE_DETAIL_FETCH_REQUEST) {
			if (productDetailsParentScrollview != null)
				productDetailsParentScrollview.setVisibility(View.VISIBLE);
			if (phoneLandscapeContentLayout != null)
				phoneLandscapeContentLayout.setVisibility(View.VISIBLE);
		}
		Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Function to get recipeResponse.
	 * 
	 * @return ReceipeDetail instance.
	 */
	public Serializable getRecipeResponse() {

		// Returns the shared static recipe, which is null until a recipe-detail reply arrives or
		// after fetchRecipeDetail(null).
		return recipeResponse;
	}

	/**
	 * Function to set recipeId.
	 * 
	 * @param Id
	 *            : Id of the recipe.
	 */
	public void setRecipeId(String Id) {
		// Only the add-all-to-cart click reads this id.
		recipeId = Id;
	}

	public void onSlidingMenuClosed() {
		// Puts the slider arrow back to its closed-menu icon, the same one onClick sets when it
		// closes the menu.
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
	}

	public void hideRightSlider() {
		// INVISIBLE keeps the slider's space in the layout, unlike GONE.
		if (rightSliderButton != null) {
			rightSliderButton.setVisibility(View.INVISIBLE);
		}
	}
}
