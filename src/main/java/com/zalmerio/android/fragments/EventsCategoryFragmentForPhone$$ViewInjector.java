/*
 * Binds each view field of EventsCategoryFragmentForPhone to the view with its layout id, wires
 * the click handlers of the five category tiles, and can clear those fields again. inject takes a
 * ButterKnife finder and a source to search. For every id it calls findRequiredView, casts the
 * view to the field's widget type and stores it on the target. For the five container ids it also
 * sets a click listener that calls the matching on...ContainerClick method. reset sets the same 22
 * fields back to null. The fragment's onCreateView calls ButterKnife.inject, which runs inject, so
 * the fields are usable only after that call.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class EventsCategoryFragmentForPhone$$ViewInjector {
  /**
   * Every lookup searches the same source, which is the fragment's inflated root here. Each lookup
   * is independent, so the order of the assignments does not matter. target is final so the
   * anonymous listeners below can keep it.
   */
  public static void inject(ButterKnife.Finder finder, final EventsCategoryFragmentForPhone target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing under source. The
    // quoted description names the field, and for the tiles also the handler, so the failure says
    // which binding broke. The cast that follows throws ClassCastException if the layout uses
    // another widget type for that id.
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_forthjuly, "field 'forthJulyLayout'");
    target.forthJulyLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_events_textview_winefood, "field 'wineFoodTextview'");
    target.wineFoodTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.events_category_container, "field 'eventsCategoryContainer'");
    target.eventsCategoryContainer = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_events_imageview_forthjulybg, "field 'forthJulyImageView'");
    target.forthJulyImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_events_textview_music, "field 'musicTextView'");
    target.musicTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_adventurecontainer, "field 'adventureContainer' and method 'onAdventureContainerClick'");
    target.adventureContainer = (RelativeLayout) view;
    // The listener ignores the clicked view p0 and only forwards to the fragment's handler. That
    // handler reads the tile's tag, which is set only when the fragment fills the tiles from a
    // server response.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAdventureContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_forthjulycontainer, "field 'forthJulyContainer' and method 'onForthJulyContainerClick'");
    target.forthJulyContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onForthJulyContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_photographycontainer, "field 'photographyContainer' and method 'onPhotographyContainerClick'");
    target.photographyContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onPhotographyContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_music, "field 'musicLayout'");
    target.musicLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_photography, "field 'photographyLayout'");
    target.photographyLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_events_imageview_winefoodbg, "field 'wineFoodImageView'");
    target.wineFoodImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragments_events_category_scroll_container, "field 'scrollContentLayout'");
    target.scrollContentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_events_imageview_photographybg, "field 'photographyImageView'");
    target.photographyImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_winefood, "field 'wineFoodLayout'");
    target.wineFoodLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_events_textview_photography, "field 'photographyTextview'");
    target.photographyTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_adventure, "field 'adventureLayout'");
    target.adventureLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_winefoodcontainer, "field 'wineFoodContainer' and method 'onWineFoodContainerClick'");
    target.wineFoodContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onWineFoodContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_events_imageview_adventurebg, "field 'adventureImageView'");
    target.adventureImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_events_textview_adventure, "field 'adventureTextView'");
    target.adventureTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_events_imageview_musicbg, "field 'musicImageView'");
    target.musicImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_events_textview_forthjuly, "field 'forthJulyTextView'");
    target.forthJulyTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_events_relativeLayout_musiccontainer, "field 'musicContainer' and method 'onMusicContainerClick'");
    target.musicContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMusicContainerClick();
        }
      });
  }

  /**
   * Nulls the same 22 fields that inject set, so the fragment no longer holds its view references.
   * The click listeners stay attached to the views and still refer to the target.
   */
  public static void reset(EventsCategoryFragmentForPhone target) {
    target.forthJulyLayout = null;
    target.wineFoodTextview = null;
    target.eventsCategoryContainer = null;
    target.forthJulyImageView = null;
    target.musicTextView = null;
    target.adventureContainer = null;
    target.forthJulyContainer = null;
    target.photographyContainer = null;
    target.musicLayout = null;
    target.photographyLayout = null;
    target.wineFoodImageView = null;
    target.scrollContentLayout = null;
    target.photographyImageView = null;
    target.wineFoodLayout = null;
    target.photographyTextview = null;
    target.adventureLayout = null;
    target.wineFoodContainer = null;
    target.adventureImageView = null;
    target.adventureTextView = null;
    target.musicImageView = null;
    target.forthJulyTextView = null;
    target.musicContainer = null;
  }
}
