/*
 * Shows a gift certificate product, lets the user pick an amount, quantity and recipient email,
 * and sends add-to-cart or add-to-wishlist requests. onCreate inflates the layout, binds views,
 * runs the base init, then initialize and setListeners, and finally fetches the certificate
 * details. The reply arrives in onWebServiceCompleted, which fills the screen through
 * populateItemsToActivity. All three requests share that one callback and are told apart by
 * request code. The fetched GiveCertificateInfo, kept in localGgiveInfo, is later read by the
 * cart, wishlist, landscape and gallery handlers, while optional landscape views switch between a
 * picture pane and a description overlay.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.AddWishListRequest;
import com.zalmerio.android.domain.GiveCertificateAddToCart;
import com.zalmerio.android.domain.GiveCertificateInfo;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.WishlistResponse;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.zalmerio.helper.ZalmeRioAlert;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;

/**
 * Acts as its own web service listener, click listener and dialog callback. Clicks it does not
 * match itself, and replies with unknown request codes, are passed on to AbstractBaseActivity.
 */
public class GiveCertificateShowActivity extends AbstractBaseActivity
		implements WebService.OnWebServiceCompletedListener, View.OnClickListener,
		DialogActions, NonSlidableForLandscape {

	public final static String TAG = "GiveCertificateShowActivity";
	/**
	 * Request codes route replies in onWebServiceCompleted, so each of the three must differ from
	 * the others.
	 */
	private final static int GIVEINFO_FETCH_REQUEST_CODE = 200;
	private final static int GIVE_ADDTO_CART_BTN_REQUEST_CODE = 300;
	/**
	 * Compared by value in onWebServiceCompleted like the two static codes; nothing in this class
	 * reassigns it.
	 */
	private int ADD_TO_WISHLIST_REQUEST = 500;

	@InjectView(R.id.give_right_slider_image)
	ImageView rightSliderImage;
	@InjectView(R.id.activity_fragment_wrapper_sub_header_text)
	@Optional
	TextView subHeaderText;
	@Optional
	@InjectView(R.id.subheader_back_icon)
	ImageView subheaderBackIcon;
	@InjectView(R.id.subheader_layout)
	@Optional
	RelativeLayout subheaderLayout;
	@InjectView(R.id.activity_gift_certificate_scrollview)
	ScrollView parentScrollView;
	private ViewPagerAdapter adapter;
	/**
	 * The injector does not assign this field; initialize looks it up with findViewById instead.
	 */
	@Optional
	private LinearLayout shareLinearLayout;
	public ToDoListFragment toDoListFragment;
	/**
	 * Footer buttons found with findViewById in initialize rather than injected. cartCountButton
	 * shows the new count after a successful add to cart, and both buttons are passed to
	 * UpdateFooterCountValues.
	 */
	private Button cartCountButton;
	private Button exclusivesCountButton;
	@InjectView(R.id.giftcertificate_productdetails_button_addtocart)
	Button giveAddToCartBtn;
	@InjectView(R.id.giftcertificate_productdetails_button_addtowishlist)
	Button giveAddToWishlistBtn;

	@InjectView(R.id.give_item_text)
	TextView productIdShow;
	@InjectView(R.id.giftcertificate_productdetails_textview)
	WebView itemDescription;
	@InjectView(R.id.give_amount_spinner1)
	Spinner cardAmountSpinner;

	@InjectView(R.id.give_image_viewpager)
	ViewPager imageViewpager;

	@InjectView(R.id.fragment_productdetails_viewpager_right_swipe)
	ImageView galleryRightArrow;
	@InjectView(R.id.fragment_productdetails_viewpager_left_swipe)
	ImageView galleryLeftArrow;

	@InjectView(R.id.give_tomail_edittext)
	EditText tomailText;

	@InjectView(R.id.giftcertificate_productdetails_horizontalpicker_quantity)
	HorizontalNumberPicker itemQuantityPicker;

	private ZalmeRioDialog zalmeRioDialog;
	/**
	 * Set only by the fetch reply. Until that reply arrives, handlers that read it throw inside
	 * their own try blocks, and the catch there only prints the exception.
	 */
	GiveCertificateInfo localGgiveInfo;

	/** Selected Landscape Views */
	@InjectView(R.id.fragment_giftcertificate_contentlayout)
	@Optional
	RelativeLayout landscapeContentLayout;
	@InjectView(R.id.fragment_giftcertificate_viewpagerlayout)
	@Optional
	RelativeLayout landscapeViewPagerLayout;

	@InjectView(R.id.fragment_giftcertificate_imageview_picture)
	@Optional
	ImageView landscapePictureImageview;
	@InjectView(R.id.fragment_giftcertificate_selected_imageview_picture)
	@Optional
	ImageView selectedLandscapePictureImageview;

	@InjectView(R.id.fragment_giftcertificate_imageview_showdescription)
	@Optional
	ImageView landscapeShowDescription;
	@InjectView(R.id.fragment_giftcertificate_selected_imageview_showdescription)
	@Optional
	ImageView selectedlandscapeShowDescriptionImageView;

	@InjectView(R.id.fragment_giftcertificate_buttonlayout)
	@Optional
	LinearLayout buttonLayout;

	/**
	 * Image URLs of the certificate; the first one is attached to the share layout as a tag.
	 */
	String imageShareUrl[];

	/** onCreate Method */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give_certificates_show);
		// Injection must come before initialize and setListeners, which read injected fields such
		// as subheaderLayout, giveAddToWishlistBtn and tomailText.
		ButterKnife.inject(this);
		super.init();
		initialize();
		setListeners();
		// isTablet and slidingMenu come from the base class; the mode is changed on phones only.
		if (!isTablet) {
			slidingMenu.setMode(2);
		}
		// Runs last, so the reply finds every view and listener already in place.
		fetchGiveDetailsFromServer();
	}

	// ~~~~~~ Initialization Method ~~~~~~~~//
	private void initialize() {
		// The optional subheader views can be null. Any failure here skips the rest of this block,
		// including creating zalmeRioDialog, which the wishlist guest path needs later.
		try {
			// These buttons come from the shared footer by findViewById and are null in a layout
			// that lacks them.
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
			cartCountButton = (Button) findViewById(R.id.cart_count_button);
			if (subheaderLayout != null) {
				subheaderLayout.setBackgroundColor(Color.parseColor("#7e7672"));
			}
			if (subHeaderText != null) {
				subHeaderText.setText("GIFT CERTIFICATE");
			}
			if (subheaderBackIcon != null) {
				subheaderBackIcon.setOnClickListener(this);
			}
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_todolistfragment);

			// The dialog reports button clicks back to this activity; onPositiveButtonClicked
			// handles tag 0.
			zalmeRioDialog = new ZalmeRioDialog(this);
			zalmeRioDialog.setDialogActions(this);
			ApplyTypeFace.getParentView(this, giveAddToWishlistBtn);

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Only NullPointerException is caught here, which covers a layout without the share
			// layout.
			shareLinearLayout = (LinearLayout) findViewById(R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.VISIBLE);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		try {
			// Declares which base-class footer actions this screen offers.
			showActions(new Action[] { Action.VIEW_CART, Action.SHARE,
					Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setListeners() {
		try {
			if (landscapePictureImageview != null) {
				landscapePictureImageview.setOnClickListener(this);
			}
			if (landscapeShowDescription != null) {
				landscapeShowDescription.setOnClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Hides the keyboard on the Enter key or the Done action. Returning false leaves the event
		// unconsumed, so the EditText still applies its default handling.
		tomailText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// event is null for plain IME actions, so the key code is read only when
						// an event exists.
						boolean enterKeyEvent = event != null
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
						boolean otherEvent = actionId == EditorInfo.IME_ACTION_DONE;

						if (enterKeyEvent || otherEvent) {
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									tomailText.getWindowToken(), 0);
						}
						return handled;
					}
				});
	}

	private void fetchGiveDetailsFromServer() {
		// The progress bar is opened here and the WebServiceManager's own progress is switched
		// off. hideProgressBar in both the completion and the error callback closes it.
		showProgressBar(this);

		Request sessionRequest = new Request();
		// The stored session id is sent for every user here, whereas the cart request sends
		// guestSessionKey for guests.
		sessionRequest.setSessionKey(CommonUtils.getSessionID(this));

		// The request code ties the reply to this fetch, and the reply is cast to
		// GiveCertificateInfo in onWebServiceCompleted.
		WebServiceArgs service = new WebServiceArgs(
				ZalmeRioConstants.GIVE_CERTIFICATE_URL,
				"get", GIVEINFO_FETCH_REQUEST_CODE,
				GiveCertificateInfo.class);

		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(sessionRequest,
				SerializerFactory.SerializerType.JSON);

		new WebServiceManager(this, this).setShowProgress(false).execute(
				service);

	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		// A null reply skips all handling but still reaches hideProgressBar below.
		if (response != null) {
			try {
				if (requestCode == GIVEINFO_FETCH_REQUEST_CODE) {

					localGgiveInfo = (GiveCertificateInfo) response;
					// A response without prices is treated as an error.
					if (localGgiveInfo.getPrices() != null) {
						populateItemsToActivity();
					} else {
						String message = null;
						// Error text comes from the first available source: info.error's message,
						// then the first entry of info.errorMessages, then the top-level message.
						// The wishlist and cart replies use the same order.
						if (localGgiveInfo.getInfo() != null
								&& localGgiveInfo.getInfo().getError() != null
								&& localGgiveInfo.getInfo().getError()
										.getMesssage() != null) {
							message = localGgiveInfo.getInfo().getError()
									.getMesssage().toString();
						} else if (localGgiveInfo.getInfo() != null
								&& localGgiveInfo.getInfo().getErrorMessages() != null) {
							message = localGgiveInfo.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = localGgiveInfo.getMessage().toString();
						}


						Toast.makeText(this, message, Toast.LENGTH_SHORT)
								.show();
					}
				} else if (requestCode == ADD_TO_WISHLIST_REQUEST) {
					WishlistResponse wishlistResponse = (WishlistResponse) response;
					// A non-empty product list means the add succeeded; otherwise the wishlist
					// response's error text is shown.
					if (wishlistResponse.getProducts() != null
							&& wishlistResponse.getProducts().length > 0) {

						Toast.makeText(this,
								"Product has been added to wishlist successfully.",
								Toast.LENGTH_SHORT).show();
					} else {
						String message = null;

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

						Toast.makeText(this, message, Toast.LENGTH_SHORT)
								.show();

					}
				} else if (requestCode == GIVE_ADDTO_CART_BTN_REQUEST_CODE) {

					MyCartResponse myCartResponse = (MyCartResponse) response;
					if (myCartResponse.getCode() == null) {// no error code: add to cart succeeded
						// Only when an item count comes back is success shown and the form reset;
						// a reply with neither code nor count does nothing visible.
						if (myCartResponse.getItemCount() != null) {
							Log.d("------@@@@@@  ELSE PART -----", "GIVE_ADDTO_CART_BTN_REQUEST_CODE");

							Toast.makeText(
									this,
									"Gift card has been successfully added to the cart.",
									Toast.LENGTH_LONG).show();
							// The count is trimmed and cut at the first dot, so "3.0" is stored
							// and shown as "3".
							LocalStore.storeObject(this, "cart_count",
									myCartResponse
											.getItemCount()
											.trim()
											.split("\\.")[0]);
							cartCountButton
									.setText(String.valueOf(myCartResponse
											.getItemCount().trim()
											.split("\\.")[0]));

							// The form is reset: the email is cleared, the spinner returns to the
							// "Gift Amount" placeholder at index 0, and the quantity returns to 1.
							tomailText.setText("");
							cardAmountSpinner.setSelection(0);
							itemQuantityPicker.setValue(1);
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

						Toast.makeText(this, message, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					// Replies with other request codes go to the base activity.
					super.onWebServiceCompleted(response, requestCode);
				}
			} catch (Exception e) {
				// An exception while reading any reply is printed, and the method still goes on to
				// hideProgressBar.
				e.printStackTrace();
			}

		}
		hideProgressBar(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies the pager height after a configuration change; in landscape
		// resizeViewPagerLayout does nothing.
		resizeViewPagerLayout();
	}

	private void resizeViewPagerLayout() {
		try {
			// 1 is Configuration.ORIENTATION_PORTRAIT, so the pager is sized only in portrait.
			if (this.getResources().getConfiguration().orientation == 1) {

				final View viewPagerLayout = findViewById(R.id.fragment_give_viewpager_layout);
				// Posting runs the setup on the view's message queue after the current call
				// returns, and the height is then applied in the next global layout pass.
				viewPagerLayout.post(new Runnable() {
					@Override
					public void run() {
						try {
							DisplayMetrics displaymetrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(
									displaymetrics);
							final int width = displaymetrics.widthPixels;
							ViewTreeObserver observer = viewPagerLayout
									.getViewTreeObserver();
							observer
									.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
										@Override
										public void onGlobalLayout() {
											ViewGroup.LayoutParams params = viewPagerLayout
													.getLayoutParams();
											// The height is two thirds of the screen width: on a
											// 1080 px wide screen the pager layout becomes 720 px
											// tall.
											int viewPagerFrameLayoutHeightInPx = width * 2 / 3;
											params.height = viewPagerFrameLayoutHeightInPx;
											// removeGlobalOnLayoutListener is the name before API
											// 16. Removing the listener after its first call keeps
											// the height from being set again on every later
											// layout.
											if (Build.VERSION.SDK_INT < 16) {
												viewPagerLayout
														.getViewTreeObserver()
														.removeGlobalOnLayoutListener(
																this);
											} else {
												viewPagerLayout
														.getViewTreeObserver()
														.removeOnGlobalLayoutListener(
																this);
											}
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Errors go to the base handler, then the progress bar opened by the fetch is closed.
		super.onWebServiceError(error, requestCode);
		hideProgressBar(this);
	}

	private void populateItemsToActivity() {
		try {
			// Repeats the caller's prices check, so the method does nothing without data.
			if (localGgiveInfo != null && localGgiveInfo.getPrices() != null) {
				Log.d("##########  GiveTag  ########",
						"Get Proces Count : " + localGgiveInfo.getPrices().size());
												
				resizeViewPagerLayout();

				try {
					String shareLink;
					// Falls back to the Android share link when sharelink is null or empty.
					if (localGgiveInfo.getSharelink() != null
							&& !localGgiveInfo.getSharelink().toString()
									.equalsIgnoreCase("")) {
						shareLink = localGgiveInfo.getSharelink();
					} else {
						shareLink = localGgiveInfo.getAndroidShareLink();
					}
					// Stored statically on AbstractBaseActivity, not on this instance.
					AbstractBaseActivity.setShareLink(shareLink);
				} catch (Exception e) {
					e.printStackTrace();
				}

				String descriptionString = localGgiveInfo.getDesription()
						.toString();
				if (descriptionString != null) {
					// The WebView's tag is passed to getColoredHtmlData, so the layout must give
					// itemDescription a tag. The base URL is null and "about:blank" is the history
					// URL.
					itemDescription.loadDataWithBaseURL(null, CommonUtils
							.getColoredHtmlData(descriptionString, itemDescription
									.getTag().toString()),
							"text/html", "utf-8", "about:blank");
					
				}

				productIdShow.setText("Item:" + localGgiveInfo.getProductId());

				// Index 0 is the "Gift Amount" placeholder, which onAddTocartBtnClick rejects; the
				// prices follow from index 1.
				ArrayList<String> priceList = new ArrayList<String>();
				priceList.add("Gift Amount");
				priceList.addAll(localGgiveInfo.getPrices());

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_dropdown_item,
						priceList);
				cardAmountSpinner.setAdapter(dataAdapter);

				if (localGgiveInfo.getImageUrl() != null) {

					adapter = new ViewPagerAdapter(this,
							localGgiveInfo.getImageUrl());
					imageViewpager.setAdapter(adapter);

					showGalleryArrowsOnDemand();

					imageShareUrl = localGgiveInfo.getImageUrl();
				}
				// The scroll view is made visible only after every field above has been filled.
				parentScrollView.scrollTo(10, 10);

				parentScrollView.setVisibility(View.VISIBLE);
				
				try {
					// imageShareUrl is null when no image URLs came back. This inner catch then
					// leaves the share tag unset without skipping the rest of the method.
					shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.giftcertificate_productdetails_button_addtocart)
	public void onAddTocartBtnClick() {
		// Checks run in order and stop at the first failure: placeholder amount, empty email, then
		// malformed email. Only a form that passes all three sends the request.
		String email = tomailText.getText().toString();

		if (cardAmountSpinner.getSelectedItem().toString()
				.equalsIgnoreCase("Gift Amount")) {
			Toast
					.makeText(
							this,
							"Gift amount is empty. Please fill in the empty field to proceed.",
							Toast.LENGTH_SHORT).show();
		} else if (FieldValidator.isEmpty(tomailText)) {
			Toast.makeText(
					this,
					"Email address is empty. Please fill in the empty field to proceed.",
					Toast.LENGTH_SHORT).show();
		} else if (!FieldValidator.isEmail(email)) {
			// An invalid email is flagged on the field itself, not with a toast.
			tomailText.setError(ZalmeRioAlert.INVALID_EMAIL_ADDRESS);
		} else {
			sendRewuestToServerForCart();
		}
	}

	@Override
	public void onClick(View view) {

		try {
			// Views are compared by identity. The optional landscape views are null in other
			// layouts, so those branches never match there.
			if (view == subheaderBackIcon) {
				super.onBackPressed();

			} else if (view == landscapeShowDescription) {

				// Description mode hides the gallery arrows, turns off pager clicks and brings the
				// content layout forward on a translucent black background. It also swaps the tab
				// icons so the description icon shows as selected.
				try {
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);
					imageViewpager.setClickable(false);
					landscapeContentLayout.setVisibility(View.VISIBLE);
					landscapeContentLayout.setBackgroundColor(0x4d000000);
					// This tag marks description mode; the picture branch below acts only when
					// landscapeContentLayout has a tag.
					landscapeContentLayout.setTag("bringToFront");
					landscapeContentLayout.bringToFront();

					landscapeContentLayout.setClickable(true);
					itemDescription.setBackgroundColor(Color.TRANSPARENT); // transparent description background in landscape view
					
					
					landscapeShowDescription.setVisibility(View.GONE);
					selectedlandscapeShowDescriptionImageView
							.setVisibility(View.VISIBLE);
					landscapePictureImageview.setVisibility(View.VISIBLE);
					selectedLandscapePictureImageview.setVisibility(View.GONE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (view == landscapePictureImageview) {
				// The pager adapter is rebuilt on every picture click, including in picture mode.
				ViewPagerAdapter adapter = new ViewPagerAdapter(this, localGgiveInfo
						.getImageUrl());
				imageViewpager.setAdapter(adapter);
				if (landscapeContentLayout != null && landscapeContentLayout.getTag() != null) {

					// Picture mode brings the pager layout forward, restores the tab icons and
					// hides the content layout. It also shows the arrows again and turns pager
					// clicks back on.
					landscapeViewPagerLayout.setTag(null);
					landscapeViewPagerLayout.bringToFront();
					landscapeShowDescription.setVisibility(View.VISIBLE);
					selectedlandscapeShowDescriptionImageView
							.setVisibility(View.GONE);
					landscapePictureImageview.setVisibility(View.GONE);
					selectedLandscapePictureImageview
							.setVisibility(View.VISIBLE);
					landscapeContentLayout.setVisibility(View.GONE);
					galleryLeftArrow.setVisibility(View.VISIBLE);
					galleryRightArrow.setVisibility(View.VISIBLE);
					imageViewpager.setClickable(true);
				}

			} else {
				// Any view not matched above is handled by the base activity.
				super.onClick(view);
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.give_right_slider_image)
	public void rightSliderImageClicked() {

		try {
			// Opens or closes the secondary menu and swaps the arrow icon to match.
			// onSlidingMenuClosed resets the icon when the menu closes some other way.
			if (slidingMenu.isSecondaryMenuShowing()) {
				rightSliderImage.setImageResource(R.drawable.right_slider_arrow);
				slidingMenu.showContent(false);
			} else {
				rightSliderImage.setImageResource(R.drawable.right_slider_forward_arrow);
				slidingMenu.toggle(false);
				slidingMenu.showSecondaryMenu();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendRewuestToServerForCart() {
		try {
			GiveCertificateAddToCart addTocartFromGive = new GiveCertificateAddToCart();
			// Guests send guestSessionKey from the base class; logged-in users send the stored
			// session id.
			if (isGuestUser) {
				addTocartFromGive.setSessionKey(guestSessionKey);
			} else {
				addTocartFromGive.setSessionKey(CommonUtils
						.getSessionID(this));
			}

			// A product id that is not numeric throws NumberFormatException here; the catch prints
			// it and no request is sent.
			addTocartFromGive.setProductId(Integer
					.parseInt(localGgiveInfo.getProductId().toString()));
			addTocartFromGive.setProductQuantity(Integer
					.parseInt(String.valueOf(itemQuantityPicker.getValue())));
			// "$25.00" becomes "25" by removing "$" and ".00". Text left non-numeric, such as
			// "25.50", fails parseInt, and nothing is sent.
			String interString = cardAmountSpinner.getSelectedItem().toString()
					.replace("$", "").replace(".00", "");
			addTocartFromGive.setCardAmount(Integer.parseInt(interString));
			addTocartFromGive.setMailToEmail(tomailText.getText().toString());

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.GIVE_ADDTO_CART_URL,
					"post",
					GIVE_ADDTO_CART_BTN_REQUEST_CODE, MyCartResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(addTocartFromGive,
					SerializerFactory.SerializerType.JSON);

			// Here the WebServiceManager shows its own progress, unlike the fetch.
			new WebServiceManager(this, this).setShowProgress(true).execute(
					service);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.giftcertificate_productdetails_button_addtowishlist)
	public void onAddToWishlistBtnClick() {
		// Guests get the alert dialog with tag 0 instead of a request, and its positive button
		// opens RegistrationActivity.
		if (isGuestUser) {
			zalmeRioDialog.showMessage("Alert!",
					ZalmeRioAlert.GUEST_USER_WISHLIST_ADDITION, "Ok", "Cancel",
					true, 0);
		} else {
			giveProductAddTowishlistBtnClicked();
		}
	}

	/**
	 * Sets the first arrow visibility from the image count and the current page, then keeps it in
	 * step as the pager scrolls. With three images on page 0, only the right arrow shows; with one
	 * image, neither shows.
	 */
	private void showGalleryArrowsOnDemand() {
		try {			
			if (localGgiveInfo.getImageUrl() != null) {
				if (localGgiveInfo.getImageUrl().length > 1) {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (imageViewpager.getCurrentItem() == 0) {
					galleryLeftArrow.setVisibility(View.GONE);
				} else {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (localGgiveInfo.getImageUrl().length == 1) {
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);
				}
			}
			else {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
			}
			
			// The arrows are driven by onPageScrolled, so they update while a drag is still in
			// progress.
			imageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// getChildCount counts the page views the pager has attached, not images. With
					// one image there is a single child, so both arrows hide.
					if(imageViewpager.getCurrentItem() == 0 && imageViewpager.getChildCount() == 1){					
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.GONE);
					}
					else if (imageViewpager.getCurrentItem() == 0
							&& imageViewpager.getChildCount() > 0) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					} else if (imageViewpager.getCurrentItem() == localGgiveInfo
							.getImageUrl().length - 1) {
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

	@OnClick(R.id.fragment_productdetails_viewpager_left_swipe)
	public void onGalleryLeftIconClicked() {
		try {
			// Visibility is decided from the page after the move: on the first page the left arrow
			// hides, on any other page both arrows show.
			imageViewpager.setCurrentItem(imageViewpager.getCurrentItem() - 1);

			if (imageViewpager.getCurrentItem() == 0) {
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

	@OnClick(R.id.fragment_productdetails_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {
		try {
			imageViewpager.setCurrentItem(imageViewpager.getCurrentItem() + 1);
			// The last index is the image count minus one, for example 2 for three images, and
			// reaching it hides the right arrow.
			if (imageViewpager.getCurrentItem() == localGgiveInfo.getImageUrl().length - 1) {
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

	private void giveProductAddTowishlistBtnClicked() {
		try {
			AddWishListRequest addWishListRequest = new AddWishListRequest();
			// Always uses the stored session id, since guests are stopped earlier in
			// onAddToWishlistBtnClick.
			addWishListRequest.setSession_key(CommonUtils
					.getSessionID(this));
			addWishListRequest.setProductId(Integer
					.parseInt(localGgiveInfo.getProductId()));

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.ADD_TO_WISHLIST_URL,
					"post", ADD_TO_WISHLIST_REQUEST,
					WishlistResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(addWishListRequest,
					SerializerFactory.SerializerType.JSON);

			new WebServiceManager(this, this).setShowProgress(true).execute(
					service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.d("GiveCertificateShowActivity","Inside onBackPressed() ");
		// Footer counts are refreshed after the base back handling, with the same arguments that
		// onRestart uses.
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}
	
	
	@Override
	public void onSlidingMenuClosed() {
		super.onSlidingMenuClosed();
		// Puts the slider icon back to its closed state, however the menu was closed.
		rightSliderImage.setImageResource(R.drawable.right_slider_arrow);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
	}
	
	@Override
	public void onPositiveButtonClicked(int tag) {
		super.onPositiveButtonClicked(tag);
		// Tag 0 is the guest wishlist alert shown by onAddToWishlistBtnClick.
		if (tag == 0) {
			Intent switchIntent = new Intent(this, RegistrationActivity.class);
			startActivity(switchIntent);
		}
	}

	@Override
	public void onNegativeButtonClicked(int tag) {
		super.onNegativeButtonClicked(tag);
	}

}
