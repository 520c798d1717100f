/*
 * Hosts a two-pane tablet shopping screen. A category list fragment drives a product list
 * fragment, while product details or a gift-certificate page go into the right container frame.
 * onCreate reads the menu id, title, isShop and an optional productID from the intent; a productID
 * marks a push-notification launch, which loads the given category and opens that product's detail
 * straight away. Picking a category first clears the back stack and, for non-gift categories,
 * shows a one-time help overlay tracked in shared preferences. Footer cart and exclusives counts
 * are refreshed on back, restart and sub-header back.
 */
package com.zalmerio.android.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.fragments.GiftCertificateDetailsFragmentForTab;
import com.zalmerio.android.fragments.ProductDetailFragmentForTablet;
import com.zalmerio.android.fragments.ProductListFragment;
import com.zalmerio.android.fragments.ShoppingCategoryFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.pelrovex.ws.core.WebService;

/**
 * <p>
 *     ShoppingCategoryWrapperActivityForTablet is a wrapper for the ShoppingCategoryFragment.
 * </p>
 */
public class ShoppingCategoryWrapperActivityForTablet extends AbstractBaseActivity implements ShoppingCategoryFragment.OnShoppingCategorySelectedListener, ProductListFragment.OnProductListItemClickListener,
        View.OnClickListener, WebService.OnWebServiceCompletedListener {

    public static final String TAG = "ShoppingCategoryWrapperActivityForTablet";

    @InjectView(R.id.right_container_framelayout)
    FrameLayout rightContainerLayout;

    @InjectView(R.id.activity_fragment_wrapper_sub_header_text)
    TextView subHeaderTitleTextview;

    /**
     * Help overlay image views, shown together on the first product-category selection and hidden
     * together when either is tapped.
     */
    private ImageView helpscreen_imageview, overlayLayout;

    public ToDoListFragment toDoListFragment;

    ShoppingCategoryFragment shoppingCategoryFragment;
    ProductListFragment productListFragment;
    GiftCertificateDetailsFragmentForTab giveDetailsFragment;

    String subheaderTitle;

    private Button cartCountButton, exclusivesCountButton;
    /**
     * Static, so it outlives the activity instance; onCreate uses the last stored value as the
     * default when the intent has no isShop extra.
     */
    static boolean isShop;
    /**
     * Non-null only when the intent carried a productID; it marks a push-notification launch and
     * is checked again on every product click.
     */
    private String productId;

    ProductDetailFragmentForTablet productFragment;

    private boolean fromPushNotification = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "Inside onCreate() ");
        setContentView(R.layout.activity_shoppingcategory_tab_content);

        overlayLayout = (ImageView) findViewById(R.id.overlayImageview);
        helpscreen_imageview = (ImageView) findViewById(R.id.helpscreen_imageview);
        ButterKnife.inject(this);
        // We need exclusives and cart
        super.setLoadExclusives(true);
        super.setLoadMyCart(true);
        LocalStore.storeObject(this, "EXCLUSIVE_TYPE", ExclusivesType.PRODUCTS.getStatusCode());
        // The exclusives and cart flags and the stored EXCLUSIVE_TYPE are set before the base init
        // call runs.
        super.init();

        // Get reference to cart/exclusive count buttons
        this.cartCountButton = (Button) findViewById(R.id.cart_count_button);
        this.exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
        // Get reference to todolistFragment instance
        this.toDoListFragment = (ToDoListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_todolistfragment);
        this.clearWebServiceList();
        String menuID = getIntent().getStringExtra("shoppingMenuID");
        subheaderTitle = getIntent().getStringExtra("shoppingTitle");
        isShop = getIntent().getBooleanExtra("isShop", isShop);
        productId = getIntent().getStringExtra("productID");


        Log.d(TAG, "MenuID : " + menuID);
        // For example, an intent with productID "P1" sets the flag, loads the menu with the
        // intent's categoryID, then opens detail for "P1" with quantity "1".
        if (productId != null) {
            fromPushNotification = true;

        }
        subHeaderTitleTextview.setText(subheaderTitle);
        shoppingCategoryFragment = (ShoppingCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.activity_shoppingcategoryfragment);
        shoppingCategoryFragment.initialize(isShop);
        if (shoppingCategoryFragment != null) {
            setLayoutParamsToWrapper(shoppingCategoryFragment, this.rightContainerLayout, this);
        }


        productListFragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.activity_productlistfragment);
        productListFragment.initializeProductListFragment();
        if (!fromPushNotification) {
            shoppingCategoryFragment.loadItemsForMenuID(menuID, null, fromPushNotification);
        } else {
            String categoryID = getIntent().getStringExtra("categoryID");

            shoppingCategoryFragment.loadItemsForMenuID(menuID, categoryID, fromPushNotification);
            onProductListItemClicked(productId, "1");
        }

        this.showActions(new Action[]{Action.VIEW_CART, Action.VIEW_EXCLUSIVES, Action.VIEW_ACCOUNT});
    }

    @Override
    public void onShoppingCategorySelected(String id, String subCaption) {

        Log.d(TAG, "BackStack Count " + getSupportFragmentManager().getBackStackEntryCount());
        // Popping with a null name and the inclusive flag removes every back-stack entry. So after
        // one product detail was opened (count 1), a new category selection clears it before
        // adding new content.
        if (this.getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            this.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The caption is compared ignoring case; the gift certificate caption gets a detail
        // fragment added to the right pane instead of a product list fetch.
        if (subCaption.equalsIgnoreCase("gift certificate")){
            giveDetailsFragment = new GiftCertificateDetailsFragmentForTab();
            ft.add(R.id.right_container_framelayout,giveDetailsFragment,"GiveFragment");
            ft.addToBackStack("GiftCertificateDetailsFragmentForTab").commit();
        }else {

            SharedPreferences settings = getSharedPreferences("HELP_SCREEN", 0);
            SharedPreferences.Editor editor = settings.edit();
            // A count of 0 means the overlay has never been shown. It is then set to 1 and
            // committed, so the overlay appears only once for as long as the preference data is
            // kept.
            int helpScreenCount = settings.getInt("ADDTOCART_HELPSCREEN_COUNT", 0);

            if (helpScreenCount == 0) {
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setClickable(true);
                overlayLayout.setFocusable(true);
                overlayLayout.setOnClickListener(this);
                helpscreen_imageview.setVisibility(View.VISIBLE);
                helpscreen_imageview.setOnClickListener(this);
                editor.putInt("ADDTOCART_HELPSCREEN_COUNT", 1);
                editor.commit();
            } else {
                helpscreen_imageview.setVisibility(View.INVISIBLE);
                overlayLayout.setVisibility(View.INVISIBLE);
            }

            // The category id is registered in the base web-service list before the product list
            // fetch for it starts; the fetch uses the title taken from the intent.
            this.addToWebServiceList(id);

            this.productListFragment.fetchProductList(id, subheaderTitle, isShop);

        }
    }

    @Override
    public void onProductListItemClicked(String productId, String quantity) {

        Log.d(TAG, "onProductListItemClicked  " + productId);

        // Each click builds a fresh detail fragment that replaces the right container's content.
        // Its back-stack entry is the kind that the next category selection pops.
        productFragment = new ProductDetailFragmentForTablet();

        Bundle args = new Bundle();
        // The product id is stored under a key named after the detail fragment class, and quantity
        // is passed as a string.
        args.putString("ProductDetailFragmentForTablet", productId);
        args.putString("quantity", quantity);
        // Since this checks the launch-time productId field rather than the argument, every
        // product opened in a push-launched activity is flagged with "true".
        if (this.productId != null)
            args.putString("fromPushNotification", "true");

        productFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.right_container_framelayout, productFragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }

    @Override
    public void onBackPressed() {

        // When dismissPopoverView returns true, the back press only closes the popover; otherwise
        // the activity finishes. The footer counts are refreshed in both cases.
        if (!this.productListFragment.dismissPopoverView()) {
            finish();
        }

        UpdateFooterCountValues(this, this.cartCountButton, this.exclusivesCountButton, toDoListFragment);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Refreshes the footer counts each time the activity returns to the foreground after being
        // stopped.
        UpdateFooterCountValues(this, this.cartCountButton, this.exclusivesCountButton, toDoListFragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLayoutParamsToWrapper(shoppingCategoryFragment, this.rightContainerLayout, this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * <p>
     * Click event handler
     * </p>
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // A tap on either overlay view hides both of them; every other click is passed to the base
        // class handler.
        if (v == helpscreen_imageview || v == overlayLayout) {
            helpscreen_imageview.setVisibility(View.INVISIBLE);
            overlayLayout.setVisibility(View.INVISIBLE);
        } else {
            super.onClick(v);
        }

    }

    /**
     * <p>
     * Web Services Callbacks
     * </p>
     *
     * @param result
     * @param requestCode
     */
    @Override
    public void onWebServiceCompleted(Object result, int requestCode) {
        // Both web-service callbacks only forward to the base class.
        super.onWebServiceCompleted(result, requestCode);
    }

    @Override
    public void onWebServiceError(String error, int requestCode) {
        super.onWebServiceError(error, requestCode);
    }

    @OnClick(R.id.subheader_back_icon)
    @Optional
    public void onSubHeaderBackPressed() {
        try {

            // The cart button and to-do fragment are passed as null, so only the exclusives count
            // is handed over. If the update throws, the exception is printed and finish() is
            // skipped.
            UpdateFooterCountValues(this, null, this.exclusivesCountButton, null);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
