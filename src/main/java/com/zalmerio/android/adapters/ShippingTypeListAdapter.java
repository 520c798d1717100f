/*
 * Lists FedexMethods items as rows with a checkbox image and a title, and lets the user toggle
 * each one. Each row root carries two keyed tags: the checked state as a text constant, and the
 * FedexMethods object itself. getView sets both tags from the item's checked flag. The click
 * listener flips the text tag, swaps the drawable and writes the new state into the item, so the
 * selection is kept in the adapter's items.
 */
package com.zalmerio.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmerio.android.domain.FedexMethods;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;

/**
 * A custom adapter.
 *
 */
public class ShippingTypeListAdapter extends ArrayAdapter<FedexMethods> {

    private FedexMethods[] fedexMethods = null;
    private Context context;
    int count = 0;
    boolean isLeft = false;

    public ShippingTypeListAdapter(Context context, int viewResourceId, FedexMethods[] fexedXMethods) {
        super(context, viewResourceId, fexedXMethods);
        this.context = context;
        this.fedexMethods = fexedXMethods;
    }

    /**
     * Caches the row's views so that recycled rows skip the findViewById lookups.
     */
    static class InterestsHolder {
        LinearLayout rootLayout;
        ImageView checkBox;
        TextView interestText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = convertView;
        InterestsHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_my_account_interest_detailed_view, null);
            holder = new InterestsHolder();
            holder.rootLayout = (LinearLayout) view.findViewById(R.id.activity_my_account_interest_root_layout);
            holder.checkBox = (ImageView) view.findViewById(R.id.activity_my_account_interest_checkbox);
            holder.interestText = (TextView) view.findViewById(R.id.activity_my_account_interest_text);
            // This is only a starting value; every bind below overwrites it from the item.
            holder.rootLayout.setTag(R.string.checkbox_tag, ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
            ApplyTypeFace.getParentView(context, view);
            view.setTag(holder);
        } else {
            holder = (InterestsHolder) view.getTag();
        }

        FedexMethods fedexMethod = getItem(position);
        // The item is stored on the root so that the click listener, which receives only the
        // clicked view, can reach it.
        holder.rootLayout.setTag(R.string.interests_object_tag, fedexMethod);
        holder.interestText.setText(fedexMethod.getMethodTitle());
        // The tag joins the code and the title with an underscore, so code FG with title Ground
        // gives FG_Ground.
        holder.interestText.setTag(fedexMethod.getMethodCode() + "_" + fedexMethod.getMethodTitle());
        // Both the drawable and the text tag are set on every bind, because a recycled row may
        // still show another item's state.
        if (fedexMethod.isChecked()) {
            holder.checkBox.setImageResource(R.drawable.check_select);
            holder.rootLayout.setTag(R.string.checkbox_tag, ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
        } else {
            holder.checkBox.setImageResource(R.drawable.check_unselect);
            holder.rootLayout.setTag(R.string.checkbox_tag, ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
        }
        // The cast requires the context to be an Activity, or it throws ClassCastException.
        if (CommonUtils.isTablet((Activity) context)) {
            // Positions 0, 2 and 4 get grey and odd positions are set transparent, because a
            // recycled row keeps its old background.
            if (position % 2 == 0) {
                holder.rootLayout.setBackgroundColor(Color.parseColor("#F3F3F3"));
            } else {
                holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // A new listener is set on each bind, and it reads everything from the tags of the clicked
        // view, so it acts on whichever item the row currently shows.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than the unchecked constant, compared after trimming and
                // ignoring case, counts as checked and is switched to unchecked.
                if ((v.getTag(R.string.checkbox_tag).toString().trim()).equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) {
                    v.setTag(R.string.checkbox_tag, ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    ((ImageView) v.findViewById(R.id.activity_my_account_interest_checkbox)).setImageResource(R.drawable.check_select);
                    FedexMethods fedexMethod = (FedexMethods) v.getTag(R.string.interests_object_tag);
                    fedexMethod.setChecked(true);
                    v.setTag(R.string.interests_object_tag, fedexMethod);
                } else {
                    v.setTag(R.string.checkbox_tag, ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    ((ImageView) v.findViewById(R.id.activity_my_account_interest_checkbox)).setImageResource(R.drawable.check_unselect);
                    FedexMethods fedexMethod = (FedexMethods) v.getTag(R.string.interests_object_tag);
                    fedexMethod.setChecked(false);
                    v.setTag(R.string.interests_object_tag, fedexMethod);
                }
            }
        });

        return view;
    }

}
