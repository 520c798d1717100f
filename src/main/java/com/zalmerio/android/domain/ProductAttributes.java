/*
 * Models one product attribute as read by Gson: its id, code, several labels, position, the list
 * of ProductAttributesValue choices, and the chosen value with its index. Every getter and setter
 * passes its field through unchanged, so selection state is just whatever callers or the JSON last
 * stored.
 */
package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape, and adding or renaming fields changes it.
 */
public class ProductAttributes implements Serializable {
	@SerializedName("attribute_id")
	@Expose
	private String attributeId;
	@SerializedName("label")
	@Expose
	private String label;
	@SerializedName("position")
	@Expose
	private String position;
	/**
	 * JSON key "use_default" lands in the field userDefault and is reached through
	 * get/setUserDefault.
	 */
	@SerializedName("use_default")
	@Expose
	private String userDefault;

	@SerializedName("attribute_code")
	@Expose
	private String attributeCode;

	@SerializedName("frontend_label")
	@Expose
	private String frontEndLabel;

	@SerializedName("store_label")
	@Expose
	private String storeLabel;

	@SerializedName("values")
	@Expose
	private ArrayList<ProductAttributesValue> values;

	/**
	 * The explicit null matches the default, and it stays null until the JSON key or
	 * setSelectedValue supplies a value.
	 */
	@SerializedName("selected_value")
	@Expose
	private String selectedValue = null;

	/**
	 * As a primitive int it reads 0 when the key is absent, which cannot be told apart from a real
	 * selection at index 0.
	 */
	@SerializedName("selected_value_index")
	@Expose
	private int selected_value_index;
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getUserDefault() {
		return userDefault;
	}

	public void setUserDefault(String userDefault) {
		this.userDefault = userDefault;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	public String getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(String attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getFrontEndLabel() {
		return frontEndLabel;
	}

	public void setFrontEndLabel(String frontEndLabel) {
		this.frontEndLabel = frontEndLabel;
	}

	public String getStoreLabel() {
		return storeLabel;
	}

	public void setStoreLabel(String storeLabel) {
		this.storeLabel = storeLabel;
	}

	/**
	 * Returns the live list, so edits made through it change this attribute.
	 */
	public ArrayList<ProductAttributesValue> getValues() {
		return values;
	}

	public void setValues(ArrayList<ProductAttributesValue> values) {
		this.values = values;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public int getSelected_value_index() {
		return selected_value_index;
	}

	public void setSelected_value_index(int selected_value_index) {
		this.selected_value_index = selected_value_index;
	}
}
