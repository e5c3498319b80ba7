/*
 * Holds seven fields through plain getters and setters: an int id, a name, industry and property
 * int codes, double coordinates and an int count. MapBean repeats all seven fields under the same
 * names.
 */
package com.lantavik.bean;

public class FactoryBean {

	private int UF_Fid;
	private String UF_Fname;
	private int FI_Industry;
	private int FI_Property;
	/**
	 * Coordinates are double here, but MapBean holds the same fields as float, so copying narrows
	 * precision; for example, 120.123456789 becomes about 120.12346.
	 */
	private double FI_Longitude;
	private double FI_Latitude;
	/**
	 * Count is an int that reads 0 until set, while SubscribeBean keeps its Count as a String.
	 */
	private int Count;
	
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
	public double getFI_Longitude() {
		return FI_Longitude;
	}
	public void setFI_Longitude(double fI_Longitude) {
		FI_Longitude = fI_Longitude;
	}
	public double getFI_Latitude() {
		return FI_Latitude;
	}
	public void setFI_Latitude(double fI_Latitude) {
		FI_Latitude = fI_Latitude;
	}
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
}
