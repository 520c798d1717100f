/*
 * Shows one gift certificate and lets the user add it to the cart or the wishlist. onCreateView
 * inflates the layout and injects the views, then onViewCreated starts a GET for the certificate.
 * The network callbacks flow into onWebServiceCompleted, which routes each response by its request
 * code: the fetch fills the screen, the cart and wishlist posts produce toasts. The fetched
 * GiveCertificateInfo is kept in localGgiveInfo, and the gallery arrows and the add-to-cart
 * request read it, so they need the fetch to have completed first. Guests who try the wishlist get
 * a dialog whose positive button opens RegistrationActivity.
 */
package com.zalmerio.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmerio.android.adapters.ViewPagerAdapter;
import com.zalmerio.android.domain.AddWishListRequest;
import com.zalmerio.android.domain.GiveCertificateAddToCart;
import com.zalmerio.android.domain.GiveCertificateInfo;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.WishlistResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.RegistrationActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.PopoverView;
import com.zalmerio.app.R;
import com.zalmerio.helper.ZalmeRioAlert;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class GiftCertificateDetailsFragmentForTab extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener,
        PopoverView.PopoverViewDelegate, DialogActions  {

    /**
     * Filled by the generated view injector during ButterKnife.inject in onCreateView. Every
     * annotated field stays null until then.
     */
    @InjectView(R.id.fragment_giftcertificate_productdetails_textview)
    TextView productDescriptionText;

    @InjectView(R.id.fragment_giftcertificate_details_scrollview)
    ScrollView parentScrollView;

    @InjectView(R.id.fragment_giftcertificate_productdetails_button_addtowishlist)
    Button addToWishlistBt;

    @InjectView(R.id.fragment_giftcertificate_productdetails_viewpager)
    ViewPager imageViewpager;

    @InjectView(R.id.fragment_give_tomail_edittext)
    EditText toMailEditText;

    @InjectView(R.id.fragment_giftcertificate_details_title_textview)
    TextView fragmentGiftItemTitle;

    @InjectView(R.id.fragment_productdetails_viewpager_right_swipe)
    ImageView galleryRightArrow;

    @InjectView(R.id.fragment_giftcertificate_productdetails_description_scrollview)
    ScrollView descriptionScrollView;

    @InjectView(R.id.fragment_giftcertificate_productdetails_button_addtocart)
    Button addToCartBtn;

    @InjectView(R.id.fragment_give_amount_spinner)
    Spinner cardAmountSpinner;

    @InjectView(R.id.fragment_giftcertificate_productdetails_horizontalpicker_quantity)
    HorizontalNumberPicker quantityNumberPicker;

    @InjectView(R.id.fragment_productdetails_viewpager_left_swipe)
    ImageView galleryLeftArrow;

    @InjectView(R.id.fragment_giftcertificate_productdetails_textview_pricevalue)
    TextView itemNo;

    /**
     * Collects the fetched image URLs, appended on each successful population.
     */
    ArrayList<String> imageUrlList = new ArrayList<String>();

    /**
     * The request codes come back as requestId in onWebServiceCompleted and select the branch that
     * handles the response, so they must stay distinct.
     */
    private static final int GIVEINFO_FETCH_REQUEST_CODE = 200;
    private static final int GIVE_ADDTO_CART_BTN_REQUEST_CODE = 300;

    public static final String TAG = "GiftCertificateDetailsFragmentForTab";

    private int ADD_TO_WISHLIST_REQUEST = 500;
    private ZalmeRioDialog zalmeRioDialog;
    private View shareLinearLayout;


    /**
     * Read only in the error branch of the fetch response; nothing in this class assigns it.
     */
    GiveCertificateInfo giveInfo;
    /**
     * Holds the last fetched certificate. showGalleryArrowsOnDemand, the arrow clicks and the
     * add-to-cart request read its image list and product id.
     */
    GiveCertificateInfo localGgiveInfo;

    /**
     * Image URLs of the certificate; the first entry is tagged onto the footer share layout.
     */
    String[] imageShareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across activity recreation such as rotation, so fetched
        // data in fields survives while the views are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    /**
     * Kept so the progress bar calls and the view-pager resize can find views after onCreateView
     * returns.
     */
    View rootView;


    /**
     * Resizes the view pager height when the device configuration (orientation) changes.
     */
    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        // The pager height is recomputed for the new orientation.
        resizeViewPagerLayout();
    }

    /**
     * following code has been set to refresh view pager height
     * based on orientation
     */
    private void resizeViewPagerLayout() {
        try {
            // Needs rootView; if it is called before onCreateView, the resulting exception is
            // caught and logged below.
            final View viewPagerLayout = this.rootView.findViewById(R.id.fragment_giftcertificate_viewpager_layout);
            // Posting defers the resize until the layout's queued work runs. The layout and the
            // tablet flag are then passed to setViewPagerHeight.
            viewPagerLayout.post(new Runnable() {
                @Override
                public void run() {
                   setViewPagerHeight(viewPagerLayout, AbstractBaseActivity.isTablet);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            super.onCreateView(inflater, container, savedInstanceState);
            Log.d(TAG, "onCreateView()");
            this.rootView = inflater.inflate(R.layout.fragment_gift_certificate_details_for_tab, container, false);
            // Must precede every use of the injected fields below, including the touch listeners
            // and the editor listener.
            ButterKnife.inject(this, rootView);

            /**
             * Show the footer share layout for this view, so that the user can easily perform share activity.
             */
            try {
                // The share icon belongs to the host activity's footer, not to this fragment's
                // layout. A missing view gives a NullPointerException, which is only logged.
                shareLinearLayout = getActivity().findViewById(R.id.activity_footer_share_icon_layout);
                shareLinearLayout.setVisibility(View.VISIBLE);
            } catch(NullPointerException npe) {
                npe.printStackTrace();
            }

            // Touching the outer scroll view re-allows interception by the description's parent.
            // Returning false leaves normal scrolling intact.
            parentScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    descriptionScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });


            descriptionScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the description asks its parent not to intercept, so the inner
                    // scroll view keeps the gesture instead of the outer one scrolling.
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    return false;
                }
            });
            ApplyTypeFace.getParentView(getActivity(), addToCartBtn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered outside the try above, so it runs even if part of that setup threw.
        toMailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                // Either a hardware Enter key or the IME Done action hides the soft keyboard.
                // Returning false still lets the default editor action run.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    handled = true;
                if (handled || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(toMailEditText.getWindowToken(), 0);
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts here because it needs parentScrollView and rootView, which exist only
        // once the view has been created.
        fetchGiveDetailsFromServer();
    }

    /**
     * To fetch Gift certificate details.
     */
    private void fetchGiveDetailsFromServer() {
        // Content stays hidden until populateItemsToFragment makes it visible after a successful
        // fetch.
        parentScrollView.setVisibility(View.GONE);
        AbstractBaseActivity.showProgressBar(rootView);
        Request mRequest = new Request();
        mRequest.setSessionKey(CommonUtils.getSessionID(getActivity()));
        WebServiceArgs mArgs = new WebServiceArgs(ZalmeRioConstants.GIVE_CERTIFICATE_URL, "get",
                GIVEINFO_FETCH_REQUEST_CODE, GiveCertificateInfo.class);
        mArgs.setContentType(WebServiceArgs.ContentType.JSON);
        mArgs.setAccept(WebServiceArgs.Accept.JSON);
        mArgs.setRequest(mRequest, SerializerFactory.SerializerType.JSON);
        WebServiceManager mWsManager = new WebServiceManager(this, getActivity());
        // The manager's own progress is off here because this fragment shows its own bar in
        // rootView. onWebServiceCompleted or onWebServiceError hides it again.
        mWsManager.setShowProgress(false);
        mWsManager.execute(mArgs);
    }

    @Override
    public void onWebServiceCompleted(Object data, int requestId) {
        // A null response skips all handling, but the progress bar is still hidden at the end.
        if (data != null) {
            try {

                if (requestId == GIVEINFO_FETCH_REQUEST_CODE) {
                    localGgiveInfo = (GiveCertificateInfo) data;

                    // Population runs only when giveInfo is null and the response is non-null.
                    // Otherwise a toast message is taken from the info error, then the first error
                    // message, then the top-level message.
                    if (giveInfo == null && localGgiveInfo != null) {
                        populateItemsToFragment(localGgiveInfo);
                    } else {
                        String message;
                        if (giveInfo.getInfo() != null && giveInfo.getInfo().getError() != null && giveInfo.getInfo().getError().getMesssage() != null) {
                            message = giveInfo.getInfo().getError().getMesssage().toString();
                        } else if (giveInfo.getInfo() != null && giveInfo.getInfo().getErrorMessages() != null) {
                            // An empty errorMessages array throws here; the catch below logs it
                            // and no toast appears.
                            message = giveInfo.getInfo().getErrorMessages()[0].toString();
                        } else {
                            message = giveInfo.getMessage().toString();
                        }

                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                } else if (requestId == ADD_TO_WISHLIST_REQUEST) {
                    WishlistResponse response = (WishlistResponse) data;
                    // Success is judged by a non-empty products array in the response. Anything
                    // else falls back to the same three-step error message choice.
                    if (response.getProducts() != null && (response.getProducts().length > 0)) {
                        Toast.makeText(getActivity(), "Product has been added to wishlist successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        String message;
                        if (response.getInfo() != null && response.getInfo().getError() != null && response.getInfo().getError().getMesssage() != null) {
                            message = response.getInfo().getError().getMesssage().toString();
                        } else if (response.getInfo() != null && response.getInfo().getErrorMessages() != null) {
                            message = response.getInfo().getErrorMessages()[0].toString();
                        } else {
                            message = response.getMessage().toString();
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                } else if (requestId == GIVE_ADDTO_CART_BTN_REQUEST_CODE) {
                    MyCartResponse myCartResponse = (MyCartResponse) data;
                     if (myCartResponse != null) {
                        // A null code means success, and the item count must also be present
                        // before the cart is updated.
                        if(myCartResponse.getCode() == null) {
                            if (myCartResponse.getItemCount() != null) {
                                Toast.makeText(getActivity(), "Gift card has been successfully added to the cart.", Toast.LENGTH_LONG).show();
                                // The count is trimmed and cut at the first dot before storage
                                // under cart_count; for example "3.0" becomes "3" and "12" stays
                                // "12". The dot is escaped because split takes a regex.
                                LocalStore.storeObject(getActivity(), "cart_count", myCartResponse.getItemCount().trim().split("\\.")[0]);
                                // The form is reset for another gift card: the email is cleared,
                                // the spinner goes back to its placeholder at index 0 and the
                                // quantity goes back to 1.
                                toMailEditText.setText("");
                                cardAmountSpinner.setSelection(0);
                                quantityNumberPicker.setValue(1);
                            }
                        } else {
                            String message;
                            if (myCartResponse.getInfo() != null && myCartResponse.getInfo().getError() != null && myCartResponse.getInfo().getError().getMesssage() != null) {
                                message = myCartResponse.getInfo().getError().getMesssage().toString();
                            } else if (myCartResponse.getInfo() != null && myCartResponse.getInfo().getErrorMessages() != null) {
                                message = myCartResponse.getInfo().getErrorMessages()[0].toString();
                            } else {
                                message = myCartResponse.getMessage().toString();
                            }
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        AbstractBaseActivity.hideProgressBar(rootView);

    }

    @Override
    public void onWebServiceError(String error, int requestCode) {
        // Failures are only logged and the progress bar hidden; the user sees no message.
        Log.e(TAG, error);
        AbstractBaseActivity.hideProgressBar(rootView);
    }

    /**
     * To bind Gift certificate data details to the respective fields.
     */
    private void populateItemsToFragment(GiveCertificateInfo giveCertificateInfo) {
        if (giveCertificateInfo != null) {
            // Without a price list nothing is bound and the scroll view stays hidden.
            if (giveCertificateInfo.getPrices() != null) {
                Log.d("---->>>Give Certificate Populated-->>", "Give Certificate Info ");
                resizeViewPagerLayout();

                /**
                 * The following will be shared when the user hit footer share icon.
                 */
                try {
                    String shareLink = null;
                    // The share link prefers getSharelink and falls back to getAndroidShareLink
                    // when that is null. The result is handed to the activity for the footer share
                    // icon.
                    if (giveCertificateInfo.getSharelink() != null) {
                        shareLink = giveCertificateInfo.getSharelink();
                    } else {
                        shareLink = giveCertificateInfo.getAndroidShareLink();
                    }
                    AbstractBaseActivity.setShareLink(shareLink);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }

                // Locale.US keeps the upper-casing the same whatever the device locale is.
                fragmentGiftItemTitle.setText(giveCertificateInfo.getName().toString().toUpperCase(Locale.US));
                ArrayList<String> priceList = new ArrayList<String>();
                // The placeholder at index 0 marks "no amount chosen". onAddTocartBtnClick
                // compares the selection against this exact text, and the cart reset selects it
                // again.
                priceList.add("Gift Amount");
                priceList.addAll(giveCertificateInfo.getPrices());
                ArrayAdapter<String> amountAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, priceList);
                cardAmountSpinner.setAdapter(amountAdapter);
                productDescriptionText.setText(giveCertificateInfo.getShortDescription());
                // itemNo displays the product id, and onAddToWishlistBtnClick parses that text
                // back into an integer.
                itemNo.setText(giveCertificateInfo.getProductId());
                if (giveCertificateInfo.getImageUrl() != null) {
                    // The same image array feeds the pager adapter, the arrow setup and
                    // imageShareUrl.
                    imageUrlList.addAll(Arrays.asList(giveCertificateInfo.getImageUrl()));
                    ViewPagerAdapter mAdapter = new ViewPagerAdapter(getActivity(), giveCertificateInfo.getImageUrl());
                    imageViewpager.setAdapter(mAdapter);
                    showGalleryArrowsOnDemand();
                    // for sharing image
                    imageShareUrl = giveCertificateInfo.getImageUrl();
                }
                parentScrollView.scrollTo(10, 10);
                // The content is shown only after every field above has been bound.
                parentScrollView.setVisibility(View.VISIBLE);

                try {
                    // With no images, imageShareUrl is null; the exception is caught and no share
                    // tag is set.
                    shareLinearLayout.setTag(R.string.image_share_link, imageShareUrl[0]);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Here we are adjusting image gallery arrow button if the image items are greater than
     * one it has to show right arrow in other cases it should be invisible.
     */
    private void showGalleryArrowsOnDemand() {
        try {
            // Initial arrows: more than one image shows the right arrow, page 0 hides the left
            // arrow, and exactly one image or no image list hides both.
            if (localGgiveInfo.getImageUrl() != null) {
                if (localGgiveInfo.getImageUrl().length > 1) {
                    galleryRightArrow.setVisibility(View.VISIBLE);
                }

                if (imageViewpager.getCurrentItem() == 0) {
                    galleryLeftArrow.setVisibility(View.GONE);
                } else {
                    galleryRightArrow.setVisibility(View.VISIBLE);
                }

                if (localGgiveInfo.getImageUrl().length == 1) {
                    galleryLeftArrow.setVisibility(View.GONE);
                    galleryRightArrow.setVisibility(View.GONE);
                }
            } else {
                galleryLeftArrow.setVisibility(View.GONE);
                galleryRightArrow.setVisibility(View.GONE);
            }

            imageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // This check uses the pager's attached child views, while the last-page check
                    // below uses the image count. For example, with 3 images on page 2, the right
                    // arrow hides and the left shows.
                    if (imageViewpager.getCurrentItem() == 0 && imageViewpager.getChildCount() == 1) {
                        galleryLeftArrow.setVisibility(View.GONE);
                        galleryRightArrow.setVisibility(View.GONE);
                    } else if (imageViewpager.getCurrentItem() == 0 && imageViewpager.getChildCount() > 0) {
                        galleryLeftArrow.setVisibility(View.GONE);
                        galleryRightArrow.setVisibility(View.VISIBLE);

                    } else if (imageViewpager.getCurrentItem() == localGgiveInfo.getImageUrl().length - 1) {
                        galleryRightArrow.setVisibility(View.GONE);
                        galleryLeftArrow.setVisibility(View.VISIBLE);
                    } else {
                        galleryLeftArrow.setVisibility(View.VISIBLE);
                        galleryRightArrow.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int paramInt) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_productdetails_viewpager_left_swipe)
    public void onGalleryLeftIconClicked() {
        try {
            // Moves back one page. Landing on page 0 hides the left arrow; any other page shows
            // both.
            imageViewpager.setCurrentItem(imageViewpager.getCurrentItem() - 1);
            if (imageViewpager.getCurrentItem() == 0) {
                galleryLeftArrow.setVisibility(View.GONE);
                galleryRightArrow.setVisibility(View.VISIBLE);
            } else {
                galleryLeftArrow.setVisibility(View.VISIBLE);
                galleryRightArrow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_productdetails_viewpager_right_swipe)
    public void onGalleryRightIconClicked() {
        try {
            // Moves forward one page and compares against the last index. For example, with 4
            // images, moving to page 3 equals 4 - 1, so the right arrow hides.
            imageViewpager.setCurrentItem(imageViewpager.getCurrentItem() + 1);
            if (imageViewpager.getCurrentItem() == localGgiveInfo.getImageUrl().length - 1) {
                galleryRightArrow.setVisibility(View.GONE);
                galleryLeftArrow.setVisibility(View.VISIBLE);
            } else {
                galleryLeftArrow.setVisibility(View.VISIBLE);
                galleryRightArrow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_giftcertificate_productdetails_button_addtocart)
    public void onAddTocartBtnClick() {

        String email = toMailEditText.getText().toString();

        // Checks run in order: the amount placeholder first, then an empty email, then email
        // format. Only the format failure is shown as an error on the field rather than as a
        // toast.
        if (cardAmountSpinner.getSelectedItem().toString().equalsIgnoreCase("Gift Amount")) {
            Toast.makeText(getActivity(), "Gift amount is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
        } else if (FieldValidator.isEmpty(toMailEditText)) {
            Toast.makeText(getActivity(), "Email address is empty. Please fill in the empty field to proceed.", Toast.LENGTH_SHORT).show();
        } else if (!FieldValidator.isEmail(email)) {
            toMailEditText.setError(ZalmeRioAlert.INVALID_EMAIL_ADDRESS);
        } else {
            GiveCertificateAddToCart addTocartFromGive = new GiveCertificateAddToCart();
            // Guests send the guest session key; signed-in users send the stored session id.
            if (AbstractBaseActivity.isGuestUser) {
                addTocartFromGive.setSessionKey(AbstractBaseActivity.guestSessionKey);
                Log.d(TAG, "Adding gift card to cart as guest user");
            } else
                addTocartFromGive.setSessionKey(CommonUtils.getSessionID(getActivity()));

            // The amount label is stripped of "$" and ".00", so "$25.00" becomes "25" and parses
            // to 25. The label must reduce to a plain integer for parseInt.
            String interString = cardAmountSpinner.getSelectedItem().toString().replace("$", "").replace(".00", "");
            // The product id comes from localGgiveInfo, so the fetch must have completed before a
            // cart request can be built.
            addTocartFromGive.setProductId(Integer.parseInt(localGgiveInfo.getProductId()));
            addTocartFromGive.setProductQuantity(Integer.parseInt(String.valueOf(quantityNumberPicker.getValue())));
            addTocartFromGive.setCardAmount(Integer.parseInt(interString));
            addTocartFromGive.setMailToEmail(toMailEditText.getText().toString());

            sendRewuestToServerForCart(addTocartFromGive);
        }
    }

    private void sendRewuestToServerForCart(GiveCertificateAddToCart addTocartFromGive) {
        try {
            WebServiceArgs mArgs = new WebServiceArgs(ZalmeRioConstants.GIVE_ADDTO_CART_URL, "post",
                    GIVE_ADDTO_CART_BTN_REQUEST_CODE, MyCartResponse.class);
            mArgs.setContentType(WebServiceArgs.ContentType.JSON);
            mArgs.setAccept(WebServiceArgs.Accept.JSON);
            mArgs.setRequest(addTocartFromGive, SerializerFactory.SerializerType.JSON);
            WebServiceManager mWsManager = new WebServiceManager(this, getActivity());
            // Unlike the fetch, this call lets the manager show its own progress.
            mWsManager.setShowProgress(true);
            mWsManager.execute(mArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_giftcertificate_productdetails_button_addtowishlist)
    public void onAddToWishlistBtnClick() {

        // Guests get a dialog instead of a request. Its positive button opens RegistrationActivity
        // through onPositiveButtonClicked.
        if (AbstractBaseActivity.isGuestUser) {
            zalmeRioDialog = new ZalmeRioDialog(getActivity());
            zalmeRioDialog.setDialogActions(this);
            zalmeRioDialog.showMessage(getResources().getString(R.string.app_name),
                    ZalmeRioAlert.GUEST_USER_WISHLIST_ADDITION, "Ok", "Cancel", true, 0);
        } else {
            try {
                AddWishListRequest addWishListRequest = new AddWishListRequest();
                addWishListRequest.setSession_key(CommonUtils.getSessionID(getActivity()));
                // The product id is read back from the itemNo text set in populateItemsToFragment,
                // so that text must be numeric.
                addWishListRequest.setProductId(Integer.parseInt((String) itemNo.getText()));
                WebServiceArgs mArgs = new WebServiceArgs(ZalmeRioConstants.ADD_TO_WISHLIST_URL, "post",
                        ADD_TO_WISHLIST_REQUEST, WishlistResponse.class);
                mArgs.setContentType(WebServiceArgs.ContentType.JSON);
                mArgs.setAccept(WebServiceArgs.Accept.JSON);
                mArgs.setRequest(addWishListRequest, SerializerFactory.SerializerType.JSON);
                WebServiceManager mWsManager = new WebServiceManager(this, getActivity());
                mWsManager.setShowProgress(true);
                mWsManager.execute(mArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The PopoverView delegate callbacks are all left empty.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Every positive click opens registration, whatever the request code; the guest wishlist
        // dialog passes 0.
        Intent switchIntent = new Intent(getActivity(), RegistrationActivity.class);
        startActivity(switchIntent);
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }
}
