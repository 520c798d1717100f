/*
 * Shows the signed-in user's saved addresses in a list and lets the user add, edit and delete them
 * through a modal form. On creation it posts a profile request. Each reply arrives in
 * onWebServiceCompleted, which, when it carries profile info, stores the response and rebuilds the
 * list with the defaults first and the extra addresses after, tagging each default with its role.
 * Tapping a row opens the form prefilled, the add button opens it empty, and a row's delete button
 * asks for confirmation first. The edit flags, the edited address's role and the pending delete id
 * are shared fields, and the reply and cancel handlers clear them again.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalmerio.android.adapters.AddressListAdapter;
import com.zalmerio.android.domain.AddNewAddressRequest;
import com.zalmerio.android.domain.Billingaddress;
import com.zalmerio.android.domain.DeleteAddressRequest;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Method;
import com.zalmerio.android.domain.Profile;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.UpdateAccountRequest;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceArgs.Accept;
import com.pelrovex.ws.core.WebServiceArgs.ContentType;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static com.zalmerio.android.util.ZalmeRioConstants.ADD_ADDRESS_URL;
import static com.zalmerio.android.util.ZalmeRioConstants.ZALMERIO_ACCOUNT_URL;
import static com.zalmerio.android.util.ZalmeRioConstants.CHECKBOX_CHECKED_TEXT_TAG;
import static com.zalmerio.android.util.ZalmeRioConstants.CHECKBOX_UNCHECKED_TEXT_TAG;
import static com.zalmerio.android.util.ZalmeRioConstants.UPDATE_ADDRESS_URL;

/**
 * Acts as its own listener for clicks, list row taps, web service callbacks and confirmation
 * dialog buttons, so every handler branches on the view, tag or request id it is handed.
 */
public class AddressDetailsFragment extends AbstractBaseFragment implements View.OnClickListener, WebService.OnWebServiceCompletedListener, AdapterView.OnItemClickListener, DialogActions {

    private static final String TAG = AddressDetailsFragment.class.getSimpleName();
    View rootView;
    LinearLayout progressContainerLayout;

    /**
     * Rebuilt from scratch on each profile load; holds the default addresses first, then any
     * additional addresses.
     */
    List<Billingaddress> addressList = null;
    AddressListAdapter addressListAdapter = null;
    /**
     * Profile from the last successful reply; null until the first profile load finishes.
     */
    Profile userProfile = null;

    private Activity activity;
    AddNewAddressRequest addNewAddressRequest = null;
    /**
     * Request ids passed with each call and handed back to onWebServiceCompleted, which picks the
     * success message from them: 100 for add, 300 for update and 400 for delete, with 200 for the
     * profile fetch below.
     */
    int ADD_ADDRESS_REQUEST = 100;
    int UPDATE_ADDRESS = 300, DELETE_ADDRESS = 400;
    LoginResponse profileResponse = null;
    /**
     * Set only by tapping a row and cleared by replies, errors, cancels and the close button; the
     * save button uses it to choose an update over an add.
     */
    boolean isEditAddress = false;
    /**
     * Entity id of the row being edited, sent as the address id of the update request.
     */
    String addressId = "0";
    /**
     * -1 when no edit is pending, the tapped list position during an edit, and 0 once a save
     * request is built.
     */
    int addressEditId = -1;
    /**
     * Role of the address being edited: "BOTH_BILLING_SHIPPING", "BILLING_ONLY", "SHIPPING_ONLY",
     * or empty for a new or additional address. It decides which checkbox combinations the save
     * button accepts.
     */
    String addressEditField = "";
    /**
     * Entity id of the address awaiting delete confirmation, read when the user confirms.
     */
    String deleteAddressID = "0";

    private int PROFILE_INFO_FETCH_REQUEST = 200;

    RelativeLayout addressDetailsContentLayout;
    ListView addressDetailsList;
    TextView addressLabelTtext, addressDetailsAlertText;
    Button addAddressButton;

    /**
     * Replaced with a fresh dialog each time the form opens, so the dialog fields below always
     * point at the form currently shown.
     */
    Dialog dialog;
    EditText dialogAddressLine1, dialogAddressLine2, dialogCity, dialogZipcode,
            dialogPhoneNumber;
    ImageView dialogShippingCheckbox, dialogBillingCheckbox, dialogCloseButton;
    private EditText dialogFirstNameEditText, dialogLastNameEditText;
    TextView dialogShippingCheckboxText, dialogBillingCheckboxText, dialogHeaderText;
    Button dialogSaveButton;
    Spinner dialogState;
    ZalmeRioDialog zalmeRioDialog;

    /**
     * Maps a lowercased, trimmed region name to its code so an edited address's region name can be
     * turned into a spinner entry; 65 is only the initial capacity.
     */
    HashMap<String, String> regionCodeAndNameMap = new HashMap<String, String>(65);
    private View dialogBusinessButton, dialogBusinessButtonImage, dialogResidentialButton, dialogResidentialButtonImage, dialogResidentialImage;
    /**
     * True when the business button is selected; the request builders send it as residential 0,
     * otherwise 1.
     */
    private boolean isBussiness = false;

    /**
     * Order matters here: the views must be inflated and injected before initialize looks them up,
     * and the listeners set before the profile fetch, whose reply fills the list. The tablet flag
     * only picks which layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AbstractBaseActivity.isTablet) {
            rootView = inflater.inflate(R.layout.activity_address_details_tab, null);
        } else {
            rootView = inflater.inflate(R.layout.activity_address_details_content, null);
        }
        ButterKnife.inject(this, rootView);
        initialize();
        setListeners();
        fetchProfileInformation();
        return rootView;
    }

    /**
     * Hides the content and shows this fragment's own progress bar while the profile loads, so the
     * manager's progress display is turned off for this request. The reply comes back to
     * onWebServiceCompleted with request id 200 and a LoginResponse body.
     */
    private void fetchProfileInformation() {
        addressDetailsContentLayout.setVisibility(View.GONE);
        AbstractBaseActivity.showProgressBar(rootView);

        Request request = new Request();
        // The body carries only the session key, which identifies the user to the profile endpoint
        // built from the account base URL plus "myprofile".
        request.setSessionKey(CommonUtils.getSessionID(getActivity()));

        WebServiceArgs service = new WebServiceArgs(ZALMERIO_ACCOUNT_URL + "myprofile", "post", PROFILE_INFO_FETCH_REQUEST, LoginResponse.class);
        service.setContentType(ContentType.JSON);
        service.setAccept(Accept.JSON);
        service.setRequest(request, SerializerType.JSON);
        WebServiceManager webServiceManager = new WebServiceManager(this, getActivity());
        webServiceManager.setShowProgress(false).execute(service);
    }

    /**
     * Finds the fixed views, creates the dialog helper that reports its button taps back to this
     * fragment, and fills the region map.
     */
    public void initialize() {
        addressDetailsContentLayout = (RelativeLayout) rootView.findViewById(R.id.activity_my_account_address_details_content);
        addressDetailsAlertText = (TextView) rootView.findViewById(R.id.activity_my_account_address_details_alert);
        addressDetailsList = (ListView) rootView.findViewById(R.id.activity_my_account_address_list);
        addAddressButton = (Button) rootView.findViewById(R.id.activity_my_account_add_new_address_button);
        addressLabelTtext = (TextView) rootView.findViewById(R.id.activity_my_account_address_label_text);

        addressDetailsContentLayout.setVisibility(View.GONE);
        // The progress container is looked up in the host activity, not in this fragment's view.
        progressContainerLayout = (LinearLayout) getActivity().findViewById(R.id.progress_container);
        addressDetailsAlertText.setVisibility(View.GONE);
        ApplyTypeFace.getParentView(getActivity(), addressDetailsContentLayout);
        zalmeRioDialog = new ZalmeRioDialog(getActivity());
        zalmeRioDialog.setDialogActions(this);
        // On tablets the add button is moved to the left edge and given a solid background color.
        if (AbstractBaseActivity.isTablet) {
            RelativeLayout.LayoutParams addaddressbuttonParams = (RelativeLayout.LayoutParams) addAddressButton.getLayoutParams();
            addaddressbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            addAddressButton.setLayoutParams(addaddressbuttonParams);
            addAddressButton.setBackgroundColor(Color.parseColor("#512B1C"));
        }
        try {
            // Pairs the two arrays by index: the name at index i becomes the key for the code at
            // index i. If the names array is shorter than the codes array, the loop stops with an
            // exception that is caught below, leaving the map partly filled.
            String[] regionCodes = getResources().getStringArray(R.array.state_array_abbreviated);
            String[] regionNames = getResources().getStringArray(R.array.state_array);
            for (int index = 0; index < regionCodes.length; index++) {
                // Keys are trimmed and lowercased so the lookup when editing ignores case and
                // surrounding spaces.
                regionCodeAndNameMap.put(regionNames[index].trim().toLowerCase(), regionCodes[index]);
            }
        } catch (Resources.NotFoundException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        addAddressButton.setOnClickListener(this);
    }

    /**
     * Turns the current profile into list rows. When the default billing and shipping addresses
     * share an entity id, they show as one row tagged "BOTH_BILLING_SHIPPING"; otherwise each gets
     * its own row tagged with its role. Those tags later block deletion and preset the form's
     * checkboxes. With no profile, or no address of any kind, the list is hidden and a notice is
     * shown instead.
     */
    public void populateAddressDetails() {
        addressList = new ArrayList<Billingaddress>();
        if (userProfile != null) {
            if (userProfile.getBillingaddress() != null && userProfile.getShippingaddress() != null) {
                // Ids are compared as strings ignoring case, so two separate objects that both
                // carry id "42" count as one address.
                if (userProfile.getBillingaddress().getEntity_id().toString().equalsIgnoreCase(userProfile.getShippingaddress().getEntity_id().toString())) {
                    userProfile.getBillingaddress().setBillingAndShipping("BOTH_BILLING_SHIPPING");
                    addressList.add(userProfile.getBillingaddress());
                } else {
                    userProfile.getBillingaddress().setBillingAndShipping("BILLING_ONLY");
                    userProfile.getShippingaddress().setBillingAndShipping("SHIPPING_ONLY");
                    addressList.add(userProfile.getBillingaddress());
                    addressList.add(userProfile.getShippingaddress());
                }
                // This check always passes here, since one or two rows were just added.
                if (addressList != null && addressList.size() > 0) {
                    addListToAdapter();
                }
            } else if (userProfile != null && userProfile.getBillingaddress() != null) {
                userProfile.getBillingaddress().setBillingAndShipping("BILLING_ONLY");
                addressList.add(userProfile.getBillingaddress());
                addListToAdapter();
            } else if (userProfile != null && userProfile.getShippingaddress() != null) {
                userProfile.getShippingaddress().setBillingAndShipping("SHIPPING_ONLY");
                addressList.add(userProfile.getShippingaddress());
                addListToAdapter();
            } else if (userProfile != null && userProfile.getAddtionaladdresses() != null) {
                // Neither default exists, so the list starts empty and addListToAdapter fills it
                // only with additional addresses.
                addListToAdapter();
            } else {
                AbstractBaseActivity.hideProgressBar(rootView);
                addressDetailsContentLayout.setVisibility(View.VISIBLE);
                addressDetailsAlertText.setVisibility(View.VISIBLE);
                addressDetailsAlertText.setText("Address Details not available.");
                addressDetailsList.setVisibility(View.GONE);
            }
        } else {
            AbstractBaseActivity.hideProgressBar(rootView);
            addressDetailsContentLayout.setVisibility(View.VISIBLE);
            addressDetailsAlertText.setVisibility(View.VISIBLE);
            addressDetailsAlertText.setText("Address Details not available.");
            addressDetailsList.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the profile's additional addresses after the defaults, then builds a new adapter
     * around the list. When the list ends up empty no adapter is set, but the content layout is
     * still shown and the progress bar hidden in either case.
     */
    private void addListToAdapter() {
        if (userProfile.getAddtionaladdresses() != null && userProfile.getAddtionaladdresses().size() > 0) {
            addressLabelTtext.setVisibility(View.VISIBLE);
            for (int index = 0; index < userProfile.getAddtionaladdresses().size(); index++) {
                // Each additional address is cast to Billingaddress; its role tag is not set here,
                // so it keeps whatever value the profile carried.
                addressList.add((Billingaddress) userProfile.getAddtionaladdresses().get(index));
            }
        }
        if (addressList != null && addressList.size() > 0) {
            addressListAdapter = new AddressListAdapter(mActivity, addressList, null);
            addressDetailsList.setAdapter(addressListAdapter);
            addressListAdapter.notifyDataSetChanged();
            addressDetailsList.setOnItemClickListener(this);
            addressDetailsContentLayout.setVisibility(View.VISIBLE);
            // The notice is hidden once rows exist.
            addressDetailsAlertText.setVisibility(View.GONE);
            addressDetailsList.setVisibility(View.VISIBLE);
            // The adapter routes every row's delete button to this listener, which finds the
            // visible row that owns the tapped view and reads the address from that button's tag.
            addressListAdapter.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int addressIndex = 0; addressIndex < addressDetailsList.getChildCount(); addressIndex++) {
                        // Only rows currently attached to the list are checked, and these always
                        // include the row that was just tapped.
                        if (v == addressDetailsList.getChildAt(addressIndex).findViewById(R.id.activity_my_account_address_delete_button)) {
                            final Billingaddress address = (Billingaddress) v.getTag();
                            // Addresses tagged with any default role cannot be deleted. Any other
                            // address records its id and asks for confirmation with tag 1, which
                            // onPositiveButtonClicked turns into a delete request.
                            if (!address.getBillingAndShipping().equalsIgnoreCase("BOTH_BILLING_SHIPPING") && !address.getBillingAndShipping().equalsIgnoreCase("BILLING_ONLY") && !address.getBillingAndShipping().equalsIgnoreCase("SHIPPING_ONLY")) {
                                deleteAddressID = address.getEntity_id();
                                zalmeRioDialog.showMessageForLogoutConfirmation("Confirmation Message", "Are you sure you want to delete ?", 1);
                            } else {
                                zalmeRioDialog.showMessage("Blackberry Farm", "Billing and shipping addresses cannot be deleted", 0);
                            }
                        }
                    }
                }
            });
        }
        addressDetailsContentLayout.setVisibility(View.VISIBLE);
        AbstractBaseActivity.hideProgressBar(rootView);
    }

    /**
     * Handles the add button and every control of the address form, hiding the keyboard first on
     * each click. Exceptions from any branch are caught and logged, which ends the click without
     * further action.
     */
    @Override
    public void onClick(View v) {
        try {
            CommonUtils.hideSoftKeyboard(getActivity());
            // A new address starts with no role, so the save button skips the default-role checks.
            if (v == addAddressButton) {
                isEditAddress = false;
                addressEditField = "";
                openAddAddressView(null);
            } else if (v == dialogShippingCheckbox) {
                if (dialogShippingCheckbox.getTag() != null && dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                    dialogShippingCheckbox.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckboxText.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                } else {
                    dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                    dialogShippingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                }
            } else if (v == dialogShippingCheckboxText) {
                if (dialogShippingCheckboxText.getTag() != null && dialogShippingCheckboxText.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogShippingCheckboxText.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                } else {
                    dialogShippingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                    dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                }
            } else if (v == dialogBillingCheckbox) {
                if (dialogBillingCheckbox.getTag() != null && dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                    dialogBillingCheckbox.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckboxText.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                } else {
                    dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                    dialogBillingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                }
            } else if (v == dialogBillingCheckboxText) {
                if (dialogBillingCheckboxText.getTag() != null && dialogBillingCheckboxText.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
                    dialogBillingCheckboxText.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                } else {
                    dialogBillingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                    dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                }
            } else if (v == dialogCloseButton) {
                closeDialog();
                addressEditId = -1;
                isEditAddress = false;
                addressEditField = "";
            } else if (v == dialogBusinessButton) {
                dialogBusinessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn_black);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn_grey);
                dialogResidentialButton.setBackgroundResource(R.drawable.residentail_button_border);
                isBussiness = true;
            } else if (v == dialogResidentialButton) {
                dialogBusinessButton.setBackgroundColor(Color.WHITE);
                dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                isBussiness = false;
            } else if (v == dialogSaveButton) {
                hideSoftKeyboard();
                if (dialogFirstNameEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "First name is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogLastNameEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Last name is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogAddressLine1.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Street line 1 is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogCity.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "City is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogState.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "State is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogZipcode.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Zipcode is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogZipcode.getText().toString().length() < 5) {
                    Toast.makeText(getActivity(), "Zip code should be of 5 characters.", Toast.LENGTH_SHORT).show();
                } else if (dialogPhoneNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Phone number is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
                } else if (dialogPhoneNumber.getText().toString().trim().length() < 12) {
                    Toast.makeText(getActivity(), "Phone number should be of 10 characters", Toast.LENGTH_SHORT).show();
                } else {
                    // When a default role is being edited, the checkbox pair must keep that
                    // address a default; an empty role skips these checks.
                    if (!addressEditField.equalsIgnoreCase("")) {
                        // An address that is both default billing and shipping must keep both
                        // boxes checked; unchecking either one is refused.
                        if (addressEditField.equalsIgnoreCase("BOTH_BILLING_SHIPPING")) {
                            if (dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)
                                    || dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)) {
                                Toast.makeText(getActivity(), "At least one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                            } else {
                                // The form is dismissed before the request is sent; the reply then
                                // refreshes the list.
                                closeDialog();
                                if (isEditAddress) {
                                    updateAddressToTheServer();
                                } else {
                                    addNewAddressToTheServer();
                                }
                            }
                        } else if (addressEditField.equalsIgnoreCase("BILLING_ONLY") || addressEditField.equalsIgnoreCase("SHIPPING_ONLY")) {
                            if (dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)
                                    && dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)) {
                                Toast.makeText(getActivity(), "At least one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                            } else if (!dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)
                                    && !dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)) {
                                closeDialog();
                                if (isEditAddress) {
                                    updateAddressToTheServer();
                                } else {
                                    addNewAddressToTheServer();
                                }
                            } else if (addressEditField.equalsIgnoreCase("BILLING_ONLY") && (dialogBillingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG))) {
                                Toast.makeText(getActivity(), "At least one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                            } else if (addressEditField.equalsIgnoreCase("SHIPPING_ONLY") && (dialogShippingCheckbox.getTag().toString().trim().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG))) {
                                Toast.makeText(getActivity(), "At least one address should be choosen as default billing and shipping address.", Toast.LENGTH_SHORT).show();
                            } else {
                                closeDialog();
                                if (isEditAddress) {
                                    updateAddressToTheServer();
                                } else {
                                    addNewAddressToTheServer();
                                }
                            }
                        }
                    } else {
                        // There is no role to keep, so a valid form is sent straight away.
                        closeDialog();
                        if (isEditAddress) {
                            updateAddressToTheServer();
                        } else {
                            addNewAddressToTheServer();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("Error inside onClick()", "Error inside onClick():" + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Hides the keyboard while the form's window still exists, then dismisses the form.
     */
    private void closeDialog() {
        hideSoftKeyboard();
        dialog.dismiss();
    }

    /**
     * Builds an update request for the address tapped in the list from the form's current values
     * and sends it with request id 300. The edit id and role are cleared here, so a later tap
     * starts fresh.
     */
    private void updateAddressToTheServer() {
        addressEditId = 0;
        addressEditField = "";
        UpdateAccountRequest accountRequest = new UpdateAccountRequest();
        Method method = new Method();
        Billingaddress address = new Billingaddress();
        address.setAddress_id(addressId);
        address.setCity(dialogCity.getText().toString());
        // The country is fixed as US for every saved address.
        address.setCountry_code("US");
        // A default flag is set to 1 when either the image or its label is tagged checked; since
        // both tags change together, the two tests agree.
        if (dialogShippingCheckbox.getTag().toString()
                .equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)
                || dialogShippingCheckboxText.getTag().toString()
                .equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
            address.setDefault_shipping(1);
        }
        // Residential is sent as a string here: "0" for business, "1" for residential.
        if (isBussiness) {
            address.setResidential("0");
        } else {
            address.setResidential("1");
        }
        if (dialogBillingCheckbox.getTag().toString()
                .equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)
                || dialogBillingCheckboxText.getTag().toString()
                .equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
            address.setDefault_billing(1);
        }
        // When both boxes are unchecked, both defaults are sent explicitly as 0 rather than left
        // unset.
        if ((dialogBillingCheckbox.getTag().toString()
                .equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG) && dialogShippingCheckbox
                .getTag().toString()
                .equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG))
                || ((dialogBillingCheckboxText.getTag().toString()
                .equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG) && dialogShippingCheckboxText
                .getTag().toString()
                .equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)))) {
            address.setDefault_billing(0);
            address.setDefault_shipping(0);
        }
        address.setFirstname(dialogFirstNameEditText.getText().toString()
                .trim());
        address.setLastname(dialogLastNameEditText.getText().toString().trim());
        address.setPostcode(dialogZipcode.getText().toString().trim());
        address.setRegion(dialogState.getSelectedItem().toString().trim());
        address.setTelephone(dialogPhoneNumber.getText().toString().trim());
        // Street lines always go as a two-entry array; an empty second line is sent as an empty
        // string.
        String[] streetArray = {dialogAddressLine1.getText().toString()
                .trim(), dialogAddressLine2.getText().toString().trim()};
        address.setStreet(streetArray);
        // The address travels inside a Method object as its billing address, whatever roles its
        // flags give it.
        method.setBillingaddress(address);
        accountRequest.setMethod(method);
        accountRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
        WebServiceArgs service = new WebServiceArgs(UPDATE_ADDRESS_URL,
                "post", UPDATE_ADDRESS, LoginResponse.class);
        service.setContentType(ContentType.JSON);
        service.setAccept(Accept.JSON);
        service.setRequest(accountRequest, SerializerType.JSON);
        WebServiceManager webServiceManager = new WebServiceManager(this,
                getActivity());
        webServiceManager.setShowProgress(true).execute(service);
    }

    /**
     * Builds an add request from the form, with default flags taken from the checkboxes, and sends
     * it with request id 100.
     */
    private void addNewAddressToTheServer() {
        addressEditId = 0;
        addressEditField = "";
        addNewAddressRequest = new AddNewAddressRequest();
        addNewAddressRequest.setCity(dialogCity.getText().toString());
        addNewAddressRequest.setCountryCode("US");
        if (isBussiness) {
            // Unlike the update request, residential is an int here: 0 for business, 1 for
            // residential.
            addNewAddressRequest.setResidential(0);
        } else {
            addNewAddressRequest.setResidential(1);
        }
        // This reads userProfile, so a profile must have loaded. When it has neither default
        // address yet, the new address becomes both defaults regardless of the checkboxes.
        if (userProfile.getBillingaddress() == null && userProfile.getShippingaddress() == null) {
            addNewAddressRequest.setDefaultBilling(1);
            addNewAddressRequest.setDefaultShipping(1);
        } else {
            // Otherwise the flags copy the pair of checkboxes: both checked gives 1 and 1, billing
            // alone 1 and 0, shipping alone 0 and 1, and any other combination 0 and 0.
            if (dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)
                    && dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
                addNewAddressRequest.setDefaultBilling(1);
                addNewAddressRequest.setDefaultShipping(1);
            } else {
                if (dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)
                        && dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)) {
                    addNewAddressRequest.setDefaultBilling(1);
                    addNewAddressRequest.setDefaultShipping(0);
                } else if (dialogBillingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_UNCHECKED_TEXT_TAG)
                        && dialogShippingCheckbox.getTag().toString().equalsIgnoreCase(CHECKBOX_CHECKED_TEXT_TAG)) {
                    addNewAddressRequest.setDefaultBilling(0);
                    addNewAddressRequest.setDefaultShipping(1);
                } else {
                    addNewAddressRequest.setDefaultBilling(0);
                    addNewAddressRequest.setDefaultShipping(0);
                }
            }
        }
        addNewAddressRequest.setFirstName(dialogFirstNameEditText.getText().toString().trim());
        addNewAddressRequest.setLastName(dialogLastNameEditText.getText().toString().trim());
        addNewAddressRequest.setPostcode(dialogZipcode.getText().toString().trim());
        addNewAddressRequest.setRegion(dialogState.getSelectedItem().toString().trim());
        addNewAddressRequest.setSessionKey(CommonUtils.getSessionID(getActivity()));
        String[] streetArray = {dialogAddressLine1.getText().toString().trim(), dialogAddressLine2.getText().toString().trim()};
        addNewAddressRequest.setStreet(streetArray);
        addNewAddressRequest.setTelephone(dialogPhoneNumber.getText().toString().trim());
        WebServiceArgs service = new WebServiceArgs(ADD_ADDRESS_URL, "post", ADD_ADDRESS_REQUEST, LoginResponse.class);
        service.setContentType(ContentType.JSON);
        service.setAccept(Accept.JSON);
        service.setRequest(addNewAddressRequest, SerializerType.JSON);
        WebServiceManager webServiceManager = new WebServiceManager(this, getActivity());
        webServiceManager.setShowProgress(true).execute(service);
    }

    /**
     * Opens the address form as a full-width dialog that cannot be cancelled, so only the close
     * and save buttons dismiss it. Passing null opens an empty add form. With isEditAddress set,
     * the given address prefills the form and its role is copied into addressEditField. Any
     * exception is logged and stops the remaining setup.
     */
    private void openAddAddressView(final Billingaddress billingaddress) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            final View v = inflater.inflate(R.layout.activity_addaddress, null);
            dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
            // The window resizes for the keyboard and opens with the keyboard hidden.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            dialog.setContentView(v);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The views are looked up in this dialog's content, so this must follow
            // setContentView, and the listeners need those lookups first.
            initializeDialogElements();
            setDialogListeners();
            dialogHeaderText.setText("Add New Address");
            // A new form always starts with residential selected.
            if (!isEditAddress) {
                dialogBusinessButton.setBackgroundColor(Color.WHITE);
                dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                isBussiness = false;
            }
            if (isEditAddress) {
                if (billingaddress != null) {
                    dialogHeaderText.setText("Edit Address");
                    // The street array may hold one or two entries. A missing second line is shown
                    // as empty.
                    dialogAddressLine1.setText(billingaddress.getStreet()[0]);
                    dialogAddressLine2.setText(billingaddress.getStreet().length > 1 ? billingaddress.getStreet()[1] : "");
                    dialogCity.setText(billingaddress.getCity());
                    // Names, postcode and phone are copied only when non-empty; otherwise the
                    // field stays blank.
                    if (!billingaddress.getFirstname().equalsIgnoreCase("")) {
                        dialogFirstNameEditText.setText(billingaddress.getFirstname());
                    }
                    if (!billingaddress.getLastname().equalsIgnoreCase("")) {
                        dialogLastNameEditText.setText(billingaddress.getLastname());
                    }
                    if (!billingaddress.getPostcode().equalsIgnoreCase("")) {
                        dialogZipcode.setText(billingaddress.getPostcode());
                    }
                    if (!billingaddress.getTelephone().equalsIgnoreCase("")) {
                        dialogPhoneNumber.setText(billingaddress.getTelephone());
                    }
                    try {
                        // The spinner's adapter is searched for a region code: the stored region
                        // name is lowercased, mapped to its code and located in the adapter. A
                        // failure here is logged without stopping the rest of the prefill.
                        ArrayAdapter<String> myAdap = (ArrayAdapter<String>) dialogState.getAdapter();
                        String billingRegion = billingaddress.getRegion();
                        String regionCode = regionCodeAndNameMap.get(billingRegion.trim().toLowerCase(Locale.US));
                        int spinnerPosition = myAdap.getPosition(regionCode);
                        dialogState.setSelection(spinnerPosition);
                    } catch (Exception exception) {
                        Log.e("AddressDetailsFragment", "Exception occurred while setting region code");
                        exception.printStackTrace();
                    }
                    // The role preset sets both checkboxes and records the role that the save
                    // button will then protect. An address with any other role leaves the boxes as
                    // the layout defines them and addressEditField empty.
                    if (billingaddress.getBillingAndShipping().trim().equalsIgnoreCase("BOTH_BILLING_SHIPPING")) {
                        dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                        dialogBillingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                        dialogShippingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        addressEditField = "BOTH_BILLING_SHIPPING";
                    } else if (billingaddress.getBillingAndShipping().trim().equalsIgnoreCase("BILLING_ONLY")) {
                        dialogBillingCheckbox.setImageResource(R.drawable.check_select);
                        dialogBillingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckbox.setImageResource(R.drawable.check_unselect);
                        dialogShippingCheckbox.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                        addressEditField = "BILLING_ONLY";
                    } else if (billingaddress.getBillingAndShipping().trim().equalsIgnoreCase("SHIPPING_ONLY")) {
                        dialogBillingCheckbox.setImageResource(R.drawable.check_unselect);
                        dialogBillingCheckbox.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogBillingCheckboxText.setTag(CHECKBOX_UNCHECKED_TEXT_TAG);
                        dialogShippingCheckbox.setImageResource(R.drawable.check_select);
                        dialogShippingCheckbox.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        dialogShippingCheckboxText.setTag(CHECKBOX_CHECKED_TEXT_TAG);
                        addressEditField = "SHIPPING_ONLY";
                    }
                }
                // The residential flag sets the button colors and isBussiness, so saving without
                // tapping a button keeps the address's type.
                if (billingaddress.getResidential() != null) {
                    // A residential value other than "1" or "0" changes neither the buttons nor
                    // isBussiness, which then keeps its earlier value.
                    if (billingaddress.getResidential().equalsIgnoreCase("1")) {
                        isBussiness = false;
                        dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                        dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                        dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                        dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                    } else if (billingaddress.getResidential().equalsIgnoreCase("0")) {
                        isBussiness = true;
                        dialogBusinessButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                        dialogResidentialButton.setBackgroundResource(R.drawable.residentail_button_border);
                        dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn_black);
                        dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn_grey);
                    }
                } else {
                    // With no residential value, the form treats the address as residential.
                    isBussiness = false;
                    dialogResidentialButton.setBackgroundColor(Color.parseColor("#A5A5A5"));
                    dialogBusinessButton.setBackgroundResource(R.drawable.residentail_button_border);
                    dialogBusinessButtonImage.setBackgroundResource(R.drawable.address_business_icn);
                    dialogResidentialButtonImage.setBackgroundResource(R.drawable.address_home_icn);
                }
            }
        } catch (Exception exception) {
            Log.e("Error inside openAddAddressView()", "Error inside openAddAddressView():" + exception.getMessage());
        }
    }

    /**
     * Binds every form control from the current dialog, so it must run after each new dialog is
     * built; it replaces the references left from an earlier dialog.
     */
    private void initializeDialogElements() {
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

        ApplyTypeFace.getParentView(getActivity(), dialogHeaderText);

        // Inserts dashes while typing so the number reads as XXX-XXX-XXXX
        dialogPhoneNumber.addTextChangedListener(new TextWatcher() {

            // A fourth character that is not a dash turns "1234" into "123-4", and an eighth turns
            // "123-4567" into "123-456-7". The setText call fires this watcher again, but the new
            // lengths, 5 and 9, match neither check, so it does not loop. The cursor is moved to
            // the end after each rewrite.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = "";
                int len = s.length();
                // Deleting back to "123-" leaves a dash at index 3, so no second dash is added.
                if (len == 4 && s.charAt(3) != '-') {
                    phone = new StringBuilder(s.toString().substring(0, 3)).append("-").append(s.toString().substring(3)).toString();
                    dialogPhoneNumber.setText(phone);
                    dialogPhoneNumber.setSelection(dialogPhoneNumber.getText().length());
                }
                if (len == 8 && s.charAt(7) != '-') {
                    phone = new StringBuilder(s.toString().substring(0, 7)).append("-").append(s.toString().substring(7)).toString();
                    dialogPhoneNumber.setText(phone);
                    dialogPhoneNumber.setSelection(dialogPhoneNumber.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Routes every form control to onClick, which tells them apart by identity.
     */
    private void setDialogListeners() {
        dialogShippingCheckbox.setOnClickListener(this);
        dialogBillingCheckbox.setOnClickListener(this);
        dialogShippingCheckboxText.setOnClickListener(this);
        dialogBillingCheckboxText.setOnClickListener(this);
        dialogSaveButton.setOnClickListener(this);
        dialogCloseButton.setOnClickListener(this);
        dialogBusinessButton.setOnClickListener(this);
        dialogResidentialButton.setOnClickListener(this);
    }

    /**
     * Handles replies to all four requests, each parsed as a LoginResponse. A non-null code marks
     * an error, and its text is shown. Profile info replaces the stored profile and rebuilds the
     * list. Anything else shows the best available message. A null body resets the pending edit
     * and delete and shows the content with an error toast.
     */
    @Override
    public void onWebServiceCompleted(Object bean, int requestId) {
        if (bean != null) {
            LoginResponse profileResponse = (LoginResponse) bean;
            if (profileResponse != null) {
                if (profileResponse.getCode() != null) {
                    addressEditId = -1;
                    isEditAddress = false;
                    addressEditField = "";
                    deleteAddressID = "";
                    Toast.makeText(mActivity, profileResponse.getInfo().getError().toString(), Toast.LENGTH_SHORT).show();
                    AbstractBaseActivity.hideProgressBar(rootView);
                } else if (profileResponse.getProfileinfo() != null) {
                    addressEditId = -1;
                    isEditAddress = false;
                    userProfile = profileResponse.getProfileinfo().getProfile();
                    // The full response is also stored locally under the login response key.
                    LocalStore.storeObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, profileResponse);
                    // The old adapter is emptied before populateAddressDetails builds a new list
                    // and a new adapter.
                    if (addressListAdapter != null) {
                        addressListAdapter.clear();
                        addressListAdapter.notifyDataSetChanged();
                    }
                    populateAddressDetails();
                } else {
                    String message = null;
                    // The message comes from the error message first, then the first entry of the
                    // error messages, then the top-level message.
                    if (profileResponse.getInfo() != null && profileResponse.getInfo().getError() != null && profileResponse.getInfo().getError().getMesssage() != null) {
                        message = profileResponse.getInfo().getError().getMesssage().toString();
                    } else if (profileResponse.getInfo() != null && profileResponse.getInfo().getErrorMessages() != null) {
                        message = profileResponse.getInfo().getErrorMessages()[0].toString();
                    } else {
                        message = profileResponse.getMessage().toString();
                    }
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    AbstractBaseActivity.hideProgressBar(rootView);
                }
            }
            // The success text is chosen from the request id; the profile fetch, id 200, is only
            // logged.
            if (requestId == ADD_ADDRESS_REQUEST) {
                Toast.makeText(mActivity, "Address added successfully.", Toast.LENGTH_SHORT).show();
            } else if (requestId == UPDATE_ADDRESS) {
                Toast.makeText(mActivity, "Address updated successfully.", Toast.LENGTH_SHORT).show();
            } else if (requestId == DELETE_ADDRESS) {
                Toast.makeText(mActivity, "Address deleted successfully.", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("", "fetched profile bean");
            }
        } else {
            addressEditId = -1;
            isEditAddress = false;
            deleteAddressID = "";
            addressEditField = "";
            addressDetailsAlertText.setVisibility(View.GONE);
            addressDetailsContentLayout.setVisibility(View.VISIBLE);
            AbstractBaseActivity.hideProgressBar(rootView);
            Toast.makeText(getActivity(), "Webservice Error",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the error, reveals the content and undoes any pending edit or delete, so the list
     * stays usable after a failed request.
     */
    @Override
    public void onWebServiceError(String error, int requestId) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        AbstractBaseActivity.hideProgressBar(rootView);
        addressDetailsContentLayout.setVisibility(View.VISIBLE);
        addressDetailsAlertText.setVisibility(View.GONE);
        addressEditId = -1;
        isEditAddress = false;
        deleteAddressID = "";
        addressEditField = "";
    }

    /**
     * Opens the tapped address for editing. Its entity id becomes the update target and its
     * position is kept in addressEditId. The role is cleared here, and openAddAddressView sets it
     * again from the address.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            final Billingaddress listItem = (Billingaddress) parent.getItemAtPosition(position);
            isEditAddress = true;
            addressId = listItem.getEntity_id();
            addressEditId = position;
            addressEditField = "";
            openAddAddressView(listItem);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Tag 1 marks the delete confirmation opened from a row's delete button; other tags do nothing
     * here.
     */
    @Override
    public void onPositiveButtonClicked(int tag) {
        if (tag == 1) {
            deleteAddressFromServer();
        }
    }

    /**
     * Cancelling any dialog drops the pending delete and edit state.
     */
    @Override
    public void onNegativeButtonClicked(int tag) {
        addressEditId = -1;
        isEditAddress = false;
        deleteAddressID = "";
        addressEditField = "";
    }

    /**
     * Sends the id recorded by the delete button together with the session key. The reply arrives
     * with request id 400 and, when it carries profile info, rebuilds the list. This local request
     * object is separate from the field of the same name.
     */
    private void deleteAddressFromServer() {
        DeleteAddressRequest addNewAddressRequest = new DeleteAddressRequest();
        addNewAddressRequest.setAddress_id(deleteAddressID);
        addNewAddressRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
        WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.DELETE_ADDRESS_URL, "post", DELETE_ADDRESS, LoginResponse.class);
        service.setContentType(ContentType.JSON);
        service.setAccept(Accept.JSON);
        service.setRequest(addNewAddressRequest, SerializerType.JSON);
        WebServiceManager webServiceManager = new WebServiceManager(this, getActivity());
        webServiceManager.setShowProgress(true).execute(service);
    }

    /**
     * Uses the first address line's window token to hide the keyboard for the form. Before any
     * form has been opened that field is null and nothing happens.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (dialogAddressLine1 != null) {
            inputManager.hideSoftInputFromWindow(dialogAddressLine1.getWindowToken(), 0);
        }
    }
}
