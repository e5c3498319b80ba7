/*
 * Holds thirteen fields through plain getters and setters and implements Serializable. It overlaps
 * MapBean in the id, name, industry and property codes, float coordinates, isRed and both image
 * fields. It adds FI_Name, ConcernCount and UF_LastId, and keeps Count as a String rather than an
 * int.
 */
package com.lantavik.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the serialization id is computed from the class members, so
 * adding or removing a field stops older serialized copies from loading.
 */
public class SubscribeBean implements Serializable{
	private int UF_Fid;
	private String UF_Fname;
	private String FI_Name;
	private int FI_Industry;
	private int FI_Property;
	private String FI_HeadImg;
	/**
	 * ConcernCount and Count are Strings, so any arithmetic on them needs a parse such as
	 * Integer.parseInt, which throws NumberFormatException for null or non-numeric text.
	 */
	private String ConcernCount;
	private String Count;
	private float FI_Longitude;
    private float FI_Latitude;
    /**
     * isRed is an int rather than a boolean, reads 0 until set, and nothing here limits its
     * values.
     */
    private int isRed;
    private String FI_BannerImg;	
    /**
     * UF_LastId reads 0 until set; its setter writes through this even though the parameter name
     * differs in case, so the this there is optional.
     */
    private int UF_LastId;
    
    
	public int getUF_Fid() {
		return UF_Fid;
	}
	public void setUF_Fid(int uF_Fid) {
		UF_Fid = uF_Fid;
	}
	public String getUF_Fname() {
		return UF_Fname;
	}
	public void setUF_Fname(String uF_Fname) {
		UF_Fname = uF_Fname;
	}
	public int getUF_LastId() {
		return UF_LastId;
	}
	public void setUF_LastId(int uF_LastId) {
		this.UF_LastId = uF_LastId;
	}
	public String getFI_Name() {
		return FI_Name;
	}
	public void setFI_Name(String fI_Name) {
		FI_Name = fI_Name;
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
	public String getFI_HeadImg() {
		return FI_HeadImg;
	}
	public void setFI_HeadImg(String fI_HeadImg) {
		FI_HeadImg = fI_HeadImg;
	}
	public String getConcernCount() {
		return ConcernCount;
	}
	public void setConcernCount(String concernCount) {
		ConcernCount = concernCount;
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
	
	public int getIsRed() {
		return isRed;
	}
	public void setIsRed(int isRed) {
		this.isRed = isRed;
	}
	public String getFI_BannerImg() {
		return FI_BannerImg;
	}
	public void setFI_BannerImg(String fI_BannerImg) {
		FI_BannerImg = fI_BannerImg;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		Count = count;
	}
	
	
}
