/*
 * Converts objects to and from JSON with one Gson instance that reads and writes only fields
 * marked with the Expose annotation. Both deserialize overloads return a plain Object that the
 * caller must cast.
 */
package com.pelrovex.ws.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JSONSerializer implements Serializer {
	private Gson mGson;

	public JSONSerializer() {
		mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
	}

	@Override
	public String serialize(Object object) {
		return mGson.toJson(object);
	}

	@Override
	public Object deserialize(String sText, Class<? extends Object> destClass) {
		Object object = mGson.fromJson(sText, destClass);
		return object;
	}

	@Override
	public Object deserialize(String source, Type type) {
		// The Type overload lets callers pass generic types, such as a parameterized list, which a
		// Class argument cannot express.
		return mGson.fromJson(source, type);
	}
}
