/*
 * Supplies the rows of a list of menu items, each with a title, an id and an image URL. getView
 * reuses a recycled row and the ViewHolder kept in its tag, or else inflates the detailed row
 * layout and attaches a new holder. It then writes the upper-cased title, the shared typeface and
 * the item id onto the button, and loads the image. The image view's tag remembers the last URL
 * requested, so a recycled row asked to show the same URL does not start a new load.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

public class RightMenuAdapter extends ArrayAdapter<MenuItemWithImage> {

    private Context context;
    private List<MenuItemWithImage> menuItemWithImages = null;

    private Typeface tf;

    public RightMenuAdapter(Context context, int viewResourceId, List<MenuItemWithImage> menuItemWithImages) {
        super(context, viewResourceId, menuItemWithImages);
        this.context = context;
        this.menuItemWithImages = menuItemWithImages;
        // With no context there are no assets to read, and the check below falls back to the
        // default typeface, so tf is set before any getView call.
        if (context != null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
        }
        if (tf == null) {
            tf = Typeface.DEFAULT;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.activity_right_menu_detailed_view, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        MenuItemWithImage menuItemWithImage = getItem(position);
        // Locale.ENGLISH keeps the upper-casing the same whatever the device locale is.
        viewHolder.mButton.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));

        viewHolder.mButton.setTypeface(tf);
        viewHolder.mButton.setTag(menuItemWithImage.getId());
        // A row recycled from an item with another URL, or never given one, loads again; a row
        // whose tag already equals this item's URL keeps its current image.
        if (viewHolder.mImageView.getTag() == null || !viewHolder.mImageView.getTag().equals(menuItemWithImage.getImage())) {
            ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(), viewHolder.mImageView);
            viewHolder.mImageView.setTag(menuItemWithImage.getImage());
        }

        return view;

    }

    @Override
    public MenuItemWithImage getItem(int position) {
        // If the list lookup throws, for example for a position past the end, the exception is
        // caught and printed, and null is returned instead.
        MenuItemWithImage menuItem = null;
        try {
            menuItem = menuItemWithImages.get(position);
            menuItem = menuItemWithImages.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return menuItem;
    }

    public static class ViewHolder {

        @InjectView(R.id.activity_category_griditem_imageview)
        ImageView mImageView;

        @InjectView(R.id.activity_category_griditem_button)
        Button mButton;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
