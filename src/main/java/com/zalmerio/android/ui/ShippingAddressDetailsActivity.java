/*
 * Shows the user's addresses, lets the user add, edit or delete them, and sends the selected one
 * as the shipping address to the payment endpoint. onCreate requests the profile, the reply fills
 * userProfile, and populateAddressDetails builds the list from the default billing address, the
 * default shipping address and any additional addresses. One dialog, built by openAddAddressView,
 * serves both adding and editing. The fields isEditAddress, addressEditField, addressId and
 * isBussiness carry its state from opening to the save click, and are reset on cancel, on close
 * and when a call fails. Every server call goes through WebServiceManager with this activity as
 * listener, and onWebServiceCompleted dispatches on the integer tag; address changes that answer
 * with profile data rebuild the list.
 */
package com.zalmerio.android.ui;

import android.app.Dialog;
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

public class ShippingAddressDetailsActivity extends AbstractBaseActivity
        implements DialogActions, WebService.OnWebServiceCompletedListener,AdapterView.OnItemClickListener {
    /**
     * Request tags passed to WebServiceArgs. Each reply returns to onWebServiceCompleted with the
     * same tag, so these values must stay distinct from one another for the dispatch there to pick
     * the right branch.
     */
    private static final int PROFILE_INFO_FETCH_REQUEST = 100;
    private static final int ADD_ADDRESS_REQUEST = 223;
    private static final int PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST = 557;
    private static final int UPDATE_ADDRESS=300;
    private static final int DELETE_ADDRESS=446;

    /**
     * Log tag used when the region lookup in openAddAddressView fails.
     */
    private static final String TAG = "ShippingAddressDetailActivity";

    private Button addAddressButton;
    private Button continueButton;
    private ZalmeRioDialog zalmeRioDialog;
    LoginResponse response;
    /**
     * Edit bookkeeping: -1 when no edit is pending, the tapped list position after onItemClick,
     * and 0 once an add or update request has been built.
     */
    int addressEditId=-1;
    /**
     * Either empty or the flag of the default address being edited (BOTH_BILLING_SHIPPING,
     * BILLING_ONLY or SHIPPING_ONLY). A non-empty value makes the save click enforce the
     * default-address checkbox rules before anything is sent.
     */
    String addressEditField="";
    /**
     * Profile from the last reply that carried profile info. populateAddressDetails reads its
     * billing, shipping and additional addresses, and addNewAddressToTheServer reads it to decide
     * whether a new address becomes both defaults.
     */
    private Profile userProfile;
    /**
     * Replaced on each addListToAdapter call. The continue button reads the checked state of the
     * addresses in its list.
     */
    private PaymentAddressAdapter addressListAdapter=null;
    /**
     * Rebuilt on each populateAddressDetails call: default addresses come first, then
     * addListToAdapter appends the additional ones.
     */
    private ArrayList<Billingaddress> addressList;
    /**
     * Holds the last request built by addNewAddressToTheServer.
     */
    AddNewAddressRequest addNewAddressRequest=null;
    LoginResponse profileResponse=null;
    /**
     * True while the dialog edits an existing address. openAddAddressView uses it to prefill the
     * fields, and at save time it chooses between updateAddressToTheServer and
     * addNewAddressToTheServer.
     */
    private boolean isEditAddress;
    /**
     * Entity id chosen for deletion. It is held between the delete click and the confirmation
     * dialog's positive button, and cleared on cancel or failure.
     */
    private String deleteAddressID;
    /**
     * Business or residential choice made in the dialog. Both senders turn true into residential 0
     * and false into residential 1.
     */
    private boolean isBussiness;
    private Button cartCountButton;
    private Button exclusivesButton;
    private Button exclusivesCountButton;
    private ImageView footerPhoneIcon;
    private TextView footerPhoneText;
    /**
     * Maps a trimmed, lower-cased entry of state_array to the entry at the same index of
     * state_array_abbreviated. It is filled once in initializeHeaderFooterElements and used to
     * select the spinner entry when an address is edited.
     */
    HashMap<String,String> regionCodeAndNameMap=new HashMap<String, String>(65);
    private RelativeLayout subHeaderLayout;
    private TextView subheaderText;
    private ImageView subheader_back_icon;
    /** Add new address dialog elements */
    TextView dialogHeaderText;
    /**
     * Dialog views are looked up again by initializeDialogElements each time the dialog opens, so
     * these fields always point into the latest dialog.
     */
    private EditText dialogFirstNameEditText;
    private EditText dialogLastNameEditText;
    EditText dialogAddressLine1;
    EditText dialogAddressLine2;
    EditText dialogCity;
    EditText dialogZipcode;
    Button dialogSaveButton;
    EditText dialogPhoneNumber;
    Spinner dialogState;
    ImageView dialogCloseButton;

    /**
     * Each checkbox image and its label carry a checked or unchecked tag. Every toggle and prefill
     * sets the tag on both together, and the save logic reads the tags rather than the images.
     */
    ImageView dialogShippingCheckbox;
    ImageView dialogBillingCheckbox;
    TextView dialogBillingCheckboxText;
    TextView dialogShippingCheckboxText;
    View rootView;
    Dialog dialog;
    /**
     * Business and residential selectors with their icons. The click handlers and the edit prefill
     * restyle all four together.
     */
    private View dialogBusinessButton;
    private View dialogResidentialButton;
    private View dialogBusinessButtonImage;
    private View dialogResidentialButtonImage;
    /**
     * The rows currently laid out in this list are searched by the row button listener to find
     * which edit or delete button was clicked.
     */
    private ListView addressDetailsList;
    CheckBox selectedAddress;
    public ToDoListFragment toDoListFragment;
    private View shareLayout;
    /**
     * Bound by ButterKnife.inject in onCreate. It is hidden while the profile loads and shown
     * again once addresses are populated or a request fails.
     */
    @InjectView(R.id.activity_farmstead_cart_shippping_address_content_layout)LinearLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState){
        // setContentView must come before ButterKnife.inject so the injected view exists.
        // fetchProfileInformation comes last because it hides contentLayout and relies on the
        // views, listeners and dialog helper being set up first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmstead_cart_shipping_address);
        ButterKnife.inject(this);
        super.init();
        cartCountButton = (Button) findViewById(R.id.cart_count_button);
        exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
        showActions(new Action[] { Action.VIEW_CART,Action.VIEW_ACCOUNT});
        zalmeRioDialog=new ZalmeRioDialog(this);
        // The dialog helper reports OK and Cancel presses back through onPositiveButtonClicked and
        // onNegativeButtonClicked, together with the dialog tag that was passed when the dialog
        // was shown.
        zalmeRioDialog.setDialogActions(this);
        initializeHeaderFooterElements();
        setListeners();
        fetchProfileInformation();
    }



    @Override
    protected void onResume() {
        try{
            super.onResume();
            // If a stored order_status_success value exists, this screen closes itself and clears
            // the value so a later visit is not closed too. finish only schedules the close, so
            // the clear on the next line still runs.
            if(LocalStore.retrieveObject(this, "order_status_success",String.class)!=null){
                finish();
                LocalStore.clearPref(this, "order_status_success");
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Method used to initialize header element on xml
     */
    private void initializeHeaderFooterElements() {
        try{
            subheader_back_icon = (ImageView) findViewById(R.id.subheader_back_icon);
            subheader_back_icon.setOnClickListener(this);
            subHeaderLayout=(RelativeLayout)findViewById(R.id.subheader_layout);
            subHeaderLayout.setBackgroundColor(Color.parseColor("#655e5b"));
            subheaderText=(TextView)findViewById(R.id.activity_fragment_wrapper_sub_header_text);
            subheaderText.setText("SHIPPING DETAILS");
            addressDetailsList=(ListView)findViewById(R.id.activity_farmstead_cart_shippping_address_list);
            addAddressButton=(Button)findViewById(R.id.activity_farmstead_cart_shippping_address_add_new_address_button);
            continueButton=(Button)findViewById(R.id.activity_farmstead_cart_shippping_address_continue_button);
            selectedAddress=(CheckBox)findViewById(R.id.activity_farmstead_cart_shippping_address_checkbox);
            ApplyTypeFace.getParentView(this, continueButton);
            try{
                // The two arrays are index-aligned: entry i of each describes the same state. The
                // loop runs over the abbreviated array's length, so the name array must be at
                // least as long. If it is shorter, the index error is caught only by the outer
                // catch, and the map is left partly filled.
                String[] stateCode=this.getResources().getStringArray(R.array.state_array_abbreviated);
                String[] stateName=this.getResources().getStringArray(R.array.state_array);
                for(int i=0;i<stateCode.length;i++){
                    // Keys are trimmed and lower-cased so stored regions match regardless of case
                    // or padding. The lookup in openAddAddressView normalizes the region the same
                    // way.
                    regionCodeAndNameMap.put(stateName[i].trim().toLowerCase(), stateCode[i]);
                }
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }



    public void setListeners() {
        try{
            // Both buttons route to onClick. The dialog views get their listeners separately in
            // setDialogListeners each time the dialog opens.
            addAddressButton.setOnClickListener(this);
            continueButton.setOnClickListener(this);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * This method is used to add the addresses from the profile response.
     */
    public void populateAddressDetails() {
        try{
            // A fresh list on every call means repeated profile replies never duplicate rows.
            addressList=new ArrayList<Billingaddress>();
            /** If the profile response is not null then show the ui */
            if(userProfile!=null){
                /** If billing and shipping address are not null and both have same address id */
                if(userProfile.getBillingaddress()!=null&&userProfile.getShippingaddress()!=null){
                    // Entity ids are compared as strings, ignoring case. When they are equal, one
                    // address serves both roles, so it becomes a single row flagged
                    // BOTH_BILLING_SHIPPING that starts checked.
                    if(userProfile.getBillingaddress().getEntity_id().toString().equalsIgnoreCase(userProfile.getShippingaddress().getEntity_id().toString())){
                        Billingaddress address=userProfile.getBillingaddress();
                        address.setChecked(true);
                        userProfile.getBillingaddress().setBillingAndShipping("BOTH_BILLING_SHIPPING");
                        addressList.add(address);
                    }else{
                        // Distinct addresses give two rows, billing first and then shipping. Only
                        // the shipping row starts checked, so the continue button picks it by
                        // default.
                        userProfile.getBillingaddress().setBillingAndShipping("BILLING_ONLY");
                        userProfile.getShippingaddress().setBillingAndShipping("SHIPPING_ONLY");
                        userProfile.getShippingaddress().setChecked(true);
                        addressList.add(userProfile.getBillingaddress());
                        addressList.add(userProfile.getShippingaddress());
                    }
                    addListToAdapter();
                    contentLayout.setVisibility(View.VISIBLE);
                    hideProgressBar(this);
                }else if(userProfile!=null&&userProfile.getBillingaddress()!=null){
                    userProfile.getBillingaddress().setBillingAndShipping("BILLING_ONLY");
                    addressList.add(userProfile.getBillingaddress());
                    addListToAdapter();
                }else if(userProfile!=null&&userProfile.getShippingaddress()!=null){
                    userProfile.getShippingaddress().setBillingAndShipping("SHIPPING_ONLY");
                    addressList.add(userProfile.getShippingaddress());
                    addListToAdapter();
                }else if(userProfile!=null&&userProfile.getAddtionaladdresses()!=null){
                    addListToAdapter();
                }else{
                    // There are no addresses of any kind. The list stays hidden, while the content
                    // layout is shown and the progress bar is hidden.
                    addressDetailsList.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    hideProgressBar(this);
                }
            }else{
                /** Used to handle profile response is null */
                addressDetailsList.setVisibility(View.GONE);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method is used to add the additional address to the list and show on the ui.
     */

    private void addListToAdapter() {
        try{
            // Additional addresses are appended in the order given, after whatever the caller
            // already added. A null or empty collection adds nothing, and the list is still bound
            // and shown.
            if(userProfile.getAddtionaladdresses()!=null&&userProfile.getAddtionaladdresses().size()>0){
                for(int index=0;index<userProfile.getAddtionaladdresses().size();index++){
                    addressList.add( userProfile.getAddtionaladdresses().get(index));
                }
            }
            // A new adapter is built on each call over the shared addressList. Row clicks go to
            // onItemClick, and the row buttons go to the listener set below.
            addressListAdapter=new PaymentAddressAdapter(ShippingAddressDetailsActivity.this, addressList,null);
            addressDetailsList.setAdapter(addressListAdapter);
            addressListAdapter.notifyDataSetChanged();
            addressDetailsList.setOnItemClickListener(this);
            addressDetailsList.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            hideProgressBar(this);
            /** Add listener to delete and edit button */
            addressListAdapter.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedButton) {
                    Log.d("INSIDE ONCLICK", "");
                    // getChildCount counts only the rows currently laid out. A clicked view can
                    // equal the button of just one of them, so at most one branch acts per click.
                    for(int i=0;i<addressDetailsList.getChildCount();i++){
                        /** Delete button click */
                        if(clickedButton==addressDetailsList.getChildAt(i).findViewById(R.id.activity_farmstead_cart_shippping_address_delete_button)){
                            Billingaddress addressDetail=(Billingaddress)clickedButton.getTag();
                            // An address carrying any of the three default flags cannot be
                            // deleted. Only addresses with none of these flags reach the
                            // confirmation.
                            if(addressDetail.getBillingAndShipping().equalsIgnoreCase("BOTH_BILLING_SHIPPING")||addressDetail.getBillingAndShipping().equalsIgnoreCase("BILLING_ONLY")||addressDetail.getBillingAndShipping().equalsIgnoreCase("SHIPPING_ONLY")){
                                zalmeRioDialog.showMessage("Blackberry Farm","Billing and shipping addresses cannot be deleted",0);
                            }else{
                                deleteAddressID=addressDetail.getEntity_id();
                                // Dialog tag 1 marks this delete confirmation.
                                // onPositiveButtonClicked acts only on tag 1, while plain message
                                // dialogs use 0.
                                zalmeRioDialog.showMessageForLogoutConfirmation("Confirmation Message","Are you sure you want to delete ?",1);
                            }
                        }else if(clickedButton==addressDetailsList.getChildAt(i).findViewById(R.id.activity_farmstead_cart_shippping_address_edit_button)){
                            /** Edit button click */
                            Billingaddress address=(Billingaddress)clickedButton.getTag();
                            // isEditAddress must be set before openAddAddressView so the dialog is
                            // prefilled. addressId is assigned after the dialog opens, which is
                            // enough because it is read only when the save click calls
                            // updateAddressToTheServer.
                            isEditAddress=true;
                            openAddAddressView(address);
                            addressId=address.getEntity_id();
                        }

                    }

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * This method is used to fetch the user profile information from server.
     */

    private void fetchProfileInformation() {
        try{
            // Content stays hidden behind the activity's own progress bar until a reply arrives,
            // so the manager's progress display is turned off here. populateAddressDetails, or the
            // failure-code branch of onWebServiceCompleted, shows the content again.
            contentLayout.setVisibility(View.GONE);
            showProgressBar(this);
            Request request=new Request();
            request.setSessionKey(CommonUtils.getSessionID(this));
            // The reply is deserialized as a LoginResponse and comes back tagged
            // PROFILE_INFO_FETCH_REQUEST.
            WebServiceArgs args = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_ACCOUNT_URL+"myprofile", "post", PROFILE_INFO_FETCH_REQUEST,LoginResponse.class);
            args.setContentType(WebServiceArgs.ContentType.JSON);
            args.setAccept(WebServiceArgs.Accept.JSON);
            args.setRequest(request,SerializerFactory.SerializerType.JSON);
            new WebServiceManager(this, this).setShowProgress(false).execute(args);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Dialog callback method used to handle OK button of alert dialog.
     * @param dialogTag
     * Integer value used to handle different dialog.
     */
    @Override
    public void onPositiveButtonClicked(int dialogTag) {
        // Only the delete confirmation uses tag 1, so OK on any other dialog does nothing here.
        // deleteAddressID must still hold the id stored by the delete click.
        if(dialogTag==1){
            try{
                deleteAddressFromServer();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * This method is used to delete the address item from the server
     */

    private void deleteAddressFromServer() {
        try{
            DeleteAddressRequest request=new DeleteAddressRequest();
            // The reply is a LoginResponse handled under DELETE_ADDRESS. If it carries profile
            // info, the list is rebuilt from it.
            request.setAddress_id(deleteAddressID);
            request.setSession_key(CommonUtils.getSessionID(this));
            WebServiceArgs args = new WebServiceArgs(ZalmeRioConstants.DELETE_ADDRESS_URL,"post",DELETE_ADDRESS, LoginResponse.class);
            args.setContentType(WebServiceArgs.ContentType.JSON);
            args.setAccept(WebServiceArgs.Accept.JSON);
            args.setRequest(request, SerializerFactory.SerializerType.JSON);
            new WebServiceManager(this, this).setShowProgress(true).execute(args);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dialog callback method used to handle Cancel button of alert dialog.
     * @param dialogTag
     * Integer value used to handle different dialog.
     */
    @Override
    public void onNegativeButtonClicked(int dialogTag) {
        try{
            // Cancelling any dialog drops pending edit and delete state, so a later OK or save
            // cannot act on a stale id or flag.
            addressEditId=-1;
            isEditAddress=false;
            deleteAddressID="";
            addressEditField="";
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method is used update the address to the server when the user edit the address successfully.
     */


    private void updateAddressToTheServer() {
        try{
            // Edit bookkeeping is cleared as soon as the request is built. By this point the save
            // handler has already dismissed the dialog.
            addressEditId=0;
            addressEditField="";
            UpdateAccountRequest request=new UpdateAccountRequest();
            Method method=new Method();
            Billingaddress address=new Billingaddress();
            // addressId holds the entity id of the address being edited, set by the row edit
            // button or by onItemClick.
            address.setAddress_id(addressId);
            address.setCity(dialogCity.getText().toString());
            // Every update sends the country code US.
            address.setCountry_code("US");
            // The image and label tags are always set together, so either one being checked marks
            // the address as default shipping. An unchecked box leaves default_shipping unset here
            // unless the both-unchecked rule below applies.
            if(dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)||dialogShippingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                address.setDefault_shipping(1);
            }
            if(isBussiness){
                address.setResidential("0");
            }else{
                address.setResidential("1");
            }
            if(dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)||dialogBillingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                address.setDefault_billing(1);
            }
            // Both boxes unchecked sends explicit zeros for both defaults. For example, billing
            // checked and shipping unchecked sends default_billing 1 and leaves default_shipping
            // unset.
            if(dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)&&dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)||(dialogBillingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)&&dialogShippingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG))){
                address.setDefault_billing(0);
                address.setDefault_shipping(0);
            }
            address.setFirstname(dialogFirstNameEditText.getText().toString());
            address.setLastname(dialogLastNameEditText.getText().toString());
            address.setPostcode(dialogZipcode.getText().toString());
            address.setRegion(dialogState.getSelectedItem().toString());
            address.setTelephone(dialogPhoneNumber.getText().toString());
            // Street is always sent as two entries; the second one may be an empty string.
            String[] streetArray={dialogAddressLine1.getText().toString(),dialogAddressLine2.getText().toString()};
            address.setStreet(streetArray);
            // The address travels inside a Method, which is wrapped by UpdateAccountRequest
            // together with the session key.
            method.setBillingaddress(address);
            request.setMethod(method);
            request.setSession_key(CommonUtils.getSessionID(this));
            WebServiceArgs args = new WebServiceArgs(ZalmeRioConstants.UPDATE_ADDRESS_URL,"post",UPDATE_ADDRESS, LoginResponse.class);
            args.setContentType(WebServiceArgs.ContentType.JSON);
            args.setAccept(WebServiceArgs.Accept.JSON);
            args.setRequest(request, SerializerFactory.SerializerType.JSON);
            new WebServiceManager(this, this).setShowProgress(true).execute(args);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * This method is used to add and save the address from the webservice when save button clicked on add address dialog view.
     */



    private void addNewAddressToTheServer() {
        try{
            addressEditId=0;
            addressEditField="";
            addNewAddressRequest = new AddNewAddressRequest();
            addNewAddressRequest.setCity(dialogCity.getText().toString());
            addNewAddressRequest.setCountryCode("US");
            if(isBussiness){
                addNewAddressRequest.setResidential(0);
            }else{
                addNewAddressRequest.setResidential(1);
            }
            // A user with no default billing and no default shipping address gets the new address
            // as both defaults, whatever the boxes say. Otherwise the image tags map straight to
            // the two flags.
            if(userProfile.getBillingaddress()==null && userProfile.getShippingaddress()==null){
                /** Make it the default billing and shipping address if the user has no address info in the server */
                addNewAddressRequest.setDefaultBilling(1);
                addNewAddressRequest.setDefaultShipping(1);
            }else if(dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)&&dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                addNewAddressRequest.setDefaultBilling(1);
                addNewAddressRequest.setDefaultShipping(1);
            }else if(dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)&&dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)){
                addNewAddressRequest.setDefaultBilling(1);
                addNewAddressRequest.setDefaultShipping(0);
            }else if(dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)&&dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                addNewAddressRequest.setDefaultBilling(0);
                addNewAddressRequest.setDefaultShipping(1);
            }else{
                addNewAddressRequest.setDefaultBilling(0);
                addNewAddressRequest.setDefaultShipping(0);
            }
            addNewAddressRequest.setFirstName(dialogFirstNameEditText.getText().toString());
            addNewAddressRequest.setLastName(dialogLastNameEditText.getText().toString());
            addNewAddressRequest.setPostcode(dialogZipcode.getText().toString());
            addNewAddressRequest.setRegion(dialogState.getSelectedItem().toString());
            addNewAddressRequest.setSessionKey(CommonUtils.getSessionID(this));
            String []streetArray={dialogAddressLine1.getText().toString(),dialogAddressLine2.getText().toString()};
            addNewAddressRequest.setStreet(streetArray);
            addNewAddressRequest.setTelephone(dialogPhoneNumber.getText().toString());
            // Both endpoints are tagged ADD_ADDRESS_REQUEST, so onWebServiceCompleted treats guest
            // and account replies alike.
            if(isGuestUser){
                String ulr = ZalmeRioConstants.ZALMERIO_PAYMENT_URL+"/guestaddress";
                WebServiceArgs args = new WebServiceArgs(ulr, "post", ADD_ADDRESS_REQUEST,LoginResponse.class);
                args.setContentType(WebServiceArgs.ContentType.JSON);
                args.setAccept(WebServiceArgs.Accept.JSON);
                args.setRequest(addNewAddressRequest, SerializerFactory.SerializerType.JSON);
                new WebServiceManager(this, this).setShowProgress(true).execute(args);
            }else{
                WebServiceArgs args = new WebServiceArgs(ZalmeRioConstants.ADD_ADDRESS_URL,"post",ADD_ADDRESS_REQUEST, LoginResponse.class);
                args.setContentType(WebServiceArgs.ContentType.JSON);
                args.setAccept(WebServiceArgs.Accept.JSON);
                args.setRequest(addNewAddressRequest, SerializerFactory.SerializerType.JSON);
                new WebServiceManager(this, this).setShowProgress(true).execute(args);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * This method is used to show the add and editaddress dialog view.
     */

    private void openAddAddressView(Billingaddress address) {
        try{
            LayoutInflater factory = LayoutInflater.from(this);
            // A new view and Dialog are built each time the dialog opens. initializeDialogElements
            // then rebinds the dialog fields to them.
            final View addAddressView = factory.inflate(R.layout.activity_addaddress, null);
            dialog = new Dialog(this,R.style.FullHeightDialog);
            // The keyboard starts hidden and the window resizes when it appears, so the lower
            // fields stay reachable.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.setContentView(addAddressView);
            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            // The dialog is shown before its elements are looked up. dialog.findViewById works
            // once setContentView has run.
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            initializeDialogElements();
            setDialogListeners();
            // The header starts with the add title and is replaced by the edit title below when an
            // address is being edited.
            dialogHeaderText.setText("Add New Address");
            // A new address starts as residential, with isBussiness false and the residential
            // styling.
            if(!isEditAddress){
                dialogBusinessButton.setBackgroundColor(Color.WHITE);
                dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                isBussiness=false;
            }
            if(isEditAddress){
                if(address!=null){
                    dialogHeaderText.setText("Edit Address");
                    // The stored street may hold one or two entries. A missing second line is
                    // shown as empty.
                    dialogAddressLine1.setText(address.getStreet()[0]);
                    dialogAddressLine2.setText(address.getStreet().length>1?address.getStreet()[1]:"");
                    dialogCity.setText(address.getCity());
                    // The four getters checked here must not return null, because equalsIgnoreCase
                    // is called on their result. A null ends the prefill in the outer catch, which
                    // only logs it. An empty value leaves its field blank.
                    if(!address.getFirstname().equalsIgnoreCase(""))
                        dialogFirstNameEditText.setText(address.getFirstname());
                    if(!address.getLastname().equalsIgnoreCase(""))
                        dialogLastNameEditText.setText(address.getLastname());
                    if(!address.getPostcode().equalsIgnoreCase(""))
                        dialogZipcode.setText(address.getPostcode());
                    if(!address.getTelephone().equalsIgnoreCase(""))
                        dialogPhoneNumber.setText(address.getTelephone());
                    // The spinner adapter is cast to ArrayAdapter so that getPosition can find the
                    // index of the abbreviation.
                    ArrayAdapter myAdap = (ArrayAdapter) dialogState.getAdapter();
                    try{
                        // The region is trimmed and lower-cased the same way as the map keys. For
                        // example, a stored region matching entry i of state_array after
                        // normalizing yields entry i of state_array_abbreviated, and that string's
                        // position in the adapter is selected.
                        String region=address.getRegion();
                        String state=regionCodeAndNameMap.get(region.trim().toLowerCase());
                        int spinnerPosition = myAdap.getPosition(state);
                        dialogState.setSelection(spinnerPosition);
                    }catch(Exception e){
                        Log.e(TAG, "Exception occurred while setting region code");
                        e.printStackTrace();
                    }
                    // The stored flag sets both checkbox images and all four tags, and is copied
                    // into addressEditField. The save click then enforces the default-address
                    // rules for that flag.
                    if(address.getBillingAndShipping().trim().equalsIgnoreCase("BOTH_BILLING_SHIPPING")){
                        dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                        dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                        dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        addressEditField="BOTH_BILLING_SHIPPING";
                    }else if(address.getBillingAndShipping().trim().equalsIgnoreCase("BILLING_ONLY")){
                        dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                        dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                        dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                        addressEditField="BILLING_ONLY";
                    }else if(address.getBillingAndShipping().trim().equalsIgnoreCase("SHIPPING_ONLY")){
                        dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                        dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                        dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                        addressEditField="SHIPPING_ONLY";
                    }
                }
                // Residential is a string: "1" selects residential, "0" selects business, and null
                // falls back to residential. Any other value leaves isBussiness and the styling as
                // they were.
                if(address.getResidential()!=null){
                    /* Residential */
                    if(address.getResidential().equalsIgnoreCase("1")){
                        isBussiness=false;
                        dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                        dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                        dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                        dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                    }else if(address.getResidential().equalsIgnoreCase("0")){
                        isBussiness=true;
                        dialogBusinessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                        dialogResidentialButton.setBackgroundResource(R.drawable.residentail_button_border);
                        dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn_black);
                        dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn_grey);
                    }
                }else{
                    isBussiness=false;
                    dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                    dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                    dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                    dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                }
            }
        }catch(Exception e){
            Log.e("Error inside openAddAddressView()", "Error inside openAddAddressView():"+e.getMessage());
        }
    }

    /**
     * Method used to initialize dialog elements
     */

    private void initializeDialogElements() {
        try{
            // Looks up the views inside the current dialog, so it must run after
            // openAddAddressView has set the dialog's content view.
            dialogHeaderText=(TextView)dialog.findViewById(R.id.activity_my_account_add_newaddress_text);
            dialogFirstNameEditText=(EditText)dialog.findViewById(R.id.activity_my_account_add_newaddress_firstname_label_text);
            dialogLastNameEditText=(EditText)dialog.findViewById(R.id.activity_my_account_add_newaddress_lastname_label_text);
            dialogAddressLine1=(EditText)dialog.findViewById(R.id.activity_my_account_add_newaddress_address1_text);
            dialogAddressLine2=(EditText)dialog.findViewById(R.id.activity_my_account_add_newaddress_address2_text);
            dialogCity=(EditText)dialog.findViewById(R.id.activity_my_account_add_newaddress_city_text);
            dialogState=(Spinner)dialog.findViewById(R.id.activity_my_account_add_newaddress_state_text);
            dialogZipcode=(EditText)dialog.findViewById(R.id.activity_my_account_add_newaddress_zipcode_text);
            dialogPhoneNumber=(EditText)dialog.findViewById(R.id.activity_my_account_add_newaddress_phone_text);
            dialogShippingCheckbox=(ImageView)dialog.findViewById(R.id.activity_my_account_add_newaddress_shipping_checkbox);
            dialogBillingCheckbox=(ImageView)dialog.findViewById(R.id.activity_my_account_add_newaddress_billing_checkbox);
            dialogShippingCheckboxText=(TextView)dialog.findViewById(R.id.activity_my_account_add_newaddress_shipping_text);
            dialogBillingCheckboxText=(TextView)dialog.findViewById(R.id.activity_my_account_add_newaddress_billing_text);
            dialogSaveButton=(Button)dialog.findViewById(R.id.activity_my_account_add_newaddress_submit_button);
            dialogCloseButton=(ImageView)dialog.findViewById(R.id.dialog_close_button);
            dialogResidentialButton=(View)dialog.findViewById(R.id.activity_my_account_add_newaddress_residential_button);
            dialogBusinessButton=(View)dialog.findViewById(R.id.activity_my_account_add_newaddress_business_button);
            dialogResidentialButtonImage=(View)dialog.findViewById(R.id.activity_my_account_add_newaddress_residential_image);
            dialogBusinessButtonImage=(View)dialog.findViewById(R.id.activity_my_account_add_newaddress_business_image);
            ApplyTypeFace.getParentView(this, dialogHeaderText);
            dialogPhoneNumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s,
                                          int start, int before, int count)
                {
                    // Hyphens are inserted as the user types. At length 4, a fourth character that
                    // is not a hyphen gets one before it, so 5551 becomes 555-1. At length 8 the
                    // same happens at index 7, so 555-1234 becomes 555-123-4.
                    int len = s.length();
                    if(len == 4)
                    {
                        if(s.charAt(3) != '-')
                        {
                            String leave3 = s.toString().substring(0, 3);
                            String from4 = s.toString().substring(3);
                            String updateString = leave3 + "-" + from4;
                            // setText fires this callback again, now at length 5 or 9, where
                            // neither rule applies, so the re-entry stops after one step. The
                            // cursor is then moved back to the end.
                            dialogPhoneNumber.setText(updateString);
                            dialogPhoneNumber.setSelection(dialogPhoneNumber.getText().length());
                        }
                    }
                    if(len == 8)
                    {
                        if(s.charAt(7) != '-')
                        {
                            String leave3 = s.toString().substring(0, 7);
                            String from4 = s.toString().substring(7);
                            String updateString = leave3 + "-" + from4;
                            dialogPhoneNumber.setText(updateString);
                            dialogPhoneNumber.setSelection(dialogPhoneNumber.getText().length());
                        }
                    }
                }
                public void afterTextChanged(Editable s)
                {

                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method is used to call dialog event listeners
     */

    private void setDialogListeners() {
        try{
            // Every dialog control routes to this activity's onClick, which tells them apart by
            // identity against the current dialog fields.
            dialogShippingCheckbox.setOnClickListener(this);
            dialogBillingCheckbox.setOnClickListener(this);
            dialogShippingCheckboxText.setOnClickListener(this);
            dialogBillingCheckboxText.setOnClickListener(this);
            dialogSaveButton.setOnClickListener(this);
            dialogCloseButton.setOnClickListener(this);
            dialogBusinessButton.setOnClickListener(this);
            dialogResidentialButton.setOnClickListener(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        try{
            // The keyboard is hidden for every click handled here.
            CommonUtils.hideSoftKeyboard(this);
            if(view==continueButton){
                // Only the first checked address, in adapter order, is sent. If none is checked, a
                // message dialog with tag 0 is shown instead.
                boolean isAtleastOneAddressSelected=false;
                for (Billingaddress address:addressListAdapter.getAddressList()) {
                    if(address.isChecked()){
                        isAtleastOneAddressSelected=true;
                        saveShippingAdrress(address.getEntity_id());
                        break;
                    }
                }
                if(!isAtleastOneAddressSelected){
                    zalmeRioDialog.showMessage("Blackberry Farm", "At least one address should be choosen as default billing and default shipping address.", 0);
                }
            }if(view==subheader_back_icon){
                super.onBackPressed();
            }if(view==addAddressButton){
                /** Show add address dialog view if user clicks add address button */
                isEditAddress=false;
                // addressEditField is cleared before opening so that a new address takes the plain
                // save path in the final else.
                addressEditField="";
                openAddAddressView(null);

            }if(view==dialogShippingCheckbox){
                /** Toggle the checkbox image and the tags of both the checkbox and its label */
                if(dialogShippingCheckbox.getTag()!=null&&dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                    dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                }else{
                    dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                }
            }if(view==dialogShippingCheckboxText){
                /** Toggle the checkbox image and the tags of both the checkbox and its label */
                if(dialogShippingCheckboxText.getTag()!=null&&dialogShippingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                }else{
                    dialogShippingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                }
            }if(view==dialogBillingCheckbox){
                /** Toggle the checkbox image and the tags of both the checkbox and its label */
                if(dialogBillingCheckbox.getTag()!=null&&dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                    dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                }else{
                    dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                }
            }if(view==dialogBillingCheckboxText ){
                /** Toggle the checkbox image and the tags of both the checkbox and its label */
                if(dialogBillingCheckboxText.getTag()!=null&&dialogBillingCheckboxText.getTag().toString().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG)){
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                }else{
                    dialogBillingCheckboxText.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setTag(ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                }
            }if(view==dialogCloseButton){
                /** Clicking close button will remove add address dialog view  */
                CommonUtils.hideSoftKeyboard(this);
                // Closing drops the edit state so the next open starts clean. isBussiness is left
                // as it is; it is reset when the dialog next opens for a new address or from the
                // edited address.
                dialog.dismiss();
                addressEditId=-1;
                isEditAddress=false;
                addressEditField="";
            }if(view==dialogBusinessButton){
                /** While clicking business set background color to business button */
                dialogBusinessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn_black);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn_grey);
                dialogResidentialButton.setBackgroundResource(R.drawable.residentail_button_border);
                // isBussiness is the value both senders read; the colors only mirror it.
                isBussiness=true;
            }if(view==dialogResidentialButton){
                /** While clicking residential set background color to residential button  */
                dialogBusinessButton.setBackgroundColor(Color.WHITE);
                dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                isBussiness=false;
            }if(view==dialogSaveButton){
                /** Validate the form; the address is added or updated on the server only if it is valid */
                if(dialogFirstNameEditText.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"First name is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                }else if(dialogLastNameEditText.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"Last name is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                }else if(dialogAddressLine1.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"Street line is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                }else if(dialogCity.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"City is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                }else if(dialogState.getSelectedItem().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"State is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                }else if(dialogZipcode.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"Zipcode is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                }else if(dialogZipcode.getText().toString().length()<5){
                    Toast.makeText(this,"Zip code should be of 5 characters.", Toast.LENGTH_SHORT).show();
                }else if(dialogPhoneNumber.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"Phone number is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                }else if(dialogPhoneNumber.getText().toString().length()<10){
                    Toast.makeText(this,"Phone number should be of 10 characters.", Toast.LENGTH_SHORT).show();
                }else if (!(addressEditField.equalsIgnoreCase(""))){
                    /** Path used for editing a default billing or shipping address; the else path saves the address directly */
                    if(addressEditField.equalsIgnoreCase("BOTH_BILLING_SHIPPING")){
                        /** Edit click and billing and shipping address */
                        if(dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)||dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)){
                            Toast.makeText(this,"Atleast one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        }else{
                            // The keyboard is hidden before the dialog is dismissed. Then
                            // isEditAddress chooses between the update and add requests.
                            if(dialogPhoneNumber!=null){
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                            if(isEditAddress){
                                updateAddressToTheServer();
                            }else{
                                addNewAddressToTheServer();
                            }
                        }
                    }else if(addressEditField.equalsIgnoreCase("BILLING_ONLY")||addressEditField.equalsIgnoreCase("SHIPPING_ONLY")){
                        /** Edit click and billing or shipping address */
                        if(dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)&&dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)){
                            Toast.makeText(this,"Atleast one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        }else if(!dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)&&!dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)){
                            /** Both checkboxes are checked */
                            if(dialogPhoneNumber!=null){
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                            if(isEditAddress){
                                updateAddressToTheServer();
                            }else{
                                addNewAddressToTheServer();
                            }
                        }else if(addressEditField.equalsIgnoreCase("BILLING_ONLY") && dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)){
                            Toast.makeText(this,"At least one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        }else if(addressEditField.equalsIgnoreCase("SHIPPING_ONLY") && dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG)){
                            Toast.makeText(this,"Atleast one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                        }else{
                            if(dialogPhoneNumber!=null){
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                            if(isEditAddress){
                                updateAddressToTheServer();
                            }else{
                                addNewAddressToTheServer();
                            }
                        }
                    }
                }else{
                    /** Add new address */
                    if(dialogPhoneNumber!=null){
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialogPhoneNumber.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    if(isEditAddress){
                        updateAddressToTheServer();
                    }else{
                        addNewAddressToTheServer();
                    }
                }
            } else{
                super.onClick(view);
            }
        }catch(Exception e){
            Log.e("Error inside onClick()", "Error inside onClick():"+e.getMessage());
            e.printStackTrace();
        }
    }

    private void saveShippingAdrress(String addressId){
        try{
            // Posts the chosen entity id as the shipping address to the payment endpoint. The
            // MyCartResponse reply is handled under PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST.
            PaymentAddAddressRequest addAddressRequest=new PaymentAddAddressRequest();
            addAddressRequest.setSessionKey(CommonUtils.getSessionID(this));
            addAddressRequest.setAddress_id(addressId);
            addAddressRequest.setType("shipping");
            WebServiceArgs args = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_PAYMENT_URL+"setaddress", "post", PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST,MyCartResponse.class);
            args.setContentType(WebServiceArgs.ContentType.JSON);
            args.setAccept(WebServiceArgs.Accept.JSON);
            args.setRequest(addAddressRequest, SerializerFactory.SerializerType.JSON);
            new WebServiceManager(this, this).setShowProgress(true).execute(args);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * OnWebServiceCompletedListener callback method. This method is used to handle the response of corresponding webservice calls.
     * @param response
     * Reponse object of corresponding webservice
     * @param tag
     * Unique integer value used to handle different webservice calls.
     */
    @Override
    public void onWebServiceCompleted(Object response, int tag) {
        try{
            /** If the webservice response obtained */
            if(response!=null){
                // A null code with products moves on to BillingAddressActivity. A null code
                // without products only shows the reply's message.
                if(tag==PAYMENT_ADD_SHIPPING_ADDRESS_REQUEST){
                    MyCartResponse cartResponse=(MyCartResponse)response;
                    if(cartResponse.getCode()==null){
                        if(cartResponse.getProducts()!=null){
                            Intent switchActivity = new Intent(this, BillingAddressActivity.class);
                            startActivity(switchActivity);
                        }else{
                            Toast.makeText(this, cartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        String message="";
                        // Error text is chosen in order: the info error's message, then the first
                        // of the info error messages, then the top-level message.
                        if(cartResponse.getInfo()!=null && cartResponse.getInfo().getError()!=null && cartResponse.getInfo().getError().getMesssage()!=null){
                            message=cartResponse.getInfo().getError().getMesssage().toString();
                        }else if(cartResponse.getInfo()!=null && cartResponse.getInfo().getErrorMessages()!=null){
                            /**Handle error messages  */
                            message=cartResponse.getInfo().getErrorMessages()[0].toString();
                        }else{
                            message=cartResponse.getMessage().toString();
                        }
                        Toast.makeText(ShippingAddressDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }else if(tag == ADD_ADDRESS_REQUEST||tag==UPDATE_ADDRESS || tag==DELETE_ADDRESS||tag==PROFILE_INFO_FETCH_REQUEST){
                    // All four LoginResponse tags share one handler; only the success toast
                    // further down tells them apart.
                    LoginResponse profileResponse=(LoginResponse)response;
                    /** Address and profile requests all answer with a LoginResponse */
                    if(profileResponse!=null&&(tag == ADD_ADDRESS_REQUEST||tag==UPDATE_ADDRESS || tag==DELETE_ADDRESS||tag==PROFILE_INFO_FETCH_REQUEST)){
                        /** If the failure response code obtained */
                        if(profileResponse.getCode()!=null){
                            // A failure code resets all edit and delete state and shows the
                            // content again. Without this, a failed profile fetch would leave the
                            // content hidden behind the progress bar.
                            addressEditId=-1;
                            isEditAddress=false;
                            addressEditField="";
                            deleteAddressID="";
                            contentLayout.setVisibility(View.VISIBLE);
                            hideProgressBar(this);
                            if(profileResponse.getMessage()!=null){
                                Toast.makeText(ShippingAddressDetailsActivity.this, profileResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }else if(profileResponse.getProfileinfo()!=null){
                            /** If the profile info obtained, reset the edit state and refresh the address list */
                            addressEditId=-1;
                            isEditAddress=false;
                            // The profile replaces userProfile, and the whole reply is stored
                            // under LOGIN_RESPONSE_KEY. The old adapter is cleared before
                            // populateAddressDetails builds a new one.
                            this.userProfile=profileResponse.getProfileinfo().getProfile();
                            LocalStore.storeObject(this, ZalmeRioConstants.LOGIN_RESPONSE_KEY, profileResponse);
                            if(addressListAdapter!=null){
                                addressListAdapter.clear();
                                addressListAdapter.notifyDataSetChanged();
                            }
                            populateAddressDetails();
                        }else{
                            /** If neither a failure code nor profile info obtained */
                            String message="";
                            // This branch calls getInfo without a null check, unlike the cart
                            // branch above.
                            if(profileResponse.getInfo().getError()!=null && profileResponse.getInfo().getError().getMesssage()!=null){
                                message=profileResponse.getInfo().getError().getMesssage().toString();
                            }else if(profileResponse.getInfo().getErrorMessages()!=null){
                                /**Handle error messages  */
                                message=profileResponse.getInfo().getErrorMessages()[0].toString();
                            }else{
                                message=profileResponse.getMessage().toString();
                            }
                            Toast.makeText(ShippingAddressDetailsActivity.this, message, Toast.LENGTH_SHORT).show();

                        }
                        // This toast is shown only when the branch above did not take the
                        // failure-code path.
                        if(profileResponse.getCode()!=null){
                            Log.d("", "address or profile request returned a failure code");
                        }else if(tag == ADD_ADDRESS_REQUEST){
                            Toast.makeText(ShippingAddressDetailsActivity.this,"Address added successfully.", Toast.LENGTH_SHORT).show();
                        }else if(tag==UPDATE_ADDRESS){
                            Toast.makeText(ShippingAddressDetailsActivity.this,"Address updated successfully.", Toast.LENGTH_SHORT).show();
                        }else if(tag==DELETE_ADDRESS){
                            Toast.makeText(ShippingAddressDetailsActivity.this,"Address deleted successfully.", Toast.LENGTH_SHORT).show();
                        }else{
                            Log.d("", "fetched profile bean");

                        }
                    }
                }else{
                    super.onWebServiceCompleted(response, tag);
                }

            }else{
                /** Clear and reset the all field to initial value, if the response not obtained from webservice */
                addressEditId=-1;
                isEditAddress=false;
                deleteAddressID="";
                addressEditField="";
                Toast.makeText(this,"Webservice Error", Toast.LENGTH_SHORT).show();                }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * OnWebServiceErrorListener callback method. Errors of the webservice calls are not handled here.
     * @param error
     * Error response of corresponding webservice
     * @param tag
     * Unique integer value used to handle different webservice calls.
     */
    @Override
    public void onWebServiceError(String error, int tag) {

    }

    /**
     * OnItemClickListener interface method. This method is called when user clicks on address list item.
     * @param parent
     * @param view
     * @param position
     * position number of list item
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try{
            // Tapping a row opens the edit dialog for that address. addressEditField is cleared
            // first so openAddAddressView sets it only from this row's own flag. addressId and
            // isEditAddress are set before the dialog opens, so both the prefill and a later
            // update use this row.
            Billingaddress address=(Billingaddress)parent.getItemAtPosition(position);
            isEditAddress=true;
            addressId=address.getEntity_id();
            addressEditId=position;
            addressEditField="";
            openAddAddressView(address);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Entity id of the address being edited, read by updateAddressToTheServer. It starts as "0".
     */
    String addressId = "0";

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the same footer count update as onBackPressed, this time when the activity restarts
        // after being stopped.
        UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton, toDoListFragment);
    }
}
