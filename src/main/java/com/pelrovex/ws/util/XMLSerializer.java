/*
 * Serializer that SerializerFactory returns for the XML type. Each of its three methods throws
 * UnsupportedOperationException, so any call through it fails at runtime instead of returning a
 * value.
 */
package com.pelrovex.ws.util;

import java.lang.reflect.Type;

public class XMLSerializer implements Serializer {
	@Override
	public String serialize(Object object) {
		throw new UnsupportedOperationException(
				"This operation is not currently supported");
	}

	@Override
	public Object deserialize(String sText, Class<? extends Object> destClass) {
		throw new UnsupportedOperationException(
				"This operation is not currently supported");
	}

	@Override
	public Object deserialize(String source, Type type) {
		throw new UnsupportedOperationException(
				"This operation is not currently supported");
	}
}
