/*
 * Shows the details of one exclusive item, fetched from a web service, in either a tablet or a
 * phone layout. onCreateView binds the views, reads the "exclusivesId" argument, wires the
 * listeners in initialize and starts the detail request. onWebServiceCompleted routes each reply
 * by its request code: the detail reply starts the rates-and-policies request, and that second
 * reply fills the screen through populateExclusivesDetails. Both replies are kept in static fields
 * that every instance of this class shares, and click handlers, the rates dialog and state saving
 * all read them later. onClick dispatches each tap by comparing the clicked view against the bound
 * fields.
 */
package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.Adapter;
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

import com.zalmerio.android.adapters.RelatedProductsListAdapter;
import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.Exclusives;
import com.zalmerio.android.domain.ExclusivesDetailRequest;
import com.zalmerio.android.domain.ExclusivesDetailResponse;
import com.zalmerio.android.domain.RatesPoliciesResponse;
import com.zalmerio.android.domain.RelatedProducts;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.ProductDetailActivityForPhone;
import com.zalmerio.android.ui.VideoViewActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.Requestable;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.Serializable;
import java.util.Locale;

/**
 * ExclusivesFragment class displays Exclusives page details
 */
public class ExclusivesFragment extends AbstractBaseFragment implements
		WebService.OnWebServiceCompletedListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	public static final String TAG = "ExclusivesFragment";
	@InjectView(R.id.fragment_productdetail_phone_scrollview)
	ScrollView contentLayout;
	@InjectView(R.id.activity_exclusives_description)
	WebView descriptionWebView;
	@InjectView(R.id.fragment_exclusivesdetails_imageview_picture_grey)
	@Optional
	ImageView pictureNormalImageView;
	@InjectView(R.id.fragment_exclusivesdetails_viewpager_left_swipe)
	ImageView galleryLeftArrow;
	@InjectView(R.id.fragment_exclusivesdetails_contentlayout)
	@Optional
	RelativeLayout textContentLayout;
	@InjectView(R.id.activity_exclusives_name)
	TextView exclusivesName;
	@InjectView(R.id.fragment_exclusivesdetails_imageview_showdescription)
	@Optional
	ImageView landscapeShowDescriptionImageView;
	@InjectView(R.id.fragment_exclusivedetailsdetails_buttonlayout)
	@Optional
	LinearLayout buttonLayout;
	@InjectView(R.id.fragment_exclusivesdetail_subheader_back_icon)
	@Optional
	ImageView tabletSubheaderBackIcon;
	@InjectView(R.id.fragment_exclusivesdetails_viewpagerlayout)
	@Optional
	RelativeLayout viewPagerLayout;
	@InjectView(R.id.fragment_exclusivesdetails_viewpager_right_swipe)
	ImageView galleryRightArrow;
	@InjectView(R.id.activity_exclusives_rates_policy_text)
	TextView ratesPoliciesText;
	@InjectView(R.id.fragment_exclusivesdetail_sub_header_text)
	@Optional
	TextView tabletSubheaderText;
	@InjectView(R.id.fragment_exclusivesdetail_subheader)
	@Optional
	RelativeLayout tabletSubheaderLayout;
	@InjectView(R.id.fragment_exclusivesdetails_layout_relatedproducts)
	LinearLayout relatedProductsLayout;
	@InjectView(R.id.fragment_exclusivesdetails_imageview_picture_white)
	ImageView pictureSelectedImageView;
	@InjectView(R.id.activity_exclusivesdetail_subheader)
	@Optional
	RelativeLayout sbHeaderLayout;
	@InjectView(R.id.fragment_exclusivesdetails_imageview_video_grey)
	ImageView videoImageView;
	@InjectView(R.id.fragment_exclusivesdetails_textview_relatedproducts)
	TextView relatedProductsText;
	@InjectView(R.id.fragment_exclusivesdetails_rightslider)
	ImageView rightSliderButton;
	@InjectView(R.id.fragment_exclusivesdetails_viewpager)
	ViewPager exclusivesViewPager;
	@InjectView(R.id.fragment_exclusivesdetails_relatedproducts_listview)
	HListView relatedProductsListView;
	private RelatedProductsListAdapter relatedProductsListAdapter;
	View rootView;
	ViewPagerAdapter adapter;
	/**
	 * Static, so a fetch by any instance overwrites what every other instance reads.
	 * populateExclusivesDetails, the gallery methods and onClick all use only its first exclusive.
	 */
	static ExclusivesDetailResponse exclusivesResponse;
	/**
	 * Request codes are sent with each call and handed back to onWebServiceCompleted. That is the
	 * only way the two replies are told apart.
	 */
	private int FETCH_EXCLUSIVES_DETAIL_REQUEST = 100;
	private int FETCH_RATES_POLICIES_REQUEST = 300;
	Button exclusivesButton;
	RelatedProducts[] exclusivesArray;
	Dialog dialog;
	/**
	 * Also static. It is set only when the second request completes and is read when the rates
	 * dialog opens.
	 */
	static RatesPoliciesResponse ratesPoliciesResponse;
	/**
	 * Taken from the "exclusivesId" argument in onCreateView. When that argument is missing it
	 * stays null and no request is made.
	 */
	public String exclusivesId;
	ImageView menuIcon;
	View shareLinearLayout;
	private View subHeaderBackIcon;
	TextView subHeaderLayout;
	View shareLayout;

	/**
	 * onCreate method for ExclusivesFragment to update the fragment on
	 * orientation change.
	 * 
	 * @param savedInstanceState
	 *            if the fragment is being re-created from a previous saved
	 *            state, this is the state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment object and its fields when the hosting activity is re-created.
		// onCreate then does not run again, but onCreateView does.
		setRetainInstance(true);

	}

	/**
	 * onCreateView() call back method to create the fragment view
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			super.onCreateView(inflater, container, savedInstanceState);
			Log.d(TAG, "onCreateView()");
			// Tablet and phone inflate different layouts. Only the tablet path fetches the
			// activity's footer share layout here, so on a phone shareLinearLayout stays null
			// unless initializeHeaderFooterElements runs.
			if (AbstractBaseActivity.isTablet) {
				rootView = inflater.inflate(
						R.layout.activity_exclusives_detail_tab, container,
						false);
				shareLinearLayout = getActivity().findViewById(
						R.id.activity_footer_share_icon_layout);
				shareLinearLayout.setVisibility(View.VISIBLE);

			} else {
				rootView = inflater.inflate(
						R.layout.activity_exclusives_detail_view_phone,
						container, false);
			}

			// Butterknife
			ButterKnife.inject(this, rootView);

			// if not default options are present
			if (getArguments() != null) {
				// Both checks must pass before initialize and the fetch run. Without an id, the
				// view is returned with no listeners set and nothing loaded.
				if (getArguments().getString("exclusivesId") != null) {
					exclusivesId = getArguments().getString(
							"exclusivesId");
					// Initialize UI components
					initialize();
					fetchExclusivesDetailedViewFromServer(exclusivesId);
				}
			}
		} catch (Exception exception) {
			// Any failure in inflating or binding is only logged, so rootView may come back null
			// or partly set up.
			exception.printStackTrace();
		}

		return rootView;
	}

	/**
	 * Method to initialize header and footer elements
	 */
	public void initializeHeaderFooterElements() {
		try {
			// The footer view comes from the activity, while the subheader text and menu icon come
			// from rootView. A view missing from either one throws into the catch below, and the
			// later steps are skipped.
			shareLinearLayout = getActivity().findViewById(
					R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.VISIBLE);
			subHeaderLayout = ((TextView) rootView
					.findViewById(R.id.activity_fragment_wrapper_sub_header_text));
			subHeaderLayout.setText("EXCLUSIVES");
			// subheader back icon
			subHeaderBackIcon = ButterKnife.findById(getActivity(),
					R.id.subheader_back_icon);
			subHeaderBackIcon.setOnClickListener(this);
			// menu icon
			menuIcon = (ImageView) rootView.findViewById(R.id.action_menu_icon);
			menuIcon.setOnClickListener(this);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * fetchExclusivesDetailedViewFromServer() - method to get the details from
	 * the server.
	 * 
	 * @param exclusivesId
	 *            id to get the particular exclusive product
	 */
	public void fetchExclusivesDetailedViewFromServer(String exclusivesId) {
		try {
			// The content is hidden and the progress bar shown until a reply arrives. Both are
			// reversed only after the rates reply is populated; on an error only the progress bar
			// is hidden.
			contentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView);
			ExclusivesDetailRequest exclusivesRequest = new ExclusivesDetailRequest();
			exclusivesRequest.setExclusives_id(exclusivesId);

			// Posts a JSON body holding the id. The reply is deserialized into
			// ExclusivesDetailResponse and delivered with code 100. The manager's own progress
			// display is turned off, because this fragment shows its bar inside rootView.
			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.FETCH_EXCLUSIVES_DETAIL_URL, "post",
					FETCH_EXCLUSIVES_DETAIL_REQUEST,
					ExclusivesDetailResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(exclusivesRequest,
					SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this, getActivity())
					.setShowProgress(false).execute(service);

		} catch (Exception e) {
			e.printStackTrace();
			// Reached only if building or starting the request throws. A failure after the request
			// starts arrives through onWebServiceError instead.
			AbstractBaseActivity.hideProgressBar(rootView);
		}
	}

	/**
	 * fetchRatesPoliciesFromServer() - method to get the rates and policies
	 * details from the server.
	 */
	private void fetchRatesPoliciesFromServer() {
		try {
			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.FETCH_RATES_POLICIES_URL, "post",
					FETCH_RATES_POLICIES_REQUEST, RatesPoliciesResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			// An empty anonymous Requestable is the body, so this request sends no fields of its
			// own.
			service.setRequest(new Requestable() {
			}, SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this, getActivity())
					.setShowProgress(false).execute(service);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onWebServiceCompleted - Call back method to update the received response
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		// A null response does nothing here for either request code.
		if (response != null) {
			try {
				if (requestCode == FETCH_EXCLUSIVES_DETAIL_REQUEST) {
					exclusivesResponse = (ExclusivesDetailResponse) response;
					if (exclusivesResponse.getExclusive() != null) {
						// The second request is chained only when the detail reply holds a
						// non-null exclusive array. The progress bar stays up while it runs.
						fetchRatesPoliciesFromServer();
					} else {
						String message;
						// The message is chosen in this order: the single error message, then the
						// first entry of the error list, then the top-level message. For example,
						// with no error object but an error list of "X" and "Y", the toast shows
						// "X". An empty list throws here into the catch below.
						if (exclusivesResponse.getInfo() != null
								&& exclusivesResponse.getInfo().getError() != null
								&& exclusivesResponse.getInfo().getError()
										.getMesssage() != null) {
							message = exclusivesResponse.getInfo().getError()
									.getMesssage().toString();
						} else if (exclusivesResponse.getInfo() != null
								&& exclusivesResponse.getInfo()
										.getErrorMessages() != null) {
							message = exclusivesResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							message = exclusivesResponse.getMessage()
									.toString();
						}

						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == FETCH_RATES_POLICIES_REQUEST) {
					// Details are populated only once the rates reply has arrived, so the screen
					// is never filled before the rates data is stored.
					ratesPoliciesResponse = (RatesPoliciesResponse) response;
					populateExclusivesDetails();
					AbstractBaseActivity.hideProgressBar(rootView);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AbstractBaseActivity.hideProgressBar(rootView);
			}
		}
	}

	/**
	 * Error call back method for web service
	 */
	@Override
	public void onWebServiceError(String error, int requestCode) {
		// The request code is ignored: either failure just hides the progress bar, and the content
		// stays hidden.
		AbstractBaseActivity.hideProgressBar(rootView);
	}

	/**
	 * Method to resize viewpager layout on orientation change
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		resizeViewPagerLayout();
	}

	/**
	 * resizeViewPagerLayout() - method to resize viewpager on orientation
	 * change.
	 */
	private void resizeViewPagerLayout() {
		try {
			// Tablet specific
			if (AbstractBaseActivity.isTablet) {
				// This local view shadows the viewPagerLayout field and is looked up by a
				// different id. post runs setViewPagerHeight later on the UI thread, after the
				// view has been laid out in the new configuration.
				final View viewPagerLayout = rootView
						.findViewById(R.id.fragment_exclusivesdetails_viewpager_layout);
				viewPagerLayout.post(new Runnable() {
					@Override
					public void run() {
						setViewPagerHeight(viewPagerLayout,
								AbstractBaseActivity.isTablet);
					}
				});

			} else {
				// For phones, only portrait mode
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					final View viewPagerLayout = rootView
							.findViewById(R.id.fragment_exclusivesdetails_viewpager_layout);
					viewPagerLayout.post(new Runnable() {
						@Override
						public void run() {
							setViewPagerHeight(viewPagerLayout,
									AbstractBaseActivity.isTablet);
						}
					});

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * populateExclusivesDetails() - method to update exclusives details and
	 * related products
	 */
	public void populateExclusivesDetails() {
		try {
			boolean isVideoPresent = false;
			// Only the first exclusive is shown. A null or empty array shows a toast instead, and
			// the content stays hidden.
			if (exclusivesResponse.getExclusive() != null
					&& exclusivesResponse.getExclusive().length > 0) {
				// Sizing is also applied here because the first fill happens after the network
				// reply, not after a configuration change.
				resizeViewPagerLayout();
				Exclusives exclusives = exclusivesResponse.getExclusive()[0];

				/**
				 * Start, setting data in views
				 */
				String[] imageShareUrl = null;
				if (exclusives != null) {
					// images
					if (exclusives.getImage() != null) {
						// The pager gets the array of image URLs. The arrows are set afterwards so
						// they can compare against the image count.
						adapter = new ViewPagerAdapter(getActivity(),
								exclusives.getImage());
						exclusivesViewPager.setAdapter(adapter);
						showGalleryArrowsOnDemand();
						imageShareUrl = exclusives.getImage();
					}
					// The inner try keeps a share failure from stopping the rest of the fill. If
					// getImage was null, imageShareUrl is still null, so the tag step throws and
					// is caught here.
					try {
						// Share sub-engine methods
						String shareLink;
						// A non-empty share URL is preferred over the Android share link. On that
						// path setShareLink is called twice, the second time with the string form.
						if (exclusives.getShare_url() != null
								&& !exclusives.getShare_url().toString()
										.equalsIgnoreCase("")) {
							shareLink = exclusives.getShare_url().toString();
							AbstractBaseActivity.setShareLink(exclusives
									.getShare_url());
						} else {
							shareLink = exclusives.getAndroidShareLink()
									.toString();
						}
						AbstractBaseActivity.setShareLink(shareLink);
						// End of Share sub-engine methods
						shareLinearLayout.setTag(R.string.image_share_link,
								imageShareUrl[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// exclusives name
					exclusivesName.setText(exclusives.getTitle().toString()
							.toUpperCase(Locale.US));
					// exclusives description
					descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
					// The description HTML is colored using the color stored as the WebView's tag.
					// If that tag is missing, the call throws into the outer catch and the content
					// stays hidden.
					descriptionWebView.loadDataWithBaseURL(
							null,
							CommonUtils.getColoredHtmlData(
									exclusives.getExclusivesDescription(),
									descriptionWebView.getTag().toString()),
							"text/html", "utf-8", "about:blank");

					// Rates and Policies
					CommonUtils.underLineTextView(getActivity(),
							ratesPoliciesText, ratesPoliciesText.getText()
									.toString());

					// Related products
					if (exclusives.getRelated_products() != null
							&& exclusives.getRelated_products().length > 0) {
						// When there are no related products this call is skipped, so the related
						// section keeps the visibility the layout gave it.
						populateRelatedProducts();
					}
					// Checking video
					try {
						// A null video array or an empty one is handled by the catch and the else
						// branch, both hiding the icon and clearing its tag. An empty array fails
						// the length check and takes the else branch.
						if (exclusives.getVideo().length > 0
								&& exclusives.getVideo()[0] != null) {
							isVideoPresent = true;
						}
						if (isVideoPresent) {
							videoImageView.setVisibility(View.VISIBLE);
							// The tag carries the video URL that onClick later passes to
							// VideoViewActivity.
							videoImageView.setTag(exclusives.getVideo()[0]);
							videoImageView.setOnClickListener(this);
						} else {
							videoImageView.setVisibility(View.GONE);
							videoImageView.setTag(null);
						}
					} catch (NullPointerException e) {
						videoImageView.setVisibility(View.GONE);
						videoImageView.setTag(null);
					}

					// Subheader title
					if (tabletSubheaderText != null) {
						// Only some layouts contain this subheader, so it is null-checked.
						tabletSubheaderText.setText(exclusives.getTitle()
								.toUpperCase());
					}
				}

				// Make details page visible
				contentLayout.setVisibility(View.VISIBLE);

			} else {
				// Shown when the reply has no exclusives at all.
				Toast.makeText(getActivity(),
						"Server failed to fetch the details.",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * showGalleryArrowsOnDemand() - method to enable/disable right and left
	 * gallery arrows.
	 */
	private void showGalleryArrowsOnDemand() {
		try {
			// Initial arrows: more than one image shows the right arrow, the first page hides the
			// left one, and exactly one image or no image array hides both. For example, with
			// three images on page 0 the right arrow shows and the left is hidden.
			if (exclusivesResponse.getExclusive()[0].getImage() != null) {
				// Show right arrow
				if (exclusivesResponse.getExclusive()[0].getImage().length > 1) {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}

				if (exclusivesViewPager.getCurrentItem() == 0) {
					galleryLeftArrow.setVisibility(View.GONE);
				} else {
					galleryRightArrow.setVisibility(View.VISIBLE);
				}
				if (exclusivesResponse.getExclusive()[0].getImage().length == 1) {
					galleryLeftArrow.setVisibility(View.GONE);
					galleryRightArrow.setVisibility(View.GONE);

				}
			} else {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);

			}
			// On page change listener
			exclusivesViewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {

						}

						@Override
						public void onPageScrolled(int position,
								float positionOffset, int positionOffsetPixels) {

							// Runs on every scroll callback and sets the arrows from the current
							// item. getChildCount counts the pager's attached page views, not the
							// images. For example, with four images at item 3 (which is 4-1), the
							// right arrow is hidden and the left shown; at item 1 both show.
							if (exclusivesViewPager.getCurrentItem() == 0
									&& exclusivesViewPager.getChildCount() == 1) {
								galleryLeftArrow.setVisibility(View.GONE);
								galleryRightArrow.setVisibility(View.GONE);
							} else if (exclusivesViewPager.getCurrentItem() == 0
									&& exclusivesViewPager.getChildCount() > 0) {
								galleryLeftArrow.setVisibility(View.GONE);
								galleryRightArrow.setVisibility(View.VISIBLE);
							}

							else if (exclusivesViewPager.getCurrentItem() == exclusivesResponse
									.getExclusive()[0].getImage().length - 1) {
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
	 * onGalleryLeftIconClicked method to change the position of the gallery
	 * image
	 */
	@OnClick(R.id.fragment_exclusivesdetails_viewpager_left_swipe)
	public void onGalleryLeftIconClicked() {
		try {
			// ViewPager clamps the index into range, so on the first page the call stays at 0. For
			// example, from item 2 it moves to 1 and both arrows show; from item 1 it moves to 0
			// and the left arrow hides.
			exclusivesViewPager.setCurrentItem(exclusivesViewPager
					.getCurrentItem()
					- 1);
			if (exclusivesViewPager.getCurrentItem() == 0) {
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			} else {
				galleryLeftArrow.setVisibility(View.VISIBLE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * onGalleryRightIconClicked method to change the position of the gallery
	 * image
	 */
	@OnClick(R.id.fragment_exclusivesdetails_viewpager_right_swipe)
	public void onGalleryRightIconClicked() {
		try {
			// For example, with three images, moving from item 1 to item 2 equals 3-1, so the
			// right arrow hides.
			exclusivesViewPager.setCurrentItem(exclusivesViewPager
					.getCurrentItem() + 1);
			if (exclusivesViewPager.getCurrentItem() == exclusivesResponse
					.getExclusive()[0].getImage().length - 1) {
				galleryRightArrow.setVisibility(View.GONE);
				galleryLeftArrow.setVisibility(View.VISIBLE);
			} else {
				galleryLeftArrow.setVisibility(View.VISIBLE);
				galleryRightArrow.setVisibility(View.VISIBLE);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * onClick() - call back method for views to handle on click listeners.
	 */
	@Override
	public void onClick(View view) {
		try {
			boolean isVideoPresent = false;
			// Detailed view with description layout
			if (view == pictureSelectedImageView
					|| view == pictureNormalImageView) {
				// A picture tap always rebuilds the pager adapter. It switches back from the
				// description only when the description branch has left a tag on viewPagerLayout.
				adapter = new ViewPagerAdapter(getActivity(),
						exclusivesResponse.getExclusive()[0].getImage());
				exclusivesViewPager.setAdapter(adapter);

				if (viewPagerLayout != null && viewPagerLayout.getTag() != null) {
					// Bring viewpager to front
					viewPagerLayout.bringToFront();
					// Clearing the tag means the next picture tap only rebuilds the adapter.
					viewPagerLayout.setTag(null);
					galleryLeftArrow.setVisibility(View.VISIBLE);
					galleryRightArrow.setVisibility(View.VISIBLE);

					// Dummy layout
					viewPagerLayout.setClickable(true);
					pictureSelectedImageView.setVisibility(View.VISIBLE);
					pictureNormalImageView.setVisibility(View.GONE);
					landscapeShowDescriptionImageView
							.setImageResource(R.drawable.detailed_icn);
					// Description layout in front
					buttonLayout.bringToFront();
					textContentLayout.setVisibility(View.GONE);
				}
			} else if (view == videoImageView) {
				try {
					// A null tag means no video was found, and then the tap does nothing.
					if (videoImageView.getTag() != null) {
						Intent intent = new Intent(getActivity(),
								VideoViewActivity.class);
						intent.putExtra("VIDEO_URL",
								videoImageView.getTag().toString());
						getActivity().startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "Video not available",
							Toast.LENGTH_SHORT).show();
				}
			} else if (view == rightSliderButton) {
				// Toggles the secondary menu and swaps the arrow icon to match.
				// onSlidingMenuClosed resets the icon when the menu closes some other way.
				if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
					rightSliderButton
							.setImageResource(R.drawable.right_slider_arrow);
					AbstractBaseActivity.slidingMenu.showContent(false);
				} else {
					rightSliderButton
							.setImageResource(R.drawable.right_slider_forward_arrow);
					AbstractBaseActivity.slidingMenu.showSecondaryMenu(false);
				}
			} else if (view == ratesPoliciesText) {
				openRatesPoliciesView();
			}
			// Show description in landscape
			else if (landscapeShowDescriptionImageView != null
					&& (view == landscapeShowDescriptionImageView)) {
				// Bring text layout to front
				viewPagerLayout.setTag("bringToFront");
				// The tag set just above marks the description as being in front; the picture
				// branch checks it to switch back.
				textContentLayout.setVisibility(View.VISIBLE);
				textContentLayout.setBackgroundColor(0x4d000000);
				textContentLayout.bringToFront();
				galleryLeftArrow.setVisibility(View.GONE);
				galleryRightArrow.setVisibility(View.GONE);
				textContentLayout.setClickable(true);
				landscapeShowDescriptionImageView
						.setImageResource(R.drawable.detailed_description_dark_bg);
				// pictureNormalImageView gets its listener only here, so its taps reach onClick
				// once the description has been shown.
				pictureNormalImageView.setOnClickListener(this);
				pictureSelectedImageView.setVisibility(View.GONE);
				pictureNormalImageView.setVisibility(View.VISIBLE);
				// Video
				try {
					// Same video check as in populateExclusivesDetails. A null video array is
					// handled by the NullPointerException catch.
					Exclusives exclusives = exclusivesResponse.getExclusive()[0];
					if (exclusives.getVideo()[0] != null) {
						isVideoPresent = true;
					}
					if (isVideoPresent) {
						videoImageView.setVisibility(View.VISIBLE);
						videoImageView.setTag(exclusives.getVideo()[0]);
						videoImageView.setOnClickListener(this);
					} else {
						videoImageView.setVisibility(View.GONE);
						videoImageView.setTag(null);
					}
				} catch (NullPointerException e) {
					videoImageView.setVisibility(View.GONE);
					videoImageView.setTag(null);
				}

			}
			// Centralised functionality for subheader back
			else if (view == sbHeaderLayout) {
				getActivity().onBackPressed();
			} else if (view == subHeaderBackIcon) {
				getActivity().onBackPressed();
			} else if (view == tabletSubheaderBackIcon
					|| view == tabletSubheaderText) {
				// Pops back-stack entries down to and including the one named TAG.
				getActivity().getSupportFragmentManager().popBackStack(
						ExclusivesFragment.TAG,
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
			} else if (view == menuIcon) {
				// Toggles the main menu, unlike the right slider button, which toggles the
				// secondary one.
				if (!AbstractBaseActivity.slidingMenu.isMenuShowing()) {
					AbstractBaseActivity.slidingMenu.showMenu(false);
				} else {
					AbstractBaseActivity.slidingMenu.showContent(false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to open rates policies detailed view
	 */
	void openRatesPoliciesView() {
		try {
			// A new dialog is built on each open. It is stored in the field so the close listener
			// and onPageFinished can reach it.
			View ratesPolicynView = LayoutInflater.from(getActivity())
					.inflate(
							R.layout.activity_exclusives_rates_policies_view,
							null);
			dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
			dialog.setContentView(ratesPolicynView);
			ApplyTypeFace.getParentView(getActivity(), ratesPolicynView);
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setAttributes(params);
			WebView waysToUseText = (WebView) dialog
					.findViewById(R.id.activity_exclusives_rates_policies_text);
			WebSettings settings = waysToUseText.getSettings();
			float fontSize = getResources().getDimension(
					R.dimen.activity_description_dimension);
			// The dimension is in pixels and is truncated to an int font size.
			settings.setDefaultFontSize((int) fontSize);

			final ScrollView policyScrollview = (ScrollView) dialog
					.findViewById(R.id.activity_exclusives_rates_policies_scrollview);
			// The dialog is shown only from onPageFinished, so it appears after the HTML has
			// loaded. When the reply has no rates text, no dialog appears.
			if (ratesPoliciesResponse.getRatesAndPolicy() != null) {
				waysToUseText.loadDataWithBaseURL(null, CommonUtils
						.getColoredHtmlData(
								ratesPoliciesResponse.getRatesAndPolicy()
										.toString(), "#000000"), "text/html",
						"utf-8", "about:blank");
				waysToUseText.setWebViewClient(new WebViewClient() {

					@Override
					public void onPageFinished(WebView view, String url) {
						// Scrolls the dialog back to the top before showing it.
						policyScrollview.scrollTo(10, 10);
						policyScrollview.scrollBy(0, 0);
						policyScrollview.pageScroll(ScrollView.FOCUS_UP);
						dialog.show();
					}
				});

				ApplyTypeFace.getParentView(getActivity(), ratesPolicynView);
			}
			// The close button dismisses the dialog only while it is showing.
			ImageView ratesPoliciesCloseButton = (ImageView) dialog
					.findViewById(R.id.rates_dialog_close_button);
			ratesPoliciesCloseButton
					.setOnClickListener(new View.OnClickListener() {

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
	 * Method to populate related products
	 */
	public void populateRelatedProducts() {
		try {
			if (exclusivesResponse.getExclusive()[0].getRelated_products() != null
					&& exclusivesResponse.getExclusive()[0]
							.getRelated_products().length > 0) {
				exclusivesArray = exclusivesResponse.getExclusive()[0]
						.getRelated_products();
				relatedProductsLayout.setVisibility(View.VISIBLE);
				relatedProductsText.setVisibility(View.VISIBLE);

				int resId;
				// Tablets and phones use different row layouts for the same adapter.
				if (AbstractBaseActivity.isTablet) {
					resId = R.layout.fragment_farmstead_related_products_layout_tab;
				} else {
					resId = R.layout.fragment_farmstead_related_products_layout;
				}
				relatedProductsListAdapter = new RelatedProductsListAdapter(
						getActivity(), resId, exclusivesArray);
				relatedProductsListView.setAdapter(relatedProductsListAdapter);
				// Item taps go to onItemClick, which reads the product from the adapter.
				relatedProductsListView.setOnItemClickListener(this);
				relatedProductsListAdapter.notifyDataSetChanged();

			} else {
				// With no related products, both the section and its heading are hidden.
				relatedProductsLayout.setVisibility(View.GONE);
				relatedProductsText.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstance) {
		super.onSaveInstanceState(savedInstance);
		// Both static responses go into the bundle, which requires each response type to be
		// Serializable.
		savedInstance.putSerializable("exclusivesResponse",
				exclusivesResponse);
		savedInstance
				.putSerializable(
						"ratesPoliciesResponse",
						ratesPoliciesResponse);
	}

	public Serializable getExclusivesDetailResponse() {
		// Returns the shared static reply, typed as Serializable.
		return exclusivesResponse;
	}

	public Serializable getRatesPoliciesResponse() {
		return ratesPoliciesResponse;
	}

	/**
	 * initialize() - Method to initialise UI components.
	 */
	public void initialize() {
		try {
			// Optional views are null-checked; the required ones are guaranteed by inject.
			pictureSelectedImageView.setOnClickListener(this);
			rightSliderButton.setOnClickListener(this);
			videoImageView.setOnClickListener(this);
			ratesPoliciesText.setOnClickListener(this);
			if (tabletSubheaderBackIcon != null) {
				tabletSubheaderBackIcon.setOnClickListener(this);
			}
			// Subheader title
			if (tabletSubheaderText != null) {
				tabletSubheaderText.setOnClickListener(this);
			}
			// Apply typeface to the related products list
			ApplyTypeFace.getParentView(getActivity(), relatedProductsListView);
			WebSettings settings = descriptionWebView.getSettings();
			float fontSize = getResources().getDimension(
					R.dimen.activity_description_dimension);
			settings.setDefaultFontSize((int) fontSize);
			// Finger down stops the enclosing ScrollView and its ancestors from taking the
			// gesture, so the WebView can scroll its own text; finger up releases them. Returning
			// false lets the WebView still handle the event.
			descriptionWebView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					if (ev.getAction() == MotionEvent.ACTION_DOWN)
						v.getParent().requestDisallowInterceptTouchEvent(true);
					if (ev.getAction() == MotionEvent.ACTION_UP)
						v.getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});
			// Set click listener based on device config
			if (landscapeShowDescriptionImageView != null) {
				landscapeShowDescriptionImageView.setOnClickListener(this);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onItemClick() - call back for list view to handle on click listeners
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The product is read from the list's own adapter at the tapped position. A null
			// product id makes the tap do nothing.
			RelatedProducts exclusives = (RelatedProducts) ((Adapter) parent
					.getAdapter()).getItem(position);
			String relatedProductId = exclusives.getProductId();
			if (relatedProductId != null) {
				if (AbstractBaseActivity.isTablet) {
					// On a tablet the product fragment is added to the right container. The
					// argument key and the back-stack name are both
					// "ProductDetailFragmentForTablet".
					ProductDetailFragmentForTablet productFragment = new ProductDetailFragmentForTablet();
					Bundle args = new Bundle();
					args.putString("ProductDetailFragmentForTablet",
							relatedProductId);
					productFragment.setArguments(args);
					FragmentTransaction transaction = getActivity()
							.getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.right_container_framelayout,
							productFragment);
					transaction.addToBackStack(
							"ProductDetailFragmentForTablet").commit();
				} else {
					// On a phone a separate activity opens, with the product id and an isShop flag
					// set to true.
					Intent switchActivity = new Intent(getActivity(),
							ProductDetailActivityForPhone.class);
					switchActivity.putExtra("productID",
							relatedProductId);
					switchActivity.putExtra("isShop", true);
					startActivity(switchActivity);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onSlidingMenuClosed() {
		// Resets the icon so it matches a closed menu, mirroring the toggle in onClick.
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
	}

}
