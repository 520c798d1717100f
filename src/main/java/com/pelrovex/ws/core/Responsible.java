package com.pelrovex.ws.core;

/**
 * Interface representing the objects of response.
 */
public interface Responsible {

}
