/*
 * List adapter that shows each Activities entry as a row with a title in a custom font and a
 * thumbnail loaded through the image loader. Rows are recycled: a ViewHolder bound by ButterKnife
 * is stored as the row tag and reused, and the image view's own tag remembers the last thumbnail
 * URL so that an unchanged image is not requested again.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.Activities;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActvitiesListAdapter extends ArrayAdapter<Activities> {

	private Context context;
	private List<Activities> activitiesList;
	private Typeface tf;
	View.OnClickListener addCartButtonClickListener;

	public ActvitiesListAdapter(Context _context,List<Activities> _activities ) {
		// The same list goes to super, so ArrayAdapter's count and getItem see the entries that
		// getView reads. getView inflates layout_listitem_activities itself rather than the
		// resource passed here.
		super(_context, R.layout.shopping_product_list_detailed_view,_activities);
		this.context = _context;
		this.activitiesList = _activities;
		if (context != null) {
			// The font is loaded once per adapter. Typeface.DEFAULT is used when there is no
			// context.
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
		}
		if (tf == null) 
			tf = Typeface.DEFAULT;
	}

	static class ViewHolder {

		@InjectView(R.id.layout_listitem_activities_titletextview) TextView productName;
		@InjectView(R.id.layout_listitem_activities_imageview) ImageView productImage;

		public ViewHolder(View _view){
			ButterKnife.inject(this, _view);
		}

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		View mView = convertView;

		try{
			if(mView == null){
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mView = inflater.inflate(R.layout.layout_listitem_activities, parent,false);
				mViewHolder = new ViewHolder(mView);
				mView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) mView.getTag();
			}
			Activities mActivities = activitiesList.get(position);

			// A recycled row whose image tag already equals this URL keeps its bitmap. For
			// example, if a row rebinds to the same item, no new load is started; if the URL
			// differs, a load starts and the tag is updated to the new URL.
			if(mViewHolder.productImage.getTag() == null || !mViewHolder.productImage.getTag().equals(mActivities.getThumbnailImage())){
				ImageLoader.getInstance().displayImage(mActivities.getThumbnailImage(), mViewHolder.productImage);
				mViewHolder.productImage.setTag(mActivities.getThumbnailImage());
			}

			mViewHolder.productName.setText(mActivities.getTitle());
			mViewHolder.productName.setTypeface(tf);

		}catch(Exception ex){
			ex.printStackTrace();
		}

		return mView;
	}

	/**
	 * Reads from ArrayAdapter, which holds the same list object as activitiesList.
	 */
	@Override
	public Activities getItem(int position) {
		return  super.getItem(position);
	}


}
