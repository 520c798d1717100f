/*
 * Shows a paginated list of activities for one activity type, fetched page by page as JSON from a
 * web service. fetchActivitiesList resets paging and requests page 1. onWebServiceCompleted
 * appends each page to the shared activitiesList that backs the adapter. onLoadMore requests the
 * next page until the current page equals the total. A tap opens the item's details, through a
 * callback on tablets or a new activity on phones. A long press starts a drag of the row, and a
 * drop on the footer handle opens a request-info popover for that item.
 * initializeActivitiesListFragment depends on the host activity's subheader, slider and handle
 * views, so it needs the fragment's view to exist.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zalmerio.android.adapters.ActvitiesListAdapter;
import com.zalmerio.android.domain.Activities;
import com.zalmerio.android.domain.ActivitiesListRequest;
import com.zalmerio.android.domain.ActivityListResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.ActivitiesDetailActivityForPhone;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.PopoverView;
import com.zalmerio.app.R;
import com.handmark.pulltorefresh.library.LoadMoreListView;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is used to list the available Activities based on the
 * Activity Type Category
 *
 */
public class ActivitiesListFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, View.OnClickListener,
        PopoverView.PopoverViewDelegate, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    /**
     * Log tag for this fragment's debug output.
     */
    public static final String TAG = "ActivitiesListFragment";
    @InjectView(R.id.fragment_activitieslist_listview)
    LoadMoreListView activitiesListview;
    @InjectView(R.id.fragment_activitieslist_rightslider)
    ImageView rightSliderButton;
    @InjectView(R.id.fragment_activitieslist_overlay_layout)
    RelativeLayout actvitiesListoverlayLayout;
    @InjectView(R.id.emptyElement)
    TextView emptyElementTextView;
    @InjectView(R.id.activities_list_container)
    FrameLayout activitiesListContainer;
    @InjectView(R.id.fragment_activitieslist_imageview_draganimation)
    @Optional
    ImageView dragAnimationImageView;

    /**
     * Built when page 1 arrives and wraps activitiesList itself, so adding to that list and then
     * calling notifyDataSetChanged refreshes the rows.
     */
    ActvitiesListAdapter activitiesListAdapter = null;

    private View subHeaderBackIcon;
    /**
     * Assigned only in onAttach on tablets, and onItemClick uses it only on tablets.
     */
    OnActivitesListItemClickListener mProductListItemCallback;

    /**
     * Request code passed to WebServiceArgs and compared in onWebServiceCompleted to recognise
     * this fragment's list response.
     */
    private int ACTIVITY_LIST_REQUEST = 100;
    /**
     * Rows from all pages loaded so far, in arrival order. It is cleared when paging restarts at
     * page 1 and when the server returns an error.
     */
    private List<Activities> activitiesList = new ArrayList<Activities>();

    /**
     * Hint animation started on a long press and stopped when a drag exits a view or ends.
     */
    AnimationDrawable dragAnimationDrawable = null;
    /**
     * Item captured by the most recent long press and read when a drop lands on the footer handle.
     */
    Activities activities = null;

    RelativeLayout subheaderLayout;
    RelativeLayout slidingDrawerContent;
    FrameLayout footerHandleLayout;

    RelativeLayout shoppingCategoryOverlaylayLayout;
    View rootView = null;
    private String activityID;


    /**
     * 1-based number of the last page requested or loaded. onLoadMore increments it before the
     * request, so after page 2 loads the next scroll asks for page 3.
     */
    private int currentPages;
    private int totalPages;

    public interface OnActivitesListItemClickListener {
        public void onActivitiesListItemClicked(String activityID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // If inflation or injection throws, the exception is printed and rootView is returned as
        // it stands, possibly null.
        try {
            rootView = inflater.inflate(R.layout.fragment_activitieslist, container, false);
            ButterKnife.inject(this, rootView);
            AbstractBaseActivity.slidingMenu.setMode(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listeners are attached once injection has filled the fields. The load-more listener
        // is later removed when the last page arrives.
        activitiesListview.setOnLoadMoreListener(this);
        activitiesListview.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Phones need no callback, because onItemClick starts the detail activity directly there.
        if (AbstractBaseActivity.isTablet) {
            try {
                mProductListItemCallback = (OnActivitesListItemClickListener) activity;
            } catch (ClassCastException e) {
                // The cast fails when the host activity does not implement
                // OnActivitesListItemClickListener; it is rethrown with a message naming the
                // activity.
                throw new ClassCastException(activity.toString()
                        + " must implement OnItemSelectedListener");
            }
        }
    }

    /**
     * This method used to set the view elemnts
     */
    public void initializeActivitiesListFragment() {
        try {
            // On tablets the drag image is taken from the host activity's layout in place of the
            // injected one, and the slider is hidden. On phones the overlay is replaced by one
            // from the activity, and the slider is shown with its clicks routed to onClick.
            if (AbstractBaseActivity.isTablet) {
                subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.subheader_layout);
                dragAnimationImageView = (ImageView) getActivity().findViewById(R.id.activity_activitiescategory_tablet_imageview_draganimation);
                rightSliderButton.setVisibility(View.GONE);
            } else {
                subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.subheader_layout);
                actvitiesListoverlayLayout = (RelativeLayout) getActivity().findViewById(R.id.fragment_product_list_overlay_layout);
                rightSliderButton.setVisibility(View.VISIBLE);
                rightSliderButton.setOnClickListener(this);
            }
            subheaderLayout.setVisibility(View.VISIBLE);
            subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));

            if (!AbstractBaseActivity.isTablet) {
                subHeaderBackIcon = ButterKnife.findById(getActivity(), R.id.subheader_back_icon);
                subHeaderBackIcon.setOnClickListener(this);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // The handle is the drop target that onDragItemDropped tests against.
            footerHandleLayout = (FrameLayout) getActivity().findViewById(R.id.handle);
            footerHandleLayout.setOnDragListener(new ListItemDragListener());

            /**Walks up to the topmost View ancestor of getView() and sets the drag listener on it */
            ViewParent parent = getView().getParent();
            // The loop body is empty. It climbs while the next parent is a View, stopping at the
            // topmost View ancestor, so drags over the whole hierarchy also reach a
            // ListItemDragListener.
            for (; parent.getParent() != null && parent.getParent() instanceof View; parent = parent.getParent()) {
            }
            if (parent != null && parent instanceof View) {
                ((View) parent).setOnDragListener(new ListItemDragListener());
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * This method used to featch the ActivitiesListResponse from the server
     */
    private void fetchActivitiesListFromServer(String activityID, int page, boolean isProgressNeed) {
        try {

            if (isProgressNeed) {
                AbstractBaseActivity.showProgressBar(rootView);
                activitiesListContainer.setVisibility(View.GONE);
            }

            ActivitiesListRequest activitiesListRequest = new ActivitiesListRequest();
            activitiesListRequest.setActivityTypeId(activityID);
            // The page number travels in the request as a string.
            activitiesListRequest.setPage(String.valueOf(page));

            // POST to the activities URL. The JSON reply is deserialized into ActivityListResponse
            // and handed to onWebServiceCompleted together with ACTIVITY_LIST_REQUEST.
            WebServiceArgs webServiceArgs = new WebServiceArgs(ZalmeRioConstants.ACTIVITIES_URL, "post", ACTIVITY_LIST_REQUEST, ActivityListResponse.class);
            webServiceArgs.setContentType(WebServiceArgs.ContentType.JSON);
            webServiceArgs.setAccept(WebServiceArgs.Accept.JSON);
            webServiceArgs.setRequest(activitiesListRequest, SerializerFactory.SerializerType.JSON);

            WebServiceManager webServiceManager = new WebServiceManager(this, getActivity());
            // The manager's own progress display is turned off, because this fragment shows and
            // hides its own progress bar.
            webServiceManager.setShowProgress(false).execute(webServiceArgs);
        } catch (Exception e) {
            e.printStackTrace();
            AbstractBaseActivity.hideProgressBar(rootView);
        }
    }


    @Override
    public void onWebServiceCompleted(final Object response, final int requestCodeId) {
        try {
            // Null responses and other request codes are ignored entirely, including the
            // progress-bar handling below.
            if (response != null && requestCodeId == ACTIVITY_LIST_REQUEST) {
                ActivityListResponse activitiesListResponse = (ActivityListResponse) response;
                // A null code means success; any non-null code takes the error branch, which
                // replaces the list with a message.
                if (activitiesListResponse.getCode() == null) {

                    Activities[] activitiesArray = activitiesListResponse.getActivities();
                    try{
                        // Page 1 starts a fresh list: counters reset, old rows cleared, and a new
                        // adapter and empty view installed. Later pages skip this block and
                        // append.
                        if (activitiesListResponse.getCurrentPage() == 1) {
                            totalPages = 0;
                            currentPages = 1;
                            if (activitiesListAdapter != null) {
                                activitiesListAdapter = null;
                                activitiesList.clear();
                                emptyElementTextView.setText("");
                            }
                            activitiesListAdapter = new ActvitiesListAdapter(getActivity(), activitiesList);
                            activitiesListview.setAdapter(activitiesListAdapter);
                            activitiesListview.setEmptyView(emptyElementTextView);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }


                    // An empty page leaves the load-more listener in place, and onLoadMoreComplete
                    // is not called.
                    if (activitiesArray != null && activitiesArray.length > 0) {

                        int activitiesCount = activitiesArray.length;

                        Log.d(TAG, "Activities List size before iteration:" + activitiesCount);

                        for (Activities products : activitiesArray) {
                            activitiesList.add(products);
                        }
                        // The adapter is only null here if the page-1 block above threw before
                        // creating it.
                        if (activitiesListAdapter == null) {

                            activitiesListAdapter = new ActvitiesListAdapter(getActivity(), activitiesList);
                            activitiesListview.setAdapter(activitiesListAdapter);
                        }

                        // Example: with totalPages 3 and currentPages 3, the listener is removed
                        // and scrolling stops requesting. With currentPages 2 it is kept, and the
                        // next onLoadMore asks for page 3.
                        totalPages = activitiesListResponse.getTotalPages();
                        currentPages = activitiesListResponse.getCurrentPage();
                        if (totalPages == currentPages) {
                            activitiesListview.setOnLoadMoreListener(null);
                        } else {
                            activitiesListview.setOnLoadMoreListener(this);
                        }
                        // Ends the list's loading state before the adapter is told about the new
                        // rows.
                        activitiesListview.onLoadMoreComplete();
                        activitiesListAdapter.notifyDataSetChanged();
                        // The long-press and drag listeners are set again after each non-empty
                        // page.
                        activitiesListview.setOnItemLongClickListener(new ListItemLongClickListener());
                        activitiesListview.setOnDragListener(new ListItemDragListener());
                    }

                } else {
                    String errorMessage;
                    /**
                     * Fetching the error message from the response
                     * */
                    if (activitiesListResponse.getInfo() != null && activitiesListResponse.getInfo().getError() != null && ((activitiesListResponse.getInfo().getError()).getMesssage()) != null) {

                        errorMessage = activitiesListResponse.getInfo().getError().getMesssage().toString();

                    } else if (activitiesListResponse.getInfo() != null && (activitiesListResponse.getInfo().getErrorMessages()) != null) {
                        errorMessage = activitiesListResponse.getInfo().getErrorMessages()[0].toString();
                    } else {
                        errorMessage = activitiesListResponse.getMessage().toString();
                    }


                    // The list is emptied and a fresh adapter set, so the empty view shows the
                    // error text in place of any earlier rows.
                    activitiesList.clear();
                    activitiesListAdapter = new ActvitiesListAdapter(getActivity(), activitiesList);
                    activitiesListview.setAdapter(activitiesListAdapter);

                    emptyElementTextView.setText(errorMessage);
                    activitiesListview.setEmptyView(emptyElementTextView);
                }
                // On tablets several requests can be pending in the activity's shared web-service
                // list. One entry is removed, and the progress bar is hidden and the list shown
                // only when none remain. Phones hide the progress bar at once.
                if (AbstractBaseActivity.isTablet) {
                    AbstractBaseActivity.removeAnItemInWebserviceList();
                    if (AbstractBaseActivity.getWebServiceList().size() == 0) {
                        AbstractBaseActivity.hideProgressBar(getActivity());
                        activitiesListContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    AbstractBaseActivity.hideProgressBar(getActivity());
                    activitiesListContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceError(String errorResponse, int requestCodeId) {


    }

    @Override
    public void onClick(View v) {

        // The slider toggles the secondary sliding menu and swaps the arrow icon to match its new
        // state.
        if (v == rightSliderButton) {
            if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
                rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
                AbstractBaseActivity.slidingMenu.showContent(false);
            } else {
                rightSliderButton.setImageResource(R.drawable.right_slider_forward_arrow);
                AbstractBaseActivity.slidingMenu.showSecondaryMenu();
            }
        } else if (subHeaderBackIcon != null && (v == subHeaderBackIcon)) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void popoverViewWillShow(PopoverView view) {
        // Clicks on the overlay also go to onClick, where neither branch matches the overlay.
        actvitiesListoverlayLayout.setVisibility(View.VISIBLE);
        actvitiesListoverlayLayout.setOnClickListener(this);
        if (AbstractBaseActivity.isTablet) {
            shoppingCategoryOverlaylayLayout.setVisibility(View.VISIBLE);
            shoppingCategoryOverlaylayLayout.setOnClickListener(this);
        }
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
     * This method used to fetch the activities list
     *
     * @param activityID activity id
     *
     */
    public void fetchActivitiesList(String activityID, String activityTitle) {
        // Paging is reset to page 1 and old rows are cleared before the request. A null activityID
        // only updates the title and listeners.
        try {
            totalPages = 0;
            currentPages = 1;
            if (activitiesListAdapter != null) {
                activitiesListAdapter = null;
                activitiesList.clear();
                emptyElementTextView.setText("");
            }
            TextView subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
            // A null title throws here and is caught below, so no request is sent.
            subHeaderText.setText(activityTitle.toUpperCase());
            if (activityID != null) {
                this.activityID = activityID;
                fetchActivitiesListFromServer(this.activityID, currentPages, true);
            }
            activitiesListview.setOnItemLongClickListener(new ListItemLongClickListener());
            activitiesListview.setOnDragListener(new ListItemDragListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position indexes activitiesList directly; this matches the rows because the adapter
        // wraps that same list.
        String entityID = activitiesList.get(position).getEntityID();


        // Rows without an entity ID ignore taps.
        if (entityID != null) {
            if (AbstractBaseActivity.isTablet) {
                mProductListItemCallback.onActivitiesListItemClicked(entityID);
            } else {
                /**
                 * Calling ActivitiesDetailActivityForPhone
                 */
                Intent switchActivity = new Intent(getActivity(), ActivitiesDetailActivityForPhone.class);
                switchActivity.putExtra("activityID", entityID);
                startActivity(switchActivity);
            }
        }
    }

    /**
     * The below listener handles drag events on the list and its drop targets
     */

    class ListItemDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {


            // Only a drop triggers an action, while exit and end stop the hint animation.
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps the view
            // receiving the rest of the drag.
            final int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DROP:
                    onDragItemDropped(v, event.getX(), event.getY());
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    stopDragViewAnimation();
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    stopDragViewAnimation();
                    break;
                default:
                    break;
            }
            return true;
        }

        private void stopDragViewAnimation() {

            // The drawable stays null until the first long press, so a drag ending before then
            // changes nothing.
            if (dragAnimationDrawable != null) {
                dragAnimationDrawable.stop();
                dragAnimationImageView.setVisibility(View.GONE);
            }
        }

    }

    public void onDragItemDropped(View dragView, float x, float y) {
        Log.d(TAG, "Inside onDragItemDropped " + dragView.toString());
        // Only a drop that CommonUtils.isDroppedOnView places on the footer handle opens the
        // popover.
        if (CommonUtils.isDroppedOnView(dragView, footerHandleLayout, x, y)) {
            /**
             * The Below calling method is used to populate the Request Info Popover
             */
            ((AbstractBaseActivity) getActivity()).populateRequestInfoPopoverView(getActivity(), "activities", activities.getEntityID(), false, null);
        }
    }

    private final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {

                ClipData.Item item = new ClipData.Item("testData");
                String[] mimeTypes = new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN};
                // Rows without a tag start no drag. The tag becomes the ClipData label, carried as
                // plain text.
                if (view != null && view.getTag() != null) {
                    ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                    // The item is captured before the drag starts, so the drop handler knows which
                    // activity was dragged.
                    activities = activitiesListAdapter.getItem(position);
                    // The row view is passed as the drag's local state, with no flags.
                    view.startDrag(data, shadowBuilder, view, 0);

                    // On tablets this image is the host activity's view, set in
                    // initializeActivitiesListFragment.
                    dragAnimationImageView.setVisibility(View.VISIBLE);
                    dragAnimationImageView.setBackgroundResource(R.drawable.drag_animation);
                    dragAnimationDrawable = (AnimationDrawable) dragAnimationImageView.getBackground();
                    dragAnimationDrawable.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The long press is consumed whether or not a drag started.
            return true;
        }

    }

    @Override
    public void onLoadMore() {
        // Example: after page 2, this requests page 3 without the progress bar, and the response
        // then sets currentPages from the server's value.
        currentPages++;
        fetchActivitiesListFromServer(activityID, currentPages, false);
    }

    /**
     * This method is used to change the right side arrow to normal arrow
     *
     */
    public void onSlidingMenuClosed(){
        // Restores the plain arrow when the menu is closed by other means than the slider button.
        rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
    }

}
