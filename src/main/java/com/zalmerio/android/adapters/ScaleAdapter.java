/*
 * Shows an array of month entries. Each row uses one of four layouts, chosen from two flags: the
 * static tablet flag on AbstractBaseActivity and whether the month is selected. The count, the
 * items and the ids all come from the adapter's own array field rather than from ArrayAdapter's
 * storage, and setMonthsArray only replaces that field.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.MonthScale;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.app.R;

public class ScaleAdapter extends ArrayAdapter<MonthScale> {
    private Context context;
    private MonthScale[] monthsArray;
    private Typeface tf;

    public ScaleAdapter(Context context, MonthScale[] mArray) {
        super(context, R.layout.layout_scale, mArray);
        this.context = context;
        monthsArray = mArray;

        if (context != null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
        }
        if (tf == null) {
            tf = Typeface.DEFAULT;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a fresh row is inflated on every call, since a recycled row
        // could come from any of the four layouts.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row;
        MonthScale mMonthObj = monthsArray[position];
        // For example, a selected month on a tablet uses layout_scale_selected_tablet, and an
        // unselected month on a phone uses layout_scale.
        if (AbstractBaseActivity.isTablet) {

            if (mMonthObj.isSelected()) {
                row = layoutInflater.inflate(R.layout.layout_scale_selected_tablet, parent, false);
            } else {
                row = layoutInflater.inflate(R.layout.layout_scale_tablet, parent, false);
            }
        } else {
            if (mMonthObj.isSelected()) {
                row = layoutInflater.inflate(R.layout.layout_scale_selected, parent, false);
            } else {
                row = layoutInflater.inflate(R.layout.layout_scale, parent, false);
            }

        }

        ScaleDataHolder holder = new ScaleDataHolder(row);
        row.setTag(holder);

        holder.monthName.setText(mMonthObj.getMonthName());
        holder.monthName.setTypeface(tf);

        return row;
    }

    @Override
    public int getCount() {
        // The count follows whatever array setMonthsArray last stored.
        return monthsArray.length;
    }

    @Override
    public MonthScale getItem(int position) {
        return monthsArray[position];
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the month object's hashCode, not from its position.
        return monthsArray[position].hashCode();
    }

    class ScaleDataHolder {

        @InjectView(R.id.listitem_month_textview)
        TextView monthName;

        public ScaleDataHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    public MonthScale[] getMonthsArray() {
        return monthsArray;
    }

    public void setMonthsArray(MonthScale[] monthsArray) {
        this.monthsArray = monthsArray;
    }

}
