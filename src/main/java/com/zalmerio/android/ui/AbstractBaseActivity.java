/*
 * Builds the shared frame of the app's screens: a sliding menu with left and right panes, a footer
 * bar with call or cart, share, exclusives and account slots, a to-do drawer, a dimming overlay,
 * an info form dialog and a request-info dialog for to-do items. init() looks up every view by id,
 * so it has to run after the content view is set; it also starts the exclusives and cart fetches.
 * Replies come back through onWebServiceCompleted, which branches on the request code. Static
 * fields hold the sliding menu, overlay, exclusives list, guest session key and share link for
 * every instance. LocalStore keys such as cart_count and exclusives_count carry badge values from
 * one screen to the next.
 */
package com.zalmerio.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.zalmerio.android.MyApplication;
import com.zalmerio.android.adapters.ExclusivesListAdapter;
import com.zalmerio.android.domain.AccommodationsResponse;
import com.zalmerio.android.domain.Action;
import com.zalmerio.android.domain.Exclusives;
import com.zalmerio.android.domain.ExclusivesRequest;
import com.zalmerio.android.domain.ExclusivesResponse;
import com.zalmerio.android.domain.ExclusivesType;
import com.zalmerio.android.domain.InfoRequest;
import com.zalmerio.android.domain.LoginResponse;
import com.zalmerio.android.domain.MenuRequest;
import com.zalmerio.android.domain.MyCartResponse;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.SearchDatum;
import com.zalmerio.android.domain.SkipLoginResponse;
import com.zalmerio.android.domain.Status;
import com.zalmerio.android.domain.SubMenuResponse;
import com.zalmerio.android.domain.TodoItems;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.domain.TodolistRequest;
import com.zalmerio.android.fragments.CookingDetailsFragmentForTablet;
import com.zalmerio.android.fragments.ExclusivesFragment;
import com.zalmerio.android.fragments.LeftSliderMenuFragment;
import com.zalmerio.android.fragments.RightSliderMenuFragment;
import com.zalmerio.android.fragments.ToDoListFragment;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.interfaces.NonSlidableForLandscape;
import com.zalmerio.android.interfaces.OnAppOrientationChangedListener;
import com.zalmerio.android.util.AlarmReciever;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.CustomDatePickerDialog;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.android.util.MultiDirectionSlidingDrawer;
import com.zalmerio.android.util.MultiDirectionSlidingDrawer.OnDrawerCloseListener;
import com.zalmerio.android.util.MultiDirectionSlidingDrawer.OnDrawerOpenListener;
import com.zalmerio.android.util.PinterestActivity;
import com.zalmerio.android.util.PopoverView;
import com.zalmerio.app.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceArgs.Accept;
import com.pelrovex.ws.core.WebServiceArgs.ContentType;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory.SerializerType;
import com.todddavies.components.progressbar.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;
import net.londatiga.android.QuickAction.OnDismissListener;

/**
 * Implements several listener interfaces so that one instance receives view clicks, popover
 * events, web service results, dialog button results, date picks, list scroll and orientation
 * callbacks; each handler tells its sources apart by comparing view identity or the request code
 * it is given.
 */
public class AbstractBaseActivity extends MenuSliderBaseActivity implements
		OnClickListener, PopoverView.PopoverViewDelegate,
		WebService.OnWebServiceCompletedListener, DialogActions,
		CustomDatePickerDialog.DateSetDialogListener, AbsListView.OnScrollListener,
		OnAppOrientationChangedListener {

	/**
	 * Set to this activity in onCreate; setListenersForInfoPopup casts it to OnClickListener, so
	 * taps in the request-info dialog land in this class's onClick.
	 */
	Context context;
	/**
	 * Static state shared by every instance: isTablet is refreshed in onCreate and steers layouts,
	 * popover sizing and footer labels, while overlayLayout dims the screen behind popups and is
	 * hidden again on resume, back and configuration change.
	 */
	public static boolean isTablet = false;
	public static RelativeLayout overlayLayout;
	public RelativeLayout headerLayout, exclusivesHeaderLayout;
	private FrameLayout footerExclusivesClickLayout, footerCallUsLayout;
	/**
	 * One sliding menu reached through the static accessors; onStart and onResume reassign it from
	 * getSlidingMenu so it refers to the menu of the activity now in front.
	 */
	public static SlidingMenu slidingMenu = null;
	private RelativeLayout footerLayout;
	private LinearLayout footerShareLayout, footerMyAccountLayout,
			footerCartParentLayout;
	public RelativeLayout todoListContentLayout;
	private FrameLayout footerExclusivesLayout;
	public RelativeLayout todoSliderContentLayout;
	public TextView sliderTodoListText;
	public ImageView sliderIcon;
	private TextView exclusivesTextView, exclusivesHeaderText,
			footerMyAccountTextView, footerCallUsTextView;
	public MultiDirectionSlidingDrawer todoListDrawer;
	public FrameLayout todoListHandle;
	public PopoverView exclusivesView;
	public Dialog infoPopoverView;
	/**
	 * Guest state read in onCreate; for a guest, guestSessionKey is sent in place of the regular
	 * session id in info and to-do requests.
	 */
	public static boolean isGuestUser = false;
	public static String guestSessionKey = "";
	public ToDoListFragment toDoListFragment;
	public Button exclusivesCountButton, cartCountButton,
			requestInfoSubmitButton, infoSubmitButton;
	private Button footerCartCountButton;
	/**
	 * Created in init(); shows the close-confirmation prompt, whose answer comes back through
	 * onPositiveButtonClicked.
	 */
	public ZalmeRioDialog zalmeRioDialog;
	/**
	 * Share popup; it is set back to null only in onBackPressed, so back treats a non-null value
	 * as an open popup to close.
	 */
	private QuickAction quickAction = null;

	private RelativeLayout slidingDrawerLayout;
	private View footerView, shareLinearLayout;
	ListView exclusivesListView;
	private TextView loadMoreTextView;
	private RelativeLayout loadMoreTextLayout;
	/**
	 * Last exclusives reply received by this instance; initExclusivesCountButton restores paging
	 * from it when the shared list is reused.
	 */
	public ExclusivesResponse exclusivesResponse;
	/**
	 * Paging state for exclusives: currentPages is the page last requested or received, totalPages
	 * comes from the server, and the load-more footer exists only while totalPages is above
	 * currentPages.
	 */
	private int currentPages = 1, totalPages = 0;

	private ExclusivesListAdapter exclusivesListAdapter;
	private ImageView footerCallusImageView, exclusivesImageView;
	public ImageView addImageView;
	public TextView infoNewsletterCheckboxLayout,
			infoFarmsteadCheckboxLayout, infoEventBrouchureCheckboxLayout,
			infoGeneralBrouchureCheckboxLayout;
	Intent myIntent;
	public ImageView infoEventBrouchureCheckbox, infoGeneralBrouchureCheckbox,
			infoFarmsteadCheckbox, infoNewsletterCheckbox;
	public EditText infoFirstName, infoLastName, infoEmailAddress,
			infoComments;

	/**
	 * Must be set before init() runs: when true, initExclusivesCountButton discards the shared
	 * list and reloads page 1 instead of reusing it.
	 */
	public boolean isLoadExclusives = false;
	/**
	 * Request codes tag each web service call, and onWebServiceCompleted uses them to decide how
	 * to read the reply, so the codes 123, 333, 111, 999, 876 and 777 must stay distinct from one
	 * another.
	 */
	public int POST_INFO_DETAILS_REQUEST = 123;
	public boolean isInfoChecked = false;
	/**
	 * Exclusives list shared across activities; each page received is appended here and the whole
	 * list is also saved under exclusives_object.
	 */
	public static List<Exclusives> exclusives;
	public LoginResponse response = null;
	/**
	 * Tag handed to the confirmation dialog and matched in onPositiveButtonClicked to close the
	 * info popup.
	 */
	public int CLOSE_INFO_DIALOG_TAG = 543;
	/**
	 * Fixed request code, so each reminder scheduled in setNotification reuses the same
	 * PendingIntent; a new schedule replaces the old one and cancel finds it.
	 */
	public final static int ALARMMANAGER_REQUEST_CODE = 1000;
	/**
	 * Shared queue of strings; created lazily by addToWebServiceList and set back to null by
	 * clearWebServiceList.
	 */
	private static LinkedList<String> webServiceList = null;

	/************* REQUEST INFO POPUP **************/

	public ImageView requestInfoCancelButton, headerInfoIcon,
			infoDialogCloseButton;
	/**
	 * Share item ids; the click handler switches on the item's position, which follows the order
	 * the items are added: tell a friend, Facebook, Twitter, Pinterest.
	 */
	private static final int ID_TELL_A_FRIEND = 1;
	private static final int ID_TWITTER = 3;
	private static final int ID_FACEBOOK = 2;
	private static final int ID_PINTEREST = 4;
	public EditText requestInfoFirstName, requestInfoLastName,
			requestInfoEmailAddress, requestInfoComments;
	public TextView requestInfoArrivalDate, requestInfoDepartureDate,
			requestInfoArrivalDateLabel, requestInfoDepartureDateLabel,
			requestInfoPersonCountLabel;
	public HorizontalNumberPicker requestInfoPersonsCount;
	public Dialog requestInfoDialog = null;
	/**
	 * Request-info dialog state: whether the dialog edits an existing item, plus the to-do type
	 * and entity id given to populateRequestInfoPopoverView; closeRequestInfoDialog resets all
	 * three.
	 */
	private boolean isTodoItemEdit = false;
	private String todoType, todoItemId;
	public View footerDivider;

	protected int ADD_TODO_ITEM_REQUEST = 333;
	private int UPDATE_TODO_ITEM_REQUEST = 111;
	private int FETCH_EXCLUSIVES_REQUEST = 999;
	private static final int FACEBOOK_SHARE_REQUEST = 222;
	private static final int FETCH_CART_REQUEST = 876;
	/**
	 * Dialog codes that onDateSet uses to choose which date field receives the picked value; any
	 * other code is ignored.
	 */
	private static final int ARRIVAL_DATE_DIALOG_CODE = 101;
	private static final int DEPARTURE_DATE_DIALOG_CODE = 103;
	private static final int MENU_FETCH_REQUEST = 777;

	/**
	 * Static link read each time a share item is tapped; set through setShareLink.
	 */
	public static String shareLink;
	Object imageShareLink;

	/************ REQUEST INFO POPUP ***************/

	private static final long serialVersionUID = 1L;
	private static final String TAG = "AbstractBaseActivity";
	public Status infoStatusResponse = null;
	private ImageView actionMenuIcon;
	public boolean isLoadMyCart = false;

	public boolean isLoadExclusives() {
		return isLoadExclusives;
	}

	public void setLoadExclusives(boolean isLoadExclusives) {
		this.isLoadExclusives = isLoadExclusives;
	}

	public boolean isLoadMyCart() {
		return isLoadMyCart;
	}

	public void setLoadMyCart(boolean isLoadMyCart) {
		this.isLoadMyCart = isLoadMyCart;
	}

	public static SlidingMenu getSlidingMenuForLeftRight() {
		return slidingMenu;
	}

	public static void setSlidingMenuForLeftRight(SlidingMenu sldMenu) {
		slidingMenu = sldMenu;
	}

	public AbstractBaseActivity() {
		super(R.string.left_and_right);
	}

	/**
	 * Caches the device class and guest state first, because later setup and init() read both. A
	 * guest with no stored guest session is sent back to login, which also finishes this activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			context = this;
			isTablet = CommonUtils.isTablet(this);
			isGuestUser = CommonUtils.isAGuestUser(this);
			if (isGuestUser) {
				SkipLoginResponse skipUserResponse = (SkipLoginResponse) LocalStore
						.retrieveObject(this,
								ZalmeRioConstants.GUEST_USER_SESSION_KEY,
								SkipLoginResponse.class);
				if (skipUserResponse != null) {
					guestSessionKey = skipUserResponse.getSession_key();
				} else {
					gotoLoginActivitiy();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the stored login response, push id and the rest of the local store, opens login and
	 * finishes this screen. The registered flag is written after the clear so that it survives it.
	 */
	private void gotoLoginActivitiy() {
		try {
			LocalStore.clearPref(this, ZalmeRioConstants.LOGIN_RESPONSE_KEY);
			LocalStore.clearPref(this, ZalmeRioConstants.GCM_ID_KEY);
			LocalStore.clear();
			Intent switchActivity = new Intent(this, LoginActivity.class);
			startActivity(switchActivity);
			finish();
			LocalStore.storeObject(this, "APP_REGISTERED_STATUS",
					"registered");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry point for building the frame; the keyboard is hidden before the views are looked up
	 * and wired.
	 */
	protected void init() {
		zalmeRioDialog = new ZalmeRioDialog(this);
		CommonUtils.hideSoftKeyboard(this);
		initLayouts();
	}

	/**
	 * Single click handler for the header, footer, info dialog, request-info dialog and overlay
	 * views, matched by identity. Any tap except the menu icon first closes an open sliding menu,
	 * and the keyboard is hidden before the action runs; any exception is printed and the tap is
	 * dropped.
	 */
	@Override
	public void onClick(View view) {
		try {
			Log.d(TAG, "inside onClick");
			if (slidingMenu.isMenuShowing() && view != actionMenuIcon)
				slidingMenu.showContent();
			
			CommonUtils.hideSoftKeyboard(this);
			// The info icon toggles the info dialog: an open one is closed, the overlay hidden and
			// the reference dropped; otherwise a new dialog is built.
			if (view == headerInfoIcon) {
				if (infoPopoverView != null && infoPopoverView.isShowing()) {
					closeInfoPopup();
					overlayLayout.setVisibility(View.GONE);
					infoPopoverView = null;
				} else {
					infoPopoverView = null;
					infoPopoverView = null;
					populateInfoPopoverView(view);
				}
			} else if (view == infoSubmitButton) {
				validateInfoDetailsToServer();
			} else if (view == infoDialogCloseButton) {
				zalmeRioDialog.setDialogActions(this);
				zalmeRioDialog.showMessageForLogoutConfirmation(
						"Confirmation Message",
						"Are you sure you want to close the dialog ?",
						CLOSE_INFO_DIALOG_TAG);
			} else if (view == actionMenuIcon) {
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.toggle(false);
					slidingMenu.showContent();
				} else {
					slidingMenu.toggle(false);
					slidingMenu.showMenu();
				}
			} else if (view == footerMyAccountLayout) {
				if (todoListDrawer != null) {
					if (!todoListDrawer.isOpened()) {
						if (isGuestUser) {
							onFooterAction(Action.LOGIN);
						} else
							onFooterAction(Action.VIEW_ACCOUNT);
					}
				}

			} else if (view == footerShareLayout) {
				if (todoListDrawer != null) {
					if (!todoListDrawer.isOpened()) {
						showSharePopUp(footerShareLayout);
					}
				}
			} else if (view == footerCallUsLayout
					|| view == footerCallUsTextView
					|| view == footerCallusImageView
					|| view == footerCartParentLayout
					|| view == footerCartCountButton) {
				if (todoListDrawer != null) {
					if (!todoListDrawer.isOpened()) {
						if (footerCallUsLayout.getTag() != null) {
							if (footerCallUsLayout.getTag().toString()
									.equalsIgnoreCase("cart")) {
								if (!this.getClass().getSimpleName().toString()
										.equalsIgnoreCase(MyCartActivity.class.getSimpleName()))
									onFooterAction(Action.VIEW_CART);
							} else if (footerCallUsLayout.getTag().toString()
									.equalsIgnoreCase("contact")) {
								onFooterAction(Action.CONTACT);
							} else {
								onFooterAction(Action.CALL);
							}
						}
					}
				}
			} else if (view == footerExclusivesClickLayout
					|| view == exclusivesTextView
					|| view == exclusivesCountButton
					|| view == exclusivesImageView) {
				if (todoListDrawer != null) {
					if (!todoListDrawer.isOpened()) {
						if (Integer.parseInt(exclusivesCountButton.getText()
								.toString()) > 0) {
							onFooterAction(Action.VIEW_EXCLUSIVES);
						}
					}
				}
			} else if (view == requestInfoCancelButton) {
				closeRequestInfoDialog();
			} else if (view == requestInfoSubmitButton) {
				CommonUtils.hideSoftKeyboard(this);
				validateInfoRequestInformation((TodoItems) view.getTag());
			} else if (view == requestInfoArrivalDate) {
				CommonUtils.showDatePicker(this, requestInfoArrivalDate,
						requestInfoArrivalDate, requestInfoDepartureDate, true);
			} else if (view == requestInfoDepartureDate) {
				CommonUtils.showDatePicker(this, requestInfoDepartureDate,
						requestInfoArrivalDate, requestInfoDepartureDate, false);
			} else if (view == infoEventBrouchureCheckboxLayout
					|| view == infoEventBrouchureCheckbox) {
				checkSelectedInfoCategory(infoEventBrouchureCheckboxLayout,
						infoEventBrouchureCheckbox);
			} else if (view == infoFarmsteadCheckboxLayout
					|| view == infoFarmsteadCheckbox) {
				checkSelectedInfoCategory(infoFarmsteadCheckboxLayout,
						infoFarmsteadCheckbox);
			} else if (view == infoGeneralBrouchureCheckboxLayout
					|| view == infoGeneralBrouchureCheckbox) {
				checkSelectedInfoCategory(infoGeneralBrouchureCheckboxLayout,
						infoGeneralBrouchureCheckbox);
			} else if (view == infoNewsletterCheckboxLayout
					|| view == infoNewsletterCheckbox) {
				checkSelectedInfoCategory(infoNewsletterCheckboxLayout,
						infoNewsletterCheckbox);
			} else if (view == overlayLayout) {
				if (exclusivesView != null && exclusivesView.isShown()) {
					dismissExclusivesPopup();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The footer slots are wired before the count buttons are filled, and the exclusives count
	 * runs last, after its footer slot and the to-do drawer are set up.
	 */
	private void initLayouts() {
		initActionMenuIcon();
		initSlidingMenu();
		initSlidingDrawerLayout();
		initOverlayLayout();
		initFooterLayout();
		initFooterCallusLayout();
		initCartCountButton();
		initFooterShareLayout();
		initFooterExclusivesLayout();
		initFooterMyAccountLayout();
		initHeaderInfoIcon();
		initTodoListLayout();
		initExclusivesCountButton();
	}

	/**
	 * Layouts without a menu icon leave the field null and skip the listener.
	 */
	private void initActionMenuIcon() {
		actionMenuIcon = (ImageView) findViewById(R.id.action_menu_icon);
		if (actionMenuIcon != null) {
			actionMenuIcon.setOnClickListener(this);
			ApplyTypeFace.getParentView(this, actionMenuIcon);
		}
	}

	/**
	 * Wires the to-do drawer. Opening it, or a drop on it, shows the divider and count text and
	 * closes the exclusives popover, share popup and overlay; closing hides the divider and count
	 * text again. A layout without the fragment or drawer throws here and the rest of the wiring
	 * is skipped.
	 */
	private void initTodoListLayout() {
		try {
			toDoListFragment = (ToDoListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_todolistfragment);
			todoListContentLayout = (RelativeLayout) findViewById(R.id.content);
			todoListDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.activity_todo_list_drawer);
			todoListHandle = (FrameLayout) findViewById(R.id.handle);
			footerDivider = (View) findViewById(R.id.footer_divider);
			sliderIcon = (ImageView) findViewById(R.id.slider_berry_icon);
			sliderTodoListText = (TextView) findViewById(R.id.slider_todo_list_item_count_text);
			toDoListFragment.fetchSliderTodoCountText(sliderTodoListText);

			// Tablet top offset depends on orientation, 500 in portrait and 200 in landscape;
			// invalidate and forceLayout make the drawer redraw and lay out again.
			if (isTablet) {
				if (CommonUtils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
					todoListDrawer.setmTopOffset(500);
				} else {
					todoListDrawer.setmTopOffset(200);
				}
				todoListDrawer.invalidate();
				todoListDrawer.forceLayout();
			}
			todoListDrawer
					.setOnDrawerOpenListener(new OnDrawerOpenListener() {
						@Override
						public void onDrawerOpened() {
							footerDivider.setVisibility(View.VISIBLE);
							sliderTodoListText.setVisibility(View.VISIBLE);
							closeExclusivesPopup();
							closeSharePopup();
							if (overlayLayout != null)
								overlayLayout.setVisibility(View.GONE);
						}
					});

			todoListDrawer
					.setOnDrawerCloseListener(new OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							footerDivider.setVisibility(View.INVISIBLE);
							sliderTodoListText.setVisibility(View.GONE);
						}
					});

			todoListDrawer.setOnDragListener(new OnDragListener() {
				@Override
				public boolean onDrag(View v, DragEvent event) {
					if (event.getAction() == DragEvent.ACTION_DROP) {
						footerDivider.setVisibility(View.VISIBLE);
						sliderTodoListText.setVisibility(View.VISIBLE);
						closeExclusivesPopup();
						closeSharePopup();
						if (overlayLayout != null)
							overlayLayout.setVisibility(View.GONE);
					} else if (event.getAction() == DragEvent.ACTION_DRAG_EXITED) {

					}
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Layouts without the info icon make the listener call throw a NullPointerException, which is
	 * swallowed so init continues.
	 */
	private void initHeaderInfoIcon() {
		try {
			headerInfoIcon = (ImageView) findViewById(R.id.action_header_info_icon);
			headerInfoIcon.setOnClickListener(this);
		} catch (NullPointerException e) {

		}
	}

	/**
	 * On phones in landscape the menu is not rebuilt, only closed. Otherwise the shared menu gets
	 * the right-hand secondary menu, left mode, swiping disabled and an offset for the current
	 * orientation, and the left menu fragment is placed. The right menu is filled from stored
	 * search results, else from a stored sub-menu; with neither, menu_frame_two is left as it is.
	 */
	protected void initSlidingMenu() {
		try {
			if ((CommonUtils.getScreenOrientation(this) == Configuration.ORIENTATION_LANDSCAPE)
					&& (!CommonUtils
							.isTablet((Context) AbstractBaseActivity.this))) {
				Log.d(TAG, "initSlidingMenu() method begins if");
				if (slidingMenu != null) {
					slidingMenu.showContent();
				}
			} else {
				Log.d(TAG, "initSlidingMenu()");
				slidingMenu = getSlidingMenu();
				slidingMenu.setSecondaryMenu(R.layout.activity_my_account_right_menu);
				slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
				slidingMenu.setMode(SlidingMenu.LEFT);
				slidingMenu.setSlidingEnabled(false);
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_land_offset);
				} else {
					slidingMenu
							.setBehindOffsetRes(R.dimen.slidingmenu_offset);
				}

				LeftSliderMenuFragment leftSliderMenuFragment = new LeftSliderMenuFragment();
				Bundle data = new Bundle();
				data.putString("fragment_name", "LEFT_MENU_FRAGMENT_TAG");
				leftSliderMenuFragment.setArguments(data);
				FragmentTransaction t = this.getSupportFragmentManager()
						.beginTransaction();
				t.replace(R.id.menu_frame, leftSliderMenuFragment);
				t.commit();

				// Stored accommodations take priority over the stored sub-menu, and each replaces
				// the fragment only when the layout has menu_frame_two.
				if (LocalStore.retrieveObject(this,
						"search_results_object",
						AccommodationsResponse.class) != null) {
					AccommodationsResponse accommodationResp = (AccommodationsResponse) LocalStore
							.retrieveObject(this,
									"search_results_object",
									AccommodationsResponse.class);

					RightSliderMenuFragment rightSliderMenuFragment = RightSliderMenuFragment
							.getInstance(
									accommodationResp.getAccommodations(), true);

					if (findViewById(R.id.menu_frame_two) != null) {
						t = this.getSupportFragmentManager()
								.beginTransaction();
						t.replace(R.id.menu_frame_two,
								rightSliderMenuFragment);
						t.commit();
					}

				} else if (LocalStore.retrieveObject(this,
						"right_menu_object",
						SubMenuResponse.class) != null) {
					SubMenuResponse subMenuFragmentResponse = (SubMenuResponse) LocalStore
							.retrieveObject(this,
									"right_menu_object",
									SubMenuResponse.class);

					RightSliderMenuFragment rightSliderMenuFragment = RightSliderMenuFragment
							.getInstance(subMenuFragmentResponse.getMenuItems(),
									false);

					if (findViewById(R.id.menu_frame_two) != null) {
						t = this.getSupportFragmentManager()
								.beginTransaction();
						t.replace(R.id.menu_frame_two,
								rightSliderMenuFragment);
						t.commit();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initSlidingDrawerLayout() {
		slidingDrawerLayout = (RelativeLayout) findViewById(R.id.sliding_drawer_content);
	}

	/**
	 * The overlay starts hidden and routes taps to onClick, where they close the exclusives
	 * popover.
	 */
	private void initOverlayLayout() {
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay_content);
		if (overlayLayout != null) {
			overlayLayout.setOnClickListener(this);
			overlayLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Footer height comes from MyApplication, so every screen that has this layout gets a bar of
	 * the same height.
	 */
	private void initFooterLayout() {
		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		if (footerLayout != null) {
			ViewGroup.LayoutParams lp = footerLayout.getLayoutParams();
			lp.height = (int) MyApplication.getBottomBarHeight(this);
			footerLayout.setLayoutParams(lp);
		}
	}

	/**
	 * All five views of the call slot route to onClick. Tablets get an email contact slot tagged
	 * contact and phones a call slot tagged phone, and onClick reads that tag; a missing view
	 * throws and the rest is skipped.
	 */
	private void initFooterCallusLayout() {
		try {
			footerCallUsLayout = (FrameLayout) findViewById(R.id.activity_footer_phone_icon_layout);
			footerCallUsTextView = (TextView) findViewById(R.id.activity_footer_phone_text);
			footerCallusImageView = (ImageView) findViewById(R.id.activity_footer_phone_icon);
			footerCartParentLayout = (LinearLayout) findViewById(R.id.activity_footer_phone_icon_parent_layout);
			footerCartCountButton = (Button) findViewById(R.id.cart_count_button);

			footerCallUsLayout.setOnClickListener(this);
			footerCallUsTextView.setOnClickListener(this);
			footerCallusImageView.setOnClickListener(this);
			footerCartParentLayout.setOnClickListener(this);
			footerCartCountButton.setOnClickListener(this);

			setBottomBarIconSize(R.id.activity_footer_phone_icon);

			if (isTablet) {
				footerCallusImageView.setImageResource(R.drawable.email);
				footerCallUsTextView.setText("CONTACT US");
				footerCallUsLayout.setTag("contact");
			} else {
				footerCallusImageView.setImageResource(R.drawable.callus);
				footerCallUsTextView.setText("CALL US");
				footerCallUsLayout.setTag("phone");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the icon a square with the side set to the bar icon height from MyApplication, and
	 * stretches the image to fill it.
	 */
	private void setBottomBarIconSize(int resource) {
		try {
			ImageView image = (ImageView) findViewById(resource);
			ViewGroup.LayoutParams lp = image.getLayoutParams();
			lp.width = (int) MyApplication.getBottomBarIconHeight(this);
			lp.height = (int) MyApplication.getBottomBarIconHeight(this);
			image.setLayoutParams(lp);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With isLoadMyCart set, the count is fetched and the reply handled under FETCH_CART_REQUEST;
	 * otherwise the last stored cart_count is shown, and nothing changes when none is stored.
	 */
	private void initCartCountButton() {
		try {
			cartCountButton = (Button) findViewById(R.id.cart_count_button);
			if (isLoadMyCart()) {
				fetchCartListFromServer();
			} else {
				String cartCountStore = (String) LocalStore.retrieveObject(
						AbstractBaseActivity.this,
						"cart_count", String.class);
				if (cartCountButton != null && cartCountStore != null)
					cartCountButton.setText(cartCountStore);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initFooterShareLayout() {
		footerShareLayout = (LinearLayout) findViewById(R.id.activity_footer_share_icon_layout);
		if (footerShareLayout != null) {
			footerShareLayout.setOnClickListener(this);
			setBottomBarIconSize(R.id.activity_footer_share_icon);
		}
	}

	/**
	 * Listeners are attached only when the layout has the exclusives slot, its click area and its
	 * text.
	 */
	private void initFooterExclusivesLayout() {
		footerExclusivesLayout = (FrameLayout) findViewById(R.id.activity_footer_exclusives_icon_layout);
		footerExclusivesClickLayout = (FrameLayout) findViewById(R.id.activity_footer_exclusives_layout);
		exclusivesTextView = (TextView) findViewById(R.id.activity_footer_exclusives_text);
		exclusivesImageView = (ImageView) findViewById(R.id.activity_footer_exclusives_icon);
		if (footerExclusivesLayout != null
				&& footerExclusivesClickLayout != null
				&& exclusivesTextView != null) {
			footerExclusivesClickLayout.setOnClickListener(this);
			exclusivesTextView.setOnClickListener(this);
			exclusivesImageView.setOnClickListener(this);
			setBottomBarIconSize(R.id.activity_footer_exclusives_icon);
		}
	}

	/**
	 * Reuses the shared list when it already holds items and no reload was asked for, restoring
	 * the badge from the stored count and paging from this instance's last reply if any. Otherwise
	 * it starts again with an empty list at page 1 and fetches. Example: arriving with 20 cached
	 * items and isLoadExclusives false sends no request.
	 */
	private void initExclusivesCountButton() {
		try {
			exclusivesCountButton = (Button) findViewById(R.id.exclusives_count_button);
			if (exclusivesCountButton != null) {
				exclusivesCountButton.setVisibility(View.VISIBLE);
				exclusivesCountButton.setOnClickListener(this);
				if (exclusives != null && exclusives.size() > 0) {
					if (isLoadExclusives()) {
						exclusives = new ArrayList<Exclusives>();
						currentPages = 1;
						totalPages = 0;
						fetchExclusivesFromServer();
					} else {
						if (LocalStore
								.retrieveObject(
										AbstractBaseActivity.this,
										"exclusives_count",
										String.class) != null) {
							exclusivesCountButton.setText(LocalStore
									.retrieveObject(
											AbstractBaseActivity.this,
											"exclusives_count",
											String.class).toString());
						}
						Log.i("exclusives object size",
								String.valueOf(exclusives.size()));
						if (exclusivesResponse != null) {
							totalPages = exclusivesResponse.getTotalPage();
							currentPages = exclusivesResponse.getCurrentPage();
						}
					}
				} else {
					exclusives = new ArrayList<Exclusives>();
					currentPages = 1;
					totalPages = 0;
					fetchExclusivesFromServer();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Guests see LOGIN, and onClick sends their taps to the login screen; signed-in users see MY
	 * ACCOUNT.
	 */
	private void initFooterMyAccountLayout() {
		footerMyAccountLayout = (LinearLayout) findViewById(R.id.activity_footer_my_account_icon_layout);
		if (footerMyAccountLayout != null) {
			footerMyAccountLayout.setOnClickListener(this);
			footerMyAccountTextView = (TextView) findViewById(R.id.activity_footer_my_account_text);
			if (!isGuestUser)
				footerMyAccountTextView.setText("MY ACCOUNT");
			else
				footerMyAccountTextView.setText("LOGIN");
			setBottomBarIconSize(R.id.activity_footer_my_account_icon);
		}
	}

	/**
	 * Builds a new info dialog each time, using the tablet or phone layout, and sends its close,
	 * submit and checkbox taps to onClick. A stored login response fills in name and email and
	 * makes those fields unfocusable. The dialog cannot be cancelled by back or by outside taps;
	 * it closes through the confirmed close button or a successful submit.
	 */
	private void populateInfoPopoverView(View view) {
		try {

			LayoutInflater layoutInflater = LayoutInflater
					.from(AbstractBaseActivity.this);
			View popoverView;
			if (CommonUtils.isTablet(AbstractBaseActivity.this)) {
				popoverView = layoutInflater.inflate(
						R.layout.activity_info_tab, null);
			} else {
				popoverView = layoutInflater.inflate(R.layout.activity_info,
						null);
			}
			infoPopoverView = new Dialog(AbstractBaseActivity.this,
					R.style.FullHeightDialog);
			infoPopoverView.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			infoPopoverView.setContentView(popoverView);
			ApplyTypeFace.getParentView(this, popoverView);
			ViewGroup.LayoutParams lp = infoPopoverView.getWindow().getAttributes();
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

			final ScrollView scrollview = (ScrollView) infoPopoverView
					.findViewById(R.id.info_popover_scrollview);
			infoFirstName = (EditText) infoPopoverView
					.findViewById(R.id.activity_info_first_name);
			infoLastName = (EditText) infoPopoverView
					.findViewById(R.id.activity_info_last_name);
			infoEmailAddress = (EditText) infoPopoverView
					.findViewById(R.id.activity_info_email_address);
			infoNewsletterCheckbox = (ImageView) infoPopoverView
					.findViewById(R.id.activity_info_newsletter_checkbox_imageview);
			infoFarmsteadCheckbox = (ImageView) infoPopoverView
					.findViewById(R.id.activity_info_farmseed_checkbox_imageview);
			infoEventBrouchureCheckbox = (ImageView) infoPopoverView
					.findViewById(R.id.activity_info_event_brochure_checkbox_imageview);
			infoGeneralBrouchureCheckbox = (ImageView) infoPopoverView
					.findViewById(R.id.activity_info_general_brochure_checkbox_imageview);

			infoNewsletterCheckboxLayout = (TextView) infoPopoverView
					.findViewById(R.id.activity_info_newsletter_checkbox_text);
			infoFarmsteadCheckboxLayout = (TextView) infoPopoverView
					.findViewById(R.id.activity_info_farmseed_checkbox_text);
			infoEventBrouchureCheckboxLayout = (TextView) infoPopoverView
					.findViewById(R.id.activity_info_event_brochure_checkbox_text);
			infoGeneralBrouchureCheckboxLayout = (TextView) infoPopoverView
					.findViewById(R.id.activity_info_general_brochure_checkbox_text);

			infoComments = (EditText) infoPopoverView
					.findViewById(R.id.activity_info_comments);
			infoSubmitButton = (Button) infoPopoverView
					.findViewById(R.id.activity_info_submit_button);
			infoSubmitButton.setOnClickListener(AbstractBaseActivity.this);

			infoDialogCloseButton = (ImageView) infoPopoverView
					.findViewById(R.id.info_dialog_close_button);
			infoDialogCloseButton.setOnClickListener(AbstractBaseActivity.this);

			response = (LoginResponse) LocalStore.retrieveObject(this,
					ZalmeRioConstants.LOGIN_RESPONSE_KEY, LoginResponse.class);
			if (response != null) {
				infoFirstName.setText(response.getProfileinfo().getProfile()
						.getFirstname());
				infoLastName.setText(response.getProfileinfo().getProfile()
						.getLastname());
				infoEmailAddress.setText(response.getProfileinfo().getProfile()
						.getEmail());

				infoFirstName.setFocusable(false);
				infoFirstName.setClickable(false);
				infoLastName.setFocusable(false);
				infoLastName.setClickable(false);
				infoEmailAddress.setFocusable(false);
				infoEmailAddress.setClickable(false);
			}

			infoEventBrouchureCheckboxLayout.setOnClickListener(this);
			infoFarmsteadCheckboxLayout.setOnClickListener(this);
			infoGeneralBrouchureCheckboxLayout.setOnClickListener(this);
			infoNewsletterCheckboxLayout.setOnClickListener(this);
			infoEventBrouchureCheckbox.setOnClickListener(this);
			infoFarmsteadCheckbox.setOnClickListener(this);
			infoGeneralBrouchureCheckbox.setOnClickListener(this);
			infoNewsletterCheckbox.setOnClickListener(this);

			// Scrolls the form to the bottom 150 ms after asking for the keyboard, which gives the
			// window time to resize under ADJUST_RESIZE before the scroll.
			final Runnable runnable = new Runnable() {
				public void run() {
					scrollview.fullScroll(ScrollView.FOCUS_DOWN);
				}
			};

			infoComments.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(infoComments, InputMethodManager.SHOW_IMPLICIT);
					new Handler().postDelayed(runnable, 150);
				}
			});

			infoComments.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(infoComments, InputMethodManager.SHOW_IMPLICIT);
						new Handler().postDelayed(runnable, 150);
					}
				}
			});

			// Next on the email field scrolls to the bottom and returns true, which consumes the
			// action so the default focus move does not run.
			infoEmailAddress
					.setOnEditorActionListener(new OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v,
								int actionId, KeyEvent event) {
							boolean handled = false;
							if (actionId == EditorInfo.IME_ACTION_NEXT) {
								scrollview.fullScroll(ScrollView.FOCUS_DOWN);
								handled = true;
							}
							return handled;
						}
					});

			infoPopoverView.show();
			infoPopoverView.setCancelable(false);
			infoPopoverView.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike closeExclusivesPopup, this also hides the overlay and drops the popover and its
	 * adapter, so the next open builds both again.
	 */
	private void dismissExclusivesPopup() {
		if (exclusivesView != null && exclusivesView.isShown()) {
			exclusivesView.setVisibility(View.GONE);
			overlayLayout.setVisibility(View.GONE);
			exclusivesView = null;
			exclusivesListAdapter = null;
		}
	}

	/**
	 * Only hides the popover; the instance and the overlay are left as they are.
	 */
	public void closeExclusivesPopup() {
		if (exclusivesView != null) {
			exclusivesView.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the keyboard through the email field's window token before dismissing; the dialog
	 * reference itself is kept.
	 */
	public void closeInfoPopup() {
		if (infoPopoverView != null && infoPopoverView.isShowing()) {
			if (infoEmailAddress != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(infoEmailAddress.getWindowToken(),
						0);
			}
			infoPopoverView.dismiss();
		}
	}

	/**
	 * Requests page currentPages of exclusives for the stored EXCLUSIVE_TYPE without a progress
	 * dialog, and the reply arrives under FETCH_EXCLUSIVES_REQUEST. Screens whose simple class
	 * name is one of the seven listed send nothing.
	 */
	private void fetchExclusivesFromServer() {
		try {
			if (!this.getClass().getSimpleName().toString()
					.equalsIgnoreCase("HomeActivity")
					&& !this.getClass().getSimpleName().toString()
							.equalsIgnoreCase("MyAccountWrapperActivity")
					&& !this.getClass().getSimpleName().toString()
							.equalsIgnoreCase("ShoppingActivity")
					&& !this.getClass().getSimpleName().toString()
							.equalsIgnoreCase("ExploreActivity")
					&& !this.getClass().getSimpleName().toString()
							.equalsIgnoreCase("MyOrdersActivity")
					&& !this.getClass().getSimpleName().toString()
							.equalsIgnoreCase("MyTodoListActivity")
					&& !this.getClass().getSimpleName().toString()
							.equalsIgnoreCase("MyWishListActivity")) {
				ExclusivesRequest exclusivesRequest = new ExclusivesRequest();
				exclusivesRequest.setExclusiveType((String) LocalStore
						.retrieveObject(
								this,
								"EXCLUSIVE_TYPE",
								String.class));
				exclusivesRequest.setPage(currentPages);
				WebServiceArgs wsArgs = new WebServiceArgs(
						ZalmeRioConstants.FETCH_EXCLUSIVES_URL, "post",
						FETCH_EXCLUSIVES_REQUEST, ExclusivesResponse.class);
				wsArgs.setContentType(ContentType.JSON);
				wsArgs.setAccept(Accept.JSON);
				wsArgs.setRequest(exclusivesRequest, SerializerType.JSON);
				WebServiceManager manager = new WebServiceManager(this, this);
				manager.setShowProgress(false);
				manager.execute(wsArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Popover delegate callbacks need no action in this class.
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

	/**
	 * Branches on requestCode; a null reply is ignored, and any exception is printed and dropped,
	 * leaving the screen as it was. Error replies become a message taken, in this order, from the
	 * error object's message, the first of the error messages, or the top-level message.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			if (response != null) {
				if (requestCode == ADD_TODO_ITEM_REQUEST
						|| requestCode == UPDATE_TODO_ITEM_REQUEST) {
					TodoListItemsResponse todoListItemsResponse = ((TodoListItemsResponse) response);
					if (todoListItemsResponse.getCode() == null) {
						if (requestCode == ADD_TODO_ITEM_REQUEST)
							Toast.makeText(this,
									"1 item has been added to your To-Do list.",
									Toast.LENGTH_SHORT).show();
						else if (requestCode == UPDATE_TODO_ITEM_REQUEST)
							Toast.makeText(this,
									"Item has been updated to your To-Do list.",
									Toast.LENGTH_SHORT).show();
						LocalStore.storeObject(this,
								"TODO_RESPONSE",
								todoListItemsResponse);
						toDoListFragment
								.populateTodoListItems(requestCode);
					} else {
						String infoResponseMessage = "";
						if (todoListItemsResponse.getInfo().getError() != null && todoListItemsResponse.getInfo().getError()
								.getMesssage() != null) {
							infoResponseMessage = todoListItemsResponse
									.getInfo().getError().getMesssage()
									.toString();
						} else if (todoListItemsResponse.getInfo()
								.getErrorMessages() != null) {
							infoResponseMessage = todoListItemsResponse
									.getInfo().getErrorMessages()[0].toString();
						} else {
							infoResponseMessage = todoListItemsResponse
									.getMessage().toString();
						}

						Toast.makeText(this, infoResponseMessage,
								Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == FETCH_EXCLUSIVES_REQUEST) {
					// A page with items updates the stored and shown count, appends to the shared
					// list and advances the paging; an empty or missing list resets the stored
					// list to null and both counts to 0.
					exclusivesResponse = ((ExclusivesResponse) response);
					if (exclusivesResponse != null
							&& exclusivesResponse.getExclusives() != null) {
						if (exclusivesResponse.getExclusives().length > 0) {
							Log.i("inside exclusivesResponse:",
									exclusivesResponse.getExclusives().length
											+ " "
											+ exclusivesResponse
													.getExclusivesCount());
							LocalStore.storeObject(
									this,
									"exclusives_count",
									String.valueOf(exclusivesResponse
											.getExclusivesCount()));
							exclusivesCountButton.setText(String
									.valueOf(exclusivesResponse
											.getExclusivesCount()));
							// A fresh load (not "load more") starts a new list
							if (loadMoreTextView != null
									&& !loadMoreTextView.getText().toString()
											.equalsIgnoreCase("loading..")) {
								exclusives = new ArrayList<Exclusives>();
							}
							// Example: after a load-more tap the footer reads Loading.., so the
							// list is kept and page 2 is appended after page 1; on any other reply
							// the list restarts with this page.
							for (int index = 0; index < exclusivesResponse
									.getExclusives().length; index++) {
								exclusives
										.add(exclusivesResponse
												.getExclusives()[index]);
							}
							LocalStore.storeObject(
									this,
									"exclusives_object",
									exclusives);
							exclusivesCountButton.setVisibility(View.VISIBLE);
							currentPages = ((ExclusivesResponse) response)
									.getCurrentPage();
							totalPages = ((ExclusivesResponse) response)
									.getTotalPage();
							// For a load-more reply the footer label is restored and the adapter
							// refreshed; when the page received is the last, such as page 3 of 3,
							// the footer is removed.
							if (loadMoreTextView != null
									&& loadMoreTextView.getText().toString()
											.equalsIgnoreCase("loading..")) {
								loadMoreTextView.setText("Load More ...");
								if (exclusivesListAdapter != null
										&& exclusivesResponse.getExclusives().length > 0) {
									exclusivesListAdapter
											.notifyDataSetChanged();
									if (totalPages == currentPages) {
										exclusivesListView
												.removeFooterView(footerView);
									}
								} else {
									return;
								}
							}
						} else {
							LocalStore.storeObject(
									this,
									"exclusives_object",
									null);
							LocalStore.storeObject(
									this,
									"exclusives_count", "0");
							exclusivesCountButton.setText("0");
						}

					} else {
						LocalStore.storeObject(this,
								"exclusives_object", null);
						LocalStore.storeObject(this,
								"exclusives_count", "0");
						exclusivesCountButton.setText("0");
					}
				} else if (requestCode == POST_INFO_DETAILS_REQUEST) {
					// A status with a message counts as success: the message is shown and the info
					// dialog closed; otherwise the error text is shown and the dialog stays open.
					infoStatusResponse = (Status) response;
					if (infoStatusResponse != null
							&& infoStatusResponse.getMessage() != null) {
						Toast.makeText(this,
								infoStatusResponse.getMessage().toString(),
								Toast.LENGTH_SHORT).show();
						closeInfoPopup();
					} else {
						String infoResponseMessage = "";
						if (infoStatusResponse.getInfo().getError() != null && infoStatusResponse.getInfo().getError().getMesssage() != null) {
							infoResponseMessage = infoStatusResponse.getInfo()
									.getError().getMesssage().toString();
						} else if (infoStatusResponse.getInfo()
								.getErrorMessages() != null) {
							infoResponseMessage = infoStatusResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							infoResponseMessage = infoStatusResponse
									.getMessage().toString();
						}

						Toast.makeText(this, infoResponseMessage,
								Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == MENU_FETCH_REQUEST) {

					// A sub-menu with items is stored under right_menu_object, which
					// initSlidingMenu reads on later screens, and is shown at once when the layout
					// has the right menu frame.
					SubMenuResponse subMenuFragmentResponse = (SubMenuResponse) response;

					if (subMenuFragmentResponse.getMenuItems() != null) {
						// Store the Sub Menu in Local Storage
						LocalStore
								.storeObject(
										AbstractBaseActivity.this,
										"right_menu_object",
										subMenuFragmentResponse);

						RightSliderMenuFragment rightSliderMenuFragment = RightSliderMenuFragment
								.getInstance(subMenuFragmentResponse
										.getMenuItems(), false);

						if (findViewById(R.id.menu_frame_two) != null) {
							FragmentTransaction t = AbstractBaseActivity.this
									.getSupportFragmentManager()
									.beginTransaction();
							t.replace(R.id.menu_frame_two,
									rightSliderMenuFragment);
							t.commit();
						} else {
							return;
						}
					} else {
						String infoResponseMessage = "";
						if (subMenuFragmentResponse.getInfo().getError() != null && subMenuFragmentResponse.getInfo().getError()
								.getMesssage() != null) {
							infoResponseMessage = subMenuFragmentResponse
									.getInfo().getError().getMesssage()
									.toString();
						} else if (subMenuFragmentResponse.getInfo()
								.getErrorMessages() != null) {
							infoResponseMessage = subMenuFragmentResponse
									.getInfo().getErrorMessages()[0]
									.toString();
						} else {
							infoResponseMessage = subMenuFragmentResponse
									.getMessage().toString();
						}

						Toast.makeText(this, infoResponseMessage,
								Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == FETCH_CART_REQUEST) {
					// Success is a null code or the code 625. The item count is trimmed and cut at
					// its first dot, so 3.0000 becomes 3; with code 625 the count is then forced
					// to 0 after any count the reply carried.
					MyCartResponse cartResponse = ((MyCartResponse) response);
					if (cartResponse.getCode() == null
							|| (cartResponse.getCode() != null && cartResponse
									.getCode().equalsIgnoreCase("625"))) {
						if (cartResponse.getItemCount() != null) {
							updateCartCount(cartResponse.getItemCount().trim()
									.split("\\.")[0]);
							LocalStore.storeObject(
									AbstractBaseActivity.this,
									"cart_count", cartResponse
											.getItemCount().trim()
											.split("\\.")[0]);
						}

						if (cartResponse.getCode() != null
								&& cartResponse.getCode().equalsIgnoreCase(
										"625")) {
							updateCartCount("0");
							LocalStore.storeObject(
									AbstractBaseActivity.this,
									"cart_count", "0");
						}
					} else {
						String infoResponseMessage = "";
						if (cartResponse.getInfo() != null
								&& cartResponse.getInfo().getError() != null
								&& cartResponse.getInfo().getError()
										.getMesssage() != null) {
							infoResponseMessage = cartResponse.getInfo()
									.getError().getMesssage().toString();
						} else if (cartResponse.getInfo() != null
								&& cartResponse.getInfo().getErrorMessages() != null) {
							infoResponseMessage = cartResponse.getInfo()
									.getErrorMessages()[0].toString();
						} else {
							infoResponseMessage = cartResponse.getMessage()
									.toString();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Errors, aborts and cancels leave the screen unchanged.
	 */
	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {

	}

	/**
	 * True only while a popover exists and is on screen.
	 */
	public boolean isExclusivesPopupShown() {
		if (exclusivesView != null && exclusivesView.isShown()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the exclusives popover on first use and afterwards only makes it visible again,
	 * anchored to the given view inside the sliding drawer layout. Width is 500 px on tablets and
	 * the display width on phones, and the height comes from a dimension. The overlay is shown
	 * behind it and a tap on it closes the popover. The adapter wraps the shared list, so later
	 * appends need only notifyDataSetChanged.
	 */
	private void populateExclusives(View view) {
		if (exclusivesView == null) {
			exclusivesView = new PopoverView(AbstractBaseActivity.this,
					R.layout.fragment_exclusives_content);
			if (CommonUtils.isTablet(context))
				exclusivesView.setContentSizeForViewInPopover(new Point(500,
						(int) getResources().getDimensionPixelSize(
								R.dimen.exclusives_popover_view_height)));
			else
				exclusivesView
						.setContentSizeForViewInPopover(new Point(
								(int) getWindowManager().getDefaultDisplay()
										.getWidth(),
								(int) getResources().getDimensionPixelSize(
										R.dimen.exclusives_popover_view_height)));
			exclusivesView.setDelegate(this);

			exclusivesView
					.setArrowWidth((int) getResources().getDimension(
							R.dimen.exclusives_bottom_arrow_size));
			exclusivesView
					.setArrowHeight((int) getResources().getDimension(
							R.dimen.exclusives_bottom_arrow_size));
			exclusivesView
					.setArrowYPos((int) getResources().getDimension(
							R.dimen.exclusives_bottom_arrow_ypos));
			exclusivesView.setLayoutYPos((int) getResources().getDimension(
					R.dimen.exclusives_ypos));
			exclusivesView.showPopoverFromRectInViewGroup(slidingDrawerLayout,
					PopoverView.getFrameForView(view),
					2, true);
			exclusivesListView = (ListView) exclusivesView
					.findViewById(R.id.fragment_exclusives_listview);
			exclusivesHeaderText = (TextView) exclusivesView
					.findViewById(R.id.exclusives_header_text);
			exclusivesHeaderLayout = (RelativeLayout) exclusivesView
					.findViewById(R.id.exclusives_header_layout);
			
			ApplyTypeFace.getParentView(this, exclusivesHeaderLayout);
			if (exclusivesHeaderLayout != null) {
				exclusivesHeaderLayout.setOnClickListener(this);
			}

			// EXCLUSIVE_TYPE must be stored here, since equalsIgnoreCase is called on it; the
			// header reads FEATURED for the recipes type and EXCLUSIVES for any other.
			String parentCategory = (String) LocalStore.retrieveObject(
					AbstractBaseActivity.this,
					"EXCLUSIVE_TYPE",
					String.class);
			if (parentCategory.equalsIgnoreCase(ExclusivesType.RECIPES
					.getStatusCode())) {
				exclusivesHeaderText.setText("FEATURED");
			} else {
				exclusivesHeaderText.setText("EXCLUSIVES");
			}
		} else {
			exclusivesView.setVisibility(View.VISIBLE);
		}
		exclusivesView.bringToFront();
		exclusivesView.forceLayout();
		exclusivesView.invalidate();
		if (overlayLayout != null) {
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setOnClickListener(this);
		} else {
			overlayLayout = (RelativeLayout) findViewById(R.id.overlay_content);
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setOnClickListener(this);
		}
		// The load-more footer is reconsidered on every open; createListFooterView adds it only
		// while pages remain.
		createListFooterView();

		if (exclusivesListAdapter != null) {
			if (exclusives.size() > 0) {
				exclusivesListAdapter.notifyDataSetChanged();
				if (totalPages == currentPages) {
					exclusivesListView.removeFooterView(footerView);
				}
			}
		} else {
			exclusivesListAdapter = new ExclusivesListAdapter(
					AbstractBaseActivity.this, exclusives);
			exclusivesListView.setAdapter(exclusivesListAdapter);
			exclusivesListAdapter.notifyDataSetChanged();
		}

		// Each row carries its Exclusives item as a view tag, and rows without one are ignored. On
		// phones recipes open the cooking detail screen and other types open ExclusivesActivity,
		// first finishing the current screen when it is already that activity; tablets show either
		// kind in the right container.
		exclusivesListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				try {
					Exclusives exclusiveItems = (Exclusives) view
							.getTag(R.string.exclusives_object_tag);
					if (exclusiveItems != null) {
						dismissExclusivesPopup();
						String parentCategory = (String) LocalStore
								.retrieveObject(
										AbstractBaseActivity.this,
										"EXCLUSIVE_TYPE",
										String.class);
						if (parentCategory
								.equalsIgnoreCase(ExclusivesType.RECIPES
										.getStatusCode())) {
							if (!isTablet) {
								Intent intent = new Intent(context,
										CookingDetailsActivityForPhone.class);
								intent.putExtra("recipe",
										exclusiveItems.getExclusives_id());
								intent.putExtra("cookingTitle", exclusiveItems
										.getArgs().getType());
								intent.putExtra("cookingMenuID",
										exclusiveItems.getArgs()
												.getCategoryId());
								intent.putExtra("parentCookingMenuID",
										exclusiveItems.getArgs()
												.getParentCategoryName());
								intent.putExtra("parentCookingTitle",
										exclusiveItems.getArgs()
												.getParentCategoryId());

								startActivity(intent);
							} else {
								populateExcluisvesInRightContainer(exclusiveItems);
							}
						} else {
							if (CommonUtils
									.isTablet(AbstractBaseActivity.this))
								populateExcluisvesInRightContainer(exclusiveItems);
							else {
								Intent switchActivity = new Intent(
										AbstractBaseActivity.this,
										ExclusivesActivity.class);
								switchActivity.putExtra("exclusives",
										exclusiveItems.getExclusives_id());
								if (CommonUtils
										.getCurrentlyRunningActivity(AbstractBaseActivity.this) != null
										&& CommonUtils
												.getCurrentlyRunningActivity(
														AbstractBaseActivity.this)
												.equalsIgnoreCase(
														"com.zalmerio.android.ui.ExclusivesActivity"))
									finish();
								startActivity(switchActivity);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Adds a load-more footer only when pages remain. A tap sets Loading.. and asks for the next
	 * page; onWebServiceCompleted sees that text, appends instead of replacing, and restores the
	 * label. Example: with totalPages 3 and currentPages 1, two taps load pages 2 and 3, and once
	 * both are 3 the footer is removed.
	 */
	private void createListFooterView() {
		if (totalPages > currentPages) {
			String inflaterName = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi;
			vi = (LayoutInflater) AbstractBaseActivity.this
					.getSystemService(inflaterName);
			footerView = vi.inflate(R.layout.product_list_footer_view, null,
					false);
			exclusivesListView.addFooterView(footerView);
			loadMoreTextLayout = (RelativeLayout) footerView
					.findViewById(R.id.product_list_footer_layout);
			loadMoreTextView = (TextView) footerView
					.findViewById(R.id.product_list_footer_view_text);
			loadMoreTextLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (currentPages < totalPages
							&& currentPages + 1 <= totalPages) {
						loadMoreTextView.setText("Loading..");

						currentPages++;

						fetchExclusivesFromServer();
					}
				}
			});
		}
		if (totalPages == currentPages) {
			exclusivesListView.removeFooterView(footerView);
		}
	}

	/**
	 * On tablets, adds a detail fragment over the right container and pushes it on the back stack,
	 * so back removes it. Recipes get the cooking detail fragment with the category arguments and
	 * other types get ExclusivesFragment; both receive exclusivesId.
	 */
	public void populateExcluisvesInRightContainer(
			Exclusives excluiveItemsPassValue) {
		try {
			Fragment childFragment = null;
			Bundle data = new Bundle();

			String parentCategory = (String) LocalStore.retrieveObject(
					AbstractBaseActivity.this,
					"EXCLUSIVE_TYPE",
					String.class);
			if (parentCategory.equalsIgnoreCase(ExclusivesType.RECIPES
					.getStatusCode())) {
				childFragment = new CookingDetailsFragmentForTablet();
				data.putString(
						"cookingTitle",
						excluiveItemsPassValue.getArgs().getType());
				data.putString("cookingMenuID",
						excluiveItemsPassValue.getArgs().getCategoryId());
				data.putString(
						"parentCookingMenuID",
						excluiveItemsPassValue.getArgs()
								.getParentCategoryName());
				data.putString(
						"parentCookingTitle",
						excluiveItemsPassValue.getArgs().getParentCategoryId());
			} else {
				childFragment = new ExclusivesFragment();
			}

			data.putString("exclusivesId",
					excluiveItemsPassValue.getExclusives_id());
			childFragment.setArguments(data);

			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.add(R.id.right_container_framelayout, childFragment);
			ft.addToBackStack(ExclusivesFragment.class.getSimpleName())
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With both sliding menus closed, back closes the first open item in this order: exclusives
	 * popover, info dialog, to-do drawer, share popup. With none open, the menu is reset and the
	 * activity finishes. Stored search results are cleared after any of these. With a menu open,
	 * back only closes it and calls onSlidingMenuClosed.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (!slidingMenu.isMenuShowing()
					&& !(slidingMenu.isSecondaryMenuShowing())) {
				if (overlayLayout != null)
					overlayLayout.setVisibility(View.GONE);
				if (exclusivesView != null && exclusivesView.isShown()) {
					closeExclusivesPopup();
					overlayLayout.setVisibility(View.GONE);
					exclusivesView = null;
					exclusivesListAdapter = null;
				} else if (infoPopoverView != null
						&& infoPopoverView.isShowing()) {
					closeInfoPopup();
					overlayLayout.setVisibility(View.GONE);
					infoPopoverView = null;
				} else if (todoListDrawer != null && todoListDrawer.isOpened()) {
					todoListDrawer.animateClose();
				} else if (quickAction != null) {
					quickAction.dismiss();
					overlayLayout.setVisibility(View.GONE);
					quickAction = null;
				} else {
					initSlidingMenu();
					finish();
				}

				// On tablets the share slot is hidden after each back press taken by this branch.
				try {
					if (isTablet) {
						shareLinearLayout = (View) findViewById(R.id.activity_footer_share_icon_layout);
						shareLinearLayout.setVisibility(View.INVISIBLE);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				if (LocalStore.retrieveObject(this,
						"search_results_object",
						AccommodationsResponse.class) != null) {
					LocalStore.storeObject(this,
							"search_results_object", null);
				}
			} else {
				slidingMenu.showContent();
				try {
					onSlidingMenuClosed();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hook for subclasses, called after back closes an open sliding menu; it does nothing here.
	 */
	public void onSlidingMenuClosed() {

	}

	/**
	 * Hides all four footer slots, then shows only the ones passed, so a null or empty list leaves
	 * the bar empty. VIEW_CART reuses the call slot, relabels it and tags it cart, which onClick
	 * reads to open the cart. The badges are refilled from the stored cart_count and
	 * exclusives_count.
	 */
	public void showActions(Action... actions) {
		try {
			footerCallUsLayout.setVisibility(View.INVISIBLE);
			footerShareLayout.setVisibility(View.INVISIBLE);
			footerExclusivesLayout.setVisibility(View.INVISIBLE);
			footerMyAccountLayout.setVisibility(View.INVISIBLE);
			if (actions != null) {
				for (Action action : actions) {
					if (action == Action.CALL) {
						footerCallUsLayout.setVisibility(View.VISIBLE);
						if (isTablet) {
							footerCallusImageView
									.setImageResource(R.drawable.email);
							footerCallUsTextView.setText("CONTACT US");
							footerCallUsLayout.setTag("contact");
						} else {
							footerCallusImageView
									.setImageResource(R.drawable.callus);
							footerCallUsTextView.setText("CALL US");
							footerCallUsLayout.setTag("phone");
						}
					} else if (action == Action.VIEW_CART) {
						footerCallUsLayout.setVisibility(View.VISIBLE);
						footerCallUsTextView.setText("MY CART");
						footerCallusImageView
								.setImageResource(R.drawable.mycart_icon);
						cartCountButton.setVisibility(View.VISIBLE);
						if (LocalStore.retrieveObject(
								AbstractBaseActivity.this,
								"cart_count", String.class) != null) {
							cartCountButton.setText(LocalStore.retrieveObject(
									AbstractBaseActivity.this,
									"cart_count",
									String.class).toString());
						}
						footerCallUsLayout.setTag("cart");
						footerCallusImageView.setTag("cart");
						footerCallUsTextView.setTag("cart");
					} else if (action == Action.SHARE) {
						footerShareLayout.setVisibility(View.VISIBLE);
					} else if (action == Action.VIEW_EXCLUSIVES) {
						footerExclusivesLayout.setVisibility(View.VISIBLE);
						exclusivesCountButton.setVisibility(View.VISIBLE);
						if (LocalStore.retrieveObject(
								AbstractBaseActivity.this,
								"exclusives_count",
								String.class) != null) {
							exclusivesCountButton
									.setText(LocalStore.retrieveObject(
											AbstractBaseActivity.this,
											"exclusives_count",
											String.class).toString());
						}
					} else if (action == Action.VIEW_ACCOUNT) {
						footerMyAccountLayout.setVisibility(View.VISIBLE);
						if (isGuestUser) {
							footerMyAccountTextView.setText("LOGIN");
						}
					}
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Carries out the footer action chosen in onClick. Call opens the dialer with a number filled
	 * in and contact opens an email chooser; cart, login and account open their screens, and login
	 * and account also finish this one. Exclusives toggles the popover and rebuilds it from
	 * scratch when opening. SHARE does nothing here, since onClick opens the share popup directly.
	 */
	public void onFooterAction(Action action) {
		if (action == Action.CALL) {
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" + "1-800-555-0100"));
			startActivity(callIntent);
		} else if (action == Action.VIEW_CART) {
			Intent switchActivity = new Intent(this, MyCartActivity.class);
			switchActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			switchActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(switchActivity);
			dismissExclusivesPopup();
		} else if (action == Action.SHARE) {
		} else if (action == Action.VIEW_EXCLUSIVES) {
			try {
				if (exclusivesView != null && exclusivesView.isShown()) {
					closeExclusivesPopup();
					overlayLayout.setVisibility(View.GONE);
					exclusivesView = null;
				} else {
					exclusivesView = null;
					exclusivesListAdapter = null;
					populateExclusives(footerExclusivesLayout);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (action == Action.LOGIN) {
			Intent switchActivity = new Intent(this, LoginActivity.class);
			switchActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			switchActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(switchActivity);
			finish();
		} else if (action == Action.VIEW_ACCOUNT) {
			dismissExclusivesPopup();
			Intent switchActivity = new Intent(this,
					MyAccountWrapperActivity.class);
			// The account screen receives the account slot's tag, which must be set before this
			// runs, because toString is called on it.
			switchActivity.putExtra("myAccountMenuID", footerMyAccountLayout
					.getTag().toString());
			switchActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(switchActivity);
			finish();
		} else if (action == Action.CONTACT) {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "reservations@resort.example" });
			emailIntent
					.putExtra(Intent.EXTRA_SUBJECT, "Meadowbrook Reservation");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "");
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent,
					"Choose an Email client :"));
		}
	}

	public void updateCartCount(String value) {
		cartCountButton.setText("" + value);
	}

	public void updateExclusivesCount(int excCount) {
		exclusivesCountButton.setText("" + excCount);
	}

	/**
	 * Returns an empty string when the account slot has no tag.
	 */
	public String getMyAccountTag() {
		return footerMyAccountLayout.getTag() != null ? footerMyAccountLayout
				.getTag().toString() : "";
	}

	/**
	 * Dismisses with animation and hides the overlay but keeps the popover reference, unlike
	 * dismissExclusivesPopup.
	 */
	public void hideExclusives() {
		if (exclusivesView != null && exclusivesView.isShown()) {
			exclusivesView.dissmissPopover(true);
			overlayLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks the fields in order and reports only the first failure: first name, last name, email
	 * present, email format, then at least one checkbox. The checkbox rule fires only when all
	 * four tags read unchecked. The form is posted only when every check passes.
	 */
	public void validateInfoDetailsToServer() {
		try {
			if (infoFirstName.getText().toString().trim() == null
					|| infoFirstName.getText().toString().trim()
							.equalsIgnoreCase("")) {
				Toast.makeText(
						AbstractBaseActivity.this,
						"First name is empty. Please fill in the empty field to proceed.",
						Toast.LENGTH_SHORT).show();
			} else if (infoLastName.getText().toString().trim() == null
					|| infoLastName.getText().toString().trim()
							.equalsIgnoreCase("")) {

				Toast.makeText(
						AbstractBaseActivity.this,
						"Last name is empty. Please fill in the empty field to proceed.",
						Toast.LENGTH_SHORT).show();
			} else if (infoEmailAddress.getText().toString().trim() == null
					|| infoEmailAddress.getText().toString().trim()
							.equalsIgnoreCase("")) {

				Toast.makeText(
						AbstractBaseActivity.this,
						"Email address is empty. Please fill in the empty field to proceed.",
						Toast.LENGTH_SHORT).show();
			} else if (!FieldValidator.isEmail(infoEmailAddress.getText()
					.toString().trim())) {
				Toast.makeText(AbstractBaseActivity.this,
						"Email format you entered was incorrect.",
						Toast.LENGTH_SHORT).show();
			} else if (infoNewsletterCheckbox.getTag() != null
					&& infoNewsletterCheckbox.getTag().toString()
							.equalsIgnoreCase("unchecked")
					&& infoFarmsteadCheckbox.getTag() != null
					&& infoFarmsteadCheckbox.getTag().toString()
							.equalsIgnoreCase("unchecked")
					&& infoEventBrouchureCheckbox.getTag() != null
					&& infoEventBrouchureCheckbox.getTag().toString()
							.equalsIgnoreCase("unchecked")
					&& infoGeneralBrouchureCheckbox.getTag() != null
					&& infoGeneralBrouchureCheckbox.getTag().toString()
							.equalsIgnoreCase("unchecked")) {
				Toast.makeText(AbstractBaseActivity.this,
						"Please select atleast one item to receive information.",
						Toast.LENGTH_SHORT).show();
			} else {
				postInfoToServer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the form with a progress indicator, and the reply is handled under
	 * POST_INFO_DETAILS_REQUEST. Checked items are collected in a fixed order, so general brochure
	 * plus newsletter gives a two-item array; with none checked, receiveitems is left unset.
	 */
	public void postInfoToServer() {
		try {
			InfoRequest infoRequest = new InfoRequest();
			if (isGuestUser) {
				infoRequest.setSession_key(guestSessionKey);
			} else {
				infoRequest.setSession_key(CommonUtils
						.getSessionID(AbstractBaseActivity.this));
			}
			infoRequest.setFirstname(infoFirstName.getText().toString().trim());
			infoRequest.setLastname(infoLastName.getText().toString().trim());
			infoRequest.setEmail(infoEmailAddress.getText().toString().trim());
			infoRequest.setComments(infoComments.getText().toString().trim());

			ArrayList<String> receiveItemsList = new ArrayList<String>();
			if (infoEventBrouchureCheckbox.getTag() != null
					&& infoEventBrouchureCheckbox.getTag().toString()
							.equalsIgnoreCase("checked"))
				receiveItemsList
						.add("EventBrouchure");
			if (infoGeneralBrouchureCheckbox.getTag() != null
					&& infoGeneralBrouchureCheckbox.getTag().toString()
							.equalsIgnoreCase("checked"))
				receiveItemsList
						.add("GeneralBrouchure");
			if (infoFarmsteadCheckbox.getTag() != null
					&& infoFarmsteadCheckbox.getTag().toString()
							.equalsIgnoreCase("checked"))
				receiveItemsList
						.add("FarmstedCatalog");
			if (infoNewsletterCheckbox.getTag() != null
					&& infoNewsletterCheckbox.getTag().toString()
							.equalsIgnoreCase("checked"))
				receiveItemsList.add("Newsletter");

			if (receiveItemsList != null && receiveItemsList.size() > 0) {
				String receiveItems[] = new String[receiveItemsList.size()];
				for (int index = 0; index < receiveItemsList.size(); index++) {
					receiveItems[index] = receiveItemsList.get(index);
				}

				infoRequest.setReceiveitems(receiveItems);
			}

			WebServiceArgs wsArgs = new WebServiceArgs(
					ZalmeRioConstants.POST_INFO_DETAILS_URL,
					"post", POST_INFO_DETAILS_REQUEST,
					Status.class);
			wsArgs.setContentType(ContentType.JSON);
			wsArgs.setAccept(Accept.JSON);
			wsArgs.setRequest(infoRequest, SerializerType.JSON);
			WebServiceManager manager = new WebServiceManager(
					AbstractBaseActivity.this, this);
			manager.setShowProgress(true);
			manager.execute(wsArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static, so callers without this activity can refresh the given badges from the stored
	 * counts; null buttons and missing counts are skipped. A to-do fragment, when given, is asked
	 * to repopulate with code 1.
	 */
	public static void UpdateFooterCountValues(Context context,
			Button cartCountButton, Button exclusivesCountButton,
			ToDoListFragment toDoListFragmentInstance) {
		try {
			if (cartCountButton != null
					&& LocalStore.retrieveObject(context,
							"cart_count", String.class) != null) {
				Log.i("cart count in preference",
						""
								+ LocalStore.retrieveObject(context,
										"cart_count",
										String.class));
				cartCountButton.setText(LocalStore.retrieveObject(context,
						"cart_count", String.class)
						.toString());
			}
			if (exclusivesCountButton != null
					&& LocalStore.retrieveObject(context,
							"exclusives_count",
							String.class) != null) {
				exclusivesCountButton.setText(LocalStore.retrieveObject(
						context, "exclusives_count",
						String.class).toString());
			}

			if (toDoListFragmentInstance != null)
				toDoListFragmentInstance.populateTodoListItems(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPositiveButtonClicked(int tag) {

		try {
			// Only the close-info tag is handled; other tags do nothing.
			if (tag == CLOSE_INFO_DIALOG_TAG) {
				closeInfoPopup();
				CommonUtils.hideSoftKeyboard(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNegativeButtonClicked(int tag) {

	}

	/**
	 * Builds a new request-info dialog for a to-do of the given type and entity id, wires its
	 * views, fills it in when editing, then shows it. The edit flag is reset before the branch, so
	 * an add never inherits edit mode from an earlier dialog. populateRequestToDoForUpdate runs
	 * before showRequestInfoPopup because it turns the item's numeric type into the type name that
	 * decides which fields show.
	 */
	public void populateRequestInfoPopoverView(Context context, String type,
			String entityId, boolean isEditTodoItem, TodoItems todoListItems) {
		try {
			todoType = type;
			todoItemId = entityId;
			isTodoItemEdit = false;
			View requestInfoDialogView = LayoutInflater.from(context).inflate(
					R.layout.activity_todo_request_info, null);
			requestInfoDialog = new Dialog(context, R.style.FullHeightDialog);
			requestInfoDialog
					.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
									| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			requestInfoDialog.setContentView(requestInfoDialogView);
			initializeRequestInfoPopupElements();
			setListenersForInfoPopup();
			if (isEditTodoItem) {
				isTodoItemEdit = isEditTodoItem;
				populateRequestToDoForUpdate(todoListItems);
			}
			showRequestInfoPopup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initializeRequestInfoPopupElements() {
		try {
			LinearLayout rootLayout = (LinearLayout) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_root_layout);

			requestInfoCancelButton = (ImageView) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_dialog_close_button);
			requestInfoSubmitButton = (Button) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_submit_button);

			requestInfoFirstName = (EditText) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_first_name);
			requestInfoLastName = (EditText) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_last_name);
			requestInfoEmailAddress = (EditText) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_email_address);

			requestInfoArrivalDate = (TextView) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_edittext_arrival_date);
			requestInfoDepartureDate = (TextView) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_edittext_departure_date);
			requestInfoArrivalDateLabel = (TextView) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_text_arrival_date);
			requestInfoDepartureDateLabel = (TextView) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_text_departure_date);

			requestInfoPersonsCount = (HorizontalNumberPicker) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_horizontalpicker_quantity);
			// The picker starts at 1; edit mode may overwrite it with the stored count.
			requestInfoPersonsCount.setValue(1);
			requestInfoComments = (EditText) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_comments);

			requestInfoPersonCountLabel = (TextView) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_person_count);
			
			ApplyTypeFace.setFont(this, rootLayout);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Listeners come from the context field that onCreate set to this activity, so taps reach this
	 * onClick and not the context passed to the populate method.
	 */
	public void setListenersForInfoPopup() {
		try {
			requestInfoCancelButton.setOnClickListener(((OnClickListener) context));
			requestInfoSubmitButton.setOnClickListener(((OnClickListener) context));
			requestInfoArrivalDate.setOnClickListener(((OnClickListener) context));
			requestInfoDepartureDate.setOnClickListener(((OnClickListener) context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Events and activities hide both date fields and ask for persons; accomodations, spelled as
	 * in the code and compared ignoring case, keep the dates and ask for rooms. Any other type
	 * keeps the layout's defaults. For the matched types, name and email fields show only for
	 * guests.
	 */
	public void showRequestInfoPopup() {
		try {
			if (todoType != null
					&& !todoType.equalsIgnoreCase("")
					&& todoType
							.equalsIgnoreCase("events")
					|| (todoType != null
							&& !todoType.equalsIgnoreCase("") && todoType
								.equalsIgnoreCase("activities"))) {
				requestInfoDepartureDate.setVisibility(View.GONE);
				requestInfoArrivalDate.setVisibility(View.GONE);
				requestInfoDepartureDateLabel.setVisibility(View.GONE);
				requestInfoArrivalDateLabel.setVisibility(View.GONE);

				if (!CommonUtils.isAGuestUser(context)) {
					requestInfoFirstName.setVisibility(View.GONE);
					requestInfoLastName.setVisibility(View.GONE);
					requestInfoEmailAddress.setVisibility(View.GONE);
				} else {
					requestInfoFirstName.setVisibility(View.VISIBLE);
					requestInfoLastName.setVisibility(View.VISIBLE);
					requestInfoEmailAddress.setVisibility(View.VISIBLE);
				}

				requestInfoPersonCountLabel.setText("No of Persons:");
			} else if (todoType != null
					&& !todoType.equalsIgnoreCase("")
					&& todoType
							.equalsIgnoreCase("accomodations")) {
				if (!CommonUtils.isAGuestUser(context)) {
					requestInfoFirstName.setVisibility(View.GONE);
					requestInfoLastName.setVisibility(View.GONE);
					requestInfoEmailAddress.setVisibility(View.GONE);
				} else {
					requestInfoFirstName.setVisibility(View.VISIBLE);
					requestInfoLastName.setVisibility(View.VISIBLE);
					requestInfoEmailAddress.setVisibility(View.VISIBLE);
				}
				requestInfoPersonCountLabel.setText("No of Rooms:");
			}

			requestInfoDialog.setCancelable(false);
			requestInfoDialog.setCanceledOnTouchOutside(false);
			requestInfoDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Validates by type and stops at the first failing check. Guests must give names and a
	 * well-formed email; accomodations also need both dates, with arrival not after departure.
	 * Passing input goes to add or update depending on the edit flag. A date that does not match
	 * MM/dd/yyyy throws, is caught, and nothing is sent.
	 */
	private void validateInfoRequestInformation(TodoItems todoList) {
		try {
			if (todoType != null
					&& !todoType.equalsIgnoreCase("")
					&& todoType
							.equalsIgnoreCase("events")
					|| (todoType != null
							&& !todoType.equalsIgnoreCase("") && todoType
								.equalsIgnoreCase("activities"))) {
				if (CommonUtils.isAGuestUser(this)) {
					if (requestInfoFirstName.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Toast.makeText(
								AbstractBaseActivity.this,
								"First name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoLastName.getText().toString().trim()
							.equalsIgnoreCase("")) {

						Toast.makeText(
								AbstractBaseActivity.this,
								"Last name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoEmailAddress.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(
								AbstractBaseActivity.this,
								"Email address is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (!FieldValidator.isEmail(requestInfoEmailAddress
							.getText().toString().trim())) {
						Toast.makeText(AbstractBaseActivity.this,
								"Email format you entered was incorrect.",
								Toast.LENGTH_SHORT).show();
					} else {
						if (!isTodoItemEdit) {
							addItemToTodoList();
						} else {
							updateItemToTodoList(todoList);
						}
					}
				} else {
					if (!isTodoItemEdit) {
						addItemToTodoList();
					} else {
						updateItemToTodoList(todoList);
					}
				}
			} else if (todoType != null
					&& !todoType.equalsIgnoreCase("")
					&& todoType
							.equalsIgnoreCase("accomodations")) {

				// Dates are compared only when both fields are filled; otherwise the value stays 0
				// and the empty-field checks below report the problem. Only a positive result,
				// arrival after departure, fails, so the same day passes.
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
						Locale.getDefault());

				int dateComparedValue = 0;
				if (!requestInfoArrivalDate.getText().toString()
						.equalsIgnoreCase("")
						&& !requestInfoDepartureDate.getText().toString().trim()
								.equalsIgnoreCase("")) {
					dateComparedValue = sdf.parse(
							requestInfoArrivalDate.getText().toString().trim())
							.compareTo(
									sdf.parse(requestInfoDepartureDate
											.getText().toString().trim()));
				}

				if (CommonUtils.isAGuestUser(this)) {
					if (requestInfoFirstName.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Toast.makeText(
								AbstractBaseActivity.this,
								"First name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoLastName.getText().toString().trim()
							.equalsIgnoreCase("")) {

						Toast.makeText(
								AbstractBaseActivity.this,
								"Last name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoEmailAddress.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(
								AbstractBaseActivity.this,
								"Email address is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (!FieldValidator.isEmail(requestInfoEmailAddress
							.getText().toString().trim())) {
						Toast.makeText(AbstractBaseActivity.this,
								"Email format you entered was incorrect.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoArrivalDate.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(
								AbstractBaseActivity.this,
								"Arrival date is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoDepartureDate.getText().toString()
							.trim().equalsIgnoreCase("")) {

						Toast.makeText(
								AbstractBaseActivity.this,
								"Departure date is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (dateComparedValue > 0) {

						Toast.makeText(
								AbstractBaseActivity.this,
								"Please select the departure date greater than the arrival date.",
								Toast.LENGTH_SHORT).show();

					} else {
						if (!isTodoItemEdit) {
							addItemToTodoList();
						} else {
							updateItemToTodoList(todoList);
						}
					}
				} else {
					if (requestInfoArrivalDate.getText().toString()
							.equalsIgnoreCase("")) {

						Toast.makeText(
								AbstractBaseActivity.this,
								"Arrival date is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoDepartureDate.getText().toString()
							.trim().equalsIgnoreCase("")) {

						Toast.makeText(
								AbstractBaseActivity.this,
								"Departure date is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (dateComparedValue > 0) {

						Toast.makeText(
								AbstractBaseActivity.this,
								"Please select the departure date greater than the arrival date.",
								Toast.LENGTH_SHORT).show();

					} else {
						if (!isTodoItemEdit) {
							addItemToTodoList();
						} else {
							updateItemToTodoList(todoList);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addItemToTodoList() {
		try {
			if (Integer.parseInt(todoItemId) != 0) {
				TodolistRequest todoListrequest = new TodolistRequest();
				if (CommonUtils.isAGuestUser(this)) {
					todoListrequest.setSession_key(guestSessionKey);
				} else {
					todoListrequest.setSession_key(CommonUtils
							.getSessionID(this));
				}
				if (CommonUtils.isAGuestUser(AbstractBaseActivity.this)) {
					todoListrequest.setSession_key(guestSessionKey);
					todoListrequest.setFirstname(requestInfoFirstName.getText()
							.toString().trim());
					todoListrequest.setLastname(requestInfoLastName.getText()
							.toString().trim());
					todoListrequest.setEmail(requestInfoEmailAddress.getText()
							.toString().trim());
				} else {
					todoListrequest.setSession_key(CommonUtils
							.getSessionID(AbstractBaseActivity.this));
				}

				if (todoType.equalsIgnoreCase("accomodations")) {
					String arrivaldateString = requestInfoArrivalDate.getText()
							.toString();
					String departuredateString = requestInfoDepartureDate
							.getText().toString();

					if (arrivaldateString != null) {
						todoListrequest.setArrivalDate(arrivaldateString);
					}

					if (departuredateString != null) {
						todoListrequest.setDepartureDate(departuredateString);
					}
					todoListrequest.setRoomsCount(String
							.valueOf(requestInfoPersonsCount.getValue()));
				} else {
					todoListrequest.setPersonsCount(String
							.valueOf(requestInfoPersonsCount.getValue()));
				}

				todoListrequest.setRequestComments(requestInfoComments
						.getText().toString());
				todoListrequest.setType(todoType);
				if (todoType.equalsIgnoreCase("events"))
					todoListrequest.setEventId(todoItemId);
				else if (todoType
						.equalsIgnoreCase("activities"))
					todoListrequest.setActivityId(todoItemId);
				else if (todoType
						.equalsIgnoreCase("accomodations"))
					todoListrequest.setAccomodationId(todoItemId);
				closeRequestInfoDialog();
				WebServiceArgs wsArgs = new WebServiceArgs(
						ZalmeRioConstants.ADD_TO_TODO_LIST_URL,
						"post", ADD_TODO_ITEM_REQUEST,
						TodoListItemsResponse.class);
				wsArgs.setContentType(ContentType.JSON);
				wsArgs.setAccept(Accept.JSON);
				wsArgs.setRequest(todoListrequest, SerializerType.JSON);
				WebServiceManager manager = new WebServiceManager(
						AbstractBaseActivity.this, this);
				manager.setShowProgress(true);
				manager.execute(wsArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the dialog from a stored item, leaving alone any field whose stored value is null or
	 * empty. A rooms count overrides a persons count, since both use the same picker. The item is
	 * attached to the submit button, which hands it to the update call, and for signed-in users
	 * the name and email fields become unfocusable.
	 */
	public void populateRequestToDoForUpdate(TodoItems todoListItem) {
		if (todoListItem != null) {
			try {
				if (todoListItem.getFirstname() != null
						&& !todoListItem.getFirstname().equalsIgnoreCase("")) {
					requestInfoFirstName.setText(todoListItem.getFirstname()
							.toString().trim());
				}
				if (todoListItem.getLastname() != null
						&& !todoListItem.getLastname().equalsIgnoreCase("")) {
					requestInfoLastName.setText(todoListItem.getLastname()
							.toString().trim());
				}

				if (todoListItem.getEmail() != null
						&& !todoListItem.getEmail().equalsIgnoreCase("")) {
					requestInfoEmailAddress.setText(todoListItem.getEmail()
							.toString().trim());
				}

				if (todoListItem.getArrival_date() != null
						&& !todoListItem.getArrival_date().equalsIgnoreCase("")) {
					String arrivalDate = todoListItem.getArrival_date()
							.toString().trim();
					// Stored dates are cut at the first space and their year-month-day parts
					// reordered, so Y-M-D h:m:s becomes M/D/Y, the form the validator parses; a
					// date with fewer than three parts throws and the remaining fields stay
					// unfilled.
					String dateSplitter[] = arrivalDate.split(" ");
					if (dateSplitter != null && dateSplitter.length > 0) {
						String daySplitter[] = dateSplitter[0].split("-");
						if (daySplitter != null && daySplitter.length > 0) {
							requestInfoArrivalDate.setText(daySplitter[1] + "/"
									+ daySplitter[2] + "/" + daySplitter[0]);
						}
					}
				}

				if (todoListItem.getDeparture_date() != null
						&& !todoListItem.getDeparture_date().equalsIgnoreCase(
								"")) {
					String departureDate = todoListItem.getDeparture_date()
							.toString().trim();
					String dateSplitter[] = departureDate.split(" ");
					if (dateSplitter != null && dateSplitter.length > 0) {
						String daySplitter[] = dateSplitter[0].split("-");
						if (daySplitter != null && daySplitter.length > 0) {
							requestInfoDepartureDate.setText(daySplitter[1]
									+ "/" + daySplitter[2] + "/"
									+ daySplitter[0]);
						}
					}
				}

				if (todoListItem.getRequest_comments() != null
						&& !todoListItem.getRequest_comments()
								.equalsIgnoreCase("")) {
					requestInfoComments.setText(todoListItem
							.getRequest_comments().toString().trim());
				}

				if (todoListItem.getPersonsCount() != null
						&& !todoListItem.getPersonsCount().equalsIgnoreCase("")) {
					Log.i("person count", todoListItem.getPersonsCount());
					requestInfoPersonsCount.setValue(Integer
							.parseInt(todoListItem.getPersonsCount()));
				}

				if (todoListItem.getRoomsCount() != null
						&& !todoListItem.getRoomsCount().equalsIgnoreCase("")) {
					Log.i("room count", todoListItem.getRoomsCount());
					requestInfoPersonsCount.setValue(Integer
							.parseInt(todoListItem.getRoomsCount()));
				}

				requestInfoSubmitButton.setTag(todoListItem);

				if (!isGuestUser) {
					requestInfoFirstName.setFocusable(false);
					requestInfoFirstName.setClickable(false);
					requestInfoLastName.setFocusable(false);
					requestInfoLastName.setClickable(false);
					requestInfoEmailAddress.setFocusable(false);
					requestInfoEmailAddress.setClickable(false);
				}

				// Numeric types 1, 2 and 3 map to events, activities and accomodations; any other
				// value keeps the type the caller passed.
				if (todoListItem.getType().equalsIgnoreCase("1")) {
					todoType = "events";
				} else if (todoListItem.getType().equalsIgnoreCase("2")) {
					todoType = "activities";
				} else if (todoListItem.getType().equalsIgnoreCase("3")) {
					todoType = "accomodations";
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Type 3 sends dates and a rooms count, other types a persons count, and the item's entity id
	 * says what to update. The dialog is closed once the request is filled, and the reply goes to
	 * UPDATE_TODO_ITEM_REQUEST.
	 */
	private void updateItemToTodoList(TodoItems todoListItems) {
		try {
			if (todoListItems != null) {
				TodolistRequest todoListUpdaterequest = new TodolistRequest();
				if (CommonUtils.isAGuestUser(AbstractBaseActivity.this)) {
					todoListUpdaterequest.setSession_key(guestSessionKey);
					todoListUpdaterequest.setFirstname(requestInfoFirstName
							.getText().toString().trim());
					todoListUpdaterequest.setLastname(requestInfoLastName
							.getText().toString().trim());
					todoListUpdaterequest.setEmail(requestInfoEmailAddress
							.getText().toString().trim());
				} else {
					todoListUpdaterequest.setSession_key(CommonUtils
							.getSessionID(AbstractBaseActivity.this));
				}

				if (todoListItems.getType().equalsIgnoreCase("3")) {
					String arrivaldateString = requestInfoArrivalDate.getText()
							.toString();
					String departuredateString = requestInfoDepartureDate
							.getText().toString();
					if (arrivaldateString != null) {
						todoListUpdaterequest.setArrivalDate(arrivaldateString);
					}

					if (departuredateString != null) {
						todoListUpdaterequest
								.setDepartureDate(departuredateString);
					}

					todoListUpdaterequest.setRoomsCount(String
							.valueOf(requestInfoPersonsCount.getValue()));
				} else {
					todoListUpdaterequest.setPersonsCount(String
							.valueOf(requestInfoPersonsCount.getValue()));
				}

				todoListUpdaterequest.setEntity_id(todoListItems.getEntity_id());
				todoListUpdaterequest.setRequestComments(requestInfoComments
						.getText().toString());

				closeRequestInfoDialog();
				WebServiceArgs wsArgs = new WebServiceArgs(
						ZalmeRioConstants.UPDATE_TO_TODO_LIST_URL,
						"post", UPDATE_TODO_ITEM_REQUEST,
						TodoListItemsResponse.class);
				wsArgs.setContentType(ContentType.JSON);
				wsArgs.setAccept(Accept.JSON);
				wsArgs.setRequest(todoListUpdaterequest, SerializerType.JSON);
				WebServiceManager manager = new WebServiceManager(
						AbstractBaseActivity.this, this);
				manager.setShowProgress(true);
				manager.execute(wsArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closeRequestInfoDialog() {
		todoItemId = "";
		todoType = "";
		isTodoItemEdit = false;
		if (requestInfoEmailAddress != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(requestInfoEmailAddress.getWindowToken(), 0);
		}
		requestInfoDialog.dismiss();
	}

	/**
	 * Builds a vertical popup with the four share items each time it opens. Each tap reads the
	 * current share link and, when the share slot carries one, an image link tag, with a missing
	 * image link sent as an empty string. The overlay is shown with no click listener, so taps on
	 * it do not reach onClick, and dismissing the popup hides it again.
	 */
	public void showSharePopUp(View view) {
		ActionItem tellActionItem = new ActionItem(ID_TELL_A_FRIEND,
				"Tell a Friend", getResources().getDrawable(R.drawable.tell));
		ActionItem facebookActionItem = new ActionItem(ID_FACEBOOK,
				"Facebook", getResources().getDrawable(R.drawable.facebook));
		ActionItem twitterActionItem = new ActionItem(ID_TWITTER,
				"Twitter", getResources().getDrawable(R.drawable.twitter));
		ActionItem pinterestActionItem = new ActionItem(ID_PINTEREST,
				"Pinterest", getResources().getDrawable(R.drawable.pintrest));
		quickAction = new QuickAction(this, QuickAction.VERTICAL);
		quickAction.addActionItem(tellActionItem);
		quickAction.addActionItem(facebookActionItem);
		quickAction.addActionItem(twitterActionItem);
		quickAction.addActionItem(pinterestActionItem);
		if (quickAction != null) {
			quickAction
					.setOnActionItemClickListener(new OnActionItemClickListener() {
						public void onItemClick(QuickAction source, int pos,
								int actionId) {
							shareLink = getShareLink();
							if (footerShareLayout.getTag(R.string.image_share_link) != null) {
								imageShareLink = footerShareLayout
										.getTag(R.string.image_share_link);
							} else {
								imageShareLink = "";
							}
							switch (pos) {
							case 0:
								Intent emailIntent = new Intent(
										android.content.Intent.ACTION_SEND);
								emailIntent.setType("text/plain");

								emailIntent.putExtra(Intent.EXTRA_SUBJECT,
										"Meadowbrook Inn");
								emailIntent
										.putExtra(Intent.EXTRA_TEXT, shareLink);
								try {
									startActivity(Intent.createChooser(
											emailIntent, "Send mail..."));
								} catch (ActivityNotFoundException ex) {
									Toast.makeText(
											AbstractBaseActivity.this,
											"There are no email clients installed.",
											Toast.LENGTH_SHORT).show();
									if (overlayLayout != null)
										overlayLayout.setVisibility(View.GONE);
								}
								break;
							case 1:
								Intent sendIntent = new Intent(
										AbstractBaseActivity.this,
										FacebookSharingActivity.class);
								sendIntent.putExtra("imageShareLink",
										imageShareLink.toString());
								sendIntent.putExtra("shareLink", shareLink);
								startActivity(sendIntent);
								break;
							// Checks that the app's package is installed before opening the tweet
							// intent; when the lookup fails the user is told and the overlay
							// hidden.
							case 2:
								PackageManager pm = getPackageManager();
								try {
									pm.getApplicationInfo("com.twitter.android",
											0);
									String tweetUrl = "https://twitter.com/intent/tweet?text="
											+ " " + "&url=" + shareLink;
									Uri uri = Uri.parse(tweetUrl);
									startActivity(new Intent(
											Intent.ACTION_VIEW, uri));
								} catch (NameNotFoundException e) {
									e.printStackTrace();
									Toast.makeText(
											AbstractBaseActivity.this,
											"You don't have twitter application in your device. Download it from market",
											Toast.LENGTH_SHORT).show();
									if (overlayLayout != null)
										overlayLayout.setVisibility(View.GONE);
								}
								break;
							case 3:
								Intent pinterestIntent = new Intent(
										AbstractBaseActivity.this,
										PinterestActivity.class);
								pinterestIntent.putExtra("imageShareLink",
										imageShareLink.toString());
								pinterestIntent.putExtra("shareLink", shareLink);
								startActivity(pinterestIntent);
								break;
							}
						}
					});
		}
		quickAction.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				if (overlayLayout != null)
					overlayLayout.setVisibility(View.GONE);
			}
		});
		quickAction.show(view);

		if (overlayLayout != null) {
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setOnClickListener(null);
		} else {
			overlayLayout = (RelativeLayout) findViewById(R.id.overlay_content);
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setOnClickListener(null);
		}
	}

	public void closeSharePopup() {
		try {
			if (quickAction != null) {
				quickAction.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDateSet(int dialogCode, String pickedDate) {
		if (dialogCode == ARRIVAL_DATE_DIALOG_CODE)
			requestInfoArrivalDate.setText(pickedDate);
		else if (dialogCode == DEPARTURE_DATE_DIALOG_CODE)
			requestInfoDepartureDate.setText(pickedDate);
	}

	/**
	 * Hides the overlay, re-applies the tablet drawer offset (500 in portrait, 100 in landscape),
	 * closes open menus without animation, and dismisses the share popup and exclusives popover.
	 * The sliding menu is then rebuilt for the new orientation, and screens that implement
	 * NonSlidableForLandscape have it adjusted.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			if (overlayLayout != null)
				overlayLayout.setVisibility(View.GONE);
			if (todoListDrawer != null && isTablet) {
				if (CommonUtils.getScreenOrientation(AbstractBaseActivity.this) == Configuration.ORIENTATION_PORTRAIT) {
					todoListDrawer.setmTopOffset(500);
				} else {
					todoListDrawer.setmTopOffset(100);
				}

				todoListDrawer.invalidate();
				todoListDrawer.forceLayout();
			}
			if (slidingMenu != null
					&& (slidingMenu.isMenuShowing() || slidingMenu
							.isSecondaryMenuShowing())) {
				slidingMenu.toggle(false);
				slidingMenu.showContent(false);
				slidingMenu.showSecondaryMenu(false);
			}
			if (quickAction != null)
				quickAction.dismiss();
			hideExclusives();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (slidingMenu != null) {
			initSlidingMenu();
		}
		if (this instanceof NonSlidableForLandscape) {
			this.adjustSlidingMenuForOrientation(getResources()
					.getConfiguration());
		}
	}

	/**
	 * Marks the app visible for the reminder check in setNotification, hides the overlay and takes
	 * the menu of this activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.activityResumed();
		Log.d(TAG, "onResume called");
		if (overlayLayout != null)
			overlayLayout.setVisibility(View.GONE);
		
		slidingMenu = getSlidingMenu();
		if (this instanceof NonSlidableForLandscape) {
			this.adjustSlidingMenuForOrientation(getResources()
					.getConfiguration());
		}
	}

	/**
	 * Landscape passes true to setNotApplicable; portrait passes false and keeps swiping disabled.
	 */
	public void adjustSlidingMenuForOrientation(Configuration config) {
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			slidingMenu.setNotApplicable(true);
		} else {
			slidingMenu.setNotApplicable(false);
			slidingMenu
					.setSlidingEnabled(false);
		}
	}

	/**
	 * Swiping is disabled on every start, so the menu opens through the menu icon.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		slidingMenu = getSlidingMenu();
		slidingMenu.setSlidingEnabled(false);
	}

	/**
	 * Reads the top activity of the most recent task; when its package differs from this app's,
	 * the app counts as sent to the background. An empty task list counts as foreground.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				Log.e(TAG, "MYonStop is called");
				return true;
			}
		}
		return false;
	}

	/**
	 * When the app has gone to the background and a guest has a stored non-zero cart count, a
	 * reminder is scheduled. A stored count that is not an int throws and is caught.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (isApplicationSentToBackground(this)) {
			try {
				if (isGuestUser) {
					String carCount = (String) LocalStore.retrieveObject(
							AbstractBaseActivity.this,
							"cart_count", String.class);
					if (carCount != null) {
						Log.e(TAG, carCount);
						if (Integer.parseInt(carCount) != 0) {
							setNotification(this);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
	}

	/**
	 * Schedules a broadcast to AlarmReciever 30 minutes from now when no activity is visible,
	 * otherwise cancels it. The same request code with FLAG_UPDATE_CURRENT gives the same
	 * PendingIntent each time, so a later schedule replaces the earlier alarm and cancel matches
	 * it.
	 */
	private void setNotification(Context context) {
		Log.e(TAG, "showNotification--->" + MyApplication.isActivityVisible());
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, AlarmReciever.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				ALARMMANAGER_REQUEST_CODE, myIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		if (MyApplication.isActivityVisible() == false) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MINUTE, 30);
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), pendingIntent);
		} else {
			alarmManager.cancel(pendingIntent);
		}
	}

	public static void setShareLink(String redirectedLink) {
		shareLink = redirectedLink;
	}

	public String getShareLink() {
		return shareLink;
	}

	/**
	 * The given context must implement OnWebServiceCompletedListener, since it is cast to one and
	 * receives the reply under MENU_FETCH_REQUEST. A null menu id sends nothing.
	 */
	public void fetchMenuItems(String menuId, Context currCntx) {

		if (menuId != null) {
			MenuRequest menuRequest = new MenuRequest(menuId);

			WebServiceArgs wsArgs = new WebServiceArgs(
					ZalmeRioConstants.ZALMERIO_MENU_URL, "post", MENU_FETCH_REQUEST,
					SubMenuResponse.class);
			wsArgs.setContentType(ContentType.JSON);
			wsArgs.setAccept(Accept.JSON);
			wsArgs.setRequest(menuRequest, SerializerType.JSON);
			WebServiceManager manager = new WebServiceManager(
					(WebService.OnWebServiceCompletedListener) currCntx,
					currCntx);
			manager.setShowProgress(false);
			manager.execute(wsArgs);

		}

	}

	/**
	 * Maps a category name, trimmed and compared ignoring case, to the detail screen that shows
	 * it, each intent asking to hide exclusives. An unmatched category returns null, so callers
	 * must check the result; a null category throws.
	 */
	public static Intent getAppropriateActivityForSelectedCategory(
			Context currCntx, String entityId, String menuTitle,
			String menuCategory) {
		Intent sendIntent = null;
		SearchDatum searchData = new SearchDatum();
		searchData.setCategory(menuCategory);
		searchData.setEntityId(entityId);
		searchData.setName(menuTitle);
		if (searchData.getCategory().trim()
				.equalsIgnoreCase("shop")) {
			sendIntent = new Intent(currCntx,
					ProductDetailActivityForPhone.class);
			sendIntent
					.putExtra("productID", searchData.getEntityId());
			sendIntent.putExtra("hideExclusives", true);
			sendIntent.putExtra("isShop", true);
		} else if (searchData.getCategory().trim()
				.equalsIgnoreCase("give")) {
			sendIntent = new Intent(currCntx,
					ProductDetailActivityForPhone.class);
			sendIntent.putExtra("hideExclusives", true);
			sendIntent
					.putExtra("productID", searchData.getEntityId());
			sendIntent.putExtra("isShop", false);
		} else if (searchData.getCategory().trim()
				.equalsIgnoreCase("activity")) {
			sendIntent = new Intent(currCntx,
					ActivitiesDetailActivityForPhone.class);
			sendIntent.putExtra("hideExclusives", true);
			sendIntent.putExtra(
					"activityID",
					searchData.getEntityId());
		} else if (searchData.getCategory().trim()
				.equalsIgnoreCase("recipe")) {
			sendIntent = new Intent(currCntx,
					CookingDetailsActivityForPhone.class);
			sendIntent.putExtra("hideExclusives", true);
			sendIntent.putExtra("recipe",
					searchData.getEntityId());
		} else if (searchData.getCategory().trim()
				.equalsIgnoreCase("event")) {
			sendIntent = new Intent(currCntx, EventsDetailActivity.class);
			sendIntent.putExtra("hideExclusives", true);
			sendIntent.putExtra("EVENT_ID",
					searchData.getEntityId());
		} else if (searchData.getCategory().trim()
				.equalsIgnoreCase("accommodation")) {
			sendIntent = new Intent(currCntx,
					AccommodationDetailsActivityForPhone.class);
			sendIntent.putExtra("hideExclusives", true);
			sendIntent.putExtra(
					"ACCOMMODATION_ENTITIY_ID",
					searchData.getEntityId());

			sendIntent.putExtra(
					"MENUID_ACCOMMODATION_TITLE",
					searchData.getName());
		}
		return sendIntent;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.d(TAG, "Inside onScroll() ");
		currentPages++;
		fetchExclusivesFromServer();
	}

	/**
	 * Moves the menu to shown and then to content without animation, which leaves it closed.
	 */
	@Override
	public void onAppOrientationChanged() {
		if (getSlidingMenu() != null) {
			getSlidingMenu().showMenu(false);
			getSlidingMenu().showContent(false);
		}
	}

	@Override
	public void onWebServiceAborted(int requestCode) {

	}

	@Override
	public void onWebServiceCancelled(int requestCode) {

	}

	/**
	 * Flips the image between selected and unselected and stores the state as its tag, which
	 * validation and posting read. Any tag other than unchecked, including none, sets it to
	 * unchecked.
	 */
	public void checkSelectedInfoCategory(TextView catagoryLayout,
			ImageView catagoryImage) {
		try {
			if (catagoryImage.getTag() != null
					&& catagoryImage.getTag().toString()
							.equalsIgnoreCase("unchecked")) {
				catagoryImage.setImageResource(R.drawable.check_select);
				catagoryImage.setTag("checked");
			} else {
				catagoryImage.setImageResource(R.drawable.check_unselect);
				catagoryImage.setTag("unchecked");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tablets only: splits a horizontal LinearLayout between the fragment view and the right
	 * container by weight, 0.25 and 0.75 in landscape, 0.35 and 0.65 in portrait. Width 0 lets the
	 * weights decide the split. The fragment must already have a view, or the call throws and is
	 * caught.
	 */
	public static void setLayoutParamsToWrapper(Fragment fragment,
			FrameLayout rightContainerLayout, Context context) {
		try {
			if (isTablet) {
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					LinearLayout.LayoutParams leftContainerLayoutParams = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f);
					fragment.getView().setLayoutParams(
							leftContainerLayoutParams);
					LinearLayout.LayoutParams rightContainerLayoutParams = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f);
					rightContainerLayout
							.setLayoutParams(rightContainerLayoutParams);
				} else {
					LinearLayout.LayoutParams leftContainerLayoutParams = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.MATCH_PARENT, 0.35f);
					fragment.getView().setLayoutParams(
							leftContainerLayoutParams);
					LinearLayout.LayoutParams rightContainerLayoutParams = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.MATCH_PARENT, 0.65f);
					rightContainerLayout
							.setLayoutParams(rightContainerLayoutParams);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the cart with the regular session id and no progress dialog; the reply sets the
	 * badge under FETCH_CART_REQUEST.
	 */
	private void fetchCartListFromServer() {
		try {
			Request getRequest = new Request();
			getRequest
					.setSessionKey(CommonUtils.getSessionID(AbstractBaseActivity.this));
			WebServiceArgs wsArgs = new WebServiceArgs(
					ZalmeRioConstants.MY_CART_FETCH_URL, "post",
					FETCH_CART_REQUEST, MyCartResponse.class);
			wsArgs.setContentType(ContentType.JSON);
			wsArgs.setAccept(Accept.JSON);
			wsArgs.setRequest(getRequest, SerializerType.JSON);
			WebServiceManager manager = new WebServiceManager(this, this);
			manager.setShowProgress(false);
			manager.execute(wsArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the progress container, hides the no-data alert and starts the wheel; a layout missing
	 * any of the three throws and is caught.
	 */
	public static void showProgressBar(Activity currActivity) {
		try {
			LinearLayout progressContainerLayout = (LinearLayout) currActivity
					.findViewById(R.id.progress_container);
			FrameLayout noDataContainerLayout = (FrameLayout) currActivity
					.findViewById(R.id.alert_container);
			ProgressWheel progressWheelSpinner = (ProgressWheel) currActivity
					.findViewById(R.id.pw_spinner);
			progressContainerLayout.setVisibility(View.VISIBLE);
			noDataContainerLayout.setVisibility(View.GONE);
			progressWheelSpinner.spin();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the activity overload, but the views are looked up under the given root view.
	 */
	public static void showProgressBar(View rootView) {
		try {
			LinearLayout progressContainerLayout = (LinearLayout) rootView
					.findViewById(R.id.progress_container);
			FrameLayout noDataContainerLayout = (FrameLayout) rootView
					.findViewById(R.id.alert_container);
			ProgressWheel progressWheelSpinner = (ProgressWheel) rootView
					.findViewById(R.id.pw_spinner);
			progressContainerLayout.setVisibility(View.VISIBLE);
			noDataContainerLayout.setVisibility(View.GONE);
			progressWheelSpinner.spin();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the wheel and hides its container; the alert container is left as it is.
	 */
	public static void hideProgressBar(Activity currActivity) {
		try {
			LinearLayout progressContainerLayout = (LinearLayout) currActivity
					.findViewById(R.id.progress_container);
			ProgressWheel progressWheelSpinner = (ProgressWheel) currActivity
					.findViewById(R.id.pw_spinner);
			progressWheelSpinner.stopSpinning();
			progressContainerLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void hideProgressBar(View rootView) {
		try {
			LinearLayout progressContainerLayout = (LinearLayout) rootView
					.findViewById(R.id.progress_container);
			ProgressWheel progressWheelSpinner = (ProgressWheel) rootView
					.findViewById(R.id.pw_spinner);
			progressWheelSpinner.stopSpinning();
			progressContainerLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the shared queue, which is null until something is added.
	 */
	public static LinkedList<String> getWebServiceList() {
		Log.d(TAG, "getWebServiceList Size : " + webServiceList.size());
		return webServiceList;
	}

	public void addToWebServiceList(String dataToAdd) {
		if (webServiceList == null) {
			webServiceList = new LinkedList<String>();
		}
		Log.d(TAG, "WS Call Added to the List ");
		webServiceList.add(dataToAdd);
	}

	public void clearWebServiceList() {
		if (webServiceList != null) {
			webServiceList.clear();
			webServiceList = null;
		}
	}

	/**
	 * LinkedList.remove takes the head, so entries leave in the order they were added; an empty or
	 * missing queue is left untouched.
	 */
	public static void removeAnItemInWebserviceList() {
		if (webServiceList != null && webServiceList.size() > 0)
			webServiceList.remove();
	}
}
