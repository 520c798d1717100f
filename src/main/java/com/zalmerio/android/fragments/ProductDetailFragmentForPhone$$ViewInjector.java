/*
 * Binds the product detail fragment's view fields to views in an inflated layout, and later clears
 * them. inject looks up each view id through the ButterKnife Finder on the given source and casts
 * it to the field's declared type. Required lookups carry a text naming the field (and, for the
 * two gallery arrows, the method), which ButterKnife uses in its error when the view is missing.
 * Optional lookups may yield null. reset undoes every assignment so the fragment stops referring
 * to views of a layout it no longer uses.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.app.R;

import it.sephiroth.android.library.widget.HListView;

public class ProductDetailFragmentForPhone$$ViewInjector
{
	/**
	 * Assigns all 24 view fields of target in one pass. The two gallery arrows also get click
	 * listeners. Must run after the layout is inflated, because source is what the Finder
	 * searches.
	 */
	public static void inject(ButterKnife.Finder finder, final ProductDetailFragmentForPhone target, Object source)
	{
		// A single local is reused for every lookup. Each value is cast and stored before the next
		// lookup overwrites it.
		View view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_textview_pricevalue,
			"field 'productPriceTextView'");
		target.productPriceTextView = (TextView) view;
		// findOptionalView gives null when the layout has no view with this id. The field then
		// stays null, and the fragment must null-check it before use.
		view = finder.findOptionalView(source, R.id.fragment_productdetails_selected_imageview_showdescription);
		target.selectedlandscapeShowDescriptionImageView = (ImageView) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager, "field 'viewPager'");
		target.viewPager = (ViewPager) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_button_addtocart, "field 'addToCartButton'");
		target.addToCartButton = (Button) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_video_grey,
			"field 'videoImageViewGrey'");
		target.videoImageViewGrey = (ImageView) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_textview, "field 'productShortDescription'");
		target.productShortDescription = (TextView) view;
		view = finder
			.findRequiredView(source, R.id.fragment_productdetails_relatedproducts_listview, "field 'relatedProductsListView'");
		target.relatedProductsListView = (HListView) view;
		// The slider arrow is optional. The fragment guards its click listener with a null check.
		view = finder.findOptionalView(source, R.id.fragment_productdetails_rightslider);
		target.rightSliderButton = (ImageView) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_textview_itemid, "field 'productItemIdTextView'");
		target.productItemIdTextView = (TextView) view;
		view = finder.findOptionalView(source, R.id.fragment_productdetails_buttonlayout);
		target.buttonLayout = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetail_phone_scrollview, "field 'parentScrollView'");
		target.parentScrollView = (ScrollView) view;
		view = finder.findOptionalView(source, R.id.fragment_productdetails_viewpagerlayout);
		target.viewPagerLayout = (RelativeLayout) view;
		view = finder.findOptionalView(source, R.id.fragment_productdetails_contentlayout);
		target.textContentLayout = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_right_swipe,
			"field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
		target.galleryRightArrow = (ImageView) view;
		// target is declared final so this anonymous listener can capture it. A click on the right
		// arrow is forwarded to the fragment's gallery handler.
		view.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				target.onGalleryRightIconClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.fragment_productdetails_horizontalpicker_quantity, "field 'quantityPicker'");
		target.quantityPicker = (HorizontalNumberPicker) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_fork, "field 'forkImageView'");
		target.forkImageView = (ImageView) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_picture_grey, "field 'pictureNormalImageView'");
		target.pictureNormalImageView = (ImageView) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_viewpager_left_swipe,
			"field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
		target.galleryLeftArrow = (ImageView) view;
		// Same forwarding as the right arrow, here to onGalleryLeftIconClicked.
		view.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				target.onGalleryLeftIconClicked();
			}
		});
		view = finder.findOptionalView(source, R.id.fragment_productdetails_layout_relatedproducts);
		target.relativeProductsLayout = (LinearLayout) view;
		// The cast to View does not narrow the type, so any widget type under lineDivider is
		// accepted.
		view = finder.findRequiredView(source, R.id.lineDivider, "field 'lineDivider'");
		target.lineDivider = (View) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_button_addtowishlist, "field 'addToWishListButton'");
		target.addToWishListButton = (Button) view;
		view = finder.findOptionalView(source, R.id.fragment_productdetails_imageview_showdescription);
		target.landscapeShowDescriptionImageView = (ImageView) view;
		view = finder.findRequiredView(source, R.id.layoutAttributes, "field 'layoutAttributes'");
		target.layoutAttributes = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.fragment_productdetails_imageview_picture_white,
			"field 'pictureSelectedImageView'");
		target.pictureSelectedImageView = (ImageView) view;
	}
	
	/**
	 * Sets to null every field that inject assigned, optional ones included. The click listeners
	 * stay attached to the views themselves.
	 */
	public static void reset(ProductDetailFragmentForPhone target)
	{
		target.productPriceTextView = null;
		target.selectedlandscapeShowDescriptionImageView = null;
		target.viewPager = null;
		target.addToCartButton = null;
		target.videoImageViewGrey = null;
		target.productShortDescription = null;
		target.relatedProductsListView = null;
		target.rightSliderButton = null;
		target.productItemIdTextView = null;
		target.buttonLayout = null;
		target.parentScrollView = null;
		target.viewPagerLayout = null;
		target.textContentLayout = null;
		target.galleryRightArrow = null;
		target.quantityPicker = null;
		target.forkImageView = null;
		target.pictureNormalImageView = null;
		target.galleryLeftArrow = null;
		target.relativeProductsLayout = null;
		target.lineDivider = null;
		target.addToWishListButton = null;
		target.landscapeShowDescriptionImageView = null;
		target.layoutAttributes = null;
		target.pictureSelectedImageView = null;
	}
}
