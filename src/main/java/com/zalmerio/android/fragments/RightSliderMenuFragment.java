/*
 * Shows a grid of menu items handed in through a static factory and, when one is tapped, opens the
 * matching screen and finishes the current one. getInstance stores the item list and the search
 * flag in static fields, which onCreateView reads through initialize and loadRightMenuContent, so
 * every instance shares them and the latest call wins. Outside search, onItemClick picks a
 * category code from the host activity's simple class name, or from a code saved in LocalStore for
 * the exclusives screen. loadActivityBasedOnCategory then builds the Intent from the tapped
 * button's tag as the ID and its text as the name. From search, the category comes from the
 * adapter item and AbstractBaseActivity builds the Intent.
 */
package com.zalmerio.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmerio.android.adapters.RightMenuAdapter;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.MenuItemWithImage;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.AccommodationDetailsActivityForPhone;
import com.zalmerio.android.ui.ActivitiesListActivityForPhone;
import com.zalmerio.android.ui.CookingDetailsActivityForPhone;
import com.zalmerio.android.ui.EventsListActivity;
import com.zalmerio.android.ui.GiveCertificateShowActivity;
import com.zalmerio.android.ui.ProductListActivityForPhone;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;

import java.util.ArrayList;

public class RightSliderMenuFragment extends AbstractBaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private final static String TAG = "RightSliderMenuFragment";

	/**
	 * Static, so it outlives one fragment and is replaced by each getInstance call; onCreateView
	 * reads it, so getInstance must run before the view is created.
	 */
	static ArrayList<MenuItemWithImage> menuItemWithImageList;

	private static RightSliderMenuFragment rightSliderMenuFragmentInstance = null;
	/**
	 * When true, onItemClick routes by the tapped item's own category instead of by the host
	 * activity's class name.
	 */
	static boolean fromSearch;
	TextView subHeaderTextView;
	RelativeLayout subHeaderLayout;

	private RightMenuAdapter rightMenuAdapter;

	int MENU_FETCH_REQUEST = 100;

	View rootView;
	GridView productCategoryView;

	/**
	 * Each call creates a fresh fragment with no arguments Bundle and overwrites the shared list
	 * and flag, so the fragment's data lives only in these statics.
	 */
	public static RightSliderMenuFragment getInstance(
			ArrayList<MenuItemWithImage> menuItemList, boolean fromSearchView) {
		rightSliderMenuFragmentInstance = new RightSliderMenuFragment();
		menuItemWithImageList = menuItemList;
		fromSearch = fromSearchView;
		return rightSliderMenuFragmentInstance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.activity_right_menu_content, container,
				false);

		initialize();

		return rootView;
	}

	private void initialize() {
		// The grid must be found before loadRightMenuContent, because displayMenusAndImages sets
		// the adapter and click listener on it.
		this.productCategoryView = (GridView) rootView.findViewById(R.id.activity_category_gridview);

		loadRightMenuContent();
		ApplyTypeFace.getParentView(getActivity(), productCategoryView);
	}

	private void loadRightMenuContent() {
		// With a null list the grid gets no adapter and no click listener, so onItemClick is never
		// reached.
		if (menuItemWithImageList != null) {
			displayMenusAndImages(menuItemWithImageList);
		}
	}

	@Override
	public void onClick(View v) {
		// Do nothing.

	}

	@Override
	public void onWebServiceCompleted(Object serviceData, int reqestCode) {

	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {

	}

	private void displayMenusAndImages(
			ArrayList<MenuItemWithImage> menuItemWithImages) {
		try {
			// A null or empty list sets nothing, leaving any existing adapter and listener as they
			// were.
			if (menuItemWithImages != null && menuItemWithImages.size() > 0) {
				Log.d(TAG, "Sub Menu Items Count : "
						+ menuItemWithImages.size());
				// Reassigns the shared static list; with the current caller it is the same list
				// already stored.
				menuItemWithImageList = menuItemWithImages;

				rightMenuAdapter = new RightMenuAdapter(getActivity(),
						R.layout.activity_right_menu_detailed_view,
						menuItemWithImageList);

				this.productCategoryView.setAdapter(rightMenuAdapter);
				// The click listener is registered only once an adapter exists, so onItemClick can
				// rely on rightMenuAdapter being set.
				this.productCategoryView.setOnItemClickListener(this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * As the AdapterView callback orders its arguments, the int named id receives the item's
	 * position and the long named position receives its row id; the search branch uses the int as
	 * the adapter index.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int id,
			long position) {
		try {
			// The host's simple class name is matched case-insensitively against fixed names; a
			// host not listed makes a tap do nothing outside search.
			String current_activity_name = getActivity().getClass()
					.getSimpleName().toString();

			Log.i("current activity name:", current_activity_name
					+ fromSearch);
			// The grid item's button carries the category ID in its tag and the display name in
			// its text; a null tag throws, the catch below absorbs it, and the tap is ignored.
			Button btnText = (Button) view
					.findViewById(R.id.activity_category_griditem_button);

			if (!fromSearch) {

				// Product list, product detail and certificate hosts all route as PRODUCTS; for
				// example, tapping a button labelled "Gift Certificate" on
				// ProductDetailActivityForPhone opens GiveCertificateShowActivity.
				if (current_activity_name.equalsIgnoreCase("ProductListActivityForPhone")
						|| current_activity_name.equalsIgnoreCase("ProductDetailActivityForPhone")
						|| current_activity_name.equalsIgnoreCase("GiveCertificateShowActivity")) {

					loadActivityBasedOnCategory(
							ExclusivesType.PRODUCTS.getStatusCode(), btnText
									.getTag().toString(), btnText.getText()
									.toString());
				}

				else if (current_activity_name.equalsIgnoreCase("EventsListActivity")
						|| current_activity_name.equalsIgnoreCase("EventsDetailActivity")) {

					loadActivityBasedOnCategory(
							ExclusivesType.EVENTS.getStatusCode(), btnText
									.getTag().toString(), btnText.getText()
									.toString());
				}

				else if (current_activity_name.equalsIgnoreCase("ActivitiesListActivityForPhone")
						|| current_activity_name.equalsIgnoreCase("ActivitiesDetailActivityForPhone")) {

					loadActivityBasedOnCategory(
							ExclusivesType.ACTIVITIES.getStatusCode(), btnText
									.getTag().toString(), btnText.getText()
									.toString());
				}

				else if (current_activity_name.equalsIgnoreCase("CookingDetailsActivityForPhone")) {

					loadActivityBasedOnCategory(
							ExclusivesType.RECIPES.getStatusCode(), btnText
									.getTag().toString(), btnText.getText()
									.toString());
				}

				else if (current_activity_name.equalsIgnoreCase("AccommodationDetailsActivityForPhone")) {

					loadActivityBasedOnCategory(
							ExclusivesType.ACCOMMODATIONS.getStatusCode(),
							btnText.getTag().toString(), btnText.getText()
									.toString());
				}

				else if(current_activity_name.equalsIgnoreCase("ExclusivesActivity")){

					// Retrieve the currently selected exclusive category status code from LocalStore
					String exslusiveType = (String) LocalStore.retrieveObject(getActivity(), "EXCLUSIVE_TYPE", String.class);
					// With nothing saved under EXCLUSIVE_TYPE, or a code matching none of the five
					// branches, the tap does nothing.
					if(exslusiveType != null){
						// Each branch passes on the same code it matched, so the saved code alone
						// decides the target screen.
						if(exslusiveType.equalsIgnoreCase(ExclusivesType.ACCOMMODATIONS.getStatusCode())){
							loadActivityBasedOnCategory(
									ExclusivesType.ACCOMMODATIONS.getStatusCode(),
									btnText.getTag().toString(), btnText.getText()
											.toString());

						}else if(exslusiveType.equalsIgnoreCase(ExclusivesType.ACTIVITIES.getStatusCode())){
							loadActivityBasedOnCategory(
									ExclusivesType.ACTIVITIES.getStatusCode(),
									btnText.getTag().toString(), btnText.getText()
											.toString());

						}else if(exslusiveType.equalsIgnoreCase(ExclusivesType.EVENTS.getStatusCode())){
							loadActivityBasedOnCategory(
									ExclusivesType.EVENTS.getStatusCode(),
									btnText.getTag().toString(), btnText.getText()
											.toString());

						}else if(exslusiveType.equalsIgnoreCase(ExclusivesType.PRODUCTS.getStatusCode())){
							loadActivityBasedOnCategory(
									ExclusivesType.PRODUCTS.getStatusCode(),
									btnText.getTag().toString(), btnText.getText()
											.toString());

						}else if(exslusiveType.equalsIgnoreCase(ExclusivesType.RECIPES.getStatusCode())){
							loadActivityBasedOnCategory(
									ExclusivesType.RECIPES.getStatusCode(),
									btnText.getTag().toString(), btnText.getText()
											.toString());

						}
					}

				}
			} else {

				MenuItemWithImage menuItemWithImage ;

				// The int parameter is the clicked position, so this reads the same entry the grid
				// shows at that slot.
				menuItemWithImage = rightMenuAdapter.getItem(id);

				if (menuItemWithImage != null) {
					// The destination is chosen from the item's own category, while the ID and
					// name still come from the button's tag and text.
					Intent switchActivityIntent = AbstractBaseActivity.getAppropriateActivityForSelectedCategory(
							getActivity(), btnText.getTag().toString(),
							btnText.getText().toString(), menuItemWithImage.getCategory());

					startActivity(switchActivityIntent);

					// Finishing the host after the new activity starts means Back does not return
					// to it.
					getActivity().finish();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Maps a category code to a target activity and its extras, then starts it and finishes the
	 * host. Codes are compared case-insensitively, and every branch except EVENTS first shows the
	 * shared sliding menu's content.
	 */
	private void loadActivityBasedOnCategory(String categoryCode,
			String categoryID, String categoryName) {

		Intent switchActivityIntent = null;
		try {

			if (categoryCode.equalsIgnoreCase(ExclusivesType.ACCOMMODATIONS
					.getStatusCode())) {
				// slidingMenu is a static on AbstractBaseActivity, so it must already be set by
				// the host before a tap arrives here.
				AbstractBaseActivity.slidingMenu.showContent();
				String accommodationID = categoryID;
				switchActivityIntent = new Intent(getActivity(),
						AccommodationDetailsActivityForPhone.class);
				switchActivityIntent.putExtra("ACCOMMODATION_ENTITIY_ID",
						accommodationID);
			}

			else if (categoryCode.equalsIgnoreCase(ExclusivesType.ACTIVITIES
					.getStatusCode())) {
				AbstractBaseActivity.slidingMenu.showContent();
				String csvCategoryID = categoryID;
				String catName = categoryName;
				// Activities and products pass the ID and name under the same extra keys,
				// categoryID and categoryName.
				switchActivityIntent = new Intent(getActivity(),
						ActivitiesListActivityForPhone.class);
                switchActivityIntent.putExtra("categoryID", csvCategoryID);
                switchActivityIntent.putExtra("categoryName", catName);
            }

			else if (categoryCode.equalsIgnoreCase(ExclusivesType.EVENTS
					.getStatusCode())) {
				switchActivityIntent = new Intent(getActivity(),
						EventsListActivity.class);
				// Events use their own extra keys and leave the sliding menu as it is.
				switchActivityIntent.putExtra("MENU_EVENTS_CATEGORY_ID", categoryID);
				switchActivityIntent.putExtra("MENU_EVENTS_CATEGORY_NAME", categoryName);
			}

			else if (categoryCode.equalsIgnoreCase(ExclusivesType.RECIPES
					.getStatusCode())) {
				AbstractBaseActivity.slidingMenu.showContent();
				String recipeID = categoryID;
				switchActivityIntent = new Intent(getActivity(),
						CookingDetailsActivityForPhone.class);
				// Recipes pass only the ID; the name is not forwarded.
				switchActivityIntent.putExtra("recipe", recipeID);

			} else if (categoryCode.equalsIgnoreCase(ExclusivesType.PRODUCTS
					.getStatusCode())) {
				AbstractBaseActivity.slidingMenu.showContent();
				String csvCategoryID = categoryID;
				String catName = categoryName;
                // The gift certificate name is matched case-insensitively, and that screen gets no
                // ID or name extras.
                if (catName.equalsIgnoreCase("gift certificate")) {
                    switchActivityIntent = new Intent(getActivity(),
                            GiveCertificateShowActivity.class);
                } else {
                    switchActivityIntent = new Intent(getActivity(),
                            ProductListActivityForPhone.class);
                    switchActivityIntent.putExtra("categoryID", csvCategoryID);
                    switchActivityIntent.putExtra("categoryName", catName);
                }
            }
            // Start and finish run only when nothing above threw; any exception is printed and the
            // host stays open.
            startActivity(switchActivityIntent);
			getActivity().finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
