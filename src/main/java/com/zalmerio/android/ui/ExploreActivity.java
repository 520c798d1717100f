/*
 * Shows one explore screen with three category tiles, filled from a submenu fetched from the
 * server for the menu id passed in the launching intent. onCreate picks the tablet or phone
 * layout, shows a one-time help overlay, injects views and posts the menu request.
 * onWebServiceCompleted caches the response and hands it to displayMenusAndImages, which writes
 * each item's id into its tile's tag. The click handlers read that tag, write selection values to
 * LocalStore and start the phone or tablet category screen.
 */
package com.zalmerio.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Fetches the explore sub menus from the server and displays them.
 */
public class ExploreActivity extends AbstractBaseActivity implements WebService.OnWebServiceCompletedListener, View.OnClickListener {

    @InjectView(R.id.image_activities) ImageView activitiesImageViewArrow;
    @InjectView(R.id.image_accomodations) ImageView accomodationsImageViewArrow;
    @InjectView(R.id.image_events) ImageView eventsImageViewArrow;
    @InjectView(R.id.activity_explore_imageview_eventsbg) ImageView eventsImageView;
    @InjectView(R.id.activity_explore_imageview_accomodations) ImageView accomodationsImageView;
    @InjectView(R.id.activity_explore_imageview_activitiesbg) ImageView activitiesImageView;
    @InjectView(R.id.activity_explore_linearlayout_contentarea) LinearLayout exploreContainerLayout;

    @InjectView(R.id.activity_explore_relativeLayout_accomodationscontainer) RelativeLayout accomodationsRelativeLayout;
    @InjectView(R.id.activity_explore_textview_accomodations) TextView accomodationsTextView;
    @InjectView(R.id.activity_explore_relativeLayout_activitiescontainer) RelativeLayout activitiesRelativeLayout;
    @InjectView(R.id.activity_explore_textview_activities) TextView activitiesTextView;
    @InjectView(R.id.activity_explore_relativeLayout_eventscontainer) RelativeLayout eventsRelativeLayout;
    @InjectView(R.id.activity_explore_textview_events) TextView eventstextView;

    @InjectView(R.id.activity_footer_my_account_text) TextView myAccountTextView;
    @InjectView(R.id.activity_footer_share_icon_layout) View shareLinearLayout;
    @InjectView(R.id.activity_footer_exclusives_icon_layout) View exclusiveLinearLayout;
    @InjectView(R.id.activity_footer_phone_icon_layout) View callusLinearLayout;
    @InjectView(R.id.activity_footer_exclusives_text) TextView exclusiveTextView;
    @InjectView(R.id.activity_footer_phone_text) TextView callusTextView;
    @InjectView(R.id.activity_footer_share_text) TextView shareTextView;
    @InjectView(R.id.activity_footer_phone_icon) ImageView callusImageView;
    /**
     * Help overlay views, looked up directly in onCreate rather than injected, so onClick can
     * compare the clicked view against them.
     */
    private ImageView overlayLayout,helpscreen_imageview;

    public static final String TAG = "ExploreActivity";
    private String menuID;
    /**
     * Menu items from the last successful response; positions 0 to 2 map to the accommodations,
     * events and activities tiles.
     */
    ArrayList<MenuItemWithImage> menuItemWithImageList;
    /**
     * Request code sent with the menu fetch and matched in onWebServiceCompleted to tell this
     * response apart from ones the base class handles.
     */
    private static final int MENU_FETCH_REQUEST = 100;
    private Button exclusivesCountButton;
    private ToDoListFragment toDoListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any NullPointerException during setup, for instance from an intent without extras, is
        // printed and the remaining steps after it are skipped.
        try{
            super.onCreate(savedInstanceState);
            if(isTablet){
                setContentView(R.layout.activity_explore_tablet);
            }else{
                setContentView(R.layout.activity_explore);
            }

            overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
            helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);
            SharedPreferences settings = getSharedPreferences("HELP_SCREEN", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The count works as a flag: 0, the default when never written, shows the overlay and
            // help image, then 1 is committed so later launches hide them. Example: the first
            // launch reads 0, shows the help and stores 1; the next launch reads 1 and takes the
            // else branch.
            int helpScreenCount = settings.getInt("RIGHTSLIDER_HELPSCREEN_COUNT", 0);

            if (helpScreenCount == 0) {
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setClickable(true);
                overlayLayout.setFocusable(true);
                overlayLayout.setOnClickListener(this);
                helpscreen_imageview.setVisibility(View.VISIBLE);
                helpscreen_imageview.setOnClickListener(this);
                editor.putInt("RIGHTSLIDER_HELPSCREEN_COUNT", 1);
                editor.commit();
            }else{
                helpscreen_imageview.setVisibility(View.INVISIBLE);
                overlayLayout.setVisibility(View.INVISIBLE);

            }
            // Injection has to follow setContentView, because the views are looked up in the
            // content just set; it also attaches the click listeners on the three tiles.
            ButterKnife.inject(this);
            super.init();
            menuID = getIntent().getExtras().get("exploreMenuID").toString();
            exclusivesCountButton = (Button)findViewById(R.id.exclusives_count_button);
            toDoListFragment =  (ToDoListFragment)getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
            // A request is only built and sent when a menu id was read from the intent.
            if(menuID != null){
                MenuRequest menuRequest = new MenuRequest(menuID);
                fetchMenusFromServer(menuRequest);
            }
            handleHeaderFooterElements();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void handleHeaderFooterElements(){
        try {
            // The share and exclusives footer entries are hidden with INVISIBLE rather than GONE,
            // so they keep their space in the footer layout.
            shareLinearLayout.setVisibility(View.INVISIBLE);
            exclusiveLinearLayout.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request for the Menu Herarchy from the Server.
     */
    private void fetchMenusFromServer(MenuRequest menuRequest) {
        try {
            // The progress bar is shown here and WebServiceManager is told not to show its own. It
            // is hidden again in onWebServiceCompleted, in onWebServiceError, or in the catch
            // below if building the request throws.
            AbstractBaseActivity.showProgressBar(this);
            // POSTs the MenuRequest serialized as JSON to the menu URL, with SubMenuResponse.class
            // given as the response type and MENU_FETCH_REQUEST as the code echoed back to the
            // callbacks.
            WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL,
                    "post", MENU_FETCH_REQUEST, SubMenuResponse.class);

            service.setContentType(WebServiceArgs.ContentType.JSON);
            service.setAccept(WebServiceArgs.Accept.JSON);
            service.setRequest(menuRequest, SerializerFactory.SerializerType.JSON);

            new WebServiceManager(this, this).setShowProgress(false).execute(service);
        } catch (Exception e) {
            e.printStackTrace();
            AbstractBaseActivity.hideProgressBar(this);
        }
    }


    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {
        try {
            // A null response is ignored.
            if (response != null) {
                String error = null;
                switch (requestCode) {
                    case MENU_FETCH_REQUEST:
                        SubMenuResponse wsMenuResponse = (SubMenuResponse) response;
                        if (wsMenuResponse.getMenuItems() != null) {
                            // Only responses that carry a menu list are cached, under the key
                            // exploreMenuID, and the content area is made visible only after the
                            // tiles are filled.
                            LocalStore.storeObject(this, "exploreMenuID" ,(SubMenuResponse) response);
                            displayMenusAndImages((SubMenuResponse) response);
                            exploreContainerLayout.setVisibility(View.VISIBLE);
                        }else{
                            // The error text is chosen in order: info's error message, else the
                            // first entry of info's error messages, else the top-level message.
                            // Example: a response whose info has no error object but an
                            // errorMessages array of two entries shows the first entry.
                            if (wsMenuResponse.getInfo() != null && wsMenuResponse.getInfo().getError() != null && wsMenuResponse.getInfo().getError().getMesssage() != null) {
                                error = wsMenuResponse.getInfo().getError().getMesssage().toString();
                            } else if (wsMenuResponse.getInfo() != null && wsMenuResponse.getInfo().getErrorMessages() != null) {
                                error = wsMenuResponse.getInfo().getErrorMessages()[0].toString();
                            }else {
                                error = wsMenuResponse.getMessage().toString();
                            }
                            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                        }
                        AbstractBaseActivity.hideProgressBar(this);
                        break;
                    // Request codes other than the menu fetch are handled by the base class.
                    default:
                        super.onWebServiceCompleted(response, requestCode);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AbstractBaseActivity.hideProgressBar(this);
        }
    }

    /**
     * Loop through the elements of the submenus and load the respective images
     * @param subMenuResponse
     */

    private void displayMenusAndImages(SubMenuResponse subMenuResponse) {
        // Items are matched to tiles by position, not by id or title: index 0 fills
        // accommodations, 1 events, 2 activities, and any later items are skipped. Example: with
        // only two items the activities tile keeps a null tag, so onActivitiesLayoutClick returns
        // without doing anything.
        try {
            if(subMenuResponse != null && subMenuResponse.getMenuItems() != null){
                Log.d(TAG, "Sub Menu Items Count : "+subMenuResponse.getMenuItems().size());
                menuItemWithImageList = subMenuResponse.getMenuItems();
                // The typeface is loaded once from assets and shared by all three tile titles.
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/CronosPro-Regular.otf");
                for(int i=0;i<menuItemWithImageList.size();i++){
                    MenuItemWithImage menuItemWithImage = menuItemWithImageList.get(i);
                    switch (i) {
                        case 0:
                            // The tag holds the menu item id; the click handler reads it back with
                            // toString() to pass on as the next screen's menu id.
                            accomodationsRelativeLayout.setTag(menuItemWithImage.getId());
                            ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(), accomodationsImageView);
                            // Titles are upper-cased with the English locale so the result does
                            // not depend on the device locale, for example the Turkish dotted i,
                            // then passed to trimTextForView with a limit of 15.
                            accomodationsTextView.setText(CommonUtils.trimTextForView(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH), 15));
                            accomodationsImageViewArrow.setImageResource(R.drawable.list_arrow_white);
                            accomodationsTextView.setTypeface(font);
                            break;
                        case 1:
                            eventsRelativeLayout.setTag(menuItemWithImage.getId());
                            ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(), eventsImageView);
                            eventstextView.setText(CommonUtils.trimTextForView(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH), 15));
                            eventsImageViewArrow.setImageResource(R.drawable.list_arrow_white);
                            eventstextView.setTypeface(font);
                            break;
                        case 2:
                            activitiesRelativeLayout.setTag(menuItemWithImage.getId());
                            ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(), activitiesImageView);
                            activitiesTextView.setText(CommonUtils.trimTextForView(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH), 15));
                            activitiesImageViewArrow.setImageResource(R.drawable.list_arrow_white);
                            activitiesTextView.setTypeface(font);
                            break;
                        default:
                            break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceError(String error, int requestCode) {
        // Errors are only logged; the progress bar shown in fetchMenusFromServer is hidden and the
        // content area is left as it was.
        Log.d(TAG, error);
        AbstractBaseActivity.hideProgressBar(this);

    }

    @OnClick(R.id.activity_explore_relativeLayout_eventscontainer)
    public void onEventLayoutClick() {
        // Clears the stored right-menu object and records the events type under EXCLUSIVE_TYPE
        // before switching; only the tablet screen also receives the tile title, upper-cased.
        try {
            LocalStore.storeObject(this, "right_menu_object", null);
            LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.EVENTS.getStatusCode());
            Intent switchActivity;
            if(isTablet){
                switchActivity =  new Intent(this, EventsCategoryActivityForTablet.class);
                switchActivity.putExtra("MENUID_EVENTS_TITLE", eventstextView.getText().toString().trim().toUpperCase());
                switchActivity.putExtra("MENUID_EVENTS", eventsRelativeLayout.getTag().toString());
            }else{
                switchActivity =  new Intent(this, EventsCategoryActivityForPhone.class);
                switchActivity.putExtra("MENUID_EVENTS", eventsRelativeLayout.getTag().toString());
            }
            startActivity(switchActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * Method to handle the event on click of the Activities Layout.
     */
    @OnClick(R.id.activity_explore_relativeLayout_activitiescontainer)
    public void onActivitiesLayoutClick() {
        // A null tag means displayMenusAndImages never filled this tile, because the list had
        // fewer than three items or no response arrived, so the click is ignored.
        if (activitiesRelativeLayout.getTag() == null) {
            return;
        }
        LocalStore.storeObject(this, "right_menu_object", null);
        // Besides the general right-menu object, this path also clears the stored accommodation
        // object.
        LocalStore.storeObject(this, "right_menu_accommodation_object", null);
        LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.ACTIVITIES.getStatusCode());
        Intent switchActivity;
        if(isTablet){
            switchActivity =  new Intent(this, ActivitiesCategoryWrapperActivityForTablet.class);
            switchActivity.putExtra("activitiesMenuTitle", activitiesTextView.getText().toString().trim().toUpperCase());
        }else{
            switchActivity =  new Intent(this, ActivityCategoryWrapperActivityForPhone.class);
        }
        // Both phone and tablet screens receive the menu id under activityMenuID; only the tablet
        // screen also gets the title.
        switchActivity.putExtra("activityMenuID", activitiesRelativeLayout.getTag().toString());
        startActivity(switchActivity);
    }

    /**
     * Method to handle the event on click of the Accommodations Layout.
     */
    @OnClick(R.id.activity_explore_relativeLayout_accomodationscontainer)
    public void onAccommodationLayoutClick() {
        // Same guard as the activities tile: a tile without a menu id ignores the click.
        if (accomodationsRelativeLayout.getTag() == null) {
            return;
        }
        LocalStore.storeObject(this, "right_menu_object", null);
        LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.ACCOMMODATIONS.getStatusCode());
        Intent switchActivity;
        if(isTablet){
            switchActivity =  new Intent(this, AccommodationCategoryActivityForTablet.class);
            switchActivity.putExtra("MENUID_ACCOMMODATION_TITLE", accomodationsTextView.getText().toString().trim().toUpperCase());
            switchActivity.putExtra("MENUID_ACCOMMODATION", accomodationsRelativeLayout.getTag().toString());
        }else{
            switchActivity =  new Intent(this, AccommodationCategoryActivityForPhone.class);
            switchActivity.putExtra("MENUID_ACCOMMODATION", accomodationsRelativeLayout.getTag().toString());
        }
        startActivity(switchActivity);
    }

    @Override
    public void onClick(View view) {
        // Tapping either the help image or the overlay hides both; any other view is passed on to
        // the base class.
        if(view == helpscreen_imageview || view == overlayLayout){
            helpscreen_imageview.setVisibility(View.INVISIBLE);
            overlayLayout.setVisibility(View.INVISIBLE);
        }
        else{
            super.onClick(view);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passes the exclusives count button and the to-do fragment found in onCreate to the base
        // class's footer count update when the activity is restarted after being stopped.
        AbstractBaseActivity.UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
    }

    @Override
    public void onBackPressed() {
        // The update runs after super.onBackPressed(), which may already have started finishing
        // the activity.
        super.onBackPressed();
        AbstractBaseActivity.UpdateFooterCountValues(this, null, exclusivesCountButton, toDoListFragment);
    }

}
