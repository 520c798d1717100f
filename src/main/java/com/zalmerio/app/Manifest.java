/*
 * Holds one permission name as a string constant for the app.
 */
package com.zalmerio.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zalmerio.android.permission.C2D_MESSAGE";
  }
}
