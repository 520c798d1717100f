/*
 * Shows a paged list of events for one category, fetched from a web service, and lets current
 * events be dragged onto a footer handle. onCreateView inflates the layout and injects the views.
 * onViewCreated reads the category from the arguments, wires views in the host activity and
 * requests the first page. onWebServiceCompleted hands each response to populateEventsList, which
 * orders the page and appends it to a single adapter. onLoadMore requests the next page until the
 * last one has arrived. On tablets a click goes to the host activity's callback; on phones it
 * starts EventsDetailActivity.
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

import com.zalmerio.android.adapters.EventsListAdapter;
import com.zalmerio.android.domain.Events;
import com.zalmerio.android.domain.EventsListRequest;
import com.zalmerio.android.domain.EventsListResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.EventsDetailActivity;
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

public class EventsListFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, AdapterView.OnItemClickListener, View.OnClickListener, PopoverView.PopoverViewDelegate, LoadMoreListView.OnLoadMoreListener{

	public static final String TAG = "EventsListFragment";
	@InjectView(R.id.fragment_eventlist_listview) LoadMoreListView eventListView;
	/**
	 * On tablets initializeEventListFragment replaces this with an image taken from the host
	 * activity's layout.
	 */
	@InjectView(R.id.fragment_eventslist_imageview_draganimation) @Optional ImageView dragAnimationImageView;
	@InjectView(R.id.emptyElement) TextView emptyElementTextView; 
	@InjectView(R.id.fragment_eventlist_rightslider) ImageView rightSliderButton;
	@InjectView(R.id.fragment_eventslist_rootlayout) FrameLayout rootLayout;
	@InjectView(R.id.eventslist_container_layout) FrameLayout eventsListContainerLayout;
	/**
	 * These views belong to the host activity's layout, not to this fragment's, so they are found
	 * through getActivity() rather than injected.
	 */
	TextView subHeaderText;
	RelativeLayout eventsListoverlayLayout;
	FrameLayout footerHandleLayout;
	View shareLinearLayout;
	RelativeLayout subheaderLayout;
	
	RelativeLayout eventsCategoryOverlaylayLayout;
	
	private View subHeaderBackIcon;
	
	/**
	 * Sent with every list request and compared in both web service callbacks to recognise this
	 * fragment's response.
	 */
	private int EVENTS_LIST_RREQUEST = 100;
	
	//Tablet
	public interface OnEventListItemClickListener {
        public void onEventListItemClicked(String articleId);
    }
	
	/**
	 * Assigned in onAttach only when running on a tablet.
	 */
	OnEventListItemClickListener mEventListItemCallback;
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // Only tablet hosts are cast to the callback. On phones a click starts the detail activity
	    // instead, so no cast is needed.
	    if(AbstractBaseActivity.isTablet){
		    // This makes sure that the container activity has implemented
		    // the callback interface. If not, it throws an exception
		    try {
		    	mEventListItemCallback = (OnEventListItemClickListener) activity;
		    } catch (ClassCastException e) {
		        // Fails attach at once, naming the activity, rather than at the first item click.
		        throw new ClassCastException(activity.toString()
		                + " must implement OnItemSelectedListener");
		    }
	    }
	}
	
	
	//Pagination Parameters
	int totalPages = 1;
	/**
	 * Both start at 1. Each response overwrites them in populateEventsList, and onLoadMore
	 * increments currentPages before requesting the next page.
	 */
	int currentPages = 1;
	
	private EventsListResponse eventsListResponse = null;
	/**
	 * Null until the first page with events arrives. initPagesAndFetchEventList nulls it so the
	 * next page builds a fresh adapter.
	 */
	private EventsListAdapter eventsListAdapter = null;
	 
	View rootView;
	/**
	 * Static, so the category id and name are shared by every instance of this fragment.
	 */
	static String eventCategoryMenuId;
	private static String eventCategoryName;
	
	/**
	 * Set when a long-click starts a drag. stopDragViewAnimation only acts while it is non-null.
	 */
	AnimationDrawable dragAnimationDrawable = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		try{
			super.onCreateView(inflater, container, savedInstanceState);
			// If inflation or injection throws, the exception is only printed and rootView keeps
			// its earlier value, null on first creation.
			rootView = inflater.inflate(R.layout.fragment_events_list, null);
			ButterKnife.inject(this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try{
			// Set before the first fetch so the list can ask for more pages. populateEventsList
			// removes it once the last page arrives.
			eventListView.setOnLoadMoreListener(this);
			Bundle bundle = getArguments();
			// Without arguments, no views are wired and no request is sent.
			if(bundle != null){
				eventCategoryMenuId = bundle.getString("menuID");
				eventCategoryName = bundle.getString("headerName");
				initializeEventListFragment();
				fetchEventsListByCategoryFromServer(currentPages, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Only stores the category id and name; it starts no request.
	 */
	public void fetchEventsCategoryMenuId(String id, String headerName) {
		try{
			eventCategoryMenuId = id;
			EventsListFragment.eventCategoryName = headerName;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Three separate try blocks, so a view missing from the host layout in one group does not stop
	 * the other groups from being wired.
	 */
	public void initializeEventListFragment(){
		try{
			// Tablet: hides the slider button and takes the drag image and overlay from the
			// activity. Phone: shows the slider, takes the phone overlay and sets the sub-header
			// to the uppercased category name.
			if (AbstractBaseActivity.isTablet) {
				rightSliderButton.setVisibility(View.GONE);
				dragAnimationImageView = (ImageView) getActivity().findViewById(R.id.activity_eventscategory_tablet_imageview_draganimation);
				eventsCategoryOverlaylayLayout = (RelativeLayout) getActivity().findViewById(R.id.overlay_content);
			}
			else {
				eventsListoverlayLayout = (RelativeLayout) getActivity().findViewById(R.id.overlay_layout);
				rightSliderButton.setVisibility(View.VISIBLE);
				rightSliderButton.setOnClickListener(this);
				subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text); 
				subHeaderText.setText(EventsListFragment.eventCategoryName.toUpperCase());
			}
			
			subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.subheader_layout);
			subheaderLayout.setVisibility(View.VISIBLE);
			subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));
			if(!AbstractBaseActivity.isTablet){
				subHeaderBackIcon = (ImageView) getActivity().findViewById(R.id.subheader_back_icon);
				subHeaderBackIcon.setOnClickListener(this);
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		
		try{
			shareLinearLayout = (View) getActivity().findViewById(R.id.activity_footer_share_icon_layout);
			shareLinearLayout.setVisibility(View.INVISIBLE);
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		
		try{
			footerHandleLayout = (FrameLayout) getActivity().findViewById(R.id.handle);
			footerHandleLayout.setOnDragListener(new ListItemDragListener());
			
			ViewParent view = getView().getParent();
			// Climbs from this fragment's parent to the topmost ancestor that is a View. That
			// ancestor gets a drag listener too, so drag exit and end events anywhere in the
			// window can stop the drag animation.
			while(view.getParent()!=null && view.getParent() instanceof View){
				view = view.getParent();
			}
			if(view != null && view instanceof View)
				((View)view).setOnDragListener(new ListItemDragListener());
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * The offset argument is the page to fetch, sent with the category id.
	 */
	public void fetchEventsListByCategoryFromServer(int offset, boolean showProgress){
		
		try{
			Log.d(TAG, "Inside fetchEventsListByCategoryFromServer");
			// True for a first load or refresh: it shows a progress bar and hides the list.
			// Load-more passes false, so the existing rows stay visible.
			if(showProgress){
				AbstractBaseActivity.showProgressBar(rootView);
				eventsListContainerLayout.setVisibility(View.GONE);
			}
			EventsListRequest eventsListRequest = new EventsListRequest();
			// parseInt throws for a missing or non-numeric id. The catch below then hides the
			// progress bar, but only if it was shown.
			eventsListRequest.setEventTypeId(Integer.parseInt(eventCategoryMenuId));
			eventsListRequest.setPage(offset);
			
			// The request code travels with the call and comes back in the callbacks. The response
			// class tells the service which type to deserialize into.
			WebServiceArgs fetchEventsListWS = new WebServiceArgs(ZalmeRioConstants.FETCH_EVENTS_LIST_URL, "post", EVENTS_LIST_RREQUEST, EventsListResponse.class);
			fetchEventsListWS.setContentType(WebServiceArgs.ContentType.JSON);
			fetchEventsListWS.setAccept(WebServiceArgs.Accept.JSON);
			fetchEventsListWS.setRequest(eventsListRequest, SerializerFactory.SerializerType.JSON);
			WebServiceManager webServiceManager = new WebServiceManager(this, getActivity());
			// The manager's own progress display is turned off, since this fragment shows its own
			// in rootView. The result comes back through onWebServiceCompleted or
			// onWebServiceError on this fragment.
			webServiceManager.setShowProgress(false).execute(fetchEventsListWS);
		} catch (Exception e) {
			e.printStackTrace();
			if(showProgress)
				AbstractBaseActivity.hideProgressBar(rootView);
		}
	}
	
	private void populateEventsList(){
		
		try{
			
			// Example: a page of A (expired), B, C (expired), D becomes B, D, A, C.
			if(eventsListResponse.getEvents() != null){
				// Each page's events are split so that current ones come first and expired ones
				// last, keeping the server order within each group.
				ArrayList<Events> ExpiredEvents = new ArrayList<Events>();
				ArrayList<Events> NonExpiredEvents = new ArrayList<Events>();
				int index = 0;
				for(;index < eventsListResponse.getEvents().length;index++){
					Events [] mEvents = eventsListResponse.getEvents();
					String releaseDt = mEvents[index].getRelease_date();
					String expiryDt = mEvents[index].getExpiry_date();
					boolean isExpired = CommonUtils.isEventExpired(releaseDt, expiryDt);
					if (isExpired) {
						mEvents[index].setEventOutdated(true);
						ExpiredEvents.add(mEvents[index]);
						// Every event gets a display date and an outdated flag whichever group it
						// joins. The flag later decides whether it can be dragged.
						mEvents[index].setDateToBeDisplayed(CommonUtils
								.parseReleaseExpiryDate(releaseDt, expiryDt));
					} else {
						mEvents[index].setEventOutdated(false);
						NonExpiredEvents.add(mEvents[index]);
						mEvents[index].setDateToBeDisplayed(CommonUtils
								.parseReleaseExpiryDate(releaseDt, expiryDt));
					}
				}
				
				ArrayList<Events> newEventsList = new ArrayList<Events>();
				newEventsList.addAll(NonExpiredEvents);
				newEventsList.addAll(ExpiredEvents);
				
				// A page with no events leaves the adapter, the page counters and the listeners
				// unchanged.
				if(newEventsList != null && newEventsList.size()>0){
					
					// The adapter is built once; later pages add their rows to it.
					if(eventsListAdapter == null){
						eventsListAdapter = new EventsListAdapter(getActivity(), newEventsList);
						eventListView.setAdapter(eventsListAdapter);
					}else{
						eventsListAdapter.addAll(newEventsList);
					}
					
					// Example: totalPage 3 with currentPage 3 removes the load-more listener, so
					// no further pages are requested. currentPage 2 keeps it.
					totalPages = eventsListResponse.getTotalPage();
					currentPages = eventsListResponse.getCurrentPage();
					
					if(totalPages == currentPages){
						eventListView.setOnLoadMoreListener(null);
					}
					// Ends the list's load-more state so it can trigger again for the next page.
					eventListView.onLoadMoreComplete();
					eventListView.setOnItemClickListener(this);

					// These listeners are set again on every page, each time with new instances.
					eventListView.setOnItemLongClickListener(new ListItemLongClickListener());
					eventListView.setOnDragListener(new ListItemDragListener());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Outside the try, so the list container becomes visible again even if populating threw.
		if(eventsListContainerLayout != null)
			eventsListContainerLayout.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	public void onWebServiceCompleted(Object result, int requestCode) {
			try{
				// A null result or another request code shows nothing. Only the progress bar is
				// hidden at the end.
				if(result != null && requestCode == EVENTS_LIST_RREQUEST){
					
					eventsListResponse = (EventsListResponse) result;
					if(eventsListResponse.getEvents() != null){
						populateEventsList();
					}else{
						String message;
						// The message is taken from the error's message first, then the first
						// entry of errorMessages, then the response's own message.
						if(eventsListResponse.getInfo() != null && eventsListResponse.getInfo().getError() != null && eventsListResponse.getInfo().getError().getMesssage() != null){
							message = eventsListResponse.getInfo().getError().getMesssage().toString();
						}else if(eventsListResponse.getInfo() != null && eventsListResponse.getInfo().getErrorMessages() != null){
							message = eventsListResponse.getInfo().getErrorMessages()[0].toString();
						}else{
							message = eventsListResponse.getMessage().toString();
						}

						showErrorView(message);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				// Any exception while reading the response shows this generic text instead.
				String message = "Unable to contact the server. Please try again later.";
				showErrorView(message);
			}
			
			// Runs after both success and failure, so the progress bar never stays up after a
			// response.
			AbstractBaseActivity.hideProgressBar(rootView);
		
	}
	
	private void showErrorView(String errorMessage) {
		try {
			emptyElementTextView.setText(errorMessage);
			// The list shows this text in place of its rows only while its adapter holds no items.
			eventListView.setEmptyView(emptyElementTextView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onWebServiceError(String errors, int requestCode) {
		AbstractBaseActivity.hideProgressBar(rootView);
		if(requestCode == EVENTS_LIST_RREQUEST){
			// Ends the load-more state, so a failed next-page request does not leave the list
			// stuck loading.
			eventListView.onLoadMoreComplete();
			showErrorView("Unable to contact the server. Please try again later.");
			if(eventsListContainerLayout != null)
				eventsListContainerLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try{
			Events event = (Events) eventsListAdapter.getItem(position);
			Log.d(TAG, "isEventOutdated?"+event.isEventOutdated());
			// Tablet: passes the event's entity id to the host. Phone: starts the detail activity
			// with the id, the uppercased category name and the expiry state as the string "true"
			// or "false".
			if(AbstractBaseActivity.isTablet){
				mEventListItemCallback.onEventListItemClicked(event.getEntity_id());
			}
			else{
				if(event != null){
					Intent switchActivity = new Intent();
					switchActivity.setClass(getActivity(), EventsDetailActivity.class);
					switchActivity.putExtra("EVENT_ID", event.getEntity_id());
					switchActivity.putExtra("subheaderTitle", eventCategoryName.toUpperCase());
					if(!event.isEventOutdated()){
						switchActivity.putExtra("isEventExpired", "false");
					}else{
						switchActivity.putExtra("isEventExpired", "true");
					}
					startActivity(switchActivity);
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View v) {
		try{
			// Toggles the secondary sliding menu and swaps the arrow image to match the new state.
			if(v == rightSliderButton){
				if (AbstractBaseActivity.slidingMenu.isSecondaryMenuShowing()) {
					rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
					AbstractBaseActivity.slidingMenu.showContent(false);
				} else {
					rightSliderButton.setImageResource(R.drawable.right_slider_forward_arrow);
					AbstractBaseActivity.slidingMenu.showSecondaryMenu();
				}
			}else if(subHeaderBackIcon != null && v == subHeaderBackIcon){
				getActivity().onBackPressed();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	public void popoverViewWillShow(PopoverView view) {
		// Only assigned on phones in initializeEventListFragment, so it is null on tablets.
		if(eventsListoverlayLayout != null){
			eventsListoverlayLayout.setVisibility(View.VISIBLE);
			eventsListoverlayLayout.setOnClickListener(this);
		}
		// On tablets the category overlay is shown, and clicks on it are routed to onClick.
		if(AbstractBaseActivity.isTablet){
			eventsCategoryOverlaylayLayout.setVisibility(View.VISIBLE);
			eventsCategoryOverlaylayLayout.setOnClickListener(this);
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
	 * Called from the drag listener on a drop. The popover for the event opens only when
	 * CommonUtils.isDroppedOnView finds the drop point inside the footer handle and an entity id
	 * is present.
	 */
	public void onDragItemDropped(View view, String entityId, float x, float y){
		
		Log.d(TAG, "Inside onDragItemDropped "+view.toString());
		
		if(CommonUtils.isDroppedOnView(view, footerHandleLayout, x, y)){
			if(entityId != null)
				((AbstractBaseActivity) getActivity()).populateRequestInfoPopoverView(getActivity(), "events", entityId, false, null);
		}
		
	}
	
	/**
	 * Requests the current page again and shows the progress bar.
	 */
	public void onFragmentResume() {
		Log.d(TAG, "EventsList Fragment resumed on Landscape Mode");
		fetchEventsListByCategoryFromServer(currentPages, true);
	}
	
	/**
	 * Resets paging to page 1. Clearing the adapter makes populateEventsList build and set a new
	 * one instead of appending to the old rows.
	 */
	public void initPagesAndFetchEventList() {
		
		currentPages =1;
		totalPages = 1;
		
		if (eventsListAdapter != null) {
			this.eventsListAdapter = null;
			emptyElementTextView.setText("");
		}
		
		fetchEventsListByCategoryFromServer(currentPages, true);
	}
	
	/**
	 * Set on the list, the footer handle and the top ancestor view. It stops the drag animation on
	 * exit or end and passes drops to onDragItemDropped.
	 */
	class ListItemDragListener implements View.OnDragListener{

		@Override
		public boolean onDrag(View view, DragEvent dragEvent) {
			
			switch(dragEvent.getAction()){
				
				case DragEvent.ACTION_DRAG_ENDED:
					stopDragViewAnimation();
					break;
					
				case DragEvent.ACTION_DRAG_EXITED:
					stopDragViewAnimation();
					break;
					
		        case DragEvent.ACTION_DROP:
		        	
		        	ClipData data = dragEvent.getClipData();
		        	// The entity id travels as the clip description's label, set as the first
		        	// ClipData argument in ListItemLongClickListener.
		        	String entityId = data.getDescription().getLabel().toString();
		        	
		        	Log.d(TAG, "Event Entity Id "+entityId);
		        	
		        	onDragItemDropped(view, entityId, dragEvent.getX(), dragEvent.getY());
		        	
		        	break;
				
			}
			// Returns true for every action, including drag start, so the view keeps receiving the
			// rest of the drag's events.
			return true;
		}
		
		/**
		 * Hides the drag image, the list item count and the footer divider.
		 */
		private void stopDragViewAnimation(){
			try{
				if(dragAnimationDrawable != null){
					dragAnimationDrawable.stop();
					dragAnimationImageView.setVisibility(View.GONE);
					
					TextView listItemCount = (TextView) getActivity().findViewById(R.id.slider_todo_list_item_count_text);
					listItemCount.setVisibility(View.GONE);
					
					View footerDivider = (View) getActivity().findViewById(R.id.footer_divider);
					footerDivider.setVisibility(View.GONE);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	private final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			 
			try{
				ClipData.Item item = new ClipData.Item("EventData");
	            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
	            Events mEvent = eventsListAdapter.getItem(position);
	            
	            Log.d(TAG, "isEventOutdated?"+mEvent.isEventOutdated());
	            // Only events not marked outdated start a drag. Long-clicks on outdated events are
	            // still consumed.
	            if(!mEvent.isEventOutdated()){
		            	
		            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
		            // The label carries the entity id that the drop handler reads back. The item
		            // text is not read there.
		            ClipData data = new ClipData(mEvent.getEntity_id(), mimeTypes, item);
		            view.startDrag(data, dragShadow, view, 0);
		            	
		            dragAnimationImageView.setVisibility(View.VISIBLE);
		            dragAnimationImageView.setBackgroundResource(R.drawable.drag_animation);
		            dragAnimationDrawable = (AnimationDrawable) dragAnimationImageView.getBackground();
		    		// The background set from drag_animation is cast to AnimationDrawable so it
		    		// can be started and stopped later.
		    		dragAnimationDrawable.start();
	            }
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// Returning true consumes the long-click, so onItemClick does not also fire for it.
			return true;
		}
		
	}

	@Override
	public void onLoadMore() {
		// Increments before the request. populateEventsList later replaces the value with the
		// server's current page.
		currentPages++;
		fetchEventsListByCategoryFromServer(currentPages, false);
	}
	
	public void onSlidingMenuClosed(){
		// Resets the arrow when the sliding menu closes by some other path than this fragment's
		// button.
		rightSliderButton.setImageResource(R.drawable.right_slider_arrow);
	}
	
}
