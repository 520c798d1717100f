/*
 * Shows the signed-in user's order history as one flat list. onCreateView binds the views, hides
 * the list behind a progress bar and posts the session key to the account profile endpoint. When
 * the reply arrives in onWebServiceCompleted, a reply with orders is cached and passed to
 * createOrdersList, which turns each order into header, item and footer rows for MyOrdersAdapter.
 * A reply without orders fills the empty-state text with a server message instead. loginResponse
 * and isMyAccountWrapperActivity are shared state: the callback sets the first before
 * createOrdersList reads it, and getCurrentActivity refreshes the second before the sub-header is
 * written.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.MyOrdersAdapter;
import com.zalmerio.android.domain.Itemlist;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.Order;
import com.zalmerio.android.domain.OrderListType;
import com.zalmerio.android.domain.OrdersList;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.FedexTrackingDetailsActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the web-service completion listener, so the profile request started from onCreateView
 * reports back through onWebServiceCompleted or onWebServiceError.
 */
public class MyOrdersFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener {

    @InjectView(R.id.emptyElement)
    TextView emptyElementTextView;

    ArrayList<Order> orderList = null;

    /**
     * Request code sent with the profile call and compared in onWebServiceCompleted, so only the
     * reply to that call is handled.
     */
    private int PROFILE_INFO_FETCH_REQUEST = 100;

    View rootView;
    /**
     * Assigned in onAttach and again in onCreateView. It is the context passed when the typeface
     * is applied to the empty-state text.
     */
    Activity context;

    /**
     * Created in createOrdersList only once there are rows. fedexOnClickListener dereferences it,
     * so it must run after creation.
     */
    MyOrdersAdapter myOrdersAdapter = null;

    @InjectView(R.id.activity_my_account_orders_listview)
    ListView orderListView = null;
    /**
     * Latest profile reply. onWebServiceCompleted assigns it before calling createOrdersList,
     * which reads the orders from it.
     */
    private LoginResponse loginResponse;

    /**
     * Row views looked up by populateOrderIDDetails and populateItemDetails. Each call overwrites
     * them with the views of the row it is filling.
     */
    TextView orderIDText;
    TextView productNameText;
    TextView orderDateText;
    TextView itemCostText;

    TextView itemQuantityText;
    ImageView productImage;
    TextView fedexNumberText;

    TextView orderItemCountText;

    private ImageLoader imageLoader;
    /**
     * Set by getCurrentActivity. While true, the sub-header order count is not written. This code
     * only ever assigns it true.
     */
    private boolean isMyAccountWrapperActivity;

    TextView fedexNumber;

    private View shareLinearLayout;

    /**
     * Text view from the hosting activity's layout rather than rootView, so it is found through
     * getActivity().
     */
    private TextView subHeaderLayout;

    private boolean isMyOrderFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Inflates without a parent and binds the views before starting the fetch. The order matters
     * because fetchProfileInformationForOrders hides orderListView immediately. The result arrives
     * later through the listener callbacks, not through this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_my_account_orders_content, null);
        // Must run before fetchProfileInformationForOrders, because that method uses orderListView
        // and rootView.
        ButterKnife.inject(this, rootView);

        this.context = getActivity();

        subHeaderLayout = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
        imageLoader = ImageLoader.getInstance();

        fetchProfileInformationForOrders();

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Hides the list and shows the progress bar inside rootView. It then builds a POST whose JSON
     * body carries only the session key, sends it to the account URL with "myprofile" appended,
     * and expects a LoginResponse back. The manager's own progress display is turned off because
     * the fragment shows its own bar. If building or starting the call throws, the exception is
     * printed and the progress bar stays on screen.
     */
    private void fetchProfileInformationForOrders() {
        try {

            orderListView.setVisibility(View.GONE);
            AbstractBaseActivity.showProgressBar(rootView);

            Request sessionRequest = new Request();
            sessionRequest.setSessionKey(CommonUtils.getSessionID(getActivity()));

            WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_ACCOUNT_URL + "myprofile", "post", PROFILE_INFO_FETCH_REQUEST, LoginResponse.class);

            service.setContentType(WebServiceArgs.ContentType.JSON);
            service.setAccept(WebServiceArgs.Accept.JSON);
            service.setRequest(sessionRequest, SerializerFactory.SerializerType.JSON);

            new WebServiceManager(this, getActivity()).setShowProgress(false).execute(service);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets isMyAccountWrapperActivity when the top running activity is MyAccountWrapperActivity
    private void getCurrentActivity() {
        try {

            ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for the single most recent task only, so only that task's top activity is
            // compared by its fully qualified class name.
            List<ActivityManager.RunningTaskInfo> alltasks = am.getRunningTasks(1);

            for (ActivityManager.RunningTaskInfo aTask : alltasks) {

                if (aTask.topActivity.getClassName().equals("com.zalmerio.android.ui.MyAccountWrapperActivity")) {
                    isMyAccountWrapperActivity = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the orders of loginResponse into adapter rows. Every non-null order gives a HEADER
     * row (order number and item count), one CONTENT row per item (carrying the order's total,
     * date, status and tracking values plus that item), and then a FOOTER row with the total.
     * Example: two orders holding 2 and 0 items give header, content, content, footer, header,
     * footer, which is six rows.
     */
    private void createOrdersList() {

        try {
            // Refreshes isMyAccountWrapperActivity before deciding whether to write the
            // sub-header.
            getCurrentActivity();

            ArrayList<OrdersList> ordersLists = new ArrayList<>();

            // Reads getProfileinfo() without a null test. onWebServiceCompleted calls this method
            // only after checking that value is non-null.
            if (loginResponse != null && loginResponse.getProfileinfo().getProfile().getOrder() != null && loginResponse.getProfileinfo().getProfile().getOrder().size() > 0) {
                int size = loginResponse.getProfileinfo().getProfile().getOrder().size();
                System.out.println("ORDER SIZE ------>" + size);

                if (!isMyAccountWrapperActivity) {
                    subHeaderLayout = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
                    // The count is the raw list size, null entries included. For example, 3 orders
                    // show as "MY ORDERS(3 ORDER)".
                    subHeaderLayout.setText("MY ORDERS(" + size + " ORDER)");
                }

                for (int index = 0; index < size; index++) {
                    Order order = loginResponse.getProfileinfo().getProfile().getOrder().get(index);
                    if (order != null) {
                        OrdersList ordersList = new OrdersList();
                        ordersList.setOrder_number(order.getOrder_number());
                        // An order with a null item list counts as having no items.
                        ordersList.setOrderItemListSize(order.getItemlist() != null ? order.getItemlist().size() : 0);

                        ordersList.setOrderListType(OrderListType.HEADER.name());
                        ordersLists.add(ordersList);

                        if (order.getItemlist() != null && order.getItemlist().size() > 0) {

                            int itemListsize = order.getItemlist().size();

                            for (int j = 0; j < itemListsize; j++) {

                                OrdersList ordersList1 = new OrdersList();

                                ordersList1.setBase_grand_total(order.getBase_grand_total());
                                ordersList1.setCreated_at(order.getCreated_at());
                                ordersList1.setOrder_status(order.getOrder_status());

                                // Tracking values are copied only when present; otherwise they are
                                // left unset on the row.
                                if (order.getFedexTrackHash() != null) {
                                    ordersList1.setFedexTrackHash(order.getFedexTrackHash());
                                }

                                if (order.getFedexTrackingNumber() != null) {
                                    ordersList1.setFedexTrackingNumber(order.getFedexTrackingNumber());
                                }

                                // Each content row holds exactly one item, taken by index j from
                                // the order's item list.
                                ordersList1.setOrderListType(OrderListType.CONTENT.name());
                                ordersList1.setItemlist(order.getItemlist().get(j));
                                ordersLists.add(ordersList1);
                            }
                        }

                        // This footer is added even for an order with no items, so each non-null
                        // order yields at least a header and a footer.
                        OrdersList ordersList1 = new OrdersList();
                        ordersList1.setBase_grand_total(order.getBase_grand_total());

                        ordersList1.setOrderListType(OrderListType.FOOTER.name());
                        ordersLists.add(ordersList1);
                    }
                }

                // If every order is null, no rows exist and this block is skipped. The list then
                // stays hidden and the progress bar is not hidden here.
                if (ordersLists != null && ordersLists.size() > 0) {
                    myOrdersAdapter = new MyOrdersAdapter(getActivity(), ordersLists, getActivity(), null);
                    orderListView.setAdapter(myOrdersAdapter);
                    myOrdersAdapter.notifyDataSetChanged();
                    orderListView.setVisibility(View.VISIBLE);
                    AbstractBaseActivity.hideProgressBar(rootView);
                    // Must come after the adapter is created, because it registers the tracking
                    // click handler on that adapter.
                    fedexOnClickListener();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on non-null replies carrying PROFILE_INFO_FETCH_REQUEST; anything else leaves the
     * screen unchanged. A reply with at least one order is cached under LOGIN_RESPONSE_KEY and
     * then listed. Any other reply hides the progress bar, shows the empty-state view and fills it
     * with the best available message.
     */
    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {

        try {

            if (response != null && requestCode == PROFILE_INFO_FETCH_REQUEST) {
                loginResponse = (LoginResponse) response;

                if (loginResponse.getProfileinfo() != null && loginResponse.getProfileinfo().getProfile().getOrder() != null && loginResponse.getProfileinfo().getProfile().getOrder().size() > 0) {

                    // The whole reply is stored only when it contains orders, so this path never
                    // overwrites the cache with an empty or failed reply.
                    LocalStore.storeObject(getActivity(), ZalmeRioConstants.LOGIN_RESPONSE_KEY, response);
                    emptyElementTextView.setText("");
                    createOrdersList();

                } else {
                    // This path hides the bar through the activity, while the success path hides
                    // it inside rootView.
                    AbstractBaseActivity.hideProgressBar(getActivity());
                    emptyElementTextView.setVisibility(View.VISIBLE);

                    getCurrentActivity();

                    // As in createOrdersList, the zero count is written only when the top activity
                    // is not the account wrapper.
                    if (!isMyAccountWrapperActivity) {
                        subHeaderLayout = (TextView) getActivity().findViewById(R.id.activity_fragment_wrapper_sub_header_text);
                        subHeaderLayout.setText("MY ORDERS(0 ORDER)");
                    }

                    // Fallback text, kept only when the reply has no error or general message.
                    String message = "My Order is empty.";

                    emptyElementTextView.setText(message);

                    // Message precedence is the error object's message first, then the first entry
                    // of the error-message array, then the top-level message. The first branch
                    // that matches wins.
                    if (loginResponse.getInfo() != null && loginResponse.getInfo().getError() != null && loginResponse.getInfo().getError().getMesssage() != null) {
                        message = loginResponse.getInfo().getError().getMesssage().toString();
                    } else if (loginResponse.getInfo() != null && loginResponse.getInfo().getErrorMessages() != null) {
                        message = loginResponse.getInfo().getErrorMessages()[0].toString();
                    } else if (loginResponse.getMessage() != null) {
                        message = loginResponse.getMessage().toString();
                    }

                    emptyElementTextView.setText(message);

                    ApplyTypeFace.getParentView(context, emptyElementTextView);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the error as a short toast and hides the progress bar. The list stays hidden and no
     * empty-state text is set.
     */
    @Override
    public void onWebServiceError(String error, int requestCode) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        AbstractBaseActivity.hideProgressBar(getActivity());

    }

    /**
     * Gives the adapter one click handler for the tracking links in its rows. The clicked view's
     * tag decides the action: a null tag or the marker "order_status" does nothing, and any other
     * tag is forwarded as "fedex_track_number". On a tablet whose running activity is the account
     * wrapper, the tracking fragment opens inside the tab content; everywhere else the tracking
     * details activity is started with the same extra.
     */
    private void fedexOnClickListener() {
        try {
            myOrdersAdapter.setFedexClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (CommonUtils.isTablet(getActivity()) && CommonUtils.getCurrentlyRunningActivity(getActivity()) != null && CommonUtils.getCurrentlyRunningActivity(getActivity()).equalsIgnoreCase("com.zalmerio.android.ui.MyAccountWrapperActivity")) {

                            Fragment fragment = new FedexTrakingFragment();
                            Bundle bundle = new Bundle();

                            // Status-only links are tagged "order_status" and have no tracking
                            // value to open, so they are ignored.
                            if (v.getTag() != null && !v.getTag().toString().equalsIgnoreCase("order_status")) {

                                bundle.putString("fedex_track_number", v.getTag().toString());
                                FragmentManager fragmentManager = getFragmentManager();

                                fragment.setArguments(bundle);
                                // add keeps this fragment underneath. The back-stack entry named
                                // "MyOrdersFragment" lets Back remove the tracking fragment and
                                // return to the orders.
                                fragmentManager.beginTransaction().add(R.id.tab_content, fragment).addToBackStack("MyOrdersFragment").commit();
                            }

                        } else {
                            if (v.getTag() != null && !v.getTag().toString().equalsIgnoreCase("order_status")) {

                                Intent intent = new Intent(getActivity(), FedexTrackingDetailsActivity.class);
                                intent.putExtra("fedex_track_number", v.getTag().toString());
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills an order header view with the order number and an item count such as "Number of
     * Item(s): 2". An exception here, including one from a null item list, is printed and stops
     * the remaining steps.
     */
    private void populateOrderIDDetails(View orderHeaderView, Order order) {
        try {
            orderIDText = (TextView) orderHeaderView.findViewById(R.id.activity_my_account_orders_id_text);
            orderIDText.setText(order.getOrder_number());

            orderItemCountText = (TextView) orderHeaderView.findViewById(R.id.activity_my_account_orders_item_count_text);
            orderItemCountText.setText("Number of Item(s): " + order.getItemlist().size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one item row from an item and its order: name, price, image, quantity, a tracking or
     * status link, and the reformatted order date. It also attaches the link's click handler. Any
     * exception is printed and skips every later step, including the click handler. For example, a
     * creation date not in the expected form stops the method at the parse.
     */
    private void populateItemDetails(View itemView, Itemlist itemlist, Order order) {
        try {
            productNameText = (TextView) itemView.findViewById(R.id.activity_my_account_my_order_item_name);
            productNameText.setText(itemlist.getName());

            orderDateText = (TextView) itemView.findViewById(R.id.activity_my_account_my_order_item_date);
            orderDateText.setText(order.getCreated_at());

            itemCostText = (TextView) itemView.findViewById(R.id.activity_my_account_my_order_item_cost);
            itemCostText.setText(itemlist.getPrice());

            ImageLoader imageloader = ImageLoader.getInstance();
            productImage = (ImageView) itemView.findViewById(R.id.activity_my_account_order_item_view);
            // Uses the loader stored in the field in onCreateView.
            imageLoader.displayImage(itemlist.getImage(), productImage);

            itemQuantityText = (TextView) itemView.findViewById(R.id.activity_my_account_my_order_item_quantity);

            // A quantity of 0 leaves the quantity text as the layout had it.
            if (itemlist.getQty() != 0) {
                itemQuantityText.setText("Quantity: " + String.valueOf(itemlist.getQty()));
            }

            fedexNumber = (TextView) itemView.findViewById(R.id.activity_my_account_my_order_item_fedex_id);

            // There are three cases. A tracking number gives an underlined link whose tag is the
            // track hash, not the shown number, and that hash is what the click handler forwards.
            // Otherwise a non-empty status gives an underlined status line tagged "order_status".
            // Otherwise the view is hidden.
            if (order.getFedexTrackingNumber() != null) {
                fedexNumber.setText(Html.fromHtml("Fedex No: <u>" + order.getFedexTrackingNumber() + "</u>"));
                fedexNumber.setTag(order.getFedexTrackHash());
                fedexNumber.setVisibility(View.VISIBLE);
            } else if (order.getOrder_status() != null && !order.getOrder_status().equalsIgnoreCase("")) {
                fedexNumber.setText(Html.fromHtml("Order Status: <u>" + order.getOrder_status() + "</u>"));
                fedexNumber.setTag("order_status");
            } else {
                fedexNumber.setVisibility(View.GONE);
            }

            // Parses "yyyy-MM-dd HH:mm:ss" and writes the date back as the full month name,
            // two-digit day, comma and four-digit year in the default locale. This replaces the
            // raw date text set above.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(order.getCreated_at());
            SimpleDateFormat FORMATTER = new SimpleDateFormat("MMMM dd,yyyy");

            orderDateText.setText("Order Date: " + FORMATTER.format(date));

            // Uses the same tag-driven handling as fedexOnClickListener, attached directly to this
            // row's link.
            fedexNumber.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (CommonUtils.isTablet(getActivity()) && CommonUtils.getCurrentlyRunningActivity(getActivity()) != null && CommonUtils.getCurrentlyRunningActivity(getActivity()).equalsIgnoreCase("com.zalmerio.android.ui.MyAccountWrapperActivity")) {

                            Fragment fragment = new FedexTrakingFragment();
                            Bundle bundle = new Bundle();

                            if (v.getTag() != null && !v.getTag().toString().equalsIgnoreCase("order_status")) {

                                bundle.putString("fedex_track_number", v.getTag().toString());
                                FragmentManager fragmentManager = getFragmentManager();

                                fragment.setArguments(bundle);
                                fragmentManager.beginTransaction().add(R.id.tab_content, fragment).addToBackStack("MyOrdersFragment").commit();
                            }

                        } else {
                            if (v.getTag() != null && !v.getTag().toString().equalsIgnoreCase("order_status")) {

                                Intent intent = new Intent(getActivity(), FedexTrackingDetailsActivity.class);
                                intent.putExtra("fedex_track_number", v.getTag().toString());
                                startActivity(intent);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
