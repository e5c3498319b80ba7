/*
 * Declares the two callbacks through which a request reports a string result or a failure message,
 * each tagged with an int type.
 */
package com.lantavik.activity.map;

public interface ApiCallback {
    /**
     * @param result
     * @param type
     */
    public void onSuccess(String result, int type);
    public void onFailure(String msg, int type);
}
