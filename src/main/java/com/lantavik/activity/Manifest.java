/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.lantavik.activity;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lantavik.activity.permission.JPUSH_MESSAGE";
    }
}
