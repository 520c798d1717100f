/*
 * Shows a list of Exclusives as rows with an image, a title and up to three lines of HTML short
 * description. getView inflates a row when none is recycled and looks up its views by id into an
 * ExclusivesHolder stored under a keyed tag. It then rebinds that holder for the requested
 * position. The row's root layout also carries the bound Exclusives under a second keyed tag.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmerio.android.domain.Exclusives;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExclusivesListAdapter extends ArrayAdapter<Exclusives> {
	private Context context;
	private List<Exclusives> exclusives;

	public ExclusivesListAdapter(Context context, List<Exclusives> exclusives) {
		super(context, R.layout.fragment_exclusives_detailed_view, exclusives);
		this.context = context;
		this.exclusives = exclusives;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExclusivesHolder holder = null;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = convertView;
		// ApplyTypeFace runs only here, once per inflated row, not each time a row is recycled.
		if (convertView == null) {
			v = inflater.inflate(R.layout.fragment_exclusives_detailed_view, parent, false);
			holder = new ExclusivesHolder();
			holder.exclusivesImage = (ImageView) v.findViewById(R.id.fragment_exclusive_image);
			holder.exclusivesName = (TextView) v.findViewById(R.id.fragment_exclusives_name);
			holder.exclusivesDescription = (TextView) v.findViewById(R.id.fragment_exclusives_description);
			holder.rootLayout = (RelativeLayout) v.findViewById(R.id.exclusives_root_layout);
			ApplyTypeFace.getParentView(context, v);
			// Tags keyed by string resource ids let the holder and the item stored on the root
			// layout each have their own slot.
			v.setTag(R.string.exclusives_holder_tag, holder);
		} else {
			holder = (ExclusivesHolder) convertView.getTag(R.string.exclusives_holder_tag);
		}
		Exclusives exclusive = getItem(position);
		// Only the first image URL is used, so getImage() must return at least one entry. The load
		// is skipped when the image view's tag already holds that URL.
		if (holder.exclusivesImage.getTag() == null || !holder.exclusivesImage.getTag().equals(exclusive.getImage()[0]))
			ImageLoader.getInstance().displayImage(exclusive.getImage()[0], holder.exclusivesImage);
		holder.exclusivesImage.setTag(exclusive.getImage()[0]);
		holder.exclusivesName.setText(exclusive.getTitle());
		// The three-line, end-ellipsised layout is reapplied on every bind, not only on inflation.
		holder.exclusivesDescription.setSingleLine(false);
		holder.exclusivesDescription.setEllipsize(TextUtils.TruncateAt.END);
		holder.exclusivesDescription.setLines(3);
		// A null short description leaves whatever text the recycled row showed before.
		if (exclusive.getShort_description() != null) {
			holder.exclusivesDescription.setText(Html.fromHtml(exclusive
					.getShort_description()));
		}
		holder.rootLayout.setTag(R.string.exclusives_object_tag, exclusive);
		return v;
	}

	static class ExclusivesHolder {
		ImageView exclusivesImage;
		TextView exclusivesName;
		TextView exclusivesDescription;
		RelativeLayout rootLayout;
	}

	@Override
	public int getCount() {
		return exclusives.size();
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item's hashCode.
		return exclusives.get(position).hashCode();
	}

	@Override
	public Exclusives getItem(int position) {
		return exclusives.get(position);
	}

}
