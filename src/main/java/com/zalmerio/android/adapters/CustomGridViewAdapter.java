/*
 * Grid adapter for timeline events. It shows each event's title, date and thumbnail, dims outdated
 * events, and lets current events be dragged onto a footer area. Each row carries a CustomEvents
 * tag holding the entity id and the outdated flag; onClick passes this tag to the
 * OnCustomGridItemClickListener, and onLongClick puts its id into ClipData to start a drag while a
 * frame animation plays. The adapter is the drag listener of the footer and of current rows. A
 * drop on the footer sends the id to the hosting AbstractBaseActivity's request-info popover, and
 * the end of a drag stops the animation.
 */
package com.zalmerio.android.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ParseException;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.CustomEvents;
import com.zalmerio.android.domain.TimelineEvents;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Customized Grid View Adapter
 * 
 */
public class CustomGridViewAdapter extends ArrayAdapter<TimelineEvents> implements View.OnClickListener,
		View.OnLongClickListener, View.OnDragListener {

	private String TAG = "CustomGridViewAdapter ";
	private Context context;
	private int layoutResourceId;
	/**
	 * Replaced by the constructor's list, which is also the list handed to super.
	 */
	private ArrayList<TimelineEvents> data = new ArrayList<TimelineEvents>();

	private OnCustomGridItemClickListener onCustomGridItemClickListener;
	Typeface tf;

	private ImageView dragAnimationImageView;
	private RelativeLayout footerHandleLayout;

	// Drag animation drawable
	private AnimationDrawable dragAnimationDrawable = null;

	/**
	 * <b>Constructor : Custom Grid View Adapter with Grid click listener</b>
	 * 
	 * @param _context
	 *            : Referral Context
	 * @param _layoutResourceId
	 *            : Grid Item layout
	 * @param _data
	 *            : List of timeline events
	 * @param onCustomGridItemClickListener
	 *            : OnCustomGridItemClickListener
	 */
	public CustomGridViewAdapter(Context _context, int _layoutResourceId, ArrayList<TimelineEvents> _data,
			OnCustomGridItemClickListener onCustomGridItemClickListener) {
		super(_context, _layoutResourceId, _data);
		this.layoutResourceId = _layoutResourceId;
		this.context = _context;
		data = _data;
		this.onCustomGridItemClickListener = onCustomGridItemClickListener;
		Log.d(TAG, "Data Count " + data.size());

		if (context != null) {
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
		}
		if (tf == null)
			tf = Typeface.DEFAULT;

		// The views are looked up in the Activity's current layout, so the context must be an
		// Activity whose content is already set. A missing footer causes a NullPointerException
		// that is caught here, and the footer then never receives drops.
		try {

			dragAnimationImageView = (ImageView) ((Activity) context)
					.findViewById(R.id.activity_eventscategory_tablet_imageview_draganimation);
			footerHandleLayout = (RelativeLayout) ((Activity) context).findViewById(R.id.footer_layout);
			footerHandleLayout.setOnDragListener(this);
		}

		catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * <b>Get View for Grid Items</b>
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		try {
			RecordHolder holder = null;

			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(layoutResourceId, parent, false);

				holder = new RecordHolder(row);

				// Keyed tags let the holder (key R.string.app_name) and the event (key
				// R.string.app_id) sit on the same row. The string resource ids serve only as
				// unique keys.
				row.setTag(R.string.app_name, holder);
			} else {
				holder = (RecordHolder) row.getTag(R.string.app_name);
			}

			TimelineEvents item = data.get(position);
			holder.txtTitle.setText(item.getTitle());
			holder.txtTitle.setTypeface(tf);

			// Outdated events are drawn at 40% opacity, and all others fully opaque.
			float opacityValue = item.isEventOutdated() ? 0.4f : 1.0f;

			holder.rootLayout.setAlpha(opacityValue);

			// Show date
			holder.dateTextView.setText(item.getDateToBeDisplayed());
			holder.dateTextView.setTypeface(tf);
			// Raises the date overlay above its sibling views in the same parent.
			holder.dateRelativelayout.bringToFront();

			// A new CustomEvents is built on every bind, so the row tag matches the current
			// position after recycling.
			CustomEvents _events = new CustomEvents();
			_events.setEntityId(item.getEntity_id());
			_events.setEventOutdated(item.isEventOutdated());

			row.setTag(R.string.app_id, _events);
			row.setOnClickListener(this);
			// The long-click and drag listeners are attached only when the event is not outdated.
			if (!item.isEventOutdated()) {
				row.setOnLongClickListener(this);
				row.setOnDragListener(this);
			}

			// Skips the load when the recycled image view already shows this URL, and otherwise
			// loads the image and records the URL.
			if (holder.imageItem.getTag() == null || !holder.imageItem.getTag().equals(item.getThumbnail_image())) {
				ImageLoader.getInstance().displayImage(item.getThumbnail_image(), holder.imageItem);
				holder.imageItem.setTag(item.getThumbnail_image());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return row;
	}

	/**
	 * Its fields are filled by the ButterKnife injector for RecordHolder when it is constructed.
	 */
	class RecordHolder {
		@InjectView(R.id.timeline_imageview)
		ImageView imageItem;
		@InjectView(R.id.timeline_title_textview)
		TextView txtTitle;

		@InjectView(R.id.timeline_date_relativelayout)
		RelativeLayout dateRelativelayout;

		@InjectView(R.id.timeline_date_textview)
		TextView dateTextView;
		
		@InjectView(R.id.root_layout)
		RelativeLayout rootLayout;

		public RecordHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Reads data, the same list object that ArrayAdapter holds.
	 */
	public int getCount() {
		return data.size();
	}

	public TimelineEvents getItem(int position) {
		return data.get(position);
	}

	/****************
	 * Events Click and long Click Listener
	 ****************/

	// Grid item click interface
	public interface OnCustomGridItemClickListener {
		/**
		 * <b>On grid item cliked</b>
		 * 
		 * @param _eventId
		 *            : Entity ID of the Event
		 */
		public void onGridItemClicked(String _eventId, boolean isPastEvent);
	}

	/**
	 * <b>Click Listener for the event</b>
	 */
	@Override
	public void onClick(View _view) {
		// Views without an event tag are ignored.
		if (_view.getTag(R.string.app_id) != null) {
			try {
				CustomEvents _sendDetails = (CustomEvents) _view.getTag(R.string.app_id);
				if (_sendDetails != null) {
					Log.d(TAG, "Entity ID: " + _sendDetails.getEntityId());
					// The listener is called with the entity id and whether the event is past. A
					// null listener throws, and the exception is caught below.
					onCustomGridItemClickListener.onGridItemClicked(_sendDetails.getEntityId(),
							_sendDetails.isEventOutdated());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <b>Long Click listener for event </b>
	 */
	@Override
	public boolean onLongClick(View view) {
		Log.d(TAG, "Inside onLongClick");
		try {
			// The drag payload is plain-text ClipData whose label and single item text are both
			// the entity id. The row view is passed as the drag's local state, and the flags are
			// 0.
			String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };

			if (view != null && view.getTag(R.string.app_id) != null) {
				CustomEvents _sendDetails = (CustomEvents) view.getTag(R.string.app_id);
				ClipData.Item item = new ClipData.Item(_sendDetails.getEntityId());
				ClipData dragData = new ClipData(_sendDetails.getEntityId(), mimeTypes, item);

				View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
				view.startDrag(dragData, myShadow, view, 0);

				// Start Drag animation
				dragAnimationImageView.setVisibility(View.VISIBLE);
				// The background is set first, so getBackground returns the animation drawable
				// that is then started. Returning true consumes the long click.
				dragAnimationImageView.setBackgroundResource(R.drawable.drag_animation);
				dragAnimationDrawable = (AnimationDrawable) dragAnimationImageView.getBackground();
				dragAnimationDrawable.start();
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returning false leaves the long click unconsumed when the view has no event tag or setup
		// failed.
		return false;
	}

	/**
	 * <b>On Item Dropped</b>
	 * 
	 * @param clipData
	 */
	public void onDragItemDropped(ClipData clipData) {
		try {
			// The first item's text is the entity id. It is passed with type "events", false and
			// null to the hosting AbstractBaseActivity, so the context must be of that type.
			if (clipData != null && clipData.getItemCount() >= 0) {
				Log.d(TAG, "events.getEntityId() : " + clipData.getItemAt(0).getText());

				((AbstractBaseActivity) context).populateRequestInfoPopoverView(context, "events",
						clipData.getItemAt(0).getText().toString(), false, null);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Drag listener</>
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Returns true for every drag event, including ACTION_DRAG_STARTED. That return value is
		// what makes the footer and the rows receive the rest of the drag.
		int ACTION = event.getAction();
		switch (ACTION) {
		case DragEvent.ACTION_DROP:
			// Rows share this listener, but only a drop on the footer is acted on.
			if (v == footerHandleLayout) {
				onDragItemDropped(event.getClipData());
			}
			break;
		// ACTION_DRAG_ENDED is delivered to every view that is listening, so the animation stop
		// may run several times for one drag.
		case DragEvent.ACTION_DRAG_ENDED:
			stopDragViewAnimation();
			break;
		}

		return true;
	}

	/**
	 * <b>Stop Drag View Animation</b>
	 */
	private void stopDragViewAnimation() {
		try {
			// The drawable is null until the first long-click starts a drag. Later calls stop the
			// already-stopped drawable again and hide the view.
			if (dragAnimationDrawable != null) {
				dragAnimationDrawable.stop();
				dragAnimationImageView.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
