/*
 * Shows one event category's events for a year as a horizontal strip of rows grouped under month
 * separators, with a twelve-month scale list above it. onViewCreated reads the category id from
 * the arguments, builds the scale through initializeViews and requests the year's events. The
 * result arrives in onWebServiceCompleted or onWebServiceError, which fills the strip through
 * populateEventDetails or shows a message. Shared state keeps scale and strip in step:
 * previousSelectedPosition marks the highlighted month, tapping a month scrolls to its separator,
 * scrolling re-highlights, and the scale's header or footer change the year.
 */
package com.zalmerio.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.ScaleAdapter;
import com.zalmerio.android.domain.CustomEvents;
import com.zalmerio.android.domain.EventTimelineRequest;
import com.zalmerio.android.domain.EventsTimelineResponse;
import com.zalmerio.android.domain.MonthScale;
import com.zalmerio.android.domain.TimelineEvents;
import com.zalmerio.android.interfaces.OnCustomScrollChangeListener;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.EventsDetailActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.CustomHorizontalScrollView;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class EventsTimelineFragmentForPhone extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, AdapterView.OnItemClickListener, OnCustomScrollChangeListener, View.OnClickListener {

    public static final String TAG = "EventsTimelineFragmentForPhone";
    /**
     * Request code sent with the fetch and checked in both web service callbacks, so only this
     * fragment's timeline response is handled.
     */
    private static final int EVENTS_TIMELINE_REQUEST = 100;

    private int eventId;
    private Typeface tf;

    private EventsTimelineResponse eventsTimelineResponse;

    /**
     * Three-letter month names indexed 0 to 11; they label the scale, key monthMap and are matched
     * against separator tags.
     */
    public String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * One MonthScale per month, rebuilt by initializeViews and handed to the scale adapter; every
     * selection change clears one entry and sets another so a single month stays highlighted.
     */
    MonthScale[] mInputArray = new MonthScale[12];
    /**
     * Month index from 0 to 11 of the highlighted scale entry, not a list position.
     */
    int previousSelectedPosition = 0;

    /**
     * Static, so the year being viewed is shared by all instances of this fragment; onViewCreated
     * resets it to the current year and header or footer taps move it by one.
     */
    private static int inputYear;

    @InjectView(R.id.fragment_eventstimeline_linearlayout)
    LinearLayout inScrollLinearLayout;

    @InjectView(R.id.timeline_container_layout)
    LinearLayout containerLayout;

    @InjectView(R.id.empty_textView)
    TextView emptyTextView;

    @InjectView(R.id.fragment_eventstimeline_horizontal_scrollview)
    CustomHorizontalScrollView horizontalScrollView;

    @InjectView(R.id.fragment_eventstimeline_scalelistview)
    HListView mScaleListView;

    private ScaleAdapter scaleAdapter;
    RelativeLayout listHeaderView, listFooterView;
    /**
     * Maps a lowercase month abbreviation to its index, for example "mar" to 2, so onScrollChanged
     * can turn a row's month name into a scale index.
     */
    HashMap<String, Integer> monthMap;

    private View subHeaderBackIcon;
    RelativeLayout subheaderLayout;

    private String eventCategoryName = "";

    /**
     * Month name of the most recently added separator; each event row is stamped with it, and it
     * starts as "jan".
     */
    private String globalMonthName = months[0].toLowerCase(Locale.US);

    /**
     * Lowercase names of the months that received a separator in the current load; onItemClick
     * only jumps to months found here.
     */
    HashMap<String, Boolean> timelineMonthsHashMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Log.d(TAG, "onCreateView()");

        View rootView = null;
        try {
            // If inflation or injection throws a NullPointerException, the trace is printed and
            // null is returned as the view.
            rootView = inflater.inflate(R.layout.fragment_eventstimeline_phone, container, false);
            ButterKnife.inject(this, rootView);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Falls back to the default typeface when the font asset cannot be loaded.
            tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/CronosPro-Regular.otf");
        } catch (Exception e) {
            tf = Typeface.DEFAULT;
        }

        try {
            inputYear = Calendar.getInstance().get(Calendar.YEAR);

            monthMap = new HashMap<String, Integer>();
            for (int i = 0; i < months.length; i++) {
                monthMap.put(months[i].toLowerCase(Locale.US), i);
            }

            Bundle bundle = this.getArguments();
            // The category id arrives as a string under the TAG key; a missing bundle or a
            // non-numeric value throws, and the outer catch then skips the rest of the setup,
            // including the fetch.
            eventId = Integer.parseInt(bundle.getString(TAG));
            eventCategoryName = bundle.getString("headerName");
            Log.d(TAG, "Category Name : " + eventCategoryName);

            // The scale must exist before the fetch, because the response handler and
            // populateEventDetails update mInputArray and scaleAdapter.
            initializeViews(inputYear);

            fetchEventsTimelineFromServer(inputYear);

            if (null != AbstractBaseActivity.slidingMenu) {
                AbstractBaseActivity.slidingMenu.showMenu();
                AbstractBaseActivity.slidingMenu.showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the category id and year as JSON and returns at once; the result comes back through
     * onWebServiceCompleted or onWebServiceError with EVENTS_TIMELINE_REQUEST. When eventId is 0,
     * nothing is sent and no progress bar is shown.
     */
    public void fetchEventsTimelineFromServer(int mYear) {
        try {
            if (eventId != 0) {
                AbstractBaseActivity.showProgressBar(mActivity);

                // The container stays hidden until a callback fills it with rows or a message.
                containerLayout.setVisibility(View.GONE);

                EventTimelineRequest eventsTimelineRequest = new EventTimelineRequest();
                eventsTimelineRequest.setEventTypeId(eventId);
                eventsTimelineRequest.setYear(mYear);
                WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.FETCH_EVENTS_TIMELINE_URL, "post", EVENTS_TIMELINE_REQUEST, EventsTimelineResponse.class);
                service.setContentType(WebServiceArgs.ContentType.JSON);
                service.setAccept(WebServiceArgs.Accept.JSON);
                service.setRequest(eventsTimelineRequest, SerializerFactory.SerializerType.JSON);
                // The manager's own progress display is turned off because the activity-wide
                // progress bar was already shown above.
                new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);
            }

        } catch (Exception e) {
            // If building or starting the request throws, the progress bar shown above is hidden
            // again here.
            AbstractBaseActivity.hideProgressBar(mActivity);
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {
        if (response != null && requestCode == EVENTS_TIMELINE_REQUEST) {
            try {
                eventsTimelineResponse = (EventsTimelineResponse) response;

                if (eventsTimelineResponse != null && eventsTimelineResponse.getEvents() != null) {
                    emptyTextView.setVisibility(View.GONE);
                    inScrollLinearLayout.setVisibility(View.VISIBLE);

                    // Clearing the month set and the selection before rebuilding the scale keeps
                    // the previous load's months from being jumpable or highlighted.
                    timelineMonthsHashMap.clear();
                    previousSelectedPosition = 0;

                    // Rebuilding with inputYear also refreshes the header and footer year labels
                    // after a year change.
                    initializeViews(inputYear);

                    Log.d(TAG, "Retrieved Events Count " + eventsTimelineResponse.getEvents().size());

                    populateEventDetails(eventsTimelineResponse.getEvents());
                } else {
                    String message = "";
                    // The message comes from the error's message if present, otherwise from the
                    // first entry of the error message array, otherwise from the response's own
                    // message.
                    if (eventsTimelineResponse.getInfo() != null && eventsTimelineResponse.getInfo().getError() != null && eventsTimelineResponse.getInfo().getError().getMesssage() != null) {
                        message = eventsTimelineResponse.getInfo().getError().getMesssage().toString();
                    } else if (eventsTimelineResponse.getInfo() != null && eventsTimelineResponse.getInfo().getErrorMessages() != null) {
                        message = eventsTimelineResponse.getInfo().getErrorMessages()[0].toString();
                    } else {
                        message = eventsTimelineResponse.getMessage().toString();
                    }

                    previousSelectedPosition = 0;

                    initializeViews(inputYear);
                    // Rows from an earlier load are removed so only the message is shown.
                    inScrollLinearLayout.removeAllViews();

                    inScrollLinearLayout.setVisibility(View.INVISIBLE);

                    emptyTextView.setText(message);
                    emptyTextView.setTextSize(20);
                    emptyTextView.setVisibility(View.VISIBLE);
                    ApplyTypeFace.getParentView(mActivity,emptyTextView);

                    containerLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every callback, including a null response or another request code, so the
        // progress bar is hidden each time.
        AbstractBaseActivity.hideProgressBar(mActivity);
    }

    /**
     * Builds the strip from the events in list order, inserting a month separator whenever an
     * event's release month differs from the previous event's, so a month that reappears after
     * another month gets a second separator. A placeholder view is appended after the last row.
     */
    private void populateEventDetails(ArrayList<TimelineEvents> eventsArrayList) {
        try {
            int previousMonth = -1;

            inScrollLinearLayout.removeAllViews();
            for (int i = 0; i < eventsArrayList.size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = layoutInflater.inflate(R.layout.layout_eventstimeline, null);

                TimelineEvents events = eventsArrayList.get(i);

                // A null event stops the build there, keeping the rows added so far and skipping
                // the trailing placeholder.
                if (events == null) {
                    containerLayout.setVisibility(View.VISIBLE);
                    return;
                }

                boolean isEventOutdated = false;

                ImageView contentImageview = (ImageView) customView.findViewById(R.id.timeline_imageview);
                ImageLoader.getInstance().displayImage(events.getThumbnail_image(), contentImageview);

                TextView titleTextview = (TextView) customView.findViewById(R.id.timeline_title_textview);
                titleTextview.setText(events.getTitle());
                titleTextview.setTypeface(tf);

                TextView dateTextView = (TextView) customView.findViewById(R.id.timeline_date_textview);
                dateTextView.setTypeface(tf);

                String expiryDateString = events.getExpiry_date();
                String releaseDateString = events.getRelease_date();

                try {
                    Date expiryDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(expiryDateString);
                    Date releaseDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(releaseDateString);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(releaseDate);

                    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd - yy", Locale.US);
                    // Formatting the expiry date with a day-level pattern and parsing it back
                    // drops the time of day, so an expiry at 18:30 becomes 00:00 of that day and
                    // the event counts as outdated from the start of its expiry day.
                    Date strDate = formatter.parse(formatter.format(expiryDate));

                    long currentTimeInMillis = System.currentTimeMillis();
                    if (currentTimeInMillis > strDate.getTime()) {
                        isEventOutdated = true;
                    }

                    int month = cal.get(Calendar.MONTH);

                    // Only the release month is compared, not the year.
                    if (previousMonth != month) {

                        View separatorView = layoutInflater.inflate(R.layout.layout_eventstimeline_separator, null);

                        TextView monthTextView = (TextView) separatorView.findViewById(R.id.timeline_month_textview);
                        monthTextView.setTypeface(tf);
                        monthTextView.bringToFront();

                        final String sMonthName = new SimpleDateFormat("MMM", Locale.US).format(cal.getTime());
                        monthTextView.setText(sMonthName);

                        globalMonthName = sMonthName;

                        // Only the first event's month is highlighted on the scale, found by
                        // matching its separator label against months.
                        if (i == 0) {
                            for (int j = 0; j < months.length; j++) {
                                if (sMonthName.equalsIgnoreCase(months[j])) {
                                    int monthIndex = j;
                                    mInputArray[previousSelectedPosition].setSelected(false);
                                    mInputArray[monthIndex].setSelected(true);
                                    scaleAdapter.setMonthsArray(mInputArray);
                                    scaleAdapter.notifyDataSetChanged();
                                    previousSelectedPosition = monthIndex;

                                    mScaleListView.setSelection(monthIndex);
                                    mScaleListView.smoothScrollToPosition(monthIndex);

                                    break;
                                }
                            }
                        }

                        separatorView.setTag(sMonthName);

                        // Stored in lowercase so onItemClick can look it up from the scale's month
                        // name.
                        timelineMonthsHashMap.put(sMonthName.toLowerCase(Locale.ENGLISH), true);

                        inScrollLinearLayout.addView(separatorView);
                        previousMonth = month;
                    }

                    dateTextView.setText(CommonUtils.getBannerDateToBeDisplayed(releaseDate, expiryDate));

                    RelativeLayout dateRelativelayout = (RelativeLayout) customView.findViewById(R.id.timeline_date_relativelayout);
                    dateRelativelayout.bringToFront();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                CustomEvents customEvents = new CustomEvents();
                customEvents.setEntityId(events.getEntity_id());
                customEvents.setsMonthName(globalMonthName);
                customEvents.setEventOutdated(isEventOutdated);
                // Rows and separators are told apart by their tags: a CustomEvents for rows, the
                // month string for separators.
                customView.setTag(customEvents);
                customView.setOnClickListener(this);

                // Outdated events are drawn at 40 percent opacity.
                customView.setAlpha(isEventOutdated ? 0.4f : 1);

                inScrollLinearLayout.addView(customView);
            }

            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View placeHolderView = layoutInflater.inflate(R.layout.layout_placeholderview_phone, null);
            inScrollLinearLayout.addView(placeHolderView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != containerLayout)
            containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar for any request code, but shows the error text only when the code
     * matches and the views are still bound.
     */
    @Override
    public void onWebServiceError(String error, int requestCode) {
        AbstractBaseActivity.hideProgressBar(mActivity);
        if (requestCode == EVENTS_TIMELINE_REQUEST && containerLayout != null) {
            inScrollLinearLayout.setVisibility(View.INVISIBLE);
            emptyTextView.setText(error);
            emptyTextView.setTextSize(20);
            emptyTextView.setVisibility(View.VISIBLE);
            ApplyTypeFace.getParentView(mActivity, emptyTextView);
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the category id used by fetchEventsTimelineFromServer; onViewCreated overwrites it
     * from the arguments.
     */
    public void setEventId(final int eventID) {
        this.eventId = eventID;
    }

    /**
     * Rebuilds the twelve-month scale with the entry at previousSelectedPosition selected, labels
     * the header with startYear and the footer with the next year, sets the sub-header title and
     * hooks up the scroll and click listeners. It runs on every load, so the header and footer are
     * added only once and later calls just retag and relabel them.
     */
    public void initializeViews(int startYear) {

        final int endYear = startYear + 1;

        try {

            for (int i = 0; i < months.length; i++) {
                MonthScale obj = new MonthScale();
                obj.setMonthName(months[i]);
                if (previousSelectedPosition == i) {
                    obj.setSelected(true);
                } else {
                    obj.setSelected(false);
                }
                mInputArray[i] = obj;
            }

            scaleAdapter = new ScaleAdapter(getActivity(), mInputArray);
            mScaleListView.setOnItemClickListener(this);

            LayoutInflater inflater = getActivity().getLayoutInflater();

            // With the header and footer in place, the header sits at list position 0, the months
            // at 1 to 12 and the footer at 13; onItemClick relies on this layout.
            if (mScaleListView.getHeaderViewsCount() == 0) {
                listHeaderView = (RelativeLayout) inflater.inflate(R.layout.timeline_header_layout, null);
                mScaleListView.addHeaderView(listHeaderView);
            }
            listHeaderView.setTag(startYear + "");

            if (mScaleListView.getFooterViewsCount() == 0) {
                listFooterView = (RelativeLayout) inflater.inflate(R.layout.timeline_footer_layout, null);
                mScaleListView.addFooterView(listFooterView);
            }
            listFooterView.setTag(endYear + "");

            mScaleListView.setAdapter(scaleAdapter);

            scaleAdapter.notifyDataSetChanged();

            TextView subHeaderText = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);


            // A null or empty category name shows the default title.
            if (eventCategoryName != null && eventCategoryName.length() > 0) {
                subHeaderText.setText(eventCategoryName);
            } else {
                subHeaderText.setText("ALL EVENTS");
            }

            subHeaderText.setTypeface(tf);

            horizontalScrollView.setOnCustomScrollChangeListener(this);

            TextView startYearTextView = (TextView) listHeaderView.findViewById(R.id.fragment_eventstimeline_startyeartextview);
            startYearTextView.setText(startYear + "");
            startYearTextView.setTypeface(tf);

            TextView endYearTextView = (TextView) listFooterView.findViewById(R.id.fragment_eventstimeline_endyeartextview);
            endYearTextView.setText(endYear + "");
            endYearTextView.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*--- Displaying the Sub-Header View and its Back-icon ---*/

        try {
            // Runs in its own try block, so a missing sub-header view does not undo the scale set
            // up above.
            subheaderLayout = (RelativeLayout) getActivity().findViewById(R.id.subheader_layout);
            subheaderLayout.setVisibility(View.VISIBLE);
            subheaderLayout.setBackgroundColor(Color.parseColor("#512B1C"));

            subHeaderBackIcon = (ImageView) getActivity().findViewById(R.id.subheader_back_icon);
            subHeaderBackIcon.setOnClickListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * List positions are offset by the header: position 0 moves to the previous year, position 13
     * moves to the next year, and any position p in between is month index p minus 1, so tapping
     * Mar at position 3 selects index 2.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        Log.d(TAG, "onItemClickIndex " + (position - 1));

        if ((position - 1) == -1) {
            try {
                Log.d(TAG, view.getTag().toString());
                // The year changes before the fetch; the scale labels follow only when a response
                // arrives.
                inputYear--;
                fetchEventsTimelineFromServer(inputYear);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if ((position - 1) == mInputArray.length) {
                    Log.d(TAG, view.getTag().toString());
                    inputYear++;
                    fetchEventsTimelineFromServer(inputYear);
                } else {

                    // Months without a separator in the current load show a toast instead of
                    // moving.
                    if (timelineMonthsHashMap.containsKey(mInputArray[position - 1].getMonthName().toLowerCase(Locale.ENGLISH))) {
                        mInputArray[previousSelectedPosition].setSelected(false);
                        mInputArray[(position - 1)].setSelected(true);
                        scaleAdapter.setMonthsArray(mInputArray);
                        scaleAdapter.notifyDataSetChanged();
                        previousSelectedPosition = position - 1;

                        // The scale is scrolled by list position, which includes the header.
                        mScaleListView.setSelection(position);
                        mScaleListView.smoothScrollToPosition(position);

                        scrollToSpecificPosition(position);
                    } else {
                        Toast.makeText(getActivity(), "No events found for the selected month.", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the first strip child whose tag equals the month name, ignoring case, which is that
     * month's separator, and scrolls the strip so the child's left edge sits at the start.
     */
    private void scrollToSpecificPosition(final int position) {
        try {
            for (int i = 0; i < inScrollLinearLayout.getChildCount(); i++) {
                View childView = inScrollLinearLayout.getChildAt(i);
                if (null != childView.getTag() && childView.getTag().toString().equalsIgnoreCase(months[position - 1])) {
                    final View targetView = childView;
                    if (null != targetView) {
                        // Posted to run on a later pass of the UI thread; the listener is detached
                        // around scrollTo so this jump does not reach onScrollChanged and re-pick
                        // the month.
                        horizontalScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                horizontalScrollView.setOnCustomScrollChangeListener(null);
                                horizontalScrollView.scrollTo(targetView.getLeft(), 0);
                                horizontalScrollView.setOnCustomScrollChangeListener(EventsTimelineFragmentForPhone.this);
                            }
                        });
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the month of the first event row that is at least partly visible in the strip,
     * touching the adapter only when that month differs from the current selection.
     */
    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        try {
            Rect scrollBounds = new Rect();
            // getLocalVisibleRect refills this Rect for each child, so the hit rect only serves as
            // its starting contents.
            horizontalScrollView.getHitRect(scrollBounds);
            boolean isViewHit = false;
            for (int i = 0; i < inScrollLinearLayout.getChildCount(); i++) {
                if (!isViewHit) {
                    try {
                        View childView = inScrollLinearLayout.getChildAt(i);
                        // Separators carry a String tag, so the cast throws for them and the empty
                        // catch below skips them; a child without a tag is skipped the same way
                        // when getsMonthName is called on null.
                        CustomEvents customEventObj = (CustomEvents) inScrollLinearLayout.getChildAt(i).getTag();
                        String sMonthName = customEventObj.getsMonthName();
                        if (childView.getLocalVisibleRect(scrollBounds)) {
                            if (sMonthName != null) {
                                // A month name missing from monthMap unboxes null and throws,
                                // which the inner catch also absorbs.
                                int targetIndex = monthMap.get(sMonthName.toLowerCase(Locale.US));
                                if (targetIndex != previousSelectedPosition) {
                                    mInputArray[previousSelectedPosition].setSelected(false);
                                    mInputArray[targetIndex].setSelected(true);

                                    scaleAdapter.setMonthsArray(mInputArray);
                                    scaleAdapter.notifyDataSetChanged();

                                    previousSelectedPosition = targetIndex;
                                    mScaleListView.setSelection(targetIndex);
                                    mScaleListView.smoothScrollToPosition(targetIndex);
                                }
                                isViewHit = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event rows carry a CustomEvents tag and open the detail screen with the entity id and the
     * outdated flag as the string "true" or "false"; an untagged view that is the sub-header back
     * icon goes back instead.
     */
    @Override
    public void onClick(final View v) {
        try {
            if (v.getTag() != null) {
                CustomEvents customEventObj = (CustomEvents) v.getTag();
                String entityId = customEventObj.getEntityId();
                Log.d(TAG, "Entity ID : " + entityId);
                if (entityId != null) {
                    Intent switchActivity = new Intent();
                    switchActivity.setClass(getActivity(), EventsDetailActivity.class);
                    switchActivity.putExtra("isEventExpired", customEventObj.isEventOutdated() + "");
                    switchActivity.putExtra("EVENT_ID", entityId);
                    startActivity(switchActivity);
                }
            } else if (v == subHeaderBackIcon) {
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
