/*
 * Adds one nested TrackInfo object, read from trackInfo, to the fields from Status. TrackInfo
 * holds the tracking number, carrier, status, service, delivery date, delivery location and signer
 * as strings, plus an array of ProgressDetail steps, all readable only through getters.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

/**
 * FedEx tracking reply; the keys follow the sample in FedexTrakingFragment.
 */
public class FedexTrackingResponse extends Status implements Responsible {

	@SerializedName("trackInfo")
	@Expose
	private TrackInfo trackInfo;

	public TrackInfo getTrackInfo() {
		return trackInfo;
	}

	/**
	 * Tracking summary with its progress steps.
	 */
	public static class TrackInfo {
		@SerializedName("tracking")
		@Expose
		private String tracking;
		@SerializedName("carrier")
		@Expose
		private String carrier;
		@SerializedName("status")
		@Expose
		private String status;
		@SerializedName("service")
		@Expose
		private String service;
		/**
		 * The delivery date is kept as the raw string; no date parsing happens here.
		 */
		@SerializedName("deliverydate")
		@Expose
		private String deliverydate;
		@SerializedName("deliverylocation")
		@Expose
		private String deliverylocation;
		@SerializedName("signedby")
		@Expose
		private String signedby;
		/**
		 * Each element of the progressdetail array becomes one ProgressDetail. An absent key
		 * leaves the array null, not empty, so callers must check before iterating.
		 */
		@SerializedName("progressdetail")
		@Expose
		private ProgressDetail[] progressdetail;

		public String getTracking() {
			return tracking;
		}

		public String getCarrier() {
			return carrier;
		}

		public String getStatus() {
			return status;
		}

		public String getService() {
			return service;
		}

		public String getDeliverydate() {
			return deliverydate;
		}

		public String getDeliverylocation() {
			return deliverylocation;
		}

		public String getSignedby() {
			return signedby;
		}

		public ProgressDetail[] getProgressdetail() {
			return progressdetail;
		}
	}
}
