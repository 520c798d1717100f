package com.zalmerio.android.domain;

import com.pelrovex.ws.core.Responsible;

/**
 * Reply to emptying the cart; only the status is read.
 */
public class EmptyCartResponse extends Status implements Responsible {

}
