/*
 * Pairs the Status base with one ProductInfo read from JSON key "Productinfo", capital P included.
 * It is Serializable with a fixed serialVersionUID.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

public class ProductInfoResponse extends  Status implements Responsible,Serializable{
	private static final long serialVersionUID = 1L;
	
	@SerializedName("Productinfo")
	@Expose
	private ProductInfo Productinfo;

	public ProductInfo getProductinfo() {
		return Productinfo;
	}

	public void setProductinfo(ProductInfo productinfo) {
		Productinfo = productinfo;
	}

}
