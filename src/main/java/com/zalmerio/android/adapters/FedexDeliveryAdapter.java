/*
 * Lists ProgressDetail entries from a fixed array, one row per tracking step showing its activity,
 * location and a reformatted date and time. getView inflates or recycles a row, keeping a
 * FedexDeliveryHolder in the row's tag, and then fills the three texts. getCount, getItem and
 * getItemId all index the array kept from the constructor.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.ProgressDetail;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FedexDeliveryAdapter extends ArrayAdapter<ProgressDetail> {

	private ProgressDetail[] progressDetailList;
	private Context context;
	private static final String TAG = "FedexDeliveryAdapter";

	public FedexDeliveryAdapter(Context context, ProgressDetail[] addressList) {
		super(context, R.layout.activity_fedex_tracking_delivery_list_detail, addressList);
		this.context = context;
		this.progressDetailList = addressList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FedexDeliveryHolder holder = null;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View		v 		= convertView;
		// Parse failures and missing fields are printed and skipped. The date is cleared first, so
		// a failed parse leaves it blank.
		try {
			if (v == null) {
				v = inflater.inflate(R.layout.activity_fedex_tracking_delivery_list_detail, parent, false);
				// The typeface is applied once, when the row is inflated; recycled rows keep it.
				ApplyTypeFace.getParentView(context, v);
				holder = new FedexDeliveryHolder(v);
				v.setTag(holder);
			} else {
				holder = (FedexDeliveryHolder)v.getTag();
			}
			
			ProgressDetail progressDetail = getItem(position);
			// Header and location are set before the date is parsed, so a parse failure still
			// shows both.
			holder.deliveryHeader.setText(progressDetail.getActivity());
			holder.deliveryDate.setText("");
			holder.deliveryLocation.setText(progressDetail.getDeliverylocation());
			// The delivery date must be in yyyy-MM-dd form and the time in HH:mm:ss form, because
			// the two are joined with one space before parsing.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date	convertedDate	=formatter.parse(progressDetail.getDeliverydate()+" "+progressDetail.getDeliverytime());

			// The output is a short month name, two-digit day, a comma, the year, and 12-hour time
			// with an AM/PM marker. Both formatters use the default locale.
			SimpleDateFormat FORMATTER = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
			holder.deliveryDate.setText(FORMATTER.format(convertedDate));
		} catch(Exception e){
			e.printStackTrace();
		}
		return v;		
	}

	@Override
	public int getCount() {
		// The count is the array length, so a null array makes this throw.
		return progressDetailList.length;
	}
	@Override
	public ProgressDetail getItem(int position) {
		return progressDetailList[position];
	}

	/**
	 * The id is the entry's hashCode.
	 */
	@Override
	public long getItemId(int position) throws NullPointerException {
	   return progressDetailList[position].hashCode();
	}

	/**
	 * Holds the three row texts, bound by ButterKnife from the annotated ids when constructed.
	 */
	public static class FedexDeliveryHolder {
		@InjectView(R.id.activity_fedex_tracking_list_delivery_date) TextView deliveryDate;
		@InjectView(R.id.activity_fedex_tracking_list_delivery_location) TextView deliveryLocation;
		@InjectView(R.id.activity_fedex_tracking_list_delivery_header) TextView deliveryHeader;
		
		public FedexDeliveryHolder(View v){
			ButterKnife.inject(this, v);
		}
	}


}
