/*
 * Holds FactoryBean's seven fields plus a banner image, a head image and an isRed int, all through
 * plain getters and setters. Coordinates are float here rather than double. The class implements
 * Serializable with a fixed serialVersionUID.
 */
package com.lantavik.bean;

import java.io.Serializable;

public class MapBean implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes such
	 * as adding a field. Changing the value makes earlier serialized copies fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int UF_Fid;
	private String UF_Fname;
	private int FI_Industry;
	private int FI_Property;
	/**
	 * As floats, the coordinates keep about seven significant digits, so 120.123456789 is stored
	 * as about 120.12346.
	 */
	private float FI_Longitude;
	private float FI_Latitude;
	private int Count;
	private String FI_BannerImg;
	private String FI_HeadImg;
	/**
	 * isRed is an int, not a boolean; nothing here limits its values, and it reads 0 until set.
	 */
	private int isRed;

	public int getIsRed() {
		return isRed;
	}
	public void setIsRed(int isRed) {
		this.isRed = isRed;
	}
	public int getUF_Fid() {
		return UF_Fid;
	}
	public void setUF_Fid(int uF_Fid) {
		UF_Fid = uF_Fid;
	}
	public String getFI_BannerImg() {
		return FI_BannerImg;
	}
	public void setFI_BannerImg(String fI_BannerImg) {
		FI_BannerImg = fI_BannerImg;
	}
	public String getFI_HeadImg() {
		return FI_HeadImg;
	}
	public void setFI_HeadImg(String fI_HeadImg) {
		FI_HeadImg = fI_HeadImg;
	}
	public String getUF_Fname() {
		return UF_Fname;
	}
	public void setUF_Fname(String uF_Fname) {
		UF_Fname = uF_Fname;
	}
	public int getFI_Industry() {
		return FI_Industry;
	}
	public void setFI_Industry(int fI_Industry) {
		FI_Industry = fI_Industry;
	}
	public int getFI_Property() {
		return FI_Property;
	}
	public void setFI_Property(int fI_Property) {
		FI_Property = fI_Property;
	}
	public float getFI_Longitude() {
		return FI_Longitude;
	}
	public void setFI_Longitude(float fI_Longitude) {
		FI_Longitude = fI_Longitude;
	}
	public float getFI_Latitude() {
		return FI_Latitude;
	}
	public void setFI_Latitude(float fI_Latitude) {
		FI_Latitude = fI_Latitude;
	}
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
	
}
