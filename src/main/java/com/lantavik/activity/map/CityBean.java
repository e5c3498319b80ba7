/*
 * Plain holder for one city's name, coordinates, id and parent id. All five fields are strings,
 * with getters and setters and no validation.
 */
package com.lantavik.activity.map;

/**
 * 
 * 功能:城市信息的 Bean
 * 
 */
public class CityBean {

	/**
	 * The coordinates are kept as text and are never parsed or range-checked here.
	 */
	private String C_Longitude;// 城市经度
	private String C_Latitude;// 城市纬度
	private String C_Name;// 城市名称
	private String C_Id;
	private String C_ParentId;

	public String getC_Longitude() {
		return C_Longitude;
	}

	public void setC_Longitude(String c_Longitude) {
		C_Longitude = c_Longitude;
	}

	public String getC_Latitude() {
		return C_Latitude;
	}

	public void setC_Latitude(String c_Latitude) {
		C_Latitude = c_Latitude;
	}

	public String getC_Name() {
		return C_Name;
	}

	public void setC_Name(String c_Name) {
		C_Name = c_Name;
	}

	public String getC_Id() {
		return C_Id;
	}

	public void setC_Id(String c_Id) {
		C_Id = c_Id;
	}

	public String getC_ParentId() {
		return C_ParentId;
	}

	public void setC_ParentId(String c_ParentId) {
		C_ParentId = c_ParentId;
	}
}
