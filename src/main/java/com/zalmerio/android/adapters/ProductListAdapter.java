/*
 * Shows products in a swipeable list whose rows hide an Add to Cart button and a quantity picker
 * on the back side. getView inflates a fresh row on each call, using the tablet or phone layout.
 * It opens or closes the row to match the product's addToCartVisible flag and fills in the name,
 * price, image and badge. View tags carry the product: the front view and cart button hand it to
 * the caller's listeners, and the picker lets onValueChanged store the chosen quantity.
 * closeOpenedItems resets every product and redraws, which closes every row.
 */
package com.zalmerio.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.Product;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.android.util.HorizontalNumberPicker.OnValueChangedListener;
import com.zalmerio.app.R;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * This is an adapter for list of Product to display in farmstead. It loads the
 * list object to the view
 **/

public class ProductListAdapter extends ArrayAdapter<Product> implements
		OnValueChangedListener {

	private Context context;
	// Local List of products
	private List<Product> products;
	Button cartCountButton;
	SwipeListView swipeListView;
	OnClickListener addCartButtonClickListener;
	private Typeface cronosTypeface;

	/**
	 * A failure in any step is printed and leaves the fields after it unset; the font loads last,
	 * so its failure leaves only cronosTypeface null.
	 */
	public ProductListAdapter(final Activity activity, final Context context,
                              final List<Product> products, SwipeListView swipeListView,
			OnClickListener addCartButtonClickListener) {

		super(context, R.layout.shopping_product_list_detailed_view, products);
		try {

			this.context = context;
			this.products = products;
			cartCountButton = (Button) activity
					.findViewById(R.id.cart_count_button);
			this.swipeListView = swipeListView;
			this.addCartButtonClickListener = addCartButtonClickListener;
			cronosTypeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/CronosPro-Regular.otf");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes effect on rows bound after the call, since getView attaches the listener each time.
	 */
	public void setAddCartButtonClickListener(
			OnClickListener addCartButtonClickListener) {
		this.addCartButtonClickListener = addCartButtonClickListener;
	}

	/**
	 * convertView is never reused, so every call inflates and binds a whole row; an exception is
	 * printed and the partly bound or null view is returned.
	 */
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = null;
		try {
			if (AbstractBaseActivity.isTablet) {
				view = inflater.inflate(
						R.layout.shopping_product_list_detailedview_tab, parent,
						false);
			} else {
				view = inflater.inflate(
						R.layout.shopping_product_list_detailed_view, parent,
						false);
			}

			ViewHolder holder = new ViewHolder(view);
			ApplyTypeFace.getParentView(context, view);
			view.setTag(holder);
			// Get a product object from list
			Product product = products.get(position);
			// The product flag drives the swipe state so a redraw keeps the row open or closed;
			// the swipe list gets position + 1, e.g. row 0 is passed as 1.
			if (product.isAddToCartVisible()) {
				swipeListView.openAnimate(view, position + 1);
				product.setAddToCartVisible(true);
			} else {
				swipeListView.closeAnimate(view, position + 1);
				product.setAddToCartVisible(false);
			}

			// The front view keeps the product under a resource-id key so click handling elsewhere
			// can read it.
			holder.front.setTag(R.string.front_view_product_tag, product);
			LayoutParams params = (LayoutParams) holder.addToCartButton
					.getLayoutParams();

			// Out-of-stock products get the sold badge, a dimmed button that ignores clicks and no
			// quantity picker, and the button is centred. A rule value of -1 is
			// RelativeLayout.TRUE.
			if (product.getStockAvailability().equalsIgnoreCase("OUT OF STOCK")) {
				holder.productSoldOutImage
						.setImageResource(R.drawable.sold_icon_small);
				holder.productSoldOutImage.setVisibility(View.VISIBLE);
				holder.addToCartButton.setText("OUT OF STOCK");
				holder.addToCartButton.setTextSize(13f);
				holder.addToCartButton.setAlpha(0.5f);
				holder.horizontalNumberPicker.setVisibility(View.GONE);
				holder.addToCartButton.setClickable(false);
				holder.addToCartButton.setFocusable(false);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				holder.addToCartButton.setLayoutParams(params);
			} else {
				holder.addToCartButton.setText("Add to Cart");
				holder.addToCartButton.setAlpha(0.9f);
				holder.addToCartButton.setClickable(true);
				holder.addToCartButton.setFocusable(true);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
				holder.addToCartButton.setLayoutParams(params);
				// The cart listener can read both the picker and the product from the button's
				// tags, each under its own resource-id key.
				holder.addToCartButton.setTag(
						R.string.horizontal_picker_tag, holder.horizontalNumberPicker);

				holder.horizontalNumberPicker.setVisibility(View.VISIBLE);

				holder.addToCartButton.setTag(R.string.product_object_tag,
						product);

				holder.addToCartButton
						.setOnClickListener(addCartButtonClickListener);

				// Only in-stock products reach this check: a "New" label shows the new badge, and
				// any other label hides the badge and shows the back layout.
				if (product.getProductLabel().equalsIgnoreCase("New")) {
					holder.productSoldOutImage
							.setImageResource(R.drawable.new_icon_small);
					holder.productSoldOutImage.setVisibility(View.VISIBLE);
				} else {
					holder.productSoldOutImage.setVisibility(View.GONE);
					holder.back.setVisibility(View.VISIBLE);
				}
			}
			// Set the prodct name and price
			holder.productName.setText(product.getName());
			holder.productCost.setText(product.getPrice());
			// Set type face to Text view and Button
			holder.productName.setTypeface(cronosTypeface);
			holder.productCost.setTypeface(cronosTypeface);
			holder.addToCartButton.setTypeface(cronosTypeface);

			// The listener is attached before the value is set, and the picker's tag links it back
			// to this product for onValueChanged.
			holder.horizontalNumberPicker.setOnValueChangedListener(this);
			holder.horizontalNumberPicker.setTag(product);
			holder.horizontalNumberPicker
					.setValue(product.getSelectedQuantity());
			// Get image from the UIL, here products.getImage will return the
			// URL of the image from server. ImageLoader fetches and displays it
			if (holder.productImage.getTag() == null
					|| !holder.productImage.getTag().equals(product.getImage())) {
				ImageLoader.getInstance().displayImage(product.getImage(),
						holder.productImage);
				// Stores the URL just requested; the check above skips loading when the view's tag
				// already equals it.
				holder.productImage.setTag(product.getImage());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * A null list counts as empty.
	 */
	@Override
	public int getCount() {
		return products != null ? products.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Each row reports its own position as its view type.
		return position;
	}

	/**
	 * Close any open item
	 */
	public void closeOpenedItems() {

		// Clears every product's add-to-cart flag and quantity, then redraws so getView closes
		// each row; a null list throws and is only printed.
		try {
			for (Product product : products) {
				product.setAddToCartVisible(false);
				product.resetQuantity();
			}
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * ButterKnife binds these from whichever row layout was inflated, so the tablet and phone
	 * layouts both need every id.
	 */
	static class ViewHolder {

		@InjectView(R.id.front)
		RelativeLayout front;

		@InjectView(R.id.add_to_cart_button)
		Button addToCartButton;

		@InjectView(R.id.fragment_product_list_popover_horizontalpicker_quantity)
		HorizontalNumberPicker horizontalNumberPicker;

		@InjectView(R.id.product_foreground_image)
		ImageView productSoldOutImage;

		@InjectView(R.id.product_cost)
		TextView productCost;

		@InjectView(R.id.product_image)
		ImageView productImage;

		@InjectView(R.id.product_name)
		TextView productName;

        @InjectView(R.id.back)
		RelativeLayout back;

        @InjectView(R.id.fragment_quantity_picker_root_layout)
        RelativeLayout popoverQunatityPickerRootLayout;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	@Override
	public void onValueChanged(HorizontalNumberPicker picker, int value) {
		try {
			// Stores the picker's value on the product in its tag; a picker without a product tag
			// fails here and the exception is printed.
			Product product = (Product) picker.getTag();
			product.setSelectedQuantity(value);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
