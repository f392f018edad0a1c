/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.sellelia.zjedu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.sellelia.zjedu.permission.JPUSH_MESSAGE";
  }
}
