/*
 * Keeps a city id, name and float coordinates in private fields with no accessors, so outside code
 * reaches them only through reflection.
 */
package com.lantavik.bean;

public class CityBean {
    private int cityId;
    private String cityName; 
    private float longitude;   
    private float latitude;
}
