/*
 * Shows the details of one activity on a tablet. onViewCreated reads the activity id from the
 * arguments, wires listeners and the three tab arrays, and posts a JSON request whose answer
 * arrives in onWebServiceCompleted. A response with activity info is stored in the static
 * activitiesInfoResponse and drawn by populateActivitiesDetails: title, share link, video icon,
 * image gallery, up to three tabs, price, bios button and to-do icon. Later clicks in onClick and
 * the gallery arrow handlers all read that stored response. Because the response and activityId
 * are static, every instance of this fragment shares them.
 */
package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.zalmerio.android.domain.ActivitiesInfoResponse;
import com.zalmerio.android.domain.ActivityInfoRequest;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.VideoViewActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.PopoverView;
import com.zalmerio.app.R;
import com.zalmerio.helper.SELECTED_TAB;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.io.Serializable;
import java.util.Locale;

public class ActivitiesDetailFragmentForTablet extends AbstractBaseFragment
		implements WebService.OnWebServiceCompletedListener, View.OnClickListener,
		PopoverView.PopoverViewDelegate {

	/**
	 * Also serves as the argument key under which the caller passes the activity id.
	 */
	public static final String TAG = "ActivitiesDetailFragmentForTablet";
	private Dialog dialog;

	/**
	 * Filled from the response's button description in populateActivitiesDetails and passed
	 * through getHtmlData to the bios dialog. It stays null until a response with a button
	 * arrives.
	 */
	private String buttonDetailedDescription;

	@InjectView(R.id.fragment_activitiesdetail_imageview_add)
	public ImageView addImageView;

	@InjectView(R.id.fragment_activitiesdetail_textview_bios)
	TextView biosTextview;

	@InjectView(R.id.fragment_activitiesdetail_textview_ratesandpolicy)
	TextView ratesPolicyTextView;

	@InjectView(R.id.fragment_activitiesdetail_textview_pricetitle)
	TextView activitiesPriceTitleTextView;

	@InjectView(R.id.fragment_activitiesdetail_textview_pricevalue)
	TextView activitiesPriceValueTextView;

	@InjectView(R.id.fragment_activitiesdetail_imageview_picture_white)
	ImageView pictureSelectedImageView;

	@InjectView(R.id.fragment_activitiesdetail_viewpager)
	ViewPager viewPager;

	@InjectView(R.id.fragment_activitiesdetail_tab1_layout)
	LinearLayout tab1Layout;

	@InjectView(R.id.fragment_activitiesdetail_tab2_layout)
	LinearLayout tab2Layout;

	@InjectView(R.id.fragment_activitiesdetail_tab3_layout)
	LinearLayout tab3Layout;

	@InjectView(R.id.fragment_activitiesdetail_textview_tab1)
	TextView tab1TextView;

	@InjectView(R.id.fragment_activitiesdetail_textview_tab2)
	TextView tab2TextView;

	@InjectView(R.id.fragment_activitiesdetail_textview_tab3)
	TextView tab3TextView;

	@InjectView(R.id.fragment_activitiesdetail_tab1_selectoricon)
	ImageView tab1Icon;

	@InjectView(R.id.fragment_activitiesdetail_tab2_selectoricon)
	ImageView tab2Icon;

	@InjectView(R.id.fragment_activitiesdetail_tab3_selectoricon)
	ImageView tab3Icon;

	@InjectView(R.id.fragment_activitiesdetail_scrollview)
	ScrollView parentScrollView;

	@InjectView(R.id.fragment_activitiesdetail_webview_description)
	WebView descriptionWebView;

	@InjectView(R.id.fragment_activitiesdetail_viewpagerlayout)
	RelativeLayout viewPagerLayout;

	@Optional
	@InjectView(R.id.fragment_activitiesdetail_subheader)
	RelativeLayout tabletSubheaderLayout;

	@Optional
	@InjectView(R.id.fragment_activitiesdetail_sub_header_text)
	TextView tabletSubheaderText;

	@Optional
	@InjectView(R.id.fragment_activitiesdetail_subheader_back_icon)
	ImageView tabletSubheaderBackIcon;

	@InjectView(R.id.fragment_activitiesdetail_imageview_video_grey)
	ImageView videoImageViewGrey;

	@InjectView(R.id.fragment_activitiesdetail_viewpager_right_swipe)
	ImageView galleryRightArrow;

	@InjectView(R.id.fragment_activitiesdetail_viewpager_left_swipe)
	ImageView galleryLeftArrow;

	/**
	 * Request code given to WebServiceArgs and matched again in onWebServiceCompleted, so only the
	 * detail response is handled there.
	 */
	private int ACTIVITIES_DETAILS_REQUEST = 100;

	int cartCount = 0;

	/**
	 * Filled in tab order by onViewCreated. populateActivitiesDetails nulls the slots of tabs the
	 * response lacks, and onTabSelected skips those null slots.
	 */
	public TextView[] tabsTitleTextView;
	public ImageView[] tabsImageViewArray;

	/**
	 * Set when the arguments carry any "fromPushNotification" value. It changes how the back icon
	 * navigates in onClick.
	 */
	private boolean fromPushNotification = false;

	/**
	 * URL of the first gallery image, passed to the bios dialog as its header picture.
	 */
	private String headerImageViewURL;
	/**
	 * The whole gallery URL array from the response. Only its first entry is attached to the share
	 * layout.
	 */
	String[] imageShareUrl;

	private LinearLayout[] tabsLayout;
	/**
	 * A footer view that belongs to the host activity, not to this fragment's layout. initialize
	 * makes it visible and the back icon makes it invisible.
	 */
	private View shareLinearLayout;

	// constants
	final private String ACTV_INFO_RESPONSE = "actvitiesInfoResponse";
	/**
	 * Used only when the picture icon is clicked. populateActivitiesDetails builds its own local
	 * adapter instead.
	 */
	ViewPagerAdapter adapter;

	/**
	 * receiving bundle contents
	 */
	static String activityId = "";

	/**
	 * Also the anchor for showProgressBar and hideProgressBar, and the view searched by
	 * resizeViewPagerLayout.
	 */
	View rootView;

	int selectedTabIndex;

	/**
	 * Static, so it outlives the view and is shared between instances. onCreateView reads it
	 * before a new request returns, and onClick, the gallery code and onSaveInstanceState all rely
	 * on it.
	 */
	public static ActivitiesInfoResponse activitiesInfoResponse = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is kept across configuration changes, so fields survive a rotation.
		// onConfigurationChanged then only needs to recompute the pager height.
		setRetainInstance(true);
	}

	/**
	 *
	 * @Description Using inflater.inflater method, the fragment layout is
	 *              inflated parameter
	 * @param savedInstanceState
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any failure here, inflation included, is only logged. rootView may then be null or only
		// partly bound.
		try {
			super.onCreateView(inflater, container, savedInstanceState);
			Log.d(TAG, "onCreateView()");
			rootView = inflater.inflate(
					R.layout.fragment_activities_details_tablet, container,
					false);
			ButterKnife.inject(this, rootView);
			// Disables sliding on the shared static menu while this screen is shown. The mode
			// value 0 is passed as it stands.
			AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
			AbstractBaseActivity.slidingMenu.setMode(0);
			// A response kept from an earlier load sets the to-do icon before the new request
			// finishes. Intodo 0 gives the plus icon and the tag "not_intodo", which onClick
			// checks; any other value gives the tick icon and the tag "intodo".
			if (activitiesInfoResponse != null) {
				if (activitiesInfoResponse.getActivtyInfo().getIntodo() == 0) {
					addImageView.setImageResource(R.drawable.todo_plus);
					addImageView.setTag("not_intodo");
				} else {
					addImageView.setImageResource(R.drawable.tick_icon);
					addImageView.setTag("intodo");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		// This assumes the caller set arguments; without a bundle this line throws. A null id
		// means fetchActivitiesDetails sends no request.
		activityId = bundle.getString(TAG);
		// Only the presence of a value under this key counts, not its content.
		if (bundle.getString("fromPushNotification") != null) {
			fromPushNotification = true;
			// this means fragment open by Push Notification, so hide header
			// back icon.
			if (tabletSubheaderBackIcon != null) {
				tabletSubheaderBackIcon.setVisibility(View.GONE);
			}
		}
		// These calls use the injected views, so they must run after the ButterKnife.inject in
		// onCreateView. The tab arrays must also exist before the response arrives, because
		// populateActivitiesDetails indexes them.
		initialize();
		setListeners();

		tabsTitleTextView = new TextView[] { tab1TextView, tab2TextView,
				tab3TextView };
		tabsImageViewArray = new ImageView[] { tab1Icon, tab2Icon, tab3Icon };
		tabsLayout = new LinearLayout[] { tab1Layout, tab2Layout, tab3Layout };

		fetchActivitiesDetails();
	}

	/**
	 *
	 * @Description This method is used to check the button clicks.
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Dispatches on the identity of the clicked view. The tab branches index the stored
		// response's tab array at 0, 1 or 2. If there is no response, or fewer tabs, they throw,
		// and the outer catch only logs the error.
		try {
			if (view == tab1Layout) {
				// The literal 00000000 is the octal number zero, which means a fully transparent
				// background. The WebView's tag string is passed as the text colour for
				// getColoredHtmlData.
				descriptionWebView.setBackgroundColor(00000000);
				descriptionWebView.loadDataWithBaseURL(null, CommonUtils
						.getColoredHtmlData(activitiesInfoResponse
								.getActivtyInfo().getTab()[0]
								.getTabDescription(), descriptionWebView
								.getTag().toString()), "text/html", "utf-8",
						"about:blank");
				onTabSelected(SELECTED_TAB.TAB1);

			} else if (view == tab2Layout) {
				descriptionWebView.setBackgroundColor(00000000);
				descriptionWebView.loadDataWithBaseURL(null, CommonUtils
						.getColoredHtmlData(activitiesInfoResponse
								.getActivtyInfo().getTab()[1]
								.getTabDescription(), descriptionWebView
								.getTag().toString()), "text/html", "utf-8",
						"about:blank");
				onTabSelected(SELECTED_TAB.TAB2);

			} else if (view == tab3Layout) {
				descriptionWebView.setBackgroundColor(00000000);
				descriptionWebView.loadDataWithBaseURL(null, CommonUtils
						.getColoredHtmlData(activitiesInfoResponse
								.getActivtyInfo().getTab()[2]
								.getTabDescription(), descriptionWebView
								.getTag().toString()), "text/html", "utf-8",
						"about:blank");
				onTabSelected(SELECTED_TAB.TAB3);

			} else if (view == pictureSelectedImageView) {
				// Rebuilds the gallery adapter from the response's images, replacing the adapter
				// that populateActivitiesDetails set.
				adapter = new ViewPagerAdapter(getActivity(),
						activitiesInfoResponse.getActivtyInfo().getImageArray());
				viewPager.setAdapter(adapter);

			} else if (view == videoImageViewGrey) {

				try {
					// The tag holds the video URL set by populateActivitiesDetails. A null tag
					// means there is no video, so the click does nothing.
					if (videoImageViewGrey.getTag() != null) {
						Intent intent = new Intent(getActivity(),
								VideoViewActivity.class);
						intent.putExtra("VIDEO_URL",
								videoImageViewGrey.getTag().toString());
						getActivity().startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "Video not available",
							Toast.LENGTH_SHORT).show();
				}
			} else if (view == tabletSubheaderBackIcon) {

				// Hides the host activity's footer share layout. If the activity has no such view,
				// the resulting NullPointerException is logged and navigation still proceeds.
				try {
					shareLinearLayout = getActivity().findViewById(
							R.id.activity_footer_share_icon_layout);
					shareLinearLayout.setVisibility(View.INVISIBLE);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				// When opened from a push, the fragment pops the back stack only if it has more
				// than one entry and activityId is null; otherwise it finishes the activity. For
				// example, with 2 entries and an id of "42", the activity finishes. When not
				// opened from a push, any single entry is enough to pop.
				if (fromPushNotification) {
					// this means fragment open by Push Notification, so if
					// back button pressed, check either go back to container
					// activity or Main activity.
					if (getActivity().getSupportFragmentManager()
							.getBackStackEntryCount() > 1
							&& activityId == null) {
						FragmentManager fragmentManager = getActivity()
								.getSupportFragmentManager();
						fragmentManager.popBackStack();
					} else {
						getActivity().finish();
					}
				} else {
					if (getActivity().getSupportFragmentManager()
							.getBackStackEntryCount() >= 1) {
						FragmentManager fragmentManager = getActivity()
								.getSupportFragmentManager();
						fragmentManager.popBackStack();
					} else {
						getActivity().finish();
					}
				}

			} else if (view == addImageView) {
				// Only the tag "not_intodo" opens the host activity's request popover for this
				// activity id under the "activities" type. A null tag or the tick state shows the
				// already-added toast instead.
				if (addImageView.getTag() != null
						&& addImageView.getTag().toString()
								.equalsIgnoreCase("not_intodo")) {
					((AbstractBaseActivity) getActivity())
							.populateRequestInfoPopoverView(getActivity(),
									"activities", activityId, false, null);
				} else {
					Toast.makeText(getActivity(),
							"This item has been already added to your To-Do list.",
							Toast.LENGTH_SHORT).show();
				}
			} else if (view == ratesPolicyTextView) {
				openRatesPoliciesView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * To Open Rates Policies view
	 * */
	private void openRatesPoliciesView() {
		// Builds a full-width dialog but calls show() only from onPageFinished, after the HTML has
		// loaded. So the dialog never appears when the response has no rates text, and only the
		// toast is shown. The close button is wired in either case.
		try {
			View contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_exclusives_rates_policies_view, null);
			ApplyTypeFace.getParentView(getActivity(), contentView);
			dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
			dialog.setContentView(contentView);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setAttributes(params);

			WebView waysToUseText = (WebView) dialog
					.findViewById(R.id.activity_exclusives_rates_policies_text);
			WebSettings settings = waysToUseText.getSettings();
			// getDimension returns pixels as a float, and the cast truncates it; for example,
			// 15.75 becomes font size 15.
			float fontSize = getResources().getDimension(
					R.dimen.activity_description_dimension);
			settings.setDefaultFontSize((int) fontSize);
			final ScrollView policyScrollview = (ScrollView) dialog
					.findViewById(R.id.activity_exclusives_rates_policies_scrollview);
			// do not open rates and policy view if value
			// is null for this particular item
			if (activitiesInfoResponse.getActivtyInfo().getIsRatesAndPolicy() != null) {
				waysToUseText.loadDataWithBaseURL(null, CommonUtils
						.getColoredHtmlData(activitiesInfoResponse
								.getActivtyInfo().getIsRatesAndPolicy()
								.toString(), "#000000"), "text/html", "utf-8",
								"about:blank");
				waysToUseText.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						// After loading, pageScroll(FOCUS_UP) leaves the text scrolled to its top
						// before the dialog appears.
						policyScrollview.scrollTo(10, 10);
						policyScrollview.scrollBy(0, 0);
						policyScrollview.pageScroll(ScrollView.FOCUS_UP);
						dialog.show();
					}
				});
				ApplyTypeFace.getParentView(getActivity(), contentView);
			} else {
				Toast.makeText(getActivity(), "Rates and Policies not available.", Toast.LENGTH_SHORT).show();
			}

			ImageView ratesPoliciesCloseButton = (ImageView) dialog
					.findViewById(R.id.rates_dialog_close_button);
			// The button dismisses the dialog only while it is showing, so tapping it is harmless
			// if the dialog was never shown.
			ratesPoliciesCloseButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 *
	 * @Description This method is used to capture the Consume service response
	 *
	 * @param response
	 * @param requestCode
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		// Only non-null responses with this request code are handled. The static field is
		// overwritten even by an error response, which has no activity info.
		try {
			if (response != null) {
				if (requestCode == ACTIVITIES_DETAILS_REQUEST) {
					activitiesInfoResponse = (ActivitiesInfoResponse) response;
					// A response without activity info is treated as an error response.
					if (activitiesInfoResponse.getActivtyInfo() != null) {
						populateActivitiesDetails(activitiesInfoResponse);
					} else {
						// The message is taken from the first source that exists: error.messsage,
						// then the first of errorMessages, then the top-level message. An empty
						// errorMessages array or a null message throws into the catch, and no
						// toast is shown.
						String message;
						if (activitiesInfoResponse.getInfo() != null && activitiesInfoResponse
								.getInfo().getError() != null && activitiesInfoResponse
								.getInfo().getError().getMesssage() != null) {
							message = activitiesInfoResponse.getInfo()
									.getError().getMesssage().toString();
						} else if (activitiesInfoResponse.getInfo() != null && activitiesInfoResponse
								.getInfo().getErrorMessages() != null) {
							message = activitiesInfoResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = activitiesInfoResponse.getMessage()
									.toString();
						}
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the catch, so the progress bar is hidden on success, on error responses and
		// on exceptions alike.
		AbstractBaseActivity.hideProgressBar(rootView);

	}

	 /**
     *
     * @description This Methods populates the activity details fetched from server.
     * 
     * @param activitiesInfoResponse
     */
	public void populateActivitiesDetails(
			ActivitiesInfoResponse activitiesInfoResponse) {
		// The parameter hides the static field of the same name; when called from
		// onWebServiceCompleted both point to the same object. One try covers the whole body, so a
		// failure partway through leaves the remaining views untouched. The scroll view is still
		// made visible and the share tag is still attempted afterwards.
		try {
			if (activitiesInfoResponse != null
					&& activitiesInfoResponse.getActivtyInfo() != null) {
				// Posted to the view, so the height is set after the next layout pass.
				resizeViewPagerLayout();

				String header = activitiesInfoResponse.getActivtyInfo()
						.getTitle().toString()
						.toUpperCase(Locale.US);
				tabletSubheaderText.setText(header);
				try {
					String shareLink = "";
					// Uses the social share link unless it is null or empty, and otherwise the
					// Android link. Either way the result is handed to the host activity with
					// setShareLink.
					if (activitiesInfoResponse.getActivtyInfo()
							.getSocialShareLink() != null
							&& !activitiesInfoResponse.getActivtyInfo()
									.getSocialShareLink().toString()
									.equalsIgnoreCase("")) {

						shareLink = activitiesInfoResponse.getActivtyInfo()
								.getSocialShareLink().toString();
					} else {
						shareLink = activitiesInfoResponse.getActivtyInfo()
								.getAndroidShareLink();
					}
					AbstractBaseActivity.setShareLink(shareLink);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				try {
					// A non-null video shows the icon, stores the URL in its tag and routes clicks
					// to onClick. Otherwise the tag is cleared so that onClick ignores the icon.
					boolean videoPresent = (activitiesInfoResponse
							.getActivtyInfo().getVideo() != null) ? true
							: false;

					if (videoPresent) {
						videoImageViewGrey.setVisibility(View.VISIBLE);
						videoImageViewGrey.setTag(activitiesInfoResponse
								.getActivtyInfo().getVideo());
						videoImageViewGrey.setOnClickListener(this);
					} else {
						videoImageViewGrey.setVisibility(View.GONE);
						videoImageViewGrey.setTag(null);
					}
				} catch (NullPointerException e) {

					videoImageViewGrey.setVisibility(View.GONE);
					videoImageViewGrey.setTag(null);
				}

				// Image allocation into view pager
				if (activitiesInfoResponse.getActivtyInfo().getImageArray() != null) {
					ViewPagerAdapter adapter = new ViewPagerAdapter(
							getActivity(), activitiesInfoResponse
									.getActivtyInfo().getImageArray());
					viewPager.setAdapter(adapter);

					showGalleryArrowsOnDemand();
					headerImageViewURL = activitiesInfoResponse
							.getActivtyInfo().getImageArray()[0];
					imageShareUrl = activitiesInfoResponse.getActivtyInfo()
							.getImageArray();
				}

				// Dynamic Tabs Allocation
				int activitiesTabCount = activitiesInfoResponse.getActivtyInfo()
						.getTab().length;

				/*
				 * maximum number of tabs is 3; hide the ones without content
				 */
				for (int i = 2; i >= activitiesTabCount; i--) {
					tabsTitleTextView[i].setVisibility(View.INVISIBLE);
					tabsImageViewArray[i].setVisibility(View.GONE);
					tabsTitleTextView[i] = null;
					tabsImageViewArray[i] = null;

				}

				ActivitiesInfoResponse.ActivtyInfo activtyInfo = activitiesInfoResponse
						.getActivtyInfo();

				if (activtyInfo != null) {
					ActivitiesInfoResponse.Tab[] tabsArray = activtyInfo
							.getTab();
					// A tab with both a label and a description gets its text and a click
					// listener. Otherwise its whole layout is GONE, but its title slot stays
					// non-null, so onTabSelected still recolours it.
					for (int i = 0; i < activitiesTabCount; i++) {
						if (tabsArray[i].getTabLabel() != null
								&& tabsArray[i].getTabDescription() != null) {
							tabsTitleTextView[i].setText(tabsArray[i]
									.getTabLabel());
							tabsTitleTextView[i].setVisibility(View.VISIBLE);
							tabsLayout[i].setOnClickListener(this);

						} else {
							tabsLayout[i].setVisibility(View.GONE);
						}

					}

					try {

						// Loads the first tab's description and highlights tab 1. When that
						// description is null, nothing is loaded and no tab is highlighted.
						String descriptionString = tabsArray[0]
								.getTabDescription();
						if (descriptionString != null) {
							descriptionWebView.setBackgroundColor(00000000);
							descriptionWebView.loadDataWithBaseURL(null,
									CommonUtils.getColoredHtmlData(
											descriptionString, descriptionWebView.getTag()
													.toString()), "text/html",
									"utf-8", "about:blank");
							onTabSelected(SELECTED_TAB.TAB1);
						}

						// keep the parent scroll view from taking over
						// touches on the WebView while it is pressed.
						descriptionWebView
								.setOnTouchListener(new View.OnTouchListener() {

									@Override
									public boolean onTouch(View v,
											MotionEvent ev) {
										if (ev.getAction() == MotionEvent.ACTION_DOWN) // disable
																						// parent
																						// intercept
																						// on
																						// press
											v.getParent()
													.requestDisallowInterceptTouchEvent(
															true);
										if (ev.getAction() == MotionEvent.ACTION_UP) // enable
																						// parent
																						// intercept
																						// on
																						// release
											v.getParent()
													.requestDisallowInterceptTouchEvent(
															false);
										// Returning false leaves the event to the WebView's own
										// handling, so it still scrolls and takes clicks.
										return false;
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
					}

					// Without a price both texts become INVISIBLE rather than GONE, so they keep
					// their space in the layout.
					if (activtyInfo.getPrice() != null) {

						activitiesPriceTitleTextView.setVisibility(View.VISIBLE);
						activitiesPriceValueTextView.setVisibility(View.VISIBLE);
						activitiesPriceValueTextView
								.setText(activtyInfo.getPrice());

					} else {
						activitiesPriceTitleTextView
								.setVisibility(View.INVISIBLE);
						activitiesPriceValueTextView
								.setVisibility(View.INVISIBLE);
					}

					// bios
					ActivitiesInfoResponse.Button button = activtyInfo
							.getButton();
					// The bios label shows only when the button has a label. Its description is
					// saved for onClickButton.
					if (button != null && button.getButtonLabel() != null) {
						biosTextview.setVisibility(View.VISIBLE);
						biosTextview.setText(button.getButtonLabel());

						buttonDetailedDescription = button
								.getButtonDescription();
					} else {
						biosTextview.setVisibility(View.INVISIBLE);
					}

					// Same rule as in onCreateView: intodo 0 gives the plus icon and "not_intodo",
					// anything else gives the tick icon.
					if (activtyInfo.getIntodo() == 0) {
						addImageView.setImageResource(R.drawable.todo_plus);
						addImageView.setTag("not_intodo");
					} else {
						addImageView.setImageResource(R.drawable.tick_icon);
						addImageView.setTag("intodo");
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs outside the try, so the content appears even if filling it failed partway.
		if (parentScrollView != null) {
			parentScrollView.setVisibility(View.VISIBLE);
		}

		try {
			// Stores the first image URL on the footer share view under the image_share_link key.
			// With no images, or without the share view, the exception is only logged.
			shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		resizeViewPagerLayout();
	}

	/**
	 * Looks up the view with id fragment_activitiesdetail_viewpager_layout in rootView. It then
	 * posts setViewPagerHeight with the tablet flag, so the height is applied once layout has run.
	 */
	private void resizeViewPagerLayout() {
		try {
			final View viewPagerLayout = rootView
					.findViewById(R.id.fragment_activitiesdetail_viewpager_layout);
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

	// Method to set Arrow visibility
	private void showGalleryArrowsOnDemand() {
		// For example, with 3 images on item 0 the right arrow shows and the left is hidden. With
		// 1 image, or no image array, both arrows are hidden. The listener set below then
		// recomputes the arrows on every scroll callback.
		try {
			if (activitiesInfoResponse.getActivtyInfo().getImageArray() != null) {
				if (activitiesInfoResponse.getActivtyInfo().getImageArray().length > 1) {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (viewPager.getCurrentItem() == 0) {
					galleryLeftArrow.setVisibility(View.GONE);
				} else {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (activitiesInfoResponse.getActivtyInfo().getImageArray().length == 1) {
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);
				}
			} else {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
			}

			viewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {

						}

						@Override
						public void onPageScrolled(int position, float positionOffset,
								int positionOffsetPixels) {
							// getChildCount counts the pager's attached child views, not the
							// images. Item 0 with one child hides both arrows, item 0 otherwise
							// shows only the right arrow, the last image index shows only the left
							// arrow, and anything else shows both.
							if (viewPager.getCurrentItem() == 0
									&& viewPager.getChildCount() == 1) {
								galleryLeftArrow.setVisibility(View.GONE);
								galleryRightArrow.setVisibility(View.GONE);
							} else if (viewPager.getCurrentItem() == 0
									&& viewPager.getChildCount() > 0) {
								galleryLeftArrow.setVisibility(View.GONE);
								galleryRightArrow.setVisibility(View.VISIBLE);
							} else if (viewPager.getCurrentItem() == activitiesInfoResponse
									.getActivtyInfo().getImageArray().length - 1) {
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



	@OnClick(R.id.fragment_activitiesdetail_viewpager_left_swipe)
	public void onGalleryLeftIconClicked() {
		try {
			// ViewPager clamps the index, so on item 0 the target of -1 stays at 0. From item 1 it
			// moves to 0, hiding the left arrow and showing the right.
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

	@OnClick(R.id.fragment_activitiesdetail_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {
		try {
			// With 4 images, moving from item 2 to item 3 reaches index length - 1 and hides the
			// right arrow. A missing response throws into the catch.
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			if (viewPager.getCurrentItem() == activitiesInfoResponse.getActivtyInfo().getImageArray().length - 1) {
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

	@Optional
	@OnClick(R.id.fragment_activitiesdetail_textview_bios)
	public void onClickButton() {
		// The label is read from the activity's view hierarchy through mActivity rather than from
		// biosTextview. The dialog gets the label, the HTML of the saved description and the
		// header image URL, and is shown under this class's simple name.
		CustomWebViewDialogFragment customWebViewDialogFragment;
		FragmentManager fm = getFragmentManager();
		TextView biosTitleTextView = (TextView) mActivity
				.findViewById(R.id.fragment_activitiesdetail_textview_bios);
		customWebViewDialogFragment = CustomWebViewDialogFragment.getInstance(
				biosTitleTextView.getText().toString(),CommonUtils.getHtmlData(buttonDetailedDescription),
				 headerImageViewURL);
		customWebViewDialogFragment.show(fm, getClass().getSimpleName());

	}

	@Optional
	@OnClick(R.id.fragment_activitiesdetail_subheader_back_icon)
	public void onSubHeaderBackButtonClicked() {
		// The injector binds this, but initialize() later makes the fragment the back icon's
		// listener, so back clicks normally reach onClick's back-stack logic.
		getActivity().onBackPressed();
	}

	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Errors are only logged; the user sees nothing except the progress bar disappearing.
		Log.e(TAG, error);
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the shared static response under ACTV_INFO_RESPONSE.
		outState.putSerializable(ACTV_INFO_RESPONSE, activitiesInfoResponse);
	}

	/**
	 * Sets the id after wiring but does not fetch anything. The caller must call
	 * fetchActivitiesDetails afterwards, and the views must already be injected.
	 */
	public void initializeActivitiesDetailFragmentForPhone(String activityID) {
		initialize();
		setListeners();
		activityId = activityID;
	}

	public void fetchActivitiesDetails() {
		// A null id sends no request, so the progress bar is never shown.
		if (activityId != null) {
			fetchActivitiesDetialsFromServer();
		}
	}

	/**
	 * Requests the activity details from the server as JSON.
	 *
	 */
	private void fetchActivitiesDetialsFromServer() {
		try {
			// Shown on rootView and hidden again in onWebServiceCompleted, onWebServiceError or
			// the catch below.
			AbstractBaseActivity.showProgressBar(rootView);
			ActivityInfoRequest activitiesInfoRequest = new ActivityInfoRequest();
			activitiesInfoRequest.setActivityId(activityId);

			// Guest users send the shared guest session key; signed-in users send their stored
			// session id.
			if (CommonUtils.isAGuestUser(getActivity())) {
				activitiesInfoRequest.setSession_key(AbstractBaseActivity.guestSessionKey);
			} else {
				activitiesInfoRequest.setSession_key(CommonUtils
						.getSessionID(getActivity()));
			}

			// A POST to ACTIVITIES_URL plus "viewdetail", whose JSON answer is deserialised into
			// ActivitiesInfoResponse and tagged with the request code.
			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.ACTIVITIES_URL + "viewdetail", "post",
					ACTIVITIES_DETAILS_REQUEST, ActivitiesInfoResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(activitiesInfoRequest,
					SerializerFactory.SerializerType.JSON);

			// The manager's own progress display is turned off because the fragment uses its own
			// progress bar.
			new WebServiceManager(this, getActivity())
					.setShowProgress(false)
					.execute(new WebServiceArgs[] { service });
		} catch (Exception e) {
			AbstractBaseActivity.hideProgressBar(rootView);
			e.printStackTrace();
		}

	}

	/**
	 * All three clicks dispatch into onClick. Tabs and the video icon get their listeners only in
	 * populateActivitiesDetails, once their content is known.
	 */
	private void setListeners() {
		addImageView.setOnClickListener(this);
		pictureSelectedImageView.setOnClickListener(this);
		ratesPolicyTextView.setOnClickListener(this);
	}

	/**
	 * Three separate try blocks, so a failure in one step does not skip the others.
	 */
	public void initialize() {
		try {
			if (tabletSubheaderBackIcon != null) {
				tabletSubheaderBackIcon.setOnClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			WebSettings settings = descriptionWebView.getSettings();
			float fontSize = getResources().getDimension(
					R.dimen.activity_description_dimension);
			settings.setDefaultFontSize((int) fontSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			shareLinearLayout = getActivity().findViewById(
					R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.VISIBLE);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/*
	 * Method for changing tab
	 */
	private void onTabSelected(SELECTED_TAB value) {
		// The enum's ordinal is compared with the array index. For TAB2, slot 1 turns black with
		// its icon visible, other non-null slots turn grey #7C7C7C with icons invisible, and null
		// slots are skipped.
		try {

			Log.d(TAG, "value.ordinal()" + value.ordinal());
			for (int i = 0; i < tabsTitleTextView.length; i++) {

				if (tabsTitleTextView[i] != null
						&& value.ordinal() == i) {
					tabsTitleTextView[i].setTextColor(Color.BLACK);
					tabsImageViewArray[i].setVisibility(View.VISIBLE);
				} else if (tabsTitleTextView[i] != null) {
					tabsTitleTextView[i].setTextColor(Color.parseColor("#7C7C7C"));
					tabsImageViewArray[i].setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The popover delegate callbacks take no action.
	 */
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
	 * Returns the shared static response, or null before any response has arrived.
	 */
	public Serializable getActvitiesInfoResponse() {
		return activitiesInfoResponse;
	}

	/**
	 * @return the addImageView
	 */
	public ImageView getAddImageView() {
		return addImageView;
	}

	/**
	 * @param addImageView
	 *            the addImageView to set
	 */
	public void setAddImageView(ImageView addImageView) {
		this.addImageView = addImageView;
	}
}
