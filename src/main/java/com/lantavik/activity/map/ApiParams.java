/*
 * Holds shared int codes that tell a network failure from success and a failed data request from a
 * successful one.
 */
package com.lantavik.activity.map;

public class ApiParams {
    //　网络问题
    public static final int NET_ERROR = 1;
    public static final int NET_OK= 2;
    // 数据请求CODE
    public static final int CODE_OK = 3;
    public static final int CODE_ERROR = 4;
}
