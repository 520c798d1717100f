/*
 * Binds the view fields of FedexTrakingFragment to views in a layout and clears them again. inject
 * looks up each view by resource id in the given source, casts it to the field's widget type and
 * stores it on the target. reset sets the same fields back to null. inject must run before the
 * fragment reads any of these fields, and after reset they stay null until the next inject.
 */
package com.zalmerio.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

/**
 * Holds only static helpers; it keeps no state of its own and writes straight into the target's
 * package-visible fields.
 */
public class FedexTrakingFragment$$ViewInjector {
  /**
   * Each lookup is independent of the others, so statement order does not change the result. If
   * one lookup or cast fails, the fields assigned before it stay set and the rest are left
   * untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmerio.android.fragments.FedexTrakingFragment target, Object source) {
    // Reused for every lookup; it only carries each found view to the cast on the next line.
    View view;
    // A required lookup: if the id is absent from the source, the library fails and reports the
    // quoted field description instead of returning null.
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_service_type_text, "field 'serviceTypeText'");
    // The cast must match the widget type in the layout, or a ClassCastException stops the binding
    // at this field.
    target.serviceTypeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.fedex_tracking_empty_element, "field 'fedexEmptyElementView'");
    target.fedexEmptyElementView = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_delivery_location_value, "field 'deliveryLocationValue'");
    target.deliveryLocationValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_fedextrack_tab_imageview_back, "field 'tabBackImageView'");
    target.tabBackImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_carrier_value, "field 'carrierValue'");
    target.carrierValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_delivery_location_text, "field 'deliveryLocationText'");
    target.deliveryLocationText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_delivery_date_value, "field 'deliveryDateValue'");
    target.deliveryDateValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_track_number_value, "field 'trackingNumberValue'");
    target.trackingNumberValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_signed_by_text, "field 'signedByText'");
    target.signedByText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_signed_by_value, "field 'signedByValue'");
    target.signedByValue = (TextView) view;
    // The result is stored as a TableLayout, which the fragment shows or hides as a whole when
    // tracking data arrives.
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_content_tablelayout, "field 'trackingTableLayout'");
    target.trackingTableLayout = (TableLayout) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_status_text, "field 'statusText'");
    target.statusText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_carrier_text, "field 'carrierText'");
    target.carrierText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_status_value, "field 'statusValue'");
    target.statusValue = (TextView) view;
    // The result is stored as a ScrollView, so the id in the layout must belong to a scroll
    // container.
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_content_scrollview, "field 'trackingScrollview'");
    target.trackingScrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_fedextrack_tab_subheader_layout, "field 'tabSubheaderLayout'");
    target.tabSubheaderLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_delivery_date_text, "field 'deliveryDateText'");
    target.deliveryDateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_track_number_text, "field 'trackingNumberText'");
    target.trackingNumberText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_status_icon, "field 'statusIcon'");
    target.statusIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_fedextrack_tab_title_textview, "field 'tabSubheaderText'");
    target.tabSubheaderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_service_type_value, "field 'serviceTypeValue'");
    target.serviceTypeValue = (TextView) view;
  }

  /**
   * Nulls every field that inject assigns, so the fragment drops its references to the views. Any
   * read of these fields after this call and before the next inject sees null.
   */
  public static void reset(com.zalmerio.android.fragments.FedexTrakingFragment target) {
    target.serviceTypeText = null;
    target.fedexEmptyElementView = null;
    target.deliveryLocationValue = null;
    target.tabBackImageView = null;
    target.carrierValue = null;
    target.deliveryLocationText = null;
    target.deliveryDateValue = null;
    target.trackingNumberValue = null;
    target.signedByText = null;
    target.signedByValue = null;
    target.trackingTableLayout = null;
    target.statusText = null;
    target.carrierText = null;
    target.statusValue = null;
    target.trackingScrollview = null;
    target.tabSubheaderLayout = null;
    target.deliveryDateText = null;
    target.trackingNumberText = null;
    target.statusIcon = null;
    target.tabSubheaderText = null;
    target.serviceTypeValue = null;
  }
}
