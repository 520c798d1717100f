package com.zalmerio.android.domain;

import java.io.Serializable;

/**
 * Element of AccommodationResponse; no member is read.
 */
public class Accommodations implements Serializable {

}
