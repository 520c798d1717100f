/*
 * Adapter listing product attributes. Each row shows the attribute's selected value, or its label
 * while no value is chosen. setSelectedValue writes a choice into every matching attribute of the
 * shared list and then refreshes, so rebound rows show the chosen value. Rows reuse a ButterKnife
 * ViewHolder stored in the row tag.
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

import com.zalmerio.android.domain.ProductAttributes;
import com.zalmerio.app.R;

import java.util.ArrayList;

public class AttributesAdapter extends ArrayAdapter<ProductAttributes> {

	private Context context;
	private ArrayList<ProductAttributes> attributes;
	private Typeface tf;

	public AttributesAdapter(Context _context, ArrayList<ProductAttributes> _attributesList ) {
		// The same list object is kept in attributes, so changes made by setSelectedValue are seen
		// by ArrayAdapter's count and getItem.
		super(_context, R.layout.attributes_list_item, _attributesList);

		this.context = _context;
		this.attributes = _attributesList;
		if (context != null) {
			// The font is loaded once per adapter. Typeface.DEFAULT is used when there is no
			// context.
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
		}
		if (tf == null) 
			tf = Typeface.DEFAULT;
	}

	static class ViewHolder {

		@InjectView(R.id.lblAttributesName) TextView lblAttributesName;

		public ViewHolder(View _view){
			ButterKnife.inject(this, _view);
		}

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		View mView = convertView;

		try{
			if(mView == null){
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mView = inflater.inflate(R.layout.attributes_list_item, parent,false);
				mViewHolder = new ViewHolder(mView);
				mView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) mView.getTag();
			}
			ProductAttributes productAttributes = attributes.get(position);

			// Only null means no choice. An empty selected value counts as chosen and shows a
			// blank label.
			if(productAttributes.getSelectedValue() == null ){
				mViewHolder.lblAttributesName.setText(productAttributes.getLabel());
			} else {
				mViewHolder.lblAttributesName.setText(productAttributes.getSelectedValue());
			}

			mViewHolder.lblAttributesName.setTypeface(tf);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return mView;
	}

	@Override
	public ProductAttributes getItem(int position) {
		return  super.getItem(position);
	}

	/**
	 * Set attribute selected value
	 * @param _attributeId
	 * @param _selectedValue
	 * @param _selectedIndex
	 */
	public void setSelectedValue(String _attributeId, String _selectedValue, int _selectedIndex){
		// Every attribute whose id matches ignoring case is updated, not just the first: for
		// "SIZE", ids "Size" and "size" both change. Each attribute id must be non-null.
		for(int index = 0 ; index< attributes.size() ; index++ ){
			if(attributes.get(index).getAttributeId().equalsIgnoreCase(_attributeId)){
				attributes.get(index).setSelectedValue(_selectedValue);
				attributes.get(index).setSelected_value_index(_selectedIndex);
			}
		}
		// Called even when no attribute matched.
		notifyDataSetChanged();
	}

}
