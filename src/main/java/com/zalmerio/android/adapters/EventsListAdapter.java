/*
 * Supplies a list of Events to a list view, one row per event inflated from the detailed-view
 * layout. The constructor loads a font from assets once. getView reuses recycled rows through an
 * EventsHolder kept in the row's tag, fills in title and date, loads the thumbnail, and dims rows
 * whose event is outdated. getCount, getItem and getItemId all read the list held in the events
 * field.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.Events;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EventsListAdapter extends ArrayAdapter<Events> {
    private Context context;
    private ArrayList<Events> events;
    /**
     * Font for the name and date text. It stays null only when no context is passed, and then
     * falls back to Typeface.DEFAULT.
     */
    private Typeface tf;

    public EventsListAdapter(Context context, ArrayList<Events> events) {
        super(context, R.layout.fragment_event_list_detailed_view, events);
        this.context = context;
        this.events = events;
        if (context != null) {
            this.tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
        }
        if (this.tf == null) {
            this.tf = Typeface.DEFAULT;
        }
    }

    /**
     * A null convertView gets a freshly inflated row and a new holder stored in its tag; otherwise
     * the holder is read back from the recycled row's tag. Any exception while binding is printed,
     * and the row is returned as far as binding got, which is null if inflation itself threw.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventsHolder holder;
        View v = convertView;
        try {
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) this.context
                        .getSystemService("layout_inflater");
                v = vi.inflate(R.layout.fragment_event_list_detailed_view, parent,
                        false);
                holder = new EventsHolder(v);
                v.setTag(holder);
            } else {
                holder = (EventsHolder) v.getTag();
            }
            Events event = getItem(position);
            holder.eventName.setText(event.getTitle());
            holder.eventName.setTypeface(this.tf);
            holder.eventDate.setText(event.getDateToBeDisplayed());
            holder.eventDate.setTypeface(this.tf);
            // Outdated events are drawn at 40% opacity and all others fully opaque, so a recycled
            // row never keeps a stale alpha.
            float itemAlpha = event.isEventOutdated() ? 0.4f : 1.0f;
            holder.rootLayout.setAlpha(itemAlpha);
            // The thumbnail URL is kept in the image view's tag, so a recycled row already showing
            // this URL skips a reload; a different or absent tag starts a load and records the new
            // URL.
            if (holder.eventImage.getTag() == null
                    || !holder.eventImage.getTag().equals(event.getThumbnail_image())) {
                ImageLoader.getInstance().displayImage(event.getThumbnail_image(), holder.eventImage);
                holder.eventImage.setTag(event.getThumbnail_image());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public int getCount() {
        return this.events.size();
    }

    @Override
    public Events getItem(int position) {
        return this.events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the event's hashCode, so ids are only as distinct as Events.hashCode makes
        // them.
        return this.events.get(position).hashCode();
    }

    /**
     * Holds the four row views. The constructor fills them through ButterKnife from the ids in the
     * annotations.
     */
    static class EventsHolder {
        @InjectView(R.id.event_date)
        TextView eventDate;
        @InjectView(R.id.event_image)
        ImageView eventImage;
        @InjectView(R.id.event_name)
        TextView eventName;
        @InjectView(R.id.fragment_event_list_root_layout)
        RelativeLayout rootLayout;

        public EventsHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
