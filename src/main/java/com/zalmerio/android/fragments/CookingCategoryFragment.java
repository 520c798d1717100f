/*
 * Shows a grid of recipes for one season and meal, chosen through two rows of labels that live in
 * the hosting activity's layout. The load methods combine a season ID and a meal index into a
 * category ID. fetchMenuItems posts that ID to the recipe service, and onWebServiceCompleted then
 * fills the grid through loadImagesInGridview and displayMenusAndImages, or shows an error. On
 * phones a tapped recipe opens a details activity; on tablets the host activity, which must
 * implement OnCookingCategorySelectedListener, is told which recipe to show. Views must be
 * injected before initialize runs, and a season must be set before a meal is loaded, because an
 * unknown season fetches nothing.
 */
package com.zalmerio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.zalmerio.android.domain.RecipeRequest;
import com.zalmerio.android.domain.RecipeResponse;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.ui.CookingDetailsActivityForPhone;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CookingCategoryFragment extends AbstractBaseFragment implements
		AdapterView.OnItemClickListener, WebService.OnWebServiceCompletedListener,
		View.OnClickListener {

	// binding activity with interface
	OnCookingCategorySelectedListener mCallback;
	/**
	 * Bound by the injector in onCreateView. On phones this scroll view is hidden while recipes
	 * load and shown again once they are displayed.
	 */
	@InjectView(R.id.shoppingcategory_scrollview)ScrollView recipeContentLayout;
	@InjectView(R.id.fragment_cookingcategory_gridview)NestedGridView categoryGridView;
	/**
	 * Optional, so it stays null in a layout without a footer. On phones it holds the last recipe
	 * of an odd-sized list.
	 */
	@Optional
	@InjectView(R.id.grid_footer_content_layout)RelativeLayout footerContentLayout;
	/**
	 * Last category ID sent to the service; getSelectedMenuId parses it back.
	 */
	private String categoryID;
	private TextView lbl_spring, lbl_summer, lbl_autumn, lbl_winter,
			lbl_beverages, lbl_breakfast, lbl_lunch, lbl_dinner;
	/**
	 * Full recipe list from the last response.
	 */
	ArrayList<MenuItemWithImage> menuItemWithImageList;

	/**
	 * Grid contents on phones when the list is odd-sized: every recipe but the last.
	 */
	ArrayList<MenuItemWithImage> menuItemWithImages;
	private ShoppingCategoryAdapter recipeCategoryAdapter;
	private RecipeResponse recipeResponse;
	/**
	 * Season IDs run from 28 to 31 and meal indexes from 1 to 4. A value of 0 means nothing is
	 * chosen yet, and then the load methods fetch nothing.
	 */
	private int selectedSeasonId, selectedMenuId = 0;
	/**
	 * Request code passed back to onWebServiceCompleted so it can recognise this fetch.
	 */
	private final static int RECIPE_FETCH_REQUEST = 100;

	/**
	 * The label currently highlighted in each row, kept so onClick can clear it before
	 * highlighting the new one.
	 */
	private View previousSelecedseasonView, previousSelectedMenuView;
	/**
	 * Recipe ID to preselect on tablets once the category loads; set by the two-argument
	 * loadItemsForMenuID.
	 */
	private String recipeIdFromPushNotifiication;
	public static final String TAG = "CookingCategoryFragment";
	
	/**
	 * Tablets and phones inflate different layouts. Injection must come before initialize, which
	 * attaches the grid's click listener.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView;
		if (AbstractBaseActivity.isTablet) {
			rootView = inflater.inflate(
					R.layout.fragment_cooking_category_tab, container, false);
		} else {
			rootView = inflater.inflate(R.layout.fragment_cooking_category,
					container, false);
		}
		ButterKnife.inject(this, rootView);
		initialize();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity re-creation, so the selection and response fields
		// persist while onCreateView binds fresh views.
		setRetainInstance(true);
	}

	/**
	 * Maps the calendar month (0 for January) to a season ID and highlights that season's label;
	 * for example, month 6 gives 29 and the summer label. If a meal is already chosen, it is
	 * reloaded for the new season. A missing label throws NullPointerException after the ID is
	 * set, and the catch prints it.
	 */
	public void loadCurrentMonth() {

		int current_month = Calendar.getInstance().get(Calendar.MONTH);
		Log.e(TAG,String.valueOf(current_month));
		try {
			if (current_month == 0 || current_month == 1 || current_month == 11) {

				selectedSeasonId = 31;
				lbl_winter.setBackgroundColor(Color.parseColor("#512B1C"));
				previousSelecedseasonView = lbl_winter;

			} else if (current_month == 2 || current_month == 3
					|| current_month == 4) {
				selectedSeasonId = 28;
				lbl_spring.setBackgroundColor(Color.parseColor("#512B1C"));
				previousSelecedseasonView = lbl_spring;
			} else if (current_month == 5 || current_month == 6
					|| current_month == 7) {
				selectedSeasonId = 29;
				lbl_summer.setBackgroundColor(Color.parseColor("#512B1C"));
				previousSelecedseasonView = lbl_summer;
			} else if (current_month == 8 || current_month == 9
					|| current_month == 10) {
				selectedSeasonId = 30;
				lbl_autumn.setBackgroundColor(Color.parseColor("#512B1C"));
				previousSelecedseasonView = lbl_autumn;

			}
			if (selectedMenuId != 0) {
				loadMenu(selectedMenuId);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Picks the meal from the time of day, using selectedSeasonId as it already stands, so a
	 * season of 0 fetches no recipes. From 7.00 up to 10.30 is breakfast, from there up to 15.00
	 * is lunch, and every other time, including before 7:00, is dinner.
	 */
	public void loadCurrentHours() {
		int current_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int current_min = Calendar.getInstance().get(Calendar.MINUTE);

		try {

			// Minutes are divided by 100, not 60, so the value reads like clock time: 10:29
			// becomes 10.29 and 14:59 becomes 14.59. The thresholds below are written the same
			// way.
			float totalMinute = current_min / 100f;
			float totalTime = current_hour + totalMinute;
			if (totalTime >= 7.00 && totalTime < 10.30) {

				lbl_breakfast.setBackgroundColor(Color.parseColor("#7C6855"));
				loadBreakFast(selectedSeasonId);
				selectedMenuId = 1;
				previousSelectedMenuView = lbl_breakfast;

			} else if (totalTime >= 10.30 && totalTime < 15.00) {
				loadLunch(selectedSeasonId);
				lbl_lunch.setBackgroundColor(Color.parseColor("#7C6855"));
				selectedMenuId = 2;
				previousSelectedMenuView = lbl_lunch;

			} else {

				loadDinner(selectedSeasonId);
				lbl_dinner.setBackgroundColor(Color.parseColor("#7C6855"));
				selectedMenuId = 3;
				previousSelectedMenuView = lbl_dinner;

			}
		} catch (NullPointerException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Looks the season and meal labels up in the activity's view tree rather than in this
	 * fragment's, so any of them may be null and then gets no listener. Each lookup has its own
	 * catch, so one failure does not skip the rest. It also hides the footer's share slot and
	 * shows its exclusives slot.
	 */
	public void initialize() {

		try {
			lbl_spring = (TextView) getActivity().findViewById(
					R.id.lbl_spring);
			if (lbl_spring != null) {
				lbl_spring.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			lbl_summer = (TextView) getActivity().findViewById(
					R.id.lbl_summer);
			if (lbl_summer != null) {
				lbl_summer.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			lbl_winter = (TextView) getActivity().findViewById(
					R.id.lbl_winter);
			if (lbl_winter != null) {
				lbl_winter.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			lbl_autumn = (TextView) getActivity().findViewById(
					R.id.lbl_autumn);
			if (lbl_autumn != null) {
				lbl_autumn.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			lbl_breakfast = (TextView) getActivity().findViewById(
					R.id.lbl_breakfast);
			if (lbl_breakfast != null) {
				lbl_breakfast.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			lbl_lunch = (TextView) getActivity().findViewById(
					R.id.lbl_lunch);
			if (lbl_lunch != null) {
				lbl_lunch.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			lbl_dinner = (TextView) getActivity().findViewById(
					R.id.lbl_dinner);
			if (lbl_dinner != null) {
				lbl_dinner.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			lbl_beverages = (TextView) getActivity().findViewById(
					R.id.lbl_beverages);
			if (lbl_beverages != null) {
				lbl_beverages.setOnClickListener(this);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try {
			// The footer's phone slot is reused as a cart entry: its text, icon and tags are
			// changed for the cart, and the count button shows the stored cart_count when one is
			// saved.
			TextView myCartTextView = (TextView) getActivity().findViewById(R.id.activity_footer_phone_text);
			if(myCartTextView!=null){
				myCartTextView.setText("MY CART");
				FrameLayout callUsFrameLayout = (FrameLayout)
						 getActivity().findViewById(R.id.activity_footer_phone_icon_layout);
						ImageView callusImageView = (ImageView)getActivity().findViewById(R.id.activity_footer_phone_icon);
						Button cartCountButton = (Button) getActivity().findViewById(R.id.cart_count_button);
						callusImageView.setImageResource(R.drawable.mycart_icon);
						 callUsFrameLayout.setTag("cart");
						 callusImageView.setTag("cart");
						 myCartTextView.setTag("cart");			
						 cartCountButton.setVisibility(View.VISIBLE);
						String cartCount = (String) LocalStore.retrieveObject(getActivity(), "cart_count", String.class);
						 if(cartCount!=null){
							 cartCountButton.setText(cartCount);
						 }
				
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try{
				categoryGridView.setOnItemClickListener(this);
				

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try {
			View shareLinearLayout = (View) getActivity().findViewById(
					R.id.activity_footer_share_icon_layout);
			if (shareLinearLayout != null) {
				shareLinearLayout.setVisibility(View.INVISIBLE);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		try {
			View exclusivesLinearLayout = (View) getActivity().findViewById(R.id.activity_footer_exclusives_icon_layout);
			if(exclusivesLinearLayout!=null){
				exclusivesLinearLayout.setVisibility(View.VISIBLE);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		

		categoryGridView.setOnItemClickListener(this);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only on tablets is the activity cast to the listener. On phones mCallback stays null,
		// which is why every use of it sits under a tablet check.
		try {
			if (AbstractBaseActivity.isTablet) {

				mCallback = (OnCookingCategorySelectedListener) activity;
			}
		} catch (ClassCastException e) {
			// Rethrows with the activity named, so a host without the interface fails at attach
			// time.
			throw new ClassCastException(activity.toString()
					+ " must implement OnItemSelectedListener");
		}

	}

	// interface to bind other activity
	public interface OnCookingCategorySelectedListener {

		/**
		 * Receives a recipe ID to show, or null after a failed fetch.
		 */
		public void onCookingCategorySelected(String category);
	};

	/**
	 * The item's button carries the recipe ID in its tag. Tablets highlight the tapped position
	 * and pass the ID to the activity. Phones open CookingDetailsActivityForPhone with the ID
	 * under the recipe extra.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		Log.d(TAG, "Inside onItemClick()");
		String categoryID;
		Button button = (Button) view
				.findViewById(R.id.activity_category_griditem_button);
		if (AbstractBaseActivity.isTablet) {
			categoryID = button.getTag().toString();

			recipeCategoryAdapter.setSelectedItemPosition(position);
			mCallback.onCookingCategorySelected(categoryID);
		} else {
			String recipeID = button.getTag().toString();

			Intent switchActivity = new Intent(getActivity(),
					CookingDetailsActivityForPhone.class);
			switchActivity.putExtra("recipe", recipeID);
			startActivity(switchActivity);
		}
		
	}

	/**
	 * A null ID is ignored; otherwise that category is fetched.
	 */
	public void loadItemsForMenuID(String menuID) {
		if (menuID != null) {
			fetchMenuItems(menuID);
		}

	}

	/**
	 * Records the ID for getSelectedMenuId and copies it into the activity's intent as
	 * cookingMenuID, then posts a JSON RecipeRequest. Tablets keep the content visible and let
	 * WebServiceManager show its own progress. Phones hide the content and show the activity's
	 * progress bar, which loadImagesInGridview or the error path hides again. If building or
	 * starting the request throws, the progress bar is hidden.
	 */
	public void fetchMenuItems(String menuID) {
		try {
			if (menuID != null) {
				categoryID = menuID;
				if (AbstractBaseActivity.isTablet) {
					recipeContentLayout.setVisibility(View.VISIBLE);
				} else {
					recipeContentLayout.setVisibility(View.GONE);
					AbstractBaseActivity.showProgressBar(mActivity);
				}

				getActivity().getIntent().putExtra("cookingMenuID", menuID);
				RecipeRequest recipeListRequest = new RecipeRequest();
				recipeListRequest.setCategoryId(menuID);
				WebServiceArgs service = new WebServiceArgs(
						ZalmeRioConstants.RECEIPE_URL, "post",
						RECIPE_FETCH_REQUEST, RecipeResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(recipeListRequest,
						SerializerFactory.SerializerType.JSON);
				new WebServiceManager(this, getActivity()).setShowProgress(AbstractBaseActivity.isTablet)
				.execute(service);
			}
		} catch (Exception e) {
			AbstractBaseActivity.hideProgressBar(mActivity);
		}

	}

	@Override
		public void onWebServiceCompleted(Object response, int requestCode) {

			try {
				if (response != null) {
					if (requestCode == RECIPE_FETCH_REQUEST) {
						recipeResponse = (RecipeResponse) response;
						// A response counts as a success only when it has a recipe list and no
						// code. Otherwise the grid is cleared, the footer is hidden, and the toast
						// text comes from the first of these that exists: info's error message,
						// the first of info's error messages, or the top-level message.
						if (recipeResponse.getRecipes() != null && recipeResponse.getCode()==null) {
							loadImagesInGridview(recipeResponse,0);
						}  else{
							if(recipeCategoryAdapter!=null){
								recipeCategoryAdapter.clear();
								recipeCategoryAdapter.notifyDataSetChanged();
							}
							if(footerContentLayout!=null){
								footerContentLayout.setVisibility(View.GONE);
							}
							String errorMessage;
							if (recipeResponse.getInfo() != null && recipeResponse.getInfo().getError() != null && recipeResponse.getInfo().getError().getMesssage()!=null) {
								errorMessage = recipeResponse.getInfo().getError().getMesssage().toString();
							} else if (recipeResponse.getInfo() != null && recipeResponse.getInfo().getErrorMessages()!=null) {
								errorMessage = recipeResponse.getInfo().getErrorMessages()[0].toString();
							} else {
								errorMessage = recipeResponse.getMessage().toString();
							}
							Toast.makeText(getActivity(), errorMessage,
									Toast.LENGTH_SHORT).show();
							AbstractBaseActivity.hideProgressBar(mActivity);
							if(AbstractBaseActivity.isTablet){
								// Tablets clear the detail pane by passing null.
								mCallback.onCookingCategorySelected(null);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		/**
		 * Shows the recipes and stores them as a SubMenuResponse under right_menu_object in
		 * LocalStore. On tablets it then picks the recipe for the detail pane: the
		 * push-notification recipe when one is set and matches an ID ignoring case, otherwise the
		 * first recipe. An empty list makes get(0) throw, and the catch prints it. On phones it
		 * then hides the progress bar and shows the content.
		 */
		public void loadImagesInGridview(RecipeResponse recipeResponse, int mSelectedPosition){
			this.recipeResponse=recipeResponse;
			if (recipeResponse != null && recipeResponse.getRecipes() != null) {
				displayMenusAndImages(recipeResponse.getRecipes(), mSelectedPosition);
			}

			SubMenuResponse subMenuResponse = new SubMenuResponse();
			subMenuResponse.setMenuItems(recipeResponse.getRecipes());
			LocalStore.storeObject(getActivity(), "right_menu_object",
					subMenuResponse);

			if (AbstractBaseActivity.isTablet && recipeResponse.getRecipes() != null) {

				try {
					if (recipeIdFromPushNotifiication != null) {
						// Every matching recipe triggers the callback and the selection, so if IDs
						// repeat, the last match keeps the highlight.
						for (int i = 0; i < recipeResponse.getRecipes().size(); i++) {
							MenuItemWithImage menuItemWithImage = recipeResponse
									.getRecipes().get(i);
							if (menuItemWithImage.getId().equalsIgnoreCase(
									recipeIdFromPushNotifiication)) {
								mCallback
								.onCookingCategorySelected(recipeIdFromPushNotifiication);
								recipeCategoryAdapter.setSelectedItemPosition(i);
								categoryGridView.scrollTo(0, i);
							}
						}
					} else {
						MenuItemWithImage menuItemWithImage = recipeResponse
								.getRecipes().get(0);
						mCallback.onCookingCategorySelected(menuItemWithImage.getId());
					}

				} catch (Exception e) {

					e.printStackTrace();
				}

			}

			if(!AbstractBaseActivity.isTablet){
				AbstractBaseActivity.hideProgressBar(mActivity);
				if(recipeContentLayout!=null){
				recipeContentLayout.setVisibility(View.VISIBLE);
				}
			}
			
		}

	/**
	 * On phones an even-sized list goes wholly into the grid. An odd-sized list puts every recipe
	 * but the last in the grid and the last in a full-width footer row of category_height height,
	 * so 5 recipes give 4 grid cells and one footer row. Tablets show the whole list with
	 * mSelectedPosition highlighted. A null list only resets menuItemWithImages to an empty list.
	 */
	private void displayMenusAndImages(ArrayList<MenuItemWithImage> menuList, int mSelectedPosition) {
		try {
			menuItemWithImages = new ArrayList<MenuItemWithImage>();
			if (menuList != null) {
				menuItemWithImageList = menuList;
				if(!AbstractBaseActivity.isTablet){
				// on phones an odd last item is shown as a full-width footer below the grid
				if (menuList.size() % 2 != 0) {
					for (int i = 0; i < menuItemWithImageList.size() - 1; i++) {
						MenuItemWithImage menuItemWithImage = menuItemWithImageList
								.get(i);
						menuItemWithImages.add(menuItemWithImage);
					}

					// Has to run before the footer is filled, because loadGridViewItems hides the
					// footer and the code below shows it again.
					loadGridViewItems(menuItemWithImages);
					MenuItemWithImage menuItemWithImg = menuItemWithImageList
							.get(menuItemWithImageList.size() - 1);

					View orderHeader = getActivity().getLayoutInflater()
							.inflate(R.layout.fragment_events_category_others,
									null);
					RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							(int) getActivity().getResources().getDimension(
									R.dimen.category_height));
					orderHeader.setLayoutParams(LLParams);

					RelativeLayout othersContainer = (RelativeLayout) orderHeader
							.findViewById(R.id.activity_events_relativeLayout_otherscontainer);
					RelativeLayout othersLayout = (RelativeLayout) orderHeader
							.findViewById(R.id.activity_events_relativeLayout_others);
					othersLayout.setBackgroundColor(Color.parseColor("#FF7E7673"));
					ImageView othersImageView = (ImageView) orderHeader
							.findViewById(R.id.activity_events_imageview_othersbg);
					TextView othersTextView = (TextView) orderHeader
							.findViewById(R.id.activity_events_textview_others);

					// The recipe is stored as the tag so the click listener can read its ID.
					othersContainer.setTag(menuItemWithImg);
					orderHeader.setTag(menuItemWithImg);
					ImageLoader.getInstance().displayImage(
							menuItemWithImg.getImage(), othersImageView);
					othersTextView.setText(menuItemWithImg.getTitle()
							.toUpperCase(Locale.ENGLISH));
					ApplyTypeFace.getParentView(getActivity(),othersTextView);
					// Removes any footer row from an earlier load, so only one is shown.
					footerContentLayout.removeAllViews();
					footerContentLayout.addView(orderHeader);
					
					if(footerContentLayout!=null){
						footerContentLayout.setVisibility(View.VISIBLE);
					}

					// Opens the details screen for the footer recipe, the same way a grid tap does
					// on phones.
					orderHeader.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							if (view.getTag() != null) {
								MenuItemWithImage menuItemWithImage = (MenuItemWithImage) view
										.getTag();

								Intent switchActivity = new Intent(getActivity(),
										CookingDetailsActivityForPhone.class);
								switchActivity.putExtra("recipe",
										menuItemWithImage.getId());
								startActivity(switchActivity);

							}
						}

					});

				} else {
					loadGridViewItems(menuItemWithImageList);
				}
				} else {
					loadGridViewItems(menuItemWithImageList, mSelectedPosition);
				}
				
				if(AbstractBaseActivity.isTablet){
					recipeContentLayout.setVisibility(View.VISIBLE);
				} else{
				recipeContentLayout.setVisibility(View.VISIBLE);
				AbstractBaseActivity.hideProgressBar(getActivity());
				}

				

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a new adapter on each call with the given position highlighted, then selects and
	 * scrolls to that position. The footer is hidden here, so a caller that needs the footer must
	 * show it afterwards.
	 */
	private void loadGridViewItems(List<MenuItemWithImage> menuItemWithImages, int mSelectedPosition) {
		try {
			recipeCategoryAdapter = new ShoppingCategoryAdapter(getActivity(),
					R.layout.layout_item_categories, menuItemWithImages, "#7E7672",mSelectedPosition);
			categoryGridView.setAdapter(recipeCategoryAdapter);
			categoryGridView.setSelection(mSelectedPosition);
			categoryGridView.smoothScrollToPosition(mSelectedPosition);
			if(footerContentLayout!=null){
				footerContentLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Phone variant with no highlighted position.
	 */
	private void loadGridViewItems(List<MenuItemWithImage> menuItemWithImages) {
		try {
			recipeCategoryAdapter = new ShoppingCategoryAdapter(getActivity(),
					R.layout.layout_item_categories, menuItemWithImages, "#7E7672");
			categoryGridView.setAdapter(recipeCategoryAdapter);
			if(footerContentLayout!=null){
			footerContentLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty, so this fragment takes no action when the service reports an error.
	 */
	@Override
	public void onWebServiceError(String error, int requestCode) {

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * A tap on a season label clears the old season highlight, marks the new label and reloads the
	 * current meal for that season. Any other label is treated as a meal label: it sets
	 * selectedMenuId from 1 to 4 and loads that meal for the current season. Exceptions are caught
	 * and printed.
	 */
	@Override
	public void onClick(View view) {
		try {
if (view == lbl_autumn || view == lbl_spring || view == lbl_summer
	|| view == lbl_winter) {
		previousSelecedseasonView.setBackgroundDrawable(null);
		} else {
	previousSelectedMenuView.setBackgroundDrawable(null);
		}
		if (view == lbl_autumn || view == lbl_spring || view == lbl_summer
		|| view == lbl_winter) {
	view.setBackgroundColor(Color.parseColor("#512B1C"));
	previousSelecedseasonView = view;
	} else {
	view.setBackgroundColor(Color.parseColor("#7C6855"));
	previousSelectedMenuView = view;
	}
	
if (view == lbl_spring) {
	selectedSeasonId = 28;
	loadMenu(selectedMenuId);

} else if (view == lbl_summer) {
	selectedSeasonId = 29;
	loadMenu(selectedMenuId);
} else if (view == lbl_autumn) {
	selectedSeasonId = 30;
	loadMenu(selectedMenuId);
} else if (view == lbl_winter) {
	selectedSeasonId = 31;
	loadMenu(selectedMenuId);

} else if (view == lbl_breakfast) {
	selectedMenuId = 1;
	loadBreakFast(selectedSeasonId);
} else if (view == lbl_lunch) {
	selectedMenuId = 2;
	loadLunch(selectedSeasonId);
} else if (view == lbl_dinner) {
	selectedMenuId = 3;
	loadDinner(selectedSeasonId);
} else if (view == lbl_beverages) {
	selectedMenuId = 4;
	loadBeverages(selectedSeasonId);
}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Sends meal index 1 to 4 to its loader with the current season; 0 or any other value loads
	 * nothing.
	 */
	private void loadMenu(int selectedMenuId){
		switch(selectedMenuId){
		case 1:
			 loadBreakFast(selectedSeasonId);
			 break;
		case 2:
			 loadLunch(selectedSeasonId);
			 break;
		case 3:
			 loadDinner(selectedSeasonId);
			 break;
		case 4:
			 loadBeverages(selectedSeasonId);
			 break;
		default:
			 break;
		}
	}
	
	
	
	/**
	 * Written before each fetch, and set to true only for beverages; commit writes synchronously.
	 */
	public void saveBeverageType(boolean isBeverage) {
		SharedPreferences pref = getActivity().getSharedPreferences("IsBeverage", 0); // 0 - for private mode
		SharedPreferences.Editor editor = pref.edit();	
		editor.putBoolean("IsBeverage", isBeverage); // Storing beverage
		editor.commit();
	}
	/**
	 * Each meal loader maps a season ID to a category ID; for example, breakfast in season 29
	 * fetches 50. An unknown season fetches nothing, though the beverage flag is still saved.
	 */
	private void loadBreakFast(int selectedSeasonId) {
		saveBeverageType(false);
		switch (selectedSeasonId) {
		case 28:
			loadItemsForMenuID("34");
			break;
		case 29:
			loadItemsForMenuID("50");
			break;
		case 30:
			loadItemsForMenuID("46");
			break;
		case 31:
			loadItemsForMenuID("54");
			break;
		default:
			break;

		}
	}

	private void loadLunch(int selectedSeasonId) {
		
		saveBeverageType(false);
		switch (selectedSeasonId) {
		case 28:
			loadItemsForMenuID("35");
			break;
		case 29:
			loadItemsForMenuID("51");
			break;
		case 30:
			loadItemsForMenuID("47");
			break;
		case 31:
			loadItemsForMenuID("55");
			break;
		default:
			break;

		}

	}

	private void loadDinner(int selectedSeasonId) {
		saveBeverageType(false);
		switch (selectedSeasonId) {
		case 28:
			loadItemsForMenuID("36");
			break;
		case 29:
			loadItemsForMenuID("52");
			break;
		case 30:
			loadItemsForMenuID("48");
			break;
		case 31:
			loadItemsForMenuID("56");
			break;
		default:
			break;

		}
	}

	
	/**
	 * The only loader that sets the beverage flag to true.
	 */
	private void loadBeverages(int selectedSeasonId) {
		saveBeverageType(true);
	
		switch (selectedSeasonId) {
		case 28:
			loadItemsForMenuID("37");
			break;
		case 29:
			loadItemsForMenuID("53");
			break;
		case 30:
			loadItemsForMenuID("49");
			break;
		case 31:
			loadItemsForMenuID("57");
			break;
		default:
			break;

		}
	}
	
	

	/**
	 * Returns the last response received, even one that carried an error.
	 */
	public Serializable getRecipeResponse() {
		return recipeResponse;
	}
	
	public int getSelectedSeasonId(){
		return selectedSeasonId;
		
	}
	
	/**
	 * Returns the last fetched category ID, such as 34 or 50, not the 1-to-4 meal index kept in
	 * selectedMenuId. When nothing has been fetched yet, or the ID is not numeric, it returns 50.
	 */
	public int getSelectedMenuId(){
		int selectedMenuId = 50;
		try{
			selectedMenuId=Integer.parseInt(categoryID);
		} catch (Exception e) {
			
		}
		
		return selectedMenuId;	
	}
	
	
	/**
	 * Re-highlights the labels for a season ID and a category ID, grouping category IDs by meal
	 * the same way the load methods assign them, so the result of getSelectedMenuId fits here. It
	 * sets selectedSeasonId but not selectedMenuId, and fetches nothing. An unknown value leaves
	 * that row unhighlighted.
	 */
	public void retainSelectionCategory(int selectedSeasonid, int selectedMenuId){
		
		 selectedSeasonId=selectedSeasonid;
		 
		switch (selectedSeasonid) {
		
		 case 28:
			lbl_spring.setBackgroundColor(Color.parseColor("#512B1C"));
			previousSelecedseasonView = lbl_spring;
		 break;
		 case 29:
	         lbl_summer.setBackgroundColor(Color.parseColor("#512B1C"));
	         previousSelecedseasonView = lbl_summer;
		 break;
		 case 30:
	         lbl_autumn.setBackgroundColor(Color.parseColor("#512B1C"));
	         previousSelecedseasonView = lbl_autumn;
		 break;
		 case 31:
         lbl_winter.setBackgroundColor(Color.parseColor("#512B1C"));
         previousSelecedseasonView = lbl_winter;
	     break;
		 }
		
		switch (selectedMenuId) {
		 case 34:
		 case 46:
		 case 50:
			case 54:
				lbl_breakfast.setBackgroundColor(Color.parseColor("#7C6855"));
				previousSelectedMenuView = lbl_breakfast;
				break;
		 case  35:
         case 47:
	     case 51:
         case 55:
        	 lbl_lunch.setBackgroundColor(Color.parseColor("#7C6855"));
        	 previousSelectedMenuView = lbl_lunch;
        	 break;
			case 36:
			case 48:
			case 52:
			case 56:
				lbl_dinner.setBackgroundColor(Color.parseColor("#7C6855"));
				previousSelectedMenuView = lbl_dinner;
				break;
			case 37:
			case 49:
			case 53:
			case 57:
				lbl_beverages.setBackgroundColor(Color.parseColor("#7C6855"));
				previousSelectedMenuView = lbl_beverages;
				break;
		 }
		

}
	
	/**
	 * Selected position from the adapter, or 0 when no adapter exists yet.
	 */
	public int getCategorySelectedPosition() {
		int categorySelectedPosition = 0;
		try {
			categorySelectedPosition = recipeCategoryAdapter.getSelectedPosition();
		} catch (Exception e) {
		}

		return categorySelectedPosition;
		
	}
	
	/**
	 * Stores the recipe ID first, so loadImagesInGridview can select that recipe when the response
	 * arrives, then fetches the category.
	 */
	public void loadItemsForMenuID(String menuIdReceivedFromPushNotification, String recipeIdFromPushNotifiication) {
		this.recipeIdFromPushNotifiication = recipeIdFromPushNotifiication;
		loadItemsForMenuID(menuIdReceivedFromPushNotification);
		
	}

}
