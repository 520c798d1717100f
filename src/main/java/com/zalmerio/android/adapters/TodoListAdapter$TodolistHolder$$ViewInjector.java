package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class TodoListAdapter$TodolistHolder$$ViewInjector {
  /**
   * Each lookup must succeed: findRequiredView raises an error naming the field in its last
   * argument when the id is absent, and each cast fails if the layout has a different widget type
   * at that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.adapters.TodoListAdapter.TodolistHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.front, "field 'todoFrontView'");
    target.todoFrontView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_todo_event_name, "field 'todoItemTitle'");
    target.todoItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'todoBackView'");
    target.todoBackView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_todo_edit_icon, "field 'todoItemEditIcon'");
    target.todoItemEditIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_todo_list_root_layout, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_todo_event_date, "field 'todoItemDate'");
    target.todoItemDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_my_account_todo_list_delete_button, "field 'deleteFromTodoImageView'");
    target.deleteFromTodoImageView = (ImageView) view;
  }

  /**
   * Nulls the same seven fields that inject fills.
   */
  public static void reset(com.zalmerio.android.adapters.TodoListAdapter.TodolistHolder target) {
    target.todoFrontView = null;
    target.todoItemTitle = null;
    target.todoBackView = null;
    target.todoItemEditIcon = null;
    target.rootLayout = null;
    target.todoItemDate = null;
    target.deleteFromTodoImageView = null;
  }
}
