package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.AccommodationDescriptions;
import com.zalmerio.android.domain.AccommodationDetailsRequest;
import com.zalmerio.android.domain.AccommodationDetailsResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.VideoViewActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.io.Serializable;
import java.util.Locale;

/**
 * This class will be responsible for handling accommodation details ui
 * 
 */
public class AccommodationDetailsFragment extends AbstractBaseFragment
		implements WebService.OnWebServiceCompletedListener, View.OnClickListener {

	public static final String TAG = "AccommodationDetailsFragment";

	@InjectView(R.id.fragment_accommodationdetails_viewpager)
	ViewPager viewPager;
	@InjectView(R.id.fragment_accommodationdetails_description_viewpager)
	ViewPager textViewPager;

	@InjectView(R.id.fragment_accommodationdetails_imageview_picture_white)
	ImageView accomodationDetailsSelectedImageView;

	@InjectView(R.id.fragment_accommodationdetails_imageview_picture_grey)
	ImageView accomodationDetailsNormalImageView;

	@InjectView(R.id.fragment_accommodationdetails_imageview_video_grey)
	ImageView videoNormalImageView;

	@InjectView(R.id.fragment_accommodationdetails_imageview_todo_list)
	public ImageView todoListImage;

	@InjectView(R.id.fragment_accommodationdetails_imageview_showdescription)
	@Optional
	ImageView landscapeShowDescriptionImageView;

	@InjectView(R.id.fragment_accommodationdetails_selected_imageview_showdescription)
	@Optional
	ImageView selectedlandscapeShowDescriptionImageView;

	@InjectView(R.id.fragment_accommodationdetails_viewpager_left_swipe)
	ImageView galleryLeftArrow;

	@InjectView(R.id.fragment_accommodationdetails_viewpager_right_swipe)
	ImageView galleryRightArrow;

	@InjectView(R.id.fragment_accommodationdetails_contentlayout)
	@Optional
	RelativeLayout landscapeContentLayout;

	@InjectView(R.id.activity_accommodation_name)
	@Optional
	TextView landscapeAccommodationTitle;

	@InjectView(R.id.fragment_accommodationdetails_viewpagerlayout)
	@Optional
	RelativeLayout landscapeViewPagerLayout;

	@InjectView(R.id.fragment_eaccommodationdetails_rightslider)
	@Optional
	ImageView rightSliderButton;

	@InjectView(R.id.activity_accommodation_name)
	TextView accommodationName;

	@InjectView(R.id.activity_accommodationdetails_rates_policy_button)
	Button ratesAndPoliciesBtn;

	// arrows for View pager to swipe the page
	@InjectView(R.id.content_arrow_rightimage)
	ImageView contentArrowRightImage;
	@InjectView(R.id.content_arrow_leftimage)
	ImageView contentArrowLeftImage;

	View rootView;

	// view pager adapter
	ViewPagerAdapter adapter;

	// description view pager adapter
	ViewPagerDescriptionAdapter viewPagerDescriptionAdapter;

	@InjectView(R.id.activity_fragment_wrapper_sub_header_text)
	@Optional
	TextView accommodationSubHeader;

	// for handling the web service request
	private int ACCOMODATION_DETAIL_REQUEST = 100;

	// for handling the web service response
	public static AccommodationDetailsResponse accommodationDetailResponse = null;

	// subheader text view
	TextView subHeaderText;

	// subheader back button
	ImageView subHeaderBackIcon;

	RelativeLayout subheaderLayout;

	@InjectView(R.id.fragment_accommodation_productdetail_phone_scrollview)
	ScrollView parentScrollView;
	// check intent passed or not
	boolean fromPushNotification = false;

	@InjectView(R.id.fragment_accommodationdetail_subheader)
	@Optional
	RelativeLayout tabletSubheaderLayout;
	@InjectView(R.id.fragment_accommodationdetail_subheader_back_icon)
	@Optional
	ImageView tabletSubheaderBackIcon;
	@InjectView(R.id.fragment_accommodationdetail_sub_header_text)
	@Optional
	TextView tabletSubheaderText;

	// id of the accommodation to fetch from the server
	static int entityId = 0;

	// rates and policy dialog
	Dialog ratesPolicyDialog;

	// for populating the share link.
	String[] imageShareUrl;

	LinearLayout shareLinearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment instance survives configuration changes, so its fields keep their values
		// through a rotation.
		setRetainInstance(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			super.onCreateView(inflater, container, savedInstanceState);
			Log.d(TAG, "onCreateView()");
			// inflate the fragment layout
			if (AbstractBaseActivity.isTablet) { // for tablet mode
				rootView = inflater.inflate(
						R.layout.fragment_acccommodation_details_tab, container,
						false);
			} else { // phone mode
				rootView = inflater
						.inflate(R.layout.fragment_accommodation_details_view_phone,
								container, false);
			}
			// inject the view
			ButterKnife.inject(this, rootView);
			// populate todo list image
			if (accommodationDetailResponse != null) {
				// The tag, not the image, is what onClick reads to decide whether the item can
				// still be added to the to-do list.
				if (accommodationDetailResponse.getIntodo() == 0) {
					todoListImage.setImageResource(R.drawable.todo_plus);
					todoListImage.setTag("not_intodo");
				} else {
					todoListImage.setImageResource(R.drawable.tick_icon);
					todoListImage.setTag("intodo");
				}
			}
			rootView.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onViewCreated(android.view.View,
	 * android.os.Bundle)
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// Arguments are read only in tablet mode, and only there does this method set up the
			// views and start the fetch. The argument under TAG must parse as an int; otherwise
			// parseInt throws, the outer catch swallows it, and nothing more runs here.
			if (AbstractBaseActivity.isTablet && getArguments() != null) {
				Bundle bundle = getArguments();
				if (bundle.getString(TAG) != null) {
					entityId = Integer.parseInt(bundle.getString(TAG));
				}
				if (bundle.getString("fromPushNotification") != null) {
					fromPushNotification = true;
				}
				initializeActivityElements();
				setListeners();
				fetchAccommodationDetailFromServer();
			}
			// Runs on every device, so in tablet mode setListeners is called twice; assigning the
			// same listener again has no further effect.
			try {
				accomodationDetailsSelectedImageView.setVisibility(View.VISIBLE);
				accomodationDetailsNormalImageView.setVisibility(View.GONE);
				setListeners();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// populate todo list image
			if (accommodationDetailResponse != null) {
				if (accommodationDetailResponse.getIntodo() == 0) {
					todoListImage.setImageResource(R.drawable.todo_plus);
					todoListImage.setTag("not_intodo");
				} else {
					todoListImage.setImageResource(R.drawable.tick_icon);
					todoListImage.setTag("intodo");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * To get events id from from previous activity
	 * 
	 * @param entityId
	 */
	public void fetchEventsId(int entityId) {
		AccommodationDetailsFragment.entityId = entityId;
	}

	/** Fetch Accommodation Details from Server based on accommodation ID */
	public void fetchAccommodationDetailFromServer() {
		try {
			// if entity id is not given simply return
			if (entityId == 0) {
				return;
			}
			// show the spinner, till we are getting response from
			// server
			AbstractBaseActivity.showProgressBar(rootView);
			// The content stays hidden until populateAccommodationDetails or onWebServiceError
			// hides the spinner. On error only the spinner is hidden, and the scroll view stays
			// gone.
			parentScrollView.setVisibility(View.GONE);
			// populate request object
			AccommodationDetailsRequest accommodationDetailRequest = new AccommodationDetailsRequest();
			// set the event id
			accommodationDetailRequest.setEntityId(entityId);
			// set the session key to get user specific data from server
			if (CommonUtils.isAGuestUser(getActivity())) {
				accommodationDetailRequest
						.setSession_key(AbstractBaseActivity.guestSessionKey);
			} else {
				accommodationDetailRequest.setSession_key(CommonUtils
						.getSessionID(getActivity()));
			}
			// Web Service class for requesting the server based on the request
			// url , request type , request code and endpoint class
			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.ACCOMMODATION_DETAILS, "post", ACCOMODATION_DETAIL_REQUEST,
					AccommodationDetailsResponse.class);

			// set the content type to json
			service.setContentType(WebServiceArgs.ContentType.JSON);

			// set the response type to json
			service.setAccept(WebServiceArgs.Accept.JSON);

			service.setRequest(accommodationDetailRequest,
					SerializerFactory.SerializerType.JSON);

			// initialize the manage and start execution
			// pass the application Context
			// Register this AccommodationDetailsFragment for the receiving the web service
			// response and error response
			// disable the spinner on the web service manage
			// Execute the request
			new WebServiceManager(this, getActivity()).setShowProgress(false)
					.execute(service);
		} catch (Exception e) {
			e.printStackTrace();
			AbstractBaseActivity.hideProgressBar(rootView);
		}
	}

	/** Set Listsner for fragment UI components */
	public void setListeners() {
		try {
			ratesAndPoliciesBtn.setOnClickListener(this);
			videoNormalImageView.setOnClickListener(this);
			contentArrowLeftImage.setOnClickListener(this);
			contentArrowRightImage.setOnClickListener(this);
			accomodationDetailsNormalImageView.setOnClickListener(this);
			todoListImage.setOnClickListener(this);
			// for handling the events in the UI in tablet mode
			if (rightSliderButton != null) {
				rightSliderButton.setOnClickListener(this);
			}
			if (tabletSubheaderBackIcon != null) {
				tabletSubheaderBackIcon.setOnClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		try {
			// The arrows are updated after the page change. Example: moving from page 1 to page 0
			// hides the left arrow and shows the right one.
			if (view == contentArrowLeftImage) { // on clicked on left arrow in
													// description
				textViewPager.setCurrentItem(textViewPager.getCurrentItem() - 1);
				if (textViewPager.getCurrentItem() == 0) {
					contentArrowLeftImage.setVisibility(View.GONE);
					contentArrowRightImage.setVisibility(View.VISIBLE);
				} else {
					contentArrowLeftImage.setVisibility(View.VISIBLE);
					contentArrowRightImage.setVisibility(View.VISIBLE);
				}
			} else if (view == contentArrowRightImage) { // on clicked on right
															// arrow in
															// description
				textViewPager.setCurrentItem(textViewPager.getCurrentItem() + 1);
				// Last index is length - 1. With 3 descriptions, reaching page 2 hides the right
				// arrow.
				if (textViewPager.getCurrentItem() == accommodationDetailResponse
						.getDescriptions().length - 1) {
					contentArrowRightImage.setVisibility(View.GONE);
					contentArrowLeftImage.setVisibility(View.VISIBLE);
				} else {
					contentArrowLeftImage.setVisibility(View.VISIBLE);
					contentArrowRightImage.setVisibility(View.VISIBLE);
				}
			} else if (view == todoListImage) { // on clicked on Todo list image
				// Only the "not_intodo" tag opens the request popover; a null tag or "intodo"
				// shows the already-added toast.
				if ((todoListImage.getTag() != null && todoListImage.getTag()
						.toString().equalsIgnoreCase("not_intodo"))) {
					((AbstractBaseActivity) getActivity())
							.populateRequestInfoPopoverView(getActivity(),
									"accomodations",
									String.valueOf(accommodationDetailResponse
											.getEntitId()), false, null);
				} else {
					String message = "This item has been already added to your To-Do list.";
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
							.show();
				}
			} else if (view == rightSliderButton) { // show or hide the right
													// menu - applicable for
													// tablet only
				if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
					// Update right slider button image
					rightSliderButton
							.setImageResource(R.drawable.right_slider_arrow);
					AbstractBaseActivity.slidingMenu.showContent(false);
				} else {
					// Update right slider button image
					rightSliderButton
							.setImageResource(R.drawable.right_slider_forward_arrow);
					AbstractBaseActivity.slidingMenu.showSecondaryMenu();
				}
			} else if (view == accomodationDetailsNormalImageView) { // on
																		// clicked
																		// on
																		// gallery
																		// image
				accomodationDetailsNormalImageView.setVisibility(View.GONE);
				accomodationDetailsSelectedImageView.setVisibility(View.VISIBLE);
				adapter = new ViewPagerAdapter(getActivity(),
						accommodationDetailResponse.getImage());
				viewPager.setAdapter(adapter);
				// changes ui in landscape mode - This method available only in
				// landscape mode
				if (landscapeViewPagerLayout != null
						&& landscapeViewPagerLayout.getTag() != null) {
					landscapeViewPagerLayout.bringToFront();
					landscapeViewPagerLayout.setTag(null);
					galleryLeftArrow.setVisibility(View.VISIBLE);
					galleryRightArrow.setVisibility(View.VISIBLE);
					landscapeViewPagerLayout.setClickable(true);
					selectedlandscapeShowDescriptionImageView
							.setVisibility(View.GONE);
					landscapeShowDescriptionImageView
							.setVisibility(View.VISIBLE);
					landscapeContentLayout.setVisibility(View.GONE);
				}
			} else if (view == videoNormalImageView) {
				try {
					if (videoNormalImageView.getTag() != null) {
						Intent intent = new Intent(getActivity(),
								VideoViewActivity.class);
						intent.putExtra("VIDEO_URL", videoNormalImageView
								.getTag().toString());
						getActivity().startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "Video not available",
							Toast.LENGTH_SHORT).show();
				}
			} else if (view == subheaderLayout || view == tabletSubheaderBackIcon) {
				// When opened from a push notification, one fragment is popped if the back stack
				// holds more than one entry; otherwise this falls back to the activity's back
				// behaviour.
				if (fromPushNotification) {
					if (getActivity().getSupportFragmentManager()
							.getBackStackEntryCount() > 1) {
						FragmentManager fragmentManager = getActivity()
								.getSupportFragmentManager();
						fragmentManager.popBackStack();
					} else {
						getActivity().onBackPressed();
					}
				} else {
					getActivity().onBackPressed();
				}
			} else if (view == ratesAndPoliciesBtn) {
				openRatesPoliciesView();
			} else if (view == landscapeShowDescriptionImageView) {
				onLandscapeShowDescriptionImageviewClick();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	/**
	 * Method used to show the rates and polices in screen
	 * 
	 */
	private void openRatesPoliciesView() {
		try {

			View popUpView = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_exclusives_rates_policies_view, null);
			ratesPolicyDialog = new Dialog(getActivity(),
					R.style.FullHeightDialog);
			ratesPolicyDialog.setContentView(popUpView);
			// Apply Type face for pop Up window
			ApplyTypeFace.getParentView(getActivity(), popUpView);
			Window window = ratesPolicyDialog.getWindow();
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			// The dialog fills the screen width and wraps its content height.
			ratesPolicyDialog.getWindow().setAttributes(wlp);

			final WebView waysToUseText = (WebView) ratesPolicyDialog
					.findViewById(R.id.activity_exclusives_rates_policies_text);
			final WebSettings webSettings = waysToUseText.getSettings();
			float fontSize = getResources().getDimension(
					R.dimen.activity_description_dimension);
			webSettings.setDefaultFontSize((int) fontSize);
			final ScrollView policyScrollview = (ScrollView) ratesPolicyDialog
					.findViewById(R.id.activity_exclusives_rates_policies_scrollview);

			if (accommodationDetailResponse.getRatesAndPolicy() != null) {
				waysToUseText.loadDataWithBaseURL(null, CommonUtils
						.getColoredHtmlData(accommodationDetailResponse
								.getRatesAndPolicy().toString(), "#000000"),
						"text/html", "utf-8", "about:blank");
				waysToUseText.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						// The dialog is shown only after the HTML finishes loading, and the scroll
						// view is moved back to the top first. Without rates data the dialog is
						// never shown, but the close button listener below is still attached.
						policyScrollview.scrollTo(10, 10);
						policyScrollview.scrollBy(0, 0);
						policyScrollview
								.pageScroll(ScrollView.FOCUS_UP);
						ratesPolicyDialog.show();
					}
				});
				// Apply Type face for pop Up window
				ApplyTypeFace.getParentView(getActivity(), popUpView);
			} else {
				// No rates and policies in the Accommodations details page. So
				// its just showing the toast message
				Toast.makeText(getActivity(),
						"Rates and Policies not available.", Toast.LENGTH_SHORT)
						.show();
			}

			ImageView ratesPoliciesCloseButton = (ImageView) ratesPolicyDialog
					.findViewById(R.id.rates_dialog_close_button);
			ratesPoliciesCloseButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ratesPolicyDialog.isShowing()) {
						ratesPolicyDialog.dismiss();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#
	 * onWebServiceCompleted(java.lang.Object, int)
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			// If result is not null and the request code and response code are
			// same
			if (response != null && requestCode == ACCOMODATION_DETAIL_REQUEST) {
				// Type cast to AccommodationDetailsResponse to populate the
				// accommodation details in UI
				accommodationDetailResponse = (AccommodationDetailsResponse) response;
				// if accommodation Id not null then call populate the view,
				// otherwise show the error message
				if (accommodationDetailResponse.getEntitId() != null) {
					populateAccommodationDetails(accommodationDetailResponse,
							0);
				} else {
					AbstractBaseActivity.hideProgressBar(rootView);
					String errorMessage = null;
					if (accommodationDetailResponse.getInfo() != null
							&& accommodationDetailResponse.getInfo().getError() != null
							&& accommodationDetailResponse.getInfo().getError()
									.getMesssage() != null) {
						errorMessage = accommodationDetailResponse.getInfo()
								.getError().getMesssage().toString();
					} else if (accommodationDetailResponse.getInfo() != null
							&& accommodationDetailResponse.getInfo()
									.getErrorMessages() != null) {
						errorMessage = accommodationDetailResponse.getInfo()
								.getErrorMessages()[0].toString();
					} else {
						errorMessage = accommodationDetailResponse.getMessage()
								.toString();
					}
					// populate error message in toast
					Toast.makeText(getActivity(), errorMessage,
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param accommodationDetailResponse
	 * @param itemPosition
	 */
	public void populateAccommodationDetails(
			AccommodationDetailsResponse accommodationDetailResponse,
			int itemPosition) {
		try {
			if (accommodationDetailResponse != null) {
				// Resizing runs first, so the pager height is queued before content is filled in.
				resizeViewPagerLayout();
				// setting video_icon which ever is applicable
				try {
					boolean isVideoPresent = (accommodationDetailResponse
							.getVideo() != null);
					if (isVideoPresent) {
						videoNormalImageView.setVisibility(View.VISIBLE);
						videoNormalImageView
								.setTag(accommodationDetailResponse.getVideo());
						videoNormalImageView.setOnClickListener(this);
					} else {
						videoNormalImageView.setVisibility(View.GONE);
						videoNormalImageView.setTag(null);
					}
				} catch (NullPointerException e) {
					videoNormalImageView.setVisibility(View.GONE);
					videoNormalImageView.setTag(null);
				}
				// populate todo list image
				if (accommodationDetailResponse.getIntodo() == 0) {
					todoListImage.setImageResource(R.drawable.todo_plus);
					todoListImage.setTag("not_intodo");
				} else {
					todoListImage.setImageResource(R.drawable.tick_icon);
					todoListImage.setTag("intodo");
				}
				// Set the sub header text based on the device
				if (accommodationDetailResponse.getTitle() != null) {
					if (AbstractBaseActivity.isTablet) {
						tabletSubheaderText
								.setText(accommodationDetailResponse.getTitle()
										.toUpperCase(Locale.US));
					} else {
						if (subHeaderText != null) {
							subHeaderText.setText(accommodationDetailResponse
									.getTitle().toUpperCase(Locale.US));
						}
					}
				}
				// set the Adapter for the view pager
				if (accommodationDetailResponse.getImage() != null) {
					adapter = new ViewPagerAdapter(getActivity(),
							accommodationDetailResponse.getImage());
					viewPager.setAdapter(adapter);
					showGalleryArrowsOnDemand();
					imageShareUrl = accommodationDetailResponse.getImage();
				}
				try {
					final String shareLinktemp;
					// The general share link is preferred; an empty or null value falls back to
					// the Android-specific link.
					if (accommodationDetailResponse.getShareLink() != null
							&& !accommodationDetailResponse.getShareLink()
									.toString().equalsIgnoreCase("")) {
						shareLinktemp = accommodationDetailResponse
								.getShareLink();
					} else {
						shareLinktemp = accommodationDetailResponse
								.getAndroidShareLink();
					}
					AbstractBaseActivity.setShareLink(shareLinktemp);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Set the description in the view pager
				if (accommodationDetailResponse.getDescriptions() != null) {
					viewPagerDescriptionAdapter = new ViewPagerDescriptionAdapter(
							getActivity(), accommodationDetailResponse
									.getDescriptions());
					textViewPager.setAdapter(viewPagerDescriptionAdapter);
					// A nonzero position is treated as a restored page, and the arrows are set for
					// that index. Example: position 2 of 3 hides the right arrow.
					if (itemPosition > 0) {
						if (itemPosition == accommodationDetailResponse
								.getDescriptions().length - 1) {
							contentArrowRightImage.setVisibility(View.GONE);
							contentArrowLeftImage.setVisibility(View.VISIBLE);
						} else {
							contentArrowLeftImage.setVisibility(View.VISIBLE);
							contentArrowRightImage.setVisibility(View.VISIBLE);
						}

					} else {
						// With a single description, both arrows end up hidden, overriding the
						// earlier checks.
						if (accommodationDetailResponse.getDescriptions().length > 1) {
							contentArrowRightImage.setVisibility(View.VISIBLE);
						}
						if (textViewPager.getCurrentItem() == 0) {
							contentArrowLeftImage.setVisibility(View.GONE);
						} else {
							contentArrowLeftImage.setVisibility(View.VISIBLE);
						}
						if (accommodationDetailResponse.getDescriptions().length == 1) {
							contentArrowLeftImage.setVisibility(View.GONE);
							contentArrowRightImage.setVisibility(View.GONE);
						}
					}
				} else {
					contentArrowLeftImage.setVisibility(View.GONE);
					contentArrowRightImage.setVisibility(View.GONE);
				}
				if (landscapeShowDescriptionImageView != null) {
					landscapeShowDescriptionImageView.setOnClickListener(this);
				}

				// Getting focus on ScrollView
				if (parentScrollView != null) {
					parentScrollView.scrollTo(10, 10);
				}

				// populate rates and policy button.
				if (accommodationDetailResponse.getRatesAndPolicy() != null) {
					ratesAndPoliciesBtn.setVisibility(View.VISIBLE);
				} else {
					ratesAndPoliciesBtn.setVisibility(View.GONE);
				}

			}
			// Fails when no images have arrived or when the share layout was not found; the catch
			// leaves the share tag unset.
			try {
				shareLinearLayout.setTag(R.string.image_share_link,
						imageShareUrl[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if population threw, so the spinner is always removed and the content shown.
		AbstractBaseActivity.hideProgressBar(rootView);
		if (parentScrollView != null) {
			parentScrollView.setVisibility(View.VISIBLE);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onConfigurationChanged(android.content
	 * .res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recalculate the view pager height for the new configuration
		resizeViewPagerLayout();
	}

	/**
	 * To resize the view pager based on the device screen width
	 */
	private void resizeViewPagerLayout() {
		try {
			// Image size based on the screen Width. Set view pager height
			if (AbstractBaseActivity.isTablet) {
				final View viewPagerLayout = rootView
						.findViewById(R.id.fragment_accommodationdetails_viewpager_layout);
				// Posted so the height is computed after the layout pass, once the view has its
				// size. On phones this runs only in portrait.
				viewPagerLayout.post(new Runnable() {
					public void run() {

						setViewPagerHeight(viewPagerLayout, AbstractBaseActivity.isTablet);
					}
				});
			} else {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					final View viewPagerLayout = rootView
							.findViewById(R.id.fragment_accommodationdetails_viewpager_layout);
					viewPagerLayout.post(new Runnable() {
						public void run() {

							setViewPagerHeight(viewPagerLayout, AbstractBaseActivity.isTablet);
						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method used to show and set the gallery icon in each screen
	 */
	private void showGalleryArrowsOnDemand() {
		try {

			if (accommodationDetailResponse.getImage() != null) {
				if (accommodationDetailResponse.getImage().length > 1) {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (viewPager.getCurrentItem() == 0) {
					galleryLeftArrow.setVisibility(View.GONE);
				} else {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (accommodationDetailResponse.getImage().length == 1) {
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

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Arrow state follows the current item while the pager scrolls; the first page
					// hides the left arrow and the last page hides the right one.
					if (viewPager.getCurrentItem() == 0) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					} else if (viewPager.getCurrentItem() == accommodationDetailResponse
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
	 * Screen Left Arrow Click Handling
	 */
	@OnClick(R.id.fragment_accommodationdetails_viewpager_left_swipe) 
	public void onGalleryLeftIconClicked() {
		try {
			// setCurrentItem clamps out-of-range indices, so index -1 on the first page stays on
			// 0.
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
	 * Screen Right Arrow Click Handling
	 */
	@OnClick(R.id.fragment_accommodationdetails_viewpager_right_swipe) 
	public void onGalleryRightIconClicked() {
		try {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			// Throws a NullPointerException when the response or its image array is null; the
			// catch swallows it.
			if (viewPager.getCurrentItem() == accommodationDetailResponse
					.getImage().length - 1) {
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#
	 * onWebServiceError(java.lang.String, int)
	 */
	@Override
	public void onWebServiceError(String error, int requestCode) {
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	@OnClick(R.id.activity_accommodationdetails_rates_policy_button) 
	public void ratesaAndPoliciesBtnClick() {
		// Only reports a missing value here; setListeners replaces this click listener with the
		// fragment's, which opens the dialog.
		if (accommodationDetailResponse.getRatesAndPolicy() == null) {
			Toast.makeText(getActivity(), "No Rates And policies",
					Toast.LENGTH_SHORT).show();
		}
	}

	public AccommodationDetailsResponse getAccommodationDetailsResponse() {
		return accommodationDetailResponse;
	}

	/**
	 * Method used to initialize the all UI element in the screen
	 */

	public void initializeActivityElements() {
		try {
			shareLinearLayout = (LinearLayout) getActivity().findViewById(
					R.id.activity_footer_share_icon_layout);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// Apply the custom type face for given view
		ApplyTypeFace.getParentView(getActivity(), ratesAndPoliciesBtn);
		// initialiaze the sub header Layout
		try {
			if (!AbstractBaseActivity.isTablet) {
				subheaderLayout = (RelativeLayout) getActivity().findViewById(
						R.id.activity_accommodation_detail_subheader);
				// Phone-only: the sub header belongs to the host activity, so it is found there
				// and then shown and coloured here.
				subheaderLayout.setVisibility(View.VISIBLE);
				subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));
				subheaderLayout.setOnClickListener(this);
				subHeaderText = (TextView) getActivity().findViewById(
						R.id.activity_fragment_wrapper_sub_header_text);
				subHeaderBackIcon = (ImageView) getActivity().findViewById(
						R.id.subheader_back_icon);
				subheaderLayout.setOnClickListener(this);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.fragment_eventsdetail_subheader_back_icon) @Optional
	public void onSubHeaderBackButtonClicked() {
		getActivity().onBackPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The response must be serializable to be stored in the bundle.
		outState.putSerializable("accommodationDetailResponse",
				accommodationDetailResponse);
	}

	public Serializable getAccommodationDetailResponse() {
		return accommodationDetailResponse;
	}

	/**
	 * Show or hide the description message and layout when clicked from detail
	 * page - Applicable for landscape mode
	 */
	public void onLandscapeShowDescriptionImageviewClick() {
		try {

			// The tag records that the description overlay is in front, so the next gallery click
			// restores the gallery.
			landscapeViewPagerLayout.setTag("bringToFront");
			landscapeContentLayout.setVisibility(View.VISIBLE);
			// 0x4D alpha gives about 30% black behind the description.
			landscapeContentLayout.setBackgroundColor(0x4D000000);
			landscapeContentLayout.bringToFront();
			galleryLeftArrow.setVisibility(View.GONE);
			galleryRightArrow.setVisibility(View.GONE);
			landscapeContentLayout.setClickable(true);
			landscapeShowDescriptionImageView.setVisibility(View.GONE);
			selectedlandscapeShowDescriptionImageView
					.setVisibility(View.VISIBLE);
			accomodationDetailsNormalImageView.setVisibility(View.VISIBLE);
			accomodationDetailsSelectedImageView.setVisibility(View.GONE);
			// Apply the Type Face for given view
			ApplyTypeFace
					.getParentView(getActivity(), landscapeAccommodationTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageView getTodoListImage() {
		return todoListImage;
	}

	public void setTodoListImage(ImageView todoListImage) {
		this.todoListImage = todoListImage;
	}

	/**
	 * Method will be implemented from the activity to change the status of
	 * right slider when sliding menu closed - Applicable for tablet only
	 */
	public void onSlidingMenuClosed() {
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
	}

	// returns the current position of the text view pager
	public int getTextViewPagerPosition() {
		// get the text view pager current position and return the value
		int pagerPosition = 0;
		try {
			pagerPosition = textViewPager.getCurrentItem();
		} catch (Exception e) {
		}
		return pagerPosition;
	}

	/**
	 * method hides the right slider button
	 */
	public void hideRightSlider() {
		// right slider button will be made invisible if its not null
		if (rightSliderButton != null) {
			rightSliderButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 
	 * 
	 * To Adapt the Accommodation Description and set into the view pager.
	 * 
	 */

	public class ViewPagerDescriptionAdapter extends PagerAdapter {

		Context context;

		private float fontSize;

		// Actual data for the view pager
		private AccommodationDescriptions[] itemArray;

		/**
		 * Constructor for the class to create a custom data adapter for the
		 * view pager
		 */
		ViewPagerDescriptionAdapter(Context context,
				AccommodationDescriptions[] inputArray) {
			this.context = context;
			this.itemArray = inputArray;
		}

		@Override
		public int getCount() {
			return (itemArray != null) ? itemArray.length : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View itemView = null;
			try {
				// With an empty array, null is returned and nothing is added to the container.
				if (itemArray != null && itemArray.length > 0) {
					itemView = inflater.inflate(
							R.layout.fragment_accommodations_description_view,
							container, false);
					TextView textView = (TextView) itemView
							.findViewById(R.id.fragment_accommodations_detail_title);
					// Apply the TypeFace for given View
					ApplyTypeFace.getParentView(getActivity(), textView);
					WebView description = (WebView) itemView
							.findViewById(R.id.fragment_accommodations_detail_description);
					description.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// this code will disable the event for parent scrollview
							// to get the description scroll view
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								v.getParent()
										.requestDisallowInterceptTouchEvent(true);
							}

							if (event.getAction() == MotionEvent.ACTION_UP) {
								v.getParent()
										.requestDisallowInterceptTouchEvent(
												false);
							}
							return false;
						}
					});
					WebSettings webSettings = description.getSettings();
					fontSize = getResources().getDimension(
							R.dimen.activity_description_dimension);
					webSettings.setDefaultFontSize((int) fontSize);
					description.setVerticalScrollBarEnabled(true);
					textView.setText(Html
							.fromHtml(itemArray[position].getTitle()));
					ApplyTypeFace.getParentView(getActivity(), textView);
					// Phone landscape draws white text on a transparent background. Other layouts
					// use the colour stored in the WebView's tag, which must be set in the layout
					// XML.
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
							&& !AbstractBaseActivity.isTablet) {
						textView.setTextColor(Color.WHITE);
						description.setBackgroundColor(0x00000000);
						description
								.loadDataWithBaseURL(
										null,
										CommonUtils.getColoredHtmlData(
												itemArray[position]
														.getDescription(),
												"#FFFFFF"), "text/html",
										"utf-8", "about:blank");
					} else {
						textView.setTextColor(Color.BLACK);
						description.setBackgroundColor(0x00000000);
						description
								.loadDataWithBaseURL(
										null,
										CommonUtils.getColoredHtmlData(
												itemArray[position]
														.getDescription(),
												description.getTag()
														.toString()),
										"text/html", "utf-8", "about:blank");
					}
					
					((ViewPager) container).addView(itemView, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return itemView;
		}

		// Removes the page from the container for the given position. We
		// simply removed object using removeView()
		// but could've also used removeViewAt() by passing it the position.
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
