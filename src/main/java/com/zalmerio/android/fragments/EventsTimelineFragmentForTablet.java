/*
 * Shows one event type's events for a year as a vertical timeline on tablets, with a twelve-month
 * scale list beside it. onViewCreated reads the event id from the arguments, builds the scale for
 * the current year and posts a request. onWebServiceCompleted then either rebuilds the timeline or
 * shows a message in place of it. To rebuild, it groups consecutive events that share a release
 * month into a month separator followed by a three-column grid. Scale and timeline stay in step
 * both ways: scrolling highlights the month of the first visible grid, tapping a month scrolls to
 * its separator, and the header and footer rows move the year back or forward and refetch.
 * mInputArray, previousSelectedPosition and timelineMonthsHashMap are the state these paths share.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.CustomGridViewAdapter;
import com.zalmerio.android.adapters.ScaleAdapter;
import com.zalmerio.android.domain.CustomEvents;
import com.zalmerio.android.domain.EventTimelineRequest;
import com.zalmerio.android.domain.EventsTimelineResponse;
import com.zalmerio.android.domain.MonthScale;
import com.zalmerio.android.domain.TimelineEvents;
import com.zalmerio.android.interfaces.OnCustomScrollChangeListener;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.CustomVerticalScrollView;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Registers itself as the listener for web-service replies, custom scroll changes, month list taps
 * and grid item taps, so every callback lands on this one instance.
 */
public class EventsTimelineFragmentForTablet extends AbstractBaseFragment
		implements WebService.OnWebServiceCompletedListener , OnCustomScrollChangeListener, AdapterView.OnItemClickListener,CustomGridViewAdapter.OnCustomGridItemClickListener{
	/**
	 * Font for month, year and message text; falls back to Typeface.DEFAULT when asset loading
	 * yields null.
	 */
	private Typeface tf;
	public  static final String TAG = EventsTimelineFragmentForTablet.class.getSimpleName();
    /**
     * Request code sent with the timeline request and checked again in both reply callbacks.
     */
    private final int EVENTS_TIMELINE_REQUEST = 100;
	/**
	 * Event type id sent with each request; while it is zero, fetchEventsTimelineFromServer sends
	 * nothing.
	 */
	private int  eventId;
    /**
     * Month abbreviation of the group being built; it is copied into each grid's CustomEvents tag.
     */
    private String globalMonthName;
	@InjectView(R.id.fragment_eventstimeline_linearlayout) LinearLayout inScrollLinearLayout;
	@InjectView(R.id.fragment_eventstimeline_horizontal_scrollview) CustomVerticalScrollView verticalScrollView;
	@InjectView(R.id.events_timeline_container) LinearLayout eventsContainerLayout;
	@InjectView(R.id.fragment_eventstimeline_scalelistview) ListView mScaleListView;
	/**
	 * An index into this array is the month index used by mInputArray and monthMap; the scale list
	 * shows the same month one position later because of its header row.
	 */
	public  String[] months =  {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	@InjectView(R.id.empty_textView) TextView emptyTextView;
	/**
	 * One MonthScale per month backing the scale list; selection changes always clear the entry at
	 * previousSelectedPosition before setting the new one.
	 */
	MonthScale[] mInputArray  = new MonthScale[12];
	/**
	 * Lower-case abbreviations of months that got a separator in the last successful load; taps on
	 * any other month only show a toast.
	 */
	HashMap<String, Boolean> timelineMonthsHashMap =  new HashMap<String, Boolean>();
	private ScaleAdapter scaleAdapter;
	EventsListFragment.OnEventListItemClickListener mEventListItemCallback;
	/**
	 * Index into mInputArray of the highlighted month; callers reset it to zero before a rebuild,
	 * so initializeViews starts with January selected.
	 */
	int previousSelectedPosition = 0;
	/**
	 * Scale list header and footer rows, labelled with the shown year and the next year; tapping
	 * them changes the year.
	 */
	RelativeLayout listHeaderView, listFooterView ;
	/**
	 * Year the scale is built for; header and footer taps decrement or increment it before
	 * refetching.
	 */
	private int inputYear;
	/**
	 * Maps a lower-case month abbreviation to its index, e.g. "mar" to 2; filled in onViewCreated.
	 */
	HashMap<String,Integer> monthMap ;
	View rootView;

    /**
     * Starts globalMonthName at "jan" so it holds a valid month before the first group is built.
     */
    public EventsTimelineFragmentForTablet(){
        globalMonthName = months[0].toLowerCase(Locale.US);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.d(TAG,"onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_eventstimeline_tablet, container, false);
		// Binds the @InjectView fields; every later method reads them, so this must run before
		// onViewCreated.
		ButterKnife.inject(this, rootView);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// The timeline opens on the current calendar year.
			inputYear = Calendar.getInstance().get(Calendar.YEAR);
			monthMap = new HashMap<String, Integer>(months.length);
			for (int i = 0; i < months.length; i++) {
				monthMap.put(months[i].toLowerCase(Locale.US), i);
			}
			tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/CronosPro-Regular.otf");
			if (tf == null) {
				tf = Typeface.DEFAULT;
			}
			// The id arrives as a string argument keyed by TAG; a missing or non-numeric value
			// jumps to the outer catch before the scale is built or a request sent.
			eventId =  Integer.parseInt(getArguments().getString(TAG));
			try {
				// The subheader belongs to the activity layout; if it is absent, the
				// NullPointerException is swallowed so setup continues.
				RelativeLayout subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.subheader_layout);
				subheaderLayout.setVisibility(View.VISIBLE);
				subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// The scale is built before the request so it shows while the reply is loading.
			initializeViews(inputYear);	
			fetchEventsTimelineFromServer(inputYear);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The list click callback is taken only on tablets; otherwise mEventListItemCallback
			// stays null and grid taps do nothing.
			if(AbstractBaseActivity.isTablet){
				try {
					mEventListItemCallback = (EventsListFragment.OnEventListItemClickListener) activity;
				} catch (ClassCastException e) {
					throw new ClassCastException(activity.toString() + " must implement OnItemSelectedListener");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * This function fetches Events Timeline Information from Server.
	 */
	public void fetchEventsTimelineFromServer(int mYear) {
		try {
			if(eventId != 0) {
				AbstractBaseActivity.showProgressBar(rootView);
					// Hides the old timeline while loading; the reply and error callbacks make the
					// container visible again.
					eventsContainerLayout.setVisibility(View.GONE);
					EventTimelineRequest eventsTimelineRequest = new EventTimelineRequest();
					eventsTimelineRequest.setEventTypeId(eventId);
					eventsTimelineRequest.setYear(mYear);
					// Carries the URL, POST method, request code and the class the JSON reply is
					// parsed into.
					WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.FETCH_EVENTS_TIMELINE_URL, "post", EVENTS_TIMELINE_REQUEST,EventsTimelineResponse.class);
					service.setContentType(WebServiceArgs.ContentType.JSON);
					service.setAccept(WebServiceArgs.Accept.JSON);
					service.setRequest(eventsTimelineRequest, SerializerFactory.SerializerType.JSON);
					// The manager's own progress display is off because the fragment shows its
					// own; the reply comes back through onWebServiceCompleted or onWebServiceError
					// with EVENTS_TIMELINE_REQUEST.
					new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
			}
		} catch (Exception e) {
			// Only reached if building the request threw; otherwise a reply callback hides the
			// bar.
			AbstractBaseActivity.hideProgressBar(rootView);
			e.printStackTrace();
		}
	}
	
	@Override
	public void onWebServiceCompleted(Object result, int requestCode) {
		try {
			if (result != null) {
				switch (requestCode) {
					case EVENTS_TIMELINE_REQUEST:
						// The timeline is rebuilt only in landscape; in portrait the reply is
						// dropped and only the progress bar is hidden.
						if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE){
							EventsTimelineResponse eventsTimelineResponse = (EventsTimelineResponse)result;
							if (eventsTimelineResponse != null && eventsTimelineResponse.getEvents() != null) {
									emptyTextView.setVisibility(View.GONE);
									// Resetting to zero makes initializeViews highlight January;
									// populateEventDetails then moves the highlight to the first
									// event's month.
									previousSelectedPosition = 0;
									initializeViews(inputYear);
									verticalScrollView.setVisibility(View.VISIBLE);
									// Cleared before populateEventDetails refills it, so month
									// taps match only the new data.
									timelineMonthsHashMap.clear();
									Log.d(TAG, "Retrieved Events Count " + eventsTimelineResponse.getEvents().size());
									populateEventDetails(eventsTimelineResponse.getEvents());
							} else {
								String message;
									try {
										// The message is taken from the error's message, then from
										// the first errorMessages entry, then from the top-level
										// message. A null anywhere on that path, including a null
										// response, falls to the default text through the
										// NullPointerException catch.
										if(eventsTimelineResponse.getInfo()!=null && eventsTimelineResponse.getInfo().getError() != null && eventsTimelineResponse.getInfo().getError().getMesssage() != null){
											message = eventsTimelineResponse.getInfo().getError().getMesssage().toString();
										}else if(eventsTimelineResponse.getInfo() != null && eventsTimelineResponse.getInfo().getErrorMessages() != null){
											message = eventsTimelineResponse.getInfo().getErrorMessages()[0].toString();
										}else{
											message = eventsTimelineResponse.getMessage().toString();
										}
									} catch (NullPointerException e) {
										message = "No events available.";
									}
								previousSelectedPosition = 0;
								initializeViews(inputYear);
								
								// Removes the previous year's grids so none remain once the
								// message is shown.
								inScrollLinearLayout.removeAllViews();
								verticalScrollView.setVisibility(View.GONE);
								emptyTextView.setTextSize(22);
								emptyTextView.setText(message);
								emptyTextView.setVisibility(View.VISIBLE);
								emptyTextView.setTypeface(tf);
								if(eventsContainerLayout!=null){
									eventsContainerLayout.setVisibility(View.VISIBLE);
								}
							}
						}
						break;
					default:
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after every outcome, including exceptions, portrait replies and other request
		// codes.
		AbstractBaseActivity.hideProgressBar(rootView);
	}
	
	
	/**
	 * Groups only consecutive events by release month, ignoring the year. For example, releases in
	 * Jan, Jan, Mar give a Jan separator with a two-item grid and a Mar separator with a one-item
	 * grid, while Mar, Apr, Mar would give March two separators. Each separator is tagged with its
	 * month name and each grid with a CustomEvents; scrolling and month taps look up these tags.
	 */
	private void populateEventDetails(ArrayList<TimelineEvents> eventsArrayList) {
		try {
			inScrollLinearLayout.removeAllViews();
			for (int i = 0; i < eventsArrayList.size(); i++) {
				TimelineEvents events = eventsArrayList.get(i);
				boolean isEventOutdated = false;
				Date releaseDate = null;
				Date expiryDate = null;
				String expiryDateString;
				// An event without an expiry date uses its release date as its expiry.
				if(events.getExpiry_date()!= null) {
					expiryDateString = events.getExpiry_date();
				}
				else {
					expiryDateString = events.getRelease_date();
				}
				try {
					// A parse failure leaves a date null; setTime or format below then throws, and
					// the outer catch stops the whole build at that event.
					expiryDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(expiryDateString);
					releaseDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(events.getRelease_date());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Calendar cal = Calendar.getInstance();
				cal.setTime(releaseDate);
				int  releaseMonth = cal.get(Calendar.MONTH);
				// Formatting to "MMM dd - yy" and parsing back drops the time of day, so an expiry
				// of 18:00 on some day becomes midnight of that day and the event counts as
				// outdated from the start of its expiry day.
				SimpleDateFormat formatter = new SimpleDateFormat("MMM dd - yy",Locale.US);
				Date strDate = formatter.parse(formatter.format(expiryDate));
				if (System.currentTimeMillis() > strDate.getTime()) {
					isEventOutdated = true;
				}
				events.setEventOutdated(isEventOutdated);
				events.setDateToBeDisplayed(CommonUtils.getBannerDateToBeDisplayed(releaseDate,expiryDate));
				
				
				ArrayList<TimelineEvents> timelineEventsList =  new ArrayList<TimelineEvents>();
				timelineEventsList.add(events);
				int itemsCount = 0;
				// Scans forward through the following events, setting each one's outdated flag and
				// display date the same way and adding it while its release month matches; the
				// first different month ends the scan.
				for(int j=i+1; j < eventsArrayList.size(); j++){
					TimelineEvents mEvents = eventsArrayList.get(j);
					String mReleaseDateString = mEvents.getRelease_date();
					String mExpiryDateString;
					if(mEvents.getExpiry_date() != null){
						mExpiryDateString = mEvents.getExpiry_date();
					}else{
						mExpiryDateString = mReleaseDateString;
					}
					Date mReleaseDate =  null;
					Date mExpiryDate = null;
					try {
						mReleaseDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(mReleaseDateString);
						mExpiryDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(mExpiryDateString);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Date mStrDate = formatter.parse(formatter.format(mExpiryDate));
					boolean mEventOutDated = false;
					if (System.currentTimeMillis() > mStrDate.getTime()) {
						mEventOutDated = true;
					}
					mEvents.setEventOutdated(mEventOutDated);
					mEvents.setDateToBeDisplayed(CommonUtils.getBannerDateToBeDisplayed(mReleaseDate,mExpiryDate));
					
					Calendar  mCal = Calendar.getInstance();
					mCal.setTime(mReleaseDate);
					int mReleaseMonth = mCal.get(Calendar.MONTH);
					
					if(releaseMonth == mReleaseMonth){ //If the 'release' month indexes are same, then add the events(same month) to sublist.
						timelineEventsList.add(mEvents);	
						itemsCount += 1;
					}else{	//If not, Break the loop(to prevent adding events of different releated months)
						break;
					}	
				}
				
				LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View separatorView = layoutInflater.inflate(R.layout.layout_eventstimeline_separator_tablet, null);
				TextView monthTextView = (TextView) separatorView.findViewById(R.id.timeline_month_textview);
				monthTextView.bringToFront();
				// The label comes from the first event's release date in US English, so it matches
				// the spelling in months.
				String sMonthName = new SimpleDateFormat("MMM", Locale.US).format(cal.getTime());
				monthTextView.setText(sMonthName);
				monthTextView.setTypeface(tf);
                globalMonthName = sMonthName;
				// scrollToSpecificPosition finds a separator by comparing this tag with months[].
				separatorView.setTag(sMonthName);
				inScrollLinearLayout.addView(separatorView);
                // Records that this month has events, so taps on it in the scale are accepted.
                timelineMonthsHashMap.put(sMonthName.toLowerCase(Locale.ENGLISH),true);
				
				/***Select the month in the scale list if it is the first month**/
				if(i == 0){
					for(int k = 0; k < months.length; k++){
						if(sMonthName.equalsIgnoreCase(months[k])){
							Log.d(TAG, "monthIndex : "+k);
							// previousSelectedPosition is zero here because callers reset it, so
							// this clears January before selecting the first event's month.
							mInputArray[previousSelectedPosition].isSelected = false;
							mInputArray[k].isSelected = true;
							scaleAdapter.setMonthsArray(mInputArray);
							scaleAdapter.notifyDataSetChanged();
							previousSelectedPosition = k;
							
							mScaleListView.setSelection(k);
							mScaleListView.smoothScrollToPosition(k);
							break;
						}
					}
				}
				
				// Skips the events already placed in this group; the loop's own i++ then moves to
				// the next month. E.g. at i=0 with two more Jan events, itemsCount is 2, i becomes
				// 2, and the next group starts at index 3.
				i += itemsCount;
				  GridView newGridView = new GridView(getActivity());
				  // The id is the index of the group's last event, so no two grids get the same
				  // id.
				  newGridView.setId(i);
				  AbsListView.LayoutParams gridViewLayParams =  new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
				  newGridView.setLayoutParams(gridViewLayParams);
				  newGridView.setBackgroundColor(Color.WHITE);
				  newGridView.setNumColumns(3);
				  newGridView.setColumnWidth(140);
				  newGridView.setPadding(20, 1, 10, 0);
				  newGridView.setVerticalSpacing(3);
				  newGridView.setHorizontalSpacing(3);
				  newGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				  newGridView.setGravity(Gravity.LEFT);
				  // Each grid gets its own adapter over only its month's events, with this
				  // fragment receiving item taps.
				  CustomGridViewAdapter customGridAdapter = new CustomGridViewAdapter(getActivity(),R.layout.layout_eventstimeline, timelineEventsList,this);
				  newGridView.setAdapter(customGridAdapter); 
                  // The tag holds the group's first entity id and its lower-case month;
                  // onScrollChanged reads the month to move the scale highlight.
                  CustomEvents customEvents = new CustomEvents();
                  customEvents.setEntityId(events.getEntity_id());
                  customEvents.setsMonthName(globalMonthName.toLowerCase(Locale.US));
                  newGridView.setTag(customEvents);
				  inScrollLinearLayout.addView(newGridView);
			}
			
			LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View placeHolderView = layoutInflater.inflate(R.layout.layout_placeholderview_tablet, null);
			inScrollLinearLayout.addView(placeHolderView);
			
			verticalScrollView.scrollTo(0, 5);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if the build failed part way, so the views added before the failure stay
		// visible.
		if(eventsContainerLayout!=null){
			eventsContainerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onWebServiceError(String error, int requestCode) {
		AbstractBaseActivity.hideProgressBar(rootView);
		// Shows the error text in place of the timeline; unlike the success path, this runs in
		// either orientation.
		if(requestCode == EVENTS_TIMELINE_REQUEST && eventsContainerLayout!=null){
			verticalScrollView.setVisibility(View.GONE);
			emptyTextView.setTextSize(22);
			emptyTextView.setText(error);
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setTypeface(tf);
			eventsContainerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only stores the id; fetchEventsTimelineFromServer must be called to load with it.
	 */
	public void setEventId(int eventID) {
		this.eventId = eventID;
	}
	
	
	/**
	 * Rebuilds the twelve MonthScale entries with previousSelectedPosition selected and creates a
	 * fresh ScaleAdapter. It labels the header with startYear and the footer with startYear + 1.
	 * The header and footer are added only once, so month rows sit at list positions 1 to 12.
	 */
	public void initializeViews(int startYear){
		try {
			int endYear = startYear+1;
			for (int i = 0; i < months.length; i++) {
				MonthScale obj = new MonthScale();
				obj.setMonthName(months[i]);
				if(previousSelectedPosition == i)
					obj.setSelected(true);
				else
					obj.setSelected(false);
				mInputArray[i] = obj;
			}
			scaleAdapter = new ScaleAdapter(getActivity(), mInputArray);
			mScaleListView.setOnItemClickListener(this);
			
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// The header and footer are added before setAdapter below, which older Android
			// versions require.
			if(mScaleListView.getHeaderViewsCount()==0){
				listHeaderView = (RelativeLayout) inflater.inflate(R.layout.timeline_header_layout_tablet,null);
	            mScaleListView.addHeaderView(listHeaderView);
			}
            // The year is also stored as text in the tags, and header and footer taps log it.
            listHeaderView.setTag(startYear+"");
			if(mScaleListView.getFooterViewsCount()==0){
				listFooterView = (RelativeLayout) inflater.inflate(R.layout.timeline_footer_layout_tablet, null);
				mScaleListView.addFooterView(listFooterView);
			}
			listFooterView.setTag(endYear+"");
			mScaleListView.setAdapter(scaleAdapter);
            scaleAdapter.notifyDataSetChanged();
			// Set again on every rebuild because onConfigurationChanged and onDestroyView clear
			// it.
			verticalScrollView.setOnCustomScrollChangeListener(this);


			TextView startYearTextView = (TextView) listHeaderView.findViewById(R.id.fragment_eventstimeline_startyeartextview);
			startYearTextView.setText(startYear+"");
			startYearTextView.setTypeface(tf);

			TextView endYearTextView = (TextView) listFooterView.findViewById(R.id.fragment_eventstimeline_endyeartextview);
			endYearTextView.setText(endYear+"");
			endYearTextView.setTypeface(tf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * position is a list position, so 1 means January; the child whose tag equals
	 * months[position-1] is scrolled to the top. The listener is removed during scrollTo so this
	 * scroll does not trigger the scale update in onScrollChanged, then it is restored.
	 */
	private void scrollToSpecificPosition(final int position) {
		try {
            int numberOfViews = inScrollLinearLayout.getChildCount();
            for(int i = 0; i < numberOfViews; i++){
                View view = inScrollLinearLayout.getChildAt(i);
                if (view != null){
                    if (view.getTag() != null) {
                        if(view.getTag().toString().equalsIgnoreCase(months[position-1])){
                            verticalScrollView.setOnCustomScrollChangeListener(null);
                            verticalScrollView.scrollTo(0, view.getTop());
                            verticalScrollView.setOnCustomScrollChangeListener(EventsTimelineFragmentForTablet.this);
                            break;
                        }
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollChanged(int x, int y, int oldX, int oldY) {
		try {
            Rect scrollBounds = new Rect();
            if(verticalScrollView!=null){
                int diff = 2;
                verticalScrollView.getHitRect(scrollBounds);
                int absDiff = Math.abs(y - oldY);
                if(absDiff < diff || y==0){
                    boolean isViewHit = false;
                    int childCount = inScrollLinearLayout.getChildCount();
                    for(int i = 0; i < childCount; i++) {
                        if(isViewHit){
                            break;
                        }
                        Object obj  = inScrollLinearLayout.getChildAt(i).getTag();
                        if(obj instanceof CustomEvents){
                            View childView = inScrollLinearLayout.getChildAt(i);
                            CustomEvents customEventObj = (CustomEvents) inScrollLinearLayout.getChildAt(i).getTag();
                            String sMonthName = customEventObj.getsMonthName();
                            if(childView.getLocalVisibleRect(scrollBounds)){
                                if(sMonthName!=null){
                                    int targetIndex = monthMap.get(sMonthName.toLowerCase(Locale.getDefault()));
                                    // Skips the update when the month is unchanged, so small
                                    // scrolls within one month do not redraw the scale.
                                    if(targetIndex!=previousSelectedPosition){
                                        mInputArray[previousSelectedPosition].isSelected = false;
                                        mInputArray[targetIndex].isSelected = true;
                                        scaleAdapter.setMonthsArray(mInputArray);
                                        scaleAdapter.notifyDataSetChanged();
                                        previousSelectedPosition = targetIndex;
                                        mScaleListView.setSelection(targetIndex);
                                        mScaleListView.smoothScrollToPosition(targetIndex);
                                    }
                                    isViewHit=true;
                                }
                            }
                        }
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			if(parent instanceof ListView){
				Log.d(TAG, "ListView onItemClicked() ");
					if((position-1) == -1){
						Log.d(TAG, view.getTag().toString());
						// The reply to this fetch rebuilds the scale with the new header and
						// footer years.
						inputYear = inputYear-1;
						fetchEventsTimelineFromServer(inputYear);
					}else if((position-1) == mInputArray.length){
						Log.d(TAG, view.getTag().toString());
						inputYear = inputYear+1;
						fetchEventsTimelineFromServer(inputYear);
					}else{
						if(timelineMonthsHashMap.containsKey(mInputArray[position-1].getMonthName().toLowerCase(Locale.ENGLISH))){
							mInputArray[previousSelectedPosition].isSelected =false;
							mInputArray[position-1].isSelected=true;
							scaleAdapter.setMonthsArray(mInputArray);
                            previousSelectedPosition = position-1;
							// The list calls take the list position, header included, while the
							// array uses position-1.
							mScaleListView.setSelection(position);
							mScaleListView.smoothScrollToPosition(position);
							scaleAdapter.notifyDataSetChanged();
							scrollToSpecificPosition(position);
						}else{
							// Months without a separator in the current data get a toast and no
							// change of selection.
							Toast.makeText(getActivity(), "No events found for the selected month.",Toast.LENGTH_SHORT).show();
						}
					}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGridItemClicked(String entityId,boolean isEventOutdated) {
		try {
			// Forwards the entity id to the activity only when a callback was attached in
			// onAttach.
			if(entityId!=null && mEventListItemCallback!=null){
				mEventListItemCallback.onEventListItemClicked(entityId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/***
	 * Reloads the timeline for the given event category, starting from the current year.
	 * @param eventCategoryMenuId
	 */
	public void fetchTimelineForNewEventCategoryId(String eventCategoryMenuId) {
		try {
			// parseInt throws before the assignment, so a non-numeric id keeps the old eventId and
			// sends nothing.
			eventId =  Integer.parseInt(eventCategoryMenuId);
			int year = Calendar.getInstance().get(Calendar.YEAR);
			fetchEventsTimelineFromServer(year);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(inScrollLinearLayout!=null)
			inScrollLinearLayout.removeAllViews();
		if(verticalScrollView!=null)
			verticalScrollView.setOnCustomScrollChangeListener(null);
	}

	@Override
	public void onDestroyView() {
		// Drops the grids, the adapter and the scroll listener along with the view.
		super.onDestroyView();
		if(inScrollLinearLayout!=null)
			inScrollLinearLayout.removeAllViews();
		if(scaleAdapter!=null)
			scaleAdapter = null;
		if(verticalScrollView!=null)
			verticalScrollView.setOnCustomScrollChangeListener(null);
	}
}
