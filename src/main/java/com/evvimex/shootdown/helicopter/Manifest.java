/*
 * Holds the app's cloud-to-device message permission name as a string constant.
 */
package com.evvimex.shootdown.helicopter;

public final class Manifest {
    public static final class permission {
        public final static String C2D_MESSAGE = "com.evvimex.shootdown.helicopter.permission.C2D_MESSAGE";
    }
}
