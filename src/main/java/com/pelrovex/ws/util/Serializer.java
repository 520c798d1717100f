/*
 * Common contract for turning objects into text and back, handed out by SerializerFactory.
 */
package com.pelrovex.ws.util;

import java.lang.reflect.Type;

public interface Serializer {
	public String serialize(Object object);

	public Object deserialize(String sText, Class<? extends Object> destClass);

	public Object deserialize(String source, Type type);
}
