package com.zalmerio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.TodoItems;
import com.zalmerio.android.util.ApplyTypeFace;
import com.zalmerio.android.util.CommonUtils;
import com.zalmerio.app.R;

import java.util.List;

/**
 * The Class TodoListAdapter. Holds the responsibility for rendering the todo
 * list under my account tab and corresponding actions.
 * 
 * Handle the actions like deleting an item from this list by adding the 
 * onTodoListDeleteViewClickListener
 * 
 */
public class TodoListAdapter extends ArrayAdapter<TodoItems> {
	
	/** The tag. */
	private static final String TAG = "TodoListAdapter";

	/** The context. */
	private Context context;

	/** The todo list. */
	private List<TodoItems> todoList;
	
	private View.OnClickListener onTodoListEditViewClickListener;
	
	private View.OnClickListener onTodoListDeleteViewClickListener;

	/** The view type. */
	public static enum VIEW_TYPE {
		/**
		 * Not referenced by this adapter. Row actions go straight to the two click listeners.
		 */
		DELETE, EDIT
	};

	/**
	 * Instantiates a new todo list adapter.
	 *
	 * @param newContext the new context
	 * @param todolist the todo list
	 * @param onTodoListEditViewClickListener the edit view click listener
	 * @param onTodoListDeleteViewClickListener the delete view click listener
	 */
	public TodoListAdapter(Context newContext, List<TodoItems> todolist, 
			final View.OnClickListener onTodoListEditViewClickListener,
			final View.OnClickListener onTodoListDeleteViewClickListener) {
		// The layout id is passed to the superclass here, but getView inflates the same layout
		// itself.
		super(newContext, R.layout.activity_my_account_todo_list_detailed_view, todolist);
		context = newContext;
		this.todoList = todolist;
		this.onTodoListEditViewClickListener = onTodoListEditViewClickListener;
		this.onTodoListDeleteViewClickListener = onTodoListDeleteViewClickListener;
	}
	
	/**
	 * Takes effect only for rows bound after the call, because listeners are attached in getView.
	 */
	public void setOnTodoListEditViewClickListener(
			View.OnClickListener onTodoListEditViewClickListener) {
		this.onTodoListEditViewClickListener = onTodoListEditViewClickListener;
	}
	
	public void setOnTodoListDeleteViewClickListener(
			View.OnClickListener onTodoListDeleteViewClickListener) {
		this.onTodoListDeleteViewClickListener = onTodoListDeleteViewClickListener;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	// inner class holder concept is used here to improve performance
	// Here titles map to their corresponding contents by sharing the same position

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = convertView;
		TodolistHolder holder = null;
			// Any exception while binding is printed and swallowed, so a row that fails part-way
			// is still returned with whatever was bound so far.
			try{
				if (row == null) {

					row = inflater.inflate(
							R.layout.activity_my_account_todo_list_detailed_view, parent,
							false);
					// Applies the typeface only when the row is first inflated. Recycled rows
					// already carry it.
					ApplyTypeFace.getParentView(context, row);
					holder = new TodolistHolder(row);
					row.setTag(holder);
				} else {
					holder = (TodolistHolder) row.getTag();
				}

				// Rows come from the list handed to the constructor, not from getItem(), so edits
				// to that list show up on the next redraw without re-adding items.
				TodoItems todoItems = todoList.get(position);
				
				// Type is matched as trimmed text: "1" is Event, "2" is Activity, "3" is Rooms &
				// Places. Any other value, or null, shows the title without a prefix.
				if (todoItems.getType()!=null && !todoItems.getType().toString().trim().equalsIgnoreCase("") && todoItems.getType().toString().trim().equalsIgnoreCase("1")) {
					holder.todoItemTitle.setText("Event: " +todoItems.getTitle());
				}else if (todoItems.getType()!=null && !todoItems.getType().toString().trim().equalsIgnoreCase("") && todoItems.getType().toString().trim().equalsIgnoreCase("2")) {
					holder.todoItemTitle.setText("Activity: " +todoItems.getTitle());
				}else if (todoItems.getType()!=null && !todoItems.getType().toString().trim().equalsIgnoreCase("") && todoItems.getType().toString().trim().equalsIgnoreCase("3")) {
					holder.todoItemTitle.setText("Rooms & Places: " +todoItems.getTitle());
				}else {
					holder.todoItemTitle.setText(String.valueOf(todoItems.getTitle()));
				}
				// Arrival date wins over release and expiry dates for every type. Release and
				// expiry dates are shown only for type "1". With neither, the date line stays
				// INVISIBLE rather than GONE, so the row keeps its height.
				if (todoItems.getArrival_date() != null) {
					holder.todoItemDate.setText("Arrival Date: "
							+ CommonUtils.parseReleaseExpiryDate(todoItems.getArrival_date(), ""));
					holder.todoItemDate.setVisibility(View.VISIBLE);
				} else if (todoItems.getRelease_date() != null
						&& todoItems.getExpiry_date() != null
						&& todoItems.getType() != null && !todoItems.getType().toString().trim().equalsIgnoreCase("") && todoItems.getType().toString().trim().equalsIgnoreCase("1")) {
					holder.todoItemDate.setText(CommonUtils.parseReleaseExpiryDate(todoItems.getRelease_date(), todoItems.getExpiry_date()));
					// Clears any drawables on the date text in the release-date branches. The
					// arrival-date branch leaves them as they are.
					holder.todoItemDate.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
					holder.todoItemDate.setVisibility(View.VISIBLE);
				}else if (todoItems.getRelease_date() != null
						&& todoItems.getType() != null && !todoItems.getType().toString().trim().equalsIgnoreCase("") && todoItems.getType().toString().trim().equalsIgnoreCase("1")) {
					holder.todoItemDate.setText(CommonUtils.parseReleaseExpiryDate(todoItems.getRelease_date(), ""));
					holder.todoItemDate.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
					holder.todoItemDate.setVisibility(View.VISIBLE);
				}else {
					holder.todoItemDate.setVisibility(View.INVISIBLE);
				}
				
				 // Only is_submitted "0" shows the back view and the edit icon. Null or any other
				 // value hides both. The item's opened flag is set to match, so the item itself
				 // records what is shown.
				 if (todoItems.getIs_submitted() != null && todoItems.getIs_submitted().equalsIgnoreCase("0")) {// If is_submitted is 0 then we should show edit icon, and the backview also
					holder.todoBackView.setVisibility(View.VISIBLE);
					holder.todoItemEditIcon.setVisibility(View.VISIBLE);
					todoItems.setOpened(true);
				}else {
					holder.todoBackView.setVisibility(View.GONE);
					holder.todoItemEditIcon.setVisibility(View.GONE);
					todoItems.setOpened(false);
				}
				
				// Front and back views carry the item under a keyed tag, so code holding either
				// view can get the item back.
				holder.todoFrontView.setTag(R.string.todo_item_tag, todoItems);
				holder.todoBackView.setTag(R.string.todo_item_tag, todoItems);
				
				// Clears the previous item tag from a recycled row before the new item is set.
				if (holder.deleteFromTodoImageView.getTag() != null)
					holder.deleteFromTodoImageView.setTag(null);
				
				if (holder.todoItemEditIcon.getTag() != null)
					holder.todoItemEditIcon.setTag(null);
				
				// The click listeners receive the clicked view, and this tag is how they find
				// which item was clicked.
				holder.deleteFromTodoImageView.setTag(todoItems);
				holder.todoItemEditIcon.setTag(todoItems);
				holder.deleteFromTodoImageView
						.setOnClickListener(onTodoListDeleteViewClickListener);
				holder.todoItemEditIcon
				.setOnClickListener(onTodoListEditViewClickListener);
			}catch(Exception e){
				e.printStackTrace();
			}
		return row;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// Counts the constructor's list directly, keeping it in step with the rows read in
		// getView.
		return todoList.size();
	}

	/**
	 * The Class TodolistHolder.
	 * holder for todolist item layout.
	 */
	static class TodolistHolder {	
		
		/** The Todo front view. */
		@InjectView(R.id.front)RelativeLayout todoFrontView;
		
		/** The Todo item title. */
		@InjectView(R.id.activity_my_account_todo_event_name)TextView todoItemTitle;
		
		/** The Todo back view. */
		@InjectView(R.id.back)RelativeLayout todoBackView;
		
		/**
		 * Only visible when the item is unsubmitted.
		 */
		@InjectView(R.id.activity_my_account_todo_edit_icon)ImageView todoItemEditIcon;
		
		@InjectView(R.id.fragment_todo_list_root_layout)RelativeLayout rootLayout;
		
		@InjectView(R.id.activity_my_account_todo_event_date)TextView todoItemDate;

		/** The delete image view (cross icon) . */
		@InjectView(R.id.activity_my_account_todo_list_delete_button)ImageView deleteFromTodoImageView;

		
		/**
		 * Instantiates a new todolist holder.
		 *
		 * @param row the row
		 */
		public TodolistHolder(View row) {
			// Fills the annotated fields from the row. Each id must exist in the row layout.
			ButterKnife.inject(this, row);
		}

	}

}
