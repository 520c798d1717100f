/*
 * Binds the name, image, badge and price views of RelatedProductsListAdapter.RelatedProductsHolder
 * by id. Each view must exist in the source and is cast to its field's type. reset sets all four
 * back to null.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

/** Injector for com.zalmerio.android.adapters.RelatedProductsListAdapter$RelatedProductsHolder */
public class RelatedProductsListAdapter$RelatedProductsHolder$$ViewInjector {

    /**
     * The image and badge ids are also used in the product list row, but here the lookup stays
     * inside the given source.
     */
    public static void inject(ButterKnife.Finder finder,
            RelatedProductsListAdapter.RelatedProductsHolder target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.related_product_name, "field 'productName'");
        target.productName = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
        target.productImage = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.product_foreground_image, "field 'productSoldOutImage'");
        target.productSoldOutImage = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.related_product_price, "field 'productPrice'");
        target.productPrice = (TextView) view;

    }

    /**
     * Clears each reference set in inject so the holder stops pointing at the row's views.
     */
    public static void reset(RelatedProductsListAdapter.RelatedProductsHolder target) {

        target.productName = null;
        target.productImage = null;
        target.productSoldOutImage = null;
        target.productPrice = null;

    }

}
