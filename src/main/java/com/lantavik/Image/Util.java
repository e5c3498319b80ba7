package com.lantavik.Image;

/**
 * The image package's name for the file and time helpers of com.lantavik.activity.map.Util.
 */
public class Util extends com.lantavik.activity.map.Util {
}
