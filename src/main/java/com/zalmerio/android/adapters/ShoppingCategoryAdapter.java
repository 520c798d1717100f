/*
 * Renders shopping category tiles. Each tile has an upper-cased title button, tinted with a color
 * string given at construction, and a category image. getView picks the tablet or the phone tile
 * layout from the static flag on AbstractBaseActivity. On tablets, the tile at mSelectedPosition
 * gets a grey background and a visible selector icon, and setSelectedItemPosition moves that
 * highlight and redraws. The image tag remembers the last URL so that unchanged recycled tiles
 * skip reloading. Any exception while binding is caught and printed, and the row is returned as
 * far as it was bound.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

public class ShoppingCategoryAdapter extends ArrayAdapter<MenuItemWithImage> {

    private Context conText;

    private Typeface tf;

    /**
     * The color string is handed to Color.parseColor for every button, in a form such as #RRGGBB
     * or #AARRGGBB.
     */
    private String mColorValue;
    /**
     * The four-argument constructor never sets this field, so it stays 0 and the first tile starts
     * highlighted.
     */
    private int mSelectedPosition;


    public ShoppingCategoryAdapter(Context context, int viewResourceId, List<MenuItemWithImage> shoppingCategoryList, String colour, int categorySelectedPosition) {
        super(context, viewResourceId, shoppingCategoryList);

        this.mColorValue = colour;
        this.conText = context;
        mSelectedPosition = categorySelectedPosition;
        if (context != null) {
            tf = Typeface.createFromAsset(context.getAssets(),
                    "fonts/CronosPro-Regular.otf");
        }
        if (tf == null) {
            tf = Typeface.DEFAULT;
        }

    }

    /**
     * This constructor leaves mSelectedPosition at 0.
     */
    public ShoppingCategoryAdapter(Context context, int viewResourceId, List<MenuItemWithImage> shoppingCategoryList, String colour) {
        super(context, viewResourceId, shoppingCategoryList);

        this.mColorValue = colour;
        this.conText = context;
        if (context != null) {
            tf = Typeface.createFromAsset(context.getAssets(),
                    "fonts/CronosPro-Regular.otf");
        }
        if (tf == null) {
            tf = Typeface.DEFAULT;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder viewHolder;
        try {

            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) conText
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (AbstractBaseActivity.isTablet) {
                    view = layoutInflater.inflate(
                            R.layout.layout_items_categories_tab
                            , parent, false);
                } else {
                    view = layoutInflater.inflate(R.layout.layout_item_categories
                            , parent, false);
                }
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The optional container and selector fields are used only inside this tablet branch.
            if (AbstractBaseActivity.isTablet) {
                // Both branches set the background and the icon, because a recycled tile may carry
                // the previous highlight; for example, with mSelectedPosition 3 only the tile at
                // position 3 shows the icon.
                if (position == mSelectedPosition) {
                    viewHolder.container_layout.setBackgroundColor(Color.parseColor("#EDEDED"));
                    viewHolder.selector_ImageView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.container_layout.setBackgroundColor(Color.TRANSPARENT);
                    // This drawable replaces the transparent color set just above as the tile's
                    // background.
                    viewHolder.container_layout.setBackgroundResource(R.drawable.grid_item_normal);
                    viewHolder.selector_ImageView.setVisibility(View.INVISIBLE);
                }
            }

            MenuItemWithImage menuItemWithImage = getItem(position);
            viewHolder.mButton.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));
            viewHolder.mButton.setTypeface(tf);
            // Every button gets the same color, and a string Color.parseColor cannot read throws
            // IllegalArgumentException, which is caught below.
            viewHolder.mButton.setBackgroundColor(Color.parseColor(mColorValue));
            viewHolder.mButton.setTag(menuItemWithImage.getId());

            if (viewHolder.mImageView.getTag() == null || !viewHolder.mImageView.getTag().equals(menuItemWithImage.getImage())) {
                ImageLoader.getInstance().displayImage(menuItemWithImage.getImage(), viewHolder.mImageView);
                viewHolder.mImageView.setTag(menuItemWithImage.getImage());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * notifyDataSetChanged makes the visible tiles bind again so the highlight moves.
     */
    public void setSelectedItemPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    class ViewHolder {

        @InjectView(R.id.activity_category_griditem_imageview)
        ImageView mImageView;
        @InjectView(R.id.activity_shopping_categories_grid_item_container)
        @Optional
        LinearLayout container_layout;
        @InjectView(R.id.activity_category_grid_item_selector_icon)
        @Optional
        ImageView selector_ImageView;
        @InjectView(R.id.activity_category_griditem_button)
        Button mButton;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
