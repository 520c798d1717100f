/*
 * Shows the tracking details for one shipment number and a pop-up list of its progress history.
 * onViewCreated reads the number from the fragment arguments, stores it and posts a JSON request.
 * onWebServiceCompleted keeps the parsed response in a field and either fills the labelled value
 * views or toasts an error text. Tapping the status icon opens a non-cancelable dialog. The
 * dialog's list is built from that same stored response, and its close icon is routed back through
 * this fragment's onClick.
 */
package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.FedexDeliveryAdapter;
import com.zalmerio.android.domain.FedexTrackingRequest;
import com.zalmerio.android.domain.FedexTrackingResponse;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;
import com.google.gson.Gson;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

/**
 * Acts as the listener both for the web service result and for clicks on the status icon and the
 * dialog's close icon.
 */
public class FedexTrakingFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, View.OnClickListener {

	@InjectView(R.id.fragment_fedextrack_tab_subheader_layout)
	RelativeLayout tabSubheaderLayout;

	@InjectView(R.id.fragment_fedextrack_tab_title_textview)
	TextView tabSubheaderText;

	@InjectView(R.id.fragment_fedextrack_tab_imageview_back)
	ImageView tabBackImageView;

	@InjectView(R.id.activity_fedex_tracking_carrier_value)
	TextView carrierValue;

	@InjectView(R.id.activity_fedex_tracking_carrier_text)
	TextView carrierText;

	@InjectView(R.id.activity_fedex_tracking_status_value)
	TextView statusValue;

	@InjectView(R.id.activity_fedex_tracking_status_text)
	TextView statusText;

	@InjectView(R.id.activity_fedex_tracking_status_icon)
	ImageView statusIcon;

	@InjectView(R.id.activity_fedex_tracking_service_type_value)
	TextView serviceTypeValue;

	@InjectView(R.id.activity_fedex_tracking_service_type_text)
	TextView serviceTypeText;

	@InjectView(R.id.activity_fedex_tracking_delivery_date_value)
	TextView deliveryDateValue;

	@InjectView(R.id.activity_fedex_tracking_delivery_date_text)
	TextView deliveryDateText;

	@InjectView(R.id.activity_fedex_tracking_delivery_location_value)
	TextView deliveryLocationValue;

	@InjectView(R.id.activity_fedex_tracking_delivery_location_text)
	TextView deliveryLocationText;

	@InjectView(R.id.activity_fedex_tracking_track_number_value)
	TextView trackingNumberValue;

	@InjectView(R.id.activity_fedex_tracking_track_number_text)
	TextView trackingNumberText;

	@InjectView(R.id.activity_fedex_tracking_signed_by_text)
	TextView signedByText;

	@InjectView(R.id.activity_fedex_tracking_signed_by_value)
	TextView signedByValue;

	@InjectView(R.id.activity_fedex_tracking_content_tablelayout)
	TableLayout trackingTableLayout;

	@InjectView(R.id.activity_fedex_tracking_content_scrollview)
	ScrollView trackingScrollview;

	@InjectView(R.id.fedex_tracking_empty_element)
	TextView fedexEmptyElementView;

	/**
	 * The inflated layout returned from onCreateView; it stays null if inflation throws.
	 */
	private View rootView;

	/**
	 * An empty string means no tracking number is set, and fetchFedexTrackingDetails then sends
	 * nothing.
	 */
	private String fedexTrackId = "";

	/**
	 * Request code sent with the call and echoed back in the callbacks. onWebServiceCompleted
	 * ignores any response whose code differs from this value, 100.
	 */
	private int FEDEX_TRACKING_REQUEST = 100;

	/**
	 * The last parsed response. It is read by populateFedexTracker, by onClick to decide whether
	 * the pop-up may open, and by the pop-up's list loader.
	 */
	private FedexTrackingResponse fedexTrackingResponse = null;

	/**
	 * A fresh adapter is built each time the pop-up opens.
	 */
	private FedexDeliveryAdapter fedexDeliveryAdapter;

	/**
	 * A new dialog is created on each tap of the status icon; it is null until the first tap.
	 */
	private Dialog fedexDeliveryPopup;

	/**
	 * Looked up inside the current dialog by initializeFedexDeliveryPopupElements, so it is null
	 * until a pop-up has been opened.
	 */
	private ListView statusDeliveryListview;

	/**
	 * Compared by identity in onClick to recognise the close tap; it is null until a pop-up
	 * exists.
	 */
	private ImageView statusDeliveryCloseIcon;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class's returned view is ignored; this fragment returns its own inflated
		// layout.
		super.onCreateView(inflater, container, savedInstanceState);
		try {
			rootView = inflater.inflate(R.layout.fragment_fedex_tracking_details, null);
			// Must run before the next line, because statusIcon and the other injected fields are
			// null until injection.
			ButterKnife.inject(this, rootView);
			statusIcon.setOnClickListener(this);

			// check if this fragment is launched from My Account module on a tablet
			if (CommonUtils.isTablet(getActivity())
					&& CommonUtils.getCurrentlyRunningActivity(getActivity()) != null
					&& CommonUtils.getCurrentlyRunningActivity(getActivity()).equalsIgnoreCase(
							"com.zalmerio.android.ui.MyAccountWrapperActivity")) {
				// The sub-header is shown only when the device is a tablet and the running
				// activity's name equals MyAccountWrapperActivity, ignoring case. The null check
				// before it avoids calling equalsIgnoreCase on a null name.
				tabSubheaderLayout.setVisibility(View.VISIBLE);
				tabBackImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// POP_BACK_STACK_INCLUSIVE pops the entry named MyOrdersFragment as well
						// as every entry above it, returning to the screen beneath that entry.
						getActivity().getSupportFragmentManager().popBackStack("MyOrdersFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}
				});
			} else {
				// In every other case, such as phones or other activities, the sub-header takes no
				// space.
				tabSubheaderLayout.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs after onCreateView, so the injected views already exist when a response can later
		// fill them.
		super.onViewCreated(view, savedInstanceState);
		try {
			if (getArguments() != null) {
				if (getArguments().getString("fedex_track_number") != null) {
					// The number must be stored first, because fetchFedexTrackingDetails reads it
					// from the field rather than from a parameter. If the argument is missing, no
					// request is made and the layout keeps its initial content.
					fetchFedexTrackingId(getArguments().getString("fedex_track_number"));
					fetchFedexTrackingDetails();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method used to execute fedex tracking webservice and to display the
	 * tracking results to the user
	 **/
	public void fetchFedexTrackingDetails() {
		try {
			// Guards against sending a request without a number; fedexTrackId starts as the empty
			// string.
			if (!fedexTrackId.equalsIgnoreCase("")) {
				FedexTrackingRequest fedexTrackingRequest = new FedexTrackingRequest();
				fedexTrackingRequest.setFedexTrackHash(fedexTrackId);
				// Posts to the constant tracking URL and asks for the reply to be deserialised
				// into FedexTrackingResponse, tagged with the request code that the callbacks
				// check.
				WebServiceArgs serviceArgs = new WebServiceArgs(ZalmeRioConstants.FEDEX_TRACK_URL, "post", FEDEX_TRACKING_REQUEST, FedexTrackingResponse.class);
				serviceArgs.setContentType(WebServiceArgs.ContentType.JSON);
				serviceArgs.setAccept(WebServiceArgs.Accept.JSON);
				// The request body is the serialised FedexTrackingRequest, which carries only the
				// tracking number in its track hash field.
				serviceArgs.setRequest(fedexTrackingRequest, SerializerFactory.SerializerType.JSON);
				/* Invoke Web Service. */
				new WebServiceManager(this, getActivity()).setShowProgress(true).execute(serviceArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method used to assign the fedex tracking number to the instance
	 * variable
	 **/
	public void fetchFedexTrackingId(String fedexTrackId) {
		// Only stores the value; nothing is fetched until fetchFedexTrackingDetails is called.
		this.fedexTrackId = fedexTrackId;
	}

	/**
	 * This method used to capture the webservice response and to assign the
	 * fedex tracking details into view elements
	 **/
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			// A null response or a reply to another request code is dropped without any message.
			if (response != null && requestCode == FEDEX_TRACKING_REQUEST) {
				fedexTrackingResponse = (FedexTrackingResponse) response;
				if (fedexTrackingResponse != null) {
					// A present trackInfo means success and the views are filled; otherwise an
					// error text is chosen for a toast.
					if (fedexTrackingResponse.getTrackInfo() != null) {
						this.populateFedexTracker();
					} else {
						// Error text precedence: first info.error.messsage, else the first element
						// of info.errorMessages, else the top-level message. For example, a reply
						// with no info but message "Not found" toasts "Not found". Any exception
						// along the way is caught below and only printed, so no toast appears.
						String resErrorMsg = "";
						if (fedexTrackingResponse.getInfo() != null && fedexTrackingResponse.getInfo().getError() != null && fedexTrackingResponse.getInfo().getError().getMesssage() != null) {
							resErrorMsg = fedexTrackingResponse.getInfo().getError().getMesssage().toString();
						} else if (fedexTrackingResponse.getInfo() != null && fedexTrackingResponse.getInfo().getErrorMessages() != null) {
							resErrorMsg = fedexTrackingResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							resErrorMsg = fedexTrackingResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), resErrorMsg, Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to capture the webservice error and handled it.
	 **/
	@Override
	public void onWebServiceError(String error, int requestCode) {
		// Shows the error text for any request code, unlike the success path, which filters by
		// code.
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * This method is used to assign fedex tracking details into view elements */
	private void populateFedexTracker() {
		try {
			// Both the web service path and the sample-data path come through here, so the null
			// checks are repeated rather than trusted from the caller.
			if (fedexTrackingResponse != null && fedexTrackingResponse.getTrackInfo() != null) {
				// Swaps the placeholder for the details table. The else branch below reverses this
				// swap.
				fedexEmptyElementView.setVisibility(View.GONE);
				trackingTableLayout.setVisibility(View.VISIBLE);
				// Fedex tracking number
				if (fedexTrackingResponse.getTrackInfo().getTracking() != null && !fedexTrackingResponse.getTrackInfo().getTracking().equalsIgnoreCase("")) {
					// Each value view is written only when its field is non-null and non-empty.
					// Otherwise it keeps whatever text it already had from the layout or an
					// earlier response.
					trackingNumberValue.setText(fedexTrackingResponse.getTrackInfo().getTracking());
				}
				// Fedex carrier value
				if (fedexTrackingResponse.getTrackInfo().getCarrier() != null && !fedexTrackingResponse.getTrackInfo().getCarrier().equalsIgnoreCase("")) {
					carrierValue.setText(fedexTrackingResponse.getTrackInfo().getCarrier());
				}
				// Fedex status of delivery
				if (fedexTrackingResponse.getTrackInfo().getStatus() != null && !fedexTrackingResponse.getTrackInfo().getStatus().equalsIgnoreCase("")) {
					statusValue.setText(fedexTrackingResponse.getTrackInfo().getStatus());
				}
				// Fedex delivery date
				if (fedexTrackingResponse.getTrackInfo().getDeliverydate() != null && !fedexTrackingResponse.getTrackInfo().getDeliverydate().equalsIgnoreCase("")) {
					deliveryDateValue.setText(fedexTrackingResponse.getTrackInfo().getDeliverydate());
				}
				// Fedex delivery location
				if (fedexTrackingResponse.getTrackInfo().getDeliverylocation() != null
						&& !fedexTrackingResponse.getTrackInfo().getDeliverylocation().equalsIgnoreCase("")) {
					deliveryLocationValue.setText(fedexTrackingResponse.getTrackInfo().getDeliverylocation());
				}
				// Fedex signed by value
				if (fedexTrackingResponse.getTrackInfo().getSignedby() != null && !fedexTrackingResponse.getTrackInfo().getSignedby().equalsIgnoreCase("")) {
					// signedByValue is the value view beside the signedByText label.
					signedByValue.setText(fedexTrackingResponse.getTrackInfo().getSignedby());
				}
				// Fedex service type value
				if (fedexTrackingResponse.getTrackInfo().getService() != null && !fedexTrackingResponse.getTrackInfo().getService().equalsIgnoreCase("")) {
					serviceTypeValue.setText(fedexTrackingResponse.getTrackInfo().getService());
				}
				// Fedex progressdetails list value
				if (fedexTrackingResponse.getTrackInfo().getProgressdetail() != null) {
					// Stores the progress list on the icon as its tag. onClick itself checks the
					// stored response, not this tag, before opening the pop-up.
					statusIcon.setTag(fedexTrackingResponse.getTrackInfo().getProgressdetail());
				}
			} else {
				trackingTableLayout.setVisibility(View.GONE);
				// Reached when there is no response or no trackInfo; it hides the table and shows
				// this fixed text in the placeholder view.
				fedexEmptyElementView.setText("Fedex tracking status is not available");
				fedexEmptyElementView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// offline data checking
	private void loadFedexMockData() {
		try {
			// A sample response in the same JSON shape the service returns: a trackInfo object
			// whose progressdetail array holds eleven entries, newest first.
			String fedexTrackingDetails = "{\"trackInfo\":{\"carrier\":\"fedex\",\"carrier_title\":\"Federal Express\",\"tracking\":\"770096019857\",\"status\":\"Delivered\",\"service\":\"FedEx Home Delivery\",\"deliverydate\":\"2014-05-29\",\"deliverytime\":\"18:36:14\",\"deliverylocation\":\"Houston, TX, US\",\"signedby\":\"Signature not required\",\"shippeddate\":\"1970-01-01\",\"progressdetail\":[{\"activity\":\"Delivered\",\"deliverydate\":\"2014-05-29\",\"deliverytime\":\"18:36:14\",\"deliverylocation\":\"Houston, TX, US\"},{\"activity\":\"On FedEx vehicle for delivery\",\"deliverydate\":\"2014-05-29\",\"deliverytime\":\"13:36:00\",\"deliverylocation\":\"WEBSTER, TX, US\"},{\"activity\":\"At local FedEx facility\",\"deliverydate\":\"2014-05-29\",\"deliverytime\":\"09:47:00\",\"deliverylocation\":\"WEBSTER, TX, US\"},{\"activity\":\"Departed FedEx location\",\"deliverydate\":\"2014-05-29\",\"deliverytime\":\"04:20:00\",\"deliverylocation\":\"HUTCHINS, TX, US\"},{\"activity\":\"Arrived at FedEx location\",\"deliverydate\":\"2014-05-29\",\"deliverytime\":\"02:29:00\",\"deliverylocation\":\"HUTCHINS, TX, US\"},{\"activity\":\"Departed FedEx location\",\"deliverydate\":\"2014-05-28\",\"deliverytime\":\"10:07:09\",\"deliverylocation\":\"NASHVILLE, TN, US\"},{\"activity\":\"Arrived at FedEx location\",\"deliverydate\":\"2014-05-28\",\"deliverytime\":\"05:18:00\",\"deliverylocation\":\"NASHVILLE, TN, US\"},{\"activity\":\"Left FedEx origin facility\",\"deliverydate\":\"2014-05-28\",\"deliverytime\":\"01:30:48\",\"deliverylocation\":\"KNOXVILLE, TN, US\"},{\"activity\":\"Arrived at FedEx location\",\"deliverydate\":\"2014-05-27\",\"deliverytime\":\"22:18:00\",\"deliverylocation\":\"KNOXVILLE, TN, US\"},{\"activity\":\"Picked up\",\"deliverydate\":\"2014-05-27\",\"deliverytime\":\"19:12:00\",\"deliverylocation\":\"KNOXVILLE, TN, US\"},{\"activity\":\"Shipment information sent to FedEx\",\"deliverydate\":\"2014-05-27\",\"deliverytime\":\"14:44:00\",\"deliverylocation\":\"US\"}]}}";
			Gson jsonParser = new Gson();
			// Parses with a default Gson instance into the same response type used by the web
			// service path, then reuses the normal display method.
			fedexTrackingResponse = jsonParser.fromJson(fedexTrackingDetails, FedexTrackingResponse.class);
			this.populateFedexTracker();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Views are matched by identity, because both the status icon and the dialog's close
			// icon share this listener.
			if (v == statusIcon) {
				if (fedexTrackingResponse != null && fedexTrackingResponse.getTrackInfo() != null && fedexTrackingResponse.getTrackInfo().getProgressdetail() != null) {
					// The pop-up opens only when the stored response has a progress list;
					// otherwise a toast explains that the list is missing.
					openTrackingStatusPopup();
				} else {
					Toast.makeText(getActivity(), "Fedex tracking progress details not available.", Toast.LENGTH_SHORT).show();
				}
			} else if (v == statusDeliveryCloseIcon) {
				// The dialog is not cancelable, so this close icon is the only path in this code
				// that dismisses it.
				fedexDeliveryPopup.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to open the progress details of tracking history to
	 * the user
	 **/
	private void openTrackingStatusPopup() {
		try {
			// Inflated without a parent, because the view becomes the dialog's content on the next
			// lines.
			View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_fedex_tracking_delivery_popup, null);
			fedexDeliveryPopup = new Dialog(getActivity(), R.style.FullHeightDialog);
			fedexDeliveryPopup.setContentView(contentView);
			// The window attributes are changed after setContentView, so the dialog spans the full
			// width and is only as tall as its list.
			android.view.WindowManager.LayoutParams layoutParams = fedexDeliveryPopup.getWindow().getAttributes();
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			fedexDeliveryPopup.getWindow().setAttributes(layoutParams);
			fedexDeliveryPopup.show();
			// Back presses and outside touches no longer dismiss the dialog, so only the close
			// icon closes it.
			fedexDeliveryPopup.setCancelable(false);
			fedexDeliveryPopup.setCanceledOnTouchOutside(false);
			// Must run after setContentView, because the lookups search the dialog's content. It
			// must also run before the next line, which uses the list view found here.
			this.initializeFedexDeliveryPopupElements();
			this.loadStatusDeliveryList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to initialize fedex deliveryview elements to the user
	 **/
	private void initializeFedexDeliveryPopupElements() {
		try {
			// The lookup runs on the dialog rather than on rootView, because these views exist
			// only in the pop-up layout.
			statusDeliveryListview = (ListView) fedexDeliveryPopup.findViewById(R.id.activity_fedex_tracking_delivery_listview);
			statusDeliveryCloseIcon = (ImageView) fedexDeliveryPopup.findViewById(R.id.activity_fedex_tracking_delivery_close_button);
			// Routes the close tap to this fragment's onClick, where it is matched against
			// statusDeliveryCloseIcon.
			statusDeliveryCloseIcon.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to load the progress details of tracking history into
	 * listview
	 **/
	private void loadStatusDeliveryList() {
		try {
			// trackInfo is not null-checked here; openTrackingStatusPopup is only reached from
			// onClick after that check has passed.
			if (fedexTrackingResponse.getTrackInfo().getProgressdetail() != null) {
				fedexDeliveryAdapter = new FedexDeliveryAdapter(getActivity(), fedexTrackingResponse.getTrackInfo().getProgressdetail());
				statusDeliveryListview.setAdapter(fedexDeliveryAdapter);
				// Asks the list to redraw from the adapter's data.
				fedexDeliveryAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
