/*
 * Shows a grid of shopping categories fetched from the menu web service and routes a tapped
 * category either to a tablet host callback or to a new activity on phones. A caller starts the
 * flow through loadItemsForMenuID, which posts a JSON MenuRequest. The response comes back to
 * onWebServiceCompleted tagged with MENU_FETCH_REQUEST, and populateData then rebuilds the grid
 * through displayMenusAndImages and loadGridViewItems. The static AbstractBaseActivity.isTablet
 * flag chooses the layout, the progress indicator, whether a host callback is required and whether
 * an odd last item becomes a full-width footer. The view fields are bound in onCreateView, so they
 * are usable only after that call.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zalmerio.android.adapters.ShoppingCategoryAdapter;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.GiveCertificateShowActivity;
import com.zalmerio.android.ui.ProductListActivityForPhone;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.NestedGridView;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShoppingCategoryFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener,
		AdapterView.OnItemClickListener, DialogActions, View.OnClickListener {

	public static final String TAG = "ShoppingCategoryFragment";
	/**
	 * Request code passed with the menu request and checked in onWebServiceCompleted to recognise
	 * its response.
	 */
	private static final int MENU_FETCH_REQUEST = 100;

	@InjectView(R.id.fragment_shoppingcategory_gridview)
	NestedGridView mgridView;
	@InjectView(R.id.shoppingcategory_scrollview)
	ScrollView shoppingCategoryContainer;

	/**
	 * Marked optional, so this field stays null when the inflated layout has no footer container;
	 * every use must allow for that.
	 */
	@InjectView(R.id.grid_footer_content_layout)
	@Optional
	RelativeLayout footerContentLayout;

	private View shareLinearLayout;
	/**
	 * Assigned only on tablets in onAttach, so on phones it stays null.
	 */
	OnShoppingCategorySelectedListener mCallback;
	private ShoppingCategoryAdapter shoppingCategoryAdapter;
	/**
	 * Set by the three-argument loadItemsForMenuID and read in populateData on tablets to
	 * preselect the matching category.
	 */
	private String selectedCategoryID;
	private boolean isFromPushNotification;

	/**
	 * Holds the item list of the most recent successful response and is replaced on each
	 * displayMenusAndImages call.
	 */
	ArrayList<MenuItemWithImage> menuItemWithImageList;
	/**
	 * Read from the host activity's intent extra "isShop" (false when absent) and forwarded with
	 * every product-list intent this fragment starts.
	 */
	private boolean isShop;

	String shopMenuId = "";

	/**
	 * Implemented by the tablet host activity, which receives the id and title of the chosen
	 * category.
	 */
	public interface OnShoppingCategorySelectedListener {
		public void onShoppingCategorySelected(String menuID, String title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView;
		// Tablets and phones inflate different layouts, which is why the footer view is optional.
		if (AbstractBaseActivity.isTablet) {
			rootView = inflater.inflate(R.layout.fragment_shopping_category_tab, container, false);
		} else {
			rootView = inflater.inflate(R.layout.fragment_shopping_category, container, false);
		}

		// Must run before initialize, which dereferences the injected grid.
		ButterKnife.inject(this, rootView);

		isShop = getActivity().getIntent().getBooleanExtra("isShop", false);

		// Only prepares the grid; no data is fetched until loadItemsForMenuID is called.
		initialize(isShop);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception.
		if (AbstractBaseActivity.isTablet) {
			try {
				mCallback = (OnShoppingCategorySelectedListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement OnItemSelectedListener");
			}
		}
	}

	/**
	 * A null menuID returns before any progress indicator is shown or request is sent. The
	 * response, or an error, arrives later through onWebServiceCompleted or onWebServiceError.
	 */
	void fetchMenuItems(String menuID) {
		if (menuID == null)
			return;
		if (!AbstractBaseActivity.isTablet) {
			AbstractBaseActivity.showProgressBar(mActivity);
		} else {
			shoppingCategoryContainer.setVisibility(View.VISIBLE);
		}

		MenuRequest menuRequest = new MenuRequest(menuID);

		// Posts the MenuRequest serialized as JSON and asks for the reply to be read as
		// SubMenuResponse.
		WebServiceArgs service = new WebServiceArgs(ZalmeRioConstants.ZALMERIO_MENU_URL, "post", MENU_FETCH_REQUEST,
				SubMenuResponse.class);
		service.setContentType(WebServiceArgs.ContentType.JSON);
		service.setAccept(WebServiceArgs.Accept.JSON);
		service.setRequest(menuRequest, SerializerFactory.SerializerType.JSON);

		// On tablets the manager shows its own progress. On phones setShowProgress gets isTablet,
		// which is false there, so only the activity progress bar shown above is active.
		if (AbstractBaseActivity.isTablet) {
			WebServiceManager mWebServiceManager = new WebServiceManager(this, getActivity()).setShowProgress(true);
			mWebServiceManager.execute(service);
		} else {

			WebServiceManager mWebServiceManager = new WebServiceManager(this, getActivity())
					.setShowProgress(AbstractBaseActivity.isTablet);
			mWebServiceManager.execute(service);

		}

	}

	public void initialize(boolean isFromShop) {
		mgridView.setOnItemClickListener(this);
		mgridView.requestFocus();
		mgridView.requestFocusFromTouch();
		mgridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

	}

	/**
	 * A response whose code is null counts as success. Otherwise the error text is taken from the
	 * first source present: info.error.message, then the first entry of info.errorMessages, then
	 * the response's own message. That text is toasted.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		if (response != null) {

			if (requestCode == MENU_FETCH_REQUEST) {
				try {
					SubMenuResponse subMenuResponse = ((SubMenuResponse) response);
					if (subMenuResponse != null && subMenuResponse.getCode() == null) {

						populateData(subMenuResponse);

					} else {

						String errorMsg = null;
						if (subMenuResponse.getInfo() != null && subMenuResponse.getInfo().getError() != null && subMenuResponse.getInfo().getError().getMesssage() != null) {
							errorMsg = subMenuResponse.getInfo().getError().getMesssage().toString();
						} else if (subMenuResponse.getInfo() != null && subMenuResponse.getInfo().getErrorMessages() != null) {
							errorMsg = subMenuResponse.getInfo().getErrorMessages()[0].toString();
						} else {
							errorMsg = subMenuResponse.getMessage().toString();
						}
						Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Runs on every completion, including a null response, so the phone progress bar shown in
		// fetchMenuItems does not stay up.
		if (!AbstractBaseActivity.isTablet) {
			AbstractBaseActivity.hideProgressBar(mActivity);
		}
	}

	/**
	 * Rebuilds the grid from a successful response, then either applies a tablet selection or, in
	 * every other case, including a tablet response whose item list is null, stores the whole
	 * response in LocalStore under "right_menu_object".
	 */
	private void populateData(SubMenuResponse subMenuResponse) {
		try {
			// The old adapter is emptied first because displayMenusAndImages replaces it with a
			// new one.
			if (shoppingCategoryAdapter != null) {
				shoppingCategoryAdapter.clear();
				shoppingCategoryAdapter.notifyDataSetChanged();
			}

			displayMenusAndImages(subMenuResponse);

			if (AbstractBaseActivity.isTablet && subMenuResponse.getMenuItems() != null) {

				if (isFromPushNotification) {
					// The loop does not stop at the first match, so if several ids match ignoring
					// case, the last one ends up selected.
					for (int i = 0; i < subMenuResponse.getMenuItems().size(); i++) {
						MenuItemWithImage menuItemWithImage = subMenuResponse.getMenuItems().get(i);
						if (selectedCategoryID.equalsIgnoreCase(menuItemWithImage.getId())) {
							shoppingCategoryAdapter.setSelectedItemPosition(i);
							mgridView.scrollTo(0, i);
						}
					}
				} else {
					// Without a push selection the first category is highlighted and reported to
					// the host. An empty list makes get(0) throw, which the catch below absorbs.
					MenuItemWithImage menuItemWithImage = subMenuResponse.getMenuItems().get(0);
					shoppingCategoryAdapter.setSelectedItemPosition(0);
					shoppingCategoryContainer.setVisibility(View.VISIBLE);
					if (mCallback != null) {
						mCallback.onShoppingCategorySelected(menuItemWithImage.getId(), menuItemWithImage.getTitle());
					}
				}

			} else {
				LocalStore.storeObject(getActivity(), "right_menu_object", subMenuResponse);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when the block above threw, so the container is made visible after any
		// response that reaches here.
		if (shoppingCategoryContainer != null) {
			shoppingCategoryContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Creates a new adapter over the given items, using the categories item layout and the colour
	 * "#7E7672". It then hides the footer if the layout has one, so a footer left from an earlier
	 * odd-sized list does not stay visible.
	 */
	private void loadGridViewItems(List<MenuItemWithImage> menuItemWithImages) {

		try {
			// to set up grid view
			shoppingCategoryAdapter = new ShoppingCategoryAdapter(getActivity(), R.layout.layout_item_categories, menuItemWithImages,
					"#7E7672");

			mgridView.setAdapter(shoppingCategoryAdapter);

			if(footerContentLayout != null)
			footerContentLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * On phones an odd last item is shown as a full-width footer below the grid.
	 *
	 * @param subMenuResponse
	 */
	private void displayMenusAndImages(SubMenuResponse subMenuResponse) {
		try {
			// Holds only the grid part of an odd-sized phone list, without its last item.
			List<MenuItemWithImage> menuItemWithImages = new ArrayList<MenuItemWithImage>();
			if (subMenuResponse != null) {
				menuItemWithImageList = subMenuResponse.getMenuItems();
				if (!AbstractBaseActivity.isTablet) {
					if (subMenuResponse.getMenuItems().size() % 2 != 0) {

						for (int i = 0; i < menuItemWithImageList.size() - 1; i++) {
							MenuItemWithImage menuItemWithImage = menuItemWithImageList.get(i);
							menuItemWithImages.add(menuItemWithImage);
						}

						// to set up grid view
						loadGridViewItems(menuItemWithImages);

						MenuItemWithImage menuItemWithImg = menuItemWithImageList.get(menuItemWithImageList.size() - 1);

						// Builds the footer row with full width and the height from
						// R.dimen.category_height.
						View orderHeader = getActivity().getLayoutInflater().inflate(R.layout.fragment_events_category_others, null);
						RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(
										R.dimen.category_height));
						orderHeader.setLayoutParams(LLParams);
						RelativeLayout othersContainer = (RelativeLayout) orderHeader
								.findViewById(R.id.activity_events_relativeLayout_otherscontainer);
						RelativeLayout othersLayout = (RelativeLayout) orderHeader
								.findViewById(R.id.activity_events_relativeLayout_others);
						othersLayout.setBackgroundColor(Color.parseColor("#FF7E7673"));
						ImageView othersImageView = (ImageView) orderHeader.findViewById(R.id.activity_events_imageview_othersbg);
						TextView othersTextView = (TextView) orderHeader.findViewById(R.id.activity_events_textview_others);
						// The item is attached as a tag so the click listener below can read it
						// back from the clicked view.
						othersContainer.setTag(menuItemWithImg);
						orderHeader.setTag(menuItemWithImg);

						ImageLoader.getInstance().displayImage(menuItemWithImg.getImage(), othersImageView);
						// The title is upper-cased with Locale.ENGLISH, so the result does not
						// depend on the device locale.
						othersTextView.setText(menuItemWithImg.getTitle().toUpperCase(Locale.ENGLISH));
						ApplyTypeFace.getParentView(getActivity(), othersTextView);
						// footerContentLayout is optional, so this throws when a layout lacks it.
						// The exception is caught and the footer is skipped. Earlier footer views
						// are removed before the new one is appended.
						footerContentLayout.removeAllViews();
						footerContentLayout.addView(orderHeader);

						if (footerContentLayout != null)
							footerContentLayout.setVisibility(View.VISIBLE);

						orderHeader.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {

								if (view.getTag() != null) {
									MenuItemWithImage menuItemWithImage = (MenuItemWithImage) view.getTag();

									Intent switchActivity = new Intent(getActivity(), ProductListActivityForPhone.class);
									switchActivity.putExtra("categoryID", menuItemWithImage.getId());
									switchActivity.putExtra("categoryName", menuItemWithImage.getTitle().toUpperCase());
									switchActivity.putExtra("isShop", isShop);

									startActivity(switchActivity);

								}
							}

						});

					} else {

						loadGridViewItems(menuItemWithImageList);

					}
				} else {

					loadGridViewItems(menuItemWithImageList);

				}

				// On phones the container is shown and the progress bar hidden as soon as the grid
				// is built; onWebServiceCompleted hides the bar again afterwards.
				if (!AbstractBaseActivity.isTablet) {
					shoppingCategoryContainer.setVisibility(View.VISIBLE);
					AbstractBaseActivity.hideProgressBar(getActivity());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A transport error is only logged, with no message to the user; on phones the progress bar is
	 * hidden.
	 */
	@Override
	public void onWebServiceError(String error, int requestCode) {
		Log.e(TAG, error);
		if (!AbstractBaseActivity.isTablet)
			AbstractBaseActivity.hideProgressBar(mActivity);
	}

	/**
	 * The category id comes from the tag of the grid item's button and the name from its text. The
	 * share icon in the host activity's footer is hidden first; if the host has no such view, the
	 * resulting NullPointerException is caught.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			shareLinearLayout = (View) getActivity().findViewById(R.id.activity_footer_share_icon_layout);

			// hiding icon
			shareLinearLayout.setVisibility(View.INVISIBLE);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "Inside onItemClick()");

		Button button = ((Button) view.findViewById(R.id.activity_category_griditem_button));
		String categoryID = button.getTag().toString();
		String categoryName = button.getText().toString();

		Log.d("------->>>>>> categoryID------>>>>>", categoryID);
		Log.d("-------->>>>>> categoryName ------->>>>>", categoryName);

		// On tablets the tapped item is highlighted and the host decides what to show. On phones a
		// new activity is started.
		if (AbstractBaseActivity.isTablet) {

			shoppingCategoryAdapter.setSelectedItemPosition(position);
			mCallback.onShoppingCategorySelected(categoryID, categoryName);
		} else {
			// A category named "gift certificate", in any letter case, opens the certificate
			// screen instead of a product list.
			if (categoryName.equalsIgnoreCase("gift certificate")) {
				Intent giveIntent = new Intent(getActivity(), GiveCertificateShowActivity.class);
				startActivity(giveIntent);
			} else {
				Intent switchActivity = new Intent(getActivity(), ProductListActivityForPhone.class);
				switchActivity.putExtra("categoryID", categoryID);
				switchActivity.putExtra("categoryName", categoryName);
				switchActivity.putExtra("isShop", isShop);

				startActivity(switchActivity);
			}
		}
	}

	/**
	 * Required by DialogActions; neither button callback does anything here.
	 */
	@Override
	public void onPositiveButtonClicked(int tag) {

	}

	@Override
	public void onNegativeButtonClicked(int tag) {

	}

	/**
	 * Clicks registered with this fragment are handled by mActivity's onClick.
	 */
	@Override
	public void onClick(View v) {
		mActivity.onClick(v);
	}

	/**
	 * The selection context must be stored before the fetch, because populateData reads it when
	 * the response arrives.
	 */
	public void loadItemsForMenuID(String menuID, String categoryId, boolean isFromPushNotification) {
		this.isFromPushNotification = isFromPushNotification;
		selectedCategoryID = categoryId;
		loadItemsForMenuID(menuID);
	}

	/**
	 * Leaves isFromPushNotification and selectedCategoryID as an earlier three-argument call set
	 * them.
	 */
	public void loadItemsForMenuID(String menuID) {
		fetchMenuItems(menuID);

	}
}
