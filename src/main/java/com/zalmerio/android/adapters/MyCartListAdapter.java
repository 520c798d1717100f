/*
 * Shows cart products as rows with image, name, unit price, a quantity field, attribute text for
 * configurable products, a line total and a sold-out overlay. The constructor stores the delete
 * and quantity-done listeners and a flag that locks the quantity field. It also looks up a cart
 * count button from the given activity into a static field. getView recycles rows through a
 * MyCartHolder kept in the row's tag and rebinds it for each position. The product is stored as a
 * tag on the front and back layouts, the delete icon, and (when editable) the quantity field.
 */
package com.zalmerio.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.Product;
import com.zalmerio.android.domain.ProductOptions;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyCartListAdapter extends ArrayAdapter<Product> {

    private Context context = null;
    private List<Product> products = null;
    /**
     * Static, so each construction overwrites it and every instance shares the button found by the
     * most recent one.
     */
    static Button cartCountButton;
    /**
     * When true, the quantity field is disabled and no done listener or product tag is attached to
     * it.
     */
    boolean disableQuantityEditText = false;
    private View.OnClickListener deleteClickListener;
    private Typeface tf;

    private TextView.OnEditorActionListener editTextDoneListener;

    public MyCartListAdapter(Activity activity, final Context context,
                             final List<Product> products,
                             View.OnClickListener deleteItemClickListener,
                             TextView.OnEditorActionListener editTextClickListener,
                             boolean disableQuantityEditText) {
        super(context, R.layout.activity_my_cart_list_content, products);
        this.context = context;
        this.products = products;
        this.disableQuantityEditText = disableQuantityEditText;
        try {
            // If the lookup throws, for example with a null activity, the exception is printed and
            // the static field keeps its earlier value.
            cartCountButton = (Button) activity.findViewById(R.id.cart_count_button);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.deleteClickListener = deleteItemClickListener;
        this.editTextDoneListener = editTextClickListener;
        if (context != null) {
            this.tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
        }
        if (this.tf == null) {
            this.tf = Typeface.DEFAULT;
        }
    }

    /**
     * A replaced listener reaches a row only when getView next binds it; rows already shown keep
     * the old one.
     */
    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setEditTextDoneListener(TextView.OnEditorActionListener editTextDoneListener) {
        this.editTextDoneListener = editTextDoneListener;
    }

    /**
     * A null convertView is inflated and given a new holder in its tag; otherwise the recycled
     * row's holder is reused. Unlike the other adapters here, nothing in this method catches
     * exceptions, so parse errors below reach the caller.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyCartHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.activity_my_cart_list_content, parent, false);
            holder = new MyCartHolder(v);
            v.setTag(holder);
        } else {
            holder = (MyCartHolder)v.getTag();
        }

        Product product = products.get(position);
        // Both faces of the row carry the same product under the same keyed tag.
        holder.front.setTag(R.string.front_view_wishlist_product_tag, product);
        holder.back.setTag(R.string.front_view_wishlist_product_tag, product);
        // The image URL is kept in the image view's tag, so a recycled row already showing it
        // skips the reload.
        if (holder.productImage.getTag() == null
                || !holder.productImage.getTag().equals(product.getImageUrl())) {
            ImageLoader.getInstance().displayImage(product.getImageUrl(), holder.productImage);
        }
        holder.productImage.setTag(product.getImageUrl());
        holder.productName.setText(product.getName());
        holder.productName.setTypeface(tf);
        holder.productCost.setText(product.getPrice());
        holder.productCost.setTypeface(tf);
        holder.deleteImageView.setTag(product);
        holder.deleteImageView.setOnClickListener(deleteClickListener);
        // The quantity is a String; the same text is parsed as an int further down, so it must be
        // numeric.
        holder.productQuantityText.setText(product.getQty());
        holder.productQuantityText.setTypeface(tf);
        // A disabled field keeps whatever tag and listener it had from a product this recycled row
        // showed earlier.
        if (disableQuantityEditText) {
            holder.productQuantityText.setEnabled(false);
        } else {
            holder.productQuantityText.setEnabled(true);
            // The Done action is what triggers the editor-action listener, which finds the product
            // in this view's tag.
            holder.productQuantityText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.productQuantityText.setTag(product);
            holder.productQuantityText.setOnEditorActionListener(editTextDoneListener);
        }
        // The product type is compared case-insensitively, and a null type throws here.
        if (product.getProductType().equalsIgnoreCase("configurable")) {
            holder.lblAttributes.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams
                    = (RelativeLayout.LayoutParams) holder.product_text_layout.getLayoutParams();
            // With null options, the label keeps its previous text and the text area keeps its
            // previous height.
            if (product.getOptions() != null) {
                // Option values are joined with ", ", so the values S and Blue give "S, Blue".
                StringBuffer attributeStringBuffer = new StringBuffer("");
                for (int i = 0; i < product.getOptions().size(); i++) {
                    if (i != 0) {
                        attributeStringBuffer.append(", " + ((ProductOptions) product.getOptions().get(i)).getValue());
                    } else {
                        attributeStringBuffer.append(((ProductOptions) product.getOptions().get(i)).getValue());
                    }
                }
                // Row height grows with the length of the attribute text
                if (attributeStringBuffer.length() > 40) {
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.mycart_content_attribute_multi_height);
                } else if (attributeStringBuffer.length() > 20) {
                    // For example, a 25-character string is not over 40 but is over 20, so it gets
                    // the double height.
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.mycart_content_attribute_double_height);
                } else {
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.mycart_content_attribute_single_height);
                }
                holder.lblAttributes.setText(attributeStringBuffer.toString());
            }
        } else {
            // Non-configurable products hide the label and use the normal row height.
            holder.lblAttributes.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams
                    = (RelativeLayout.LayoutParams) holder.product_text_layout.getLayoutParams();
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.mycart_content_normal_height);
        }
        // A quantity of zero or less skips the total, so a recycled row keeps the total text it
        // showed before.
        if (Integer.parseInt(product.getQty()) > 0) {
            // Price text looks like "$1,234.56": drop the dollar sign and thousands separator
            String[] priceSplit = product.getPrice().split("\\$");
            // The total starts as the quantity and is then multiplied by the unit price.
            float totalCost = Integer.parseInt(product.getQty());
            // Splitting "$1,234.56" on "$" gives "" and "1,234.56". Joining the first two comma
            // pieces gives 1234.56, so only one thousands separator is handled.
            if (priceSplit[1].contains(",")) {
                String[] priceSplitWithComma = priceSplit[1].split(",");
                float price = Float.parseFloat(priceSplitWithComma[0] + priceSplitWithComma[1]);
                totalCost = totalCost * price;
            } else {
                float price = Float.parseFloat(priceSplit[1]);
                totalCost = totalCost * price;
            }
            Log.e("totalCost:", totalCost + "");
            // The total is shown with two decimals, a leading dollar sign and no thousands
            // separator: quantity 2 at 1234.56 shows "$2469.12".
            holder.totalProductCost.setText("$" + String.format("%.02f", totalCost));
            holder.totalProductCost.setTypeface(tf);
        }
        // "OUT OF STOCK" is matched case-insensitively. A null or any other availability hides the
        // overlay.
        if (product.getStockAvailability() != null
                && product.getStockAvailability().equalsIgnoreCase("OUT OF STOCK")) {
            holder.productSoldOutImage.setImageResource(R.drawable.sold_icon_small);
            holder.productSoldOutImage.setVisibility(View.VISIBLE);
        } else {
            holder.productSoldOutImage.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Holds the eleven row views, bound by ButterKnife from the annotated ids when constructed.
     */
    static class MyCartHolder {
        @InjectView(R.id.product_image) ImageView productImage;
        @InjectView(R.id.front) RelativeLayout front;
        @InjectView(R.id.lblAttributes) TextView lblAttributes;
        @InjectView(R.id.product_cost) TextView productCost;
        @InjectView(R.id.product_quantity_text) EditText productQuantityText;
        @InjectView(R.id.product_name) TextView productName;
        @InjectView(R.id.back) RelativeLayout back;
        @InjectView(R.id.product_foreground_image) ImageView productSoldOutImage;
        @InjectView(R.id.product_text_layout) RelativeLayout product_text_layout;
        @InjectView(R.id.activity_my_cart_list_delete_button) ImageView deleteImageView;
        @InjectView(R.id.total_product_cost) TextView totalProductCost;

        public MyCartHolder(View v){
            ButterKnife.inject(this, v);
        }
    }
}
