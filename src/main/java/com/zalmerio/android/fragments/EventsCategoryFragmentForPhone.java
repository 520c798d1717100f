/*
 * Shows the event categories of one menu as five fixed image tiles plus any number of extra rows,
 * all filled from a server response. The caller first passes a menu id to fetchEventsMenuId.
 * fetchEventsCategoryFromServer then shows the progress bar and posts that id as JSON through
 * WebServiceManager, with this fragment as the listener. onWebServiceCompleted keeps the parsed
 * SubMenuResponse, lets populateEventsCategories fill the tiles and rows, and saves the response
 * in LocalStore, or it toasts the server's error text. Both result callbacks hide the progress
 * bar. Each tile or row carries its menu item, and a click opens EventsListActivity with that
 * item's id and title. Filling needs the views that onCreateView injects.
 */
package com.zalmerio.android.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.EventsListActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.Locale;

public class EventsCategoryFragmentForPhone extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener {

    public static final String TAG = "EventsCategoryFragmentForPhone";
    @InjectView(R.id.fragments_events_category_scroll_container)
    LinearLayout scrollContentLayout;
    @InjectView(R.id.activity_events_relativeLayout_forthjuly)
    RelativeLayout forthJulyLayout;
    @InjectView(R.id.activity_events_relativeLayout_photography)
    RelativeLayout photographyLayout;
    @InjectView(R.id.activity_events_relativeLayout_music)
    RelativeLayout musicLayout;
    @InjectView(R.id.activity_events_relativeLayout_adventure)
    RelativeLayout adventureLayout;
    @InjectView(R.id.activity_events_relativeLayout_winefood)
    RelativeLayout wineFoodLayout;
    @InjectView(R.id.activity_events_textview_adventure)
    TextView adventureTextView;
    @InjectView(R.id.activity_events_imageview_adventurebg)
    ImageView adventureImageView;
    @InjectView(R.id.activity_events_relativeLayout_adventurecontainer)
    RelativeLayout adventureContainer;
    @InjectView(R.id.activity_events_textview_music)
    TextView musicTextView;
    @InjectView(R.id.activity_events_imageview_musicbg)
    ImageView musicImageView;
    @InjectView(R.id.activity_events_relativeLayout_musiccontainer)
    RelativeLayout musicContainer;
    @InjectView(R.id.activity_events_textview_photography)
    TextView photographyTextview;
    @InjectView(R.id.activity_events_imageview_photographybg)
    ImageView photographyImageView;
    @InjectView(R.id.activity_events_relativeLayout_photographycontainer)
    RelativeLayout photographyContainer;
    @InjectView(R.id.activity_events_textview_winefood)
    TextView wineFoodTextview;
    @InjectView(R.id.activity_events_imageview_winefoodbg)
    ImageView wineFoodImageView;
    @InjectView(R.id.activity_events_relativeLayout_winefoodcontainer)
    RelativeLayout wineFoodContainer;
    @InjectView(R.id.activity_events_textview_forthjuly)
    TextView forthJulyTextView;
    @InjectView(R.id.activity_events_imageview_forthjulybg)
    ImageView forthJulyImageView;
    @InjectView(R.id.activity_events_relativeLayout_forthjulycontainer)
    RelativeLayout forthJulyContainer;
    @InjectView(R.id.events_category_container)
    ScrollView eventsCategoryContainer;
    /**
     * Rebuilt from the response on each populate call, in server order; the position in this list
     * picks the tile or row.
     */
    ArrayList<MenuItemWithImage> menuItemWithImageList;
    /**
     * Starts as an empty string, not null, so a fetch without an earlier fetchEventsMenuId still
     * sends a request, with an empty id; only an explicit null skips the request.
     */
    String eventMenuId = "";
    /**
     * Sent with the request and compared in onWebServiceCompleted, so only the response to this
     * fetch gets handled.
     */
    private int EVENTS_CATEGORY_FETCH_REQUEST = 100;
    /**
     * Last parsed response, kept in a field so populateEventsCategories can read it after
     * onWebServiceCompleted stores it.
     */
    SubMenuResponse eventsCategoryResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to container.
        View rootView = inflater.inflate(R.layout.fragment_events_category, container, false);
        // Binds the fields and the tile click handlers to rootView; populateEventsCategories
        // touches these fields, so it depends on this call having run.
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    /**
     * Only stores the id; nothing is sent until fetchEventsCategoryFromServer is called.
     */
    public void fetchEventsMenuId(String menuId) {
        try {
            eventMenuId = menuId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchEventsCategoryFromServer() {
        try {
            if (eventMenuId != null) {

                // Show Progress Bar
                AbstractBaseActivity.showProgressBar(mActivity);

                MenuRequest menuRequest = new MenuRequest(eventMenuId);
                // A POST to the menu URL; the response body is parsed into SubMenuResponse and
                // delivered with request code 100.
                WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL,
                        "post", EVENTS_CATEGORY_FETCH_REQUEST, SubMenuResponse.class);
                service.setContentType(WebServiceArgs.ContentType.JSON);
                service.setAccept(WebServiceArgs.Accept.JSON);
                // The MenuRequest carrying eventMenuId is serialized as the JSON body, matching
                // the JSON content type set above.
                service.setRequest(menuRequest, SerializerFactory.SerializerType.JSON);
                // start web service.
                WebServiceManager manager = new WebServiceManager(this, getActivity());
                // The manager's own progress display is turned off, because the activity bar shown
                // above is the one that the two callbacks hide.
                manager.setShowProgress(false).execute(service);
            }
        } catch (Exception e) {
            // The progress bar is hidden here too, so it does not stay up when setting up or
            // starting the request throws.
            e.printStackTrace();
            // Hide Progress Bar
            AbstractBaseActivity.hideProgressBar(mActivity);
        }
    }

    /**
     * Each tile handler reads the MenuItemWithImage that populateEventsCategories set as the
     * container's tag. Before that, the tag is null, so getId throws inside
     * moveToEventsListActivity, its catch only prints the trace, and the click does nothing.
     */
    @OnClick(R.id.activity_events_relativeLayout_winefoodcontainer)
    public void onWineFoodContainerClick() {
        try {
            MenuItemWithImage menuItemWithImage = (MenuItemWithImage) wineFoodContainer.getTag();
            moveToEventsListActivity(menuItemWithImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_events_relativeLayout_adventurecontainer)
    public void onAdventureContainerClick() {
        try {
            MenuItemWithImage menuItemWithImage = (MenuItemWithImage) adventureContainer.getTag();
            moveToEventsListActivity(menuItemWithImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_events_relativeLayout_forthjulycontainer)
    public void onForthJulyContainerClick() {
        try {
            MenuItemWithImage menuItemWithImage = (MenuItemWithImage) forthJulyContainer.getTag();
            moveToEventsListActivity(menuItemWithImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_events_relativeLayout_musiccontainer)
    public void onMusicContainerClick() {
        try {
            MenuItemWithImage menuItemWithImage = (MenuItemWithImage) musicContainer.getTag();
            moveToEventsListActivity(menuItemWithImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_events_relativeLayout_photographycontainer)
    public void onPhotographyContainerClick() {
        try {
            MenuItemWithImage menuItemWithImage = (MenuItemWithImage) photographyContainer.getTag();
            moveToEventsListActivity(menuItemWithImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the item's id and title as extras. The title keeps the server's casing here, while
     * the extra rows pass it uppercased.
     */
    private void moveToEventsListActivity(MenuItemWithImage menuItemWithImage) {
        try {
            Intent switchActivity = new Intent(getActivity(), EventsListActivity.class);
            switchActivity.putExtra("MENU_EVENTS_CATEGORY_ID", menuItemWithImage.getId());
            switchActivity.putExtra("MENU_EVENTS_CATEGORY_NAME", menuItemWithImage.getTitle());
            startActivity(switchActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {
        try {
            if (null != response && requestCode == EVENTS_CATEGORY_FETCH_REQUEST) {
                eventsCategoryResponse = (SubMenuResponse) response;

                // A non-null item list counts as success: the views are filled first and then the
                // response is saved.
                if (eventsCategoryResponse.getMenuItems() != null) {
                    populateEventsCategories();

                    // Saved under the key right_menu_object so other code can read this response
                    // from local storage.
                    LocalStore.storeObject(getActivity(), "right_menu_object",
                            eventsCategoryResponse);
                } else {

                    // Picks the first message available: the error's messsage, then the first
                    // entry of errorMessages, then the response message. For example, with no
                    // error object and errorMessages of two entries, the toast shows the first
                    // entry. An empty array or a null message throws, the catch prints it, and no
                    // toast appears.
                    String errorMessage = "";
                    if (eventsCategoryResponse.getInfo() != null
                            && eventsCategoryResponse.getInfo().getError() != null
                            && eventsCategoryResponse.getInfo().getError().getMesssage() != null) {
                        errorMessage = eventsCategoryResponse.getInfo().getError().getMesssage()
                                .toString();

                    } else if (eventsCategoryResponse.getInfo() != null
                            && eventsCategoryResponse.getInfo().getErrorMessages() != null) {
                        errorMessage = eventsCategoryResponse.getInfo().getErrorMessages()[0]
                                .toString();
                    } else {

                        errorMessage = eventsCategoryResponse.getMessage().toString();
                    }

                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try block, so the bar goes away even when parsing or filling the views
        // threw.
        AbstractBaseActivity.hideProgressBar(mActivity);
    }

    /**
     * Items 0 to 4 fill the fixed tiles, and each later item inflates a new row appended to
     * scrollContentLayout. For example, 7 items fill all five tiles and add two rows. With 3
     * items, the photography and forthJuly tiles keep their layout content and get no tag.
     */
    private void populateEventsCategories() {
        try {
            if (eventsCategoryResponse != null && eventsCategoryResponse.getMenuItems() != null) {

                Log.d(TAG,
                        "Sub Menu Items Count : " + eventsCategoryResponse.getMenuItems().size());

                menuItemWithImageList = new ArrayList<MenuItemWithImage>();
                for (int index = 0; index < eventsCategoryResponse.getMenuItems().size(); index++) {

                    // Each item is cast to MenuItemWithImage; an item of another type throws, and
                    // the catch below stops the filling at that point.
                    menuItemWithImageList
                            .add((MenuItemWithImage) eventsCategoryResponse.getMenuItems().get(
                                    index));
                }

                // Universal Image Loader downloads and caches the category images.
                ImageLoader imageLoader = ImageLoader.getInstance();
                // The font is loaded once per call and shared by every tile and row title.
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/CronosPro-Regular.otf");
                for (int i = 0; i < menuItemWithImageList.size(); i++) {

                    final MenuItemWithImage menuItemWithImage = menuItemWithImageList.get(i);

                    if (i <= 4) {

                        if (i == 0) {

                            wineFoodContainer.setTag(menuItemWithImage);
                            imageLoader
                                    .displayImage(menuItemWithImage.getImage(), wineFoodImageView);
                            // Locale.ENGLISH keeps the uppercasing the same on every device
                            // locale; the Turkish locale, for example, would turn i into a dotted
                            // capital.
                            wineFoodTextview.setText(menuItemWithImage.getTitle().toUpperCase(
                                    Locale.ENGLISH));
                            wineFoodTextview.setTypeface(tf);
                        } else if (i == 1) {

                            musicContainer.setTag(menuItemWithImage);
                            imageLoader.displayImage(menuItemWithImage.getImage(), musicImageView);
                            musicTextView.setText(menuItemWithImage.getTitle().toUpperCase(
                                    Locale.ENGLISH));
                            musicTextView.setTypeface(tf);
                        } else if (i == 2) {
                            adventureContainer.setTag(menuItemWithImage);
                            imageLoader.displayImage(menuItemWithImage.getImage(),
                                    adventureImageView);
                            adventureTextView.setText(menuItemWithImage.getTitle().toUpperCase(
                                    Locale.ENGLISH));
                            adventureTextView.setTypeface(tf);
                        } else if (i == 3) {

                            photographyContainer.setTag(menuItemWithImage);
                            imageLoader.displayImage(menuItemWithImage.getImage(),
                                    photographyImageView);
                            photographyTextview.setText(menuItemWithImage.getTitle().toUpperCase(
                                    Locale.ENGLISH));
                            photographyTextview.setTypeface(tf);
                        } else if (i == 4) {

                            forthJulyContainer.setTag(menuItemWithImage);
                            imageLoader
                                    .displayImage(menuItemWithImage.getImage(), forthJulyImageView);
                            forthJulyTextView.setText(menuItemWithImage.getTitle().toUpperCase(
                                    Locale.ENGLISH));
                            forthJulyTextView.setTypeface(tf);
                        }

                    } else {

                        // Other Rows.
                        View orderHeader = getActivity().getLayoutInflater().inflate(
                                R.layout.fragment_events_category_others, null);
                        // The row is inflated with no parent, so its layout params are set here:
                        // full width and the category_height dimension, converted from float to
                        // int pixels.
                        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, (int) getActivity()
                                .getResources().getDimension(R.dimen.category_height));

                        orderHeader.setLayoutParams(LLParams);

                        RelativeLayout othersContainer = (RelativeLayout) orderHeader
                                .findViewById(R.id.activity_events_relativeLayout_otherscontainer);
                        ImageView othersImageView = (ImageView) orderHeader
                                .findViewById(R.id.activity_events_imageview_othersbg);
                        TextView othersTextView = (TextView) orderHeader
                                .findViewById(R.id.activity_events_textview_others);

                        // The tag mirrors the fixed tiles, but the row's click listener below uses
                        // the captured item, not this tag.
                        othersContainer.setTag(menuItemWithImage);
                        imageLoader.displayImage(menuItemWithImage.getImage(), othersImageView);
                        othersTextView.setText(menuItemWithImage.getTitle().toUpperCase(
                                Locale.ENGLISH));
                        othersTextView.setTypeface(tf);

                        ApplyTypeFace.getParentView(getActivity(), othersTextView);

                        scrollContentLayout.addView(orderHeader);

                        // The listener keeps the final menuItemWithImage of this pass. Unlike
                        // moveToEventsListActivity, it sends the title uppercased with the default
                        // locale.
                        orderHeader.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                Intent switchActivity = new Intent(getActivity(),
                                        EventsListActivity.class);
                                switchActivity.putExtra("MENU_EVENTS_CATEGORY_ID",
                                        menuItemWithImage.getId());
                                switchActivity.putExtra("MENU_EVENTS_CATEGORY_NAME",
                                        menuItemWithImage.getTitle().toUpperCase());
                                startActivity(switchActivity);
                            }
                        });

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the container becomes visible even when filling stopped
        // part-way on an exception.
        if (eventsCategoryContainer != null) {
            eventsCategoryContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides the progress bar; message and requestCode are not used, so no error is shown to
     * the user.
     */
    @Override
    public void onWebServiceError(String message, int requestCode) {
        // Hide Progress Bar
        AbstractBaseActivity.hideProgressBar(mActivity);
    }
}
