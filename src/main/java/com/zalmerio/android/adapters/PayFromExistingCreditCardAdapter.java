/*
 * Lists saved payment cards for choosing one to pay with, each row showing the holder name, card
 * number and a card-type icon. getView recycles rows through a holder filled once by findViewById
 * and sets the texts from the CardList at that position. It also stores the whole CardList object
 * in the name view's tag, so code handling the row can read the chosen card back from it. cardList
 * is the same list passed to the base ArrayAdapter, so its positions match the adapter's count.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmerio.android.domain.CardList;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Custom adapter class for pay from saved card list.
 */
public class PayFromExistingCreditCardAdapter extends ArrayAdapter<CardList> {

	private Context context;
	private ArrayList<CardList> cardList;
	ImageLoader imageLoader;
	
	public PayFromExistingCreditCardAdapter(Context context, ArrayList<CardList> cardList) {
		super(context, R.layout.activity_farmstead_credit_card_detailed_view,cardList);

		this.context = context;
		this.cardList = cardList;
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = convertView;
		PayFromExistingCardHolder holder = null;

		// On a new row, the three views are looked up once, fonts are applied and the holder is
		// cached in the row tag. Recycled rows read the holder back from the tag.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.activity_farmstead_credit_card_detailed_view, parent, false);
			holder = new PayFromExistingCardHolder();
			
			holder.cardTypeImageView = (ImageView) rowView.findViewById(R.id.activity_farmstead_creditcard_saved_list_card_imageview);
			holder.cardNumber = (TextView) rowView.findViewById(R.id.activity_farmstead_creditcard_saved_list_card_number);
			holder.cardHolderName = (TextView) rowView.findViewById(R.id.activity_farmstead_creditcard_saved_list_name);
			
			ApplyTypeFace.getParentView(context, rowView);
			rowView.setTag(holder);
		} else {
			holder = (PayFromExistingCardHolder) rowView.getTag();
		}

		CardList creditCardListResponse = cardList.get(position);

		
		holder.cardHolderName.setText(creditCardListResponse.getCardHolderName());
		holder.cardNumber.setText(creditCardListResponse.getCardNumber());
		
		// The card type is matched case-insensitively against "Visa" or "Master". Any other type,
		// or a null one, sets no icon and leaves the image view's background as it was.
		if(creditCardListResponse != null && creditCardListResponse.getCardType() != null && creditCardListResponse.getCardType().equalsIgnoreCase("Visa")){
			holder.cardTypeImageView.setBackgroundResource(R.drawable.icn_visa);
		}else if(creditCardListResponse != null && creditCardListResponse.getCardType() != null && creditCardListResponse.getCardType().equalsIgnoreCase("Master")){
			holder.cardTypeImageView.setBackgroundResource(R.drawable.icn_master);
		}
		
		// The name view's tag carries the whole card object, which is how the selected card can be
		// recovered from a row.
		holder.cardHolderName.setTag(creditCardListResponse);
		
		return rowView;
	}
	
	/**
	 * Plain holder filled by hand in getView, since it has no injection annotations.
	 */
	static class PayFromExistingCardHolder {

		LinearLayout rootLayout;

		TextView cardHolderName;

		TextView cardNumber;

		ImageView cardTypeImageView;
		
	}

}
