/*
 * Holds one factory row of a map search as plain mutable fields, each with a getter and a setter;
 * no accessor checks or converts anything. Values arrive as text, so FI_Longitude and FI_Latitude
 * must be parsed into numbers before a map position can be built.
 */
package com.lantavik.activity.map;

/**
 * A factory of the map's search or filter result. It has the same fields and accessors as MapBean,
 * field for field, but is a separate type, so it cannot be passed where a MapBean is expected.
 */
public class MapSearchBean {

	private String UF_Fid;
	private String UF_Fname;
	private String FI_Industry;
	private String FI_Property;
	/**
	 * Text, like every field except cursorRow; an empty or null value fails any numeric parse.
	 */
	private String FI_Longitude;
	private String FI_Latitude;
	private String Count;
	private String FI_HeadImg;
	private String isRed;
	private String maxMid;
	/**
	 * The only int field; it reads 0 until it is set.
	 */
	private int cursorRow;
	private String juli;

	public String getUF_Fid() {
		return UF_Fid;
	}
	/**
	 * Setters store the value as given, null included; nothing is trimmed or validated.
	 */
	public void setUF_Fid(String uF_Fid) {
		UF_Fid = uF_Fid;
	}
	
	public String getUF_Fname() {
		return UF_Fname;
	}
	
	public void setUF_Fname(String uF_Fname) {
		UF_Fname = uF_Fname;
	}
	public String getFI_Industry() {
		return FI_Industry;
	}
	
	public void setFI_Industry(String fI_Industry) {
		FI_Industry = fI_Industry;
	}
	public String getFI_Property() {
		return FI_Property;
	}
	public void setFI_Property(String fI_Property) {
		FI_Property = fI_Property;
	}
	public String getFI_Longitude() {
		return FI_Longitude;
	}
	public void setFI_Longitude(String fI_Longitude) {
		FI_Longitude = fI_Longitude;
	}
	public String getFI_Latitude() {
		return FI_Latitude;
	}
	public void setFI_Latitude(String fI_Latitude) {
		FI_Latitude = fI_Latitude;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		Count = count;
	}
	public String getFI_HeadImg() {
		return FI_HeadImg;
	}
	public void setFI_HeadImg(String fI_HeadImg) {
		FI_HeadImg = fI_HeadImg;
	}
	public String getIsRed() {
		return isRed;
	}
	public void setIsRed(String isRed) {
		this.isRed = isRed;
	}
	public String getMaxMid() {
		return maxMid;
	}
	public void setMaxMid(String maxMid) {
		this.maxMid = maxMid;
	}
	public int getCursorRow() {
		return cursorRow;
	}
	public void setCursorRow(int cursorRow) {
		this.cursorRow = cursorRow;
	}
	public String getJuli() {
		return juli;
	}
	public void setJuli(String juli) {
		this.juli = juli;
	}
}
