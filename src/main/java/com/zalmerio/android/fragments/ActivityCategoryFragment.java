/*
 * Shows a grid of activity categories fetched from the menu web service. A chosen category goes
 * either to the host activity (tablet) or to a new list screen (phone). fetchActivityItems posts a
 * MenuRequest. onWebServiceCompleted then fills the grid through displayMenusAndImages and
 * loadGridViewItems, caches the reply, and on tablet preselects a category. The static tablet flag
 * decides the layout, which progress indicator appears and how clicks are handled. ButterKnife
 * binds the views in onCreateView, so the grid, footer and scroll view can be used only after
 * that.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zalmerio.android.adapters.ShoppingCategoryAdapter;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.ActivitiesListActivityForPhone;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.NestedGridView;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityCategoryFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener,
        AdapterView.OnItemClickListener, DialogActions,View.OnClickListener {
    @InjectView(R.id.fragment_activitiescategory_gridview)
    NestedGridView mgridView;

    /**
     * Host activity as listener. It is assigned only on tablet in onAttach, so it stays null on
     * phone, and only tablet paths call it.
     */
    OnActivitesCategorySelectedListener mCallback;
    /**
     * Full item list from the last successful reply, including any item later moved to the footer
     * tile.
     */
    ArrayList<MenuItemWithImage> menuItemWithImageList;
    /**
     * Request code passed with the fetch and checked on completion to recognise this reply.
     */
    private static final int MENU_FETCH_REQUEST = 100;
    public static final String TAG = "ActivityCategoryFragment";
    private ShoppingCategoryAdapter activitiesCategoryAdapter;
    @InjectView(R.id.shoppingcategory_scrollview)
    ScrollView activitiesScrollView;
    /**
     * Category to highlight after the next load. Only the two-argument fetchActivityItems sets it
     * and nothing clears it, so later one-argument fetches reuse the old value.
     */
    private String categoryIDFromPushNotification;

    public ActivityCategoryFragment() {
    }

    /**
     * The container Activity must implement this interface so the frag can
     * deliver messages
     */
    public interface OnActivitesCategorySelectedListener {
        /**
         * Called when a category is selected
         */
        public void onActivityCategorySelected(String categoryID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against a missing grid; item taps are then handled by onItemClick.
        if (mgridView != null) {
            mgridView.setOnItemClickListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView;
        // Tablet and phone inflate different layouts. Both must contain the required grid and
        // scroll view IDs, or injection fails.
        if (AbstractBaseActivity.isTablet) {
            rootView = inflater.inflate(R.layout.fragment_activities_category_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_activities_category, container, false);
        }
        // Binds the annotated fields through the generated view injector. This must run before the
        // fields are used.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only tablet needs the callback, so phone hosts need not implement the interface.
        if (AbstractBaseActivity.isTablet) {
            // This makes sure that the container activity has implemented
            // the callback interface. If not, it throws an exception
            try {
                mCallback = (OnActivitesCategorySelectedListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnItemSelectedListener");
            }
        }
    }

    public void fetchActivityItems(String menuID) {
        try {
            // A null menu ID does nothing: no request is sent and no progress bar is shown.
            if (menuID != null) {

                // Phone shows the activity's progress bar here and hides it on completion or
                // error. Tablet instead asks WebServiceManager for its own indicator below, so
                // only one indicator shows at a time.
                if (!AbstractBaseActivity.isTablet)
                    AbstractBaseActivity.showProgressBar(mActivity);

                // Fetch Menus
                MenuRequest menuRequest = new MenuRequest(menuID);
                WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL, "post",
                        MENU_FETCH_REQUEST, SubMenuResponse.class);
                service.setContentType(WebServiceArgs.ContentType.JSON);
                service.setAccept(WebServiceArgs.Accept.JSON);
                service.setRequest(menuRequest, SerializerFactory.SerializerType.JSON);
                // The reply arrives later in onWebServiceCompleted or onWebServiceError, tagged
                // with MENU_FETCH_REQUEST.
                new WebServiceManager(this, getActivity()).setShowProgress(AbstractBaseActivity.isTablet).execute(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If building or sending the request throws, the phone progress bar is hidden here so
            // it is not left showing.
            if (!AbstractBaseActivity.isTablet)
                AbstractBaseActivity.hideProgressBar(mActivity);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceCompleted
     * (java.lang.Object, int)
     */
    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {

        // Null replies and other request codes skip straight to the progress-bar hide at the end.
        if (response != null && requestCode == MENU_FETCH_REQUEST) {
            try {
                SubMenuResponse subMenuResponse = (SubMenuResponse) response;
                // A null code marks success. Any non-null code takes the toast branch below and
                // leaves the grid untouched.
                if (subMenuResponse != null && subMenuResponse.getCode() == null) {
                    // Empties the adapter from an earlier load; displayMenusAndImages then builds
                    // a new one.
                    if (activitiesCategoryAdapter != null) {
                        activitiesCategoryAdapter.clear();
                        activitiesCategoryAdapter.notifyDataSetChanged();
                    }
                    displayMenusAndImages(subMenuResponse);
                    // Creating Local Store
                    LocalStore.storeObject(getActivity(), "right_menu_object", subMenuResponse);
                    if (AbstractBaseActivity.isTablet && subMenuResponse.getMenuItems() != null) {
                        try {
                            // When opened from a push, this highlights the item whose ID matches,
                            // ignoring case, and does not call the host. If nothing matches,
                            // nothing is highlighted. On tablet every item goes into the grid, so
                            // index i is also its grid position.
                            if (categoryIDFromPushNotification != null) {
                                for (int i = 0; i < subMenuResponse.getMenuItems().size(); i++) {
                                    MenuItemWithImage menuItemWithImage = subMenuResponse.getMenuItems().get(i);
                                    if (menuItemWithImage.getId().equalsIgnoreCase(categoryIDFromPushNotification)) {
                                        activitiesCategoryAdapter.setSelectedItemPosition(i);
                                        break;
                                    }
                                }

                            } else {
                                // Otherwise the first category is reported to the host. An empty
                                // list throws here, and the inner catch ends this step.
                                MenuItemWithImage menuItemWithImage = subMenuResponse.getMenuItems().get(0);
                                mCallback.onActivityCategorySelected(menuItemWithImage.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    String message = "";
                    // Message precedence: info's single error message, then the first of info's
                    // error messages, then the top-level message. If getError() returns null while
                    // getInfo() is set, the error messages are tried next.
                    if (subMenuResponse.getInfo() != null && subMenuResponse.getInfo().getError() != null
                            && subMenuResponse.getInfo().getError().getMesssage() != null)
                        message = subMenuResponse.getInfo().getError().getMesssage().toString();
                    else if (subMenuResponse.getInfo() != null && subMenuResponse.getInfo().getErrorMessages() != null) {
                        message = subMenuResponse.getInfo().getErrorMessages()[0].toString();
                    } else {
                        // Last fallback. A null top-level message throws and is caught below, so
                        // no toast appears.
                        message = subMenuResponse.getMessage().toString();
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                // The scroll view is revealed after either outcome, but an exception earlier in
                // this block skips it.
                activitiesScrollView.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every completion, including null replies and other request codes.
        if (!AbstractBaseActivity.isTablet)
            AbstractBaseActivity.hideProgressBar(mActivity);
    }

    /**
     * Builds a new adapter over the given list and hides the footer. Callers that need the footer
     * must show it again afterwards, so the call order matters.
     */
    private void loadGridViewItems(List<MenuItemWithImage> menuItemWithImages) {
        try {
            activitiesCategoryAdapter = new ShoppingCategoryAdapter(getActivity(),
                    R.layout.layout_item_categories, menuItemWithImages, "#512B1C");
            mgridView.setAdapter(activitiesCategoryAdapter);
            if (footerContentLayout != null)
                footerContentLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marked optional, so a layout without this ID leaves the field null instead of failing
     * injection.
     */
    @InjectView(R.id.grid_footer_content_layout)
    @Optional
    RelativeLayout footerContentLayout;

    /*
     * Displaying menus list
     */
    private void displayMenusAndImages(SubMenuResponse subMenuResponse) {
        try {
            List<MenuItemWithImage> menuItemWithImages = new ArrayList<MenuItemWithImage>();
            if (subMenuResponse != null) {
                //Displaying Product Items...
                menuItemWithImageList = subMenuResponse.getMenuItems();
                // On phone with an odd item count, all items but the last fill the grid and the
                // last becomes a full-width footer tile. For example, 5 items give 4 grid cells
                // and 1 footer tile. Even counts, and tablets as judged by CommonUtils, put every
                // item in the grid.
                if (!CommonUtils.isTablet(getActivity())) {
                    if (subMenuResponse.getMenuItems().size() % 2 != 0) {
                        for (int i = 0; i < menuItemWithImageList.size() - 1; i++) {
                            MenuItemWithImage menuItemWithImage = menuItemWithImageList.get(i);
                            menuItemWithImages.add(menuItemWithImage);
                        }
                        // Must come before the footer is shown, because loadGridViewItems hides
                        // the footer.
                        loadGridViewItems(menuItemWithImages);
                        // Displaying Other products besides brands on footer.
                        MenuItemWithImage menuItemWithImg = menuItemWithImageList
                                .get(menuItemWithImageList.size() - 1);
                        View orderHeader = (View) getActivity().getLayoutInflater().inflate(
                                R.layout.fragment_events_category_others, null);
                        // The footer tile spans the full width, with its height taken from the
                        // category_height dimension.
                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                (int) getActivity().getResources().getDimension(R.dimen.category_height));
                        orderHeader.setLayoutParams(LLParams);
                        RelativeLayout othersContainer = (RelativeLayout) orderHeader
                                .findViewById(R.id.activity_events_relativeLayout_otherscontainer);
                        RelativeLayout othersLayout = (RelativeLayout) orderHeader
                                .findViewById(R.id.activity_events_relativeLayout_others);
                        othersLayout.setBackgroundColor(Color.parseColor("#543020"));
                        ImageView othersImageView = (ImageView) orderHeader
                                .findViewById(R.id.activity_events_imageview_othersbg);
                        TextView othersTextView = (TextView) orderHeader
                                .findViewById(R.id.activity_events_textview_others);
                        // The menu item is stored as the tag so the click listener below can read
                        // it back.
                        othersContainer.setTag(menuItemWithImg);
                        orderHeader.setTag(menuItemWithImg);
                        ImageLoader.getInstance().displayImage(menuItemWithImg.getImage(), othersImageView);
                        othersTextView.setText(menuItemWithImg.getTitle().toUpperCase(Locale.ENGLISH));
                        ApplyTypeFace.getParentView(getActivity(), othersTextView);
                        // addView runs before the null check below, so a missing footer layout
                        // throws here and the outer catch swallows it. Earlier footer views are
                        // removed before the new one is appended.
                        footerContentLayout.removeAllViews();
                        footerContentLayout.addView(orderHeader);
                        if (footerContentLayout != null)
                            footerContentLayout.setVisibility(View.VISIBLE);
                        // A footer tap opens the phone list screen with the same extra keys as a
                        // grid item tap, using the item's upper-cased title.
                        orderHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null) {
                                    MenuItemWithImage menuItemWithImage = (MenuItemWithImage) view.getTag();
                                    Intent switchActivity = new Intent(getActivity(), ActivitiesListActivityForPhone.class);
                                    switchActivity.putExtra("categoryID", menuItemWithImage.getId());
                                    switchActivity.putExtra("categoryName", menuItemWithImage.getTitle().toUpperCase());
                                    startActivity(switchActivity);
                                }
                            }
                        });
                    } else {
                        loadGridViewItems(menuItemWithImageList);
                    }
                } else {
                    loadGridViewItems(menuItemWithImageList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelrovex.ws.core.WebService.OnWebServiceCompletedListener#onWebServiceError
     * (java.lang.String, int)
     */
    @Override
    public void onWebServiceError(String error, int requestCode) {
        // Only logs the error; no toast is shown. The phone progress bar is hidden to pair with
        // the one shown in fetchActivityItems.
        Log.e(TAG, error);
        if (!AbstractBaseActivity.isTablet)
            AbstractBaseActivity.hideProgressBar(mActivity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(TAG, "Inside onItemClick()");
        // The category ID comes from the grid cell's button tag, so the adapter must set that tag.
        // The phone path takes the name from the button text.
        Button button = (Button) view.findViewById(R.id.activity_category_griditem_button);
        if (AbstractBaseActivity.isTablet) {
            String categoryID = button.getTag().toString();
            // Tablet highlights the tapped cell and lets the host load that category. This relies
            // on mCallback set in onAttach.
            activitiesCategoryAdapter.setSelectedItemPosition(position);
            mCallback.onActivityCategorySelected(categoryID);
        } else {
            String categoryID = button.getTag().toString();
            String categoryName = button.getText().toString();
            // Phone opens the list screen, passing the ID and name under categoryID and
            // categoryName.
            Intent switchActivity = new Intent(getActivity(), ActivitiesListActivityForPhone.class);
            switchActivity.putExtra("categoryID", categoryID);
            switchActivity.putExtra("categoryName", categoryName);
            startActivity(switchActivity);
        }
    }

    @Override
    public void onPositiveButtonClicked(int tag) {
        // Do nothing.
    }

    @Override
    public void onNegativeButtonClicked(int tag) {
        // Do Nothing.
    }

    // Click Events
    @Override
    public void onClick(View v) {

    }

    /**
     * Exposes the current adapter. Each load replaces it, so a reference held from before may no
     * longer be the one in the grid.
     */
    public ShoppingCategoryAdapter getShoppingCategoryAdapter() {
        return activitiesCategoryAdapter;
    }

    public void setShoppingCategoryAdapter(
            ShoppingCategoryAdapter shoppingCategoryAdapter) {
        this.activitiesCategoryAdapter = shoppingCategoryAdapter;
    }

    /**
     * Stores the push category for onWebServiceCompleted to highlight, then runs the normal fetch.
     */
    public void fetchActivityItems(String menuID, String categoryIDFromPushNotification) {
        this.categoryIDFromPushNotification = categoryIDFromPushNotification;
        fetchActivityItems(menuID);
    }
}
