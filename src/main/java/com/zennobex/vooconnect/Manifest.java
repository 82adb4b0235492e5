/*
 * Holds two permission name strings as constants under the nested permission class.
 */
package com.zennobex.vooconnect;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="org.telegram.messenger.permission.MAPS_RECEIVE";
    public static final String C2D_MESSAGE="org.telegram.messenger.permission.C2D_MESSAGE";
  }
}
