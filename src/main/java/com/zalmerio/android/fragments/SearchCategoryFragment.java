/*
 * Shows saved search results as a selectable grid and reports the chosen entry to the host
 * activity. loadSearchResults reads the stored search response from LocalStore and turns each
 * result into a menu item. It then rebuilds the adapter through populateData and
 * displayMenusAndImages, highlights the entry matching the given entity ID and category, and
 * reports it through mCallback. Grid taps report through onItemClick in the same way. mCallback is
 * assigned in onAttach only when AbstractBaseActivity.isTablet is true, and loadSearchResults
 * needs onCreateView to have run first so that mgridView is bound.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.adapters.ShoppingCategoryAdapter;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.domain.SearchDatum;
import com.zalmerio.android.domain.SearchResponse;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryFragment extends AbstractBaseFragment implements
		AdapterView.OnItemClickListener, DialogActions, View.OnClickListener {

	@InjectView(R.id.fragment_shoppingcategory_gridview)
	GridView mgridView;
	private ShoppingCategoryAdapter searchCategoryAdapter;

	ArrayList<MenuItemWithImage> menuItemWithImageList;
	/**
	 * Set by loadSearchResults before populateData, so each new adapter is built with the latest
	 * color code.
	 */
	private String color;
	/**
	 * Holds the 1-based position of the last match and starts at -1; it is not reset per call, so
	 * a load with no match reuses the earlier value.
	 */
	private int itemSelectIndex = -1;
	public static final String TAG = "SearchCategoryFragment";

	/*
	 * The activity that creates an instance of this fragment must implement
	 * this interface in order to receive event callbacks. Each method passes
	 * the ID of the selected item to the respective Activity
	 */
	public interface OnSearchCategorySelectedListener {

		/**
		 * It is called when a search category is clicked.
		 * 
		 * @param categoryName
		 */
		public void onSearchCategorySelected(String searchCategoryID,
				String categoryName);
	}

	// Data
	List<SearchDatum> searchDatumList;
	/**
	 * Assigned only on tablets in onAttach; elsewhere it stays null.
	 */
	OnSearchCategorySelectedListener mCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(
				R.layout.fragment_shopping_category_tab, container, false);
		// Binding must come before initialize, which sets the click listener on mgridView.
		ButterKnife.inject(this, rootView);

		initialize();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// On tablets the host must implement OnSearchCategorySelectedListener; otherwise the
		// rethrown ClassCastException names the host in its message.
		if (AbstractBaseActivity.isTablet) {
			try {
				mCallback = (OnSearchCategorySelectedListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString()
						+ " must implement OnSearchCategorySelectedListener");
			}
		}
	}

	public void initialize() {
		mgridView.setOnItemClickListener(this);

	}

	private void populateData(SubMenuResponse subMenuResponse) {
		try {
			// First clear the existing list if any...
			if (searchCategoryAdapter != null) {
				searchCategoryAdapter.clear();
				searchCategoryAdapter.notifyDataSetChanged();
			}
			displayMenusAndImages(subMenuResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void displayMenusAndImages(SubMenuResponse subMenuResponse) {

		// A null response leaves the grid with the emptied old adapter.
		if (subMenuResponse != null) {
			try {
				Log.d(TAG, "Sub Menu Items Count : "
						+ subMenuResponse.getMenuItems().size());
				menuItemWithImageList = subMenuResponse.getMenuItems();

				searchCategoryAdapter = new ShoppingCategoryAdapter(
						getActivity(), R.layout.layout_item_categories,
						menuItemWithImageList, color);
				mgridView.setAdapter(searchCategoryAdapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Log.d(TAG, "Inside onCategoryClicked()");
			// position indexes the current adapter, which loadSearchResults rebuilt from the
			// stored search results.
			MenuItemWithImage item = searchCategoryAdapter.getItem(position);
			String categoryID = item.getId();
			String categoryName = item.getCategory();
			Log.d(TAG, "categoryID >" + categoryID);
			Log.d(TAG, "Title >" + item.getTitle());

			// Set the position of selected item so that selected item should be
			// highlighted...
			searchCategoryAdapter.setSelectedItemPosition(position);
			Log.d(TAG, "CategoryName : " + categoryName);

			// Communicate to the container Activity regarding category
			// selection so that a
			// product list can be shown in detail menu.
			mCallback.onSearchCategorySelected(categoryID, categoryName);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPositiveButtonClicked(int value) {
		// no actions
	}

	@Override
	public void onNegativeButtonClicked(int value) {
		// no actions
	}

	@Override
	public void onWebServiceCompleted(Object serviceData, int reqestCode) {

	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {

	}

	@Override
	public void onClick(View v) {

		if (mActivity != null) {
			mActivity.onClick(v);
		}
	}

	public void loadSearchResults(String entityID, String category,
			String colorCode) {
		try {
			SearchResponse searchResponse = (SearchResponse) LocalStore
					.retrieveObject(getActivity(), "searchResults",
							SearchResponse.class);
			// If no search response is stored, this throws; the catch below prints it and nothing
			// is shown or reported.
			searchDatumList = searchResponse.getSearchData();
			SubMenuResponse subMenuResponse = new SubMenuResponse();

			ArrayList<MenuItemWithImage> menuItemWithImageL = new ArrayList<MenuItemWithImage>(
					searchDatumList.size());

			// i is incremented before the match test, so it holds a 1-based position: a match at
			// the third result sets itemSelectIndex to 3.
			int i = 0;
			String category1 = null;
			this.color = colorCode;
			for (SearchDatum searchDatum : searchDatumList) {
				MenuItemWithImage menuItemWithImage = new MenuItemWithImage();
				menuItemWithImage.setId(searchDatum.getEntityId());
				menuItemWithImage.setImage(searchDatum.getImageurl());
				menuItemWithImage.setTitle(searchDatum.getName());
				menuItemWithImage.setCategory(searchDatum.getCategory());
				i++;

				// A match needs both the category and the entity ID to be equal, ignoring case; if
				// several results match, the last one wins.
				if (category.equalsIgnoreCase(searchDatum.getCategory())) {

					if (searchDatum.getEntityId().equalsIgnoreCase(entityID)) {
						this.itemSelectIndex = i;
						// category1 stays null when no result matches, and that null is what gets
						// reported to the host.
						category1 = searchDatum.getCategory();
					}
				}
				menuItemWithImageL.add(menuItemWithImage);
			}

			subMenuResponse.setMenuItems(menuItemWithImageL);
			populateData(subMenuResponse);

			// Subtracting one turns the 1-based index into the adapter position, so the example
			// match at 3 highlights position 2.
			searchCategoryAdapter.setSelectedItemPosition(itemSelectIndex - 1);
			// Scrolls the grid so the highlighted entry is in view.
			mgridView.setSelection(itemSelectIndex - 1);
			// Communicate to the container Activity regarding category
			// selection so that a
			// product list can be shown in detail menu.
			mCallback.onSearchCategorySelected(entityID, category1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
