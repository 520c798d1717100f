/*
 * Shows a list of interests as rows with a check image and a label, and lets the user toggle each
 * one by tapping its row. getView inflates or recycles a row, stores the row position in the check
 * image's tag and registers the adapter itself as the row's click listener. onClick reads that tag
 * back, flips the checked flag of the matching entry in myInterests and asks the list to redraw.
 * getUpdatedInterests then collects the values of the checked entries. getItem(position) and
 * myInterests[position] refer to the same Interests object, since both come from the array given
 * to the constructor.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.Interests;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;

import java.util.ArrayList;
import java.util.List;

public class MyInterestsAdapter extends ArrayAdapter<Interests> implements View.OnClickListener {

	private Context context;

	LayoutInflater inflater;
	private Interests[] myInterests = null;
	/**
	 * Decided once in the constructor and used only for the alternating row background.
	 */
	boolean isTablet = false;
	public MyInterestsAdapter(Context context, int layout, Interests[] objects) {
		super(context, layout, objects);
		try {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			isTablet = CommonUtils.isTablet(context);
			myInterests = objects;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View getView(int position, View convertedView, ViewGroup parent) {
		
		InterestsHolder interestsHolder = null;
		int checkBoxImage;
		// A new row is inflated without being attached to the parent, because the list adds it
		// itself. The holder is bound once and kept in the row tag, so recycled rows skip the view
		// lookups.
		if (convertedView == null) {
			convertedView = inflater.inflate(R.layout.activity_my_account_interest_detailed_view, parent, false);
			
			interestsHolder = new InterestsHolder(convertedView);
			ApplyTypeFace.getParentView(context, convertedView);
			convertedView.setTag(interestsHolder);
		} else {
			interestsHolder = (InterestsHolder) convertedView.getTag();
		}
		
		
		Interests interest = (Interests) myInterests[position];
		checkBoxImage = interest.isChecked() ? R.drawable.check_select : R.drawable.check_unselect;
			
		interestsHolder.checkBox.setImageResource(checkBoxImage);
		// This tag is how onClick finds which entry a tapped row shows. It is set on every bind
		// because a recycled row may now show a different position.
		interestsHolder.checkBox.setTag(position);
		interestsHolder.interestText.setText(interest.getLabel());
		
		if(isTablet){
			// On tablets only, odd positions get the fixed color and even ones are set
			// transparent; for example, position 3 gives 3 % 2 == 1 and is shaded. The explicit
			// transparent value is needed because a recycled row keeps its previous background.
			interestsHolder.rootLayout.setBackgroundColor(position % 2 == 1 ? Color.parseColor("#F3F3F3") : Color.TRANSPARENT);
		}
		
	
		// The whole row takes the tap, not just the check image.
		convertedView.setOnClickListener(this);
		
		return convertedView;
	}

	@Override
	public void onClick(View v) {
		try {
			// v is the row view, whose tag holds the holder that getView stored.
			InterestsHolder interestsHolder = (InterestsHolder) v.getTag();
			
			int position = (Integer) interestsHolder.checkBox.getTag();
			Interests interest = getItem(position);
			// A checked entry becomes unchecked and vice versa, and notifyDataSetChanged makes
			// getView redraw the check image. If any step throws, the exception is printed and
			// nothing is redrawn.
			boolean isChecked = !interest.isChecked();
			myInterests[position].setChecked(isChecked);
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the values of checked entries in array order. The result is an empty array when
	 * nothing is checked, and null if an exception occurs.
	 */
	public String[] getUpdatedInterests() {
		try {
			List<String> interests = new ArrayList<String>();
			
			for(int i=0; i<myInterests.length;i++) {
				if(myInterests[i].isChecked()) {
					interests.add(myInterests[i].getValue());
				}
			}
			
			String[] updatedInterests = new String[interests.size()];
			return interests.toArray(updatedInterests);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	class InterestsHolder {

		@InjectView(R.id.activity_my_account_interest_text)
		TextView interestText;

		@InjectView(R.id.activity_my_account_interest_checkbox)
		ImageView checkBox;

		@InjectView(R.id.activity_my_account_interest_root_layout)
		LinearLayout rootLayout;

		public InterestsHolder(View parent) {
			ButterKnife.inject(this,parent);
		}
	}

	
}
