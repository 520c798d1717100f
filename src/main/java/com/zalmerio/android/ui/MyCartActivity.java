package com.zalmerio.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.MyCartListAdapter;
import com.zalmerio.android.adapters.ShippingTypeListAdapter;
import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.CategoryResponse;
import com.zalmerio.android.domain.CreditCardListResponse;
import com.zalmerio.android.domain.DeleteCartRequest;
import com.zalmerio.android.domain.EmptyCartResponse;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.FedexMethods;
import com.zalmerio.android.domain.GiftCertificateRequest;
import com.zalmerio.android.domain.GiftMessage;
import com.zalmerio.android.domain.GiftMessageRequest;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.PaymentRequest;
import com.zalmerio.android.domain.PlaceOrderResponse;
import com.zalmerio.android.domain.PrivacyPolicyResponse;
import com.zalmerio.android.domain.Product;
import com.zalmerio.android.domain.PromoCodeRequest;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.ShippingMethodsResponse;
import com.zalmerio.android.domain.UpdateCartRequest;
import com.zalmerio.android.domain.UpdateShippingTypeRequest;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.DimenUtil;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceArgs.Accept;
import com.pelrovex.ws.core.WebServiceArgs.ContentType;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own web service listener, dialog action handler and click listener. All callbacks
 * land in this class and are told apart by request code, dialog tag or view identity.
 */
public class MyCartActivity extends AbstractBaseActivity implements
        WebService.OnWebServiceCompletedListener,DialogActions, View.OnClickListener {

    /**
     * List of cart rows. onCreate switches its swipe behaviour on or off depending on review mode.
     */
    @InjectView(R.id.activity_my_cart_listview)
    SwipeListView mycartListView;

    @InjectView(R.id.activity_my_cart_content_layout)
    RelativeLayout cartContentLayout;

    /**
     * Footer badge showing the cart item count. It is looked up with findViewById after the base
     * class init instead of being injected, and is set to "0" whenever the cart empties.
     */
    Button cartCountButton;

    private Button exclusivesCountButton;

    ImageView menuIcon;

    /**
     * Rebuilt as a new list from the response's products on every redraw and handed to a freshly
     * created adapter.
     */
    private List<Product> productsList = new ArrayList<Product>();

    /**
     * Replaced by a new instance on every redraw with products. The delete and quantity listeners
     * are attached to each new instance right after it is created.
     */
    private MyCartListAdapter myCartListAdapter;

    /**
     * Footer fragment passed to UpdateFooterCountValues when the screen is left with back or
     * restarted.
     */
    public ToDoListFragment toDoListFragment;

    @InjectView(R.id.activity_my_cart_continue_shopping_button)
    Button continueShoppingButton;

    @InjectView(R.id.activity_my_cart_gift_message_text)
    TextView giftCertificateText;

    @InjectView(R.id.activity_my_cart_promocode_text)
    TextView promocodeText;

    @InjectView(R.id.activity_my_cart_shipping_text)
    TextView shippingPriceText;

    @InjectView(R.id.activity_my_cart_shipping_value)
    TextView shippingPriceTextValue;

    @InjectView(R.id.activity_my_cart_sub_total_price)
    TextView subTotalPriceText;

    @InjectView(R.id.activity_my_cart_checkout_button)
    Button checkoutButton;

    @InjectView(R.id.activity_my_cart_local_tax_value)
    TextView localTaxPriceText;

    @InjectView(R.id.activity_my_cart_total_value)
    TextView totalPriceText;

    @InjectView(R.id.activity_my_cart_rate_policy_button)
    Button ratesPoliciesButton;

    @InjectView(R.id.activity_my_cart_parent_content_layout)
    ScrollView parentContentLayout;

    /**
     * Request codes tag each web service call. onWebServiceCompleted and onWebServiceError compare
     * the returned code against these values to decide how to treat a reply, so every code,
     * including the static ones declared further down, must stay distinct. A code not matched in
     * the handler is passed to the base class.
     */
    private int FETCH_CART_REQUEST = 100;

    private int ADD_CART_REQUEST = 300;

    private int DELETE_CART_REQUEST = 150;

    private int CART_EMPTY_REQUEST = 600;

    private int UPDATE_CART_REQUEST = 700;

    private int FETCH_SHIPPING_TYPE_REQUEST = 800;

    private int UPDATE_SHIPPING_TYPE_REQUEST = 900;

    private int FETCH_RATES_POLICY_REQUEST = 550;

    private int POST_GIFT_MESSAGE_REQUEST = 650;

    private int POST_PROMO_CODE_REQUEST = 750;

    private int POST_GIFT_CERTIFICATE_REQUEST = 850;

    private int CANCEL_GIFT_MESSAGE_REQUEST = 350;

    /**
     * Latest shipping method list. createRadioButtonsFrorShippingTypes reads it to build one radio
     * button per method.
     */
    ShippingMethodsResponse shippingMethodsResponse;

    /**
     * Shared message dialog. The integer passed with each message comes back in
     * onPositiveButtonClicked and selects the action to run.
     */
    private ZalmeRioDialog zalmeRioDialog = null;

    /**
     * Holds either the shipping method picker or the rates and policy dialog, whichever was opened
     * last, because both openShippingTypeView and openRatesPoliciesView assign it.
     */
    Dialog shippingTypeDialog;

    /**
     * Radio group inside the shipping dialog. Each button's id is its index plus one and its tag
     * is the method code.
     */
    RadioGroup shippingMethodsListView;

    TextView subHeaderLayout;

    RelativeLayout subheaderView;

    ImageView footerPhoneIcon;

    View shareLayout;

    ImageView dialogCloseButton;

    Button shippingTypeSubmitButton;

    ShippingTypeListAdapter shippingTypeListAdapter;

    TextView footerPhoneText;

    ImageView subheader_back_icon;

    /**
     * Visible only in review mode, or when the server says shipping is required. A click fetches
     * the shipping methods and opens the picker.
     */
    @InjectView(R.id.activity_my_cart_shipping_edit_button)
    ImageView shippingEditButton;

    @InjectView(R.id.activity_my_cart_shipping_edit_button)
    ImageButton shippingPriceEditButton;

    /**
     * Latest cart snapshot. Every cart-related reply overwrites it, error replies included, and
     * the checkout logic, promo and certificate removal, and gift message prefill all read it.
     */
    private MyCartResponse myCartResponse;

    private EmptyCartResponse emptyCartResponse;

    /**
     * placeOrder is the review-mode switch taken from the intent. emptyCart asks onBackPressed to
     * empty the server cart once. isCartExpired mirrors the CART_EXPIRED preference.
     */
    private boolean placeOrder, emptyCart, isCartExpired;

    private CreditCardListResponse creditCardListResponse;

    /**
     * Item id of the row awaiting delete confirmation. It is set when the delete button is tapped
     * and cleared on cancel, on any web service error, and when the delete reply arrives.
     */
    private String productId = "";

    /**
     * Becomes true once a shipping update succeeds. While it is false in review mode and the edit
     * button is visible, checkout asks the user to pick a method. A failed shipping update or any
     * exception in the reply handler resets it.
     */
    private boolean isShippingTypeSelected = false;

    Button exclusivesButton;

    private static final String TAG = "MyCartActivity";

    /**
     * Card list and place order codes share the same dispatch as the instance codes above.
     */
    private static final int CARD_LIST_INFO_FETCH_REQUEST = 450;

    private static final int PLACE_ORDER_TO_CART = 124;

    /**
     * The gift message and promo dialogs are created anew each time they open. The input fields
     * below are re-bound to the new dialog's views at that point and stay null until the first
     * opening.
     */
    private Dialog giftMessageDialog = null, promocodeDialog = null;

    private EditText giftMessageToText, giftMessageFromText, giftMessageText,
            promocodeCodeText, promocodeGiftCertificateText;

    private ImageView giftWrapCheckbox, giftMessageCloseButton,
            promocodeCloseButton;

    @InjectView(R.id.activity_my_cart_gift_message_cancel_button)
    ImageView giftMessageUndoButton;

    private LinearLayout giftWrapCheckboxLayout;

    private Button giftMessageSubmitButton, promocodeSubmitButton;

    private Typeface tf;

    @InjectView(R.id.activity_my_cart_discount_value)
    TextView cartDiscountValue;

    @InjectView(R.id.activity_my_cart_discount_layout)
    RelativeLayout cartDiscountLayout;

    @InjectView(R.id.activity_my_cart_discount_cancel_button)
    ImageView cartDiscountCancelButton;

    @InjectView(R.id.activity_my_cart_gift_certificate_value)
    TextView cartGiftCertificateValue;

    @InjectView(R.id.activity_my_cart_gift_certificate_layout)
    RelativeLayout cartGiftCertificateLayout;

    @InjectView(R.id.activity_my_cart_gift_certificate_cancel_button)
    ImageView cartGiftCertificateCancelButton;

    /**
     * Tell the promo and gift certificate replies whether to report a removal or an application. A
     * successful reply and the negative button both clear them.
     */
    private boolean isPromoCodeRemoved = false,
            isGiftCertificateRemoved = false;

    /**
     * Passed to each new MyCartListAdapter. It is true in review mode so row quantities cannot be
     * edited.
     */
    boolean disableQuantityEditText = false;

    /**
     * Shared by two preference files. onCreate leaves it pointing at HELP_SCREEN; onResume and
     * onNewIntent repoint it to CART_EXPIRATION before writing.
     */
    SharedPreferences.Editor editor;
    /**
     * Help overlay views for the delete gesture. A tap on either one hides both.
     */
    private ImageView helpscreen_imageview;
    private ImageView overlayLayout;

    /**
     * Builds the screen in a fixed order: layout, expiry check, help overlay, dialog setup, view
     * injection, base init, header and footer, review mode, listeners, then the cart request.
     * Later steps rely on views bound by earlier ones.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // All setup sits in one try, so any exception prints its trace and skips the remaining
        // steps, including the cart fetch.
        try {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_my_cart_content);

            overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
            helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);

            // If a cart-expired flag is still in preferences, the server cart is emptied now and
            // the flag cleared. emptyCart is also raised so that onBackPressed empties the cart
            // once more.
            SharedPreferences settings =
                    getSharedPreferences("CART_EXPIRATION", Context.MODE_PRIVATE);
            editor = settings.edit();
            isCartExpired = settings.getBoolean("CART_EXPIRED", false);
            if (emptyCart) {
                emptyCart = false;
                emptyCartFromServer();
            }

            if (isCartExpired) {

                emptyCartFromServer();
                emptyCart = true;
                editor.putBoolean("CART_EXPIRED", false);
                editor.commit();


            }

            // The delete help overlay shows only while DELETE_HELPSCREEN_COUNT is 0. The count is
            // written as 1 straight away, so the overlay appears on the first visit only.
            SharedPreferences pref = getSharedPreferences("HELP_SCREEN", Context.MODE_PRIVATE);
            editor = pref.edit();
            int helpScreenCount = pref.getInt("DELETE_HELPSCREEN_COUNT", 0);
            if (helpScreenCount == 0) {

                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setClickable(true);
                overlayLayout.setFocusable(true);
                overlayLayout.setOnClickListener(this);
                helpscreen_imageview.setVisibility(View.VISIBLE);
                helpscreen_imageview.setOnClickListener(this);
                editor.putInt("DELETE_HELPSCREEN_COUNT", 1);
                editor.commit();

            } else {
                helpscreen_imageview.setVisibility(View.INVISIBLE);
                overlayLayout.setVisibility(View.INVISIBLE);
            }


            // Locks the screen to portrait, following the sensor between normal and reverse
            // portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            // The dialog and its action callback must exist before any later click or reply tries
            // to show a confirmation.
            zalmeRioDialog = new ZalmeRioDialog(this);

            zalmeRioDialog.setDialogActions(this);

            // Injection must run before any injected field is touched below, such as
            // checkoutButton, shippingEditButton and the discount controls.
            ButterKnife.inject(this, this);

            // Stores the products exclusive type and asks the base class to load exclusives before
            // its init runs.
            LocalStore.storeObject(this, "EXCLUSIVE_TYPE",
                    ExclusivesType.PRODUCTS.getStatusCode());

            super.setLoadExclusives(true);

            super.init();

            initializeHeaderFooterElements();

            // Looked up after super.init and the header setup, since these buttons belong to the
            // shared footer layout.
            cartCountButton = (Button) findViewById(R.id.cart_count_button);

            exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);

            // Tablets get no exclusives action in the header; phones get all three.
            if (CommonUtils.isTablet(MyCartActivity.this)) {
                showActions(new Action[]{Action.VIEW_CART, Action.VIEW_ACCOUNT});
            } else {
                showActions(new Action[]{Action.VIEW_CART,
                        Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT});

            }

            // Review mode turns checkout into place order, shows the shipping edit button, and
            // disables both swiping and quantity edits. The flag has to be read here, before
            // setListeners, which uses it to decide which discount controls get listeners.
            if (getIntent() != null) {

                placeOrder = getIntent().getBooleanExtra(
                        "place_order", false);

                if (placeOrder) {

                    checkoutButton.setText("PLACE ORDER");

                    shippingEditButton.setVisibility(View.VISIBLE);

                    disableSwipeListener();

                    disableQuantityEditText = true;

                } else {

                    checkoutButton.setText("CHECKOUT");

                    shippingEditButton.setVisibility(View.GONE);

                    setSwipeListener();
                    disableQuantityEditText = false;
                }
            }

            // Must run after placeOrder is known.
            setListeners();

            // Starts the asynchronous cart load. The screen is filled in later from
            // onWebServiceCompleted.
            fetchCartListFromServer();
            // The typeface is loaded from assets and applied only to the two tappable labels.
            // createRadioButtonsFrorShippingTypes loads its own copy.
            tf = Typeface.createFromAsset(MyCartActivity.this.getAssets(),
                    "fonts/CronosPro-Regular.otf");
            giftCertificateText.setTypeface(tf);
            promocodeText.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used in review mode. Sets the front view id to 0 and the mode to none, so rows cannot be
     * swiped open to reveal the delete view.
     */
    private void disableSwipeListener() {

        mycartListView.setSwipeFrontView(0);
        mycartListView.setSwipeMode(SwipeListView.SWIPE_MODE_NONE);
    }



    /**
     * Checks expiry only for guest users. An expired cart is emptied on the server and the flag
     * cleared, so this fires once per expiry. emptyCart is raised as well, so onBackPressed sends
     * one more empty request.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (isGuestUser) {

            SharedPreferences pref =
                    getSharedPreferences("CART_EXPIRATION", Context.MODE_PRIVATE);
            isCartExpired = pref.getBoolean("CART_EXPIRED", false);
            if (isCartExpired) {

                Log.e("notification", "cart is expired permanently");
                editor = pref.edit();
                editor.putBoolean("CART_EXPIRED", false);
                editor.commit();
                emptyCart = true;
                emptyCartFromServer();
            }

        }
    }


    /**
     * Makes this activity the click handler for the main buttons. In review mode the gift message,
     * promo and both discount removal controls become non-clickable and get no listener, so those
     * edits are possible only in normal cart mode.
     */
    private void setListeners() {

        try {

            checkoutButton.setOnClickListener(this);

            continueShoppingButton.setOnClickListener(this);

            shippingEditButton.setOnClickListener(this);

            ratesPoliciesButton.setOnClickListener(this);

            if (placeOrder) {

                giftCertificateText.setClickable(false);

                promocodeText.setClickable(false);

                cartDiscountCancelButton.setClickable(false);

                cartGiftCertificateCancelButton.setClickable(false);

                giftMessageUndoButton.setClickable(false);

            } else {

                giftCertificateText.setOnClickListener(this);

                promocodeText.setOnClickListener(this);

                cartDiscountCancelButton.setOnClickListener(this);

                cartGiftCertificateCancelButton.setOnClickListener(this);

                giftMessageUndoButton.setOnClickListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the shared header and footer views, sets the subheader colour and footer icon, and
     * wires the menu icon. The whole block is in a try, so a missing view stops the rest of the
     * header setup without failing onCreate.
     */
    private void initializeHeaderFooterElements() {

        try {

            toDoListFragment = (ToDoListFragment) this
                    .getSupportFragmentManager().findFragmentById(
                            R.id.activity_todolistfragment);

            subheader_back_icon = (ImageView) findViewById(R.id.subheader_back_icon);

            subheader_back_icon.setOnClickListener(this);

            subheaderView = (RelativeLayout) findViewById(R.id.subheader_layout);

            subheaderView.setBackgroundColor(Color.parseColor("#7E7672"));

            subHeaderLayout = (TextView) findViewById(R.id.activity_fragment_wrapper_sub_header_text);

            footerPhoneIcon = (ImageView) findViewById(R.id.activity_footer_phone_icon);

            footerPhoneIcon.setImageResource(R.drawable.mycart_icon);

            footerPhoneText = (TextView) findViewById(R.id.activity_footer_phone_text);

            // Footer text starts as the screen title. populateCartItemsInsideListview later
            // replaces it with the grand total.
            footerPhoneText.setText("MY CART");

            menuIcon = (ImageView) findViewById(R.id.action_menu_icon);

            ApplyTypeFace.getParentView(this, localTaxPriceText);

            // Toggles the base class's sliding menu: it opens when hidden and returns to the
            // content when showing.
            menuIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!slidingMenu.isMenuShowing()) {
                        slidingMenu.showMenu();
                    } else {
                        slidingMenu.showContent();
                    }
                }
            });

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Installs swipe callbacks and sets both directions to reveal the row's back view. Every
     * callback except onMove disables sliding on the side menu.
     */
    private void setSwipeListener() {
        mycartListView.setSwipeListViewListener(new BaseSwipeListViewListener() {

            // Highlights the front view of the opened row. The row is looked up by position among
            // the list's current child views, and only FrameLayout children are recoloured.
            @Override
            public void onOpened(int position, boolean toRight) {
                super.onOpened(position, toRight);
                try {

                    slidingMenu.setSlidingEnabled(false);

                    if (mycartListView.getChildAt(position) instanceof FrameLayout) {

                        RelativeLayout frontView = (RelativeLayout) ((FrameLayout) mycartListView
                                .getChildAt(position)).findViewById(R.id.front);

                        frontView.setBackgroundColor(Color
                                .parseColor("#E5DFD1"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Puts back the normal row colour when a row closes.
            @Override
            public void onClosed(int position, boolean fromRight) {
                super.onClosed(position, fromRight);
                try {

                    slidingMenu.setSlidingEnabled(false);

                    if (mycartListView.getChildAt(position) instanceof FrameLayout) {

                        RelativeLayout frontView = (RelativeLayout) ((FrameLayout) mycartListView
                                .getChildAt(position)).findViewById(R.id.front);

                        frontView.setBackgroundColor(Color
                                .parseColor("#EFEFEF"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Dragging does nothing here and, unlike the other callbacks, leaves the sliding menu
            // setting as it is.
            @Override
            public void onMove(int position, float x) {
            }

            @Override
            public void onStartOpen(int position, int action, boolean right) {
                super.onStartOpen(position, action, right);
                slidingMenu.setSlidingEnabled(false);

            }

            @Override
            public void onStartClose(int position, boolean right) {
                super.onStartClose(position, right);
                slidingMenu.setSlidingEnabled(false);

            }

            // Tapping a row's front opens that product's detail screen when the front view's tag
            // holds a Product that has both an id and a category. Otherwise nothing happens beyond
            // resetting the row colour.
            @Override
            public void onClickFrontView(int position) {
                super.onClickFrontView(position);
                try {

                    slidingMenu.setSlidingEnabled(false);


                    RelativeLayout convertView = (RelativeLayout) mycartListView
                            .getChildAt(position);

                    RelativeLayout frontView = (RelativeLayout) convertView
                            .findViewById(R.id.front);

                    if (frontView != null
                            && (frontView
                            .getTag(R.string.front_view_wishlist_product_tag) != null)) {

                        frontView.setBackgroundColor(Color
                                .parseColor("#EFEFEF"));


                        Product product = (Product) frontView
                                .getTag(R.string.front_view_wishlist_product_tag);

                        if (product != null) {

                            String productID = product.getProductId();

                            CategoryResponse categoryResponse = product
                                    .getCategoryResponse();

                            if (productID != null && categoryResponse != null) {

                                // Tablets go through the category wrapper, phones straight to the
                                // phone detail screen with the right slider and shop flags off.
                                if (isTablet) {

                                    loadProductDetailsForTablet(
                                            categoryResponse, productID);

                                } else {

                                    Log.d(TAG, "productID receieved from myCart "+productID);
                                    Intent switchActivity = new Intent(MyCartActivity.this,ProductDetailActivityForPhone.class);

                                    switchActivity.putExtra("productID",
                                            productID);

                                    switchActivity.putExtra("showRightSlider", false);

                                    switchActivity.putExtra("isShop", false);

                                    startActivity(switchActivity);

                                    // The cart activity closes once the detail screen starts, so
                                    // returning does not come back to this instance.
                                    finish();

                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClickBackView(int position) {
                super.onClickBackView(position);

                slidingMenu.setSlidingEnabled(false);

            }
        });

        // Both swipe directions reveal the back view rather than dismissing the row.
        mycartListView.setSwipeMode(SwipeListView.SWIPE_MODE_BOTH);

        mycartListView.setSwipeActionLeft(SwipeListView.SWIPE_ACTION_REVEAL);

        mycartListView.setSwipeActionRight(SwipeListView.SWIPE_ACTION_REVEAL);

        // The left offset sets how far a row slides: a dimension resource on phones, and 550 dp
        // converted to pixels on tablets.
        if (!CommonUtils.isTablet(this)) {

            float width = getResources().getDimension(
                    R.dimen.swipe_delete_view_size);

            mycartListView.setOffsetLeft(width);

        } else {

            mycartListView.setOffsetLeft(convertDpToPixel(550));

        }

        mycartListView.setOffsetRight(convertDpToPixel(0));

        mycartListView.setFastScrollEnabled(false);

        // Long press does not open rows, and scrolling the list leaves open rows open.
        mycartListView.setSwipeOpenOnLongPress(false);

        mycartListView.setSwipeCloseAllItemsWhenMoveList(false);

    }

    /**
     * Opens the tablet shopping wrapper on the product's parent category with the product id
     * passed along, then finishes. Any exception, such as a null category name, prints its trace
     * and starts nothing.
     */
    private void loadProductDetailsForTablet(
            CategoryResponse categoryResponse, String productId) {
        try {

            Intent switchActivity = new Intent(MyCartActivity.this,
                    ShoppingCategoryWrapperActivityForTablet.class);

            switchActivity.putExtra("isShop", true);

            // Locale.US keeps the uppercase mapping of the title independent of the device locale.
            switchActivity.putExtra("shoppingTitle",
                    categoryResponse.getParentCategoryName().toUpperCase(
                            Locale.US));

            switchActivity.putExtra("shoppingMenuID",
                    categoryResponse.getParentCategoryId());

            switchActivity.putExtra("productID", productId);

            startActivity(switchActivity);

            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scales by densityDpi / 160, the baseline density, and truncates to int. For example, 550 dp
     * on a 320 dpi screen gives 550 × 2 = 1100 px, and 10 dp at 240 dpi gives 15 px.
     */
    public int convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Redraws the whole screen from myCartResponse. With at least one product it shows a toast for
     * the triggering request, rebuilds the adapter, and fills in the totals, discount, gift
     * certificate and gift message controls. With no products it zeroes the counts, hides the
     * content and, after a fetch only, shows the server's text. If myCartResponse is null, only
     * the final height step runs.
     */
    private void populateCartItemsInsideListview(int requestCode) {

        try {

            if (myCartResponse != null) {

                if (myCartResponse.getProducts() != null
                        && myCartResponse.getProducts().size() > 0) {

                    // requestCode only picks the toast and a few flag updates. The redraw below is
                    // the same for every caller.
                    if (requestCode == ADD_CART_REQUEST) {

                        Toast.makeText(MyCartActivity.this,
                                "Cart item added successfully.",
                                Toast.LENGTH_SHORT).show();

                    } else if (requestCode == UPDATE_CART_REQUEST) {

                        Toast.makeText(MyCartActivity.this,
                                "Cart item updated successfully.",
                                Toast.LENGTH_SHORT).show();

                    } else if (requestCode == UPDATE_SHIPPING_TYPE_REQUEST) {

                        Toast.makeText(MyCartActivity.this,
                                "Shipping type updated successfully.",
                                Toast.LENGTH_SHORT).show();

                        // Marks the shipping choice as done, so review-mode checkout stops
                        // prompting for one and later fetches stop toggling the edit button.
                        isShippingTypeSelected = true;

                    } else if (requestCode == DELETE_CART_REQUEST) {

                        // A delete reply with code "625" also resets the stored count and clears
                        // the adapter. The steps below still run and redraw from whatever products
                        // the response carries.
                        if (myCartResponse.getCode() != null
                                && (myCartResponse.getCode() != null && myCartResponse
                                .getCode().equalsIgnoreCase("625"))) {

                            if (myCartResponse.getItemCount() == null) {

                                cartCountButton.setText("0");
                                subHeaderLayout.setText("MY CART (0 ITEM)");
                                footerPhoneText.setText("$0.00");

                            }

                            LocalStore
                                    .storeObject(
                                            MyCartActivity.this,
                                            "cart_count",
                                            "0");

                            cartContentLayout.setVisibility(View.GONE);

                            if (myCartListAdapter != null) {
                                myCartListAdapter.clear();
                                myCartListAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    cartContentLayout.setVisibility(View.VISIBLE);

                    // The header counts product rows, not the sum of quantities.
                    if (placeOrder) {
                        subHeaderLayout.setText("REVIEW ORDER ("
                                + myCartResponse.getProducts().size() + " ITEM)");
                    } else {
                        subHeaderLayout.setText("MY CART ("
                                + myCartResponse.getProducts().size() + " ITEM)");
                    }

                    footerPhoneText
                            .setText(myCartResponse.getGrandTotal());

                    // The item count can carry a decimal part. Only the text before the first dot
                    // is shown and stored, so "3.0000" becomes "3" and "12" stays "12".
                    if (myCartResponse.getItemCount() != null) {

                        cartCountButton.setText(myCartResponse.getItemCount()
                                .trim().split("\\.")[0]);

                        LocalStore
                                .storeObject(MyCartActivity.this,
                                        "cart_count",
                                        myCartResponse.getItemCount().trim()
                                                .split("\\.")[0]);

                    }

                    // Copies the response's products into a new list. The old adapter is then
                    // cleared and replaced rather than updated.
                    productsList = new ArrayList<Product>();

                    for (Product product : myCartResponse.getProducts()) {

                        productsList.add(product);

                    }

                    if (myCartListAdapter != null) {

                        myCartListAdapter.clear();

                        myCartListAdapter.notifyDataSetChanged();
                    }

                    // The adapter gets the quantity-edit flag. The delete and Done listeners are
                    // set after this line because they attach to this new instance.
                    myCartListAdapter = new MyCartListAdapter(
                            MyCartActivity.this, MyCartActivity.this,
                            productsList, null, null, disableQuantityEditText);

                    mycartListView.setAdapter(myCartListAdapter);

                    myCartListAdapter.notifyDataSetChanged();

                    deleteCartButtonClickListner();

                    editTextDoneListener();


                    subTotalPriceText
                            .setText(myCartResponse.getSubTotal());


                    if (!placeOrder) {

                        shippingPriceTextValue.setVisibility(View.GONE);

                        shippingPriceText.setVisibility(View.GONE);

                    } else {

                        shippingPriceTextValue.setVisibility(View.VISIBLE);

                        shippingPriceText.setVisibility(View.VISIBLE);

                        shippingPriceTextValue.setText(myCartResponse
                                .getShippingAmount());

                    }

                    localTaxPriceText.setText(myCartResponse
                            .getTaxTotal());

                    totalPriceText
                            .setText(myCartResponse.getGrandTotal());

                    // Underlining is re-applied to the two labels on each redraw, using their
                    // current text.
                    CommonUtils.underLineTextView(MyCartActivity.this, promocodeText,
                            promocodeText.getText().toString());

                    CommonUtils.underLineTextView(MyCartActivity.this,
                            giftCertificateText, giftCertificateText.getText()
                                    .toString());

                    // Discount and gift certificate rows appear only when the amount exists and
                    // its text is not "$0.00". The check compares strings, so only that exact text
                    // hides the row.
                    if (myCartResponse.getDiscount() != null
                            && !myCartResponse.getDiscount().toString()
                            .equalsIgnoreCase("$0.00")) {

                        cartDiscountLayout.setVisibility(View.VISIBLE);

                        cartDiscountValue.setText(myCartResponse
                                .getDiscount().toString());

                    } else {

                        cartDiscountLayout.setVisibility(View.GONE);

                    }

                    if (myCartResponse.getGiftCertAmount() != null
                            && !myCartResponse.getGiftCertAmount().toString()
                            .equalsIgnoreCase("$0.00")) {

                        cartGiftCertificateLayout.setVisibility(View.VISIBLE);

                        cartGiftCertificateValue.setText(myCartResponse
                                .getGiftCertAmount().toString());

                    } else {

                        cartGiftCertificateLayout.setVisibility(View.GONE);

                    }

                    // The gift message undo control follows whether the cart currently carries a
                    // gift message.
                    if (myCartResponse.getGiftMsg() != null) {

                        giftMessageUndoButton.setVisibility(View.VISIBLE);

                    } else {

                        giftMessageUndoButton.setVisibility(View.GONE);

                    }

                    cartContentLayout.setVisibility(View.VISIBLE);

                    parentContentLayout.setVisibility(View.VISIBLE);

                    // Hides the progress bar that fetchCartListFromServer showed.
                    hideProgressBar(MyCartActivity.this);

                } else {

                    // Empty cart. The badge, header and footer fall back to zero only when the
                    // response has no item count; the stored count is always set to "0".
                    if (myCartResponse.getItemCount() == null) {

                        cartCountButton.setText("0");
                        subHeaderLayout.setText("MY CART (0 ITEM)");
                        footerPhoneText.setText("$0.00");

                    }

                    LocalStore.storeObject(MyCartActivity.this,
                            "cart_count", "0");

                    cartContentLayout.setVisibility(View.GONE);

                    if (myCartListAdapter != null) {
                        myCartListAdapter.clear();
                        myCartListAdapter.notifyDataSetChanged();
                    }

                    hideProgressBar(MyCartActivity.this);

                    // Only a fetch explains why the cart is empty. The text comes from the nested
                    // error message, else the first entry in the error list, else the top-level
                    // message.
                    if (requestCode == FETCH_CART_REQUEST) {

                        String message = "";

                        if (myCartResponse.getInfo().getError() != null && myCartResponse.getInfo()
                                .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo()
                                .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Recomputes the list height from its current rows. This runs after either branch.
            DimenUtil.setListViewHeightBasedOnChildren(mycartListView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete button's tag holds the row's Product. Tapping it shows a confirmation with tag 1
     * and keeps the product's item id in productId; the positive button then sends the delete and
     * the negative button clears the id.
     */
    private void deleteCartButtonClickListner() {
        myCartListAdapter.setDeleteClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {

                    Product product = (Product) v.getTag();

                    zalmeRioDialog.showMessageForLogoutConfirmation(
                            "Confirmation Message",
                            "Are you sure you want to delete ?",
                            1);

                    // Stored after the dialog is shown. This works because the dialog waits for a
                    // button press before acting on the id.
                    productId = product.getItem();

                }

            }
        });

    }

    /**
     * Handles the keyboard Done action on a row's quantity field, whose tag holds the Product. A
     * blank field is ignored. For any Done action the event counts as consumed unless parsing
     * throws, as with "abc", in which case the method returns false.
     */
    private void editTextDoneListener() {

        myCartListAdapter
                .setEditTextDoneListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                            KeyEvent event) {
                        boolean isConsumed = false;

                        try {

                            if (actionId == EditorInfo.IME_ACTION_DONE) {

                                final Product product = (Product) v.getTag();

                                if (product != null
                                        && !v.getText().toString().trim()
                                                .equalsIgnoreCase("")) {

                                    // The trimmed text must be a whole number. "2" sends an update
                                    // to quantity 2, while "0" or "-1" only shows the
                                    // zero-quantity toast.
                                    int quantity = Integer.parseInt(v.getText()
                                            .toString().trim());

                                    if (quantity > 0) {

                                        InputMethodManager imm = 
											    (InputMethodManager)getSystemService(
											      INPUT_METHOD_SERVICE);
											imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                                        udpateCartItemsToServer(product, v
                                                .getText().toString().trim());

                                    } else {

                                        Toast.makeText(
                                                MyCartActivity.this,
                                                "Product quantity cannot be zero.",
                                                Toast.LENGTH_SHORT).show();

                                    }

                                }

                                isConsumed = true;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return isConsumed;
                    }
                });

    }

    /**
     * Hides the content and shows this activity's own progress bar, which is why the manager's
     * progress indicator is turned off. The reply handler for FETCH_CART_REQUEST, or the error
     * handler, makes the content visible again.
     */
    private void fetchCartListFromServer() {

        try {

            parentContentLayout.setVisibility(View.GONE);

            showProgressBar(this);

            Request request = new Request();

            // Guests are identified by the guest session key, registered users by the stored
            // session id. The other request builders below follow the same rule.
            if (isGuestUser) {

                request.setSessionKey(guestSessionKey);

            } else {

                request.setSessionKey(CommonUtils.getSessionID(this));

            }

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.MY_CART_FETCH_URL, "post",
                    FETCH_CART_REQUEST, MyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(request, SerializerType.JSON);

            new WebServiceManager(MyCartActivity.this, this).setShowProgress(
                    false).execute(service);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Sends a one-item update holding only the item id and the new quantity string. On success the
     * reply redraws the cart with an update toast.
     */
    private void udpateCartItemsToServer(Product product, String quantity) {

        try {

            UpdateCartRequest updateCartRequest = new UpdateCartRequest();

            if (isGuestUser) {

                updateCartRequest.setSession_key(guestSessionKey);

            } else {

                updateCartRequest.setSession_key(CommonUtils
                        .getSessionID(this));

            }

            List<Product> products = new ArrayList<Product>();

            Product pdt = new Product();

            pdt.setItem(product.getItem());

            pdt.setQty(quantity);

            products.add(pdt);

            updateCartRequest.setProducts(products);

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.UPDATE_CART_URL, "post",
                    UPDATE_CART_REQUEST, MyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(updateCartRequest, SerializerType.JSON);

            new WebServiceManager(MyCartActivity.this, this).setShowProgress(
                    true).execute(service);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Deletes the item held in productId, which must be a numeric id set by the delete button. If
     * productId is empty or not numeric, parseInt throws, the trace is printed and no request goes
     * out.
     */
    private void updateDeletedCartItemsToServer() {

        try {

            DeleteCartRequest deleteCartRequest = new DeleteCartRequest();

            if (isGuestUser) {

                deleteCartRequest.setSession_key(guestSessionKey);

            } else {

                deleteCartRequest.setSession_key(CommonUtils
                        .getSessionID(this));

            }

            deleteCartRequest.setItem(Integer.parseInt(productId));

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.DELETE_FROM_CART_URL, "post",
                    DELETE_CART_REQUEST, MyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(deleteCartRequest, SerializerType.JSON);

            new WebServiceManager(MyCartActivity.this, this).setShowProgress(
                    true).execute(service);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Requests the available shipping methods. A reply with at least one method opens the picker
     * dialog.
     */
    private void fetchShippingTypesFromServer() {

        try {

            Request request = new Request();

            if (isGuestUser) {

                request.setSessionKey(guestSessionKey);

            } else {

                request.setSessionKey(CommonUtils.getSessionID(this));

            }

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.FETCH_SHIPPING_TYPE_URL, "post",
                    FETCH_SHIPPING_TYPE_REQUEST, ShippingMethodsResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(request, SerializerType.JSON);

            new WebServiceManager(this, this).setShowProgress(true).execute(
                    service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single entry point for every reply. The request code selects the branch, codes not listed
     * here go to the base class, and a null response is ignored. Most branches treat a null code
     * as success and otherwise show the first available error text: the nested error message, then
     * the first error-list entry, then the top-level message. Any exception resets
     * isShippingTypeSelected.
     */
    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {

        if (response != null) {

            try {

                if (requestCode == FETCH_CART_REQUEST) { // fetch cart request

                    myCartResponse = (MyCartResponse) response;

                    // For a fetch, a null code or "625" is the normal path and redraws the cart.
                    // Any other code shows the error but still reveals the content and hides the
                    // progress bar, so the screen is not left blank.
                    if (myCartResponse.getCode() != null
                            && !myCartResponse.getCode().equalsIgnoreCase("625")) {

                        String message = "";

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                        cartContentLayout.setVisibility(View.VISIBLE);

                        parentContentLayout.setVisibility(View.VISIBLE);

                        hideProgressBar(MyCartActivity.this);

                    } else {

                        // Until a shipping type has been chosen in review mode, the edit button
                        // follows the server's is_shipping_required value: 1 shows it and anything
                        // else hides it, while keeping its space.
                        if (placeOrder && !isShippingTypeSelected) {

                            if (myCartResponse.getIs_shipping_required() == 1) {

                                shippingEditButton.setVisibility(View.VISIBLE);

                            } else {

                                shippingEditButton.setVisibility(View.INVISIBLE);

                            }

                        }

                        populateCartItemsInsideListview(FETCH_CART_REQUEST);

                    }

                } else if (requestCode == ADD_CART_REQUEST) {

                    myCartResponse = (MyCartResponse) response;

                    if (myCartResponse.getCode() == null) {

                        populateCartItemsInsideListview(ADD_CART_REQUEST);

                    } else {

                        String message = "";

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else if (requestCode == DELETE_CART_REQUEST) {

                    // The pending delete id is cleared before the reply is inspected, whatever the
                    // outcome.
                    productId = "";

                    myCartResponse = (MyCartResponse) response;

                    if (myCartResponse.getCode() != null
                            && !myCartResponse.getCode().equalsIgnoreCase("625")) {

                        String message = "";

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    } else {

                        // As with fetch, a null code or "625" counts as success. The redraw
                        // happens first, then the deletion toast.
                        populateCartItemsInsideListview(DELETE_CART_REQUEST);

                        Toast.makeText(MyCartActivity.this,
                                "1 item has been deleted from your cart.",
                                Toast.LENGTH_SHORT).show();

                    }

                } else if (requestCode == CART_EMPTY_REQUEST) {

                    // Any non-null empty-cart reply zeroes the stored and displayed counts and
                    // hides the cart content. The list itself is not redrawn.
                    emptyCartResponse = (EmptyCartResponse) response;

                    if (emptyCartResponse != null) {

                        LocalStore.storeObject(MyCartActivity.this,
                                "cart_count", "0");

                        cartContentLayout.setVisibility(View.GONE);

                        cartCountButton.setText("0");

                        footerPhoneText.setText("$0.00");

                        subHeaderLayout.setText("MY CART (0 ITEM)");

                    }

                } else if (requestCode == UPDATE_CART_REQUEST) {

                    myCartResponse = (MyCartResponse) response;

                    if (myCartResponse.getCode() == null) {

                        populateCartItemsInsideListview(UPDATE_CART_REQUEST);

                    } else {

                        String message = "";

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else if (requestCode == FETCH_SHIPPING_TYPE_REQUEST) {

                    // A missing or empty method array is treated as an error, and its message is
                    // shown instead of opening the picker.
                    shippingMethodsResponse = (ShippingMethodsResponse) response;

                    if (shippingMethodsResponse.getShippingMethods() != null
                            && shippingMethodsResponse.getShippingMethods().length > 0) {

                        openShippingTypeView();

                    } else {

                        String message = "";

                        if (shippingMethodsResponse.getInfo() != null
                                && shippingMethodsResponse.getInfo().getError() != null
                                && shippingMethodsResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = shippingMethodsResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (shippingMethodsResponse.getInfo() != null
                                && shippingMethodsResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = shippingMethodsResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = shippingMethodsResponse.getMessage()
                                    .toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else if (requestCode == UPDATE_SHIPPING_TYPE_REQUEST) {

                    myCartResponse = (MyCartResponse) response;

                    // Success needs both a shipping method in the reply and no code. Otherwise the
                    // selection is marked as not done, so checkout prompts again.
                    if (myCartResponse.getShippingMethod() != null
                            && myCartResponse.getCode() == null) {

                        populateCartItemsInsideListview(UPDATE_SHIPPING_TYPE_REQUEST);

                    } else {

                        isShippingTypeSelected = false;

                        String message = "";

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else if (requestCode == FETCH_RATES_POLICY_REQUEST) {

                    PrivacyPolicyResponse policyResponse = (PrivacyPolicyResponse) response;

                    // A null code opens the rates dialog with the returned text.
                    if (policyResponse.getCode() == null) {

                        openRatesPoliciesView(policyResponse);

                    } else {

                        String message = "";

                        if (policyResponse.getInfo() != null
                                && policyResponse.getInfo().getError() != null
                                && policyResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = policyResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (policyResponse.getInfo() != null
                                && policyResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = policyResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = policyResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else if (requestCode == POST_GIFT_MESSAGE_REQUEST) {

                    myCartResponse = (MyCartResponse) response;

                    // On success the keyboard is hidden using the sender field's window, the gift
                    // dialog closes, and the undo control appears. The cart is not redrawn.
                    if (myCartResponse.getCode() == null) {

                        Toast.makeText(MyCartActivity.this,
                                "Gift message saved successfully.",
                                Toast.LENGTH_SHORT).show();

                        InputMethodManager imm = 
								    (InputMethodManager)getSystemService(
								      INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(giftMessageFromText.getWindowToken(), 0);

						giftMessageDialog.dismiss();

                        giftMessageUndoButton.setVisibility(View.VISIBLE);

                    } else {

                        // On failure the undo control is hidden whether or not an earlier message
                        // exists.
                        giftMessageUndoButton.setVisibility(View.GONE);

                        String message = "";

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else if (requestCode == POST_PROMO_CODE_REQUEST) {

                    myCartResponse = (MyCartResponse) response;

                    // Promo replies are judged by error content rather than by code. An error
                    // message or a non-empty error list is shown; otherwise the toast reflects
                    // isPromoCodeRemoved, the dialog closes if open, and the cart is redrawn with
                    // the new totals.
                    if (myCartResponse != null) {

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            Toast.makeText(
                                    MyCartActivity.this,
                                    myCartResponse.getInfo().getError()
                                            .getMesssage(), Toast.LENGTH_SHORT)
                                    .show();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages().length > 0) {

                            Toast.makeText(
                                    MyCartActivity.this,
                                    myCartResponse.getInfo()
                                            .getErrorMessages()[0],
                                    Toast.LENGTH_SHORT).show();

                        } else {

                            // The flag is read before it is cleared, so the toast matches the
                            // request that produced this reply.
                            if (isPromoCodeRemoved) {

                                Toast.makeText(MyCartActivity.this,
                                        "Promo code removed successfully.",
                                        Toast.LENGTH_SHORT).show();

                            } else {

                                Toast.makeText(MyCartActivity.this,
                                        "Promo code applied successfully.",
                                        Toast.LENGTH_SHORT).show();

                            }

                            isPromoCodeRemoved = false;

                            if (promocodeDialog != null
                                    && promocodeDialog.isShowing()) {

                                promocodeDialog.dismiss();

                            }

                            populateCartItemsInsideListview(POST_PROMO_CODE_REQUEST);

                        }

                    }

                } else if (requestCode == POST_GIFT_CERTIFICATE_REQUEST) {

                    myCartResponse = (MyCartResponse) response;

                    // Same rules as the promo reply. The promo dialog is the one closed because it
                    // also holds the gift certificate field.
                    if (myCartResponse != null) {

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            Toast.makeText(
                                    MyCartActivity.this,
                                    myCartResponse.getInfo().getError()
                                            .getMesssage(), Toast.LENGTH_SHORT)
                                    .show();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages().length > 0) {

                            Toast.makeText(
                                    MyCartActivity.this,
                                    myCartResponse.getInfo()
                                            .getErrorMessages()[0],
                                    Toast.LENGTH_SHORT).show();

                        } else {

                            if (isGiftCertificateRemoved) {

                                Toast.makeText(MyCartActivity.this,
                                        "Gift certificate removed successfully.",
                                        Toast.LENGTH_SHORT).show();

                            } else {

                                Toast.makeText(MyCartActivity.this,
                                        "Gift certificate applied successfully.",
                                        Toast.LENGTH_SHORT).show();

                            }

                            isGiftCertificateRemoved = false;

                            if (promocodeDialog != null
                                    && promocodeDialog.isShowing()) {

                                promocodeDialog.dismiss();

                            }

                            populateCartItemsInsideListview(POST_GIFT_CERTIFICATE_REQUEST);

                        }

                    }

                } else if (requestCode == CARD_LIST_INFO_FETCH_REQUEST) {

                    creditCardListResponse = (CreditCardListResponse) response;

                    // A null code means stored cards exist, and the user moves on to pay with one
                    // of them. Code "640" leads to adding a new card; any other code shows its
                    // error text and stays here.
                    if (creditCardListResponse.getCode() != null) {

                        String message = "";

                        if (creditCardListResponse.getInfo() != null
                                && creditCardListResponse.getInfo().getError() != null
                                && creditCardListResponse.getInfo()
                                        .getError().getMesssage() != null
                                && !creditCardListResponse.getCode()
                                        .equalsIgnoreCase("640")) {

                            message = creditCardListResponse.getInfo()
                                    .getError().getMesssage().toString();

                            Toast.makeText(MyCartActivity.this, message,
                                    Toast.LENGTH_SHORT).show();

                        } else if (creditCardListResponse.getInfo() != null
                                && creditCardListResponse.getInfo()
                                        .getErrorMessages() != null
                                && !creditCardListResponse.getCode()
                                        .equalsIgnoreCase("640")) {

                            message = creditCardListResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                            Toast.makeText(MyCartActivity.this, message,
                                    Toast.LENGTH_SHORT).show();

                        } else if (creditCardListResponse.getCode()
                                .equalsIgnoreCase("640")) {

                            // Opens card entry and closes the cart.
                            Intent switchActivity = new Intent(
                                    MyCartActivity.this,
                                    AddNewCreditCardActivity.class);

                            startActivity(switchActivity);

                            finish();

                        }

                    } else {

                        Intent switchActivity = new Intent(
                                MyCartActivity.this,
                                PayFromExistingCreditCardListActivity.class);

                        startActivity(switchActivity);

                        finish();

                    }

                } else if (requestCode == PLACE_ORDER_TO_CART) {

                    // Both outcomes go to the order status screen, with "success" when the code is
                    // null and "failure" otherwise. finish() only schedules the close, so the
                    // steps after it still run: the reply is stored under ORDER_OBJECT and the
                    // stored cart count is set to "0".
                    PlaceOrderResponse placeOrder = (PlaceOrderResponse) response;

                    Toast.makeText(MyCartActivity.this,
                            placeOrder.getMessage(), Toast.LENGTH_LONG).show();

                    Intent switchActivity;

                    String orderplaced;

                    if (placeOrder.getCode() == null) {

                        switchActivity = new Intent(MyCartActivity.this,
                                OrderStatusActivity.class);

                        orderplaced = "success";

                    } else {

                        switchActivity = new Intent(MyCartActivity.this,
                                OrderStatusActivity.class);

                        orderplaced = "failure";

                    }

                    switchActivity.putExtra("order_placed",
                            orderplaced);

                    startActivity(switchActivity);

                    finish();

                    LocalStore.storeObject(MyCartActivity.this,
                            "ORDER_OBJECT", placeOrder);

					Log.d("order placed inside info", orderplaced);

                    LocalStore.storeObject(MyCartActivity.this,
                            "cart_count", "0");

                    // Reads the count back from the store and shows it on the badge, which gives
                    // "0" here.
                    String cartCount = (String) LocalStore
                            .retrieveObject(MyCartActivity.this,
                                    "cart_count", String.class);

                    if (cartCountButton != null && cartCount != null) {

                        cartCountButton.setText(cartCount);

                    }

                } else if (requestCode == CANCEL_GIFT_MESSAGE_REQUEST) {

                    myCartResponse = (MyCartResponse) response;

                    // On success the undo control hides. On failure it stays visible, since the
                    // message is still on the cart.
                    if (myCartResponse.getCode() == null) {

                        Toast.makeText(MyCartActivity.this,
                                "Gift message have been removed successfully.",
                                Toast.LENGTH_SHORT).show();

                        giftMessageUndoButton.setVisibility(View.GONE);

                    } else {

                        giftMessageUndoButton.setVisibility(View.VISIBLE);

                        String message = "";

                        if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo().getError() != null
                                && myCartResponse.getInfo()
                                        .getError().getMesssage() != null) {

                            message = myCartResponse.getInfo()
                                    .getError().getMesssage().toString();

                        } else if (myCartResponse.getInfo() != null
                                && myCartResponse.getInfo()
                                        .getErrorMessages() != null) {

                            message = myCartResponse.getInfo()
                                    .getErrorMessages()[0].toString();

                        } else {

                            message = myCartResponse.getMessage().toString();

                        }

                        Toast.makeText(MyCartActivity.this, message, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else {
                    super.onWebServiceCompleted(response, requestCode);
                }

            } catch (Exception e) {

                e.printStackTrace();

                // An exception anywhere in the dispatch, such as a wrong response type or a null
                // field, leaves the shipping choice marked as not done.
                isShippingTypeSelected = false;

            }
        }
    }

    /**
     * Any failure clears the pending delete id. For a cart fetch it also reveals the content
     * hidden before the request and hides the progress bar. The error text is always shown as a
     * toast.
     */
    @Override
    public void onWebServiceError(String error, int requestCode) {

        productId = "";

        if (requestCode == FETCH_CART_REQUEST) {

            parentContentLayout.setVisibility(View.VISIBLE);

            hideProgressBar(MyCartActivity.this);

        }

        Toast.makeText(MyCartActivity.this, error, Toast.LENGTH_SHORT).show();

    }

    /**
     * Maps confirmation tags to actions: 1 deletes the pending item, 2 removes the promo code, 3
     * removes the gift certificate, 4 closes the promo dialog, 5 closes the gift message dialog, 6
     * removes the gift message, and 7 opens the shipping picker. Other tags go to the base class,
     * including 0, which is used for cart status messages.
     */
    @Override
    public void onPositiveButtonClicked(int tag) {
        if(tag == 1) {
            updateDeletedCartItemsToServer();
        } else if(tag == 2) {

            isPromoCodeRemoved = true;

            postPromocodeToServer(1);

        } else if(tag == 3) {

            isGiftCertificateRemoved = true;

            postGiftCertificateToServer(ZalmeRioConstants.CANCEL_GIFT_CERTIFICATE_URL);

        } else if(tag == 4) {

            // The keyboard is hidden through the dialog field's window token before the dialog is
            // dismissed, and both removal flags are reset because nothing was sent.
            if (promocodeGiftCertificateText != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(promocodeGiftCertificateText.getWindowToken(), 0);
            }

            promocodeDialog.dismiss();

            isPromoCodeRemoved = false;

            isGiftCertificateRemoved = false;

        } else if(tag == 5) {

            if (giftMessageFromText != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(giftMessageFromText.getWindowToken(), 0);
            }

            giftMessageDialog.dismiss();

        } else if(tag == 6) {

            removeGiftMessageFromServer();

        } else if(tag == 7) {

            fetchShippingTypesFromServer();

        } else {
            super.onPositiveButtonClicked(tag);
        }

    }

    /**
     * Any cancel clears all pending context: the delete id and both removal flags.
     */
    @Override
    public void onNegativeButtonClicked(int tag) {

        productId = "";

        isPromoCodeRemoved = false;

        isGiftCertificateRemoved = false;

    }

    /**
     * Builds a full-width dialog, shows it, and only then looks up its views and fills in the
     * radio buttons. Its submit and close buttons route through onClick.
     */
    private void openShippingTypeView() {

        View contentView = LayoutInflater
                .from(MyCartActivity.this)
                .inflate(
                        R.layout.activity_my_cart_shipping_type_content,
                        null);

        ApplyTypeFace.getParentView(MyCartActivity.this, contentView);

        shippingTypeDialog = new Dialog(MyCartActivity.this,
                R.style.FullHeightDialog);

        shippingTypeDialog.setContentView(contentView);

        WindowManager.LayoutParams params = shippingTypeDialog.getWindow()
                .getAttributes();

        params.height = LayoutParams.WRAP_CONTENT;

        params.width = LayoutParams.MATCH_PARENT;

        shippingTypeDialog.getWindow().setAttributes(params);

        shippingTypeDialog.show();

        // Back key and outside taps do not close the picker; it closes through its close button or
        // a valid submit.
        shippingTypeDialog.setCancelable(false);

        shippingTypeDialog.setCanceledOnTouchOutside(false);


        shippingMethodsListView = (RadioGroup) shippingTypeDialog
                .findViewById(R.id.activity_my_cart_shipping_type_listview);

        shippingTypeSubmitButton = (Button) shippingTypeDialog
                .findViewById(R.id.activity_my_cart_shipping_type_submit_button);

        shippingTypeSubmitButton.setOnClickListener(this);

        dialogCloseButton = (ImageView) shippingTypeDialog.findViewById(R.id.dialog_close_button);

        dialogCloseButton.setOnClickListener(this);

        createRadioButtonsFrorShippingTypes();

    }

    /**
     * Adds one radio button per method, in reply order. A button starts checked when its code,
     * trimmed and compared without case, matches the cart's current shipping method. Padding,
     * margin and text size are fixed numbers rather than scaled from resources.
     */
    private void createRadioButtonsFrorShippingTypes() {

        try {

            Typeface tf = Typeface.createFromAsset(MyCartActivity.this.getAssets(),
                    "fonts/CronosPro-Regular.otf");

            for (int i = 0; i < shippingMethodsResponse.getShippingMethods().length; i++) {

                FedexMethods fedexMethods = shippingMethodsResponse.getShippingMethods()[i];



                RadioButton radioButton = new RadioButton(MyCartActivity.this);

                // Ids run 1, 2, 3 for three methods. They are positive and unique within the
                // group, so getCheckedRadioButtonId can tell them apart from -1, meaning none.
                radioButton.setId(i +1);

                radioButton.setText(fedexMethods.getMethodTitle());

                radioButton.setTag(fedexMethods.getMethodCode());

                radioButton.setButtonDrawable(R.drawable.radio_selector);

                RadioGroup.LayoutParams params =
                        new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

                params.bottomMargin = 10;

                radioButton.setLayoutParams(params);

                radioButton.setPadding(10, 10, 10, 10);

                radioButton.setTextColor(Color.parseColor("#333333"));

                radioButton.setTypeface(tf);

                radioButton.setTextSize(20.0f);

                shippingMethodsListView.addView(radioButton);

                if (myCartResponse.getShippingMethod() != null && !myCartResponse.getShippingMethod().equalsIgnoreCase("")) {

                    if (fedexMethods.getMethodCode().toString().trim().equalsIgnoreCase(myCartResponse.getShippingMethod().toString().trim())) {

                        radioButton.setChecked(true);

                    }

                }

                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the checked button's tag as the method code. A non-blank code closes the dialog and
     * sends it; otherwise the user is asked to pick one. onClick calls this only after confirming
     * that some button is checked.
     */
    private void fetchListItemsCheckedCount() {

        try {

            int radioButtonID = shippingMethodsListView.getCheckedRadioButtonId();
			View radioButton = shippingMethodsListView.findViewById(radioButtonID);

            if(radioButton.getTag() != null) {

                String fedexMethodCode = (String) radioButton.getTag();

                if(fedexMethodCode != null && fedexMethodCode.trim().length() > 0) {

                    shippingTypeDialog.dismiss();

                    setShippingTypeToServer(fedexMethodCode);

                } else {

                    Toast.makeText(MyCartActivity.this,
                            "Please select one shipping type.", Toast.LENGTH_SHORT)
                            .show();

                }

            } else {

                Toast.makeText(MyCartActivity.this,
                        "Please select one shipping type.", Toast.LENGTH_SHORT)
                        .show();

            }


        } catch (Exception e) {

            Log.e("Error inside fetchGridItemsCheckedCount()",
                    "Error inside fetchGridItemsCheckedCount():"
                            + e.getMessage());

            e.printStackTrace();

        }
    }


    /**
     * Sends the chosen method code. The reply redraws the cart and sets isShippingTypeSelected on
     * success.
     */
    private void setShippingTypeToServer(String fedexMethodCode) {

        UpdateShippingTypeRequest updateShippingTypeRequest = new UpdateShippingTypeRequest();

        if (isGuestUser) {

            updateShippingTypeRequest.setSession_key(guestSessionKey);

        } else {

            updateShippingTypeRequest.setSession_key(CommonUtils.getSessionID(this));

        }

        updateShippingTypeRequest.setShipping_method(fedexMethodCode);

        WebServiceArgs service = new WebServiceArgs(
                ZalmeRioConstants.UPDATE_SHIPPING_TYPE_URL, "post",
                UPDATE_SHIPPING_TYPE_REQUEST, MyCartResponse.class);

        service.setContentType(ContentType.JSON);

        service.setAccept(Accept.JSON);

        service.setRequest(updateShippingTypeRequest, SerializerType.JSON);

        new WebServiceManager(MyCartActivity.this, this).setShowProgress(true)
                .execute(service);

    }

    /**
     * Places the order for the current session with a payment request that carries only the
     * session key. The reply opens the order status screen.
     */
    private void placeOrderToCart() {

        try {

            PaymentRequest paymentRequest = new PaymentRequest();

            if (isGuestUser) {

                paymentRequest.setSessionKey(guestSessionKey);

            } else {

                paymentRequest.setSessionKey(CommonUtils.getSessionID(this));

            }

            // The endpoint is the payment base URL with "placeorder" appended.
            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "placeorder", "post",
                    PLACE_ORDER_TO_CART, PlaceOrderResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(paymentRequest, SerializerType.JSON);

            new WebServiceManager(this, this).setShowProgress(true).execute(
                    service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard on every click, then runs two separate chains. The first handles
     * checkout, back, shipping, rates, and the dialog and discount controls. The second handles
     * the help overlay, continue shopping, gift message undo and gift wrap, and sends any other
     * view to the base class, which includes views already handled by the first chain.
     */
    @Override
    public void onClick(View view) {

        CommonUtils.hideSoftKeyboard(MyCartActivity.this);

        if (view == checkoutButton) {

            // In review mode a non-empty cart status is shown and blocks the order. Otherwise
            // payment follows when a shipping method is set or no shipping choice is pending. With
            // no method and the edit button visible, the tag 7 prompt opens the picker instead.
            if (placeOrder) {

                if (myCartResponse != null
                        && myCartResponse.getCartStatus() != null
                        && !myCartResponse.getCartStatus().toString().trim()
                                .equalsIgnoreCase("")) {

                    zalmeRioDialog.showMessage(
                            "Blackberry Farm",
                            myCartResponse.getCartStatus().toString().trim(),
                            0);

                } else if (myCartResponse.getShippingMethod() != null
                        && !myCartResponse.getShippingMethod().toString().equalsIgnoreCase("")) {

                    // When is_payment_required is 1, guests go straight to card entry and
                    // registered users first fetch their stored cards. When it is 0, the order is
                    // placed directly. Any other value does nothing.
                    if (isGuestUser) {

                        if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 1) {

                            Intent intent = new Intent(MyCartActivity.this,
                                    AddNewCreditCardActivity.class);

                            startActivity(intent);

                            finish();

                        } else if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 0) {

                            placeOrderToCart();

                        }

                    } else {

                        if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 1) {

                            fetchStoredCreditCardsFromServer();

                        } else if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 0) {

                            placeOrderToCart();

                        }
                    }
                } else if (!isShippingTypeSelected &&
                        (shippingEditButton.getVisibility() == View.VISIBLE)) {

                    zalmeRioDialog.showMessage(
                            "Blackberry Farm",
                            "Please Specify atleast one shipping method",
                            7);

                } else {

                    if (isGuestUser) {

                        if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 1) {

                            Intent intent = new Intent(MyCartActivity.this,
                                    AddNewCreditCardActivity.class);

                            startActivity(intent);

                            finish();

                        } else if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 0) {

                            placeOrderToCart();

                        }

                    } else {

                        if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 1) {

                            fetchStoredCreditCardsFromServer();

                        } else if (myCartResponse != null
                                && myCartResponse.getIsPaymentRequired() == 0) {

                            placeOrderToCart();

                        }

                    }

                }

            } else {

                // In normal cart mode a non-empty cart status blocks moving on. Otherwise guests
                // go to the guest shipping address form and registered users to their saved
                // address details.
                if (myCartResponse != null
                        && myCartResponse.getCartStatus() != null
                        && !myCartResponse.getCartStatus().toString().trim()
                                .equalsIgnoreCase("")) {

                    zalmeRioDialog.showMessage(
                            "Blackberry Farm",
                            myCartResponse.getCartStatus().toString().trim(),
                            0);

                } else {

                    if (isGuestUser) {

                        Intent intent = new Intent(MyCartActivity.this,
                                GuestUserShippingAddressActivity.class);

                        startActivity(intent);

                        finish();

                    } else {

                        Intent intent = new Intent(MyCartActivity.this,
                                ShippingAddressDetailsActivity.class);

                        startActivity(intent);

                        finish();

                    }

                }

            }

        } else if (view == subheader_back_icon) {

            finish();

        } else if (view == shippingEditButton) {

            fetchShippingTypesFromServer();

        } else if (view == dialogCloseButton) {

            shippingTypeDialog.dismiss();

        } else if (view == shippingTypeSubmitButton) {

            // -1 is RadioGroup's value for no selection.
            if (shippingMethodsListView.getCheckedRadioButtonId() == -1) {

                Toast.makeText(MyCartActivity.this,
                        "Please select one shipping type.", Toast.LENGTH_SHORT)
                        .show();

            } else {

                fetchListItemsCheckedCount();

            }

        }

         else if (view == ratesPoliciesButton) {

            fetchRatesPoliciesFromServer();

        } else if (view == giftCertificateText) {

            openGiftMessageView();

        } else if (view == giftMessageCloseButton) {

            // Closing the gift and promo dialogs, and removing discounts, certificates or gift
            // messages, all go through a confirmation whose tag picks the action in
            // onPositiveButtonClicked.
            zalmeRioDialog.showMessageForLogoutConfirmation(
                    "Confirmation Message",
                    "Are you sure you want to close the dialog ?",
                    5);

        } else if (view == giftMessageSubmitButton) {

            validateGiftMessageDialog();

        } else if (view == promocodeText) {

            openPromocodeView();

        } else if (view == promocodeCloseButton) {

            zalmeRioDialog.showMessageForLogoutConfirmation(
                    "Confirmation Message",
                    "Are you sure you want to close the dialog ?",
                    4);

        } else if (view == promocodeSubmitButton) {

            validatePromocodeDialog();

        } else if (view == cartDiscountCancelButton) {

            zalmeRioDialog.showMessageForLogoutConfirmation(
                    "Confirmation Message",
                    "Are you sure you want to remove discount ?",
                    2);

        } else if (view == cartGiftCertificateCancelButton) {

            zalmeRioDialog.showMessageForLogoutConfirmation(
                    "Confirmation Message",
                    "Are you sure you want to remove gift certificate ?",
                    3);

        }
        // Tapping either help overlay view hides both for the rest of this visit.
        if ((view == helpscreen_imageview) || (view == overlayLayout)) {

            helpscreen_imageview.setVisibility(View.INVISIBLE);

            overlayLayout.setVisibility(View.INVISIBLE);

        }
        else if (view == continueShoppingButton) {

            Intent switchActivity;

            if (isTablet) {
                switchActivity = new Intent(this, ShoppingCategoryWrapperActivityForTablet.class);

            } else {
                switchActivity = new Intent(this, ShoppingCategoryWrapperActivityForPhone.class);
            }

            // Continue shopping works only when a shop category title and tag have been stored.
            // Without them the tap does nothing.
            if (LocalStore
                    .retrieveObject(MyCartActivity.this,
                            "shop_category_title", String.class) != null
                    && LocalStore
                    .retrieveObject(MyCartActivity.this,
                            "shop_category_tag", String.class) != null) {

                switchActivity.putExtra("isShop", true);
                switchActivity.putExtra("shoppingTitle", LocalStore
                        .retrieveObject(MyCartActivity.this,
                                "shop_category_title", String.class).toString());
                switchActivity.putExtra("shoppingMenuID", LocalStore
                        .retrieveObject(MyCartActivity.this,
                                "shop_category_tag", String.class).toString());
                startActivity(switchActivity);

                finish();

            }

        } else if (view == giftMessageUndoButton) {

            zalmeRioDialog.showMessageForLogoutConfirmation(
                    "Confirmation Message",
                    "Are you sure you want to remove gift message ?",
                    6);

        } else if(view == giftWrapCheckbox || view == giftWrapCheckboxLayout) {
            // The gift wrap state lives in the checkbox tag as "checked" or "unchecked", and each
            // click flips both the tag and the image. postGiftMessageToServer reads the tag.
            if (giftWrapCheckbox.getTag().toString().equalsIgnoreCase("unchecked")) {
                giftWrapCheckbox.setTag("checked");
                giftWrapCheckbox.setImageResource(R.drawable.check_select);
            } else {
                giftWrapCheckbox.setTag("unchecked");
                giftWrapCheckbox.setImageResource(R.drawable.check_unselect);
            }
        } else {

            super.onClick(view);

        }

    }

    /**
     * Always uses the registered session id. onClick calls this only for users who are not guests.
     */
    private void fetchStoredCreditCardsFromServer() {

        Request sessionRequest = new Request();

        sessionRequest.setSessionKey(CommonUtils.getSessionID(this));

        WebServiceArgs service = new WebServiceArgs(
                ZalmeRioConstants.ZALMERIO_PAYMENT_URL + "getstoredcreditcards",
                "post", CARD_LIST_INFO_FETCH_REQUEST,
                CreditCardListResponse.class);

        service.setContentType(ContentType.JSON);

        service.setAccept(Accept.JSON);

        service.setRequest(sessionRequest, SerializerType.JSON);

        new WebServiceManager(this, this).setShowProgress(true).execute(service);

    }

    /**
     * Sends no request body. The reply opens the rates dialog.
     */
    private void fetchRatesPoliciesFromServer() {

        try {

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.FETCH_RATES_POLICIES_CART_URL, "post",
                    FETCH_RATES_POLICY_REQUEST, PrivacyPolicyResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(null, SerializerType.JSON);

            new WebServiceManager(this, this).setShowProgress(true).execute(
                    service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses shippingTypeDialog for the rates text. The HTML is loaded into the WebView with black
     * text, and the dialog is shown only once the page finishes loading and has been scrolled to
     * the top. If the reply has no text, a toast appears and the dialog is never shown.
     */
    private void openRatesPoliciesView(
            PrivacyPolicyResponse policyResponse) {

        try {

            View contentView = LayoutInflater.from(
                    MyCartActivity.this).inflate(
                    R.layout.activity_exclusives_rates_policies_view, null);

            shippingTypeDialog = new Dialog(MyCartActivity.this,
                    R.style.FullHeightDialog);

            shippingTypeDialog.setContentView(contentView);

            ApplyTypeFace.getParentView(MyCartActivity.this, contentView);

            WindowManager.LayoutParams params = shippingTypeDialog.getWindow()
                    .getAttributes();

            params.height = LayoutParams.WRAP_CONTENT;

            params.width = LayoutParams.MATCH_PARENT;

            shippingTypeDialog.getWindow().setAttributes(params);

            TextView waysToUseHeader = (TextView) shippingTypeDialog
                    .findViewById(R.id.activity_exclusives_rates_policies_header_text);

            waysToUseHeader.setText("RATES AND POLICY");

            WebView waysToUseText = (WebView) shippingTypeDialog
                    .findViewById(R.id.activity_exclusives_rates_policies_text);

            WebSettings settings = waysToUseText.getSettings();

            float fontSize = getResources().getDimension(
                    R.dimen.activity_description_dimension);

            // The WebView's default font size comes from a dimension resource, truncated to int.
            settings.setDefaultFontSize((int) fontSize);

            final ScrollView policyScrollview = (ScrollView) shippingTypeDialog
                    .findViewById(R.id.activity_exclusives_rates_policies_scrollview);

            if (policyResponse.getRatesAndPolicy() != null) {

                waysToUseText.loadDataWithBaseURL(null, CommonUtils
                        .getColoredHtmlData(policyResponse.getRatesAndPolicy()
                                .toString(), "#000000"), "text/html", "utf-8",
                        "about:blank");

                waysToUseText.setWebViewClient(new WebViewClient() {

                    public void onPageFinished(WebView view, String url) {

                        policyScrollview.scrollTo(10, 10);
                        policyScrollview.scrollBy(0, 0);
                        policyScrollview.pageScroll(View.FOCUS_UP);
                        shippingTypeDialog.show();

                    }

                });
                ApplyTypeFace.getParentView(MyCartActivity.this, contentView);

            } else {

                Toast.makeText(this, "Rates and Policies not available.",Toast.LENGTH_SHORT)
                        .show();

            }

            // Close dismisses only while the dialog is showing, so a tap before the page has
            // loaded has no effect.
            ImageView ratesPoliciesCloseButton = (ImageView) shippingTypeDialog
                    .findViewById(R.id.rates_dialog_close_button);

            ratesPoliciesCloseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (shippingTypeDialog.isShowing()) {

                        shippingTypeDialog.dismiss();

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new full-width dialog each time. The keyboard starts hidden, and the window
     * resizes when the keyboard opens. Back key and outside taps do not close it, so closing goes
     * through the tag 5 confirmation.
     */
    private void openGiftMessageView() {

        try {

            View contentView = LayoutInflater.from(
                    MyCartActivity.this).inflate(
                    R.layout.activity_my_cart_gift_message_popup, null);

            giftMessageDialog = new Dialog(MyCartActivity.this,
                    R.style.FullHeightDialog);

            giftMessageDialog.setContentView(contentView);

            WindowManager.LayoutParams params = giftMessageDialog.getWindow()
                    .getAttributes();

            params.height = LayoutParams.WRAP_CONTENT;

            params.width = LayoutParams.MATCH_PARENT;

            giftMessageDialog.getWindow().setAttributes(params);

            giftMessageDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            giftMessageDialog.show();

            giftMessageDialog.setCancelable(false);

            giftMessageDialog.setCanceledOnTouchOutside(false);

            initializeVisualElementsForGiftMessage();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same construction as the gift message dialog. Closing goes through the tag 4 confirmation.
     */
    private void openPromocodeView() {

        try {

            View contentView = LayoutInflater.from(
                    MyCartActivity.this).inflate(
                    R.layout.activity_my_cart_promocode_popup, null);

            promocodeDialog = new Dialog(MyCartActivity.this,
                    R.style.FullHeightDialog);

            promocodeDialog.setContentView(contentView);

            WindowManager.LayoutParams params = promocodeDialog.getWindow()
                    .getAttributes();

            params.height = LayoutParams.WRAP_CONTENT;

            params.width = LayoutParams.MATCH_PARENT;

            promocodeDialog.getWindow().setAttributes(params);

            promocodeDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);



            promocodeDialog.show();

            promocodeDialog.setCancelable(false);

            promocodeDialog.setCanceledOnTouchOutside(false);

            initializeVisualElementsForPromoCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the dialog's fields to the activity fields used by validation and posting, defaults
     * gift wrap to "unchecked", applies the font, then prefills from the cart.
     */
    private void initializeVisualElementsForGiftMessage() {

        try {

            ScrollView rootLayout = (ScrollView) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_layout);

            giftMessageFromText = (EditText) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_from_text);

            giftMessageToText = (EditText) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_to_text);

            giftMessageText = (EditText) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_your_msg_text);

            giftWrapCheckbox = (ImageView) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_gift_wrap_checkbox);

            giftMessageSubmitButton = (Button) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_submit_button);

            giftMessageSubmitButton.setOnClickListener(this);

            giftMessageCloseButton = (ImageView) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_close_button);

            giftMessageCloseButton.setOnClickListener(this);

            giftWrapCheckboxLayout = (LinearLayout) giftMessageDialog
                    .findViewById(R.id.activity_my_cart_personal_message_gift_wrap_checkbox_layout);

            giftWrapCheckbox.setTag("unchecked");

            giftWrapCheckbox.setOnClickListener(this);

            giftWrapCheckboxLayout.setOnClickListener(this);

            ApplyTypeFace.setFont(MyCartActivity.this, rootLayout);

            populateGiftMessageValues();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the sender, recipient and text of an existing gift message. Nothing changes if the
     * cart has no gift message.
     */
    private void populateGiftMessageValues() {

        try {

            if (myCartResponse.getGiftMsg() != null) {

                GiftMessage giftMessage = myCartResponse.getGiftMsg();

                giftMessageFromText.setText(giftMessage.getSender());

                giftMessageToText.setText(giftMessage.getRecipient());

                giftMessageText.setText(giftMessage.getMessage());

                // A giftwrap of 0 keeps the box unchecked; any other value checks it and swaps the
                // image.
                if (giftMessage.getGiftwrap() == 0) {

                    giftWrapCheckbox.setTag("unchecked");

                } else {

                    giftWrapCheckbox.setTag("checked");

                    giftWrapCheckbox.setImageResource(R.drawable.check_select);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds the promo code field and the gift certificate field, which sit in the same dialog, and
     * routes submit and close through onClick.
     */
    private void initializeVisualElementsForPromoCode() {

        try {

            ScrollView rootLayout = (ScrollView) promocodeDialog
                    .findViewById(R.id.activity_my_cart_promocode_layout);

            promocodeCloseButton = (ImageView) promocodeDialog
                    .findViewById(R.id.activity_my_cart_promocode_close_button);

            promocodeCloseButton.setOnClickListener(this);

            promocodeCodeText = (EditText) promocodeDialog
                    .findViewById(R.id.activity_my_cart_promocode_code_text);

            promocodeGiftCertificateText = (EditText) promocodeDialog
                    .findViewById(R.id.activity_my_cart_promocode_message_text);

            promocodeSubmitButton = (Button) promocodeDialog
                    .findViewById(R.id.activity_my_cart_promocode_submit_button);

            promocodeSubmitButton.setOnClickListener(this);

            ApplyTypeFace.setFont(MyCartActivity.this, rootLayout);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recipient, sender and message are checked in that order, each after trimming. Only the first
     * missing one is reported, and nothing is sent until all three are present.
     */
    private void validateGiftMessageDialog() {

        try {

            if (giftMessageToText.getText().toString().trim()
                    .equalsIgnoreCase("")) {

                Toast.makeText(MyCartActivity.this,
                        "Please specify the recipient.", Toast.LENGTH_SHORT)
                        .show();

            } else if (giftMessageFromText.getText().toString().trim()
                    .equalsIgnoreCase("")) {

                Toast.makeText(MyCartActivity.this,
                        "Please specify the sender.", Toast.LENGTH_SHORT)
                        .show();

            } else if (giftMessageText.getText().toString().trim()
                    .equalsIgnoreCase("")) {

                Toast.makeText(MyCartActivity.this,
                        "Please specify the message.", Toast.LENGTH_SHORT)
                        .show();

            } else {

                postGiftMessageToServer();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Exactly one of the two fields must be filled: both empty asks for a code, both filled asks
     * for only one. The filled field then decides whether a promo code or a gift certificate is
     * posted.
     */
    private void validatePromocodeDialog() {

        try {

            if (promocodeCodeText.getText().toString().equalsIgnoreCase("")
                    && promocodeGiftCertificateText.getText().toString()
                            .trim().equalsIgnoreCase("")) {

                Toast.makeText(MyCartActivity.this,
                        "Please enter the code.", Toast.LENGTH_SHORT).show();

            } else if (!promocodeCodeText.getText().toString().trim()
                    .equalsIgnoreCase("")
                    && !promocodeGiftCertificateText.getText().toString()
                            .trim().equalsIgnoreCase("")) {

                Toast.makeText(MyCartActivity.this,
                        "Please enter either promo code or gift certificate code.", 
						Toast.LENGTH_SHORT).show();

            } else {

                // Hides the keyboard from whichever fields have been bound so far. The gift sender
                // field stays null until the gift dialog has been opened once.
                if (giftMessageFromText != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(giftMessageFromText.getWindowToken(), 0);
                }

                if (promocodeGiftCertificateText != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(promocodeGiftCertificateText.getWindowToken(), 0);
                }

                if (!promocodeCodeText.getText().toString().trim()
                    .equalsIgnoreCase("")) {

                    isPromoCodeRemoved = false;

                    postPromocodeToServer(0);

                }

                if(!promocodeGiftCertificateText.getText().toString().trim().equalsIgnoreCase("")) {

                    isGiftCertificateRemoved = false;

                    postGiftCertificateToServer(ZalmeRioConstants.POST_GIFT_CERTIFICATE_URL);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Guest status comes from CommonUtils here. The request carries the trimmed sender, recipient
     * and message, plus giftwrap 1 when the checkbox tag is "checked" and 0 otherwise.
     */
    private void postGiftMessageToServer() {

        try {

            GiftMessageRequest giftMessageRequest = new GiftMessageRequest();

            if (CommonUtils.isAGuestUser(this)) {

                giftMessageRequest.setSession_key(guestSessionKey);

            } else {

                giftMessageRequest.setSession_key(CommonUtils
                        .getSessionID(this));

            }

            giftMessageRequest.setSender(giftMessageFromText.getText()
                    .toString().trim());

            giftMessageRequest.setRecepient(giftMessageToText.getText()
                    .toString().trim());

            giftMessageRequest.setMessage(giftMessageText.getText().toString()
                    .trim());

            if (giftWrapCheckbox.getTag().toString()
                    .equalsIgnoreCase("checked")) {

                giftMessageRequest.setGiftwrap(1);

            } else {

                giftMessageRequest.setGiftwrap(0);

            }

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.POST_GIFT_MESSAGE_URL, "post",
                    POST_GIFT_MESSAGE_REQUEST, MyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(giftMessageRequest, SerializerType.JSON);

            new WebServiceManager(MyCartActivity.this, this).setShowProgress(
                    true).execute(service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * removeCode 0 applies the code typed in the dialog. removeCode 1 removes the cart's current
     * discount code, trimmed, and if the cart has none the request goes out without a code. The
     * flag set here chooses the success toast.
     */
    private void postPromocodeToServer(int removeCode) {

        try {

            if (removeCode == 0) {

                isPromoCodeRemoved = false;

            } else {

                isPromoCodeRemoved = true;

            }

            PromoCodeRequest promoCodeRequest = new PromoCodeRequest();

            if (CommonUtils.isAGuestUser(this)) {

                promoCodeRequest.setSession_key(guestSessionKey);

            } else {

                promoCodeRequest.setSession_key(CommonUtils
                        .getSessionID(this));

            }

            // Removal reads the code from myCartResponse, so it relies on a cart having been
            // loaded.
            if (removeCode == 1) {

                if (myCartResponse.getDiscount_code() != null) {


                    promoCodeRequest.setCoupon_code(myCartResponse
                            .getDiscount_code().trim());
                }

            } else {

                promoCodeRequest.setCoupon_code(promocodeCodeText.getText().toString().trim());

            }

            promoCodeRequest.setRemove(removeCode);

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.POST_PROMO_CODE_URL, "post",
                    POST_PROMO_CODE_REQUEST, MyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(promoCodeRequest, SerializerType.JSON);

            new WebServiceManager(MyCartActivity.this, this).setShowProgress(
                    true).execute(service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The URL decides the mode. The apply URL sends the code typed in the dialog; any other URL,
     * such as the cancel URL used by tag 3, sends the cart's current certificate code. Both share
     * POST_GIFT_CERTIFICATE_REQUEST, so the flag set here chooses the toast.
     */
    private void postGiftCertificateToServer(String url) {

        try {

            GiftCertificateRequest giftCertificateRequest = new GiftCertificateRequest();

            if (CommonUtils.isAGuestUser(this)) {

                giftCertificateRequest.setSession_key(guestSessionKey);

            } else {

                giftCertificateRequest.setSession_key(CommonUtils
                        .getSessionID(this));

            }

            if(url.equalsIgnoreCase(ZalmeRioConstants.POST_GIFT_CERTIFICATE_URL)) {

                isGiftCertificateRemoved = false;

            } else {

                isGiftCertificateRemoved = true;

            }

            if (!isGiftCertificateRemoved) {

                giftCertificateRequest.setGiftcert_code(promocodeGiftCertificateText
                        .getText().toString().trim());

            } else {

                if (myCartResponse.getGiftcert_code() != null) {

                    giftCertificateRequest.setGiftcert_code(myCartResponse
                            .getGiftcert_code().trim());
                }

            }

            WebServiceArgs service = new WebServiceArgs(url, "post",
                    POST_GIFT_CERTIFICATE_REQUEST, MyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(giftCertificateRequest, SerializerType.JSON);

            new WebServiceManager(MyCartActivity.this, this).setShowProgress(
                    true).execute(service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The base call runs first, then the footer counts refresh. If an expiry raised emptyCart, the
     * server cart is emptied once and the flag lowered.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton,
                toDoListFragment);

        if(emptyCart) {
            emptyCart = false;
            emptyCartFromServer();

        }

    }


    /**
     * Refreshes the footer counts when the activity comes back after being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        UpdateFooterCountValues(this, cartCountButton, exclusivesCountButton,
                toDoListFragment);

    }

    /**
     * Always sends the guest session key, whether or not the user is a guest. The reply zeroes the
     * local counts and hides the content.
     */
    private void emptyCartFromServer() {
        try {

            Request request = new Request();

            request.setSessionKey(guestSessionKey);

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.EMPTY_CART_URL, "post", CART_EMPTY_REQUEST,
                    EmptyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(request, SerializerType.JSON);

            new WebServiceManager(this, this).setShowProgress(true).execute(
                    service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the gift message for the current session. The reply toggles the undo control.
     */
    private void removeGiftMessageFromServer() {

        try {

            Request request = new Request();

            if (isGuestUser) {

                request.setSessionKey(guestSessionKey);

            } else {

                request.setSessionKey(CommonUtils.getSessionID(this));

            }

            WebServiceArgs service = new WebServiceArgs(
                    ZalmeRioConstants.CANCEL_GIFT_MESSAGE_URL, "post",
                    CANCEL_GIFT_MESSAGE_REQUEST, MyCartResponse.class);

            service.setContentType(ContentType.JSON);

            service.setAccept(Accept.JSON);

            service.setRequest(request, SerializerType.JSON);

            new WebServiceManager(this, this).setShowProgress(true).execute(
                    service);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same expiry check as onResume, for a new intent delivered to a running instance, but
     * emptyCart is not raised here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d(TAG, "onNewIntent");

        if (isGuestUser) {

            SharedPreferences pref =
                    getSharedPreferences("CART_EXPIRATION", Context.MODE_PRIVATE);
            isCartExpired = pref.getBoolean("CART_EXPIRED", false);
            if (isCartExpired) {

                Log.e("notification", "cart is expired permanently");
                editor = pref.edit();
                editor.putBoolean("CART_EXPIRED", false);
                editor.commit();
                emptyCartFromServer();
            }

        }
    }
}
