/*
 * Adapter for the saved-address list. Each row shows a name, the street, the city, region and
 * postcode, and the country code, and it highlights default billing addresses. Rows are recycled
 * through an AddressHolder kept in the row tag. The delete button of each row carries its
 * Billingaddress as its tag and shares one click listener, which the constructor or
 * setButtonListener supplies. getItem, getCount and getItemId read the list directly.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmerio.android.domain.Billingaddress;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;

import java.util.List;

public class AddressListAdapter extends ArrayAdapter<Billingaddress>{


	private Context context;
	private List<Billingaddress> addressList;
	private View.OnClickListener deleteButtonClickListener;


	/**
	 * The list is the same object given to super, so ArrayAdapter and addressList share it.
	 */
	public AddressListAdapter(Context _context, List<Billingaddress> _list, View.OnClickListener _deleteListener) {
		super(_context, R.layout.activity_my_account_address_list_detailed_view, _list);
		this.context = _context;
		this.addressList = _list;
		deleteButtonClickListener = _deleteListener;
	}

	/**
	 * getView re-attaches the listener on every bind, so a new listener takes effect on rows as
	 * they are next bound.
	 */
	public void setButtonListener(View.OnClickListener _listener){
		deleteButtonClickListener = _listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched on every call, even when a recycled row is reused.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = convertView;
		AddressHolder holder = null;

		if(row == null)
		{
			row = inflater.inflate(R.layout.activity_my_account_address_list_detailed_view, parent, false);

			holder = new AddressHolder();
			holder.addressLayout = (RelativeLayout)row.findViewById(R.id.activity_my_account_address_view);
			holder.addressText1 = (TextView)row.findViewById(R.id.activity_my_account_address_text_1);
			holder.addressText2 = (TextView)row.findViewById(R.id.activity_my_account_address_text_2);
			holder.addressCountry = (TextView)row.findViewById(R.id.activity_my_account_address_country);
			holder.editButton = (ImageView)row.findViewById(R.id.activity_my_account_address_edit_button);
			holder.deleteButton = (ImageView)row.findViewById(R.id.activity_my_account_address_delete_button);
			holder.defaultBillingAddressText = (TextView)row.findViewById(R.id.activity_my_account_address_default_text);
			holder.nameTextView = (TextView)row.findViewById(R.id.activity_my_account_name_text);
			
			// ApplyTypeFace.getParentView runs only when a row is first inflated. Recycled rows
			// keep whatever it applied.
			ApplyTypeFace.getParentView(context, row);
			row.setTag(holder);
		}
		else
		{
			holder = (AddressHolder)row.getTag();
		}

		Billingaddress address = addressList.get(position);
		// The name line is set only when both names are non-null. Each part is trimmed and the two
		// are joined by a single space, so " Ann " and "Lee" give "Ann Lee".
		if(address.getFirstname() != null && address.getLastname()!=null)
			holder.nameTextView.setText(address.getFirstname().toString().trim() + " " +address.getLastname().toString().trim());
		// Expects at least one street line; the second is appended when present.
		holder.addressText1.setText(address.getStreet().length > 1 ? address.getStreet()[0] + " " +address.getStreet()[1] : String.valueOf(address.getStreet()[0]));
		// Joined with single spaces. By Java string concatenation, a null part appears as the text
		// null.
		holder.addressText2.setText(address.getCity() +" " +address.getRegion() + " " + address.getPostcode());
		holder.addressCountry.setText(address.getCountry_code());
		// The code is trimmed and compared ignoring case. Both-billing-shipping and billing-only
		// get the highlighted background, while shipping-only and any other value are transparent.
		// Every branch sets both the label and the background, so a recycled row never keeps the
		// previous row's state. getBillingAndShipping must not return null.
		if(address.getBillingAndShipping().trim().equalsIgnoreCase("BOTH_BILLING_SHIPPING"))
		{
			holder.defaultBillingAddressText.setText("Default Billing/Shipping Address");
			holder.addressLayout.setBackgroundColor(Color.parseColor("#EEDEBA"));
		}
		else if(address.getBillingAndShipping().trim().equalsIgnoreCase("BILLING_ONLY"))
		{
			holder.defaultBillingAddressText.setText("Default Billing Address");
			holder.addressLayout.setBackgroundColor(Color.parseColor("#EEDEBA"));
		}
		else if(address.getBillingAndShipping().trim().equalsIgnoreCase("SHIPPING_ONLY"))
		{
			holder.defaultBillingAddressText.setText("Default Shipping Address");
			holder.addressLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		else
		{
			holder.defaultBillingAddressText.setText("");
			holder.addressLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		// The edit button gets a fixed string tag. The delete button carries the address object
		// itself, so the shared delete listener can read which address was clicked from the view's
		// tag.
		holder.editButton.setTag("ADDRESS_EDIT_BUTTON_TAG");
		holder.deleteButton.setTag(address);
		holder.deleteButton.setOnClickListener(deleteButtonClickListener);

		return row;
	}

	/**
	 * Caches the row's views after the first findViewById lookups. It is stored as the row tag.
	 */
	static class AddressHolder
	{
		RelativeLayout addressLayout;
		TextView nameTextView;
		TextView addressText1;
		TextView addressText2;
		TextView addressCountry;
		ImageView editButton;
		ImageView deleteButton;
		TextView defaultBillingAddressText;	

	}

	/**
	 * Reads addressList, the same list object that the ArrayAdapter holds.
	 */
	@Override
	public Billingaddress getItem(int position) {
		return addressList.get(position);
	}
	@Override
	public int getCount() {
		return addressList.size();
	}

	/**
	 * The id is the address's hashCode widened to long, so ids are only as distinct as
	 * Billingaddress.hashCode makes them.
	 */
	@Override
	public long getItemId(int position) {
		return addressList.get(position).hashCode();
	}
}
