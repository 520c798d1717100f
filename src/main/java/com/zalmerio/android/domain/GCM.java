/*
 * Plain holder for a single gcm_id string, read and written through one getter and setter.
 */
package com.zalmerio.android.domain;

public class GCM {
		private String gcm_id;

		public String getGcm_id() {
			return gcm_id;
		}

		public void setGcm_id(String gcm_id) {
			this.gcm_id = gcm_id;
		}

}
