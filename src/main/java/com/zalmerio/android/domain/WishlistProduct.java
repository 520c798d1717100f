package com.zalmerio.android.domain;

/**
 * A wishlist entry; it has the keys of Product.
 */
public class WishlistProduct extends Product {

}
