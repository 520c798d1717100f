package com.zalmerio.android.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrovex.ws.core.Responsible;

import java.io.Serializable;

/**
 * Status envelope of every reply: a null code means success; on failure info carries the error texts.
 */
public class Status implements Responsible, Serializable {

	/**
	 * A null code means success, per the class comment, so test it for null rather than comparing
	 * values.
	 */
	@SerializedName("code")
	@Expose
	private String code;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("info")
	@Expose
	private Info info;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Info getInfo() {
		return info;
	}

	/**
	 * Error details of a failed call.
	 */
	public static class Info implements Serializable {
		@SerializedName("error")
		@Expose
		private ErrorInfo error;
		@SerializedName("errorMessages")
		@Expose
		private String[] errorMessages;

		public ErrorInfo getError() {
			return error;
		}

		public String[] getErrorMessages() {
			return errorMessages;
		}
	}

	/**
	 * One error text; the getter keeps its triple-s spelling.
	 */
	public static class ErrorInfo implements Serializable {
		/**
		 * The field name has three s's, but the JSON key is plain message, so Gson still fills it.
		 */
		@SerializedName("message")
		@Expose
		private String messsage;

		public String getMesssage() {
			return messsage;
		}
	}
}
