/*
 * Shows a list of billing addresses as rows with a name, street, city, region and postcode,
 * country, a home or business icon, a default-address badge and a checkbox. getView fills an
 * AddressHolder kept in the row's tag. It gives each row's Billingaddress to the edit and delete
 * buttons through their tags and tags the checkbox with its position. onClick reads that position
 * back, flips the checked flag on that address, clears it on the others and redraws. The list
 * given to the constructor is shared with the ArrayAdapter base and changed in place.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmerio.android.domain.Billingaddress;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;

import java.util.List;

/***
 * This class used to manage selected address list.
 * Only one address in the list can be checked at a time.
 ***/

public class PaymentAddressAdapter extends ArrayAdapter<Billingaddress> implements OnClickListener {

	private Context context;
	private List<Billingaddress> addressList;
	/**
	 * One listener serves both the delete and the edit button; the handler tells rows apart by the
	 * Billingaddress stored in the button's tag.
	 */
	private OnClickListener deleteButtonClickListener;
	/**
	 * Holds the address most recently bound in getView; it is overwritten for every row and only
	 * read within that call.
	 */
	private Billingaddress billingAddressObject;
	private static final String TAG = "PaymentAddressAdapter";

	/**
	 * The same list is passed to the base adapter, so the base count and getItem here read the
	 * same entries.
	 */
	public PaymentAddressAdapter(final Context context, final List<Billingaddress> addressList, OnClickListener deleteButtonClickListener) {
		super(context, R.layout.activity_farmstead_cart_shipping_address_detailed_view, addressList);
		this.context = context;
		this.addressList = addressList;
		this.deleteButtonClickListener = deleteButtonClickListener;

	}

	/**
	 * Replaces the listener for the edit and delete buttons; rows already on screen keep the old
	 * listener until getView binds them again.
	 */
	public void setButtonListener(OnClickListener listener) {
		this.deleteButtonClickListener = listener;
	}

	/**
	 * Reuses convertView when one is given, taking its AddressHolder from the tag; otherwise it
	 * inflates the row, looks up its views once, applies the app typeface and stores the holder.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View selectedaddressItemView = null;
		AddressHolder viewHolder = null;
		if (convertView == null) {
			selectedaddressItemView = inflater.inflate(
					R.layout.activity_farmstead_cart_shipping_address_detailed_view,
					parent, false);
			viewHolder = new AddressHolder();
			viewHolder.addressLayout = (RelativeLayout) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_view);
			viewHolder.addressText1 = (TextView) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_text_1);
			viewHolder.addressText2 = (TextView) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_text_2);
			viewHolder.addressCountry = (TextView) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_country);
			viewHolder.editButton = (ImageView) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_edit_button);
			viewHolder.deleteButton = (ImageView) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_delete_button);
			viewHolder.defaultBillingAddressText = (TextView) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_default_text);
			viewHolder.residentialBusinessIcon = (ImageView) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_home_bussiness_imageview);			
			viewHolder.selectedAdressCheckBox = (CheckBox) selectedaddressItemView.findViewById(R.id.activity_farmstead_cart_shippping_address_checkbox);
			viewHolder.nameTextView = (TextView) selectedaddressItemView.findViewById(R.id.activity_my_account_name_text);
			
			ApplyTypeFace.getParentView(context, selectedaddressItemView);
			selectedaddressItemView.setTag(viewHolder);
		} else {
			selectedaddressItemView = (View) convertView;
			viewHolder = (AddressHolder) selectedaddressItemView.getTag();
		}

		// The name and icon are set only when their checks pass; otherwise they keep whatever a
		// reused row last showed.
		billingAddressObject = getItem(position);
		viewHolder.selectedAdressCheckBox.setChecked(billingAddressObject.isChecked());
		// Both names are trimmed and joined by one space, e.g. " Ann " and "Lee" give "Ann Lee".
		if(billingAddressObject.getFirstname()!=null && billingAddressObject.getLastname()!=null){
			viewHolder.nameTextView.setText(new StringBuilder(billingAddressObject.getFirstname().toString().trim()).append(" ").append(billingAddressObject.getLastname().toString().trim()).toString());
		}
		// The second street line is appended when present; null entries are shown as "null".
		viewHolder.addressText1.setText(billingAddressObject.getStreet().length > 1 ? new StringBuilder(String.valueOf(billingAddressObject.getStreet()[0])).append(" ").append(billingAddressObject.getStreet()[1]).toString() : String.valueOf(billingAddressObject.getStreet()[0]));
		// Joins city, region and postcode with spaces, e.g. "Austin", "TX", "78701" give "Austin
		// TX 78701"; a null part prints as "null".
		viewHolder.addressText2.setText(new StringBuilder(String.valueOf(billingAddressObject.getCity())).append(" ").append(billingAddressObject.getRegion()).append(" ").append(billingAddressObject.getPostcode()).toString());
		viewHolder.addressCountry.setText(billingAddressObject.getCountry_code());
		// A residential value of "1" shows the home icon and "0" the business icon; null, empty or
		// any other value leaves the icon unchanged.
		if(billingAddressObject.getResidential()!=null && !billingAddressObject.getResidential().equalsIgnoreCase("")){
			if(billingAddressObject.getResidential().equalsIgnoreCase("1")){
				viewHolder.residentialBusinessIcon.setImageResource(R.drawable.address_home_icn_grey);
			}else if(billingAddressObject.getResidential().equalsIgnoreCase("0")){
				viewHolder.residentialBusinessIcon.setImageResource(R.drawable.address_business_icn);
			}
		}

		// The trimmed value picks the badge, ignoring case. Both and billing-only get a shaded
		// background, and shipping-only stays transparent. Any other value clears the badge text
		// and the background.
		if(billingAddressObject.getBillingAndShipping().trim().equalsIgnoreCase("BOTH_BILLING_SHIPPING")){			
			viewHolder.defaultBillingAddressText.setText("Default Billing/Shipping Address");
			viewHolder.addressLayout.setBackgroundColor(Color.parseColor("#EEDEBA"));
		}
		else if(billingAddressObject.getBillingAndShipping().trim().equalsIgnoreCase("BILLING_ONLY")){			
			viewHolder.defaultBillingAddressText.setText("Default Billing Address");
			viewHolder.addressLayout.setBackgroundColor(Color.parseColor("#EEDEBA"));
		}else if(billingAddressObject.getBillingAndShipping().trim().equalsIgnoreCase("SHIPPING_ONLY")){			
			viewHolder.defaultBillingAddressText.setText("Default Shipping Address");
			viewHolder.addressLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		else{
			viewHolder.defaultBillingAddressText.setText("");
			viewHolder.addressLayout.setBackgroundColor(Color.TRANSPARENT);
		}		
		// The buttons carry the row's address so the shared listener knows which address was
		// tapped.
		viewHolder.deleteButton.setTag(billingAddressObject);
		viewHolder.editButton.setTag(billingAddressObject);

		viewHolder.deleteButton.setOnClickListener(deleteButtonClickListener);
		viewHolder.editButton.setOnClickListener(deleteButtonClickListener);

		// The checkbox carries its position, which onClick parses back to find the address.
		viewHolder.selectedAdressCheckBox.setTag(position);
		viewHolder.selectedAdressCheckBox.setOnClickListener(this);

		return selectedaddressItemView;
	}

	/**
	 * Returns the live list, including the checked flags that onClick maintains.
	 */
	public List<Billingaddress> getAddressList() {
		return addressList;
	}

	/**
	 * Reads the adapter's own list directly; it is the same list held by the base class.
	 */
	@Override
	public Billingaddress getItem(int position) {
		return addressList.get(position);
	}
	
	/**
	 * Toggles the tapped address and unchecks all the others. Example: with three addresses and
	 * index 1 unchecked, a tap checks 1 and clears 0 and 2; a second tap leaves none checked.
	 * Entity ids are matched ignoring case, so an entry with a null id takes the else branch and
	 * ends unchecked even when it is the one tapped.
	 */
	@Override
	public void onClick(View view) {
		// A missing or non-numeric tag, or a position outside the list, is caught and printed;
		// flags already changed stay changed.
		try {
			int position = Integer.parseInt(view.getTag().toString());
			Log.d(TAG, "onCheckedChanged Position " + position);

			Billingaddress billingObject;
			Billingaddress newBillingObject = getItem(position);
			newBillingObject.setChecked(!newBillingObject.isChecked());
			for (int index = 0; index < addressList.size(); index++) {
				billingObject = addressList.get(index);
				if (billingObject.getEntity_id() != null
						&& billingObject.getEntity_id().equalsIgnoreCase(newBillingObject.getEntity_id())) {
					addressList.set(index, newBillingObject);
				} else {
					billingObject.setChecked(false);
					addressList.set(index, billingObject);
				}
			}
			// Redraws so every row's checkbox shows the new flags.
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Caches a row's views so a reused row skips the findViewById lookups.
	 */
	static class AddressHolder {
		RelativeLayout addressLayout;
		TextView addressText1;
		TextView addressText2;
		TextView addressCountry;
		ImageView editButton;
		ImageView deleteButton;
		TextView defaultBillingAddressText;
		ImageView residentialBusinessIcon;
		CheckBox selectedAdressCheckBox;
		TextView nameTextView;
	}
}
