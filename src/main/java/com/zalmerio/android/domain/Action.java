/*
 * Enumerates the seven user actions, from calling to contacting.
 */
package com.zalmerio.android.domain;

public enum Action {
    CALL, VIEW_CART, SHARE, VIEW_EXCLUSIVES, VIEW_ACCOUNT, LOGIN, CONTACT
}
