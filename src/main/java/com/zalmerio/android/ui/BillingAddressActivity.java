package com.zalmerio.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.PaymentAddressAdapter;
import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.AddNewAddressRequest;
import com.zalmerio.android.domain.Billingaddress;
import com.zalmerio.android.domain.DeleteAddressRequest;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Method;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.PaymentAddAddressRequest;
import com.zalmerio.android.domain.Profile;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.UpdateAccountRequest;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * BillingAddressActivity class which holds the billing details like saved address, adding new address to getting selected.
 */
public class BillingAddressActivity extends AbstractBaseActivity implements DialogActions, WebService.OnWebServiceCompletedListener, AdapterView.OnItemClickListener {
    /**
    * toDoListFragment {@link ToDoListFragment}
    */
    public ToDoListFragment toDoListFragment;
    /**
    * subheaderText {@link TextView}
    */
    private TextView subheaderText;

    /**
    * shareLayout {@link View}
    */
    private View shareLayout;

    /**
    * ADD_ADDRESS_REQUEST is a integer
    * indicating add address URL has requested
    */
    private static final int ADD_ADDRESS_REQUEST = 223;

    /**
    * UPDATE_ADDRESS is a integer value stores update address request code
    */
    private static final int UPDATE_ADDRESS = 300;

    /**
    * DELETE_ADDRESS is a integer value stores delete address request code
    */
    private static final int DELETE_ADDRESS = 446;

    /**
    * PROFILE_INFO_FETCH_REQUEST is a integer
    * indicating my profile URL has requested
    */
    private static final int PROFILE_INFO_FETCH_REQUEST = 100;

    /**
    * PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST {@link Integer}
    * request code to check the webservice status for set address webservice
    */
    private static final int PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST = 557;

    /**
    * cartCountButton {@link Button}
    */
    private Button cartCountButton;
    /**
    * exclusivesCountButton {@link Button}
    */
    private Button exclusivesCountButton;
    /**
    * exclusivesButton {@link Button}
    */
    private Button exclusivesButton;
    /**
    * subheader_back_icon {@link ImageView}
    */
    private ImageView subheader_back_icon;
    /**
    * subHeaderLayout {@link RelativeLayout}
    */
    private RelativeLayout subHeaderLayout;
    /**
    * footerPhoneIcon {@link ImageView}
    */
    private ImageView footerPhoneIcon;
    /**
    * footerPhoneText {@link TextView}
    */
    private TextView footerPhoneText;

    /**
    * zalmeRioDialog {@link ZalmeRioDialog}
    */
    private ZalmeRioDialog zalmeRioDialog;
    /**
    * addressDetailsList {@link ListView}
    */
    private ListView addressDetailsList;
    /**
    * addressDetailsAlertText {@link TextView}
    */
    TextView addressDetailsAlertText;
    /**
    * addAddressButton {@link Button}
    */
    private Button addAddressButton;
    /**
    * billingAddressId {@link String}
    */
    private String billingAddressId;
    /**
    * deleteAddressID is a String value used to store address id of the address which needs to be deleted
    */
    private String deleteAddressID;
    /**
    * dialog is a android Dialog which is displayed for add/edit address
    */
    Dialog dialog;
    /**
    * dialogResidentialButton is a View which is displayed for residential button in a dialog for add/edit address.
    */
    private View dialogResidentialButton;
    /**
    * dialogResidentialButtonImage is a View which is displayed for residential image in a dialog for add/edit address.
    */
    private View dialogResidentialButtonImage;
    /**
    * dialogBusinessButton is a View which is displayed for business button in a dialog for add/edit address.
    */
    private View dialogBusinessButton;

    /**
    * dialogBusinessButtonImage is a View which is displayed for business button image in a dialog for add/edit address.
    */
    private View dialogBusinessButtonImage;

    /**
    * contentLayout is the content layout
    */
    @InjectView(R.id.activity_farmstead_cart_shippping_address_content_layout) LinearLayout contentLayout;

	/**
    * rootView is the base layout
    */

    View rootView;
    /**
    * dialogHeaderText is the text header in the add address dialog
    */
    TextView dialogHeaderText;
    /**
    * dialogFirstNameEditText is the edittext display in add/edit address dialog
    */
    private EditText dialogFirstNameEditText;
    /**
    * dialogLastNameEditText is the edittext display in add/edit address dialog
    */
    private EditText dialogLastNameEditText;
    /**
    * dialogAddressLine1 is the edittext display in add/edit address dialog
    */
    EditText dialogAddressLine1;
    /**
    * dialogAddressLine2 is the edittext display in add/edit address dialog
    */
    EditText dialogAddressLine2;
    /**
    * dialogCity is the edittext display in add/edit address dialog
    */
    EditText dialogCity;
    /**
    * dialogState is the spinner display in add/edit address dialog
    */
    Spinner dialogState;
    /**
    * dialogZipcode is the edittext display in add/edit address dialog
    */
    EditText dialogZipcode;
    /**
    * dialogPhoneNumber is the edittext display in add/edit address dialog
    */
    EditText dialogPhoneNumber;
    /**
    * selectedAddress is the checkbox display in the billing address activity
    */
    CheckBox selectedAddress;
    /**
    * dialogShippingCheckbox is the checkbox display in add/edit address dialog
    */
    ImageView dialogShippingCheckbox;
    /**
    * dialogBillingCheckbox is the checkbox display in add/edit address dialog
    */
    ImageView dialogBillingCheckbox;
    /**
    * dialogShippingCheckboxText is the textview display in add/edit address dialog
    */
    TextView dialogShippingCheckboxText;
    /**
    * dialogBillingCheckboxText is the textview display in add/edit address dialog
    */
    TextView dialogBillingCheckboxText;
    /**
    * dialogSaveButton is the button display in add/edit address dialog
    */
    Button dialogSaveButton;
    /**
    * dialogCloseButton is the close image display in add/edit address dialog
    */
    ImageView dialogCloseButton;
    /**
    * addressEditField is the check for which type of address is been editing
    */
    String addressEditField ="";
    /**
    * isBussiness is the check for selecting business address from add/edit dialog box
    */
    private boolean isBussiness;
    /**
    * addressId {@link String}
    * which is used to hold the existing address id coming from the server
    */
    String addressId = "0";
    /**
    * isEditAddress {@link Boolean}
    * is check for which whether the add/edit address is selected
    */
    private boolean isEditAddress;
    /**
    * addressEditId
    * which is used to hold the list position of the address being edited
    */
    int addressEditId = -1;
    /**
    * addressList {@link ArrayList } contains the list of payment address object
    * {@link ArrayList}
    */
    private ArrayList<Billingaddress> addressList;
    /**
    * addressListAdapter {@link PaymentAddressAdapter} adapter class which is used to display list of
    * billing/shipping address
    * {@link ArrayList}
    */
    private PaymentAddressAdapter addressListAdapter = null;
    /**
    * addNewAddressRequest {@link AddNewAddressRequest}
    * request model object is used to hold the new address details in the JSON format.
    */
    AddNewAddressRequest addNewAddressRequest = null;

	/**
    * profileResponse {@link LoginResponse} object which holds the response information of account details such as
    *  full name , email id, phone number and address details
    */
    LoginResponse profileResponse = null;
    /**
    * continueButton {@link Button}
    */
    private Button continueButton;

    /**
    * userProfile {@link Profile} object which holds the profile information and address information
    */
    private Profile userProfile;
    /**
    * response {@link LoginResponse}
    */
    LoginResponse response;
    /**
    * TAG is the String object which holds the logger tag
    */
    private String TAG = "BillingAddressActivity";

    //the state code and state name will be parsed from xml and placed in the hashmap
    //declaring a reference to the hashmap where we are going to place state name to state code mapping
    HashMap<String, String> regionCodeAndNameMap = new HashMap<String, String>(65);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.inject and super.init, since both look up
        // views in it; injecting first would fail to find contentLayout.
        setContentView(R.layout.activity_farmstead_cart_shipping_address);

        //Make the exclusive type as PRODUCTS
        LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());

        // Binds contentLayout, which fetchProfileInformation hides and addListToAdapter shows
        // again, so it must run before either of them.
        ButterKnife.inject(this);

        //Get the access to footer action buttons
        super.setLoadExclusives(true);

        // setLoadExclusives is called before init so the base class sees the flag while it sets up
        // the footer.
        super.init();

        cartCountButton = (Button) findViewById(R.id.cart_count_button);
        exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
        showActions(new Action[]{Action.VIEW_CART, Action.VIEW_ACCOUNT});

        zalmeRioDialog = new ZalmeRioDialog(this);
        zalmeRioDialog.setDialogActions(this);

        initializeHeaderFooterElements();

        setListeners();
        // Starts the profile fetch; the address list is built only when the
        // PROFILE_INFO_FETCH_REQUEST response arrives in onWebServiceCompleted.
        fetchProfileInformation();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Any non-null "order_status_success" value closes this screen on return, so a user
            // coming back after a placed order does not land on billing details again. The value
            // itself is not checked.
            String status = LocalStore.retrieveObject(this, "order_status_success", String.class);
            if (status != null) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function used to initialize all the header and footer elements such as subheader_back_icon, subheaderText and subHeaderLayout.
     * Also used to initialize addressDetailsList, addAddressButton, continueButton and selectedAddress elements
     */
    private void initializeHeaderFooterElements() {
        try {
            //Initialize elements
            toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.activity_todolistfragment);
            subheader_back_icon = (ImageView) findViewById(R.id.subheader_back_icon);
            subheader_back_icon.setOnClickListener(this);
            subHeaderLayout = (RelativeLayout) findViewById(R.id.subheader_layout);
            subHeaderLayout.setBackgroundColor(Color.parseColor("#655e5b"));
            subheaderText = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);
            subheaderText.setText("BILLING DETAILS");


            addressDetailsList = (ListView) findViewById(R.id.activity_farmstead_cart_shippping_address_list);
            addAddressButton = (Button) findViewById(R.id.activity_farmstead_cart_shippping_address_add_new_address_button);
            continueButton = (Button) findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button);


            selectedAddress = (CheckBox) findViewById(R.id.activity_farmstead_cart_shippping_address_checkbox);
            ApplyTypeFace.getParentView(this, continueButton);

          // this is the part of code added specifically for the purpose of displaying long state names in the list
            //it is required to substitute state name with its corresponding code.
            //Map is used to hold this mapping
            try {
                // The two arrays are paired by index: full state name at i in state_array,
                // abbreviation at i in state_array_abbreviated. The loop runs over the abbreviated
                // array, so it must not be longer than state_array or the lookup throws and the
                // whole map setup is abandoned.
                String[] listOfShortnedRegionNames = getResources().getStringArray(R.array.state_array_abbreviated);
                String[] listOfRegionNames = getResources().getStringArray(R.array.state_array);
                for (int i = 0; i < listOfShortnedRegionNames.length; i++) {
                    // Keys are trimmed and lower-cased full names, so a server region such as "
                    // Tennessee " still finds its abbreviation when the edit dialog selects the
                    // spinner item.
                    regionCodeAndNameMap.put(listOfRegionNames[i].trim().toLowerCase(), listOfShortnedRegionNames[i]);
                }
            } catch (Resources.NotFoundException nfException) {
                nfException.printStackTrace();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setListeners() {
        try {
            addAddressButton.setOnClickListener(this);
            continueButton.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Method used to populate address details to the Adapter class which list the billing and shipping address of the user
     */
    public void populateAddressDetails()
    {
        try
        {
            // A fresh list is built on every call, so addresses from a previous profile response
            // are never carried over.
            addressList = new ArrayList<Billingaddress>();
            //if same address is used for both billing and shipping information

            if(userProfile!=null) {
                if (userProfile.getBillingaddress() != null && userProfile.getShippingaddress() != null) {
                    // The same entity id on both default addresses means one address serves both
                    // roles; it is added once, tagged BOTH_BILLING_SHIPPING, and pre-checked so
                    // Continue has a selection.
                    if (userProfile.getBillingaddress().getEntity_id().toString().equalsIgnoreCase(userProfile.getShippingaddress().getEntity_id().toString())) {
                        Billingaddress bAddress = userProfile.getBillingaddress();
                        bAddress.setChecked(true);
                        // The tag set here decides later that the delete button refuses this
                        // address and which default checkboxes the edit dialog starts with.
                        userProfile.getBillingaddress().setBillingAndShipping("BOTH_BILLING_SHIPPING");
                        addressList.add(bAddress);
                    } else {
                        //if both are different address

                        userProfile.getBillingaddress().setBillingAndShipping("BILLING_ONLY");
                        userProfile.getShippingaddress().setBillingAndShipping("SHIPPING_ONLY");
                        //by default, select the "default" billing address as checked
                        userProfile.getBillingaddress().setChecked(true);
                        // The default billing address goes first and is checked; the default
                        // shipping address follows unchecked, so Continue sends the billing one
                        // unless the user picks another.
                        addressList.add(userProfile.getBillingaddress());
                        addressList.add(userProfile.getShippingaddress());
                    }
                    this.addListToAdapter();

                } else if (userProfile != null && userProfile.getBillingaddress() != null) {
                    ///if only billing address is presented
                    userProfile.getBillingaddress().setBillingAndShipping("BILLING_ONLY");
                    addressList.add(userProfile.getBillingaddress());
                    this.addListToAdapter();

                } else if (userProfile != null && userProfile.getShippingaddress() != null) {
                    ///if only shipping address is presented
                    userProfile.getShippingaddress().setBillingAndShipping("SHIPPING_ONLY");
                    addressList.add(userProfile.getShippingaddress());
                    this.addListToAdapter();
                } else if (userProfile != null && userProfile.getAddtionaladdresses() != null) {
                    ///if only additional addresses are presented
                    this.addListToAdapter();
                } else {
                    // With nothing to show, the list is hidden, but contentLayout is still made
                    // visible so the user can add an address.
                    addressDetailsList.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    AbstractBaseActivity.hideProgressBar(this);
                }
            }
            else
            {
                addressDetailsList.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                AbstractBaseActivity.hideProgressBar(this);
            }

        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    /**
     * Subfunction of the populateAddressDetails method. It is responsible to create a adapter class 
     * of address which holds both billing and shipping address information, extra address information of the 
     * registered user
     */
    private void addListToAdapter()
    {
        try
        {
            //if additional address is presented
            if (userProfile.getAddtionaladdresses() != null && userProfile.getAddtionaladdresses().size() > 0) {
                // Additional addresses are appended after the default ones, so defaults always
                // occupy the top rows.
                for (int i = 0; i < userProfile.getAddtionaladdresses().size(); i++) {
                    addressList.add((Billingaddress) userProfile.getAddtionaladdresses().get(i));
                }
            }
            // A new adapter is built each time instead of refilling the old one, so the row button
            // listener below is attached to the current adapter.
            addressListAdapter = new PaymentAddressAdapter(this, addressList,null);
            addressDetailsList.setAdapter(addressListAdapter);
            addressListAdapter.notifyDataSetChanged();

            addressDetailsList.setOnItemClickListener(this);
            addressDetailsList.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // Hides the progress bar shown by fetchProfileInformation; the empty-list path in
            // populateAddressDetails does not reach this call.
            AbstractBaseActivity.hideProgressBar(this);

            //Delete and Edit button action
            addressListAdapter.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("INSIDE ONCLICK", "");
                    // The clicked button is matched against the delete and edit buttons of each
                    // visible row. getChildCount only covers rows currently on screen, which is
                    // enough because a clicked button is always visible.
                    for (int i = 0; i < addressDetailsList.getChildCount(); i++) {
                        if (v == addressDetailsList.getChildAt(i).findViewById(R.id.activity_farmstead_cart_shippping_address_delete_button)) {

                            //code for the removal of address from server starts
                            Billingaddress tBillingaddress = (Billingaddress) v.getTag();
                            // Addresses tagged as a default billing or shipping address cannot be
                            // deleted from here; only additional addresses, whose tag is never set
                            // in populateAddressDetails, go on to the delete confirmation.
                            if (tBillingaddress.getBillingAndShipping().equalsIgnoreCase("BOTH_BILLING_SHIPPING")
                                    || tBillingaddress.getBillingAndShipping().equalsIgnoreCase("BILLING_ONLY")
                                    || tBillingaddress.getBillingAndShipping().equalsIgnoreCase("SHIPPING_ONLY")) {
                                zalmeRioDialog.showMessage("Blackberry Farm", "Billing and shipping addresses cannot be deleted", 0);
                            } else {
                                deleteAddressID = tBillingaddress.getEntity_id();
                                // Tag 1 marks the delete confirmation; onPositiveButtonClicked
                                // acts only on tag 1, and deleteAddressID holds the id until then.
                                zalmeRioDialog.showMessageForLogoutConfirmation("Confirmation Message", "Are you sure you want to delete ?", 1);
                            }

                        } else if (v == addressDetailsList.getChildAt(i).findViewById(R.id.activity_farmstead_cart_shippping_address_edit_button)) {

                            Billingaddress tBillingaddress = (Billingaddress) v.getTag();

                            // isEditAddress must be true before openAddAddressView, since that
                            // method reads it to decide between add and edit filling of the
                            // dialog.
                            isEditAddress = true;
                            openAddAddressView(tBillingaddress);
                            // addressId is set after the dialog opens; that is fine because it is
                            // read only when Save calls updateAddressToTheServer.
                            addressId = tBillingaddress.getEntity_id();
                        }
                    }
                }
            });


        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    /**
     * Method used to collect and display billing address details of user from the server
     */
    private void fetchProfileInformation() {
        try {
            // Content stays hidden with the progress bar showing until the response rebuilds the
            // list.
            contentLayout.setVisibility(View.GONE);
            AbstractBaseActivity.showProgressBar(this);
            //Create Request Model
            Request loginRequest = new Request();
            loginRequest.setSessionKey(CommonUtils.getSessionID(this));
            //Create WebService Arguments
            WebServiceArgs webServiceArgs = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "myprofile", "post", PROFILE_INFO_FETCH_REQUEST, com.zalmerio.android.domain.LoginResponse.class);
            webServiceArgs.setContentType(WebServiceArgs.ContentType.JSON);
            webServiceArgs.setAccept(WebServiceArgs.Accept.JSON);
            webServiceArgs.setRequest(loginRequest, SerializerFactory.SerializerType.JSON);

            //Create WebService Manager object, progress status (true or false)

            new WebServiceManager(this, this).setShowProgress(false).execute(new WebServiceArgs[]{webServiceArgs});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * Method used to handle positive callback of Alert Dialog with tag name.
    *
    * @param tag Contains value of type integer as tag name/
    */
    @Override
    public void onPositiveButtonClicked(int tag) {
        //code for removing address from the server starts here
        if (tag == 1) {
            // Only tag 1, the delete confirmation, leads to a server call; other positive tags are
            // ignored.
            deleteAddressFromServer();
        }
    }
    /**
     * Method used to connect to the server and delete existing address details of the user
     */
    private void deleteAddressFromServer() {
        try {
            DeleteAddressRequest deleteAddressRequest = new DeleteAddressRequest();
            // deleteAddressID comes from the row tapped before the confirmation; a cancel clears
            // it to "".
            deleteAddressRequest.setAddress_id(deleteAddressID);
            deleteAddressRequest.setSession_key(CommonUtils.getSessionID(this));

            WebServiceArgs webServiceArgs1 = new WebServiceArgs(ZalmeRioConstants.DELETE_ADDRESS_URL, "post", DELETE_ADDRESS, com.zalmerio.android.domain.LoginResponse.class);
            webServiceArgs1.setContentType(WebServiceArgs.ContentType.JSON);
            webServiceArgs1.setAccept(WebServiceArgs.Accept.JSON);
            webServiceArgs1.setRequest(deleteAddressRequest, SerializerFactory.SerializerType.JSON);

            //Set webservice arguments and start to make server call
            WebServiceManager wsm = new WebServiceManager(BillingAddressActivity.this, BillingAddressActivity.this);
            //Progress bar status
            wsm.setShowProgress(true);
            wsm.execute(new WebServiceArgs[]{webServiceArgs1});


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
    * Method used to handle negative callback of Alert Dialog with tag name.
    *
    * @param tag Contains value of type integer as tag name/
    */
    @Override
    public void onNegativeButtonClicked(int tag) {
        try
        {
            // Cancelling any confirmation resets the edit state so the next dialog opens as a
            // plain add.
            addressEditId = -1;
            isEditAddress=false;
            deleteAddressID="";
            addressEditField = "";
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    /**
     * Method used to connect with the server and update the existing address details of the user
     */
    private void updateAddressToTheServer() {
        try {
            // Sets addressEditId to 0, not -1; every profile response (success or error) and a
            // null response set it back to -1.
            addressEditId = 0;
            addressEditField = "";

            UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest();
            Method method = new Method();
            //Create Request Model
            Billingaddress addAddress = new Billingaddress();
            // addressId is the entity id of the address being edited, set from the tapped row or
            // list item.
            addAddress.setAddress_id(addressId);
            addAddress.setCity(dialogCity.getText().toString());
            addAddress.setCountry_code("US");

            // The image and its text label carry the same tag, so checking either one gives the
            // same result as long as onClick keeps them in step.
            if (dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG) || dialogShippingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                addAddress.setDefault_shipping(1);
            }

            if (isBussiness) {
                // The server field is "residential", so the flag is inverted: business gives "0",
                // home gives "1". Here it is sent as a string, while the add request sends an int.
                addAddress.setResidential("0");
            } else {
                addAddress.setResidential("1");
            }
            if (dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG) || dialogBillingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                addAddress.setDefault_billing(1);
            }
            // When both boxes are unchecked, both default flags are sent as 0 explicitly;
            // otherwise an unchecked box leaves its flag unset on the request.
            if ((dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) && (dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) || (dialogBillingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) && dialogShippingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) {
                addAddress.setDefault_billing(0);
                addAddress.setDefault_shipping(0);
            }

            addAddress.setFirstname(dialogFirstNameEditText.getText().toString());
            addAddress.setLastname(dialogLastNameEditText.getText().toString());
            addAddress.setPostcode(dialogZipcode.getText().toString());
            // The spinner's selected item is sent as shown, and the edit dialog selects items by
            // the abbreviated names from regionCodeAndNameMap.
            addAddress.setRegion(dialogState.getSelectedItem().toString());
            addAddress.setTelephone(dialogPhoneNumber.getText().toString());
            // Street is always two entries, and line 2 may be empty. openAddAddressView reads
            // indexes 0 and 1 back, so the two sides must keep this shape.
            String[] street = {dialogAddressLine1.getText().toString(), dialogAddressLine2.getText().toString()};
            addAddress.setStreet(street);

            method.setBillingaddress(addAddress);
            updateAccountRequest.setMethod(method);
            updateAccountRequest.setSession_key(CommonUtils.getSessionID(this));

            WebServiceArgs webServiceArgs1 = new WebServiceArgs(ZalmeRioConstants.UPDATE_ADDRESS_URL, "post", UPDATE_ADDRESS, com.zalmerio.android.domain.LoginResponse.class);
            webServiceArgs1.setContentType(WebServiceArgs.ContentType.JSON);
            webServiceArgs1.setAccept(WebServiceArgs.Accept.JSON);
            webServiceArgs1.setRequest(updateAccountRequest, SerializerFactory.SerializerType.JSON);

            //Set webservice arguments and start to make server call
            WebServiceManager wsm = new WebServiceManager(BillingAddressActivity.this, BillingAddressActivity.this);
            //Progress bar status
            wsm.setShowProgress(true);
            wsm.execute(new WebServiceArgs[]{webServiceArgs1});


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Method used to connect to the server and add this billing address details to be added
     */
    private void addNewAddressToTheServer() {


        try {
            addressEditId = 0;
            addressEditField = "";

            //Create Request Model
            addNewAddressRequest = new AddNewAddressRequest();
            addNewAddressRequest.setCity(dialogCity.getText().toString());
            addNewAddressRequest.setCountryCode("US");

            if (isBussiness) {
                addNewAddressRequest.setResidential(0);
            } else {
                addNewAddressRequest.setResidential(1);
            }
            

            //code for default shipping and billing address handling
            if (userProfile.getBillingaddress() == null && userProfile.getShippingaddress() == null) {
                addNewAddressRequest.setDefaultBilling(1);
                addNewAddressRequest.setDefaultShipping(1);
            } else {
                //update the flag values of the billing and shipping flag values
                if (dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG) && dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                    addNewAddressRequest.setDefaultBilling(1);
                    addNewAddressRequest.setDefaultShipping(1);

                } else if (dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG) && dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) {
                    addNewAddressRequest.setDefaultBilling(1);
                    addNewAddressRequest.setDefaultShipping(0);
                } else if (dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG) && dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                    addNewAddressRequest.setDefaultBilling(0);
                    addNewAddressRequest.setDefaultShipping(1);
                } else {
                    addNewAddressRequest.setDefaultBilling(0);
                    addNewAddressRequest.setDefaultShipping(0);
                }
            }

            addNewAddressRequest.setFirstName(dialogFirstNameEditText.getText().toString());
            addNewAddressRequest.setLastName(dialogLastNameEditText.getText().toString());
            addNewAddressRequest.setPostcode(dialogZipcode.getText().toString());
            addNewAddressRequest.setRegion(dialogState.getSelectedItem().toString());
            addNewAddressRequest.setSessionKey(CommonUtils.getSessionID(this));
            String[] streetAddress = {dialogAddressLine1.getText().toString(),
                    dialogAddressLine2.getText().toString()};
            addNewAddressRequest.setStreet(streetAddress);
            addNewAddressRequest.setTelephone(dialogPhoneNumber.getText().toString());
            // isGuestUser is a field of the base class; guests post to the payment guestaddress
            // endpoint instead of the account add-address URL, and both answers arrive under
            // ADD_ADDRESS_REQUEST.
            if(isGuestUser)
            {
                // The path is appended with a leading slash here, while setaddress in
                // saveBillingAdrress has none, so one of them depends on how ZALMERIO_PAYMENT_URL
                // ends.
                String url = ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "/guestaddress";
                //Create WebService Arguments
                WebServiceArgs webServiceArguments = new WebServiceArgs(url, "post", ADD_ADDRESS_REQUEST, com.zalmerio.android.domain.LoginResponse.class);
                webServiceArguments.setContentType(WebServiceArgs.ContentType.JSON);
                webServiceArguments.setAccept(WebServiceArgs.Accept.JSON);
                webServiceArguments.setRequest(addNewAddressRequest, SerializerFactory.SerializerType.JSON);

                //Set webservice arguments and start to make server call
                WebServiceManager wsm = new WebServiceManager(BillingAddressActivity.this, BillingAddressActivity.this);
                //Progress bar status
                wsm.setShowProgress(true);
                wsm.execute(new WebServiceArgs[]{webServiceArguments});
            }else
            {
                //Create WebService Arguments
                WebServiceArgs webServiceArgs1 = new WebServiceArgs(ZalmeRioConstants.ADD_ADDRESS_URL, "post", ADD_ADDRESS_REQUEST, com.zalmerio.android.domain.LoginResponse.class);
                webServiceArgs1.setContentType(WebServiceArgs.ContentType.JSON);
                webServiceArgs1.setAccept(WebServiceArgs.Accept.JSON);
                webServiceArgs1.setRequest(addNewAddressRequest, SerializerFactory.SerializerType.JSON);

                //Set webservice arguments and start to make server call
                WebServiceManager wsm = new WebServiceManager(BillingAddressActivity.this, BillingAddressActivity.this);
                //Progress bar status
                wsm.setShowProgress(true);
                wsm.execute(new WebServiceArgs[]{webServiceArgs1});
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Method used to open dialog box when add new address of edit existing address option is selected.
     * @param address contains the object of type Billingaddress which holds the billing address information of the user.
     */
    private void openAddAddressView(Billingaddress address) {
        try {
            // The dialog's views are created fresh on every open, so the dialog fields always
            // point at the dialog that is showing.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_addaddress, null);
            dialog = new Dialog(this, R.style.FullHeightDialog); // Custom dialog

            // ADJUST_RESIZE keeps the lower fields and Save reachable while the keyboard is up;
            // STATE_HIDDEN stops the keyboard opening by itself.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            dialog.setContentView(view);
            //To resize the dialog to full screen width
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            // The dialog is shown before initializeDialogElements looks up its views, so the
            // content view is already attached when findViewById runs.
            dialog.show();
            dialog.setCancelable(true);

            // Touching outside does not close the dialog, so a half-filled form is not lost by
            // accident; the back key still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            initializeDialogElements();
            setDialogListeners();


            dialogHeaderText.setText("Add New Address");

            //for business or residential check
            if (!isEditAddress) {
                dialogBusinessButton.setBackgroundColor(Color.WHITE);
                dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));


                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                //by default, set this field to residential address
                isBussiness = false;
            }

            if (isEditAddress == true)
            {
                // The checkbox tags are set only on the edit path. For a new address they come
                // from the layout, and updateAddressToTheServer and addNewAddressToTheServer call
                // toString on them.
                if (address != null) {
                    dialogHeaderText.setText("Edit Address");
                    dialogAddressLine1.setText(address.getStreet()[0]);
                    dialogAddressLine2.setText(address.getStreet().length > 1 ? address.getStreet()[1] : "");
                    dialogCity.setText(address.getCity());
                    // Empty server values leave the field as laid out instead of writing an empty
                    // string into it.
                    if (!address.getFirstname().equalsIgnoreCase("")) {
                        dialogFirstNameEditText.setText(address.getFirstname());
                    }
                    if (!address.getLastname().equalsIgnoreCase("")) {
                        dialogLastNameEditText.setText(address.getLastname());
                    }
                    if (!address.getPostcode().equalsIgnoreCase("")) {
                        dialogZipcode.setText(address.getPostcode());
                    }
                    if (!address.getTelephone().equalsIgnoreCase("")) {
                        dialogPhoneNumber.setText(address.getTelephone());
                    }


                    ArrayAdapter myAdap = (ArrayAdapter) dialogState.getAdapter();
                    try {
                        String billingRegion = address.getRegion();
                        // An unknown region name returns null; getPosition then gives -1,
                        // setSelection(-1) is ignored, and the spinner stays on its first item.
                        String shortRegionName = regionCodeAndNameMap.get(billingRegion.trim().toLowerCase());
                        int spinnerPosition = myAdap.getPosition(shortRegionName);

                        //set the default according to value
                        dialogState.setSelection(spinnerPosition);
                    }
                    catch (Exception ex)
                    {
                        Log.e(TAG, "Exception occurred while setting region code");
                        ex.printStackTrace();
                    }


                    // addressEditField records which default roles the address had when it was
                    // opened, and Save checks this to stop the user clearing every default role.
                    if (address.getBillingAndShipping().trim().equalsIgnoreCase("BOTH_BILLING_SHIPPING")) {
                        dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                        dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);

                        dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                        dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        //set the field to BOTH_BILLING_SHIPPING
                        addressEditField = "BOTH_BILLING_SHIPPING";

                    } else if (address.getBillingAndShipping().trim().equalsIgnoreCase("BILLING_ONLY")) {
                        dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                        dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);

                        dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                        dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                        //set the field to BILLING_ONLY
                        addressEditField = "BILLING_ONLY";

                    } else if (address.getBillingAndShipping().trim().equalsIgnoreCase("SHIPPING_ONLY")) {
                        dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                        dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);

                        dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                        dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        //set the field to SHIPPING_ONLY
                        addressEditField = "SHIPPING_ONLY";

                    }


                }
                // This block runs whenever isEditAddress is true, even if address is null. It sets
                // isBussiness from the address, so Save keeps the address's type.
                if (address.getResidential() != null) {
                    if (address.getResidential().equalsIgnoreCase("1")) {
                        isBussiness = false;
                        dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                        dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                        dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                        dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);

                    } else if (address.getResidential().equalsIgnoreCase("0")) {
                        isBussiness = true;
                        dialogBusinessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                        dialogResidentialButton.setBackgroundResource(R.drawable.residentail_button_border);


                        dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn_black);
                        dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn_grey);
                    }
                } else {
                    isBussiness = false;
                    dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                    dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                    dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                    dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                }


            }

        } catch (Exception e) {
            Log.e("Error inside openAddAddressView()", "Error inside openAddAddressView():" + e.getMessage());
        }

    }
    /**
     * Method used to initialise the element of the Dialog box in this billing address activity
     */
    private void initializeDialogElements() {
        try {
            dialogHeaderText = (TextView) dialog.findViewById(R.id.activity_my_account_add_newaddress_text);
            dialogFirstNameEditText = (EditText) dialog.findViewById(R.id.activity_my_account_add_newaddress_firstname_label_text);
            dialogLastNameEditText = (EditText) dialog.findViewById(R.id.activity_my_account_add_newaddress_lastname_label_text);
            dialogAddressLine1 = (EditText) dialog.findViewById(R.id.activity_my_account_add_newaddress_address1_text);
            dialogAddressLine2 = (EditText) dialog.findViewById(R.id.activity_my_account_add_newaddress_address2_text);
            dialogCity = (EditText) dialog.findViewById(R.id.activity_my_account_add_newaddress_city_text);
            dialogState = (Spinner) dialog.findViewById(R.id.activity_my_account_add_newaddress_state_text);
            dialogZipcode = (EditText) dialog.findViewById(R.id.activity_my_account_add_newaddress_zipcode_text);

            dialogPhoneNumber = (EditText) dialog.findViewById(R.id.activity_my_account_add_newaddress_phone_text);
            dialogShippingCheckbox = (ImageView) dialog.findViewById(R.id.activity_my_account_add_newaddress_shipping_checkbox);
            dialogBillingCheckbox = (ImageView) dialog.findViewById(R.id.activity_my_account_add_newaddress_billing_checkbox);
            dialogShippingCheckboxText = (TextView) dialog.findViewById(R.id.activity_my_account_add_newaddress_shipping_text);
            dialogBillingCheckboxText = (TextView) dialog.findViewById(R.id.activity_my_account_add_newaddress_billing_text);
            dialogSaveButton = (Button) dialog.findViewById(R.id.activity_my_account_add_newaddress_submit_button);
            dialogCloseButton = (ImageView) dialog.findViewById(R.id.dialog_close_button);

            dialogResidentialButton = (View) dialog.findViewById(R.id.activity_my_account_add_newaddress_residential_button);
            dialogBusinessButton = (View) dialog.findViewById(R.id.activity_my_account_add_newaddress_business_button);
            dialogResidentialButtonImage = (View) dialog.findViewById(R.id.activity_my_account_add_newaddress_residential_image);
            dialogBusinessButtonImage = (View) dialog.findViewById(R.id.activity_my_account_add_newaddress_business_image);

            ApplyTypeFace.getParentView(this, dialogHeaderText);

            // Insert dashes into the phone number after the 3rd and 6th digits
            dialogPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    int len = s.length();
                    if (len == 4) {

                        if (s.charAt(3) != '-') {
                            String str = (new StringBuilder()).append(s.toString().substring(0, 3))
                                    .append("-").append(s.toString().substring(3)).toString();
                            // setText runs this listener again, but the new text already has the
                            // dash at that place, so it does not repeat; the cursor is moved to
                            // the end because setText resets it.
                            dialogPhoneNumber.setText(str);
                            dialogPhoneNumber.setSelection(dialogPhoneNumber.getText().length());
                        }
                    }
                    if (len == 8) {


                        if (s.charAt(7) != '-') {
                            String str = (new StringBuilder()).append(s.toString().substring(0, 7))
                                    .append("-").append(s.toString().substring(7)).toString();
                            dialogPhoneNumber.setText(str);
                            dialogPhoneNumber.setSelection(dialogPhoneNumber.getText().length());
                        }
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }catch (Exception exception)
        {
            exception.printStackTrace();
        }


    }

	/**
    * Method used to attach click listeners to the element present in the dialog box
    */
    private void setDialogListeners() {
        try
        {
            dialogShippingCheckbox.setOnClickListener(this);
            dialogBillingCheckbox.setOnClickListener(this);
            dialogShippingCheckboxText.setOnClickListener(this);
            dialogBillingCheckboxText.setOnClickListener(this);
            dialogSaveButton.setOnClickListener(this);
            dialogCloseButton.setOnClickListener(this);
            dialogBusinessButton.setOnClickListener(this);
            dialogResidentialButton.setOnClickListener(this);
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    /**
    * Method used to attach click listeners to the components present in the activity.
    * @param clickedView Contains the object address of the view where action has been performed.
    */
    @Override
    public void onClick(View clickedView) {
        try
        {
            //Hide keyboard
            CommonUtils.hideSoftKeyboard(this);
            // Each check below compares against one specific view, so a click is handled once.
            // Only the last check has an else, so every click that is not Save also goes on to
            // super.onClick.
            if (clickedView == continueButton) {
                //Check whether user has chosen atleast one address
                boolean isAtLeastOneAddressSelected = false;
                // Only the first checked address is sent, and the loop stops there.
                List<Billingaddress> billingAddressList = addressListAdapter.getAddressList();
                for (Billingaddress addressObj : billingAddressList) {
                    if (addressObj.isChecked()) {
                        isAtLeastOneAddressSelected = true;
                        saveBillingAdrress(addressObj.getEntity_id());
                        break;
                    }
                }

                //no address is selected, then show a dialog message stating, please select atleast one address
                if (!isAtLeastOneAddressSelected) {
                    zalmeRioDialog.showMessage("Blackberry Farm", "At least one address should be choosen as default billing and default shipping address.", 0);
                }
            }
            if (clickedView == subheader_back_icon) {
                super.onBackPressed();
            }
            if (clickedView == addAddressButton) {
                // Clears edit state so the dialog opens as a new address and Save does no
                // default-role check.
                isEditAddress = false;
                addressEditField = "";
                openAddAddressView(null);
            }
            if (clickedView == dialogShippingCheckbox) {
                // The image and its label share one state; every toggle updates both tags so
                // either can be tested later.
                if (dialogShippingCheckbox.getTag() != null && dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                } else {
                    dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                }

            }
            if (clickedView == dialogShippingCheckboxText) {
                if (dialogShippingCheckboxText.getTag() != null && dialogShippingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                } else {
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                }
            }
            if (clickedView == dialogBillingCheckbox) {
                if (dialogBillingCheckbox.getTag() != null && dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                } else {
                    dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                }
            }

            if (clickedView == dialogBillingCheckboxText) {
                if (dialogBillingCheckboxText.getTag() != null && dialogBillingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                } else {
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                }
            }
            if (clickedView == dialogCloseButton) {
                CommonUtils.hideSoftKeyboard(this);
                // Closing without saving resets the edit state, the same as a cancelled
                // confirmation.
                dialog.dismiss();

                //init to the default values
                addressEditId = -1;
                isEditAddress = false;
                addressEditField = "";
            }
            if (clickedView == dialogBusinessButton) {
                dialogBusinessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn_black);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn_grey);
                dialogResidentialButton.setBackgroundResource(R.drawable.residentail_button_border);
                // Only this flag reaches the request; the colours are just for show.
                isBussiness = true;

            }
            if (clickedView == dialogResidentialButton) {
                dialogBusinessButton.setBackgroundColor(Color.WHITE);
                dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                isBussiness = false;
            }

            if (clickedView == dialogSaveButton) {
                //check whether firstname is empty
                if (dialogFirstNameEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "First name is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogLastNameEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Last name is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogAddressLine1.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Street line 1 is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogCity.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "City is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogState.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "State is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogZipcode.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Zipcode is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogZipcode.getText().toString().length() < 5) {
                    Toast.makeText(this, "Zip code should be of 5 characters.", Toast.LENGTH_SHORT).show();
                } else if (dialogPhoneNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Phone number is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogPhoneNumber.getText().toString().length() < 10) {
                    Toast.makeText(this, "Phone number should be of 10 characters.", Toast.LENGTH_SHORT).show();
                } else if (!addressEditField.equalsIgnoreCase("")) {

                    //addressEdit field will be "BOTH_BILLING_SHIPPING" if user is either associated with both billing and shipping address
                    if (addressEditField.equalsIgnoreCase("BOTH_BILLING_SHIPPING")) {
                        //for an address that is both billing and shipping, both default flags have to remain selected
                        if ((!dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) && (!dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG))) {
                            if (dialogPhoneNumber != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                            }

                            // The dialog is dismissed before the request is sent; the update and
                            // add methods still read the dialog's views, which stay usable after
                            // dismiss.
                            dialog.dismiss();
                            if (isEditAddress) {
                                updateAddressToTheServer();
                            } else {
                                addNewAddressToTheServer();
                            }
                        } else {
                            Toast.makeText(this, "Atleast one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //if the fetched address is for providing only billing or only shipping address
                    else if (addressEditField.equalsIgnoreCase("BILLING_ONLY") || addressEditField.equalsIgnoreCase("SHIPPING_ONLY")) {
                        // A billing-only or shipping-only address must keep at least its own role:
                        // both unchecked is rejected, both checked is allowed.
                        if ((dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) && (dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG))) {
                            Toast.makeText(this, "Atleast one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        }//check whether both the checkboxes are selected
                        else if ((!dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)) && (!dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG))) {
                            if (dialogPhoneNumber != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                            }

                            dialog.dismiss();
                            if (isEditAddress) {
                                updateAddressToTheServer();
                            } else {
                                addNewAddressToTheServer();
                            }

                        }
                        //check whether billing only checkbox is unselected when the checkbox has to remain checked/selected.
                        else if (addressEditField.equalsIgnoreCase("BILLING_ONLY") && (dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG))) {
                            Toast.makeText(this, "At least one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        }//check whether shipping only checkbox is unselected when the checkbox has to remain checked/selected.
                        else if (addressEditField.equalsIgnoreCase("SHIPPING_ONLY") && (dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG))) {
                            Toast.makeText(this, "Atleast one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (dialogPhoneNumber != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                            if (isEditAddress) {
                                updateAddressToTheServer();
                            } else {
                                addNewAddressToTheServer();
                            }
                        }
                    }
                }
                else
                {
                    if (dialogPhoneNumber != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    if (isEditAddress) {
                        updateAddressToTheServer();
                    } else {
                        addNewAddressToTheServer();
                    }
                }

            } else {
                super.onClick(clickedView);
            }
        }catch (Exception exception)
        {
            Log.e("Error inside onClick()","Error inside onClick():"+exception.getMessage());
            exception.printStackTrace();
        }


    }
    /**
     * Method used to save the selected biling address in the server. This action is performed when the user
     * continues with a checked address
     * @param billingAddressId contains unique id of the record which needed to be saved in the server as primary billingaddress
     */
    private void saveBillingAdrress(String billingAddressId) {
        // The response is handled under PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST even though the type
        // sent is "billing".
        try {
            PaymentAddAddressRequest paymentAddAddressRequest = new PaymentAddAddressRequest();
            paymentAddAddressRequest.setSessionKey(CommonUtils.getSessionID(this));
            paymentAddAddressRequest.setAddress_id(billingAddressId);
            paymentAddAddressRequest.setType("billing");

            String url = ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "setaddress";
            //Create WebService Arguments
            WebServiceArgs dynamicWebArgs = new WebServiceArgs(url, "post", PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST, com.zalmerio.android.domain.MyCartResponse.class);
            dynamicWebArgs.setContentType(WebServiceArgs.ContentType.JSON);
            dynamicWebArgs.setAccept(WebServiceArgs.Accept.JSON);
            dynamicWebArgs.setRequest(paymentAddAddressRequest, SerializerFactory.SerializerType.JSON);

            //Set webservice arguments and start to make server call
            WebServiceManager webManager = new WebServiceManager(this, this);
            //Progress bar status
            webManager.setShowProgress(true);
            webManager.execute(new WebServiceArgs[]{dynamicWebArgs});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * Method used to handle the server response
    *
    * @param response Response which holds the data retrieved from server and parsed to java objects
    * @param requestCode Request code of respective webservice request
    */
    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {
        try
        {
            if(response!=null) {
                //handle server response, if address is selected to be update in the billing address in the server
                if (requestCode == PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST)
                {
                    MyCartResponse cartResponse = (MyCartResponse) response;
                    if (cartResponse != null) {
                        // A products list in the response counts as success and opens the cart
                        // ready to place the order; otherwise the error is shown in the order
                        // info.error, errorMessages[0], message.
                        if (cartResponse.getProducts() != null) {
                            Intent switchActivity = new Intent(this, MyCartActivity.class);
                            switchActivity.putExtra("place_order", true);
                            startActivity(switchActivity);
                        } else {
                            String errorMessage = "";
                            if (cartResponse.getInfo() != null && cartResponse.getInfo().getError() != null && cartResponse.getInfo().getError().getMesssage() != null) {
                                errorMessage = cartResponse.getInfo().getError().getMesssage().toString();
                            } else if (cartResponse.getInfo() != null && cartResponse.getInfo().getErrorMessages() != null) {
                                errorMessage = cartResponse.getInfo().getErrorMessages()[0].toString();
                            } else {
                                errorMessage = cartResponse.getMessage().toString();
                            }
                            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (requestCode == ADD_ADDRESS_REQUEST || requestCode == UPDATE_ADDRESS || requestCode == DELETE_ADDRESS || requestCode == PROFILE_INFO_FETCH_REQUEST)
                {
                    // The base class gets these responses first; this class then rebuilds the list
                    // from the same response.
                    super.onWebServiceCompleted(response, requestCode);
                    //Extract server response data
                    LoginResponse loginResponse = (com.zalmerio.android.domain.LoginResponse) response;
                    if (loginResponse != null && (requestCode == ADD_ADDRESS_REQUEST || requestCode == UPDATE_ADDRESS || requestCode == DELETE_ADDRESS || requestCode == PROFILE_INFO_FETCH_REQUEST)) {
                        // A non-null code means the request failed; edit and delete state is
                        // cleared so the next dialog starts fresh.
                        if (loginResponse.getCode() != null) {
                            //Error code is not null - there is error in data part of login response.
                            addressEditId = -1;
                            isEditAddress = false;
                            addressEditField = "";
                            deleteAddressID="";
                            String errorMessage = "";
                            if (loginResponse.getInfo().getError() != null && loginResponse.getInfo().getError().getMesssage() != null) {
                                errorMessage = loginResponse.getInfo().getError().getMesssage().toString();
                            } else if (loginResponse.getInfo().getErrorMessages() != null) {
                                errorMessage = loginResponse.getInfo().getErrorMessages()[0].toString();
                            } else {
                                //No Error Message
                                errorMessage = loginResponse.getMessage().toString();
                            }
                            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

                        } else if (loginResponse.getProfileinfo() != null) {
                            addressEditId = -1;
                            isEditAddress = false;
                            //assign the object which holds the profile information to the userProfile address
                            userProfile = loginResponse.getProfileinfo().getProfile();

                            // The stored login response is replaced so other screens see the new
                            // address set.
                            LocalStore.storeObject(this,ZalmeRioConstants.LOGIN_RESPONSE_KEY,loginResponse);
                            //clear the adapter items  and reinitialize the adapter
                            if(addressListAdapter!=null) {
                                addressListAdapter.clear();
                                addressListAdapter.notifyDataSetChanged();
                            }
                            populateAddressDetails();
                        }

                        // The success toast is shown only when no error code came back.
                        if (loginResponse.getCode() != null) {
                            Log.d(TAG, "request returned an error code");
                        } else if (requestCode == ADD_ADDRESS_REQUEST) {
                            //Display add success message
                            Toast.makeText(this, "Address added successfully.", Toast.LENGTH_SHORT).show();

                        } else if (requestCode == UPDATE_ADDRESS) {
                            //Display success message
                            Toast.makeText(this, "Address updated successfully.", Toast.LENGTH_SHORT).show();

                        } else if (requestCode == DELETE_ADDRESS) {
                            Toast.makeText(this, "Address deleted successfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("", "fetched profile bean");
                        }
                    }

                } else {
                    // Other requests are handled by the base activity
                    super.onWebServiceCompleted(response, requestCode);

                }
            }else {
                // A null response clears all edit and delete state so a retry does not reuse stale
                // ids.
                addressEditId = -1;
                isEditAddress = false;
                deleteAddressID="";
                addressEditField = "";
                Toast.makeText(this, "Webservice Error", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }



    }

    /**
    * Method used to handle error occurred in webservice call
    *
    * @param error
    * @param requestCode Request code of respective webservice request
    */
    @Override
    public void onWebServiceError(String error, int requestCode) {

    }
    /**
     * Method used to handle the event which is responsible for populate the existing address in the dialog box
     * if the existing address of the user is selected for performing update action.
     * This method gets triggered when the user selects an address in the listview
     * @param parent address listview
     * @param view
     * @param position which holds the integer value of the selected item in the adapter class
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //populate the existing address in the dialog box, if the existing address of the user is selected.
        try
        {
            Billingaddress tAddress = (Billingaddress) parent.getItemAtPosition(position);
            isEditAddress = true;
            addressId = tAddress.getEntity_id();
            // addressEditField is cleared, so editing from a list tap skips the default-role
            // checks on Save, unlike the row edit button.
            addressEditId = position;
            addressEditField = "";
            openAddAddressView(tAddress);
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The footer counts are refreshed after super.onBackPressed, which may already have
        // started finishing the activity.
        AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        AbstractBaseActivity.UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
    }
}
