/*
 * Shows the detail screen for one activity: it fetches the details by id from a JSON web service,
 * then fills a picture gallery ViewPager, up to three description tabs rendered in a WebView, a
 * price, a detail button, a rates-and-policies dialog and a to-do marker. Call order matters. The
 * view is injected in onCreateView, the host then calls initializeActivitiesDetailFragmentForPhone
 * and fetchActivitiesDetails, and the reply reaches onWebServiceCompleted, which stores it in the
 * static activitiesInfoResponse and calls populateActivitiesDetails. Most controls dispatch
 * through onClick by view identity, while the gallery arrows, the show-description icon and the
 * button label use handlers bound by the injector. Those handlers read the static response
 * directly, so they rely on a completed fetch and swallow any failure in their try blocks.
 */
package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class ActivitiesDetailFragmentForPhone extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, View.OnClickListener, PopoverView.PopoverViewDelegate {
    public static final String TAG = "ActivitiesDetailFragmentForPhone";

    /**
     * Static, so one response is shared by every instance and outlives any single view.
     * onCreateView uses it to preset the to-do icon before a new fetch returns, and the click
     * handlers read it later.
     */
    public static ActivitiesInfoResponse activitiesInfoResponse = null;

    /**
     * Passed as the request code to WebServiceArgs in the fetch, and checked in
     * onWebServiceCompleted to recognise this fragment's reply.
     */
    private int ACTIVITIES_DETAILS_REQUEST = 100;
    /**
     * Parallel to tabsTitleTextView and tabsLayout: index 0 to 2 is one tab slot each, compared
     * with SELECTED_TAB ordinals in onTabSelected. populateActivitiesDetails nulls the trailing
     * entries for tabs the response lacks.
     */
    ImageView[] tabsImageViewArray;
    TextView subHeaderText;
    View rootView;

    @InjectView(R.id.fragment_activitiesdetail_tab1_selectoricon)
    ImageView tab1ImageView;
    @InjectView(R.id.fragment_activitiesdetail_viewpagerlayout)
    RelativeLayout viewPagerLayout;

    @InjectView(R.id.fragment_activitiesdetail_textview_tab1)
    TextView tab1TextView;

    @InjectView(R.id.fragment_activitiesdetail_viewpager_right_swipe)
    ImageView galleryRightArrow;

    @InjectView(R.id.fragment_activitiesdetail_viewpager_left_swipe)
    ImageView galleryLeftArrow;

    @InjectView(R.id.fragment_activitiesdetail_descriptionlayout)
    @Optional
    RelativeLayout descriptionLayout;

    @InjectView(R.id.fragment_activitiesdetail_textview_pricetitle)
    TextView activitiesPriceTitleTextView;

    @InjectView(R.id.fragment_activitiesdetail_imageview_picture_white)
    ImageView pictureImageViewWhite;

    @InjectView(R.id.fragment_activitiesdetail_viewpager)
    ViewPager viewPager;

    @InjectView(R.id.fragment_activitiesdetail_textview_bios)
    TextView biosTextview;

    @InjectView(R.id.fragment_activitiesdetail_textview_pricevalue)
    TextView activitiesPriceValueTextView;

    @InjectView(R.id.fragment_activitiesdetail_tab1_layout)
    LinearLayout tab1Layout;

    @InjectView(R.id.fragment_activitiesdetail_tab2_layout)
    LinearLayout tab2Layout;

    @InjectView(R.id.fragment_activitiesdetail_tab3_layout)
    LinearLayout tab3Layout;

    @InjectView(R.id.fragment_activitiesdetail_tab2_selectoricon)
    ImageView tab2ImageView;

    /**
     * Unlike the other two tab arrays, this one is never nulled, so hidden slots keep their
     * layouts here.
     */
    private LinearLayout[] tabsLayout;

    @InjectView(R.id.fragment_activitiesdetail_tab3_selectoricon)
    ImageView tab3ImageView;

    @InjectView(R.id.fragment_activitiesdetail_textview_tab3)
    TextView tab3TextView;

    @InjectView(R.id.fragment_activitiesdetail_textview_tab2)
    TextView tab2TextView;

    TextView[] tabsTitleTextView;


    @InjectView(R.id.fragment_activitiesdetail_scrollview)
    @Optional
    ScrollView parentScrollView;


    @InjectView(R.id.fragment_activitiesdetail_imageview_picture_grey)
    ImageView pictureImageViewGrey;

    @InjectView(R.id.fragment_activitiesdetail_imageview_video_grey)
    ImageView videoImageViewGrey;


    @InjectView(R.id.fragment_activitiesdetail_imageview_add)
    public ImageView addImageView;


    @InjectView(R.id.fragment_activitiesdetail_rightslider)
    @Optional
    ImageView rightSliderButton;


    @InjectView(R.id.fragment_activitiesdetail_webview_description)
    WebView descriptionWebView;


    @InjectView(R.id.fragment_activitiesdetail_textview_ratesandpolicy)
    TextView ratesPolicyTextView;

    /**
     * The response's image array, kept so populateActivitiesDetails can tag the host's share
     * layout with its first URL.
     */
    String[] imageShareUrl;
    @InjectView(R.id.fragment_activitiesdetail_imageview_showdescription)
    @Optional
    ImageView landscapeShowDescriptionImageView;
    @InjectView(R.id.fragment_activitiesdetail_selected_imageview_showdescription)
    @Optional
    ImageView selectedlandscapeShowDescriptionImageView;
    /**
     * The first gallery image URL, passed as the header image to the dialog that onClickButton
     * opens.
     */
    private String headerImageViewURL;
    /**
     * Set only when the button is filled in portrait orientation, so in landscape it keeps any
     * earlier value or stays null.
     */
    private String buttonDetailedDescription;

    private View subHeaderBackIcon;
    private Typeface tf;
    private Dialog dialog;
    View shareLinearLayout;
    int selectedTabIndex;
    int cartCount = 0;

    /**
     * Starts empty and is set by initializeActivitiesDetailFragmentForPhone.
     * fetchActivitiesDetails checks it only for null, so an empty id is still sent.
     */
    String activityId = "";
    ViewPagerAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as activityId and the typeface across a
        // configuration change, while the views are still recreated and re-injected in
        // onCreateView.
        super.onCreate(savedInstanceState);
        // retain this fragment
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Inflates the phone layout and binds the annotated fields before anything touches
            // them. Any exception is logged, and rootView is returned as it stands.
            super.onCreateView(inflater, container, savedInstanceState);

            Log.d(TAG, "onCreateView()");

            rootView = inflater.inflate(R.layout.fragment_activities_details_phone, container, false);
            ButterKnife.inject(this, rootView);

            if(activitiesInfoResponse != null)
            {
                // An intodo value of 0 means not yet added. The tag strings set here are the ones
                // the addImageView branch of onClick compares against.
                if(activitiesInfoResponse.getActivtyInfo().getIntodo()==0){
                    addImageView.setImageResource(R.drawable.todo_plus);
                    addImageView.setTag("not_intodo");
                }
                else {
                    addImageView.setImageResource(R.drawable.tick_icon);
                    addImageView.setTag("intodo");
                }
            }
        }
             catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Built after injection so the arrays hold live views. The order tab1, tab2, tab3
            // fixes index i to SELECTED_TAB ordinal i in onTabSelected.
            tabsImageViewArray = new ImageView[]{tab1ImageView, tab2ImageView, tab3ImageView};
            tabsTitleTextView = new TextView[]{tab1TextView, tab2TextView, tab3TextView};
            tabsLayout = new LinearLayout[]{tab1Layout, tab2Layout, tab3Layout};
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // Branches compare object identity, so only views registered with this listener get
            // here: in setListeners, in initialize (the back icon) and in
            // populateActivitiesDetails (video and tabs). One outer try logs any failure, such as
            // a null response.
            if (v == pictureImageViewGrey) {
                pictureImageViewGrey.setVisibility(View.GONE);
                pictureImageViewWhite.setVisibility(View.VISIBLE);
                // The adapter is rebuilt from the stored images every time the picture button is
                // pressed.
                adapter = new ViewPagerAdapter(getActivity(), activitiesInfoResponse.getActivtyInfo().getImageArray());
                viewPager.setAdapter(adapter);
                if (viewPagerLayout != null) {
                    // A non-null tag is set only by onLandscapeShowDescriptionImageviewClick. This
                    // block undoes that overlay: the gallery comes to the front, the tag is
                    // cleared, both arrows return, the two description icons swap back and the
                    // description layout is hidden.
                    if(viewPagerLayout.getTag()!=null){
                        viewPagerLayout.bringToFront();
                        viewPagerLayout.setTag(null);
                        galleryLeftArrow.setVisibility(View.VISIBLE);
                        galleryRightArrow.setVisibility(View.VISIBLE);
                        viewPagerLayout.setClickable(true);
                        selectedlandscapeShowDescriptionImageView.setVisibility(View.GONE);
                        landscapeShowDescriptionImageView.setVisibility(View.VISIBLE);
                        descriptionLayout.setVisibility(View.GONE);
                    }

                }
            } else if (v == videoImageViewGrey) {
                try {
                    // The tag holds the video URL set in populateActivitiesDetails. A null tag
                    // means there is no video, and nothing happens.
                    if (videoImageViewGrey.getTag() != null) {
                        Intent videoIntent = new Intent(getActivity(), VideoViewActivity.class);
                        videoIntent.putExtra("VIDEO_URL", videoImageViewGrey.getTag().toString());
                        getActivity().startActivity(videoIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Video not available", Toast.LENGTH_SHORT).show();
                }

            } else if (v == rightSliderButton) {
                // Toggles the shared sliding menu's secondary pane and swaps the arrow icon to
                // show the direction of the next toggle. onSlidingMenuClosed resets the same icon.
                if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
                    rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
                    AbstractBaseActivity.slidingMenu.showContent(false);
                } else {
                    rightSliderButton.setImageResource(R.drawable.right_slider_forward_arrow);
                    AbstractBaseActivity.slidingMenu.showSecondaryMenu();
                }
            } else if (v == subHeaderBackIcon) {
                getActivity().onBackPressed();
            } else if (v == addImageView) {

                // Only the "not_intodo" tag opens the request popover for this activityId. Any
                // other tag, including null, shows the already-added toast.
                if(addImageView.getTag()!=null&& addImageView.getTag().toString().equalsIgnoreCase("not_intodo"))
                    ((AbstractBaseActivity) getActivity()).populateRequestInfoPopoverView(getActivity(), "activities", activityId,false,null);
                else
                    Toast.makeText(getActivity(), "This item has been already added to your To-Do list.", Toast.LENGTH_SHORT).show();

            } else if (v == ratesPolicyTextView) {
                openRatesPoliciesView();
            } else if (v == tab1Layout) {
                // Each tab branch renders that tab's description in the colour string stored as
                // the WebView's tag, and then highlights the tab. Only tabs that had a label and a
                // description received this listener in populateActivitiesDetails.
                descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
                descriptionWebView.loadDataWithBaseURL(null, CommonUtils.getColoredHtmlData(activitiesInfoResponse.getActivtyInfo().getTab()[0].getTabDescription(), descriptionWebView.getTag().toString()), "text/html", "utf-8", "about:blank");
                onTabSelected(SELECTED_TAB.TAB1);
            } else if (v == tab2Layout) {
                descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
                descriptionWebView.loadDataWithBaseURL(null, CommonUtils.getColoredHtmlData(activitiesInfoResponse.getActivtyInfo().getTab()[1].getTabDescription(), descriptionWebView.getTag().toString()), "text/html", "utf-8", "about:blank");
                onTabSelected(SELECTED_TAB.TAB2);
            }
             else if (v == tab3Layout) {
                descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
                descriptionWebView.loadDataWithBaseURL(null, CommonUtils.getColoredHtmlData(activitiesInfoResponse.getActivtyInfo().getTab()[2].getTabDescription(), descriptionWebView.getTag().toString()), "text/html", "utf-8", "about:blank");
                onTabSelected(SELECTED_TAB.TAB3);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openRatesPoliciesView() {

        try {
            // Inflated with a null parent because the dialog, not a view hierarchy, owns this
            // view.
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_exclusives_rates_policies_view, null);
            ApplyTypeFace.getParentView(getActivity(), contentView);

            // Width is set to MATCH_PARENT and height to WRAP_CONTENT, so the dialog spans the
            // screen width and grows only as tall as its content.
            dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
            dialog.setContentView(contentView);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);

            final WebView waysToUseText = (WebView) dialog.findViewById(R.id.activity_exclusives_rates_policies_text);
            WebSettings webSettings = waysToUseText.getSettings();
            // getDimension returns pixels as a float and the cast truncates: for example, 15.75
            // becomes a default font size of 15.
            float fontSize = getResources().getDimension(R.dimen.activity_description_dimension);
            webSettings.setDefaultFontSize((int) fontSize);

            final ScrollView policyScrollview = (ScrollView) dialog.findViewById(R.id.activity_exclusives_rates_policies_scrollview);

            // When there is no policy text, only a toast appears. The dialog is built and its
            // close button wired, but show is never called.
            if(activitiesInfoResponse.getActivtyInfo().getIsRatesAndPolicy()!=null) {
                // The policy HTML is coloured black ("#000000") instead of using the tag colour
                // that the tab descriptions use.
                waysToUseText.loadDataWithBaseURL(null, CommonUtils.getColoredHtmlData(activitiesInfoResponse.getActivtyInfo().getIsRatesAndPolicy().toString(), "#000000"), "text/html", "utf-8", "about:blank");
                waysToUseText.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {


                        // Runs after the HTML has loaded, so the scroll view is moved toward the
                        // top of its content before the dialog first appears.
                        policyScrollview.scrollTo(10, 10);
                        policyScrollview.scrollBy(0, 0);
                        policyScrollview.pageScroll(View.FOCUS_UP);
                        // This is the only place the dialog is shown, so it never opens before its
                        // content has finished loading.
                        dialog.show();

                    }
                });
                ApplyTypeFace.getParentView(getActivity(), contentView);

            }
            else
            {
                Toast.makeText(getActivity(), "Rates and Policies not available.", Toast.LENGTH_SHORT).show();
            }
            ImageView ratesPoliciesCloseButton = (ImageView) dialog.findViewById(R.id.rates_dialog_close_button);

            ratesPoliciesCloseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The isShowing check keeps dismiss from running on a dialog that was never
                    // shown, as in the no-policy case.
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Optional
    @OnClick(R.id.fragment_activitiesdetail_imageview_showdescription)
    public void onLandscapeShowDescriptionImageviewClick() {
        // The "bringToFront" tag marks the overlay state, which the picture branch of onClick
        // checks and clears.
        viewPagerLayout.setTag("bringToFront");
        descriptionLayout.setVisibility(View.VISIBLE);
        // 0x4D000000 is black with alpha 0x4D (77 of 255, about 30%), dimming the gallery behind
        // the description.
        descriptionLayout.setBackgroundColor(0x4D000000);
        descriptionLayout.bringToFront();
        galleryLeftArrow.setVisibility(View.GONE);
        galleryRightArrow.setVisibility(View.GONE);
        descriptionLayout.setClickable(true);
        descriptionLayout.setBackgroundColor(0x4D000000);
        landscapeShowDescriptionImageView.setVisibility(View.GONE);
        selectedlandscapeShowDescriptionImageView.setVisibility(View.VISIBLE);
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);

        // Switching to the grey picture icon makes the picture button available again to return to
        // the gallery.
        pictureImageViewGrey.setVisibility(View.VISIBLE);
        pictureImageViewWhite.setVisibility(View.GONE);
    }

    private void onTabSelected(SELECTED_TAB value) {

        try {
            Log.d(TAG, "value.ordinal()" + value.ordinal());
            // The entry whose index equals value's ordinal is marked selected; for example,
            // ordinal 1 highlights index 1 and dims indexes 0 and 2. Slots nulled by
            // populateActivitiesDetails are skipped. The text and image entries are nulled
            // together, so a non-null title means its image is present too.
            for (int i = 0; i < tabsTitleTextView.length; i++) {
                if (tabsTitleTextView[i] != null && value.ordinal() == i) {
                    // A null landscape icon means that view is absent from this layout. Then the
                    // selected tab is black and the others are grey #7C7C7C. When the icon exists,
                    // every tab is white and only the selector image marks the choice.
                    tabsTitleTextView[i].setTextColor(landscapeShowDescriptionImageView==null?Color.BLACK:Color.WHITE);
                    tabsImageViewArray[i].setVisibility(View.VISIBLE);
                } else if (tabsTitleTextView[i] != null) {
                    tabsTitleTextView[i].setTextColor(landscapeShowDescriptionImageView==null?Color.parseColor("#7C7C7C"):Color.WHITE);
                    tabsImageViewArray[i].setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceCompleted(Object object, int requestCode) {

        try {
            // A null object or a different request code is ignored, but the progress bar and the
            // scroll view below are still handled.
            if (object != null) {
                if (requestCode == ACTIVITIES_DETAILS_REQUEST) {
                    activitiesInfoResponse = (ActivitiesInfoResponse) object;
                    if (activitiesInfoResponse.getActivtyInfo() != null) {
                        populateActivitiesDetails(activitiesInfoResponse);
                    } else {
                        String responseMessage;
                        // The error text is chosen in a fixed order: the error's message first,
                        // then the first entry of errorMessages, then the top-level message.
                        if (activitiesInfoResponse != null && activitiesInfoResponse.getInfo() != null && activitiesInfoResponse.getInfo().getError() != null && activitiesInfoResponse.getInfo().getError().getMesssage() != null) {
                            responseMessage = activitiesInfoResponse.getInfo().getError().getMesssage().toString();
                        } else if (activitiesInfoResponse != null && activitiesInfoResponse.getInfo() != null && activitiesInfoResponse.getInfo().getErrorMessages() != null) {
                            responseMessage = activitiesInfoResponse.getInfo().getErrorMessages()[0].toString();
                        } else {
                            // If this message is also null, the exception is caught and no toast
                            // is shown.
                            responseMessage = activitiesInfoResponse.getMessage().toString();
                        }
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every path, including exceptions, because fetchActivitiesDetialsFromServer hid
        // the scroll view and showed the progress bar.
        AbstractBaseActivity.hideProgressBar(mActivity);
        if (parentScrollView != null) {
            parentScrollView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Runs when the host passes configuration changes on to the fragment, and re-sizes the
        // gallery for the new orientation.
        resizeViewPagerLayout();
    }

    private void resizeViewPagerLayout() {

        try {
            // Acts only in portrait orientation; in landscape the gallery's height is left as it
            // is.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                final View viewPagerLayout = rootView.findViewById(R.id.fragment_activitiesdetail_viewpager_layout);

                // Posting defers the call until the view has been laid out, so setViewPagerHeight
                // works with measured sizes and receives the tablet flag.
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

    public void populateActivitiesDetails(ActivitiesInfoResponse activitiesInfoResponse) {

        // Each section has its own try, so a failure in one, such as a missing title, does not
        // skip the rest. The outer try still stops everything after a failure outside those inner
        // blocks.
        try {
            if (activitiesInfoResponse != null && activitiesInfoResponse.getActivtyInfo() != null) {
                resizeViewPagerLayout();
                try{
                    String shareLink;
                    // The social share link is used unless it is null or empty; otherwise the
                    // Android share link is used.
                    if(activitiesInfoResponse.getActivtyInfo().getSocialShareLink() !=null && !activitiesInfoResponse.getActivtyInfo().getSocialShareLink().toString().equalsIgnoreCase("")) {
                        shareLink = activitiesInfoResponse.getActivtyInfo().getSocialShareLink().toString();
                    }else {
                        shareLink = activitiesInfoResponse.getActivtyInfo().getAndroidShareLink();
                    }
                    AbstractBaseActivity.setShareLink(shareLink);
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    // subHeaderText comes from initialize. Upper-casing with Locale.US makes the
                    // result independent of the device's locale.
                    subHeaderText.setText(activitiesInfoResponse.getActivtyInfo().getTitle().toString().toUpperCase(Locale.US));
                    subHeaderText.setTypeface(tf);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                try {
                    boolean isVideoPresent = false;

                    if (activitiesInfoResponse.getActivtyInfo().getVideo() != null) {
                        isVideoPresent = true;
                    } else {
                        isVideoPresent = false;
                    }

                    // The video URL is stored as the tag that onClick reads. A
                    // NullPointerException while checking also leaves the video icon hidden with
                    // no tag.
                    if (isVideoPresent) {
                        videoImageViewGrey.setVisibility(View.VISIBLE);
                        videoImageViewGrey.setTag(activitiesInfoResponse.getActivtyInfo().getVideo());
                        videoImageViewGrey.setOnClickListener(this);
                    } else {
                        videoImageViewGrey.setVisibility(View.GONE);
                        videoImageViewGrey.setTag(null);
                    }
                } catch (NullPointerException e) {
                    videoImageViewGrey.setVisibility(View.GONE);
                    videoImageViewGrey.setTag(null);
                }

                // Assumes at most three tabs, because every tab array has three slots.
                int activitiesTabCount = activitiesInfoResponse.getActivtyInfo().getTab().length;

                // hide the tab slots the response does not fill
                for (int i = 2; i >= activitiesTabCount; i--) {
                    // Walks down from slot 2 to the tab count: with a count of 1, slots 2 and 1
                    // are hidden and nulled; with 3, nothing changes. Nulling makes onTabSelected
                    // skip these slots.
                    tabsTitleTextView[i].setVisibility(View.INVISIBLE);
                    tabsImageViewArray[i].setVisibility(View.GONE);
                    tabsTitleTextView[i] = null;
                    tabsImageViewArray[i] = null;
                }

                ActivitiesInfoResponse.ActivtyInfo activtyInfo = activitiesInfoResponse.getActivtyInfo();
                if (activtyInfo != null) {
                    // The first image becomes the header for the button dialog, and the full array
                    // is kept for sharing.
                    if (activtyInfo.getImageArray() != null) {
                        ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity(), activtyInfo.getImageArray());
                        viewPager.setAdapter(adapter);
                        showGalleryArrowsOnDemand();
                        headerImageViewURL = activtyInfo.getImageArray()[0];
                        imageShareUrl = activitiesInfoResponse.getActivtyInfo().getImageArray();
                    }

                    ActivitiesInfoResponse.Tab[] tabsArray = activtyInfo.getTab();
                    for (int index = 0; index < activitiesTabCount; index++) {
                        // A tab needs both a label and a description to get its text, the font and
                        // a click listener; otherwise its whole layout is removed.
                        if (tabsArray[index].getTabLabel() != null && tabsArray[index].getTabDescription() != null) {
                            tabsTitleTextView[index].setText(tabsArray[index].getTabLabel());
                            tabsTitleTextView[index].setTypeface(tf);
                            tabsTitleTextView[index].setVisibility(View.VISIBLE);
                            tabsLayout[index].setOnClickListener(this);
                        } else {
                            tabsLayout[index].setVisibility(View.GONE);
                        }

                    }

                    try {
                        // The first tab's description is shown by default and tab 1 is
                        // highlighted.
                        final String descriptionString = tabsArray[0].getTabDescription();

                        if (descriptionString != null) {
                            descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
                            descriptionWebView.loadDataWithBaseURL(null, CommonUtils.getColoredHtmlData(descriptionString, descriptionWebView.getTag().toString()), "text/html", "utf-8", "about:blank");
                            onTabSelected(SELECTED_TAB.TAB1);
                        }
                        descriptionWebView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // On press, the parent is asked not to intercept touches, so the
                                // WebView can scroll its own text. The request is released when
                                // the finger lifts. Returning false lets the WebView still handle
                                // the event.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (activtyInfo.getPrice() != null) {
                        activitiesPriceTitleTextView.setVisibility(View.VISIBLE);
                        activitiesPriceTitleTextView.setTypeface(tf);
                        activitiesPriceValueTextView.setVisibility(View.VISIBLE);
                        activitiesPriceValueTextView.setText(activtyInfo.getPrice());
                        activitiesPriceValueTextView.setTypeface(tf);
                    } else {
                        activitiesPriceTitleTextView.setVisibility(View.INVISIBLE);
                        activitiesPriceValueTextView.setVisibility(View.INVISIBLE);
                    }

                    ActivitiesInfoResponse.Button button = activtyInfo.getButton();
                    if (button != null && button.getButtonLabel() != null) {
                        // The button label is shown only in portrait; in landscape it stays
                        // invisible even when the response has a button.
                        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            biosTextview.setVisibility(View.VISIBLE);
                            biosTextview.setText(button.getButtonLabel());
                            biosTextview.setTypeface(tf);
                            buttonDetailedDescription = button.getButtonDescription();
                        } else {
                            biosTextview.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        biosTextview.setVisibility(View.INVISIBLE);
                    }


                    // Same tag rule as in onCreateView, refreshed here from the newly fetched
                    // response.
                    if(activtyInfo.getIntodo()==0){
                        addImageView.setImageResource(R.drawable.todo_plus);
                        addImageView.setTag("not_intodo");
                    }
                    else {
                        addImageView.setImageResource(R.drawable.tick_icon);
                        addImageView.setTag("intodo");
                    }

                }
                if (parentScrollView != null) {
                    parentScrollView.scrollTo(10, 10);
                }
                if (activitiesInfoResponse.getActivtyInfo().getIsRatesAndPolicy() != null) {
                    ratesPolicyTextView.setVisibility(View.VISIBLE);
                    ratesPolicyTextView.setTypeface(tf);

                } else {
                    ratesPolicyTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scroll view is shown again even if population failed part way.
        if (parentScrollView != null) {
            parentScrollView.setVisibility(View.VISIBLE);
        }

        try {
            // The share layout's tag is keyed by a string resource id. With no images,
            // imageShareUrl is null, the exception is caught and no tag is set.
            shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
        }catch (Exception e ){
            e.printStackTrace();
        }
    }
    private void showGalleryArrowsOnDemand() {
        try {

            // Initial arrow state: the right arrow appears with more than one image, the left is
            // hidden at item 0, and one image or no array hides both.
            if(activitiesInfoResponse.getActivtyInfo().getImageArray()!=null) {
                if (activitiesInfoResponse.getActivtyInfo().getImageArray().length > 1)
                    galleryRightArrow.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == 0) {
                    galleryLeftArrow.setVisibility(View.GONE);
                } else {
                    galleryRightArrow.setVisibility(View.VISIBLE);
                }
                if(activitiesInfoResponse.getActivtyInfo().getImageArray().length==1){
                    galleryLeftArrow.setVisibility(View.GONE);
                    galleryRightArrow.setVisibility(View.GONE);

                }}else {
                galleryLeftArrow.setVisibility(View.GONE);
                galleryRightArrow.setVisibility(View.GONE);
            }
            // The listener updates the arrows on every scroll frame, not just when a page settles.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // getChildCount counts the pages the ViewPager currently has attached, not the
                    // number of images. At item 0 with one attached page both arrows hide; at item
                    // 0 with more, only the right arrow shows; at index length-1 only the left
                    // shows; anywhere else both show.
                    if (viewPager.getCurrentItem() == 0 && viewPager.getChildCount() == 1) {
                        galleryLeftArrow.setVisibility(View.GONE);
                        galleryRightArrow.setVisibility(View.GONE);
                    } else if ((viewPager.getCurrentItem() == 0) && viewPager.getChildCount() > 0) {
                        galleryLeftArrow.setVisibility(View.GONE);
                        galleryRightArrow.setVisibility(View.VISIBLE);
                    } else if (viewPager.getCurrentItem() == activitiesInfoResponse.getActivtyInfo().getImageArray().length - 1) {
                        galleryRightArrow.setVisibility(View.GONE);
                        galleryLeftArrow.setVisibility(View.VISIBLE);
                    } else {
                        galleryLeftArrow.setVisibility(View.VISIBLE);
                        galleryRightArrow.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_activitiesdetail_viewpager_left_swipe)
    public void onGalleryLeftIconClicked() {
        try {
            // ViewPager limits the new index to its valid range, so the item is read back after
            // the move rather than assumed. At item 0 the left arrow is hidden.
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
            // For example, with 4 images, moving from item 2 to 3 matches length-1 = 3, so the
            // right arrow hides and the left stays visible.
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
        FragmentManager fm = getFragmentManager();
        // The label is read from the view found through the host activity, and it becomes the
        // dialog's title. The description is converted to HTML and shown with headerImageViewURL.
        TextView thisTV = (TextView) mActivity.findViewById(R.id.fragment_activitiesdetail_textview_bios);
        CustomWebViewDialogFragment customWebViewDialogFragment = CustomWebViewDialogFragment.getInstance(thisTV.getText().toString(), CommonUtils.getHtmlData(buttonDetailedDescription), headerImageViewURL);
        // The dialog is tagged with this class's simple name in the fragment manager.
        customWebViewDialogFragment.show(fm, this.getClass().getSimpleName());
    }

    @Override
    public void onWebServiceError(String error, int requestCode) {
        // Mirrors the completion path: the progress bar is hidden and the scroll view is shown
        // again, so the screen is not left blank after a failure.
        Log.e(TAG, error);
        AbstractBaseActivity.hideProgressBar(mActivity);
        if (parentScrollView != null) {
            parentScrollView.setVisibility(View.VISIBLE);
        }
    }

    public void initializeActivitiesDetailFragmentForPhone(String argument) {
        // initialize and setListeners touch injected fields, so this must run after onCreateView.
        // activityId must be set before fetchActivitiesDetails is called.
        initialize();
        setListeners();
        activityId = argument;
    }

    public void fetchActivitiesDetails() {
        if (activityId != null) {
            fetchActivitiesDetialsFromServer();
        }
    }

    private void fetchActivitiesDetialsFromServer() {

        try {
            // The scroll view stays hidden until onWebServiceCompleted or onWebServiceError shows
            // it. If the optional scroll view is missing, the exception path hides the progress
            // bar and no request is sent.
            AbstractBaseActivity.showProgressBar(mActivity);
            parentScrollView.setVisibility(View.GONE);
            ActivityInfoRequest activitiesInfoRequest = new ActivityInfoRequest();
            activitiesInfoRequest.setActivityId(activityId);
            // Guest users send the shared guest session key; everyone else sends their stored
            // session id.
            if (CommonUtils.isAGuestUser(getActivity()))
                activitiesInfoRequest.setSession_key(AbstractBaseActivity.guestSessionKey);
            else
                activitiesInfoRequest.setSession_key(CommonUtils.getSessionID(getActivity()));

            // A JSON POST to the activities base URL plus "viewdetail". Its reply is deserialized
            // as ActivitiesInfoResponse and matched by ACTIVITIES_DETAILS_REQUEST.
            WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ACTIVITIES_URL + "viewdetail", "post", ACTIVITIES_DETAILS_REQUEST, ActivitiesInfoResponse.class);
            service.setContentType(WebServiceArgs.ContentType.JSON);
            service.setAccept(WebServiceArgs.Accept.JSON);
            service.setRequest(activitiesInfoRequest, SerializerFactory.SerializerType.JSON);
            // The manager's own progress display is turned off because the fragment has already
            // shown its progress bar.
            new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
        } catch (Exception e) {
            e.printStackTrace();
            AbstractBaseActivity.hideProgressBar(mActivity);
        }
    }

    private void setListeners() {
        // These clicks are routed to onClick. The right slider is optional, so it is registered
        // only when the layout has one.
        addImageView.setOnClickListener(this);
        pictureImageViewGrey.setOnClickListener(this);
        if (rightSliderButton != null)
            rightSliderButton.setOnClickListener(this);
        ratesPolicyTextView.setOnClickListener(this);
    }

    public void initialize() {
        try {
            // These views belong to the host activity, not to rootView, so they are found through
            // getActivity().
            RelativeLayout subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.activity_activitiesdetail_subheader);
            subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
            subHeaderBackIcon = ButterKnife.findById(getActivity(), R.id.subheader_back_icon);
            subHeaderBackIcon.setOnClickListener(this);
            subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));
            WebSettings webSettings = descriptionWebView.getSettings();
            float fontSize = getResources().getDimension(R.dimen.activity_description_dimension);
            // Same pixel-to-int truncation as in openRatesPoliciesView, applied here to the
            // description WebView.
            webSettings.setDefaultFontSize((int) fontSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            shareLinearLayout = (LinearLayout) getActivity().findViewById(R.id.activity_footer_share_icon_layout);
            shareLinearLayout.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // Starts in gallery mode: the white picture icon is shown and the grey one, which
            // onClick uses to return to the gallery, is hidden.
            pictureImageViewWhite.setVisibility(View.VISIBLE);
            pictureImageViewGrey.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Loads a bundled font asset and falls back to Typeface.DEFAULT if loading fails, so
            // tf is set either way.
            tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/CronosPro-Regular.otf");
        } catch (Exception e) {
            tf = Typeface.DEFAULT;
        }
    }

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

    public Serializable getActvitiesInfoResponse() {
        // Returns the shared static response, so every instance returns the same object, or null
        // before any fetch has completed.
        return activitiesInfoResponse;
    }

    public ImageView getAddImageView() {
        return addImageView;
    }

    public void setAddImageView(ImageView addImageView) {
        this.addImageView = addImageView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only the text and image tab arrays are dropped; onViewCreated builds all three arrays
        // again for the next view.
        if (tabsImageViewArray != null)
            tabsImageViewArray = null;
        if (tabsTitleTextView != null)
            tabsTitleTextView = null;

    }

    public void onSlidingMenuClosed() {
        // Restores the collapsed-arrow icon, the same one onClick sets when it closes the
        // secondary menu.
        rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
    }

    public void hideRightSlider() {
        // INVISIBLE keeps the slider's space in the layout. The null check covers layouts without
        // the optional slider.
        if (rightSliderButton != null)
            rightSliderButton.setVisibility(View.INVISIBLE);
    }


}
