/*
 * Binds a FedexDeliveryHolder to its row: inject looks up the date, location and header views by
 * resource id in the source and casts each into its holder field, and reset nulls all three again.
 */
package com.zalmerio.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class FedexDeliveryAdapter$FedexDeliveryHolder$$ViewInjector {
  /**
   * The casts need every one of the three ids to resolve to a TextView in the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final FedexDeliveryAdapter.FedexDeliveryHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_list_delivery_date, "field 'deliveryDate'");
    target.deliveryDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_list_delivery_location, "field 'deliveryLocation'");
    target.deliveryLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_fedex_tracking_list_delivery_header, "field 'deliveryHeader'");
    target.deliveryHeader = (TextView) view;
  }

  public static void reset(FedexDeliveryAdapter.FedexDeliveryHolder target) {
    target.deliveryDate = null;
    target.deliveryLocation = null;
    target.deliveryHeader = null;
  }
}
