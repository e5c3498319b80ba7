/*
 * Declares a result callback that reports which class a JSON response should map to. It also holds
 * canned JSON error bodies whose "code" field matches the paired int constant, with -1 meaning no
 * network.
 */
package com.lantavik.net;

/**
 * 结果回调
 */
public interface HttpResponseResult {
    Class<?> getJsonResultClass();

    String error_$1 = "{\"code\":-1,\"msg\":\"网络未连接，请检查网络是否正常\"}";
    int code_$1 = -1;

    String error_400 = "{\"code\":400,\"msg\":\"服务器异常，请稍后再试！\"}";
    String error_404 = "{\"code\":404,\"msg\":\"服务器异常，请稍后再试！\"}";
    String error_500 = "{\"code\":500,\"msg\":\"服务器异常，请稍后再试！\"}";
    String error_504 = "{\"code\":504,\"msg\":\"服务器异常，请稍后再试！\"}";
    String error_505 = "{\"code\":505,\"msg\":\"服务器异常，请稍后再试！\"}";

    int code_400 = 400;
    int code_404 = 404;
    int code_500 = 500;
    int code_504 = 504;
    int code_505 = 505;
}
