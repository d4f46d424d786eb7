/*
 * Holds the permission name that JPush messages use.
 */
package com.example.gwrj.huainan.huainan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE =
                "com.health.huainan.healthhandbook.permission.JPUSH_MESSAGE";
    }
}
