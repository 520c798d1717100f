/*
 * Shows an array of related products, each row with an image, name, price and a sold-out or new
 * badge. The count, items and ids come straight from the array given to the constructor. getView
 * takes the RelatedProductsHolder from a recycled row's tag or inflates the caller's layout. It
 * then binds the product at that position.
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

import com.zalmerio.android.domain.RelatedProducts;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/***
 * Adapter that shows related products with their image, name, price
 * and a sold-out or new badge.
 ***/
public class RelatedProductsListAdapter extends ArrayAdapter<RelatedProducts> {

    /**
     * The layout id rows are inflated from; it comes from the caller and can differ from the
     * layout passed to the base class.
     */
    private int resID;
    private Typeface tf;
    private LayoutInflater mInflater;
    private RelatedProducts[] relatedProducts;

    public RelatedProductsListAdapter(Context context, int textViewResourceId, RelatedProducts[] listItems) {
        super(context, R.layout.fragment_farmstead_related_products_layout, listItems);
        resID = textViewResourceId;
        mInflater = LayoutInflater.from(context);
        relatedProducts = listItems;
        //Render font style
        if (context != null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
        }

        // Falls back to the default typeface when no context was given.
        if (tf == null) {
            tf = Typeface.DEFAULT;
        }
    }

    /**
     * Any exception while binding is printed and the row is returned as far as it got.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

       try{
        RelatedProductsHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(resID, parent,false);
            viewHolder = new RelatedProductsHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RelatedProductsHolder) view.getTag();
        }
        RelatedProducts product = getItem(position);

        ///Get image from the UIL, here products.getImageurl will return the URL of the
        //image from server. ImageLoader fetches and displays it
        if (viewHolder.productImage.getTag() == null || !viewHolder.productImage.getTag().equals(product.getImageurl())) {
            ImageLoader.getInstance().displayImage(product.getImageurl(),viewHolder.productImage);
            // Remembers the requested URL so rebinding a recycled view to the same product skips a
            // second load.
            viewHolder.productImage.setTag(product.getImageurl());
        }

        // Set the prodct name
        viewHolder.productName.setText(product.getName());
        //Set type face to Text views
        viewHolder.productName.setTypeface(tf);
        viewHolder.productPrice.setText(product.getPrice());
        viewHolder.productPrice.setTypeface(tf);

        // Sold out is checked first, so a product that is both sold out and "New" shows the sold
        // badge; the stock check allows null and ignores case.
        if(product.getStockAvailability()!=null && product.getStockAvailability().equalsIgnoreCase("Out Of Stock")){
            viewHolder.productSoldOutImage.setImageResource(R.drawable.sold_icon_small);
            viewHolder.productSoldOutImage.setVisibility(View.VISIBLE);
        }
        else if(product.getProductLabel().equalsIgnoreCase("New")){
            viewHolder.productSoldOutImage.setImageResource(R.drawable.new_icon_small);
            viewHolder.productSoldOutImage.setVisibility(View.VISIBLE);
        }
        else {
            // The badge is hidden otherwise, so a recycled row does not keep the previous
            // product's badge.
            viewHolder.productSoldOutImage.setVisibility(View.GONE);
        }
       }catch(Exception ex){
           ex.printStackTrace();
       }


        return view;
    }

    @Override
    public int getCount() {
        // The length of the array given to the constructor.
        return relatedProducts.length;
    }

    @Override
    public RelatedProducts getItem(int position) {
        return relatedProducts[position];
    }

    @Override
    public long getItemId(int position) {
        // Uses each item's hashCode as its id, so two items with the same hash report the same id.
        return relatedProducts[position].hashCode();
    }

    /**
     * Created once per inflated row and kept in its tag.
     */
    static class RelatedProductsHolder {

        @InjectView(R.id.related_product_name) TextView productName;
        @InjectView(R.id.product_image) ImageView productImage;
        @InjectView(R.id.product_foreground_image) ImageView productSoldOutImage;
        @InjectView(R.id.related_product_price) TextView productPrice;

        public RelatedProductsHolder(View targetView){
            ButterKnife.inject(this,targetView);
        }
    }
}
