/*
 * Binds the nine views of ProductListAdapter.ViewHolder. Each view is fetched with
 * findRequiredView, which expects its id in the source, and is cast to its field's type. reset
 * sets all nine back to null, so the holder no longer refers to the row's views.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.app.R;

/** Injector for com.zalmerio.android.adapters.ProductListAdapter$ViewHolder */
public class ProductListAdapter$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder,
            ProductListAdapter.ViewHolder target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.front, "field 'front'");
        target.front = (RelativeLayout) view;
        view = (View) finder.findRequiredView(source, R.id.add_to_cart_button, "field 'addToCartButton'");
        target.addToCartButton = (Button) view;
        // The quantity picker is cast to the app's HorizontalNumberPicker, so the layout must use
        // that view class under this id.
        view = (View) finder.findRequiredView(source,
                R.id.fragment_product_list_popover_horizontalpicker_quantity,
                "field 'horizontalNumberPicker'");
        target.horizontalNumberPicker = (HorizontalNumberPicker) view;
        view = (View) finder.findRequiredView(source, R.id.product_foreground_image, "field 'productSoldOutImage'");
        target.productSoldOutImage = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.product_cost, "field 'productCost'");
        target.productCost = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
        target.productImage = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.product_name, "field 'productName'");
        target.productName = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (RelativeLayout) view;
         // The description string gives the field name as spelled in the holder; findRequiredView
         // uses it in the error it reports when the id is absent.
         view = (View) finder.findRequiredView(source, R.id.fragment_quantity_picker_root_layout, "field 'popoverQunatityPickerRootLayout'");
        target.popoverQunatityPickerRootLayout=(RelativeLayout) view;

    }

    /**
     * Every field assigned in inject is cleared here, including the picker root layout.
     */
    public static void reset(ProductListAdapter.ViewHolder target) {

        target.front = null;
        target.addToCartButton = null;
        target.horizontalNumberPicker = null;
        target.productSoldOutImage = null;
        target.productCost = null;
        target.productImage = null;
        target.productName = null;
        target.back = null;
        target.popoverQunatityPickerRootLayout=null;

    }

}
