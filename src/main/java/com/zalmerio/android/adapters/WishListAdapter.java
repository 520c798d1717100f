/*
 * Binds a list of WishlistProduct items to wishlist rows and turns taps on a row's delete icon or
 * buy button into callbacks. getView reuses recycled rows through a WishlistHolder kept in each
 * row's tag. It fills in the image, name, price and attribute text, and sets the text area's
 * height from the product type and the length of the option text. The adapter is itself the click
 * listener for both controls, and onClick passes a VIEW_TYPE and the tapped view to the listener
 * given at construction.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.ProductOptions;
import com.zalmerio.android.domain.WishlistProduct;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * WishListAdapter handles the operations of wishlist under my account tab. 
 * It has it's own buy button in the wishlist detailed view.
 * 
 * Handle the actions like buying a product and deleting an item from the wishlist by adding 
 * onWishListViewClickListener.
 * 
 */
public class WishListAdapter extends ArrayAdapter<WishlistProduct> implements
		View.OnClickListener {

	/**
	 * The Class WishlistHolder.
	 * holder for wishlist detailed view
	 */
	public static class WishlistHolder {

		/** The product image. */
		@InjectView(R.id.activity_my_account_wishlist_item) ImageView productImage;

		/** The product name. */
		@InjectView(R.id.activity_my_account_wishlist_item_name) TextView productName;
		
		/** The product attributes label. */
		@InjectView(R.id.lblAttributes) TextView lblAttributes;

		/** The product cost. */
		@InjectView(R.id.activity_my_account_wishlist_item_cost) TextView productCost;

		/** The delete from wish list image view. */
		@InjectView(R.id.activity_my_cart_list_delete_button) ImageView deleteFromWishListImageView;
		
		/** The buy now button. */
		@InjectView(R.id.activity_my_account_wishlist_buy_button) Button buyNowButton;
		
		@InjectView(R.id.front) RelativeLayout frontLayout;
		
		@InjectView(R.id.back) RelativeLayout backLayout;
		
		@InjectView(R.id.wishlist_text_layout) RelativeLayout wishlist_text_layout;

		/**
		 * Instantiates a new wishlist holder.
		 *
		 * @param row the row
		 */
		public WishlistHolder(View row) {
			ButterKnife.inject(this, row);
		}
	}

	/**
	 * Tells the listener which control was tapped: DELETE for the delete icon, BUY_NOW for the buy
	 * button.
	 */
	public static enum VIEW_TYPE {
		DELETE, BUY_NOW
	}

	
	/**
	 * Called from onClick. targetView is the tapped view, and its tag holds the row's item as set
	 * in getView.
	 */
	public interface OnWishListViewClickListener {
		public void onViewItemClicked(final VIEW_TYPE type,
				final View targetView);
	}
	
	
	private OnWishListViewClickListener onWishListViewClickListener;

	/** The tag. */
	private final static String TAG = "WishListAdapter";

	/** The address list. */
	private List<WishlistProduct> addressList;

	/** The context. */
	private Context context;
	
	/**
	 * One font shared by the name, cost and buy button of every row, loaded once in the
	 * constructor.
	 */
	private Typeface tf;

	/**
	 * Instantiates a new wish list adapter.
	 *
	 * @param newContext the new context
	 * @param addresslist the addresslist
	 * @param listener the view click listener
	 */
	public WishListAdapter(Context newContext,
			List<WishlistProduct> addresslist,
			OnWishListViewClickListener listener) {
		super(newContext, R.layout.activity_my_account_wishlist_detailed_view,
				addresslist);
		context = newContext;
		this.addressList = addresslist;
		this.onWishListViewClickListener = listener;
		
		// With a null context no font asset is read, so tf stays null and the check below falls
		// back to Typeface.DEFAULT.
		if(context != null)
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
		
	    if( tf == null){
	    	tf = Typeface.DEFAULT;
	    }
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	// inner class holder concept is used here to improve performance
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = convertView;
		WishlistHolder holder = null;

		// A null convertView means a new row: it is inflated and its holder is kept in the row's
		// tag. A recycled row gives back its holder, so every view state below must be set again
		// for each position, or it keeps the previous row's values.
		if (row == null) {

			row = inflater.inflate(
					R.layout.activity_my_account_wishlist_detailed_view,
					parent, false);
			holder = new WishlistHolder(row);
			row.setTag(holder);
		} else {
			holder = (WishlistHolder) row.getTag();
		}
		
		WishlistProduct wishlistProduct=this.getItem(position);

		// Called on every bind, so a recycled ImageView shows the current product's image.
		ImageLoader.getInstance().displayImage(wishlistProduct.getImage(), holder.productImage);
		holder.productName.setText(wishlistProduct.getName());
		holder.productName.setTypeface(tf);
		holder.productCost.setText(wishlistProduct.getPrice());
		holder.productCost.setTypeface(tf);
		
		// The delete icon and the buy button both carry the product's item in their plain tag.
		// onClick passes the view on, and the listener reads the item from it.
		holder.deleteFromWishListImageView.setTag(addressList.get(position).getItem());
		holder.deleteFromWishListImageView.setOnClickListener(this);
		
		holder.buyNowButton.setTag(addressList.get(position).getItem());
		holder.buyNowButton.setTypeface(tf);
		holder.buyNowButton.setOnClickListener(this);
		
		holder.frontLayout.setTag(R.string.front_view_wishlist_product_tag, addressList.get(position).getProductId());
		holder.frontLayout.setTag(R.string.front_view_wishlist_product_category_tag, addressList.get(position).getCategoryResponse());
		
		// Only configurable products show the attributes label. Other types hide it and use the
		// normal text height. Both branches set the height because the layout params come from a
		// possibly recycled row.
		if(wishlistProduct.getProductType().equalsIgnoreCase("configurable")) {
			holder.lblAttributes.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relativeLaout_wishlist_text = (RelativeLayout.LayoutParams) holder.wishlist_text_layout.getLayoutParams();
			if(wishlistProduct.getOptions() != null) {
				StringBuffer attributes = new StringBuffer("");
				for (int i = 0; i < wishlistProduct.getOptions().size(); i++) {
					// Joins the option values with ", " and no leading separator: values Red and L
					// give "Red, L".
					if(i != 0)
						attributes.append(", " + ((ProductOptions) wishlistProduct.getOptions().get(i)).getValue());
					else 
						attributes.append(((ProductOptions) wishlistProduct.getOptions().get(i)).getValue());
				}
				
				// Height depends on the joined length: over 40 characters takes the multi height,
				// 21 to 40 the double height, and 20 or fewer the single height. "Red, L", at 6
				// characters, takes the single height.
				if(attributes.length() > 40)
					relativeLaout_wishlist_text.height = (int) context.getResources().getDimension(R.dimen.mywishlist_content_attribute_multi_height);
				else if(attributes.length() > 20)
					relativeLaout_wishlist_text.height = (int) context.getResources().getDimension(R.dimen.mywishlist_content_attribute_double_height);
				else
					relativeLaout_wishlist_text.height = (int) context.getResources().getDimension(R.dimen.mywishlist_content_attribute_single_height);
				holder.lblAttributes.setText(attributes.toString());
			}
		} else {
			holder.lblAttributes.setVisibility(View.GONE);
			RelativeLayout.LayoutParams relativeLaout_wishlist_text = (RelativeLayout.LayoutParams) holder.wishlist_text_layout.getLayoutParams();
			relativeLaout_wishlist_text.height = (int) context.getResources().getDimension(R.dimen.mywishlist_content_normal_height);
		}
		
		return row;
	}
	
	@Override
	public int getCount() {
		return addressList.size();
	}

	@Override
	public WishlistProduct getItem(int position) {
		// Reads from the same list passed to the constructor, which getView and getCount also use,
		// so positions line up.
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) throws NullPointerException {
		// The id is the product's hashCode, so two products with equal hash codes get the same id.
		return addressList.get(position).hashCode();
		
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Log.d(TAG,"Inside onClick");
		// Clicks from views with any other id are ignored.
		switch (v.getId()) {
		case R.id.activity_my_cart_list_delete_button:
			onWishListViewClickListener.onViewItemClicked(VIEW_TYPE.DELETE, v);
			break;
		case R.id.activity_my_account_wishlist_buy_button:
			onWishListViewClickListener.onViewItemClicked(VIEW_TYPE.BUY_NOW, v);
			break;

		}
	}

}
