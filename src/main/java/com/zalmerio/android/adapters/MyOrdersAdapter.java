/*
 * Shows a flattened list of orders in which each OrdersList entry is a header, an item line or a
 * footer, chosen by its order list type string. getView recycles one row layout that holds all
 * three sections and makes only the matching section visible. That section is filled with the
 * order number and item count; or the item image, name, date, quantity, tracking or status link
 * and price; or the grand total. Taps on the tracking or status text go to the listener supplied
 * by the caller, which can tell the two cases apart by the view tag. populateItemDetails fills the
 * same item views through direct id lookups instead of the holder.
 */
package com.zalmerio.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zalmerio.android.domain.Itemlist;
import com.zalmerio.android.domain.OrderListType;
import com.zalmerio.android.domain.OrdersList;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyOrdersAdapter extends BaseAdapter {

	private static final String TAG = "MyOrdersAdapter";
	private Context context;
	private ArrayList<OrdersList> ordersList;
	private Activity activity;
	/**
	 * Shared by every content row. A new listener set through the setter reaches a row only when
	 * getView binds it again.
	 */
	private View.OnClickListener fedexClickListener;
	
	public MyOrdersAdapter(Context context, ArrayList<OrdersList> ordersList, Activity myOrdersActivity, View.OnClickListener fedexClickListener) {
		this.context = context;
		this.ordersList = ordersList;
		this.activity = myOrdersActivity;
		this.fedexClickListener = fedexClickListener;
	}
	
	public void setFedexClickListener(View.OnClickListener fedexClickListener) {
		this.fedexClickListener = fedexClickListener;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		OrderlistHolder holder = null;

		try {

			// On a new row, fonts are applied once and the holder is cached in the row tag.
			// Recycled rows reuse that holder.
			if (rowView == null) {
				rowView = mInflater.inflate(R.layout.my_account_orders_list_content, parent, false);
				ApplyTypeFace.getParentView(context,rowView);
				holder = new OrderlistHolder(rowView);
				
				rowView.setTag(holder);

			} else {
				holder = (OrderlistHolder) rowView.getTag();
			}

			OrdersList ordListData = getItem(position);

			// The type string is compared case-insensitively with the enum constant names, so
			// "header" matches HEADER. An entry that is null or of any other type matches no
			// branch, and the recycled row keeps the sections and texts it last showed. A null
			// type string throws here and is caught below.
			if (ordListData != null && ordListData.getOrderListType().equalsIgnoreCase(OrderListType.HEADER.name())) {

				/**
				 * Header layout is enabled
				 */

				holder.orderHeaderLayout.setVisibility(View.VISIBLE);
				// The other two sections must be hidden, because a recycled row may last have
				// shown a content or footer entry.
				holder.orderContentLayout.setVisibility(View.GONE);
				holder.orderFooterLayout.setVisibility(View.GONE);

				holder.orderIdText.setText(ordListData.getOrder_number());
				holder.itemCountText.setText("Number of Item(s): " + ordListData.getOrderItemListSize());

			} else if (ordListData != null && ordListData.getOrderListType().equalsIgnoreCase(OrderListType.CONTENT.name())) {

				/**
				 * Content layout is enabled
				 */

				holder.orderHeaderLayout.setVisibility(View.GONE);
				holder.orderContentLayout.setVisibility(View.VISIBLE);
				holder.orderFooterLayout.setVisibility(View.GONE);
				
				// The shared ImageLoader instance loads the image URL into productImage.
				ImageLoader imageLoader = ImageLoader.getInstance();
			
				imageLoader.displayImage(ordListData.getItemlist().getImage(), holder.productImage);
				

				holder.orderItemName.setText(ordListData.getItemlist().getName());

				// Parses created_at in year-month-day hours:minutes:seconds form and rewrites it
				// as the full month name, a two-digit day, a comma and the year, in the default
				// locale. A parse failure throws and is caught below, leaving the quantity,
				// tracking and cost views with their recycled values.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = formatter.parse(ordListData.getCreated_at());

				SimpleDateFormat FORMATTER = new SimpleDateFormat("MMMM dd,yyyy");

				holder.orderItemDate.setText("Order Date: " + FORMATTER.format(date));

				holder.orderItemQuantity.setText("Quantity: " + ordListData.getItemlist().getQty());
				
				// A tracking number takes precedence. When one is present, it is shown underlined
				// and the tag holds the track hash. Otherwise a non-empty order status is shown
				// and the tag is "order_status". If neither exists, the view is hidden. VISIBLE is
				// set explicitly because a recycled row may have hidden this view.
				if (ordListData.getFedexTrackingNumber() != null) {
					holder.orderFedexId.setText(Html.fromHtml("Fedex No: <u>" + ordListData.getFedexTrackingNumber() + "</u>"));
					holder.orderFedexId.setTag(ordListData.getFedexTrackHash());
					holder.orderFedexId.setVisibility(View.VISIBLE);
				} else if (ordListData.getOrder_status() != null && !ordListData.getOrder_status().equalsIgnoreCase("")) {
					holder.orderFedexId.setText(Html.fromHtml("Order Status: <u>" + ordListData.getOrder_status() + "</u>"));
					holder.orderFedexId.setTag("order_status");
					holder.orderFedexId.setVisibility(View.VISIBLE);
				} else {
					holder.orderFedexId.setVisibility(View.GONE);
				}
				holder.orderFedexId.setOnClickListener(fedexClickListener);
				holder.orderItemCost.setText(ordListData.getItemlist().getPrice());
				
			} else if (ordListData != null && ordListData.getOrderListType().equalsIgnoreCase(OrderListType.FOOTER.name())) {

				/**
				 * Footer layout is enabled
				 */

				holder.orderHeaderLayout.setVisibility(View.GONE);
				holder.orderContentLayout.setVisibility(View.GONE);
				holder.orderFooterLayout.setVisibility(View.VISIBLE);
				
				// Surrounding whitespace is trimmed from the grand total string before it is
				// shown.
				holder.orderTotal.setText("Order Total: " + ordListData.getBase_grand_total().trim());

			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	

		// The row is returned even if binding threw partway through, so the list always gets a
		// view back.
		return rowView;
	}

	/**
	 * Looks up each item view by id on the given row. The date view first gets the raw created_at
	 * string, which is replaced by the formatted "Order Date" text only if parsing succeeds. The
	 * tracking and status texts follow the same precedence as in getView.
	 */
	private void populateItemDetails(View ordersListItemView, Itemlist itemlist, OrdersList ordListData) {

		try {
		
			
			TextView itemNameTv = (TextView) ordersListItemView.findViewById(R.id.activity_my_account_my_order_item_name);
			itemNameTv.setText(itemlist.getName());

			TextView dateTv = (TextView) ordersListItemView.findViewById(R.id.activity_my_account_my_order_item_date);
			dateTv.setText(ordListData.getCreated_at());

			TextView costTv = (TextView) ordersListItemView.findViewById(R.id.activity_my_account_my_order_item_cost);
			costTv.setText(itemlist.getPrice());
			

			/**
			 * Using universal image loader
			 */
			ImageLoader imageLoader = ImageLoader.getInstance();
			ImageView picTv = (ImageView) ordersListItemView.findViewById(R.id.activity_my_account_order_item_view);
			
			imageLoader.displayImage(itemlist.getImage(), picTv);
			
			/**
			 * Setting the quantity
			 */
			
			TextView qtyTv = (TextView) ordersListItemView.findViewById(R.id.activity_my_account_my_order_item_quantity);
			// A quantity of 0 leaves the quantity text as it was.
			if(itemlist.getQty() != 0){
				qtyTv.setText("Quantity: " + String.valueOf(itemlist.getQty()));
			}

			/**
			 * Setting the fedex number if exists
			 */
			TextView fedExTv = (TextView) ordersListItemView.findViewById(R.id.activity_my_account_my_order_item_fedex_id);
			
			if (ordListData.getFedexTrackingNumber() != null) {
				fedExTv.setText(Html.fromHtml("Fedex No: <u>" + ordListData.getFedexTrackingNumber() + "</u>"));
				fedExTv.setTag(ordListData.getFedexTrackHash());
				fedExTv.setVisibility(View.VISIBLE);
			} else if (ordListData.getOrder_status() != null && !ordListData.getOrder_status().equalsIgnoreCase("")) {
				fedExTv.setText(Html.fromHtml("Order Status: <u>" + ordListData.getOrder_status() + "</u>"));
				fedExTv.setTag("order_status");
			} else {
				fedExTv.setVisibility(View.GONE);
			}

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = formatter.parse(ordListData.getCreated_at());
			
			SimpleDateFormat FORMATTER = new SimpleDateFormat("MMMM dd,yyyy");

			dateTv.setText("Order Date: " + FORMATTER.format(date));

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public int getCount() {
		return ordersList.size();
	}

	@Override
	public OrdersList getItem(int position) {
		return ordersList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entry's hashCode.
		return ordersList.get(position).hashCode();
	}


	/**
	 * Static, so the holder keeps no reference to the adapter. Its constructor binds all annotated
	 * fields in one ButterKnife call.
	 */
	static class OrderlistHolder {

		@InjectView(R.id.activity_my_account_orders_content_layout)
		RelativeLayout orderContentLayout;

		@InjectView(R.id.activity_my_account_orders_item_count_text)
		TextView itemCountText;

		@InjectView(R.id.activity_my_account_my_order_item_fedex_id)
		TextView orderFedexId;

		@InjectView(R.id.activity_my_account_order_item_view)
		ImageView productImage;

		@InjectView(R.id.activity_my_account_my_order_item_name)
		TextView orderItemName;

		@InjectView(R.id.activity_my_account_my_order_item_date) @Optional
		TextView orderItemDate;

		@InjectView(R.id.activity_my_account_orders_header_layout)
		RelativeLayout orderHeaderLayout;

		@InjectView(R.id.activity_my_account_orders_footer_layout)
		RelativeLayout orderFooterLayout;

		@InjectView(R.id.activity_my_account_my_order_item_quantity)
		TextView orderItemQuantity;

		@InjectView(R.id.activity_my_account_my_orders_total_count_text) @Optional
		TextView orderTotal;

		@InjectView(R.id.activity_my_account_orders_id_text)
		TextView orderIdText;
		
		@InjectView(R.id.activity_my_account_my_order_item_cost) @Optional
		TextView orderItemCost;
		
		public OrderlistHolder(View rootView) {
			ButterKnife.inject(this, rootView);
		}

	}


}
