/*
 * Shows one event on a tablet. Once the view is built, it reads the event id from the arguments
 * and requests the event detail from the server as JSON. On reply it fills an image gallery, up to
 * three description tabs rendered in a WebView, a date line, a learn-more link, an extra-info
 * button and a to-do add button. The reply is kept in the static eventsDetailResponse, so it is
 * shared by all instances and outlives the view; click handlers and the gallery arrows read it
 * later. onViewCreated must run initializeActivityElements and setListeners and build the three
 * tab arrays before populateEventDetails runs, because that method indexes those arrays.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.EventButton;
import com.zalmerio.android.domain.EventInfo;
import com.zalmerio.android.domain.EventTab;
import com.zalmerio.android.domain.EventsDetailRequest;
import com.zalmerio.android.domain.EventsDetailResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.VideoViewActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;
import com.zalmerio.helper.SELECTED_TAB;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.io.Serializable;
import java.util.Locale;

/**
 * Tablet fragment showing the details of a single event.
 */
public class EventsDetailFragmentForTablet extends AbstractBaseFragment
		implements WebService.OnWebServiceCompletedListener, View.OnClickListener {
	/**
	 * Serves both as the log tag and as the argument key that holds the event id as a string.
	 */
	public static final String TAG = "EventsDetailFragmentForTablet";

	/**
	 * Footer share area looked up in the host activity, not in rootView; populateEventDetails
	 * stores the first image URL on it as a tag.
	 */
	private View shareLinearLayout;

	/** The response of events detail webservice. */
	public static EventsDetailResponse eventsDetailResponse = null;

	@InjectView(R.id.fragment_eventsdetail_textview_bios)
	TextView biosTextview;
	@InjectView(R.id.fragment_eventsdetail_imageview_video_grey)
	ImageView videoImageViewGrey;
	@InjectView(R.id.fragment_eventsdetail_imageview_picture_white)
	ImageView pictureImageViewWhite;
	/**
	 * Optional, so it stays null when the layout lacks the sub-header; its text is set inside a
	 * NullPointerException guard.
	 */
	@InjectView(R.id.fragment_eventsdetail_sub_header_text)
	@Optional
	TextView tabletSubheaderText;
	@InjectView(R.id.fragment_eventsdetail_imageview_picture_grey)
	ImageView pictureImageViewGrey;

	@InjectView(R.id.fragment_eventsdetail_scrollview)
	ScrollView parentScrollView;

	@InjectView(R.id.fragment_eventsdetail_viewpager_left_swipe)
	ImageView galleryLeftArrow;
	@InjectView(R.id.fragment_eventsdetail_imageview_add)
	public ImageView addButton;
	@InjectView(R.id.fragment_eventsdetail_detail_tab_selector_icon)
	ImageView tab2Icon;
	@InjectView(R.id.fragment_eventsdetail_tab2_layout)
	LinearLayout tab2Layout;
	@InjectView(R.id.fragment_eventsdetail_textview_eventdate)
	TextView eventDate;
	@InjectView(R.id.fragment_eventsdetail_personalities_tab_selector_icon)
	ImageView tab3Icon;
	@InjectView(R.id.fragment_eventsdetail_textview_learnmore)
	TextView learnMoreText;

	/**
	 * First gallery image URL, passed as the header image to the dialog opened by onClickButton.
	 */
	private String headerImageViewURL;

	@InjectView(R.id.fragment_eventsdetail_tab1_layout)
	LinearLayout tab1Layout;

	/**
	 * Indexed 0 to 2 in tab order; populateEventDetails nulls the slots of tabs the event lacks,
	 * and onTabSelected skips null slots.
	 */
	private TextView[] tabsTextView;
	private ImageView[] tabIcons;
	private LinearLayout[] tabsLayout;
	private View rootView = null;

	/**
	 * All image URLs of the event; only element 0 is used, as the share tag.
	 */
	String[] imageShareUrl;

	/** Request code of Events Detail webservice. */
	private int EVENTS_DETAIL_REQUEST = 100;

	@InjectView(R.id.fragment_eventsdetail_textview_detailtab)
	TextView tab2TextView;

	/**
	 * Description of the event's extra button, shown by onClickButton; it stays null until a reply
	 * with a labelled button arrives.
	 */
	private String buttonDetailedDescription;

	@InjectView(R.id.fragment_eventsdetail_textview_description)
	WebView descriptionWebView;
	@InjectView(R.id.fragment_eventsdetail_subheader_back_icon)
	ImageView tabletSubheaderBackIcon;

	@InjectView(R.id.fragment_eventsdetail_viewpager)
	ViewPager viewPager;

	@InjectView(R.id.fragment_eventsdetail_viewpager_right_swipe)
	ImageView galleryRightArrow;

	@InjectView(R.id.fragment_eventsdetail_textview_personalitiestab)
	TextView tab3TextView;
	@InjectView(R.id.fragment_eventsdetail_tab3_layout)
	LinearLayout tab3Layout;
	@InjectView(R.id.fragment_eventsdetail_description_tab_selector_icon)
	ImageView tab1Icon;
	@InjectView(R.id.fragment_eventsdetail_textview_descriptiontab)
	TextView tab1TextView;

	@InjectView(R.id.fragment_eventsdetail_rightslider)
	ImageView rightSliderButton;

	/**
	 * Zero means no event; fetchEventsDetailFromServer does nothing while it is 0.
	 */
	int eventId = 0;

	private Typeface tf;

	/**
	 * Set when the arguments carry a fromPushNotification entry, which also hides the sub-header
	 * back icon.
	 */
	private boolean fromPushNotification = false;

	/**
	 * Assigned in onAttach only on tablets; onSubHeaderBackButtonClicked checks it for null before
	 * use.
	 */
	OnEventsDetailBackClickListener mEventsDetailBackClickCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is retained across configuration changes, so fields such as eventId and the
		// callback survive while onCreateView and onViewCreated run again for the new view.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.d(TAG, "onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_eventsdetails_tablet,
				container, false);
		// Binds the annotated fields and click handlers to views inside rootView; any required
		// view missing from the layout makes this throw.
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		if (AbstractBaseActivity.isTablet) {
			// On phones the cast is skipped and the callback stays null, so a back click there
			// only hides the share footer.
			try {
				mEventsDetailBackClickCallback = (OnEventsDetailBackClickListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(
						activity.toString()
								+ " must implement OnItemSelectedListener");
			}
		}

	}

	/**
	 * Implemented by the tablet host activity so that this fragment can hand the back action to
	 * it.
	 */
	public static interface OnEventsDetailBackClickListener {
		/** Event triggered when user clicks on back in the traditional detail tab. */
		public void onEventsDetailBackClicked();
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A reply left from an earlier load sets the add button's icon and tag before the new
		// fetch completes; onClick later tests that tag string.
		try {
			if (eventsDetailResponse != null) {
				if (eventsDetailResponse.getEventinfo().getIntodo() == 0) {
					addButton.setImageResource(R.drawable.todo_plus);
					addButton.setTag("not_intodo");
				} else {
					addButton.setImageResource(R.drawable.tick_icon);
					addButton.setTag("intodo");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Bundle bundle = getArguments();
             // The id arrives as a decimal string under the TAG key. A missing or non-numeric
             // value throws, and because everything shares one catch, the rest of this block,
             // including the fetch, is skipped.
             eventId = Integer.parseInt(bundle.getString(TAG));
			initializeActivityElements();
			setListeners();

			// The arrays are built before the fetch so that populateEventDetails can address tabs
			// 0 to 2 by position.
			tabsTextView = new TextView[] { tab1TextView, tab2TextView,
					tab3TextView };
			tabIcons = new ImageView[] { tab1Icon, tab2Icon, tab3Icon };
			tabsLayout = new LinearLayout[] { tab1Layout, tab2Layout, tab3Layout };
			if (bundle.getString("fromPushNotification") != null) {
				fromPushNotification = true;
				if (tabletSubheaderBackIcon != null)
					tabletSubheaderBackIcon.setVisibility(View.GONE);
			}

			// Custom font loaded from assets, with Typeface.DEFAULT as the fallback when the
			// result is null.
			tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/CronosPro-Regular.otf");
			if (null == tf) {
				tf = Typeface.DEFAULT;
			}

			fetchEventsDetailFromServer();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setListeners() {
		rightSliderButton.setOnClickListener(this);
		pictureImageViewGrey.setOnClickListener(this);
		videoImageViewGrey.setOnClickListener(this);
		// Underlines the learn-more label; onClick opens the link stored in its tag.
		CommonUtils.underLineTextView(getActivity(), learnMoreText,	"learn more");
		learnMoreText.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	/**
	 * Only stores the id; a later call to fetchEventsDetailFromServer uses it.
	 */
	public void fetchEventsId(int id) {
		
		eventId = id;
	}

	/**
	 * Calls the webservice to fetch the events detail from server.
	 */
	public void fetchEventsDetailFromServer() {
		try {
			if (eventId != 0) {
				// The progress bar shown on rootView here is hidden in onWebServiceCompleted, in
				// onWebServiceError, and in the catch below if building the request fails.
				AbstractBaseActivity.showProgressBar(rootView);

				EventsDetailRequest eventsDetailRequest = new EventsDetailRequest();
				eventsDetailRequest.setEventId(eventId);
				// Guest users send the shared guest session key; signed-in users send their own
				// session id.
				if (CommonUtils.isAGuestUser(getActivity())) {
					eventsDetailRequest
							.setSession_key(AbstractBaseActivity.guestSessionKey);
				} else {
					eventsDetailRequest.setSession_key(CommonUtils
							.getSessionID(getActivity()));
				}
				// EVENTS_DETAIL_REQUEST comes back as the request code in onWebServiceCompleted to
				// match this reply; the request body is sent as JSON and the reply is parsed into
				// EventsDetailResponse.
				final WebServiceArgs service = new WebServiceArgs(
						ZalmeRioConstants.FETCH_EVENTS_DETAIL_URL,
						"post", EVENTS_DETAIL_REQUEST,
						EventsDetailResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(eventsDetailRequest,
						SerializerFactory.SerializerType.JSON);
				// The manager's own progress display is turned off because the fragment already
				// shows its bar; this fragment receives both completion and error callbacks.
				new WebServiceManager(EventsDetailFragmentForTablet.this,
						getActivity()).setShowProgress(false).execute(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AbstractBaseActivity.hideProgressBar(rootView);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the gallery height for the new orientation.
		resizeViewPagerLayout();

	}

	/**
	 * Resize view pager layout.
	 * 
	 */
	private void resizeViewPagerLayout() {
		try {
			final View viewPagerLayout = (View) rootView
					.findViewById(R.id.fragment_eventsdetail_viewpager_layout);
			// Posting defers the sizing until after layout, when the container's measured size is
			// known.
			viewPagerLayout.post(new Runnable() {
				@Override
				public void run() {
					setViewPagerHeight(viewPagerLayout,
							AbstractBaseActivity.isTablet);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Response callback when the webservice call is complete.
	 * 
	 * @param responseObject
	 *            Response of all webservices.
	 * @param requestCode
	 *            Request code of webservice.
	 */

	@Override
	public void onWebServiceCompleted(Object responseObject, int requestCode) {

		try {

			// A null object or another request code is ignored, but the progress bar is still
			// hidden below.
			if (responseObject != null) {
				if (requestCode == EVENTS_DETAIL_REQUEST) {
					// Stored in the static field first, so later clicks, orientation changes and
					// onSaveInstanceState all see this reply.
					eventsDetailResponse = (EventsDetailResponse) responseObject;
					String errorMessage;
					if (eventsDetailResponse.getEventinfo() != null) {
						populateEventDetails();
					} else {
						// Without event info, the toast text comes from the first source present:
						// the nested error message, then the first entry of the error message
						// list, then the top-level message.
						if (eventsDetailResponse.getInfo() != null
								&& eventsDetailResponse.getInfo().getError() != null
								&& eventsDetailResponse.getInfo().getError()
										.getMesssage() != null) {
							errorMessage = eventsDetailResponse.getInfo()
									.getError().getMesssage().toString();
						} else if (eventsDetailResponse.getInfo() != null
								&& eventsDetailResponse.getInfo()
										.getErrorMessages() != null) {
							errorMessage = eventsDetailResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							errorMessage = eventsDetailResponse.getMessage()
									.toString();
						}
						Toast.makeText(getActivity(), errorMessage,
								Toast.LENGTH_SHORT).show();
					}
				}
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

		// Placed outside the try so the bar is hidden even when parsing or populating throws.
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	/**
	 * This function gets triggered if any error occurs such as network error,
	 * time out error, server error/
	 * 
	 * @param errorMsg
	 *            Message corresponding to error.
	 * @param requestCode
	 *            Request code of webservice.
	 */

	@Override
	public void onWebServiceError(String errorMsg, int requestCode) {
		// Only the bar is hidden; the error text is not shown to the user.
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	/**
	 * This method parses the service response and display all message and
	 * content to the user.
	 */
	public void populateEventDetails() {
		try {
			boolean isVideoPresent = false;
			// Requested first, so the gallery height is applied when the posted task runs after
			// this pass.
			resizeViewPagerLayout();
			EventInfo eventInfo = eventsDetailResponse.getEventinfo();
			if (eventInfo != null) {
				if (eventInfo.getImage() != null) {
					ViewPagerAdapter adapter = new ViewPagerAdapter(
							getActivity(), eventInfo.getImage());

					viewPager.setAdapter(adapter);
					showGalleryArrowsOnDemand();
					// For example, images [a, b, c] give the header URL a and, at the end of this
					// method, the share tag a.
					headerImageViewURL = eventInfo.getImage()[0];
					imageShareUrl = eventInfo.getImage();

				}

				// START :Set social sharing links
				try {
					String shareLink;
					// A non-empty social share link wins; otherwise the Android share link is
					// used, whatever its value.
					if (eventInfo.getSocial_share_link() != null
							&& !eventInfo.getSocial_share_link().toString()
									.equalsIgnoreCase("")) {
						shareLink = eventInfo.getSocial_share_link().toString();
						AbstractBaseActivity.setShareLink(shareLink);
					} else {
						shareLink = eventInfo.getAndroidShareLink();
					}
					AbstractBaseActivity.setShareLink(shareLink);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// END :Set social sharing links

				// Check for video
				try {
					// A non-null video value shows the video icon and stores the value in its tag;
					// onClick passes that tag to the video player as VIDEO_URL.
					if (eventInfo.getVideo() != null) {

						isVideoPresent = true;
					}
					if (isVideoPresent) {
						videoImageViewGrey.setVisibility(View.VISIBLE);
						videoImageViewGrey.setTag(eventInfo.getVideo());
						videoImageViewGrey.setOnClickListener(this);
					} else {
						videoImageViewGrey.setVisibility(View.GONE);
						videoImageViewGrey.setTag(null);
					}

				} catch (NullPointerException e) {
					videoImageViewGrey.setVisibility(View.GONE);
					videoImageViewGrey.setTag(null);
				}

				// An intodo value of 0 means the event is not yet on the to-do list: the plus icon
				// and the not_intodo tag let the add click open the request popover.
				if (eventInfo.getIntodo() == 0) {
					addButton.setImageResource(R.drawable.todo_plus);
					addButton.setTag("not_intodo");
				} else {
					addButton.setImageResource(R.drawable.tick_icon);
					addButton.setTag("intodo");
				}

				int eventsTabCount = eventInfo.getTab().length;
				// Hides trailing tab slots the event does not have, counting down from index 2.
				// With 1 tab, indexes 2 and 1 are hidden and nulled; with 3 tabs the loop does not
				// run; with 0 tabs all three are hidden.
				for (int i = 2; i >= eventsTabCount; i--) {

					tabsTextView[i].setVisibility(View.INVISIBLE);
					tabIcons[i].setVisibility(View.INVISIBLE);
					tabsTextView[i] = null;
					tabIcons[i] = null;

				}

				try {
					EventTab[] tabsArray = eventsDetailResponse.getEventinfo()
							.getTab();

					// A tab needs both a label and a description to be shown and clickable;
					// otherwise its whole layout is removed.
					for (int i = 0; i < tabsArray.length; i++) {
						if (tabsArray[i].getTab_label() != null
								&& tabsArray[i].getTab_desc() != null) {
							tabsTextView[i].setText(tabsArray[i].getTab_label());
							tabsTextView[i].setVisibility(View.VISIBLE);
							tabsLayout[i].setOnClickListener(this);
						} else {
							tabsLayout[i].setVisibility(View.GONE);
						}
					}
					// The first tab's description is loaded on arrival and tab 1 is highlighted;
					// the WebView's own tag is passed as the second argument to
					// getColoredHtmlData.
					String descriptionString = eventInfo.getTab()[0]
							.getTab_desc();

					if (descriptionString != null) {
						descriptionWebView.loadDataWithBaseURL(
								null,
								CommonUtils
										.getColoredHtmlData(
												descriptionString,
												descriptionWebView.getTag()
														.toString()),
								"text/html", "utf-8", "about:blank");

						descriptionWebView.setVerticalScrollBarEnabled(true);

						onTabSelected(SELECTED_TAB.TAB1);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Date line built from the release and expiry dates.
				eventDate.setText(CommonUtils.parseReleaseExpiryDate(
						eventsDetailResponse.getEventinfo().getRelease_date(),
						eventsDetailResponse.getEventinfo().getExpiry_date()));

				// Button hiding code.

				try {
					// Expired events hide the add button; live ones show it.
					boolean isEventExpired = CommonUtils.isEventExpired(
							eventsDetailResponse.getEventinfo()
									.getRelease_date(), eventsDetailResponse
									.getEventinfo().getExpiry_date());
					if (isEventExpired) {
						addButton.setVisibility(View.GONE);
					} else {
						addButton.setVisibility(View.VISIBLE); 
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					
					tabletSubheaderText.setText(eventsDetailResponse
							.getEventinfo().getTitle().toString()
							.toUpperCase(Locale.US));
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				// A missing or empty learn-more link hides the label; otherwise the link is kept
				// in its tag for onClick.
				if (eventsDetailResponse.getEventinfo().getLearn_more_link() != null && !eventsDetailResponse.getEventinfo().getLearn_more_link().equalsIgnoreCase("")) {
					learnMoreText.setTag(eventsDetailResponse.getEventinfo()
							.getLearn_more_link());
				} else {
					learnMoreText.setVisibility(View.GONE);
				}

				// On touch-down the parent is told not to intercept, so drags scroll the
				// description rather than the outer scroll view; on touch-up interception is
				// allowed again. Returning false leaves the touch to the WebView itself.
				descriptionWebView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.getParent().requestDisallowInterceptTouchEvent(
									true);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							v.getParent().requestDisallowInterceptTouchEvent(
									false);
						}
						return false;
					}
				});

				EventButton button = eventsDetailResponse.getEventinfo()
						.getButton();
				// The extra button appears only when it has a label, and its description is saved
				// for onClickButton; INVISIBLE keeps its space in the layout.
				if (button != null && button.getButton_label() != null) {
					biosTextview.setVisibility(View.VISIBLE);
					biosTextview.setText(button.getButton_label());
					buttonDetailedDescription = button.getButton_desc();

				} else {
					biosTextview.setVisibility(View.INVISIBLE);
				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		// The content is revealed only after population has been attempted, even if it stopped
		// part way.
		if (parentScrollView != null)
			parentScrollView.setVisibility(View.VISIBLE);

		try {
			// Stores the first image URL on the share footer under the image_share_link key; an
			// event with no images skips this through the catch.
			shareLinearLayout.setTag(R.string.image_share_link,
					imageShareUrl[0]);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.fragment_eventsdetail_textview_bios)
	public void onClickButton() {

		FragmentManager fm = getFragmentManager();

		// The label is read from the activity's view hierarchy; the dialog receives that label,
		// the saved button description converted to HTML, and the header image URL.
		TextView biosTextview = (TextView) mActivity
				.findViewById(R.id.fragment_eventsdetail_textview_bios);

		CustomWebViewDialogFragment customWebViewDialogFragment = CustomWebViewDialogFragment
				.getInstance(biosTextview.getText().toString(),
						CommonUtils.getHtmlData(buttonDetailedDescription),
						headerImageViewURL);
		customWebViewDialogFragment.show(fm, getClass().getSimpleName());

	}

	/**
	 * Sets the initial arrow visibility from the image count, then recomputes it on each scroll.
	 * For example, 3 images at item 0 show the right arrow and hide the left; 1 image hides both.
	 */
	private void showGalleryArrowsOnDemand() {

		try {
			if (eventsDetailResponse.getEventinfo().getImage() != null) {
				if (eventsDetailResponse.getEventinfo().getImage().length > 1) {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}

				if (viewPager.getCurrentItem() == 0) {
					galleryLeftArrow.setVisibility(View.GONE);
				} else {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}

				if (eventsDetailResponse.getEventinfo().getImage().length == 1) {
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
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {
					// During a scroll, one child at item 0 hides both arrows, item 0 hides only
					// the left, item length - 1 hides only the right, and any other item shows
					// both.
					if (viewPager.getCurrentItem() == 0
							&& viewPager.getChildCount() == 1) {

						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.GONE);
					} else if (viewPager.getCurrentItem() == 0
							&& viewPager.getChildCount() > 0) {

						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					} else if (viewPager.getCurrentItem() == (eventsDetailResponse
							.getEventinfo().getImage().length - 1)) {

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

	@OnClick(R.id.fragment_eventsdetail_viewpager_left_swipe)
	public void onGalleryLeftIconClicked() {

		try {
			// Moves one page back; ViewPager clamps at 0, so at the first image the item stays 0
			// and the left arrow hides.
			viewPager.setCurrentItem((viewPager.getCurrentItem() - 1));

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

	@OnClick(R.id.fragment_eventsdetail_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {

		try {
			// Moves one page forward; for example, with 3 images, moving from 1 to 2 reaches
			// length - 1 and hides the right arrow.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1));

			if (viewPager.getCurrentItem() == eventsDetailResponse
					.getEventinfo().getImage().length - 1) {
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

	@Override
	public void onClick(View v) {

		try {

			// Each tab layout loads the matching tab's description, by index 0, 1 or 2 of the
			// stored reply, into the WebView and highlights that tab.
			if (v == tab1Layout) {
				descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
				descriptionWebView
						.loadDataWithBaseURL(
								null,
								CommonUtils
										.getColoredHtmlData(
												eventsDetailResponse
														.getEventinfo()
														.getTab()[0]
														.getTab_desc(),
												descriptionWebView.getTag()
														.toString()),
								"text/html", "utf-8", "about:blank");

				onTabSelected(SELECTED_TAB.TAB1);
			} else if (v == tab2Layout) {
				descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
				descriptionWebView
						.loadDataWithBaseURL(
								null,
								CommonUtils
										.getColoredHtmlData(
												eventsDetailResponse
														.getEventinfo()
														.getTab()[1]
														.getTab_desc(),
												descriptionWebView.getTag()
														.toString()),
								"text/html", "utf-8", "about:blank");

				onTabSelected(SELECTED_TAB.TAB2);
			} else if (v == tab3Layout) {
				descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
				descriptionWebView
						.loadDataWithBaseURL(
								null,
								CommonUtils
										.getColoredHtmlData(
												eventsDetailResponse
														.getEventinfo()
														.getTab()[2]
														.getTab_desc(),
												descriptionWebView.getTag()
														.toString()),
								"text/html", "utf-8", "about:blank");

				onTabSelected(SELECTED_TAB.TAB3);

			} else if (v == pictureImageViewGrey) {
				pictureImageViewWhite.setVisibility(View.VISIBLE);
				pictureImageViewGrey.setVisibility(View.GONE);
				ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity(),
						eventsDetailResponse.getEventinfo().getImage());
				viewPager.setAdapter(adapter);
			} else if (v == videoImageViewGrey) {
				try {
					if (videoImageViewGrey.getTag() != null) {
						Intent intent = new Intent(getActivity(),
								VideoViewActivity.class);
						intent.putExtra("VIDEO_URL", videoImageViewGrey
								.getTag().toString());
						getActivity().startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "Video not available",
							Toast.LENGTH_SHORT).show();
				}
			} else if (v == rightSliderButton) {
				// Toggles the secondary sliding menu and sets the arrow icon to match the new
				// state.
				if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {

					rightSliderButton
							.setImageResource(R.drawable.right_slider_arrow);
					AbstractBaseActivity.slidingMenu.showContent();
				} else {
					rightSliderButton
							.setImageResource(R.drawable.right_slider_forward_arrow);
					AbstractBaseActivity.slidingMenu.showSecondaryMenu();
				}
			} else if (v == learnMoreText) {

				try {
					// The tag holds the learn-more link set in populateEventDetails; if no app can
					// open it, a long toast asks the user to install a browser.
					if (learnMoreText.getTag() != null) {
						Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(learnMoreText.getTag().toString()));
						startActivity(myIntent);
					} else
						Toast.makeText(getActivity(),
								"No link found. ",
								Toast.LENGTH_SHORT).show();
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							getActivity(),
							"No application can handle this request, Please install a webbrowser.",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (v == addButton) {

				// Only the not_intodo tag opens the request popover for this event id; the intodo
				// tag or no tag shows the already-added toast.
				if (addButton.getTag() != null	&& addButton.getTag().toString().equalsIgnoreCase("not_intodo")) {

					((AbstractBaseActivity) getActivity())
							.populateRequestInfoPopoverView(getActivity(),
									"events", String.valueOf(eventId), false,
									null);
				}

				else {
					Toast.makeText(getActivity(),
							"This item has been already added to your To-Do list.",
							Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Highlights the tab whose index equals value.ordinal() in black with its icon visible, and
	 * greys the others. Null slots from missing tabs are skipped, so the enum's constant order
	 * must match the tab positions.
	 */
	private void onTabSelected(SELECTED_TAB value) {

		try {

			Log.d(TAG, "value.ordinal()" + value.ordinal());
			for (int i = 0; i < tabsTextView.length; i++) {
				if (tabsTextView[i] != null && value.ordinal() == i) {
					tabsTextView[i].setTextColor(Color.BLACK);
					tabIcons[i].setVisibility(View.VISIBLE);
				} else if (tabsTextView[i] != null) {
					tabsTextView[i].setTextColor(Color.parseColor("#7C7C7C"));
					tabIcons[i].setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void initializeActivityElements() {

		Log.d(TAG, "Inside initializeActivityElements() ");

		try {
			// Looked up in the activity, so this needs the fragment to be attached; the
			// NullPointerException catch covers a layout without the footer.
			shareLinearLayout = getActivity().findViewById(R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.VISIBLE);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {

			getActivity().findViewById(R.id.activity_footer_share_icon_layout).setVisibility(View.VISIBLE);

			ApplyTypeFace.getParentView(getActivity(), learnMoreText);

			WebSettings settings = descriptionWebView.getSettings();
			// Dimension resource in pixels, truncated to int and used as the WebView's default
			// font size.
			float news_landing_title_size = getResources().getDimension(
					R.dimen.activity_description_dimension);
			settings.setDefaultFontSize((int) news_landing_title_size);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.fragment_eventsdetail_subheader_back_icon)
	@Optional
	public void onSubHeaderBackButtonClicked() {

		try {

			// Hides the share footer before handing control back to the host; the callback is null
			// on phones.
			shareLinearLayout = getActivity().findViewById(
					R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.INVISIBLE);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		if (mEventsDetailBackClickCallback != null)

			mEventsDetailBackClickCallback.onEventsDetailBackClicked();
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the shared static reply into the outgoing state bundle.
		outState.putSerializable("eventsDetailResponse", eventsDetailResponse);
	}

	/**
	 * Returns the shared static reply, which is null before any load.
	 */
	public Serializable getEventsDetailResponse() {
		return eventsDetailResponse;
	}

	public ImageView getAddButton() {
		return addButton;
	}

	public void setAddButton(ImageView addButton) {
		this.addButton = addButton;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the tab arrays along with the view; onViewCreated builds them again.
		if (tabsTextView != null)
			tabsTextView = null;
		if (tabIcons != null)
			tabIcons = null;

	}

	public void onSlidingMenuClosed() {

		// Restores the arrow icon that onClick sets when the secondary menu is hidden.
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);

	}

}
