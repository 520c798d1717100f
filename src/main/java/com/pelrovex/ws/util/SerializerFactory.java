/*
 * Maps each SerializerType to a new Serializer instance; any other value, including null, yields
 * null.
 */
package com.pelrovex.ws.util;

public class SerializerFactory {
	public static Serializer createSerializer(SerializerType type) {

		if (type == SerializerType.XML) {
			return new XMLSerializer();
		} else if (type == SerializerType.JSON) {
			return new JSONSerializer();
		}
		return null;
	}

	public enum SerializerType {
		XML, JSON
	}
}
