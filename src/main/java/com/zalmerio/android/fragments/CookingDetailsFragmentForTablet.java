/*
 * Shows one recipe on a tablet: onCreateView inflates a portrait or landscape layout chosen by the
 * "showLandscapeView" argument, injects its views, then either requests the recipe by id or fills
 * the views from a ReceipeDetail passed in the arguments. Server replies arrive in
 * onWebServiceCompleted and are dispatched on request code; a successful recipe reply goes to
 * populateData, which fills text, HTML, the image pager, the related products list and the share
 * link. The field recipeResponse, set by populateData, is read by the gallery arrows, the click
 * handler and the related products list. The host activity must implement
 * OnMappedBeverageClickListener, or onAttach throws.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.zalmerio.android.domain.ProductInfoResponse;
import com.zalmerio.android.domain.ReceipeDetail;
import com.zalmerio.android.domain.RecipeAddAllToCartRequest;
import com.zalmerio.android.domain.RecipeDetailRequest;
import com.zalmerio.android.domain.RelatedProducts;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.FragmentDisplayDialog;
import com.zalmerio.android.ui.VideoViewActivity;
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
import java.util.Locale;

/**
 * Cooking details fragment class for tablets. Holds all cooking details to be
 * displayed on the fragment
 *
 */
public class CookingDetailsFragmentForTablet extends AbstractBaseFragment
		implements WebService.OnWebServiceCompletedListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Request codes travel with each WebServiceArgs and come back in onWebServiceCompleted, where
	 * they pick the branch. They must stay distinct from each other and from
	 * PRODUCT_DETAILS_REQUEST, or a reply would be cast to the wrong type.
	 */
	private final static int RECIPE_ADDALLTOCART_REQUEST = 500;
	private final static int RECIPE_DETAIL_FETCH_REQUEST = 100;

	/**
	 * Set in onAttach from the host activity; onClick hands the beverage id to it when the mapped
	 * icon is tapped.
	 */
	private OnMappedBeverageClickListener mCallback;

	/**
	 * Replaced by a new adapter each time populateData runs and each time the picture icon is
	 * tapped.
	 */
	ViewPagerAdapter adapter;

	@InjectView(R.id.fragment_cookingdetails_textview_serves)
	TextView servesTextvieew;

	@InjectView(R.id.fragment_cookingdetails_textview_maincourse)
	TextView lblMainCourse;

	@InjectView(R.id.fragment_cookingdetails_viewpager_left_swipe)
	ImageView galleryLeftArrow;

	@InjectView(R.id.fragment_cookingdetails_viewpager_right_swipe)
	ImageView galleryRightArrow;

	@InjectView(R.id.fragment_cookingdetails_imageview_picture_white)
	ImageView pictureImageViewSelected;

	@InjectView(R.id.fragment_cookingdetails_imageview_picture_grey)
	ImageView pictureImageViewNormal;

	@InjectView(R.id.fragment_cookingdetails_imageview_video)
	ImageView videoImageViewNormal;

	@InjectView(R.id.fragment_cookingdetails_button_addtocart)
	@Optional
	Button addallToCart;

	@InjectView(R.id.fragment_cookingdetails_imageview_video_selected)
	@Optional
	ImageView selectedVideoImageView;

	@InjectView(R.id.fragment_cookingdetails_viewpager)
	ViewPager viewPager;

	@InjectView(R.id.fragment_cookingdetails_textview_headernotes)
	TextView headernotes;

	@InjectView(R.id.fragment_cookingdetails_textview_headernotes_details)
	WebView headernotes_details;

	@InjectView(R.id.fragment_cookingdetails_textview_ingredientstitle)
	TextView ingredientsTextvieew;

	@InjectView(R.id.fragment_cookingdetails_textview_methodtitle)
	TextView methodTextvieew;

	@InjectView(R.id.fragment_cookingingredientddetails_textview)
	WebView ingredientsDetailWebView;

	@InjectView(R.id.fragment_cookingmethoddetails_textview)
	WebView preparationMethodWebView;

	@InjectView(R.id.fragment_cookingdetails_textview_servescount)
	TextView servesCountTextview;

	@InjectView(R.id.fragment_cookingdetails_imageview_fork)
	ImageView mapped_imageview;

	@InjectView(R.id.fragment_cookingdetails_videoView)
	@Optional
	VideoView videoView;

	/**
	 * Null until populateData receives a recipe. The gallery arrow handlers, onClick and
	 * populateRelatedProducts all dereference it, so they assume a recipe has already been shown.
	 */
	private ReceipeDetail recipeResponse;
	/**
	 * Image URL array of the current recipe; populateData stores its first entry as a tag on the
	 * share layout.
	 */
	String[] imageShareUrl;

	@InjectView(R.id.fragment_cookingdetail_sub_header_text)
	TextView subHeaderTextview;

	@InjectView(R.id.fragment_cookingdetail_viewpagerlayout)
	@Optional
	RelativeLayout viewPagerLayout;

	@InjectView(R.id.fragment_cookingdetails_relatedproducts_listview)
	@Optional
	HListView relatedProductsListView;

	private RelatedProductsListAdapter relatedProductsListAdapter;

	@InjectView(R.id.fragment_cookingdetails_layout_relatedproducts)
	@Optional
	RelativeLayout relativeProductsLayout;

	@InjectView(R.id.cookdetail_container)
	RelativeLayout cookContainer;

	@InjectView(R.id.fragment_cookingdetail_phone_layout)
	@Optional
	ScrollView productDetailsParentScrollview;

	@InjectView(R.id.fragment_cookingdetail_subheader_back_icon)
	ImageView tabletSubHeaderBackIcon;

	/**
	 * Not handled by the view injector. initialize resolves it from the host activity, because the
	 * footer share icon lives outside this fragment's layout.
	 */
	@Optional
	private View shareLinearLayout;

	/**
	 * Looked up from the host activity in initialize; the add-all-to-cart reply writes the new
	 * item count into it.
	 */
	private Button cartCountButton;
	/**
	 * Taken from the arguments in onCreateView. It is both the id to fetch and the only id the
	 * add-all-to-cart button sends.
	 */
	private String recipeIdFromCategorySelection;

	// Tag for logging purpose
	public static final String TAG = "CookingDetailsFragmentForTablet";

	/**
	 * Request code 300, matched in onWebServiceCompleted for ProductInfoResponse replies.
	 */
	private int PRODUCT_DETAILS_REQUEST = 300;
	/**
	 * Chooses the singular or plural toast after an add-all-to-cart reply, and is reset to 0 once
	 * the toast has been chosen.
	 */
	int cartCount = 0;

	/**
	 * Set by populateData; tapping the picture icon restores the video icon only when this is
	 * true.
	 */
	boolean isVideoPresent = false;

	/**
	 * Set in onCreateView and used as the host for the progress bar and for the pager resize
	 * lookup.
	 */
	View rootView = null;

	/**
	 * Call back fired by the Android OS on instantiating the fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The whole setup is wrapped, so any failure is printed and the method still returns
		// rootView, which is null if inflation itself failed.
		try {
			super.onCreateView(inflater, container, savedInstanceState);
			// Defaults to portrait content when there are no arguments or the key is absent.
			boolean showLandscapeView = false;
			if (getArguments() != null) {
				showLandscapeView = getArguments().getBoolean(
						"showLandscapeView", false);
			}
			if (showLandscapeView) {
				rootView = inflater.inflate(
						R.layout.fragment_cookingdetail_tablandscape, container, false);

			} else {
				rootView = inflater.inflate(R.layout.fragment_cookingdetail_tabcontent,
						container, false);
			}

			// Must follow inflation and precede initialize and setListeners, which dereference the
			// injected fields.
			ButterKnife.inject(this, rootView);
			// Initialising the variables
			initialize();
			// Set the action listeners for the buttons
			setListeners();
			// The footer share icon belongs to the host activity; if that activity has no such
			// view, the resulting NullPointerException is printed and setup continues.
			try {
				getActivity().findViewById(
						R.id.activity_footer_share_icon_layout).setVisibility(
						View.VISIBLE);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// Data source priority: exclusivesId first, then recipeIdFromCategorySelection, then a
			// serialized ReceipeDetail. For example, if both an exclusivesId and a serialized
			// detail are passed, the recipe is fetched and the serialized copy is ignored.
			if (getArguments() != null) {
				if (getArguments().getBoolean("fromPushNotification")) {
					// Opened from a push notification, the screen hides its back icon.
					if (tabletSubHeaderBackIcon != null) {
						tabletSubHeaderBackIcon.setVisibility(View.GONE);
					}
				}
				String exclusivesId = getArguments().getString("exclusivesId");
				recipeIdFromCategorySelection = getArguments().getString(
						"recipeIdFromCategorySelection");
				ReceipeDetail receipeDetailResponse = null;
				if (getArguments().getSerializable("receipedetailresponse") != null) {
					receipeDetailResponse = (ReceipeDetail) getArguments()
							.getSerializable("receipedetailresponse");
				}

				// Load data for cooking details
				if (exclusivesId != null) {
					initialize();
					setListeners();
					fetchRecipeDetail(exclusivesId);
				} else if (recipeIdFromCategorySelection != null) {
					fetchRecipeDetail(recipeIdFromCategorySelection);
				} else if (receipeDetailResponse != null) {
					populateData(receipeDetailResponse);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	/**
	 * Initialize the variables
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
			pictureImageViewSelected.setVisibility(View.VISIBLE);
			pictureImageViewNormal.setVisibility(View.GONE);
			cartCountButton = (Button) getActivity().findViewById(
					R.id.cart_count_button);
			if (cartCountButton != null) {

				cartCountButton.setVisibility(View.VISIBLE);
				// The count is stored as a String under "cart_count"; the add-all-to-cart reply
				// writes that key, so a count saved there appears here on the next screen.
				if ((String) LocalStore.retrieveObject(getActivity(),
						"cart_count", String.class) != null) {
					cartCountButton
							.setText(((String) LocalStore.retrieveObject(
									getActivity(), "cart_count", String.class))
									.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// Any host that does not implement the listener fails at attach time with a
			// ClassCastException whose message includes the activity.
			mCallback = (OnMappedBeverageClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnItemSelectedListener");
		}
	}

	/**
	 * This interface defines the OnMappedBeverageClick callback behaviour.
	 */
	public interface OnMappedBeverageClickListener {

		/**
		 * Method that needs to be implemented by the activity that host's this
		 * fragment and needs to handle the OnMappedBeverageClick callback
		 * behaviour
		 * 
		 * @param id
		 *            Mapped beverage ID.
		 */
		void onMappedBeverageSelected(String id);
	}

	/**
	 * 
	 * Custom method for fetching the cooking details from the server. This
	 * method makes the cooking detail fetch request to the server.
	 * 
	 * @param recipeId
	 *            ID of the recipe to fetch.
	 * 
	 */
	public void fetchRecipeDetail(String recipeId) {
		// A null id is ignored: no request is sent and the views are left as they are.
		if (recipeId != null) {
			try {
				// The content is hidden and the progress bar shown until a reply arrives;
				// populateData and onWebServiceError make the content visible again and hide the
				// bar.
				cookContainer.setVisibility(View.GONE);
				AbstractBaseActivity.showProgressBar(rootView);
				RecipeDetailRequest recipeDetailRequest = new RecipeDetailRequest();
				recipeDetailRequest.setRecipeId(recipeId);

				// POSTs to RECEIPE_DETAIL_URL; the reply is deserialized as ReceipeDetail and
				// tagged with code 100.
				WebServiceArgs service = new WebServiceArgs(
						ZalmeRioConstants.RECEIPE_DETAIL_URL, "post",
						RECIPE_DETAIL_FETCH_REQUEST, ReceipeDetail.class);

				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(recipeDetailRequest, SerializerFactory.SerializerType.JSON);

				// The manager's own progress indicator is off because this fragment shows its own
				// bar on rootView.
				new WebServiceManager(this, getActivity()).setShowProgress(
						false).execute(service);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Web service call back for receiving the response from the server. The
	 * server response is handled based on the request code.
	 * 
	 * @param response
	 *            The response object value.
	 * @param requestCode
	 *            The request parameter value.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {

		// Null replies are ignored. Any exception, such as a ClassCastException from a mismatched
		// code, is printed and the reply is dropped.
		try {
			if (response != null) {

				// A product info reply with product data replaces the right-hand container with a
				// product detail fragment.
				if (requestCode == PRODUCT_DETAILS_REQUEST) {
					ProductInfoResponse productInfoResponse = (ProductInfoResponse) response;
					if (productInfoResponse.getProductinfo() != null) {
						ProductDetailFragmentForTablet productDetail = new ProductDetailFragmentForTablet();
						Bundle bundle = new Bundle();
						bundle.putString("productId", productInfoResponse
								.getProductinfo().getProductId());
						FragmentManager fragmentManager = getFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager
								.beginTransaction();
						fragmentTransaction.replace(
								R.id.right_container_framelayout,
								productDetail);
						fragmentTransaction.commit();
					} else {
						// The message falls back in order: info.error.messsage, then the first of
						// info.errorMessages, then the top-level message. For example, a reply
						// with no info and message "Not found" shows "Not found". The same order
						// is used for the other two reply types below.
						String message = null;
						if (productInfoResponse.getInfo() != null
								&& productInfoResponse.getInfo().getError() != null
								&& productInfoResponse.getInfo().getError()
										.getMesssage() != null) {
							message = productInfoResponse.getInfo().getError()
									.getMesssage().toString();
						} else if (productInfoResponse.getInfo() != null
								&& productInfoResponse.getInfo()
										.getErrorMessages() != null) {
							message = productInfoResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = productInfoResponse.getMessage()
									.toString();
						}
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
					}
				}
				if (requestCode == RECIPE_DETAIL_FETCH_REQUEST) {

					recipeResponse = (ReceipeDetail) response;
					// A null code means success; any non-null code is treated as an error reply.
					if (recipeResponse.getCode() == null) {
						populateData(recipeResponse);
						// When a dialog tagged "FragmentDisplayDialog" is showing, it is also
						// given the loaded recipe.
						Fragment fragment = getActivity()
								.getSupportFragmentManager().findFragmentByTag(
										"FragmentDisplayDialog");
						if (fragment != null) {
							FragmentDisplayDialog customWebViewDialogFragment = (FragmentDisplayDialog) fragment;
							customWebViewDialogFragment
									.gotoCookingDetailsFragmentforTablet(recipeResponse);
						}
					} else {
						String message = null;
						if (recipeResponse.getInfo() != null
								&& recipeResponse.getInfo().getError() != null
								&& recipeResponse.getInfo().getError()
										.getMesssage() != null) {
							message = recipeResponse.getInfo().getError()
									.getMesssage().toString();
						} else if (recipeResponse.getInfo() != null
								&& recipeResponse.getInfo().getErrorMessages() != null) {
							message = recipeResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = recipeResponse.getMessage().toString();

						}
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						// On an error reply only the progress bar is hidden here.
						AbstractBaseActivity.hideProgressBar(rootView);
					}
				}

				if (requestCode == RECIPE_ADDALLTOCART_REQUEST) {
					MyCartResponse myCartResponse = (MyCartResponse) response;
					// As with the recipe reply, a null code means the cart update succeeded.
					if (myCartResponse.getCode() == null) {
						// The server's cart action text, trimmed, is shown when it is non-empty.
						if (myCartResponse.getRecipeCartAction() != null
								&& !myCartResponse.getRecipeCartAction()
										.equalsIgnoreCase("")) {
							Toast.makeText(
									getActivity(),
									""
											+ myCartResponse
													.getRecipeCartAction()
													.trim(), Toast.LENGTH_SHORT)
									.show();
						}

						if (myCartResponse.getItemCount() != null) {
							// The item count is trimmed and cut at the first dot, so "3.0" becomes
							// "3". That value is shown on the cart button and saved under
							// "cart_count", which initialize reads later.
							cartCountButton.setText(myCartResponse
									.getItemCount().trim().split("\\.")[0]);
							LocalStore.storeObject(getActivity(), "cart_count",
									myCartResponse.getItemCount().trim()
											.split("\\.")[0]);
							cartCountButton.setText(myCartResponse
									.getItemCount().trim().split("\\.")[0]);
							// For example, cartCount 1 gives "1 item has been added to your
							// cart.", 2 gives the plural text, and 0 shows nothing.
							if (cartCount == 1) {
								Toast.makeText(
										getActivity(),
										cartCount
												+ " item has been added to your cart.",
										Toast.LENGTH_SHORT).show();

							} else if (cartCount > 1) {
								Toast.makeText(
										getActivity(),
										cartCount
												+ " items have been added to your cart.",
										Toast.LENGTH_SHORT).show();

							}
							cartCount = 0;
						}

					} else {
						String message = null;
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
							message = myCartResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set the fetched details to the views (in UI)
	 * 
	 * @param recipeResponse
	 *            The object with which the views should be filled/populated
	 */
	public void populateData(ReceipeDetail recipeResponse) {
		// Fills every view from one recipe. Whatever fails inside the main try, the content is
		// still made visible and the progress bar hidden afterwards.
		try {
			// Only posts the resize, so it runs after the current layout pass rather than before
			// the data is set.
			resizeViewPagerLayout();
			try {
				// The social share link wins when it is non-empty; otherwise the Android share
				// link is used. A null recipe throws here, but the inner catch lets the null check
				// below still run.
				String shareLink = null;
				if (recipeResponse.getSocial_share_link() != null
						&& !recipeResponse.getSocial_share_link().toString()
								.equalsIgnoreCase("")) {
					shareLink = recipeResponse.getSocial_share_link();
				} else {
					shareLink = recipeResponse.getAndroidShareLink();
				}

				AbstractBaseActivity.setShareLink(shareLink);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (recipeResponse != null) {
				// Kept as the field so the arrow, click and related product handlers read the same
				// recipe.
				this.recipeResponse = recipeResponse;
				if (recipeResponse.getImage() != null) {
					// The pager is given a new adapter over the image URLs, and the arrows are set
					// to match the image count.
					adapter = new ViewPagerAdapter(getActivity(),
							recipeResponse.getImage());
					viewPager.setAdapter(adapter);
					showGalleryArrowsOnDemand();
					imageShareUrl = recipeResponse.getImage();
				}

				// Course and serves use INVISIBLE when empty, keeping their space, while the
				// ingredient and method sections below use GONE and collapse.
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

				if (recipeResponse.getIngredients() != null
						&& !recipeResponse.getIngredients().toString()
								.equals("")) {
					ingredientsDetailWebView.setVisibility(View.VISIBLE);
					ingredientsTextvieew.setVisibility(View.VISIBLE);
					// The HTML is loaded with no base URL and "about:blank" as the history URL.
					// The WebView's tag string is passed to getColoredHtmlData, so a view without
					// a tag throws here, and the outer catch skips every later step.
					ingredientsDetailWebView.loadDataWithBaseURL(null,
							CommonUtils.getColoredHtmlData(recipeResponse
									.getIngredients(), ingredientsDetailWebView
									.getTag().toString()), "text/html",
							"utf-8", "about:blank");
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
									preparationMethodWebView.getTag()
											.toString()), "text/html", "utf-8",
							"about:blank");
				} else {
					methodTextvieew.setVisibility(View.GONE);
					preparationMethodWebView.setVisibility(View.GONE);
				}

				// The mapped icon is shown and clickable only when the recipe has a beverage id;
				// the same visibility is applied again after the icon is chosen below.
				if (recipeResponse.getBeverage_id() != null) {
					mapped_imageview.setVisibility(View.VISIBLE);
					mapped_imageview.setOnClickListener(this);
				} else {
					mapped_imageview.setVisibility(View.GONE);
				}

				if (recipeResponse.getHeader_notes() != null
						&& !recipeResponse.getHeader_notes().toString()
								.equalsIgnoreCase("")) {
					// The header notes title is hidden in both branches; only the HTML details
					// view is shown, and only when the notes are non-empty.
					headernotes.setVisibility(View.GONE);
					headernotes_details.setVisibility(View.VISIBLE);
					headernotes_details.loadDataWithBaseURL(null,
							CommonUtils.getColoredHtmlData(recipeResponse
									.getHeader_notes(), headernotes_details
									.getTag().toString()), "text/html",
							"utf-8", "about:blank");
				} else {
					headernotes_details.setVisibility(View.GONE);
					headernotes.setVisibility(View.GONE);
				}

				try {
					// The video URL rides in the icon's tag for VideoViewActivity. Without a video
					// the videoView field is nulled, so onClick never plays inline.
					isVideoPresent = recipeResponse.getVideo() != null;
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

				populateRelatedProducts();

				// Icon choice: is_beverage "1" gives the plate icon; otherwise beverage_type
				// "cocktail", "beer" or "wine" each get their own icon, and anything else, or no
				// type, gets the coffee icon. A null is_beverage throws and skips the title below.
				if (recipeResponse.getIs_beverage().equalsIgnoreCase("1")) {
					mapped_imageview
							.setBackgroundResource(R.drawable.recipes_plate_icon);
				} else if (recipeResponse.getBeverage_type() != null) {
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
				} else {
					mapped_imageview
							.setBackgroundResource(R.drawable.recipes_coff_icon);
				}
				// Locale.US keeps the upper-casing independent of the device language; for
				// example, "i" does not become a dotted capital under Turkish rules.
				subHeaderTextview.setText(recipeResponse.getTitle().toString()
						.toUpperCase(Locale.US));

				if (recipeResponse != null
						&& recipeResponse.getBeverage_id() != null) {
					mapped_imageview.setVisibility(View.VISIBLE);
				} else {
					mapped_imageview.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs on every path through this method, including after a caught failure.
		if (cookContainer != null) {
			cookContainer.setVisibility(View.VISIBLE);
		}
		AbstractBaseActivity.hideProgressBar(rootView);
		try {
			// The first image URL is stored on the share layout under the key
			// R.string.image_share_link. With no images, or no share layout, the exception is
			// printed and the tag is not set.
			shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Method to resize the view pager layout for recipe/beverage details
	 * screen in portrait orientation.
	 */
	private void resizeViewPagerLayout() {
		// Acts only while attached and in portrait. The lookup uses the layout id
		// fragment_cookingdetails_viewpager_layout, not the injected viewPagerLayout field, and a
		// missing view is caught.
		try {
			if (isAdded()
					&& getResources() != null
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				final View viewPagerLayout = rootView
						.findViewById(R.id.fragment_cookingdetails_viewpager_layout);
				// Posting waits until the view has been laid out, so setViewPagerHeight runs with
				// the isTablet flag after the view has its size.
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

	/**
	 * Sets the arrows for the current page, then installs a listener that keeps them in step while
	 * swiping.
	 */
	private void showGalleryArrowsOnDemand() {
		try {
			// To handle the display / hiding of the arrow buttons
			if (recipeResponse.getImage() != null) {
				// For example, 3 images on page 0 leave the right arrow shown and the left one
				// hidden. With 1 image, or no images, both arrows are hidden.
				if (recipeResponse.getImage().length > 1) {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}

				if (viewPager.getCurrentItem() == 0) {
					galleryLeftArrow.setVisibility(View.GONE);
				} else {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (recipeResponse.getImage().length == 1) {
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);
				}

			} else {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
			}

			// To handle the display / hiding of the arrow buttons at various
			// positions
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {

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
	 * Custom method for handling the click event of the photo gallery left
	 * arrow icon in views. This method will make the previously visible images
	 * of the photo gallery as hidden and vice versa.
	 */
	@OnClick(R.id.fragment_cookingdetails_viewpager_left_swipe)
	public void onGalleryLeftIconClicked() {
		try {
			// ViewPager clamps the index to its item range, so pressing at page 0 stays at page 0
			// and keeps the left arrow hidden.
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
	 * Custom method for handling the click event of the photo gallery right
	 * arrow icon in views. This method will make the previously visible images
	 * of the photo gallery as hidden and vice versa.
	 */
	@OnClick(R.id.fragment_cookingdetails_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {
		try {
			// For example, with 3 images, moving from page 1 to page 2 reaches the last index, so
			// the right arrow is hidden.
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
	 * Web service call back fired when a request fails. Hides the progress
	 * bar.
	 * 
	 * @param error
	 *            The error value.
	 * @param requestCode
	 *            The request code of the failed request.
	 */
	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Any failed request, whatever its code, shows the content again and hides the progress
		// bar.
		if (cookContainer != null) {
			cookContainer.setVisibility(View.VISIBLE);
		}
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	/**
	 * Custom method for implimenting the actions upon clicking of the button.
	 */
	@Override
	public void onClick(View view) {
		// Video icon: in landscape, with an inline video view, the video plays in place. Otherwise
		// VideoViewActivity is started with the URL from the icon's tag under "VIDEO_URL".
		if (view == videoImageViewNormal) {
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE
					&& videoView != null) {
				try {
					// Switches to video mode: the pager is made invisible and keeps its space, the
					// video icons are swapped, and the grey picture icon becomes the way back.
					viewPager.setVisibility(View.INVISIBLE);
					videoImageViewNormal.setVisibility(View.GONE);
					selectedVideoImageView.setVisibility(View.VISIBLE);
					pictureImageViewSelected.setVisibility(View.GONE);
					pictureImageViewNormal.setVisibility(View.VISIBLE);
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
				getActivity().startActivity(intent);
			}
		} else if (view == addallToCart) {
			// Only a recipe opened by recipeIdFromCategorySelection can be added; recipes shown
			// through exclusivesId or a serialized detail send nothing.
			if (recipeIdFromCategorySelection != null) {
				addAllToCart(recipeIdFromCategorySelection);
			}
		} else if (view == mapped_imageview) {

			mCallback.onMappedBeverageSelected(recipeResponse
					.getBeverage_id());
		} else if (view == tabletSubHeaderBackIcon) {
			// Back pops this activity's back stack when it has entries; otherwise it falls back to
			// the activity's own back handling.
			int countOfBackStackFragments = getActivity()
					.getSupportFragmentManager().getBackStackEntryCount();
			if (countOfBackStackFragments >= 1) {
				FragmentManager fragmentManager = getActivity()
						.getSupportFragmentManager();
				fragmentManager.popBackStack();
			} else {
				getActivity().onBackPressed();
			}

		} else if (view == pictureImageViewNormal) {
			// Returns to picture mode: playback stops, the icons are swapped back, and the pager
			// gets a fresh adapter over the recipe images.
			viewPager.setVisibility(View.VISIBLE);
			if (videoView != null) {
				videoView.stopPlayback();
				videoView.setVisibility(View.INVISIBLE);
			}
			pictureImageViewSelected.setVisibility(View.VISIBLE);
			pictureImageViewNormal.setVisibility(View.GONE);
			if (isVideoPresent) {
				videoImageViewNormal.setVisibility(View.VISIBLE);
				selectedVideoImageView.setVisibility(View.GONE);
			}
			adapter = new ViewPagerAdapter(getActivity(),
					recipeResponse.getImage());
			viewPager.setAdapter(adapter);
			// Exact float comparison: only an alpha of exactly 0.2f brings the layout to the front
			// and restores full opacity.
			if (viewPagerLayout != null && viewPagerLayout.getAlpha() == 0.2f) {
				viewPagerLayout.bringToFront();
				viewPagerLayout.setAlpha(1f);
			}
		}
	}

	/**
	 * Custom method for streaming video based on given url.
	 * 
	 * @param videoURI
	 *            Video URL.
	 * 
	 */
	private void playVideo(final Uri videoURI) {
		// The dialog is cancelable; cancelling it stops playback if the media controller is
		// showing.
		ProgressDialog pDialog = null;
		// If building or showing the dialog fails, pDialog stays null; the cancel listener call
		// below then throws and the failure toast is shown.
		try {
			pDialog = new ProgressDialog(mActivity);
			pDialog.setTitle("Loading");
			pDialog.setMessage("Please wait....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Log.d(TAG, "Video URL : " + videoURI);
			MediaController mediaController = new MediaController(mActivity);
			// start is called before the video is prepared and again in onPrepared, which also
			// closes the loading dialog.
			mediaController.setMediaPlayer(videoView);
			videoView.setVideoURI(videoURI);
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.start();
			final ProgressDialog mDialog = pDialog;
			final MediaController mMediaController = mediaController;
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				// Close the progress bar and play the video
				public void onPrepared(MediaPlayer mp) {
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					videoView.start();
				}
			});
			// Cancelling closes the dialog, but playback stops only while the media controller is
			// showing.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					if (mMediaController != null && mMediaController.isShowing()) {
						videoView.stopPlayback();
					}

				}
			});
		} catch (Exception e) {
			// Any failure while setting up playback closes the dialog and shows a short toast.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			Toast.makeText(mActivity, "Video failed to load.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Custom method for implimenting setting listener for the buttons
	 */
	public void setListeners() {
		// Every listener is this fragment, so onClick tells the views apart. The back icon and the
		// add-to-cart button are null-checked because the button is optional and both are checked
		// before use; the gallery arrows are wired by the view injector.
		try {
			pictureImageViewNormal.setOnClickListener(this);
			pictureImageViewSelected.setOnClickListener(this);
			videoImageViewNormal.setOnClickListener(this);
			if (tabletSubHeaderBackIcon != null) {
				tabletSubHeaderBackIcon.setOnClickListener(this);
			}
			if (addallToCart != null) {
				addallToCart.setOnClickListener(this);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the related products section only for a non-empty array, filling the horizontal list
	 * with the tablet row layout and routing item taps to onItemClick.
	 */
	private void populateRelatedProducts() {
		try {
			RelatedProducts[] relatedProductsArray = recipeResponse
					.getRelated_products();
			if (relatedProductsArray != null && relatedProductsArray.length > 0) {
				if (relativeProductsLayout != null) {

					relativeProductsLayout.setVisibility(View.VISIBLE);
				}
				if (relatedProductsListView != null) {
					relatedProductsListAdapter = new RelatedProductsListAdapter(
							getActivity(),
							R.layout.fragment_farmstead_related_products_layout_tab,
							recipeResponse.getRelated_products());
					relatedProductsListView
							.setAdapter(relatedProductsListAdapter);
					relatedProductsListView.setOnItemClickListener(this);
					relatedProductsListAdapter.notifyDataSetChanged();
					relatedProductsListView.smoothScrollToPosition(0);
					// The parent scroll view, present only in some layouts, is moved back to its
					// top so the newly filled list does not leave the page scrolled.
					if (productDetailsParentScrollview != null) {
						productDetailsParentScrollview.scrollTo(10, 10);
						productDetailsParentScrollview
								.fullScroll(ScrollView.FOCUS_UP);
					}
					relatedProductsListView.scrollBy(0, 0);
				}
			} else {
				if (relativeProductsLayout != null) {

					relativeProductsLayout.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Custom method for implimenting the actions to be made upon item click of
	 * the List view to display the product details.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked item comes from the list's adapter; items without a product id are ignored.
		RelatedProducts relatedProduct = (RelatedProducts) parent.getAdapter()
				.getItem(position);
		if (relatedProduct != null && relatedProduct.getProductId() != null) {
			String productId = relatedProduct.getProductId();
			Bundle bundle = new Bundle();
			bundle.putString("productId", productId);
			bundle.putString("FromFragment", "CookingDetailsFragmentForTablet");
			ProductDetailFragmentForTablet productDetail = new ProductDetailFragmentForTablet();
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// Added to the back stack under its name, so back returns to this recipe. setArguments
			// comes before commit, so the new fragment has the product id when it is created.
			fragmentTransaction.replace(R.id.right_container_framelayout,
					productDetail).addToBackStack(
							"ProductDetailFragmentForTablet");
			productDetail.setArguments(bundle);
			fragmentTransaction.commit();
		}
	}

	/**
	 * Guests send the guest session key; signed-in users send their stored session id. The reply
	 * comes back with code 500, and this time the manager shows its own progress.
	 */
	private void addAllToCart(String recipeId) {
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

		new WebServiceManager(this, getActivity()).setShowProgress(true)
				.execute(service);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotation re-runs the resize, which only acts when the new orientation is portrait.
		resizeViewPagerLayout();
	}

	/**
	 * Returns the recipe last shown, or null before one has been loaded. The Serializable return
	 * type means the value can go straight into a Bundle.
	 */
	public Serializable getRecipeDetialResponse() {
		return recipeResponse;
	}
}
