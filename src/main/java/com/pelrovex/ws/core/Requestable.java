package com.pelrovex.ws.core;

/**
 * Interface representing the request objects.
 *
 */
public interface Requestable {
}
