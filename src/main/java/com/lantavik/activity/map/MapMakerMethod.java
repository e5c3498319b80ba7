/*
 * Declares an empty public class with no fields or methods.
 */
package com.lantavik.activity.map;

public class MapMakerMethod {
}
