/*
 * Holds the custom push-receive permission name as a compile-time string constant.
 */
package com.pribeno.bimviewer;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.pribeno.bimviewer.permission.MIPUSH_RECEIVE";
  }
}
