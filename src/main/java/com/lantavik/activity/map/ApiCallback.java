package com.lantavik.activity.map;

/**
 * Takes the same type argument as onSuccess, so both outcomes can be routed alike.
 */
public interface ApiCallback {
    /**
     * @param reslut
     * @param type
     */
    public void onSuccess(String reslut, int type);
    public void onFailure(String msg, int type);
}
