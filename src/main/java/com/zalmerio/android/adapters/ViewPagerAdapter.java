/*
 * Serves one ImageView page per URL to a ViewPager. instantiateItem builds the view, hands its URL
 * to the shared ImageLoader and adds the view to the container, and destroyItem removes that same
 * view, which also serves as the page key.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image gallery for a ViewPager: one page per image URL.
 */
public class ViewPagerAdapter extends PagerAdapter {

	Context context;

	private String[] imageUrls;

	public ViewPagerAdapter(Context context, String[] imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A null array gives zero pages instead of a NullPointerException.
		return (imageUrls != null) ? imageUrls.length : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		ImageLoader.getInstance().displayImage(imageUrls[position], imageView);
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the view that instantiateItem returned, so it can be cast and removed
		// directly.
		container.removeView((View) object);
	}
}
