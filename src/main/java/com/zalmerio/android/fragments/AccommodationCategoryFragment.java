/*
 * Shows accommodation categories as a scrollable list: five fixed cells from the layout plus one
 * inflated row for each further item, each opening the details screen for its entry.
 * fetchAccommodationCategoryFromServer sends the request, and the asynchronous reply arrives in
 * onWebServiceCompleted. That method keeps the response in accommodationResponse, fills the cells
 * through loadImagesInGridview and stores the list for the right menu. Each cell holds its
 * MenuItemWithImage as a view tag, which the click handlers read to get the id passed to
 * moveToAccommodationDetailsActivity. On phones the activity progress bar covers the request and
 * is hidden on completion or error; on tablets the web service manager shows its own progress.
 */
package com.zalmerio.android.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.domain.AccommodationsResponse;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.Locale;

public class AccommodationCategoryFragment extends AbstractBaseFragment implements
WebService.OnWebServiceCompletedListener{

	/**
	 * Log tag used for the item count message in loadImagesInGridview.
	 */
	public static final String TAG = "AccommodationCategoryFragment";

	@InjectView(R.id.activity_acccommodation_relativeLayout_estaterooms)RelativeLayout estateRoomsLayout;
	@InjectView(R.id.activity_acccommodation_textview_hillcottage) TextView hillCottageTextview;
	@InjectView(R.id.activity_acccommodation_relativeLayout_housescontainer) RelativeLayout housesContainer;
	@InjectView(R.id.activity_acccommodation_relativeLayout_hillcottagecontainer) RelativeLayout hillCottagesContainer;
	@InjectView(R.id.activity_acccommodation_relativeLayout_hillcottage) RelativeLayout hillCottagesLayout;
	@InjectView(R.id.activity_acccommodation_imageview_estaterooms)	ImageView estateRoomsImage;
	/**
	 * This field and the next share one id and are therefore the same LinearLayout;
	 * loadImagesInGridview appends extra rows through scrollContentLayout.
	 */
	@InjectView(R.id.fragments_acccommodation_category_scroll_container) LinearLayout accommodationContainer;
	@InjectView(R.id.fragments_acccommodation_category_scroll_container) LinearLayout scrollContentLayout;
	@InjectView(R.id.activity_acccommodation_relativeLayout_hollygladecottage)	RelativeLayout hollyCottageLayout;
	@InjectView(R.id.activity_acccommodation_textview_hollygladecottage) TextView hollyCottageTextView;
	@InjectView(R.id.activity_acccommodation_textview_houses)TextView housesTextview;
	@InjectView(R.id.activity_acccommodation_textview_singingbook)TextView singingBookTextview;
	@InjectView(R.id.activity_acccommodation_relativeLayout_hollygladecottagecontainer)RelativeLayout hollyCottageContainer;
	@InjectView(R.id.activity_acccommodation_imageview_hollygladecottage)ImageView hollyCottageImage;
	@InjectView(R.id.activity_acccommodation_imageview_singingbookbg)ImageView singingBookImageview;
	@InjectView(R.id.activity_acccommodation_textview_estaterooms)TextView estateRoomsTextview;
	@InjectView(R.id.activity_acccommodation_relativeLayout_estateroomscontainer)RelativeLayout estateRoomsContainer;
	@InjectView(R.id.activity_acccommodation_relativeLayout_singingbookcontainer)RelativeLayout singingBookContainer;
	@InjectView(R.id.activity_acccommodation_relativeLayout_singingbook)RelativeLayout singingBookLayout;
	@InjectView(R.id.scroll_container) ScrollView scrollContainer;
	@InjectView(R.id.activity_acccommodation_imageview_houses) ImageView housesImageview;
	@InjectView(R.id.activity_acccommodation_relativeLayout_houses)RelativeLayout housesLayout;
	@InjectView(R.id.activity_acccommodation_imageview_hillcottagebg)ImageView hillCottagesImageview;

	/**
	 * Starts as an empty string, so the null check in fetchAccommodationCategoryFromServer passes
	 * unless a caller stores null through fetchAccommodationMenuId.
	 */
	String accommodationMenuId = "";
	/**
	 * Request code sent with the fetch and matched in onWebServiceCompleted to recognise its
	 * reply.
	 */
	private int ACCOMMODATION_CATEGORY_FETCH_REQUEST = 100;
	/**
	 * Holds the latest reply. loadImagesInGridview reads it instead of taking a parameter, so it
	 * must be set before that call.
	 */
	AccommodationsResponse accommodationResponse = null;
	/**
	 * Rebuilt on each load from the response's accommodations, in the order the server returned
	 * them.
	 */
	ArrayList<MenuItemWithImage> menuItemWithImageList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.fragment_accommodation_category, container, false);
		// Must follow inflation: it fills the @InjectView fields and sets the @OnClick listeners
		// from rootView.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	/**
	 * Store the menu id passed from activity.
	 * @param menuId - Menu item id from activity
	 */
	public void fetchAccommodationMenuId(String menuId){
		try{
			accommodationMenuId = menuId;
		}catch(Exception e){
			e.printStackTrace();
		}
	}	

	/**
	 * fetch accommodation category list from server
	 */
	public void fetchAccommodationCategoryFromServer(){
		try{
			if(accommodationMenuId != null){
				// Phones hide the list and show the activity progress bar until the reply arrives.
				// Tablets keep the list visible and let WebServiceManager show progress, through
				// setShowProgress(isTablet) below.
				if(!AbstractBaseActivity.isTablet){
					scrollContainer.setVisibility(View.GONE);
					AbstractBaseActivity.showProgressBar(mActivity);
				}else{
					scrollContainer.setVisibility(View.VISIBLE);
				}
				Request accommodationsListRequest = new Request();
				// Builds a JSON GET to the accommodation list URL. The reply is deserialized into
				// AccommodationsResponse and tagged with the request code, and the Request body is
				// left as freshly constructed.
				WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ACCOMMODATION_LIST_URL, "get", ACCOMMODATION_CATEGORY_FETCH_REQUEST,
						AccommodationsResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(accommodationsListRequest, SerializerFactory.SerializerType.JSON);
				// Passing this as the listener means onWebServiceCompleted or onWebServiceError
				// runs when the call ends.
				new WebServiceManager(this, getActivity()).setShowProgress(AbstractBaseActivity.isTablet).execute(service);
			}
		}catch(Exception e){
			e.printStackTrace();
			// If building or starting the request throws, the phone progress bar is hidden here so
			// it is not left showing.
			if(!AbstractBaseActivity.isTablet){
				AbstractBaseActivity.hideProgressBar(mActivity);
			}
		}
	}

	@OnClick(R.id.activity_acccommodation_relativeLayout_hollygladecottagecontainer)
	public void onHollyCottageContainerClick(){
		try{
			// The tag is set by case 0 of loadImagesInGridview. Before the list loads it is null,
			// so getId throws, the catch prints the error and the click opens nothing.
			MenuItemWithImage menuItemWithImage = (MenuItemWithImage) hollyCottageContainer.getTag();
			moveToAccommodationDetailsActivity(menuItemWithImage.getId());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@OnClick(R.id.activity_acccommodation_relativeLayout_estateroomscontainer)
	public void onEstateRoomsContainerClick(){
		try{
			// The tag comes from case 2 of loadImagesInGridview, with the same null-tag behaviour
			// as the other cells.
			MenuItemWithImage menuItemWithImage = (MenuItemWithImage) estateRoomsContainer.getTag();
			moveToAccommodationDetailsActivity(menuItemWithImage.getId());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@OnClick(R.id.activity_acccommodation_relativeLayout_housescontainer)
	public void onHousesContainerClick(){
		try{
			// The tag comes from case 3 of loadImagesInGridview.
			MenuItemWithImage menuItemWithImage = (MenuItemWithImage) housesContainer.getTag();
			moveToAccommodationDetailsActivity(menuItemWithImage.getId());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@OnClick(R.id.activity_acccommodation_relativeLayout_hillcottagecontainer)
	public void onHillCottagesContainerClick(){
		try{
			// The tag comes from case 1 of loadImagesInGridview.
			MenuItemWithImage menuItemWithImage = (MenuItemWithImage) hillCottagesContainer.getTag();
			moveToAccommodationDetailsActivity(menuItemWithImage.getId());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@OnClick(R.id.activity_acccommodation_relativeLayout_singingbookcontainer)
	public void onSingingBookContainerClick(){
		try{
			// The tag comes from case 4 of loadImagesInGridview.
			MenuItemWithImage menuItemWithImage = (MenuItemWithImage) singingBookContainer.getTag();
			moveToAccommodationDetailsActivity(menuItemWithImage.getId());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Switch to AccommodationDetailsActivityForPhone With Selected Entity Id
	 * @param accommodationMenuItemId - Selected Entity Id
	 */
	public void moveToAccommodationDetailsActivity(String accommodationMenuItemId){
		try{
			Intent switchActivity = new Intent(getActivity(), AccommodationDetailsActivityForPhone.class);
			// This extra key must match, letter for letter, the key used by the dynamic rows in
			// loadImagesInGridview.
			switchActivity.putExtra("ACCOMMODATION_ENTITIY_ID", accommodationMenuItemId);
			startActivity(switchActivity);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Initialize the exclusives count and footer UI changes
	 */
	public void initialize(){
		try{
			//TO SET EXCLUSIVES COUNT
			Button exclusivesCountButton = (Button)getActivity().findViewById(R.id.exclusives_count_button);
			exclusivesCountButton.setVisibility(View.VISIBLE);
			// The stored count is read twice, and the button text changes only when a value
			// exists; otherwise it keeps its current text.
			if(LocalStore.retrieveObject(getActivity(), "exclusives_count", String.class) != null)
				exclusivesCountButton.setText(LocalStore.retrieveObject(getActivity(), "exclusives_count", String.class).toString());

			getActivity().findViewById(R.id.activity_footer_exclusives_icon_layout).setVisibility(View.VISIBLE);
			// INVISIBLE hides the share icon but keeps its space in the footer, unlike GONE.
			getActivity().findViewById(R.id.activity_footer_share_icon_layout).setVisibility(View.INVISIBLE);
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceCompleted(Object result, int requestFor) {
		try{
			// Null results and replies to other request codes are ignored, but the phone progress
			// bar is still hidden below.
			if(result != null){
				if(requestFor == ACCOMMODATION_CATEGORY_FETCH_REQUEST){
					accommodationResponse = (AccommodationsResponse) result;
					// A non-empty list fills the cells and is also saved under right_menu_object
					// for the right menu. An empty or missing list falls through to error
					// reporting.
					if(accommodationResponse.getAccommodations()!= null && accommodationResponse.getAccommodations().size()>0){
						loadImagesInGridview();
						//For right menu. we are converting menu object to submenu response and storing to Localstore
						SubMenuResponse rightMenuResponse = new SubMenuResponse();
						rightMenuResponse.setMenuItems(accommodationResponse.getAccommodations());
						LocalStore.storeObject(getActivity(), "right_menu_object", rightMenuResponse);
					}else{
						//assign error message to string
						if(accommodationResponse.getCode() != null){
							String errorMessage =null;
							// Message priority is the info error message first, then the first
							// entry of the info error message array, then the top-level message. A
							// null last message or an empty array throws, and the catch swallows
							// it.
							if(accommodationResponse.getInfo() != null && accommodationResponse.getInfo().getError() != null && accommodationResponse.getInfo().getError().getMesssage() != null){
								errorMessage = accommodationResponse.getInfo().getError().getMesssage().toString();
							}else if(accommodationResponse.getInfo() != null && accommodationResponse.getInfo().getErrorMessages() != null){
								errorMessage = accommodationResponse.getInfo().getErrorMessages()[0].toString();
							}else{
								errorMessage = accommodationResponse.getMessage().toString();
							}
							Toast.makeText(getActivity(),errorMessage, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Sits outside the try so the phone progress bar is hidden even when handling the reply
		// throws.
		if(!AbstractBaseActivity.isTablet){
			AbstractBaseActivity.hideProgressBar(mActivity);
		}
	}

	public void loadImagesInGridview() {
		try {
			// With no response held, the method only reveals the scroll view.
			if (accommodationResponse != null && accommodationResponse.getAccommodations() != null) {

				Log.d(TAG, "Sub Menu Items Count : "+ accommodationResponse.getAccommodations().size());
				//Get list of sub menu items
				menuItemWithImageList = new ArrayList<MenuItemWithImage>();
				// Each accommodation is cast to MenuItemWithImage. An element of another type
				// throws ClassCastException, which ends the rest of the load.
				for (int i=0; i<accommodationResponse.getAccommodations().size(); i++) {
					menuItemWithImageList.add((MenuItemWithImage) accommodationResponse.getAccommodations().get(i));
				}

				//For loading MenuItem images using Universal Image Loader Library
				ImageLoader imageLoader = ImageLoader.getInstance();

				// The font is loaded once per call from the app assets and shared by every title.
				Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
						"fonts/CronosPro-Regular.otf");

				for (int i=0; i<menuItemWithImageList.size(); i++) {
					final MenuItemWithImage menuItemWithImage = menuItemWithImageList.get(i);
					//dynamic view implementaion for 5 static cells and dynamically loads others
					if(i <= 4){
						switch (i) {
						case 0:
							hollyCottageContainer.setTag(menuItemWithImage);
							imageLoader.displayImage(menuItemWithImage.getImage(), hollyCottageImage);//Load image using universal image loader
							// Locale.ENGLISH keeps the upper-casing independent of the device
							// locale; a null title throws and ends the load.
							hollyCottageTextView.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));
							hollyCottageTextView.setTypeface(tf);	
							break;
						case 1:
							hillCottagesContainer.setTag(menuItemWithImage);
							imageLoader.displayImage(menuItemWithImage.getImage(), hillCottagesImageview);//Load image using universal image loader
							hillCottageTextview.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));
							hillCottageTextview.setTypeface(tf);	
							break;
						case 2:
							estateRoomsContainer.setTag(menuItemWithImage);
							imageLoader.displayImage(menuItemWithImage.getImage(), estateRoomsImage);//Load image using universal image loader
							estateRoomsTextview.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));
							estateRoomsTextview.setTypeface(tf);	
							break;
						case 3:
							housesContainer.setTag(menuItemWithImage);
							imageLoader.displayImage(menuItemWithImage.getImage(), housesImageview);//Load image using universal image loader
							housesTextview.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));
							housesTextview.setTypeface(tf);	
							break;
						case 4:
							singingBookContainer.setTag(menuItemWithImage);
							imageLoader.displayImage(menuItemWithImage.getImage(), singingBookImageview);//Load image using universal image loader
							singingBookTextview.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));
							singingBookTextview.setTypeface(tf);	
							break;

						default:
							break;
						}
					}else{
						// Inflating with a null parent drops the layout's own root parameters, so
						// the LayoutParams set next supply full width and the category_height
						// dimension as height.
						final View orderHeader =getActivity().getLayoutInflater().inflate(R.layout.fragment_events_category_others, null);
						LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
								(int) getActivity().getResources().getDimension(R.dimen.category_height));
						orderHeader.setLayoutParams(LLParams);
						RelativeLayout othersContainer = (RelativeLayout) orderHeader.findViewById(R.id.activity_events_relativeLayout_otherscontainer);
						ImageView othersImageView = (ImageView) orderHeader.findViewById(R.id.activity_events_imageview_othersbg);
						TextView othersTextView = (TextView) orderHeader.findViewById(R.id.activity_events_textview_others);

						othersContainer.setTag(menuItemWithImage);
						// The click listener below reads the tag of the clicked view, which is
						// orderHeader, so this tag decides which id is opened.
						orderHeader.setTag(menuItemWithImage);//set tag for the main container to redirect into accommodation details
						imageLoader.displayImage(menuItemWithImage.getImage(), othersImageView);//Load image using universal image loader
						othersTextView.setText(menuItemWithImage.getTitle().toUpperCase(Locale.ENGLISH));
						othersTextView.setTypeface(tf);
						ApplyTypeFace.getParentView(getActivity(), othersTextView);
						// Opens the details screen with the tagged item's id, using the same extra
						// key as moveToAccommodationDetailsActivity.
						orderHeader.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent switchActivity = new Intent(getActivity(), AccommodationDetailsActivityForPhone.class);
								switchActivity.putExtra("ACCOMMODATION_ENTITIY_ID", ((MenuItemWithImage) arg0.getTag()).getId());
								startActivity(switchActivity);
							}
						});


						// Each row is appended to the end of scrollContentLayout, so dynamic rows
						// appear in list order.
						scrollContentLayout.addView(orderHeader);//add headerview to linear layout
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after success or failure and undoes the phone hide from
		// fetchAccommodationCategoryFromServer. The null check covers a call made before views are
		// injected or after reset.
		if(scrollContainer!=null){
			scrollContainer.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onWebServiceError(String errorMsg, int requestFor) {
		// On failure only the phone progress bar is hidden; on phones the list stays hidden from
		// the fetch, and this method shows no message.
		if(!AbstractBaseActivity.isTablet){
			AbstractBaseActivity.hideProgressBar(mActivity);
		}
	}

}
