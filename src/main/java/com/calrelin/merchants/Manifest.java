/*
 * Holds the app's custom permission name as a string constant.
 */
package com.calrelin.merchants;

public final class Manifest {
  public static final class permission {
    public static final String merchants = "getui.permission.GetuiService.com.calrelin.merchants";
  }
}
