/*
 * Callback that receives one string meant for every listening activity.
 */
package com.lantavik.utils;

/**
 * Message 监听器
 */
public interface IListener {
    void notifyAllActivity(String str);// 通知所有的activity
}
