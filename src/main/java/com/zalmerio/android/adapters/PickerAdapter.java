/*
 * Shows the label of each product attribute value as a dropdown row. getView takes the ViewHolder
 * from a recycled row's tag. Otherwise it inflates a row and lets ButterKnife bind lblValues. It
 * then sets the label of the value at that position.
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

import com.zalmerio.android.domain.ProductAttributesValue;
import com.zalmerio.app.R;

import java.util.ArrayList;

/**
 * Adapter that shows the labels of product attribute values in a dropdown list.
 *  **/

public class PickerAdapter extends ArrayAdapter<ProductAttributesValue> {

	private Context context;
	private ArrayList<ProductAttributesValue> values;
	private Typeface tf;

	public PickerAdapter(Context context,ArrayList<ProductAttributesValue> mattributeValue) {

		super(context,R.layout.dropdown_list_item, mattributeValue);

		this.context = context;
		this.values = mattributeValue;

		// Render font style 
		if (context != null) {
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
		}

		// Falls back to the default typeface when no context was given to load the font from.
		if (tf == null) {
			tf = Typeface.DEFAULT;
		}

	}

	/**
	 * Any exception while binding is printed and the row is returned as far as it was filled; if
	 * inflation itself failed, the null convertView is returned.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		View view = convertView;
		ViewHolder mViewHolder;

		try{

			if (view == null){

				// Inflate the custom layout.  
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.dropdown_list_item, parent,false);
				mViewHolder = new ViewHolder(view);
				view.setTag(mViewHolder);

			}else{

				mViewHolder = (ViewHolder) view.getTag();

			}



			//get the content based on position
			final ProductAttributesValue productValues = values.get(position);			

			//set the product label into view
			mViewHolder.lblValues.setText(productValues.getLabel());


		}catch(Exception ex){

			ex.printStackTrace();
		}
		return view;

	}

	/**
	 * Delegates to the base class, which holds the same list as values.
	 */
	@Override
	public ProductAttributesValue getItem(int position) {
		return super.getItem(position);
	}



	/**
	 * Created once per inflated row and kept in the row's tag for reuse.
	 */
	static class ViewHolder{

		@InjectView(R.id.lblValues) TextView lblValues;

		public ViewHolder(View view){

			ButterKnife.inject(this,view);
		}
	}

}
