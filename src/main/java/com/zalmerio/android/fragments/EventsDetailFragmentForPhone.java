/*
 * Shows one event's details: it fetches the event by id from a web service, then fills an image
 * gallery, up to three text tabs shown in one WebView, a date, a learn-more link, a video
 * thumbnail, a to-do add button and an optional bios button. The event id and the last response
 * are static, so every instance shares them and they outlive view recreation. fetchEventsId must
 * set a non-zero id before fetchEventsDetailFromServer will send anything. onWebServiceCompleted
 * stores the reply and calls populateEventDetails, which needs subHeaderText and shareLinearLayout
 * from initializeActivityElements. Later clicks all pass through one onClick that compares the
 * clicked view by identity.
 */
package com.zalmerio.android.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.EventButton;
import com.zalmerio.android.domain.EventTab;
import com.zalmerio.android.domain.EventsDetailRequest;
import com.zalmerio.android.domain.EventsDetailResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.VideoViewActivity;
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

public class EventsDetailFragmentForPhone extends AbstractBaseFragment implements
		WebService.OnWebServiceCompletedListener, View.OnClickListener {
	public static final String TAG = "EventsDetailFragmentForPhone";

	// view
	View rootView;
	/**
	 * Runs in parallel with tabIcons and tabsLayout; index 0, 1 and 2 are the first, second and
	 * third tab. populateEventDetails nulls the trailing entries when the event has fewer than
	 * three tabs, so code that reads them must check for null.
	 */
	public TextView[] tabsTextView;
	public ImageView[] tabIcons;
	LinearLayout[] tabsLayout;

	/**
	 * Request code sent with the service call and matched in onWebServiceCompleted to recognise
	 * this reply.
	 */
	private int EVENTS_DETAIL_REQUEST = 100;
	/**
	 * Static, so it is shared across instances. The value 0 means no event has been chosen, and
	 * fetching is skipped.
	 */
	static int eventId = 0;
	/**
	 * The last response received, shared statically. onCreateView reads it to restore the add
	 * button when the view is rebuilt, and the click handlers index into it.
	 */
	public static EventsDetailResponse eventsDetailResponse = null;
	View shareLinearLayout;
	private String headerImageViewURL;
	/**
	 * The same array as the gallery images; only element 0 is used, as the footer share tag.
	 */
	String[] imageShareUrl;
	ImageView subHeaderBackIcon;
	TextView subHeaderText;
	RelativeLayout subheaderLayout;
	ViewPagerAdapter adapter;
	/**
	 * Body text shown in the dialog opened from the bios text. It stays null until a reply with a
	 * labelled button arrives in portrait.
	 */
	private String buttonDetailedDescription;

	// @InjectView
	@InjectView(R.id.fragment_eventsdetail_rightslider)
	ImageView rightSliderButton;
	@InjectView(R.id.fragment_eventsdetail_textview_detailtab)
	TextView detailTabText;
	@InjectView(R.id.fragment_eventsdetail_textview_descriptiontab)
	TextView descriptionTabText;
	@InjectView(R.id.fragment_eventsdetail_textview_personalitiestab)
	TextView personalitiesTabText;
	@InjectView(R.id.fragment_eventsdetail_textview_eventdate)
	TextView eventDate;
	@InjectView(R.id.fragment_eventsdetail_detail_tab_selector_icon)
	ImageView detailTabIcon;
	@InjectView(R.id.fragment_eventsdetail_description_tab_selector_icon)
	ImageView descriptionTabIcon;
	@InjectView(R.id.fragment_eventsdetail_personalities_tab_selector_icon)
	ImageView personalitiesTabIcon;
	@InjectView(R.id.fragment_eventsdetail_textview_description)
	WebView descriptionWebView;
	@InjectView(R.id.fragment_eventsdetail_viewpager)
	ViewPager viewPager;
	@InjectView(R.id.fragment_eventsdetail_tab1_layout)
	LinearLayout tab1Layout;
	@InjectView(R.id.fragment_eventsdetail_tab2_layout)
	LinearLayout tab2Layout;
	@InjectView(R.id.fragment_eventsdetail_tab3_layout)
	LinearLayout tab3Layout;
	@InjectView(R.id.fragment_eventsdetail_imageview_picture_white)
	ImageView pictureSelectedImageView;
	@InjectView(R.id.fragment_eventsdetail_imageview_picture_grey)
	ImageView pictureNormalImageView;
	@InjectView(R.id.fragment_eventsdetail_imageview_video_grey)
	ImageView videoImageViewGrey;
	@InjectView(R.id.fragment_eventsdetail_textview_learnmore)
	TextView learnMoreText;
	@InjectView(R.id.fragment_eventsdetail_textview_bios)
	TextView biosTextview;
	@InjectView(R.id.fragment_eventsdetail_viewpager_right_swipe)
	ImageView galleryRightArrow;
	@InjectView(R.id.fragment_eventsdetail_viewpager_left_swipe)
	ImageView galleryLeftArrow;
	@InjectView(R.id.fragment_eventsdetail_imageview_add)
	public ImageView addButton;
	/**
	 * Present only in layouts with the landscape description toggle. When it is present,
	 * onTabSelected also switches every tab's text to white.
	 */
	@Optional
	@InjectView(R.id.fragment_eventsdetails_imageview_showdescription)
	ImageView landscapeShowDescriptionImageView;
	@Optional
	@InjectView(R.id.fragment_eventsdetail_selected_imageview_showdescription)
	ImageView selectedlandscapeShowDescriptionImageView;
	@Optional
	@InjectView(R.id.fragment_eventsdetail_viewpagerlayout)
	RelativeLayout viewPagerLayout;
	@Optional
	@InjectView(R.id.fragment_eventdetails_contentlayout)
	RelativeLayout textContentLayout;
	@Optional
	@InjectView(R.id.fragment_eventsdetail_scrollview)
	ScrollView parentScrollView;
	@Optional
	@InjectView(R.id.fragment_eventsdetail_sub_header_text)
	TextView tabletSubheaderText;
	@Optional
	@InjectView(R.id.fragment_eventsdetail_subheader)
	RelativeLayout tabletSubheaderLayout;
	@Optional
	@InjectView(R.id.fragment_eventsdetail_subheader_back_icon)
	ImageView tabletSubheaderBackIcon;
	@Optional
	@InjectView(R.id.fragment_eventsdetailsdetails_buttonlayout)
	LinearLayout buttonLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and so fields such as adapter and the share URLs, across
		// configuration changes. The view is still rebuilt, which is why onCreateView injects
		// again and re-reads the static response.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			super.onCreateView(inflater, container, savedInstanceState);
			Log.d(TAG, "onCreateView()");
			// Inflates without attaching, because the returned view is added to container by the
			// framework. The inject call must follow so that the fields are bound before anything
			// below uses them.
			rootView = inflater.inflate(R.layout.fragment_eventsdetail_phone, container, false);
			ButterKnife.inject(this, rootView);
			// Only some layouts contain this toggle, so it is null-checked before this fragment
			// becomes its click handler.
			if (landscapeShowDescriptionImageView != null) {
				landscapeShowDescriptionImageView.setOnClickListener(this);
			}
			// Restores the add button from the cached response. intodo 0 shows the plus icon with
			// tag "not_intodo"; any other value shows a tick with tag "intodo". onClick later
			// tests that tag string.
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
		// Returned even when a step above threw, so the view may be only partly set up, or null if
		// inflation failed.
		return rootView;
	}

	/**
	 * Set the views to their initial state. Set other basic initial stuffs.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			CommonUtils.underLineTextView(getActivity(), learnMoreText, "learn more");

			// onTabSelected matches a SELECTED_TAB ordinal against these indexes, and tab1Layout
			// picks TAB1. The array order must therefore line up with that enum and with the tab
			// layouts.
			tabsTextView = new TextView[] { descriptionTabText, detailTabText, personalitiesTabText };
			tabIcons = new ImageView[] { descriptionTabIcon, detailTabIcon, personalitiesTabIcon };
			tabsLayout = new LinearLayout[] { tab1Layout, tab2Layout, tab3Layout };
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attaches this fragment to four views bound by required lookups. The tab layouts and the
	 * video thumbnail get listeners later, and only when the reply has content for them.
	 */
	private void setListeners() {
		rightSliderButton.setOnClickListener(this);
		pictureNormalImageView.setOnClickListener(this);
		learnMoreText.setOnClickListener(this);
		addButton.setOnClickListener(this);

	}

	/**
	 * Stores the id of the event whose details are fetched.
	 * 
	 * @param eventId
	 */
	public void fetchEventsId(int eventId) {
		EventsDetailFragmentForPhone.eventId = eventId;
	}

	/**
	 * Fetch the events details from server.
	 */
	public void fetchEventsDetailFromServer() {
		try {
			// A zero id means none was set, so nothing is requested and no progress bar is shown.
			if (eventId != 0) {

				// Show ProgressBar
				AbstractBaseActivity.showProgressBar(mActivity);
				// Hides the content until populateEventDetails makes the scroll view visible
				// again.
				parentScrollView.setVisibility(View.GONE);
				// Create RequestObject
				EventsDetailRequest eventsDetailRequest = new EventsDetailRequest();
				eventsDetailRequest.setEventId(eventId);
				// Guests send the shared guest session key; signed-in users send their own session
				// id.
				if (CommonUtils.isAGuestUser(getActivity())) {
					eventsDetailRequest.setSession_key(AbstractBaseActivity.guestSessionKey);
				} else {
					eventsDetailRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
				}

				// Create WebSerivicArgs Object
				WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.FETCH_EVENTS_DETAIL_URL, "post",
						EVENTS_DETAIL_REQUEST, EventsDetailResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(eventsDetailRequest, SerializerFactory.SerializerType.JSON);

				// Execute WebServiceManager
				new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
			}
		} catch (Exception e) {
			// If something fails before the request is sent, no callback will arrive, so the bar
			// is hidden here instead.
			e.printStackTrace();
			AbstractBaseActivity.hideProgressBar(mActivity);
		}
	}

	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {

			// A null reply, or one with another request code, changes nothing except hiding the
			// progress bar.
			if (response != null && requestCode == EVENTS_DETAIL_REQUEST) {
				// Stored before it is checked, so even an error reply replaces the previous
				// event's cached data.
				eventsDetailResponse = (EventsDetailResponse) response;
				if (eventsDetailResponse.getEventinfo() != null) {
					populateEventDetails(eventsDetailResponse);
				} else {
					// Picks the first error text it can find: the nested error message, then the
					// first entry of errorMessages, then the top-level message.
					String message = null;
					if (eventsDetailResponse.getInfo() != null
							&& eventsDetailResponse.getInfo().getError() != null
							&& eventsDetailResponse.getInfo().getError().getMesssage() != null) {
						message = eventsDetailResponse.getInfo().getError().getMesssage().toString();
					} else if (eventsDetailResponse.getInfo() != null
							&& eventsDetailResponse.getInfo().getErrorMessages() != null) {
						message = eventsDetailResponse.getInfo().getErrorMessages()[0].toString();
					} else {
						message = eventsDetailResponse.getMessage().toString();
					}
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sits outside the try, so the bar is hidden whether the reply was handled or threw.
		AbstractBaseActivity.hideProgressBar(mActivity);

	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		AbstractBaseActivity.hideProgressBar(mActivity);
	}

	/**
	 * Acts only in portrait. It looks up the gallery container by id, not the injected
	 * viewPagerLayout field, and posts setViewPagerHeight to that view. The call therefore runs on
	 * the UI thread after the work already queued, including the pending layout.
	 */
	private void resizeViewPagerLayout() {
		try {
			if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				final View viewPagerLayout = rootView.findViewById(R.id.fragment_eventsdetail_viewpager_layout);
				viewPagerLayout.post(new Runnable() {
					@Override
					public void run() {
						setViewPagerHeight(viewPagerLayout, AbstractBaseActivity.isTablet);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-sizes the gallery whenever the configuration changes. In landscape,
		// resizeViewPagerLayout does nothing.
		resizeViewPagerLayout();
	}

	/**
	 * Fills every part of the view from response, then shows the scroll view and sets the share
	 * tag. Most sections have their own try, so a failure in one, such as a bad share link, does
	 * not stop the later ones. An error outside those inner blocks skips the rest of the outer
	 * try.
	 */
	public void populateEventDetails(EventsDetailResponse response) {

		try {
			if (response.getEventinfo() != null) {

				// Resize the viewPager for portrait mode
				resizeViewPagerLayout();

				// Set the Viewpager Contents
				if (response.getEventinfo().getImage() != null) {
					adapter = new ViewPagerAdapter(getActivity(), response.getEventinfo().getImage());
					viewPager.setAdapter(adapter);
					// Runs after setAdapter, so the arrows reflect the new image count while the
					// gallery is on its current page.
					showGalleryArrowsOnDemand();
					// The first image doubles as the header image passed to the bios dialog. An
					// empty array leaves it null.
					headerImageViewURL = response.getEventinfo().getImage().length > 0 ? response.getEventinfo()
							.getImage()[0] : null;
					imageShareUrl = response.getEventinfo().getImage();
				}

				try {
					// Set Share Url

					if ((response.getEventinfo().getSocial_share_link() != null)
							&& (!response.getEventinfo().getSocial_share_link().toString().equalsIgnoreCase("")))
						AbstractBaseActivity.setShareLink(response.getEventinfo().getSocial_share_link().toString());
					else
						AbstractBaseActivity.setShareLink(response.getEventinfo().getAndroidShareLink());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Set video ImageView
				try {
					// A non-null video value shows the thumbnail and becomes its tag, which
					// onClick reads as the URL to play.
					boolean available = response.getEventinfo().getVideo() != null ? true : false;
					if (available) {
						videoImageViewGrey.setVisibility(View.VISIBLE);
						videoImageViewGrey.setTag(response.getEventinfo().getVideo());
						videoImageViewGrey.setOnClickListener(this);
					} else if (!available) {
						videoImageViewGrey.setVisibility(View.GONE);
						videoImageViewGrey.setTag(null);
					}
				} catch (NullPointerException e) {
					videoImageViewGrey.setVisibility(View.GONE);
					videoImageViewGrey.setTag(null);
				}

				// Event date
				eventDate.setText(CommonUtils.parseReleaseExpiryDate(response.getEventinfo().getRelease_date(),
						response.getEventinfo().getExpiry_date()));

				// Walks down from slot 2 to the tab count, hiding and nulling each slot it passes.
				// With 2 tabs only i=2 runs; with 3 tabs none runs; with 1 tab slots 2 and 1 are
				// cleared. The layouts stay visible but never get a click listener.
				int eventsTabCount = response.getEventinfo().getTab().length;
				for (int i = 2; i >= eventsTabCount; i--) {
					tabsTextView[i].setVisibility(View.INVISIBLE);
					tabIcons[i].setVisibility(View.GONE);
					tabsTextView[i] = null;
					tabIcons[i] = null;
				}

				try {
					EventTab[] tabsArray = response.getEventinfo().getTab();
					for (int i = 0; i < tabsArray.length; i++) {
						// A tab needs both a label and a description to become clickable;
						// otherwise its whole layout is hidden.
						if ((tabsArray[i].getTab_label() != null) && (tabsArray[i].getTab_desc() != null)) {
							tabsTextView[i].setText(tabsArray[i].getTab_label());
							tabsTextView[i].setVisibility(View.VISIBLE);
							tabsLayout[i].setOnClickListener(this);
						} else {
							tabsLayout[i].setVisibility(View.GONE);
						}
					}
					// Loads the first tab's description and highlights TAB1. The WebView's tag
					// supplies the second argument to getColoredHtmlData.
					String descriptionString = response.getEventinfo().getTab()[0].getTab_desc();
					if (descriptionString != null) {
						descriptionWebView.loadDataWithBaseURL(null,
								CommonUtils.getColoredHtmlData(descriptionString, descriptionWebView.getTag()
										.toString()), "text/html", "utf-8", "about:blank");
						onTabSelected(SELECTED_TAB.TAB1);
					}

					// While a finger is down on the description, the parents may not intercept
					// touches, so the outer scroll view does not take over the WebView's own
					// scrolling. Lifting the finger allows interception again. Returning false
					// leaves each event to the WebView.
					descriptionWebView.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent ev) {
							if (ev.getAction() == MotionEvent.ACTION_DOWN) {
								v.getParent().requestDisallowInterceptTouchEvent(true);
							}
							if (ev.getAction() == MotionEvent.ACTION_UP) {
								v.getParent().requestDisallowInterceptTouchEvent(false);
							}
							return false;
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// subHeaderText comes from initializeActivityElements. The title is
					// upper-cased with Locale.US so the result does not depend on the device
					// language. A null title or a missing header ends up in the catch.
					subHeaderText.setText((response.getEventinfo().getTitle()).toUpperCase(Locale.US));
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				if ((response.getEventinfo().getLearn_more_link() != null)
						&& !response.getEventinfo().getLearn_more_link().equalsIgnoreCase("")) {
					// The link is kept in the tag for onClick to open. Without a link, the
					// learn-more text is hidden.
					learnMoreText.setTag(response.getEventinfo().getLearn_more_link());
				} else {
					learnMoreText.setVisibility(View.GONE);
				}

				if (response.getEventinfo().getIntodo() == 0) {
					addButton.setImageResource(R.drawable.todo_plus);
					addButton.setTag("not_intodo");
				} else {
					addButton.setImageResource(R.drawable.tick_icon);
					addButton.setTag("intodo");
				}

				// When isEventExpired reports true for the release and expiry dates, the add
				// button is hidden; otherwise it is shown.
				boolean isExpired = CommonUtils.isEventExpired(response.getEventinfo().getRelease_date(), response
						.getEventinfo().getExpiry_date());
				if (isExpired) {
					addButton.setVisibility(View.GONE);
				} else {
					addButton.setVisibility(View.VISIBLE);
				}
				// Shows the content that fetchEventsDetailFromServer hid, and resets its scroll
				// position.
				if (parentScrollView != null) {
					parentScrollView.setVisibility(View.VISIBLE);
					parentScrollView.scrollTo(10, 10);
				}

				// Reads the static response, not the parameter; the two are the same object when
				// called from onWebServiceCompleted. The bios button appears only in portrait and
				// only with a label. INVISIBLE keeps its space in the layout, unlike GONE.
				EventButton button = eventsDetailResponse.getEventinfo().getButton();
				if (button != null && button.getButton_label() != null
						&& getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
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

		// Repeated outside the try so the content is shown even if populating stopped partway.
		if (parentScrollView != null) {
			parentScrollView.setVisibility(View.VISIBLE);
		}
		try {
			// Tags the footer share view with the first image URL. A missing footer view or image
			// array ends up in the catch.
			shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens a dialog titled with the bios text that shows the button description as HTML with the
	 * header image. The text view is looked up through the activity rather than through the
	 * injected biosTextview field.
	 */
	@OnClick(R.id.fragment_eventsdetail_textview_bios)
	public void onClickButton() {
		FragmentManager fm = getFragmentManager();
		TextView textView = (TextView) mActivity.findViewById(R.id.fragment_eventsdetail_textview_bios);
		CustomWebViewDialogFragment customWebViewDialogFragment = CustomWebViewDialogFragment.getInstance(textView
				.getText().toString(), CommonUtils.getHtmlData(buttonDetailedDescription), headerImageViewURL);
		customWebViewDialogFragment.show(fm, this.getClass().getSimpleName());
	}

	/**
	 * Sets the starting arrow visibility from the image count and the current page, then installs
	 * a page listener that keeps the arrows in step during swipes. For example, 3 images on page 0
	 * show only the right arrow, and 1 image hides both.
	 */
	private void showGalleryArrowsOnDemand() {
		try {
			if (eventsDetailResponse.getEventinfo().getImage() != null) {
				if ((eventsDetailResponse.getEventinfo().getImage().length) > 1) {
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
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Uses getCurrentItem, not position. On the first page with one child, both
					// arrows hide. On the first page otherwise, only the right arrow shows. On the
					// last image index, only the left shows. Elsewhere both show. getChildCount
					// counts the page views the pager currently holds, not the total number of
					// images.
					if (viewPager.getCurrentItem() == 0 && viewPager.getChildCount() == 1) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.GONE);
					} else if (viewPager.getCurrentItem() == 0 && viewPager.getChildCount() > 0) {
						galleryLeftArrow.setVisibility(View.GONE);
						galleryRightArrow.setVisibility(View.VISIBLE);
					} else if (viewPager.getCurrentItem() == (eventsDetailResponse.getEventinfo().getImage().length - 1)) {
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
	 * Steps back one page and sets the arrows for the new page; on page 0 only the right arrow
	 * stays. ViewPager clamps an index below 0, so a click on the first page stays there.
	 */
	@OnClick(R.id.fragment_eventsdetail_viewpager_left_swipe)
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
	 * Example: with 3 images, a click on page 1 moves to page 2. That equals length-1, so the
	 * right arrow hides and the left one shows.
	 */
	@OnClick(R.id.fragment_eventsdetail_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {
		try {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			if (viewPager.getCurrentItem() == (eventsDetailResponse.getEventinfo().getImage().length - 1)) {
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
	 * Handles every click this fragment listens to by comparing v with the fields by identity; the
	 * first match wins. Any exception is caught and logged.
	 */
	@Override
	public void onClick(View v) {
		try {
			// Each tab reloads its own description into the shared WebView, using the same
			// tag-based coloring as the first load, then highlights itself. Tabs two and three
			// only get listeners when the reply has them, so their indexes are reached only then.
			if (v == tab1Layout) {
				descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
				descriptionWebView.loadDataWithBaseURL(
						null,
						CommonUtils.getColoredHtmlData(eventsDetailResponse.getEventinfo().getTab()[0].getTab_desc(),
								(descriptionWebView.getTag().toString())), "text/html", "utf-8", "about:blank");
				onTabSelected(SELECTED_TAB.TAB1);
			} else if (v == tab2Layout) {
				descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
				descriptionWebView.loadDataWithBaseURL(
						null,
						CommonUtils.getColoredHtmlData(eventsDetailResponse.getEventinfo().getTab()[1].getTab_desc(),
								(descriptionWebView.getTag().toString())), "text/html", "utf-8", "about:blank");
				onTabSelected(SELECTED_TAB.TAB2);
			} else if (v == tab3Layout) {
				descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
				descriptionWebView.loadDataWithBaseURL(
						null,
						CommonUtils.getColoredHtmlData(eventsDetailResponse.getEventinfo().getTab()[2].getTab_desc(),
								(descriptionWebView.getTag().toString())), "text/html", "utf-8", "about:blank");
				onTabSelected(SELECTED_TAB.TAB3);
			} else if (v == pictureNormalImageView) {

				pictureSelectedImageView.setVisibility(View.VISIBLE);
				pictureNormalImageView.setVisibility(View.GONE);
				ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity(), eventsDetailResponse.getEventinfo().getImage());
				viewPager.setAdapter(adapter);

				if (viewPagerLayout != null) {
					if ((viewPagerLayout.getTag()) != null) {
						viewPagerLayout.bringToFront();
						viewPagerLayout.setTag(null);

						selectedlandscapeShowDescriptionImageView.setVisibility(View.GONE);
						landscapeShowDescriptionImageView.setVisibility(View.VISIBLE);
						buttonLayout.bringToFront();
						galleryLeftArrow.setVisibility(View.VISIBLE);
						galleryRightArrow.setVisibility(View.VISIBLE);
						buttonLayout.setClickable(true);
					}
				}
			} else if (v == videoImageViewGrey) {
				// The tag holds the video URL set by populateEventDetails. If starting the player
				// throws, a toast says the video is not available.
				try {
					if (videoImageViewGrey.getTag() != null) {
						Intent intent = new Intent(getActivity(), VideoViewActivity.class);
						intent.putExtra("VIDEO_URL", videoImageViewGrey.getTag().toString());
						getActivity().startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "Video not available", Toast.LENGTH_SHORT).show();
				}
			} else if (v == rightSliderButton) {
				if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
					rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
					AbstractBaseActivity.slidingMenu.showContent(false);
				} else {
					rightSliderButton.setImageResource(R.drawable.right_slider_forward_arrow);
					AbstractBaseActivity.slidingMenu.showSecondaryMenu();
				}
			} else if (v == learnMoreText) {

				try {
					if ((learnMoreText.getTag() != null)) {
						// Opens the stored link with any app that handles ACTION_VIEW. When none
						// is installed, startActivity throws ActivityNotFoundException and a toast
						// asks for a browser.
						Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreText.getTag().toString()));
						startActivity(myIntent);
					} else {
						Toast.makeText(getActivity(), "No link found. ", Toast.LENGTH_SHORT).show();
					}
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(),
							"No application can handle this request, Please install a webbrowser.", Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if ((landscapeShowDescriptionImageView != null) && v == landscapeShowDescriptionImageView) {

				viewPagerLayout.setTag("bringToFront");
				textContentLayout.setVisibility(View.VISIBLE);
				textContentLayout.setBackgroundColor(0x4D000000);
				textContentLayout.bringToFront();
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
				textContentLayout.setClickable(true);

				descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
				landscapeShowDescriptionImageView.setVisibility(View.GONE);
				selectedlandscapeShowDescriptionImageView.setVisibility(View.VISIBLE);
				pictureNormalImageView.setVisibility(View.VISIBLE);
				pictureSelectedImageView.setVisibility(View.GONE);

			} else if (v == subheaderLayout) {
				if (!AbstractBaseActivity.isTablet) {
					getActivity().onBackPressed();
				}
			} else if (v == addButton) {
				// The tag set from intodo decides the outcome. If the event is not yet added, the
				// request popover opens for this event id; otherwise a toast says it is already in
				// the list.
				if (addButton.getTag() != null && addButton.getTag().toString().equalsIgnoreCase("not_intodo")) {

					((AbstractBaseActivity) getActivity()).populateRequestInfoPopoverView(getActivity(), "events",
							String.valueOf(eventId), false, null);

				} else {
					Toast.makeText(getActivity(), "This item has been already added to your To-Do list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Highlights the selected tab and dims the other visible tabs.
	 * 
	 * @param value
	 */
	private void onTabSelected(SELECTED_TAB value) {
		try {
			Log.d(TAG, "value.ordinal()" + value.ordinal());

			for (int i = 0; i < tabsTextView.length; i++) {
				if ((tabsTextView[i] != null) && (value.ordinal() == i)) {
					tabsTextView[i].setTextColor((landscapeShowDescriptionImageView == null) ? Color.BLACK
							: Color.WHITE);
					tabIcons[i].setVisibility(View.VISIBLE);
				} else if (tabsTextView[i] != null) {
					tabsTextView[i]
							.setTextColor((landscapeShowDescriptionImageView == null) ? Color.parseColor("#7C7C7C")
									: Color.WHITE);
					tabIcons[i].setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up header and footer views that belong to the host activity. It shows the subheader,
	 * sets its background color and sends its clicks to onClick. It then sets the description font
	 * size from a dimension resource and attaches the remaining listeners. It needs the injected
	 * views, and populateEventDetails relies on subHeaderText and shareLinearLayout set here.
	 */
	public void initializeActivityElements() {
		// Header & Footer buttons
		try {
			shareLinearLayout = getActivity().findViewById(R.id.activity_footer_share_icon_layout);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.activity_eventsdetail_subheader);
			subheaderLayout.setVisibility(View.VISIBLE);
			subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));
			subheaderLayout.setOnClickListener(this);
			subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
			subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));
			subHeaderBackIcon = (ImageView) getActivity().findViewById(R.id.subheader_back_icon);
			subheaderLayout.setOnClickListener(this);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try {
			WebSettings settings = descriptionWebView.getSettings();
			float fontSize = getResources().getDimension(R.dimen.activity_description_dimension);
			// getDimension returns a pixel value as a float, which is truncated to int before it
			// becomes the WebView's default font size.
			settings.setDefaultFontSize((int) fontSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setListeners();
	}

	/**
	 * Bound only when the layout has this back icon; it performs the activity's normal back
	 * action.
	 */
	@Optional
	@OnClick(R.id.fragment_eventsdetail_subheader_back_icon)
	public void onSubHeaderBackButtonClicked() {
		getActivity().onBackPressed();
	}

	/**
	 * Returns the static cache shared by every instance. The return type Serializable compiles
	 * only because EventsDetailResponse is a Serializable type.
	 */
	public Serializable getEventsDetailResponse() {
		return EventsDetailFragmentForPhone.eventsDetailResponse;
	}

	public ImageView getAddButton() {
		return this.addButton;
	}

	/**
	 * Resets the slider arrow to the icon shown while the secondary menu is closed.
	 */
	public void onSlidingMenuClosed() {
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
	}

	/**
	 * Replaces the injected field; onClick then tests the new view's tag, and reset later nulls
	 * it.
	 */
	public void setAddButton(ImageView addButton) {
		this.addButton = addButton;

	}

	/**
	 * Guarded because the field is null before injection and after reset.
	 */
	public void hideRightSlider() {
		if (rightSliderButton != null) {
			rightSliderButton.setVisibility(View.INVISIBLE);
		}
	}

}
