package com.zalmerio.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerio.android.adapters.TodoListAdapter;
import com.zalmerio.android.domain.DeleteTodoItemRequest;
import com.zalmerio.android.domain.Request;
import com.zalmerio.android.domain.Status;
import com.zalmerio.android.domain.TodoItems;
import com.zalmerio.android.domain.TodoListItemsResponse;
import com.zalmerio.android.domain.TodolistRequest;
import com.zalmerio.android.interfaces.DialogActions;
import com.zalmerio.android.ui.AbstractBaseActivity;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.ZalmeRioConstants;
import com.zalmerio.android.util.ZalmeRioDialog;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.android.util.FieldValidator;
import com.zalmerio.android.util.HorizontalNumberPicker;
import com.zalmerio.android.util.LocalStore;
import com.zalmerio.app.R;
import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.pelrovex.ws.core.WebService;
import com.pelrovex.ws.core.WebServiceArgs;
import com.pelrovex.ws.core.WebServiceManager;
import com.pelrovex.ws.util.SerializerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The fragment is its own web service listener, its own click listener for the footer buttons and
 * the popup views, and the DialogActions target of the delete confirmation, so all of these
 * callbacks share the fields below.
 */
public class ToDoListFragment extends AbstractBaseFragment implements WebService.OnWebServiceCompletedListener, View.OnClickListener, DialogActions {

	View rootView;
	SwipeListView todoListView;
	TodoListAdapter todoListAdapter = null;
	RelativeLayout todoListContentLayout;
	LinearLayout todoListFooterLayout;
	Button todoListSubmitButton;
	Button previousTodoListButton;
	TextView todoListCountText;
	TextView sliderTodoListText;
	/**
	 * Both lists are rebuilt from the cached response on every populateTodoListItems call. The
	 * submit button sends a request only while the unsubmitted list holds at least one item.
	 */
	ArrayList<TodoItems> unSubmittedTodoItems = null;
	ArrayList<TodoItems> submittedTodoItems = null;
	TextView todoListInfoText;
	private LinearLayout submittedItemsLayout;
	private Button submittedItemsButton;
	/**
	 * Created once in onCreateView with this fragment as its action handler, so the confirmation
	 * answers come back to onPositiveButtonClicked and onNegativeButtonClicked.
	 */
	private ZalmeRioDialog zalmeRioDialog = null;
	/**
	 * Holds the entity id of the item waiting for delete confirmation, or "" when none is pending.
	 * It is reset by the negative answer, by every list response and by every web service error.
	 */
	private String entityId = "";

	private Dialog requestInfoDialog = null;
	public Status infoStatusResponse = null;

	// Request info popup control elements
	private ImageView requestInfoCancelButton;
	private Button requestInfoSubmitButton;
	private EditText requestInfoFirstName;
	private EditText requestInfoLastName;
	private EditText requestInfoEmailAddress;
	private TextView requestInfoDepartureDate;
	private TextView requestInfoArrivalDate;
	private TextView requestInfoArrivalDateLabel;
	private TextView requestInfoDepartureDateLabel;
	private HorizontalNumberPicker requestInfoPersonsCount;
	private TextView requestInfoPersonCountLabel;
	private EditText requestInfoComments;
	// Type of the item shown in the request info popup
	private String todoType;

	// Request codes for the web service calls
	private int UPDATE_TODO_ITEM_REQUEST = 111;
	/**
	 * These values only need to differ from each other and from 0, 1 and 2, which
	 * populateTodoListItems treats as local view switches rather than server responses. Any code
	 * other than 0, 1 or 2 falls into the branches meant for fresh server data.
	 */
	private int FETCH_TODO_LIST_ITEMS_REQUEST = 100;
	private int DELETE_FROM_TODO_LIST_REQUEST = 300;
	private int SUBMIT_FROM_TODO_LIST_REQUEST = 600;

	/**
	 * Passed to the confirmation dialog and compared in onPositiveButtonClicked, so only a
	 * positive answer to the delete question starts a deletion.
	 */
	private int DELETE_ITEM_TAG = 150;
	private View footerView;
	protected static final String TAG = "ToDoListFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any exception in the setup steps below is printed and swallowed, and the possibly
		// half-wired rootView is still returned.
		super.onCreateView(inflater, container, savedInstanceState);
		try {
			rootView = inflater.inflate(
					R.layout.activity_my_account_todo_list_content, container,
					false);
			// initialize must run first because loadFooterContent attaches the footer to the list
			// view that initialize looks up. The footer buttons exist only after
			// loadFooterContent, which is why their click listeners are set after it.
			initialize();
			loadFooterContent();
			zalmeRioDialog = new ZalmeRioDialog(mActivity);
			zalmeRioDialog.setDialogActions(this);
			// Set the submit button click listener.
			todoListSubmitButton.setOnClickListener(this);
			// Both buttons route to onClick, which tells them apart by identity. Swipe listeners
			// are set before the fetch so that the first adapter lands on an already configured
			// list.
			previousTodoListButton.setOnClickListener(this);
			// Set the swipe listeners to the todo list.
			setSwipeListener();
			// Fetching the todo list items from the server ---------------------------------------------
			fetchTodoListItemsFromServer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	public void fetchSliderTodoCountText(TextView sliderCount) {
		sliderTodoListText = sliderCount;
		sliderTodoListText.setVisibility(View.GONE);
	}

	private void initialize() {
		try {
			// Todo list and its workaround elements.------------------------------------
			todoListView = (SwipeListView) rootView
					.findViewById(R.id.activity_my_account_todo_list);
			todoListContentLayout = (RelativeLayout) rootView
					.findViewById(R.id.activity_my_account_todo_list_content);
			todoListCountText = (TextView) rootView
					.findViewById(R.id.activity_my_account_todo_list_item_count_text);
			submittedItemsLayout = (LinearLayout) rootView
					.findViewById(R.id.activity_my_account_todo_list_submitted_layout);
			submittedItemsButton = (Button) rootView
					.findViewById(R.id.activity_my_account_todo_submitted_list_previous_button);
			// The button handlers read and write the view tags "previous" and "current" on this
			// button and on the footer's previous button, keeping the two in step.
			submittedItemsButton.setOnClickListener(this);
			// Setting font to the layouts.
			if (submittedItemsLayout != null)
				ApplyTypeFace.getParentView(mActivity, submittedItemsLayout);
			if (todoListContentLayout != null)
				ApplyTypeFace.getParentView(mActivity, todoListContentLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to load footer elements.
	 */
	@SuppressWarnings("deprecation")
	public void loadFooterContent() {
		try {
			// Adding the footer view to todo list.
			LayoutInflater layoutInflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footerView = layoutInflater.inflate(
					R.layout.activity_my_account_todo_list_footer_content,
					null, false);
			todoListView.addFooterView(footerView);
			todoListFooterLayout = (LinearLayout) footerView
					.findViewById(R.id.activity_my_account_todo_info_layout);
			todoListInfoText = (TextView) footerView
					.findViewById(R.id.activity_my_account_todo_list_info_text);
			todoListSubmitButton = (Button) footerView
					.findViewById(R.id.activity_my_account_todo_list_submit_button);
			previousTodoListButton = (Button) footerView
					.findViewById(R.id.activity_my_account_todo_list_previous_button);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchTodoListItemsFromServer() {
		try {
			// The content stays hidden and the fragment's own progress bar shows until a response
			// or an error arrives. This is why the web service manager below is told not to show
			// its own progress.
			todoListContentLayout.setVisibility(View.GONE);
			AbstractBaseActivity.showProgressBar(rootView);
			
			// Guests are identified through CommonUtils here, and their session key comes from the
			// static guest key. Signed-in users send the stored session id.
			Request sessionRequest = new Request();
			if (CommonUtils.isAGuestUser(mActivity)) {
				sessionRequest.setSessionKey(AbstractBaseActivity.guestSessionKey);
			} else {
				sessionRequest
						.setSessionKey(CommonUtils.getSessionID(mActivity));
			}
			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.FETCH_TODO_ITEMS_URL, "post",
					FETCH_TODO_LIST_ITEMS_REQUEST,
					TodoListItemsResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(sessionRequest, SerializerFactory.SerializerType.JSON);
			// The result arrives asynchronously in onWebServiceCompleted with
			// FETCH_TODO_LIST_ITEMS_REQUEST, or in onWebServiceError.
			new WebServiceManager(this, mActivity).setShowProgress(false)
					.execute(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetch, delete and submit all return the full list and share one path: a null code means
	 * success, and any code means the list is replaced by an error message. An update refreshes
	 * the list only on success and ignores a failed response. A null response is ignored for every
	 * code.
	 */
	@Override
	public void onWebServiceCompleted(Object response, int requestCode) {
		try {
			if (response != null) {
				// To fetch the data from the server
				if (requestCode == FETCH_TODO_LIST_ITEMS_REQUEST
						|| requestCode == DELETE_FROM_TODO_LIST_REQUEST
						|| requestCode == SUBMIT_FROM_TODO_LIST_REQUEST) {
					// Clears the pending delete id whether the call succeeded or failed, so a
					// later confirmation cannot reuse it.
					entityId = "";
					TodoListItemsResponse todoListItemsResponse = (TodoListItemsResponse) response;
					String message = "";
					// The response is cached before the redraw because populateTodoListItems reads
					// only the cache. The same cached data is what the footer buttons switch
					// between later.
					if (todoListItemsResponse.getCode() == null) {
						LocalStore.storeObject(mActivity, "TODO_RESPONSE",
								todoListItemsResponse);
						populateTodoListItems(requestCode);
					} else {
						// The message is taken from the first available source: the nested error
						// message, then the first entry of the error message array, then the
						// top-level message.
						if (todoListItemsResponse.getInfo() != null
								&& todoListItemsResponse.getInfo().getError() != null
								&& todoListItemsResponse.getInfo().getError()
										.getMesssage() != null)
							message = todoListItemsResponse.getInfo()
									.getError().getMesssage().toString();
						else if (todoListItemsResponse.getInfo() != null
								&& todoListItemsResponse.getInfo()
										.getErrorMessages() != null)
							message = todoListItemsResponse.getInfo()
									.getErrorMessages()[0].toString();
						else
							message = todoListItemsResponse.getMessage().toString();
						if (sliderTodoListText != null) {
							sliderTodoListText.setText(message);
							todoListCountText.setVisibility(View.GONE);
						} else {
							todoListCountText.setText(message);
							todoListCountText.setVisibility(View.VISIBLE);
						}
						// Whatever the branch above chose, the count text always ends up holding
						// the trimmed message.
						todoListCountText.setText(message.toString().trim());

						todoListContentLayout.setVisibility(View.VISIBLE);

						AbstractBaseActivity.hideProgressBar(rootView);
						// Dropping the adapter makes populateTodoListItems and the listener setup
						// see no list. The list and footer are hidden so that only the message
						// remains visible.
						if (todoListAdapter != null) {
							todoListAdapter.clear();
							todoListAdapter.notifyDataSetChanged();
							todoListAdapter = null;
						}
						todoListView.setVisibility(View.GONE);
						todoListFooterLayout.setVisibility(View.GONE);
					}
				} else if (requestCode == UPDATE_TODO_ITEM_REQUEST) {
					// A successful update is cached and redrawn with its own request code. Because
					// that code is not 0, 1 or 2, the redraw takes the paths meant for fresh
					// server data.
					TodoListItemsResponse todoListItemsResponse = (TodoListItemsResponse) response;
					if (todoListItemsResponse.getCode() == null) {
						if (requestCode == UPDATE_TODO_ITEM_REQUEST) {
							Toast.makeText(mActivity,
									"Item has been updated to your To-Do list.",
									Toast.LENGTH_SHORT).show();
						}
						LocalStore.storeObject(mActivity, "TODO_RESPONSE",
								todoListItemsResponse);
						populateTodoListItems(requestCode);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure anywhere in handling still clears the pending delete id.
			entityId = "";
		}
	}

	/**
	 * Method to fill the to-do list with the data from the server.
	 * 
	 * @param requestCode
	 *            - The list identifier.
	 */
	public void populateTodoListItems(int requestCode) {
		// Splits the cached events, accommodations and activities into unsubmitted items
		// (is_submitted equal to "0", ignoring case) and submitted items. It then picks a view by
		// counts and request code. Code 0 shows the submitted list from the footer button, code 2
		// shows it from the empty-state button, and code 1 or any server code shows the
		// unsubmitted list. Both empty, or only submitted items after a server response, give the
		// empty message. For example, two unsubmitted items and one submitted item with code 1
		// give "(2) ITEMS IN YOUR TO-DO LIST".
		try {
			// With no cached response, none of the view changes below happen, and neither the
			// progress bar nor the hidden content is touched.
			TodoListItemsResponse todoListItemsResponse = (TodoListItemsResponse) LocalStore
					.retrieveObject(mActivity, "TODO_RESPONSE",
							TodoListItemsResponse.class);
			if (todoListItemsResponse != null) {
				if (requestCode == DELETE_FROM_TODO_LIST_REQUEST) {
					Toast.makeText(mActivity,
							"Item  has been deleted from your To-Do list.",
							Toast.LENGTH_SHORT).show();
				} else if (requestCode == SUBMIT_FROM_TODO_LIST_REQUEST) {
					Toast.makeText(
							mActivity,
							"All your items in To-Do list has been submitted to us. We will get back to you with more information.",
							Toast.LENGTH_SHORT).show();
				}

				// Fresh lists on each call, so switching views never duplicates items from an
				// earlier response.
				unSubmittedTodoItems = new ArrayList<TodoItems>();
				submittedTodoItems = new ArrayList<TodoItems>();
				if (todoListItemsResponse.getEvents() != null
						&& todoListItemsResponse.getEvents().size() > 0) {
					for (TodoItems todoItems : todoListItemsResponse
							.getEvents()) {
						if (todoItems.getIs_submitted().equalsIgnoreCase("0")) {
							unSubmittedTodoItems.add(todoItems);
						} else {
							submittedTodoItems.add(todoItems);
						}
					}
				}

				if (todoListItemsResponse.getAccomodations() != null
						&& todoListItemsResponse.getAccomodations().size() > 0) {
					for (TodoItems todoItems : todoListItemsResponse
							.getAccomodations()) {
						if (todoItems.getIs_submitted().equalsIgnoreCase("0")) {
							unSubmittedTodoItems.add(todoItems);
						} else {
							submittedTodoItems.add(todoItems);
						}
					}
				}
				if (todoListItemsResponse.getActivities() != null
						&& todoListItemsResponse.getActivities().size() > 0) {
					for (TodoItems todoItems : todoListItemsResponse
							.getActivities()) {
						// Only activities lose their release and expiry dates before they are
						// listed. This changes the objects held in the response read from the
						// cache.
						todoItems.setRelease_date(null);
						todoItems.setExpiry_date(null);
						if (todoItems.getIs_submitted().equalsIgnoreCase("0")) {
							unSubmittedTodoItems.add(todoItems);
						} else {
							submittedTodoItems.add(todoItems);
						}
					}
				}
				// To check whether the submitted list has values.
				if (submittedTodoItems.size() == 0
						&& unSubmittedTodoItems.size() > 0) {
					// The previous-list button is hidden only when unsubmitted items exist and
					// nothing is submitted yet. When both lists are empty its visibility is left
					// as it was.
					previousTodoListButton.setVisibility(View.GONE);
				} else if (submittedTodoItems.size() > 0
						&& unSubmittedTodoItems.size() > 0) {
					previousTodoListButton.setVisibility(View.VISIBLE);
				} else if (submittedTodoItems.size() > 0
						&& unSubmittedTodoItems.size() == 0) {
					previousTodoListButton.setVisibility(View.VISIBLE);
				}
				// With nothing in either list, the empty-state layout shows without its button,
				// since there is no previous list to switch to.
				if (submittedTodoItems.size() == 0
						&& unSubmittedTodoItems.size() == 0) {
					todoListView.setVisibility(View.GONE);
					submittedItemsLayout.setVisibility(View.VISIBLE);
					if (sliderTodoListText != null) {
						sliderTodoListText
								.setText("Your To-Do list is currently empty");
						todoListCountText.setVisibility(View.GONE);
						AbstractBaseActivity.hideProgressBar(rootView);
					} else {
						todoListCountText
								.setText("Your To-Do list is currently empty");
						todoListCountText.setVisibility(View.VISIBLE);
						AbstractBaseActivity.hideProgressBar(rootView);
					}
					submittedItemsButton.setVisibility(View.GONE);
				} else if (submittedTodoItems.size() > 0
						&& unSubmittedTodoItems.size() == 0
						&& requestCode != 2 && requestCode != 1
						&& requestCode != 0) {
					// Reached only for server responses when every item is already submitted. The
					// empty message shows, and the empty-state button, tagged "previous", offers
					// the submitted list through code 2.
					todoListView.setVisibility(View.GONE);
					submittedItemsLayout.setVisibility(View.VISIBLE);
					todoListFooterLayout.setVisibility(View.GONE);
					submittedItemsButton.setVisibility(View.VISIBLE);

					if (sliderTodoListText != null) {
						sliderTodoListText
								.setText("Your To-Do list is currently empty");
						todoListCountText.setVisibility(View.GONE);
						AbstractBaseActivity.hideProgressBar(rootView);
					} else {
						todoListCountText
								.setText("Your To-Do list is currently empty");
						todoListCountText.setVisibility(View.VISIBLE);
						AbstractBaseActivity.hideProgressBar(rootView);
					}
					submittedItemsButton.setTag("previous");
				} else if (requestCode == 0) {
					// Code 0 comes from the footer's previous button when it was tagged
					// "previous". That button's tag becomes "current" here, which later hides the
					// submit button while old items are shown.
					if (submittedTodoItems.size() > 0) {
						if (sliderTodoListText != null) {
							sliderTodoListText
									.setText("("
											+ submittedTodoItems.size()
											+ ") ITEMS IN YOUR PREVIOUS TO-DO LIST");
							todoListCountText.setVisibility(View.GONE);
						} else {
							todoListCountText
									.setText("("
											+ submittedTodoItems.size()
											+ ") ITEMS IN YOUR PREVIOUS TO-DO LIST");
							todoListCountText.setVisibility(View.VISIBLE);
						}
						if (todoListAdapter != null) {
							todoListAdapter.clear();
							todoListAdapter.notifyDataSetChanged();
							todoListAdapter = null;
						}
						todoListAdapter = new TodoListAdapter(mActivity,
								submittedTodoItems, null, null);
						todoListView.setAdapter(todoListAdapter);
						todoListAdapter.notifyDataSetChanged();
						todoListView.setVisibility(View.VISIBLE);
						todoListFooterLayout.setVisibility(View.VISIBLE);
						submittedItemsLayout.setVisibility(View.GONE);
					} else {
						if (todoListAdapter != null) {
							todoListAdapter.clear();
							todoListAdapter.notifyDataSetChanged();
							todoListAdapter = null;
						}
						if (sliderTodoListText != null) {
							sliderTodoListText
									.setText("Your To-Do list is currently empty");
							todoListCountText.setVisibility(View.GONE);
							AbstractBaseActivity.hideProgressBar(rootView);
						} else {
							todoListCountText
									.setText("Your To-Do list is currently empty");
							todoListCountText.setVisibility(View.VISIBLE);
							AbstractBaseActivity.hideProgressBar(rootView);
						}
						todoListView.setVisibility(View.GONE);
						todoListFooterLayout.setVisibility(View.GONE);
						submittedItemsLayout.setVisibility(View.VISIBLE);
						submittedItemsButton.setVisibility(View.VISIBLE);
					}
					previousTodoListButton.setTag("current");
				} else if (requestCode == 2) {
					// Code 2 comes from the empty-state button. onClick has already tagged both
					// buttons "current" before this runs, and this branch tags the empty-state
					// button again.
					if (submittedTodoItems.size() > 0) {
						if (sliderTodoListText != null) {
							sliderTodoListText
									.setText("("
											+ submittedTodoItems.size()
											+ ") ITEMS IN YOUR PREVIOUS TO-DO LIST");
							todoListCountText.setVisibility(View.GONE);
						} else {
							todoListCountText
									.setText("("
											+ submittedTodoItems.size()
											+ ") ITEMS IN YOUR PREVIOUS TO-DO LIST");
							todoListCountText.setVisibility(View.VISIBLE);
						}
						todoListAdapter = new TodoListAdapter(mActivity,
								submittedTodoItems, null, null);
						todoListView.setAdapter(todoListAdapter);
						todoListView.setVisibility(View.VISIBLE);
						todoListFooterLayout.setVisibility(View.VISIBLE);
						submittedItemsLayout.setVisibility(View.GONE);
					} else {
						if (todoListAdapter != null) {
							todoListAdapter.clear();
							todoListAdapter.notifyDataSetChanged();
							todoListAdapter = null;
						}
						if (sliderTodoListText != null) {
							sliderTodoListText
									.setText("Your To-Do list is currently empty");
							todoListCountText.setVisibility(View.GONE);
							AbstractBaseActivity.hideProgressBar(rootView);
						} else {
							todoListCountText
									.setText("Your To-Do list is currently empty");
							todoListCountText.setVisibility(View.VISIBLE);
							AbstractBaseActivity.hideProgressBar(rootView);
						}
						todoListView.setVisibility(View.GONE);
						todoListFooterLayout.setVisibility(View.GONE);
						submittedItemsLayout.setVisibility(View.VISIBLE);
						submittedItemsButton.setVisibility(View.VISIBLE);
					}
					submittedItemsButton.setTag("current");
				} else {
					// The default view for code 1 and for server responses with unsubmitted items.
					// Both buttons are tagged "previous" at the end, so their next press switches
					// to the submitted list.
					if (unSubmittedTodoItems.size() > 0) {
						if (sliderTodoListText != null) {
							sliderTodoListText
									.setText("("
											+ unSubmittedTodoItems.size()
											+ ") "
											+ "ITEMS IN YOUR TO-DO LIST");
							todoListCountText.setVisibility(View.GONE);
						} else {
							todoListCountText
									.setText("("
											+ unSubmittedTodoItems.size()
											+ ") "
											+ "ITEMS IN YOUR TO-DO LIST");
							todoListCountText.setVisibility(View.VISIBLE);
						}
						if (todoListAdapter != null) {
							todoListAdapter.clear();
							todoListAdapter.notifyDataSetChanged();
							todoListAdapter = null;
						}
						todoListAdapter = new TodoListAdapter(mActivity,
								unSubmittedTodoItems, null, null);
						todoListView.setAdapter(todoListAdapter);
						todoListAdapter.notifyDataSetChanged();
						todoListView.setVisibility(View.VISIBLE);
						todoListFooterLayout.setVisibility(View.VISIBLE);
						submittedItemsLayout.setVisibility(View.GONE);
					} else {
						if (todoListAdapter != null) {
							todoListAdapter.clear();
							todoListAdapter.notifyDataSetChanged();
							todoListAdapter = null;
						}
						if (sliderTodoListText != null) {
							sliderTodoListText
									.setText("Your To-Do list is currently empty");
							todoListCountText.setVisibility(View.GONE);
							AbstractBaseActivity.hideProgressBar(rootView);
						} else {
							todoListCountText
									.setText("Your To-Do list is currently empty");
							todoListCountText.setVisibility(View.VISIBLE);
							AbstractBaseActivity.hideProgressBar(rootView);
						}
						todoListView.setVisibility(View.GONE);
						todoListFooterLayout.setVisibility(View.GONE);
						submittedItemsLayout.setVisibility(View.VISIBLE);
						submittedItemsButton.setVisibility(View.VISIBLE);
					}

					previousTodoListButton.setTag("previous");
					submittedItemsButton.setTag("previous");
				}

				// The submit button, info text and footer show only while unsubmitted items exist.
				// Even then the submit button stays hidden while the previous list is on screen,
				// which is when the footer button's tag is "current".
				if (unSubmittedTodoItems != null
						&& unSubmittedTodoItems.size() == 0) {
					todoListSubmitButton.setVisibility(View.GONE);
					todoListInfoText.setVisibility(View.GONE);
					todoListFooterLayout.setVisibility(View.GONE);
				} else {
					if (previousTodoListButton.getTag().toString()
							.equalsIgnoreCase("current")) {

						todoListSubmitButton.setVisibility(View.GONE);
					} else
						todoListSubmitButton.setVisibility(View.VISIBLE);
					todoListInfoText.setVisibility(View.VISIBLE);
					todoListFooterLayout.setVisibility(View.VISIBLE);
				}

				todoListContentLayout.setVisibility(View.VISIBLE);

				AbstractBaseActivity.hideProgressBar(rootView);
			}
			// The button font is applied on every call, even when no cached response was found.
			ApplyTypeFace.getParentView(mActivity, previousTodoListButton);
			// After adding data to to-do list,
			// we set the delete button click listener to delete the item from
			// to-do list.
			if (todoListAdapter != null) {
				// A new adapter is built on most redraws, so the delete and edit handlers must be
				// attached again to whichever adapter is now set.
				deleteButtonClickListener();
				editButtonClickListener();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Set the delete button click listener on the list adapter. **/
	private void deleteButtonClickListener() {
		try {
			todoListAdapter.setOnTodoListDeleteViewClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getTag() != null) {
						TodoItems todoItems = (TodoItems) v.getTag();
						zalmeRioDialog
								.showMessageForLogoutConfirmation(
										"Confirmation Message",
										"Are you sure you want to delete ?",
										DELETE_ITEM_TAG);

						// The dialog does not block, so the id is stored right after showing it
						// and is already in place when the user answers.
						entityId = todoItems.getEntity_id();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Set the edit button click listener on the list adapter. **/
	private void editButtonClickListener() {
		try {
			todoListAdapter.setOnTodoListEditViewClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TodoItems todoItems = (TodoItems) v.getTag();
					populateRequestInfoPopoverView(mActivity, null, null, true,
							todoItems);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWebServiceError(String errorMessage, int requestCode) {
		try {
			// Appending an empty string turns a null error message into the text "null" instead of
			// throwing.
			Toast.makeText(mActivity, errorMessage + "", Toast.LENGTH_SHORT)
					.show();
			entityId = "";
			AbstractBaseActivity.hideProgressBar(rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Initializing the todo submit button click.
			if (v == todoListSubmitButton) {
				// A submit press with no unsubmitted items sends nothing.
				if (unSubmittedTodoItems != null
						&& unSubmittedTodoItems.size() > 0) {
					submitTodoListItemsToServer();
				} 
			}
			// Initializing the previous to-do list button click.
			else if (v == previousTodoListButton) {
				// Both footer and empty-state buttons flip together between "previous" and
				// "current", and each button's label names the list it will switch to next. Tag
				// "previous" shows the submitted items with code 0; otherwise code 1 returns to
				// the current list.
				if (previousTodoListButton.getTag().toString()
						.equalsIgnoreCase("previous")) {
					submittedItemsButton.setText("Current To-Do List");
					submittedItemsButton.setTag("current");
					previousTodoListButton.setText("Current To-Do List");
					previousTodoListButton.setTag("current");
					populateTodoListItems(0);
				} else {
					submittedItemsButton.setText("Previous To-Do List");
					submittedItemsButton.setTag("previous");
					previousTodoListButton.setText("Previous To-Do List");
					previousTodoListButton.setTag("previous");
					populateTodoListItems(1);
				}
			}
			// Initializing the submitted to-do list button click.
			else if (v == submittedItemsButton) {
				// Same toggle as the footer button, except that showing the submitted list uses
				// code 2, which tags only this button again.
				if (submittedItemsButton.getTag().toString()
						.equalsIgnoreCase("previous")) {
					submittedItemsButton.setText("Current To-Do List");
					submittedItemsButton.setTag("current");
					previousTodoListButton.setText("Current To-Do List");
					previousTodoListButton.setTag("current");
					populateTodoListItems(2);
				} else {
					submittedItemsButton.setText("Previous To-Do List");
					submittedItemsButton.setTag("previous");
					previousTodoListButton.setText("Previous To-Do List");
					previousTodoListButton.setTag("previous");
					populateTodoListItems(1);
				}
			}
			
			// Initializing the close button from the request info popover.
			else if (v == requestInfoCancelButton) {
				closeRequestInfoDialog();
			}
			// Initializing the submit button from the request info popover.
			else if (v == requestInfoSubmitButton) {
				CommonUtils.hideSoftKeyboard(mActivity);
				// The item being edited was put on the submit button's tag by
				// populateRequestToDoForUpdate. Without that step the update request is skipped.
				validateInfoRequestInformation((TodoItems) v.getTag());
			}
			// Initializing the arrival date label from the request info popover.
			else if (v == requestInfoArrivalDate) {
				CommonUtils.showDatePicker(mActivity, requestInfoArrivalDate,
						requestInfoArrivalDate, requestInfoDepartureDate, true);
			}
			// Initializing the departure date label from the request info popover.
			else if (v == requestInfoDepartureDate) {
				CommonUtils.showDatePicker(mActivity, requestInfoDepartureDate,
						requestInfoArrivalDate, requestInfoDepartureDate, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to set the required Swipe list view list listeners.
	 */
	private void setSwipeListener() {
		try {
			// Set the swipe listener to the swipe list view.
			todoListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
				@Override
				public void onOpened(int position, boolean toRight) {
						super.onOpened(position, toRight);
					try {
						// Each swipe event turns off the host's sliding menu so that horizontal
						// swipes on a row are not taken as menu gestures.
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
						if (todoListView.getChildAt(position) instanceof RelativeLayout) {
							RelativeLayout frontView = ((RelativeLayout) ((RelativeLayout) todoListView.getChildAt(position)).findViewById(R.id.front));
							// The position is used directly as a child index of the list. The
							// row's front view is recolored while open and set back in onClosed.
							frontView.setBackgroundColor(Color.parseColor("#E5DFD1"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onClosed(int position, boolean fromRight) {
						super.onClosed(position, fromRight);
					try {
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
						if (todoListView.getChildAt(position) instanceof RelativeLayout) {
							RelativeLayout frontView = ((RelativeLayout) ((RelativeLayout) todoListView.getChildAt(position)).findViewById(R.id.front));
							frontView.setBackgroundColor(Color.parseColor("#EFEFEF"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onMove(int position, float x) {
					}

				@Override
				public void onStartOpen(int position, int action, boolean right) {
						super.onStartOpen(position, action, right);
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
					}

				@Override
				public void onStartClose(int position, boolean right) {
						super.onStartClose(position, right);
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
					}

				@Override
				public void onClickFrontView(int position) {
						super.onClickFrontView(position);
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
						// Open the swipe panel only for items that are not
						// submitted.
						if (todoListView.getAdapter().getView(position, null, todoListView) instanceof RelativeLayout) {
							RelativeLayout back = ((RelativeLayout) ((RelativeLayout) todoListView.getAdapter().getView(position, null, todoListView)).findViewById(R.id.back));
							if (back != null && back.getTag(R.string.todo_item_tag) != null) {
								TodoItems todoItems = (TodoItems) back
										.getTag(R.string.todo_item_tag);
								// If the is_submitted field is 0, still open
								// the swipe panel.
								if (todoItems != null) {
									// Unsubmitted items open their swipe panel on a tap. A
									// submitted item does not open and also turns off long-press
									// opening for the whole list.
									if (todoItems.getIs_submitted()
											.equalsIgnoreCase("0"))
										todoListView.openAnimate(position);
									else
										todoListView
												.setSwipeOpenOnLongPress(false);
								}
							} else {
								todoListView.openAnimate(position);
							}
						}
					}

				@Override
				public void onClickBackView(int position) {
						super.onClickBackView(position);
						AbstractBaseActivity.slidingMenu.setSlidingEnabled(false);
					}

				@Override
				public int onChangeSwipeMode(int position) {
						// Items that are not opened get swipe mode 0,
						// the others keep the default mode (-1).
						int swipeMode = -1;
						// Reads the item from the front view of a freshly built row, as
						// onClickFrontView does with the back view. Rows without a tagged item
						// keep -1.
						if (todoListView.getAdapter().getView(position, null, todoListView) instanceof RelativeLayout) {
							RelativeLayout front = ((RelativeLayout) ((RelativeLayout) todoListView.getAdapter().getView(position, null, todoListView)).findViewById(R.id.front));
							if (front != null&& front.getTag(R.string.todo_item_tag) != null) {
								TodoItems todoItems = (TodoItems) front
										.getTag(R.string.todo_item_tag);
								if (todoItems != null) {
									if (!todoItems.isOpened())
										swipeMode = 0;
								}
							}
						}
					return swipeMode;
				}
			});
			// Set the swipe mode and the swipe actions.
			todoListView.setSwipeMode(3);
			todoListView.setSwipeActionLeft(3);
			todoListView.setSwipeActionRight(0);

			// Phones offset the swiped row by the delete view's dimension. Tablets use 550 dp
			// converted to pixels.
			if (!CommonUtils.isTablet(mActivity)) {
				float swipeDeleteButtonSize = getResources().getDimension(
						R.dimen.swipe_delete_view_size);
				todoListView.setOffsetLeft(swipeDeleteButtonSize);
			}
			else
				todoListView.setOffsetLeft(convertDpToPixel(550));
			todoListView.setOffsetRight(convertDpToPixel(0));

			todoListView.setFastScrollEnabled(false);
			todoListView.setSwipeOpenOnLongPress(false);
			todoListView.setSwipeCloseAllItemsWhenMoveList(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int convertDpToPixel(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Scales by density relative to the 160 dpi baseline and truncates. For example, 550 dp on
		// a 320 dpi screen gives 550 × 2 = 1100 px, and 0 dp always gives 0.
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}

	@Override
	public void onPositiveButtonClicked(int tag) {
		// Other tags are ignored, so the stored entityId stays set until a list response, an error
		// or a negative answer clears it.
		if (tag == DELETE_ITEM_TAG) {
			deleteTodoItemFromList();
		}
	}

	@Override
	public void onNegativeButtonClicked(int tag) {
		// Cancelling forgets the chosen item so a later positive answer cannot delete it.
		entityId = "";
	}

	/** Delete the selected item from the to-do list on the server. **/
	private void deleteTodoItemFromList() {
		try {
			/** Delete from To-Do list request. **/
			DeleteTodoItemRequest deleteTodoItemRequest = new DeleteTodoItemRequest();
			// Unlike the fetch and update calls, guest status here comes from the static flag on
			// AbstractBaseActivity rather than from CommonUtils.
			if (AbstractBaseActivity.isGuestUser)
				deleteTodoItemRequest
						.setSession_key(AbstractBaseActivity.guestSessionKey);
			else
				deleteTodoItemRequest.setSession_key(CommonUtils
						.getSessionID(mActivity));
			// Uses the id stored when the delete view was clicked. The server replies with the
			// full list, which onWebServiceCompleted redraws with a delete toast.
			deleteTodoItemRequest.setEntity_id(entityId);

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.DELETE_FROM_TODO_LIST_URL, "post",
					DELETE_FROM_TODO_LIST_REQUEST,
					TodoListItemsResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(deleteTodoItemRequest, SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this, mActivity).setShowProgress(true)
					.execute(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Submit to-do list items to the server. **/
	private void submitTodoListItemsToServer() {
		try {

			// Submits every unsubmitted item at once with just the session key. The reply is the
			// full list, shown with the submitted toast.
			Request request = new Request();
			if (AbstractBaseActivity.isGuestUser)
				request.setSessionKey(AbstractBaseActivity.guestSessionKey);
			else
				request.setSessionKey(CommonUtils.getSessionID(mActivity));

			WebServiceArgs service = new WebServiceArgs(
					ZalmeRioConstants.SUBMIT_TODO_LIST_URL, "post",
					SUBMIT_FROM_TODO_LIST_REQUEST,
					TodoListItemsResponse.class);
			service.setContentType(WebServiceArgs.ContentType.JSON);
			service.setAccept(WebServiceArgs.Accept.JSON);
			service.setRequest(request, SerializerFactory.SerializerType.JSON);
			new WebServiceManager(this, mActivity).setShowProgress(true)
					.execute(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to Populate the Request Information Info Pop-over View.
	 * 
	 * @param context
	 *            - Context used to build the dialog.
	 * @param requestOption
	 *            - TO get the request type whether event or activities or
	 *            accommodation to initialize the views.
	 * @param selectedRequestEvent
	 *            - Identifier of the selected item.
	 * @param isEditTodoItem
	 *            - Whether an existing to-do item is being edited.
	 * @param todoItems
	 *            - The to-do item to fill the popup with when editing.
	 */
	public void populateRequestInfoPopoverView(final Context context,
			final String requestOption, final String selectedRequestEvent,
			boolean isEditTodoItem, TodoItems todoItems) {
		try {

			// Edit mode passes null here; populateRequestToDoForUpdate then replaces it using the
			// item's type, before showRequestInfoPopup reads it.
			todoType = requestOption;
			LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
			View contentView = inflater.inflate(R.layout.activity_todo_request_info, null);

			requestInfoDialog = new Dialog(context, R.style.FullHeightDialog);
			// Keep the soft keyboard hidden and resize the dialog for it.
			requestInfoDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			requestInfoDialog.setContentView(contentView);

			// The element lookup must come before the listeners and the field filling, since both
			// use the views found there.
			initializeRequestInfoPopupElements();
			setListenersForInfoPopup();

			if (isEditTodoItem) {
				populateRequestToDoForUpdate(todoItems);
			}
			showRequestInfoPopup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to initialize the request info popup elements.
	 */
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
			// The count picker starts at 1, and edit mode may overwrite it with the stored persons
			// or rooms count.
			requestInfoPersonsCount.setValue(1);
			requestInfoComments = (EditText) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_comments);
			requestInfoPersonCountLabel = (TextView) requestInfoDialog
					.findViewById(R.id.activity_todo_request_info_person_count);

			ApplyTypeFace.setFont(mActivity, rootLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Method to set up the listeners to the request info popover view.
	 */
	public void setListenersForInfoPopup() {
		try {
			// Every popup control routes to onClick, which tells them apart by identity.
			requestInfoCancelButton.setOnClickListener(this);
			requestInfoSubmitButton.setOnClickListener(this);
			requestInfoArrivalDate.setOnClickListener(this);
			requestInfoDepartureDate.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to show the request info popup.
	 */
	public void showRequestInfoPopup() {
		try {
			// Initializing the request ifo pop-over elements.
			if ((todoType != null && !todoType.equalsIgnoreCase(""))
					&& (todoType.equalsIgnoreCase("events"))
					|| ((todoType != null && !todoType.equalsIgnoreCase("")) && (todoType
							.equalsIgnoreCase("activities")))) {
				// Events and activities need no stay dates, so both date fields and their labels
				// are hidden. Signed-in users also lose the name and email fields, which are
				// needed only for guests.
				requestInfoDepartureDate.setVisibility(View.GONE);
				requestInfoArrivalDate.setVisibility(View.GONE);
				requestInfoDepartureDateLabel.setVisibility(View.GONE);
				requestInfoArrivalDateLabel.setVisibility(View.GONE);
				if (!CommonUtils.isAGuestUser(mActivity)) {
					requestInfoFirstName.setVisibility(View.GONE);
					requestInfoLastName.setVisibility(View.GONE);
					requestInfoEmailAddress.setVisibility(View.GONE);
				} else {
					requestInfoFirstName.setVisibility(View.VISIBLE);
					requestInfoLastName.setVisibility(View.VISIBLE);
					requestInfoEmailAddress.setVisibility(View.VISIBLE);
				}
				requestInfoPersonCountLabel.setText("No of Persons:");
			} else if ((todoType != null && !todoType.equalsIgnoreCase("") && (todoType
					.equalsIgnoreCase("accomodations")))) {
				if (!CommonUtils.isAGuestUser(mActivity)) {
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
			// Stop the dialog from getting cancelled on touching outside the
			// dialog, and make the dialog not cancellable by other keys.
			requestInfoDialog.setCancelable(false);
			requestInfoDialog.setCanceledOnTouchOutside(false);
			// The dialog closes only through the close button or a successful validation, both of
			// which go through closeRequestInfoDialog.
			requestInfoDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void validateInfoRequestInformation(TodoItems todoItems) {
		try {
			// If the request is for events or activities.
			if ((todoType != null && !todoType.equalsIgnoreCase(""))
					&& (todoType.equalsIgnoreCase("events"))
					|| ((todoType != null && !todoType.equalsIgnoreCase("")) && (todoType
							.equalsIgnoreCase("activities")))) {
				if (CommonUtils.isAGuestUser(mActivity)) {
					// Validate the vital fields.
					if (requestInfoFirstName.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Toast.makeText(
								mActivity,
								"First name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoLastName.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Toast.makeText(
								mActivity,
								"Last name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoEmailAddress.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(
								mActivity,
								"Email address is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (!FieldValidator.isEmail(requestInfoEmailAddress
							.getText().toString().trim())) {
						Toast.makeText(mActivity,
								"Email format you entered was incorrect.",
								Toast.LENGTH_SHORT).show();
					} else {
						updateItemToTodoList(todoItems);
					}
				} else {
					updateItemToTodoList(todoItems);
				}

			}
			// If the request is for accommodations.
			else if ((todoType != null && !todoType.equalsIgnoreCase(""))
					&& (todoType.equalsIgnoreCase("accomodations"))) {
				SimpleDateFormat dateViewFormatter = new SimpleDateFormat(
						"MM/dd/yyyy", Locale.getDefault());
				// Stays 0 when either date is empty, so the order check passes and the empty-date
				// checks report the problem instead.
				int dateComparedValue = 0;
				if (!requestInfoArrivalDate.getText().toString()
						.equalsIgnoreCase("")
						&& !requestInfoDepartureDate.getText().toString()
								.trim().equalsIgnoreCase("")) {
					// Both texts are parsed as MM/dd/yyyy. An arrival one day after the departure
					// gives 1 and is rejected below, while the same day gives 0 and is accepted.
					// Text in another format throws, which is caught at the end, and no request is
					// sent.
					dateComparedValue = dateViewFormatter.parse(
							requestInfoArrivalDate.getText().toString().trim())
							.compareTo(dateViewFormatter.parse(requestInfoDepartureDate
									.getText().toString().trim()));
				}

				if (CommonUtils.isAGuestUser(mActivity)) {
					// Validate the vital fields.
					if (requestInfoFirstName.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Toast.makeText(
								mActivity,
								"First name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoLastName.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Toast.makeText(
								mActivity,
								"Last name is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoEmailAddress.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(
								mActivity,
								"Email address is empty. Please fill in the empty field to proceed.",
								Toast.LENGTH_SHORT).show();
					} else if (!FieldValidator.isEmail(requestInfoEmailAddress
							.getText().toString().trim())) {
						Toast.makeText(mActivity,
								"Email format you entered was incorrect.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoArrivalDate.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(mActivity,
								"Please select the arrival date.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoDepartureDate.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(mActivity,
								"Please select the departure date.",
								Toast.LENGTH_SHORT).show();
					} else if (dateComparedValue > 0) {
						Toast.makeText(
								mActivity,
								"Please select the departure date greater than the arrival date.",
								Toast.LENGTH_SHORT).show();
					} else {
						updateItemToTodoList(todoItems);
					}
				} else {
					// Signed-in users skip the name and email checks because their session
					// identifies them.
					if (requestInfoArrivalDate.getText().toString()
							.equalsIgnoreCase("")) {
						Toast.makeText(mActivity,
								"Please select the arrival date.",
								Toast.LENGTH_SHORT).show();
					} else if (requestInfoDepartureDate.getText().toString()
							.trim().equalsIgnoreCase("")) {
						Toast.makeText(mActivity,
								"Please select the departure date.",
								Toast.LENGTH_SHORT).show();
					} else if (dateComparedValue > 0) {
						Toast.makeText(
								mActivity,
								"Please select the departure date greater than the arrival date.",
								Toast.LENGTH_SHORT).show();
					} else {
						updateItemToTodoList(todoItems);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null item sends nothing and leaves the dialog open. Guests send the entered names and
	 * email with the guest session key, and signed-in users send only their session id.
	 */
	private void updateItemToTodoList(TodoItems todoItems) {
		try {
			if (todoItems != null) {
				/** Update To to-do list. **/
				TodolistRequest updateTodoListRequest = new TodolistRequest();
				if (CommonUtils.isAGuestUser(mActivity)) {
					updateTodoListRequest
							.setSession_key(AbstractBaseActivity.guestSessionKey);
					updateTodoListRequest.setFirstname(requestInfoFirstName
							.getText().toString());
					updateTodoListRequest.setLastname(requestInfoLastName
							.getText().toString());
					updateTodoListRequest.setEmail(requestInfoEmailAddress
							.getText().toString());
				} else {
					updateTodoListRequest.setSession_key(CommonUtils
							.getSessionID(mActivity));
				}
				// If the request type is from accommodations.
				if (todoItems.getType().equalsIgnoreCase("3")) {
					// Type "3" sends the dates as shown (MM/dd/yyyy) and the picker value as the
					// rooms count. All other types send the picker value as the persons count.
					String arrivaldateString = requestInfoArrivalDate.getText()
							.toString();
					String departuredateString = requestInfoDepartureDate
							.getText().toString();
					if (arrivaldateString != null
							)
						updateTodoListRequest
								.setArrivalDate(arrivaldateString);
					if (departuredateString != null
							)
						updateTodoListRequest
								.setDepartureDate(departuredateString);
					updateTodoListRequest
							.setRoomsCount(String
									.valueOf(requestInfoPersonsCount.getValue()));
				}
				// If the request type is from events or activities.
				else {
					updateTodoListRequest.setPersonsCount(String
							.valueOf(requestInfoPersonsCount.getValue()));
				}
				updateTodoListRequest.setEntity_id(todoItems.getEntity_id());
				updateTodoListRequest.setRequestComments(requestInfoComments
						.getText().toString());

				closeRequestInfoDialog();

				WebServiceArgs service = new WebServiceArgs(
						ZalmeRioConstants.UPDATE_TO_TODO_LIST_URL, "post",
						UPDATE_TODO_ITEM_REQUEST,
						TodoListItemsResponse.class);
				service.setContentType(WebServiceArgs.ContentType.JSON);
				service.setAccept(WebServiceArgs.Accept.JSON);
				service.setRequest(updateTodoListRequest,
						SerializerFactory.SerializerType.JSON);
				// The reply arrives with UPDATE_TODO_ITEM_REQUEST; on success a toast shows and
				// the list is redrawn from the returned data.
				new WebServiceManager(this, mActivity).setShowProgress(true)
						.execute(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void populateRequestToDoForUpdate(TodoItems todoItem) {
		if (todoItem != null) {
			try {
				if (todoItem.getFirstname() != null
						&& !todoItem.getFirstname().equalsIgnoreCase("")) {
					requestInfoFirstName.setText(todoItem.getFirstname()
							.toString().trim());
				}

				if (todoItem.getLastname() != null
						&& !todoItem.getLastname().equalsIgnoreCase("")) {
					requestInfoLastName.setText(todoItem.getLastname()
							.toString().trim());
				}

				if (todoItem.getEmail() != null
						&& !todoItem.getEmail().equalsIgnoreCase("")) {
					requestInfoEmailAddress.setText(todoItem.getEmail()
							.toString().trim());
				}

				if (todoItem.getArrival_date() != null
						&& !todoItem.getArrival_date().equalsIgnoreCase("")) {
					// The stored date is cut at the first space to drop a time part, then split on
					// dashes and rearranged. A value of the form year-month-day then time becomes
					// month/day/year, which is the format validation parses.
					String[] dateSplitter = todoItem.getArrival_date()
							.toString().trim().split(" ");
					if (dateSplitter != null && dateSplitter.length > 0) {
						dateSplitter = dateSplitter[0].split("-");
						if (dateSplitter != null && dateSplitter.length > 0) {
							requestInfoArrivalDate.setText(dateSplitter[1]
									+ "/" + dateSplitter[2] + "/"
									+ dateSplitter[0]);
						}
					}
				}

				if (todoItem.getDeparture_date() != null
						&& !todoItem.getDeparture_date()
								.equalsIgnoreCase("")) {
					String[] dateSplitter = todoItem.getDeparture_date()
							.toString().trim().split(" ");
					if (dateSplitter != null && dateSplitter.length > 0) {
						dateSplitter = dateSplitter[0].split("-");
						if (dateSplitter != null && dateSplitter.length > 0) {
							requestInfoDepartureDate.setText(dateSplitter[1]
									+ "/" + dateSplitter[2] + "/"
									+ dateSplitter[0]);
						}
					}
				}
				if (todoItem.getRequest_comments() != null
						&& !todoItem.getRequest_comments().equalsIgnoreCase(
								"")) {
					requestInfoComments.setText(todoItem.getRequest_comments()
							.toString().trim());
				}

				if (todoItem.getPersonsCount() != null
						&& !todoItem.getPersonsCount().equalsIgnoreCase("")) {
					Log.i("person count", todoItem.getPersonsCount());
					requestInfoPersonsCount.setValue(Integer.parseInt(todoItem
							.getPersonsCount()));
				}

				if (todoItem.getRoomsCount() != null
						&& !todoItem.getRoomsCount().equalsIgnoreCase("")) {
					Log.i("room count", todoItem.getRoomsCount());
					// Persons and rooms share one picker, so a rooms count, applied last, replaces
					// a persons count. A non-numeric count makes parseInt throw and ends the
					// filling early.
					requestInfoPersonsCount.setValue(Integer.parseInt(todoItem
							.getRoomsCount()));
				}
				// Keep the item on the submit button for the update request.
				requestInfoSubmitButton.setTag(todoItem);

				// Signed-in users see their stored name and email but cannot focus or click to
				// edit them.
				if (!AbstractBaseActivity.isGuestUser) {
					requestInfoFirstName.setFocusable(false);
					requestInfoFirstName.setClickable(false);
					requestInfoLastName.setFocusable(false);
					requestInfoLastName.setClickable(false);
					requestInfoEmailAddress.setFocusable(false);
					requestInfoEmailAddress.setClickable(false);
				}

				if (todoItem.getType().equalsIgnoreCase("1"))
					todoType = "events";
				else if (todoItem.getType().equalsIgnoreCase("2"))
					todoType = "activities";
				else if (todoItem.getType().equalsIgnoreCase("3"))
					todoType = "accomodations";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Method to close the request info popup and hide the soft keyboard.
	 */
	private void closeRequestInfoDialog() {
		todoType = "";
		if (requestInfoEmailAddress != null) {
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(requestInfoEmailAddress.getWindowToken(), 0);
		}
		// Requires a dialog already built by populateRequestInfoPopoverView; the close and submit
		// paths run only after it has been shown.
		requestInfoDialog.dismiss();
	}

}
