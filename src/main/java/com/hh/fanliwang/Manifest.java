/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.hh.fanliwang;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.hh.fanliwang.permission.JPUSH_MESSAGE";
  }
}
