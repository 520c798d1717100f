/*
 * Binds the views of a CookingDetailsFragmentForPhone to their layout ids and clears them again.
 * inject looks up each id through the Finder and casts the result into the matching field of the
 * target. reset sets every one of those fields back to null. Ids fetched with findOptionalView may
 * leave their field null when the layout lacks them, while findRequiredView fails with the quoted
 * field description instead. The two gallery arrows also get click listeners that forward to the
 * fragment's gallery handlers.
 */
package com.zalmerio.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

import it.sephiroth.android.library.widget.HListView;

public class CookingDetailsFragmentForPhone$$ViewInjector {
  /**
   * Assigns all twenty-six view fields from source in one pass, reusing the single local view for
   * every lookup. Each cast throws ClassCastException if the layout puts a different widget type
   * under that id, while a null from an optional lookup casts without error.
   */
  public static void inject(ButterKnife.Finder finder, final CookingDetailsFragmentForPhone target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetail_phone_layout);
    target.productDetailsParentScrollview = (ScrollView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_relatedproducts_listview);
    target.relatedProductsListView = (HListView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_imageview_fork);
    target.mapped_imageview = (ImageView) view;
    // Required lookup: if the layout has no view with this id, injection stops here with an error
    // naming preparationMethodWebView instead of storing null.
    view = finder.findRequiredView(source, R.id.fragment_cookingmethoddetails_textview, "field 'preparationMethodWebView'");
    target.preparationMethodWebView = (WebView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_videoView);
    target.videoView = (VideoView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingingredientddetails_textview, "field 'ingredientsDetailWebView'");
    target.ingredientsDetailWebView = (WebView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetail_phone_landscape_layout);
    target.phoneLandscapeContentLayout = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_button_addtocart);
    target.addallToCart = (Button) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_serves, "field 'servesTextvieew'");
    target.servesTextvieew = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_headernotes_details, "field 'headernotes_details'");
    target.headernotes_details = (WebView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_headernotes, "field 'headernotes'");
    target.headernotes = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_ingredientstitle, "field 'ingredientsTextvieew'");
    target.ingredientsTextvieew = (TextView) view;
    // The left arrow is both stored and wired, and its description names the field and the method.
    // Its click calls target.onGalleryLeftIconClicked, which then reads target.viewPager at click
    // time.
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_viewpager_left_swipe, "field 'galleryLeftArrow' and method 'onGalleryLeftIconClicked'");
    target.galleryLeftArrow = (ImageView) view;
    // The anonymous listener captures the final target parameter, so each click reaches the same
    // fragment instance that was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onGalleryLeftIconClicked();
        }
      });
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_layout_relatedproducts);
    target.relativeProductsLayout = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_productdetails_contentlayout);
    target.textContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_methodtitle, "field 'methodTextvieew'");
    target.methodTextvieew = (TextView) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_imageview_video_selected);
    target.selectedVideoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_imageview_video, "field 'videoImageViewNormal'");
    target.videoImageViewNormal = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_imageview_picture_white, "field 'pictureSelectedImageView'");
    target.pictureSelectedImageView = (ImageView) view;
    // Wired the same way as the left arrow. The fragment's right handler also reads the recipe's
    // image count, so a click before any recipe has loaded ends in that handler's catch block.
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_viewpager_right_swipe, "field 'galleryRightArrow' and method 'onGalleryRightIconClicked'");
    target.galleryRightArrow = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onGalleryRightIconClicked();
        }
      });
    view = finder.findOptionalView(source, R.id.fragment_cookingdetail_viewpagerlayout);
    target.viewPagerLayout = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_rightslider);
    target.rightSliderButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_maincourse, "field 'lblMainCourse'");
    target.lblMainCourse = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_imageview_picture_grey, "field 'pictureNormalImageView'");
    target.pictureNormalImageView = (ImageView) view;
    // Optional lookup, so viewPager stays null on a layout without this id. The fragment's gallery
    // code then fails inside its catch blocks rather than here.
    view = finder.findOptionalView(source, R.id.fragment_cookingdetails_viewpager);
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_cookingdetails_textview_servescount, "field 'servesCountTextview'");
    target.servesCountTextview = (TextView) view;
  }

  /**
   * Nulls the same twenty-six fields that inject assigns, in the same order. The click listeners
   * set on the arrow views are left on those views and are not removed here.
   */
  public static void reset(CookingDetailsFragmentForPhone target) {
    target.productDetailsParentScrollview = null;
    target.relatedProductsListView = null;
    target.mapped_imageview = null;
    target.preparationMethodWebView = null;
    target.videoView = null;
    target.ingredientsDetailWebView = null;
    target.phoneLandscapeContentLayout = null;
    target.addallToCart = null;
    target.servesTextvieew = null;
    target.headernotes_details = null;
    target.headernotes = null;
    target.ingredientsTextvieew = null;
    target.galleryLeftArrow = null;
    target.relativeProductsLayout = null;
    target.textContentLayout = null;
    target.methodTextvieew = null;
    target.selectedVideoImageView = null;
    target.videoImageViewNormal = null;
    target.pictureSelectedImageView = null;
    target.galleryRightArrow = null;
    target.viewPagerLayout = null;
    target.rightSliderButton = null;
    target.lblMainCourse = null;
    target.pictureNormalImageView = null;
    target.viewPager = null;
    target.servesCountTextview = null;
  }
}
