package com.zalmerio.android.interfaces;

/**
 * An interface to indicate that the it is a phone landscape view so, the sliding menu should be disabled there
 */
public interface NonSlidableForLandscape {
	// No methods here 
}
